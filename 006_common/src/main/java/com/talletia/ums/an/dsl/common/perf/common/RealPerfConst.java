/*
 * Gathers constants shared by the real-time performance classes: the invalid-value sentinel, a
 * command code and a set of performance object names.
 */
package com.talletia.ums.an.dsl.common.perf.common;

public class RealPerfConst 
{
  public final static double INVALID_VLAUE = Double.MAX_VALUE;
  public final static int CMD_CODE_GET_REALPERFINFO = 3565710;
  
  public final static String PERF_OBJECT_NE = "Ne";
  public final static String PERF_OBJECT_CARD = "Card";
  public final static String PERF_OBJECT_ETHPORT = "EthPort";
  public final static String PERF_OBJECT_ADSLPORT = "ADSLPort";
  public final static String PERF_OBJECT_VDSLPORT = "VDSLPort";
  public final static String PERF_OBJECT_UPLINKPORT = "UplinkPort";
  
  public RealPerfConst() 
  {
  }

}
