/*
 * Sends login, token login, password check, logout and password-change requests as synchronous EMB
 * messages to the "usf" system path, then reads the first object of each reply. The MML-based
 * requests build a parameter string with ParseMMLUtil and wrap it in an EMessage. The other
 * requests add typed message objects in a fixed order. The public login and logout methods wrap
 * private workers so that elapsed time is logged in a finally block. The static logger is the only
 * state the methods share.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import java.util.List;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.user.ppu.entity.EMBCommand;
import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EBoolean;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EShort;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.util.cipher.api.CipherService;

public class EMBManager
{
  /**
   * One logger shared by every static method here; each timing entry uses log level 4 and a
   * distinct message key.
   */
  private static final MPPrn prn = new MPPrn(EMBManager.class.getName());

  /**
   * 对应接口的 loginByMML 方法
   * 
   * @param ip 用户登陆ip
   * @param type 客户机类型
   * @param username 用户名
   * @param password 密码
   * @param serverName 服务器名
   * @param clientMac 客户端机器MAC地址
   * @param assignSession 是否分配会话
   * @param SecLogId 安全登陆的编号
   * @param encryptmode 为"true"时附带加密算法名和密钥别名
   * @return 登录结果 smLoginResult
   * @throws EMBException 
   */
  public static SmLoginResult loginByMML(String ip, short type,
		String username, String password, String serverName, 
		String clientMac, boolean assignSession, String SecLogId,String encryptmode)
    throws EMBException
  {
    SmLoginResult smLoginResult = null;
    long t1 = System.currentTimeMillis();
    try {
      smLoginResult = loginByMML0(ip, type, username, password, serverName, clientMac, assignSession,SecLogId,encryptmode);
    } finally {
      long t2 = System.currentTimeMillis();
      // Math.abs keeps the logged duration non-negative if the system clock steps backward between
      // the two reads.
      long t = Math.abs(t2 - t1);
	  if (smLoginResult != null) {
        short sessionID = smLoginResult.getSessionID();
        // A session ID of -1 is not logged, so such results produce no timing entry even though
        // they are still returned.
        if (sessionID != -1) {
          prn.mpInfo("uca.fi.svr.login.session.password.time", "0", 4, "sessionID=" + sessionID 
              + ", username=" + username
              + ", time=" + t);
		}
	  }
	}
	return smLoginResult;
  }
  
  private static SmLoginResult loginByMML0(String ip, short type,
		String username, String password, String serverName, 
		String clientMac, boolean assignSession, String SecLogId,String encryptmode)
    throws EMBException
  {
    long t1 = System.currentTimeMillis();
    EMBMmlService embmmlservice = FrameServiceAccess.getEMBMmlService();
    EMBService embService = FrameServiceAccess.getEMBService();
    // The same path is used as both destination and source of the request (see the newEMessage
    // call below).
    Path destPath = getUsfPath();
    
    ParseMMLUtil parse = embmmlservice.newParseMMLUtil();
     
    // Group 0 carries the login identity; the optional secLogId, clientMac and serverName
    // parameters are simply left out when null.
    parse.addPara(0, "ip", ip);
    parse.addPara(0, "type", new Short(type).toString());
    parse.addPara(0, "userName", username);
    parse.addPara(0, "password", password);
    if (SecLogId != null)
      parse.addPara(0, "secLogId", SecLogId);
    if (clientMac != null)
        parse.addPara(0, "clientMac", clientMac);
    if (serverName != null)
      parse.addPara(0, "serverName", serverName);
    
    // encryptmode must not be null or this throws NullPointerException; the match ignores case, so
    // "TRUE" also adds the cipher algorithm name and key alias.
    if(encryptmode.equalsIgnoreCase("true")){
    	parse.addPara(0, "algorithmName", CipherService.getInstance().getAlgorithmName());
    	parse.addPara(0, "secretKeyAlias", CipherService.getInstance().getSecretKeyAlias());
    }
    	
    // assignSession goes in parameter group 1, rendered as "true" or "false".
    parse.addPara(1, "assignSession", new Boolean(assignSession).toString());
    
    parse.setCommandCode(String.valueOf(EMBCommand.EMB_REQ_LOCALE_LOGIN_PWD));
    String mml = parse.toMML();
    
    EMessage emessage = embService.newEMessage(mml, destPath, getUsfPath());
    // syncRequest blocks until the reply arrives; any EMBException reaches the public caller after
    // the timing block runs.
    EMessage responseEMessage = embService.syncRequest(emessage);
    List mall = responseEMessage.getAllMessageObject();
    // The reply must hold at least one object: an empty list throws IndexOutOfBoundsException, and
    // a first object of another type throws ClassCastException.
    SmLoginResult result = (SmLoginResult)mall.get(0);
    
    return result;
  }

  /**
   * 对应接口的 loginUsingToken(String)
   * 
   * @param userToken 用户Token
   * @return 登录结果 smLoginResult
   * @throws EMBException
   */
  public static SmLoginResult loginUsingToken(String userToken) throws EMBException
  {
    SmLoginResult smLoginResult = null;
    long t1 = System.currentTimeMillis();
    try {
      smLoginResult = loginUsingToken0(userToken);
    } finally {
      long t2 = System.currentTimeMillis();
      long t = Math.abs(t2 - t1);
	  if (smLoginResult != null) {
        short sid = smLoginResult.getSessionID();
        if (sid != -1) {
          prn.mpInfo("uca.fi.svr.login.session.token.time", "0", 4, "sessionID=" + sid 
              + ", time=" + t);
		}
	  }
	}
	return smLoginResult;
  }

  private static SmLoginResult loginUsingToken0(String userToken) throws EMBException
  {
    EMBService embService = FrameServiceAccess.getEMBService();
    
    // Token login uses a plain numeric command code instead of MML, with the token as the single
    // string object.
    EMessage emessage = embService.newEMessage(10007525,getUsfPath(),getUsfPath());
  
    emessage.addMessageObject(new EString(userToken));
    
    EMessage responseEMessage = embService.syncRequest(emessage);
    List mall = responseEMessage.getAllMessageObject();
    SmLoginResult result = (SmLoginResult)mall.get(0);
    
    return result;

  }
  
  /**
   * 对应接口的 checkPasswordByMML 方法
   * 
   * @param ip 用户登陆ip
   * @param type 客户机类型
   * @param username 用户名
   * @param password 密码
   * @param serverName 用户登录的服务器名称
   * @throws EMBException
   */
  public static void checkPasswordByMML(String ip, short type,
		String username, String password, String serverName)
    throws EMBException
  {
    long t1 = System.currentTimeMillis();
    EMBMmlService embmmlservice = FrameServiceAccess.getEMBMmlService();
    EMBService embService = FrameServiceAccess.getEMBService();
    Path destPath = getUsfPath();
    
    ParseMMLUtil parse = embmmlservice.newParseMMLUtil();
     
    parse.addPara(0,"ip",ip);
    parse.addPara(0,"type",new Short(type).toString());
    parse.addPara(0,"userName",username);
    parse.addPara(0,"password",password);
    
    if(serverName != null)
    	parse.addPara(0,"serverName",serverName);
 
    // Same MML layout as password login, but without encryption or session parameters and with its
    // own command code.
    parse.setCommandCode(String.valueOf(10007531));
    String mml = parse.toMML();
    
    EMessage emessage = embService.newEMessage(mml,destPath,getUsfPath());
    EMessage responseEMessage = embService.syncRequest(emessage);
    List mall = responseEMessage.getAllMessageObject();
    // The reply is cast but not returned, so callers learn of a rejected check only through a
    // thrown exception.
    SmLoginResult result = (SmLoginResult)mall.get(0);
  }

  /**
   * 登出指定的会话
   * 
   * @param sessionID 会话ID
   * @param eventID 登出类型
   * @param desc 登出描述信息，可为null
   * @throws EMBException
   */
  public static void logout(short sessionID, short eventID, String desc) throws EMBException
  {
    long t1 = System.currentTimeMillis();
    try {
      logout0(sessionID, eventID, desc);
    } finally {
      long t2 = System.currentTimeMillis();
      long t = Math.abs(t2 - t1);
	  // Unlike the login wrappers, logout logs its timing on every call, including failed ones,
	  // together with the event ID and description.
	  prn.mpInfo("uca.fi.svr.logout.session.time", "0", 4, "sessionID=" + sessionID 
          + ", eventID=" + eventID 
          + ", desc=" + desc 
          + ", time=" + t);
	}
  }

  private static void logout0(short sessionID, short eventID, String desc) throws EMBException
  {
    EMBService embService = FrameServiceAccess.getEMBService();
    EMessage emessage = embService.newEMessage(10007522,getUsfPath(),getUsfPath());
    // The receiver sees objects in order: session ID, event ID, then the description only when it
    // is non-null, so the message carries two or three objects.
    emessage.addMessageObject(new EShort(sessionID));
    emessage.addMessageObject(new EShort(eventID));
    if(desc != null)
    	emessage.addMessageObject(new EString(desc));
    // The reply is not read; success is assumed unless syncRequest throws.
    embService.syncRequest(emessage);
  }

  /**
   * 功能描述：用来支持变更用户密码的通信模块。 返回是否修改密码成功结果。
   * 
   * @param userName 用户名
   * @param oldPassword 用户当前使用的密码
   * @param newPassword 用户将要使用的密码
   * @param operateName 操作员名称
   * @return 修改密码是否成功，如果成功返回 true,否则，返回false
   * @throws EMBException
   */
  public static boolean changPassword(String userName,String oldPassword,String newPassword,String operateName) throws EMBException
  {
    EMBService embService = FrameServiceAccess.getEMBService();
    
    Path destPath = getUsfPath();
    // The request is addressed from and to the same USF path, as the other requests are.
    EMessage emessage = embService.newEMessage(10007530, destPath, destPath);
    // The four strings must keep this order: user name, old password, new password, operator name.
    emessage.addMessageObject(new EString(userName));
    emessage.addMessageObject(new EString(oldPassword));
    emessage.addMessageObject(new EString(newPassword));
    emessage.addMessageObject(new EString(operateName));
    
    EMessage responseEMessage = embService.syncRequest(emessage);
    List mall = responseEMessage.getAllMessageObject();
    EBoolean result = (EBoolean)mall.get(0);
    
    // The first reply object must be an EBoolean; its value is the success flag returned to the
    // caller.
    return result.getBoolean();
  }

  /**
   * 得到USF的路径信息
   * 
   * @return path 系统信息路径
   */
  private static Path getUsfPath() {
    // The environment service is looked up on every call, so each request resolves the path
    // afresh.
    SystemEnvService service = (SystemEnvService)ServiceAccess.lookup(SystemEnvService.ROLE);
    // All three path components are the literal "usf".
    return service.getPath("usf",
                           "usf",
                           "usf");
  }
}
