package com.talletia.ums.uep.api.pfl.log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Command log record: who ran which command from where, on which resources, and how it ended.
 */
public class CmdLogMessage extends LogMessage {
	private static final long serialVersionUID = 5863419474390412771L;

	protected String userName;
	protected String cmdCode;
	/**
	 * Command name (function class).
	 */
	protected String description;
	/**
	 * Operation code.
	 */
	protected String operateSet;
	/**
	 * Command content shown as the log detail.
	 */
	protected String para;
	/**
	 * LogServerService.CSF_LOG_OPERATER_SUCCESS, _ERROR or _NOTFINISH.
	 */
	protected int isSucceed;
	protected String failReason;
	protected String clientIp;
	/**
	 * Client type, one of LogServerService.CMDLOG_GUI, CMDLOG_TELNET ...
	 */
	protected String connectMode;
	/**
	 * OID of the resource operated on.
	 */
	protected String operatResource;
	protected String operatResourceIP;
	/**
	 * resourceType[i] is the type of resourceDn[i].
	 */
	protected String[] resourceType;
	protected String[] resourceDn;
	protected String[] resourceIp;
	/**
	 * Time the client submitted the command.
	 */
	protected Date logInitDate;
	/**
	 * LogServerService.LOG_DISPLAY_FILETER (0) or LOG_DISPLAY_NOTFILETER (1); a record written
	 * without it is not filtered.
	 */
	protected int isFilter = 1;
	protected int logType;
	protected int logAccount;
	protected String mac;

	public CmdLogMessage() {
	}

	/**
	 * A new record as the F-interface writes it, with the resources the command names.
	 */
	public CmdLogMessage(String userName, String cmdCode, String description, String para, String failReason,
			int isSucceed, String clientIp, String connectMode, String[] resourceType, String[] resourceDn,
			String[] resourceIp, Date logInitDate, Date logStartDate, Date logEndDate, long relateId, int logRank,
			int isFilter, String[] reserve) {
		// Neither id nor operateSet, operatResource or logType is set here, so id stays -1 until
		// the record is stored.
		this.userName = userName;
		this.cmdCode = cmdCode;
		this.description = description;
		this.para = para;
		this.failReason = failReason;
		this.isSucceed = isSucceed;
		this.clientIp = clientIp;
		this.connectMode = connectMode;
		this.resourceType = resourceType;
		this.resourceDn = resourceDn;
		this.resourceIp = resourceIp;
		this.logInitDate = logInitDate;
		this.logStartDate = logStartDate;
		this.logEndDate = logEndDate;
		this.relateId = relateId;
		this.logRank = logRank;
		this.isFilter = isFilter;
		this.reserve = reserve;
	}

	/**
	 * A new record as the MML server writes it, with the operation code and the OID operated on.
	 */
	public CmdLogMessage(long id, String userName, String cmdCode, String description, String operateSet,
			String para, int isSucceed, String failReason, String clientIp, String connectMode, String operatResource,
			Date logInitDate, Date logStartDate, Date logEndDate, long relateId, int logRank, int logType,
			String[] reserve) {
		// isFilter is not passed and stays 1, and the resource arrays stay null, so getResourceDn
		// gives an empty array for such a record.
		this.id = id;
		this.userName = userName;
		this.cmdCode = cmdCode;
		this.description = description;
		this.operateSet = operateSet;
		this.para = para;
		this.isSucceed = isSucceed;
		this.failReason = failReason;
		this.clientIp = clientIp;
		this.connectMode = connectMode;
		this.operatResource = operatResource;
		this.logInitDate = logInitDate;
		this.logStartDate = logStartDate;
		this.logEndDate = logEndDate;
		this.relateId = relateId;
		this.logRank = logRank;
		this.logType = logType;
		this.reserve = reserve;
	}

	/**
	 * The end of the stored record id: its result, failure reason and end time; a null para keeps
	 * the stored detail.
	 */
	public CmdLogMessage(long id, String para, int isSucceed, String failReason, Date logEndDate, String[] reserve) {
		// Only the fields an update carries are set; all others stay null or 0, and isFilter stays
		// 1.
		this.id = id;
		this.para = para;
		this.isSucceed = isSucceed;
		this.failReason = failReason;
		this.logEndDate = logEndDate;
		this.reserve = reserve;
	}

	public String getUserName() {
		return userName;
	}

	public String getCmdCode() {
		return cmdCode;
	}

	public String getDescription() {
		return description;
	}

	public String getOperateSet() {
		return operateSet;
	}

	public String getPara() {
		return para;
	}

	public int getIsSucceed() {
		return isSucceed;
	}

	/**
	 * Same value as getIsSucceed under another name.
	 */
	public int getSucess() {
		return isSucceed;
	}

	public String getFailReason() {
		return failReason;
	}

	public String getClientIp() {
		return clientIp;
	}

	public String getConnectMode() {
		return connectMode;
	}

	public String getOperatResource() {
		return operatResource;
	}

	public String getOperatResourceIP() {
		return operatResourceIP;
	}

	public void setOperatResourceIP(String operatResourceIP) {
		this.operatResourceIP = operatResourceIP;
	}

	public String[] getAllResourceType() {
		// The held array itself is returned, not a copy, so writing into it changes this record.
		return resourceType;
	}

	public String[] getAllResourceDn() {
		return resourceDn;
	}

	/**
	 * The DNs whose type is type; empty when none is.
	 */
	public String[] getResourceDn(String type) {
		List<String> dns = new ArrayList<String>();
		if (resourceType != null && resourceDn != null) {
			// Types and DNs are paired by index up to the shorter array, and extra entries in the
			// longer one are ignored. For example, types {"ne", null, "ne"} with DNs {"a", "b"}
			// give {"a"}.
			for (int i = 0; i < resourceType.length && i < resourceDn.length; i++) {
				// A null entry in resourceType never matches, and a null type argument matches no
				// entry, so it gives an empty array.
				if (resourceType[i] != null && resourceType[i].equals(type)) {
					dns.add(resourceDn[i]);
				}
			}
		}
		return dns.toArray(new String[dns.size()]);
	}

	public Date getLogInitDate() {
		return logInitDate;
	}

	public int getIsFilter() {
		return isFilter;
	}

	public int getLogType() {
		return logType;
	}

	public int getLogAccount() {
		return logAccount;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
