/*
 * Describes one VLAN: its index, name, pvc index, protection flag, four port bitmaps and two text
 * lists of ports added tagged or untagged. toString prints it one field per line for logs. clone
 * builds a separate copy whose bitmaps are new BitMap objects rebuilt from this object's bitmap
 * strings.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

/**
 * Vlan Management VlanTable
 */
public class VlanDetailInfo implements Serializable
{
  public int vlanIndex = 0;
  public String vlanStaticName = "";
  public int pvcIndex = 0;
  public int isProtected = 0;
  /**
   * Bitmaps start as null; toString and clone test each bitmap they use before calling into it, so
   * an unset bitmap is allowed there.
   */
  public BitMap vlanStaticEgressPorts = null;
  public BitMap vlanForbiddenEgressPorts = null;
  public BitMap vlanStaticUntaggedPorts = null;
  public BitMap vlanDeleteUntaggedPorts = null;
  public String portAddTag = "";  //Tag方式增加的端口
  public String portAddUnTag = "";  //unTag方式增加的端口
  
  public VlanDetailInfo()
  {
  }
  
  /**
   * 格式化输出
   */
  public String toString() 
  {
    String strResult = "";
    
    strResult = "vlanIndex = " + vlanIndex + "\n"
      + "vlanStaticName = " + vlanStaticName + "\n"
      + "pvcIndex = " + pvcIndex + "\n"
      + "isProtected = " + isProtected + "\n";
    
    // A null bitmap prints as "null" instead of calling toBinaryString on it.
    if (vlanStaticEgressPorts == null)
    {
      strResult += "vlanStaticEgressPorts = null" + "\n";
    }
    else
    {
      strResult += "vlanStaticEgressPorts = " + vlanStaticEgressPorts.toBinaryString() + "\n";
    }
    
    if (vlanForbiddenEgressPorts == null)
    {
      strResult += "vlanForbiddenEgressPorts = null" + "\n";
    }
    else
    {
      strResult += "vlanForbiddenEgressPorts = " + vlanForbiddenEgressPorts.toBinaryString() + "\n";
    }
    
    if (vlanStaticUntaggedPorts == null)
    {
      strResult += "vlanStaticUntaggedPorts = null" + "\n";
    }
    else
    {
      strResult += "vlanStaticUntaggedPorts = " + vlanStaticUntaggedPorts.toBinaryString() + "\n";
    }
    
    // portAddTag must not be null here, since it is trimmed. Both tag lists are printed only when
    // portAddTag holds non-blank text, so portAddUnTag never appears on its own.
    if (!portAddTag.trim().equalsIgnoreCase(""))
    {
      strResult += portAddTag + "\n";
      strResult += portAddUnTag + "\n";
    }
    
    return strResult;
  }
  
  /**
   * 对象的深拷贝
   */
      public Object clone() 
      {
            // Builds the copy field by field instead of calling super.clone, so the class need not
            // implement Cloneable; vlanStaticName must not be null, since new String(null) throws
            // NullPointerException.
            VlanDetailInfo rtnVlanDetail = new VlanDetailInfo();
            rtnVlanDetail.vlanIndex = vlanIndex;
            rtnVlanDetail.vlanStaticName = new String(vlanStaticName);
            rtnVlanDetail.pvcIndex = pvcIndex;
            rtnVlanDetail.isProtected = isProtected;
            
            if (vlanStaticEgressPorts == null) 
            {
                  rtnVlanDetail.vlanStaticEgressPorts = null;
            } 
            else 
            {
                  // Rebuilding from getBitMapString gives the copy its own BitMap instance instead
                  // of sharing this one.
                  rtnVlanDetail.vlanStaticEgressPorts = new BitMap(vlanStaticEgressPorts.getBitMapString());
            }
            
            if (vlanForbiddenEgressPorts == null) 
            {
                  rtnVlanDetail.vlanForbiddenEgressPorts = null;
            } 
            else 
            {
                  rtnVlanDetail.vlanForbiddenEgressPorts = new BitMap(vlanForbiddenEgressPorts.getBitMapString());
            }
            
            if (vlanStaticUntaggedPorts == null) 
            {
                  rtnVlanDetail.vlanStaticUntaggedPorts = null;
            } 
            else {
                  rtnVlanDetail.vlanStaticUntaggedPorts = new BitMap(vlanStaticUntaggedPorts.getBitMapString());
            }
            
            return rtnVlanDetail;
      }
}
