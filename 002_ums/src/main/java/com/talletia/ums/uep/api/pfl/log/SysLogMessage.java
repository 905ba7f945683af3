/*
 * Holds one system log record that its constructor fills and getters read back; nothing here sets
 * id, so a new record keeps LogMessage's -1.
 */
package com.talletia.ums.uep.api.pfl.log;

import java.util.Date;

/**
 * System log record: a task run by some source, with its detail, host and time span.
 */
public class SysLogMessage extends LogMessage {
	private static final long serialVersionUID = -1935861709148224717L;

	private String logSource;
	private String taskName;
	private String detail;
	private String hostName;

	/**
	 * Sets every field except id, and keeps the reserve array itself rather than a copy of it.
	 */
	public SysLogMessage(int logRank, String logSource, String taskName, String detail, String hostName,
			Date logStartDate, Date logEndDate, int operationType, long relateId, String[] reserve) {
		this.logRank = logRank;
		this.logSource = logSource;
		this.taskName = taskName;
		this.detail = detail;
		this.hostName = hostName;
		this.logStartDate = logStartDate;
		this.logEndDate = logEndDate;
		this.operationType = operationType;
		this.relateId = relateId;
		this.reserve = reserve;
	}

	public String getLogSource() {
		return logSource;
	}

	public String getTaskName() {
		return taskName;
	}

	public String getDetail() {
		return detail;
	}

	public String getHostName() {
		return hostName;
	}
}
