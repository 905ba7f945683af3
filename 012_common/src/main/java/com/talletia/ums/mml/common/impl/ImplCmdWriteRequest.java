/*
 * Holds one MML write command request on the server side. It binds the request to a command
 * session, carries parameter values through the inherited data operations, and works out timeouts
 * and the transaction type from command info, system parameters and settings. Constructors obtain
 * a companion system-parameter request and a session, and init then sizes the session timeout from
 * the request timeout. Through the timer methods, delTTL counts down and
 * isOutControl/outControlDeal mark the request timed out, cancelled and finished. convert copies
 * the state into an ImplWsfCmdRequest together with the rendered MML text.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.mml.ppu.entity.clis.ICmdSessionManager;
import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImplCmdWriteRequest extends AbstractServerCmdDataOperate implements ICmdWriteRequest, TimerControl
{

	private static final long serialVersionUID = 5297726428672618210L;
    /**
     * Both statics are resolved by reflection when the class loads; if the local implementation
     * classes cannot be loaded they stay null and callers fall back to the remote PPU services.
     */
    private static ICmdSessionManager serverInstance = getService();
    private static Object cmdinfoServiceInstance = getCmdInfoService();
	private int userId = -1;
	private boolean hassession = false;
	private boolean isfinish = false;
	private boolean iscancel = false;
	private boolean isTimeOut = false;
	private long version = 0;
	private long sessionId = 0;
	private int randomkey = 0;
	private String remoteAddress = null;
	private Map map = null;
	/**
	 * Countdown in timer ticks, decremented by delTTL; isOutControl turns true only below zero, so
	 * from 40 it takes 41 unlocked ticks (40 ticks reach 0, the next gives -1).
	 */
	private long timeout = 40;
	/**
	 * Seconds allowed for the request, replaced in init by getRequestTimeOut or directly through
	 * setTimeout.
	 */
	private long sendOmmTimeOut = 30;
	/**
	 * Last result of getTransType, kept when the autocommit system parameter is absent.
	 */
	private byte transtype = 0;
	private int clienttype = -1;
	private boolean locktimercontrol = false;

	private static DebugPrn dMsg = new DebugPrn(ImplCmdWriteRequest.class
	        .getName());

	private String userName = null;
	private long neTypeId = 0;
	private long clientSessionID = 0;

	public ImplCmdWriteRequest(int userId, String remoteAddress, long version,
	        long sessionId, int randomkey) throws CLISException
	{
		hassession = true;
		this.remoteAddress = remoteAddress;
		this.version = version;
		this.sessionId = sessionId;
		// userId and sessionId must be assigned before getCmdSession, which looks the session up
		// by these two fields.
		this.randomkey = randomkey;
		this.userId = userId;
		map = new HashMap();
		// The system-parameter request is null when neither the local nor the remote command-info
		// service supplies it.
		super.sysParaCmd = getSysParaRequest((byte) 1);
		session = getCmdSession();
		// The session's own id replaces the passed one, so later lookups use the id the manager
		// returned.
		this.sessionId = session.getSessionId();
		((ImplCmdSession) session).initTimeOut();
        
        // A userId of -1 means unknown, and the session's user is adopted instead.
        if (userId == -1) {
            this.userId = session.getUserId();
        }
		
		setOmmMoi(session.getCurOMMMOI());
	}

	public ImplCmdWriteRequest() throws CLISException
	{
	    this(true);
    }

    /**
     * With hassession false no session is fetched, so session and sessionId stay unset and
     * getIParaValueByName reads only request parameters.
     */
    public ImplCmdWriteRequest(boolean hassession) throws CLISException
	{
		remoteAddress = "127.0.0.1";
		map = new HashMap();
		this.hassession = hassession;
		super.sysParaCmd = getSysParaRequest((byte) 1);
		if (this.hassession)
		{
			session = getCmdSession();
			sessionId = session.getSessionId();
			((ImplCmdSession) session).initTimeOut();
		}

	}

	/**
	 * Must run after cmdInfo is set, since getRequestTimeOut reads it. The session timeout is kept
	 * above the request timeout: a request timeout of 90 and a session timeout of 60 give 96.
	 * Failures are logged and leave the earlier timeouts in place.
	 */
	public void init()
	{
		try
		{
			sendOmmTimeOut = getRequestTimeOut();
			long sessiontimeout = getSessionTimeOut();
			if (sessiontimeout < sendOmmTimeOut)
			{
				sessiontimeout = sendOmmTimeOut + 6;
			}
			((ImplCmdSession) session).initTimeOut(sessiontimeout);
		}
		catch (Exception e)
		{
			dMsg.warn(e.getMessage(), e);
		}
	}

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
    {
		this.userId = userId;
    }

    public String getRemoteAddress()
	{
		return remoteAddress;
	}

	/**
	 * Returns 0 while no command info has been set.
	 */
	public int getCmdno()
	{
		if (cmdInfo != null)
		{
			return cmdInfo.getCmdGeneralInfo().getCmdno();
		}
		return 0;
	}

	public CmdInfo getCmdInfo()
	{
		return this.cmdInfo;
	}

	public long getVersion()
	{
		return version;
	}

	public boolean isCancel()
	{
		return iscancel;
	}

	public boolean isRequestTimeOut()
	{
		return isTimeOut;
	}

	public void cancel()
	{
		this.iscancel = true;
	}

	public boolean isFinish()
	{
		return isfinish;
	}

	/**
	 * Uses the in-process session manager when it was loaded and otherwise the remote PPU server
	 * service, wrapping a RemoteException in a CLISException with code 19531. A sessionId of 0 is
	 * filled in from the returned session.
	 */
	public ICmdSession getCmdSession() throws CLISException
	{
		ICmdSession session = null;
		if (serverInstance == null)
		{
			try
			{
				session = MMLSupportToolService.getMmlPPUServerService()
				        .getCmdSession(sessionId, userId);
			}
			catch (RemoteException e)
			{
				throw new CLISException(
				        19531L,
				        new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
			}
		}
		else
		{
			session = serverInstance.getCmdSession(sessionId, userId);
		}
		if (sessionId == 0)
		{
			sessionId = session.getSessionId();
		}
		return session;
	}

	public long getSessionId()
	{
		return sessionId;
	}

	public Serializable getAttribute(Serializable key)
	{
		return (Serializable) map.get(key);
	}

	public void setAttribute(Serializable key, Serializable ob)
	{
		map.put(key, ob);
	}

	public void setCmdInfo(CmdInfo cmdInfo)
	{
		super.cmdInfo = cmdInfo;
	}

	public int getRandomkey()
	{
		return randomkey;
	}

	public void setRandomkey(int randomkey)
	{
		this.randomkey = randomkey;
	}

	/**
	 * True once delTTL has taken the countdown below zero.
	 */
	public boolean isOutControl()
	{
		if (timeout < 0)
		{
			return true;
		}
		return false;
	}

	public void delTTL()
	{
		if (!locktimercontrol)
		{
			timeout--;
		}
	}

	/**
	 * Does nothing for a request that has already finished; otherwise sets the cancel, finish and
	 * timeout flags together.
	 */
	public void outControlDeal() throws CLISException
	{
		if (isfinish)
		{
			return;
		}
		dMsg.debug("Request cmdno:" + getCmdno() + ",Userid:" + userId
		        + " is timeout.");
		iscancel = true;
		isfinish = true;
		isTimeOut = true;
	}

	/**
	 * autocommit true gives 0 and false gives 1; a lookup error is logged and the previous value
	 * returned.
	 */
	public byte getTransType()
	{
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
			dMsg.error(e.getMessage(), e);
		}
		return transtype;
	}

	/**
	 * Order of precedence: a nonzero request timeout in the command info. Otherwise, unless the
	 * SET_SYS_TIMEOUT attribute is set, the socket timeout property capped at 180 (300 yields
	 * 180), or 90 when it is missing or not a number. Otherwise the first requesttimeout system
	 * parameter, then the configured default.
	 */
	public long getRequestTimeOut()
	{
		long requestTimeOut = 0;
		if (cmdInfo != null)
		{
			requestTimeOut = cmdInfo.getCmdGeneralInfo().getRequesttimeout();
		}
		if ((requestTimeOut == 0)
		        && (getAttribute("SET_SYS_TIMEOUT") == null))
		{
			long requestTimeOut_ = 90;
			try
			{
				String timoutStr = FrameServiceAccess.getSystemSupportService()
                        .getUMSProperty("usf.emb.emb.socket.timeout");
				requestTimeOut_ = Integer.parseInt(timoutStr);
				if (requestTimeOut_ > 180)
				{
					requestTimeOut_ = 180;
				}
			}
			catch (Exception ignore)
			{
				//Ignore
			}
			return requestTimeOut_;
		}
		if (requestTimeOut == 0)
		{
			try
			{
				long[] timeOuts = getLongByName("requesttimeout");
				if (timeOuts.length > 0)
				{
					return timeOuts[0];
				}
			}
			catch (CLISException e)
			{
			}
			requestTimeOut = ClisSetting.getInstance().getRequestTimeOut();
		}
		return requestTimeOut;
	}

	/**
	 * Each of these timeout getters returns the first value of its system parameter when one is
	 * present, and the configured setting when it is absent or the lookup throws.
	 */
	public long getSessionTimeOut()
	{
		long sessionTimeOut = ClisSetting.getInstance().getSessionTimeOut();
		try
		{
			long[] timeOuts = getLongByName("sessiontimeout");
			if (timeOuts.length > 0)
			{
				return timeOuts[0];
			}
		}
		catch (CLISException e)
		{
		}
		return sessionTimeOut;
	}

	public long getConnectTimeOut()
	{
		long connectTimeOut = ClisSetting.getInstance().getCimmitTimeOut();
		try
		{
			long[] timeOuts = getLongByName("connecttimeout");
			if (timeOuts.length > 0)
			{
				return timeOuts[0];
			}
		}
		catch (CLISException e)
		{
		}
		return connectTimeOut;
	}

	public long getResLockTimeOut()
	{
		long resLockTimeOut = ClisSetting.getInstance().getResLockTimeOut();
		try
		{
			long[] timeOuts = getLongByName("waitrestimeout");
			if (timeOuts.length > 0)
			{
				return timeOuts[0];
			}
		}
		catch (CLISException e)
		{
		}
		return resLockTimeOut;
	}

	/**
	 * Only the SYS_SESSION and SYS_RANDOM attributes are carried over. If rendering the MML fails,
	 * nothing is thrown and the copy receives "Error:" followed by the message.
	 */
	public ImplWsfCmdRequest convert()
	{
		ImplWsfCmdRequest request = new ImplWsfCmdRequest(getCmdno(), userId,
		        remoteAddress, version, iscancel, isfinish, sessionId,
		        randomkey);
		request.setOmmMoi(this.getOmmMoi());
		try
		{
			request.setBuildOmmPara(this.getBuildOmmPara());
		}
		catch (CLISException e)
		{
			String cmdName = "";
			if (cmdInfo != null)
			{
				cmdName = cmdInfo.getCmdGeneralInfo().getCommandName();
			}
            dMsg.error("Command : " + cmdName
                            + " fail to set omm transparent param.", e);
        }

        request.getParaValueMap().putAll(paraValueMap);
        request.setAttribute("SYS_SESSION",
                			(Serializable) map.get("SYS_SESSION"));
        request.setAttribute("SYS_RANDOM",	
                			(Serializable) map.get("SYS_RANDOM"));
		try
		{
			request.setMML(getMML());
		}
		catch (CLISException e)
		{
			request.setMML("Error:" + e.getMessage());
		}
		return request;
	}

	/**
	 * Command name, a colon, then the text from buildMML; without command info the name is
	 * replaced by ERROR.
	 */
	public String getMML() throws CLISException
	{
		StringBuffer mml = new StringBuffer();
		if (cmdInfo != null)
		{
			mml.append(cmdInfo.getCmdGeneralInfo().getCommandName());
		}
		else
		{
			mml.append("ERROR");
		}
		mml.append(':');
		mml.append(buildMML(true));
		return mml.toString();
	}

	public String getSelfMML() throws CLISException
	{
		StringBuffer mml = new StringBuffer();
		if (cmdInfo != null)
		{
			mml.append(cmdInfo.getCmdGeneralInfo().getCommandName());
		}
		else
		{
			mml.append("ERROR");
		}
		mml.append(':');
		mml.append(buildMML(false));
		return mml.toString();
	}

	/**
	 * Writes the input parameters, then each non-fixed system parameter known to the
	 * system-parameter command, and ends with a semicolon. hashValue starts true only when the
	 * input parameters produced text, and it is passed into and updated from each buildParaValue
	 * call.
	 */
	public String getMMLWithNoFixSysPara() throws CLISException
	{
		StringBuffer mml = new StringBuffer();
		if (cmdInfo != null)
		{
			mml.append(cmdInfo.getCmdGeneralInfo().getCommandName());
			mml.append(':');
			StringBuffer sbParamStr = new StringBuffer();
			buildParaValue(sbParamStr, cmdInfo.getAllCmdInputParaInfo());
			boolean hashValue = true;
			if (sbParamStr.length() == 0)
			{
				hashValue = false;
			}
			else
			{
				mml.append(sbParamStr);
			}
			int[] sysParaNo = cmdInfo.getAllNoFixedSysParasNo();
			IParaDef paraDef = null;
			for (int i = 0; i < sysParaNo.length; i++)
			{
				if (sysParaCmd.cmdInfo.isInParaExist(sysParaNo[i]))
				{
					paraDef = sysParaCmd.cmdInfo
					        .getCmdInputParaInfo(sysParaNo[i]);
					hashValue = buildParaValue(mml, paraDef, hashValue);
				}
			}
			mml.append(';');
			return mml.toString();
		}
		else
		{
			return "ERROR,CmdInfo is null";
		}
	}

	public AbstractServerCmdDataOperate getSysParaCmd()
	{
		return sysParaCmd;
	}

	/**
	 * Rebinds the request to the given user: the session is fetched with the current sessionId and
	 * the new user, and its timeout comes from getSessionTimeOut.
	 */
	public ICmdSession createValidSession(int userid) throws CLISException
	{
		userId = userid;
		session = getCmdSession();
		sessionId = session.getSessionId();
		((ImplCmdSession) session).initTimeOut(getSessionTimeOut());
		return session;
	}

	public final int getClienttype()
	{
		return clienttype;
	}

	/**
	 * Client type 7 is stored as 2; any other value is stored unchanged.
	 */
	public final void setClienttype(int clienttype)
	{
		if (clienttype == 7)
        {
			this.clienttype = 2;
		}
		else
		{
			this.clienttype = clienttype;
		}
	}

	/**
	 * When the current thread differs from the one recorded on the session, this records the new
	 * thread and moves the session's system attribute from the old thread's key to the new one.
	 * The thread number is the thread's hashCode. A RemoteException is logged, and the new thread
	 * number stays recorded.
	 */
	private void setThreadKey()
	{
		long oldthreadno = ((ImplCmdSession) session).getRunThreadNo();
		long curthreadno = Thread.currentThread().hashCode();
		if (curthreadno != oldthreadno)
		{
			((ImplCmdSession) session).setRunThreadNo(curthreadno);
			try
			{
				MMLSupportToolService.getMmlPPUServerService().setSysAttribute(
				        MMLCLISTool.getThreadKey(curthreadno), session);
				MMLSupportToolService.getMmlPPUServerService()
				        .removeSysAttribute(
				                MMLCLISTool.getThreadKey(oldthreadno));
			}
			catch (RemoteException e)
			{
				dMsg.error("setThreadKey  RemoteException", e);
			}
		}
	}

	public void setTimeout(long timeout)
	{
		sendOmmTimeOut = timeout;
	}

	public long getSendOmmTimeOut()
	{
		return this.sendOmmTimeOut;
	}

	/**
	 * While locked, delTTL leaves the countdown unchanged.
	 */
	public void lockTimerControl()
	{
		locktimercontrol = true;
	}

	public void unlockTimerControl()
	{
		locktimercontrol = false;
	}

	public Map getSysPramMap()
	{
		return sysParaCmd.getParaValueMap();
	}

	public void checkValid() throws CLISException
	{

	}

	/**
	 * A session attribute named "$$_" plus the name overrides the request's own values. For
	 * "multine" with no such attribute, the value comes from the session's multineentity and the
	 * session's multi-operate flag is cleared. Any other result falls through to the parameter
	 * list, which can give an empty array.
	 */
	public IParaValue[] getIParaValueByName(String name) throws CLISException
	{
		if ((sessionId != 0) && (session != null))
		{
			Object ob = session.getAttribute("$$_" + name);
			if ((ob == null) && (name != null) && ("multine".equals(name)))
			{
				ob = ((MultiNeInterfaceEntity) session
				        .getAttribute("multineentity"))
				        .getValue(name);
				session.setMultiOperate(false);
			}
			if (ob instanceof IParaValue[])
			{
				return (IParaValue[]) ob;
			}
		}
		List list = getParaValueList(name);
		return (IParaValue[]) list.toArray(new IParaValue[list.size()]);
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getUserName()
	{
		return userName;
	}

	/**
	 * Loads the LOCAL_MOI command info with argument 10, through the remote info service when the
	 * local one is unavailable and by reflection otherwise, and wraps it in an ImplSysParaRequest.
	 * Any failure yields null.
	 */
	public static ImplSysParaRequest getSysParaRequest(byte type)
	{
		try
		{
            if (cmdinfoServiceInstance == null) {
                try {
                    return new ImplSysParaRequest(
                            MMLSupportToolService
                                    .getMmlPPUInfoService()
                                    .getCmdInfo(
                                            "LOCAL_MOI",
                                            10), type);
                } catch (RemoteException e) {
                    return null;
                }
            }
            try {
                Class serviceClazz = Class.forName("com.talletia.ums.common.mml.osf.clis.impl.ImplClisInfoService");
                CmdInfo cmdInfo = (CmdInfo) serviceClazz.getMethod(
                        "getCmdInfo",
                        new Class[] { String.class, Integer.TYPE }).invoke(
                        cmdinfoServiceInstance,
                        new Object[] { "LOCAL_MOI", 10 });
                return new ImplSysParaRequest(cmdInfo, type);
            } catch (Throwable e) {}
            return null;
		}
		catch (CLISException e)
		{
			dMsg.warn("CLISException", e);
			return null;
		}

	}

	public boolean isHassession()
	{
		return hassession;
	}

	public void setRemoteAddress(String remoteAddress)
	{
		this.remoteAddress = remoteAddress;
	}

	public void setHassession(boolean hassession)
	{
		this.hassession = hassession;
	}

	public long getNeTypeId()
	{
		return neTypeId;
	}

	public void setNeTypeId(long neTypeId)
	{
		this.neTypeId = neTypeId;
	}

	public long getClientSessionID()
	{
		return clientSessionID;
	}

	public void setClientSessionID(long clientSessionID)
	{
		this.clientSessionID = clientSessionID;
	}

    /**
     * Calls the static getInstance of the local session manager by reflection; any Throwable,
     * including a missing class, yields null.
     */
    static ICmdSessionManager getService() {
        try {
            Class serviceClazz = Class.forName("com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager");
            serverInstance = (com.talletia.ums.api.common.mml.ppu.entity.clis.ICmdSessionManager) (serviceClazz.getMethod(
                    "getInstance", new Class[0]).invoke(null, new Object[0]));
            return serverInstance;
        } catch (Throwable e) {}
        return null;
    }

    /**
     * Same reflective lookup, for the local command-info service.
     */
    static Object getCmdInfoService() {
        try {
            Class serviceClazz = Class.forName("com.talletia.ums.common.mml.osf.clis.impl.ImplClisInfoService");
            cmdinfoServiceInstance = (serviceClazz.getMethod("getInstance",
                    new Class[0]).invoke(null, new Object[0]));
            return cmdinfoServiceInstance;
        } catch (Throwable e) {}
        return null;
    }

}
