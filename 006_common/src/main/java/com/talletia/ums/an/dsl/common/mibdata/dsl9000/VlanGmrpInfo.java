/*
 * Holds the result of a VLAN multicast configuration, a VLAN index and a port bitmap, which
 * toString prints one field per line.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

/**
 * 9000 VLAN组播配置的结果
 */
public class VlanGmrpInfo implements Serializable
{
  public int vlanIndex = 0;
  public BitMap oemZxGmrpAppPortlist = null;
  
  public VlanGmrpInfo()
  {
  }
  
  /**
   * VLAN组播配置的结果格式化字符串
   */
  public String toString() 
  {
    String strResult = "";
    strResult = "vlanIndex = " + vlanIndex + "\n";
    
    // An unset bitmap prints as "null" instead of being converted with toBinaryString.
    if (oemZxGmrpAppPortlist == null)
    {
      strResult += "oemZxGmrpAppPortlist = null" + "\n";
    }
    else
    {
      strResult += "oemZxGmrpAppPortlist = " + this.oemZxGmrpAppPortlist.toBinaryString() + "\n";
    }
    
    return strResult;
  }
}
