/*
 * Holds shared monitoring constants: two mailbox name strings and integer codes, most in one
 * consecutive block from 10008500 up, for disk, memory, CPU, database, network, port and system
 * information.
 */
package com.talletia.ums.api.common.monitor.conts;

public class MonitorConts {

	//返回后台执行情况的邮箱名
	public static final String MONITOR_EMF_EMB_MAILBOX = "EMB_DELETE_FILES_MAILBOX";
	
	public static final String UCA_MONITOR_MAILBOX = "UCA_MONITOR_MAILBOX";

	/**
	 * This code sits apart from the 100085xx block used below.
	 */
	public static int EMB_DEL_FILES = 10008000;
	public static int EMB_HD_INFO = 10008500;
	public static int EMB_RAM_INFO = 10008501;
	public static int EMB_CPU_INFO = 10008502;
	public static int EMB_DATABASE_USE_INFO = 10008503;
	public static int EMB_NETWORK_INFO = 10008504;
	public static int EMB_PORT_INFO = 10008505;
	public static int EMB_PRE_CPU = 10008506;
	public static int EMB_PRE_RAM = 10008507;
	public static int EMB_PRE_HD = 10008508;
	public static int EMB_NETNUMEN_AT_DISK = 10008509;
	public static int EMB_OS_NAME = 10008510;
	public static int EMB_NETWORK_DATA = 10008511;
	public static int EMB_SYSTEM_INFO = 10008512;
	public static int EMB_SINGLE_CPU_MAX_AND_HD_MAX = 10008513;
	/**
	 * Codes 10008515 to 10008524 are unused here.
	 */
	public static int EMB_CLOCKSYN_INFO = 10008514;
	
	
	/** 修改数据库文件大小 */
	public static int EMB_MODIFY_DBSPACE = 10008525;

}
