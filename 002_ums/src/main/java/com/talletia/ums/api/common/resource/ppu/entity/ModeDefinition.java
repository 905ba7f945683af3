/*
 * Serializable description of a network element model: its mode code, a descriptive name and
 * lookup of further attributes by name.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

import java.io.Serializable;

public interface ModeDefinition extends Serializable {

	/**
	 * 网元型号
	 */
	public String getMode();
	
	/**
	 * 网元说明
	 */
	public String getName();
	
	/**
	 * 获取指定名称属性值
	 */
	public String getAttrValueByName(String attrName);
}
