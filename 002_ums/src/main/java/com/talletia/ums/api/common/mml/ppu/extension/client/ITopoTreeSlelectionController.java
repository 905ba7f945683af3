/*
 * Extension point that answers yes or no: do the given topology resources, with their
 * managed-element descriptions, call for a jump in the selection tree?
 */
package com.talletia.ums.api.common.mml.ppu.extension.client;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

public interface ITopoTreeSlelectionController {
    public static final String ROLE = ITopoTreeSlelectionController.class.getName();
    
    public boolean hasSelectionTreeJump(ResourceData[] resources,ManagedElementInfo[] elementInfos);
}
