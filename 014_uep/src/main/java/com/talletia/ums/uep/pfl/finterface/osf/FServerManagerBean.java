/*
 * Serves a remote client front end as a session bean: every login entry point that does real work
 * first validates the client's locale, system readiness, forced SSH and amf settings and works out
 * the client address. It then authenticates through a synchronous message-bus request, an RSA
 * request or MML, and registers the resulting session in the shared SessionCenter. After login,
 * request dispatches numeric command codes to private handlers that build FIMessage replies from
 * object, parameter and record sections. Shared state lives in static centres rather than in the
 * bean: SessionCenter for sessions and CmdCenter for registered commands, modules and hidden
 * status.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.role.ppu.service.RolePPUServerService;
import com.talletia.ums.api.common.user.ppu.entity.CertificateLoginInfo;
import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.api.common.user.ppu.entity.VerifyInfo;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EBoolean;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EShort;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.pfl.finterface.CommandInfo;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.FIRecSection;
import com.talletia.ums.uep.api.pfl.finterface.LoginResult;
import com.talletia.ums.uep.api.pfl.finterface.SessionInfo;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.api.util.RanSharingUtil;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.LoginResultAdapter;
import com.talletia.ums.uep.pfl.finterface.common.ServerConfig;
import com.talletia.ums.uep.pfl.finterface.common.ServerSettingControl;
import com.talletia.ums.uep.pfl.finterface.rsa.common.RSAInfo;
import com.talletia.ums.uep.pfl.finterface.rsa.server.request.RSAServerRequest;
import com.talletia.ums.uep.util.cipher.api.CipherService;
import com.talletia.ums.uep.util.mml.parser.CmdCenter;
import com.talletia.ums.uep.util.mml.parser.CommandElement;
import com.talletia.ums.usf.bsf.system.common.PpuInfo;
import com.talletia.ums.usf.bsf.system.server.ServerPpuPmuInfoTool;
import com.talletia.ums.usf.bsf.util.LoadVersionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.RemoteServer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.jboss.system.ui.SystemAccess;

/**
 * The bean keeps no per-client state of its own; sessions, commands and hidden flags are all held
 * in the static SessionCenter and CmdCenter, so any bean instance can serve any caller.
 */
public class FServerManagerBean implements SessionBean {

    /**
     * Used for the session-count info message and for the per-step login timing statistics.
     */
    private static final MPPrn prn = new MPPrn(FServerManagerBean.class.getName());

    /**
     * Static, so shared by all bean instances; loginPostCheckPWD compares it with 10 to decide
     * whether to emit the session-count info message.
     */
    private static long sessionCount = 0;

    /**
     * Supplied by the container through setSessionContext.
     */
    SessionContext sessionContext = null;

    /**
     * Debug log for resolution failures, swallowed bus errors and file access paths.
     */
    private static DebugPrn dMsg = new DebugPrn(FServerManagerBean.class.getName());

    public FServerManagerBean() {
    }

    /**
     * Container lifecycle callbacks are empty because the bean holds nothing beyond the session
     * context that would need creating or releasing.
     */
    public void ejbCreate() throws CreateException {

    }

    public void ejbRemove() {

    }

    public void ejbActivate() {

    }

    public void ejbPassivate() {

    }

    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    /**
     * Always throws FIException 3009 with its configured label, so a client calling this step
     * never gets a VerifyInfo.
     */
    public VerifyInfo usbLoginStep1() throws FIException {
        throw new FIException(3009, FIInitManager.getErrorCodeLabel(3009, null));
    }

    /**
     * Like usbLoginStep1, this always throws FIException 3009 and ignores every argument.
     */
    public LoginResult usbLoginStep2(String userName, int requestId, byte[] sign, byte[] cert, Properties context)
            throws FIException {
        throw new FIException(3009, FIInitManager.getErrorCodeLabel(3009, null));
    }

    /**
     * Certificate login: after the pre-checks it packs the certificate, signature and request text
     * into a CertificateLoginInfo, sends it synchronously from the local process to the main
     * process and hands the SmLoginResult from the reply to loginPostCheckPWD. The identity sent
     * is the UserName argument.
     */
    public LoginResult usbLogin(String userName, byte[] Certificate, String RequestText, byte[] Signature,
            String UsbPWD, String UserName, Properties context) throws FIException {
        SmLoginResult loginResult = null;
        // The pre-check both rejects bad clients and yields the address to record, so it must run
        // before any message is sent; a rejection throws here with no bus traffic.
        InetAddress ip = loginPreCheckPWD(context);

        String ipString = ip.getHostAddress();
        String clientMac = null;
        if (context != null) {
            clientMac = context.getProperty("clientMac");
        }
        EMBService service = FrameServiceAccess.getEMBService();

        // The destination is the main process's usf/usf/usf path; the source is the same component
        // on the local node, so the reply is routed back here.
        Path destPath = getMainProcessPath();
        Path srcPath = getLocalProcessPath();
        EMessage emessage = service.newEMessage(10007521, destPath, srcPath);

        // The client's MAC is optional and stays null when no context is given.
        CertificateLoginInfo cinfo = new CertificateLoginInfo(UserName, Signature, Certificate, "", ipString,
                (short) 1, RequestText, clientMac);
        emessage.addMessageObject(cinfo);
        // The certificate info is the first message object and the flag the second; the reply's
        // first object is cast to SmLoginResult, so the receiver must answer with that type at
        // index 0 or a ClassCastException escapes.
        emessage.addMessageObject(new EBoolean(true));
        EMessage responseEMessage = null;
        try {
            responseEMessage = service.syncRequest(emessage);
            SmLoginResult loginresult = (SmLoginResult) responseEMessage.getAllMessageObject().get(0);
            return loginPostCheckPWD(loginresult, ip, context);
        } catch (EMBException e) {
            e.printStackTrace();
            // Bus failures are rethrown as FIException keeping the bus error code and arguments,
            // so the client sees the same code the receiver produced.
            throw new FIException(e.getErrorCode(), e.getMessage(), e.getArguments());
        }
    }

