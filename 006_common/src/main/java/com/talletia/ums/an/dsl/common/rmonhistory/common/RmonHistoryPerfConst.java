/*
 * Shared constants for RMON history sampling: the command codes to start sampling, stop sampling
 * and fetch history, the two granularities in minutes, and the port-object names.
 */
package com.talletia.ums.an.dsl.common.rmonhistory.common;

public class RmonHistoryPerfConst {
	//rmon统计
	public final static int CMD_CODE_SET_RMON_STARTHISTORYSAMPLE = 3565755;      //开始RMON History统计
	public final static int CMD_CODE_SET_RMON_STOPHISTORYSAMPLE = 3565756;       //停止RMON History统计
	public final static int CMD_CODE_GET_RMON_HISTORYINFO = 3565757;       		 //获取RMON History数据

	public final static int MINUTE15 = 15;                                   //15分钟
	public final static int MINUTE5 = 5;                                       //5分钟
	
	/**
	 * The EthPort and UplinkPort strings are the same names that RealPerfConf compares without
	 * regard to case when building OIDs.
	 */
	public final static String RMON_PERF_OBJECT_ETHPORT ="EthPort"  ;
    public final static String RMON_PERF_OBJECT_UPLINKPORT ="UplinkPort"  ;
    public final static String RMON_PERF_OBJECT_AllPORT="AllPort";
    
}
