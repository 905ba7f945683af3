/*
 * Holds the settings and state for one target being polled, taking them from a TaskConfig or a
 * PollConfig. Some values sit in ordinary fields: the oid, moc, IP address, callback objects,
 * SNMPv3 properties and flags. Most numeric and SNMP string settings are packed into the byte
 * array bfs. Those are read and written only through the static PollableObjByteUtils accessors,
 * which the getters and setters here forward to. Each constructor calls initAttr before anything
 * else and then overwrites defaults from its arguments. Equality and hashing depend on the oid
 * alone.
 */
package com.talletia.ums.api.uca.poll.ppu.entity;

import com.talletia.ums.api.uca.discover.ppu.entity.SnmpV3Prop;
import com.talletia.ums.api.uca.poll.ppu.extension.PollObjectGetter;
import com.talletia.ums.api.uca.poll.ppu.extension.PollObjectSetter;
import com.talletia.ums.api.uca.poll.ppu.extension.UserAlarmer;
import com.talletia.ums.api.uca.poll.ppu.extension.UserTest;

public class PollableObject {

	/**
	 * Status codes stored as oldStatus and newStatus in the packed bytes; oldStatus comes in
	 * through the constructors or setOldStatus.
	 */
	public final static int STATUS_CONNECTED = 0;
	public final static int STATUS_DISCONNECTED = 1;
	public final static int STATUS_UNKNOWN = 2;

	/**
	 * SNMP version codes; V3 is 3 rather than 2, so code must compare against these constants and
	 * not treat them as a consecutive range.
	 */
	public final static int SNMPVERSION_V1 = 0;
	public final static int SNMPVERSION_V2C = 1;

	public final static int SNMPVERSION_V3 = 3;

	/**
	 * Values for callType; a new object starts as CALLTYPE_INTERNAL and only setCallType changes
	 * it.
	 */
	public final static int CALLTYPE_INTERNAL = 0;
	public final static int CALLTYPE_EXTERNAL = 1;

	// Mo的oid,主机为taskid,PG为TG MO的oid
	private String oid = null;
	/**
	 * Stays null unless setNewOid is called; getNewOid reports null as "".
	 */
	private String newOid = null;

	/**
	 * The error text is a plain field, not part of the packed bytes, and no constructor sets it.
	 */
	public void setErrorMsg(String strMsg) {
		strErrorMsg = strMsg;
	}

	public String getErrorMsg() {
		return strErrorMsg;
	}

	public String getPoriority() {
		return strPoriority;
	}

	public void setPoriority(String strPoriority) {
		this.strPoriority = strPoriority;
	}

	public void setNumAlarmThread(int numAlarmThread) {
		iNumAlarmThread = numAlarmThread;
	}

	public int getNumAlarmThread() {
		return iNumAlarmThread;
	}

	/**
	 * Returns the packed array itself, so changes made through the returned reference alter this
	 * object's packed attributes.
	 */
	public byte[] getBfs() {
		return bfs;
	}

	/**
	 * Replaces every packed attribute at once; afterwards each byte-backed getter reads from the
	 * supplied array.
	 */
	public void setBfs(byte[] bfs) {
		this.bfs = bfs;
	}

	// 对象所属的Mo/Pg/根mo的名称
	private String moc = null;

	// 发生改变的ChildMoc,仅当Pg/根Mo采集有改变时才有
	private String newMoc = null;
	
	// PG/根MO的IP地址
	private String ipAddress = null;

	/**
	 * The four callback fields are copied from the PollConfig (directly or via TaskConfig) at
	 * construction and may be null if the config holds none.
	 */
	private UserAlarmer userAlarmer = null;

	private UserTest userTest = null;

	private PollObjectGetter userMoGetter = null;

	private PollObjectSetter userMoSetter = null;

	private int callType = CALLTYPE_INTERNAL;

	/**
	 * Reached under two pairs of names, getV3props/setV3props and getSnmpV3Props/setSnmpV3Props;
	 * both pairs use this one field.
	 */
	private SnmpV3Prop[] v3props = null;

	/**
	 * No constructor sets this or icmpReTryAvailable, so both start false until their setters are
	 * called.
	 */
	private boolean isSnmpNode = false;

	private boolean icmpRetryForSNMP = false;
	private boolean icmpReTryAvailable = false;

