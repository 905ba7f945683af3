package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

/**
 * <p>Title: 应用来控制对象的tooltip</p>
 * <p>Description: 应用来控制对象的tooltip</p>
 */
public interface TopoTooltipFromApp
{
    /** Extension id. */
    public static final String EXTENSION_ID = TopoTooltipFromApp.class.getName();

    /**
     * <p>Description: 对象tooltip</p>
     */
    public String[] getTooltipApp(ResourceData resourceData);
}
