/*
 * Holds target address rows in a Hashtable keyed by the String from SnmpTargetAddrEntry.getKey,
 * and finds rows whose tag lists contain a given tag. addEntry refuses a second row with the same
 * key, and lookups and removals rebuild that key from the raw name bytes. Removing a row here
 * leaves SnmpTargetAddrExtTable alone; its removals only take effect once the row is gone from
 * this table. The map can be saved to and restored from a file in the working directory or a
 * caller's stream, with errors logged, not thrown.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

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

public class SnmpTargetAddrTable implements Serializable {

	private static final long serialVersionUID = 1949255671462022611L;

	private Hashtable addrTable = new Hashtable();

	/**
	 * Package-private, so instances are made only inside this package.
	 */
	SnmpTargetAddrTable() {
	}

	public boolean addEntry(SnmpTargetAddrEntry snmptargetaddrentry) {
		Object obj = snmptargetaddrentry.getKey();
		// On a duplicate key the existing row stays and false is returned.
		if (addrTable.get(obj) == null) {
			addrTable.put(obj, snmptargetaddrentry);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Equal only when lengths match and every byte matches, so {1,2} and {1,2,3} differ.
	 */
	static boolean compare(byte first[], byte second[]) {
		int i = first.length;
		int j = second.length;
		if (i != j)
			return false;
		for (int k = 0; k < i; k++)
			if (first[k] != second[k])
				return false;

		return true;
	}

	public void deSerialize() {
		try {
			FileInputStream fileinputstream = new FileInputStream("TargetAddrTable.ser");
			ObjectInputStream objectinputstream = new ObjectInputStream(fileinputstream);
			// If the read fails, the current map stays in place.
			addrTable = (Hashtable) objectinputstream.readObject();
		} catch (FileNotFoundException filenotfoundexception) {
			SnmpAPI.debugPrintHigh("There is no serialized object");
		} catch (Exception exception) {
			exception.printStackTrace();
			SnmpAPI.debugPrintHigh((new StringBuffer()).append("Exception occured during deSerialization : ").append(exception.getMessage()).toString());
		}
	}

	public void deSerialize(ObjectInputStream objectinputstream) {
		try {
			addrTable = (Hashtable) objectinputstream.readObject();
		} catch (Exception exception) {
			SnmpAPI.debugPrintHigh("Exception occured during deSerialization");
		}
	}

	public SnmpTargetAddrEntry getEntry(byte addrName[]) {
		Object obj = SnmpTargetAddrEntry.getKey(addrName);
		SnmpTargetAddrEntry snmptargetaddrentry = (SnmpTargetAddrEntry) addrTable.get(obj);
		return snmptargetaddrentry;
	}

	public Enumeration getEnumeration() {
		return addrTable.elements();
	}

	public Enumeration getMatchingTagEntries(byte transportTag[]) {
		Enumeration enumeration = getEnumeration();
		Vector vector = null;
		while (enumeration.hasMoreElements()) {
			// The vector is created as soon as any row exists, but the check below still returns
			// null when nothing matched.
			if (vector == null)
				vector = new Vector();
			SnmpTargetAddrEntry snmptargetaddrentry = (SnmpTargetAddrEntry) enumeration.nextElement();
			Vector tagList = snmptargetaddrentry.getSnmpTagList();
			if (tagList == null)
				continue;
			Enumeration tags = tagList.elements();
			while (tags.hasMoreElements()) {
				byte tagValue[] = (byte[]) tags.nextElement();
				// An entry is added once for each matching tag, so duplicate tags give duplicate
				// results.
				if (compare(tagValue, transportTag))
					vector.addElement(snmptargetaddrentry);
			}
		}
		if (vector == null || vector.size() == 0)
			return null;
		else
			return vector.elements();
	}

	/**
	 * Returns the first match in Hashtable enumeration order, which does not follow insertion
	 * order, or null if none matches.
	 */
	public SnmpTargetAddrEntry getMatchingTagEntry(byte transportTag[]) {
		Enumeration enumeration = getEnumeration();
		while (enumeration.hasMoreElements()) {
			SnmpTargetAddrEntry snmptargetaddrentry = (SnmpTargetAddrEntry) enumeration.nextElement();
			Vector vector = snmptargetaddrentry.getSnmpTagList();
			if (vector == null)
				continue;
			Enumeration tags = vector.elements();
			while (tags.hasMoreElements()) {
				byte tagValue[] = (byte[]) tags.nextElement();
				if (compare(tagValue, transportTag))
					return snmptargetaddrentry;
			}
		}
		return null;
	}

	public void removeAllEntries() {
		addrTable.clear();
	}

	public void removeEntry(SnmpTargetAddrEntry snmptargetaddrentry) {
		// Only this map changes; any extension entry in SnmpTargetAddrExtTable is removed there
		// separately, after this call.
		Object obj = snmptargetaddrentry.getKey();
		addrTable.remove(obj);
	}

	public void removeEntry(byte addrName[]) {
		Object obj = SnmpTargetAddrEntry.getKey(addrName);
		addrTable.remove(obj);
	}

	public void serialize() {
		ObjectOutputStream objectoutputstream = null;
		try {
			// Writes TargetAddrTable.ser in the current working directory, replacing any earlier
			// file.
			FileOutputStream fileoutputstream = new FileOutputStream("TargetAddrTable.ser");
			objectoutputstream = new ObjectOutputStream(fileoutputstream);
			objectoutputstream.writeObject(addrTable);
			objectoutputstream.flush();
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
			SnmpAPI.debugPrintHigh((new StringBuffer()).append("Exception occured during serialization : ").append(ioexception.getMessage()).toString());
		} finally {
			if (objectoutputstream != null) {
				try {
					objectoutputstream.close();
				} catch (IOException ioexception1) {
				}
			}
		}

	}

	public void serialize(ObjectOutputStream objectoutputstream) {
		try {
			objectoutputstream.writeObject(addrTable);
		} catch (IOException ioexception) {
			SnmpAPI.debugPrintHigh("Error occured during serialization");
		}
	}
}
