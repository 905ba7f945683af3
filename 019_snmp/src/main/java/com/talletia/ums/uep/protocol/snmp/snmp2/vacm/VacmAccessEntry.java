package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import java.io.Serializable;

/**
 * Represents a VacmAccessEntry used to enable access rights for a group with
 * specified security level, context prefix , hence allowing only these access
 * rights if security level , context prefix matches the one specified in this
 * access entry.
 *
 * @see VacmGroupTable
 * @see VacmGroupEntry
 */public class VacmAccessEntry implements Serializable {
  private static final long serialVersionUID = 608037404346658861L;

  /**
   * Indicates that the applicable context is any which has the contextPrefix as
   * its exact name.
   */
  public static final int EXACT_MATCH = 1;

  /**
   * Indicates that the applicable context is any which has contextPrefix as its
   * prefix.
   */
  public static final int PREFIX_MATCH = 2;

  /**
   * Indicates the security model used
   */
  int securityModel;

  /**
   * Indicates the security Level used
   */
  byte securityLevel;

  /**
   * This value field indicates if the contextName must exactly match the
   * contextPrefix or just match it as a prefix.
   */
  int contextMatch;

  /**
   * specified context prefix which can be used in Authorization.
   */
  byte[] contextPrefix;

  /**
   * Indicates the read view used in Authorization.
   */
  byte[] readView;

  /**
   * Indicates the write view used in Authorization.
   */
  byte[] writeView;

  /**
   * Indicates the notify view used in Authorization.
   */
  byte[] notifyView;

  /**
   * Containing entities insert this specified value having the same semantic as
   * the value with the same name has for those in the transport mapping table.
   */
  static final int OTHER = 1;

  /**
   * Containing entities insert this specified value having the same semantic as
   * the value with the same name has for those in the transport mapping table.
   */
  static final int VOLATILE = 2;

  /**
   * Containing entities insert this specified value having the same semantic as
   * the value with the same name has for those in the transport mapping table.
   */
  static final int NONVOLATILE = 3;

  /**
   * Containing entities insert this specified value having the same semantic as
   * the value with the same name has for those in the transport mapping table.
   */
  static final int PERMANENT = 4; // default

  /**
   * Containing entities insert this specified value having the same semantic as
   * the value with the same name has for those in the transport mapping table.
   */
  static final int READONLY = 5;

  /**
   * Determines the storage type associated with this value.
   */
  int storageType = PERMANENT; // default

  /**
   * Determines the status of this entry whether entry can be used or not for
   * Authorisation.
   */
  int userStatus = 1;

  /**
   * Initializes a VacmAccessEntry object .
   *
   * @param securityModel
   *            Model value for Authentication.
   * @param contextPrefix
   *            specified context prefix
   * @param securityLevel
   *            Level like Auth or Priv
   */
  public VacmAccessEntry(int securityModel, byte[] contextPrefix,
      byte securityLevel) {
    // contextMatch stays 0 here, which neither getMibView nor compareTo treat as a match mode.
    // setContextMatch must be called before the entry can match any context.
    this.securityModel = securityModel;
    this.securityLevel = securityLevel;
    // Copies the prefix; a null prefix throws.
    this.contextPrefix = new byte[contextPrefix.length];
    System.arraycopy(contextPrefix, 0, this.contextPrefix,
        0, contextPrefix.length);
  }

  /**
   * Checks whether the given entry is to be placed ahead of this entry in the
   * sorted list.
   *
   * @param obj
   *            the VacmAccessEntry compared with this one.
   * @return Returns 0 if obj is to be placed ahead of this entry, else -1.
   */
  int compareTo(VacmAccessEntry obj) {
    // Called as existing.compareTo(new); a result of 0 puts the new entry in front of this one.
    // The resulting order puts exact entries before prefix entries and longer prefixes before
    // shorter ones. Within the same kind and length, higher security levels come first. For
    // example, with an exact entry of level 1 stored, a new exact entry of level 3 goes in front
    // of it.
    if ((this.contextMatch == EXACT_MATCH)
        && (obj.contextMatch == EXACT_MATCH)) {
      if (this.securityLevel < obj.securityLevel) {
        return 0;
      }
    }
    else if ((this.contextMatch == PREFIX_MATCH)
        && (obj.contextMatch == EXACT_MATCH)) {
      return 0;
    }
    else if ((this.contextMatch == PREFIX_MATCH)
        && (obj.contextMatch == PREFIX_MATCH)) {
      if (this.contextPrefix.length < obj.contextPrefix.length) {
        return 0;
      }
      else if ((this.contextPrefix.length == obj.contextPrefix.length)
          && (this.securityLevel < obj.securityLevel)) {
        return 0;
      }
    }

    // Every other pair keeps the new entry behind this one. That includes an exact entry against a
    // prefix entry, and an entry whose contextMatch is still 0.
    return -1;
  }

  /**
   * Determines whether two VacmAccessEntry are equal or not.
   *
   * @return true if the two objects are equal else false
   */
  public boolean equals(VacmAccessEntry obj) {
    // This overloads rather than overrides Object.equals, so Vector and Hashtable lookups still
    // compare by identity. All three views must be set first, because new String of a null array
    // throws.
    if ((new String(this.contextPrefix)).equals(new String(obj.contextPrefix))
        && (this.securityModel == obj.securityModel)
        && (this.securityLevel == obj.securityLevel)
        && (this.contextMatch == obj.contextMatch)
        && (new String(this.readView)).equals(new String(obj.readView))
        && (new String(this.writeView)).equals(new String(obj.writeView))
        && (new String(this.notifyView)).equals(new String(obj.notifyView))) {
      return true;
    }

    return false;
  }

  /**
   * Retrieves the context name match system
   *
   * @return Returns the contextMatchSystem.
   */
  public int getContextMatch() {
    return contextMatch;
  }

  /**
   * Retrieves the context name
   *
   * @return Returns the contextPrefix.
   */
  public byte[] getContextPrefix() {
    return contextPrefix;
  }

  /**
   * Retrieves the notify View name
   *
   * @return Returns the notifyView Name used for authorisation.
   */
  public byte[] getNotifyView() {
    return notifyView;
  }

  /**
   * Retrieves the read view name.
   *
   * @return Returns the readView name.
   */
  public byte[] getReadView() {
    return readView;
  }

  /**
   * Retrieves the security level of the entry.
   *
   * @return Returns the securityLevel.
   */
  public byte getSecurityLevel() {
    return securityLevel;
  }

  /**
   * Retrieves the securityModel.
   *
   * @return Returns the securityModel.
   */
  public int getSecurityModel() {
    return securityModel;
  }

  /**
   * Retrieves the storage type .
   *
   * @return Returns the storageType.
   */
  public int getStorageType() {
    return storageType;
  }

  /**
   * Retrieves whether the entry is vald or not.
   *
   * @return Returns the userStatus.
   */
  public int getVacmAccessStatus() {
    return userStatus;
  }

  /**
   * Obtains the write view
   *
   * @return Returns the writeview name.
   */
  public byte[] getWriteView() {
    return writeView;
  }

  /**
   * Sets the context match type value.
   *
   * @param contextMatch
   *            The contextMatch to set.
   */
  public void setContextMatch(int contextMatch) {
    // Any value other than EXACT_MATCH or PREFIX_MATCH is stored as EXACT_MATCH.
    if (contextMatch == EXACT_MATCH) {
      this.contextMatch = EXACT_MATCH;
    }
    else if (contextMatch == PREFIX_MATCH) {
      this.contextMatch = PREFIX_MATCH;
    }
    else {
      this.contextMatch = EXACT_MATCH;
    }
  }

  /**
   * Sets the notify view name.
   *
   * @param notifyView
   *            The notifyView to set.
   */
  public void setNotifyView(byte[] notifyView) {
    // Stored as a copy. A null view throws here, so a view can only be cleared by passing an empty
    // array, which isAccessAllowed reports as NO_SUCH_VIEW.
    this.notifyView = notifyView.clone();
  }

  /**
   * Sets the read view to be used.
   *
   * @param readView
   *            The readView to set.
   */
  public void setReadView(byte[] readView) {
    this.readView = readView.clone();
  }

  /**
   * Sets the storage type.
   *
   * @param storageType
   *            The storageType to set.
   */
  public void setStorageType(int storageType) {
    // Stored as given; unlike the status, no range is enforced.
    this.storageType = storageType;
  }

  /**
   * Sets the user status. Values outside 1..6 are stored as 2.
   *
   * @param userStatus
   *            The userStatus to set.
   */
  public void setVacmAccessStatus(int userStatus) {
    if ((userStatus >= 1)
        && (userStatus <= 6)) {
      this.userStatus = userStatus;
    }
    else {
      this.userStatus = 2;
    }
  }

  /**
   * Sets the write view
   *
   * @param writeView
   *            The writeView to set.
   */
  public void setWriteView(byte[] writeView) {
    this.writeView = writeView.clone();
  }
}
