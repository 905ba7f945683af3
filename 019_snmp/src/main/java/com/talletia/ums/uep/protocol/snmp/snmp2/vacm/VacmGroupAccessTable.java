package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * VacmGroup Access Table used to provide a row entity with vacmGroupName ,
 * vacmAccessContextPrefix, vacmAccessSecurityModel , vacmAccessSecurityLevel
 * and other entities.
 *
 * @see VacmGroupTable
 */public class VacmGroupAccessTable {
  /**
   * Represents the VacmGroup Access Table.
   */
  Hashtable groupAccessTable;

  /**
   * Initializes the Vacm Group Access Table.
   */
  VacmGroupAccessTable() {
    groupAccessTable = new Hashtable();
  }

  /**
   * Appends an instance of VacmAccessEntry to the VacmGroupAccessTable.
   *
   * @param accessEntry
   *            an instance of VacmAccessEntry.
   * @param name
   *            the group name.
   * @return true if entry added into the access Table else false.
   */
  public boolean addEntry(VacmAccessEntry accessEntry, byte[] name) {
    // retrieving group access entry from table
    VacmGroupAccessEntry groupAccessEntry = getEntry(name);

    // if no entry exists
    if (groupAccessEntry == null) {
      // The first entry of a new group needs no sorting.
      groupAccessEntry = new VacmGroupAccessEntry(name);
      groupAccessEntry.addElement(accessEntry);

      Object key = VacmGroupAccessEntry.getKey(name);
      groupAccessTable.put(key, groupAccessEntry);
    }
    else {
      // Only a duplicate is refused, and then the result is false.
      if (!addToSortedList(groupAccessEntry, accessEntry)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Inserts the access entry at its sorted position, unless an equal entry is
   * already present.
   */
  private boolean addToSortedList(VacmGroupAccessEntry groupAccessEntry,
      VacmAccessEntry obj) {
    // Keeps higher security models first. Within one model, the order is the one given by
    // VacmAccessEntry.compareTo.
    Enumeration en = groupAccessEntry.accessEntryVector.elements();

    while (en.hasMoreElements()) {
      VacmAccessEntry temp = (VacmAccessEntry) en.nextElement();

      // Duplicates are judged by prefix, model, level, match mode and all three views.
      if (temp.equals(obj)) {
        return false;
      }

      if (temp.securityModel == obj.securityModel) {
        if (temp.compareTo(obj) == 0) {
          int index = groupAccessEntry.accessEntryVector
              .indexOf(temp);
          groupAccessEntry.accessEntryVector.insertElementAt(obj,
              index);

          return true;
        }

        // Same model, but obj belongs behind temp, so scanning goes on.
        continue;
      }
      else if (temp.securityModel < obj.securityModel) {

        // temp has a lower model, so obj goes in front of it and of every later, lower-model
        // entry.
        int index = groupAccessEntry.accessEntryVector.indexOf(temp);
        groupAccessEntry.accessEntryVector.insertElementAt(obj,
            index);

        return true;
      }
    }

    // No entry was found to go in front of, so obj is appended last.
    groupAccessEntry.addElement(obj);

    return true;
  }

  /**
   * Reads the VacmGroupAccess Table Information from a stream.
   *
   * @param in
   *            Input Stream object
   */
  public void deSerialize(ObjectInputStream in) {
    try {
      // Replaces the whole table. On failure the error is printed and the previous table stays.
      groupAccessTable = (Hashtable) in.readObject();
    }
    catch (Exception e) {
      System.err
          .println("Exception occured during serialization" + e.toString());
    }
  }

  /**
   * Retrieves an VacmGroupAccess Entry with the respective group name.
   *
   * @param groupName
   *            the group Name.
   * @return the VacmGroupAccessEntry, or null if none exists
   */
  public VacmGroupAccessEntry getEntry(byte[] groupName) {
    Object key = VacmGroupAccessEntry.getKey(groupName);

    VacmGroupAccessEntry obj = ((VacmGroupAccessEntry) groupAccessTable
        .get(key));

    return obj;
  }

  /**
   * Retrieves the enumeration of stored VacmGroupAccessEntry objects.
   *
   * @return Returns the Enumeration objects
   */
  public Enumeration getEnumeration() {
    // Never returns null, even if the table field is null.
    if (groupAccessTable == null) {
      groupAccessTable = new Hashtable();
    }

    return groupAccessTable.elements();
  }

  /**
   * removes all the entries from the Group Access Table.
   */
  public void removeAllEntries() {
    groupAccessTable.clear();
  }

  /**
   * Removes the VacmAccessEntry from the VacmGroupAccessTable for the
   * respective Group name.
   *
   * @param accessEntry
   *            the entry to be removed.
   * @param name
   *            the group name.
   */
  public void removeEntry(VacmAccessEntry accessEntry, byte[] name) {
    VacmGroupAccessEntry groupAccessEntry = getEntry(name);
    // An unknown group name removes nothing.
    if (groupAccessEntry == null) {
      return;
    }
    Enumeration en = groupAccessEntry.accessEntryVector.elements();

    while (en.hasMoreElements()) {
      VacmAccessEntry obj = (VacmAccessEntry) en.nextElement();

      if (!accessEntry.equals(obj)) {
        continue;
      }

      // Only the first equal entry is removed, then the scan stops because the vector has just
      // changed under the enumeration.
      groupAccessEntry.accessEntryVector.removeElement(obj);

      // An empty group is dropped, so later lookups return null and access checks report
      // NO_ACCESS_ENTRY.
      if (groupAccessEntry.accessEntryVector.size() == 0) {
        groupAccessTable.remove(groupAccessEntry.getKey());
      }

      break;
    }
  }

  /**
   * Serialises the VacmGroupAccessTable to a stream.
   *
   * @param out
   *            output stream object
   */
  public void serialize(ObjectOutputStream out) {
    try {
      out.writeObject(groupAccessTable);
    }
    catch (IOException e) {
      System.err
          .println("Exception occured during serialization" + e.toString());
    }
  }
}
