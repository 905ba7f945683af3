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

/**
 * The SNMP implementation of Notify Table (SnmpNotifyTable). Response to
 * snmpNotifyTable defined in RFC 2573 (SNMP-NOTIFICATION-MIB).
 * 
 * This is the conceptual table for Notification Originators applications.
 * 
 * Each entry represents one method of sending notifications for a particular
 * management targets.
 * 
 * 
 * @see SnmpNotifyEntry
 */

public class SnmpNotifyTable implements Serializable {

	/**
	 * Default generated serial version id.
	 */
	private static final long serialVersionUID = 4688549989014992798L;

	/**
	 * Package-visible so that other classes in this package can reach the raw table directly.
	 */
	Hashtable notifyTable = new Hashtable();

	static final String serUserFileName = "NotifyEntry.ser";

	/**
	 * Constructor for the SnmpNotifyTable object.
	 */
	SnmpNotifyTable() {
		notifyTable = new Hashtable();
	}

	/**
	 * Adds an entry into the notify table.
	 * 
	 * @param entry
	 *            SnmpNotifyEntry
	 * @return true if entry is added successfully, false if not
	 */
	public boolean addEntry(SnmpNotifyEntry entry) {
		// A duplicate key is rejected rather than replaced, so an existing entry must be removed
		// before it can be changed.
		Object key = entry.getKey();
		Object res = notifyTable.get(key);
		if (res == null) {
			res = notifyTable.put(key, entry);
			return true;
		}

		return false;
	}

	/**
	 * Function to read the Serialized object from the "NotifyEntry.ser" file
	 * and restore the SnmpNotifyTable.
	 */
	public void deSerialize() {
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(serUserFileName);
			ois = new ObjectInputStream(fis);
			// A successful read replaces the whole table; on any failure the entries already
			// present are kept.
			notifyTable = (Hashtable) ois.readObject();

		} catch (FileNotFoundException e) {
			System.err.println(SnmpUtils
					.getString("There is no serialized object"));
		} catch (Exception e) {
			System.err.println(SnmpUtils
					.getString("Exception occured during deserialization"));
		}

	}

	/**
	 * Function to read the Serialized object from the given ObjectInputStream
	 * and restore the SnmpNotifyTable.
	 */
	public void deSerialize(ObjectInputStream ois) {
		try {
			notifyTable = (Hashtable) ois.readObject();
		} catch (Exception e) {
			System.err.println(SnmpUtils
					.getString("Exception occured during deserialization"));
		}
	}

	/**
	 * Get the specific entry from notify table.
	 * 
	 * @param key
	 *            Key for the entry
	 * @return The notify entry matching the key.
	 * @see SnmpNotifyEntry
	 * 
	 */
	public SnmpNotifyEntry getEntry(Object key) {
		SnmpNotifyEntry entry = (SnmpNotifyEntry) notifyTable.get(key);
		return entry;
	}

	/**
	 * Get the specific entry from notify table.
	 * 
	 * @param notifyTag
	 *            notifyTag
	 * @return The notify entry matching the given notifyTag.
	 * @see SnmpNotifyEntry
	 * 
	 */
	public SnmpNotifyEntry getEntry(byte[] notifyTag) {
		// The tag bytes are decoded with the platform default charset, so the lookup only works if
		// getKey builds the same string from the tag.
		String index = new String(notifyTag);
		SnmpNotifyEntry entry = (SnmpNotifyEntry) notifyTable.get(index);
		return entry;
	}

	/**
	 * Returns a enumerator object of the SnmpNotifyEntries present in this
	 * notify table.
	 * 
	 * @return Enumeration This enumerator object gives the collection of
	 *         SnmpNotifyEntries present in the table.
	 * @see Enumeration
	 */
	public Enumeration getEnumeration() {
		return notifyTable.elements();
	}

	/**
	 * Removes all the elements from the notify table.
	 */
	public void removeAllEntries() {
		notifyTable.clear();
	}

	/**
	 * Removes an entry from the SnmpNotifyTable based on the key.
	 * 
	 * @param notifyEntry
	 *            notify entry
	 * @return true if entry is removed successfully, false if not
	 */
	public boolean removeEntry(SnmpNotifyEntry notifyEntry) {
		Object key = notifyEntry.getKey();
		Object res = notifyTable.remove(key);
		if (res != null)
			return true;
		else
			return false;
	}

	/**
	 * Removes an entry from the SnmpNotifyTable based on the notifyTag key.
	 * 
	 * @param notifyTag
	 *            notifyTag
	 * @return true if entry is removed successfully, false if not
	 */
	public boolean removeEntry(byte[] notifyTag) {
		// This must turn the tag into the same string form as getEntry(byte[]), or the removal
		// misses and returns false.
		String index = new String(notifyTag);
		Object res = notifyTable.remove(index);
		if (res != null)
			return true;
		else
			return false;
	}

	/**
	 * Function to serialize the whole SnmpNotifyTable structure and store the
	 * serialized object to a file named "NotifyEntry.ser" in the current
	 * working directory.
	 */
	public void serialize() {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// The file path is relative to the current working directory, and an existing file is
			// overwritten.
			fos = new FileOutputStream(serUserFileName);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(notifyTable);
			oos.flush();
		} catch (IOException e) {
			System.err.println(SnmpUtils
					.getString("Exception occured during serialization"));
		} finally {
			try {
				// Closing the object stream also closes the file stream under it.
				if (oos != null)
					oos.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Function to serialize the whole SnmpNotifyTable structure and store the
	 * serialized object to a given ObjectOutputStream.
	 */
	public void serialize(ObjectOutputStream oos) {
		try {
			// The caller's stream is neither flushed nor closed here.
			oos.writeObject(notifyTable);
		} catch (IOException e) {
			System.err.println(SnmpUtils
					.getString("Error occured during serialization"));
		}
	}
}
