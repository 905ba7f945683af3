/*
 * Holds one operation-log entry: who ran which command, from where, with what result, on which
 * resources and when. Constructors form a chain in which each longer one calls the next shorter
 * one and then sets its extra field. The base constructor stamps the start and end times, and the
 * FIMessage constructor fills in the user, IP, command code and client time.
 * Zxnm01LogClientService and Zxnm01LogServerService read the finished record only through its
 * getters, and they send all fields on insert but only the result fields on update.
 */
package com.talletia.ums.n3common.api.log;

import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FServerService;
import com.talletia.ums.uep.api.pfl.finterface.SessionInfo;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * 操作日志的实体类
 */

public class CmdLogRecord
{
	// 操作日志记录成功的状态常量
	public final int CSF_LOG_OPERATER_SUCCESS = 0;

	// 操作日志记录失败的状态常量
	public final int CSF_LOG_OPERATER_ERROR = 1;

	// 操作日志记录不完整的状态常量，在操作日志刚刚记入数据库时标识，上报完成后日志状态需要更新
	public final int CSF_LOG_OPERATER_NOTFINISH = -1;

	// 操作日志连接类型
	public final String CMDLOG_GUI = "GUI";

	/**
	 * The CMDLOG_* strings are the values for connectMode; a new record starts as CMDLOG_GUI.
	 */
	public final String CMDLOG_TELNET = "TELNET";

	public final String CMDLOG_NDF = "NDF";

	public final String CMDLOG_CORBA = "CORBA";

	public final String CMDLOG_WEB = "WEB";

	// 操作日志查看类型
	public final int CMDLOG_NORMAL = 4;

	/**
	 * Rank values run from 1 for CMDLOG_VERYIMPORTANT to 4 for CMDLOG_NORMAL; logRank defaults to
	 * CMDLOG_NORMAL.
	 */
	public final int CMDLOG_NOTICE = 3;

	public final int CMDLOG_IMPORTANT = 2;

	public final int CMDLOG_VERYIMPORTANT = 1;

	// 日志信息对于客户端是否显示
	public final int LOG_DISPLAY_FILETER = 0;

	/**
	 * Values for filter: 0 is LOG_DISPLAY_FILETER and 1 is LOG_DISPLAY_NOTFILETER, which is the
	 * default.
	 */
	public final int LOG_DISPLAY_NOTFILETER = 1;

	// 执行操作用户名
	private String userName = "";

	// 协议操作码
	private String commandCode = "";

	// 操作描述
	private String descInfo = "";

	// 操作详细信息
	private String detailInfo = "";

	// 失败原因
	private String failReason = "";

	// 执行结果
	private int isSuccess = 0;

	// 操作客户端IP地址
	private String clientIp = "";

	// 操作连接方式
	private String connectMode = CMDLOG_GUI;

	// 资源类型
	private String resourceType[] = null;

	// 资源DN
	private String resourceDn[] = null;

	// 用户下令时间
	private Timestamp clientTime = null;

	// 网管开始处理命令时间
	private Timestamp startTime = null;

	// 网管结束处理命令时间
	private Timestamp endTime = null;

	// 执行关联Id
	private int relateId = 0;

	// 操作日志级别
	private int logRank = CMDLOG_NORMAL;

	// 日志信息是否显示在日志客户端
	private int filter = LOG_DISPLAY_NOTFILETER;

	// 预留字段
	private String reserve[] = null;

	/**
	 * 为了处理方便，时间先设定成当前时间。
	 */
	public CmdLogRecord()
	{
		// 取当前系统时间
		Calendar rightNow = Calendar.getInstance();
		// Both stamps come from the same Calendar reading, so start and end are equal until a
		// constructor or setter replaces endTime.
		startTime = new Timestamp(rightNow.getTimeInMillis());
		endTime = new Timestamp(rightNow.getTimeInMillis());
	}