	// 由PollableObjByteUtils读写的打包属性
	private byte[] bfs = null;

	private int iNumAlarmThread = 0;

	private String strPoriority = null;

	private String strErrorMsg = null;

	/**
	 * Gives the packed bytes their defaults: port and version -1, polling enabled (1). It must run
	 * before the other packed setters, because each constructor then overwrites these defaults.
	 * The two constructors without SNMP arguments therefore leave port and version at -1.
	 */
	private void initAttr() {
		PollableObjByteUtils.setSnmpPort(this, -1);
		PollableObjByteUtils.setSnmpVersion(this, -1);
		PollableObjByteUtils.setPollEnable(this, 1);
	}

	/**
	 * 构造指定oid的轮询对象
	 * 
	 * @param oid
	 *            轮询对象的oid
	 * @param managedBy
	 * @param ipAddress
	 * @param oldStatus
	 * @param taskConfig
	 */
	public PollableObject(String oid, String managedBy, String ipAddress,
			int oldStatus, TaskConfig taskConfig) {
		// Runs first so the later packed setters overwrite its defaults rather than the reverse.
		initAttr();
		this.oid = oid;
		String[] mocs = taskConfig.getMocs();
		// A moc is recorded only when the config lists exactly one; with zero or several, moc
		// stays null and getMoc returns "". A null mocs array would throw here.
		if (mocs.length == 1)
			moc = mocs[0];
		PollableObjByteUtils.setManagedBy(this, managedBy);
		this.ipAddress = ipAddress;
		PollableObjByteUtils.setOldStatus(this, oldStatus);
		// Only the TaskConfig constructors copy interval, timeout, threshold, retries and
		// priority; the PollConfig constructors leave these untouched.
		PollableObjByteUtils.setInterval(this, taskConfig.getInterval());
		PollableObjByteUtils.setTimeout(this, taskConfig.getTimeout());
		PollableObjByteUtils.setThreshold(this, taskConfig.getThreshold());
		PollableObjByteUtils.setRetries(this, taskConfig.getRetries());
		// Callbacks and poll type come from the PollConfig held inside the TaskConfig.
		userAlarmer = taskConfig.getPollConfig().getUserAlarmer();
		userMoGetter = taskConfig.getPollConfig().getUserMoGetter();
		userMoSetter = taskConfig.getPollConfig().getUserMoSetter();
		userTest = taskConfig.getPollConfig().getUserTest();
		PollableObjByteUtils.setPollType(this, taskConfig.getPollConfig()
				.getPollType());
		// Like the other three constructors, this fills icmpRetryForSNMP from the config's
		// isIcmpRetryForSNMP.
		icmpRetryForSNMP = taskConfig.getPollConfig().isIcmpRetryForSNMP();
		strPoriority = taskConfig.getPoriority();
	}

	/**
	 * Same as the TaskConfig form minus the interval, timeout, threshold, retries and priority
	 * values, which keep whatever the packed bytes hold after initAttr.
	 */
	public PollableObject(String oid, String managedBy, String ipAddress,
			int oldStatus, PollConfig pollConfig) {
		initAttr();
		this.oid = oid;
		String[] mocs = pollConfig.getMocs();
		if (mocs.length == 1)
			moc = mocs[0];
		PollableObjByteUtils.setManagedBy(this, managedBy);
		this.ipAddress = ipAddress;
		PollableObjByteUtils.setOldStatus(this, oldStatus);
		userAlarmer = pollConfig.getUserAlarmer();
		userMoGetter = pollConfig.getUserMoGetter();
		userMoSetter = pollConfig.getUserMoSetter();
		userTest = pollConfig.getUserTest();
		PollableObjByteUtils.setPollType(this, pollConfig.getPollType());
		icmpRetryForSNMP = pollConfig.isIcmpRetryForSNMP();
	}

