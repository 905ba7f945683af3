package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

import javax.swing.JPopupMenu;

/**
 * <p>Title: MultiEntityPopupMenuProvider</p>
 * <p>Description: MultiEntityPopupMenuProvider</p>
 */
public interface MultiEntityPopupMenuProvider
{
	 /** Extension id. */
    public static final String EXTENSION_ID = MultiEntityPopupMenuProvider.class.getName();
    /**
     * <p>Description: 多个对象弹出菜单</p>
     */
    public JPopupMenu getMultiPopupMenu(ResourceData[] resourceDatas); 
}
