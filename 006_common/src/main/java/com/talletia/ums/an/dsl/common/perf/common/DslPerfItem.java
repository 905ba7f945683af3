/*
 * Describes one performance counter and the value read back for it: its names, OID, SNMP group,
 * optional special index and a double value. clone gives a field-for-field copy.
 */
package com.talletia.ums.an.dsl.common.perf.common;

import java.io.Serializable;

public class DslPerfItem implements Cloneable, Serializable
{
  public String perfName = "";
  public String perfOid = "";
  /**
   * Starts at RealPerfConst.INVALID_VLAUE, which is Double.MAX_VALUE, until a value is assigned.
   */
  public double perfValue = RealPerfConst.INVALID_VLAUE;
  public int snmpGroup = 1;
  public String perfMibName = "";
  public String specialIndex = null;  //特殊索引
  
  public DslPerfItem()
  {
  }
  
  public String toString() 
  {
    StringBuffer sb = new StringBuffer();
    sb.append("  perfMibName     = " + perfMibName + "\n");
    sb.append("  perfName        = " + perfName + "\n");
    sb.append("  perfOid         = " + perfOid + "\n");
    sb.append("  perfValue       = " + perfValue + "\n");
    sb.append("  snmpGroup       = " + snmpGroup + "\n");
    sb.append("  specialIndex    = " + specialIndex + "\n");
    return sb.toString();
  }
  
  /**
   * 对象的浅层拷贝
   */
  public Object clone() 
  {
    // Object.clone copies every field, and all of them are primitives or immutable strings, so the
    // copy shares nothing that can change; the catch would return null, but it cannot fire while
    // the class implements Cloneable.
    DslPerfItem oc = null;
    try
    {
      oc = (DslPerfItem)super.clone();
    } 
    catch (CloneNotSupportedException ex) 
    {
        ex.printStackTrace();
    }
    return oc;
  }
}
