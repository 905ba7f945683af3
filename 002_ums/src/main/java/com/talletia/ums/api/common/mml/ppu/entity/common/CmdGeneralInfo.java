/*
 * Holds one command's settings behind plain getters and setters, with no validation or cross-field
 * checks: its number, name, parameter counts, type and level codes, flags for logging, rights
 * checks, danger prompts and several kinds of broadcast, and its help, hint and info texts. Many
 * texts come as a display string paired with a Key field, and each half is set separately. clone
 * returns a field-by-field copy, and compareTo orders instances by commandName alone. Only
 * setNoteEvent and setRelatedCmd alter their input, turning null into an empty string.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

/**
 * Comparable is used without a type argument, so compareTo receives Object and casts it; sorting a
 * collection that mixes in other types fails with ClassCastException.
 */
public class CmdGeneralInfo implements Cloneable, Comparable, Serializable {

	private static final long serialVersionUID = -5536448504900506222L;

	/**
	 * Byte codes declared together; the blog field is also a byte and starts at 0, which equals
	 * LOG_NO.
	 */
	public static final byte LOG_NO = 0, LOG_REQUEST = 1, LOG_RESPONSE = 2;

	/**
	 * A short rather than a boolean, starting at 0, so callers read it through getIsNeedHintMsg
	 * and compare numbers.
	 */
	private short isNeedHintMsg;

	/**
	 * Starts at 7 instead of 0, so an instance never passed through setConnectPermission still
	 * reports 7.
	 */
	private short connectPermission = 7;

	private boolean commoncmd = false;

	private String hintMsg = null;

	/**
	 * Key fields sit beside their text fields, such as hintMsg with hintMsgKey and cmdHlpInfo with
	 * cmdHlpInfoKey; the setters keep no link between a pair, so either may be set without the
	 * other.
	 */
	private String hintMsgKey = null;

	private String cmdHlpInfo = null;

	private String cmdHlpInfoKey = null;

	private String helpFormat = null;

	private String helpMmlFormat = null;

	private String helpExample = null;

	private String helpExampleKey = null;

	private String helpPs = null;

	private String helpPsKey = null;

	// 裸命令文件，命令编号
	private int cmdno = 0;

	// 裸命令文件，命令名称
	private String commandName = null; // 命令名（MML 调用的）

	// 裸命令文件，宏名称：区分原子命令、复合命令
	private String macroName = null;

	// 裸命令文件，与原子命令一一对应
	private String commandRunAppName = null; // 运行的行为名

	// 裸命令文件，命令是否生效
	private boolean enabled = true;

	// 裸命令文件，是否为复合命令
	private boolean compound = false;

	// 裸命令文件，输入参数最小个数
	private short mininparanum = 0; // 入参个数

	// 裸命令文件，输入参数最大个数
	private short maxinparanum = 0;

	// 裸命令文件，输出参数个数
	private short outparanum = 0;

	// 裸命令文件，业务代码类型 pfc pc rpc，类型为RPC的命令才能在PCP上执行
	private short pidtype = 0;

	// 裸命令文件，业务代码索引
	private short pidparamno = 0;

	// 裸命令文件，裸命令文件中i18N属性
	private String i18nFileName = null; // 国际化文件

	// 裸命令文件，裸命令类型
	private short commandtype = 0;

	// 裸命令文件，用户管理级别
	private short commandlevel = 0;

	// 裸命令文件，裸命令用法提示信息
	private String commandInfo = null; // 裸命令显示信息

	// 裸命令文件，裸命令用法提示信息(i18n属性相关的)
	private String commandInfoKey = null;

	// 裸命令文件，裸命令功能描述
	private String commandFunc = null;

	// 裸命令文件，裸命令功能描述(i18n属性相关的)
	private String commandFuncKey = null;

	// 裸命令文件，是否为内部处理用的命令
	private boolean intercmd = false;

	// 裸命令文件，是否需要检查权限
	private boolean checkright = false;

	// 裸命令文件，是否需要写日志文件
	private boolean iswritelog = false;