    /**
     * Runs the login gates in a fixed order and returns the client address: locale, system
     * readiness, forced SSH, amf compatibility, then address resolution. Each gate throws an
     * FIException with its own code, so the first failing gate decides the error the client sees.
     */
    private InetAddress loginPreCheckPWD(Properties context) throws FIException {
        if ((context != null) && (context.getProperty("locale") != null)) {
            String clientLocale = context.getProperty("locale");
            String serverLocale = FICommon.getLocale();
            // Locales are compared ignoring case, so a client "en_US" passes against a server
            // "EN_us"; a missing locale property skips the check.
            if (!clientLocale.equalsIgnoreCase(serverLocale)) {
                throw new FIException(3064, FIInitManager.getErrorCodeLabel(3064, null));
            }
        }
        if (!FIInitManager.systemIsOkForLogin()) {
            throw new FIException(3047, FIInitManager.getErrorCodeLabel(3047, null));
        }
        // 控制用户的登录方式.如果配置了使用ssh登录,那么则要所有的UI使用ssh登录
        String useSSH = null; 
        try {
            // Any failure reading the registry is swallowed and leaves useSSH null, which means
            // SSH is not enforced.
            useSSH = SystemAccess.getRegistryService().getItem("usf.mainframe.login.force.useSSH"); 
        } catch (Exception e) {
        }

        if (useSSH != null && useSSH.equalsIgnoreCase("true")) {
            // Only an explicit isSSH of "false" is rejected; a client that omits isSSH still
            // passes even when SSH is forced.
            if (context != null && context.getProperty("isSSH") != null
                    && context.getProperty("isSSH").equalsIgnoreCase("false")) {
                throw new FIException(3084, "The user must log in with SSH", null);
            }
        }

        InetAddress ip = null;
        // Runs only when the client sends usf.system.amf. A null value or "none" counts as
        // unsupported on either side. For example, a client "none" against a server value other
        // than "none" gives 3087, and a client value other than "none" against a server null or
        // "none" gives 3086.
        if ((context != null) && (context.getProperty("usf.system.amf") != null)) {
            String clientHmfConfig = context.getProperty("usf.system.amf");
            String serverHmfConfig = ServiceAccess.getSystemSupportService().getUMSProperty("usf.system.amf");
            boolean clientSupportHmf = (clientHmfConfig != null) && (!clientHmfConfig.equals("none"));
            boolean serverSupportHmf = (serverHmfConfig != null) && (!serverHmfConfig.equals("none"));
            if ((clientSupportHmf) && (!serverSupportHmf)) {
                throw new FIException(3086, FIInitManager.getErrorCodeLabel(3086, null));
            }
            if ((!clientSupportHmf) && (serverSupportHmf)) {
                throw new FIException(3087, FIInitManager.getErrorCodeLabel(3087, null));
            }
        }

        if (context != null) {
            // A client-supplied clientIP takes priority over the RMI caller address and is
            // returned straight away once it resolves.
            if (context.getProperty("clientIP") != null) {

                try {
                    ip = InetAddress.getByName(context.getProperty("clientIP"));
                    /**
                     * 如果客户端请求登陆的服务器的地址是回送地址,
                     * 那么认为客户端和服务器是同一台主机
                     */
                    try {
                        String inputServerIP = context.getProperty("serverIP");
                        if (inputServerIP != null) {
                            // When serverIP is a loopback address, the loopback address replaces
                            // the reported client address. A bad serverIP is only logged and
                            // leaves the clientIP result in place.
                            InetAddress serverIp = InetAddress.getByName(inputServerIP);
                            if (serverIp.isLoopbackAddress()) {
                                ip = serverIp;
                            }
                        }
                    } catch (Throwable ignore) {
                        dMsg.info("get input server ip fail", ignore);
                    }

                    return ip;

                } catch (Throwable t) {
                    dMsg.info("get client ip fail", t);
                    ip = null;

                }
            }
        }
        if (ip == null) {
            try {
                // RemoteServer.getClientHost only works inside an RMI call; outside one it throws,
                // and any failure here becomes FIException 3017 so login cannot go on without an
                // address.
                ip = InetAddress.getByName(RemoteServer.getClientHost());
                return ip;
            } catch (Throwable t) {
                dMsg.info("get client ip fail", t);
                throw new FIException(t, 3017, FIInitManager.getErrorCodeLabel(3017, null));
            }
        } else {
            return ip;
        }
    }

    /**
     * Turns a backend SmLoginResult into the client LoginResult. When the result code is 0 it
     * returns at once with no session created; any other code registers a session under the
     * backend session id and returns heartbeat interval, heartbeat fail count and listen port
     * along with the result.
     */
    private LoginResult loginPostCheckPWD(SmLoginResult smLoginResult, InetAddress ip, Properties context)
            throws FIException {
        long time1 = System.currentTimeMillis();
        SessionElement newSession = null;

        LoginResult loginResult = LoginResultAdapter.convert2LoginResult(smLoginResult);

        // The singleton itself is the lock, so the result check and addSession are atomic with
        // respect to other code synchronising on SessionCenter.
        synchronized (SessionCenter.getSingleton()) {
            if (smLoginResult.getResult() == 0) {
                return loginResult;

            } else {
                // The session is keyed by the backend session id and keeps the resolved client
                // address and login context, which getClientIP and getSessionInfo later read back.
                newSession = SessionCenter.getSingleton().addSession(smLoginResult.getSessionID(),
                        smLoginResult.getUserName(), 1, ip, 21009, context);

            }
        }
        // The session-change notice is sent outside the lock so it cannot delay other threads
        // waiting on SessionCenter.
        PrintSessionInfoTask.moniterSessionsChange(true);

        loginResult.setHeartBeatInterval(SessionCenter.getHeartBeatInteval());
        loginResult.setHeartBeatFailCount(SessionCenter.getHeartBeatFailCount());
        loginResult.setServerListenPort(SessionCenter.getSingleton().getListenPort());

        // Emits the session-count message only when the shared counter is 10 or more.
        if (sessionCount >= 10) {
            prn.mpInfo("uca.fi.svr.session.count", "0", 4, String.valueOf(sessionCount));
        }
        long time2 = System.currentTimeMillis();
        prn.printStats("login/loginToken in server step3", String.valueOf(time2 - time1));
        return loginResult;
    }

