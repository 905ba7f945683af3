package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;
import java.util.Vector;

/**
 * IGMP snooping settings of the WAND card: on/off flag, aging value, and the snooping table rows.
 */
public class IgmpSnoopInfo implements Serializable, Cloneable {

	/**
	 * The on/off state is a plain int, and the setter accepts any value.
	 */
	private int wandIgmpSnoopOnOff;

	private int wandIgmpSnoopAging;

	private Vector vecWandIgmpSnoopTable;

	public IgmpSnoopInfo() {
	}

	/**
	 * Get the value of wandIgmpSnoopOnOff
	 * 
	 * @return the value of wandIgmpSnoopOnOff
	 */
	public int getWandIgmpSnoopOnOff() {
		return this.wandIgmpSnoopOnOff;
	}

	/**
	 * Set the value of wandIgmpSnoopOnOff
	 * 
	 * @param newwandIgmpSnoopOnOff
	 *            The new value of wandIgmpSnoopOnOff
	 */
	public void setWandIgmpSnoopOnOff(int newwandIgmpSnoopOnOff) {
		this.wandIgmpSnoopOnOff = newwandIgmpSnoopOnOff;
	}

	/**
	 * Get the value of wandIgmpSnoopAging
	 * 
	 * @return the value of wandIgmpSnoopAging
	 */
	public int getWandIgmpSnoopAging() {
		return this.wandIgmpSnoopAging;
	}

	/**
	 * Set the value of wandIgmpSnoopAging
	 * 
	 * @param newwandIgmpSnoopAging
	 *            The new value of wandIgmpSnoopAging
	 */
	public void setWandIgmpSnoopAging(int newwandIgmpSnoopAging) {
		this.wandIgmpSnoopAging = newwandIgmpSnoopAging;
	}

	/**
	 * Get the value of vecWandIgmpSnoopTable
	 * 
	 * @return the value of vecWandIgmpSnoopTable
	 */
	public Vector getVecWandIgmpSnoopTable() {
		// Returns the stored Vector itself, so a caller's changes show up in this object.
		return this.vecWandIgmpSnoopTable;
	}

	/**
	 * Set the value of vecWandIgmpSnoopTable
	 * 
	 * @param newvecWandIgmpSnoopTable
	 *            The new value of vecWandIgmpSnoopTable
	 */
	public void setVecWandIgmpSnoopTable(Vector newvecWandIgmpSnoopTable) {
		// The Vector is kept by reference with no copy, and null is accepted.
		this.vecWandIgmpSnoopTable = newvecWandIgmpSnoopTable;
	}

	public String toString() {
		String strRet = "";

		return strRet;
	}

	public Object clone() throws CloneNotSupportedException {
		return null;
	}
}