	// 裸命令文件，命令行为扩展类型 WEB、INTERNET、HLR(只能执行此代码的命令才能在PHS执行)
	private short extfntype = 0;

	// 裸命令文件，最小最大实用个数，只是特定目录下的部分命令有效
	private short mininst = 0;
	/**
	 * Paired with mininst; neither setter compares the two, so a caller can store a maximum below
	 * the minimum.
	 */
	private short maxinst = 0;

	// 裸命令文件，是否为广播命令
	private boolean isBroadcast = false;

	// 裸命令文件，该命令的执行结果是否需要被广播出去
	private boolean isDisplayBroadCast = false;

	// 裸命令文件，是否为高危命令
	private boolean dangercmd = false;

	// 裸命令文件，高危命令需要得到什么权限才可以执行
	private String dangerType = null;

	// 裸命令文件，高危命令需要确定提示信息
	private String dangerInfo = null;

	// 裸命令文件，高危命令需要确定提示信息标识
	private String dangerInfoKey = null;

	// 裸命令文件，条命令是否短信命令
	private boolean issms = false;

	// 裸命令文件，命令执行记录文件
	private byte blog = 0;

	// 裸命令文件，命令执行记录文件
	private String logHead = null;

	// 裸命令文件，命令执行记录文件
	private boolean shownum = true;

	// 裸命令文件，当前命令版本
	private long version = 0;

	// 裸命令文件，是否板级命令
	private boolean boardrequest = false;

	// 裸命令文件，当前命令请求超时时间
	private int requesttimeout = 0;

	// 裸命令文件，模块内存监测，格式信息
	private String performaceformat = null;

	// 裸命令文件，此裸命令对应的OMM模型对象
	private String ommMoi = null;

	// 额外的广播处理
	private boolean isExtBroadCast;

	// 在广播命令到ADP之前先做一次广播
	private boolean isBeforeDataBroadCast;

	// 在广播完成之后再做一次广播
	private boolean isAfterDataBroadCast;
	
	//高可用实例，持久化广播标识符
	private boolean isBroadCastPersistent;

	// 此裸命令对应的OMC 国标72码
	private String operationCode = null;

	/**
	 * A text version kept apart from the long version field; it is read and written through
	 * getCmdVersion and setCmdVersion, not getVersion or setVersion.
	 */
	private String strVersion = null;

	private boolean isAsyncmd = false;

	private boolean isDisplaybyne = false;

	/**
	 * Null until setNoteEvent runs; from then on it holds at least an empty string.
	 */
	private String noteEvent = null;

	/**
	 * Written through setRelatedCmd, which maps null to an empty string, and read through
	 * getRelatedCommand.
	 */
	private String relatedCommand = null;
	
	private boolean isDynComplexpara = false;
	
	/**
	 * Starts at 5 and is reached only through getOperationMode and setOperationMode, which accept
	 * any int.
	 */
	private int iOperationMode = 5;
	
	//OMM之间直连通道超时类型
    private int timeouttype = 0;

	public void setOperationMode(int operationMode) {
		iOperationMode = operationMode;
	}

	public int getOperationMode() {
		return iOperationMode;
	}

	public boolean isAsyncmd() {
		return isAsyncmd;
	}

	public void setIsAsyncmd(boolean isAsyncmd) {
		this.isAsyncmd = isAsyncmd;
	}

	/**
	 * Returns strVersion, the text version; getVersion returns the separate long field, and the
	 * two are never synchronised here.
	 */
	public String getCmdVersion() {
		return strVersion;
	}

	public void setCmdVersion(String version) {
		strVersion = version;
	}

	public short getMaxinst() {
		return maxinst;
	}

	public void setMaxinst(short maxinst) {
		this.maxinst = maxinst;
	}

	public short getMininst() {
		return mininst;
	}

	public void setMininst(short mininst) {
		this.mininst = mininst;
	}

	/**
	 * Like most accessors here this one is final, so a subclass cannot change how the command info
	 * is read or written; others such as getHelpFormat and isBroadcast are not final.
	 */
	public final String getCommandInfo() {
		return commandInfo;
	}

	public final void setCommandInfo(String commandInfo) {
		this.commandInfo = commandInfo;
	}

