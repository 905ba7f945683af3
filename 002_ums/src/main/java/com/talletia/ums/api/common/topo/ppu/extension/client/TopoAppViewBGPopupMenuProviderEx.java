package com.talletia.ums.api.common.topo.ppu.extension.client;

import javax.swing.JPopupMenu;

/**
 * <p>Title: TopoAppViewBGPopupMenuProviderEx</p>
 * <p>Description: TopoAppViewBGPopupMenuProviderEx</p>
 */
public interface TopoAppViewBGPopupMenuProviderEx
{
    /** Extension id. */
    public static final String EXTENSION_ID = TopoAppViewBGPopupMenuProviderEx.class.getName();

    /**
     * <p>Description: 背景弹出菜单</p>
     * @return JPopupMenu 背景弹出菜单
     */
    public JPopupMenu getPopupMenu(String rootName);
}
