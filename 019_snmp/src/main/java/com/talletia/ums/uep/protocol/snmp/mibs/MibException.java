package com.talletia.ums.uep.protocol.snmp.mibs;

import java.io.Serializable;

/**
 * Mib layer exception class
 */

public class MibException extends Exception implements Serializable
{
	private static final long serialVersionUID = 154537797858304289L;
	
	/**
	 * With this constructor the detail message stays null.
	 */
	public MibException() {
      super();
    }
  /**
   * Constructs an <code>MibException</code> with the specified
   * detail message.
   *
   * @param detailMessage The detail message.
   */
  public MibException(String detailMessage) {
    super(detailMessage);
  }
}