	/**
	 * 构造函数使用FIMessage, 操作人和操作IP需要从会话信息中取
	 * 
	 * @param fmsg
	 */
	public CmdLogRecord(FIMessage fmsg)
	{
		// Runs the base constructor first so that startTime and endTime are never null, whichever
		// branch follows.
		this();
		// 非调试则获取用户信息
		if (!TestDebug.isDebug()) {
			// 得到该条命令的操作用户信息
			short sessionId = (fmsg).getSessionID();

			// 得到FServerService服务模块引用
			FServerService fss = com.talletia.ums.uep.api.ServiceAccess.getFServerService();

			// 根据调用命令(fmsg)中的会话ID得到会话信息引用
			SessionInfo sessionInfo = fss.getSessionInfo(sessionId);

			// 得到用户对象名
			if (sessionInfo != null) {
				// The session supplies the operator's name and the textual form of its IP address;
				// the session ID read from the message is the only link to them.
				this.userName = sessionInfo.getUserName();
				this.clientIp = sessionInfo.getIP().getHostAddress();
			}
			else {
				// 取不到会话信息时使用默认用户名和地址
				this.userName = "admin";
				// When no session is found, fixed default values are used, so the record can still
				// be written.
				this.clientIp = "127.0.0.1";
			}

			// 协议操作码
			this.commandCode = Integer.toString(fmsg.getCommandCode());

			// 用户下令时间
			this.clientTime = new Timestamp(fmsg.getCmdStartTime());
		}
		else// 调试模式下使用固定的用户信息
		{
			// In debug mode no session lookup happens; only the client time still comes from the
			// message.
			this.userName = "DebugUserName";
			this.commandCode = "00000000";
			this.clientIp = "1.1.1.1";

			// 用户下令时间
			this.clientTime = new Timestamp(fmsg.getCmdStartTime());
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param FIMessage，detailInfo，failReason，isSuccess
	 */
	public CmdLogRecord(FIMessage fmsg, String detailInfo, String failReason, int isSuccess)
	{
		// Delegates to the FIMessage constructor, so user, IP and command code are already set
		// before the texts are stored.
		this(fmsg);

		// 当detailInfo或failReason超过规定长度时截断
		if (detailInfo.length() >= 2000) {
			// Keeps at most 2000 characters; for example, a 2500-character text keeps its first
			// 2000, and a text of exactly 2000 is kept whole. A null detailInfo throws
			// NullPointerException on length().
			this.detailInfo = detailInfo.substring(0, 2000);
		}
		else {
			this.detailInfo = detailInfo;
		}

		// Same rule with a limit of 200 characters; a null failReason also throws on length().
		if (failReason.length() >= 200) {
			this.failReason = failReason.substring(0, 200);
		}
		else {
			this.failReason = failReason;
		}

		// Expected to be one of the CSF_LOG_OPERATER_* constants; toString labels any other value
		// as unknown.
		this.isSuccess = isSuccess;
	}

	/**
	 * 构造函数
	 * 
	 * @param FIMessage，detailInfo，failReason，isSuccess, endTime
	 */
	public CmdLogRecord(FIMessage fmsg, String detailInfo, String failReason, int isSuccess, Timestamp endTime)
	{
		this(fmsg, detailInfo, failReason, isSuccess);
		// Replaces the time stamped by the base constructor; a null here makes toString throw,
		// because it calls endTime.toString().
		this.endTime = endTime;
	}

	/**
	 * 构造函数
	 * 
	 * @param FIMessage，detailInfo，failReason，isSuccess, endTime, resourceType, resourceDn
	 */
	public CmdLogRecord(FIMessage fmsg, String detailInfo, String failReason, int isSuccess, Timestamp endTime, String[] resourceType,
			String[] resourceDn)
	{
		this(fmsg, detailInfo, failReason, isSuccess, endTime);
		// The arrays are stored by reference, so later changes to the caller's arrays show up in
		// this record.
		this.resourceType = resourceType;
		this.resourceDn = resourceDn;
	}

	/**
	 * 构造函数
	 * 
	 * @param FIMessage，detailInfo，failReason，isSuccess， endTime，relateId
	 */
	public CmdLogRecord(FIMessage fmsg, String detailInfo, String failReason, int isSuccess, Timestamp endTime, int relateId)
	{
		this(fmsg, detailInfo, failReason, isSuccess, endTime);
		// This constructor and the resource-array one both build on the endTime constructor, so
		// relateId and the resource arrays can't be set together by a constructor; the setters
		// cover that.
		this.relateId = relateId;
	}

	/**
	 * 构造函数
	 * 
	 * @param FIMessage，detailInfo，failReason，isSuccess， endTime，relateId， logRank
	 */
	public CmdLogRecord(FIMessage fmsg, String detailInfo, String failReason, int isSuccess, Timestamp endTime, int relateId, int logRank)
	{
		this(fmsg, detailInfo, failReason, isSuccess, endTime, relateId);
		// Set after the chain, so it overrides the CMDLOG_NORMAL default.
		this.logRank = logRank;
	}

	/**
	 * 构造函数
	 * 
	 * @param FIMessage，detailInfo，failReason，isSuccess， endTime，relateId， logRank， filter
	 */
	public CmdLogRecord(FIMessage fmsg, String detailInfo, String failReason, int isSuccess, Timestamp endTime, int relateId, int logRank, int filter)
	{
		this(fmsg, detailInfo, failReason, isSuccess, endTime, relateId, logRank);
		// Set after the chain, so it overrides the LOG_DISPLAY_NOTFILETER default.
		this.filter = filter;

	}

	/**
	 * 构造函数
	 * 
	 * @param FIMessage， detailInfo，failReason，isSuccess，endTime，relateId，logRank，filter，reserve
	 */
	public CmdLogRecord(FIMessage fmsg, String detailInfo, String failReason, int isSuccess, Timestamp endTime, int relateId, int logRank, int filter,
			String[] reserve)
	{
		this(fmsg, detailInfo, failReason, isSuccess, endTime, relateId, logRank, filter);
		// Stored by reference like the resource arrays.
		this.reserve = reserve;
	}

	@Override
	public String toString()
	{
		StringBuffer result = new StringBuffer("");

		result.append("userName     = " + this.userName + "\n");
		result.append("commandCode  = " + this.commandCode + "\n");
		result.append("descInfo     = " + this.descInfo + "\n");
		result.append("detailInfo   = " + this.detailInfo + "\n");
		result.append("failReason   = " + this.failReason + "\n");

		if (this.isSuccess == this.CSF_LOG_OPERATER_SUCCESS) {
			result.append("isSuccess    = SUCCESS" + "\n");
		}
		else if (this.isSuccess == this.CSF_LOG_OPERATER_ERROR) {
			result.append("isSuccess    = ERROR" + "\n");
		}
		else if (this.isSuccess == this.CSF_LOG_OPERATER_NOTFINISH) {
			result.append("isSuccess    = NOTFINISH" + "\n");
		}
		else {
			result.append("isSuccess    = " + this.isSuccess + " unknown!" + "\n");
		}

		result.append("clientIp     = " + this.clientIp + "\n");
		result.append("connectMode  = " + this.connectMode + "\n");

		// The null test sits in the loop condition, so a null array is skipped without a separate
		// check.
		for (int i = 0; resourceType != null && i < resourceType.length; i++) {
			result.append("resourceType[" + i + "] = " + this.resourceType[i] + "\n");
		}

		for (int i = 0; resourceDn != null && i < resourceDn.length; i++) {
			result.append("resourceDn[" + i + "] = " + this.resourceDn[i] + "\n");
		}

		result.append("clientTime   = " + this.clientTime + "\n");
		// startTime and endTime use an explicit toString(), so these two lines require non-null
		// times.
		result.append("startTime    = " + this.startTime.toString() + "\n");
		result.append("endTime      = " + this.endTime.toString() + "\n");
		result.append("relateId     = " + this.relateId + "\n");

		if (this.logRank == this.CMDLOG_NORMAL) {
			result.append("logRank    = NORMAL" + "\n");
		}
		else if (this.logRank == this.CMDLOG_NOTICE) {
			result.append("logRank    = NOTICE" + "\n");
		}
		else if (this.logRank == this.CMDLOG_IMPORTANT) {
			result.append("logRank    = IMPORTANT" + "\n");
		}
		else if (this.logRank == this.CMDLOG_VERYIMPORTANT) {
			result.append("logRank    = VERYIMPORTANT" + "\n");
		}
		else {
			result.append("logRank      = " + this.logRank + " unknown!" + "\n");
		}

		if (this.filter == this.LOG_DISPLAY_FILETER) {
			result.append("filter    = DISPLAY_FILETER" + "\n");
		}
		else if (this.filter == this.LOG_DISPLAY_NOTFILETER) {
			result.append("filter    = DISPLAY_NOTFILETER" + "\n");
		}
		else {
			result.append("filter       = " + this.filter + " unknown!" + "\n");
		}

		for (int i = 0; reserve != null && i < reserve.length; i++) {
			result.append("reserve[" + i + "] = " + this.reserve[i] + "\n");
		}

		return result.toString();
	}

	/**
	 * @return the clientIp
	 */
	public String getClientIp()
	{
		return clientIp;
	}

	/**
	 * @param clientIp
	 *            the clientIp to set
	 */
	public void setClientIp(String clientIp)
	{
		// Stored as given, with no format check.
		this.clientIp = clientIp;
	}

	/**
	 * @return the clientTime
	 */
	public Timestamp getClientTime()
	{
		return clientTime;
	}

	/**
	 * @param clientTime
	 *            the clientTime to set
	 */
	public void setClientTime(Timestamp clientTime)
	{
		this.clientTime = clientTime;
	}

	/**
	 * @return the commandCode
	 */
	public String getCommandCode()
	{
		return commandCode;
	}

	/**
	 * @param commandCode
	 *            the commandCode to set
	 */
	public void setCommandCode(String commandCode)
	{
		this.commandCode = commandCode;
	}

	/**
	 * @return the connectMode
	 */
	public String getConnectMode()
	{
		return connectMode;
	}

	/**
	 * @param connectMode
	 *            the connectMode to set
	 */
	public void setConnectMode(String connectMode)
	{
		// Expected to be one of the CMDLOG_* connection strings.
		this.connectMode = connectMode;
	}

	/**
	 * @return the descInfo
	 */
	public String getDescInfo()
	{
		return descInfo;
	}

	/**
	 * @param descInfo
	 *            the descInfo to set
	 */
	public void setDescInfo(String descInfo)
	{
		this.descInfo = descInfo;
	}

	public String getDetailInfo()
	{
		return this.detailInfo;
	}

	public void setDetailInfo(String detailInfo)
	{
		// Unlike the constructors, this stores the text without the 2000-character cut.
		this.detailInfo = detailInfo;
	}

	/**
	 * @return the endTime
	 */
	public Timestamp getEndTime()
	{
		return endTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(Timestamp endTime)
	{
		// Overrides the time set at construction; also read by updateCmdLog in the log services.
		this.endTime = endTime;
	}

	/**
	 * @return the failReason
	 */
	public String getFailReason()
	{
		return failReason;
	}

	/**
	 * @param failReason
	 *            the failReason to set
	 */
	public void setFailReason(String failReason)
	{
		// Unlike the constructors, this stores the text without the 200-character cut.
		this.failReason = failReason;
	}

	/**
	 * @return the filter
	 */
	public int getFilter()
	{
		return filter;
	}

	/**
	 * @param filter
	 *            the filter to set
	 */
	public void setFilter(int filter)
	{
		// Expected to be LOG_DISPLAY_FILETER or LOG_DISPLAY_NOTFILETER.
		this.filter = filter;
	}

	/**
	 * @return the isSuccess
	 */
	public int getIsSuccess()
	{
		return isSuccess;
	}

	/**
	 * @param isSuccess
	 *            the isSuccess to set
	 */
	public void setIsSuccess(int isSuccess)
	{
		// Commonly moved from CSF_LOG_OPERATER_NOTFINISH to a final value before the record is
		// passed to updateCmdLog.
		this.isSuccess = isSuccess;
	}

	/**
	 * @return the logRank
	 */
	public int getLogRank()
	{
		return logRank;
	}

	/**
	 * @param logRank
	 *            the logRank to set
	 */
	public void setLogRank(int logRank)
	{
		// Expected to be one of the CMDLOG_* rank values, from 1 to 4.
		this.logRank = logRank;
	}

	/**
	 * @return the relateId
	 */
	public int getRelateId()
	{
		return relateId;
	}

	/**
	 * @param relateId
	 *            the relateId to set
	 */
	public void setRelateId(int relateId)
	{
		this.relateId = relateId;
	}

	/**
	 * @return the reserve
	 */
	public String[] getReserve()
	{
		return reserve;
	}

	/**
	 * @param reserve
	 *            the reserve to set
	 */
	public void setReserve(String[] reserve)
	{
		// Stored by reference; it is one of the fields sent on both insert and update.
		this.reserve = reserve;
	}

	/**
	 * @return the resourceDn
	 */
	public String[] getResourceDn()
	{
		return resourceDn;
	}

	/**
	 * @param resourceDn
	 *            the resourceDn to set
	 */
	public void setResourceDn(String[] resourceDn)
	{
		this.resourceDn = resourceDn;
	}

	/**
	 * @return the resourceType
	 */
	public String[] getResourceType()
	{
		return resourceType;
	}

	/**
	 * @param resourceType
	 *            the resourceType to set
	 */
	public void setResourceType(String[] resourceType)
	{
		this.resourceType = resourceType;
	}

	/**
	 * @return the startTime
	 */
	public Timestamp getStartTime()
	{
		return startTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(Timestamp startTime)
	{
		this.startTime = startTime;
	}

	/**
	 * @return the userName
	 */
	public String getUserName()
	{
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName)
	{
		this.userName = userName;
	}

}