    private Path getMainProcessPath() {
        // Resolves the main process's usf/usf/usf path through the environment service, which
        // knows where the main node is.
        SystemEnvService service = (SystemEnvService) ServiceAccess.lookup(SystemEnvService.ROLE);
        Path path = service.getPath("usf", "usf", "usf");
        return path;

    }

    /**
     * Builds the local counterpart of the main path: the same usf names, but the UMS id and node
     * id come from this node.
     */
    private Path getLocalProcessPath() {
        Path thePath = new Path();
        SystemLocalService localeservice = ServiceAccess.getSystemLocalService();
        thePath.setUmsId(localeservice.getUMSId());
        thePath.setNodeId(localeservice.getNodeId());
        thePath.setPpuName("usf");
        thePath.setPmuName("usf");
        thePath.setPmuFunctionName("usf");
        return thePath;
    }

    /**
     * Token login: the token is decrypted if possible, checked by the same pre-checks and sent to
     * the main process as a single EString. The SmLoginResult at index 0 of the reply then goes
     * through the shared post-check. Steps 1 and 2 are timed separately.
     */
    public LoginResult loginToken(String name, String token, int iUserType, int heartbeatPort, Properties context)
            throws FIException {

        long time1 = System.currentTimeMillis();

        try {
            // A token that fails to decrypt is only logged; the value as received is sent on, so
            // the backend decides whether it is acceptable.
            token = FICommon.decrypt(token);
        } catch (Throwable t) {
            dMsg.info("decrypt token error", t);
        }
        SmLoginResult loginResult = null;
        InetAddress ip = loginPreCheckPWD(context);
        long time2 = System.currentTimeMillis();
        prn.printStats("loginToken in server step1", String.valueOf(time2 - time1));
        EMBService embService = ServiceAccess.getEMBService();
        Path destPath = getMainProcessPath();
        Path srcPath = getLocalProcessPath();
        EMessage msg = embService.newEMessage(10007525, destPath, srcPath);
        msg.addMessageObject(new EString(token));
        try {
            msg = embService.syncRequest(msg);
            loginResult = (SmLoginResult) msg.getAllMessageObject().get(0);
        } catch (EMBException e) {
            dMsg.info("login failed", e);
            // Bus errors keep their code and arguments and the cause is attached.
            throw new FIException(e, e.getErrorCode(), e.getArguments());
        }
        long time3 = System.currentTimeMillis();
        prn.printStats("loginToken in server step2", String.valueOf(time3 - time2));
        return loginPostCheckPWD(loginResult, ip, context);

    }

    /**
     * Password login. After the pre-checks it reads the security and cipher settings from the
     * context. It then authenticates by RSA request when RSA mode is on, otherwise through
     * EMBManager.loginByMML, and passes the result to the shared post-check.
     */
    public LoginResult login(String name, String pass, int iUserType, int heartbeatPort, Properties context)
            throws FIException {
        long time1 = System.currentTimeMillis();
        SmLoginResult loginResult = null;

        InetAddress ip = loginPreCheckPWD(context); // 检查amf设置、获取client
                                                    // ip、登陆许可的检查

        String SecLogId, encryptmode, algorithmName, secretKeyAlias;
        // The context is dereferenced here without a null check, so this path needs a non-null
        // context.
        SecLogId = context.getProperty("SecLogId");
        encryptmode = context.getProperty("encryptmode");
        if (encryptmode == null) {
            // A missing encryptmode is treated as "false", so the later case-insensitive
            // comparison never sees null.
            encryptmode = "false";
        }
        algorithmName = context.getProperty("algorithmName");
        secretKeyAlias = context.getProperty("secretKeyAlias");
        // When encryption is on and either the algorithm or the key alias is missing, both are
        // replaced by the server's CipherService values. For example, encryptmode "TRUE" with
        // algorithmName "X" and no alias replaces "X" as well.
        if ((algorithmName == null || secretKeyAlias == null) && (encryptmode.equalsIgnoreCase("true"))) {
            algorithmName = CipherService.getInstance().getAlgorithmName();
            secretKeyAlias = CipherService.getInstance().getSecretKeyAlias();
        }

        String clientMac = null;
        if (context != null) {
            clientMac = context.getProperty("clientMac");
        }

        long time2 = System.currentTimeMillis();

        prn.printStats("login in server step1", String.valueOf(time2 - time1));

        SmLoginResult smLoginResult;
        try {

            if (RSAServerRequest.isRSALoginMode()) { // 如果是RSA模式
                // 获取操作类型
                int operateType = 0;
                // The operation type is 0 for a plain RSA login and 2 when the client sends
                // RSANextToken.
                String nextToken = context.getProperty("RSANextToken");
                if (nextToken != null) {
                    operateType = 2;
                }

                RSAInfo rsaInfo = new RSAInfo(ip.getHostAddress(), name, pass, clientMac, null, true, algorithmName,
                        secretKeyAlias, operateType);
                smLoginResult = RSAServerRequest.sendCommand(rsaInfo);
            } else {
                smLoginResult = EMBManager.loginByMML(ip.getHostAddress(), (short) 1,
                        name, pass, null, clientMac, true, SecLogId, encryptmode);
            }

        } catch (ErrorCodeException e) {
            throw new FIException(e, e.getErrorCode(), e.getArguments());
        } catch (Throwable e) {
            throw new RuntimeException("login fail", e);
        }

        long time3 = System.currentTimeMillis();
        prn.printStats("login in server step2", String.valueOf(time3 - time2));

        return loginPostCheckPWD(smLoginResult, ip, context);
    }

