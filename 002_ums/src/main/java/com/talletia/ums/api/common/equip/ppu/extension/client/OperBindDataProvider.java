package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.EquipBindData;

/**
 * 本扩展接口用于设备移动或删除后对绑定数据的操作
 */
public interface OperBindDataProvider {

	/**
	 * 移动设备诚功以及删除设置成功只执行
	 * 
	 * @param bindData
	 *            必须包含neId,objtype,objname
	 * @param oper
	 *            操作类型：OPER_MOVE 或 OPER_DEL
	 */
	public void operBindData(EquipBindData[] bindData, int oper);

	/**
	 * These are the only values passed as the oper argument of operBindData.
	 */
	public final static int OPER_MOVE = 0, OPER_DEL = 1;

	/** 扩展点标识 */
	public final static String EXTENSION_ID = OperBindDataProvider.class
			.getName();
}