	public final String getCommandInfoKey() {
		return commandInfoKey;
	}

	public final void setCommandInfoKey(String commandInfoKey) {
		this.commandInfoKey = commandInfoKey;
	}

	public final String getCommandFunc() {
		return commandFunc;
	}

	public final void setCommandFunc(String commandFunc) {
		this.commandFunc = commandFunc;
	}

	public final String getCommandFuncKey() {
		return commandFuncKey;
	}

	public final void setCommandFuncKey(String commandFuncKey) {
		this.commandFuncKey = commandFuncKey;
	}

	public final short getCommandlevel() {
		return commandlevel;
	}

	public final void setCommandlevel(short commandlevel) {
		this.commandlevel = commandlevel;
	}

	/**
	 * commandName is the only field compareTo reads, so changing it on an object already held in a
	 * sorted set or map leaves that structure out of order.
	 */
	public final String getCommandName() {
		return commandName;
	}

	public final void setCommandName(String commandName) {
		this.commandName = commandName;
	}

	public final int getCmdno() {
		return cmdno;
	}

	public final void setCmdno(int cmdno) {
		this.cmdno = cmdno;
	}

	public final String getCommandRunAppName() {
		return commandRunAppName;
	}

	public final void setCommandRunAppName(String commandRunAppName) {
		this.commandRunAppName = commandRunAppName;
	}

	public final short getCommandtype() {
		return commandtype;
	}

	public final void setCommandtype(short commandtype) {
		this.commandtype = commandtype;
	}

	public final short getExtfntype() {
		return extfntype;
	}

	public final void setExtfntype(short extfntype) {
		this.extfntype = extfntype;
	}

	public final boolean isCheckright() {
		return checkright;
	}

	public final void setCheckright(boolean checkright) {
		this.checkright = checkright;
	}

	public final boolean isCompound() {
		return compound;
	}

	public final void setCompound(boolean compound) {
		this.compound = compound;
	}

	public final boolean isCommoncmd() {
		return commoncmd;
	}

