/*
 * Identifies a port outside the CPN numbering by two ints, a type code and a number within that
 * type, both 0 until set.
 */
package com.talletia.ums.an.uni.framework.common;

/**
 * 不按机架/机框/槽位/端口(CPN)编号的端口标识：类型（如0xf1 48bit端口、0xf2 SNI端口、0xf3 E1 Pots端口、
 * 0xf4 E&M端口）加类型内的编号
 */
public class NonCPNId {

	private int type;

	private int value;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
