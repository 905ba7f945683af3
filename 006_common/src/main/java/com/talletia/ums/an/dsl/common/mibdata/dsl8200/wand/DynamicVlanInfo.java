/*
 * Serializable bean holding one VLAN index with two port bitmaps: the current egress ports and the
 * current untagged ports. The setters store the given BitMap references directly, so the caller
 * and the bean share the same BitMap objects.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class DynamicVlanInfo implements Serializable, Cloneable {

	private int dot1qVlanIndex;

	private BitMap dot1qVlanCurrentEgressPorts;

	private BitMap dot1qVlanCurrentUntaggedPorts;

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

	public BitMap getDot1qVlanCurrentEgressPorts() {
		return this.dot1qVlanCurrentEgressPorts;
	}

	/**
	 * Stores the reference as given; null is accepted and is returned by the getter.
	 */
	public void setDot1qVlanCurrentEgressPorts(
			BitMap newdot1qVlanCurrentEgressPorts) {
		this.dot1qVlanCurrentEgressPorts = newdot1qVlanCurrentEgressPorts;
	}

	public BitMap getDot1qVlanCurrentUntaggedPorts() {
		return this.dot1qVlanCurrentUntaggedPorts;
	}

	/**
	 * Handled the same way as the egress bitmap.
	 */
	public void setDot1qVlanCurrentUntaggedPorts(
			BitMap newdot1qVlanCurrentUntaggedPorts) {
		this.dot1qVlanCurrentUntaggedPorts = newdot1qVlanCurrentUntaggedPorts;
	}

	public String toString() {
		String strRet = "";

		return strRet;
	}

	public Object clone() throws CloneNotSupportedException {
		return null;
	}
}