	public final void setCommoncmd(boolean commoncmd) {
		this.commoncmd = commoncmd;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isIntercmd() {
		return intercmd;
	}

	public final void setIntercmd(boolean intercmd) {
		this.intercmd = intercmd;
	}

	public final boolean isIswritelog() {
		return iswritelog;
	}

	public final void setIswritelog(boolean iswritelog) {
		this.iswritelog = iswritelog;
	}

	public final short getMaxinparanum() {
		return maxinparanum;
	}

	/**
	 * No check against mininparanum, and the count is stored as given, negative values included.
	 */
	public final void setMaxinparanum(short maxinparanum) {
		this.maxinparanum = maxinparanum;
	}

	public final short getMininparanum() {
		return mininparanum;
	}

	public final void setMininparanum(short mininparanum) {
		this.mininparanum = mininparanum;
	}

	public final short getOutparanum() {
		return outparanum;
	}

	public final void setOutparanum(short outparanum) {
		this.outparanum = outparanum;
	}

	public final short getPidparamno() {
		return pidparamno;
	}

	public final void setPidparamno(short pidparamno) {
		this.pidparamno = pidparamno;
	}

	public final short getPidtype() {
		return pidtype;
	}

	public final void setPidtype(short pidtype) {
		this.pidtype = pidtype;
	}
	
	public boolean isBroadcast() {
		return isBroadcast;
	}

	public void setBroadcast(boolean isBroadcast) {
		this.isBroadcast = isBroadcast;
	}

	public final String getMacroName() {
		return macroName;
	}

	public final void setMacroName(String macroName) {
		this.macroName = macroName;
	}

	/**
	 * @return i18nFileName
	 */
	public String getI18nFileName() {
		return i18nFileName;
	}

	/**
	 * @param fileName
	 */
	public void setI18nFileName(String fileName) {
		this.i18nFileName = fileName;
	}

	/**
	 * @return dangercmd
	 */
	public final boolean isDangercmd() {
		return dangercmd;
	}

	/**
	 * @param dangercmd
	 */
	public final void setDangercmd(boolean dangercmd) {
		this.dangercmd = dangercmd;
	}

	/**
	 * @return dangerType
	 */
	public final String getDangerType() {
		return dangerType;
	}

	/**
	 * @param dangertype
	 */
	public final void setDangerType(String dangertype) {
		this.dangerType = dangertype;
	}

	/**
	 * @return dangerInfo
	 */
	public final String getDangerInfo() {
		return dangerInfo;
	}

	/**
	 * @param dangerInfo
	 */
	public final void setDangerInfo(String dangerInfo) {
		this.dangerInfo = dangerInfo;
	}

	/**
	 * @return dangerInfoKey
	 */
	public final String getDangerInfoKey() {
		return this.dangerInfoKey;
	}

	/**
	 * @param dangerInfoKey
	 */
	public final void setDangerInfoKey(String dangerInfoKey) {
		this.dangerInfoKey = dangerInfoKey;
	}

	/**
	 * @return 命令帮助提示信息
	 */
	public String getCmdHlpInfo() {
		return cmdHlpInfo;
	}

	/**
	 * @param cmdHlpInfo 命令帮助提示信息
	 */
	public void setCmdHlpInfo(String cmdHlpInfo) {
		this.cmdHlpInfo = cmdHlpInfo;
	}

	/**
	 * @return 命令帮助提示信息 KEY
	 */
	public String getCmdHlpInfoKey() {
		return this.cmdHlpInfoKey;
	}

	public void setCmdHlpInfoKey(String cmdHlpInfoKey) {
		this.cmdHlpInfoKey = cmdHlpInfoKey;
	}

	/**
	 * @return ommMoi
	 */
	public final String getOmmMoi() {
		return ommMoi;
	}

	/**
	 * @param ommMoi
	 */
	public final void setOmmMoi(String ommMoi) {
		this.ommMoi = ommMoi;
	}

	/**
	 * Object.clone already copies every field, including ones not named below such as
	 * connectPermission, hintMsg, helpExampleKey and timeouttype. Each assignment here therefore
	 * stores the value the copy already holds, and String fields end up as shared references
	 * rather than new strings. A newly added field is carried over by super.clone without a line
	 * here.
	 */
	public Object clone() throws CloneNotSupportedException {
		// Cannot throw CloneNotSupportedException at run time, because the class implements
		// Cloneable.
		final CmdGeneralInfo result = (CmdGeneralInfo) super.clone();

		result.checkright = this.checkright;
		result.cmdHlpInfo = this.cmdHlpInfo;
		result.cmdno = this.cmdno;
		result.commandInfo = this.commandInfo;
		result.commandFunc = this.commandFunc;
		result.commandlevel = this.commandlevel;
		result.commandName = this.commandName;
		result.commandRunAppName = this.commandRunAppName;
		result.commandtype = this.commandtype;
		result.compound = this.compound;
		result.dangercmd = this.dangercmd;
		result.dangerInfo = this.dangerInfo;
		result.dangerType = this.dangerType;
		result.enabled = this.enabled;
		result.extfntype = this.extfntype;
		result.i18nFileName = this.i18nFileName;
		result.intercmd = this.intercmd;
		result.isBroadcast = this.isBroadcast;
		result.iswritelog = this.iswritelog;
		result.macroName = this.macroName;
		result.maxinparanum = this.maxinparanum;
		result.maxinst = this.maxinst;
		result.mininparanum = this.mininparanum;
		result.mininst = this.mininst;
		result.ommMoi = this.ommMoi;
		result.outparanum = this.outparanum;
		result.pidparamno = this.pidparamno;
		result.pidtype = this.pidtype;
		result.issms = this.issms;
		result.isExtBroadCast = this.isExtBroadCast;
		result.isBeforeDataBroadCast = this.isBeforeDataBroadCast;
		result.isAfterDataBroadCast = this.isAfterDataBroadCast;
		result.isDisplayBroadCast = this.isDisplayBroadCast;
		
		result.helpExample = this.helpExample;
		result.helpFormat = this.helpFormat;
		result.helpMmlFormat = this.helpMmlFormat;
		result.helpPs = this.helpPs;
		result.isBroadcast = this.isBroadcast;

		return result;
	}

	/**
	 * Orders by String.compareTo on commandName, which compares UTF-16 code units
	 * case-sensitively. For example, "LST" sorts before "add" because uppercase letters have lower
	 * codes. A null commandName on either side throws NullPointerException. Since equals is
	 * inherited from Object, two objects with the same name compare as 0 yet are not equal, and a
	 * TreeSet keeps only the first of them.
	 */
	public int compareTo(Object o) {
		return this.commandName.compareTo(((CmdGeneralInfo) o).commandName);
	}

	/**
	 * @return issms
	 */
	public final boolean isIssms() {
		return issms;
	}

	/**
	 * @param issms
	 */
	public final void setIssms(boolean issms) {
		this.issms = issms;
	}

	/**
	 * @return blog
	 */
	public final byte getBlog() {
		return blog;
	}

	/**
	 * @param blog
	 */
	public final void setBlog(byte blog) {
		// Takes any byte; nothing here limits it to the LOG_NO, LOG_REQUEST and LOG_RESPONSE
		// values.
		this.blog = blog;
	}

	/**
	 * @return logHead
	 */
	public final String getLogHead() {
		return logHead;
	}

	/**
	 * @param logHead
	 */
	public final void setLogHead(String logHead) {
		this.logHead = logHead;
	}

	/**
	 * @return shownum
	 */
	public final boolean isShownum() {
		return shownum;
	}

	/**
	 * @param shownum
	 */
	public final void setShownum(boolean shownum) {
		this.shownum = shownum;
	}

	/**
	 * @return version
	 */
	public final long getVersion() {
		return version;
	}

	/**
	 * @param version
	 */
	public final void setVersion(long version) {
		this.version = version;
	}

	/**
	 * @return boardrequest
	 */
	public final boolean isBoardrequest() {
		return boardrequest;
	}

	/**
	 * @param boardrequest
	 */
	public final void setBoardrequest(boolean boardrequest) {
		this.boardrequest = boardrequest;
	}

	/**
	 * @return requesttimeout
	 */
	public final int getRequesttimeout() {
		return requesttimeout;
	}

	/**
	 * @param requesttimeout
	 */
	public final void setRequesttimeout(int requesttimeout) {
		// Stored as given; the code attaches no unit and accepts 0 or negative values, with 0
		// being the value when never set.
		this.requesttimeout = requesttimeout;
	}

	/**
	 * @return performaceformat
	 */
	public final String getPerformaceformat() {
		return performaceformat;
	}

	/**
	 * @param performaceformat
	 */
	public final void setPerformaceformat(String performaceformat) {
		this.performaceformat = performaceformat;
	}

	/**
	 * @return 扩展广播数据
	 */
	public final boolean isAfterDataBroadCast() {
		return isAfterDataBroadCast;
	}

	/**
	 * @param isAfterDataBroadCast
	 */
	public final void setAfterDataBroadCast(boolean isAfterDataBroadCast) {
		// The before, after, extended, display and plain broadcast flags are independent booleans;
		// setting one neither changes nor requires another.
		this.isAfterDataBroadCast = isAfterDataBroadCast;
	}

	/**
	 * @return isBeforeDataBroadCast
	 */
	public final boolean isBeforeDataBroadCast() {
		return isBeforeDataBroadCast;
	}

	/**
	 * @param isBeforeDataBroadCast
	 */
	public final void setBeforeDataBroadCast(boolean isBeforeDataBroadCast) {
		this.isBeforeDataBroadCast = isBeforeDataBroadCast;
	}
	
	/**
	 * @return isExtBroadCast
	 */
	public final boolean isExtBroadCast() {
		return isExtBroadCast;
	}

	/**
	 * @param isExtBroadCast
	 */
	public final void setExtBroadCast(boolean isExtBroadCast) {
		this.isExtBroadCast = isExtBroadCast;
	}

	/**
	 * 裸命令文件，该命令的执行结果是否需要被广播出去
	 * @return isDisplayBroadCast
	 */
	public boolean isDisplayBroadCast() {
		return isDisplayBroadCast;
	}

	public void setDisplayBroadCast(boolean isDisplayBroadCast) {
		this.isDisplayBroadCast = isDisplayBroadCast;
	}

	public String getHelpExample() {
		return helpExample;
	}

	public void setHelpExample(String helpExample) {
		this.helpExample = helpExample;
	}

	public String getHelpExampleKey() {
		return helpExampleKey;
	}

	public void setHelpExampleKey(String helpExampleKey) {
		this.helpExampleKey = helpExampleKey;
	}

	public String getHelpFormat() {
		return helpFormat;
	}

	public void setHelpFormat(String helpFormat) {
		this.helpFormat = helpFormat;
	}

	public String getHelpMmlFormat() {
		return helpMmlFormat;
	}

	public void setHelpMmlFormat(String helpMmlFormat) {
		this.helpMmlFormat = helpMmlFormat;
	}

	public String getHelpPs() {
		return helpPs;
	}

	public void setHelpPs(String helpPs) {
		this.helpPs = helpPs;
	}

	public String getHelpPsKey() {
		return helpPsKey;
	}

	public void setHelpPsKey(String helpPsKey) {
		this.helpPsKey = helpPsKey;
	}

	public String getHintMsg() {
		return hintMsg;
	}

	public void setHintMsg(String hintMsg) {
		this.hintMsg = hintMsg;
	}

	public String getHintMsgKey() {
		return hintMsgKey;
	}

	public void setHintMsgKey(String hintMsgKey) {
		this.hintMsgKey = hintMsgKey;
	}

	public short getIsNeedHintMsg() {
		return isNeedHintMsg;
	}

	public void setIsNeedHintMsg(short isNeedHintMsg) {
		this.isNeedHintMsg = isNeedHintMsg;
	}
	
	public short getConnectPermission() {
		return connectPermission;
	}

	/**
	 * Accepts any short and replaces the default of 7.
	 */
	public void setConnectPermission(short connectPermission) {
		this.connectPermission = connectPermission;
	}
	
	/**
	 * 命令是否含有持久化广播标识
	 * 
	 * @see #isExtBroadCast()
	 */
	public boolean isBroadCastPersistent() {
		return isBroadCastPersistent;
	}

	/**
	 * @param isBroadCastPersistent 持久化广播支持设置
	 * @see #setExtBroadCast(boolean)
	 */
	public void setBroadCastPersistent(boolean isBroadCastPersistent) {
		// Despite the see-also link, this flag is stored on its own, and setting it leaves
		// isExtBroadCast unchanged.
		this.isBroadCastPersistent = isBroadCastPersistent;
	}
	
	public String getOperationCode() {
		return operationCode;
	}

	public void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}

