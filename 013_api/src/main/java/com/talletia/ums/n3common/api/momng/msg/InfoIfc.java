package com.talletia.ums.n3common.api.momng.msg;

import java.io.Serializable;

/**
 * 所有Info类的接口。所有Info类都要实现该接口。
 * 通过此接口前处理模块就可以确定它所需要的处理。
 *
 */
public interface InfoIfc extends Serializable {
	/**
	 * NeInfo类型
	 */
	public static final String NEINFO = "NeInfo";

	/**
	 * NeBaseInfo类型
	 */
	public static final String BASEINFO = "BaseInfo";

	/**
	 * SnmpInfo类型
	 */
	public static final String SNMPINFO = "SnmpInfo";

	/**
	 * TelnetInfo类型
	 */
	public static final String TELNETINFO = "telnetInfo";

	/**
	 * Type tag for VPN info. Unlike TELNETINFO, it starts with an upper-case letter, so compare
	 * these strings exactly as written.
	 */
	public static final String VPNINFO = "VpnInfo";

	/**
	 * Type tag for the other NE-level attributes. It sits alongside the NeInfo, BaseInfo, SnmpInfo
	 * and telnetInfo tags.
	 */
	public static final String OTHERINFO = "OtherInfo";

	/**
	 * 返回Info的具体类型。
	 * 
	 * @return String。
	 */
	public String getInfoType();

	/**
	 * 设置Info的具体类型。
	 * 
	 * @param atype
	 *            -- the name of the Info type。
	 */
	public void setInfoType(String atype);
}
