package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Represents a Context Table in Snmp MIB.
 */public class VacmContextTable {
  /**
   * Stores the set of contexts to which this vacm applies.
   */
  Hashtable contextTable;

  /**
   * Initializes the context table
   *
   */
  VacmContextTable() {
    contextTable = new Hashtable();
  }

  /**
   * Adds the context entry to contexttable
   *
   * @param obj
   *            VacmContextEntry Object which needs to be added into context
   *            table
   * @return returns true if the entry gets inserted else false
   */
  public boolean addEntry(VacmContextEntry obj) {
    Object key = obj.getKey();

    // An existing entry with the same key is kept and the new one is refused with false.
    if (contextTable.get(key) == null) {
      contextTable.put(key, obj);

      return true;
    }

    return false;
  }

  /**
   * Used for deserialization of the context table from a stream.
   *
   * @param in
   *            Input stream object
   */
  public void deSerialize(ObjectInputStream in) {
    try {
      // Replaces the whole table. If reading or the cast fails, the message is printed and the
      // previous table stays.
      contextTable = (Hashtable) in.readObject();
    }
    catch (Exception e) {
      System.err
          .println("Exception occured during serialization");
    }
  }

  /**
   * Returns the entry of VacmContextEntry for the respective contextName
   *
   * @param contextName
   *            Obtains the VacmContextEntry with respect to the contextName
   * @return returns VacmContextEntry
   */
  public VacmContextEntry getEntry(byte[] contextName) {
    // Returns null for an unknown name, which isAccessAllowed reports as NO_SUCH_CONTEXT.
    Object key = VacmContextEntry.getKey(contextName);
    VacmContextEntry obj = (VacmContextEntry) contextTable
        .get(key);
    return obj;
  }

  /**
   * Retrieves the enumeration of stored VacmContextEntry objects.
   *
   * @return Returns Enumeration.
   */
  public Enumeration getEnumeration() {
    return contextTable.elements();
  }

  /**
   * Removes all the entries from the contextTable.
   */
  public void removeAllEntries() {
    contextTable.clear();
  }

  /**
   * Removes particular entry from the VacmcontextTable.
   *
   * @param obj
   *            VacmContextEntry which needs to be removed from context table
   */
  public void removeEntry(VacmContextEntry obj) {
    // Removing a name that is not present does nothing.
    Object key = obj.getKey();
    contextTable.remove(key);
  }

  /**
   * Removes the entry from the contexttable.
   *
   * @param contextName
   *            the name of the context to be removed.
   */
  public void removeEntry(byte[] contextName) {
    Object key = VacmContextEntry.getKey(contextName);
    contextTable.remove(key);
  }

  /**
   * Representation of serialization of the context table.
   *
   * @param out
   *            Output stream Object
   */
  public void serialize(ObjectOutputStream out) {
    try {
      // Writes the whole Hashtable, whose entries are Serializable. A write error is only printed.
      out.writeObject(contextTable);
    }
    catch (IOException e) {
      System.err
          .println("Exception occured during serialization");
    }
  }
}
