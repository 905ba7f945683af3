/*
 * Copies attributes between an NeInfo and the separate NeBaseInfo, NeOtherInfo, SnmpInfo and
 * TelnetInfo objects, one static method per direction. Values on the NeInfo side are read and
 * written through a SnmpNodeHelper built on its SnmpNode, or through its SnmpNodeEx for standby
 * and telnet data. Every method returns false and changes nothing when either argument is null,
 * and returns true once the copy is done. The reverse methods copy fewer fields than the forward
 * ones, so a round trip does not restore every value.
 */
package com.talletia.ums.n3common.api.momng.msg;

/**
 * NeInfo和InfoIfc的子类之间的转化工具 1、实现NeInfo与几个NE级别属性Info类（NeBaseInfo，SnmpInfo，NeOtherInfo，TelnetInfo）之间的属性转化， 2、为了避免涉及到NeInfo的成员SnmpNodeEx类的属性问题。请使用方法neInfo2NeBaseInfo和neBaseInfo2NneInfo；
 * 
 * 
 */
public class NeInfoHelper {
	/**
	 * 把NeInfo的属性值保存到NeBaseInfo数据辅助类中
	 * 
	 * @param neInfo
	 *            NeInfo
	 * @param baseInfo
	 *            NeBaseInfo数据辅助类
	 * @return true 成功；false失败。
	 */
	public static boolean neInfo2NeBaseInfo(NeInfo neInfo, NeBaseInfo baseInfo) {
		// The result flag stays false unless every assignment below has run.
		boolean isRet = false;
		if (neInfo == null || baseInfo == null) {
			return isRet;
		}
		// snmpex
		SnmpNodeEx exinfo = neInfo.getSnmpNodeEx();
		if (exinfo == null) {
			exinfo = new SnmpNodeEx();
		}
		// standbyinfo
		StandByInfo sb = exinfo.getStandByInfo();
		// snmpnode
		SnmpNodeHelper nodeHelper = new SnmpNodeHelper(neInfo.getSnmpNode());
		// Each base attribute comes from the SnmpNode through the helper; the NeInfo's own fields
		// are not consulted.
		String displayName = nodeHelper.getDisplayName();
		String neType = nodeHelper.getNeType();
		String ipAddress = nodeHelper.getIpAddress();
		String netMask = nodeHelper.getNetMask();
		String neVersion = nodeHelper.getNeVersion();
		String domain = nodeHelper.getDomain();
		String managed = nodeHelper.getManaged();
		// 赋值
		baseInfo.setDisplayName(displayName);
		baseInfo.setNetMask(netMask);
		baseInfo.setIpAddress(ipAddress);
		baseInfo.setManaged(managed);
		baseInfo.setNeType(neType);
		baseInfo.setNeVersion(neVersion);
		baseInfo.setDomain(domain);
		// setStandbyInfo stores the reference it is given, so baseInfo holds the same StandByInfo
		// object the SnmpNodeEx getter returned and changes made through either side are seen by
		// both.
		baseInfo.setStandbyInfo(sb);
		// 父节点oid
		baseInfo.setParentOid(neInfo.getSnmpNode().getParentOid());
		isRet = true;
		return isRet;
	}

