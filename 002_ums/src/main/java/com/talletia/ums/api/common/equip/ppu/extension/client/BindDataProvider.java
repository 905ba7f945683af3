package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.EquipBindData;

/**
 * 设备绑定数据提供者
 */
public interface BindDataProvider {

	/**
	 * 获得设备绑定数据
	 * 
	 * @param neName
	 *            网元名字
	 * @return
	 */
	public EquipBindData[] getEquipBindData(String neName);

	/** 扩展点标识 */
	public final static String EXTENSION_ID = BindDataProvider.class.getName();

}
