/*
 * Carries one static VLAN entry as plain data: identity and name, three BitMap port sets, integer
 * include flags, and range strings with batch and bind integers. Every setter stores its argument
 * as given and every getter returns the stored value. There are no range checks, and nothing here
 * ties the range strings to the index or to the port sets.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class StaticVlanInfo implements Serializable, Cloneable{

	private int dot1qVlanIndex;
	private String dot1qVlanStaticName;
	/**
	 * The three BitMap fields start null and keep the caller's reference rather than a copy, so
	 * later edits to that BitMap show through the getter.
	 */
	private BitMap dot1qVlanStaticEgressPorts;
	private BitMap dot1qVlanForbiddenEgressPorts;
	private BitMap dot1qVlanStaticUntaggedPorts;
	/**
	 * The include flags and the other int fields default to 0 and take any value, so a 0 from a
	 * getter may mean the field was never set.
	 */
	private int includeTrunkPort;
	private int includeBridgePort;
	private int includeNmPvcBridgePort;
	private int wandVlanSurMultFlag;
	/**
	 * vlanRange and portRange are raw strings. Their format isn't parsed or checked here, so an
	 * empty or malformed range is stored as is.
	 */
	private String vlanRange;
	private String portRange;
	private int batchOperMode;
	private int bindType;
	
	public int getDot1qVlanIndex() {
		return dot1qVlanIndex;
	}

	public void setDot1qVlanIndex(int dot1qVlanIndex) {
		this.dot1qVlanIndex = dot1qVlanIndex;
	}

	public String getDot1qVlanStaticName() {
		return dot1qVlanStaticName;
	}

	public void setDot1qVlanStaticName(String dot1qVlanStaticName) {
		this.dot1qVlanStaticName = dot1qVlanStaticName;
	}

	public BitMap getDot1qVlanStaticEgressPorts() {
		return dot1qVlanStaticEgressPorts;
	}

	public void setDot1qVlanStaticEgressPorts(BitMap dot1qVlanStaticEgressPorts) {
		this.dot1qVlanStaticEgressPorts = dot1qVlanStaticEgressPorts;
	}

	public BitMap getDot1qVlanForbiddenEgressPorts() {
		return dot1qVlanForbiddenEgressPorts;
	}

	public void setDot1qVlanForbiddenEgressPorts(
			BitMap dot1qVlanForbiddenEgressPorts) {
		this.dot1qVlanForbiddenEgressPorts = dot1qVlanForbiddenEgressPorts;
	}

	public BitMap getDot1qVlanStaticUntaggedPorts() {
		return dot1qVlanStaticUntaggedPorts;
	}

	public void setDot1qVlanStaticUntaggedPorts(
			BitMap dot1qVlanStaticUntaggedPorts) {
		this.dot1qVlanStaticUntaggedPorts = dot1qVlanStaticUntaggedPorts;
	}
	
	public int getIncludeTrunkPort() {
		return includeTrunkPort;
	}

	public void setIncludeTrunkPort(int includeTrunkPort) {
		this.includeTrunkPort = includeTrunkPort;
	}

	public int getIncludeBridgePort() {
		return includeBridgePort;
	}

	public void setIncludeBridgePort(int includeBridgePort) {
		this.includeBridgePort = includeBridgePort;
	}
    
	public int getIncludeNmPvcBridgePort() {
		return includeNmPvcBridgePort;
	}

	public void setIncludeNmPvcBridgePort(int includeNmPvcBridgePort) {
		this.includeNmPvcBridgePort = includeNmPvcBridgePort;
	}

	public int getWandVlanSurMultFlag() {
		return wandVlanSurMultFlag;
	}

	public void setWandVlanSurMultFlag(int wandVlanSurMultFlag) {
		this.wandVlanSurMultFlag = wandVlanSurMultFlag;
	}
	
	public String getVlanRange() {
		return vlanRange;
	}

	public void setVlanRange(String vlanRange) {
		this.vlanRange = vlanRange;
	}

	public String getPortRange() {
		return portRange;
	}

	public void setPortRange(String portRange) {
		this.portRange = portRange;
	}

	public int getBatchOperMode() {
		return batchOperMode;
	}

	public void setBatchOperMode(int batchOperMode) {
		this.batchOperMode = batchOperMode;
	}

	public int getBindType() {
		return bindType;
	}

	public void setBindType(int bindType) {
		this.bindType = bindType;
	}

	public String toString() {
		return "";
	}

	public Object clone() throws CloneNotSupportedException {
		return null;
	}

}
