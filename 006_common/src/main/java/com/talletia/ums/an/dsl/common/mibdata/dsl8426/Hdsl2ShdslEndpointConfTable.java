/*
 * Holds one endpoint configuration row: a CPN circuit, an inventory index, a side, a wire pair, a
 * string index and an alarm profile name. Numbers default to zero and strings to empty, and
 * toString renders the row for logs.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class Hdsl2ShdslEndpointConfTable implements Serializable
{
    
  /**
   * Starts null. toString still works with a null circuit, because string concatenation writes a
   * null reference as "null".
   */
  public CPN    circuit                            = null;  
  public int    hdsl2ShdslInvIndex                 = 0;
  public int    hdsl2ShdslEndpointSide             = 0;
  public int    hdsl2ShdslEndpointWirePair         = 0;
  public String str4Index                          = "";
  public String hdsl2ShdslEndpointAlarmConfProfile = "";

  public Hdsl2ShdslEndpointConfTable()
  {
  }



  /**
   * Prints one line per field in declaration order, with names padded to a common width. The
   * circuit line uses CPN's own string form, or "null" when no circuit is set.
   */
  public String toString()
  {
      String strResult = "";
      strResult = "  circuit                            = " + circuit +     "\n";
      strResult += "  "+ "hdsl2ShdslInvIndex                " + " = " + hdsl2ShdslInvIndex +     "\n";
      strResult += "  "+ "hdsl2ShdslEndpointSide            " + " = " + hdsl2ShdslEndpointSide +     "\n";
      strResult += "  "+ "hdsl2ShdslEndpointWirePair        " + " = " + hdsl2ShdslEndpointWirePair +     "\n";
      strResult += "  "+ "str4Index                         " + " = " + str4Index +     "\n";
      strResult += "  "+ "hdsl2ShdslEndpointAlarmConfProfile" + " = " + hdsl2ShdslEndpointAlarmConfProfile +     "\n";
      return strResult;
  }

}
