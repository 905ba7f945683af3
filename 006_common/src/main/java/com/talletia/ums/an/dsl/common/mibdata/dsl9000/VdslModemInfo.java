/*
 * Holds the speed, duplex, link and negotiation settings of one VDSL modem port as serializable
 * public fields, and toString gives a short summary of them.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

/**
 * VDSL portModemAnnexTable -> objectportModem: oem oemPortModemAnnexConfig
 */
public class VdslModemInfo implements Serializable
{
  public int portIndex = 0;
  public int ntSpeed = 0;
  public int ntDuplex = 0;
  public int ltSpeed = 0;
  public int ltDuplex = 0;
  public int linkStatus = 0;
  public int physicNegoDone = 0;
  public int negoForce = 0;
  public int nego100Full = 0;
  public int nego100Half = 0;
  public int nego10Full = 0;
  public int nego10Half = 0;
  public int forceSpeed = 0;
  public int forceDuplex = 0;
  
  public VdslModemInfo()
  {
  }
  
   /**
    * 格式化输出
    */
    public String toString() 
    {
      String strResult = "";
      
      strResult = "rack = 1, shelf = 1, slot = " + ((this.portIndex - 1) / 48 + 1) + ", port = " + ((this.portIndex - 1) % 48 + 1) + "\n"
            + "ntSpeed = " + ntSpeed + "\n"
            + "ntDuplex = " + ntDuplex + "\n"
            + "ltSpeed = " + ltSpeed + "\n"
            + "ltDuplex = " + ltDuplex + "\n"
            + "linkStatus = " + linkStatus + "\n"
            + "physicNegoDone = " + physicNegoDone + "\n";
      return strResult;
    }
}
