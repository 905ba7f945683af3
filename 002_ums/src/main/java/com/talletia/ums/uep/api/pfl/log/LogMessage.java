package com.talletia.ums.uep.api.pfl.log;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.util.Date;

/**
 * Fields that command, system and security log records share; a log record travels as an EMB
 * message object.
 */
public class LogMessage implements EMessageObject {
	private static final long serialVersionUID = 2634176001457903881L;

	/**
	 * Id the log server gave the record; -1 before it is stored.
	 */
	protected long id = -1;
	protected int logRank;
	protected Date logStartDate;
	protected Date logEndDate;
	/**
	 * LogServerService.LOG_NO_RELATE_ID (0), LOG_ROOT_RELATE_ID or the id of the related root log.
	 */
	protected long relateId;
	/**
	 * One of LogServerService.OPER_TYPE_*.
	 */
	protected int operationType;
	protected String[] reserve;

	public long getId() {
		return id;
	}

	public int getLogRank() {
		return logRank;
	}

	public Date getLogStartDate() {
		return logStartDate;
	}

	public Date getLogEndDate() {
		return logEndDate;
	}

	public long getRelateId() {
		return relateId;
	}

	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public String[] getReserve() {
		// The held array itself is returned, not a copy, so changes to it change the record.
		return reserve;
	}
}
