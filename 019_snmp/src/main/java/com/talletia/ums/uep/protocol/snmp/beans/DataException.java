/*
 * A checked exception that carries an optional detail message and adds no state of its own.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import java.io.Serializable;

public class DataException extends Exception
  implements Serializable
{
  private static final long serialVersionUID = -658655091004683828L;

  public DataException()
  {
  }

  public DataException(String message)
  {
    super(message);
  }
}
