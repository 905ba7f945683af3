/*
 * Keeps the GUI client sessions of this node, and copies of sessions on other nodes, and limits
 * how many client commands run at once. Each request goes through a dispatchMessageBegin/End or
 * processMessageBegin/End pair. Begin sorts the command by its CmdCenter type, checks the limits
 * and records the message and the calling thread under commandMapLock, and also registers the RMI
 * thread. End removes those entries using the id that Begin returned. Heartbeats reset a
 * per-session breakdown count that checkGUISessionState raises and acts on. Logout notifications
 * arriving over EMB remove sessions and record a reason, which later requests on that session ID
 * get back in their exception.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.emb.EShort;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.ServerSettingControl;
import com.talletia.ums.uep.util.mml.parser.CmdCenter;
import com.talletia.ums.uep.util.mml.parser.CommandElement;

import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.jms.JMSException;

/**
 * 存放所有系统内的Session
 *
 */
@SuppressWarnings("unchecked")
final class SessionCenter {
	/**
	 * Publishes the session count and heartbeat metrics through mpInfo.
	 */
	private static final MPPrn prn = new MPPrn(SessionCenter.class.getName());

	/**
	 * Log that receives every thread stack dump, kept apart from the general dMsg log.
	 */
	private static DebugPrn FIDEBUG = new DebugPrn("FIDEBUG");
	
	// 换行符
	private String lineSeparator = System.getProperty("line.separator");
	// 记录线程的stack信息的缺省周期，每隔多少毫秒，打印一次所有的线程stack信息，单位毫秒
	private long defaultPrintStackInterval = 60 * 60 * 1000;
	// 命令数超过限值时打印线程stack信息的最小间隔，单位毫秒
	private long exceedPrintStackInterval = 20 * 60 * 1000;
	// 记录上次打印线程stack信息的时间
	private long lastExceedPrintStackTime = 0;
	// RMI线程数超过限值时打印stack信息的最小间隔，单位毫秒
	private long exceedRMIPrintStackInterval = 20 * 60 * 1000;
	// 记录上次打印RMI线程stack信息的时间
	private long lastRMIExceedPrintStackTime = 0;
	// 保存下线客户端记录的列表
	private static Map deletedReasonMap = Collections.synchronizedMap(new HashMap());

	/**
	 * Logout reason for a removed session, keyed in deletedReasonMap by Short session ID;
	 * checkGUISessionState prunes entries more than an hour old.
	 */
	private static class DeletedReason {
		private String reason = null;

		private long time = 0;

		private DeletedReason(String r) {
			reason = r;
			// The creation time is the clock that the one-hour pruning measures against.
			time = System.currentTimeMillis();
		}

		private String getReason() {
			return reason;
		}

		private long getTime() {
			return time;
		}
	}
	
	/**
	 * 记录请求消息的class，只记录消息的commandCode、sessionID、invokeID，不记录消息体body的内容
	 */
	private class RequestCommandInfo
	{
		/**
		 * Only these three identity fields take part in equals and hashCode, so an End call can
		 * build a fresh instance to find the entry that Begin stored.
		 */
		private final int commandCode;
		private final short sessionID;
		private final int invokeID;
		/**
		 * Lives only on the stored key; the lookup copy built in an End call gets its own time,
		 * which equals ignores.
		 */
		private final long dispatchTime;
		private String commandDescription;
		
		private RequestCommandInfo(FIMessage msg){
			commandCode = msg.getCommandCode();
			sessionID = msg.getSessionID();
			invokeID = msg.getInvokeID();
			dispatchTime = System.currentTimeMillis();
			try{
				// The description is cosmetic, so any failure in the command lookup leaves it
				// empty rather than stopping the request.
				commandDescription = "[" + CmdCenter.getCommandIncludeHidden(commandCode).getDesc() + "]";
			}catch(Throwable e){
				commandDescription = "";
			}
		}

		/**
		 * 重载hashCode方法，为了在HashMap能正确处理key
		 */
		@Override
		public int hashCode(){
			// Sums the three fields, which keeps it consistent with equals; different triples can
			// collide, e.g. (1,2,3) and (3,2,1) both give 6, and equals still tells them apart.
			return commandCode + sessionID + invokeID;
		}
		
		/**
		 * 重载equals方法，为了在HashMap能正确处理key
		 */
		@Override
		public boolean equals(Object obj){
			if (obj instanceof RequestCommandInfo){
				RequestCommandInfo other = (RequestCommandInfo) obj;
				if (other.commandCode == commandCode && other.sessionID == sessionID && other.invokeID == invokeID)
					return true;
			}
			return false;
		}
		
		public String getCommandAndTimeInfo(){
			// The elapsed time runs from construction, so for a stored key it shows how long that
			// command has been dispatching or processing.
			return getCommandInfo() + ", executeTime = " + (System.currentTimeMillis() - dispatchTime) + "ms";
		}
		
		private String getCommandInfo(){
			return "commandCode = " + commandCode + commandDescription + ", sessionID = " + sessionID + ", invokeID = " + invokeID;
		}
	}
	
