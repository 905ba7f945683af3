/*
 * Gathers all family subtree entries that share one view name under a single key, which is the
 * view name decoded with the platform default charset. isInMibView walks the families in vector
 * order, so the order that VacmViewTreeTable keeps decides the answer.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class VacmViewTreeEntry implements Serializable {
	private static final long serialVersionUID = -3225434734659173141L;
	byte[] familyViewName;
	Vector familyVector;

	VacmViewTreeEntry(byte[] viewName) {
		
			try {
				familyViewName = viewName.clone();
				familyVector = new Vector();
			} catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		
	}

	void addElement(VacmFamilyEntry familyt) {
		familyVector.addElement(familyt);
	}

	public Vector getFamilyEntries() {
		return familyVector;
	}

	public byte[] getFamilyViewName() {
		return familyViewName;
	}

	public Object getKey() {
		return getKey(familyViewName);
	}

	public static Object getKey(byte[] viewname) {
		return new String(viewname);
	}

	/**
	 * Returns true at the first family whose viewStatus accepts the OID. A non-matching family
	 * with subTreeCheck set ends the walk with false, and families after it are never consulted.
	 */
	boolean isInMibView(int oid[]) {
		VacmFamilyEntry vacmfamilyentry;
		for (Enumeration enumeration = familyVector.elements(); enumeration
				.hasMoreElements();) {
			vacmfamilyentry = (VacmFamilyEntry) enumeration.nextElement();
			if (vacmfamilyentry.viewStatus(oid)) {
				return true;
			}
			if (vacmfamilyentry.subTreeCheck) {
				return false;
			}
		}

		return false;
	}

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
