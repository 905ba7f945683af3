/*
 * Extension point that builds an array of MML strings from selected topology resources passed side
 * by side with their managed-element descriptions.
 */
package com.talletia.ums.api.common.mml.ppu.extension.client;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

public interface ITopoTreeController {
    public static final String ROLE = ITopoTreeController.class.getName();
    
    public String[] createTreeSelectionMml(ResourceData[] resources,ManagedElementInfo[] elementInfos);
}