	/**
	 * 打印单个线程Stack
	 * 所有Stack信息先拼接到StringBuffer中，然后一次性打印出来
	 */
	private void printCommandThreadStack(Thread thread, String description) {
		StringBuffer stackInfo = new StringBuffer(description);		
		// The trace is a snapshot and the thread may already have moved on; a finished thread
		// gives an empty array, so only the description is logged.
		StackTraceElement[] stackTraceElements = thread.getStackTrace();
		for(StackTraceElement stackTraceElement : stackTraceElements){
			stackInfo.append(lineSeparator);
			stackInfo.append("\tat " + stackTraceElement);
		}
		FIDEBUG.info(stackInfo.toString());
	}

	/**
	 * 打印所有线程Stack
	 */
	private void printAllCommandThreadStack(String description, boolean exceed) {
		// The lock is held so that no Begin or End changes the thread maps while they are walked.
		synchronized (commandMapLock) {
			// Dumps caused by the limit (exceed false) are throttled: with the 20-minute default,
			// a second limit hit 5 minutes after a dump prints nothing. Timer dumps pass true and
			// skip the check. Math.abs still measures the distance if the clock is set back.
			if (!exceed && Math.abs(System.currentTimeMillis() - lastExceedPrintStackTime) < exceedPrintStackInterval)
				return;
			
			FIDEBUG.info("----" + description + " start----");
			Iterator<RequestCommandInfo> dispatchIt = dispatchCommandThreadMap.keySet().iterator();
			while (dispatchIt.hasNext()) {
				RequestCommandInfo dispatchCommandInfo = dispatchIt.next();
				Thread dispatchThread = dispatchCommandThreadMap.get(dispatchCommandInfo);
				printCommandThreadStack(dispatchThread, "dispatch command: " + dispatchCommandInfo.getCommandAndTimeInfo());
			}
			Iterator<RequestCommandInfo> processIt = processingCommandThreadMap.keySet().iterator();
			while (processIt.hasNext()) {
				RequestCommandInfo processCommandInfo = processIt.next();
				Thread processThread = processingCommandThreadMap.get(processCommandInfo);
				printCommandThreadStack(processThread, "process command: " + processCommandInfo.getCommandAndTimeInfo());
			}
			FIDEBUG.info("----" + description + " end------");

			// Only limit-triggered dumps move the timestamp, so timer dumps never hold back a
			// limit dump.
			if (!exceed)
				lastExceedPrintStackTime = System.currentTimeMillis();
		}
	}

	
	/**
	 * 每隔一段时间，打印一下所有的命令执行线程（包括所有线程的stack信息）
	 */
	private class MonitorCommandThread extends Thread{
		/**
		 * Nothing else can reach this object, so the wait ends only on its timeout and works as a
		 * sleep of defaultPrintStackInterval.
		 */
		private Object waitObj = new Object();
		@Override
		public void run(){
			setName("UCA_FINTERFACE MonitorCommandThread");
			// The loop never exits, and catching Throwable keeps one failed dump from ending the
			// monitor.
			while(true){
				try{
					synchronized(waitObj){
						waitObj.wait(defaultPrintStackInterval);
					}
					printAllCommandThreadStack("print all command thread stack by timer", true);
				}catch(Throwable e){
					e.printStackTrace();
				}
			}
		}
	}
	
	
	private static DebugPrn dMsg = new DebugPrn(SessionCenter.class.getName());

	/**
	 * Created during class initialization. Static fields declared after this line still hold their
	 * zero values while the constructor runs, so the constructor must not read them.
	 */
	private static final SessionCenter SINGLE = new SessionCenter();

	/**
	 * Replaced from configuration in start(); if that parse fails, start() falls back to 10000 ms,
	 * not to this value.
	 */
	private static long heartbeat_interval = 30 * 1000;

	private static int heartbeat_fail_times = 6;
	
	/**
	 * start() forces this into the range 1 to 255.
	 */
	private static int maxClient = 255;
	
	/**
	 * Expected share of sessions with commands in flight; getMaxMemoryLimit uses it to size the
	 * normal-command budget.
	 */
	private static double activeSessionRatio = 0.1;

	/**
	 * Maximum number of huge commands that may be processing at once.
	 */
	private static int hugeCommandLimt = 5;
	
	//每个调度中的命令的内存预算为1
	private int DISPATCH_MEMORY_SIZE = 1;
	//每个正在执行的命令的内存预算为4
	private int PROCESS_MEMORY_SIZE = 4;
	
	/**
	 * Guards all four message maps and both command-thread maps. rmiThreadMap has its own monitor
	 * instead.
	 */
	private Object commandMapLock = new Object();
	//接收到消息中，普通消息的列表
	private HashMap<Integer,FIMessage> dispatchNormalCommandMap = new HashMap<Integer,FIMessage>();
	//接收到消息中，性能消耗大的消息的列表
	private HashMap<Integer,FIMessage> dispatchHugeCommandMap = new HashMap<Integer,FIMessage>();
	//正在处理中的消息，普通消息的列表
	private HashMap<Integer,FIMessage> processingNoramlCommandMap = new HashMap<Integer,FIMessage>();
	//正在处理中的消息，性能消耗大的消息的列表
	private HashMap<Integer,FIMessage> processingHugeCommandMap = new HashMap<Integer,FIMessage>();
	//正在执行的命令线程
	private HashMap<RequestCommandInfo, Thread> processingCommandThreadMap = new LinkedHashMap();
	//正在调度的命令线程
	private HashMap<RequestCommandInfo, Thread> dispatchCommandThreadMap = new LinkedHashMap();
	//所有的RMI线程
	private HashMap<Thread, RequestCommandInfo> rmiThreadMap = new HashMap();
	
