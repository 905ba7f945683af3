package com.talletia.ums.n3common.api.momng.msg;

/**
 * 用于描述多IP和单IP的定义。<br>
 * 对于采用TID方式连接的设备来说才存在多IP的概念IPINUSE, PRIMARYIPINUSE, STANDBYIPINUSE <br>
 * 对于采用SNMP方式连接的设备来说才存在审性能的概念PSINUSE, PSEQUAL <br>
 */
public class MoConstant {

	// 表示单IP，不涉及多IP和审性能的操作
	/**
	 * 表示当前使用的IP地址，不考虑主备IP和审性能的操作
	 */
	public static final int NOTUSE = -1;

	// 表示单IP
	/**
	 * 表示当前使用的IP地址
	 */
	public static final int IPINUSE = 0;

	// 表示多IP，主IP
	/**
	 * 表示当前使用的是设备主IP
	 */
	public static final int PRIMARYIPINUSE = 1;

	//表示多IP，备用IP
	/**
	 * 表示当前使用的是设备备用IP
	 */
	public static final int STANDBYIPINUSE = 2;

	// 表示审性能DB同步，当前使用的IP为审性能DB中的IP
	/**
	 * 表示当前使用的IP为审计性能DB中IP
	 */
	public static final int PSINUSE = 3;

	// 表示审性能DB同步，当前使用的IP为设备上主用的IP
	/**
	 * 表示当前使用的IP为设备上主用IP
	 */
	public static final int PSEQUAL = 4;

}
