/*
 * Keeps one shared registry of command sessions in a synchronized map and drives their life cycle.
 * Sessions are stored under their Long id, and the same map also holds entries under thread keys
 * and "USER_"-prefixed keys. getCmdSession returns the stored session for an id or creates one
 * through createCmdSession, which registers it with the timer manager. unregistCmdSession undoes
 * this: it drops the map entries, clears sub-session state, notifies invalid-session listeners and
 * finally unregisters the session from the timer manager.
 */
package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.api.common.mml.ppu.entity.clis.ICmdSessionInvalidListener;
import com.talletia.ums.api.common.mml.ppu.entity.clis.ICmdSessionManager;
import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.app.ImplMultiNe;
import com.talletia.ums.mml.common.adaptor.MmlEmbNotifyListener;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImplCmdSessionManager implements ICmdSessionManager
{
    private static DebugPrn dMsg = new DebugPrn(ImplCmdSessionManager.class.getName());

    /**
     * Zero-length array used only as a lock. It is static, so every check-then-register step in
     * createCmdSession is serialized across the process.
     */
    private static byte[] syncObj = new byte[0];

    public static final String SYSPARACMDKEY = "SYSPARACMDKEY";

    public static final String USERKEY = "USER_";

    /**
     * Values are not all sessions: Long keys map to sessions, while strings from getThreadKey and
     * setAttribute map to other objects. Single get, put and remove calls are synchronized by the
     * wrapper.
     */
    Map sessionMap = null;

    static ImplCmdSessionManager instance = null;

    private ImplCmdSessionManager()
    {

        this.sessionMap = Collections.synchronizedMap(new HashMap());
    }

    /**
     * Synchronized so that concurrent first calls still build exactly one manager.
     */
    public static synchronized ImplCmdSessionManager getInstance()
    {
        if (instance == null)
        {
            instance = new ImplCmdSessionManager();
        }
        return instance;
    }

    /**
     * Synchronized on the manager, so lookups and creations through this method never interleave.
     * When the id is not stored, the new session gets its own id rather than the requested one.
     * For example, asking for 42 when it is absent may return a session stored under 1001, so
     * callers must read the id from the result.
     */
    public synchronized ICmdSession getCmdSession(long sessionId, int userId) throws CLISException
    {
        ICmdSession cmdSession = null;

        Long key = new Long(sessionId);
        if (cmdSession == null)
        {
            cmdSession = (ICmdSession) this.getSysAttribute(key);
            
        }
        if (cmdSession == null)
        {
                
            Map attris = null;
            // 生成sessionid成功把sessionid存入memo
            cmdSession = this.createCmdSession(userId);
            // A session whose id is 0 is unusable, so it is removed from the timer manager and
            // another is created; this repeats until the id is nonzero or creation throws.
            while (cmdSession.getSessionId() == 0L)
            {
                dMsg.info("ICmdSession.NO_SESSION has created" + cmdSession);
                // 异常记录，由于无法生成有效的sessionid
                // 回收生成的session
                ClisFactory.getTimerManager().unregist((ImplCmdSession) cmdSession);
                cmdSession = this.createCmdSession(userId);
            }
            this.setSysAttribute(new Long(cmdSession.getSessionId()), cmdSession);
            if (attris != null)
            {
                ((ImplCmdSession) cmdSession).attris = attris;
            }
            // A user id of -1 means no user, so SYS_USERID is left unset.
            if (userId != -1)
                cmdSession.setAttribute("SYS_USERID", new Integer(userId));
        }
        return cmdSession;
    }

    /**
     * Builds the key under which a run thread's entry is kept; thread 17 gives "Thread:17".
     * unregistCmdSession removes that key.
     */
    public static String getThreadKey(long threadno)
    {
        return "Thread:" + String.valueOf(threadno);
    }

    /**
     * The values array is a snapshot taken under the map's lock. The HashSet drops a session
     * stored under more than one key, and the instanceof test skips the non-session entries.
     */
    public ICmdSession[] getAllCmdSession()
    {
        Set sessionSet = new HashSet();
        Object ob;
        Object[] obs = sessionMap.values().toArray();
        for (int i = 0; i < obs.length; i++)
        {
            ob = obs[i];
            if (ob instanceof ICmdSession)
                sessionSet.add(obs[i]);
        }
        return (ICmdSession[]) sessionSet.toArray(new ICmdSession[0]);
    }

    int i = 0;

    private DebugPrn demsg = new DebugPrn(ImplCmdSessionManager.class.getName());

    /**
     * Creation is refused with MML_SESSION_OUT_OF_LIMIT once the timer manager holds more than
     * 10000 controls. Going past 5000 map entries is only logged, and that count includes thread
     * and user keys.
     */
    private ICmdSession createCmdSession(int userId) throws CLISException
    {
        if (ClisFactory.getTimerManager().getTimerControlSize() > 10000)
        {
            demsg.warn("CLIS MML Running Task is out of limited.");
            throw new CLISException(MMLUcaConst.MML_SESSION_OUT_OF_LIMIT);
        }
        if (sessionMap.size() > 5000)
        {
            demsg.info("create session count over 5000");
        }
        ICmdRequest requestTmp= ClisFactory.getSysParaRequest(userId);
        ImplCmdSession session = new ImplCmdSession(requestTmp);
        synchronized (syncObj)
        {
            // Up to three tries. A session the timer manager already holds is replaced by a fresh
            // one, and the first one not held is registered. If all three checks find a clash, the
            // loop ends and the last session built is returned without being registered.
            for (int i = 0; i < 3; i++)
            {
                if (ClisFactory.getTimerManager().isExist(session))
                {
                    session = new ImplCmdSession(ClisFactory.getSysParaRequest(userId));
                    if (i == 2)
                    {
                        dMsg.info("Session id conflict:" + session.hashCode());
                    }
                }
                else
                {
                    ClisFactory.getTimerManager().regist(session);
                    break;
                }
            }
            return session;
        }
    }

    public Object getSysAttribute(Object key)
    {
        return this.sessionMap.get(key);
    }

    /**
     * Keys are stored as given. Long session ids are used through this path by getCmdSession.
     */
    public void setSysAttribute(Object key, Object attribute)
    {
        this.sessionMap.put(key, attribute);
    }

    public void removeSysAttribute(Object key)
    {
        this.sessionMap.remove(key);
    }

    public Object getAttribute(Object key)
    {
        // The "USER_" prefix keeps user keys apart from session ids; key 5 becomes "USER_5".
        String k = USERKEY + key;
        return getSysAttribute(k);
    }

    public void setAttribute(Object key, Object attribute)
    {
        String k = USERKEY + key;
        setSysAttribute(k, attribute);
    }

    public ICmdRequest getApplicationICmdRequest()
    {
        ICmdRequest cmdRequest =ClisFactory.getSysParaRequest((byte) 3);
        return cmdRequest;
    }

    /**
     * Acts only when the id is stored. It then runs the full session teardown and afterwards asks
     * the server service to drop the id's mac entry.
     */
    public void unregistCmdSession(long sessionId) throws CLISException
    {
        Long key = new Long(sessionId);
        ICmdSession session = (ICmdSession) sessionMap.get(key);
        if(session!= null)
        {
           
            unregistCmdSession(session);
            ImplClisServerService.getInstance().unregistMac(sessionId);
        }
    }

    public void unregistCmdSession(ICmdSession session) throws CLISException
    {

        // Both the id entry and the run-thread entry are removed first, so later lookups stop
        // finding the session before listeners run.
        Long key = new Long(session.getSessionId());
        String threadKey = getThreadKey(((ImplCmdSession)session).getRunThreadNo());

        sessionMap.remove(key);
        sessionMap.remove(threadKey);

        // Sub-session ids are looked up by the decimal string of the session id, e.g. 42 gives
        // "42". Each sub-session is removed from both the NE-info and MS session maps.
        ArrayList list = MmlEmbNotifyListener.getSubSessionIds(session.getSessionId()+"");
        if(list!=null && list.size()>0)
        {
            demsg.info("remove subsession count" + list.size());
            for(int j=0;j<list.size();j++)
            {
                ImplMultiNe.removeNeInfoSessionMap(list.get(j)+"");
                MmlEmbNotifyListener.removeMSSessionMap(list.get(j)+"");
            }
        }
        
        // The stored listener may be a single listener or an array, and both forms are normalized
        // to an array.
        Object ob = MMLCLISTool.getInvalidSessionListener(session);
        ICmdSessionInvalidListener[] listeners = null;
        if (ob instanceof ICmdSessionInvalidListener)
            listeners = new ICmdSessionInvalidListener[]{(ICmdSessionInvalidListener) ob};
        else if (ob instanceof ICmdSessionInvalidListener[])
            listeners = (ICmdSessionInvalidListener[]) ob;
        if (listeners != null)
        {
            for (int i = 0; i < listeners.length; i++)
            {
                // Each listener is guarded on its own, so one failing listener is logged and the
                // rest are still notified.
                try{
                    listeners[i].invalid(session);
                }catch(Exception e){
                    demsg.warn(e.getMessage(),e);
                }
            }
        }
        // Timer unregistration and listener removal come last, after all notifications have run.
        ClisFactory.getTimerManager().unregist((TimerControl) session);
        MMLCLISTool.removeInvalidSessionListener(session);
    }

}