    public LoginResult loginUseRadius(String name, String pass, int iUserType, Properties context) throws FIException {
        throw new FIException(3009, FIInitManager.getErrorCodeLabel(3009, null));
    }

    /**
     * A session id of -1 returns true with no backend call. Any other id is logged out through
     * EMBManager with reason 20; a bus failure is only logged, so the method returns true in every
     * case.
     */
    public boolean logout(short sid) {
        dMsg.info("A client logout, session id is " + sid);
        if (sid == -1) {
            return true;
        }

        try {
            
            EMBManager.logout(sid, (short) 20, null);

        } catch (EMBException e) {

            dMsg.info("" , e);
        }

        return true;
    }

    public void setStateFlag(short sid) throws FIException {
        // Marks the session OK in the shared SessionCenter; what an unknown id does is up to
        // SessionCenter.
        SessionCenter.getSingleton().setSessionStateOK(sid);

    }

    /**
     * Single entry point for post-login commands, routed on the message's command code. Several
     * handlers may reply with null (file get/put on failure, 1502 always), 1508 echoes the request
     * back, and any code not listed throws FIException 3030.
     */
    public FIMessage request(FIMessage fmsg) throws FIException {
        int cmdCode = fmsg.getCommandCode();
        switch (cmdCode) {
        case 1500: {
            return getRuntimeFile(fmsg);
        }
        case 1509: {
            return putRuntimeFile(fmsg);
        }
        case 1420: {
            return getServerTime();
        }
        case 1504: {
            return getServerIP();
        }
        case 1421: {
            return getClientIP(fmsg);
        }
        case 1429: {
            return registerCommand(fmsg);
        }
        case 1422:
            return getHiddenOperation();

        case 1423:
            return getHiddenCommand();
        case 1501:
            return getConfigProperties(fmsg);
        case 1502:
            return refreshLastUseTime(fmsg);

        case 1427:
            return getMainNodeid();

        case 1428:
            return getAllNodeid();
        case 1406:
            return getAllCommand();
        case 1505:
            return getUserRight(fmsg);
        case 1431:
            return getDiscardAsynMessage(fmsg);
        case 1506:
            return getServerAbslutTime();
        case 1507:
            return getMultiTimeZoneSetting();
        case 1508:
            return notifyDeleteSession(fmsg);
        case 1531:
            return getUserInfo(fmsg);
        case 1530:
            return getServerState();
        default:
            throw new FIException(3030, FIInitManager.getErrorCodeLabel(3030, null));
        }
    }

    /**
     * Registers command definitions sent by the client and works through four sections in order.
     * Section 0 holds command records, 1 the hidden command codes, 2 the hidden operations and 3
     * the code/level pairs, and hidden status is saved once all four are done. Numbers are read
     * with Integer.parseInt, so a non-numeric field throws and stops registration partway, with
     * earlier records already inserted.
     */
    private FIMessage registerCommand(FIMessage fmsg) {
        dMsg.info("registerCommand start");
        FIRecSection section0 = (FIRecSection) fmsg.getFISectionAt(0);
        int iCount = section0.getRecordCount();
        for (int i = 0; i < iCount; i++) {
            // Each record must have at least 20 fields, read by fixed position; getAllCommand
            // sends the first 19 back in the same order.
            String[] values = section0.getRecordAt(i);
            int cmdCode = Integer.parseInt(values[0]);
            String pseudoCode = values[1];
            String cmdDesc = values[2];
            String serviceName = values[3];
            String version = values[4];
            String operationCode = values[5];
            int logFlag = Integer.parseInt(values[6]);
            String moduleName = values[7];
            String moduleKey = values[8];
            String temp = values[9];
            // Flags count as true only for a non-null value equal to "TRUE" in any case; null or
            // any other text gives false.
            boolean isDisplayMML = (temp != null && temp.equalsIgnoreCase("TRUE")) ? true : false;
            String mmlType = values[10];
            String displayLogStr = values[11];
            String ppuName = values[12];
            String pmuName = values[13];
            String pmuFuncType = values[14];
            String toEmfStr = values[15];
            boolean isLogDisplayable = displayLogStr != null && displayLogStr.equalsIgnoreCase("TRUE") ? true : false;
            boolean toEmf = toEmfStr != null && toEmfStr.equalsIgnoreCase("TRUE") ? true : false;

            // type
            String hugeStr = values[16];
            // The type text is parsed by CommandElement.stringToType, the inverse of the
            // typeToString used when commands are listed.
            CommandElement.CmdType type = CommandElement.stringToType(hugeStr);

            // displayCmd
            String dispType = values[17];
            int operationType = Integer.parseInt(values[18]);
            String prefix = values[19];
            {
                CommandElement cmdElement = new CommandElement(cmdCode, operationCode, pseudoCode, cmdDesc,
                        serviceName, version, logFlag, moduleName, moduleKey, isDisplayMML, mmlType, isLogDisplayable,
                        ppuName, pmuName, pmuFuncType, toEmf, type, dispType, operationType,prefix);
                dMsg.info("registerCommand code = " + cmdCode);
                // Each command is stored together with its module key-to-name mapping, which
                // getModuleName later resolves.
                CmdCenter.insertCommandCanRepeat(cmdElement);
                CmdCenter.addModduleInfo(moduleKey, moduleName);
            }

        }
        dMsg.info("registerCommand finish");
        {
            FIParaSection hidecmdsection = (FIParaSection) fmsg.getFISectionAt(1);
            // A missing hidecmd parameter means no commands are hidden by this message; each code
            // given is parsed as an int.
            String hidecmd[] = hidecmdsection.getParaValue("hidecmd");
            if (hidecmd != null) {
                for (int i = 0; i < hidecmd.length; i++) {
                    CmdCenter.addHiddeCommandCode(Integer.parseInt(hidecmd[i]));
                }
            }
        }

        {
            FIParaSection hideopsection = (FIParaSection) fmsg.getFISectionAt(2);
            // Operation names are stored as given, with no parsing.
            String hideop[] = hideopsection.getParaValue("hideop");
            if (hideop != null) {
                for (int i = 0; i < hideop.length; i++) {
                    CmdCenter.addHiddeOperation(hideop[i]);
                }
            }
        }
        
        //命令扩展：设置不同命令的权限级别
        {
        FIRecSection cmdlecelopsection = (FIRecSection) fmsg.getFISectionAt(3);
        // Each record in section 3 is a command code followed by its permission level, both parsed
        // as ints.
        int cmdlCount = cmdlecelopsection.getRecordCount();
            for (int i = 0; i < cmdlCount; i++) {
                String[] values = cmdlecelopsection.getRecordAt(i);

                int code = Integer.parseInt(values[0]);
                int level = Integer.parseInt(values[1]);
                CmdCenter.addCommandLevel(code,level);
            }
        }

        // Runs after all three hidden and level sections so the saved state includes every change
        // from this message.
        CmdCenter.saveAllCommandHiddenStatus();

        FIMessage rtfmsg = new FIMessage();
        FIObjectSection rsection = new FIObjectSection();
        // The reply is a single object section holding Boolean.TRUE; errors throw rather than
        // return false.
        rsection.setObject(Boolean.TRUE);
        rtfmsg.addFISection(rsection);
        return rtfmsg;
    }

