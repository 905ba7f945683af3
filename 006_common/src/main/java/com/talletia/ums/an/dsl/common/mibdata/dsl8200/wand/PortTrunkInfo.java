package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

/**
 * 端口Dot8023adAgg ID 和其trunk id对应的关系
 */
public class PortTrunkInfo implements Serializable, Cloneable {
	/**
	 * Pairs one 802.3ad port ID with the aggregation (trunk) number it belongs to.
	 */
	private int wandDot8023adPortId;

	private int wandDot8023adAggNo;

	/**
	 * Get the value of wandDot8023adPortId
	 * 
	 * @return the value of wandDot8023adPortId
	 */
	public int getWandDot8023adPortId() {
		return this.wandDot8023adPortId;
	}

	/**
	 * Set the value of wandDot8023adPortId
	 * 
	 * @param newwandDot8023adPortId
	 *            The new value of wandDot8023adPortId
	 */
	public void setWandDot8023adPortId(int newwandDot8023adPortId) {
		// Neither ID is range-checked, and both default to 0 until set.
		this.wandDot8023adPortId = newwandDot8023adPortId;
	}

	/**
	 * Get the value of wandDot8023adAggNo
	 * 
	 * @return the value of wandDot8023adAggNo
	 */
	public int getWandDot8023adAggNo() {
		return this.wandDot8023adAggNo;
	}

	/**
	 * Set the value of wandDot8023adAggNo
	 * 
	 * @param newwandDot8023adAggNo
	 *            The new value of wandDot8023adAggNo
	 */
	public void setWandDot8023adAggNo(int newwandDot8023adAggNo) {
		this.wandDot8023adAggNo = newwandDot8023adAggNo;
	}

	public String toString() {
		String strRet = "";

		return strRet;
	}

	public Object clone() throws CloneNotSupportedException {
		return null;
	}
}
