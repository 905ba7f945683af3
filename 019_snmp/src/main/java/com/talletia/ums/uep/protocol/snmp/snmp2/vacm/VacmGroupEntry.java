/*
 * Holds one VACM group mapping from a security model and security name to a group name, with a row
 * status and a storage type. It also derives the string key that VacmGroupTable uses to store and
 * find the entry.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import java.io.Serializable;

public class VacmGroupEntry implements Serializable {
	private static final long serialVersionUID = 8649924782114352583L;
	int securityModel;
	byte[] securityName;
	byte[] groupName;
	int storageType = PERMANENT;
	int userStatus = 1;
	static final int OTHER = 1;
	static final int VOLATILE = 2;
	static final int NONVOLATILE = 3;
	static final int PERMANENT = 4;
	static final int READONLY = 5;

	public VacmGroupEntry(int securitymodel, byte[] securityname) {
		securityModel = securitymodel;
		securityName = new byte[securityname.length];
		System.arraycopy(securityname, 0, securityName, 0, securityname.length);
	}

	public Object getKey() {
		return getKey(securityModel, securityName);
	}

	/**
	 * Builds the key as the model number, then "##", then the name with each byte widened to a
	 * char whose high byte is 0. For model 3 and name bytes "admin" the key is "3##admin". Equal
	 * model and byte content always give equal keys, and table lookups rely on that.
	 */
	public static Object getKey(int securityModel, byte[] securityName) {
		StringBuffer stringbuffer = new StringBuffer(Integer
				.toString(securityModel));
		stringbuffer.append("##");
		stringbuffer.append(new String(securityName, 0));
		return stringbuffer.toString();
	}

	public int getSecurityModel() {
		return securityModel;
	}

	public byte[] getSecurityName() {
		return securityName;
	}

	public byte[] getVacmGroupName() {
		return groupName;
	}

	public int getVacmGroupStatus() {
		return userStatus;
	}

	public int getVacmGroupStorageType() {
		return storageType;
	}

	public void print() {
		System.out.println("------VacmGroupEntry------");
		System.out.println("securityModel = " + securityModel);
		System.out.println("securityName = " + new String(securityName));
		System.out.println("groupName = " + new String(groupName));
	}

	public void setVacmGroupName(byte[] groupName) {
		try {
			this.groupName = groupName.clone();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public void setVacmGroupStatus(int i) {
		// Any value outside 1 to 6 is stored as 2, so 0 or 7 become 2 while 4 stays 4.
		if ((i < 1) || (i > 6)) {
			userStatus = 2;
		} else {
			userStatus = i;
		}
	}

	public void setVacmGroupStorageType(int i) {
		storageType = i;
	}

    /**
     * The generic cast lets any Throwable leave unchecked, so callers need no checked-exception
     * declaration. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