	/**
	 * 把NeBaseInfo的属性值保存到NeInfo中
	 * 
	 * @param baseInfo
	 *            NeBaseInfo数据辅助类
	 * @param neInfo
	 *            NeInfo
	 * @return true 成功；false失败。
	 */
	public static boolean neBaseInfo2NneInfo(NeBaseInfo baseInfo, NeInfo neInfo) {
		boolean isRet = false;
		if (neInfo == null || baseInfo == null) {
			return isRet;
		}
		// Here the NeInfo is the target: values are written into its SnmpNode through the helper.
		SnmpNodeHelper nodeHelper = new SnmpNodeHelper(neInfo.getSnmpNode());
		String displayName = baseInfo.getDisplayName();
		String neType = baseInfo.getNeType();
		String ipAddress = baseInfo.getIpAddress();
		String netMask = baseInfo.getNetMask();
		String neVersion = baseInfo.getNeVersion();
		String domain = baseInfo.getDomain();
		String managed = baseInfo.getManaged();
		// standbyinfo
		StandByInfo sb = baseInfo.getStandbyInfo();
		// A null StandByInfo on the source is replaced by a new empty one before it is stored on
		// the SnmpNodeEx.
		if (sb == null) {
			sb = new StandByInfo();
		}

		// NeInfo.getSnmpNodeEx creates and keeps a SnmpNodeEx when its field is null, so ex is the
		// object held by neInfo.
		SnmpNodeEx ex = neInfo.getSnmpNodeEx();
		if (ex == null) {
			SnmpNodeEx snmpnode = new SnmpNodeEx();
			neInfo.setSnmpNodeEx(snmpnode);
		}

		// 赋值,除了基本属性以外的全部不处理，加一个判断是否为用户修改的名称displayname
		if (nodeHelper.getDISPLAYID() == null) {
			nodeHelper.setDisplayName(displayName);
		} else if (nodeHelper.getDISPLAYID().equalsIgnoreCase("1"))
		{
			nodeHelper.setDisplayName(displayName);
		}
		// USERDEFNAME is set on every call, whatever the DISPLAYID branch decided.
		nodeHelper.setUSERDEFNAME(displayName);
		nodeHelper.setNetMask(netMask);
		nodeHelper.setIpAddress(ipAddress);
		nodeHelper.setManaged(managed);
		nodeHelper.setNeType(neType);
		nodeHelper.setNeVersion(neVersion);
		nodeHelper.setDomain(domain);
		ex.setStandByInfo(sb);
		neInfo.setSnmpNodeEx(ex);
		isRet = true;
		return isRet;
	}

	/**
	 * 把NeInfo的属性值保存到NeOtherInfo中
	 * 
	 * @param neInfo
	 *            NeInfo
	 * @param otherInfo
	 *            NeOtherInfo
	 * @return true 成功；false失败。
	 */
	public static boolean neInfo2NeOtherInfo(NeInfo neInfo, NeOtherInfo otherInfo) {
		boolean isRet = false;
		if (neInfo == null || otherInfo == null) {
			return isRet;
		}
		SnmpNodeHelper nodeHelper = new SnmpNodeHelper(neInfo.getSnmpNode());
		String sysOID = nodeHelper.getSysOID();
		String sysDescr = nodeHelper.getSysDescr();
		String sysName = nodeHelper.getSysName();
		// Non-string values become text by concatenation with an empty string, so a boolean gives
		// "true" or "false" and a number its decimal digits; neOtherInfo2NeInfo parses status and
		// the two times back, but isRouter is not copied back.
		String isRouter = "" + nodeHelper.isRouter();
		String status = "" + nodeHelper.getStatus();
		String detail = nodeHelper.getDescription();
		String statuschangetime = "" + nodeHelper.getStatusChangeTime();
		String statusupdatetime = "" + nodeHelper.getStatusUpdateTime();
		String statuspollenabled = nodeHelper.getStatusPollEnabled();
		String tester = nodeHelper.getTester();
		String loopback = nodeHelper.getLoopback();
		String issync = nodeHelper.getIssync();

		otherInfo.setSysOID(sysOID);
		otherInfo.setSysDescr(sysDescr);
		otherInfo.setSysName(sysName);
		otherInfo.setDetail(detail);
		otherInfo.setIsRouter(isRouter);
		otherInfo.setIssync(issync);
		otherInfo.setLoopback(loopback);
		otherInfo.setStatus(status);
		otherInfo.setStatuschangetime(statuschangetime);
		otherInfo.setStatuspollenabled(statuspollenabled);
		otherInfo.setStatusupdatetime(statusupdatetime);
		otherInfo.setTester(tester);
		isRet = true;
		return isRet;
	}

