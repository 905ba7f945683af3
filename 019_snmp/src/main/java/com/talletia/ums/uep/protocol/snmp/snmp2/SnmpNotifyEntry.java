/*
 * Holds one notification row whose name bytes are fixed at construction, while tag, type, storage
 * type and row status can be set later and default to an empty tag, TRAP, nonvolatile storage and
 * not-in-service. getKey turns the name into a String using the platform default charset, so
 * entries with equal name bytes share a key.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.Serializable;

public class SnmpNotifyEntry implements Serializable
{
	private static final long	serialVersionUID	= 9104121761436132380L;
	public static final int		TRAP				= 1;
	public static final int		INFORM				= 2;
	private byte[]				notifyName;
	private byte[]				notifyTag			= new byte[0];
	private int					notifyType			= SnmpNotifyEntry.TRAP;
	private int					storageType			= SnmpTargetParamsEntry._STORAGETYPE_NONVOLATILE;;
	private int					rowStatus			= SnmpTargetParamsEntry._ROWSTATUS_NOTINSERVICE;;

	public SnmpNotifyEntry(byte[] notifyName)
	{
		this.notifyName = notifyName;

	}

	public Object getKey()
	{
		return getKey(notifyName);
	}

	/**
	 * Returns a unique key for a given collection of elements
	 * 
	 * @param notifyName
	 * @return the notify name as a String
	 */
	public static Object getKey(byte[] notifyName)
	{
		// A null name throws NullPointerException here, because the String constructor rejects a
		// null array.
		String key = new String(notifyName);
		return key;
	}

	public byte[] getNotifyTag()
	{
		return this.notifyTag;
	}

	public int getNotifyType()
	{
		return this.notifyType;
	}

	public int getRowStatus()
	{
		return this.rowStatus;
	}

	public int getStorageType()
	{
		return this.storageType;
	}

	public void setNotifyTag(byte[] notifyTag)
	{
		this.notifyTag = notifyTag;
	}

	public void setNotifyType(int notifyType)
	{
		this.notifyType = notifyType;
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
