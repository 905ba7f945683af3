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
import java.util.Vector;

/**
 * The SNMP implementation of Filter Table (SnmpNotifyFilterTable). Response to
 * snmpNotifyFilterTable defined in RFC 2573 (SNMP-NOTIFICATION-MIB).
 * 
 * Conceptual table for filtering notifications. When a notification is to be
 * sent to a specific management target, an entry in this table is selected if
 * the value of this table's index snmpNotifyFilterProfileName is identical to
 * that specific target's entry in the snmpTargetParamsTable. The value of the
 * selected entry's snmpNotifyFilterSubtree column is then compared to the OID
 * of the notification. If it matches, then a value of included(1) indicates
 * that this notification should be forwarded to that specific target, while a
 * value of excluded(2) indicates that this notification should not be forwarded
 * to that specific target.
 * 
 * @see SnmpNotifyFilterEntry
 */

public class SnmpNotifyFilterTable implements Serializable {

	/**
	 * Default generated serial version id.
	 */
	private static final long serialVersionUID = -6232362338063669074L;

	/**
	 * This hashtable stores the SnmpNotifyFilterEntry objects with the
	 * filterKey as key of the hashtable.
	 */
	private Hashtable filterTable = new Hashtable();

	/**
	 * Constructor for the filter table.
	 */
	SnmpNotifyFilterTable() {

	}

	/**
	 * Add a filter entry into this table.
	 * 
	 * @param entry
	 *            The entry to be added
	 * @return true, if entry is added successfully, else returns false
	 */
	public boolean addEntry(SnmpNotifyFilterEntry entry) {
		// The key comes from the entry itself, so an entry is only reachable through getEntry or
		// removeEntry when the same key is derived from its profile name and subtree.
		Object key = entry.getKey();
		Object res = filterTable.get(key);
		// An existing entry under the same key is never overwritten; a duplicate add leaves the
		// table unchanged and returns false.
		if (res == null) {
			res = filterTable.put(key, entry);
			return true;
		}
		return false;
	}