	/**
	 * 构造一个SNMP协议的轮询Obj(SNMP不能构造一个通用Obj)
	 * 
	 * @param oid
	 * @param managedBy
	 * @param ipAddress
	 * @param chassisAddr
	 * @param oldStatus
	 * @param snmpPort
	 * @param snmpVersion
	 * @param community
	 * @param pollConfig
	 */
	public PollableObject(String oid, String managedBy, String ipAddress,
			String chassisAddr, int oldStatus, int snmpPort, int snmpVersion,
			String community, PollConfig pollConfig) {
		// SNMP form: after initAttr it overwrites the -1 port and version with the given values
		// and also stores the chassis address and community.
		initAttr();
		this.oid = oid;
		PollableObjByteUtils.setManagedBy(this, managedBy);
		this.ipAddress = ipAddress;
		PollableObjByteUtils.setChassisAddress(this, chassisAddr);
		PollableObjByteUtils.setOldStatus(this, oldStatus);
		PollableObjByteUtils.setSnmpPort(this, snmpPort);
		PollableObjByteUtils.setSnmpVersion(this, snmpVersion);
		PollableObjByteUtils.setCommunity(this, community);
		// Unlike the non-SNMP constructors, the moc is resolved after the packed SNMP fields are
		// written; the outcome is the same single-entry rule.
		String[] mocs = pollConfig.getMocs();
		if (mocs.length == 1)
			moc = mocs[0];
		userAlarmer = pollConfig.getUserAlarmer();
		userMoGetter = pollConfig.getUserMoGetter();
		userMoSetter = pollConfig.getUserMoSetter();
		userTest = pollConfig.getUserTest();
		PollableObjByteUtils.setPollType(this, pollConfig.getPollType());
		icmpRetryForSNMP = pollConfig.isIcmpRetryForSNMP();
	}

	/**
	 * Combines the SNMP fields of the previous constructor with the interval, timeout, threshold,
	 * retries and priority that only a TaskConfig supplies.
	 */
	public PollableObject(String oid, String managedBy, String ipAddress,
			String chassisAddr, int oldStatus, int snmpPort, int snmpVersion,
			String community, TaskConfig taskConfig) {
		initAttr();
		this.oid = oid;
		PollableObjByteUtils.setManagedBy(this, managedBy);
		this.ipAddress = ipAddress;
		PollableObjByteUtils.setChassisAddress(this, chassisAddr);
		PollableObjByteUtils.setOldStatus(this, oldStatus);
		PollableObjByteUtils.setSnmpPort(this, snmpPort);
		PollableObjByteUtils.setSnmpVersion(this, snmpVersion);
		PollableObjByteUtils.setCommunity(this, community);
		String[] mocs = taskConfig.getMocs();
		if (mocs.length == 1)
			moc = mocs[0];
		PollableObjByteUtils.setInterval(this, taskConfig.getInterval());
		PollableObjByteUtils.setTimeout(this, taskConfig.getTimeout());
		PollableObjByteUtils.setThreshold(this, taskConfig.getThreshold());
		PollableObjByteUtils.setRetries(this, taskConfig.getRetries());
		userAlarmer = taskConfig.getPollConfig().getUserAlarmer();
		userMoGetter = taskConfig.getPollConfig().getUserMoGetter();
		userMoSetter = taskConfig.getPollConfig().getUserMoSetter();
		userTest = taskConfig.getPollConfig().getUserTest();
		PollableObjByteUtils.setPollType(this, taskConfig.getPollConfig()
				.getPollType());
		icmpRetryForSNMP = taskConfig.getPollConfig().isIcmpRetryForSNMP();
		strPoriority = taskConfig.getPoriority();
	}

	/**
	 * Changing the oid changes hashCode and equals, so an object already in a hash-based
	 * collection will no longer be found there under its new oid.
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setNewOid(String newOid) {
		this.newOid = newOid;
	}

	public void setMoc(String moc) {
		this.moc = moc;
	}

	public void setNewMoc(String newMoc) {
		this.newMoc = newMoc;
	}

	/**
	 * Null is reported as "", so callers cannot tell an unset moc from an empty one; getNewMoc,
	 * getIpAddress, getOid and getNewOid follow the same rule.
	 */
	public String getMoc() {
		if (moc == null)
			return "";
		else
			return moc;
	}

	public String getNewMoc() {
		if (newMoc == null)
			return "";
		else
			return newMoc;
	}

	/**
	 * Byte-backed getters return whatever PollableObjByteUtils yields; unlike the plain-field
	 * getters here, they do not map null to "".
	 */
	public String getManagedBy() {
		return PollableObjByteUtils.getManagedBy(this);
	}

	public void setManagedBy(String managedBy) {
		PollableObjByteUtils.setManagedBy(this, managedBy);
	}

	public String getCommunity() {
		return PollableObjByteUtils.getCommunity(this);
	}

