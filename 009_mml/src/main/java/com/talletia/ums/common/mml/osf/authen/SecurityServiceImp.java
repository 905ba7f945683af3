/*
 * Handles login and per-command authorisation for command-line sessions. Login reads the user name
 * and password from the request and resolves the client address. It sends an encrypted login
 * command to the user-management service and waits for the reply. On success it records the
 * session in SessionCenter and stores the returned session id in the command session's "sessionid"
 * attribute. operateCheck and getSmSession later read that attribute to find the session, so they
 * depend on an earlier successful login for that command session.
 */
package com.talletia.ums.common.mml.osf.authen;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.user.ppu.entity.EMBCommand;
import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.api.common.user.ppu.entity.UserException;
import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.mml.common.authen.logintype.SessionCenter;
import com.talletia.ums.common.mml.common.authen.logintype.SessionElement;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.api.pfl.finterface.SessionInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.util.cipher.api.CipherException;
import com.talletia.ums.uep.util.cipher.api.CipherService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.StringTokenizer;

/*
 * This class handle all authentication feathers for MML CLIS component
 */
public class SecurityServiceImp {

  private static DebugPrn dMsg = new DebugPrn(SecurityServiceImp.class.getName());

  private static SecurityServiceImp instance = null;

  /**
   * Lazily creates one shared instance; the method is synchronized so concurrent first calls
   * cannot create two.
   */
  public static synchronized SecurityServiceImp getInstance() {
    if (instance == null) {
      instance = new SecurityServiceImp();
    }
    return instance;
  }

  /**
   * Picks the connection mode to check against, then asks DefaultAuthenStrategy for a verdict and
   * throws CLISException with code 9216 on any non-zero result. A session without a "sessionid"
   * attribute, or one whose id SessionCenter no longer knows, is checked as "GUI".
   */
  public void operateCheck(ICmdRequest request) throws CLISException {
    String connMode = null;

    ICmdSession session = request.getCmdSession();
    Object sessionId = session.getAttribute("sessionid");
    if (sessionId != null) {
      // The attribute holds the id as a String written by login; Short.parseShort throws
      // NumberFormatException if it is not a value in short range.
      SessionElement se =
          SessionCenter.getSingleton().getSession(Short.parseShort((String) sessionId));
      if (se != null) {
        connMode = se.getConnectionType();
      } else {
        connMode = "GUI";
      }
    } else {
      connMode = "GUI";
    }
    DefaultAuthenStrategy authen = new DefaultAuthenStrategy();

    int ret = 0;
    ret = authen.operateCheck(request, connMode);
    if (ret != 0) {
      CLISException ex = null;
      ex = new CLISException(9216L);
      throw ex;
    }
  }

