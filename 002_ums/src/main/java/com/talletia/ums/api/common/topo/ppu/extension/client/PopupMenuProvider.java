package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

import javax.swing.JPopupMenu;

/**
 * <p>Title: PopupMenuProvider</p>
 * <p>Description: PopupMenuProvider</p>
 */
public interface PopupMenuProvider {
	/** Extension id. */
    public static final String EXTENSION_ID = PopupMenuProvider.class.getName();

    /**
     * Property used to default number of menu items to display in category
     * menu.
     * <p>Description: 目录结构菜单显示序号</p>*/
    public static final String TOPO_MENU_NUMBER_PROPERTY = "main-menuitem-num";

    /**
     * <p>Description: 创建菜单的显示序号</p>
     */
    public static final int MENU_GROUP_NUMBER_CREATE = 1050;

    /**
     * <p>Description: 告警信息的显示序号</p>*/
    public static final int MENU_GROUP_NUMBER_FM = 1100;

    /**
     * <p>Description: 性能信息的显示序号</p>*/
    public static final int MENU_GROUP_NUMBER_PM = 1200;

    /**
     * <p>Description: 拓扑菜单的显示序号</p>*/
    public static final int MENU_GROUP_NUMBER_TOPO = 1300;

    /**
     * <p>Description: 一般菜单</p>*/
    public JPopupMenu getCommonUsePopupMenu(ResourceData resourceData); 

    /**
     * <p>Description: 组菜单</p>*/
    public JPopupMenu[] getGroupPopupMenus(ResourceData resourceData);
}