	/**
	 * getCtxName and getContextName, and their setters, read and write the same packed value.
	 */
	public String getCtxName() {
		return PollableObjByteUtils.getCtxName(this);
	}

	public void setCtxName(String ctxName) {
		PollableObjByteUtils.setCtxName(this, ctxName);
	}

	public SnmpV3Prop[] getV3props() {
		return v3props;
	}

	public void setV3props(SnmpV3Prop[] v3props) {
		this.v3props = v3props;
	}

	/**
	 * 设置当前轮询对象的IP地址
	 * 
	 * @param ipAddress
	 *            轮询对象的ip地址
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * 设置当前轮询对象的背板ip地址，如果轮询对象是SNMP协议Mo，
	 * !!!!!!!注意如果备份IP地址与IP地址相同，需要设置为null
	 * 
	 * @param chassisAddress
	 */
	public void setChassisAddress(String chassisAddress) {
		PollableObjByteUtils.setChassisAddress(this, chassisAddress);
	}

	public void setSnmpPort(int snmpPort) {
		PollableObjByteUtils.setSnmpPort(this, snmpPort);
	}

	public void setSnmpVersion(int snmpVersion) {
		PollableObjByteUtils.setSnmpVersion(this, snmpVersion);
	}

	public void setCommunity(String community) {
		PollableObjByteUtils.setCommunity(this, community);
	}

	public void setOldStatus(int oldStatus) {
		PollableObjByteUtils.setOldStatus(this, oldStatus);
	}

	public String getIpAddress() {
		if (ipAddress == null)
			return "";
		else
			return ipAddress;
	}

	public String getOid() {
		if (oid == null)
			return "";
		else
			return oid;
	}

	public String getNewOid() {
		if (newOid == null)
			return "";
		else
			return newOid;
	}

	public int getSnmpPort() {
		return PollableObjByteUtils.getSnmpPort(this);
	}

	public int getSnmpVersion() {
		return PollableObjByteUtils.getSnmpVersion(this);
	}

	public int getOldStatus() {
		return PollableObjByteUtils.getOldStatus(this);
	}

	/**
	 * Starts at 1 from initAttr; only setPollEnable changes it afterwards.
	 */
	public int getPollEnable() {
		return PollableObjByteUtils.getPollEnable(this);
	}

	public int getInterval() {
		return PollableObjByteUtils.getInterval(this);
	}

	public void setInterval(int interval) {
		PollableObjByteUtils.setInterval(this, interval);
	}

	/**
	 * Set at construction from the PollConfig's poll type in every constructor.
	 */
	public int getPollType() {
		return PollableObjByteUtils.getPollType(this);
	}

	public void setPollType(int pollType) {
		PollableObjByteUtils.setPollType(this, pollType);
	}

	public int getRetries() {
		return PollableObjByteUtils.getRetries(this);
	}

	public void setRetries(int retries) {
		PollableObjByteUtils.setRetries(this, retries);
	}

	public int getThreshold() {
		return PollableObjByteUtils.getThreshold(this);
	}

	public void setThreshold(int threshold) {
		PollableObjByteUtils.setThreshold(this, threshold);
	}

	public int getTimeout() {
		return PollableObjByteUtils.getTimeout(this);
	}

	public void setTimeout(int timeout) {
		PollableObjByteUtils.setTimeout(this, timeout);
	}

	public UserAlarmer getUserAlarmer() {
		return userAlarmer;
	}

	public void setUserAlarmer(UserAlarmer userAlarmer) {
		this.userAlarmer = userAlarmer;
	}

	public UserTest getUserTest() {
		return userTest;
	}

	public void setUserTest(UserTest userTest) {
		this.userTest = userTest;
	}

	public void setPollEnable(int pollEnable) {
		PollableObjByteUtils.setPollEnable(this, pollEnable);
	}

	/**
	 * newStatus is written only by setNewStatus; no constructor sets it.
	 */
	public int getNewStatus() {
		return PollableObjByteUtils.getNewStatus(this);
	}

	public void setNewStatus(int newStatus) {
		PollableObjByteUtils.setNewStatus(this, newStatus);
	}

	public PollObjectGetter getUserMoGetter() {
		return userMoGetter;
	}

	public void setUserMoGetter(PollObjectGetter userMoGetter) {
		this.userMoGetter = userMoGetter;
	}

