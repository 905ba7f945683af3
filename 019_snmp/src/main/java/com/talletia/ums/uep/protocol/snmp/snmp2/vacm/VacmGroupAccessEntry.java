package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents a VacmGroupAccessEntry used to define a view defined for
 * securityLevel of a particular group.
 */public class VacmGroupAccessEntry implements Serializable {
  private static final long serialVersionUID = -4217389250507882646L;

  /**
   * stores the groupName for access entry.
   */
  byte[] groupName;

  /**
   * entry for GroupAccessTable Entity contains the VacmAccessentry.
   */
  Vector accessEntryVector;

  /**
   * initializes the class to provide a default group access entry.
   *
   * @param groupName
   *            Name of the Group
   */
  VacmGroupAccessEntry(byte[] groupName) {
    // Copies the group name; a null name throws.
    this.groupName = groupName.clone();
    accessEntryVector = new Vector();
  }

  /**
   * inserts the Access Entry into the vector object.
   *
   * @param accessEntry
   *            VacmAccessEntry object
   */
  void addElement(VacmAccessEntry accessEntry) {
    // Appends without sorting; VacmGroupAccessTable decides the position before calling this.
    accessEntryVector.addElement(accessEntry);
  }

  /**
   * Retrieves the access entry vector.
   *
   * @return Returns the vector
   */
  public Vector getAccessEntries() {
    return accessEntryVector;
  }

  /**
   * Retrieves the group name.
   *
   * @return Returns the group name.
   */
  public byte[] getGroupName() {
    return groupName;
  }

  /**
   * Retrieves the key for VacmgroupAccessEntry Table.
   *
   * @return Returns the key value.
   */
  public Object getKey() {
    return getKey(groupName);
  }

  /**
   * Retrieves the group name that identifies the group to which this entry
   * pertains.
   *
   * @param groupname
   *            byte array value
   * @return returns the key Name
   */
  public static Object getKey(byte[] groupname) {
    return new String(groupname);
  }

  /**
   * Returns the first access entry that matches the given security model,
   * context name and security level.
   *
   * @param securityModel
   *            Verifies whether match found for securityModel
   * @param securityLevel
   *            the security level of the request
   * @param contextName
   *            the context name of the request
   * @return Returns the VacmAccesEntry
   */
  VacmAccessEntry getMibView(int securityModel,
      byte securityLevel, byte[] contextName) {
    boolean found = false;

    Enumeration e = accessEntryVector.elements();

    // Entries are tried in stored order and the first fit wins, so the sort order kept by the
    // table decides which views apply.
    while (e.hasMoreElements()) {
      found = false;

      VacmAccessEntry entry = (VacmAccessEntry) e.nextElement();

      // security model 0 matches any model
      if ((entry.securityModel == securityModel)
          || (entry.securityModel == 0)) {

        // An entry whose contextMatch is neither mode never matches.
        if (entry.contextMatch == VacmAccessEntry.EXACT_MATCH) {
          if ((new String(entry.contextPrefix)).equals(new String(
              contextName))) {
            found = true;
          }
        }
        else if (entry.contextMatch == VacmAccessEntry.PREFIX_MATCH) {
          if ((new String(contextName)).startsWith(new String(
              entry.contextPrefix))) {
            found = true;
          }
        }

        if (found) {
          // A stored level at or below the requested one fits: an entry of level 2 serves a
          // request of level 3 but not one of level 1.
          if (entry.securityLevel <= securityLevel) {
            return entry;
          }
        }
      }
    }

    // The caller reports null as NO_ACCESS_ENTRY.
    return null;
  }
}
