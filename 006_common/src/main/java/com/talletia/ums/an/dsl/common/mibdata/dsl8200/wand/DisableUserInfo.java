package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

/**
 * Identifies one user entry by MAC address, VLAN, port, and the user card circuit with its VPI and
 * VCI.
 */
public class DisableUserInfo implements Serializable, Cloneable {

	private String macAddress;

	private int vlanId;

	private int port;

	/**
	 * Held by reference; the setter and getter pass the same CPN object with no copy.
	 */
	private CPN userCardCircuit;

	private int vpi;

	private int vci;

	/**
	 * Get the value of macAddress
	 * 
	 * @return the value of macAddress
	 */
	public String getMacAddress() {
		// The MAC is kept as a String exactly as set, and its format is not checked here.
		return this.macAddress;
	}

	/**
	 * Set the value of macAddress
	 * 
	 * @param newmacAddress
	 *            The new value of macAddress
	 */
	public void setMacAddress(String newmacAddress) {
		this.macAddress = newmacAddress;
	}

	/**
	 * Get the value of vlanId
	 * 
	 * @return the value of vlanId
	 */
	public int getVlanId() {
		return this.vlanId;
	}

	/**
	 * Set the value of vlanId
	 * 
	 * @param newvlanId
	 *            The new value of vlanId
	 */
	public void setVlanId(int newvlanId) {
		// No range check is made, so any int is stored as the VLAN ID.
		this.vlanId = newvlanId;
	}

	/**
	 * Get the value of port
	 * 
	 * @return the value of port
	 */
	public int getPort() {
		return this.port;
	}

	/**
	 * Set the value of port
	 * 
	 * @param newport
	 *            The new value of port
	 */
	public void setPort(int newport) {
		this.port = newport;
	}

	/**
	 * Get the value of userCardCircuit
	 * 
	 * @return the value of userCardCircuit
	 */
	public CPN getUserCardCircuit() {
		return this.userCardCircuit;
	}

	/**
	 * Set the value of userCardCircuit
	 * 
	 * @param newuserCardCircuit
	 *            The new value of userCardCircuit
	 */
	public void setUserCardCircuit(CPN newuserCardCircuit) {
		this.userCardCircuit = newuserCardCircuit;
	}

	/**
	 * Get the value of vpi
	 * 
	 * @return the value of vpi
	 */
	public int getVpi() {
		return this.vpi;
	}

	/**
	 * Set the value of vpi
	 * 
	 * @param newvpi
	 *            The new value of vpi
	 */
	public void setVpi(int newvpi) {
		this.vpi = newvpi;
	}

	/**
	 * Get the value of vci
	 * 
	 * @return the value of vci
	 */
	public int getVci() {
		return this.vci;
	}

	/**
	 * Set the value of vci
	 * 
	 * @param newvci
	 *            The new value of vci
	 */
	public void setVci(int newvci) {
		this.vci = newvci;
	}

	public String toString() {
		String strRet = "";

		return strRet;
	}

	public Object clone() throws CloneNotSupportedException {
		return null;
	}
}