	//同时处理命令的RMI线程的总的限定数量
	private int maxCommandLimit;
	
	/**
	 * Keyed by Short session ID; only sessions accepted on this node are stored here.
	 */
	private final Map sessionMap = Collections.synchronizedMap(new HashMap());
	// 保存系统内其它节点的session列表
	private final Map sessionOnOtherNodeMap = Collections.synchronizedMap(new HashMap());

	private int listenPort = 0;

	private SessionCenter() {
		try{
			// Each empty catch leaves the field default in place when the property is missing or
			// not a number.
			defaultPrintStackInterval = Long.parseLong(ServiceAccess.getSystemSupportService().getUMSProperty("usf.finterface.print.command.stack.default.interval"));
		}catch(Throwable e){}
		try{
			exceedPrintStackInterval = Long.parseLong(ServiceAccess.getSystemSupportService().getUMSProperty("usf.finterface.print.command.stack.exceed.limit.interval"));
		}catch(Throwable e){}
		try{
			exceedRMIPrintStackInterval = Long.parseLong(ServiceAccess.getSystemSupportService().getUMSProperty("usf.finterface.print.rmi.command.stack.exceed.limit.interval"));
		}catch(Throwable e){}
		// The monitor thread starts as soon as the singleton is built, before start() is called.
		new MonitorCommandThread().start();

		try{
			// If the property is unset, parseInt(null) throws, and the limit becomes
			// Integer.MAX_VALUE, which in effect turns off the RMI check.
			String s = System.getProperty("sun.rmi.transport.tcp.maxConnectionThreads");
			maxCommandLimit = Integer.parseInt(s);
			maxCommandLimit = (int)(maxCommandLimit / 1.1);
		}catch(Throwable e){
			dMsg.info("get maxCommandLimit fail",e);
			maxCommandLimit = Integer.MAX_VALUE;
		}
		dMsg.info("rmiMaxCount = " + maxCommandLimit);
	}

	static long getHeartBeatInteval() {
		return heartbeat_interval;
	}

	static int getHeartBeatFailCount() {
		return heartbeat_fail_times;
	}

	static SessionCenter getSingleton() {
		return SINGLE;
	}

	int getListenPort() {
		return listenPort;
	}

	public void start() throws SocketException, JMSException {
		try {
			// 设置monitor的上次打印时间为服务器启动时间
			PrintSessionInfoTask.setLastPrintTime(System.currentTimeMillis());

			// A parse failure here or in the next property lands in the catch below, which resets
			// both heartbeat values together.
			heartbeat_interval = FICommon.parseInt(
					ServiceAccess.getSystemSupportService().getUMSProperty(
							"usf.finterface.heartbeat.interval"),
					"usf.finterface.heartbeat.interval");
			heartbeat_fail_times = FICommon.parseInt(
					ServiceAccess.getSystemSupportService().getUMSProperty(
							"usf.finterface.heartbeat.count"),
					"usf.finterface.heartbeat.count");
			dMsg.info("heartbeat_interval=" + heartbeat_interval
					+ "; heartbeat_fail_times=" + heartbeat_fail_times);
			if (!ServerSettingControl.getServerSetting().getCheckLink()) {
				// With the defaults, 6 failures become 12, so a session survives twice as many
				// missed heartbeats.
				heartbeat_fail_times *= 2;
				dMsg
						.info("client do not check link , so double the heartbeat_fail_times to "
								+ heartbeat_fail_times);
			}
		} catch (NumberFormatException ex) {
			dMsg.info("Can't get property value ", ex);
			heartbeat_interval = 10000;
			heartbeat_fail_times = 6;
		}
		
		try {
			// On failure maxClient keeps its current value, 255 on the first run, and the range
			// check below still applies.
			maxClient = FICommon.parseInt(
					ServiceAccess.getSystemSupportService().getUMSProperty(
							"usf.finterface.maxclient.count"),
					"usf.finterface.maxclient.count");
		} catch (Exception ex) 
		{
			dMsg.warn("Can't get property value for maximal client number,"
					+ " use the default number:255");

		}
        if (maxClient<1||maxClient>255)
        {
        	dMsg.warn("The maximal client number must between 1 and 255,"
					+ " use the default number:255");	
			maxClient  =255;
        }
        dMsg.info("The maximal client number is "+maxClient);
		
		try {
			// A missing property makes parseDouble(null) throw, and that is caught here together
			// with bad numbers.
			activeSessionRatio = Double.parseDouble(ServiceAccess.getSystemSupportService().getUMSProperty("usf.finterface.active.session.ratio"));
		} catch (Exception ex) {
			activeSessionRatio = 0.1;
			dMsg.warn("Can't get property value for active session ratio, so use the default value : 0.1");
		}
		dMsg.info("active session ratio is " + activeSessionRatio);

		
		try {
			// On failure the limit keeps its current value, 5 on the first run.
			hugeCommandLimt = FICommon.parseInt(
					ServiceAccess.getSystemSupportService().getUMSProperty(
							"usf.finterface.huge.command.limit"),
					"usf.finterface.huge.command.limit");
		} catch (Exception ex) 
		{
			dMsg.warn("Can't get property value for huge commands limit,"
					+ " use the default number:5");

		}
		dMsg.info("huge commands limit is "+hugeCommandLimt);
		
		//查询GUI状态
		if (ServiceAccess.getSystemEnvService().isMain()) {
			new Thread(new QueryGUIStateTask(heartbeat_interval)).start();
		}
	}

