package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

/**
 * One dynamic multicast group entry: its VLAN, group address, and the set of egress ports as a
 * BitMap.
 */
public class DynamicMulticastInfo implements Serializable, Cloneable {

	private int dot1qVlanIndex;

	private String dot1qTpGroupAddress;

	private BitMap dot1qTpGroupEgressPorts;

	/**
	 * Get the value of dot1qVlanIndex
	 * 
	 * @return the value of dot1qVlanIndex
	 */
	public int getDot1qVlanIndex() {
		return this.dot1qVlanIndex;
	}

	/**
	 * Set the value of dot1qVlanIndex
	 * 
	 * @param newdot1qVlanIndex
	 *            The new value of dot1qVlanIndex
	 */
	public void setDot1qVlanIndex(int newdot1qVlanIndex) {
		this.dot1qVlanIndex = newdot1qVlanIndex;
	}

	/**
	 * Get the value of dot1qTpGroupAddress
	 * 
	 * @return the value of dot1qTpGroupAddress
	 */
	public String getDot1qTpGroupAddress() {
		return this.dot1qTpGroupAddress;
	}

	/**
	 * Set the value of dot1qTpGroupAddress
	 * 
	 * @param newdot1qTpGroupAddress
	 *            The new value of dot1qTpGroupAddress
	 */
	public void setDot1qTpGroupAddress(String newdot1qTpGroupAddress) {
		this.dot1qTpGroupAddress = newdot1qTpGroupAddress;
	}

	/**
	 * Get the value of dot1qTpGroupEgressPorts
	 * 
	 * @return the value of dot1qTpGroupEgressPorts
	 */
	public BitMap getDot1qTpGroupEgressPorts() {
		// Returns the stored BitMap itself, so changes by the caller alter this entry.
		return this.dot1qTpGroupEgressPorts;
	}

	/**
	 * Set the value of dot1qTpGroupEgressPorts
	 * 
	 * @param newdot1qTpGroupEgressPorts
	 *            The new value of dot1qTpGroupEgressPorts
	 */
	public void setDot1qTpGroupEgressPorts(BitMap newdot1qTpGroupEgressPorts) {
		// Keeps the given BitMap by reference with no copy; later changes to it by the caller are
		// seen here.
		this.dot1qTpGroupEgressPorts = newdot1qTpGroupEgressPorts;
	}

	public String toString() {
		String strRet = "";

		return strRet;
	}

	public Object clone() throws CloneNotSupportedException {
		return null;
	}
}
