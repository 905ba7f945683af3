package com.talletia.ums.api.common.role.ppu.entity;

import java.io.Serializable;

/**
 * Serializable description of one operation: id, name and level.
 */
public interface OperationInfo extends Serializable {
	/**
	 * Level value used when an operation has none.
	 */
	public static final int DEFAULT_LEVEL = 0;

	/**
	 * @return Operation Id 
	 *
	 */
	String getOperationId();

	/**
	 * @return Operation Name
	 *
	 */
	String getOperationName();

	/**
	 * 只有服务器端的操作集会有操作等级。
	 * 
	 * @return Operation Level
	 *
	 */
	int getLevel();

}