    /**
     * Looks up the invoke ids of discarded asynchronous messages for the given UMS id, node id and
     * calling session, and returns them as an Integer array under the request's command code.
     */
    private FIMessage getDiscardAsynMessage(FIMessage fmsg) {
        String umsId = fmsg.getValue("umsId");
        String nodeId = fmsg.getValue("nodeId");
        short sessionID = fmsg.getSessionID();
        Integer[] invokeIds = AsynMessageManager.getInstacnce()
                .getDiscardMessageByNodeAndSession(umsId, nodeId, sessionID);
        FIObjectSection objectSection = new FIObjectSection();
        objectSection.setObject(invokeIds);
        FIMessage msg = new FIMessage(fmsg.getCommandCode());
        msg.addFISection(objectSection);
        return msg;
    }

    private FIMessage getMainNodeid() {
        FIMessage fmsg = new FIMessage();
        FIObjectSection section = new FIObjectSection();
        // Returns only the main node's id, not the node object.
        section.setObject(ServiceAccess.getSystemEnvService().getMainNode().getNodeId());
        fmsg.addFISection(section);
        return fmsg;
    }

    private FIMessage getAllNodeid() {
        FIMessage fmsg = new FIMessage();
        FIObjectSection section = new FIObjectSection();
        // Sends the running Node objects themselves, not just their ids.
        Node[] nodes = ServiceAccess.getSystemEnvService().getRunningNodes();
        section.setObject(nodes);
        fmsg.addFISection(section);
        return fmsg;
    }

    /**
     * Lists every registered command as a 19-field record table whose fields follow
     * registerCommand's positions, except that the prefix is left out.
     */
    private FIMessage getAllCommand() {
        LinkedList cmdList = CmdCenter.getAllCommand(false);
        Iterator it = cmdList.iterator();
        FIMessage fmsg = new FIMessage();
        FIRecSection section = new FIRecSection();
        section.setFields(new String[] { "cmdCode", "pseudoCode",
                "cmdDesc", "serviceName", "version",
                "operationCode", "log_flag", "module_name",
                "module_key", "isDisplayMML", "MMLType",
                "displayLog", "ppuName", "pmuName",
                "pmuFunc", "istoEmf", "type",
                "dispType", "operationtype" });
        while (it.hasNext()) {
            CommandElement ce = (CommandElement) it.next();
            String values[] = new String[19];
            values[0] = String.valueOf(ce.cmdCode);
            values[1] = ce.pseudoCode;
            // The description is sent without its prefix, which matches leaving the prefix field
            // out of the table.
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
            // The type is turned back into text with typeToString, so a client can re-register the
            // record through stringToType.
            values[16] = CommandElement.typeToString(ce.getType());
            values[17] = ce.dispType;
            values[18] = String.valueOf(ce.getOperationType());
            section.addRecord(values);
        }
        fmsg.addFISection(section);
        return fmsg;
    }

    private FIMessage getServerTime() {
        FIMessage fmsg = new FIMessage();
        FIObjectSection section = new FIObjectSection();
        // A Calendar in the server's default time zone and locale, so the client gets both the
        // instant and the server's zone.
        section.setObject(Calendar.getInstance());
        fmsg.addFISection(section);
        return fmsg;
    }

    /**
     * Returns the address recorded for the caller's session under ClientIP, or a null value when
     * the session is not in SessionCenter.
     */
    private FIMessage getClientIP(FIMessage fmsg) {
        short sessionID = fmsg.getSessionID();
        SessionElement se = SessionCenter.getSingleton().getSession(sessionID);
        String clientIP = null;
        if (se != null) {
            clientIP = se.getClientIP().getHostAddress();
        } else {
            clientIP = null;
        }
        FIMessage rtnMsg = new FIMessage();
        FIParaSection section = new FIParaSection();
        section.setSimpleParaValue("ClientIP", clientIP);
        rtnMsg.addFISection(section);
        return rtnMsg;
    }