	/**
	 * @return {@link #isDisplaybyne}
	 */
	public boolean isDisplaybyne() {
		return isDisplaybyne;
	}

	/**
	 * @param isDisplaybyne {@link #isDisplaybyne}
	 */
	public void setDisplaybyne(boolean isDisplaybyne) {
		this.isDisplaybyne = isDisplaybyne;
	}

	public void setNoteEvent(String noteEvent) {
		// Null becomes an empty string, so getNoteEvent returns null only if this setter was never
		// called.
		this.noteEvent = noteEvent == null ? "" : noteEvent;
	}

	public String getNoteEvent() {
		return noteEvent;
	}

	public void setRelatedCmd(String relatedCmd) {
		// Same null-to-empty rule as setNoteEvent; getRelatedCommand returns null only before the
		// first call.
		this.relatedCommand = relatedCmd == null ? "" : relatedCmd;
	}

	public String getRelatedCommand() {
		return relatedCommand;
	}

	public boolean isDynComplexpara() {
		return isDynComplexpara;
	}

	public void setDynComplexpara(boolean isDynComplexpara) {
		this.isDynComplexpara = isDynComplexpara;
	}

	public int getTimeouttype() {
		return timeouttype;
	}

	public void setTimeouttype(int timeouttype) {
		// Stored as given with no range check; 0 is the value until this is called.
		this.timeouttype = timeouttype;
	}

	
}
