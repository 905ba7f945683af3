/*
 * Entry point for topology selection MML. Each call builds a new DefaultTopoTreeController, whose
 * constructor queries the resource service for its filter, and delegates to its
 * createTreeSelectionMml.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.controller;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.extension.client.ITopoTreeController;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.uep.api.util.DebugPrn;

public class TopoTreeControllerFactory implements ITopoTreeController
{
	private static DebugPrn logger =new DebugPrn(TopoTreeControllerFactory.class.getName());
	public String[] createTreeSelectionMml( ResourceData[] paths, ManagedElementInfo[] currentNeInfos )
    {
		DefaultTopoTreeController topoTreeCtrl=new DefaultTopoTreeController();
    	// The logged text is fixed and does not depend on the selection.
    	logger.info("Get the excute mml of select resourceData:ems");
        return topoTreeCtrl.createTreeSelectionMml( paths, currentNeInfos );
    }

}
