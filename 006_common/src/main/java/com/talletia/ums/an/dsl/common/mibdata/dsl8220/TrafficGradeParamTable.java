/*
 * Holds one traffic-grade parameter row as public serializable fields with zero or empty defaults,
 * and turns it into a log-friendly string through toString, one field per line.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class TrafficGradeParamTable implements Serializable
{
  public int     zxDslamTrafficGradeParamRowStatus = 0;  //DslamRowStatus
  public int     zxDslamTrafficGradeParamIngRate   = 0;  //下行速率
  public int     zxDslamTrafficGradeParamEgRate    = 0;  //上行速率
  public String  serviceCategory                   = ""; //SUBS10,SUBS11,SUBS12
  
  public int     trafficIndex                      = 0;  //SUBS10：为区分软交换地址业务编号，对于普通以太网口用户内层Vlan作为编号
  
  public TrafficGradeParamTable()
  {
  }



  /**
   * Prints the five fields in declaration order, each on its own line with a two-space indent.
   * Names are padded so every equals sign sits in the same column; an ingress rate of 512 gives a
   * line ending in "= 512" and a newline.
   */
  public String toString()
  {
      String strResult = "";
      strResult = "  zxDslamTrafficGradeParamRowStatus  = " + zxDslamTrafficGradeParamRowStatus +     "\n";
      strResult += "  "+ "zxDslamTrafficGradeParamIngRate   " + " = " + zxDslamTrafficGradeParamIngRate +     "\n";
      strResult += "  "+ "zxDslamTrafficGradeParamEgRate    " + " = " + zxDslamTrafficGradeParamEgRate +     "\n";
      strResult += "  "+ "serviceCategory                   " + " = " + serviceCategory +     "\n";
      strResult += "  "+ "trafficIndex                      " + " = " + trafficIndex +     "\n";
      return strResult;
  }
}
