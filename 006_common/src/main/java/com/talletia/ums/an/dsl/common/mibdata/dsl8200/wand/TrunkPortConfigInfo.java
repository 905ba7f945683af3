/*
 * Carries one trunk interface's position and state codes as plain ints. Getters and setters store
 * and return each value with no checks.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

/**
 * trunk信息结构
 */
public class TrunkPortConfigInfo implements Serializable, Cloneable{
	
	/**
	 * 机框号
	 */
	private int wandOemArchIfaceUnit;
	
	/**
	 * PORT数值，1为trunk1  2为trunk2...
	 */
	private int wandOemArchIfacePort;

	/**
	 * 前面板支持：
				1--Disabled
				2--Enabled
	 * 
	 */

	private int wandOemArchIfaceEnable;
	
	/**
	 * 			1 OEM_ARCH_IFACE_LINK_UP
	 *			2 OEM_ARCH_IFACE_LINK_DOWN
	 */
	private int wandOemArchIfaceLink;
	
	/**
	 * 工作模式和项目的关系：
	 * 1M
		1--Down
		2--Up
	10/100M
		1--Half duplex
		2--Full duplex
		3--Not present
		4--Full duplex,1M(optical)
	1000M Full duplex
		1--Full duplex
	接口默认的属性：Half duplex
	 */
	private int wandOemArchIfaceDuplexSpeed;
	
	
	public int getWandOemArchIfaceUnit() {
		return wandOemArchIfaceUnit;
	}
	
	public void setWandOemArchIfaceUnit(int wandOemArchIfaceUnit) {
		this.wandOemArchIfaceUnit = wandOemArchIfaceUnit;
	}
	public int getWandOemArchIfacePort() {
		return wandOemArchIfacePort;
	}
	
	public void setWandOemArchIfacePort(int wandOemArchIfacePort) {
		this.wandOemArchIfacePort = wandOemArchIfacePort;
	}
	
	public int getWandOemArchIfaceEnable() {
		return wandOemArchIfaceEnable;
	}
	
	/**
	 * Any int is stored. The 1/2 codes in the field comment aren't enforced, and the field holds 0
	 * until set.
	 */
	public void setWandOemArchIfaceEnable(int wandOemArchIfaceEnable) {
		this.wandOemArchIfaceEnable = wandOemArchIfaceEnable;
	}
	
	public int getWandOemArchIfaceLink() {
		return wandOemArchIfaceLink;
	}
	
	public void setWandOemArchIfaceLink(int wandOemArchIfaceLink) {
		this.wandOemArchIfaceLink = wandOemArchIfaceLink;
	}
	
	public int getWandOemArchIfaceDuplexSpeed() {
		return wandOemArchIfaceDuplexSpeed;
	}
	
	/**
	 * Stored without checks. The meaning of a code depends on the port's speed class, which this
	 * class doesn't hold, so a value such as 1 reads as Down, Half duplex or Full duplex depending
	 * on the port.
	 */
	public void setWandOemArchIfaceDuplexSpeed(int wandOemArchIfaceDuplexSpeed) {
		this.wandOemArchIfaceDuplexSpeed = wandOemArchIfaceDuplexSpeed;
	}
	
	public String toString() {
	   return "";
	}
	
	public Object clone() throws CloneNotSupportedException {
	   return null;
	}
}