	public void registerSessionListener() {
		try {
			dMsg.info("registerSessionListener");
			// Notifications arriving on SESSION_CHANGE_MAIL are forwarded by
			// SessionNotificationHandler onto FI_SESSION_CHANGE_MAIL, and the listener registered
			// below handles that mail.
			Path mainPath = ServiceAccess.getSystemEnvService().getPath("usf", "usf", "usf");
			ServiceAccess.getEMBService().registerNotification("SESSION_CHANGE_MAIL", new SessionNotificationHandler(), mainPath);
		} catch (EMBException e) {
			dMsg.error(e);
		}
	}

	public void registerFISessionListener() {
		try {
			dMsg.info("registerFISessionListener");
			Path mainPath = ServiceAccess.getSystemEnvService().getPath("usf",
					"usf", "usf");
			ServiceAccess.getEMBService().registerNotification(
					"FI_SESSION_CHANGE_MAIL", new FSessionListener(), mainPath);
		} catch (EMBException e) {
			dMsg.error(e);
		}
	}

	synchronized SessionElement addSession(short sessionId, String userName,
			int iUserType, InetAddress ip, int heartbeatPort, Properties context) throws FIException {
		// Only user type 1 is accepted; any other type is rejected with error 3056 and nothing is
		// stored.
		if (iUserType == 1) { // 普通GUI登录
			SessionElement se = new SessionElement(userName, ip, heartbeatPort, context, sessionId);
			synchronized (sessionMap) {
				// An existing entry with the same ID is replaced silently.
				sessionMap.put(new Short(sessionId), se);
				dMsg.info("New Session ID :" + sessionId);
				prn.mpInfo("uca.fi.svr.session.count", "0", 4, "" + sessionMap.size());
			}
			// The caller gets a clone, not the stored element.
			return (SessionElement) se.clone();
		}
		throw new FIException(3056, FIInitManager.getErrorCodeLabel(3056, null));
	}

	/**
	 * addSession does not consult this itself. With the default of 255, the check turns true once
	 * 255 sessions are held.
	 */
	synchronized boolean reachMaxClient() {
		return sessionMap.size() >= maxClient;
	}
	
	private int getMaxMemoryLimit(){
		// Example: 255 clients at ratio 0.1 give 25, and 25 × (1 + 4) = 125 budget units. With 20
		// clients the product is 2, which is raised to the floor of 5, giving 25.
		int concurrentNumber = (int)(maxClient * activeSessionRatio);
		if (concurrentNumber < 5)
			concurrentNumber = 5;
		return concurrentNumber * (DISPATCH_MEMORY_SIZE + PROCESS_MEMORY_SIZE);
	}

	private CommandElement.CmdType getCommandType(FIMessage msg){
		int code = msg.getCommandCode();
		try{
			CommandElement ce = CmdCenter.getCommandIncludeHidden(code);
			return ce.getType();
		}catch(Throwable t){
			dMsg.info("get command element fail, code = " + code, t);
			return CommandElement.CmdType.pass;
		}	
	}
	
	public Object dispatchMessageBegin(FIMessage msg)  throws FIException{
		// Login messages skip the limits and command tracking, but they still register the RMI
		// thread below.
		if("true".equalsIgnoreCase(msg.getValue("usf.finterface.login.message")))
		{
			dMsg.info("dispatch fi message for login, code =  " + msg.getCommandCode());
		}
		else
		{
			synchronized(commandMapLock){
				CommandElement.CmdType type = getCommandType(msg);
				// The check runs before the put and counts the new message as one extra. On
				// rejection it throws, and none of the maps below are touched.
				checkProcessingMessage(false, msg, type);
				if (type == CommandElement.CmdType.huge){
					dispatchHugeCommandMap.put(msg.getInvokeID(), msg);
					dMsg.info("huge command dispatch begin, code = " + msg.getCommandCode() + ", id= " + msg);
				}else if (type == CommandElement.CmdType.little){
					dispatchNormalCommandMap.put(msg.getInvokeID(), msg);
				}
				dispatchCommandThreadMap.put(new RequestCommandInfo(msg), Thread.currentThread());
			}
		}
		
		// The caller must pass this value to dispatchMessageEnd; it is null when this call
		// registered no RMI thread.
		return addRMIThreadID(msg);
	}

