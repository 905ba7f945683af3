package com.talletia.ums.uep.api.pfl.log;

import javax.swing.JDialog;

/**
 * Client-side hook run when a user clicks a parsed log result; it receives the full log message
 * rather than the condensed string.
 */
public interface LogClientDetailExtension {
	final static String EXTENSION_ID = "com.talletia.ums.uep.api.pfl.log.LogClientDetailExtension";
	
	/**
	 * 在用户点击日志的解析结果时，执行的扩展函数
	 * 
	 * @param message 日志信息
	 * @param dialog 日志解析结果
	 */
	public void afterClickLogExtenResult(LogMessage message, JDialog dialog);
}
