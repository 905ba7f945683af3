/*
 * Keeps extension entries in a Hashtable under the same String key as their base rows, and accepts
 * them only while a matching row exists in the linked SnmpTargetAddrTable. addEntry checks for the
 * base row first, and getEntry re-links each extension it finds to the current base row. Both
 * removal methods act only once the base row is gone, so base rows must be removed first. The map
 * can be saved to and read back from a file or a caller's stream, and errors are logged through
 * SnmpAPI, not thrown.
 */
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

public class SnmpTargetAddrExtTable implements Serializable {

	private static final long serialVersionUID = 1437110605292585654L;

	/**
	 * Key is the String from SnmpTargetAddrEntry.getKey; value is the extension entry.
	 */
	private Hashtable tAddrExtTable = new Hashtable();

	private SnmpTargetAddrTable targetAddrTable;

	SnmpTargetAddrExtTable(SnmpTargetAddrTable snmptargetaddrtable) {
		targetAddrTable = snmptargetaddrtable;
	}

	public boolean addEntry(SnmpTargetAddrExtEntry snmptargetaddrextentry) {
		String key = (String) snmptargetaddrextentry.getKey();
		// The key goes back to bytes with the default charset so the base table can rebuild the
		// same String.
		SnmpTargetAddrEntry snmptargetaddrentry = targetAddrTable.getEntry(((String) snmptargetaddrextentry.getKey()).getBytes());
		if (snmptargetaddrentry == null) {
			return false;
		} else {
			tAddrExtTable.put(key, snmptargetaddrextentry);
			return true;
		}
	}

	public void deSerialize() {
		try {
			FileInputStream fileinputstream = new FileInputStream("TargetAddrExtTable.ser");
			ObjectInputStream objectinputstream = new ObjectInputStream(fileinputstream);
			// The map is replaced only after a successful read; on any failure the old contents
			// stay.
			tAddrExtTable = (Hashtable) objectinputstream.readObject();
		} catch (FileNotFoundException filenotfoundexception) {
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("There is no serialized object"));
		} catch (Exception exception) {
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during deserialization"));
		}
	}

	public void deSerialize(ObjectInputStream objectinputstream) {
		try {
			tAddrExtTable = (Hashtable) objectinputstream.readObject();
		} catch (Exception exception) {
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during deserialization"));
		}
	}

	public SnmpTargetAddrExtEntry getEntry(byte addrName[]) {
		SnmpTargetAddrEntry snmptargetaddrentry = targetAddrTable.getEntry(addrName);
		SnmpTargetAddrExtEntry snmptargetaddrextentry = null;
		if (snmptargetaddrentry != null) {
			// Re-linking means getKey and getTargetAddrEntry on the result see the row now in the
			// base table, including after deserialization.
			snmptargetaddrextentry = (SnmpTargetAddrExtEntry) tAddrExtTable.get((String) snmptargetaddrentry.getKey());
			if (snmptargetaddrextentry != null)
				snmptargetaddrextentry.setTargetAddrEntry(snmptargetaddrentry);
		}
		return snmptargetaddrextentry;
	}

	public Enumeration getEnumeration() {
		return tAddrExtTable.elements();
	}

	// Extension entries are only cleared once the base table is empty
	public void removeAllEntries() {
		Enumeration enumeration = targetAddrTable.getEnumeration();
		if (!enumeration.hasMoreElements())
			tAddrExtTable.clear();
	}

	public void removeEntry(SnmpTargetAddrExtEntry snmptargetaddrextentry) {
		String key = (String) snmptargetaddrextentry.getKey();
		SnmpTargetAddrEntry snmptargetaddrentry = targetAddrTable.getEntry(key.getBytes());
		// While the base table still has a row with this key, the extension stays and the call
		// does nothing.
		if (snmptargetaddrentry == null)
			tAddrExtTable.remove(key);
	}

	public void removeEntry(byte addrName[]) {
		Object key = SnmpTargetAddrExtEntry.getKey(addrName);
		SnmpTargetAddrEntry snmptargetaddrentry = targetAddrTable.getEntry(addrName);
		if (snmptargetaddrentry == null)
			tAddrExtTable.remove(key);
	}

	public void serialize() {
		ObjectOutputStream objectoutputstream = null;
		try {
			// Overwrites this file in the working directory; only the map is written, not the
			// linked base table.
			FileOutputStream fileoutputstream = new FileOutputStream("TargetAddrExtTable.ser");
			objectoutputstream = new ObjectOutputStream(fileoutputstream);
			objectoutputstream.writeObject(tAddrExtTable);
			objectoutputstream.flush();
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during serialization"));
		}finally {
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
			objectoutputstream.writeObject(tAddrExtTable);
		} catch (IOException ioexception) {
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Error occured during serialization"));
		}
	}
}
