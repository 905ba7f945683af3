/*
 * Extension point that maps command selection data to the topology resources to select, the
 * opposite direction from ITopoTreeController.
 */
package com.talletia.ums.api.common.mml.ppu.extension.client;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdSelectData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

/**
 * 生成树选择[根据菜单]
 */
public interface ITopoTreeFocus{
    public static final String ROLE = ITopoTreeFocus.class.getName();
    
    public ResourceData[] createTreeSelection(CmdSelectData cmdData);
}
