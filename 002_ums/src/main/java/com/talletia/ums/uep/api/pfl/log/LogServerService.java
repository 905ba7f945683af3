/*
 * Service contract for writing, updating and paging through command, system and security logs,
 * together with the shared codes those calls use. Each log kind has two ways to call it: a
 * flat-parameter form and a form that takes a message object. Insert methods return a long, update
 * methods take a long logid, and the query methods read pages selected by a condition object.
 */
package com.talletia.ums.uep.api.pfl.log;

import com.talletia.ums.uep.api.pfl.finterface.FIException;

import java.sql.Timestamp;
import java.util.HashMap;

public interface LogServerService {
	/**
	 * Holds the interface's fully qualified class name.
	 */
	public static final String ROLE = LogServerService.class.getName();

	/**
	 * Operation result codes: 0 for success, 1 for error, and -1 for an operation that has not
	 * finished.
	 */
	public static final int CSF_LOG_OPERATER_SUCCESS = 0;
	public static final int CSF_LOG_OPERATER_ERROR = 1;
	public static final int CSF_LOG_OPERATER_NOTFINISH = -1;

	/**
	 * Severity levels from EMERG at 1 to INFORM at 6, so a lower number names a more severe level.
	 */
	public static final short INFORM = 6;
	public static final short NOTICE = 5;
	public static final short WARN = 4;
	public static final short ERROR = 3;
	public static final short ALTERT = 2;
	public static final short EMERG = 1;

	/**
	 * Same values as the plain severity constants, so SYSLOG_ERROR equals ERROR (both 3).
	 */
	public final static short SYSLOG_INFORM = 6;
	public final static short SYSLOG_NOTICE = 5;
	public final static short SYSLOG_WARN = 4;
	public final static short SYSLOG_ERROR = 3;
	public final static short SYSLOG_ALTERT = 2;
	public final static short SYSLOG_EMERG = 1;
	/**
	 * 命令优先级定义
	 */
	public final static short CMDLOG_NORMAL = 4;
	/**
	 * The scale runs downward: NORMAL is 4 and VERYVERYIMPORTANT is 0, so a smaller value marks a
	 * more important command.
	 */
	public final static short CMDLOG_NOTICE = 3;
	public final static short CMDLOG_IMPORTANT = 2;
	public final static short CMDLOG_VERYIMPORTANT = 1;
	public final static short CMDLOG_VERYVERYIMPORTANT = 0;

	/**
	 * 命令分类定义
	 */
	public final static String CMDLOG_GUI = "GUI";
	public final static String CMDLOG_TELNET = "TELNET";
	public final static String CMDLOG_SSH = "SSH";
	public final static String CMDLOG_NDF = "NDF";
	public final static String CMDLOG_CORBA = "CORBA";
	public final static String CMDLOG_TL1 = "TL1";
	public final static String CMDLOG_MTOSI = "MTOSI";
	public final static String CMDLOG_WEB = "WEB";
	public final static String CMDLOG_SNMP = "SNMP";
	public final static String CMDLOG_ERT = "ERT";
	public final static String CMDLOG_EMS = "EMS";
	public final static String CMDLOG_NORTHBOUND = "NORTHBOUND";

	/**
	 * Separator for the ID|@@&&@@|content string handed to LogClientExtension. Because it contains
	 * '|', which is a regex character, splitting on it with String.split needs Pattern.quote.
	 */
	public static final String LOG_EXTEND_RESULT = "|@@&&@@|";

	/**
	 * 0 filters the log and 1 does not, the same values that SysLogCond.isFilter uses.
	 */
	public static final short LOG_DISPLAY_FILETER = 0;
	public static final short LOG_DISPLAY_NOTFILETER = 1;

	/**
	 * Relation ids: 0 marks a log with no related log, and -1 marks a root log.
	 */
	public static final int LOG_NO_RELATE_ID = 0;
	public static final int LOG_ROOT_RELATE_ID = -1;

	/**
	 * Each of the three log kinds declares three reserve slots.
	 */
	public static final int CMDLOG_RESERVE_NUM = 3;
	public static final int SYSLOG_RESERVE_NUM = 3;
	public static final int SECLOG_RESERVE_NUM = 3;

	/**
	 * Operation type codes 1 to 5, for the operType and opertype parameters of the insert methods.
	 */
	public static final int OPER_TYPE_ADD = 1;
	public static final int OPER_TYPE_DEL = 2;
	public static final int OPER_TYPE_UPT = 3;
	public static final int OPER_TYPE_QUERY = 4;
	public static final int OPER_TYPE_OTHER = 5;

	public long insertCmdLog(String command, String ip, String cmdType, String userid, String eventType,
			int cmdLevel, String cmdExecType, String cmdExecResult, String[] results, String[] params,
			Timestamp beginTime, Timestamp endTime, Timestamp cmdStartTime, long relateid, int operType, int logRank,
			String[] reserve);

	/**
	 * Same as the previous overload but with extenResult between params and beginTime; several
	 * String[] parameters sit next to each other, so a swapped argument still compiles.
	 */
	public long insertCmdLog(String command, String ip, String cmdType, String userid, String eventType,
			int cmdLevel, String cmdExecType, String cmdExecResult, String[] results, String[] params,
			String[] extenResult, Timestamp beginTime, Timestamp endTime, Timestamp cmdStartTime, long relateid,
			int operType, int logRank, String[] reserve);

	public void updateCmdLog(long logid, String oldcommand, int logRank, String cmdExecType,
			Timestamp cmdExecActionTime, String[] reserve);

	public long insertSysLog(int cmdLevel, String taskname, String logSource, String cmdType, String cmdExecType,
			Timestamp cmdStartTime, Timestamp cmdActionTime, int opertype, long relateid, String[] reserve);

	public void updateSysLog(long logid, int cmdLevel, String taskname, Timestamp cmdExecActionTime,
			String[] reserve);

	public void updateSecLog(long logid, String result, String eventType, String[] reserve);

	public long insertSecLog(String userid, String ip, String cmdType, String eventType,
			Timestamp cmdExecActionTime, String eventResult, String[] reserve);

	public long insertCmdLog(CmdLogMessage cmdLogMessage);

	public void updateCmdLog(CmdLogMessage cmdLogMessage);

	public long insertSysLog(SysLogMessage sysLogMessage);

	public void updateSysLog(SysLogMessage sysLogMessage);

	public long insertSecLog(SecLogMessage secLogMessage);

	public void updateSecLog(SecLogMessage secLogMessage);

	/**
	 * Paged queries choose the page with pageIndex and pageSize and report failures as
	 * FIException.
	 */
	public LogMessage[] queryLog(LogCond cond, int pageIndex, int pageSize) throws FIException;

	public CmdLogMessage[] queryCmdLog(CmdLogCond cond, int pageIndex, int pageSize) throws FIException;

	public SysLogMessage[] querySysLog(SysLogCond cond, int pageIndex, int pageSize) throws FIException;

	public SecLogMessage[] querySecLog(SecLogCond cond, int pageIndex, int pageSize) throws FIException;

	/**
	 * Takes a map of String page settings and returns page information as a map of Objects.
	 */
	public HashMap<String, Object> getPageinfo(LogCond cond, HashMap<String, String> pageMap) throws FIException;

}
