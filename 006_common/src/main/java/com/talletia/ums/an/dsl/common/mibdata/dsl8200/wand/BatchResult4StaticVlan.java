package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds the outcome of a batch static VLAN configuration: a result text and the VLAN IDs that
 * succeeded.
 */
public class BatchResult4StaticVlan implements Serializable, Cloneable {

	private String result;

	/**
	 * Raw Vector with no fixed element type; readers and writers must agree on it.
	 */
	private Vector vecSuccessVlanId;

	/**
	 * Get the value of result
	 * 
	 * @return the value of result
	 */
	public String getResult() {
		return this.result;
	}

	/**
	 * Set the value of result
	 * 
	 * @param newresult
	 *            The new value of result
	 */
	public void setResult(String newresult) {
		this.result = newresult;
	}

	/**
	 * Get the value of vecSuccessVlanId
	 * 
	 * @return the value of vecSuccessVlanId
	 */
	public Vector getVecSuccessVlanId() {
		// Returns the stored Vector itself, so a caller's changes show up in this object.
		return this.vecSuccessVlanId;
	}

	/**
	 * Set the value of vecSuccessVlanId
	 * 
	 * @param newvecSuccessVlanId
	 *            The new value of vecSuccessVlanId
	 */
	public void setVecSuccessVlanId(Vector newvecSuccessVlanId) {
		this.vecSuccessVlanId = newvecSuccessVlanId;
	}

	public String toString() {
		String strRet = "";

		return strRet;
	}

	public Object clone() throws CloneNotSupportedException {
		return null;
	}
}
