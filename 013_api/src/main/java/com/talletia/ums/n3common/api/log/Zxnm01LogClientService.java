/*
 * Passes a CmdLogRecord to the platform's client-side log service. insertCmdLog sends every field
 * and returns the service's log id. updateCmdLog then uses that id to rewrite only detail, result,
 * fail reason, end time and reserve.
 */
package com.talletia.ums.n3common.api.log;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.log.LogClientService;

public class Zxnm01LogClientService
{
	/**
	 * 记录命令日志
	 * 
	 * @param clr
	 * @return logId
	 */
	public static long insertCmdLog(CmdLogRecord clr)
	{
		// The 0 is only a starting value; the service's return always replaces it.
		long logId = 0;
		LogClientService logClientService = ServiceAccess.getLogClientService();

		logId = logClientService.insertCmdLog(clr.getUserName(), clr.getCommandCode(), clr.getDescInfo(), clr.getDetailInfo(), clr.getFailReason(), clr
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
		LogClientService logClientService = ServiceAccess.getLogClientService();

		// User, command, resources and the other insert-only fields are not sent, so changing them
		// after insert has no effect here.
		logClientService.updateCmdLog(logId, clr.getDetailInfo(), clr.getIsSuccess(), clr.getFailReason(), clr.getEndTime(), clr.getReserve());
	}
}
