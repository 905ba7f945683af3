package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.EquipBindData;

import javax.swing.JPanel;

/**
 * 该扩展点主要用于在PPU中显示虚拟网元的绑定数据信息
 */
public interface VritualNeEquimentPanel {

	/**
	 * 在PPu中取得自定义的面板信息
	 * 
	 * @return JPanel
	 */
	public JPanel getVritualNeEquimentPanel(EquipBindData equip);

	/**
	 * 移除指定的显示面板，意味着停止操作虚拟网元的绑定信息
	 * 
	 * @param pan
	 */
	public void releaseVritualNeEquimentPanel(JPanel pan);

	/** 扩展点标识 */
	public final static String EXTENSION_ID = VritualNeEquimentPanel.class
			.getName();

}
