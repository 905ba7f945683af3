package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

import javax.swing.JPopupMenu;

/**
 * <p>Title: LinkSetPopupMenuProvider</p>
 * <p>Description: LinkSetPopupMenuProvider</p>
 */
public interface LinkSetPopupMenuProvider {
	/** Extension id. */
    public static final String EXTENSION_ID = LinkSetPopupMenuProvider.class.getName();

    /**
     * <p>Description: 虚链路集合的右键菜单</p>
     */
    public JPopupMenu getLinkSetPopupMenu(ResourceData[] resourceDatas); 
}
