/*
 * Declares the topology-tree controller contract on top of ITopoTreeController. It adds a resource
 * tree container, a display label for a managed element, and a findExist lookup over resource
 * data.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.controller;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.extension.client.ITopoTreeController;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeContainer;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

public interface BaseTopoTreeControllerInterface extends ITopoTreeController
{
	/**
	 * Interface fields are implicitly static and final, so ROLE is a constant key equal to this
	 * interface's fully qualified name.
	 */
	public static String ROLE = BaseTopoTreeControllerInterface.class.getName();

	public IResourceTreeContainer getTopoTreeContainer();

	public String getTopoDisplayLabel( ManagedElementInfo neInfo );

	public ResourceData[] findExist( ResourceData[] currentResourceDatas );
}
