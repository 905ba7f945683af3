/*
 * Carries one static multicast entry as plain data: an index and an address plus port sets and
 * flags. Each sits behind a getter and setter pair that stores and returns the value with no
 * checks.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class StaticMulticastInfo implements Serializable, Cloneable {

	private int dot1qVlanIndex;
	/**
	 * Kept as an unparsed String; any text, empty or null, is accepted and returned unchanged.
	 */
	private String dot1qStaticMulticastAddress;
	private int dot1qStaticMulticastReceivePort;
	/**
	 * Both BitMap fields start null and hold whatever reference the setter gets. A caller that
	 * edits its BitMap after setting it also changes what this entry reports.
	 */
	private BitMap dot1qStaticMulticastStaticEgressPorts;
	private BitMap dot1qStaticMulticastForbiddenEgressPorts;
	/**
	 * The integer flags default to 0 until set, and any int is accepted, so a 0 from the getter
	 * may mean never set.
	 */
	private int includeTrunkPort;
	private int includeBridgePort;
	
	public int getDot1qVlanIndex() {
		return dot1qVlanIndex;
	}

	public void setDot1qVlanIndex(int dot1qVlanIndex) {
		this.dot1qVlanIndex = dot1qVlanIndex;
	}

	public String getDot1qStaticMulticastAddress() {
		return dot1qStaticMulticastAddress;
	}

	public void setDot1qStaticMulticastAddress(String dot1qStaticMulticastAddress) {
		this.dot1qStaticMulticastAddress = dot1qStaticMulticastAddress;
	}

	public int getDot1qStaticMulticastReceivePort() {
		return dot1qStaticMulticastReceivePort;
	}

	public void setDot1qStaticMulticastReceivePort(
			int dot1qStaticMulticastReceivePort) {
		this.dot1qStaticMulticastReceivePort = dot1qStaticMulticastReceivePort;
	}

	public BitMap getDot1qStaticMulticastStaticEgressPorts() {
		return dot1qStaticMulticastStaticEgressPorts;
	}

	public void setDot1qStaticMulticastStaticEgressPorts(
			BitMap dot1qStaticMulticastStaticEgressPorts) {
		this.dot1qStaticMulticastStaticEgressPorts = dot1qStaticMulticastStaticEgressPorts;
	}

	public BitMap getDot1qStaticMulticastForbiddenEgressPorts() {
		return dot1qStaticMulticastForbiddenEgressPorts;
	}

	public void setDot1qStaticMulticastForbiddenEgressPorts(
			BitMap dot1qStaticMulticastForbiddenEgressPorts) {
		this.dot1qStaticMulticastForbiddenEgressPorts = dot1qStaticMulticastForbiddenEgressPorts;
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

	public String toString() {
		return "";
	}

	public Object clone() throws CloneNotSupportedException {
		return null;
	}


}