    private FIMessage getHiddenOperation() {
        LinkedList oplist = CmdCenter.getAllHiddenOperation();
        // Copies the hidden operation list into a String array under the same hideop key that
        // registerCommand reads.
        String opArray[] = new String[oplist.size()];
        oplist.toArray(opArray);

        FIMessage fmsg = new FIMessage();
        FIParaSection section = new FIParaSection();
        section.setParaValue("hideop", opArray);
        fmsg.addFISection(section);
        return fmsg;
    }

    private FIMessage getHiddenCommand() {
        CommandInfo hiddenCommands[] = CmdCenter.getAllHiddenCommand();
        // The codes are sent as text under hidecmd, the key registerCommand parses, so the reply
        // can be sent back unchanged.
        String hiddenCommandCodes[] = new String[hiddenCommands.length];
        for (int i = 0; i < hiddenCommands.length; i++) {
            hiddenCommandCodes[i] = String.valueOf(hiddenCommands[i].getCommondCode());
        }
        FIMessage fmsg = new FIMessage();
        FIParaSection section = new FIParaSection();
        section.setParaValue("hidecmd", hiddenCommandCodes);
        fmsg.addFISection(section);
        return fmsg;

    }

    /**
     * Looks up a single registered command by its code in CmdCenter.
     */
    public CommandInfo getCommandInfo(int cmdCode) {
        return CmdCenter.getCommand(cmdCode);
    }

    /**
     * Returns the hidden commands straight from CmdCenter.
     */
    public CommandInfo[] getAllHiddenCommandInfo() {
        return CmdCenter.getAllHiddenCommand();
    }

    /**
     * SessionCenter's session element is returned as the SessionInfo.
     */
    public SessionInfo getSessionInfo(short sessionId) {
        return SessionCenter.getSingleton().getSession(sessionId);
    }

    public LinkedList getAllSession() {
        return SessionCenter.getSingleton().getAllSession();
    }

    /**
     * Resolves a module key registered through registerCommand.
     */
    public String getModuleName(String moduleKey) {
        return CmdCenter.getModuleName(moduleKey);
    }

    /**
     * Takes both the encryption flag and the key from FIInitManager.
     */
    public ServerConfig getServerConfig() {
        ServerConfig cfg = new ServerConfig();
        cfg.bEnableEncrypt = FIInitManager.enableEncrypt();
        cfg.key = FIInitManager.getEncryptKey();
        return cfg;
    }

    /**
     * Same listing as getAllCommand, returned as an array of command objects rather than a record
     * table.
     */
    public CommandInfo[] getAllCommandInfo() {
        LinkedList cmdList = CmdCenter.getAllCommand(false);
        CommandInfo[] array = new CommandInfo[cmdList.size()];
        cmdList.toArray(array);
        return array;
    }

