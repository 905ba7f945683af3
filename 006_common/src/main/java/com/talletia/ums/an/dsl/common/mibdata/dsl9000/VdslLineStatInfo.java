/*
 * Holds the status of one VDSL line as serializable public fields that callers read directly;
 * toString reports the line as rack, shelf, slot and port instead of the raw index.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

/**
 * VDSL oemVdslCfgTable or oemArchIface
 */
public class VdslLineStatInfo implements Serializable
{
  public int oemVdslCfgIndex = 0; //端口号
  public int oemArchIfaceEnable = 0;
  public int oemVdslStatLnkStat = 0;
  public int oemArchIfaceLink = 0;
  public int oemVdslLinkTrapEnable = 0;
  public int oemVdslStatSNR = 0; //SNR
  public int oemVdslStatMSE = 0; //MSE
  public int oemVdslStatCRSE = 0;
  public int oemVdslStatTPower = 0;
  public int oemVdslStatLnkFail = 0;
  
  public VdslLineStatInfo()
  {
  }
  
   /**
    * Representative character string
    */
    public String toString() {
      // Rack and shelf are fixed at 1, and the 1-based oemVdslCfgIndex is split at 48 ports per
      // slot: index 50 gives slot (49/48)+1 = 2 and port (49%48)+1 = 2, index 48 gives slot 1 port
      // 48, and the default 0 gives slot 1 port 0 because Java integer division and remainder
      // truncate toward zero.
      return new StringBuffer()
      .append("[")
      .append("rack = 1, ")
      .append("shelf = 1, ")
      .append("slot = ").append((this.oemVdslCfgIndex - 1) / 48 + 1).append(", ")
      .append("port = ").append((this.oemVdslCfgIndex - 1) % 48 + 1).append(", ")
      .append("oemArchIfaceEnable=").append(this.oemArchIfaceEnable).append(", ")
      .append("oemVdslStatLnkStat=").append(this.oemVdslStatLnkStat).append(", ")
      .append("oemVdslLinkTrapEnable=").append(this.oemVdslLinkTrapEnable).append(", ")
      .append("oemVdslStatSNR=").append(this.oemVdslStatSNR).append(", ")
      .append("oemVdslStatMSE=").append(this.oemVdslStatMSE).append(", ")
      .append("oemVdslStatCRSE=").append(this.oemVdslStatCRSE).append(", ")
      .append("oemVdslStatTPower=").append(this.oemVdslStatTPower).append(", ")
      .append("oemVdslStatLnkFail=").append(this.oemVdslStatLnkFail).append(", ")
      .append("oemArchIfaceLink=").append(this.oemArchIfaceLink)
      .append("]")
      .toString();
    }
}
