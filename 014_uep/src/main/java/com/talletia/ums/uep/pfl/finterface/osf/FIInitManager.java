/*
 * Starts and tracks the front-interface server side as a managed bean, and reacts to cluster node
 * state changes. startService0 reads system properties into static flags such as encryption and
 * command prefixes, starts SessionCenter and registers this bean as a node listener. On the main
 * node it also adds a shutdown hook, binds a heartbeat receiver, creates gauge counters and binds
 * server info into JNDI. stateChanged then records the node state, sets up session listeners, and
 * on non-main nodes pushes the command catalogue to the main node on a background thread. The
 * static accessors let other classes ask whether the server is started, ready for login, or
 * encrypting messages.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.api.usf.bsf.system.JNDIUrl;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.env.NodeListener;
import com.talletia.ums.api.usf.env.NodeStateEvent;
import com.talletia.ums.uep.api.BaseMBeanSupport;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.CommandInfo;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.FIRecSection;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.psl.jmswrapper.Sender;
import com.talletia.ums.uep.api.psl.systemsupport.SystemListenerException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeI18n;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.api.util.IPAddressUtility;
import com.talletia.ums.uep.csf.finterface.umd.ConcurrentSessions;
import com.talletia.ums.uep.csf.finterface.umd.ConcurrentSessionsRate;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.FITimedRMIClientSocketFactory;
import com.talletia.ums.uep.pfl.finterface.common.MessageEncryptTool;
import com.talletia.ums.uep.pfl.finterface.common.ServerSetting;
import com.talletia.ums.uep.pfl.finterface.common.ServerSettingControl;
import com.talletia.ums.uep.util.mml.parser.CmdCenter;
import com.talletia.ums.uep.util.mml.parser.CommandElement;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import javax.crypto.NoSuchPaddingException;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.management.IntrospectionException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.jboss.invocation.jrmp.interfaces.JRMPInvokerProxy;
import org.jboss.proxy.ClientContainer;
import org.jdom.JDOMException;

/**
 * MBean for sdk server startup
 * 
 */
