/*
 * Links a target params name to a filter profile name, with storage type and row status defaulting
 * to nonvolatile and not-in-service. The target params name is set only by the constructor and is
 * the sole key source: getKey delegates to SnmpTargetParamsEntry.getKey, so this row shares its
 * key with the target params entry of the same name. The profile name stays null until
 * setFilterProfileName is called.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.Serializable;

public class SnmpNotifyFilterProfileEntry implements Serializable
{
	private static final long	serialVersionUID		= -169282735886815319L;
	private byte[]				filterProfileName;
	private int					storageType				= SnmpTargetParamsEntry._STORAGETYPE_NONVOLATILE;;
	private int					rowStatus				= SnmpTargetParamsEntry._ROWSTATUS_NOTINSERVICE;;
	private byte[]				targetParamsName;

	public SnmpNotifyFilterProfileEntry(byte[] targetParamsName)
	{
		this.targetParamsName = targetParamsName;

	}

	public byte[] getFilterProfileName()
	{
		return this.filterProfileName;
	}

	public Object getKey()
	{
		return getKey(targetParamsName);
	}

	/**
	 * @param tarParamsName
	 * @return the key of the target params entry with this name
	 */
	public static Object getKey(byte[] tarParamsName)
	{

		return SnmpTargetParamsEntry.getKey(tarParamsName);
	}

	public int getRowStatus()
	{
		return this.rowStatus;
	}

	public int getStorageType()
	{
		return this.storageType;
	}

	public void setFilterProfileName(byte[] filterProfileName)
	{
		this.filterProfileName = filterProfileName;
	}

	public void setRowStatus(int rowStatus)
	{
		this.rowStatus = rowStatus;
	}

	public void setStorageType(int storageType)
	{
		this.storageType = storageType;
	}
}
