/*
 * Holds the VLAN settings of one port, including its PVID, accepted frame types, ingress filtering
 * and GVRP status, as serializable public fields.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

/**
 * Vlan Management VlanPortTable
 */
public class VlanPortInfo implements Serializable
{
  //RFC2674
  public int portIndex = 0;
  public int pvcIndex = 0;
  public long pvid = 0;
  public int acceptableFrameTypes = 0;
  public int ingressFiltering = 0;
  public int gvrpStatus = 0;
  
  public VlanPortInfo()
  {
  }
  
  /**
   * 格式化输出
   */
  public String toString()
  {
    // pvcIndex is left out of this output, and every printed line, the last included, ends with a
    // newline.
    String strResult = "portIndex = " + portIndex + "\n"
      + "pvid = " + pvid + "\n"
      + "acceptableFrameTypes = " + acceptableFrameTypes + "\n"
      + "ingressFiltering = " + ingressFiltering + "\n"
      + "gvrpStatus = " + gvrpStatus + "\n";
    return strResult;
  }

  
}