	/**
	 * Also runs for login messages. Removing entries that Begin never added does nothing.
	 */
	public void dispatchMessageEnd(FIMessage msg, Object id){
		synchronized (commandMapLock) {
			CommandElement.CmdType type = getCommandType(msg);
			if (type == CommandElement.CmdType.huge){
				// The boxed key equals the key that autoboxing stored in Begin.
				dispatchHugeCommandMap.remove(new Integer(msg.getInvokeID()));
				dMsg.info("huge command dispatch end, code = " + msg.getCommandCode() + ", id= " + msg);
			}else if (type == CommandElement.CmdType.little){
				dispatchNormalCommandMap.remove(new Integer(msg.getInvokeID()));
			}
			// A new info finds the stored key because equals compares only commandCode, sessionID
			// and invokeID.
			dispatchCommandThreadMap.remove(new RequestCommandInfo(msg));
		}
		
		removeRMIThreadID(id);
	}

	/**
	 * Mirrors dispatchMessageBegin but counts against the processing maps, which carry the larger
	 * budget per command.
	 */
	public Object processMessageBegin(FIMessage msg)  throws FIException{
		if("true".equalsIgnoreCase(msg.getValue("usf.finterface.login.message")))
		{
			dMsg.info("process fi message for login, code =  " + msg.getCommandCode());
		}
		else
		{
			synchronized(commandMapLock){
				CommandElement.CmdType type = getCommandType(msg);
				checkProcessingMessage(true, msg, type);
				if (type == CommandElement.CmdType.huge){
					processingHugeCommandMap.put(msg.getInvokeID(), msg);
					dMsg.info("huge command process begin, code = " + msg.getCommandCode() + ", id= " + msg);
				}else if (type == CommandElement.CmdType.little){
					processingNoramlCommandMap.put(msg.getInvokeID(), msg);
				}
				processingCommandThreadMap.put(new RequestCommandInfo(msg), Thread.currentThread());
			}
		}
		
		return addRMIThreadID(msg);
	}
	
	/**
	 * The id must be the value returned by the matching processMessageBegin.
	 */
	public void processMessageEnd(FIMessage msg, Object id){
		synchronized (commandMapLock){
			CommandElement.CmdType type = getCommandType(msg);
			if (type == CommandElement.CmdType.huge){
				processingHugeCommandMap.remove(new Integer(msg.getInvokeID()));
				dMsg.info("huge command process end, code = " + msg.getCommandCode() + ", id= " + msg);
			}else if (type == CommandElement.CmdType.little){
				processingNoramlCommandMap.remove(new Integer(msg.getInvokeID()));
			}
			processingCommandThreadMap.remove(new RequestCommandInfo(msg));
		}
		
		removeRMIThreadID(id);
	}
	
	public void checkProcessingMessage(boolean isProcessing, FIMessage msg, CommandElement.CmdType type) throws FIException {
		synchronized (commandMapLock) {
			if (type == CommandElement.CmdType.huge){
				// Only processing huge commands are counted, at both stages. With the limit at 5
				// and 5 processing, a new huge command is refused whether it is dispatching or
				// processing.
				if (processingHugeCommandMap.size() >= hugeCommandLimt)
					exceedLimit(msg, true);
			}else if (type == CommandElement.CmdType.little){
				int dispatchCount = dispatchNormalCommandMap.size();
				int processingCount = processingNoramlCommandMap.size();
				if (isProcessing)
					processingCount++;
				else
					dispatchCount++;
				// Example with a budget of 125 and 10 dispatching and 28 processing: a new
				// processing command gives 10×1 + 29×4 = 126 and is refused, while a new dispatch
				// gives 11 + 112 = 123 and passes.
				if (dispatchCount * DISPATCH_MEMORY_SIZE + processingCount * PROCESS_MEMORY_SIZE > getMaxMemoryLimit())
					exceedLimit(msg, false);
			}
		}
	}



	/**
	 * Runs with commandMapLock still held, which the lock allows because it is re-entrant, so the
	 * logged counts and stack dump match the state that caused the refusal.
	 */
	private void exceedLimit(FIMessage msg, boolean isHuge) throws FIException {
		dMsg.info("command exceed limit, the failed command code = " + msg.getCommandCode() 
				+ ", session is = " + msg.getSessionID() + ", isHuge = " + isHuge);

		Collection<FIMessage> dispatchHugeCollection = dispatchHugeCommandMap.values();
		dMsg.info("dispatch huge command code count = " + dispatchHugeCommandMap.size());
		for (FIMessage hugeMessage : dispatchHugeCollection){
			dMsg.info("    dispatch huge command code = " + hugeMessage.getCommandCode() + ", session = " + hugeMessage.getSessionID());
		}
		
		Collection<FIMessage> processingHugeCollection = processingHugeCommandMap.values();
		dMsg.info("processing huge command code count = " + processingHugeCommandMap.size());
		for (FIMessage hugeMessage : processingHugeCollection){
			dMsg.info("    processing huge command code = " + hugeMessage.getCommandCode() + ", session = " + hugeMessage.getSessionID());
		}
		
		Collection<FIMessage> dispatchNormalCollection = dispatchNormalCommandMap.values();
		dMsg.info("dispatch normal command code count = " + dispatchNormalCommandMap.size());
		for (FIMessage normalMessage : dispatchNormalCollection){
			dMsg.info("    dispatch normal Command code = " + normalMessage.getCommandCode() + ", session = " + normalMessage.getSessionID());
		}
		
		Collection<FIMessage> processingNormalCollection = processingNoramlCommandMap.values();
		dMsg.info("processing noraml command code count = " + processingNoramlCommandMap.size());
		for (FIMessage normalMessage : processingNormalCollection){
			dMsg.info("    processing normal Command code = " + normalMessage.getCommandCode() + ", session = " + normalMessage.getSessionID());
		}
		
		// This dump is throttled, so a burst of refusals logs the stacks at most once per
		// exceedPrintStackInterval.
		printAllCommandThreadStack("print all command thread stack info when the amount of concurrent commands exceed Limit, failed message " 
				+ new RequestCommandInfo(msg).getCommandInfo(), false);

		throw new FIException(3074, FIInitManager.getErrorCodeLabel(3074, null));
	}