    // checks that the requested file does not escape the runtime directory
    private static boolean isInRuntimeDir(String runtimedir, File f) {
        try {
            // Canonical paths resolve ".." and links before the comparison, and the added
            // separator stops a sibling such as /opt/rt2 from matching /opt/rt. For example, path
            // "../etc/x" under /opt/rt becomes /opt/etc/x and is rejected; the directory itself
            // also fails, and an IOException counts as outside.
            String dir = new File(String.valueOf(runtimedir)).getCanonicalPath();
            return f.getCanonicalPath().startsWith(dir + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns a runtime file's bytes in an object section, with the path taken relative to the
     * global runtime directory. The reply is null when the path leaves that directory, the file
     * does not exist or reading fails.
     */
    private FIMessage getRuntimeFile(FIMessage fmsg) {
        FIParaSection paraSection = (FIParaSection) fmsg.getFISectionAt(0);
        String path = paraSection.getSimpleParaValue("filepath");
        String runtimedir = ServiceAccess.getSystemSupportService().getGlobalRuntimeDirectory();
        String runtimefilepath = runtimedir + "/" + path;
        File f = new File(runtimefilepath);
        dMsg.info("get runtime file file: path = " + path + ", real path = " + runtimefilepath);
        if (!isInRuntimeDir(runtimedir, f)) {
            dMsg.info("runtime  file " + f + " is outside the runtime directory");
            return null;
        }
        if (!f.exists()) {
            dMsg.info("runtime  file " + f + " not exists");
            return null;
        }
        // The buffer is sized from the file length cast to int, so it assumes the file fits in an
        // int-sized array.
        int len = (int) f.length();
        byte[] b = new byte[len];
        FileInputStream fi = null;
        try {
            fi = new FileInputStream(f);
            fi.read(b);
            FIMessage rtnMessage = new FIMessage();
            FIObjectSection objectSection = new FIObjectSection();
            objectSection.setObject(b);
            rtnMessage.addFISection(objectSection);
            return rtnMessage;
        } catch (Exception e) {
            dMsg.info("get Runtime File '" + f + "' failed", e);
            return null;
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Answers a list of property keys. Each key comes from the UMS properties first; otherwise
     * keys of the form <ppu>.ppuversion, .ppuname, .ppudescribe, .ppuisdisplayable or .pputime are
     * filled in from the installed PPU information. Keys that match neither are left out, while
     * usf.pputime and RanSharing are always in the reply.
     */
    private FIMessage getConfigProperties(FIMessage fmsg) {
        String timeStr = "";
        String installpath = "";
        String timeString = "";
        TimeZone defaulTimeZone = TimeZone.getDefault();
        try {
            installpath = ServiceAccess.getSystemLocalService().getInstallRootPath();
            // The cast needs the map to hold a Long for "usf"; if it does not, or the lookup
            // fails, the Throwable catch leaves usf.pputime as an empty string and installpath may
            // stay empty for the later lookups.
            long time = (Long) LoadVersionUtil.getLastUpdateTime(installpath, new String[] { "usf" }).get("usf");
            timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
            int dstTime = 0;
            // The daylight offset is added only when the update instant itself falls in daylight
            // time. For example, a zone at +1h that is in DST at that instant is shown with a
            // total of raw plus DST savings.
            if (defaulTimeZone.inDaylightTime(new Date(time))) {
                dstTime = defaulTimeZone.getDSTSavings();
            }

            timeString = DateTimeUtil.getDisplayTime(defaulTimeZone.getRawOffset(), dstTime, time);
        } catch (Throwable e1) {
            dMsg.info("" , e1);
        }

        FIParaSection resultParaSection = new FIParaSection();
        resultParaSection.setSimpleParaValue("usf.pputime", timeString);
        dMsg.info("PPU:usf's pputime = " + timeString);

        FIParaSection paraSection = (FIParaSection) fmsg.getFISectionAt(0);
        String keys[] = paraSection.getParaName();

        Map<String, PpuInfo> map = null;
        try {
            // A failure to load the PPU map only leaves map null, so PPU-style keys then get no
            // value at all.
            ServerPpuPmuInfoTool tool = new ServerPpuPmuInfoTool(ServiceAccess.getSystemLocalService()
                    .getInstallRootPath());
            map = tool.getPpuInfoMap();
        } catch (ServiceNotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        for (String key : keys) {
            String value = ServiceAccess.getSystemSupportService().getUMSProperty(key);
            if (value == null) {
                if (map != null) {
                    Set ppukeys = map.keySet();
                    Iterator iterator = ppukeys.iterator();
                    while (iterator.hasNext()) {
                        String ppuname = iterator.next().toString();
                        PpuInfo ppuinfo = map.get(ppuname);
                        // Keys are compared ignoring case against the PPU name plus suffix; an
                        // empty or null display version falls back to the plain version.
                        if (key.equalsIgnoreCase(ppuname + ".ppuversion")) {
                            String version = ppuinfo.getDisplayVersion();
                            if ((version == null) || ("".equalsIgnoreCase(version))) {
                                version = ppuinfo.getVersion();
                            }
                            resultParaSection.setSimpleParaValue(key, version);
                        }
                        if (key.equalsIgnoreCase(ppuname + ".ppuname")) {

                            // Name and description are looked up for the server's default locale,
                            // not the client's.
                            String version = ppuinfo.getDisplayName(Locale.getDefault().toString());
                            resultParaSection.setSimpleParaValue(key, version);
                        }
                        if (key.equalsIgnoreCase(ppuname + ".ppudescribe")) {

                            String version = ppuinfo.getDescription(Locale.getDefault().toString());
                            resultParaSection.setSimpleParaValue(key, version);
                        }
                        if (key.equalsIgnoreCase(ppuname + ".ppuisdisplayable")) {

                            String version = String.valueOf(ppuinfo.isDisplayable());
                            resultParaSection.setSimpleParaValue(key, version);
                        }
                        if (key.equalsIgnoreCase(ppuname + ".pputime")) {
                            try {

                                // Computed the same way as usf.pputime but for this PPU; a failure
                                // is only logged and leaves this key out of the reply.
                                long time = (Long) LoadVersionUtil.getLastUpdateTime(installpath, new String[] { ppuname })
                                        .get(ppuname);
                                timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
                                int dstTime = 0;
                                if (defaulTimeZone.inDaylightTime(new Date(time))) {
                                    dstTime = defaulTimeZone.getDSTSavings();
                                }

                                String timeS = DateTimeUtil.getDisplayTime(defaulTimeZone.getRawOffset(), dstTime, time);

                                resultParaSection.setSimpleParaValue(key, timeS);
                                dMsg.info("PPU:" + ppuname + "'s pputime = " + timeS);

                            } catch (Throwable e) {
                                dMsg.info("" , e);
                            }
                        }

                    }
                }

            } else {
                resultParaSection.setSimpleParaValue(key, value);
            }
        }
        boolean RanSharing = RanSharingUtil.getRanSharingSupport();
        resultParaSection.setSimpleParaValue("RanSharing", String.valueOf(RanSharing));
        FIMessage resultMessage = new FIMessage();
        resultMessage.addFISection(resultParaSection);
        return resultMessage;

    }

    /**
     * Sends the caller's session id as a SESSION_CHANGE_MAIL notification so its last-use time is
     * refreshed elsewhere. Failures are logged and the reply is always null.
     */
    private FIMessage refreshLastUseTime(FIMessage fmsg) {
        EMBService embService = ServiceAccess.getEMBService();
        EMessage eMessage = embService.newEMessage(10007550);
        eMessage.addMessageObject(new EShort(fmsg.getSessionID()));
        try {
            embService.sendNotification("SESSION_CHANGE_MAIL", eMessage);
        } catch (EMBException e) {
            dMsg.info("refresh last use time failed, ignore", e);
        }
        return null;
    }

    private FIMessage getServerIP() {
        // Reports the current node's address under serverip.
        String serverip = ServiceAccess.getSystemEnvService().getCurrentNode().getIp();

        FIParaSection section = new FIParaSection();
        section.setSimpleParaValue("serverip", serverip);
        FIMessage fmsg = new FIMessage();
        fmsg.addFISection(section);
        return fmsg;
    }

    /**
     * Reports whether the user holds the adminrole.operation right, as the text "true" or "false"
     * under userRight.
     */
    private FIMessage getUserRight(FIMessage fmsg) {
        FIParaSection paraSection = (FIParaSection) fmsg.getFISectionAt(0);
        String userName = paraSection.getSimpleParaValue("userName");
        String userRight = null;

        RolePPUServerService roleService = (RolePPUServerService) ServiceAccess.lookup(RolePPUServerService.ROLE);

        // Starts as 1 so that a role-service exception counts as no right; only a result of 0
        // gives "true".
        int result = 1;
        try {
            result = roleService.checkRight(userName, "adminrole.operation", null, null, null, null);
        } catch (ErrorCodeException ex) {
        } catch (RemoteException e) {
        }

        if (result == 0) {
            userRight = "true";
        } else {
            userRight = "false";
        }

        FIParaSection section = new FIParaSection();
        section.setSimpleParaValue("userRight", userRight);
        FIMessage msg = new FIMessage();
        msg.addFISection(section);

        return msg;
    }

    private FIMessage getServerAbslutTime() {
        FIMessage msg = new FIMessage();
        long time = System.currentTimeMillis();
        // Milliseconds since the epoch as decimal text, free of any time zone.
        String timeString = String.valueOf(time);
        FIParaSection parasection = new FIParaSection();
        parasection.setSimpleParaValue("timeString", timeString);
        msg.addFISection(parasection);
        return msg;

    }

    private FIMessage getMultiTimeZoneSetting() {
        // Both values are passed on as DateTimeUtil returns them.
        String support = DateTimeUtil.isSupportMultiZone();
        String timeZoneKey = DateTimeUtil.getTimeZoneKey();

        FIParaSection paraSection = new FIParaSection();
        paraSection.setSimpleParaValue("supportMultiTimeZone", support);
        paraSection.setSimpleParaValue("timeZoneKey", timeZoneKey);
        FIMessage msg = new FIMessage();
        msg.addFISection(paraSection);
        return msg;
    }

    private FIMessage getServerState() {
        FIObjectSection objectSection = new FIObjectSection();
        // The server setting object is sent as is in one object section.
        objectSection.setObject(ServerSettingControl.getServerSetting());
        FIMessage msg = new FIMessage();
        msg.addFISection(objectSection);
        return msg;

    }

    /**
     * Returns the UserInfo for one user name; bus errors become FIException with the bus code and
     * arguments but an empty message.
     */
    private FIMessage getUserInfo(FIMessage fmsg) throws FIException {
        try {
            FIParaSection paraSection = (FIParaSection) fmsg.getFISectionAt(0);
            String username = paraSection.getSimpleParaValue("username");
            UserInfo info = queryUser(username);
            FIObjectSection objectSection = new FIObjectSection();
            objectSection.setObject(info);
            FIMessage msg = new FIMessage();
            msg.addFISection(objectSection);
            return msg;
        } catch (EMBException e) {
            throw new FIException(e.getErrorCode(), "", e.getArguments());

        }
    }

    /**
     * Starts the delayed logout thread and replies with the request itself at once, so the caller
     * does not wait for the logout.
     */
    private FIMessage notifyDeleteSession(FIMessage fmsg) throws FIException {
        new DeleteSessionThread(fmsg).start();
        return fmsg;
    }

    /**
     * Logs out the request's session after a fixed delay on a separate thread.
     */
    class DeleteSessionThread extends Thread {

        private FIMessage msg = null;

        public DeleteSessionThread(FIMessage fmsg) {
            this.msg = fmsg;
        }

        @Override
        public void run() {
            if (msg != null) {
                try {
                    // Waits 3000 ms before logging out; an interruption is only printed and the
                    // logout still goes ahead.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                short sid = msg.getSessionID();
                try {
                    
                    // Uses the same reason code 20 as logout; bus failures are only logged.
                    EMBManager.logout(sid, (short) 20, null);

                } catch (EMBException e) {
                    dMsg.info("" ,e);
                }
            }
        }
    }

    /**
     * Asks the main process for user details with a one-element name array; no source path is set,
     * and only the first returned UserInfo is used.
     */
    private UserInfo queryUser(String username) throws EMBException {
        String username_tab[] = { username };
        EMBService embService = FrameServiceAccess.getEMBService();
        SystemEnvService service = (SystemEnvService) ServiceAccess.lookup(SystemEnvService.ROLE);
        Path destPath = service.getPath("usf", "usf", "usf");
        EMessage emessage = embService.newEMessage(10007529, destPath, null);
        if (username_tab != null) {
            emessage.addMessageObject(new EStringArray(username_tab));
        } else {
            emessage.addMessageObject(null);
        }
        EMessage responseEMessage = embService.syncRequest(emessage);
        UserInfo infos[] = (UserInfo[]) responseEMessage.getAllMessageObject().get(0);

        return infos[0];
    }

    /**
     * Writes client-supplied bytes to a path under the global runtime directory and then notifies
     * a profile refresh for the user and relative path. Section 0 carries the path and section 1
     * the byte content, and the reply is always null.
     */
    private FIMessage putRuntimeFile(FIMessage fmsg) {
        FIParaSection paraSection = (FIParaSection) fmsg.getFISectionAt(0);
        String path = paraSection.getSimpleParaValue("filepath");
        String runtimedir = ServiceAccess.getSystemSupportService().getGlobalRuntimeDirectory();
        String runtimefilepath = runtimedir + "/" + path;
        File f = new File(runtimefilepath);
        dMsg.info("put runtime file file: path = " + path + ", real path = " + runtimefilepath);
        // Uses the same containment check as getRuntimeFile, so nothing is written when the
        // resolved path leaves the runtime directory.
        if (!isInRuntimeDir(runtimedir, f)) {
            dMsg.info("put runtime file " + runtimefilepath + " is outside the runtime directory");
            return null;
        }
        FIObjectSection objectSection = (FIObjectSection) fmsg.getFISectionAt(1);
        byte[] fileContent = (byte[]) objectSection.getObject();

        // Missing parent directories are created first so a new subpath can be written.
        f.getParentFile().mkdirs();

        FileOutputStream fo = null;
        try {
            // An existing file is overwritten; write errors are only logged.
            fo = new FileOutputStream(f);
            fo.write(fileContent);
            fo.flush();
        } catch (Throwable e1) {
            dMsg.info("put runtime file " + runtimefilepath + " error", e1);
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (Throwable e) {
                }
            }
        }

        // The refresh notice is sent whatever the write outcome, and its own failure is only
        // printed.
        try {
            FIServerUtil.notifyRefreshProfile(fmsg.getUserName(), path);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
