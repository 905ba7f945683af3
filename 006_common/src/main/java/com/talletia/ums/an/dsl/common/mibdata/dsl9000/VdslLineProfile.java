/*
 * Holds one VDSL line profile as a serializable set of public fields: a profile name and fifteen
 * integer settings, all starting at an empty string or zero. Callers fill and read the fields
 * directly, since there are no accessors. toString turns the whole record into one "name = value"
 * line per field for logging.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

/**
 * VDSL mpFcProfile or mpFpProfile
 */
public class VdslLineProfile implements Serializable
{
  /**
   * Starts as an empty string, not null, so toString prints an empty value until a caller assigns
   * something else.
   */
  public String zxEdslCfgProfName = "";
  public int zxEdslLinkUpInterp = 0;
  public int zxEdslLinkDownInterp = 0;
  public int zxEdslLinkUpConste = 0;
  public int zxEdslLinkDownConste = 0;
  public int zxEdslLinkUpFreq = 0;
  public int zxEdslLinkDownFreq = 0;
  public int zxEdslLinkTrapEnable = 0;
  public int zxEdslLinkPowerBack = 0;
  public int zxEdslLinkLTMaxPSD = 0;
  public int zxEdslLinkNTMaxPSD = 0;
  public int zxEdslLinkNTMinPSD = 0;
  public int zxEdslLinkLTTransNotch = 0;
  public int zxEdslLinkNTTransNotch = 0;
  public int zxEdslLinkLTInterDepth = 0;
  public int zxEdslLinkNTInterDepth = 0;
  
  public VdslLineProfile()
  {
  }
  
   /**
    * 格式化输出
    */
    public String toString() 
    {
      String strResult = "";
      
      // Every field, the last included, ends with "\n", so several profiles printed one after
      // another still give one field per line; a field added to the class appears here only if it
      // is also added to this expression.
      strResult = "zxEdslCfgProfName = " + zxEdslCfgProfName + "\n"
            + "zxEdslLinkUpInterp = " + zxEdslLinkUpInterp + "\n"
            + "zxEdslLinkDownInterp = " + zxEdslLinkDownInterp + "\n"
            + "zxEdslLinkUpConste = " + zxEdslLinkUpConste + "\n"
            + "zxEdslLinkDownConste = " + zxEdslLinkDownConste + "\n"
            + "zxEdslLinkUpFreq = " + zxEdslLinkUpFreq + "\n"
            + "zxEdslLinkDownFreq = " + zxEdslLinkDownFreq + "\n"
            + "zxEdslLinkTrapEnable = " + zxEdslLinkTrapEnable + "\n"
            + "zxEdslLinkPowerBack = " + zxEdslLinkPowerBack + "\n"
            + "zxEdslLinkLTMaxPSD = " + zxEdslLinkLTMaxPSD + "\n"
            + "zxEdslLinkNTMaxPSD = " + zxEdslLinkNTMaxPSD + "\n"
            + "zxEdslLinkNTMinPSD = " + zxEdslLinkNTMinPSD + "\n"
            + "zxEdslLinkLTTransNotch = " + zxEdslLinkLTTransNotch + "\n"
            + "zxEdslLinkNTTransNotch = " + zxEdslLinkNTTransNotch + "\n"  
            + "zxEdslLinkLTInterDepth = " + zxEdslLinkLTInterDepth + "\n"
            + "zxEdslLinkNTInterDepth = " + zxEdslLinkNTInterDepth + "\n";
      return strResult;
    }
}
