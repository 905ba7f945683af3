/*
 * Stores VacmGroupEntry objects in a Hashtable keyed by VacmGroupEntry.getKey, so there is at most
 * one entry per security model and security name pair. Lookup and removal by raw model and name
 * rebuild that same key. The whole table can be written to an object stream and read back from
 * one.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class VacmGroupTable {
	Hashtable groupHashTable;

	VacmGroupTable() {
		groupHashTable = new Hashtable();
	}

	/**
	 * Returns false on a duplicate key and leaves the stored entry untouched, so replacing an
	 * entry needs removeEntry first.
	 */
	public boolean addEntry(VacmGroupEntry vacmgroupentry) {
		Object obj = vacmgroupentry.getKey();
		VacmGroupEntry vacmgroupentry1 = (VacmGroupEntry) groupHashTable
				.get(obj);
		if (vacmgroupentry1 == null) {
			groupHashTable.put(obj, vacmgroupentry);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Replaces the whole table with the object read. On any failure the message is printed and the
	 * previous table stays in place.
	 */
	public void deSerialize(ObjectInputStream objectinputstream) {
		try {
			groupHashTable = (Hashtable) objectinputstream.readObject();
		} catch (Exception exception) {
			System.err
					.println((new StringBuffer())
							.append("Exception occured during serialization")
							.append(exception.toString()).toString());
		}
	}

	public VacmGroupEntry getEntry(int secModel, byte[] secName) {
		Object obj = VacmGroupEntry.getKey(secModel, secName);
		VacmGroupEntry vacmgroupentry = (VacmGroupEntry) groupHashTable.get(obj);
		return vacmgroupentry;
	}

	public Enumeration getEnumeration() {
		return groupHashTable.elements();
	}

	public void removeAllEntries() {
		groupHashTable.clear();
	}

	public void removeEntry(int secModel, byte[] secName) {
		Object key = VacmGroupEntry.getKey(secModel, secName);
		groupHashTable.remove(key);
	}

	public void removeEntry(VacmGroupEntry vacmgroupentry) {
		Object key = vacmgroupentry.getKey();
		groupHashTable.remove(key);
	}

	public void serialize(ObjectOutputStream objectoutputstream) {
		try {
			objectoutputstream.writeObject(groupHashTable);
		} catch (IOException ioexception) {
			System.err
					.println((new StringBuffer())
							.append("Exception occured during serialization")
							.append(ioexception.toString()).toString());
		}
	}
}
