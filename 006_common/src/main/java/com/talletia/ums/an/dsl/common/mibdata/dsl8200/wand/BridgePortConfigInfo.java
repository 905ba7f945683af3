/*
 * Serializable bean describing one bridge-port mapping between a user-card circuit and a WAND-card
 * circuit, each with its own VPI and VCI, plus port, VLAN, trunk and binding settings. Instances
 * are filled through setters, which do no range checks, or copied field by field with the copy
 * constructor.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class BridgePortConfigInfo implements Serializable, Cloneable {

	private CPN circuit4UserCard;

	private int vpi4UserCard;

	private int vci4UserCard;

	private CPN circuit4WandCard;

	private int vpi4WandCard;

	private int vci4WandCard;

	private int bridgePort;

	private int mapStatus;

	private int pvcVlanId;

	private int pvcPortForwBroad;

	private String vciRange;

	private int bindType;

	public BridgePortConfigInfo() {
	}

	/**
	 * Copies every field of data. A null argument leaves this object at its defaults: portType and
	 * trunkId are -1 and the other numbers are 0. The initializers for portType and trunkId run
	 * before this body even though those fields are declared at the end of the class.
	 */
	public BridgePortConfigInfo(BridgePortConfigInfo data) {
		if (null == data) {
			return;
		}
		// The CPN references are shared with the source, so both instances point at the same
		// circuit objects.
		this.circuit4UserCard = data.circuit4UserCard;
		this.circuit4WandCard = data.circuit4WandCard;
		this.vpi4UserCard = data.vpi4UserCard;
		this.vci4UserCard = data.vci4UserCard;
		this.vpi4WandCard = data.vpi4WandCard;
		this.vci4WandCard = data.vci4WandCard;
		this.bridgePort = data.bridgePort;
		this.mapStatus = data.mapStatus;
		this.pvcVlanId = data.pvcVlanId;
		this.pvcPortForwBroad = data.pvcPortForwBroad;
		// vciRange gets its own String instance, and a null range stays null.
		this.vciRange = (data.vciRange == null ? null : new String(
				data.vciRange));
		this.bindType = data.bindType;
		this.maxMac = data.maxMac;
		this.portType = data.portType;
		this.trunkId = data.trunkId;
	}

	public CPN getCircuit4UserCard() {
		return circuit4UserCard;
	}

	public void setCircuit4UserCard(CPN newcircuit4UserCard) {
		this.circuit4UserCard = newcircuit4UserCard;
	}

	public int getVpi4UserCard() {
		return vpi4UserCard;
	}

	public void setVpi4UserCard(int newvpi4UserCard) {
		this.vpi4UserCard = newvpi4UserCard;
	}

	public int getVci4UserCard() {
		return vci4UserCard;
	}

	public void setVci4UserCard(int newvci4UserCard) {
		this.vci4UserCard = newvci4UserCard;
	}

	public CPN getCircuit4WandCard() {
		return circuit4WandCard;
	}

	public void setCircuit4WandCard(CPN newcircuit4WandCard) {
		this.circuit4WandCard = newcircuit4WandCard;
	}

	/**
	 * Sets the value read back by getMaxMAc.
	 */
	public void setMaxMac(int maxMac) {
		this.maxMac = maxMac;

	}

	public int getVpi4WandCard() {
		return vpi4WandCard;
	}

	public void setVpi4WandCard(int newvpi4WandCard) {
		this.vpi4WandCard = newvpi4WandCard;
	}

	public int getVci4WandCard() {
		return vci4WandCard;
	}

	public void setVci4WandCard(int newvci4WandCard) {
		this.vci4WandCard = newvci4WandCard;
	}

	public int getBridgePort() {
		return bridgePort;
	}

	public void setBridgePort(int newbridgePort) {
		this.bridgePort = newbridgePort;
	}

	public int getMapStatus() {
		return mapStatus;
	}

	/**
	 * Returns maxMac as set by setMaxMac or the copy constructor, or 0 if neither ran.
	 */
	public int getMaxMAc() {
		return maxMac;
	}

	public void setMapStatus(int newmapStatus) {
		this.mapStatus = newmapStatus;
	}

	public int getPvcVlanId() {
		return pvcVlanId;
	}

	public int getBindType() {
		return bindType;
	}

	public void setPvcVlanId(int newpvcVlanId) {
		this.pvcVlanId = newpvcVlanId;
	}

	public int getPvcPortForwBroad() {
		return pvcPortForwBroad;
	}

	public void setPvcPortForwBroad(int newpvcPortForwBroad) {
		this.pvcPortForwBroad = newpvcPortForwBroad;
	}

	public String getVciRange() {
		return vciRange;
	}

	public void setVciRange(String newvciRange) {
		this.vciRange = newvciRange;
	}

	public void setBindType(int bindType) {
		this.bindType = bindType;
	}

	public int getportType() {
		return this.portType;
	}

	public void setportType(int newportType) {
		this.portType = newportType;
	}

	public int gettrunkId() {
		return this.trunkId;
	}

	public void settrunkId(int newtrunkId) {
		this.trunkId = newtrunkId;
	}

	public String toString() {
		String strRet = "";

		return strRet;
	}

	public Object clone() throws CloneNotSupportedException {
		return null;
	}

	/**
	 * Both default to -1 for a fresh instance; the copy constructor replaces them with the
	 * source's values.
	 */
	private int portType = -1;

	private int trunkId = -1;
	
	/** 冲激检测最大地址数 */
	private int maxMac;


}
