/*
 * Converts between SnmpOID arrays and their string forms one element at a time, keeping order; a
 * null array, or a null element in cloneArrayOid, throws NullPointerException.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;

class CloneOid
{
  public static String[] cloneArrayOid(SnmpOID[] paramArrayOfSnmpOID)
  {
    String[] arrayOfString = new String[paramArrayOfSnmpOID.length];
    for (int i = 0; i < paramArrayOfSnmpOID.length; i++) {
      arrayOfString[i] = paramArrayOfSnmpOID[i].toString();
    }
    return arrayOfString;
  }

  public static SnmpOID[] getOidList(String[] paramArrayOfString)
  {
    SnmpOID[] arrayOfSnmpOID = new SnmpOID[paramArrayOfString.length];
    for (int i = 0; i < paramArrayOfString.length; i++) {
      arrayOfSnmpOID[i] = new SnmpOID(paramArrayOfString[i]);
    }
    return arrayOfSnmpOID;
  }
}
