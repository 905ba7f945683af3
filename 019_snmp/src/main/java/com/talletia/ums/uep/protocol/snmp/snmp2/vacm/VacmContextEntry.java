package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import java.io.Serializable;

/**
 * Represents the VacmContextEntry which is a locally defined naming treeview.
 * This may be used to represent a single entry or multiple entries which maybe
 * realized by the Agent.
 */public class VacmContextEntry implements Serializable {
  private static final long serialVersionUID = -6272204262455950063L;

  /**
   * Represents the contextName used by Agents
   */
  byte[] contextName;

  /**
   * Initialzes the VacmContextEntry with an initial value.
   *
   * @param contextName
   *            byte array value
   */
  public VacmContextEntry(byte[] contextName) {
    // Copies the name so the key cannot change under the table. A null name throws.
    this.contextName = new byte[contextName.length];
    System.arraycopy(contextName, 0, this.contextName,
        0, contextName.length);
  }

  /**
   * Gets the value of the contextName.
   *
   * @return Returns the contextName.
   */
  public byte[] getContextName() {
    return contextName;
  }

  /**
   * Retrieves the key for the appropriate VacmContextEntry.
   *
   * @return returns the Object
   */
  public Object getKey() {
    return getKey(contextName);
  }

  /**
   * Returns the key for the particular VacmContextEntry
   *
   * @param contextName
   *            the context name
   * @return returns the Object
   */
  public static Object getKey(byte[] contextName) {
    // The key is the name decoded with the platform default charset, so tables compare decoded
    // text rather than raw bytes.
    return new String(contextName);
  }

}
