/*
 * Stores one notification filter row, a profile name plus an OID subtree with a bit mask, and
 * decides whether an OID falls under that subtree. checkOIDSubTree builds a mask with one bit per
 * subtree position, pads a short mask with 0xff bytes, and compares only the positions whose bit
 * is set. getKey joins the name and subtree into a String table key. Type, storage type and row
 * status are plain settable fields.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

public class SnmpNotifyFilterEntry implements Serializable
{
	private static final long	serialVersionUID	= 227818256673509804L;
	public static final int		INCLUDED			= 1;
	public static final int		EXCLUDED			= 2;

	byte[]						filterProfileName;
	int[]						filterSubTree;
	private byte[]				filterMask			= new byte[0];
	private int					filterType			= SnmpNotifyFilterEntry.INCLUDED;
	private int					storageType			= SnmpTargetParamsEntry._STORAGETYPE_NONVOLATILE;;
	private int					rowStatus			= SnmpTargetParamsEntry._ROWSTATUS_NOTINSERVICE;;

	public SnmpNotifyFilterEntry(byte[] filterProfileName, int[] filterSubTree)
	{
		this.filterProfileName = filterProfileName;
		this.filterSubTree = filterSubTree;

	}

	/**
	 * Checks if the oid passed is valid for this filter i.e matches the subtree under the mask.
	 * Missing mask bytes are treated as all ones.
	 * 
	 * @param oid
	 * @return true if the oid matches the filter subtree
	 */
	boolean checkOIDSubTree(int[] oid)
	{
		byte[] mask;
		int[] filterSubTree = this.filterSubTree;
		ByteArrayInputStream byteArray;
		int maskLen = 0;
		// An OID shorter than the subtree can never match, so it is rejected before any mask work.
		if(oid.length < filterSubTree.length)
		{
			return false;
		}
		// maskLen is the subtree length divided by 8 and rounded up, e.g. a 10-element subtree
		// needs 2 mask bytes.
		if(filterSubTree.length % 8 == 0)
		{
			maskLen = filterSubTree.length / 8;
		}
		else
		{
			maskLen = (filterSubTree.length / 8) + 1;
		}
		if(filterMask.length >= maskLen)
		{
			mask = filterMask.clone();
		}
		else
		{
			mask = new byte[maskLen];
			byteArray = new ByteArrayInputStream(filterMask, 0, filterMask.length);
			byteArray.read(mask, 0, filterMask.length);
			for (int i = filterMask.length; i < maskLen; i++)
			{
				// Padding bytes are all ones, so positions past the supplied mask must match
				// exactly; an empty mask with subtree {1,3,6} becomes {0xff} and all three
				// positions are compared.
				mask[i] = new Integer(Integer.parseInt("ff", 16)).byteValue();
			}
		}
		for (int i = 0; i < filterSubTree.length; i++)
		{
			// A set bit means this position must be equal; a clear bit makes it a wildcard.
			if(mask(i, mask) > 0)
			{
				if(oid[i] != filterSubTree[i])
				{
					return false;
				}
			}

		}
		return true;
	}

	public byte[] getFilterMask()
	{
		return this.filterMask;
	}

	public byte[] getFilterProfileName()
	{
		return this.filterProfileName;
	}

	public int[] getFilterSubTree()
	{
		return this.filterSubTree;
	}

	public int getFilterType()
	{
		return this.filterType;
	}

	public Object getKey()
	{
		return getKey(filterProfileName, filterSubTree);
	}

	/**
	 * Returns String, this tableIndex gets used for SnmpNotifyFilterEntries
	 * 
	 * @param filterProName,
	 *            filterSubtree
	 * @return String
	 */
	public static Object getKey(byte[] filterProName, int[] filterSubtree)
	{

		String s = new String(filterProName);
		StringBuffer tableIndex = new StringBuffer(s);
		StringBuffer subTreeTableIndex = new StringBuffer();
		// Subtree numbers are appended with no separator, e.g. name "p" with {1,3,6} gives
		// "p##136".
		tableIndex.append("##");
		for (int i = 0; i < filterSubtree.length; i++)
		{
			Integer t = new Integer(filterSubtree[i]);
			subTreeTableIndex.append(t.toString());
		}
		tableIndex.append(subTreeTableIndex.toString());
		return tableIndex.toString();
	}

	public int getRowStatus()
	{
		return this.rowStatus;
	}

	public int getStorageType()
	{
		return this.storageType;
	}

	private int mask(int col, byte[] mask)
	{
		// Bits are read most significant first: position 9 uses byte 1 and tests 128 >>> 1 = 0x40.
		// The result is never negative because the tested bit is positive.
		int bit = col % 8;
		int _byte = (col / 8);
		int byteToRead = mask[_byte];
		byteToRead = byteToRead & (128 >>> bit);
		return byteToRead;
	}

	public void setFilterMask(byte[] filterMask)
	{
		this.filterMask = filterMask;
	}

	public void setFilterType(int filterType)
	{
		this.filterType = filterType;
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
