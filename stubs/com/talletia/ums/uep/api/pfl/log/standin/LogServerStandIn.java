/*
 * Stand-in for the platform's log server (the LogServerService of the host's PFL, not in the tree),
 * used by 013_api (Zxnm01LogServerService: the TL1 handlers log each command, CommonUtil), 009_mml
 * (MMLLogUtil, MmlSocketClient, AsynTimeoutControl, CommonTimerTask: the timed tasks' results,
 * ImplShowPeriodicTaskApp: their last run), 012_common (ImplAsyncMessageListener) and 014_uep
 * (FServerBrokerBean, DispatchByEMB). Command and system logs are kept in this JVM under increasing
 * ids (from 1), are updated by id and system logs are queried, newest first, by rank, task name,
 * source and reserve id (the first reserve value), command logs newest first by reserve id; each
 * record written is also logged. Clients (the log viewer stand-in) reach it through the server's
 * naming. Security logs and the other queries are not available.
 */
package com.talletia.ums.uep.api.pfl.log.standin;

import com.talletia.ums.uep.api.pfl.log.CmdLogCond;
import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;
import com.talletia.ums.uep.api.pfl.log.LogCond;
import com.talletia.ums.uep.api.pfl.log.LogMessage;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.uep.api.pfl.log.SecLogCond;
import com.talletia.ums.uep.api.pfl.log.SecLogMessage;
import com.talletia.ums.uep.api.pfl.log.SysLogCond;
import com.talletia.ums.uep.api.pfl.log.SysLogMessage;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class LogServerStandIn implements LogServerService {

	private static final Logger logger = Logger.getLogger(LogServerStandIn.class);

	private long lastId;

	private final TreeMap<Long, CmdLog> cmdLogs = new TreeMap<Long, CmdLog>();

	private final TreeMap<Long, SysLog> sysLogs = new TreeMap<Long, SysLog>();

	/** A command log as stored, under its id. */
	private static class CmdLog extends CmdLogMessage {
		private static final long serialVersionUID = 1L;

		CmdLog(long id, CmdLogMessage m) {
			super(m.getUserName(), m.getCmdCode(), m.getDescription(), m.getPara(), m.getFailReason(),
					m.getIsSucceed(), m.getClientIp(), m.getConnectMode(), m.getAllResourceType(),
					m.getAllResourceDn(), null, m.getLogInitDate(), m.getLogStartDate(), m.getLogEndDate(),
					m.getRelateId(), m.getLogRank(), m.getIsFilter(), m.getReserve());
			this.id = id;
			this.operateSet = m.getOperateSet();
			this.operatResource = m.getOperatResource();
			this.logType = m.getLogType();
			this.operationType = m.getOperationType();
		}

		void update(CmdLogMessage m) {
			para = m.getPara() == null ? para : m.getPara();
			isSucceed = m.getIsSucceed();
			failReason = m.getFailReason();
			logEndDate = m.getLogEndDate();
			reserve = m.getReserve() == null ? reserve : m.getReserve();
		}
	}

	/** A system log as stored, under its id. */
	private static class SysLog extends SysLogMessage {
		private static final long serialVersionUID = 1L;

		SysLog(long id, SysLogMessage m) {
			super(m.getLogRank(), m.getLogSource(), m.getTaskName(), m.getDetail(), m.getHostName(),
					m.getLogStartDate(), m.getLogEndDate(), m.getOperationType(), m.getRelateId(), m.getReserve());
			this.id = id;
		}
	}

	public long insertCmdLog(String command, String ip, String cmdType, String userid, String eventType,
			int cmdLevel, String cmdExecType, String cmdExecResult, String[] results, String[] params,
			Timestamp beginTime, Timestamp endTime, Timestamp cmdStartTime, long relateid, int operType, int logRank,
			String[] reserve) {
		return insertCmdLog(command, ip, cmdType, userid, eventType, cmdLevel, cmdExecType, cmdExecResult, results,
				params, null, beginTime, endTime, cmdStartTime, relateid, operType, logRank, reserve);
	}

	public long insertCmdLog(String command, String ip, String cmdType, String userid, String eventType,
			int cmdLevel, String cmdExecType, String cmdExecResult, String[] results, String[] params,
			String[] extenResult, Timestamp beginTime, Timestamp endTime, Timestamp cmdStartTime, long relateid,
			int operType, int logRank, String[] reserve) {
		return insertCmdLog(new CmdLogMessage(command, ip, cmdType, userid, eventType, cmdLevel, cmdExecType,
				cmdExecResult, results, params, extenResult, beginTime, endTime, cmdStartTime, relateid, operType,
				logRank, reserve));
	}

	public void updateCmdLog(long logid, String oldcommand, int logRank, String cmdExecType,
			Timestamp cmdExecActionTime, String[] reserve) {
		updateCmdLog(new CmdLogMessage(logid, oldcommand, logRank, cmdExecType, cmdExecActionTime, reserve));
	}

	public synchronized long insertCmdLog(CmdLogMessage cmdLogMessage) {
		CmdLog log = new CmdLog(++lastId, cmdLogMessage);
		cmdLogs.put(log.getId(), log);
		logger.info("command log " + log.getId() + ": " + log.getUserName() + " " + log.getClientIp() + " "
				+ log.getConnectMode() + " " + log.getCmdCode() + " " + log.getPara() + " result " + log.getIsSucceed());
		return log.getId();
	}

	public synchronized void updateCmdLog(CmdLogMessage cmdLogMessage) {
		CmdLog log = cmdLogs.get(cmdLogMessage.getId());
		if (log == null) {
			throw new IllegalArgumentException("No command log " + cmdLogMessage.getId());
		}
		log.update(cmdLogMessage);
		logger.info("command log " + log.getId() + " result " + log.getIsSucceed() + " " + log.getFailReason());
	}

	public long insertSysLog(int cmdLevel, String taskname, String logSource, String cmdType, String cmdExecType,
			Timestamp cmdStartTime, Timestamp cmdActionTime, int opertype, long relateid, String[] reserve) {
		return insertSysLog(new SysLogMessage(cmdLevel, taskname, logSource, cmdType, cmdExecType, cmdStartTime,
				cmdActionTime, opertype, relateid, reserve));
	}

	public synchronized long insertSysLog(SysLogMessage sysLogMessage) {
		SysLog log = new SysLog(++lastId, sysLogMessage);
		sysLogs.put(log.getId(), log);
		logger.info("system log " + log.getId() + ": " + log.getLogSource() + " " + log.getTaskName() + " rank "
				+ log.getLogRank() + ": " + log.getDetail());
		return log.getId();
	}

	public synchronized SysLogMessage[] querySysLog(SysLogCond cond, int pageIndex, int pageSize) {
		List<SysLogMessage> found = new ArrayList<SysLogMessage>();
		for (SysLog log : sysLogs.descendingMap().values()) {
			if ((cond.getLogRank() == null || Arrays.stream(cond.getLogRank()).anyMatch(r -> r == log.getLogRank()))
					&& (cond.getTaskName() == null || Arrays.asList(cond.getTaskName()).contains(log.getTaskName()))
					&& (cond.getLogSource() == null || Arrays.asList(cond.getLogSource()).contains(log.getLogSource()))
					&& hasReserveId(cond, log)) {
				found.add(log);
			}
		}
		return page(found, pageIndex, pageSize).toArray(new SysLogMessage[0]);
	}

	/** Whether the log's first reserve value is the condition's reserve id, if it names one. */
	private static boolean hasReserveId(LogCond cond, LogMessage log) {
		return cond.getReserveId() == null || log.getReserve() != null && log.getReserve().length > 0
				&& cond.getReserveId().equals(log.getReserve()[0]);
	}

	/** The page pageIndex (from 1) of pageSize logs. */
	private static <T> List<T> page(List<T> found, int pageIndex, int pageSize) {
		int from = Math.min((pageIndex - 1) * pageSize, found.size());
		return found.subList(from, Math.min(from + pageSize, found.size()));
	}

	public void updateSysLog(long logid, int cmdLevel, String taskname, Timestamp cmdExecActionTime,
			String[] reserve) {
		throw new UnsupportedOperationException("updateSysLog is not available");
	}

	public void updateSysLog(SysLogMessage sysLogMessage) {
		throw new UnsupportedOperationException("updateSysLog is not available");
	}

	public long insertSecLog(String userid, String ip, String cmdType, String eventType, Timestamp cmdExecActionTime,
			String eventResult, String[] reserve) {
		throw new UnsupportedOperationException("insertSecLog is not available");
	}

	public void updateSecLog(long logid, String result, String eventType, String[] reserve) {
		throw new UnsupportedOperationException("updateSecLog is not available");
	}

	public long insertSecLog(SecLogMessage secLogMessage) {
		throw new UnsupportedOperationException("insertSecLog is not available");
	}

	public void updateSecLog(SecLogMessage secLogMessage) {
		throw new UnsupportedOperationException("updateSecLog is not available");
	}

	public LogMessage[] queryLog(LogCond cond, int pageIndex, int pageSize) {
		throw new UnsupportedOperationException("queryLog is not available");
	}

	public synchronized CmdLogMessage[] queryCmdLog(CmdLogCond cond, int pageIndex, int pageSize) {
		List<CmdLogMessage> found = new ArrayList<CmdLogMessage>();
		for (CmdLog log : cmdLogs.descendingMap().values()) {
			if (hasReserveId(cond, log)) {
				found.add(log);
			}
		}
		return page(found, pageIndex, pageSize).toArray(new CmdLogMessage[0]);
	}

	public SecLogMessage[] querySecLog(SecLogCond cond, int pageIndex, int pageSize) {
		throw new UnsupportedOperationException("querySecLog is not available");
	}

	public HashMap<String, Object> getPageinfo(LogCond cond, HashMap<String, String> pageMap) {
		throw new UnsupportedOperationException("getPageinfo is not available");
	}
}
