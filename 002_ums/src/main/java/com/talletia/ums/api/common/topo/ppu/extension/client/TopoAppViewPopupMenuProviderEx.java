package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.topo.ppu.entity.TopoData;

import javax.swing.JPopupMenu;

/**
 * <p>Title: TopoAppViewPopupMenuProviderEx</p>
 * <p>Description: TopoAppViewPopupMenuProviderEx</p>
 */
public interface TopoAppViewPopupMenuProviderEx
{
	   /** Extension id. */
    public static final String EXTENSION_ID = TopoAppViewPopupMenuProviderEx.class.getName();
    /**
     * <p>Description: 拓扑应用的弹出菜单</p>
     * @return JPopupMenu 返回弹出菜单
     */
    public JPopupMenu getPopupMenu(TopoData topoData);
}
