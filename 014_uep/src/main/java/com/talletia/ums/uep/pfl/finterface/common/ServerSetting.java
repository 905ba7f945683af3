package com.talletia.ums.uep.pfl.finterface.common;

import java.io.Serializable;

/** 
 * Class for SERVER SETTING BEAN 
 * 
 */
public class ServerSetting implements Serializable
{
	private static final long serialVersionUID = -5004956692767173066L;
	public static String KEY = "usf.finterface.client.auto.login";
	private boolean checkLink = true;
	private long startTime = 0;
	/**
	 * @param b boolean
	 */
	public void setCheckLink(boolean b)
	{
		this.checkLink = b;
	}

	/**
	 * @return boolean
	 */
	public boolean getCheckLink()
	{
		return this.checkLink;
	}

	/**
	 * @param t long
	 */
	public void setStartTime(long t)
	{
		// Write-once. After a nonzero time is stored, later calls are ignored. Passing 0 leaves
		// the value open.
		if (this.startTime == 0)
		{
			this.startTime = t;
		}
	}

	/**
	 * @return long
	 */
	public long getStartTime()
	{
		return this.startTime;
	}

}
