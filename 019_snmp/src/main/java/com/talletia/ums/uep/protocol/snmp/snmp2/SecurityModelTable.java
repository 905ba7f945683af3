package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.DatabaseOperations;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

/**
 * This class specifies the methods to be implemented by Security Model Tables.
 * All Security Model Tables must extend this class.
 */

public abstract class SecurityModelTable {

	/**
	 * Returns the SecurityModelEntry associated with this Object
	 * (SecurityModelTable) for a given key. Returns null if no such entry is
	 * found
	 */
	public abstract SecurityModelEntry getEntry(Object key);

	/**
	 * Adds a SecurityModelEntry to this Table object.
	 * 
	 * @return true if the addition is successful, else false
	 */
	public abstract boolean addEntry(SecurityModelEntry entry);

	/**
	 * Removes a SecurityModelEntry from this Table object.
	 * 
	 * @return true if the deletion is successful, else false
	 */
	public abstract boolean removeEntry(SecurityModelEntry entry);

	/**
	 * 
	 * Modifies the entry in the Information Base
	 */
	public abstract boolean modifyEntry(SecurityModelEntry entry);

	/**
	 * An enumeration over the entries held in this table.
	 */
	public abstract Enumeration getEnumeration();

	/**
	 * Neither serialize nor deSerialize declares a checked exception, so stream errors must be
	 * handled inside implementations.
	 */
	public abstract void serialize(ObjectOutputStream stream);

	public abstract void deSerialize(ObjectInputStream stream);

	/**
	 * Sets the DatabaseOperations object used for storing the entries.
	 * Does nothing by default.
	 */

	public void setDBOperations(DatabaseOperations dbOperations) {
	}

	/**
	 * Sets the flag telling whether the V3 user configuration is loaded.
	 * Does nothing by default.
	 */

	public void setV3ConfigFlag(boolean flag) {
	}

	/**
	 * Does nothing by default, like the other setters above.
	 */
	public void setV3DatabaseFlag(boolean flag) {
	}

}