	/**
	 * 把NeOtherInfo的属性值保存到NeInfo中
	 * 
	 * @param neInfo
	 *            NeInfo
	 * @param otherInfo
	 *            NeOtherInfo
	 * @return true 成功；false失败。
	 */
	public static boolean neOtherInfo2NeInfo(NeOtherInfo otherInfo, NeInfo neInfo) {
		boolean isRet = false;
		if (neInfo == null || otherInfo == null) {
			return isRet;
		}
		// The reverse copy leaves isRouter on the SnmpNode unchanged because NeOtherInfo does not
		// supply it here.
		SnmpNodeHelper nodeHelper = new SnmpNodeHelper(neInfo.getSnmpNode());
		String sysOID = otherInfo.getSysOID();
		String sysDescr = otherInfo.getSysDescr();
		String sysName = otherInfo.getSysName();
		String status = otherInfo.getStatus();
		String detail = otherInfo.getDetail();
		String statuschangetime = otherInfo.getStatuschangetime();
		String statusupdatetime = otherInfo.getStatusupdatetime();
		String statuspollenabled = otherInfo.getStatuspollenabled();
		String tester = otherInfo.getTester();
		String loopback = otherInfo.getLoopback();
		String issync = otherInfo.getIssync();

		nodeHelper.setSysOID(sysOID);
		nodeHelper.setSysDescr(sysDescr);
		nodeHelper.setSysName(sysName);
		nodeHelper.setDescription(detail);
		nodeHelper.setIssync(issync);
		nodeHelper.setLoopback(loopback);
		try {
			// A status that is not a valid integer, including null since Integer.parseInt throws
			// NumberFormatException for it, is stored as 0; "3" is stored as 3, "abc" as 0.
			nodeHelper.setStatus(Integer.parseInt(status));
		} catch (NumberFormatException ex) {
			nodeHelper.setStatus(0);
		}
		try {
			// The same fallback applies to the change time: "42" gives 42L, while an empty or
			// non-numeric string gives 0L.
			nodeHelper.setStatusChangeTime(Long.parseLong(statuschangetime));
		} catch (NumberFormatException ex) {
			nodeHelper.setStatusChangeTime((long) 0);
		}
		nodeHelper.setStatusPollEnabled(statuspollenabled);
		try {
			// The update time uses the same parse-or-zero rule as the change time.
			nodeHelper.setStatusUpdateTime(Long.parseLong(statusupdatetime));
		} catch (NumberFormatException ex1) {
			nodeHelper.setStatusUpdateTime((long) 0);
		}

		nodeHelper.setTester(tester);
		isRet = true;
		return isRet;
	}

