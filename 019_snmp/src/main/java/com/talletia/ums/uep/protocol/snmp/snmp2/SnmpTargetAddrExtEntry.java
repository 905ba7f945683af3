/*
 * Adds a target address mask and a maximum message size (484 unless set) to a SnmpTargetAddrEntry,
 * and takes its key from that linked entry so SnmpTargetAddrExtTable can file it beside the base
 * row.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.Serializable;

public class SnmpTargetAddrExtEntry implements Serializable {

	private static final long serialVersionUID = 6373392313234911966L;
	private byte[] snmpTargetAddrTMask = new byte[0];

	private int snmpTargetAddrMMS = 484;

	private SnmpTargetAddrEntry targetAddrEntry = null;


	public SnmpTargetAddrExtEntry() {
	}

	public SnmpTargetAddrExtEntry(byte maskAddr[], int mmsVal) {
		// The mask array is stored as passed, without a copy.
		snmpTargetAddrTMask = maskAddr;
		snmpTargetAddrMMS = mmsVal;
	}

	/**
	 * Needs setTargetAddrEntry first; with no linked entry this throws NullPointerException.
	 */
	public Object getKey() {
		return targetAddrEntry.getKey();
	}

	public static Object getKey(byte addrName[]) {
		return SnmpTargetAddrEntry.getKey(addrName);
	}

	public int getSnmpTargetAddrMMS() {
		return snmpTargetAddrMMS;
	}

	public byte[] getSnmpTargetAddrTMask() {
		return snmpTargetAddrTMask;
	}

	public SnmpTargetAddrEntry getTargetAddrEntry() {
		return targetAddrEntry;
	}

	public void setSnmpTargetAddrMMS(int i) {
		snmpTargetAddrMMS = i;
	}

	public void setSnmpTargetAddrTMask(byte maskAddr[]) {
		snmpTargetAddrTMask = maskAddr;
	}

	public void setTargetAddrEntry(SnmpTargetAddrEntry snmptargetaddrentry) {
		targetAddrEntry = snmptargetaddrentry;
	}
}