  /*
   * login : the method implement the active of login command
   */
  public void login(ImplCmdWriteRequest request, int connectType) throws CLISException {
    // User name is mandatory: a missing, null or empty value fails with ERROR_LOGIN_FAILED before
    // any network call. A missing password is sent as an empty string instead.
    String username = "";
    IParaValue[] uname = request.getIParaValueByName("userName");

    String password = "";
    IParaValue[] pwd = request.getIParaValueByName("passWord");

    String ipString = request.getRemoteAddress();

    // A request without a remote address is treated as coming from the loopback address.
    if (ipString == null) {
      ipString = "127.0.0.1";
    }

    // Type 4 becomes 8 when the session attribute SSH_TYPE is "true" in any letter case. Otherwise
    // it stays 4, and loginByMML later sends it as 2.
    if (connectType == 4) {
      String strTpyeSSH = (String) request.getCmdSession().getAttribute("SSH_TYPE");
      if (strTpyeSSH != null && strTpyeSSH.equalsIgnoreCase("true")) {
        connectType = 8;
      }
    }

    String connectTypeDesc = CmdInputData.getClientTypeDesc(connectType);

    if ((uname == null) || (uname.length == 0)) {
      dMsg.info("can't get username from ICmdRequest");
      throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED);
    } else if (uname[0] == null) {
      dMsg.info("username is null");
      throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED);
    } else {
      username = uname[0].toString();
      if (username.equals("")) {
        dMsg.info("username is null");
        throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED);
      }
    }

    if ((pwd == null) || (pwd.length == 0) || (pwd[0] == null)) {
      password = "";
    } else {
      password = pwd[0].toString();
    }

    // An address that cannot be resolved also falls back to loopback; login fails only if even
    // loopback cannot be resolved.
    InetAddress inet = null;
    try {
      inet = InetAddress.getByName(ipString);
    } catch (UnknownHostException exception) {
      try {
        inet = InetAddress.getByName("127.0.0.1");
      } catch (UnknownHostException e) {
        throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_LOGIN_FAILED));
      }
    }

    SmLoginResult result = login(username, password, inet, connectType);
    if (result == null) {
      dMsg.warn("login result is null,login fail");
      throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED);
    }

    // 第二个错误码为41时，单独将其错误描述返回给用户。
    if (result.getAllErrResult().length > 1 && result.getAllErrResult()[1] == 41) {
      CLISException e = new CLISException(MMLUsfConst.ERROR_MML_FINDPWD);
      e.setDetailInfo(result.getAllErrDesc()[1]);
      throw e;
    }

    // A first error code of 3 or 4 aborts the login, and the server's description is used as both
    // the message and the detail of the exception.
    if ((result.getAllErrResult()[0] == 4) || (result.getAllErrResult()[0] == 3)) {
      dMsg.warn("Login fail:" + result.getAllErrDesc()[0] +
          " Login MML session:" + request.getCmdSession().getSessionId());
      throw new CLISException(result.getAllErrDesc()[0], result.getAllErrDesc()[0]);
    }

    // The user's numeric id is looked up separately because the login reply supplies only the
    // session id. The first returned UserInfo is taken as this user.
    UserInfo[] uerInfo = null;
    String[] userName = new String[] {username};
    try {
      uerInfo = MMLLoadToolService.getUserPMUServerService().getUser(userName);
    } catch (UserException e) {
      throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED, e);
    } catch (RemoteException e) {
      throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_LOGIN_FAILED));
    }

    // Registers the session under the id assigned by the server and copies the user id and session
    // id onto the request and command session. operateCheck and getSmSession find the session
    // through the "sessionid" attribute set here.
    short sessionId = result.getSessionID();
    int userId = uerInfo[0].getID();
    SessionCenter.getSingleton().addSession(sessionId, username, userId, connectTypeDesc, inet,
        request.getSessionId());
    request.setAttribute("SYS_USERID", String.valueOf(userId));
    request.setUserId(userId);
    request.getCmdSession().setAttribute("sessionid", String.valueOf(result.getSessionID()));
    dMsg.info("Login MML session:" + request.getCmdSession().getSessionId() +
        " SM session:" + result.getSessionID());

    // Attaches a listener that runs when the command session becomes invalid.
    MMLCLISTool.addInvalidSessionListener(request.getCmdSession(), new CmdSessionInvalidListener());
  }

  /**
   * Requests a session from the server and sends no server name. Any ErrorCodeException from the
   * exchange is wrapped in a CLISException with ERROR_LOGIN_FAILED, and the reply is returned
   * unchecked, possibly null.
   */
  public SmLoginResult login(String username, String password,
      InetAddress inet, int contype) throws CLISException {
    SmLoginResult result = null;
    try {
      result =
          loginByMML(inet.getHostAddress(), getLocalMacAddress(), (short) contype, username,
              password, null, true);
    } catch (ErrorCodeException e) {
      throw new CLISException(MMLUsfConst.ERROR_LOGIN_FAILED, e);
    }
    return result;
  }

  /**
   * Returns null when the command session has no "sessionid" attribute, meaning no login has
   * completed on it.
   */
  public SessionInfo getSmSession(ICmdSession session) {
    Object sessionid = session.getAttribute("sessionid");
    if (sessionid != null) {
      return SessionCenter.getSingleton().getSession(Short.parseShort(sessionid.toString()));
    }
    return null;
  }

  public String getLocalMacAddress() {
    String address = "";
    return address;
  }

  private String formatAddr(String input) {
    if (input.indexOf("-") != -1)
      return formatAddr(input, "-");
    else if (input.indexOf(":") != -1)
      return formatAddr(input, ":");
    else
      return input;
  }

  private String formatAddr(String input, String deli) {
    StringTokenizer st = new StringTokenizer(input, deli);
    StringBuffer sb = new StringBuffer();
    while (st.hasMoreElements()) {
      String s = ((String) st.nextElement()).trim();
      if (s.length() == 1) s = "0" + s;
      sb.append(s);
    }
    return sb.toString();
  }

  /**
   * Builds a login command, sends it over the message bus to the "usf" path and blocks for the
   * reply. The first object of the reply is returned as the SmLoginResult.
   */
  public SmLoginResult loginByMML(String ip, String mac, short type,
      String username, String password, String serverName,
      boolean assignSession) throws ErrorCodeException {
    EMBMmlService embmmlservice = FrameServiceAccess.getEMBMmlService();
    EMBService embService = FrameServiceAccess.getEMBService();
    Path destPath = MMLCLISTool.getDesPath("usf", "usf", "usf");
    ParseMMLUtil util = embmmlservice.newParseMMLUtil();

    // Type 4 is sent as 2; all other types are sent unchanged.
    if (type == 4) type = 2;
    // UEP加密接口
    CipherService cipherServic = CipherService.getInstance();
    String algorithmName = "";
    String secretKeyAlias = "";
    try {
      // The password is encrypted before it goes into the command. The cipher's algorithm name and
      // key alias are sent with it, and a CipherException becomes ERROR_ECRYPT.
      password = cipherServic.encrypt(password);
      algorithmName = cipherServic.getAlgorithmName();
      secretKeyAlias = cipherServic.getSecretKeyAlias();
    } catch (CipherException e) {
      dMsg.error("loginByMML CipherException :" + e.getMessage(), e);
      throw new ErrorCodeException(e, MMLUcaConst.ERROR_ECRYPT);
    }
    util.addPara(0, "ip", ip);
    util.addPara(0, "type", (new Short(type)).toString());
    util.addPara(0, "userName", username);
    util.addPara(0, "password", password);
    util.addPara(0, "clientMac", mac);
    util.addPara(0, "algorithmName", algorithmName);
    util.addPara(0, "secretKeyAlias", secretKeyAlias);
    if (serverName != null) {
      util.addPara(0, "serverName", serverName);
    }
    // assignSession goes in parameter group 1, while all login fields go in group 0.
    util.addPara(1, "assignSession", (new Boolean(assignSession)).toString());
    util.setCommandCode(String.valueOf(EMBCommand.EMB_REQ_LOCALE_LOGIN_PWD));

    String mml = util.toMML();

    EMessage emessage =
        embService.newEMessage(mml, destPath, MMLCLISTool.getLocalPath());
    // syncRequest waits for the response; the cast assumes the reply's first message object is an
    // SmLoginResult.
    EMessage responseEMessage = embService.syncRequest(emessage);
    SmLoginResult result =
        (SmLoginResult) responseEMessage.getAllMessageObject().get(0);

    return result;
  }
}