	/**
	 * Threads not serving an RMI call, such as local callers, are never counted against the RMI
	 * limit.
	 */
	private boolean isRMIConnectionThread(){
		try{
			// getClientHost answers only on a thread that is serving an RMI call.
			RemoteServer.getClientHost();
			return true;
		}catch(ServerNotActiveException e){
			return false;
		}
	}
	
	/**
	 * Returns null when the thread is not an RMI thread or is already registered. A nested Begin
	 * on the same thread therefore gets null, and only the outermost End removes the entry.
	 */
	private Object addRMIThreadID(FIMessage msg) throws FIException{
		synchronized(rmiThreadMap){
			if (isRMIConnectionThread()) {
				// The limit is checked before the thread is recorded, and also on nested calls, so
				// a full table refuses even a thread that is already registered.
				checkMaxRMICommandLimit(msg);
				if (rmiThreadMap.get(Thread.currentThread()) == null) {
					RequestCommandInfo info = new RequestCommandInfo(msg);
					rmiThreadMap.put(Thread.currentThread(), info);
					return info;
				}
			}
		}
		return null;
	}
	
	/**
	 * A null id means the matching Begin did not register, so the entry owned by an outer call is
	 * left in place.
	 */
	private void removeRMIThreadID(Object id){
		synchronized(rmiThreadMap){
			if (id != null){
				rmiThreadMap.remove(Thread.currentThread());
			}
		}
	}

	private void printAllCommandRMIThreadStack(String description) {
		// Only called while checkMaxRMICommandLimit holds the rmiThreadMap lock, which serializes
		// the timestamp check and update.
		if (Math.abs(System.currentTimeMillis() - lastRMIExceedPrintStackTime) < exceedRMIPrintStackInterval) 
			return;
		
		FIDEBUG.info("----" + description + " start----");
		
		synchronized(rmiThreadMap){
			Iterator<Thread> threadIt = rmiThreadMap.keySet().iterator();
			while (threadIt.hasNext()) {
				Thread thread = threadIt.next();
				RequestCommandInfo commandInfo = rmiThreadMap.get(thread);
				printCommandThreadStack(thread, "rmi thread command: " + commandInfo.getCommandAndTimeInfo());
			}
		}
		
		FIDEBUG.info("----" + description + " end------");
		lastRMIExceedPrintStackTime = System.currentTimeMillis();
	}

	
	private void checkMaxRMICommandLimit(FIMessage msg) throws FIException {
		// Example: a connection thread limit of 100 gives a limit of 90, so with 90 threads
		// registered the next RMI command is refused with 3074, the same code the command limits
		// use.
		if (rmiThreadMap.size() >= maxCommandLimit) {
			// 正在处理命令的RMI线程数达到总的限定数量，拒绝新的命令
			printAllCommandRMIThreadStack("print all command rmi thread stack info when the amount of rmi thread exceed Limit, failed message " 
					+ new RequestCommandInfo(msg).getCommandInfo());

			throw new FIException(3074, FIInitManager.getErrorCodeLabel(3074, null));
		}
	}

	
	/**
	 * 删除Session
	 * 
	 * @param sessionID
	 *            要删除的sessionID标识
	 */
	synchronized void delSession(short sessionID) {
		// The response sender is keyed by the decimal string of the session ID.
		delSessionOnThisNode(sessionID);
		ResponsePublisher.removeSender("" + sessionID);
	}

	/**
	 * 使某个sessionID无效
	 * 
	 * @param sessionID
	 *            要删除的sessionID标识
	 */
	private void delSessionOnThisNode(short sessionID) {
		synchronized (sessionMap) {
			SessionElement se = (SessionElement) sessionMap.remove(new Short(sessionID));
			// The session count metric is published again after each removal.
			prn.mpInfo("uca.fi.svr.session.count", "0", 4, "" + sessionMap.size());
		}
	}

	/**
	 * 获得所有连接到系统的Session列表，包括本fi后台中的Session，和系统中其它节点上的Session
	 * 
	 * @return 返回所有连接到系统的Session信息的列表
	 */
	synchronized LinkedList getAllSession() {
		// Holds clones from both maps; an ID present in both maps appears twice.
		LinkedList list = new LinkedList();
		synchronized (sessionMap) {
			Iterator it = sessionMap.values().iterator();
			while (it.hasNext()) {
				SessionElement se = (SessionElement) it.next();
				list.add(se.clone());
			}
		}
		synchronized (sessionOnOtherNodeMap) {
			Iterator it = sessionOnOtherNodeMap.values().iterator();
			while (it.hasNext()) {
				SessionElement se = (SessionElement) it.next();
				list.add(se.clone());
			}
		}
		return list;
	}

