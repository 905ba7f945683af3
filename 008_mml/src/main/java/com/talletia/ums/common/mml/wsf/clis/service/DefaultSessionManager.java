/*
 * Keeps MML sessions in a static HashMap keyed by string id, shared by every instance of the
 * manager. New sessions come from sending the fixed MML_LOGIN command through the executor. On
 * result code 0, the session, server, terminal and element-type ids plus the current elements are
 * read from the output and response into a DefaultMmlSessionImpl. Any other outcome ends in a
 * CLISException.
 */
package com.talletia.ums.common.mml.wsf.clis.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.service.IMmlExecutor;
import com.talletia.ums.common.mml.wsf.clis.api.service.ISessionManager;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultMmlSessionImpl;
import com.talletia.ums.common.mml.wsf.clis.extension.ImplCSPCmdOutputHandler;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.HashMap;

/**
 * 
 * MMLSession管理实现<br>
 * 
 *
 */
public class DefaultSessionManager implements ISessionManager
{
    // 调试日志
    private DebugPrn dMsg = new DebugPrn(DefaultSessionManager.class.getName());
    
    /** MML登录命令 */
    protected static final String MML_LOGIN = "set:format=optimize,requesttimeout=30;";
    
    /** Session缓存 */
    private static HashMap sessionMap = new HashMap();
    
    /** MML命令执行器 */
    private IMmlExecutor excutor = WsfFactory.getMmlExecutor();
    
    /**
     * Singleton used to extract the currently connected elements from the login response.
     */
    private ImplCSPCmdOutputHandler handler = ImplCSPCmdOutputHandler.getInstance();
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void addSession(String id, IMmlSession session)
    {
        // Adding under an id already in use replaces the earlier session, and the map is static,
        // so every manager instance sees the change.
        sessionMap.put(id, session);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public IMmlSession getSession(String id)
    {
        // Returns null for an unknown id.
        return (IMmlSession) sessionMap.get(id);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public IMmlSession newSesssion() throws CLISException
    {
        dMsg.info("Send login mml to server for init");
        
        // The login command is sent with a null second argument to the executor.
        CmdOutputData output = excutor.execute(MML_LOGIN, null); 

        dMsg.info("Receive login mml to server for init");
        
        if (null != output)
        {
            ICmdResponse response = output.getCmdResponse();
            if (null != response)
            {
                if (0 == response.getResultCode())
                {
                    long sessionId = output.getSessionid();
                    int serverId = output.getServerid();
                    // The terminal id is taken from the output's random key.
                    int terminalId = output.getRandomkey();
                    
                    long netypeId = output.getNetypeid();
                    ManagedElementInfo[] neInfos = handler.getCurrentNeInfo(response);
                    long modeTYpeid = response.getCurModeTYpeid();
                    
                    return new DefaultMmlSessionImpl(sessionId, serverId, terminalId, neInfos, netypeId, modeTYpeid);
                }
                else if (-1 == response.getResultCode())
                {
                    // Result code -1 reports the response's own error detail text.
                    throw new CLISException(response.getErrorDetailInfo(), "");
                }
                else
                {
                    // Any other code assumes the response is an ImplWsfCmdResponse; if so, its
                    // error head wins, otherwise the code is mapped to text by TerminalUtils.
                    String errorHeadInfo = ((ImplWsfCmdResponse)response).getErrorHeadInfo();
                    if(null == errorHeadInfo)
                    {
                        throw new CLISException(TerminalUtils.getErrorInfo(response.getResultCode()), "");
                    }
                    else
                    {
                        throw new CLISException(errorHeadInfo, "");
                    }
                    
                }
            }
        }
        
        // A null output and a null response both end here with the generic login-returned-null
        // message.
        throw new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.session.login.returnnull"), "");
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void removeSession(String id)
    {
        // Removing an id that is not present leaves the map unchanged.
        sessionMap.remove(id);
    }
    
}
