/*
 * Runs MML commands through the client service obtained from MMLSupportToolService and turns
 * whatever comes back into a CmdOutputData. Each execute variant calls requestx and passes the
 * result to handleReturn, which returns command output, updates the session's element list, netype
 * and mode type, or, for a DangerCmdConfirm, asks the user and resubmits through confirmDangerCmd,
 * which feeds back into handleReturn. FIException failures are converted by getCmdOutputData into
 * a response built by createCmdOutputData and createCmdResponse that carries an error code and
 * head text. asyncExecute hands the command over without handling any result.
 */
package com.talletia.ums.common.mml.wsf.clis.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.util.MMLUtil;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.service.IClisFClientService;
import com.talletia.ums.common.mml.wsf.clis.api.service.IMmlExecutor;
import com.talletia.ums.common.mml.wsf.clis.extension.ImplCSPCmdOutputHandler;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.Component;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MmlExecutor implements IMmlExecutor
{
    private DebugPrn logger = new DebugPrn(MmlExecutor.class.getName());

    /**
     * Used by handleReturn to derive the session's current managed element infos from a command
     * response.
     */
    private ImplCSPCmdOutputHandler outputHandler = ImplCSPCmdOutputHandler.getInstance();

    /**
     * Looked up once when the executor is constructed; every request in this class goes through
     * this instance.
     */
    private IClisFClientService service = (IClisFClientService) MMLSupportToolService
            .getService(IClisFClientService.ROLE);

    /*
     * (non-Javadoc)
     * @see
     * com.talletia.ums.common.mml.wsf.clis.api.service.IMmlExecutor#confirmDangerCmd(com.talletia.ums.api.common.mml.ppu.entity
     * .common.DangerCmdConfirm, com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession, java.awt.Component)
     */
    @Override
    public CmdOutputData confirmDangerCmd(DangerCmdConfirm confirm, IMmlSession session, Component container)
    {
        try
        {
            Object ret = service.requestx(confirm, container, session);
            // The user's choice is copied onto the response so handleReturn can see a cancel (pess
            // key 2) and leave the session unchanged.
            if (ret instanceof CmdOutputData)
            {
                CmdOutputData cmdoutput = (CmdOutputData) ret;
                if (cmdoutput.getCmdResponse() instanceof ImplWsfCmdResponse)
                {
                    ((ImplWsfCmdResponse) cmdoutput.getCmdResponse()).setPessKey(confirm.getPessKey());
                }
            }

            // The resubmitted confirmation may itself return another DangerCmdConfirm, in which
            // case handleReturn prompts again and recurses.
            return handleReturn(ret, session, container);
        }
        catch (FIException e)
        {
            // No command text is available here, so no EXEMML attribute is set.
            return getCmdOutputData(e, session);
        }

    }

    /*
     * (non-Javadoc)
     * @see com.talletia.ums.common.mml.wsf.clis.api.service.IMmlExecutor#getCmdOutputData(com.talletia.ums.uep.api.util.
     * ErrorCodeException, com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession, java.lang.String)
     */
    @Override
    public CmdOutputData getCmdOutputData(ErrorCodeException e, IMmlSession session, String mml)
    {
        // The cast holds because createCmdOutputData always builds an ImplWsfCmdResponse; the
        // attribute records the name MMLUtil derives from the command string.
        CmdOutputData cmdOutputData = getCmdOutputData(e, session);
        ((ImplWsfCmdResponse) cmdOutputData.getCmdResponse()).setAttribute("EXEMML", MMLUtil.getMMLName(mml));
        return cmdOutputData;
    }

    /**
     * 将接口调用抛出的异常转换为CmdOutputData
     * 
     * @param e 异常
     * @param session 会话对象
     * @return CmdOutputData
     */
    private CmdOutputData getCmdOutputData(ErrorCodeException e, IMmlSession session)
    {
        logger.info("MmlExecutor exception from FI", e);

        // Only a CLISException cause supplies an error code, title and detail; any other failure
        // becomes a plain message built from the exception's display text.
        if ((e.getCause() != null) && (e.getCause() instanceof CLISException))
        {
            long errorCode = ((CLISException) e.getCause()).getErrorcode();
            String headInfo = null;

            // A non-zero code is resolved to a title through OmmsInfoSvrManager; a zero code is
            // replaced by -2 so the response never reports success, and the exception's own title
            // is used.
            if (errorCode != 0)
            {
                headInfo = OmmsInfoSvrManager.getInstance().getErrorTitle((CLISException) (e.getCause()));
            }
            else
            {
                errorCode = -2;
                headInfo = ((CLISException) e.getCause()).getErrorTitle();
            }

            String detailInfo = ((CLISException) e.getCause()).getDetailInfo();

            // 错误原因为空，取CLISException的消息作为错误原因
            if (headInfo == null || "".equals(headInfo) || headInfo.equals(String.valueOf(errorCode)))
            {
                headInfo = e.getCause().getMessage();
            }

            // The detail info becomes the response's message body, while code and title are set
            // separately below.
            CmdOutputData cmdOutputData = createCmdOutputData(detailInfo, session);
            ((ImplWsfCmdResponse) cmdOutputData.getCmdResponse()).setResultCode(errorCode);
            ((ImplWsfCmdResponse) cmdOutputData.getCmdResponse()).setErrorHeadInfo(headInfo);
            return cmdOutputData;
        }
        else
        {
            return createCmdOutputData(e.getDisplayText(), session);
        }
    }

    /**
     * 根据异常信息创建CmdOutputData
     * 
     * @param msg 异常信息
     * @param session 会话
     * @return CmdOutputData对象
     */
    private CmdOutputData createCmdOutputData(String msg, IMmlSession session)
    {
        // Defaults used when there is no session: terminal 0, server -1, session 0, netype
        // Long.MAX_VALUE and, further down, mode type Long.MIN_VALUE.
        ManagedElementInfo runtime = TerminalUtils.createDefaultManagedElementInfo();
        ManagedElementInfo[] current = null;
        int terminalId = 0;
        int serverId = -1;
        long sessionId = 0;
        long netypeId = Long.MAX_VALUE;

        if (session == null)
        {
            current = new ManagedElementInfo[] { runtime };
        }
        else
        {
            terminalId = session.getTerminalId();
            serverId = session.getServerId();
            sessionId = session.getSessionId();
            netypeId = session.getNetypeId();
            current = session.getManagedElementInfos();
        }

        ImplWsfCmdResponse response = createCmdResponse(msg, runtime, current, terminalId);

        // The first element supplies the MOI, so a session must provide at least one managed
        // element info.
        response.setOmmMoi(current[0].getOmmMoi());
        CmdOutputData out = null;
        if (session == null)
        {
            out = new CmdOutputData(
                    response,
                    sessionId,
                    terminalId,
                    null,
                    serverId,
                    netypeId,
                    Long.MIN_VALUE,
                    null,
                    current[0].getOmmMoi());
        }
        else
        {
            out = new CmdOutputData(response, sessionId, terminalId, null, serverId, netypeId,
                    session.getModeType(), null, current[0].getOmmMoi());
        }

        return out;
    }

    private ImplWsfCmdResponse createCmdResponse(String msg, ManagedElementInfo runtimeNeInfo,
            ManagedElementInfo[] currentNeInfos, int terminalId)
    {
        ImplWsfCmdResponse response;
        try
        {
            response = new ImplWsfCmdResponse(-1, -1L, terminalId, msg);
            // With several current elements the default runtime info is used; with exactly one,
            // that element becomes the runtime info.
            if (currentNeInfos != null && currentNeInfos.length > 1)
            {
                response.setRuntimeNeInfo(runtimeNeInfo);
            }
            else if (currentNeInfos != null && currentNeInfos.length > 0)
            {
                response.setRuntimeNeInfo(currentNeInfos[0]);
            }
            Map newNeInfos = response.getNewNeInfos();
            newNeInfos.clear();
            // Entries are keyed as "id-moi" with a blank MOI replaced by LOCAL_MOI, e.g. element
            // 12 with no MOI gives "12-LOCAL_MOI"; null entries are skipped and a repeated key
            // keeps the last element.
            for (int i = 0, size = currentNeInfos.length; i < size; i++)
            {
                if (currentNeInfos[i] != null)
                {
                    int neid = currentNeInfos[i].getManagedElementID();
                    String moi = currentNeInfos[i].getOmmMoi();
                    if (StringUtils.isBlank(moi))
                    {
                        moi = "LOCAL_MOI";
                    }
                    newNeInfos.put(neid + "-" + moi, currentNeInfos[i]);
                }
            }
            return response;
        }
        catch (CLISException e)
        {
            // Wrapped as unchecked so callers of the error path never have to handle
            // CLISException.
            throw new RuntimeException("Exception on construct instance of ImplWsfCmdResponse", e);
        }
    }

    @Override
    public CmdOutputData execute(String mml, IMmlSession session, Component container)
    {
        try
        {
            Object ret = service.requestx(mml, container, session, true);
            return handleReturn(ret, session, container);
        }
        catch (FIException e)
        {
            // The command text is passed on so the error output records which command failed.
            return getCmdOutputData(e, session, mml);
        }
    }

    @Override
    public CmdOutputData execute(String mml, IMmlSession session)
    {
        try
        {
            Object ret = service.requestx(mml, session, true);
            return handleReturn(ret, session, null);
        }
        catch (FIException e)
        {
            return getCmdOutputData(e, session, mml);
        }
    }

    @Override
    public CmdOutputData execute(String mml, IMmlSession session, Component container, String syncMsg)
    {
        try
        {
            Object ret = service.requestx(mml, container, session, true, syncMsg);
            return handleReturn(ret, session, container);
        }
        catch (FIException e)
        {
            return getCmdOutputData(e, session, mml);
        }
    }

    @Override
    public CmdOutputData execute(String[] mmls, IMmlSession session, Component container)
    {
        try
        {
            Object ret = service.requestx(mmls, container, session, true);
            return handleReturn(ret, session, container);
        }
        catch (FIException e)
        {
            // A batch has no single command name, so the two-argument converter is used without
            // EXEMML.
            return getCmdOutputData(e, session);
        }
    }

    /**
     * Shows the confirmation text; option 0 confirms with pess key 0, any other answer sets ack
     * false and pess key 2, which handleReturn treats as cancelled.
     */
    private DangerCmdConfirm getDangerCmdConfirm(DangerCmdConfirm inConfirm, Component comp)
    {
        String confirmInfo = inConfirm.getInfo();
        int value = ZJShowMsgPane.showConfirmDialog(comp, confirmInfo, 0);
        inConfirm.setAck(value == 0);
        // 确认时执行(0)，否则取消(2)
        if (value == 0)
        {
            value = 0;
        }
        else
        {
            value = 2;
        }
        inConfirm.setPessKey(value);
        return inConfirm;
    }

    @Override
    public CmdOutputData handleReturn(Object ret, IMmlSession session, Component comp)
    {
        if (ret == null)
        {
            // A null result from the service is reported as a session error message rather than
            // thrown.
            return createCmdOutputData(TerminalUtils.getGuiLabel("SESSION_ERROR"), session);
        }

        if (ret instanceof DangerCmdConfirm)
        {
            DangerCmdConfirm confirm = getDangerCmdConfirm((DangerCmdConfirm) ret, comp);
            return confirmDangerCmd(confirm, session, comp);
        }
        else if (ret instanceof CmdOutputData)
        {
            CmdOutputData output = (CmdOutputData) ret;

            // A sequence of -1 is returned as is, without touching the session.
            if (output.getCmdResponse().getSequence() == -1)
            {
                return output;
            }

            // 取消执行(2)的命令不更新会话状态
            if (session != null
                    && ((ImplWsfCmdResponse) output.getCmdResponse()).getPessKey() != 2
                    && ((ImplWsfCmdResponse) output.getCmdResponse()).getSequence() != -1)
            {
                // Locking the session keeps the element list, netype and mode type updates
                // together for other code that locks the same session.
                synchronized (session)
                {
                    session.setManagedElementInfos(outputHandler.getCurrentNeInfo(output.getCmdResponse()));
                    session.setNetypeId(output.getNetypeid());

                    // Compared before the overwrite below so the response can tell the caller that
                    // the mode type changed.
                    if (session.getModeType() != output.getModetypeid())
                    {
                        output.getCmdResponse().setAttribute("MODETYPE_CHANGED", "MODETYPE_CHANGED");
                    }

                    session.setModeType(output.getModetypeid());
                }
            }

            return output;
        }
        else
        {
            // Only null, DangerCmdConfirm and CmdOutputData are handled; any other returned type
            // ends in an unchecked exception.
            throw new RuntimeException("Unknown object returned by f interface:" + ret.getClass().getName());
        }
    }

    @Override
    public void asyncExecute(String mml, IMmlSession session, String syncMsg)
    {
        // Nothing is returned or converted here; the outcome is left to the service.
        service.asyncRequestx(mml, session, syncMsg);
    }
}
