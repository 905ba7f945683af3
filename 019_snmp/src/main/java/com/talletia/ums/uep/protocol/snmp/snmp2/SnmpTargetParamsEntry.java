/*
 * Holds one target parameters row: a name used as its key, message processing and security models,
 * a security name and level, and row and storage status. Names are copied on the way in and out,
 * and the key is the name decoded to a String the same way as in SnmpTargetAddrEntry.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.Serializable;
import java.util.Arrays;

public class SnmpTargetParamsEntry implements Serializable {

	private static final long serialVersionUID = -3187654303959879705L;

	byte[] paramsName;

	int storageType = 3;

	int rowStatus = 3;

	static byte USM_SECURITY_MODEL = 3;

	static final int _STORAGETYPE_NONVOLATILE = SnmpAPI.NONVOLATILE;

	static final int _ROWSTATUS_NOTINSERVICE = SnmpAPI.NOT_IN_SERVICE;

	/**
	 * setParamsSecurityModel changes only this field; paramsSecModel has no setter here and keeps
	 * its initial value.
	 */
	int paramsSecurityModel = USM_SECURITY_MODEL;

	int paramsMPModel;

	byte paramsSecModel = USM_SECURITY_MODEL;

	byte[] paramsSecurityName;

	byte paramsSecurityLevel;

	public SnmpTargetParamsEntry(byte paramsname[]) {
		try {
			// A null name fails in clone, and rethrow passes that exception on unchanged.
			paramsName = paramsname.clone();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public Object getKey() {
		return getKey(paramsName);
	}

	public static Object getKey(byte name[]) {
		StringBuffer stringbuffer = new StringBuffer(new String(name));
		return stringbuffer.toString();
	}

	public int getParamsMPModel() {
		return paramsMPModel;
	}

	public byte[] getParamsName() {
		try {
			return paramsName.clone();
		} catch (Throwable e) {
			throw rethrow(e);
		}

	}

	public byte getParamsSecModel() {
		return paramsSecModel;
	}

	public byte getParamsSecurityLevel() {
		return paramsSecurityLevel;
	}

	public int getParamsSecurityModel() {
		return paramsSecurityModel;
	}

	public byte[] getParamsSecurityName() {
		try {
			// If no security name was ever set, clone throws NullPointerException, which rethrow
			// passes on.
			return paramsSecurityName.clone();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public int getRowStatus() {
		return rowStatus;
	}

	public int getStorageType() {
		return storageType;
	}

	/**
	 * Hashes by content, so the value is the same on each call for equal contents.
	 */
	static int hash(byte bytes[]) {
		return Arrays.hashCode(bytes);
	}

	/**
	 * Because hash() uses the contents, two calls on one entry give the same value.
	 */
	public int hashCode() {
		return hash(paramsName);
	}

	// Unknown message processing models fall back to 0
	public void setParamsMPModel(int i) {
		// For example, 2 is stored as 0; only 1 and 3 are kept as given.
		if (i != 1 && i != 3)
			i = 0;
		paramsMPModel = i;
	}

	public void setParamsSecurityLevel(byte level) {
		paramsSecurityLevel = level;
	}

	public void setParamsSecurityModel(int i) {
		paramsSecurityModel = i;
	}

	public void setParamsSecurityName(byte name[]) {
		try {
			paramsSecurityName = name.clone();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void setRowStatus(int i) {
		rowStatus = i;
	}

	public void setStorageType(int i) {
		storageType = i;
	}


	/**
	 * Throws any Throwable without declaring it; the return type only lets callers write throw
	 * rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(
			Throwable x)
			throws T {
	 throw (T)x;
	
	}
}