	public void setUserMoSetter(PollObjectSetter userMoSetter) {
		this.userMoSetter = userMoSetter;
	}

	public PollObjectSetter getUserMoSetter() {
		return this.userMoSetter;
	}

	public String getChassisAddress() {
		return PollableObjByteUtils.getChassisAddress(this);
	}

	public String getChassisType() {
		return PollableObjByteUtils.getChassisType(this);
	}

	public void setChassisType(String chassisType) {
		PollableObjByteUtils.setChassisType(this, chassisType);
	}

	/**
	 * Defaults to CALLTYPE_INTERNAL; nothing in this class checks the value against the two
	 * constants.
	 */
	public int getCallType() {
		return callType;
	}

	public void setCallType(int callType) {
		this.callType = callType;
	}

	public void setUserName(String userName) {
		PollableObjByteUtils.setUserName(this, userName);
	}

	public String getUserName() {
		return PollableObjByteUtils.getUserName(this);
	}

	public void setContextName(String ctxName) {
		PollableObjByteUtils.setCtxName(this, ctxName);
	}

	public String getContextName() {
		return PollableObjByteUtils.getCtxName(this);
	}

	public void setSnmpV3Props(SnmpV3Prop[] props) {
		v3props = props;
	}

	public SnmpV3Prop[] getSnmpV3Props() {
		return v3props;
	}

	public boolean isSnmpNode() {
		return this.isSnmpNode;
	}

	public void setSnmpNode(boolean isSnmpNode) {
		this.isSnmpNode = isSnmpNode;
	}

	public boolean isIcmpRetryForSNMP() {
		return icmpRetryForSNMP;
	}

	public void setIcmpRetryForSNMP(boolean icmpRetryForSNMP) {
		this.icmpRetryForSNMP = icmpRetryForSNMP;
	}

	public boolean isIcmpReTryAvailable() {
		return icmpReTryAvailable;
	}

	public void setIcmpReTryAvailable(boolean icmpReTryAvailable) {
		this.icmpReTryAvailable = icmpReTryAvailable;
	}

	/**
	 * The old and new sysOid, sysName and sysDesc pairs all live in the packed bytes and are set
	 * only through their setters.
	 */
	public String getOldSysOid() {
		return PollableObjByteUtils.getOldSysOid(this);
	}

	public void setOldSysOid(String oldSysOid) {
		PollableObjByteUtils.setOldSysOid(this, oldSysOid);
	}

	public String getNewSysOid() {
		return PollableObjByteUtils.getNewSysOid(this);
	}

	public void setNewSysOid(String newSysOid) {
		PollableObjByteUtils.setNewSysOid(this, newSysOid);
	}

	public String getOldSysName() {
		return PollableObjByteUtils.getOldSysName(this);
	}

	public void setOldSysName(String oldSysName) {
		PollableObjByteUtils.setOldSysName(this, oldSysName);
	}

	public String getNewSysName() {
		return PollableObjByteUtils.getNewSysName(this);
	}

	public void setNewSysName(String newSysName) {
		PollableObjByteUtils.setNewSysName(this, newSysName);
	}

	public String getOldSysDesc() {
		return PollableObjByteUtils.getOldSysDesc(this);
	}

	public void setOldSysDesc(String oldSysDesc) {
		PollableObjByteUtils.setOldSysDesc(this, oldSysDesc);
	}

	public String getNewSysDesc() {
		return PollableObjByteUtils.getNewSysDesc(this);
	}

	public void setNewSysDesc(String newSysDesc) {
		PollableObjByteUtils.setNewSysDesc(this, newSysDesc);
	}

	/**
	 * Uses only the oid, matching equals: a null oid hashes to 31*1+0 = 31, and a non-null oid
	 * hashes to 31 + oid.hashCode().
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((oid == null) ? 0 : oid.hashCode());
		return result;
	}

	/**
	 * Two objects with the same oid are equal even if IP, moc or packed attributes differ;
	 * instanceof also lets subclass instances compare equal.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof PollableObject))
			return false;
		PollableObject other = (PollableObject) obj;
		// Null-safe comparison: two null oids count as equal, and a null oid never equals a
		// non-null one.
		if (oid == null) {
			if (other.oid != null)
				return false;
		} else if (!oid.equals(other.oid))
			return false;
		return true;
	}

}
