/*
 * Routes MML commands either to the local CLIS server or over the message bus to a remote OMM
 * chosen by its id, and keeps a map from caller session ids to local command session ids. A
 * synchronous command with no OMM id, or with LOCAL_MOI, runs in this process through execute,
 * after sessionAdaptation turns the caller's session id into a local one. Any other synchronous
 * command is sent as a request to the bus address that AMF gives for that OMM, and the first
 * object of the reply is returned. Asynchronous commands take the same two routes, but their
 * answers go to an ImplAsyncMessageListener. CHECK SESSIONID and GET SESSIONID only read or fill
 * the session map and run no command.
 */
package com.talletia.ums.common.mml.osf.clis.lamination;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.mml.common.adaptor.ImplAsyncMessageListener;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MmlSendCmd {
    
    /**
     * Holds the single instance built by getInstance and stays null until the first call.
     */
    public static MmlSendCmd mmlSendCmd = null;

    private static DebugPrn dMsg = new DebugPrn(MmlSendCmd.class.getName());
    
    /**
     * Maps a caller's session id (a Long key) to the local command session id (a Long) created for
     * it. Each single get, put and remove goes through the synchronized wrapper.
     */
    private Map sessionMap = Collections.synchronizedMap(new HashMap());
    
    /**
     * lock 对象
     */
    private static byte[] lock = new byte[0];
    
    /**
     * 单例实现方法
     * 
     * @return MmlSendCmd
     */
    public static MmlSendCmd getInstance()
    {
        // Locking the shared lock array makes the null check and the creation one step, so
        // concurrent first callers all get the same instance.
        synchronized (lock)
        {
            if (mmlSendCmd == null)
            {
                mmlSendCmd = new MmlSendCmd();
            }
        }
        return mmlSendCmd;
    }
    
    /**
     * 发送同步mml指令
     * 
     * @param mmlIn
     *            Inputmml
     * @return Outputmml
     * @throws CLISException
     */
    public Outputmml sendSyncCmd(Inputmml mmlIn) throws CLISException
    {
        // CHECK SESSIONID returns the local session id mapped to the caller's id and creates the
        // mapping on first use. If the caller id is 0, sessionAdaptation stores nothing, and the
        // answer is local session id 0.
        if (mmlIn.getMml().equals("CHECK SESSIONID"))
        {
            if (sessionMap.get(mmlIn.getSessionid()) == null)
            {
                sessionAdaptation(mmlIn.getSessionid());
            }

            // Read again after sessionAdaptation, which may have just stored the mapping. A stale
            // mapping makes sessionAdaptation throw 19570 before this line is reached.
            Long mappedSessionid = (Long) sessionMap.get(mmlIn.getSessionid());
            long lowerSessionid = (mappedSessionid == null) ? 0 : mappedSessionid.longValue();
            Outputmml checkOutputmml = new Outputmml();
            checkOutputmml.setSessionid(lowerSessionid);
            checkOutputmml.setAckmml("CHECK SESSIONID");
            return checkOutputmml;
        }
        else if (mmlIn.getMml().equals("GET SESSIONID"))
        {
            // GET SESSIONID is the reverse lookup: the incoming id is taken as a local session id,
            // and the first caller id mapped to it is returned, or 0 when none matches. Example:
            // with the map {500 -> 7}, input 7 answers 500.
            Set set = sessionMap.keySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext())
            {
                long emsSessionid = ((Long) iterator.next()).longValue();

                // The long key is autoboxed to Long, so the lookup matches the Long keys stored by
                // sessionAdaptation.
                if (((Long) sessionMap.get(emsSessionid)).longValue() == mmlIn.getSessionid())
                {
                    Outputmml emsSessionOutputmml = new Outputmml();
                    emsSessionOutputmml.setSessionid(emsSessionid);
                    emsSessionOutputmml.setAckmml("GET SESSIONID");
                    return emsSessionOutputmml;
                }
            }
            Outputmml emsSessionOutputmml = new Outputmml();
            emsSessionOutputmml.setSessionid(0);
            emsSessionOutputmml.setAckmml("GET SESSIONID");
            return emsSessionOutputmml;
        }

        if (mmlIn.getOmmid() == null || mmlIn.getOmmid().equals("LOCAL_MOI"))
        {

            // Gives the local session to run under. It may create the mapping, or it may remove a
            // stale mapping and throw CLISException 19570.
            long tempSessionid = sessionAdaptation(mmlIn.getSessionid());

            // execute passes on any CLISException the command throws to the caller.
            ICmdResponse response = execute(mmlIn.getMml(), tempSessionid, 0, mmlIn);
            // Converts the server's response object into the Outputmml returned to the caller.
            Outputmml outputmml = ImplClisServerService.getInstance().Response2OutputMML(response);
            return outputmml;
        }
        else
        {

            try
            {
                EMBService service = ServiceAccess.getEMBService();

                // Remote path: AMF resolves the OMM id to a bus address, the Inputmml travels as
                // the only object of a 3X message, and syncRequest blocks until the reply arrives.
                EMBUrl embUrl = AmfServiceAccess.getAmfServerService().getEMBUrl(mmlIn.getOmmid());
                
                EMessage message = service.new3XEMessage(MMLConst.CSP_EMB_MML_CODE, embUrl);

                message.addMessageObject(mmlIn);

                EMessage rtMessage = service.syncRequest(message);

                return (Outputmml) rtMessage.getAllMessageObject().get(0);
            }
            catch (AmfException e)
            {
                dMsg.error("EMS lamination sendSyncCmd to AMF exception: errorcode: " + e.getErrorCode()
                        + " message: " + e.getMessage() + " mml: " + mmlIn.getMml());
               
                // An AMF failure and a bus failure both reach the caller as CLISException 19534
                // with the cause attached.
                throw new CLISException(19534, e);
            }
            catch (EMBException e)
            {
                dMsg.info("EMS lamination sendSyncCmd exception: errorcode: " + e.getErrorCode() + " message: "
                        + e.getMessage() + " mml: " + mmlIn.getMml());
                CLISException cls = new CLISException(19534, e);

                throw cls; 
            }
        }

    }
 
    /**
     * 执行具体的操作。
     * @param rawMML-MML命令行
     * @param sessionID-MML会话ID
     * @param cmdNumber-MML命令号
     * @param mmlIn-输入的MML
     * @return 返回MML命令执行结果
     * @throws CLISException
     */
    private ICmdResponse execute(String rawMML, long sessionID, int cmdNumber, Inputmml mmlIn) throws CLISException
    {
    	// Runs one command through the local CLIS server as a back-end request. A CLISException
    	// is passed to getErrorInfo, which throws it on.
    	ICmdResponse response = null;
    	
        int timezoneOffset = mmlIn.getTimezoneOffset();

        int dstOffset = mmlIn.getDstOffset();
        
        try
        {
            ImplCmdWriteRequest request = null;
           
          	// The request is built with -1, the loopback address, 0L, the given local session id
          	// and the command number. sendSyncCmd always passes 0 as the command number.
          	request = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, sessionID, cmdNumber);
           
            // Passes the caller's timezone and DST offsets to the server as request attributes.
            request.setAttribute("TIMEZONE_OFFSET_KEY", new Integer(timezoneOffset));
            request.setAttribute("DST_OFFSET_KEY", new Integer(dstOffset));

            // Sets the back-command flag and the session id, as a string, as attributes for the
            // server side to read.
            request.setAttribute("IN_BACK_CMD", "TRUE");

            request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(sessionID));
            
            request.setUserName(mmlIn.getUsername());
            response = ImplClisServerService.getInstance().execute(request, rawMML);
        }
        catch (CLISException e)
        {
            // If getErrorInfo returns instead of throwing, response is still null, and null is
            // returned.
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }

        return response;
    }
    
    /**
     * 异步指令分发接口
     * @param mmlIn Inputmml
     * @throws CLISException
     */
    public void sendAsyncCmd(Inputmml mmlIn) throws CLISException
    {
        EMBService service = ServiceAccess.getEMBService();

        EMessage message = null;
        
        ImplAsyncMessageListener listener;
        
        // Remote OMM: uses the same addressing as the synchronous path. Answers go to a listener
        // built from the caller's user name and session id, with the command's random value as its
        // command number and the OMM id as its moi.
        if (mmlIn.getOmmid() != null && !mmlIn.getOmmid().equals("LOCAL_MOI"))
        {
            try
            {
                EMBUrl embUrl = AmfServiceAccess.getAmfServerService().getEMBUrl(mmlIn.getOmmid());
                
                message = service.new3XEMessage(MMLConst.CSP_EMB_MML_CODE, embUrl);

                message.addMessageObject(mmlIn);
                
                listener = new ImplAsyncMessageListener(mmlIn.getUsername(), mmlIn.getSessionid(), true);
                listener.setCmdNo(mmlIn.getRandom());
                listener.setMoi(mmlIn.getOmmid());
                
                service.asyncRequest(message, listener);
                
            }
            catch (AmfException e)
            {
                dMsg.error("EMS lamination sendAsyncCmd to AMF exception: errorcode: " + e.getErrorCode()
                        + " message: " + e.getMessage() + " mml: " + mmlIn.getMml());
                
                throw new CLISException(19534, e); 
            }
            catch (EMBException e)
            {
                dMsg.error("EMS lamination sendAsyncCmd to OMM exception: errorcode: " + e.getErrorCode()
                        + " message: " + e.getMessage() + " arguments " + e.getArguments()
                        + " mml: " + mmlIn.getMml());
               
                throw new CLISException(19534, e); 
            }
        }
        else
        {
            // Local path: the text is cut before the first ':' and then before the first ';' to
            // get the bare command name. Example: "LST USER:NAME=a;" becomes "LST USER".
            String mml = mmlIn.getMml();
            if (mml.indexOf(":") != -1)
            {
                mml = mml.substring(0, mml.indexOf(":"));
            }
            if (mml.indexOf(";") != -1)
            {
                mml = mml.substring(0, mml.indexOf(";"));
            }
            String ommId = null;
            String cmdName = mml.trim();

            // Looks up the command with a null OMM id, -1L, Long.MIN_VALUE and true. Its run-app
            // name decides where the message is sent.
            CmdInfo cmdinfo = OmmsInfoSvrManager.getInstance().getCmdInfo(ommId, -1L, Long.MIN_VALUE, cmdName,
                    true);
            
            String appName = cmdinfo.getCmdGeneralInfo().getCommandRunAppName();

            try
            {
            	// Splits the run-app name on dots into the first part, the second part, and the
            	// text between the second dot and the last dot. Example: "a.b.c.d" gives a, b and
            	// c, and "a.b.c.d.e" gives a, b and "c.d". A name with fewer than three dots makes
            	// substring throw, and that becomes CLISException 8736.
            	String ppuName = appName.substring(0, appName.indexOf("."));
                String temp = appName.substring(appName.indexOf(".") + 1, appName.length());
                String pmuName = temp.substring(0, temp.indexOf("."));
                String pmuFunc = temp.substring(temp.indexOf(".") + 1, temp.lastIndexOf("."));
                
                // The message is addressed from this process's local path to the destination path
                // built from those three parts.
                message = service.newEMessage(MMLConst.EMB_MML_IAPP, MMLCLISTool.getDesPath(ppuName, pmuName, pmuFunc), MMLCLISTool.getLocalPath());
                
                message.addMessageObject(mmlIn);
            }
            catch (RuntimeException e)
            {
            	throw new CLISException(8736);
            }
           

            // Unlike on the remote path, no moi is set on this listener.
            listener = new ImplAsyncMessageListener(mmlIn.getUsername(), mmlIn.getSessionid(), true);
            listener.setCmdNo(mmlIn.getRandom());
           
            try
            {
                service.asyncRequest(message, listener);
            }
            catch (EMBException e)
            {
            	dMsg.error("EMS lamination sendAsyncCmd to EMS exception: errorcode: " + e.getErrorCode()
                        + " message: " + e.getMessage() + " mml: " + mmlIn.getMml());
            	
                throw new CLISException(19534, e);
            }

        }
    }

    /**
     * 将外部会话ID映射为本地命令会话ID，映射失效时移除并抛出异常。
     * 
     * @param sessionid
     * @throws CLISException
     */
    private long sessionAdaptation(long sessionid) throws CLISException
    {
        // Session id 0 is passed through as it is and is never stored in the map.
        if (0 == sessionid)
        {
            return sessionid;
        }
        // 找不到映射时，创建新的会话并记录映射。
        if (sessionMap.get(sessionid) == null)
        {
            // First use of a caller id: the id of the session returned by getCmdSession(0, 0) is
            // stored and returned.
            ICmdSession session = ImplCmdSessionManager.getInstance().getCmdSession(0, 0);
            sessionMap.put(sessionid, session.getSessionId());
            return session.getSessionId();
        }

        // Known caller: the stored local id is looked up again. If the manager returns a session
        // with a different id, the mapping is removed and CLISException 19570 is thrown, with the
        // LOCAL_MOI error text as detail. The next call with that caller id then finds no mapping
        // and creates a new one.
        ICmdSession session = ImplCmdSessionManager.getInstance().getCmdSession(((Long) sessionMap.get(sessionid))
                .longValue(),
                0);

        if (((Long) sessionMap.get(sessionid)).longValue() == session.getSessionId())
        {
            return session.getSessionId();
        }
        else
        {

            sessionMap.remove(sessionid);

            ErrorInfo errorInfo = OmmsInfoSvrManager.getInstance().getErrorInfo("LOCAL_MOI", 19570);

            CLISException e = new CLISException(19570);

            e.setDetailInfo(errorInfo.getInfo());
            throw e;
        }
    }

    /**
     * @return the sessionMap
     */
    public Map getSessionMap()
    {
        // Returns the live map itself, so callers see, and can change, the mappings used here.
        return sessionMap;
    }

}