	/**
	 * 把NeInfo的属性值保存到SnmpInfo中
	 * 
	 * @param neInfo
	 *            NeInfo
	 * @param snmpInfo
	 *            SnmpInfo
	 * @return true 成功；false失败。
	 */
	public static boolean neInfo2SnmpInfo(NeInfo neInfo, SnmpInfo snmpInfo) {
		boolean isRet = false;
		if (neInfo == null || snmpInfo == null) {
			return isRet;
		}
		// SnmpInfo is filled from the helper only; the SnmpNodeEx is not used in this direction.
		SnmpNodeHelper nodeHelper = new SnmpNodeHelper(neInfo.getSnmpNode());

		// 对象键，作为SnmpInfo的名称
		String objkey = nodeHelper.getOBJKEY();

		// 查询属性
		String ip = nodeHelper.getIpAddress();
		String community = nodeHelper.getSnmpCommunity();
		String writeCommunity = nodeHelper.getSnmpWriteCommunity();
		String version = nodeHelper.getSnmpVersion();
		int port = nodeHelper.getSnmpPort();
		int timeout = nodeHelper.getTimeout();
		int retries = nodeHelper.getRetries();
		String basemib = nodeHelper.getBasemib();
		String userName = nodeHelper.getUserName();
		String contextName = nodeHelper.getContextName();
		// 获得移动现网ID
		String moi = nodeHelper.getMoi();
		// 获得SNMP-CHASSIS类型
		String snmpNodeChassisType = nodeHelper.getSnmpNodeChassisType();

		// 获得SNMP-CHASSIS管理地址
		String snmpNodeChassisAddr = nodeHelper.getSnmpNodeChassisAddr();
		snmpInfo.setBasemib(basemib);
		snmpInfo.setCommunity(community);
		snmpInfo.setContextName(contextName);
		snmpInfo.setIp(ip);
		// The SNMP object key becomes the SnmpInfo name.
		snmpInfo.setName(objkey);
		snmpInfo.setPort(port);
		snmpInfo.setRetries(retries);
		snmpInfo.setVersion(version);
		snmpInfo.setTimeout(timeout);
		snmpInfo.setUserName(userName);
		snmpInfo.setWriteCommunity(writeCommunity);

		snmpInfo.setMoi(moi);
		snmpInfo.setSnmpNodeChassisType(snmpNodeChassisType);
		snmpInfo.setSnmpNodeChassisAddr(snmpNodeChassisAddr);

		isRet = true;
		return isRet;
	}

	/**
	 * 把SnmpInfo的属性值保存到NeInfo中
	 * 
	 * @param snmpInfo
	 *            SnmpInfo
	 * @param neInfo
	 *            NeInfo
	 * @return true 成功；false失败。
	 */
	public static boolean snmpInfo2NeInfo(SnmpInfo snmpInfo, NeInfo neInfo) {
		boolean isRet = false;
		if (neInfo == null || snmpInfo == null) {
			return isRet;
		}
		// The reverse copy writes only the SNMP access settings; name, ip, moi and the two chassis
		// values in SnmpInfo are not written back to the node.
		SnmpNodeHelper nodeHelper = new SnmpNodeHelper(neInfo.getSnmpNode());

		String community = snmpInfo.getCommunity();
		String writeCommunity = snmpInfo.getWriteCommunity();
		String version = snmpInfo.getVersion();
		int port = snmpInfo.getPort();
		int timeout = snmpInfo.getTimeout();
		int retries = snmpInfo.getRetries();
		String basemib = snmpInfo.getBasemib();
		String userName = snmpInfo.getUserName();
		String contextName = snmpInfo.getContextName();

		nodeHelper.setBasemib(basemib);
		nodeHelper.setSnmpCommunity(community);
		nodeHelper.setContextName(contextName);
		nodeHelper.setSnmpPort(port);
		nodeHelper.setRetries(retries);
		nodeHelper.setSnmpVersion(version);
		nodeHelper.setTimeout(timeout);
		nodeHelper.setUserName(userName);
		nodeHelper.setSnmpWriteCommunity(writeCommunity);
		isRet = true;
		return isRet;
	}

