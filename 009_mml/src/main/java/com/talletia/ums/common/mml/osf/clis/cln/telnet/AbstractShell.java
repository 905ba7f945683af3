/*
 * Interactive MML command shell behind a telnet or SSH connection. The constructor builds a text
 * banner and registers the shell with the telnet or SSH connection manager. run() prints the
 * banner, logs the user in, then reads the terminal one key at a time: CacheInput edits and
 * redraws the command line, Enter hands the command to CmdRunner, and the command goes either to
 * the MML server (dealAndShow/deal) or along a forward path (forwardMML). Results are paged
 * through pageResult and resultPageShow, while notices pushed through the inform overloads are
 * printed or queued until command guiding ends. Connection events and logout() stop the helper
 * threads, end the server session and unregister the shell.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectClient;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.TSForwardPath;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.common.user.pmu.service.UserPMUServerService;
import com.talletia.ums.api.common.user.ppu.entity.PasswordQuestion;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.mml.common.util.MMLClientAttribute;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.cln.ssh.LoginResult;
import com.talletia.ums.common.mml.osf.clis.cln.ssh.SSHConnectManager;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.api.ITelnetCmd;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.impl.XGWAsyncmdExecute;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.common.mml.osf.clis.util.OsfUtil;
import com.talletia.ums.mml.common.impl.AbstractServerCmdDataOperate;
import com.talletia.ums.mml.common.impl.ImplCmdBroadCast;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplSysParaRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EInteger;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EShort;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.protocol.telnet.api.extension.ConnectionEvent;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfConnection;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfShell;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;
import com.talletia.ums.uep.protocol.telnet.api.extension.toolkit.Editfield;
import com.talletia.ums.uep.protocol.telnet.api.extension.toolkit.Label;
import com.talletia.ums.uep.util.cipher.api.CipherException;
import com.talletia.ums.uep.util.cipher.api.CipherService;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.jms.JMSException;

public class AbstractShell implements IfShell, IConnectClient {

	/**
	 * Connection given to run(); closed by the connection events, by stop() and on forced logout.
	 */
	private IfConnection m_Connection = null;

	/**
	 * Terminal of the connection. It is null until run() is called, so the inform overloads check
	 * it before writing.
	 */
	public IfTerminal m_IO = null;

	private static final int BREAKOUTKEY = 3;//ctrl+C

	/**
	 * History of entered commands, created in the constructor for client types 4 and 8; up and
	 * down keys walk it through currchoosecmd.
	 */
	private LinkedList<String> commandCacheList = null;
	/**
	 * Index into commandCacheList shown by the last up or down key. It is set to the list size
	 * after each new entry, so the next up key shows the newest command.
	 */
	private int currchoosecmd = 0;

	/**
	 * Buffer and redraw logic for the line being typed.
	 */
	private CacheInput cacheInput = new CacheInput();

	private static final int MAXCACHECOMMAND = 1000;

	/**
	 * Server session id, replaced by each deal() reply and used for forward-path lookups and the
	 * logout check.
	 */
	private long sessionId = 0L;// for internal use

	private short fSessionId = -1; // for external use

	/**
	 * True while dealAndShow or forwardMML is handling a command; while true the inform overloads
	 * do not erase or redraw the input line.
	 */
	private boolean isRunning = false;

	/**
	 * Spinner thread, created on first use by dealAndShow or forwardMML and started/stopped around
	 * each server request.
	 */
	public RunProcessWait wait = null;

	/**
	 * Command dispatcher. addMML runs a command on the calling thread, so the input loop blocks
	 * until the command and its first page of output are done.
	 */
	private CmdRunner cmdRunner = new CmdRunner();

	/**
	 * Current node path, shown in the prompt as "$path>" and rewritten by each deal() and
	 * forwardMML reply.
	 */
	private String path = "";

	/**
	 * Pager holding the last result text and the read position; resultPageShow writes it one
	 * screen at a time.
	 */
	public PageResult pageResult = new PageResult();

	private int userid = -1;

	/**
	 * Confirmation prompt text, loaded once by getConfirmString().
	 */
	private String confirmstring = null;

	/**
	 * User name held wrapped in double quotes; every sender strips the first and last character
	 * before use.
	 */
	private String userName = null;

	private static final String LOGINKEY = "LOGIN";

	private static final String USERNAMEKEY = "username";

	private static final String PWDKEY = "password";

	/**
	 * Managed object value from the last reply, passed to TelnetGuide together with netypeid.
	 */
	private String moi = null;

	private long netypeid = 0;

	private static I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");

	/**
	 * Set from each deal() reply; when false, notices carrying session id 0 and random key 0 are
	 * dropped.
	 */
	private boolean isOpenBroadcast = false;

	/**
	 * True while TelnetGuide is prompting for parameters; notices arriving then are queued in
	 * toBroadCastList instead of being printed over the guide.
	 */
	private boolean isEditing = false;

	private List<BroadCastInfo> toBroadCastList = new ArrayList<BroadCastInfo>();

	/**
	 * Output format reported by the server; "HI1" and "uniemi" switch off parameter guiding in
	 * needGuide.
	 */
	private String format = "table";

	/**
	 * Parameter names mapped to values collected by TelnetGuide; replacePWD puts them back into
	 * commands where the text holds six dots.
	 */
	private Map pwdmap = new HashMap();

	private TelnetGuide tg = null;

	/**
	 * Set by connection events and by forwardMML on states 2 or 4; login() and findPwd check it to
	 * stop prompting.
	 */
	private boolean isConnBreak = false;

	/**
	 * Set by every deal() and forwardMML call; the UpdateLastUseTime thread clears it and reports
	 * use of the session.
	 */
	private boolean useFlag = false;

	/**
	 * Selected object ids from the session, sent with each command and used to build the path from
	 * display names.
	 */
	private String[] strOids = null;

	/**
	 * 4 selects the telnet connection manager and 8 the SSH one; 8 also marks requests with
	 * extended client type 1 and enables idle logout.
	 */
	private int clientType = 8;

	private UpdateLastUseTime ultThread = null;

	/**
	 * Loop condition of UpdateLastUseTime; logout() and onceLogout() clear it to end the thread.
	 */
	private boolean updateTimeFlag = true;

	/**
	 * Results of login(): success, plain failure, or failure whose error code offers the password
	 * recovery questions.
	 */
	public static final int FLAG_LOGIN_SUCCESS = 0;
	public static final int FLAG_LOGIN_FAILURE = 1;
	public static final int FLAG_FIND_PWD = 2;

	/**
	 * Executor for commands whose forward reply has state -1; while set, the break key is passed
	 * on to cancel it instead of only ending the pager.
	 */
	private XGWAsyncmdExecute exec = null;

	private static DebugPrn dMsg = new DebugPrn(AbstractShell.class.getName());

	/**
	 * Banner text built by printLine/printTitle in the constructor and written once at the start
	 * of run().
	 */
	private StringBuffer logo = new StringBuffer();

	/**
	 * Builds the banner from the system properties and registers this shell with the connection
	 * manager matching clientType. If the manager lookup fails with a RemoteException the
	 * constructor returns early, leaving commandCacheList null.
	 */
	public AbstractShell(int clientType) throws ServiceNotFoundException {

		SystemSupportService smService = ServiceAccess
				.getSystemSupportService();
		String product = smService.getUMSProperty("ums.product");
		String version=smService.getUMSProperty("ums.version.display");
		// An empty display version falls back to the main version, so the banner reads "product
		// [version]".
		if (version.equals("")){
			version = smService.getUMSProperty("ums.version.main");
		}
		String display = product + " [" + version + "]";
		String locale = smService.getUMSProperty("ums.locale");
		String title = null;
		// Only zh_CN and en_US have their own titles; any other or missing locale uses the ru_RU
		// title.
		if (locale != null && locale.equals("zh_CN")) {
			title = smService.getUMSProperty("ums.name.zh_CN");
		} else if (locale != null && locale.equals("en_US")) {
			title = smService.getUMSProperty("ums.name.en_US");
		} else {
			title = smService.getUMSProperty("ums.name.ru_RU");
		}
		int baseLength = 58;
		int length = 0;

		// Width uses the title's byte length but the display string's char length. Example: title
		// of 70 bytes and display of 30 chars gives length 70, and since 70 exceeds 58 the banner
		// width becomes 90.
		if (title.getBytes().length > display.length()) {
			length = title.getBytes().length;
		} else {
			length = display.length();
		}

		if (baseLength < length)
			baseLength = (length + 20);

		this.clientType = clientType;

		printLine(baseLength);
		printTitle(title, baseLength);
		printTitle(display, baseLength);
		printLine(baseLength);


		// Telnet clients (type 4) register with the telnet manager; type 8 uses the SSH manager
		// below. Any other type leaves commandCacheList null.
		if (this.clientType == 4) {
			TelnetConnectManager manager;
			try {
				manager = (TelnetConnectManager) MMLSupportToolService
						.getMmlPPUMessageService().getIConnectManager(
								"TELNETCONNECTION");
			} catch (RemoteException e) {
				dMsg.error("ClisShell RemoteException", e);
				return;
			}
			commandCacheList=new LinkedList<String>();
			manager.registClient(this);
		} else if (this.clientType == 8) {
			SSHConnectManager manager;
			try {
				manager = (SSHConnectManager) MMLSupportToolService
						.getMmlPPUMessageService().getIConnectManager(
								"SSHCONNECTION");
			} catch (RemoteException e) {
				dMsg.error("ClisShell RemoteException", e);
				return;
			}
			commandCacheList=new LinkedList<String>();
			manager.registClient(this);
		}
	}

	/**
	 * Appends one row of baseLength asterisks plus a newline to the banner.
	 */
	public void printLine(int baseLength) {
		for (int i = 0; i < baseLength; i++) {
			logo.append("*");
		}
		logo.append("\n");
	}

	/**
	 * Centres str in a row of baseLength by byte length, with the odd extra space on the right.
	 * Example: width 90 and a 71-byte title give 9 spaces before and 10 after.
	 */
	public void printTitle(String str, int baseLength) {

		int prelength = (baseLength - str.getBytes().length) / 2;
		int postlength = baseLength - str.getBytes().length - prelength;
		char[] pre = new char[prelength];
		Arrays.fill(pre, ' ');
		char[] post = new char[postlength];
		Arrays.fill(post, ' ');
		logo.append(String.valueOf(pre) + str + String.valueOf(post) + "\n");

	}

	/**
	 * Entry point used by the connection framework: asks for a login and starts with no prior
	 * session.
	 */
	public void run(IfConnection con) {
		run(con, true, 0L, 0, null, false, fSessionId);
	}

	/**
	 * Creates a telnet (type 4) shell.
	 */
	public static IfShell createShell() throws ServiceNotFoundException {
		return new AbstractShell(4);
	}

	public static IfShell createShell(int clientType)
			throws ServiceNotFoundException {
		return new AbstractShell(clientType);
	}

	/**
	 * Runs the whole session on the connection thread: login (skipped when needLogin is false and
	 * the caller supplies the session), starting the last-use thread, then the key loop until the
	 * connection breaks, and finally logout(). Autoflush is switched off, so every write here
	 * needs an explicit flush.
	 */
	public void run(IfConnection con, boolean needLogin, long sessionId,
			int userId, String userName, boolean isAuthByCA, short fSessionId) {
		m_Connection = con;

		con.addConnectionListener(this);
		m_IO = con.getTerminal();
		m_IO.setAutoflushing(false);
		//打印登录logo信息.
		m_IO.write(logo.toString());
		m_IO.flush();
		boolean done = true;
		boolean skip = false;
		int logincount = 1;
		if (needLogin) {
			try {
				// Once-login obtains the session without prompting; a null session closes the
				// connection and unregisters without sending a logout command.
				if (OnceLoginProcessor.isOnceLoginEnable()) {
					OnceLoginProcessor processor = new OnceLoginProcessor(this);
					ICmdSession session = processor.deal();
					if (session == null) {
						m_Connection.close();
						onceLogout();
						return;
					} else {
						// The external session id is the session's "sessionid" attribute converted
						// to text and parsed as a short.
						this.fSessionId = Short.parseShort(String
								.valueOf(((ImplCmdSession) session)
										.getAttribute("sessionid")));
						this.sessionId = session.getSessionId();
						this.userid = session.getUserId();
						String[] username = (String[]) session
								.getAttribute("USERNAME");
						// The name is wrapped in quotes to match the form read() returns, which
						// later substring calls strip.
						this.userName = '"' + username[0] + '"';

						// set the session's format
						deal("set:format=optimize,REQUESTTIMEOUT=30,SESSIONTIMEOUT=60");

					}

				} else {
					// Starts non-zero so the loop runs; it ends only through success or the
					// give-up branch, which returns.
					int loginflag = 1;
					m_IO.write(i18n.getLabelValue("ClisShell:LOGIN_TIP"));
					m_IO.write("\r\n");
					m_IO.flush();
					// 循环登陆过程.
					while (loginflag != 0) {
						loginflag = login();
						if (loginflag == FLAG_LOGIN_SUCCESS) {
							// logincount starts at 1 and is raised after each failure while it is
							// at most 2, so the third failure reaches the give-up branch. Example:
							// fail (1 to 2), fail (2 to 3), fail with 3, then close.
							break;
						} else if (logincount <= 2 && !isConnBreak) {// 用户使用用户名输入错误，密码错误的次数不能大于3次;
							logincount++;

							// Password recovery is offered only when login() reported the recovery
							// error code and the user service returns protect questions for the
							// name.
							if (loginflag == FLAG_FIND_PWD) {
								UserPMUServerService userService = (UserPMUServerService) ServiceAccess
										.lookup(UserPMUServerService.ROLE);
								boolean isPwdFindEnable = false;
								PasswordQuestion[] questionArry = null;
								try {
									// Strips the quotes around the typed name before the lookup.
									String realUserName = this.userName.substring(1,
											this.userName.length() - 1);

									questionArry = userService
											.getPasswordProtectQuestionByName(realUserName);
									isPwdFindEnable = true;
								} catch (ErrorCodeException e) {
									dMsg.info(e.getDisplayText());
									isPwdFindEnable = false;
								}
								if (loginflag == FLAG_FIND_PWD
										&& isPwdFindEnable) {
									findPwd(questionArry);
								}

							}
						} else {
							m_IO.flush();
							try {
								// The one second pause lets the last error text reach the client
								// before the connection closes.
								Thread.sleep(1000);// 等待一秒钟再断开连接.
							} catch (InterruptedException e) {
							}
							m_Connection.close();
							logout();
							return;
						}
					}
				}
			} catch (CLISException ex) {
				dMsg.error("Fail to login", ex);
				m_Connection.close();
				logout();
				return;
			} catch (RemoteException e) {
				dMsg.error("RemoteException Error", e);
				m_Connection.close();
				logout();
				return;
			} catch (CipherException e) {
				// A cipher failure in password recovery is only logged; the code then goes on to
				// start the session loop.
				dMsg.debug(e);
			}
		} else {
			// Caller-provided session: the values are taken as given and no login command is sent.
			this.fSessionId = fSessionId;
			this.userid = userId;
			this.userName = userName;

			this.sessionId = sessionId;

		}


		// 添加线程 更新用户的最后使用时间
		useFlag = false;
		// Background thread that reports session use every 30 seconds; it stops when logout()
		// clears updateTimeFlag.
		ultThread = new UpdateLastUseTime();
		ultThread.setName("UCA_TELNET_UPDATE_LAST_USE_TIME_THREAD");
		ultThread.start();

		/*******************************************************************************
		 * The Big Loop
		 ******************************************************************************/
		m_IO.write(showPath());
		// The first prompt; later prompts are written by the pager or the command runner after
		// each result.
		m_IO.flush();
		while (done) {
			/**************************************************************************
			 * 0. read the terminal
			 *************************************************************************/
			int i = m_IO.readc();

			/**************************************************************************
			 * 1. process the char
			 *************************************************************************/

			// 读到连接断开标志时退出循环
			if (isConnBreak(i)) {
				done = false;
				break;
			}
			// The checks run in order: a 1202 code swallows itself and the next key; a key the
			// pager consumes is not treated as input; while the spinner runs every key except
			// Ctrl+C is ignored; Ctrl+C cancels; Enter submits; anything else edits the line.
			if (i == 1202) {
				// 跳过其后的一个字符
				skip = true;
			} else if (skip) {
				skip = false;
				// 结果页面显示
			} else if (resultPageShow(i)) {
				// 结果分页显示中
			} else if (wait != null && wait.isIsstart()
					&& i != BREAKOUTKEY) {
				// 命令执行中,忽略输入
			} else if (i == BREAKOUTKEY) {
				// Ctrl+C with no pager active discards the typed line and cancels a pending
				// command, or just prints a new prompt.
				cmdRunner.breakRun();

			} else if (isInputEnd(i)) {
				// Takes the trimmed line, redrawing it trimmed, and resets the buffer.
				String cmd = cacheInput.getCacheString(true);
				cacheInput.clearCache();
				// With no forward path the command is parsed locally first so the guide can use
				// the parsed request; with a path the text is sent as typed.
				TSForwardPath tsPath = OsfUtil.getForwardPath(sessionId);
				if (tsPath == null) {
					ImplCmdWriteRequest request = null;
					boolean mmlok = true;
					try{
						request = mmlOK(path, cmd);
					}catch(CLISException e){
						dMsg.debug(e);
						mmlok = false;
					}
					// Guiding only starts for text that parsed and does not yet end with ";"
					// (needGuide); a parse failure sends the text unchanged so the server reports
					// the error.
					if (needGuide(cmd)&&mmlok) {
						try {
							isEditing = true;
							if (tg == null) {
								tg = new TelnetGuide(moi, m_IO, i18n);
								tg.setNetypeid(netypeid);
							}
							// The guide prompts for parameters and returns the completed command;
							// masked values it collected are merged into pwdmap for replacePWD.
							cmd = tg.deal(cmd, showPath(), request);
							pwdmap.putAll(tg.getPwdHM());
						} catch (CLISException e) {
							dMsg.debug(e);
						}
						// If the guide result still needs guiding, it is put back on the input
						// line for further editing instead of being run.
						if (needGuide(cmd)){
							m_IO.write("\r\n");
							cacheInput.changeShow(cmd);
							m_IO.flush();
						}
					}
					// Ready to run: either complete (ends with ";", empty or cls) or not
					// parseable.
					if(!needGuide(cmd)||!mmlok){
						if(!cmdRunner.isRunning()){
							m_IO.write("\r\n");
						}
						// 显示广播命令
						broadcast();

						// Only non-empty commands enter the history.
						if (0 != cmd.length()) {
							// The oldest entry is dropped only when the size is already above
							// 1000, so the history holds up to 1001 commands.
							if(commandCacheList.size()>MAXCACHECOMMAND){
								commandCacheList.remove(0);
							}
							commandCacheList.add(cmd);
							currchoosecmd = commandCacheList.size();
						}

						// 将输入命令执行操作替换
						cmd = replacePWD(pwdmap, cmd);
						// The guide is dropped after each run so the next command builds a new one
						// with the current moi and netypeid.
						tg = null;
						// 执行命令
						cmdRunner.addMML(cmd);

					}
				}else{
					// Forward-path commands skip local parsing and guiding, and queued notices are
					// not printed here.
					if(!cmdRunner.isRunning()){
						m_IO.write("\r\n");
					}

					if (0 != cmd.length()) {
						if(commandCacheList.size()>MAXCACHECOMMAND){
							commandCacheList.remove(0);
						}
						commandCacheList.add(cmd);
						currchoosecmd = commandCacheList.size();
					}
					// 执行命令
					cmdRunner.addMML(cmd);
				}

			} else {
				// 命令输入时的字符处理
				boolean flag = true;
				// Codes 1001 and 1002 walk the history; every other key goes to the line editor.
				switch (i) {
				case 1001:// 上一条命令
					if (commandCacheList.size() == 0)
						break;
					// Moving up from index 0 wraps to the newest command.
					currchoosecmd--;
					if (currchoosecmd < 0) {
						currchoosecmd = commandCacheList.size() - 1;
					}
					String cmddisplay = commandCacheList
							.get(currchoosecmd);

					cacheInput.changeShow(cmddisplay);
					break;
				case 1002:// 下一条命令
					if (commandCacheList.size() == 0)
						break;
					currchoosecmd++;
					// Moving down past the newest command wraps to the oldest one.
					if (currchoosecmd >= commandCacheList.size()) {
						currchoosecmd = 0;
					}
					cmddisplay = commandCacheList.get(currchoosecmd);
					cacheInput.changeShow(cmddisplay);
					break;
				default:
					// write() returns false for keys it handled itself (tab completion, match
					// cycling), so no flush happens for them.
					flag = cacheInput.write((char) i);
					break;
				}
				if (!flag) {
					continue;
				}
			}
			m_IO.flush();
		}

		// Reached when the read loop sees a disconnect code.
		logout();

	}

	/**
	 * Runs the password recovery dialog: asks whether to recover, collects an answer to each
	 * protect question, sends the encrypted name, question names and answers to the user service
	 * and prints the decrypted password. A wrong answer set restarts the dialog from the yes/no
	 * question.
	 */
	private void findPwd(final PasswordQuestion[] questionArry)
			throws RemoteException, CipherException {
		UserPMUServerService userService = (UserPMUServerService) ServiceAccess
				.lookup(UserPMUServerService.ROLE);
		while (true) {
			boolean needFindPwd = false;
			m_IO.write("\r\n");
			m_IO.flush();

			// 显示找回密码提示
			printTips(i18n.getLabelValue("ClisShell:FIND_PWD_TIP"), false);

			while (true) {
				// Blocks until y/Y or n/N; other keys are ignored, and a disconnect code counts as
				// no.
				int i = m_IO.readc();
				// connect close;
				if (isConnBreak(i)) {
					needFindPwd = false;

					break;
				}
				if (i == 'Y' || i == 'y') {
					needFindPwd = true;
					m_IO.write((char) i);
					break;
				}
				if (i == 'N' || i == 'n') {
					needFindPwd = false;
					m_IO.write((char) i);
					break;
				}
			}
			m_IO.write("\r\n");
			m_IO.flush();
			if (!needFindPwd)
				return;
			m_IO.write("\r\n");
			m_IO.flush();
			CipherService cipherServic = CipherService.getInstance();
			// Questions and answers are sent as parallel arrays with the same index per question.
			String[] qArry = new String[questionArry.length];
			String[] aArry = new String[questionArry.length];
			for (int i = 0; i < questionArry.length; i++) {
				qArry[i] = cipherServic.encrypt(questionArry[i].getName());
				// 1为选择型 0为输入型
				if (questionArry[i].getType() == 1) {
					// Choice questions list their options numbered from 1; typed digits build the
					// choice number.
					String[] options = questionArry[i].getAnswerOption();
					printTips(questionArry[i].getQuestionValue() + ":", true);
					for (int j = 0; options != null && j < options.length; j++) {
						printTips((j + 1) + "." + options[j], true);
					}
					int no = -1;
					String choice = "";
					printTips(
							i18n.getLabelValue("ClisShell:CHOOSE_ANSWER"),
							false);
					while (true) {
						int j = m_IO.readc();
						if (isConnBreak(j)) {
							return;
						}
						// A digit is accepted only if the number formed so far, plus this digit,
						// stays between 1 and the option count. Example: with 3 options, "2" is
						// echoed and "23" is rejected, leaving choice "2" and no = 1.
						if (j >= 48 && j <= 57) {
							String temp = choice + (char) j;
							int val = Integer.parseInt(temp);
							if (val >= 1 && val <= options.length) {
								m_IO.write((char) j);
								m_IO.flush();
								choice = choice + (char) (j);
								no = val - 1;
							}
						}
						// Codes 1303 and 1302 remove the last digit of the choice from the screen
						// and the buffer; no keeps its last value.
						if (j == 1303 || j == 1302) {
							if (!choice.equals("")) {
								m_IO.backspace();
								m_IO.flush();
								choice = choice
										.substring(0, choice.length() - 1);
							}
						}
						// Enter with a non-empty choice stores the encrypted option text at index
						// no and moves to the next question.
						if (j == 10) {
							if (!choice.equals("")) {
								m_IO.write("\r\n");
								m_IO.flush();
								aArry[i] = cipherServic
										.encrypt(options[no]);
								break;
							}
						}
					}
				} else if (questionArry[i].getType() == 0) {
					// Typed questions take a free-text answer, read without masking.
					String answer = inputData(questionArry[i]
							.getQuestionValue() + ":", false);
					aArry[i] = cipherServic.encrypt(answer);
				}
				m_IO.write("\r\n");
				m_IO.flush();
			}
			String pwd = null;
			try {
				if (isConnBreak){
					return;
				}
				// The name is stripped of its quotes and encrypted before the lookup.
				String realUserName = userName.substring(1,
						userName.length() - 1);
				pwd = userService.getPasswordByAnswer(cipherServic
						.encrypt(realUserName), qArry, aArry);
				// A null password means the answers did not match; the loop goes back to the
				// yes/no prompt.
				if (pwd == null) {
					printTips(i18n.getLabelValue("ClisShell:ERROR")
							+ i18n.getLabelValue("ClisShell:ANSWER_NOT_CORRECT"),
							true);
					m_IO.write("\r\n");
					m_IO.flush();
					continue;
				}
				pwd = cipherServic.decrypt(pwd);
				printTips(i18n.getLabelValue("ClisShell:PASSWORD_LABEL") + pwd,
						true);

				m_IO.write("\r\n");
				m_IO.flush();
			} catch (ErrorCodeException e) {
				printTips(
						i18n.getLabelValue("ClisShell:ERROR")
								+ e.getDisplayText(), true);
				m_IO.write("\r\n");
				m_IO.flush();
			}
			// After a password is shown or a service error printed, the dialog ends without asking
			// again.
			return;
		}

	}

	/**
	 * For each collected parameter, replaces the literal "NAME=......" (name upper-cased, six
	 * dots) with NAME=value. Example: {pwd: "a$1"} turns "SET U:PWD=......;" into "SET
	 * U:PWD=a$1;"; quoteReplacement keeps "$" and "\" in the value literal.
	 */
	private String replacePWD(Map pwdmap, String cmd) {
		Iterator it = pwdmap.keySet().iterator();
		while (it.hasNext()) {
			Object mapKey = it.next();
			String key = mapKey.toString().toUpperCase();
			String value = pwdmap.get(mapKey).toString();
			cmd = cmd.replaceAll(key + "=\\.\\.\\.\\.\\.\\.", Matcher.quoteReplacement(key + "=" + value));
		}
		return cmd;
	}

	/**
	 * Parses cmd against the current NE type and the session's mode into a throwaway write request
	 * built with fixed placeholder identity values. A parse failure is thrown as CLISException,
	 * which the caller uses to skip guiding.
	 */
	private ImplCmdWriteRequest mmlOK(String path, String cmd)
			throws CLISException {
		ImplCmdWriteRequest request = null;
		request = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, sessionId, 0);
		ICmdSession session = ClisFactory.getICmdSessionManager()
				.getCmdSession(sessionId, -1);
		ClisFactory.getIMMLAnalyser().parse(request, netypeid,
				session.getCurModeTypeID(), cmd, false, true, false);
		return request;
	}

	/**
	 * A command needs guiding unless it ends with ";", is empty or is "cls" in any case; HI1 and
	 * uniemi formats are never guided.
	 */
	private boolean needGuide(String cmd) {
		// HI1和uniemi格式不提示参数
		if ("HI1".equalsIgnoreCase(format)
				|| "uniemi".equalsIgnoreCase(format)) {
			return false;
		}
		if (cmd.endsWith(String.valueOf(';')) || "".equals(cmd)
				|| cmd.equalsIgnoreCase("cls")) {
			return false;
		} else
			return true;

	}

	public void connectionIdle(ConnectionEvent ce) {

	}

	/**
	 * Timeout marks the connection broken, stops result loading, sends notice code 2 along the
	 * forward path and logs out before closing. If the notice cannot be sent the forward path is
	 * dropped.
	 */
	public void connectionTimedOut(ConnectionEvent ce) {
		isConnBreak = true;
		if (appendResultThread != null && appendResultThread.isAlive()) {
			appendResultThread.isbreak = true;
		}
		try{
			OsfUtil.forwardEMB("", OsfUtil.getForwardPath(sessionId), sessionId,
					2);
		}catch(Exception ignore){
			dMsg.info("", ignore);
			OsfUtil.clearForwardPath(sessionId);
		}
		logout();
		ultThread = null;
		m_Connection.close();
	}

	/**
	 * Logout request: closes first, then sends notice code 4 along the forward path and logs out.
	 */
	public void connectionLogoutRequest(ConnectionEvent ce) {
		// 连接关闭退出线程置null
		ultThread = null;

		m_Connection.close();

		try{
			OsfUtil.forwardEMB("", OsfUtil.getForwardPath(sessionId), sessionId,
					4);
		}catch(Exception ignore){
			dMsg.info("", ignore);
			OsfUtil.clearForwardPath(sessionId);
		}
		logout();
	}

	/**
	 * Broken connection: like a timeout but with notice code 4 and the connection closed before
	 * logout.
	 */
	public void connectionBroken(ConnectionEvent ce) {
		isConnBreak = true;
		if (appendResultThread != null && appendResultThread.isAlive()) {
			appendResultThread.isbreak = true;
		}
		// 连接关闭退出线程置null
		ultThread = null;
		m_Connection.close();
		try{
			OsfUtil.forwardEMB("", OsfUtil.getForwardPath(sessionId), sessionId,
					4);
		}catch(Exception ignore){
			dMsg.info("", ignore);
			OsfUtil.clearForwardPath(sessionId);
		}
		logout();
	}

	public void connectionSentBreak(ConnectionEvent ce) {
		// 连接关闭退出线程置null
		ultThread = null;
		m_Connection.close();
		try{
			OsfUtil.forwardEMB("", OsfUtil.getForwardPath(sessionId), sessionId,
					4);
		}catch(Exception ignore){
			dMsg.info("", ignore);
			OsfUtil.clearForwardPath(sessionId);
		}
		logout();
	}

	/**
	 * Prompt text: "$" plus the current path plus ">". Example: path "NE1" gives "$NE1>".
	 */
	public String showPath() {
		StringBuffer sb = new StringBuffer("$");
		sb.append(path);
		sb.append(">");
		return sb.toString();
	}

	public void stop() throws CLISException {

		m_Connection.close();

	}

	/**
	 * Prints a notice that arrives as a command request. Command number 190 whose first value
	 * starts with the localized NE-delete label passes every filter; other notices are dropped
	 * when their command is not marked for display, or when they carry session id 0 and random key
	 * 0 while broadcasts are off.
	 */
	public void inform(long sessionid, int randomkey, ICmdRequest request)
			throws CLISException {
		CmdInfo cmdInfo = request.getCmdInfo();
		boolean isDelNE = false;
		I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");
		String label = i18n.getLabelValue("SYS_NEID_DELETE");

		if (cmdInfo.getCmdGeneralInfo().getCmdno() == 190) {
			IParaValue[] vs = request.getIParaValueByNo(0);
			if (vs != null && vs.length > 0 && vs[0] != null) {
				if (((Object) vs[0]).toString().startsWith(label)) {
					isDelNE = true;
				}
			}
		}
		if(isDelNE){
			//如果是NE删除的动作命令就直接执行.
		}
		else{
			if (!cmdInfo.getCmdGeneralInfo().isDisplayBroadCast()) {
				return;
			}

			if (sessionid == 0 && randomkey == 0 && !isOpenBroadcast) {
				return;
			}
		}


		// While the guide is prompting, the notice is stored and printed later by broadcast().
		if (isEditing) {
			toBroadCastList.add(new BroadCastInfo(sessionid, randomkey, request));
			return;
		}

		if (null != m_IO) {
			// Only when idle at the prompt is the typed line erased; it is redrawn after the
			// notice so the user keeps the partial input.
			if (!isRunning && pageResult.isPagefinish())
				cacheInput.delShow();
			// 当自动应答命令进行时,需要停中等待的进程.
			if (wait != null && wait.isIsstart()) {
				wait.end();
			}
			// System broadcast and inform requests are converted into a response carrying the
			// format and all non-void parameters, then passed to the response overload with random
			// key -1, which that overload uses to handle NE deletion and session timeout.
			if ("mml.sysbroadcast".equals(cmdInfo.getCmdGeneralInfo()
					.getCommandRunAppName())
					|| "mml.sysinformclient".equals(cmdInfo.getCmdGeneralInfo()
							.getCommandRunAppName())) {
				ImplCmdResponse response = null;
				// The response is bound to the request's session only if the session manager still
				// holds attributes for that session id.
				if (request.getSessionId() != 0
						&& ImplCmdSessionManager.getInstance().getSysAttribute(
								new Long(request.getSessionId())) != null) {
					response = new ImplCmdResponse(
							cmdInfo,request.getCmdSession(),randomkey);
				} else {
					response = new ImplCmdResponse(
							cmdInfo,randomkey);
				}
				response.setAttribute("format", request
						.getIParaValueByName("format"));
				IParaDef[] paraDefs = cmdInfo.getAllCmdInputParaInfo();
				for (int i = 0; i < paraDefs.length; i++) {
					if (paraDefs[i].isVoid())
						continue;
					response.setIParaValue(paraDefs[i].getNo(), request
							.getIParaValueByNo(paraDefs[i].getNo()));
				}
				this.inform(sessionid, -1, response);

			} else {
				m_IO.write("\r\n");
				m_IO.write("<MESSAGE>");
				m_IO.write("["
						+ request.getCmdInfo().getCmdGeneralInfo()
								.getCommandName() + "]");
				m_IO.write("\r\n");
				m_IO.write(((ImplCmdWriteRequest) request).getMML());
				m_IO.write("\r\n");
				m_IO.flush();

				if (!isRunning && pageResult.isPagefinish())
					cacheInput.allShow(showPath());
				m_IO.flush();
			}
		}
	}

	/**
	 * Prints a notice that arrives as a command response. Random key -1 marks responses built by
	 * the request overload; for command 190 with that key, the first value decides between closing
	 * on session timeout, resetting the NE and printing the text.
	 */
	public void inform(long sessionid, int randomkey, ICmdResponse response)
			throws CLISException {
		boolean isDelNE = false;
		I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");
		String label = i18n.getLabelValue("SYS_NEID_DELETE");

		if (null != m_IO) {
			// NE deletion is detected only for responses built from a request (key -1), and only
			// after the terminal exists.
			if (randomkey==-1&&response.getCmdno() == 190) {
				IParaValue[] vs = response.getIParaValueByNo(0);
				if (vs.length > 0 && vs[0] != null) {
					String s = ((Object) vs[0]).toString();
					if (s.startsWith(label)) {
						isDelNE = true;
					}
				}
			}
		}
		if(isDelNE){
			//如果是NE删除的动作命令就直接执行.
		}
		else{
			if (!((ImplCmdResponse) response).getCmdInfo().getCmdGeneralInfo()
					.isDisplayBroadCast()) {
				return;
			}
			if (sessionid == 0 && randomkey == 0 && !isOpenBroadcast) {
				return;
			}
		}

		if (isEditing) {
			toBroadCastList.add(new BroadCastInfo(sessionid, randomkey, response));
			return;
		}

		if (null != m_IO) {
			if (!isRunning && pageResult.isPagefinish())
				cacheInput.delShow();
			// 当自动应答命令进行时,需要停中等待的进程.
			if (wait != null && wait.isIsstart()) {
				wait.end();
			}
			// Non-190 responses print as a <MESSAGE> block with the command name and the
			// response's MML text.
			if (response.getCmdno() != 190) {
				m_IO.write("\r\n");
				m_IO.write("<MESSAGE>");
				m_IO.write("["
						+ ((ImplCmdResponse) response).getCmdInfo()
								.getCmdGeneralInfo().getCommandName() + "]");
				m_IO.write("\r\n");

				m_IO.write(((ImplCmdResponse) response).convert().getAckMML());

				m_IO.write("\r\n");
			} else if(randomkey==-1){
				IParaValue[] vs = response.getIParaValueByNo(0);
				if(vs.length>0&&vs[0]!=null){
					String s = ((Object)vs[0]).toString();
					// A session timeout notice closes the connection without redrawing the prompt.
					if (s.equals("SESSIONTIMEOUT")) {
						m_Connection.close();
						return;
					}
					else if(s.startsWith(label)){
						//发现NE被删除后发送通知设置neid为0;
						this.deal("set:neid=0;");
					}else {
						m_IO.write("\r\n");
						m_IO.write(s);
						m_IO.write("\r\n");
					}

				}
			}

			if (!isRunning && pageResult.isPagefinish())
				cacheInput.allShow(showPath());
			m_IO.flush();

		}

	}

	/**
	 * Sends a command along a forward path and pages the reply. The reply's message objects hold
	 * the result text at index 1, the new path at 2 and a state at 3. State -1 passes the command
	 * to an async executor, states 2 and 4 tear the session down, and any other state refreshes
	 * the session and shows the result.
	 */
	private void forwardMML(String mml, TSForwardPath tsPath, boolean isshowpath) {
		isRunning = true;
		useFlag = true;
		// The spinner thread is made lazily and shared with dealAndShow.
		if (wait == null) {
			wait = new RunProcessWait();
			wait.start();
		}

		String result = "";
		try {
			wait.begin();

			EMessage rtMessage = OsfUtil.forwardEMB(mml, tsPath, sessionId,
					1);

			result = rtMessage.getAllMessageObject().get(1).toString();
			path = rtMessage.getAllMessageObject().get(2).toString();
			int state =  ((EInteger)rtMessage.getAllMessageObject().get(3)).getInt();
			// The executor takes over paging and spinner handling, so this method returns without
			// touching pageResult.
			if(state == -1){//使用asyncommandExecute直接不使用forward的路由路径
				exec = new XGWAsyncmdExecute();
				exec.setMml(mml);
				exec.setPageResult(pageResult);
				exec.setResult(result);
				exec.setSessionId(sessionId);
				exec.setShell(this);
				exec.setTsPath(tsPath);
				exec.setWait(wait);

				state = exec.getState();
				return;

			}
			// These states end the remote side, so the shell closes, drops the forward path and
			// logs out.
			if(state == 2 || state == 4){
				isConnBreak = true;
				if (appendResultThread != null && appendResultThread.isAlive()) {
					appendResultThread.isbreak = true;
				}

				ultThread = null;
				m_Connection.close();

				OsfUtil.clearForwardPath(sessionId);
				logout();
				wait.end();
				return;
			}

			ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager
					.getInstance().getCmdSession(sessionId, -1);
			if (null != session) {
				ImplSysParaRequest sysParaRequest = (ImplSysParaRequest) session
						.getSessionICmdRequest();
				if (null != sysParaRequest) {
					// System parameter 1002 of the session request supplies the session timeout
					// passed to initTimeOut.
					int sesiontimeout = sysParaRequest.getIParaValueByNo(1002)[0]
							.getInt();
					session.initTimeOut(sesiontimeout);
				}
			}
			session.setCurPath(path);

			// 路径为空时用选中节点的显示名组成路径
			if (session.getCurrentOids() != null
					&& session.getCurrentOids().length > 0) {
				strOids = session.getCurrentOids();
				// A blank or "|" path is rebuilt from the display names of the selected objects
				// joined by "|". Example: ids whose names are NE1 and NE2 give "NE1|NE2"; an id
				// whose lookup fails is left out.
				if (path.trim().equals("") || path.trim().equals("|")) {
					StringBuffer tempBuffer = new StringBuffer();
					ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
							.getService(ResourcePPUServerService.ROLE);
					for (int i = 0; i < strOids.length; i++) {
						try {
							ResourceData[] resourceDatas = (ResourceData[]) resourceService
									.queryNodeDatas(strOids[i]);
							tempBuffer.append(resourceDatas[0].getDisplayName());
							if (i + 1 < strOids.length) {
								tempBuffer.append("|");
							}
						} catch (ResourceException e) {
							dMsg.warn("ResourceException", e);
						}
					}
					path = tempBuffer.toString();
					session.setCurPath(path);
				}
			}

			// The spinner is stopped before paging so its backspaces do not erase result text.
			wait.end();
			pageResult.setResult(result);
			pageResult.setCurpos(0);
			pageResult.setPagefinish(false);
			pageResult.setShowpath(isshowpath);
			// Resetting the pager and calling it with key 0 writes the first page.
			resultPageShow(0);

		} catch (Exception e) {
			// Any failure becomes a localized error line shown through the same pager.
			result = i18n.getLabelValue("ClisShell:ERROR") + e.getMessage();
			dMsg.error(e.getMessage(), e);
			wait.end();
			pageResult.setResult(result);
			pageResult.setCurpos(0);
			pageResult.setPagefinish(false);
			pageResult.setShowpath(isshowpath);
			resultPageShow(0);
		}

	}

	/**
	 * Runs a command against the MML server and pages the result. Local shell commands known to
	 * TelentSelfCmdManager are run directly on the terminal; others go through deal with a sync
	 * flag, and the reply is handled as logout, async, large table, multi-object or plain result.
	 */
	private void dealAndShow(String mml, boolean isshowpath)

	{

		isRunning = true;
		if (wait == null) {
			wait = new RunProcessWait();
			wait.start();
		}
		String result = "";
		TelentSelfCmdManager manager = TelentSelfCmdManager.getInstance();
		ITelnetCmd cmd = manager.getCmd(mml);
		if (cmd == null) {
			try {

				wait.begin();

				// The spinner runs only around the server round trip; deal may stop it earlier for
				// a danger confirmation.
				CmdOutputData outputData = deal(mml, "MML_SYNC_MSG");
				wait.end();

				
				ICmdResponse response = outputData.getCmdResponse();

				// A logout reply needs no output; isRunning is cleared here because this path
				// skips the end of the method.
				if (response.getAttribute("LOGOUT_FLAG") != null) {
					m_IO.flush();
					isRunning = false;
					return;
				}

				// 判断是否是异步命令
				ICmdResponse subResponse = (ICmdResponse) response
						.getAttribute("SUB_RESPONSE_OSS");
				if (null != subResponse) {
					subResponse.setAttribute("clienttype", "TELNET");
					response = ((ImplCmdResponse) subResponse).convert();
				}
				// Sequence -1 means the server will answer asynchronously: a receiver is
				// registered on "ASYNC_MAIL" plus session id, "_" and the random code, e.g.
				// "ASYNC_MAIL42_7", and the command is resent with that code so the result goes to
				// the listener.
				if (response.getSequence() == -1) {
					AsyncmdListener listener = new AsyncmdListener(this,
							isshowpath);

					DelAndRegistAsyncReceive delAsyncReceive = null;
					try {

						String randomCode = outputData.getCmdResponse()
								.getAttribute("ASYN_CMD_RANDOM_CODE").toString();
						AsyncReceiver receiver = ServiceAccess
								.getMessageService().registAsyncReceiverDyn(
										301,
										"ASYNC_MAIL"
												+ Long.toString(sessionId) + "_"
												+ randomCode, listener);
						delAsyncReceive = new DelAndRegistAsyncReceive(receiver);

						// The listener holds the receiver wrapper so it can deregister after the
						// result arrives.
						listener.setDelAndRegistAsyncReceive(delAsyncReceive);
						deal(mml, randomCode);
					} catch (JMSException e) {
						pageResult.setResult(e.getErrorCode());
						pageResult.setCurpos(0);
						pageResult.setPagefinish(false);
						pageResult.setShowpath(isshowpath);
						resultPageShow(0);

					} catch (CLISException e) {

						// If the resend fails the receiver is removed, since no result will come.
						if (delAsyncReceive != null) {
							delAsyncReceive.delAsyncReceive();

						}
						pageResult.setResult(e.getDetailInfo());
						pageResult.setCurpos(0);
						pageResult.setPagefinish(false);
						pageResult.setShowpath(isshowpath);
						resultPageShow(0);

					}
					pageResult.setCurpos(0);
					pageResult.setPagefinish(false);
					pageResult.setShowpath(isshowpath);
					resultPageShow(0);
					return;
				}
				// For command number 160 the session named by smSessionId is logged out and the
				// connection is closed.
				if(response.getCmdno()==160){
					String smSessionId = (String)response.getAttribute("smSessionId");
					dMsg.info("smSessionId is:"+smSessionId);
					if(null != smSessionId){
						MMLLoadToolService.logout(Short.parseShort(smSessionId),(short)20);
					}
					m_Connection.close();

				}
				ICmdSession session = ImplCmdSessionManager.getInstance()
						.getCmdSession(outputData.getSessionid(),
								outputData.getUserid());
				ImplSysParaRequest sysParaRequest = (ImplSysParaRequest) session
						.getSessionICmdRequest();
				// The session parameter "telnetbypage" switches paging on or off when present.
				IParaValue[] paraValues = sysParaRequest
						.getIParaValueByName("telnetbypage");
				if (paraValues.length > 0) {
					pageResult.setByPage(paraValues[0].getBoolean());
				}

				// Client time zone details are attached to the response, and the ack text is
				// produced from the response after this.
				response.setAttribute("MML_CLIENT_TIMEZONE_OFFSET", TimezoneTool.getTimezoneOffset());
				response.setAttribute("MML_CLIENT_DST_OFFSET", TimezoneTool.getDstOffset());
				response.setAttribute("MML_CLIENT_TIMEZONE_ID", TimezoneTool.getTimezoneID());
		        
				// 表格大数据量的处理.
				if (response instanceof ImplWsfCmdResponse
						&& ((ImplWsfCmdResponse) response).isLargeData()) {

					Serializable name = ((ImplWsfCmdResponse) response)
							.getAttribute("LARGE_DATA_URL");
					if (name != null && !name.equals("")) {
						String strName = name.toString();
						// A stored large result is not shown; when its location contains "@" the
						// user gets a message with the location passed through
						// FtpCryptographDisplay.
						if (strName.contains("@")) {
							pageResult.setResult(i18n
									.getLabelValue(
											"V4_LARGE",
											new String[] { MMLToolUtilities
													.FtpCryptographDisplay((String) response
															.getAttribute("LARGE_DATA_URL")) }));
							pageResult.setCurpos(0);
							pageResult.setPagefinish(false);
							pageResult.setShowpath(isshowpath);
							resultPageShow(0);
						}
					} else {
						ImplWsfCmdResponse cmdResponse = (ImplWsfCmdResponse) response;
						Iterator it = cmdResponse.AckMMLIterator();

						pageResult.setResult("");
						if (it.hasNext()) {
							// Large results are streamed by a background thread that appends each
							// chunk to the pager.
							startAppendResultThread(it);

							// Waits up to 100 checks of 200 ms (20 s) for the thread to start,
							// then polls every 100 ms until it has taken every chunk or was
							// stopped.
							for (int i = 0; !appendResultThread.isAlive()
									&& i < 100; i++) {

								Thread.sleep(200);
							}

							while (!appendResultThread.isOk()) {
								Thread.sleep(100);
							}

							pageResult.setCurpos(0);
							pageResult.setPagefinish(false);
							pageResult.setShowpath(isshowpath);
							resultPageShow(0);

						}

					}

				} else {
					// 多OID的处理
					if (session.isMultiOperate()) {
						Map mapIRes = response.getSubResponses();
						if (mapIRes.keySet().isEmpty()) {
							pageResult.setCurpos(0);
							pageResult.setPagefinish(false);
							pageResult.setShowpath(isshowpath);
							resultPageShow(0);

						} else {
							Iterator irt = mapIRes.values().iterator();
							StringBuffer resultBuffer = new StringBuffer();
							ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
									.getService(ResourcePPUServerService.ROLE);
							while (irt.hasNext()) {
								ICmdResponse iResponse = (ICmdResponse) irt
										.next();
								String[] oids = ((ImplWsfCmdResponse) iResponse)
										.getCurrentOids();
								String path = null;
								if (oids != null && oids.length > 0) {
									ResourceData[] resourceDatas = (ResourceData[]) resourceService
											.queryNodeDatas(oids[0]);
									path = resourceDatas[0].getDisplayName();
								} else {
									path = String.valueOf(iResponse
											.getCurNe());
								}
								resultBuffer.append("-------------");
								resultBuffer.append(path);
								resultBuffer.append("-------------");
								resultBuffer.append("\r\n");

								if (iResponse.getResultCode() == 0) {
									resultBuffer.append(iResponse.getAckMML()
											+ "\r\n");
								} else {
									resultBuffer
											.append(iResponse
													.getErrorDetailInfo()
													+ "\r\n");
								}
							}

							pageResult.setResult(resultBuffer.toString());
							pageResult.setCurpos(0);
							pageResult.setPagefinish(false);

							resultPageShow(0);
						}
					} else {

						result = response.getAckMML();

						pageResult.setResult(result);
						pageResult.setCurpos(0);
						pageResult.setPagefinish(false);
						pageResult.setShowpath(isshowpath);

						resultPageShow(0);
					}
				}

			} catch (Exception e) {
				dMsg.warn("Fail to execute mml", e);

				// 根据错误码获取详细错误信息
				if (e instanceof CLISException) {
					long errorCode = ((CLISException) e).getErrorcode();
					String errorHead = null;
					// A non-zero error code is looked up for a localized title; code 0 uses the
					// exception's own title. If the title is empty or just the code's digits (e.g.
					// "1234"), the exception message is used instead.
					if (errorCode != 0L) {
						errorHead = OmmsInfoSvrManager.getInstance().getErrorTitle(
								((CLISException) e));
					} else {
						errorHead = ((CLISException) e).getErrorTitle();
					}

					if (errorHead == null
							|| "".equals(errorHead)
							|| errorHead.equals(String.valueOf(errorCode))) {
						errorHead = e.getMessage();
					}

					String errorDetail = ((CLISException) e).getDetailInfo();
					// The detail is added on a second line only when present and different from
					// the title.
					if (errorDetail == null || "".equals(errorDetail)
							|| errorHead.equals(errorDetail)) {
						result = i18n.getLabelValue("ClisShell:ERROR_HEAD")
								+ errorHead;
					} else {
						result = i18n.getLabelValue("ClisShell:ERROR_HEAD")
								+ errorHead
								+ "\n"
								+ i18n.getLabelValue("ClisShell:ERROR")
								+ errorDetail;
					}
				} else {
					result = i18n.getLabelValue("ClisShell:ERROR")
							+ e.getMessage();
				}

				wait.end();
				pageResult.setResult(result);
				pageResult.setCurpos(0);
				pageResult.setPagefinish(false);
				pageResult.setShowpath(isshowpath);

				resultPageShow(0);

			}
		} else {

			// Local shell commands write straight to the terminal and get no paging.
			cmd.deal(m_IO, new String[0]);
			if (isshowpath) {
				m_IO.write(showPath());
			}
		}

		
		m_IO.flush();
		isRunning = false;

	}

	/**
	 * Pager step driven by a key. It returns false when no paging is in progress, so the caller
	 * treats the key as normal input, and true when the key was used for paging. Locked on the
	 * terminal so pages written from command code and the key loop do not interleave.
	 */
	public boolean resultPageShow(int i) {
		synchronized (m_IO) {
			if (pageResult.isPagefinish()) {
				return false;
			}

			// Ctrl+C stops the chunk loader, waits for it to end, clears the text and ends paging.
			// With an async executor active it returns false so the key loop also runs breakRun,
			// which cancels the executor.
			if (i == BREAKOUTKEY) {
				if (appendResultThread != null) {
					appendResultThread.breakThread();

					while (appendResultThread.isAlive()) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							dMsg.info(e);
						}
					}
					appendResultThread = null;
					pageResult.setResult("");
				}
				pageResult.setPagefinish(true);
				if(exec!=null){
					return false;
				}
			} else {
				// The previous page ended with a continuation line; it is erased and the cursor
				// moved to column 0 before the next page.
				if (pageResult.isPageshow_continue()) {
					m_IO.eraseLine();
					m_IO.moveLeft(2000);
				}
				// A page is sized to the terminal's current columns and rows.
				m_IO.write(pageResult.readPage(m_IO.getColumns(), m_IO
						.getRows()));

			}

			// After the last page the prompt is shown when the result asked for it.
			if (pageResult.isPagefinish()) {
				m_IO.write("\r\n");
				if (pageResult.isShowpath()) {
					m_IO.write(showPath());
				}
			}
			m_IO.flush();
			return true;
		}

	}

	

	/**
	 * Reads the name and masked password and sends a LOGIN command built as
	 * LOGIN:username="name",password=value. It returns FLAG_FIND_PWD when the error code is the
	 * password recovery code, FLAG_LOGIN_FAILURE for other errors, an empty name or a broken
	 * connection, and FLAG_LOGIN_SUCCESS when the reply result code is 0.
	 */
	private int login() throws CLISException {
		StringBuffer sb = new StringBuffer(LOGINKEY);
		sb.append(':');
		userName = read(false);
		// The value from read() is quoted, so an empty entry compares equal to two quote
		// characters.
		if (userName.equals("\"\"")) {
			m_IO.write(i18n.getLabelValue("ClisShell:NO_USERNAME"));
			m_IO.write("\r\n");
			return FLAG_LOGIN_FAILURE;
		}
		String password = read(true);
		sb.append(USERNAMEKEY);
		sb.append('=');
		sb.append(userName);
		sb.append(',');
		sb.append(PWDKEY);
		sb.append('=');
		sb.append(password);

		try {
			// A half-second pause before each login attempt.
			Thread.sleep(500);
		} catch (InterruptedException e) {
		}

		if (isConnBreak){
			return FLAG_LOGIN_FAILURE;
		}
		CmdOutputData outputData = null;
		try {
			outputData = deal(sb.toString());
		} catch (CLISException e) {

			long errorCode = e.getErrorcode();
			String errorHead = null;
			if (errorCode != 0L) {
				try {
					// The error title is looked up by code against "LOCAL_MOI"; a failed lookup
					// prints an empty title.
					errorHead = OmmsInfoSvrManager.getInstance()
							.getErrorLocalInfo("LOCAL_MOI", errorCode);
				} catch (CLISException e1) {
					errorHead = "";
				}
			} else {
				errorHead = e.getErrorTitle();
			}

			m_IO.write(i18n.getLabelValue("ClisShell:CMD_RUN_ERROR"));
			m_IO.write("\r\n");

			// 有详细错误信息时优先显示
			if (e.getDetailInfo() != null) {
				m_IO.write(i18n.getLabelValue("ClisShell:ERROR")
						+ e.getDetailInfo());
			} else {
				m_IO
						.write(i18n.getLabelValue("ClisShell:ERROR")
								+ errorHead);
			}
			m_IO.write("\r\n");
			if (e.getErrorcode()==MMLUsfConst.ERROR_MML_FINDPWD) {
				return FLAG_FIND_PWD;
			} else {
				return FLAG_LOGIN_FAILURE;
			}
		}

		// deal() has already stored the session and user ids from the reply, so this finds the new
		// session and reads its external id.
		ICmdSession session = ImplCmdSessionManager.getInstance()
				.getCmdSession(sessionId, userid);
		fSessionId = Short.parseShort(String.valueOf(((ImplCmdSession) session)
				.getAttribute("sessionid")));

		ICmdResponse response = outputData.getCmdResponse();
		if (response.getResultCode() == 0) {

			// set the session's format
			deal(
					"set:format=optimize,REQUESTTIMEOUT=30,SESSIONTIMEOUT=60");
			sessionId = outputData.getSessionid();
			return FLAG_LOGIN_SUCCESS;
		} else {
			m_IO.write(response.getAckMML());
			m_IO.write("\r\n");
			return FLAG_LOGIN_FAILURE;
		}
	}

	/**
	 * Logout for once-login sessions: stops the helper threads and unregisters from the telnet
	 * manager without sending any server command; SSH shells are not unregistered here.
	 */
	private void onceLogout() {
		// 退出时停止查看最后一次使用时间线程
		updateTimeFlag = false;
		if (wait != null) {
			wait.exist();
		}

		if (cmdRunner != null) {
			cmdRunner.exist();
		}
		if (this.clientType == 4) {
			TelnetConnectManager manager;
			try {
				manager = (TelnetConnectManager) MMLSupportToolService
						.getMmlPPUMessageService().getIConnectManager(
								"TELNETCONNECTION");
			} catch (RemoteException e) {
				dMsg.error("logout RemoteException", e);
				return;
			}
			manager.unregistClient(this);
		}

	}

	/**
	 * Stops the last-use thread, spinner and runner, ends the server session if the session
	 * manager still has attributes for it, then unregisters from the connection manager. Errors
	 * from the logout commands are logged so unregistering still happens.
	 */
	private void logout() {
		try {
			// 退出时停止查看最后一次使用时间线程
			updateTimeFlag = false;
			if (wait != null) {
				wait.exist();
			}

			if (cmdRunner != null) {
				cmdRunner.exist();
			}
			if (sessionId != 0
					&& ImplCmdSessionManager.getInstance().getSysAttribute(
							new Long(sessionId)) != null) {
				// The logout command is sent after switching the AMO to EMS.
				deal("SET AMO:NAME=EMS;");
				deal("logout;");
			}
		} catch (CLISException e) {
			dMsg.error("logout CLISException.sessionid:" + sessionId, e);
		} catch (Exception e) {
			dMsg.error("logout Exception.sessionid:" + sessionId, e);
		}

		if (this.clientType == 4) {
			TelnetConnectManager manager;
			try {
				manager = (TelnetConnectManager) MMLSupportToolService
						.getMmlPPUMessageService().getIConnectManager(
								"TELNETCONNECTION");
			} catch (RemoteException e) {
				dMsg.error("logout RemoteException", e);
				return;
			}
			manager.unregistClient(this);
		} else if (this.clientType == 8) {
			SSHConnectManager manager;
			try {
				manager = (SSHConnectManager) MMLSupportToolService
						.getMmlPPUMessageService().getIConnectManager(
								"SSHCONNECTION");
			} catch (RemoteException e) {
				dMsg.error("logout RemoteException", e);
				return;
			}
			manager.unregistClient(this);
		}

	}

	/**
	 * Logs in without a terminal and reports the outcome as a LoginResult holding success, session
	 * id, user id, message and external session id. Any exception becomes a failed result carrying
	 * its message.
	 */
	public static LoginResult umsLogin(String username, String password,
			String ip, int cientType) {
		short fSessionId = 0;
		try {
			StringBuffer sb = new StringBuffer(LOGINKEY);
			sb.append(':');

			if (username.equals("\"\"")) {
				return new LoginResult(false, 0, 0, i18n
						.getLabelValue("NO_USERNAME"), fSessionId);
			}

			// A name of a quote, U+FFFE and a quote is refused as a terminated terminal.
			if (username.equals("\"\ufffe\"")) {
				dMsg.warn("The terminal has been terminated!");
				return new LoginResult(false, 0, 0,
						"The terminal has been terminated!", fSessionId);
			}

			sb.append(USERNAMEKEY);
			sb.append('=');
			sb.append(username);
			sb.append(',');
			sb.append(PWDKEY);
			sb.append('=');
			sb.append(password);

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}

			CmdOutputData outputData = null;
			try {
				outputData = dealNoConfim(sb.toString(), 0, -1, ip, cientType,
						username);
			} catch (CLISException e) {

				long errorCode = e.getErrorcode();
				String errorHead = null;
				if (errorCode != 0L) {
					try {
						errorHead = OmmsInfoSvrManager.getInstance()
								.getErrorLocalInfo("LOCAL_MOI", errorCode);
					} catch (CLISException e1) {
						errorHead = "";
					}
				} else {
					errorHead = e.getErrorTitle();
				}


				// 有详细错误信息时优先返回
				if (e.getDetailInfo() != null) {
					return new LoginResult(false, 0, -1, e.getDetailInfo(),
							fSessionId);
				} else {
					return new LoginResult(false, 0, -1,
							i18n.getLabelValue("ClisShell:ERROR") + errorHead,
							fSessionId);
				}

			}

			long sessionId = outputData.getSessionid();
			int userid = outputData.getUserid();
			ICmdSession session = ImplCmdSessionManager.getInstance()
					.getCmdSession(sessionId, userid);

			fSessionId = Short.parseShort(String
					.valueOf(((ImplCmdSession) session)
							.getAttribute("sessionid")));

			ICmdResponse response = outputData.getCmdResponse();
			if (response.getResultCode() == 0) {

				// Successful logins here set a 6 second request timeout and a 30 second connect
				// timeout in addition to the format and session timeout.
				dealNoConfim(
						"set:format=optimize,REQUESTTIMEOUT=6,SESSIONTIMEOUT=60,CONNECTTIMEOUT=30",
						sessionId, userid, ip, cientType, username);

				return new LoginResult(true, outputData.getSessionid(),
						outputData.getUserid(), response.getAckMML(),fSessionId);
			} else {

				return new LoginResult(false, outputData.getSessionid(),
						outputData.getUserid(), response.getAckMML(),fSessionId);
			}
		} catch (Exception e) {

			return new LoginResult(false, 0, -1, e.getMessage(),fSessionId);

		}

	}

	/**
	 * Sends one MML command for the given identity and returns the server output. Unlike deal, it
	 * does not handle danger confirmations, sends no client session id and keeps no shell state,
	 * which lets the static login use it. Any FIException becomes CLISException 8712.
	 */
	private static CmdOutputData dealNoConfim(String mml, long sessionId,
			int userid, String hostIp, int cientType, String userame)
			throws CLISException {
		FIMessage message = new FIMessage(MMLConst.CSP_MML_CMD_F);
		try {

			// 去掉用户名两端的引号, as deal does
			String name = userame.startsWith("\"") ? userame.substring(1, userame.lastIndexOf("\"")) : userame;

			CmdInputData inputData = new CmdInputData();
			inputData.setMml(mml);
			inputData.setSessionid(sessionId);
			inputData.setHostIp(hostIp);
			inputData.setClienttype(4);
			inputData.setUserid(userid);
			inputData.setUserName(name);
			if (cientType == 8) {
				inputData.setIExtendClientType(1);

			}

			FIObjectSection paraSection = new FIObjectSection();
			paraSection.setObject(inputData);
			message.addFISection(paraSection);

			FIMessage rtMessage = ServiceAccess.getFServerService()
					.requestForNonGUI(message);

			FIObjectSection rtnObjSec = (FIObjectSection) rtMessage
					.getFISectionAt(0);
			Object object = rtnObjSec.getObject();

			CmdOutputData outputData = (CmdOutputData) object;
			return outputData;
		} catch (FIException e) {
			throw new CLISException(8712L, e);
		}
	}

	/**
	 * Sends one command as the logged-in user and updates the shell state from the reply: session
	 * and user ids, path, NE type, moi, broadcast flag and format. Marks the session as used for
	 * the last-use thread. A danger confirmation is asked on the terminal and the same message is
	 * resent with the answer.
	 */
	private CmdOutputData deal(String mml) throws CLISException {
		useFlag = true;
		CmdOutputData outputData = null;
		FIMessage message = new FIMessage(MMLConst.CSP_MML_CMD_F);
		try {

			message.setValue(
					"clientSessionID",
					String.valueOf(sessionId));
			// 去掉用户名两端的引号
			String name = userName.substring(1, userName.lastIndexOf("\""));
			CmdInputData inputData = new CmdInputData();
			inputData.setMml(mml);
			inputData.setSessionid(sessionId);
			inputData.setHostIp(m_Connection.getHostAddress());
			inputData.setClienttype(4);
			inputData.setUserid(userid);
			inputData.setUserName(name);
			inputData.setOids(strOids);
			// Random key Integer.MIN_VALUE is sent with every command from this method.
			inputData.setRandomkey(Integer.MIN_VALUE);
			if (clientType == 8) {
				inputData.setIExtendClientType(1);

			}

			FIObjectSection paraSection = new FIObjectSection();
			paraSection.setObject(inputData);
			message.addFISection(paraSection);

			message.setUserName(name);
			FIMessage rtMessage = MMLLoadToolService.getFServerService()
					.requestForNonGUI(message);

			FIObjectSection rtnObjSec = (FIObjectSection) rtMessage
					.getFISectionAt(0);
			Object object = rtnObjSec.getObject();
			// The spinner is paused while the user answers, restarted, and the confirmation object
			// replaces the input data in the same section before resending.
			if (object instanceof DangerCmdConfirm) {
				wait.end();
				DangerCmdConfirm dangerCmdConfirm = (DangerCmdConfirm) object;
				m_IO.write(dangerCmdConfirm.getInfo() + getConfirmString());
				m_IO.flush();
				readDangerConfirm(dangerCmdConfirm);
				m_IO.write("\r\n");
				wait.begin();
				paraSection.setObject(dangerCmdConfirm);
				rtMessage = MMLLoadToolService.getFServerService()
						.requestForNonGUI(message);
				rtnObjSec = (FIObjectSection) rtMessage.getFISectionAt(0);
				object = rtnObjSec.getObject();
			}

			outputData = (CmdOutputData) object;
			sessionId = outputData.getSessionid();
			path = outputData.getCurPath();
			// One trailing "/" and one leading "|" are removed from the reported path.
			if (path.endsWith("/")) {
				path = path.substring(0, path.length() - 1);
			}
			if (path.startsWith("|")) {
				path = path.substring(1, path.length());
			}
			userid = outputData.getUserid();
			netypeid = outputData.getNetypeid();
			moi = outputData.getOmmMoi();
			isOpenBroadcast = outputData.isOpenBroadcast();
			format = outputData.getFormat();
			ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager
					.getInstance().getCmdSession(sessionId, -1);
			if (session.getCurrentOids() != null
					&& session.getCurrentOids().length > 0) {
				strOids = session.getCurrentOids();
				// With a path present and several selected objects, the path becomes "/name"
				// entries joined by "|", e.g. "/NE1|/NE2"; a single object keeps the server path.
				// With no path, names are joined without slashes.
				if (!path.trim().equals("") && !path.trim().equals("|")) {
					if (strOids.length > 1) {
						StringBuffer tempBuffer = new StringBuffer();
						ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
								.getService(ResourcePPUServerService.ROLE);
						for (int i = 0; i < strOids.length; i++) {
							try {
								ResourceData[] resourceDatas = (ResourceData[]) resourceService
										.queryNodeDatas(strOids[i]);
								tempBuffer.append("/");
								tempBuffer.append(resourceDatas[0]
										.getDisplayName());
								if (i + 1 < strOids.length) {
									tempBuffer.append("|");
								}
							} catch (ResourceException e) {
								dMsg.warn("ResourceException", e);
							}
						}
						path = tempBuffer.toString();
					}
				} else {
					StringBuffer tempBuffer = new StringBuffer();
					ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
							.getService(ResourcePPUServerService.ROLE);
					for (int i = 0; i < strOids.length; i++) {
						try {
							ResourceData[] resourceDatas = (ResourceData[]) resourceService
									.queryNodeDatas(strOids[i]);
							tempBuffer.append(resourceDatas[0]
									.getDisplayName());
							if (i + 1 < strOids.length) {
								tempBuffer.append("|");
							}
						} catch (ResourceException e) {
							dMsg.warn("ResourceException", e);
						}
					}
					path = tempBuffer.toString();
				}
			}
			return outputData;
		} catch (FIException e) {
			// A CLISException wrapped by the transport is rethrown as is so its code and detail
			// reach the caller.
			if (e.getCause() instanceof CLISException)
				throw (CLISException) e.getCause();
			throw new CLISException(e.getErrorCode(), e);
		}
	}

	/**
	 * Blocks until y/Y (confirm) or n/N (decline); other keys are ignored. On a disconnect code
	 * the acknowledgement is left as it was.
	 */
	private void readDangerConfirm(DangerCmdConfirm dangerCmdConfirm) {
		boolean done = true;
		while (done) {
			int i = m_IO.readc();
			if (isConnBreak(i)) {
				done = false;
				break;
			}
			if (i == 'Y' || i == 'y') {
				dangerCmdConfirm.setAck(true);
				done = false;
				m_IO.write((char) i);
			} else if (i == 'N' || i == 'n') {
				dangerCmdConfirm.setAck(false);
				done = false;
				m_IO.write((char) i);
			}
		}
	}

	private String getConfirmString() {
		if (confirmstring == null) {
			confirmstring = I18n.getInstance("uca-mml-common-i18n.xml")
					.getLabelValue("telnet_confirm_tip");
			return confirmstring;
		} else
			return confirmstring;

	}

	/**
	 * Shows a localized user-name or password label and reads up to 100 characters in an edit
	 * field, masked for passwords. The value goes through repStr, whose output the callers handle
	 * as a quoted string.
	 */
	private String read(boolean ispwd) throws CLISException {
		String s = i18n.getLabelValue("ClisShell:USERNAME");		
		if (ispwd) {
			s = i18n.getLabelValue("ClisShell:PASSWORD");			
		}
		s += (':');
		Label label = new Label(m_IO, "label", s);
		label.draw();
		Editfield edit = new Editfield(m_IO, "name", 100);
		edit.setPasswordField(ispwd);
		edit.draw();
		edit.run();
		m_IO.write("\r\n");
		return AbstractServerCmdDataOperate.repStr(edit.getValue());
	}

	/**
	 * Like read() but with a caller-supplied label and the raw typed value.
	 */
	private String inputData(String name, boolean isPwd) {
		Label label = new Label(m_IO, "label", name);
		label.draw();
		Editfield edit = new Editfield(m_IO, "name", 100);
		edit.setPasswordField(isPwd);
		edit.draw();
		edit.run();
		m_IO.write("\r\n");
		String result = edit.getValue();
		return result;
	}

	private void printTips(String tip, boolean isNewline) {
		m_IO.write(tip);
		if (isNewline) {
			m_IO.write("\r\n");
		}
		m_IO.flush();
	}

	/**
	 * Only code 10 ends a line.
	 */
	private boolean isInputEnd(int ch) {
		if (ch == 10) {// 换行符表示输入结束
			return true;
		}
		return false;
	}

	/**
	 * Erases len characters by sending that many backspaces.
	 */
	private void delete(int len) {
		for (int i = 0; i < len; i++) {
			m_IO.backspace();
		}
	}

	public long getSessionId() {
		return this.sessionId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Line editor: keeps the typed command, the cursor index within it, and how many terminal
	 * lines the prompt plus text spans, so it can erase and redraw the whole entry after edits,
	 * history moves and notices.
	 */
	class CacheInput {
		private StringBuffer cacheInput = new StringBuffer();

		/**
		 * Screen column where typed text starts, i.e. the prompt's byte length; -1 until first
		 * needed.
		 */
		private int startpos = -1;

		/**
		 * Insert position in the buffer, from 0 to its length.
		 */
		private int curpos = 0;

		/**
		 * Number of wrapped lines after the first; curline is the wrapped line holding the cursor.
		 */
		private int multiline = 0;

		private int curline = 0;

		/**
		 * True until a ":" is typed, meaning the command name is still being entered; tab
		 * completion works only then.
		 */
		private boolean inputcmdflag = true;

		/**
		 * Matches from the last tab search and the one shown; cycling keys walk them.
		 */
		private IParaValue[] matchcmd = null;

		private int matchindex = -1;

		void init() {
			cacheInput.setLength(0);
			curpos = 0;
			multiline = 0;
			curline = 0;
			startpos = -1;
			inputcmdflag = true;
			matchcmd = null;
			matchindex = -1;
		}

		/**
		 * Applies one key: cursor moves, deletions, or insertion at curpos. Returns false only
		 * when isValid swallowed the key. Screen updates are skipped while a command is running.
		 */
		boolean write(char ch) {
			switch (ch) {
			case '\u03eb':// 光标右移
				if (curpos < cacheInput.length()) {
					curpos++;
					if (!cmdRunner.isRunning())
						changeShow();
				}
				break;
			case '\u03ec':// 光标左移
				if (curpos > 0) {
					curpos--;
					if (!cmdRunner.isRunning())
						changeShow();
				}
				break;
			case '\u0516':
			case '\u0517':
				deleteChar(ch);
				break;
			default:
				if (startpos == -1) {
					startpos = showPath().getBytes().length;
				}
				if (!isValid(ch))
					return false;
				if (ch == '\u0515')
					ch = '\t';
				cacheInput.insert(curpos, ch);
				int size = cacheInput.length();
				curpos++;
				if(!cmdRunner.isRunning())
				{
					// Typing at the end only echoes the character, adding a line break first when
					// it lands exactly at the wrap column; insertions in the middle redraw
					// everything.
					if (size == curpos) {
						int count = calculateLength(startpos, cacheInput
								.toString());
						if (count == 0) {
							m_IO.write("\r\n");
							multiline++;
							curline = multiline;
						}
						m_IO.write(String.valueOf(ch));
					} else {
						changeShow();
					}
				}
				break;
			}
			return true;
		}

		/**
		 * Returns the column after drawing content from column startcount. Tabs advance to the
		 * next multiple of 8 and other characters by their byte length; reaching the terminal
		 * width wraps to 0. Example: start 6 with "ab\t" gives 7, 8, then 16.
		 */
		int calculateLength(int startcount, String content) {
			int count = startcount;
			int csize = content.length();
			for (int i = 0; i < csize; i++) {
				char ch = content.charAt(i);
				String s = String.valueOf(ch);
				if (ch == '\t') {
					count += 8 - (count % 8);
				}
				else {
					count += s.getBytes().length;
				}
				if (count >= m_IO.getColumns()) {
					count = 0;
				}
			}
			return count;
		}

		boolean isValid(char ch) {
			if (inputcmdflag && ch == ':') {
				inputcmdflag = false;
			}
			// tab键处理
			if (ch == '\u0515') {
				if (inputcmdflag && cacheInput.length() > 0) {
					try {
						IParaValue[] vs = null;
						CmdOutputData outputData = deal("search cmd:"
								+ AbstractServerCmdDataOperate
										.repStr(cacheInput.toString()));
						ICmdResponse response = outputData.getCmdResponse();
						if (response.getResultCode() == 0) {
							vs = response.getIParaValueByNo(1);
						}
						if (vs != null && vs.length > 0) {
							changeShow(((Object) vs[0]).toString());
							matchcmd = vs;
							matchindex = 0;
							m_IO.flush();
						}
					} catch (CLISException e) {
						dMsg.warn(e.getMessage(), e);
					}
				}
				return false;
			}
			// 在多个匹配命令间切换
			if (matchcmd != null && matchcmd.length > 1) {
				if (ch == '\u0017') {

					// Cycling wraps: with 3 matches, forward from index 2 goes to 0 and back from
					// 0 goes to 2.
					if (matchcmd.length > matchindex + 1) {
						matchindex++;
					} else {
						matchindex = 0;
					}

				} else if (ch == '\u0013') {
					if (matchindex > 0) {
						matchindex--;
					} else {
						matchindex = matchcmd.length - 1;
					}
				}

				if (ch == '\u0013' || ch == '\u0017') {
					// changeShow calls init, which clears the matches, so they are saved and put
					// back to allow further cycling.
					IParaValue[] vs = matchcmd;
					int index = matchindex;
					changeShow(((Object) matchcmd[matchindex]).toString());

					matchcmd = vs;
					matchindex = index;
					m_IO.flush();
					return false;
				}

			} else {
				// Without several matches the cycling keys are ignored rather than inserted.
				if (ch == '\u0017' || ch == '\u0013')
					return false;
			}

			return true;
		}

		/**
		 * Joins all match texts, each followed by "; ".
		 */
		String getTabSelectOptions(IParaValue[] vs, int index) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < vs.length; i++) {
				if (i == index) {
					sb.append(((Object) (vs[i])).toString() + "; ");
				} else {
					sb.append(((Object) (vs[i])).toString() + "; ");
				}

			}
			return sb.toString();
		}

		/**
		 * True when the character's default-charset encoding takes two bytes.
		 */
		boolean isDoubleChar(String s) {
			if (s.getBytes().length == 2)
				return true;
			else
				return false;
		}

		/**
		 * Erases the shown text and resets the editor; nothing is erased while a command runs.
		 */
		void clearCache() {
			if (!cmdRunner.isRunning())
				delete(cacheInput.toString().getBytes().length);
			init();
		}

		void deleteChar(char ch) {
			int size = cacheInput.length();
			if (size > 0) {
				if (ch == '\u0516') {

					if (curpos < size) {
						cacheInput.delete(curpos, curpos + 1);
						if (!cmdRunner.isRunning())
							changeShow();
					}

				} else if (ch == '\u0517') {

					if (curpos > 0) {
						cacheInput.delete(curpos - 1, curpos);
						curpos--;
						if (!cmdRunner.isRunning())
							changeShow();
					}
				}
			}
		}

		void changeShow(String s) { // 替换当前输入的命令并显示
			delShow();
			init();
			cacheInput.append(s);
			curpos = s.length(); // 使curpos为（$MA）后的那个位置,使后面的退格删除干净
			allShow(showPath());

		}

		/**
		 * Same as changeShow(String) without redrawing.
		 */
		void change(String s) {
			delShow();
			init();
			cacheInput.append(s);
			curpos = s.length(); // 使curpos为（$MA）后的那个位置,使后面的退格删除干净
		}

		void changeShow() {
			delShow();
			allShow(showPath());
		}

		/**
		 * Erases the prompt and every wrapped line: moves down to the last line, then erases
		 * upward, and returns to column 0 on the first line. Example: multiline 2 and curline 0
		 * move down 2 and erase 3 lines.
		 */
		void delShow() {
			if (multiline > curline) {
				m_IO.moveDown(multiline - curline);
			}
			for (int i = 0; i <= multiline; i++) {
				if (i != 0) {
					m_IO.moveUp(1);
				}
				m_IO.eraseLine();
				if (i == 0) {
					m_IO.moveLeft(2000);
				}
			}

		}

		/**
		 * Redraws prompt and buffer with the same wrapping as calculateLength, saving the cursor
		 * when it reaches curpos and restoring it after, so the cursor sits before the character
		 * at curpos. With the cursor at the end, curline becomes the last line.
		 */
		void allShow(String path) {
			if (startpos == -1) {
				startpos = path.getBytes().length;
			}

			int count = startpos;
			m_IO.write(path);
			multiline = 0;
			boolean flag = false;

			int csize = cacheInput.length();
			for (int i = 0; i < csize; i++) {
				char ch = cacheInput.charAt(i);
				String s = String.valueOf(ch);
				if (ch == '\t') {
					count += 8 - (count % 8);
				}
				else {
					count += s.getBytes().length;
				}
				if (count >= m_IO.getColumns()) {
					m_IO.write("\r\n");
					multiline++;
					count = 0;
				}
				if (i == curpos) {
					flag = true;
					curline = multiline;
					m_IO.storeCursor();
				}

				m_IO.write(s);

			}
			if (flag)
				m_IO.restoreCursor();
			else
				curline = multiline;

			// A ":" after the first character means parameters are being typed, which turns tab
			// completion off.
			if (cacheInput.toString().indexOf(':') > 0) {
				inputcmdflag = false;
			} else {
				inputcmdflag = true;
			}
		}

		int getCacheLength() {
			return cacheInput.length();
		}

		String getMML() {
			return cacheInput.toString().trim();
		}

		/**
		 * Returns the trimmed line, optionally redrawing it trimmed first, and resets the editor.
		 */
		String getCacheString(boolean flag) {
			String mml = getMML();
			if (flag)
				changeShow(mml);
			init();
			return mml;
		}
	}

	/**
	 * Queue of commands sent to the server. addMML runs a command on the caller's thread; run() is
	 * a loop that waits on the list and processes its head when the thread is started.
	 */
	class CmdRunner extends Thread {
		private boolean existflag = false;

		private List mmlList = new ArrayList();

		private boolean running = false;

		CmdRunner() {
			super(CmdRunner.class.getName());
		}

		public void run() {
			while (!existflag) {

				try {
					// With nothing queued the loop marks itself idle and waits until exist()
					// notifies the list.
					if (mmlList.size() == 0) {
						running = false;
						synchronized (mmlList) {
							mmlList.wait();
						}
					}
				} catch (InterruptedException e) {
					existflag = true;
				}
				if (existflag)
					break;
				CmdMML cmdMml = null;
				try {

					cmdMml = (CmdMML) mmlList.get(0);
					String mml = cmdMml.getCmd_mml();
					if (cmdMml.isCmd_show()) {
						m_IO.write(mml);
						m_IO.write("\r\n");
					}

					if (0 != mml.length()) {
						// 判断是否透传forward方式
						TSForwardPath tsPath = OsfUtil.getForwardPath(sessionId);
						if (tsPath == null) {
							dealAndShow(mml, true);
						} else {
							forwardMML(mml, tsPath, true);
						}
					} else {
						m_IO.write(showPath());
					}

					m_IO.flush();
				} catch (IndexOutOfBoundsException e) {
					dMsg.warn(e.getMessage(), e);
				} catch (Exception e) {
					dMsg.warn(e.getMessage(), e);
				} finally {
					// Waiters on the command object are notified once it is finished, then it
					// leaves the queue.
					if (cmdMml != null) {
						synchronized (cmdMml) {
							cmdMml.finish();
							cmdMml.notify();
						}
						mmlList.remove(cmdMml);
					}
				}
			}
		}

		/**
		 * Adds a command and runs it immediately. A command added while another is marked running
		 * is echoed before it runs. running stays true until the queue empties again.
		 */
		public void addMML(String mml) {

			CmdMML cmdMml = null;

			if (running)
				cmdMml = new CmdMML(mml, true);
			else
				cmdMml = new CmdMML(mml, false);
			running = true;

			mmlList.add(cmdMml);

			try {
				cmdMml = (CmdMML) mmlList.get(0);
				if (cmdMml.isCmd_show()) {
					m_IO.write(mml);
					m_IO.write("\r\n");
				}

				if (0 != mml.length()) {
					TSForwardPath tsPath = OsfUtil.getForwardPath(sessionId);
					if (tsPath == null) {
						dealAndShow(mml, true);
					} else {
						forwardMML(mml, tsPath, true);
					}
				} else {
					m_IO.write(showPath());
				}

				m_IO.flush();
			} catch (IndexOutOfBoundsException e) {
				dMsg.warn(e.getMessage(), e);
			} catch (Exception e) {
				dMsg.warn(e.getMessage(), e);
			} finally {
				if (cmdMml != null) {
					cmdMml.finish();
					mmlList.remove(cmdMml);
					if (mmlList.size() == 0) {
						running = false;
					}
				}
			}
			
		}

		/**
		 * Cancels an async executor if any, drops the typed line, then sends "cancel" when a
		 * command is queued or otherwise prints a new prompt.
		 */
		public void breakRun() {
			if(exec!=null){
				exec.cancelExec();
			}
			cacheInput.getCacheString(false);
			if (mmlList.size() > 0) {
				try {
					deal("cancel");
				} catch (CLISException e) {
					dMsg.error(e.getMessage());
				}
			} else {
				m_IO.write("\r\n");
				m_IO.write(showPath());
			}

		}

		/**
		 * Stops the run loop and wakes it if it is waiting for work.
		 */
		public void exist() {
			existflag = true;
			synchronized (mmlList) {
				mmlList.notify();
			}
		}

		public final boolean isRunning() {
			return running;
		}

	}

	/**
	 * Spinner shown while a command waits for the server. begin() writes "...... " and wakes the
	 * thread, which replaces the last character with | / - \ every 200 ms; end() stops it and
	 * removes the 7 characters with backspaces.
	 */
	public class RunProcessWait extends Thread {
		private boolean existflag = false;

		private int state = 0;

		/**
		 * lock parks the thread between commands; synOb keeps a spinner frame and end()'s
		 * backspaces from running at the same time.
		 */
		private Object lock = new Object();

		private Object synOb = new Object();

		private boolean isstart = false;

		RunProcessWait() {
			super(RunProcessWait.class.getName());
		}

		public void run() {
			while (!existflag) {

				if (isstart) {
					char ch = '|';
					synchronized (synOb) {
						m_IO.backspace();
						// state runs 0 to 7 and wraps at 8, giving two turns of the four spinner
						// characters per cycle.
						switch (state) {
						case 0:
						case 4:
							ch = '|';
							break;
						case 1:
						case 5:
							ch = '/';
							break;
						case 2:
						case 6:
							ch = '-';
							break;
						case 3:
						case 7:
							ch = '\\';
							break;
						}
						m_IO.write(ch);
						m_IO.flush();
					}
					state++;
					if (state == 8) {
						state = 0;
					}
					try {
						sleep(200);
					} catch (InterruptedException e) {
						exist();
					}
				} else {
					try {
						synchronized (lock) {
							lock.wait();
						}
					} catch (InterruptedException e) {
						exist();
					}
				}
			}
		}

		public void begin() {
			isstart = true;
			m_IO.write("...... ");
			m_IO.setUnderlined(false);
			state = 0;
			synchronized (lock) {
				lock.notify();
			}
		}

		/**
		 * Seven backspaces match the seven characters written by begin(); a second end() does
		 * nothing because isstart is already false.
		 */
		public void end() {
			if (isstart) {
				isstart = false;
				m_IO.setUnderlined(true);
				synchronized (synOb) {
					m_IO.backspace();
					m_IO.backspace();
					m_IO.backspace();
					m_IO.backspace();
					m_IO.backspace();
					m_IO.backspace();
					m_IO.backspace();
				}
			}
		}

		public void exist() {
			existflag = true;
			synchronized (lock) {
				lock.notify();
			}
		}

		public final boolean isIsstart() {
			return isstart;
		}

	}
	/**
	 * A queued command with its echo flag; finished is set when it has run.
	 */
	class CmdMML {
		private String cmd_mml = null;

		private boolean cmd_show = false;

		private boolean finished = false;

		CmdMML(String mml, boolean show) {
			cmd_mml = mml;
			cmd_show = show;

		}

		public final String getCmd_mml() {
			return cmd_mml;
		}

		public final boolean isCmd_show() {
			return cmd_show;
		}

		public final boolean isFinished() {
			return finished;
		}

		public final void finish() {
			finished = true;
		}
	}

	/**
	 * A notice kept while the guide is prompting: session id, random key and the request, response
	 * or broadcast object.
	 */
	class BroadCastInfo {
		private long id = 0L;

		private int key = 0;

		private Object res = null;

		BroadCastInfo(long sessionid, int randomkey, Object response) {
			id = sessionid;
			key = randomkey;
			res = response;
		}

		public long getId() {
			return id;
		}

		public int getKey() {
			return key;
		}

		public Object getRes() {
			return res;
		}
	}

	/**
	 * Prints queued notices in arrival order. isEditing is cleared first so the inform calls print
	 * instead of queueing again; each entry is removed in finally, so one failing notice does not
	 * stop the rest.
	 */
	private void broadcast() {
		isEditing = false;
		while (toBroadCastList.size() > 0) {
			BroadCastInfo bc = toBroadCastList.get(0);
			try {
				if (bc.getRes() instanceof ICmdRequest) {
					this.inform(bc.getId(), bc.getKey(),
							(ICmdRequest) bc.getRes());
				} else if (bc.getRes() instanceof ICmdResponse) {
					this.inform(bc.getId(), bc.getKey(),
							(ICmdResponse) bc.getRes());
				} else if (bc.getRes() instanceof ICmdBroadCast) {
					this.inform(bc.getId(), bc.getKey(),
							(ICmdBroadCast) bc.getRes());
				}
			} catch (Exception e) {
				dMsg.warn(e.getMessage(), e);
			} finally {
				if (bc != null)
					toBroadCastList.remove(bc);
			}
		}

	}

	/**
	 * Prints a broadcast as a <MESSAGE> block with the same display filters and queueing as the
	 * other inform overloads, but with no NE-delete exception.
	 */
	public void inform(long sessionid, int randomkey, ICmdBroadCast broadcast) throws CLISException {
		CmdInfo cmdInfo = ((ImplCmdBroadCast)broadcast).getCmdInfo();
		if (!cmdInfo.getCmdGeneralInfo().isDisplayBroadCast()) {
			return;
		}

		if (sessionid == 0 && randomkey == 0 && !isOpenBroadcast) {
			return;
		}

		if (isEditing) {
			toBroadCastList.add(new BroadCastInfo(sessionid, randomkey, broadcast));
			return;
		}

		if (null != m_IO) {
			if (!isRunning && pageResult.isPagefinish())
				cacheInput.delShow();
			// 当自动应答命令进行时,需要停中等待的进程.
			if (wait != null && wait.isIsstart()) {
				wait.end();
			}
			m_IO.write("\r\n");
			m_IO.write("<MESSAGE>");
			m_IO.write("[" + cmdInfo.getCmdGeneralInfo().getCommandName() + "]");
			m_IO.write("\r\n");
			m_IO.write(((ImplCmdBroadCast)broadcast).convert().getAckMML());
			m_IO.write("\r\n");
			m_IO.flush();
			if (!isRunning && pageResult.isPagefinish())
				cacheInput.allShow(showPath());
			m_IO.flush();
		}
	}

	/**
	 * Loader for large results; the connection events and the pager's Ctrl+C stop it.
	 */
	AppendResultThread appendResultThread = null;

	public void startAppendResultThread(Iterator it) {
		appendResultThread = new AppendResultThread(it);
		appendResultThread.setName("MML Telnet Append Result Thread");
		appendResultThread.start();
	}

	/**
	 * Feeds chunks from the iterator into the pager. While the pager holds over 1,000,000
	 * characters it waits up to 20 times 200 ms (4 s) before appending the next chunk. isOk
	 * becomes true when the loop ends, whether all chunks were read or it was stopped.
	 */
	class AppendResultThread extends Thread {
		Iterator it = null;

		boolean isbreak = false;

		boolean isOk = false;

		AppendResultThread(Iterator it) {
			this.it = it;
		}

		public void breakThread() {
			isbreak = true;
		}

		public boolean isOk() {

			return isOk;
		}

		public void run() {
			int i = 0;
			while (it.hasNext() && !isbreak) {
				i = 0;
				while (pageResult.geReslutLength() > 1000000 && i < 20) {
					try {
						if(!isbreak){
							Thread.sleep(200);
							i++;
						}else{
							break;
						}
					} catch (InterruptedException e) {
						dMsg.warn("InterruptedException:", e);
					}

				}

				pageResult.appendResult((String) it.next());

			}
			it = null;
			isOk = true;
		}

	}

	/**
	 * Every 30 seconds, if the session was used since the last check, sends notification 10007550
	 * with fSessionId on SESSION_CHANGE_MAIL. For SSH shells it also counts idle time, reset on
	 * use, and calls logout() when it reaches exactly 540000 ms, i.e. 18 idle checks.
	 */
	class UpdateLastUseTime extends Thread {
		private long iTime = 0;

		public void run() {
			while (updateTimeFlag) {

				if (useFlag) {
					useFlag = false;
					iTime = 0;

					EMBService embService = ServiceAccess.getEMBService();

					Path path = ServiceAccess.getSystemEnvService().getPath(
							"usf", "usf", "usf");

					EMessage eMessage = embService.newEMessage(
							10007550, path,
							null);

					eMessage.addMessageObject(new EShort(fSessionId));
					try {
						embService
								.sendNotification(
										"SESSION_CHANGE_MAIL",
										eMessage);
					} catch (EMBException e) {
						dMsg.info(
								"refresh last use time failed, ignore", e);
					}

				}
				try {

					if (clientType == 8) {
						iTime += 30000;
						if (iTime == 540000) {
							logout();
						}
					}
					Thread.sleep(30000);
				} catch (InterruptedException e) {
					dMsg.info("InterruptedException occur when sleep, ignore", e);
				}
			}
		}
	}

	public IfConnection getM_Connection() {
		return m_Connection;
	}

	public IfTerminal getM_IO() {
		return m_IO;
	}

	public boolean isConnBreak() {
		return isConnBreak;
	}

	// 判断读到的字符是否表示连接已断开
	private boolean isConnBreak(int i) {
		// Codes -1, -2, 65534 and 65535 from the terminal mean the connection has ended.
		if ((i == -1) || (i == -2) || (i == 65534) || (i == 65535))
			return true;
		else
			return false;
	}

	public void rptMML(String mml) {
	}
	
	/**
	 * Like deal(String) but also sends a client attribute section with the sync flag and the
	 * MML_CLIENT_GUI value. After a confirmation the spinner restarts only if the user agreed. A
	 * logout reply is returned without updating state, and an async reply (sequence -1) keeps the
	 * current path and session details. The spinner is stopped on transport errors.
	 */
	private CmdOutputData deal(String mml, String syncMsg)
			throws CLISException {
		useFlag = true;
		CmdOutputData outputData = null;
		FIMessage message = new FIMessage(MMLConst.CSP_MML_CMD_F);
		try {

			message.setValue(
					"clientSessionID",
					String.valueOf(sessionId));
			// 去掉用户名两端的引号
			String name = userName.substring(1, userName.lastIndexOf("\""));
			CmdInputData inputData = new CmdInputData();
			inputData.setMml(mml);
			inputData.setSessionid(sessionId);
			inputData.setHostIp(m_Connection.getHostAddress());
			inputData.setClienttype(4);
			inputData.setUserid(userid);
			inputData.setUserName(name);
			inputData.setOids(strOids);
			inputData.setRandomkey(Integer.MIN_VALUE);

			MMLClientAttribute attrs = new MMLClientAttribute();
			if(syncMsg!=null&&!syncMsg.equals("")){
				attrs.setSyncFlag(syncMsg);
			}
			if (clientType == 8) {
				inputData.setIExtendClientType(1);

			}

			FIObjectSection paraSection = new FIObjectSection();
			paraSection.setObject(inputData);
			message.addFISection(paraSection);

			message.setUserName(name);
			FIObjectSection paraSection1 = new FIObjectSection();
			paraSection1.setObject(attrs);
			message.addFISection(paraSection1);
			
			
			message.setValue("MML_CLIENT_GUI","MML_CLIENT_GUI");
			
			FIMessage rtMessage = MMLLoadToolService.getFServerService()
					.requestForNonGUI(message);

			FIObjectSection rtnObjSec = (FIObjectSection) rtMessage
					.getFISectionAt(0);
			Object object = rtnObjSec.getObject();
			if (object instanceof DangerCmdConfirm) {
				wait.end();
				DangerCmdConfirm dangerCmdConfirm = (DangerCmdConfirm) object;
				m_IO.write(dangerCmdConfirm.getInfo() + getConfirmString());
				m_IO.flush();
				readDangerConfirm(dangerCmdConfirm);
				m_IO.write("\r\n");
				if(dangerCmdConfirm.isAck()){
					wait.begin();
				}
				paraSection.setObject(dangerCmdConfirm);
				rtMessage = MMLLoadToolService.getFServerService()
						.requestForNonGUI(message);
				rtnObjSec = (FIObjectSection) rtMessage.getFISectionAt(0);
				object = rtnObjSec.getObject();
			}

			outputData = (CmdOutputData) object;
			if (outputData.getCmdResponse().getAttribute("LOGOUT_FLAG") != null) {
				return outputData;
			}
			sessionId = outputData.getSessionid();
			if (outputData.getCmdResponse().getSequence() != -1) {
				path = outputData.getCurPath();
				if (path.endsWith("/")) {
					path = path.substring(0, path.length() - 1);
				}
				if (path.startsWith("|")) {
					path = path.substring(1, path.length());
				}
				userid = outputData.getUserid();
				netypeid = outputData.getNetypeid();
				moi = outputData.getOmmMoi();
				isOpenBroadcast = outputData.isOpenBroadcast();
				format = outputData.getFormat();
				ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager
						.getInstance().getCmdSession(sessionId, -1);
				if (session.getCurrentOids() != null
						&& session.getCurrentOids().length > 0) {
					strOids = session.getCurrentOids();
					if (!path.trim().equals("") && !path.trim().equals("|")) {
						if (strOids.length > 1) {
							StringBuffer tempBuffer = new StringBuffer();
							ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
									.getService(ResourcePPUServerService.ROLE);
							for (int i = 0; i < strOids.length; i++) {
								try {
									ResourceData[] resourceDatas = (ResourceData[]) resourceService
											.queryNodeDatas(strOids[i]);
									tempBuffer.append("/");
									tempBuffer.append(resourceDatas[0]
											.getDisplayName());
									if (i + 1 < strOids.length) {
										tempBuffer.append("|");
									}
								} catch (ResourceException e) {
									dMsg.warn("ResourceException", e);
								}
							}
							path = tempBuffer.toString();
						}
					} else {
						StringBuffer tempBuffer = new StringBuffer();
						ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
								.getService(ResourcePPUServerService.ROLE);
						for (int i = 0; i < strOids.length; i++) {
							try {
								ResourceData[] resourceDatas = (ResourceData[]) resourceService
										.queryNodeDatas(strOids[i]);
								tempBuffer.append(resourceDatas[0]
										.getDisplayName());
								if (i + 1 < strOids.length) {
									tempBuffer.append("|");
								}
							} catch (ResourceException e) {
								dMsg.warn("ResourceException", e);
							}
						}
						path = tempBuffer.toString();
					}
				}
			}
			return outputData;
		} catch (FIException e) {
			wait.end();
			if (e.getCause() instanceof CLISException)
				throw (CLISException) e.getCause();
			throw new CLISException(e.getErrorCode(), e);
		}
	}

	/**
	 * Drops the async executor so Ctrl+C and the pager go back to normal handling.
	 */
	public void clearExecutor() {
		exec = null;
	}

}