	public FIException getSessionDeleteException(short sid) {
		// The reason is found only while its entry survives, and pruning happens only in
		// checkGUISessionState, so an entry can outlive an hour until the next check.
		DeletedReason reason = (DeletedReason) deletedReasonMap
				.get(new Short(sid));
		if (reason != null) {
			String logoutReason = reason.getReason();
			return new FIException(3071, "",
					new String[] { logoutReason });
		}
		return new FIException(3068,
				FIInitManager.getErrorCodeLabel(3068, null));
	}

	/**
	 * Wraps the heartbeat reset to report calls slower than 1000 ms. A slow failing call emits
	 * both the error metric and the end metric.
	 */
	public void setSessionStateOK(short sid) throws FIException {
		long t1 = System.currentTimeMillis();
		try {
			setSessionStateOK0(sid);
		} catch (FIException e) {
			// Failures while logging are swallowed so that they cannot replace the FIException
			// being rethrown.
			try {
				long t2 = System.currentTimeMillis();
				long t = Math.abs(t2 - t1);
				if (t > 1000L) {
					prn.mpInfo("uca.fi.svr.set.session.state.error", "0", 4,"session=" + sid + ", time=" + t);
				}
				dMsg.info("setSessionStateOK fail", e);
			} catch (Throwable ignore) {
			}
			throw e;
		} finally {
			long t2 = System.currentTimeMillis();
			long t = Math.abs(t2 - t1);
			if (t > 1000L) {
				prn.mpInfo("uca.fi.svr.set.session.state.end", "0", 4,
						"session=" + sid + ", time=" + t);
			}
		}
	}

	private void setSessionStateOK0(short sid) throws FIException {
		// Runs without the instance lock; the synchronized map keeps this single get atomic.
		SessionElement se = (SessionElement) sessionMap.get(new Short(sid));
		if (se == null) {
			DeletedReason reason = (DeletedReason) deletedReasonMap
					.get(new Short(sid));
			if (reason != null) {
				String logoutReason = reason.getReason();
				throw new FIException(3071, "",
						new String[] { logoutReason });
			}
			throw new FIException(3068,
					FIInitManager.getErrorCodeLabel(3068, null));
		}
		// Setting the count back to zero is what keeps checkGUISessionState from logging this
		// session out.
		se.setBreakdownCount(0);
	}

	private int getErrorCode(int r) {
		// Maps reason codes 20 to 23 onto errors 3066 to 3069; any other value gives 3066.
		switch (r) {
		case 20:
			return 3066;
		case 21:
			return 3067;
		case 22:
			return 3068;
		case 23:
			return 3069;
		default:
			return 3066;
		}
	}

	/**
	 * Only local sessions are looked up here, unlike getSession; -1 means the ID is not held on
	 * this node.
	 */
	int getSessionMsgSizeThreshold(short sessionID) {
		SessionElement se = (SessionElement) sessionMap.get(new Short(sessionID));
		if (se != null)
			return se.getMsgSizeThreshold();
		return -1;
	}
	
	int getSessionMsgTransSizeThreshold(short sessionID) {
		SessionElement se = (SessionElement) sessionMap.get(new Short(sessionID));
		if (se != null)
			return se.getMsgTansSizeThreshold();
		return -1;
	}

	/**
	 * 获得某个sessionID所对应的session对象 如果没有这个sessionID返回null
	 * 
	 * @param sessionID
	 *            标识
	 * @return 返回这个sessionID所对应的session对象
	 */
	SessionElement getSession(short sessionID) {
		// A local session wins over one on another node with the same ID.
		SessionElement se = (SessionElement) sessionMap.get(new Short(sessionID));
		if (se == null) {
			// 如果本fi后台中不存在这个sessionID，看其它节点上是不是存在这个sessionID
			se = (SessionElement) sessionOnOtherNodeMap.get(new Short(sessionID));
		}
		if (se == null)
			return null;
		return (SessionElement) se.clone();
	}

	/**
	 * 注销所有Session
	 * 
	 * @param desc
	 *            注销描述
	 */
	synchronized void logOutAllSessions(String desc) {
		synchronized (sessionMap) {
			dMsg.warn("log out all sessions"
					+ (desc == null ? "" : desc));
			// Logout runs for each key while sessionMap is held. A failure is logged and the loop
			// moves on, so one bad session does not stop the rest.
			Iterator it = sessionMap.keySet().iterator();
			while (it.hasNext()) {
				Short sid = (Short) it.next();
				long currentTime = System.currentTimeMillis();
				try {
					EMBManager.logout(sid.shortValue(),
							(short) 23, desc);
					dMsg.warn("log out sessionid = " + sid);
				} catch (Throwable t) {
					dMsg.warn("", t);
				}
			}
			// The count reported is the map size after every logout attempt.
			prn.mpInfo("uca.fi.svr.session.count", "0", 4, ""
					+ sessionMap.size());
		}
	}

