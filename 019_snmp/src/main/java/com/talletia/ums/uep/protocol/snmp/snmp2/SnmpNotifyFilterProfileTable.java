package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class SnmpNotifyFilterProfileTable implements Serializable
{
	private static final long	serialVersionUID	= 2366195402064103840L;
	private Hashtable			filterProfileTable	= null;

	/**
	 * Creates an empty table.
	 * 
	 * @param targetParamsTable
	 */
	public SnmpNotifyFilterProfileTable(SnmpTargetParamsTable targetParamsTable)
	{
		// The target params table argument is not kept; the table starts empty.
		filterProfileTable = new Hashtable();
	}

	/**
	 * used internally by the class to add a row into the table
	 * 
	 * @param filterProfileEntry
	 * @return true if the entry was added; false if an entry with the same key exists
	 */
	public boolean addEntry(SnmpNotifyFilterProfileEntry filterProfileEntry)
	{
		boolean returnVal = true;
		Object key = filterProfileEntry.getKey();
		// Duplicate keys are rejected rather than replacing the existing row.
		if(filterProfileTable.get(key) == null)
		{
			filterProfileTable.put(key, filterProfileEntry);

		}
		else
		{
			returnVal = false;
		}
		return returnVal;
	}

	/**
	 * Deserialize the filterProfileTable hashtable from the file FilterProfileEntry.ser
	 */
	public void deSerialize()
	{
		try
		{
			FileInputStream fis = new FileInputStream("FilterProfileEntry.ser");
			ObjectInputStream ois = new ObjectInputStream(fis);
			// A successful read replaces the whole table; on any failure the current contents stay
			// and the error is only printed.
			filterProfileTable = (Hashtable) ois.readObject();
		}
		catch (FileNotFoundException fNfe)
		{
			System.err.println(SnmpUtils.getString("There is no serialized object"));
		}
		catch (Exception e)
		{
			System.err.println(SnmpUtils.getString("Exception occured during deserialization"));
		}
	}

	public void deSerialize(ObjectInputStream ois)
	{
		try
		{
			filterProfileTable = (Hashtable) ois.readObject();
		}
		catch (Exception e)
		{
			System.err.println(SnmpUtils.getString("Exception occured during deserialization"));
		}
	}

	/**
	 * @param filterProfileKey
	 * @return SnmpNotify Filter Profile Entry if found else null
	 */
	public SnmpNotifyFilterProfileEntry getEntry(Object filterProfileKey)
	{
		SnmpNotifyFilterProfileEntry filterProfileEntry = (SnmpNotifyFilterProfileEntry) filterProfileTable
		        .get(filterProfileKey);
		return filterProfileEntry;
	}

	/**
	 * @param tableIndex
	 * @return SnmpNotify Filter Profile Entry if found else null
	 */
	public SnmpNotifyFilterProfileEntry getEntry(byte[] tableIndex)
	{
		// The byte index is turned into a String with the platform charset so it matches keys
		// built the same way.
		String key = new String(tableIndex);
		SnmpNotifyFilterProfileEntry filterProfileEntry = (SnmpNotifyFilterProfileEntry) filterProfileTable
		        .get(key);
		return filterProfileEntry;
	}

	/**
	 * @return an enumeration of entries for this table
	 */
	public Enumeration getEnumeration()
	{
		return filterProfileTable.elements();
	}

	/**
	 * Get the entry whose key matches this targetParam name
	 * 
	 * @param targetParamsName
	 * @return the matching entry, or null if none matches
	 */
	public SnmpNotifyFilterProfileEntry getMatchingEntry(byte[] targetParamsName)
	{
		for (Enumeration enume = getEnumeration(); enume.hasMoreElements();)
		{
			SnmpNotifyFilterProfileEntry entry = (SnmpNotifyFilterProfileEntry) enume.nextElement();
			String targetParamKey = (String) entry.getKey();
			// Linear scan comparing each entry's key bytes to the given name; returns the first
			// match found.
			if(SnmpTargetAddrTable.compare(targetParamKey.getBytes(), targetParamsName))
			{
				return entry;
			}

		}
		return null;
	}

	/**
	 * Call this method to remove all entries from the filterProfileTable
	 */
	public void removeAllEntries()
	{
		filterProfileTable.clear();
	}

	/**
	 * @param filterProfileEntry
	 * @return true if the entry is removed specified key; false otherwise;
	 */
	public boolean removeEntry(SnmpNotifyFilterProfileEntry filterProfileEntry)
	{

		Object key = filterProfileEntry.getKey();
		Object target = filterProfileTable.remove(key);
		boolean returnValue = true;
		if(target != null)
		{
			returnValue = true;
		}
		else
		{
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * @param filterProfileName
	 * @return true if the entry is removed specified key; false otherwise;
	 */
	public boolean removeEntry(byte[] filterProfileName)
	{
		// Only matches when entry keys are plain Strings of the name bytes.
		String key = new String(filterProfileName);
		Object target = filterProfileTable.remove(key);
		boolean returnValue = false;
		if(target != null)
		{
			returnValue = true;
		}
		return returnValue;
	}

	/**
	 * Serialize the filterProfileTable hashtable to the file FilterProfileEntry.ser
	 */
	public void serialize()
	{
		ObjectOutputStream oos = null;
		try
		{
			// Writes to a fixed relative file name in the working directory, overwriting any
			// earlier copy.
			FileOutputStream fos = new FileOutputStream("FilterProfileEntry.ser");
			oos = new ObjectOutputStream(fos);
			oos.writeObject(filterProfileTable);
			oos.flush();
		}
		catch (java.io.IOException ioe)
		{
			System.err.println(SnmpUtils.getString("Exception occured during serialization"));
		}
		finally
		{
			try
			{
				if(oos != null)
					oos.close();
			}
			catch (java.io.IOException ioe1)
			{
			}
		}
	}

	public void serialize(ObjectOutputStream oos)
	{
		try
		{
			oos.writeObject(filterProfileTable);
		}
		catch (java.io.IOException ioe)
		{
			System.err.println(SnmpUtils.getString("Exception occured during serialization"));
		}
	}

}
