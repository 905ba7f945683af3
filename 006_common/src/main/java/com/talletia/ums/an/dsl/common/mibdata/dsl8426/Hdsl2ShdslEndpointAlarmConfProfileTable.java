/*
 * Holds one named endpoint alarm profile of seven integer thresholds. It defaults to an empty name
 * and zero thresholds, and dumps itself as an aligned multi-line string for logs.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Hdsl2ShdslEndpointAlarmConfProfileTable implements Serializable
{
  public String hdsl2ShdslEndpointAlarmConfProfileName         = "";
  public int    hdsl2ShdslEndpointThreshLoopAttenuation        = 0;
  public int    hdsl2ShdslEndpointThreshSNRMargin              = 0;
  public int    hdsl2ShdslEndpointThreshES                     = 0;
  public int    hdsl2ShdslEndpointThreshSES                    = 0;
  public int    hdsl2ShdslEndpointThreshCRCanomalies           = 0;
  public int    hdsl2ShdslEndpointThreshLOSWS                  = 0;
  public int    hdsl2ShdslEndpointThreshUAS                    = 0;

  public Hdsl2ShdslEndpointAlarmConfProfileTable()
  {
  }



  /**
   * Writes the profile name first, then the seven thresholds in declaration order, one per line
   * with a two-space indent. Names are padded so each equals sign falls in the same column. With
   * all defaults, the first line is the profile-name label followed by "= ", an empty value and a
   * newline, and each threshold line ends in "= 0".
   */
  public String toString()
  {
      String strResult = "";
      strResult = "  hdsl2ShdslEndpointAlarmConfProfileName  = " + hdsl2ShdslEndpointAlarmConfProfileName +     "\n";
      strResult += "  "+ "hdsl2ShdslEndpointThreshLoopAttenuation" + " = " + hdsl2ShdslEndpointThreshLoopAttenuation +     "\n";
      strResult += "  "+ "hdsl2ShdslEndpointThreshSNRMargin      " + " = " + hdsl2ShdslEndpointThreshSNRMargin +     "\n";
      strResult += "  "+ "hdsl2ShdslEndpointThreshES             " + " = " + hdsl2ShdslEndpointThreshES +     "\n";
      strResult += "  "+ "hdsl2ShdslEndpointThreshSES            " + " = " + hdsl2ShdslEndpointThreshSES +     "\n";
      strResult += "  "+ "hdsl2ShdslEndpointThreshCRCanomalies   " + " = " + hdsl2ShdslEndpointThreshCRCanomalies + "\n";
      strResult += "  "+ "hdsl2ShdslEndpointThreshLOSWS          " + " = " + hdsl2ShdslEndpointThreshLOSWS +     "\n";
      strResult += "  "+ "hdsl2ShdslEndpointThreshUAS            " + " = " + hdsl2ShdslEndpointThreshUAS +     "\n";
      return strResult;
  }
}
