/*
 * Keeps one process-wide table of login sessions keyed by short session ID, guarded by the
 * instance lock, and tears down related state when a session ends. Sessions are added and read
 * back as clones, so the stored elements are not handed out. Removal goes through
 * delAssociateSession, which drops the entry and logs out the SM session; delSession then forwards
 * a notice and logs out the MML session. A listener registered on the EMB service calls delSession
 * when a session-change notification arrives.
 */
package com.talletia.ums.common.mml.common.authen.logintype;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.TSForwardPath;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.common.mml.osf.clis.util.OsfUtil;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EShort;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class SessionCenter {

    private final static SessionCenter SINGLE = new SessionCenter();

    /**
     * Limit tested by reachMaxClient; addSession does not consult it itself.
     */
    private static int maxClient = 255;

    private final HashMap sessionMap = new HashMap();
    
    private static DebugPrn dMsg = new DebugPrn(SessionCenter.class.getName());

    private SessionCenter() {
    }

    public static SessionCenter getSingleton() {
        return SINGLE;
    }

    public synchronized SessionElement addSession(short sessionId, String userName, int userID, String connectType, InetAddress ip, long mmlSID) {
        SessionElement se = new SessionElement(userName, userID, connectType, ip, sessionId, mmlSID);
        // An existing entry with the same ID is replaced, and only a clone is returned, so later
        // changes by the caller don't reach the table.
        sessionMap.put(new Short(sessionId), se);
        return (SessionElement) se.clone();
    }

    synchronized boolean reachMaxClient() {
        return (sessionMap.size() >= maxClient);
    }

    public synchronized SessionElement delSession(short sessionID) {
        // Null here means the ID was unknown; nothing else is done and null is returned.
        SessionElement sessionElement = delAssociateSession(sessionID);
        if (sessionElement != null) {

            MmlPPUServerService service = MMLSupportToolService.getMmlPPUServerService();

            try {

                try {
                    TSForwardPath lForwardPath = OsfUtil.getForwardPath(sessionElement.getMmlSessionID());
                    // Any exception from forwarding is logged and the stored forward path for this
                    // MML session is cleared, and the MML logout below still runs.
                    OsfUtil.forwardEMB("", lForwardPath, sessionElement.getMmlSessionID(), 4);
                } catch (Exception ee) {
                    dMsg.error("delSession EMBException ", ee);
                    OsfUtil.clearForwardPath(sessionElement.getMmlSessionID());
                }
                try {
                    // The two MML commands run only if the command session manager still holds
                    // system attributes for this MML session ID; a CLISException from either step
                    // ends the teardown with a warning.
                    if (null != ImplCmdSessionManager.getInstance().getSysAttribute(new Long(sessionElement.getMmlSessionID()))) {
                        service.execute("SET AMO:NAME=EMS;", sessionElement.getMmlSessionID(), 0);
                        service.execute("LOGOUT;", sessionElement.getMmlSessionID(), 0);
                    }
                } catch (RemoteException e) {
                    dMsg.error("delSession RemoteException ", e);
                }
            } catch (CLISException ex) {
                dMsg.warn(ex);
            }
        }
        return sessionElement;
    }

    public synchronized SessionElement delAssociateSession(short sessionID) {
        SessionElement se = null;
        if (sessionMap.get(new Short(sessionID)) != null) {
            se = (SessionElement) sessionMap.remove(new Short(sessionID));

            // 删除SM中的SESSION
            try {
                // Runs only when an entry was present, so a second call with the same ID does no
                // SM logout; failures are logged and the removed element is still returned.
                MMLLoadToolService.logout(sessionID, (short) 20);
            } catch (EMBException e) {
                dMsg.info("Failed to logout SM session." + "Reason:" + e.getDisplayText() + " Errocode:" + e.getErrorCode());
            }
        }

        return se;
    }

    synchronized LinkedList getAllSession() {
        LinkedList list = new LinkedList();
        // Builds a snapshot of clones that callers can iterate without holding the lock.
        Iterator it = sessionMap.values().iterator();
        SessionElement se = null;
        while (it.hasNext()) {
            se = (SessionElement) it.next();
            list.add(se.clone());
        }
        return list;
    }

    public SessionElement getSession(short sessionID) {
        // Returns a clone, or null when no session has this ID.
        SessionElement se = (SessionElement) sessionMap.get(new Short(sessionID));
        if (se != null) {
            se = (SessionElement) se.clone();
        }
        return se;
    }

    public void delSessionByUserId(int userId) {
        LinkedList list = new LinkedList();
        Iterator it;
        // IDs are collected under the lock first and deleted afterwards, because delSession
        // removes map entries and would break this iterator if called inside the loop.
        synchronized (this) {
            it = sessionMap.values().iterator();
            SessionElement se = null;
            while (it.hasNext()) {
                se = (SessionElement) it.next();
                if (se.getUserID() == userId) {
                    list.add(new Short(se.getSessionID()));
                }
            }
        }

        it = list.iterator();
        while (it.hasNext()) {
            short sessionId = ((Short) it.next()).shortValue();
            delSession(sessionId);
        }
    }

    public void registerSessionListener() {
        
        Path userPath = ServiceAccess.getSystemEnvService().getPath(
                "usf", "usf",
        		       "usf");
        // Without a usf path the listener is registered without a path argument; failures in
        // either branch are only logged.
        if(userPath == null) {
        	   try {
                   ServiceAccess.getEMBService().registerNotification("SESSION_CHANGE_MAIL",
                           new FSessionListener());
               } catch (EMBException e) {
                   dMsg.error(e);
               }
        } else {
        	try {
                ServiceAccess.getEMBService().registerNotification("SESSION_CHANGE_MAIL",
                                                                   new FSessionListener(),userPath);
            } catch (EMBException e) {
                dMsg.error(e);
            }
        }
        
    }

    private class FSessionListener implements NotificationListener {
        public void onMessage(EMessage message) {
            int code = message.getMessageCode();
            // Only this message code is handled; the payload's first object is the session ID and
            // the second an event code, and any event other than 1 deletes the session.
            if (code == 10007511) {
                List l = message.getAllMessageObject();
                EShort sid = (EShort) l.get(0);
                EShort event = (EShort) l.get(1);
                if (event.getShort() != 1) {
                    dMsg.info("del session! session id is:" +sid.getShort());
                    delSession(sid.getShort());
                }

            }
        }
    }
}
