/*
 * Logs a client in to a remote server manager found over JNDI, keeps the resulting session
 * identity in one shared instance, and watches the link with a heartbeat thread. The four public
 * login methods all go through loginImpl, which looks up the server and builds a Properties
 * context (client IP, size thresholds, locale, SSH and MAC details). It then runs one of four
 * credential checks and, when the returned session ID is not -1, stores the session, starts
 * SessionStateTask and initialises brokers, FTP, recorders, node manager and a shutdown hook.
 * Between waits of heartbeat_interval ms the task calls setStateFlag, whose failures publish
 * link-state messages on F_LinkTopic and can end in sessionDeleted. logout and the shutdown hook
 * undo a login, and logout does nothing unless loginFlag is set.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.api.common.user.ppu.entity.USBKeyInfo;
import com.talletia.ums.api.common.user.ppu.service.UserPPUClientService;
import com.talletia.ums.uep.api.ClientContext;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.LoginResult;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.ErrorCodeI18n;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.api.util.IPAddressUtility;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.IHeartbeatReciever;
import com.talletia.ums.uep.pfl.finterface.common.MessageEncryptTool;
import com.talletia.ums.uep.pfl.finterface.common.ServerConfig;
import com.talletia.ums.uep.pfl.finterface.common.ServerSetting;
import com.talletia.ums.uep.pfl.finterface.common.ServerSettingControl;
import com.talletia.ums.uep.pfl.finterface.osf.FServerManager;
import com.talletia.ums.uep.pfl.finterface.osf.FServerManagerHome;
import com.talletia.ums.uep.pfl.finterface.rsa.client.request.RSAResultProcesser;
import com.talletia.ums.uep.psl.ms.MessageServiceImpl05;
import com.talletia.ums.uep.util.cipher.api.CipherException;
import com.talletia.ums.uep.util.cipher.api.CipherService;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public final class ClientSessionManager
{
	private static final MPPrn prn = new MPPrn(ClientSessionManager.class.getName());

	/**
	 * Created eagerly when the class loads, so the constructor's ServerSetting changes take effect
	 * then.
	 */
	private static ClientSessionManager single = new ClientSessionManager();

	private static DebugPrn dMsg = new DebugPrn(ClientSessionManager.class.getName());

	private static I18n i18n = I18n.getInstance("uep-pfl-fi-i18n.xml");
	/**
	 * Loaded on first use by the synchronized getErrorCodeI18n.
	 */
	private static ErrorCodeI18n errorCodeI18n = null;

	/**
	 * Selector values that the login wrappers pass to loginImpl to choose the credential check.
	 */
	private static final int TOKEN_CHECK = 0;
	private static final int UEP_CHECK_PWD = 1;
	private static final int CA_CHECK = 2;
	private static final int RADIUS_CHECK = 3;

	/**
	 * Set true only at the very end of a successful loginImpl; logout and the shutdown hook skip
	 * their work while it is false.
	 */
	private boolean loginFlag = false;
	/**
	 * -1 means no session; loginImpl also treats -1 in the server's LoginResult as a failed login.
	 */
	private short sessionID = -1;

	/**
	 * Sentinel that logout and sessionDeleted restore, also used when the server returns a null
	 * session code.
	 */
	private static String INVALID_SESSION_CODE = "invalid";

	private String sessionCode = INVALID_SESSION_CODE;

	private String svrIP = null;

	private String userName = null;

	private int userID = -1;

	/**
	 * Consecutive heartbeat failures since the last success; reset by a successful login and by a
	 * successful heartbeat.
	 */
	private volatile byte counter = 0;

	/**
	 * Set when a LinkBroken notice has been published, so the next successful heartbeat publishes
	 * exactly one LinkNormal notice.
	 */
	private volatile boolean bNotifiedBroken = false;

	/**
	 * As assigned in this class: 0 after a good heartbeat or login, 1 after a failed heartbeat, 2
	 * once the session is closed.
	 */
	private int linkState = 0;

	private SessionStateTask timer = null;

	private FServerManager server = null;

	/**
	 * Defaults only; loginImpl replaces both with the values carried in the LoginResult.
	 */
	private long heartbeat_interval = 10000;

	private int heartbeat_fail_times = 6;

	/**
	 * Incremented on every login attempt, even a failed one, and on every logout that gets past
	 * the loginFlag check.
	 */
	private volatile int loginCount = 0;

	private long logintime = 0;

	/**
	 * Filled from a UMS property during login and left at 0 when reading or parsing it fails.
	 */
	private int msg_size_threshold = 0;

	public int getZipThreshold()
	{
		return msg_size_threshold;
	}

	private synchronized static ErrorCodeI18n getErrorCodeI18n()
	{
		if (errorCodeI18n == null)
		{
			errorCodeI18n = ErrorCodeI18n.getInstance();
		}
		return errorCodeI18n;
	}

	/**
	 * Returns null for an unknown code; otherwise fills the label's MessageFormat placeholders,
	 * e.g. code 3079 with {svrIP} puts the server address into the label.
	 */
	public static String getErrorCodeLabel(int iErrorCode, String[] arguments)
	{
		ErrorCodeI18n.ErrorItem errorItem = getErrorCodeI18n().getErrorItem(iErrorCode);
		if (errorItem == null)
		{
			return null;
		}
		if (arguments == null)
		{
			return errorItem.getLabel();
		}
		return MessageFormat.format(errorItem.getLabel(), arguments);
	}

	/**
	 * Instance field initialisers run before this body, so shutdownHook already exists here; link
	 * checking is switched off and ServerSetting.KEY is published as the negation of getCheckLink,
	 * i.e. "true".
	 */
	private ClientSessionManager()
	{
		shutdownHook.setDaemon(true);
		ServerSetting serverSetting = new ServerSetting();
		serverSetting.setCheckLink(false);
		ServerSettingControl.setServerSetting(serverSetting);
		System.setProperty(ServerSetting.KEY, String.valueOf(!serverSetting.getCheckLink()));
	}

	public static final ClientSessionManager getSingleton()
	{
		return single;
	}

	int getLoginCount()
	{
		return loginCount;
	}

	public final short getSessionID()
	{
		return sessionID;
	}

	public final String getSessionCode()
	{
		return sessionCode;
	}

	public final int getSessionState()
	{
		return linkState;
	}

	public final String getSvrIP()
	{
		return svrIP;
	}

	public final void setSvrIP(String addr)
	{
		svrIP = addr;
	}

	public final String getUserName()
	{
		return userName;
	}

	public final int getUserID()
	{
		return userID;
	}

	/**
	 * Only loginEx forwards a secLogId; the other wrappers send -1.
	 */
	public final LoginResult loginTokenEx(String strUserName, String token, String srvIP)
		throws FIException
	{
		return loginImpl(strUserName, token, srvIP, -1, TOKEN_CHECK);
	}

	public final LoginResult loginEx(String strUserName, String pwd, String srvIP, long secLogId)
		throws FIException
	{
		return loginImpl(strUserName, pwd, srvIP, secLogId, UEP_CHECK_PWD);
	}

	public final LoginResult loginUseUSBKeyEx(String strUserName, String pwd, String srvIP)
		throws FIException
	{
		return loginImpl(strUserName, pwd, srvIP, -1, CA_CHECK);
	}

	public final LoginResult loginUseRadiusEx(String strUserName, String pwd, String srvIP)
	throws FIException
{
	return loginImpl(strUserName, pwd, srvIP, -1, RADIUS_CHECK);
}

	/**
	 * The token is encrypted with FICommon before it is passed to the remote loginToken call.
	 */
	private LoginResult checkPwdByToken(String strUserName, String token, Properties context)
		throws FIException, RemoteException
	{
		token = FICommon.encrypt(token);
		return server.loginToken(strUserName, token, 1, 1000, context);
	}

	/**
	 * When the system property usf.mainframe.EncryptMode is "true" (any case), CipherService
	 * encrypts the password and the context gets encryptmode=true. If CipherService throws, it
	 * falls back to FICommon.encrypt without that flag, and the same fallback is used when the
	 * property is absent or false.
	 */
	private LoginResult checkPwdByUep(String strUserName, String pwd, Properties context)
		throws FIException, RemoteException
	{
		long t1 = System.currentTimeMillis();
		String encryptmode = System.getProperty("usf.mainframe.EncryptMode");
		String passwd = null;
		if (encryptmode != null && encryptmode.equalsIgnoreCase("true"))
		{
			CipherService service = CipherService.getInstance();
			try
			{
				passwd = service.encrypt(pwd);
				// Put only after a successful encrypt, so the context never claims CipherService
				// mode for a FICommon-encrypted password.
				context.put("encryptmode", "true");
			}
			catch (CipherException e1)
			{
				passwd = FICommon.encrypt(pwd);
			}
		}
		else
		{
			passwd = FICommon.encrypt(pwd);
		}
		long t2 = System.currentTimeMillis();
		prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "encrypt password, time = " + (t2 - t1));
		LoginResult loginResult = server.login(strUserName, passwd, 1, 1000, context);
		long t3 = System.currentTimeMillis();
		prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "remote login, time = " + (t3 - t2));
		return loginResult;
	}

	private LoginResult checkPwdByRadius(String strUserName, String pwd, Properties context)
	throws FIException, RemoteException
	{
		String passwd = FICommon.encrypt(pwd);
		return server.loginUseRadius(strUserName, passwd, 1, context);
	}

	/**
	 * Reads the USB key details for the user through UserPPUClientService and sends the
	 * certificate, request text and signature to usbLogin. An ErrorCodeException keeps its code
	 * and arguments; any other exception, including one from usbLogin or a null info, becomes
	 * error 3060.
	 */
	private LoginResult checkPwdByCA(String strUserName, String pwd, Properties context)
		throws FIException, RemoteException
	{
		UserPPUClientService userserver = (UserPPUClientService) ServiceAccess.lookup(UserPPUClientService.class
		.getName());
		USBKeyInfo info = null;
		try
		{
			info = userserver.getUSBKeyInfo(strUserName, pwd);
			byte[] Certificate = info.getCertificate();
			String RequestText = info.getRequestText();
			byte[] Signature = info.getSignature();
			String UsbPWD = info.getUsbPWD();
			String UserName = info.getUserName();

			return server.usbLogin(strUserName, Certificate, RequestText, Signature, UsbPWD, UserName, context);
		}
		catch (ErrorCodeException e)
		{
			e.printStackTrace();
			throw new FIException(e.getErrorCode(), e.getMessage(), e.getArguments());
		}
		catch (Exception e)
		{
			dMsg.debug("error in uSBKeyServiceImpl.getSignature", e);
			throw new FIException(e, 3060, getErrorCodeLabel(3060, null));
		}
	}

	private String getIPfromAddr(String addr)
	{
		int isIPV6 = IPAddressUtility.checkIP(addr);
		if (isIPV6 == 1 && addr.indexOf("[") <= 0 && addr.indexOf("]") <= 0)
		{
			addr = "[" + addr + "]";
		}
		int startSquare = addr.indexOf("[");
		int endSquare = addr.indexOf("]");
		int colon = addr.lastIndexOf(":");
		if (startSquare >= 0 && endSquare >= 0)
		{
			return addr.substring(startSquare + 1, endSquare);
		}
		else if (colon >= 0)
		{
			return addr.substring(0, colon);
		}
		return addr;
	}

	/**
	 * Uses the SSH client IP instead of the plain one unless it is null, empty, a loopback address
	 * or fails to resolve.
	 */
	private String getSshClientIp(String clientIp, String sshClientIp)
	{
		if (sshClientIp == null || sshClientIp.length() == 0)
		{
			return clientIp;
		}
		try
		{
			boolean loop = InetAddress.getByName(sshClientIp).isLoopbackAddress();
			if (loop)
			{
				return clientIp;
			}
			else
			{
				return sshClientIp;
			}
		}
		catch (Throwable ignore)
		{
			return clientIp;
		}

	}

	private final LoginResult loginImpl(String userName, String pwd, String srvIP, long secLogId,
		int pwdCheckType)
		throws FIException
	{
		dMsg.info("try log in server '" + srvIP + "'");
		prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "start login");
		logintime = System.currentTimeMillis();
		// Counted before anything can fail, so failed attempts raise loginCount too.
		loginCount++;
		// Must be assigned before getServer, which builds its JNDI context from svrIP.
		svrIP = srvIP;

		MessageServiceImpl05.clearServerUrl();
		System.setProperty("ums.jndi.connect.refreshcache", "true");
		System.setProperty("ssh.jndi.connect.refreshcache", "true");
		try
		{
			long t1 = System.currentTimeMillis();
			// Any lookup or create failure is reported as 3079 with the server address as its
			// argument.
			server = getServer();
			long t2 = System.currentTimeMillis();
			prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "get server time = " + (t2 - t1));
		}
		catch (Exception ignore)
		{
			dMsg.debug("error in finding FServerManager", ignore);
			throw new FIException(ignore, 3079, getErrorCodeLabel(3079, new String[]
						{ svrIP }), new String[]
						{ svrIP });
		}

		String clientIp = System.getProperty("ums.jndi.connect.clientip");
		String sshClientIp = System.getProperty("ssh.jndi.connect.clientip");
		clientIp = getSshClientIp(clientIp, sshClientIp);
		// The chosen IP is written back to the system property before ClientUtil.getClientIp
		// derives the value sent in the context.
		System.setProperty("ums.jndi.connect.clientip", clientIp);
		dMsg.info("ums.jndi.connect.clientip=" + clientIp);
		clientIp = ClientUtil.getClientIp(clientIp);

		LoginResult loginResult = null;

		try
		{
			msg_size_threshold = FICommon.parseInt(ServiceAccess.getSystemSupportService().getUMSProperty(
				"usf.finterface.msg.sizethreshold"), "usf.finterface.msg.sizethreshold");
		}
		catch (Exception e)
		{
			msg_size_threshold = 0;
		}
		// Same rule as msg_size_threshold: a missing or unparsable property gives 0.
		int msg_tans_size_threshold = 0;
		try
		{
			msg_tans_size_threshold = FICommon.parseInt(ServiceAccess.getSystemSupportService().getUMSProperty(
				"usf.finterface.transmit.ftp.msg.sizethreshold"),
				"usf.finterface.transmit.ftp.msg.sizethreshold");
		}
		catch (Exception e)
		{
			msg_tans_size_threshold = 0;
		}

		dMsg.info("size threshold is " + msg_size_threshold);
		Properties context = new Properties();
		context.put("MSG_SIZE_THERSHOLD", String.valueOf(msg_size_threshold));
		context.put("MSG_TRANS_SIZE_THERSHOLD", String.valueOf(msg_tans_size_threshold));
		context.put("clientIP", clientIp);
		context.put("serverIP", srvIP);
		context.put("SecLogId", String.valueOf(secLogId));
		context.put("locale", FICommon.getLocale());
		// Properties rejects null values with NullPointerException, so this line needs the
		// usf.system.amf property to exist; it runs outside any catch.
		context.put("usf.system.amf", ServiceAccess.getSystemSupportService().getUMSProperty("usf.system.amf"));
		String isSSH = System.getProperty("ums.mainframe.usessh");
		if (isSSH != null)
		{
			context.put("isSSH", isSSH);
		}
		else
		{
			context.put("isSSH", "false");
		}
		try
		{
			String clientMac = ClientUtil.getClientMACAddress(clientIp);
			if (clientMac != null)
			{
				System.setProperty("clientMac", clientMac);
			}
			// A null MAC makes this put throw; the catch below logs it and the context then simply
			// lacks clientMac.
			context.put("clientMac", clientMac);
		}
		catch (Throwable ex)
		{
			dMsg.info("get mac address failed, ip = " + clientIp, ex);
		}
		// A pending RSA next token is signalled once and then cleared, so a later login does not
		// signal it again.
		if (RSAResultProcesser.nextToken != null)
		{
			context.setProperty("RSANextToken", "true");
			RSAResultProcesser.nextToken = null;
		}

		prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "call login begin");
		try
		{
			// Each public wrapper passes exactly one of these four constants, so one branch always
			// assigns loginResult.
			if (pwdCheckType == TOKEN_CHECK)
			{
				loginResult = checkPwdByToken(userName, pwd, context);
			}
			else if (pwdCheckType == UEP_CHECK_PWD)
			{
				loginResult = checkPwdByUep(userName, pwd, context);
			}
			else if (pwdCheckType == CA_CHECK)
			{
				loginResult = checkPwdByCA(userName, pwd, context);
			}
			else if (pwdCheckType == RADIUS_CHECK)
			{
				loginResult = checkPwdByRadius(userName, pwd, context);
			}
			prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "getServerConfig start");
			// Runs after every credential check that returns normally, whatever its session ID,
			// and sets message encryption from the server's configuration.
			ServerConfig cfg = server.getServerConfig();
			prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "getServerConfig finish");
			MessageEncryptTool.init(cfg.bEnableEncrypt, cfg.key);
			prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "MessageEncryptTool init finish");
		}
		catch (FIException ex)
		{
			dMsg.debug("Login Error:", ex);
			throw ex;
		}
		catch (Exception ignore)
		{
			dMsg.info("Login Error:", ignore);
			throw new FIException(ignore, 3023, getErrorCodeLabel(3023, null));
		}
		prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "call login end");
		// A session ID of -1 means a rejected login; the result is then returned with its error
		// description and no session state is touched.
		if (loginResult.getSessionID() != -1)
		{
			long initStartTime = System.currentTimeMillis();
			// Later JNDI lookups use the server address, while login.ums.server.ip holds only its
			// host part from getIPfromAddr.
			System.setProperty(Context.PROVIDER_URL, svrIP);
			System.setProperty("login.ums.server.ip", getIPfromAddr(svrIP));
			ClientContext.getInstance().resetFtpContext();
			bNotifiedBroken = false;
			counter = 0;

			this.userName = loginResult.getUserName();
			this.userID = loginResult.getUserID();
			sessionID = loginResult.getSessionID();
			sessionCode = loginResult.getSessionCode();
			if (sessionCode == null)
			{
				sessionCode = INVALID_SESSION_CODE;
			}
			linkState = 0;
			ClientBroker.wait_cursor_time = FICommon.parseInt(ServiceAccess.getSystemSupportService()
				.getUMSProperty("usf.finterface.wait.cursortime"), "usf.finterface.wait.cursortime");
			ClientBroker.wait_dialog_time = FICommon.parseInt(ServiceAccess.getSystemSupportService()
				.getUMSProperty("usf.finterface.wait.dialogtime"), "usf.finterface.wait.dialogtime");

			// Cancelling interrupts the old heartbeat thread, so only the newest SessionStateTask
			// keeps sending heartbeats.
			if (timer != null)
			{
				timer.cancel();
			}
			timer = new SessionStateTask();
			// Assigned before the thread starts, so the first wait already uses the server's
			// interval.
			heartbeat_interval = loginResult.getHeartBeatInterval();
			heartbeat_fail_times = loginResult.getHeartBeatFailCount();
			dMsg.info("HeartBeat Interval = " + heartbeat_interval + "   fail_times = "
				+ heartbeat_fail_times);
			new Thread(timer).start();

			ClientBroker.clearPool();
			ClientMessageCenter.releaseAll();
			ClientJMSDispatcher.releaseAll();

			try
			{
				// A failure here throws 3079 even though the session fields are set and the
				// heartbeat thread is running.
				ClientFtpTool.init(svrIP);
			}
			catch (NamingException ex)
			{
				dMsg.debug("error in finding FtpContext", ex);
				throw new FIException(ex, 3079, getErrorCodeLabel(3079, new String[]
							{ svrIP }), new String[]
							{ svrIP });
			}

			RequestRecorder.init();
			SingleRequestThreadx.init();
			// If the hook is still registered from an earlier login, Runtime rejects the
			// duplicate; the error is logged and hookAdded stays true.
			addShutdownHook();

			NodeManager.getSingleton().init();
			NodeManager.getSingleton().getRunningNodes();

			NodeManagerStartupMonitor.setMultiTimeZoneSetting();

			// Set last, so a failure anywhere above leaves logout as a no-op.
			loginFlag = true;
			long initEndTime = System.currentTimeMillis();
			prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "init after login time = " + (initEndTime - initStartTime)
				+ ", total fi time = " + (initEndTime - logintime));
		}
		dMsg.info("LoginResult ErrDesc is " + loginResult.getErrDesc());
		dMsg.info("LoginResult Sessionid is " + loginResult.getSessionID());

		// Recorded for failed logins as well as successful ones.
		System.setProperty("ums.jndi.connect.login.clientip", clientIp);

		return loginResult;
	}

	public boolean preLogout()
	{
		AsynResponseDispatcher.getSingleton().setPreLogout(true);

		return true;
	}

	/**
	 * Static lock, so logout calls from user code and from the shutdown hook run one at a time.
	 */
	private static Object logoutLock = new Object();

	/**
	 * Returns true at once when not logged in, and false when the remote logout fails. Local state
	 * is cleared in finally either way.
	 */
	public boolean logout()
	{
		synchronized (logoutLock)
		{
			if (!loginFlag)
			{
				return true;
			}

			dMsg.info("Client Logout, session id is " + sessionID);
			boolean result = true;
			loginCount++;
			try
			{
				server = getServer();
				server.logout(this.sessionID);
				// When logout runs inside the shutdown hook, Runtime refuses removal during
				// shutdown; removeShutdownHook logs that and result stays true.
				removeShutdownHook();
			}
			catch (Throwable ignore)
			{
				dMsg.info("server logout failed, ignore", ignore);
				result = false;
			}
			finally
			{
				try
				{
					loginFlag = false;
					sessionID = -1;
					sessionCode = INVALID_SESSION_CODE;
					userID = -1;
					linkState = 2;
					AsynResponseDispatcher.getSingleton().setPreLogout(false);
					// timer is non-null here because loginFlag is only set after a login has
					// created it.
					timer.cancel();
					ClientBroker.clearPool();
					ClientMessageCenter.releaseAll();
					ClientJMSDispatcher.releaseAll();
					AsynResponseDispatcher.getSingleton().releaseAll();
					RequestRecorder.close();
				}
				catch (Exception ignore)
				{
					dMsg.info("client logout failed, ignore", ignore);
				}
			}
			return result;
		}
	}

	/**
	 * Builds a fresh InitialContext for svrIP on each call, then looks up the home and creates a
	 * new FServerManager.
	 */
	private FServerManager getServer() throws NamingException, CreateException, RemoteException
	{
		long t1 = System.currentTimeMillis();
		Hashtable props = new Hashtable();
		props.put(Context.PROVIDER_URL, svrIP);
		Context ctx = new InitialContext(props);
		FServerManagerHome csfSessionMngrHome = (FServerManagerHome) ctx.lookup("FServerManager");
		long t2 = System.currentTimeMillis();
		prn.mpInfo("usf.fi.clnt.start.time.getserver", "0", 4, "lookup time = " + (t2 - t1));
		FServerManager serverManager = csfSessionMngrHome.create();
		long t3 = System.currentTimeMillis();
		prn.mpInfo("usf.fi.clnt.start.time.getserver", "0", 4, "create tims =" + (t3 - t2));
		return serverManager;
	}

	/**
	 * Run by the heartbeat thread. It reports the session as alive through
	 * uep.fi.heartbeatreciever using a high-priority connection. An FIException means the server
	 * dropped the session: the client restarts when link checking is off, then sessionDeleted
	 * runs.
	 */
	void setStateFlag()
	{
		dMsg.info("Current Link State is:" + this.linkState);
		try
		{
			Hashtable props = new Hashtable();
			props.put(Context.PROVIDER_URL, this.svrIP);
			props.put("uep.naming.connect.priority", "high");
			Context ctx = new InitialContext(props);
			IHeartbeatReciever heartBeatServer = (IHeartbeatReciever) ctx
				.lookup("uep.fi.heartbeatreciever");
			heartBeatServer.setSessionStateOK(this.sessionID);
			dMsg.info("Set session state finish");
			linkState = 0;
			counter = 0;
			if (bNotifiedBroken)
			{
				dMsg.debug("Link recovery");
				bNotifiedBroken = false;
				notifyLinkStateChange(0, i18n.getLabelValue("LinkNormal"));
			}
		}
		catch (FIException fe)
		{
			dMsg.info("Session has been deleted,please login again");
			if (!ServerSettingControl.getServerSetting().getCheckLink())
			{
				ClientLinkControl.restartClientByLoginArgument();
			}
			sessionDeleted(true, fe.getDisplayText());
			return;
		}
		catch (Throwable ignore)
		{
			dMsg.info("Check Link Error:", ignore);
			linkState = 1;
			dMsg.warn("check Link fail " + counter + " time(s)");
			if (!ServerSettingControl.getServerSetting().getCheckLink())
			{
				return;
			}
			if (counter >= heartbeat_fail_times)
			{
				System.setProperty("client_link_is_broken", "true");
				dMsg.info("set client_link_is_broken = true");
				FIException ex = new FIException(3068, "link broken");
				sessionDeleted(true, ex.getDisplayText());
			}
			else
			{
				bNotifiedBroken = true;
				notifyLinkStateChange(1, i18n.getLabelValue("LinkBroken"));
			}
			counter++;
		}
	}

	/**
	 * Clears the session identity but not loginFlag, so a later logout still contacts the server
	 * and releases resources. Cancelling from the heartbeat thread sets its own interrupt flag, so
	 * its next wait ends at once and the loop exits.
	 */
	public void sessionDeleted(boolean notifyuser, String tip)
	{
		dMsg.warn("Session is close, because link is broken down.");
		linkState = 2;
		sessionID = -1;
		sessionCode = INVALID_SESSION_CODE;
		userID = -1;
		timer.cancel();
		if (notifyuser)
		{
			notifyLinkStateChange(2, tip);
		}
		else
		{
			notifyLinkStateChange(2, "");
		}
	}

	/**
	 * Publishes message 1400 carrying the LinkState number and description; after sessionDeleted
	 * the session ID sent is already -1.
	 */
	private void notifyLinkStateChange(int iLinkState, String desc)
	{
		FIMessage rtnMsg = new FIMessage(1400);
		FIParaSection psec = new FIParaSection();
		rtnMsg.setSessionID(getSessionID());
		psec.setSimpleParaValue("LinkState", String.valueOf(iLinkState));
		psec.setSimpleParaValue("LinkStateDesc", desc);

		rtnMsg.addFISection(psec);

		ClientMessageCenter.publish("F_LinkTopic", rtnMsg);
	}

	private class SessionStateTask implements Runnable
	{
		private boolean closed = false;

		private Thread curentThread;

		private Object waitObj = new Object();

		/**
		 * Calling this before run starts still works: closed is true, so the loop body never
		 * executes.
		 */
		void cancel()
		{
			closed = true;

			if (curentThread != null)
			{
				curentThread.interrupt();
			}
		}

		public void run()
		{
			Thread.currentThread().setName("UCA_FINTERFACE SessionStateTask");
			curentThread = Thread.currentThread();
			curentThread.setPriority(Thread.MAX_PRIORITY);
			while (!closed)
			{
				try
				{
					ClientSessionManager.getSingleton().setStateFlag();
					synchronized (waitObj)
					{
						try
						{
							// Ends early when cancel interrupts the thread; the
							// InterruptedException is swallowed and the loop re-checks closed.
							waitObj.wait(heartbeat_interval);
						}
						catch (InterruptedException ignore)
						{
						}
					}
				}
				catch (Throwable ignore)
				{
				}
			}
			dMsg.info("HeartBeat thread exited!");
		}
	}

	private boolean hookAdded = false;

	/**
	 * One hook instance is reused for every add and remove, which lets removeShutdownHook find the
	 * registered thread.
	 */
	private final ShutdownHook shutdownHook = new ShutdownHook();

	private void addShutdownHook()
	{
		try
		{
			Runtime.getRuntime().addShutdownHook(shutdownHook);
			dMsg.info("Shutdown hook added");
			hookAdded = true;
		}
		catch (Exception ignore)
		{
			dMsg.info("Failed to add shutdown hook; ignoring", ignore);
		}
	}

	private void removeShutdownHook()
	{
		if (!hookAdded)
		{
			return;
		}

		try
		{
			Runtime.getRuntime().removeShutdownHook(shutdownHook);
			dMsg.info("Shutdown hook removed");
			hookAdded = false;
		}
		catch (Exception ignore)
		{
			dMsg.info("Failed to remove shutdown hook; ignoring", ignore);
		}
	}

	/**
	 * Marked daemon in the manager's constructor; at JVM shutdown it logs out only if loginFlag is
	 * still set.
	 */
	private class ShutdownHook extends Thread
	{
		private ShutdownHook()
		{
			setName("UCA_FINTERFACE ShutdownHook");
		}

		public void run()
		{
			boolean isLoggedIn = loginFlag;

			if (isLoggedIn)
			{
				dMsg.info("log out before shutdown start");
				logout();
				dMsg.info("log out before shutdown finish");
			}
			else
			{
				dMsg.info("client is not logged in, so the log out request is ignored");
			}
		}
	}

}