	/**
	 * 检查GUI会话的心跳状态，注销心跳失败次数超限的会话，并返回这些会话的列表
	 */
	synchronized List checkGUISessionState() {
		synchronized (deletedReasonMap) {
			long currentTime = System.currentTimeMillis();
			for (Iterator it = deletedReasonMap.keySet().iterator(); it
					.hasNext();) {
				Object object = it.next();
				DeletedReason reason = (DeletedReason) deletedReasonMap
						.get(object);
				// 清除一个小时前被删除的会话的下线记录
				if (currentTime - reason.getTime() > 3600 * 1000) {
					it.remove();
				}
			}
		}

		ArrayList delSessionsList = new ArrayList();
		synchronized (sessionMap) {
			Iterator it = sessionMap.keySet().iterator();
			while (it.hasNext()) {
				Short sid = (Short) it.next();

				SessionElement se = (SessionElement) sessionMap.get(sid);
				// The count is read before it is raised. With 6 allowed failures, warnings start
				// on the third check in a row without a heartbeat (count 2), and the session is
				// dropped on the eighth (count 7 > 6).
				int iCount = se.getBreakdownCount();
				se.setBreakdownCount(iCount + 1);

				if (iCount > 1) {
					StringBuffer msgBuffer = new StringBuffer("Session: ");
					msgBuffer.append(se.getSessionID()).append(
							" has broken down for ").append(iCount).append(
							"  times");
					dMsg.warn(msgBuffer.toString());

					if (iCount > heartbeat_fail_times) {
						delSessionsList.add(se);
					}
				}
			}
		}
		// The logouts run after sessionMap is released, with reason code 22, and each failure is
		// logged without stopping the rest.
		for (Iterator deleteSessionIt = delSessionsList.iterator(); deleteSessionIt
				.hasNext();) {
			SessionElement deletedSe = (SessionElement) deleteSessionIt.next();
			try {
				EMBManager.logout(deletedSe.getSessionID(),
						(short) 22, null);
				// A running total across all sessions since class load, published in every break
				// metric.
				linkbrokenSessionCount++;
				
				short sessionid = deletedSe.getSessionID();
				String username = deletedSe.getUserName();
				String clientip = deletedSe.getClientIP().getHostAddress();
				String info = "session broken count = "	+ linkbrokenSessionCount + ", sessionid = " + sessionid + ", username = "	+ username + ", clientip = " + clientip;
				prn.mpInfo("uca.fi.svr.session.break.count", "0", 4,info);
			} catch (Throwable e) {
				dMsg.warn("log out failed", e);
			}
		}
		return delSessionsList;
	}
	
    /**
     * Static so that it counts across the life of the class.
     */
    private static long  linkbrokenSessionCount=0;
	
	public class SessionNotificationHandler implements NotificationListener {

		public void onMessage(EMessage message) {
			try {
				int code = message.getMessageCode();
				switch (code) {
				// Only this code is forwarded: every message object is copied in order into a new
				// 10001410 message, which FSessionListener handles. Other codes are ignored.
				case 10007511:
					SystemEnvService service = (SystemEnvService) ServiceAccess.lookup(SystemEnvService.ROLE);
					Path usfPath = service.getPath("usf", "usf", "usf");
					EMessage sendMsg = ServiceAccess.getEMBService().newEMessage(10001410, usfPath, usfPath);
					List<EMessageObject> objList = message.getAllMessageObject();
					for (EMessageObject eMessageObject : objList) {
						sendMsg.addMessageObject(eMessageObject);
					}
					ServiceAccess.getEMBService().sendNotification("FI_SESSION_CHANGE_MAIL", sendMsg);
					break;
				default:
					break;
				}
			} catch (Throwable e) {
				dMsg.warn("send FI_SESSION_CHANGE_MAIL fail", e);
			}
		}

	}

	private class FSessionListener implements NotificationListener {

		public void onMessage(EMessage message) {
			int code = message.getMessageCode();
			switch (code) {
			case 10001410:
					// The objects are read by position as session ID, event and description. A
					// message with a different layout throws, and nothing here catches it.
					List l = message.getAllMessageObject();
					EShort sid = (EShort) l.get(0);
					EShort event = (EShort) l.get(1);
					EString desc = (EString) l.get(2);
					// An event value of 1 is left alone; any other value is handled as a removal
					// of the session.
					if (event.getShort() != 1) {
						// The main node drops queued asynchronous messages, removes the session,
						// records the reason for later 3071 errors and tells the client. Other
						// nodes only drop their response sender.
						if (ServiceAccess.getSystemEnvService().isMain()) {
							AsynMessageManager.getInstacnce().discardMessageBySession(sid.getShort());
							delSession(sid.getShort());
							PrintSessionInfoTask.moniterSessionsChange(false);
							deletedReasonMap.put(new Short(sid.getShort()),
									new DeletedReason(desc.getString()));
							try {
								FIServerUtil.logoutClientbyServer(desc
										.getString(), sid.getShort());
							} catch (JMSException ex) {
								dMsg.warn("exit all client by server failed", ex);
							}
							dMsg.info("receive logout message, session id = " + sid.getShort() 
									+ ", event code = " + event.getShort() + ", reason = " + desc.getString());
						} else
							ResponsePublisher.removeSender("" + sid.getShort());
					}
				break;

			default:
				break;
			}
		}

	}

}
