package com.talletia.ums.uep.api.pfl.log;

import java.sql.Timestamp;

/**
 * Client API for writing command logs; look it up under ROLE. Constants and result codes are those
 * of LogServerService.
 */
public interface LogClientService {
	/**
	 * ROLE is the interface's fully qualified class name, so moving or renaming the interface
	 * changes the lookup key.
	 */
	public static final String ROLE = LogClientService.class.getName();

	/**
	 * @return the id of the new record, for updateCmdLog
	 */
	public long insertCmdLog(CmdLogMessage cmdLogMessage);

	/**
	 * resourceType[i] is the type of resourceDn[i]; isSuccess is one of
	 * LogServerService.CSF_LOG_OPERATER_*.
	 */
	public long insertCmdLog(String userName, String commandCode, String descInfo, String detailInfo,
			String failReason, int isSuccess, String clientIp, String connectMode, String[] resourceType,
			String[] resourceDn, Timestamp clientTime, Timestamp startTime, Timestamp endTime, long relateId,
			int logRank, int filter, String[] reserve);

	/**
	 * Ends the record logId; a null detailInfo keeps the stored detail.
	 */
	public void updateCmdLog(long logId, String detailInfo, int isSuccess, String failReason, Timestamp endTime,
			String[] reserve);
}
