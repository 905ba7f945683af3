/*
 * Keeps one VacmViewTreeEntry per view name and guards changes to its family lists with an
 * optimistic counter. Callers read getSpinLock and pass that value back, and a change runs only
 * when the value still matches. The counter is static, so every instance shares it, and a matched
 * call advances it even when the change then fails. Family vectors are ordered by addToSortedList,
 * and a view's entry is dropped when its last family is removed.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class VacmViewTreeTable {
	Hashtable familyTable;
	static int spinLock = 0;

	VacmViewTreeTable() {
		familyTable = new Hashtable();
	}

	// The caller's lock value must match the current spin lock; a match advances it.
	public synchronized boolean addEntry(VacmFamilyEntry vacmfamilyentry, byte[] viewname,
			int spinlk) {
		// Example: getSpinLock returns 5, then addEntry(..., 5) moves the counter to 6, and a
		// second call that still passes 5 is refused.
		if (spinlk == spinLock) {
			spinLock++;
		} else {
			return false;
		}
		VacmViewTreeEntry vacmviewtreeentry = getEntry(viewname);
		if (vacmviewtreeentry == null) {
			vacmviewtreeentry = new VacmViewTreeEntry(viewname);
			vacmviewtreeentry.addElement(vacmfamilyentry);
			Object obj = vacmviewtreeentry.getKey(viewname);
			familyTable.put(obj, vacmviewtreeentry);
		} else{
			if (!addToSortedList(vacmviewtreeentry, vacmfamilyentry)) {
				return false;
			}}
		return true;
	}

	/**
	 * Walks the vector and inserts the new family just before the first existing one for which
	 * compareLexicographically returns a positive value. If none does, the family is appended.
	 * Meeting an equal family first returns false and inserts nothing.
	 */
	private boolean addToSortedList(VacmViewTreeEntry vacmviewtreeentry,
			VacmFamilyEntry vacmfamilyentry) {
		VacmFamilyEntry existingEntry;
		Enumeration enumeration = vacmviewtreeentry.familyVector.elements();
		do {
			if (!enumeration.hasMoreElements()) {
				vacmviewtreeentry.familyVector.addElement(vacmfamilyentry);
				return true;
			}
			existingEntry = (VacmFamilyEntry) enumeration
					.nextElement();
			if (existingEntry.equals(vacmfamilyentry)) {
				return false;
			}
		} while (vacmfamilyentry
				.compareLexicographically(existingEntry.familySubTree) <= 0);
		int i = vacmviewtreeentry.familyVector.indexOf(existingEntry);
		vacmviewtreeentry.familyVector.insertElementAt(vacmfamilyentry, i);
		return true;
	}

	public void deSerialize(ObjectInputStream objectinputstream) {
		try {
			familyTable = (Hashtable) objectinputstream.readObject();
		} catch (Exception exception) {
			System.err
					.println("Exception occured during serialization");
		}
	}

	public VacmViewTreeEntry getEntry(byte[] viewname) {
		Object obj = VacmViewTreeEntry.getKey(viewname);
		VacmViewTreeEntry vacmviewtreeentry = (VacmViewTreeEntry) familyTable
				.get(obj);
		return vacmviewtreeentry;
	}

	public Enumeration getEnumeration() {
		return familyTable.elements();
	}

	public int getSpinLock() {
		return spinLock;
	}

	public void removeAllEntries() {
		familyTable.clear();
	}

	public boolean removeEntry(VacmFamilyEntry vacmfamilyentry, byte[] viewname,
			int spinlk) {
		VacmViewTreeEntry vacmviewtreeentry = getEntry(viewname);
		if (spinlk == spinLock) {
			spinLock++;
		} else {
			return false;
		}
		if (vacmviewtreeentry == null) {
			return false;
		}
		// The loop breaks right after the removal, so the enumeration is never used after the
		// vector changes. True is returned whether or not a matching family was found.
		Enumeration enumeration = vacmviewtreeentry.familyVector.elements();
		do {
			if (!enumeration.hasMoreElements()) {
				break;
			}
			VacmFamilyEntry existingEntry = (VacmFamilyEntry) enumeration
					.nextElement();
			if (vacmfamilyentry.equals(existingEntry)) {
				vacmviewtreeentry.familyVector.removeElement(existingEntry);
				if (vacmviewtreeentry.familyVector.size() == 0) {
					familyTable.remove(vacmviewtreeentry.getKey());
				}
				break;
			}
		} while (true);
		return true;
	}

	public void serialize(ObjectOutputStream objectoutputstream) {
		try {
			objectoutputstream.writeObject(familyTable);
		} catch (IOException ioexception) {
			System.err
					.println("Exception occured during serialization");
		}
	}
}
