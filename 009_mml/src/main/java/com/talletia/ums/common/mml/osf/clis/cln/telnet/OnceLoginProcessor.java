/*
 * Runs an interactive telnet login that may include setting a new PIN or entering a next token
 * code, and on success builds the command session for the user. deal prompts for credentials and
 * calls login, which goes through sendOperation. There the request is built as MML with an
 * encrypted passcode and sent synchronously over EMB, and deal branches on the first status code
 * of the reply. successDeal turns a successful reply into an ICmdSession registered with
 * SessionCenter. The username and passcode fields are set by deal and read by login and cancel, so
 * those helpers only make sense inside deal.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.user.pmu.service.UserPMUServerService;
import com.talletia.ums.api.common.user.ppu.entity.EMBCommand;
import com.talletia.ums.api.common.user.ppu.entity.UserException;
import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.mml.common.authen.logintype.SessionCenter;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.osf.authen.CmdSessionInvalidListener;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.user.entity.SmLoginResultImpl;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.util.cipher.api.CipherException;
import com.talletia.ums.uep.util.cipher.api.CipherService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

/**
 *初始化once login过程的类
 *
 */
public class OnceLoginProcessor {
	
	private TelnetUtil telnetUtil = null;
	private static I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
	/**
	 * Client address taken from the shell connection at construction and sent with every request.
	 */
	private String ip = null;
	/**
	 * Set by deal for each attempt; login, cancel and successDeal all read it.
	 */
	private String username = null;
	private String passcode = null;
	
	private AbstractShell shell = null;
	private static DebugPrn dMsg = new DebugPrn(OnceLoginProcessor.class
			.getName());
	
	public OnceLoginProcessor(AbstractShell shell) {
		this.telnetUtil = new TelnetUtil(shell.getM_IO());
		this.ip = shell.getM_Connection().getHostAddress();
		this.shell = shell;
	}
	
