/*
 * Passes a CmdLogRecord to the platform's server-side log service. insertCmdLog writes all fields
 * and returns the log id. updateCmdLog takes that id and rewrites only detail, result, fail
 * reason, end time and reserve.
 */
package com.talletia.ums.n3common.api.log;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.log.LogServerService;

public class Zxnm01LogServerService
{
	/**
	 * 记录命令日志
	 * 
	 * @param clr
	 *            命令日志记录
	 * @return logId
	 */
	public static long insertCmdLog(CmdLogRecord clr)
	{
		// Initial value only; the service result always replaces it.
		long logId = 0;
		LogServerService logServerService = ServiceAccess.getLogServerService();

		logId = logServerService.insertCmdLog(clr.getUserName(), clr.getCommandCode(), clr.getDescInfo(), clr.getDetailInfo(), clr.getFailReason(), clr
				.getIsSuccess(), clr.getClientIp(), clr.getConnectMode(), clr.getResourceType(), clr.getResourceDn(), clr.getClientTime(), clr
				.getStartTime(), clr.getEndTime(), clr.getRelateId(), clr.getLogRank(), clr.getFilter(), clr.getReserve());

		return logId;
	}

	/**
	 * 更新命令日志
	 * 
	 * @param logId
	 * @param clr
	 */
	public static void updateCmdLog(long logId, CmdLogRecord clr)
	{
		LogServerService logServerService = ServiceAccess.getLogServerService();

		// Fields other than these five are not sent on update.
		logServerService.updateCmdLog(logId, clr.getDetailInfo(), clr.getIsSuccess(), clr.getFailReason(), clr.getEndTime(), clr.getReserve());
	}

}
