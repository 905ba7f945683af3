/*
 * Contract for building one popup menu for a multiple selection on a rack, from the selected
 * equipment array plus an array of accessory information.
 */
package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.AccessoryInformation;
import com.talletia.ums.api.common.equip.ppu.entity.Equipment;
import com.talletia.ums.api.common.equip.ppu.entity.IRackGraph;

import javax.swing.JPopupMenu;

public interface MutilPopupMenuInterator
{
	/**
	 * 设备选择激活列表
	 * 
	 */
	JPopupMenu getMutilPopupMenuOnRack(IRackGraph rack,Equipment[] equipment, AccessoryInformation[] accessorys);
}
