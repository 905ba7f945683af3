package com.talletia.ums.n3common.api.maplink.common;

/**
 * 异常定义类
 */

public class ExceptionInfo extends Exception
{
	/**
	 * Constructs an <code>ExceptionInfo</code> with <code>null</code> as its error detail message.
	 */
	public ExceptionInfo()
	{
		super();
	}

	/**
	 * Constructs an <code>ExceptionInfo</code> with the specified detail message.
	 * 
	 * @param detailedMessage
	 *            Error detail message.
	 */
	public ExceptionInfo(String detailedMessage)
	{
		// Checked exception thrown by ILinkAction and MapLinkInfoPanelIfc. MapLinkEmbHandler sends
		// its message back in the reply's error section.
		super(detailedMessage);
	}

}
