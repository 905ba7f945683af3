package com.talletia.ums.api.common.equip.ppu.extension.client;

import javax.swing.JPopupMenu;

/**
 * 虚拟网元右键菜单提供者
 */
public interface ClickVritualNeMenuProvider {

    /**
     * 取得右键菜单
     *
     * @return JPopupMenu
     */
    public JPopupMenu getPopupMenuOnVritualNe(String neId);

    /** 扩展点标识 */
    public final static String EXTENSION_ID = ClickVritualNeMenuProvider.class
            .getName();
}