	/**
	 * 发送用户输入到后台服务中，服务完成service操作
	 * @param ip  ip地址
	 * @param type service 操作类型
	 * @param userName 用户名
	 * @param passcode 密码
	 * @param serverName  服务器名，为null时不发送
	 * @param clientMac  客户端MAC地址，为null时不发送
	 * @param operateType 登录操作类型
	 * @param newPIN 新PIN码，为null时不发送
	 * @return service调用结果
	 * @throws CLISException 异常
	 */
	private SmLoginResultImpl sendOperation(String ip, short type,
			String userName, String passcode, String serverName,
			String clientMac, int operateType, String newPIN)
			throws CLISException {
		
		SmLoginResultImpl result;
		EMBMmlService embmmlservice = FrameServiceAccess.getEMBMmlService();
		EMBService embService = FrameServiceAccess.getEMBService();
		Path destPath = MMLCLISTool.getDesPath("usf", "usf", "usf");
		ParseMMLUtil util = embmmlservice.newParseMMLUtil();

		// A missing address is replaced by the loopback address before it is resolved.
		if (ip == null) {
			ip = "127.0.0.1";
		}
		
		try
		{			
			// Resolving and then taking getHostAddress sends the address in numeric form. A name
			// that cannot be resolved fails the login with CLISException.
			InetAddress inet = InetAddress.getByName(ip);
			util.addPara(0, "ip", inet.getHostAddress());
		}
		catch (UnknownHostException e)
		{
			throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED,
					new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_LOGIN_FAILED));
		}
		
		util.addPara(0, "type", String.valueOf(type));
		util.addPara(0, "userName", userName);
		/* 利用加密接口将passcode和新PIN加密 */
		CipherService cipherServic = CipherService.getInstance();
		String algorithmName = "";
		String secretKeyAlias = "";
		try
		{
			// The passcode is always encrypted, even the empty one sent by cancel or by PIN
			// setting. The algorithm name and key alias are sent alongside it in the same request.
			passcode = cipherServic.encrypt(passcode);
			algorithmName = cipherServic.getAlgorithmName();
			secretKeyAlias = cipherServic.getSecretKeyAlias();
			
			if (newPIN != null)
			{
				newPIN = cipherServic.encrypt(newPIN);
			}

		}
		catch (CipherException e)
		{
			dMsg.error("SmLoginResultImpl CipherException :" + e.getMessage(),
					e);
			throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED,
					new ErrorCodeException(e, MMLUcaConst.ERROR_ECRYPT));
		}
		util.addPara(0, "passcode", passcode);
		util.addPara(0, "algorithmName", algorithmName);
		util.addPara(0, "secretKeyAlias", secretKeyAlias);
		// serverName and clientMac are left out only when null. The callers here pass null for the
		// server and an empty string for the MAC, so clientMac is always sent empty.
		if (serverName!=null) {
			util.addPara(0, "serverName", serverName);
		}
		if (clientMac!=null) {
			util.addPara(0, "clientMac", clientMac);
		}
		util.addPara(0, "operateType", String.valueOf(operateType));
		if(newPIN!=null)
		{
			util.addPara(0, "newPIN",newPIN);
		}

		
		// Group 1 carries the assignSession flag, kept apart from the login fields in group 0.
		util.addPara(1, "assignSession", new Boolean(true).toString());
		util.setCommandCode(String.valueOf(EMBCommand.EMB_REQ_LOCALE_RSA_AUTHICATE_PCD));
		try {
			//调用系统登陆服务方法
			String mml = util.toMML();
			EMessage emessage = embService.newEMessage(mml, destPath, MMLCLISTool.getLocalPath());
			// The call blocks until the reply arrives; its first message object is taken as the
			// login result.
			EMessage responseEMessage = embService.syncRequest(emessage);
			result = (SmLoginResultImpl) (responseEMessage.getAllMessageObject().get(0));
		} catch (EMBException e) {
			// EMB failures are wrapped with their own error code rather than the generic login
			// failure.
			throw new CLISException(19534, e);
		}
		
		return result;
	}
	
	
    
	/**
	 * 以当前用户名和密码发送登录请求
	 * @return service调用结果
	 * @throws CLISException
	 */
	private SmLoginResultImpl login() throws CLISException {
        // operateType 0 is the first login with the stored password. login(String) uses 2 for a
        // next token code, cancel uses 3, and the PIN step in deal uses 1.
        SmLoginResultImpl result = sendOperation(ip, (short) 2, username,
        		passcode, null, "", 0, null);
        return result;
    }
    
    /**
	 * 以当前用户名和下一个令牌码发送登录请求
	 * @param passcode 密码
	 * @return service调用结果
	 * @throws CLISException
	 */
	private SmLoginResultImpl login(String passcode) throws CLISException {
        SmLoginResultImpl result = sendOperation(ip, (short) 2, username,
                passcode, null, "", 2, null);
        return result;
    }
    
    /**
     * 取消当前用户的登录操作
     * @throws CLISException
     */
    private void cancel() throws CLISException {
        // Used by deal when the connection breaks during the PIN or token step; the reply is
        // ignored.
        sendOperation(ip, (short) 2, username, "", null, "", 3, null);
    }
    
    public ICmdSession successDeal(SmLoginResultImpl result) throws CLISException {
    	
    	
        String[] userName = new String[] { username };
        try
		{
			// The user is looked up by name, and the first returned entry supplies the numeric ID.
			UserInfo[] uerInfo = MMLLoadToolService.getUserPMUServerService()
					.getUser(userName);

			int userId = uerInfo[0].getID();

			//初始化一个service session
			ICmdSession session = ImplClisServerService.getInstance().getCmdSession(0L, userId);

			session.setAttribute("SYS_USERID", String.valueOf(userId));
			session.setAttribute("USERNAME", userName);
			// The session ID from the login reply is stored on the command session and is also the
			// key used in SessionCenter below.
			session.setAttribute("sessionid", String.valueOf(result
					.getSessionID()));

			String connectTypeDesc = CmdInputData
					.getClientTypeDesc(4);

			InetAddress inet = null;
			try
			{
				inet = InetAddress.getByName(ip);
			}
			catch (UnknownHostException e)
			{
				throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED,
						new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_LOGIN_FAILED));
			}
			// Registers the login with SessionCenter under the reply's session ID, together with
			// the user, the connection type, the resolved address and the command session's own
			// id.
			SessionCenter.getSingleton().addSession(result.getSessionID(),
					username, userId, connectTypeDesc, inet, session
							.getSessionId());

			MMLCLISTool.addInvalidSessionListener(session,
					new CmdSessionInvalidListener());
			return session;

		}
		catch (UserException e)
		{
			throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED, e);
		}
		catch (RemoteException e)
		{
			throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED,
					new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_LOGIN_FAILED));
		}
        
    }
    
    public ICmdSession deal() throws CLISException {
    	
    	
    	telnetUtil.printTips(i18n.getLabelValue("ClisShell:LOGIN_TIP"), true);

        // Counted failures are empty usernames, status 4 and a failed next token; the loop stops
        // after three of them or when the connection breaks. For example, three empty usernames
        // raise the count to 3 and deal returns null. The PIN branch and unlisted statuses go
        // round again without counting.
        int logincount = 0;
        while (shell.isConnBreak() == false && logincount <= 2) {
        	username = telnetUtil.inputData(i18n.getLabelValue("ClisShell:USERNAME")+":", false);
            if (username.equals("")) {
                dMsg.info("Username is null.");
                telnetUtil.printTips(i18n.getLabelValue("ClisShell:NO_USERNAME"), true);
                logincount += 1;
                continue;
            } 
            passcode = telnetUtil.inputData(i18n.getLabelValue("ClisShell:PASSWORD")+":", true);
            SmLoginResultImpl result = null;
            short status = -1;
            result = this.login();
            // Only the first entry of the status and description arrays is used.
            status = result.getAllErrResult()[0];
            // 5: 需要设置新PIN
            if (status == 5) {
                // The PIN step repeats until the two entries match and the server answers 7, after
                // which the outer loop asks for username and password again. If the server answers
                // anything other than 5 or 7, the inner loop ends and the outer loop restarts
                // without counting a failure.
                dMsg.info("Begin set pin for user: " + username);
                boolean isSamePin = true;
                while (status == 5) {
                    // The server's description is shown on the first pass and after a server-side
                    // retry; a local mismatch shows PIN_NOT_SAME instead.
                    if (isSamePin) {
                        telnetUtil.printTips(result.getAllErrDesc()[0], true);
                    } else {
                        telnetUtil.printTips(i18n.getLabelValue("ClisShell:PIN_NOT_SAME"), true);
                    }
                    String pin = telnetUtil.inputData(i18n.getLabelValue("ClisShell:PIN_LABEL"), true);
                    String confirmPin = telnetUtil.inputData(i18n.getLabelValue("ClisShell:CONFIRM_PIN_LABEL"), true);
                    // A null entry counts as a mismatch and prompts again without contacting the
                    // server.
                    if (pin == null || confirmPin == null || pin.equals(confirmPin) == false) {
                        isSamePin = false;
                        dMsg.info("Pin not same for user: " + username);
                        continue;
                    }
                    isSamePin = true;
                    try {
                        // A one-second pause is followed by a connection check: if the telnet link
                        // dropped, the pending login is cancelled and deal returns null.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    if (shell.isConnBreak() == true) {
                        dMsg.info("Connection broke during pin set for user: " + username);
                        this.cancel();
                        return null;
                    }
                    // operateType 1 sends the new PIN with an empty passcode.
                    result = this.sendOperation(ip, (short) 2, username,
                            "", null, "", 1, pin);
                    status = result.getAllErrResult()[0];
                    // 7: PIN设置成功
                    if (status == 7) {
                        telnetUtil.printTips(result.getAllErrDesc()[0], true);
                        dMsg.info("Pin set successfully for user: " + username);
                        break;
                    }
                }
            } else if (status == 6) { // 6: 需要输入下一个令牌码
                telnetUtil.printTips(result.getAllErrDesc()[0], true);
                // This local passcode holds the token code and shadows the field, so the stored
                // password stays unchanged.
                String passcode = telnetUtil.inputData(i18n.getLabelValue("ClisShell:NEXT_TOKEN_CODE"), true);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                if (shell.isConnBreak() == true) {
                    dMsg.info("Connection broke during next pass set for user: " + username);
                    this.cancel();
                    return null;
                }
                result = this.login(passcode);
                status = result.getAllErrResult()[0];
                if (status == 0) {
                    dMsg.info("Success login during next pass set for user: " + username);
                    return this.successDeal(result);
                } else {
                    telnetUtil.printTips(i18n.getLabelValue("ClisShell:CMD_RUN_ERROR"), true);
                    telnetUtil.printTips(i18n.getLabelValue("ClisShell:ERROR") + result.getAllErrDesc()[0], true);
                	logincount += 1;
                }
            } else if (status == 4) { // 4: 登录失败
                dMsg.info("Fail to login for user: " + username);
                telnetUtil.printTips(i18n.getLabelValue("ClisShell:CMD_RUN_ERROR"), true);
                telnetUtil.printTips(i18n.getLabelValue("ClisShell:ERROR") + result.getAllErrDesc()[0], true);
            	logincount += 1;
            } else if (status == 0) { // 0: 登录成功
                dMsg.info("Success to login for user: " + username);
                return this.successDeal(result);
            }
        }
        // Reached when the connection breaks or the failure count passes 2; null tells the caller
        // that no session was created.
        dMsg.info("Connection broke or login time limit : " + username);
        return null;
    }
    
    /**
     * 判断是否启用了once login
     * @return  true表示启用
     */
    public static boolean isOnceLoginEnable(){

        // The role service is asked only once; its answer is kept in the static field for every
        // later call.
        if(onceLoginEnable==null)
        {
		    UserPMUServerService roleService = (UserPMUServerService)ServiceAccess.lookup(UserPMUServerService.ROLE);
		    // The answer is whether the role service lists the authentication type named here; a
		    // null answer counts as disabled.
		    onceLoginEnable = roleService.isContainAuthenticationType("RSASecurID");
        }

        if(onceLoginEnable==null||onceLoginEnable==false)
        {
            return false;
        }

        return true;
    }
    private static Boolean onceLoginEnable = null;

}
