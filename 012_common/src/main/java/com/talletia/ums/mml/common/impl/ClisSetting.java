/*
 * Holds process-wide timeout settings for request, session, commit and resource lock in one lazily
 * created instance. getInstance is synchronized, so concurrent first calls share one object. The
 * values start at 30, 60, 30 and 6 and change only through the setters.
 */
package com.talletia.ums.mml.common.impl;

public class ClisSetting
{

	private static ClisSetting instance = null;
	
	private long requestTimeOut = 30;
	
	//会话超时时间
	private long sessionTimeOut = 60;
	
	//事务超时时间
	private long commitTimeOut = 30;
	
	private long resLockTimeOut = 6;
	
	private ClisSetting(){
		
	}
	
	public synchronized static ClisSetting getInstance()
	{
		if (instance == null)
		{
			instance = new ClisSetting();
		}
		return instance;
	}
	
	public long getRequestTimeOut() {
		return requestTimeOut;
	}
	public long getSessionTimeOut() {
		return sessionTimeOut;
	}
	
	/**
	 * Returns the commit timeout that setCommitTimeOut changes.
	 */
	public long getCimmitTimeOut() {
		return commitTimeOut;
	}

	public long getResLockTimeOut()
	{
		return resLockTimeOut;
	}
	
	public final void setCommitTimeOut(long commitTimeOut)
	{
		this.commitTimeOut = commitTimeOut;
	}
	
	public final void setRequestTimeOut(long requestTimeOut)
	{
		this.requestTimeOut = requestTimeOut;
	}

	public final void setSessionTimeOut(long sessionTimeOut)
	{
		this.sessionTimeOut = sessionTimeOut;
	}

	public final void setResLockTimeOut(long resLockTimeOut)
	{
		this.resLockTimeOut = resLockTimeOut;
	}

}
