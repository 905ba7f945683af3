/*
 * Implements FServerService by forwarding calls to two EJBs. Request and reply methods look up
 * "FServerBroker" in a default InitialContext. Query methods look up "FServerManager" in a context
 * pointed at the main node's JNDI URL. Each call builds a new context, narrows the home, and
 * creates a new remote object; none of these are cached. Broker failures become FIException 3055,
 * or 3024 for publish. The single-value queries log and return null, and the two command-list
 * queries throw 3055. Asynchronous requests go to a new FServerAsynRequestAgent, and getTimeinfo
 * works only on the local JVM clock and zone.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.api.usf.bsf.system.JNDIUrl;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.CommandInfo;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FServerService;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.pfl.finterface.SessionInfo;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.wsf.FServerAsynRequestAgent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class FServerProxy implements FServerService
{
	/**
	 * The logger is named after the FServerService interface, not after this class.
	 */
	private static DebugPrn dMsg = new DebugPrn(FServerService.class.getName());

	private static final String BROKER_JNDI_NAME = "FServerBroker";
	private static final String FSERVER_JNDI_NAME = "FServerManager";
	
	/**
	 * Builds a new InitialContext on each call, with PROVIDER_URL set to the main node's JNDI URL.
	 * A NamingException is rethrown as is. Any other Throwable is logged and turned into
	 * FIException 3072.
	 */
	private Context getMainNodeContext() throws FIException,NamingException {
		
			try
			{
				JNDIUrl mainNodeUrl = ServiceAccess.getSystemEnvService().getMainNode().getJNDIUrl();
				java.util.Hashtable props = new Hashtable();
				props.put(Context.PROVIDER_URL, mainNodeUrl.toString());
				Context ctx=new InitialContext(props);
				return ctx;
			}catch(NamingException e){
				throw e;
			}catch (Throwable t)
			{
				dMsg.info("can not find main node",t);
				throw new FIException(3072,"can not find main node");
			}
	}

	/**
	 * 
	 * description: 回复异步消息
	 * @param request       原FIMessage
	 * @param response      FIServerService回复的FIMessage
	 * @throws FIException
	 */
	public void publish(FIMessage request, FIMessage response) throws FIException
	{
		try
		{
			FServerBrokerHome home = null;
			Object objref = null;
			// A default InitialContext, so the broker is resolved in the local naming environment,
			// unlike the manager lookups that go through getMainNodeContext.
			Context initctx = new InitialContext();
			objref = initctx.lookup(BROKER_JNDI_NAME);
			// The object from the lookup is narrowed with PortableRemoteObject before the cast, as
			// RMI-IIOP stubs require.
			home = (FServerBrokerHome) PortableRemoteObject.narrow(objref, FServerBrokerHome.class);
			FServerBroker broker = home.create();
			broker.sendAsynResponse(request, response);
			return;
		} catch (FIException e)
		{
			// An FIException from the broker is rethrown unchanged so its own code survives; every
			// other exception is logged at debug and becomes code 3024.
			throw e;
		} catch (Exception e)
		{
			dMsg.debug("Send Asyn Response Error:", e);
			throw new FIException(e,3024,FIInitManager.getErrorCodeLabel(3024,null));
		}

	}
	
	public FIMessage requestxToEmf(FIMessage fmsg) throws FIException {
		Context jndicontext = null;
		try {

			// Failure to build the context is reported as 3055 before any lookup is tried.
			jndicontext = new InitialContext();
		} catch (NamingException namingexception) {
			throw new FIException(namingexception, 3055,
					FIInitManager.getErrorCodeLabel(3055, null));
		}
		FServerBrokerHome brokerhome = null;
		try { // 调用FServerBroker
			Object objref = null;
			objref = jndicontext.lookup(BROKER_JNDI_NAME);

			brokerhome = (FServerBrokerHome) javax.rmi.PortableRemoteObject.narrow(objref,
					com.talletia.ums.uep.pfl.finterface.osf.FServerBrokerHome.class);
			FServerBroker BrokerRemote = brokerhome.create();
			// An FIException thrown by the broker is not caught here, so it keeps its own code;
			// only naming, create and remote failures are mapped to 3055.
			return BrokerRemote.requestxToEmf(fmsg);
		} catch (NamingException ex) {
			throw new FIException(ex, 3055,
					FIInitManager.getErrorCodeLabel(3055, null));
		} catch (CreateException ex) {
			throw new FIException(ex, 3055,
					FIInitManager.getErrorCodeLabel(3055, null));
		} catch (RemoteException ex) {
			throw new FIException(ex, 3055,
					FIInitManager.getErrorCodeLabel(3055, null));
		}
	}

	@Override
	public FIMessage requestForNonGUI(FIMessage fmsg) throws FIException
	{
		Context jndicontext = null;
		try
		{
			
			jndicontext = new InitialContext();
		} catch (NamingException namingexception)
		{
			throw new FIException(namingexception,3055,FIInitManager.getErrorCodeLabel(3055,null));
		}
		FServerBrokerHome brokerhome = null;
		try
		{ //调用FServerBroker
			Object objref = null;
			objref = jndicontext.lookup(BROKER_JNDI_NAME);

			brokerhome = (FServerBrokerHome) javax.rmi.PortableRemoteObject.narrow(objref, com.talletia.ums.uep.pfl.finterface.osf.FServerBrokerHome.class);
			FServerBroker BrokerRemote = brokerhome.create();
			// Same lookup and error mapping as requestxToEmf; only the broker method called
			// differs.
			return BrokerRemote.requestxForNonGUI(fmsg);
		} catch (NamingException ex)
		{
			throw new FIException(ex,3055,FIInitManager.getErrorCodeLabel(3055,null));
		} catch (CreateException ex)
		{
			throw new FIException(ex,3055,FIInitManager.getErrorCodeLabel(3055,null));
		} catch (RemoteException ex)
		{
			throw new FIException(ex,3055,FIInitManager.getErrorCodeLabel(3055,null));
		}
	}

	public FIMessage requestFromService(FIMessage fmsg) throws FIException
	{
		Context jndicontext = null;
		try
		{
			
			jndicontext = new InitialContext();
		} catch (NamingException namingexception)
		{
			throw new FIException(namingexception,3055,FIInitManager.getErrorCodeLabel(3055,null));
		}
		FServerBrokerHome brokerhome = null;
		try
		{ //调用FServerBroker
			Object objref = null;
			objref = jndicontext.lookup(BROKER_JNDI_NAME);

			brokerhome = (FServerBrokerHome) javax.rmi.PortableRemoteObject.narrow(objref, com.talletia.ums.uep.pfl.finterface.osf.FServerBrokerHome.class);
			FServerBroker BrokerRemote = brokerhome.create();
			InetAddress serverip;
			try
			{
				// If the local host cannot be resolved, the request still goes out with a null
				// server address instead of failing.
				serverip = InetAddress.getLocalHost();
			} catch (UnknownHostException ex)
			{
				serverip = null;
			}
			String username=fmsg.getUserName();
			// The key is spelled as it is stored. The value is filled only when it is null or
			// empty, with the current node's IP, and this writes into the caller's message.
			String nodeip=fmsg.getValue("CMDLOG_RECORD_CLINET_IP");
			if(nodeip==null||nodeip.length()==0){
				nodeip=ServiceAccess.getSystemEnvService().getCurrentNode().getIp();
				fmsg.setValue("CMDLOG_RECORD_CLINET_IP", nodeip);
			}
			// The user name comes from the message itself and is passed with the local address so
			// the broker can tell where the request came from.
			return BrokerRemote.requestFromService(fmsg, username, serverip);
		} catch (NamingException ex)
		{
			throw new FIException(ex,3055,FIInitManager.getErrorCodeLabel(3055,null));
		} catch (CreateException ex)
		{
			throw new FIException(ex,3055,FIInitManager.getErrorCodeLabel(3055,null));
		} catch (RemoteException ex)
		{
			throw new FIException(ex,3055,FIInitManager.getErrorCodeLabel(3055,null));
		}
	}

	/**
	 * 
	 * description: 获取CommandCode的信息
     * @param commandcode   消息码定义
     * @return FIServerService返回的命令信息CommandInfo，失败时返回null
	 */
	public CommandInfo getCommandInfo(int commandcode)
	{
		try
		{
			Context initctx = this.getMainNodeContext();
			Object objref = initctx.lookup(FSERVER_JNDI_NAME);
			FServerManagerHome home = (FServerManagerHome) PortableRemoteObject.narrow(objref, FServerManagerHome.class);

			FServerManager remote = home.create();
			// Every failure, including FIException 3072 from getMainNodeContext, is logged at info
			// and gives null, so callers must check for null.
			return remote.getCommandInfo(commandcode);
		} catch (Exception e)
		{
			dMsg.info("get Information of Command Error. CommandCode:" + commandcode, e);
			return null;
		}
	}

	/**
	 * 
	 * description: 获取sessionID所指的连接信息
     * @param sessionid     连接标识
     * @return    FIServerService返回的连接信息SessionInfo，失败时返回null
	 */
	public SessionInfo getSessionInfo(short sessionid)
	{
		try
		{
			Context initctx = this.getMainNodeContext();
			Object objref = initctx.lookup(FSERVER_JNDI_NAME);
			FServerManagerHome home = (FServerManagerHome) PortableRemoteObject.narrow(objref, FServerManagerHome.class);

			FServerManager remote = home.create();
			// Same pattern as getCommandInfo: any failure is logged and gives null.
			return remote.getSessionInfo(sessionid);
		} catch (Exception e)
		{
			dMsg.info("get Information of Session. SessionID:" + sessionid, e);
			return null;
		}
	}
	/**
	 * 
	 * description: 获取moduleKey指定的模块的名称
	 * @param moduleKey     模块标识
     * @return 模块名称，失败时返回null
	 */
	public String getModuleName(String moduleKey)
		{
		try
		{
			Context initctx = this.getMainNodeContext();
			Object objref = initctx.lookup(FSERVER_JNDI_NAME);
			FServerManagerHome home = (FServerManagerHome) PortableRemoteObject.narrow(objref, FServerManagerHome.class);

			FServerManager remote = home.create();
			// Any failure is logged and gives null.
			return remote.getModuleName(moduleKey);
		} catch (Exception e)
		{
			dMsg.info("get Module Name Error:" + moduleKey, e);
			return null;
		}

	}

	/**
	 * 
	 * description: 获取系统中的所有的命令码的定义
	 * @return       命令码定义集合
	 * @throws FIException
	 */
	public CommandInfo[] getAllCommandInfo() throws FIException
	{
		try
		{
			Context initctx = this.getMainNodeContext();
			Object objref = initctx.lookup(FSERVER_JNDI_NAME);
			FServerManagerHome home = (FServerManagerHome) PortableRemoteObject.narrow(objref, FServerManagerHome.class);

			FServerManager remote = home.create();
			// Unlike the single-item queries, failures here reach the caller as FIException 3055;
			// a 3072 from getMainNodeContext is wrapped as the cause.
			return remote.getAllCommandInfo();
		} catch (Exception e)
		{
			throw new FIException(e, 3055, FIInitManager.getErrorCodeLabel(3055, null));
		}
	}
	
	/**
	 * 获取系统中所有隐藏的命令码的定义
	 * @return
	 * @throws FIException
	 */
	public CommandInfo[] getAllHiddenCommandInfo() throws FIException
	{
		try
		{
			Context initctx = this.getMainNodeContext();
			Object objref = initctx.lookup(FSERVER_JNDI_NAME);
			FServerManagerHome home = (FServerManagerHome) PortableRemoteObject.narrow(objref, FServerManagerHome.class);

			FServerManager remote = home.create();
			return remote.getAllHiddenCommandInfo();
		} catch (Exception e)
		{
			throw new FIException(e, 3055, FIInitManager.getErrorCodeLabel(3055, null));
		}
	}
	
	/**
	 * 
	 * description: 设置当前系统的Login状态
	 * @param loginflag       当前系统状态的标记
	 * @param FlagDesc        相关描述信息
	 */
	public void setLoginState(boolean loginflag, Map FlagDesc)
	{
		// The flag and its description are handed to FIInitManager's static state; nothing is kept
		// in this proxy.
		FIInitManager.setServerStarted(loginflag, FlagDesc);
	}

	/**
	 * 
	 * description:异步请求
	 * @param fmsg          FI层请求消息
	 * @param listner       FI回应监听器
	 */
	public void requestAsynForNonGUI(FIMessage fmsg, ResponseListener listner)
	{
		// A new agent is created for each request; this method returns without waiting, and the
		// response goes to the listener.
		new FServerAsynRequestAgent().requestAsynForNonGUI(fmsg, listner);
	}
	/**
	 * 
	 * description:异步请求
	 * @param fmsg          FI层请求消息
	 * @param listner       FI回应监听器
	 */
	public void requestAsyn(FIMessage fmsg, ResponseListener listner)
	{
		// Same hand-off as requestAsynForNonGUI, using the agent's requestAsyn.
		new FServerAsynRequestAgent().requestAsyn(fmsg, listner);
	}
	
	/**
	 * 
	 * @see com.talletia.ums.uep.api.pfl.finterface.FServerService#getTimeinfo()
	 */
	public String[] getTimeinfo() {
		Calendar serverCalendar = Calendar.getInstance();
		TimeZone serverTimeZone = serverCalendar.getTimeZone();
		
		// The label joins display name and ID, e.g. "Coordinated Universal Time(UTC)". When the
		// two are equal, as for a custom zone "GMT+08:00", the label is only "GMT+08:00".
		String serverTimeZoneString = serverTimeZone.getDisplayName()+"("+serverTimeZone.getID()+")";
		if(serverTimeZone.getDisplayName().equals(serverTimeZone.getID())){
			serverTimeZoneString = serverTimeZone.getDisplayName();
		}
		TimeZone defaulTimeZone = TimeZone.getDefault();
		int dstTime = 0;
		// The DST saving is added only while the default zone is in daylight time now. For
		// example, a zone with a 3600000 ms saving passes 3600000 in summer and 0 in winter.
		if(defaulTimeZone.inDaylightTime(new Date(System.currentTimeMillis()))){
			dstTime = defaulTimeZone.getDSTSavings();
		}
		// The current time is read again here, apart from the DST check, so the two instants can
		// differ slightly around a DST change.
		String timeString = DateTimeUtil.getDisplayTime(defaulTimeZone.getRawOffset(), dstTime, System.currentTimeMillis());
		
		// The result is always two elements: the zone label first, then the formatted local time.
		String[] timeinfo = {serverTimeZoneString,timeString};
		return timeinfo;
	}
}
