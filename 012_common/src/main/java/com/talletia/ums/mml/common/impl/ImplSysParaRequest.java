/*
 * Represents the system-parameter command. It carries the command info that defines system
 * parameters such as autocommit and the timeouts, and it is its own sysParaCmd, so the inherited
 * parameter operations resolve system parameters against itself. Write requests obtain one through
 * ImplCmdWriteRequest.getSysParaRequest and read values such as requesttimeout from it. Operations
 * that only make sense for a user request throw UnsupportedOperationException.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ISysParaCmdRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ImplSysParaRequest extends AbstractServerCmdDataOperate implements
        ISysParaCmdRequest
{

	private static final long serialVersionUID = 2780867220782235358L;

    /**
     * Parameter numbers above this value count as system parameters in the numeric isInSysPara and
     * isOutSysPara.
     */
    public static final int SYSNOSTART = 1000;
    /**
     * These names match the literals ImplCmdWriteRequest passes to its system-parameter lookups.
     */
    public static final String CIMMIT_NAME = "autocommit";
    public static final String LANGUAGE_NAME = "language";
    public static final String REQUESTTIMEOUT_NAME = "requesttimeout";
    public static final String SESSIONTIMEOUT_NAME = "sessiontimeout";
    public static final String CONNECTTIMEOUT_NAME = "connecttimeout";
    public static final String RESLOCKTIMEOUT_NAME = "waitrestimeout";
    public static final String TELNET_BYPAGE = "telnetbypage";
	/**
	 * Attribute store, which getSysPramMap also returns.
	 */
	private Map attri = new HashMap();
	private String userName = null;

	public ImplSysParaRequest(CmdInfo cmdInfo, byte type)
	{
		this.cmdInfo = cmdInfo;
        super.sysParaCmd = this;
	}

	public ImplSysParaRequest(CmdInfo cmdInfo, int userid)
	{
		this.cmdInfo = cmdInfo;
        super.sysParaCmd = this;
	}

	public int getCmdno()
	{
		return cmdInfo.getCmdGeneralInfo().getCmdno();
	}

	public CmdInfo getCmdInfo()
	{
		return cmdInfo;
	}

	/**
	 * The lookup itself tests presence: the command info throws CLISException for an unknown name,
	 * which maps to false, and missing command info also gives false.
	 */
	public boolean isInSysPara(String name)
	{
		try
		{
			if (cmdInfo == null)
			{
				return false;
			}
			cmdInfo.getCmdInputParaInfo(name);
			return true;
		}
		catch (CLISException e)
		{
			return false;
		}
	}

	public boolean isOutSysPara(String name)
	{
		try
		{
			cmdInfo.getCmdOutputParaInfo(name);
			return true;
		}
		catch (CLISException e)
		{
			return false;
		}
	}

	/**
	 * The comparison is strict, so 1001 is a system parameter and 1000 is not.
	 */
	public boolean isInSysPara(int no)
	{
		if (no > SYSNOSTART)
		{
			return true;
		}
		return false;
	}

	public boolean isOutSysPara(int no)
	{
		if (no > SYSNOSTART)
		{
			return true;
		}
		return false;
	}

	public void setCmdInfo(CmdInfo cmdInfo)
	{
		throw new UnsupportedOperationException();
	}

	public int getUserId()
	{
		throw new UnsupportedOperationException();
	}

	public String getRemoteAddress()
	{
		throw new UnsupportedOperationException();
	}

	public long getVersion()
	{
		return 0;
	}

	public boolean isCancel()
	{
		throw new UnsupportedOperationException();
	}

	public boolean isRequestTimeOut()
	{
		throw new UnsupportedOperationException();
	}

	public boolean isFinish()
	{
		throw new UnsupportedOperationException();
	}

	public ICmdSession getCmdSession() throws CLISException
	{
		throw new UnsupportedOperationException();
	}

	public long getSessionId()
	{
		throw new UnsupportedOperationException();
	}

	public int getRandomkey()
	{
		throw new UnsupportedOperationException();
	}

	public Serializable getAttribute(Serializable key)
	{
		return (Serializable) attri.get(key);
	}

	public void setAttribute(Serializable key, Serializable ob)
	{
		attri.put(key, ob);
	}

	public void removeAttribute(Object key)
	{
		attri.remove(key);
	}

	/**
	 * Defaults to 0 when autocommit is missing or the lookup fails, and false gives 1. Unlike the
	 * write request, errors are dropped silently and no earlier value is kept.
	 */
	public byte getTransType()
	{
		byte transtype = 0;
		try
		{
			boolean[] autocommit = getBooleanByName("autocommit");
			if (autocommit.length > 0)
			{
				if (autocommit[0])
				{
					transtype = 0;
				}
				else
				{
					transtype = 1;
				}
			}
		}
		catch (CLISException e)
		{
		}
		return transtype;
	}

	public String getMML() throws CLISException
	{
		throw new UnsupportedOperationException();
	}

	public void setTimeout(long timeout)
	{
		throw new UnsupportedOperationException();
	}

	public void lockTimerControl()
	{
		throw new UnsupportedOperationException();
	}

	public void unlockTimerControl()
	{
		throw new UnsupportedOperationException();
	}

	public String getOmmMoi()
	{
		return null;
	}

	public void checkValid() throws CLISException
	{

	}

	public String getSelfMML() throws CLISException
	{
		throw new UnsupportedOperationException();
	}

	public Map getSysPramMap()
	{
		return attri;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setRemoteAddress(String remoteAddress)
	{
		throw new UnsupportedOperationException();
	}

}
