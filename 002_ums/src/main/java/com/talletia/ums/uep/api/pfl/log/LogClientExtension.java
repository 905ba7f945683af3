package com.talletia.ums.uep.api.pfl.log;

import javax.swing.JDialog;

/**
 * Client-side hook for the same click, given only the condensed "ID" + LOG_EXTEND_RESULT + content
 * string.
 */
public interface LogClientExtension {
	final static String EXTENSION_ID = "com.talletia.ums.uep.api.pfl.log.LogClientExtension";

	/**
	 * 在用户点击日志的解析结果时，执行的扩展函数
	 * 
	 * @param plus 日志信息精简信息：ID|@@&&@@|日志内容
	 * @param dialog 日志解析结果
	 */
	public void afterClickLogExtenResult(String plus, JDialog dialog);
}
