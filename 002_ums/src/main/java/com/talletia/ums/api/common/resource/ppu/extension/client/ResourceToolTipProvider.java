package com.talletia.ums.api.common.resource.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

/**
 * 提示信息显示
 * 
 */
public interface ResourceToolTipProvider {

    /**
     * 根据对象获得扩展对象
     * 
     * @param resource
     *            网元接口
     * @return 用于显示的扩展信息
     */
    public String[] getToolTip(ResourceData resource);
}
