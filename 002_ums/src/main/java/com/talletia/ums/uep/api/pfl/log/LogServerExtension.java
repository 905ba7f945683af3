package com.talletia.ums.uep.api.pfl.log;

/**
 * Server-side hooks run after the database write for command and security logs; no hook exists for
 * system logs.
 */
public interface LogServerExtension {
	final static String EXTENSION_ID = "usf.log.logserverextension";
	
	/**
	 * 在新增命令日志的数据库操作后，执行的扩展函数
	 * 
	 * @param message 新增命令日志的结果
	 */
	public void afterInsertCmdLog(CmdLogMessage message);
	
	/**
	 * 在更新命令日志的数据库操作后，执行的扩展函数
	 * 
	 * @param message 更新命令日志的结果
	 */
	public void afterUpdateCmdLog(CmdLogMessage message);
	
	/**
	 * 在新增安全日志的数据库操作后，执行的扩展函数
	 * 
	 * @param message 新增安全日志的结果
	 */
	public void afterInsertSecLog(SecLogMessage message);
}