	/**
	 * Function to read the Serialized object from the "FilterEntry.ser" file
	 * and restore the SnmpNotifyFilterTable.
	 */
	public void deSerialize() {
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			// The file name is relative, so the table is read from whatever the current working
			// directory is when this runs.
			fis = new FileInputStream("FilterEntry.ser");
			ois = new ObjectInputStream(fis);
			// The whole hashtable is replaced, not merged; entries added before this call are lost
			// once the read succeeds.
			filterTable = (Hashtable) ois.readObject();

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
	 * and re-store the SnmpNotifyFilterTable.
	 * 
	 * @param ois
	 *            The stream to read the table from
	 */
	public void deSerialize(ObjectInputStream ois) {
		try {
			// The stream is left open; the caller owns it and must close it.
			filterTable = (Hashtable) ois.readObject();
		} catch (Exception e) {
			System.err.println(SnmpUtils
					.getString("Exception occured during deserialization"));
		}
	}

	/**
	 * Get the filter entry with the given key as the index.
	 * 
	 * @param key
	 *            The Key of the entry to be returned
	 * 
	 * @return SnmpNotifyFilterEntry The filter entry
	 * @see SnmpNotifyFilterEntry
	 */
	public SnmpNotifyFilterEntry getEntry(Object key) {
		SnmpNotifyFilterEntry entry = (SnmpNotifyFilterEntry) filterTable
				.get(key);
		return entry;
	}

	/**
	 * Get the filter entry with the given filterProfileName and filterSubTree
	 * as the index.
	 * 
	 * @param filterProName
	 *            The filterProName of the entry to be returned as byte array
	 * @param filterSubTree
	 *            The filterSubTree of the entry to be returned
	 * 
	 * @return SnmpNotifyFilterEntry The filter entry with filterProName and
	 *         filterSubTree
	 * @see SnmpNotifyFilterEntry
	 */
	public SnmpNotifyFilterEntry getEntry(byte[] filterProName,
			int[] filterSubTree) {
		Object key = null;
		// The lookup depends on SnmpNotifyFilterEntry.getKey building the same key for equal name
		// and subtree contents, because byte and int arrays have no value equality of their own.
		key = SnmpNotifyFilterEntry.getKey(filterProName, filterSubTree);
		SnmpNotifyFilterEntry entry = null;
		entry = (SnmpNotifyFilterEntry) filterTable.get(key);
		return entry;
	}

	/**
	 * Returns a enumerator object of the SnmpNotifyFilterEntries present in
	 * this filter table.
	 * 
	 * @return Enumeration This enumerator object gives the collection of
	 *         SnmpNotifyFilterEntries present in the table.
	 * @see Enumeration
	 */
	public Enumeration getEnumeration() {
		return filterTable.elements();
	}

	/**
	 * This function gets the filter entries matching the given filterProName.
	 * It return the entries as an enumeration of SnmpNotifyFilterEntry objects.
	 * 
	 * @param filterProName
	 *            The filter profile name as a byte array
	 * @return Enumeration The filter entries for the given filterProfileName as
	 *         an enumeration of the SnmpNotifyFilterEntry objects, or null if
	 *         there are none.
	 */
	public Enumeration getMatchingFilterEntries(byte[] filterProName) {
		// This is a linear scan over every entry, since the hashtable is keyed by name plus
		// subtree and not by profile name alone.
		Enumeration entries = getEnumeration();
		Vector filterEntries = new Vector();

		SnmpNotifyFilterEntry filterEntry = null;
		byte[] filterProfileName = null;

		while (entries.hasMoreElements()) {
			filterEntry = (SnmpNotifyFilterEntry) entries.nextElement();
			filterProfileName = filterEntry.filterProfileName;
			if (SnmpTargetAddrTable.compare(filterProName, filterProfileName)) {
				filterEntries.addElement(filterEntry);
			}
		}
		// Callers must check for null instead of an empty enumeration when no entry matches.
		if (filterEntries.size() != 0)
			return filterEntries.elements();
		else
			return null;
	}

	/**
	 * Function to remove all the elements from the table.
	 */
	public void removeAllEntries() {
		filterTable.clear();
	}

	/**
	 * Remove all the entries from the FilterTable matching the given filter
	 * entry.
	 * 
	 * @param entry
	 *            The entry to be removed
	 * @return true, if entries are removed successfully, else returns false
	 */
	public boolean removeEntry(SnmpNotifyFilterEntry entry) {
		Object key = entry.getKey();
		Object res = filterTable.remove(key);
		if (res != null)
			return true;
		else
			return false;
	}

	/**
	 * Remove all the entries from the FilterTable matching the passed
	 * filterProName and filterSubtree.
	 * 
	 * @param filterProName
	 *            The name for the required filter profile stored a byte array
	 * @param filterSubTree
	 *            The subtree for the entry
	 * @return true, if entries are removed successfully, else returns false
	 */
	public boolean removeEntry(byte[] filterProName, int[] filterSubTree) {

		Object key = null;
		key = SnmpNotifyFilterEntry.getKey(filterProName, filterSubTree);
		Object res = filterTable.remove(key);
		if (res != null)
			return true;
		else
			return false;
	}

	/**
	 * Function to serialize the whole SnmpNotifyFilterTable structure and store
	 * the serialized object to a file named "FilterEntry.ser" in the current
	 * working directory.
	 */
	public void serialize() {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// This writes to the same relative file that deSerialize reads, replacing any earlier
			// contents.
			fos = new FileOutputStream("FilterEntry.ser");
			oos = new ObjectOutputStream(fos);
			oos.writeObject(filterTable);
			oos.flush();
		} catch (IOException e) {
			System.err.println(SnmpUtils
					.getString("Exception occured during serialization"));
		} finally {
			try {
				// Closing oos also closes fos. If ObjectOutputStream construction fails, fos is
				// not closed here.
				if (oos != null)
					oos.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Function to serialize the whole SnmpNotifyFilterTable structure and store
	 * the serialized object to the given ObjectOutputStream.
	 */
	public void serialize(ObjectOutputStream oos) {
		try {
			// The stream is neither flushed nor closed; that is left to the caller.
			oos.writeObject(filterTable);
		} catch (IOException e) {
			System.err.println(SnmpUtils
					.getString("Error occured during serialization"));
		}
	}
}
