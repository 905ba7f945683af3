/*
 * Extension point, keyed by EXTENSION_ID (the interface's fully qualified class name), for adding
 * extra popup menus to a rack panel, each identified by its serial number.
 */
package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.Equipment;
import com.talletia.ums.api.common.equip.ppu.entity.IRackGraph;

import javax.swing.JPopupMenu;

/**
 * 提供添加到各个面板的附加菜单。
 * 如果在一个面板上添有多个菜单，每个菜单类返回的序列号不能相同。
 */
public interface AdditionMenuProvider {
	/**
	 * 获取菜单的序列号 ,唯一
	 * 
	 * @return 菜单位置的序列号
	 */
	public int getSerialNumber();

	/**
	 * Receives the rack graph and the selected equipment and returns the menu to append.
	 */
	public JPopupMenu getAppendedMenu(IRackGraph rack, Equipment selectedObj);

	/** 扩展点标识 */
	public final static String EXTENSION_ID = AdditionMenuProvider.class
			.getName();

}