	/**
	 * 把NeInfo的属性值保存到TelnetInfo中
	 * 
	 * @param neInfo
	 *            NeInfo
	 * @param telnetInfo
	 *            TelnetInfo
	 * @return true 成功；false失败。
	 */
	public static boolean neInfo2TelnetInfo(NeInfo neInfo, TelnetInfo telnetInfo) {
		boolean isRet = false;
		if (neInfo == null || telnetInfo == null) {
			return isRet;
		}
		// This direction only reads, so a missing SnmpNodeEx or TelnetInfo is replaced by a local
		// default object that is never attached to neInfo.
		SnmpNodeEx ex = neInfo.getSnmpNodeEx();
		if (ex == null) {
			ex = new SnmpNodeEx();
		}

		TelnetInfo tmpInfo = ex.getTelnetInfo();
		if (tmpInfo == null) {
			// When the NeInfo has no TelnetInfo, the target receives the defaults of a freshly
			// built TelnetInfo.
			tmpInfo = new TelnetInfo();
		}

		String objkey = tmpInfo.getName();
		String ip = tmpInfo.getIp();
		int port = tmpInfo.getPort();
		String userName = tmpInfo.getUserName();
		String password = tmpInfo.getPassword();
		String enPassword = tmpInfo.getEnPassword();
		String prompt = tmpInfo.getPrompt();
		String enPrompt = tmpInfo.getEnPrompt();
		String loginPrompt = tmpInfo.getLoginPrompt();
		String passwordPrompt = tmpInfo.getPasswordPrompt();

		// The SSH settings are cloned so the target does not share the SSHInfo object with the
		// source; the other values are assigned as they are.
		SSHInfo sshinfo = (SSHInfo) tmpInfo.getSshinfo().clone();

		// 设置值
		telnetInfo.setEnPassword(enPassword);
		telnetInfo.setEnPrompt(enPrompt);
		telnetInfo.setIp(ip);
		telnetInfo.setLoginPrompt(loginPrompt);
		telnetInfo.setName(objkey);
		telnetInfo.setPassword(password);
		telnetInfo.setPasswordPrompt(passwordPrompt);
		telnetInfo.setPort(port);
		telnetInfo.setPrompt(prompt);
		telnetInfo.setUserName(userName);
		telnetInfo.setSshinfo(sshinfo);//new sshinfo
		telnetInfo.setSsh(tmpInfo.isSsh());
		isRet = true;
		return isRet;
	}

	/**
	 * 把TelnetInfo的属性值保存到NeInfo中
	 * 
	 * @param telnetInfo
	 *            TelnetInfo
	 * @param neInfo
	 *            NeInfo
	 * @return true 成功；false失败。
	 */
	public static boolean telnetInfo2NeInfo(TelnetInfo telnetInfo, NeInfo neInfo) {
		boolean isRet = false;
		if (neInfo == null || telnetInfo == null) {
			return isRet;
		}

		SnmpNodeEx ex = neInfo.getSnmpNodeEx();
		if (ex == null) {
			SnmpNodeEx snmpnode = new SnmpNodeEx();
			neInfo.setSnmpNodeEx(snmpnode);
		}
		// Reading again through getSnmpNodeEx makes sure the TelnetInfo is looked up on the object
		// neInfo actually holds.
		TelnetInfo tmpInfo = neInfo.getSnmpNodeEx().getTelnetInfo();
		if (tmpInfo == null) {
			// A missing TelnetInfo is created and attached to the SnmpNodeEx, so the values set
			// below are kept on neInfo.
			tmpInfo = new TelnetInfo();
			neInfo.getSnmpNodeEx().setTelnetInfo(tmpInfo);
		}

		// Only port, credentials, prompts and the ssh flag are copied back; name, ip and the
		// SSHInfo object on the stored TelnetInfo stay as they were.
		int port = telnetInfo.getPort();
		String userName = telnetInfo.getUserName();
		String password = telnetInfo.getPassword();
		String enPassword = telnetInfo.getEnPassword();
		String prompt = telnetInfo.getPrompt();
		String enPrompt = telnetInfo.getEnPrompt();
		String loginPrompt = telnetInfo.getLoginPrompt();
		String passwordPrompt = telnetInfo.getPasswordPrompt();

		// 设置值
		tmpInfo.setEnPassword(enPassword);
		tmpInfo.setEnPrompt(enPrompt);
		tmpInfo.setLoginPrompt(loginPrompt);
		tmpInfo.setPassword(password);
		tmpInfo.setPasswordPrompt(passwordPrompt);
		tmpInfo.setPort(port);
		tmpInfo.setPrompt(prompt);
		tmpInfo.setUserName(userName);
		tmpInfo.setSsh(telnetInfo.isSsh());

		isRet = true;
		return isRet;
	}

	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private NeInfoHelper() {
		super();
	}

}// end class NeInfoHelper