public class FIInitManager extends BaseMBeanSupport implements
        FIInitManagerMBean, NodeListener {
	/**
	 * Reloaded once during startup; the command lists sent to the main node come from CmdCenter's
	 * static accessors.
	 */
	private final CmdCenter cmdCenter = new CmdCenter();

	private static DebugPrn dMsg = new DebugPrn(FIInitManager.class.getName());

	/**
	 * Last state change seen for this node. It starts at 2, which publishNodeStatus logs as
	 * "stopped", so systemIsOk stays false until an event with state 1 arrives for the current
	 * node.
	 */
	private static int systemState = 2;

	private static I18n i18n = I18n.getInstance("uep-pfl-fi-i18n.xml");

	private static ErrorCodeI18n errorCodeI18n = ErrorCodeI18n.getInstance();

	/**
	 * Set only in startService0 and read through enableEncrypt; encrypt_key is non-null only when
	 * this flag is true.
	 */
	private static boolean bEanbleEncrypt = false;

	private static byte[] encrypt_key = null;

	/**
	 * Created and bound in JNDI only on the main node.
	 */
	private static HeartbeatReciever hearbeatReciever = null;

	private static final int MBEAN_STARTING = 1;

	private static final int MBEAN_STARTED = 2;

	/**
	 * Becomes MBEAN_STARTED only at the last step of startService0, so mbeanStarted reports true
	 * only after the whole startup ran without throwing.
	 */
	private static int mbean_status = MBEAN_STARTING;
	/**
	 * Together with loginDesc, decides in systemIsOkForLogin whether a login is allowed, refused
	 * quietly, or refused with a described error.
	 */
	private static boolean startedFlag = true;
	private static Map loginDesc = null;
	private static final String LOGIN_DESC = "LOGIN_DESC";
	private static final String LOGOUT_DESC = "LOGOUT_DESC";
	/**
	 * Used only on non-main nodes, to wait until both this node and the main node are up before
	 * registering commands.
	 */
	private static boolean currentNodeStarted = false;
	private static boolean MainNodeStarted = false;

	/**
	 * Stores the started flag and the login description used by systemIsOkForLogin.
	 */
	public static void setServerStarted(boolean b, Map desc) {
		startedFlag = b;
		loginDesc = desc;
		// A started server needs no refusal text, so the description is dropped and
		// systemIsOkForLogin can never throw while startedFlag is true.
		if (startedFlag)
			loginDesc = null;
		dMsg.info("server startedFlag = " + startedFlag);
		String logout_desc = desc != null ? (String) desc.get(LOGOUT_DESC)
				: null;
	}

	/**
	 * Every failure in startup, checked or not, is rethrown as an Error with the original as its
	 * cause, so the container sees a hard failure.
	 */
	protected void startService() throws SystemListenerException,
	      IntrospectionException, ClassNotFoundException, SocketException,
	      JDOMException, IOException, NoSuchPaddingException,
	      InvalidKeyException, InvalidKeySpecException,
	      NoSuchAlgorithmException, RemoteException, NamingException,
	      JMSException {
		try {
			startService0();
		} catch (Throwable t) {
			throw new Error("start bean failed", t);
		}
	}

	private void startService0() throws SystemListenerException,
	      IntrospectionException, ClassNotFoundException, SocketException,
	      JDOMException, IOException, NoSuchPaddingException,
	      InvalidKeyException, InvalidKeySpecException,
	      NoSuchAlgorithmException, RemoteException, NamingException,
	      JMSException {
		dMsg.info("Now FInterface is starting!");
		String autoLoginString = ServiceAccess.getSystemSupportService()
		        .getUMSProperty(ServerSetting.KEY);
		ServerSetting setting = new ServerSetting();

		// Link checking stays on unless the property is exactly "true" in any case; a missing
		// property (null) also leaves it on.
		boolean check = !("true".equalsIgnoreCase(autoLoginString));
		setting.setCheckLink(check);
		setting.setStartTime(System.currentTimeMillis());
		ServerSettingControl.setServerSetting(setting);
		String prefixConfig = ServiceAccess.getSystemSupportService()
		        .getUMSProperty("usf.product.prefix.istrue");
		// Prefixes are valid unless the property reads "false", so null or any other value keeps
		// them on.
		boolean prefixValid = !("false".equalsIgnoreCase(prefixConfig));
		CommandElement.setPrefixValid(prefixValid);
		dMsg.info("setCommandPrefix = " + prefixValid);
		String encryptFlag = ServiceAccess.getSystemSupportService()
		        .getUMSProperty("usf.finterface.encrypt.istrue");

		// Encryption needs the trimmed value "true"; null or any other text turns it off.
		bEanbleEncrypt = encryptFlag != null
		        && encryptFlag.trim().equalsIgnoreCase("true");

		if (bEanbleEncrypt) {
			// A fresh 56-byte random key is made at each start, so keys are never reused across
			// restarts.
			encrypt_key = new byte[56];
			new SecureRandom().nextBytes(encrypt_key);
			MessageEncryptTool.init(true, encrypt_key);
			dMsg.info("message encrypt is enabled!");
		} else {
			MessageEncryptTool.init(false, null);
			dMsg.info("message encrypt is disabled!");
		}
		// SessionCenter is started before this bean is added as a node listener, because
		// stateChanged registers listeners on it.
		SessionCenter.getSingleton().start();
		cmdCenter.reload(); // 预加载命令
		ServiceAccess.getSystemEnvService().addNodeListener(this);
		FileTool.init();
		// Heartbeat, shutdown hook and gauge setup happen only on the main node.
		if (ServiceAccess.getSystemEnvService().getCurrentNode().isMain()) {
			addShutdownHook();
			int port = 21108;
			String strPort = ServiceAccess.getSystemSupportService()
			        .getUMSProperty("usf.finterface.heartbeart.port");
			try {
				// If the property is missing or not a number, the parse throws and the default
				// 21108 is kept.
				port = FICommon.parseInt(strPort,
				        "uca.finterface.heartbeart.port");
			} catch (Exception ignore) {
			}
			dMsg.info("heartbeat port is:" + port);
			long interval = SessionCenter.getHeartBeatInteval();
			int count = SessionCenter.getHeartBeatFailCount();
			// Socket timeout is a quarter of the total heartbeat fail window; for example an
			// interval of 30000 and a count of 3 gives 90000 / 4 = 22500.
			int timeOut = (int) (interval * count / 4);
			FITimedRMIClientSocketFactory csf = new FITimedRMIClientSocketFactory();
			csf.setTimeout(timeOut, timeOut);
			hearbeatReciever = new HeartbeatReciever(port, csf);

			Context initctx = new InitialContext();
			// Rebind replaces any earlier binding under this name, so a restart does not fail on
			// an existing entry.
			initctx.rebind("uep.fi.heartbeatreciever", hearbeatReciever);
			// 初始化 ConcurrentSessions 计数器
			try {
				// The gauge class is loaded reflectively, so when it is absent only a warning is
				// logged and startup goes on; this one reports session counts as an Integer.
				Class
				        .forName("com.talletia.ums.umd.sdk.api.CommonGaugeData")
				        .getConstructor(
				                String.class,
				                String.class,
				                Integer.class,
				                Object.class,
				                String.class)
				        .newInstance(
				                new String("88830"),
				                new String("9"),
				                new Integer(0),
				                new ConcurrentSessions(),
				                new String("getGaugeData"));
			} catch (java.lang.ClassNotFoundException e) {
				dMsg
				        .warn("Failed to initial POID:POID_OAM_LOAD_AND_PMRATES-COUNTID_CONCURRENT_USER_SESSIONS_SUPPORTED. Class not found for com.talletia.ums.umd.sdk.api.CommonGaugeData."
				                + e);
			} catch (Exception e) {
				dMsg
				        .warn("Failed to initial POID:POID_OAM_LOAD_AND_PMRATES-COUNTID_CONCURRENT_USER_SESSIONS_SUPPORTED."
				                + e);
			}
			try {
				// Same reflective setup for the rate gauge, which takes a Double initial value and
				// a ConcurrentSessionsRate source.
				Class
				        .forName("com.talletia.ums.umd.sdk.api.CommonGaugeData")
				        .getConstructor(
				                String.class,
				                String.class,
				                Double.class,
				                Object.class,
				                String.class)
				        .newInstance(
				                new String("88830"),
				                new String("10"),
				                new java.lang.Double(0),
				                new ConcurrentSessionsRate(),
				                new String("getGaugeData"));
			} catch (java.lang.ClassNotFoundException e) {
				dMsg
				        .warn("Failed to initial POID:POID_OAM_LOAD_AND_PMRATES-COUNTID_CONCURRENT_USER_SESSIONS_SUPPORTED_RATE. Class not found for com.talletia.ums.umd.sdk.api.CommonGaugeData."
				                + e);
			} catch (Exception e) {
				dMsg
				        .warn("Failed to initial POID:POID_OAM_LOAD_AND_PMRATES-COUNTID_CONCURRENT_USER_SESSIONS_SUPPORTED_RATE."
				                + e);
			}
		}

		Context ctx = new InitialContext();
		String SERVERIP = ServiceAccess.getSystemEnvService().getCurrentNode()
		        .getIp();
		try {
			// If conversion to a display name fails, the raw node IP is bound instead.
			SERVERIP = IPAddressUtility.getShowName(SERVERIP);
		} catch (Throwable e) {
		}
		ctx.rebind("SERVERIP", SERVERIP);
		ctx.rebind("SERVER_LOCALE", Locale.getDefault().toString());
		String portstring = ServiceAccess.getSystemSupportService()
		        .getUMSProperty("usf.umd.bandwidth.listener.port");
		// SERVERPORT is bound only when the property exists; SERVERIP and SERVER_LOCALE are bound
		// on every start.
		if (portstring != null)
			ctx.rebind("SERVERPORT", portstring);
		String encoding = Charset.defaultCharset().name();
		dMsg.info("server encoding = " + encoding);
		if (encoding != null)
			ctx.rebind("SERVER_ENCODING", encoding);
		dMsg.info("Now FInterface is started!");
		// Marked started only after every binding above succeeded.
		mbean_status = MBEAN_STARTED;
		dMsg.keyInfo("FInterface management started!");
	}

	protected void createService() {
	}

	
	protected void stopService() {
	
	}

	protected void destroyService() {
	
	}

	/**
	 * Handles start and stop events for any node. Events for this node update systemState, and a
	 * start also sets up listeners. Non-main nodes track whether they and the main node are up and
	 * register commands once both are. The main node republishes every event over JMS.
	 */
	public void stateChanged(NodeStateEvent e) {
		Node currentNode = ServiceAccess.getSystemEnvService()
		        .getCurrentNode();
		Node node = e.getNode();
		if (currentNode.equals(node)) {
			systemState = e.getStateChange();

			// State 1 marks this node as started; any other value only updates systemState.
			if (systemState == 1) {

				if (currentNode.isMain()) {
					SessionCenter.getSingleton().registerSessionListener();
					SessionCenter.getSingleton().registerFISessionListener();
				}
				if (currentNode.isMain()) {
					try {
						FIMessage fmsg = new FIMessage(1406);
						ServiceAccess.getFServerService().requestForNonGUI(
						        fmsg);
					} catch (Throwable t) {
						dMsg.warn("request error", t);
					}
				}
				// Registered on every node, main or not, whenever this node starts.
				AsynMessageManager.getInstacnce()
				        .registEndDispatchMessageListener();
			}

			dMsg.info("Recieve statechange  from SystemEnvt: " + systemState);
		}

		// Start flags are kept per event. For example, a start event for the main node sets
		// MainNodeStarted, and a later start event for this node sets currentNodeStarted, which
		// triggers registration.
		if (!currentNode.isMain()) {
			if (e.getStateChange() == 1) {
				if (currentNode.equals(node))
					currentNodeStarted = true;
				if (node.isMain())
					MainNodeStarted = true;
			} else {
				if (currentNode.equals(node))
					currentNodeStarted = false;
				if (node.isMain())
					MainNodeStarted = false;
			}

			// Any main node in the running list forces MainNodeStarted back to true, even after a
			// stop event for a main node.
			Node[] runningNodes = ServiceAccess.getSystemEnvService()
			        .getRunningNodes();
			for (Node runningNode : runningNodes) {
				if (runningNode.isMain()) {
					MainNodeStarted = true;
				}
			}
			// Registration runs only for events about the main node or this node, so events from
			// other non-main nodes do not resend the catalogue.
			if (currentNodeStarted && MainNodeStarted) {
				if (node.isMain() || currentNode.equals(node)) {
					registerCommandToMain();
					SessionCenter.getSingleton().registerFISessionListener();
				}
			}
		}
		// Only the main node forwards node status to the topic.
		if (currentNode.isMain()) {
			publishNodeStatus(e);
		}
	}

	/**
	 * Logs the change, then sends the event as a JMS object message. Any send failure is logged
	 * and swallowed, so it never breaks stateChanged.
	 */
	private static void publishNodeStatus(NodeStateEvent event) {
		switch (event.getStateChange()) {
		case 1:
			dMsg.info("publish Node Status, id = "
			        + event.getNode().getNodeId() + ", is started.");
			break;
		case 2:
			dMsg.info("publish Node Status, id = "
			        + event.getNode().getNodeId() + ", is stopped.");
			break;
		default:
			dMsg.info("publish Node Status, id = "
			        + event.getNode().getNodeId() + ", state = "
			        + event.getStateChange());
		}
		Sender sender = null;
		try {
			MessageService ms = ServiceAccess.getMessageService();
			ObjectMessage om = ms.createObjectMessage();
			// The event is cast to Serializable because ObjectMessage only carries serializable
			// payloads; a non-serializable event fails here and is logged.
			om.setObject((Serializable) event);

			sender = ms.getSenderDyn(301, "UEP_F_NODE_STATUS");

			sender.send(om);
		} catch (Throwable ignore) {
			dMsg.warn("jms error", ignore);
		} finally {
			// The sender is closed even after a failed send; a close error is only logged.
			if (sender != null)
				try {
					sender.close();
				} catch (JMSException ignore) {
					dMsg.warn("jms error", ignore);
				}
		}
	}

	/**
	 * Runs on its own thread so that the retry loop, which can last up to 30 minutes, never blocks
	 * the node event callback.
	 */
	public void registerCommandToMain() {
		new Thread(new Runnable() {
			public void run() {
				Thread.currentThread().setName(
				        "UCA_FINTERFACE registerCommandToMain");
				registerCommandToMain1();
			}
		}).start();
	}

	private void registerCommandToMain1() {
		long t1 = System.currentTimeMillis();
		while (true) {
			try {
				registerCommandToMain0();
				return;
			} catch (Throwable t) {
				try {
					dMsg.info("registerCommandToMain failed", t);
					long t2 = System.currentTimeMillis();
					// Retries every 10 seconds for up to 1800000 ms (30 minutes), about 180
					// attempts. Math.abs keeps a clock step backwards from ending the loop. If the
					// sleep is interrupted, the catch below swallows it and the loop retries at
					// once.
					if (Math.abs(t2 - t1) <= 1800000L) {
						Thread.sleep(10000);
						continue;
					} else {
						dMsg.info("registerCommandToMain failed for many times, give up");
						return;
					}
				} catch (Throwable ignore) {
				}
			}
		}
	}

	/**
	 * Builds one message with four sections (commands, hidden command codes, hidden operations,
	 * command levels), then looks up the server manager through the main node's JNDI URL and sends
	 * the message. Any failure propagates, so registerCommandToMain1 retries.
	 */
	private void registerCommandToMain0() throws Throwable {
		dMsg.info("registerCommandToMain start");
		Node mainNode = ServiceAccess.getSystemEnvService().getMainNode();
		FIMessage fmsg = new FIMessage(1429);

		// register command
		LinkedList cmdList = CmdCenter.getAllCommand(true);
		Iterator it = cmdList.iterator();
		FIRecSection cmdsection = new FIRecSection();

		cmdsection.setFields(new String[] { "cmdCode", "pseudoCode", "cmdDesc",
		        "serviceName", "version", "operationCode", "log_flag",
		        "module_name", "module_key", "isDisplayMML", "MMLType",
		        "displayLog", "ppuName", "pmuName", "pmuFunc", "istoEmf",
		        "isHuge", "dispType", "operationtype", "prefix" });

		while (it.hasNext()) {
			CommandElement ce = (CommandElement) it.next();
			// Each index must match the position of its name in setFields above. For example,
			// index 19 holds the prefix, the twentieth field.
			String[] values = new String[20];
			values[0] = String.valueOf(ce.cmdCode);
			values[1] = ce.pseudoCode;
			values[2] = ce.getDescWithoutPrefix();
			values[3] = ce.serviceName;
			values[4] = ce.version;
			values[5] = ce.operationCode;
			values[6] = String.valueOf(ce.logType);
			values[7] = ce.moduleDesc;
			values[8] = ce.moduleKey;
			values[9] = String.valueOf(ce.isDisplayMML);
			values[10] = ce.mmlType;
			values[11] = String.valueOf(ce.isLogDisplayable);
			values[12] = ce.getPPUName();
			values[13] = ce.getPMUName();
			values[14] = ce.getPmuFuncType();
			values[15] = String.valueOf(ce.isToEmf());
			values[16] = CommandElement.typeToString(ce.getType());
			values[17] = ce.dispType;
			values[18] = String.valueOf(ce.getOperationType());
			values[19] = ce.getPrefix();

			cmdsection.addRecord(values);
			dMsg.info("set register Command code  = " + ce.cmdCode);
		}

		fmsg.addFISection(cmdsection);

		// register hidden command
		CommandInfo[] hiddenCommands = CmdCenter.getAllHiddenCommand();
		// Only the numeric command codes of hidden commands are sent, as strings.
		String[] hiddenCommandCodes = new String[hiddenCommands.length];
		for (int i = 0; i < hiddenCommands.length; i++) {
			hiddenCommandCodes[i] = String.valueOf(hiddenCommands[i]
			        .getCommondCode());
		}
		FIParaSection hiddenCommandsection = new FIParaSection();

		hiddenCommandsection.setParaValue("hidecmd", hiddenCommandCodes);
		fmsg.addFISection(hiddenCommandsection);

		// register hidden operation
		LinkedList oplist = CmdCenter.getAllHiddenOperation();
		// Copying into an array sized to the list gives a String[] for setParaValue; an empty list
		// sends an empty array.
		String[] opArray = new String[oplist.size()];
		oplist.toArray(opArray);
		FIParaSection hideopsection = new FIParaSection();
		hideopsection.setParaValue("hideop", opArray);
		fmsg.addFISection(hideopsection);

		// register command level
		Hashtable cmdlevel = CmdCenter.getAllCmdLevel();
		// One record per command code, holding that code's level.
		FIRecSection cmdlsection = new FIRecSection();
		cmdlsection.setFields(new String[] { "cmdCode", "level" });
		Iterator cmdlIt = cmdlevel.keySet().iterator();
		while (cmdlIt.hasNext()) {
			Integer cmdcode = (Integer) cmdlIt.next();
			Integer level = (Integer) cmdlevel.get(cmdcode);
			String[] recode = { cmdcode.toString(), level.toString() };
			cmdlsection.addRecord(recode);

		}
		fmsg.addFISection(cmdlsection);

		// send to fserver
		JNDIUrl jndi = mainNode.getJNDIUrl();
		String serviceName = "FServerManager";

		// create fmanagerhome
		Hashtable env = new Hashtable();
		// The provider URL points the lookup at the main node rather than the local server.
		env.put("java.naming.provider.url", jndi.toString());
		Context initctx = new InitialContext(env);
		Object obj = initctx.lookup(serviceName);

		// Narrowing is the standard RMI step for turning a lookup result into the home interface
		// before create is called.
		FServerManagerHome homeObj = (FServerManagerHome) PortableRemoteObject
		        .narrow(obj, FServerManagerHome.class);
		FServerManager fServerManager = homeObj.create();
		String homeObjInfoString = getstubInfo(obj);
		String stubInfo = getstubInfo(fServerManager);
		fServerManager.request(fmsg);
		dMsg.info("registerCommandToMain finish,main jndiurl="
		        + jndi.toString() + " homeInfo:" + homeObjInfoString
		        + " stubInfo=" + stubInfo);
	}

	/**
	 * Reads the remote invoker behind a JBoss client proxy for logging. It takes the proxy's
	 * ClientContainer handler, scans its context values for a JRMPInvokerProxy and reads that
	 * proxy's private remoteInvoker field by reflection.
	 */
	private String getstubInfo(Object proxy) {
		ClientContainer container = (ClientContainer) Proxy
		        .getInvocationHandler(proxy);
		Collection values = container.context.context.values();
		for (Iterator it = values.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof JRMPInvokerProxy) {
				JRMPInvokerProxy proxy1 = (JRMPInvokerProxy) obj;
				try {
					Field field = JRMPInvokerProxy.class
					        .getDeclaredField("remoteInvoker");
					field.setAccessible(true);
					Object object = field.get(proxy1);
					// Returns the invoker text from the first JRMP proxy whose field can be read;
					// a failed read prints the trace and the scan goes on.
					return object.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// An empty string means no readable JRMP invoker was found.
		return "";
	}

	public static boolean mbeanStarted() {
		return mbean_status == MBEAN_STARTED;
	}

	public static boolean systemIsOk() {
		return systemState == 1;
	}

	/**
	 * Returns true when the node state is 1 and the server is marked started. Otherwise it returns
	 * false when there is no login description, or throws error 3078 carrying the LOGIN_DESC text.
	 */
	public static boolean systemIsOkForLogin() throws FIException {
		boolean started = systemIsOk() && startedFlag;
		if (started)
			return true;
		// Because setServerStarted clears loginDesc when started, the throw below happens only for
		// a server marked not started with a description.
		if (loginDesc == null)
			return false;
		throw new FIException(3078, getErrorCodeLabel(
		        3078, new String[] { (String) loginDesc
		                .get(LOGIN_DESC) }), new String[] { (String) loginDesc
		        .get(LOGIN_DESC) });
	}

	/**
	 * Calls the SingletonStatueCheck bean's create and stateCheck by reflection. Any failure,
	 * including a null result, is caught and reported as false.
	 */
	public static boolean singletonsystemIsOk() {
		Object homeObj = null;
		try {
			Context initctx = new InitialContext();
			homeObj = initctx.lookup("SingletonStatueCheck");
			Class home = homeObj.getClass();
			Method create = home.getMethod("create", null);
			Object beanObj = create.invoke(homeObj, null);
			Class bean = beanObj.getClass();
			Method request = null;
			request = bean.getMethod("stateCheck", null);
			Boolean rtnMsg = (Boolean) request.invoke(beanObj, null);
			return rtnMsg.booleanValue();
		} catch (Exception ignore) {
			dMsg.warn("Get system-status from singleton server error. ");
			return false;
		}
	}

	public static I18n getI18n() {
		return i18n;
	}

	/**
	 * Returns null for an unknown code, and the raw label when there are no arguments.
	 */
	public static String getErrorCodeLabel(int iErrorCode, String[] arguments) {
		ErrorCodeI18n.ErrorItem errorItem = errorCodeI18n
		        .getErrorItem(iErrorCode);
		if (errorItem == null) {
			return null;
		} else {
			if (arguments == null) {
				return errorItem.getLabel();
			} else {
				// Fills placeholders in order; for example a label "Login refused: {0}" with
				// {"maintenance"} gives "Login refused: maintenance".
				return MessageFormat.format(errorItem.getLabel(), arguments);
			}
		}

	}

	public static boolean enableEncrypt() {
		return bEanbleEncrypt;
	}

	static byte[] getEncryptKey() {
		return encrypt_key;
	}

	/**
	 * A daemon thread run at JVM shutdown on the main node. It tells every client on the notify
	 * topic to exit, giving the server shutdown as the reason.
	 */
	private class ShutdownHook extends Thread {
		private ShutdownHook() {
			setName("UCA_FINTERFACE ShutdownHook");
			setDaemon(true);
		}

		public void run() {
			try {
				dMsg.warn("exit all client by server");
				// The reason text comes from the i18n label; any failure is logged so shutdown
				// goes on.
				exitAllClientbyServer(FIInitManager.i18n
				        .getLabelValue("EXIT_CLIENT_BY_SERVER_INFO"));
			} catch (Throwable e) {
				dMsg.warn("exit all client by server failed", e);
			}
		}

		private void exitAllClientbyServer(String reason) throws JMSException {
			Sender sender = null;
			try {
				FIParaSection paraSection = new FIParaSection();
				paraSection.setSimpleParaValue("exit", "true");
				paraSection.setSimpleParaValue("reason", reason);
				paraSection.setSimpleParaValue("serverShutdown", "true");
				FIMessage message = new FIMessage();
				message.setCommandCode(1403);
				message.addFISection(paraSection);
				
				MessageService ms = ServiceAccess.getMessageService();
				ObjectMessage om = ms.createObjectMessage();
				om.setObject(message);
				// The message holds exit, reason and serverShutdown parameters under command 1403;
				// the sender is closed in the finally block even when send fails.
				sender = ms.getSender(301, "CLIENT_NOTIFY_TOPIC");

				sender.send(om);
			} finally {
				if (sender != null)
					sender.close();
			}
		}
	}

	/**
	 * A failure to register the hook, for example when the JVM is already shutting down, is logged
	 * and startup goes on without it.
	 */
	private void addShutdownHook() {
		try {
			Runtime.getRuntime().addShutdownHook(new ShutdownHook());
			dMsg.info("Shutdown hook added");
		} catch (Throwable ignore) {
			dMsg.info("Failed to add shutdown hook, ignored.", ignore);
		}
	}
}
