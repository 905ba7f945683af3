package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.util.Hashtable;

/**
 * Keeps two tables keyed by pduType: registered class names, and the single instance created for
 * each.
 */
public class ACMProvider {

	// Hold the version and the class used for the version
	Hashtable providerTable = new Hashtable();

	// Hold the version and the corresponding instance of the object
	Hashtable ACMTable = new Hashtable();

	// Package visibility: users are not allowed to init this class
	ACMProvider() {
	}

	/**
	 * 
	 * @param pduType
	 *            int
	 * @return Object
	 */
	public Object getAccessControlModel(int pduType) {
		// Null until initACM has succeeded for this key.
		return ACMTable.get(getInteger(pduType));
	} // method getAccessControlModel

	/**
	 * 
	 * @param pduType
	 *            int
	 * @return String
	 */
	public String getClassName(int pduType) {
		String name = (String) providerTable.get(getInteger(pduType));
		return name;
	}

	/**
	 * @param ver
	 *            int
	 * @return Integer
	 */
	private Integer getInteger(int ver) {
		return new Integer(ver);
	}

	/**
	 * 
	 * @param pduType
	 *            int
	 * @throws SnmpException
	 * @return Object
	 */
	public Object initACM(int pduType) throws SnmpException {
		Object o = null;
		o = ACMTable.get(getInteger(pduType));
		// Each key gets at most one instance. Later lookups must use getAccessControlModel.
		if (o != null) {
			throw new SnmpException(SnmpUtils.getString("Security Model Table Object already created"));
		}
		// create one and then return it..
		try {
			String className = getClassName(pduType);
			Class newclass = Class.forName(className);
			// Needs an accessible no-arg constructor. The three checked failures become
			// SnmpException.
			o = newclass.newInstance();
			ACMTable.put(getInteger(pduType), o);
			return o;
		}
		catch (ClassNotFoundException cnf) {
			throw new SnmpException(SnmpUtils.getString("could not create the ACM ") + " " + cnf);
		}
		catch (InstantiationException cnf) {
			throw new SnmpException(SnmpUtils.getString("could not create the ACM ") + " " + cnf);
		}
		catch (IllegalAccessException cnf) {
			throw new SnmpException(SnmpUtils.getString("could not create the ACM ") + " " + cnf);
		}
	}

	/**
	 * 
	 * @param pduType
	 *            int
	 * @return boolean
	 */
	public boolean isSupportedAccessControlModel(int pduType) {

		if (providerTable.get(getInteger(pduType)) == null) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * The interface which would be used for registering the models
	 * 
	 * @param pduType
	 *            int
	 * @param ACMClassName
	 *            String
	 * @return boolean
	 */
	public boolean registerAccessControlModel(int pduType, String ACMClassName) {
		boolean status = false;
		Integer ival = getInteger(pduType);

		// First registration wins. A duplicate returns false and keeps the existing class name.
		if (providerTable.get(ival) == null) {
			providerTable.put(ival, ACMClassName);
			status = true;
		} // check if the value already exists. If so, then return a false.
		else {
			status = false;
		}

		return status;
	}

	/**
	 * 
	 * @param pduType
	 *            int
	 * @return boolean
	 */
	public boolean unRegisterAccessControlModel(int pduType) {

		String s = null;
		boolean status = true;
		Integer ival = getInteger(pduType);
		s = (String) providerTable.remove(ival);
		if (s == null) {
			status = false;
		}
		else {
			// Removing the cached instance lets a later registration under the same key be
			// initialized again.
			ACMTable.remove(ival); // also remove the object from the ACMTable
		}

		return status;
	}

} // class
// ACMProvider
