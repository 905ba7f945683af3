/*
 * Exposes the MML message service as a session bean: each business method forwards its arguments
 * unchanged to the MessageService singleton and returns its result. Listener registrations,
 * connection managers and client counts therefore live in that shared singleton, not in bean
 * instances. Every method that declares CLISException catches it from the singleton and passes it
 * to OmmsInfoSvrManager.getErrorInfo instead of rethrowing it. The container lifecycle hooks do no
 * work.
 */
package com.talletia.ums.common.mml.osf.clis.localservice;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectManager;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlBroadCastMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlRequestMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlResponseMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.rpt.MessageService;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class PPUMessageServiceBean implements SessionBean {

  private SessionContext sessionContext = null;

  public PPUMessageServiceBean() {

  }

  /**
   * Both overloads hand the report type and MML text straight to MessageService.rptMML; the second
   * also passes the user name.
   */
  public void rptMML(int rptType, String mml) {
    MessageService.getInstance().rptMML(rptType, mml);
  }

  public void rptMML(int rptType, String userName, String mml) {
    MessageService.getInstance().rptMML(rptType, userName, mml);
  }

  /**
   * The managerKey given here is the same key later passed to startService, stopService,
   * getClientNum and getIConnectManager.
   */
  public void regist(String managerKey, IConnectManager manager) {
    MessageService.getInstance().regist(managerKey, manager);
  }

  /**
   * Java chooses among the three broadcast overloads at compile time from the declared type of
   * operData (request, response or broadcast); type is passed through as given.
   */
  public void broadcast(ICmdRequest operData, byte type) {
    MessageService.getInstance().broadcast(operData, type);
  }

  public void broadcast(ICmdResponse operData, byte type) {
    MessageService.getInstance().broadcast(operData, type);
  }

  public void broadcast(ICmdBroadCast operData, byte type) {
    MessageService.getInstance().broadcast(operData, type);
  }

  /**
   * Listeners are keyed three ways: by an int report type, by a command number string, or by a
   * command number plus a report type string. Each way exists for request, response and broadcast
   * handlers.
   */
  public void registRptListener(int rptType, IMmlRequestMsgHandle listener) {
    MessageService.getInstance().registRptListener(rptType, listener);
  }

  /**
   * Unregistering passes only the listener, not the type or command number it was registered
   * under, so the singleton receives no key to narrow the removal.
   */
  public void unregistRptListener(IMmlRequestMsgHandle listener) {
    MessageService.getInstance().unregistRptListener(listener);
  }

  public void registRptListener(int rptType, IMmlResponseMsgHandle listener) {
    MessageService.getInstance().registRptListener(rptType, listener);
  }

  /**
   * This is a separate registration path from registRptListener, forwarded to
   * registRptSynListener, and it exists only for response handlers.
   */
  public void registRptSynListener(int rptType, IMmlResponseMsgHandle listener) {
    MessageService.getInstance().registRptSynListener(rptType, listener);
  }


  public void unregistRptListener(IMmlResponseMsgHandle listener) {
    MessageService.getInstance().unregistRptListener(listener);
  }

  public void registRptListener(int rptType, IMmlBroadCastMsgHandle listener) {
    MessageService.getInstance().registRptListener(rptType, listener);
  }

  public void unregistRptListener(IMmlBroadCastMsgHandle listener) {
    MessageService.getInstance().unregistRptListener(listener);
  }

  public void registRptListener(String cmdno, IMmlRequestMsgHandle listener) {
    MessageService.getInstance().registRptListener(cmdno, listener);
  }

  public void registRptListener(String cmdno, IMmlResponseMsgHandle listener) {
    MessageService.getInstance().registRptListener(cmdno, listener);
  }

  public void registRptListener(String cmdno, String rptType, IMmlRequestMsgHandle listener) {
    MessageService.getInstance().registRptListener(cmdno, rptType, listener);
  }

  public void registRptListener(String cmdno, String rptType, IMmlResponseMsgHandle listener) {
    MessageService.getInstance().registRptListener(cmdno, rptType, listener);
  }

  public void registRptListener(String cmdno, IMmlBroadCastMsgHandle listener) {
    MessageService.getInstance().registRptListener(cmdno, listener);
  }

  public void registRptListener(String cmdno, String rptType, IMmlBroadCastMsgHandle listener) {
    MessageService.getInstance().registRptListener(cmdno, rptType, listener);
  }

  /**
   * A CLISException from the singleton goes to OmmsInfoSvrManager.getErrorInfo and is not
   * rethrown, so the caller returns normally even though the method declares it. The same pattern
   * holds in stopService, every inform overload and stop.
   */
  public void startService(String managerKey) throws CLISException {
    try {
      MessageService.getInstance().startService(managerKey);
    } catch (CLISException e) {
      OmmsInfoSvrManager.getInstance().getErrorInfo(e);
    }
  }

  public void stopService(String managerKey) throws CLISException {
    try {
      MessageService.getInstance().stopService(managerKey);
    } catch (CLISException e) {
      OmmsInfoSvrManager.getInstance().getErrorInfo(e);
    }
  }

  /**
   * Returns whatever count the singleton reports for managerKey; no default or check is applied
   * here.
   */
  public int getClientNum(String managerKey) {
    return MessageService.getInstance().getClientNum(managerKey);
  }  

  /**
   * The three two-argument inform overloads differ only in the declared type of operData and pass
   * userkey through unchanged.
   */
  public void inform(String userkey, ICmdRequest operData) throws CLISException {
    try {
      MessageService.getInstance().inform(userkey, operData);
    }
    catch (CLISException e) {
      OmmsInfoSvrManager.getInstance().getErrorInfo(e);
    }
  }

  public void inform(String userkey, ICmdResponse operData) throws CLISException {
    try {
      MessageService.getInstance().inform(userkey, operData);
    }
    catch (CLISException e) {
      OmmsInfoSvrManager.getInstance().getErrorInfo(e);
    }
  }

  public void inform(String userkey, ICmdBroadCast operData) throws CLISException {
    try {
      MessageService.getInstance().inform(userkey, operData);
    }
    catch (CLISException e) {
      OmmsInfoSvrManager.getInstance().getErrorInfo(e);
    }
  }

  /**
   * Forwards the user name, session id and client number unchanged to MessageService.stop.
   */
  public void stop(String userName, long sessionId, int clientNo) throws CLISException {
    try {
      MessageService.getInstance().stop(userName, sessionId, clientNo);
    }
    catch (CLISException e) {
      OmmsInfoSvrManager.getInstance().getErrorInfo(e);
    }
  }

  /**
   * These inform overloads add an operation session id and a type, the same pair that
   * getSessionId, getUserName and the four-argument rptMML take alongside the user key.
   */
  public void inform(String userkey, long operSessionId, int type,
                     ICmdRequest operData) throws CLISException {
    try {
      MessageService.getInstance().inform(userkey, operSessionId, type, operData);
    }
    catch (CLISException e) {
      OmmsInfoSvrManager.getInstance().getErrorInfo(e);
    }
  }

  public void inform(String userkey, long operSessionId, int type,
                     ICmdResponse operData) throws CLISException {
    try {
      MessageService.getInstance().inform(userkey, operSessionId, type, operData);
    }
    catch (CLISException e) {
      OmmsInfoSvrManager.getInstance().getErrorInfo(e);
    }
  }

  public void inform(String userkey, long operSessionId, int type,
                     ICmdBroadCast operData) throws CLISException {
    try {
      MessageService.getInstance().inform(userkey, operSessionId, type, operData);
    }
    catch (CLISException e) {
      OmmsInfoSvrManager.getInstance().getErrorInfo(e);
    }
  }

  public long getSessionId(String userKey, long operSessionId, int type) {
    return MessageService.getInstance().getSessionId(userKey, operSessionId, type);
  }

  public String getUserName(String userKey, long operSessionId, int type) {
    return MessageService.getInstance().getUserName(userKey, operSessionId, type);
  }

  public void rptMML(String userkey, long operSessionId, int type,
                     String mml) {
    MessageService.getInstance().rptMML(userkey, operSessionId, type, mml);
  }

  /**
   * Looks up the manager in the singleton by the key that was given to regist.
   */
  public IConnectManager getIConnectManager(String managerKey) {
    return MessageService.getInstance().getIConnectManager(managerKey);
  }

  /**
   * The container calls these lifecycle hooks and they are empty. The bean holds only its context,
   * so activation, passivation and removal leave MessageService state untouched.
   */
  public void ejbActivate() throws EJBException,
      java.rmi.RemoteException {
  }

  public void ejbPassivate() throws EJBException,
      java.rmi.RemoteException {
  }

  public void ejbRemove() throws EJBException,
      java.rmi.RemoteException {
  }

  /**
   * Stores the context the container supplies for this instance.
   */
  public void setSessionContext(SessionContext sessionContext) throws
      javax.ejb.EJBException, java.rmi.RemoteException {
    this.sessionContext = sessionContext;
  }

  public void ejbCreate() throws EJBException,
      java.rmi.RemoteException {
  }

}
