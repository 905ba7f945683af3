package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

/**
 * 模式信息. 包含: vmac/vbase模式标志; 以及对应的 corpid, deviceid 及其名称
 * 
 */
public class ModeInfo implements Serializable, Cloneable {
	/**
	 * Values for wandVbaseOrVmacFlag. The setter does not check that the flag is one of them.
	 */
	public static final int NORMAL = 0; // 透传模式

	public static final int VMACMode = 1;

	public static final int VBASEMode = 2;

	private int wandVbaseOrVmacFlag;

	private int wandDslamCorpId;

	private int wandDslamDeviceId;

	/**
	 * Names start as empty strings rather than null, but the setters still accept null.
	 */
	private String wandDslamCorpName = "";

	private String wandDslamDeviceName = "";

	public ModeInfo() {
	}

	/**
	 * Get the value of wandVbaseOrVmacFlag
	 * 
	 * @return the value of wandVbaseOrVmacFlag
	 */
	public int getWandVbaseOrVmacFlag() {
		return this.wandVbaseOrVmacFlag;
	}

	/**
	 * Set the value of wandVbaseOrVmacFlag
	 * 
	 * @param newwandVbaseOrVmacFlag
	 *            The new value of wandVbaseOrVmacFlag
	 */
	public void setWandVbaseOrVmacFlag(int newwandVbaseOrVmacFlag) {
		this.wandVbaseOrVmacFlag = newwandVbaseOrVmacFlag;
	}

	/**
	 * Get the value of wandDslamCorpId
	 * 
	 * @return the value of wandDslamCorpId
	 */
	public int getWandDslamCorpId() {
		return this.wandDslamCorpId;
	}

	/**
	 * Set the value of wandDslamCorpId
	 * 
	 * @param newwandDslamCorpId
	 *            The new value of wandDslamCorpId
	 */
	public void setWandDslamCorpId(int newwandDslamCorpId) {
		this.wandDslamCorpId = newwandDslamCorpId;
	}

	/**
	 * Get the value of wandDslamCorpName
	 * 
	 * @return the value of wandDslamCorpName
	 */
	public String getWandDslamCorpName() {
		return this.wandDslamCorpName;
	}

	/**
	 * Set the value of wandDslamCorpName
	 * 
	 * @param newwandDslamCorpName
	 *            The new value of wandDslamCorpName
	 */
	public void setWandDslamCorpName(String newwandDslamCorpName) {
		this.wandDslamCorpName = newwandDslamCorpName;
	}

	/**
	 * Get the value of wandDslamDeviceId
	 * 
	 * @return the value of wandDslamDeviceId
	 */
	public int getWandDslamDeviceId() {
		return this.wandDslamDeviceId;
	}

	/**
	 * Set the value of wandDslamDeviceId
	 * 
	 * @param newwandDslamDeviceId
	 *            The new value of wandDslamDeviceId
	 */
	public void setWandDslamDeviceId(int newwandDslamDeviceId) {
		this.wandDslamDeviceId = newwandDslamDeviceId;
	}

	/**
	 * Get the value of wandDslamDeviceName
	 * 
	 * @return the value of wandDslamDeviceName
	 */
	public String getWandDslamDeviceName() {
		return this.wandDslamDeviceName;
	}

	/**
	 * Set the value of wandDslamDeviceName
	 * 
	 * @param newwandDslamDeviceName
	 *            The new value of wandDslamDeviceName
	 */
	public void setWandDslamDeviceName(String newwandDslamDeviceName) {
		this.wandDslamDeviceName = newwandDslamDeviceName;
	}

	/**
	 * Copies field by field instead of calling super.clone, so no CloneNotSupportedException can
	 * arise. Sharing the name Strings is harmless because Strings are immutable.
	 */
	public Object clone() {
		ModeInfo mi = new ModeInfo();
		mi.wandVbaseOrVmacFlag = this.wandVbaseOrVmacFlag;
		mi.wandDslamCorpId = this.wandDslamCorpId;
		mi.wandDslamCorpName = this.wandDslamCorpName;
		mi.wandDslamDeviceId = this.wandDslamDeviceId;
		mi.wandDslamDeviceName = this.wandDslamDeviceName;

		return mi;
	}
}
