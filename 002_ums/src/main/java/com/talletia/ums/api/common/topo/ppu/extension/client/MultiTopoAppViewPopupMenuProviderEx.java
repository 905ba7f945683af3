package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.topo.ppu.entity.TopoData;

import javax.swing.JPopupMenu;

/**
 * <p>Title: MultiTopoAppViewPopupMenuProviderEx</p>
 * <p>Description: MultiTopoAppViewPopupMenuProviderEx</p>
 */
public interface MultiTopoAppViewPopupMenuProviderEx
{
	   /** Extension id. */
    public static final String EXTENSION_ID = MultiTopoAppViewPopupMenuProviderEx.class.getName();
  
    /**
     * <p>Description: 多个对象右键弹出</p>
     */
    public JPopupMenu getMultiPopupMenu(TopoData[] topoDatas) ;
}
