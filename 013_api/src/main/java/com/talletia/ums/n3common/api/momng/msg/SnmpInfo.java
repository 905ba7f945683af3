/*
 * Holds SNMP access settings for a device: address, read and write communities, port, timeout,
 * retries, MIB name, SNMPv3 user and context, plus optional moi and chassis fields. The version is
 * kept twice, as text in version and as a number in snmpVersion. The constructors and setVersion
 * call setSnmpVerion so that the number follows the text. setSnmpVersion writes only the number
 * and leaves the text unchanged.
 */
package com.talletia.ums.n3common.api.momng.msg;

public class SnmpInfo implements InfoIfc {
	/**
	 * Standard SNMP agent port, used as the default for port.
	 */
	public final static int PORT = 161;

	private static final long serialVersionUID = -6424940196261027626L;

	private String infoType = "SnmpInfo";
	
	private String objkey = "";
	
	private String ip = "";

	private String community = "public";

	private String writeCommunity = "private";

	/**
	 * The default "v2c" agrees with the default snmpVersion of 1. This is why the no-argument
	 * constructor, which calls nothing, still has both forms matching.
	 */
	private String version = "v2c";

	private int port = PORT;

	private int timeout = 10;

	private int retries = 1;

	private String basemib = "RFC1213";

	private String userName = "";

	private String contextName = "";

	private int snmpVersion = 1;

	/**
	 * These three start null and change only through their own setters. No constructor touches
	 * them.
	 */
	private String moi = null;

	private String snmpNodeChassisAddr = null;

	private String snmpNodeChassisType = null;

	/**
	 * objkey and ip both take the name. setSnmpVerion runs last so the numeric version matches the
	 * final text.
	 */
	public SnmpInfo(String name) {
		this.objkey = name;
		this.ip = name;
		setSnmpVerion();
	}

	public SnmpInfo(String name, String community, int port, String SnmpVersion) {
		this.objkey = name;
		this.ip = name;
		this.community = community;
		this.port = port;
		this.version = SnmpVersion;
		setSnmpVerion();
	}

	public SnmpInfo(String name, String community, String write, int port,
			String SnmpVersion) {
		this.objkey = name;
		this.ip = name;
		this.community = community;
		this.writeCommunity = write;
		this.port = port;
		this.version = SnmpVersion;
		setSnmpVerion();
	}

	public SnmpInfo() {
	}

	/**
	 * For objkey "ne1" with the default community the result is "ResDeviceSnmp:ne1 public".
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("ResDeviceSnmp:");
		buff.append(this.objkey);
		buff.append(" ");
		buff.append(this.community);
		return buff.toString();
	}

	/**
	 * super.clone already copies all fields, including moi and the chassis fields not listed
	 * below, so the assignments only repeat that shallow copy. On a caught exception the trace is
	 * printed and null is returned.
	 */
	public synchronized Object clone() {
		SnmpInfo snmp = null;
		try {
			snmp = (SnmpInfo) super.clone();

			snmp.objkey = this.objkey;
			snmp.ip = this.ip;
			snmp.community = this.community;
			snmp.writeCommunity = this.writeCommunity;
			snmp.version = this.version;
			snmp.port = this.port;
			snmp.timeout = this.timeout;
			snmp.retries = this.retries;
			snmp.basemib = this.basemib;
			snmp.userName = this.userName;
			snmp.contextName = this.contextName;
			snmp.snmpVersion = this.snmpVersion;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return snmp;
	}

	public String getBasemib() {
		return basemib;
	}

	public void setBasemib(String basemib) {
		this.basemib = basemib;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getContextName() {
		return contextName;
	}

	public void setContextName(String contextName) {
		this.contextName = contextName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getName() {
        return this.objkey;
	}

	public void setName(String name) {
        this.objkey = name;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public int getSnmpVersion() {
		return snmpVersion;
	}

	/**
	 * Sets the number without touching version, so getVersion and getSnmpVersion can disagree
	 * until setVersion is called again.
	 */
	public void setSnmpVersion(int snmpVersion) {
		this.snmpVersion = snmpVersion;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
		setSnmpVerion();
	}

	public String getWriteCommunity() {
		return writeCommunity;
	}

	public void setWriteCommunity(String writeCommunity) {
		this.writeCommunity = writeCommunity;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String type) {
		this.infoType = type;
	}

	public String getMoi() {
		return moi;
	}

	public void setMoi(String moi) {
		this.moi = moi;
	}

	public String getSnmpNodeChassisType() {
		return snmpNodeChassisType;
	}

	public void setSnmpNodeChassisType(String snmpNodeChassisType) {
		this.snmpNodeChassisType = snmpNodeChassisType;
	}

	public String getSnmpNodeChassisAddr() {
		return snmpNodeChassisAddr;
	}

	public void setSnmpNodeChassisAddr(String snmpNodeChassisAddr) {
		this.snmpNodeChassisAddr = snmpNodeChassisAddr;
	}

	/**
	 * 根据版本号自动设置
	 *
	 */
	private void setSnmpVerion() {
		if (this.version == null)
			this.version = "v2c";
		if (version.indexOf("1") != -1)
			this.snmpVersion = 0;
		else if (version.indexOf("2") != -1)
			this.snmpVersion = 1;
		else if (version.indexOf("3") != -1)
			this.snmpVersion = 3;
		else
			this.snmpVersion = 1;
	}
}
