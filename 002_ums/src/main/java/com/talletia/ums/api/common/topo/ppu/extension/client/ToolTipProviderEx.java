package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

/**
 * <p>Title: ToolTipProviderEx</p>
 * <p>Description: ToolTipProviderEx</p>
 */
public interface ToolTipProviderEx
{
    /**
     * <p>Description: 应用层提供的searchType对象的Tip</p>
     * @param resourceData
     * @param searchType
     * @return 拓扑应用层对象Tip
     */
    public String[] getToolTip(ResourceData resourceData, String searchType);
}
