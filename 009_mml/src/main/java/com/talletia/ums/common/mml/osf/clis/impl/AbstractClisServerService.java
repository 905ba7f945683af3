package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlResultHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.TimerManager;
import com.talletia.ums.common.mml.osf.clis.util.OsfUtil;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractClisServerService {
    /**
     * Static logger shared by every instance and by the inner runThread, which names it through
     * the outer class.
     */
    private static DebugPrn dMsg = new DebugPrn(AbstractClisServerService.class.getName());
    /**
     * Message bundle used only by outputmmlCombined to build the title of the exception raised for
     * an "Unsuccessful:" reply.
     */
    protected I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");

    /**
     * 执行命令行，执行结果码非0时抛出异常
     * @param mml : 命令行信息
     * @return ICmdResponse 返回命令的执行结果
     * @throws CLISException
     */
    public ICmdResponse execute(String mml) throws CLISException {
        // Delegates to the default-request variant, so an asynchronous command is dispatched but
        // its reply is not waited for here.
        ICmdResponse response = executeNoCLISException(mml);
        // Any nonzero code, negative included, is converted from the response's error parameters
        // into an exception instead of being returned.
        if (response.getResultCode() != 0L) throw buildCLISException(response);

        return response;
    }

    public ICmdResponse executeNoCLISException(String mml) throws CLISException {
        // Goes straight to inceptNoSecurity with no checkMML probe, so there is no asynchronous
        // detection, and a failing result code is returned to the caller rather than thrown.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest();
        return ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
    }

    public ICmdResponse executeNoCLISException(String mml, long sessionId, int randomKey) throws CLISException {
        // Uses user id -1 and the local loopback address on the caller's session and randomKey;
        // unlike execute(String,long,int) it sets no background-command attributes on the request.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, sessionId, randomKey);

        return ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
    }

    /**
     * 执行命令行，继承命令操作请求中的sessionid,netid,randomkey等信息。
     * @param requestin 命令操作请求
     * @param mml 在该命令操作请求中执行的命令参数
     * @return 返回命令的执行结果
     * @throws CLISException
     */
    public ICmdResponse executeNoCLISException(ICmdRequest requestin, String mml) throws CLISException {
        // The dispatched request copies the incoming user id, session id and random key; the
        // loopback address passed here is replaced by the caller's remote address further down.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(requestin.getUserId(),
                                                              "127.0.0.1",
                                                              0L,
                                                              requestin.getSessionId(),
                                                              requestin.getRandomkey());
        request.setUserName(requestin.getUserName());
        // Marks the request as a background command; the async session id attribute is set
        // explicitly to null here, whereas the other overloads store the session id as a string.
        request.setAttribute("IN_BACK_CMD", "TRUE");
        request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", null);
        // Telnet/batch input marker and the timed-task name and id are passed through unchanged,
        // so they stay null when the incoming request lacks them.
        request.setAttribute("INPUT_BY_TELNET_OR_BATCH",
                             requestin.getAttribute("INPUT_BY_TELNET_OR_BATCH"));

        request.setAttribute("MML_TIME_TASK_NAME",
                             requestin.getAttribute("MML_TIME_TASK_NAME"));
        request.setAttribute("MML_TIME_TASK_ID", requestin.getAttribute("MML_TIME_TASK_ID"));

        // Carries the caller's OMM private parameters over to the dispatched request.
        request.setBuildOmmPara(requestin.getBuildOmmPara());

        // The EMB timeout attribute is copied only when present, so a missing value does not
        // overwrite whatever the new request holds by default.
        if (requestin.getAttribute("SET_EMB_TIME_OUT") != null) {
            request.setAttribute("SET_EMB_TIME_OUT", requestin.getAttribute("SET_EMB_TIME_OUT"));
        }

        // Client type is only readable from the concrete ImplCmdWriteRequest; any other
        // ICmdRequest implementation leaves the new request with its default client type.
        if (requestin instanceof ImplCmdWriteRequest) {
            request.setClienttype(((ImplCmdWriteRequest) requestin).getClienttype());
        }
        // Overrides the loopback address given to the constructor with the caller's real remote
        // address.
        request.setRemoteAddress(requestin.getRemoteAddress());

        // Separate probe request on the same session and random key; it is only passed to checkMML
        // and never dispatched, so it does not need the copied attributes.
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L,
                                                               requestin.getSessionId(), requestin.getRandomkey());

        // The probe's session is consulted to decide which EMS the command definition should be
        // resolved against.
        ImplCmdSession session = (ImplCmdSession) request1.getCmdSession();

        // When the session has an emsid and its current OMM MOI is unset or "LOCAL_MOI", the probe
        // is pointed at that emsid; an explicitly selected MOI is left alone.
        if ((session.getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        // checkMML parses the command on the probe; only its CmdInfo is used, to choose the
        // synchronous or asynchronous path. If it throws, nothing has been sent yet.
        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, mml);
        // Timezone data is applied from the incoming request to the request that is actually
        // dispatched, not to the probe.
        TimezoneTool.setTimezone(requestin, request);
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令

            EMBService embService = ServiceAccess.getEMBService();
            // Starts null so the finally block skips unregistering when registration was never
            // reached or when registerNotify returned null after an EMBException.
            NotificationRegistryInfo reg = null;

            try {
                // A new listener per call, so replies collected for one command are never mixed
                // with another call's parts.
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                // Registration is keyed by the dispatched request's session id, the same session
                // the reply will be posted for.
                long sessionid = request.getCmdSession().getSessionId();
                // The listener is registered before the command is dispatched, so a reply arriving
                // right after dispatch already finds a subscriber.
                reg = registerNotify(sessionid, mml, listener);
                // 发送异步命令到后台
                ICmdResponse sent = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
                // In keeping with this method's contract, a failed dispatch is returned to the
                // caller instead of thrown, and the wait is skipped.
                if (sent.getResultCode() != 0L) return sent;
                // Blocks until the listener reports completion; interruption or a failed merge
                // still surfaces as a CLISException even in this non-throwing variant.
                return asynCmdExecute(sessionid, mml, request, listener, reg);
            } finally {
                // Runs on every exit path, including exceptions from dispatch, waiting or merging,
                // so no listener stays subscribed after the call.
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {

            // Synchronous path returns the response as is, with no result-code check.
            return ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
        }
    }

    /**
     * Default request like execute(String), but the response is passed through
     * ImplCmdResponse.convert() before its result code is checked.
     */
    public ICmdResponse executeWsf(String mml) throws CLISException {
        ImplCmdWriteRequest request = new ImplCmdWriteRequest();
        // The cast requires the dispatcher to return an ImplCmdResponse; another implementation
        // would raise ClassCastException here.
        ICmdResponse response = ((ImplCmdResponse) ImplClisDispatch.getInstance().inceptNoSecurity(request, mml))
                .convert();
        // A null result from convert() is returned as null without raising an exception.
        if (response != null) {
            if (response.getResultCode() != 0L) {
                throw buildCLISException(response);
            }
            return response;
        }
        return null;

    }

    /**
     * 创建会话执行统一命令
     * @param mml : 命令行信息
     * @param sessionId : 会话ID
     * @param randomKey : 命令控制码
     * @return ICmdResponse 返回命令的执行结果
     * @throws CLISException
     */
    public ICmdResponse execute(String mml, long sessionId, int randomKey) throws CLISException {

        // Anonymous caller (user id -1, loopback address) reusing the given session and random
        // key.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, sessionId, randomKey);
        request.setAttribute("IN_BACK_CMD", "TRUE");
        // The session id is stored in text form, e.g. sessionId 42 becomes "42".
        request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(sessionId));
        ICmdResponse response = null;
        // Probe request built with the same identity; see the MOI adjustment and checkMML below.
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, sessionId, randomKey);

        ImplCmdSession session = (ImplCmdSession) request1.getCmdSession();

        if ((session.getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        // Command definition resolved through the probe only; the dispatched request is not parsed
        // here.
        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, mml);
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令
            // 注册回馈表
            EMBService embService = ServiceAccess.getEMBService();
            NotificationRegistryInfo reg = null;
            try {
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                // The EMB subscription filter is this session id in text form, matching what
                // registerNotify uses.
                long sessionid = request.getCmdSession().getSessionId();
                reg = registerNotify(sessionid, mml, listener);
                // 发送异步命令到后台
                sendAsynCmd(request, mml);
                return asynCmdExecute(sessionid, mml, request, listener, reg);
            } finally {
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {
            // Synchronous path: dispatch once, then convert any failure code into an exception.
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
            if (response.getResultCode() != 0L) {
                throw buildCLISException(response);
            }
            return response;
        }
    }

    /**
     * The caller's request is dispatched exactly as given; unlike the string-based overloads no
     * background-command attributes are added here.
     */
    public ICmdResponse execute(ICmdWriteRequest request, String mml) throws CLISException {
        ICmdResponse response = null;
        // Probe is built from the caller's session id and random key with user id -1, independent
        // of the caller's user.
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, request.getSessionId(),
                                                               request.getRandomkey());

        ImplCmdSession session = (ImplCmdSession) request1.getCmdSession();

        if ((session.getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, mml);
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令
            // 注册回馈表
            EMBService embService = ServiceAccess.getEMBService();
            NotificationRegistryInfo reg = null;
            try {
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                // The subscription uses the session of the caller's request, which is also where
                // the reply is expected.
                long sessionid = request.getCmdSession().getSessionId();
                reg = registerNotify(sessionid, mml, listener);
                // 发送异步命令到后台
                sendAsynCmd(request, mml);
                return asynCmdExecute(sessionid, mml, request, listener, reg);
            } finally {
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {
            // Synchronous commands are dispatched on the caller's request and checked for a
            // nonzero result.
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
            if (response.getResultCode() != 0L) {
                throw buildCLISException(response);
            }
            return response;
        }

    }

    /**
     * 
     * @param request
     * @param mml
     * @param type  type = 2 时异步命令等待回馈结果
     * @return
     * @throws CLISException
     */
    public ICmdResponse execute(ICmdWriteRequest request, String mml, int type) throws CLISException {
        // Unlike the other overloads, the command definition comes from OsfUtil.getCmdInfo on the
        // probe rather than from checkMML.
        ICmdResponse response = null;
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, request.getSessionId(),
                                                               request.getRandomkey());

        ImplCmdSession session = (ImplCmdSession) request1.getCmdSession();

        if ((session.getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        CmdInfo cmdInfo = OsfUtil.getCmdInfo(request1, mml);
        if (cmdInfo.getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令
            if (type == 2) {
                EMBService embService = ServiceAccess.getEMBService();
                NotificationRegistryInfo reg = null;
                try {
                    ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                    long sessionid = request.getCmdSession().getSessionId();
                    reg = registerNotify(sessionid, mml, listener);
                    // 发送异步命令到后台
                    sendAsynCmd(request, mml);
                    return asynCmdExecute(sessionid, mml, request, listener, reg);
                } finally {
                    if (reg != null) embService.unrigisterNotification(reg);
                }
            } else {
                // Non-waiting asynchronous send: the returned response is only the dispatch
                // result, checked for failure below.
                response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
            }
        } else {
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
        }

        // Shared failure check for the two non-waiting branches; the waiting branch has already
        // returned or thrown.
        if (response.getResultCode() != 0L) {
            throw buildCLISException(response);
        }
        return response;
    }

    /**
     * 执行命令行
     * @param mml : 命令行信息
     * @param userName:用户账号
     * @param sessionId:会话ID
     * @param randomKey:命令控制码
     * @param strIp:指定ip地址
     * @return ICmdResponse 返回命令的执行结果
     * @throws CLISException
     */
    public ICmdResponse executeByGroup(String mml, long sessionId, int randomKey, String userName, String strIp,
                                       String staMac) throws CLISException {
        // The user name is required: null or "" is rejected with MML_USERNAME_NULL before any
        // request is built.
        if ((userName == null) || (userName.equals(""))) throw new CLISException(MMLUcaConst.MML_USERNAME_NULL);
        // User id 0 and the caller-given IP are used instead of the loopback address, on the given
        // session and random key.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(0, strIp, 0L, sessionId, randomKey);

        request.setUserName(userName);
        request.setAttribute("IN_BACK_CMD", "TRUE");
        request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(sessionId));
        // The client MAC is stored as given, including null.
        request.setAttribute("COMMON_CLIENT_MAC", staMac);
        ICmdResponse response = null;
        // Probe carries the same IP so checkMML sees the same origin as the dispatched request.
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(0, strIp, 0L, sessionId, randomKey);

        ImplCmdSession session = (ImplCmdSession) request1.getCmdSession();

        if ((session.getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, mml);
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            EMBService embService = ServiceAccess.getEMBService();
            NotificationRegistryInfo reg = null;
            try {
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                long sessionid = request.getCmdSession().getSessionId();
                reg = registerNotify(sessionid, mml, listener);
                // 发送异步命令到后台
                sendAsynCmd(request, mml);
                return asynCmdExecute(sessionid, mml, request, listener, reg);
            } finally {
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {
            // Synchronous branch result falls through to the shared failure check below.
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
        }
        // Reached only by the synchronous path; the asynchronous path returns inside the try
        // block.
        if (response.getResultCode() != 0L) {
            throw buildCLISException(response);
        }
        return response;
    }

    /**
     * 执行命令行
     * 
     * @param mml : 命令行信息
     * @param userName:用户账号
     * @param sessionId:会话ID
     * @param randomKey:命令控制码
     * @return ICmdResponse 返回命令的执行结果
     * @throws CLISException
     */
    public ICmdResponse execute(String mml, long sessionId, int randomKey, String userName) throws CLISException {
        // Same non-empty user name rule as executeByGroup; rejected input never reaches the
        // dispatcher.
        if ((userName == null) || (userName.equals(""))) throw new CLISException(MMLUcaConst.MML_USERNAME_NULL);
        // Named callers use user id 0, while the anonymous overloads use -1.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(0, "127.0.0.1", 0L, sessionId, randomKey);

        request.setUserName(userName);
        request.setAttribute("IN_BACK_CMD", "TRUE");
        request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(sessionId));
        ICmdResponse response = null;
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(0, "127.0.0.1", 0L, sessionId, randomKey);

        ImplCmdSession session = (ImplCmdSession) request1.getCmdSession();

        if ((session.getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, mml);
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令
            // 注册回馈表
            EMBService embService = ServiceAccess.getEMBService();
            NotificationRegistryInfo reg = null;
            try {
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                long sessionid = request.getCmdSession().getSessionId();
                reg = registerNotify(sessionid, mml, listener);
                // 发送异步命令到后台
                sendAsynCmd(request, mml);
                return asynCmdExecute(sessionid, mml, request, listener, reg);
            } finally {
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
        }

        if (response.getResultCode() != 0L) {
            throw buildCLISException(response);
        }
        return response;
    }

    /**
     * 执行命令行，可指定是否鉴权
     * @param mml
     * @param sessionId
     * @param randomKey
     * @param userName
     * @param isAuth
     *            是否鉴权
     * @return
     * @throws CLISException
     */
    public ICmdResponse execute(String mml, long sessionId, int randomKey, String userName, boolean isAuth)
                                                                                                           throws CLISException {
        // No user-name check here, unlike the overload without isAuth, so a null or empty name is
        // passed on unchanged.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(0, "127.0.0.1", 0L, sessionId, randomKey);
        request.setUserName(userName);
        if (!isAuth) {
            // The marker is added only when isAuth is false; its absence leaves operation
            // authorization in force.
            request.setAttribute("NOT_OPERATION_AUTH", "NOT_OPERATION_AUTH");
        }
        // Background-command attributes are set after the authorization marker; they are
        // independent of it.
        request.setAttribute("IN_BACK_CMD", "TRUE");
        request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(sessionId));
        ICmdResponse response = null;
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(0, "127.0.0.1", 0L, sessionId, randomKey);

        ImplCmdSession session = (ImplCmdSession) request1.getCmdSession();

        if ((session.getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, mml);
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令
            EMBService embService = ServiceAccess.getEMBService();
            NotificationRegistryInfo reg = null;
            try {
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                long sessionid = request.getCmdSession().getSessionId();
                reg = registerNotify(sessionid, mml, listener);
                // 发送异步命令到后台
                sendAsynCmd(request, mml);
                return asynCmdExecute(sessionid, mml, request, listener, reg);
            } finally {
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
        }

        if (response.getResultCode() != 0L) {
            throw buildCLISException(response);
        }
        return response;
    }

    /**
     * @param mml
     * @param sessionId
     * @param randomKey
     * @param userName
     * @param isAuth
     */
    public void asyncmdExecute(String mml, long sessionId, int randomKey, String userName, boolean isAuth)
                                                                                                          throws CLISException {
        // No probe, no checkMML and no waiting: the command is dispatched once with
        // ASYNCMD_EXECUTE set and only a failing dispatch is reported.
        ICmdResponse response = null;
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(0, "127.0.0.1", 0L, sessionId, randomKey);
        request.setUserName(userName);
        if (!isAuth) {
            request.setAttribute("NOT_OPERATION_AUTH", "NOT_OPERATION_AUTH");
        }
        // Marker attribute distinguishing this send-only path from the waiting overloads.
        request.setAttribute("ASYNCMD_EXECUTE", "ASYNCMD_EXECUTE");
        request.setAttribute("IN_BACK_CMD", "TRUE");
        request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(sessionId));

        // Nothing of the response is returned; it is only inspected for a nonzero result code.
        response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);

        if (response.getResultCode() != 0L) {
            throw buildCLISException(response);
        }
    }

    public void asyncmdExecute(String mml, long sessionId, int randomKey, String userName, boolean isAuth, int timeout)
                                                                                                                       throws CLISException {
        ICmdResponse response = null;
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(0, "127.0.0.1", 0L, sessionId, randomKey);
        // Timeout is stored as text, e.g. 3000 becomes "3000"; its unit is not defined in this
        // code.
        request.setAttribute("SET_EMB_TIME_OUT", String.valueOf(timeout));
        request.setUserName(userName);
        if (!isAuth) {
            request.setAttribute("NOT_OPERATION_AUTH", "NOT_OPERATION_AUTH");
        }
        // Otherwise identical to the five-argument variant: dispatch once and throw only on a
        // failing result.
        request.setAttribute("ASYNCMD_EXECUTE", "ASYNCMD_EXECUTE");
        request.setAttribute("IN_BACK_CMD", "TRUE");
        request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(sessionId));

        response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);

        if (response.getResultCode() != 0L) {
            throw buildCLISException(response);
        }
    }

    /**
     * 执行命令行，继承命令操作请求中的sessionid,netid,randomkey等信息。
     * @param mml 命令行信息
     * @param session 命令会话
     * @param iCmdRequest 命令操作请求
     * @return 返回命令的执行结果，当失败时，抛异常
     * @throws CLISException
     */
    public ICmdResponse execute(String mml, ICmdSession session, ICmdRequest iCmdRequest) throws CLISException {
        // The remote address and random key come from iCmdRequest, while the session id comes from
        // the passed session, which may differ from the request's own session.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(0, iCmdRequest.getRemoteAddress(), 0L,
                                                              session.getSessionId(), iCmdRequest.getRandomkey());
        request.setUserName(iCmdRequest.getUserName());
        // Casts iCmdRequest to ImplCmdWriteRequest for its client type, so any other
        // implementation throws ClassCastException.
        request.setClienttype(((ImplCmdWriteRequest) iCmdRequest).getClienttype());
        request.setAttribute("IN_BACK_CMD", "TRUE");
        request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(session.getSessionId()));
        ICmdResponse response = null;
        // Probe uses the same address, session and random key as the dispatched request.
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(0, iCmdRequest.getRemoteAddress(), 0L,
                                                               session.getSessionId(), iCmdRequest.getRandomkey());

        // The EMS condition reads the passed session, while the emsid written onto the probe is
        // read from the probe's own session.
        if ((((ImplCmdSession) session).getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, mml);
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令
            // 注册回馈表
            EMBService embService = ServiceAccess.getEMBService();
            NotificationRegistryInfo reg = null;

            try {
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                // The subscription key is the dispatched request's session id, which here is the
                // passed session's id.
                long sessionid = request.getCmdSession().getSessionId();
                reg = registerNotify(sessionid, mml, listener);
                // 发送异步命令到后台
                sendAsynCmd(request, mml);

                return asynCmdExecute(sessionid, mml, request, listener, reg);
            } finally {
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {
            // Synchronous path: the caller's authority is not copied beyond the user name and
            // client type set above.
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
            if (response.getResultCode() != 0L) {
                throw buildCLISException(response);
            }
            return response;
        }
    }

    /**
     * 异步执行命令行 执行失败只记录日志,不抛出异常
     * @param mml : 命令行信息
     */
    public void executeAsynch(String mml) throws CLISException {
        // Returns immediately after starting a new thread per call; any failure is only logged by
        // runThread and never reaches the caller.
        new runThread(mml, null, null).start();
    }

    /**
     * 按命令行生成命令行请求对象
     * @param mml : 命令行信息
     * @return ICmdRequest : 返回命令行请求对象
     * @throws CLISException
     */
    public ICmdRequest createCmdRequest(String mml) throws CLISException {
        // checkMML parses and validates the command against a default request and returns the
        // parsed request; nothing is dispatched.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest();
        return ImplClisDispatch.getInstance().checkMML(request, mml);
    }

    /**
     * 按命令行、emsid生成命令行请求对象
     * @param mml : 命令行信息
     * @param moi : 指定的ems名称
     * @return ICmdRequest : 返回命令行请求对象
     * @throws CLISException
     */
    public ICmdRequest createCmdRequest(String mml, String moi) throws CLISException {
        ImplCmdWriteRequest request = new ImplCmdWriteRequest();
        // Targets the named EMS before parsing, so the command definition is resolved against that
        // MOI.
        request.setOmmMoi(moi);
        return ImplClisDispatch.getInstance().checkMML(request, mml);
    }

    /**
     * 按命令行、网元类型生成命令行请求对象
     * @param mml : 命令行信息
     * @param netypeid : 指定的网元类型
     * @return ICmdRequest : 返回命令行请求对象
     * @throws CLISException
     */
    public ICmdRequest createCmdRequest(String mml, long netypeid) throws CLISException {
        ImplCmdWriteRequest request = new ImplCmdWriteRequest();
        ((ImplCmdSession) request.getCmdSession()).setCurNetypeId(netypeid);
        // The network-element type is placed on the session and also passed to checkMML for
        // resolution.
        return ImplClisDispatch.getInstance().checkMML(request, mml, netypeid);
    }

    /**
     * 获取邻接域id
     * @param neid
     * @return
     * @throws CLISException
     */
    public int getServerId(int neid) throws CLISException {

        // The neid argument is not consulted; the result is always the value of
        // ImplCmdSession.getSelfServerId().
        return ImplCmdSession.getSelfServerId();
    }

    /**
     * 网元交互
     * @param neid : 目标网元Id
     * @param mml : 命令行信息
     * @return ICmdResponse : 返回命令行交互结果
     * @throws CLISException
     */
    public ICmdResponse excute(int neid, String mml) throws CLISException {
        // Two-step interaction: first "set:neid=<neid>" (neid 7 gives "set:neid=7") is run with
        // session id -1, then mml runs on the session returned by that first call.
        StringBuffer nemml = new StringBuffer("set:neid=");
        nemml.append(neid);
        // If this first call throws, there is no session to release and the exception propagates
        // directly.
        ICmdResponse response = execute(nemml.toString(), -1L, 0);

        try {
            // Reuses the session established by the set command so that mml runs against the
            // selected network element.
            response = execute(mml, response.getCmdSession().getSessionId(), 0);
        } catch (CLISException e) {
            ((ImplCmdSession) response.getCmdSession()).release();
            throw e;
        }
        ((ImplCmdSession) response.getCmdSession()).release();
        // On success the session is released too; the returned response still refers to that
        // released session.
        return response;
    }

    /**
     * 使用serverId
     * @param serverid : 目标邻接域Id
     * @param mml : 命令行信息
     * @return ICmdResponse : 返回命令行交互结果
     * @throws CLISException
     */
    public ICmdResponse excuteByServerId(int serverid, String mml) throws CLISException {
        // Bypasses the local dispatcher and sends a non-GUI FI request to the server identified by
        // serverid.
        FIMessage message = new FIMessage(MMLConst.CSP_MML_CMD_F);
        CmdInputData inputData = new CmdInputData();
        inputData.setMml(mml);
        inputData.setHostIp("127.0.0.1");
        // Request origin is fixed to user id 0 on the loopback address.
        inputData.setUserid(0);
        message.setTargetNode(serverid);// 获取指定邻接域的service

        FIObjectSection paraSection = new FIObjectSection();
        paraSection.setObject(inputData);
        message.addFISection(paraSection);
        try {
            // The reply is expected in the first section of the returned message as a
            // CmdOutputData.
            FIMessage rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
            FIObjectSection rtnObjSec = (FIObjectSection) rtMessage.getFISectionAt(0);
            CmdOutputData outputData = (CmdOutputData) rtnObjSec.getObject();

            ICmdResponse response = outputData.getCmdResponse();
            if (response.getResultCode() != 0L) {
                throw buildCLISException(response);
            }
            return response;
        } catch (FIException e) {
            // A CLISException wrapped in the FIException is rethrown unchanged; any other cause is
            // wrapped with code 8712.
            if (e.getCause() instanceof CLISException) throw ((CLISException) e.getCause());
            throw new CLISException(8712L, e);
        }
    }

    /**
     * 执行对象输入、运行
     * @param cmd : 命令输入对象
     * @return CmdOutputData 命令输出对象
     * @throws CLISException 当失败时，抛异常
     */
    public CmdOutputData execute(CmdInputData cmd) throws CLISException {
        // Sends the caller's CmdInputData through the FI server service instead of the local
        // dispatcher.
        FIMessage message = new FIMessage(MMLConst.CSP_MML_CMD_F);
        FIObjectSection paraSection = new FIObjectSection();
        // Mutates the caller's object: the server flag stays set after this call returns.
        cmd.setIsserver(true);
        paraSection.setObject(cmd);
        message.addFISection(paraSection);
        try {
            FIMessage rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
            FIObjectSection rtnObjSec = (FIObjectSection) rtMessage.getFISectionAt(0);

            // When the server asks for a dangerous-command confirmation, it is acknowledged
            // automatically and sent back once in a fresh message; only one confirmation round is
            // handled.
            if (rtnObjSec.getObject() instanceof DangerCmdConfirm) {
                DangerCmdConfirm dangerCmdConfirm = (DangerCmdConfirm) rtnObjSec.getObject();
                dangerCmdConfirm.setAck(true);

                paraSection = new FIObjectSection();
                paraSection.setObject(dangerCmdConfirm);
                message = new FIMessage(MMLConst.CSP_MML_CMD_F);
                message.addFISection(paraSection);
                rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
                // The second reply replaces the first, so the cast below applies to the answer
                // after confirmation.
                rtnObjSec = (FIObjectSection) rtMessage.getFISectionAt(0);

            }
            // The result code is not checked here; the caller must inspect the returned
            // CmdOutputData.
            CmdOutputData outputData = (CmdOutputData) rtnObjSec.getObject();
            return outputData;
        } catch (FIException e) {
            if (e.getCause() instanceof CLISException) throw ((CLISException) e.getCause());
            // Same FIException unwrapping rule as excuteByServerId.
            throw new CLISException(8712L, e);
        }
    }

    /**
     * 创建命令请求
     * @param cmdInfo : 命令详细信息
     * @return ICmdWriteRequest
     * @throws CLISException
     */
    public ICmdWriteRequest createCmdRequest(CmdInfo cmdInfo) throws CLISException {
        // Builds a request holding only the given CmdInfo on a default request; no parsing or
        // dispatch happens.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest();
        request.setCmdInfo(cmdInfo);
        return request;
    }

    /**
     * 创建命令请求
     * @param cmdInfo : 命令详细信息
     * @param sessionId : 会话ID
     * @param randomKey : 命令控制码
     * @return ICmdWriteRequest
     * @throws CLISException
     */
    public ICmdWriteRequest createCmdRequest(CmdInfo cmdInfo, long sessionId, int randomKey) throws CLISException {
        // Same as the one-argument variant but bound to an existing session and random key as an
        // anonymous (-1) loopback caller.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, sessionId, randomKey);
        request.setCmdInfo(cmdInfo);
        return request;
    }

    /**
     * 执行操作命令请求
     * @param request : 操作命令请求
     * @return ICmdResponse : 执行结果
     * @throws CLISException
     */
    public ICmdResponse execute(ICmdWriteRequest request) throws CLISException {
        // A MOI set on the request is pushed onto its session before init(), so init() runs with
        // the session already targeting that MOI.
        if (request.getOmmMoi() != null) {
            ((ImplCmdSession) request.getCmdSession()).setOmmMoi(request.getOmmMoi());
        }

        ((ImplCmdWriteRequest) request).init();
        // The background marker is set after init().
        request.setAttribute("IN_BACK_CMD", "TRUE");

        ICmdResponse response = null;
        // Probe built from the request's remote address and session id with user id 0.
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(0, request.getRemoteAddress(), 0L,
                                                               ((ImplCmdSession) request.getCmdSession()).getSessionId(),
                                                               request.getRandomkey());

        ImplCmdSession session = (ImplCmdSession) request1.getCmdSession();

        if ((session.getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        // The probe is checked with getSelfMML, while subscription and waiting below use getMML.
        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, request.getSelfMML());
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令
            // 注册回馈表
            EMBService embService = ServiceAccess.getEMBService();
            NotificationRegistryInfo reg = null;
            try {
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                long sessionid = request.getCmdSession().getSessionId();
                // Subscription is made before dispatch so the reply cannot arrive unobserved.
                reg = registerNotify(sessionid, request.getMML(), listener);
                // 发送异步命令到后台
                response = ImplClisDispatch.getInstance().inceptNoSecurity(request);
                // A failed dispatch throws here; the finally block still removes the subscription.
                if (response.getResultCode() != 0L) throw buildCLISException(response);

                return asynCmdExecute(sessionid, request.getMML(), request, listener, reg);
            } finally {
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {
            // Synchronous path on the same prepared request, with the usual failure conversion.
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request);

            if (response.getResultCode() != 0L) {
                throw buildCLISException(response);
            }
            return response;
        }
    }

    /**
     * 执行操作命令请求，指定是否提交
     * @param request : 操作命令请求
     * @param dbcommit : 是否提交，true为提交，false为不提交
     * @return ICmdResponse : 执行结果
     * @throws CLISException
     */
    public ICmdResponse execute(ICmdWriteRequest request, boolean dbcommit) throws CLISException {
        // Same MOI and init() preparation as execute(ICmdWriteRequest), but with no asynchronous
        // detection and no background marker.
        if (request.getOmmMoi() != null) {
            ((ImplCmdSession) request.getCmdSession()).setOmmMoi(request.getOmmMoi());
        }

        ((ImplCmdWriteRequest) request).init();

        // The commit flag is passed to the dispatcher; true commits, false does not.
        ICmdResponse response = ImplClisDispatch.getInstance().inceptNoSecurity(request, dbcommit);
        if (response.getResultCode() != 0L) {
            throw buildCLISException(response);
        }

        return response;
    }

    /**
     * 异步执行操作命令请求，并指定响应处理器HANDLE和命令执行时间
     * @param request : 操作命令请求
     * @param handle : 响应处理器
     * @param timeout : 命令执行时间
     * @throws CLISException
     */
    public void execute(ICmdWriteRequest request, IMmlResultHandle handle, long timeout) throws CLISException {
        // Timeout and timer unlock are applied to the request before the background thread starts,
        // so the thread dispatches an already configured request.
        request.setTimeout(timeout);
        request.unlockTimerControl();
        // The thread calls execute(request); the handle receives the response only on success, and
        // failures are only logged.
        new runThread(null, request, handle).start();
    }

    /**
     * 根据命令响应中的错误信息构造异常
     * @param response : 命令响应
     * @return CLISException
     */
    private CLISException buildCLISException(ICmdResponse response) throws CLISException {
        // The message starts as "" and the detail as null, so a response without parameters 2003
        // or 2004 still yields an exception.
        String msg = "";
        String detail = null;

        // Parameter number 2003 holds the error text and 2004 the detail; only the first value of
        // each is used.
        IParaValue[] errMsg = response.getIParaValueByNo(2003);

        IParaValue[] errDetail = response.getIParaValueByNo(2004);

        if ((errMsg != null) && (errMsg.length > 0)) msg = errMsg[0].toString();

        if ((errDetail != null) && (errDetail.length > 0)) detail = errDetail[0].toString();

        CLISException clisEx = new CLISException(msg, detail);

        // The OMM error code arrives as a string attribute, e.g. "1234", and is parsed into both
        // the OMM and original codes; a non-numeric value raises NumberFormatException.
        if (response.getAttribute("OMM_ERROR_CODE") != null) {
            String ommErrorCode = (String) response.getAttribute("OMM_ERROR_CODE");
            dMsg.info("OMM_ERROR_CODE is:" + ommErrorCode);
            clisEx.setOmmErrorCode(Long.parseLong(ommErrorCode));
            clisEx.setOriginalErrorCode(Long.parseLong(ommErrorCode));
        }
        // Returned rather than thrown so every caller controls where the throw happens.
        return clisEx;
    }

    /**
     * Dispatches the asynchronous command and throws on a failing result, which keeps callers from
     * entering the reply wait after a failed send.
     */
    private void sendAsynCmd(ICmdWriteRequest request, String mml) throws CLISException {
        ICmdResponse response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
        if (response.getResultCode() != 0L) throw buildCLISException(response);
    }

    /**
     * Non-static inner thread so it can call the enclosing instance's execute methods.
     */
    class runThread extends Thread {
        /**
         * When mml is set it takes precedence over request; when both are null the response stays
         * null and the handle is called with null.
         */
        String mml = null;
        IMmlResultHandle handle = null;
        ICmdWriteRequest request = null;

        private runThread(String mml, ICmdWriteRequest request, IMmlResultHandle handle) {
            this.mml = mml;
            this.request = request;
            this.handle = handle;

            // Every instance carries the same thread name.
            setName("UCA_MML runThread ");
        }

        public void run() {
            try {
                ICmdResponse response = null;

                if (mml != null) {
                    // Uses execute(String), so a failing result throws and skips the handle.
                    response = execute(mml);
                } else if (request != null) {
                    response = execute(request);
                }

                // The handle is invoked on this background thread, only after execute returned
                // normally.
                if (handle != null) handle.deal(response);
            } catch (Throwable e) {

                // Catches Throwable, including Errors, and only logs it; nothing is reported back
                // to the starter.
                AbstractClisServerService.dMsg.error(e.getMessage(), e);
            }
        }
    }

    /**
     * 根据会话id获取会话对象
     * @param sessionId : 会话id
     * @param userId : 用户Id
     * @return ICmdSession : 返回命令会话对象
     * @throws CLISException
     */
    public ICmdSession getCmdSession(long sessionId, int userId) throws CLISException {
        // Delegates to the session manager singleton; lookup rules live there.
        return ImplCmdSessionManager.getInstance().getCmdSession(sessionId, userId);
    }

    /**
     * 取消会话工作
     * @param session : 命令会话对象
     * @throws CLISException
     */
    public void unregistCmdSession(ICmdSession session) throws CLISException {
        // Both unregister overloads delegate to the session manager, one by object and one by id.
        ImplCmdSessionManager.getInstance().unregistCmdSession(session);
    }

    /**
     * 取消会话工作
     * @param sessionID : 会话ID
     * @throws CLISException
     */
    public void unregistCmdSession(long sessionID) throws CLISException {
        ImplCmdSessionManager.getInstance().unregistCmdSession(sessionID);
    }

    /**
     * 注册定时器
     * @param timerControl : 命令行定时器属性对象
     * @throws CLISException
     */
    public void regist(TimerControl timerControl) throws CLISException {
        try {
            // A TimerException is logged as a warning and swallowed, so the caller cannot tell
            // that registration failed.
            TimerManager.getInstance().regist(timerControl);
        } catch (TimerException e) {

            dMsg.warn("TimerException", e);
        }
    }

    /**
     * 解注册定时器
     * @param timerControl : 命令行定时器属性对象
     * @throws CLISException
     */
    public void unregist(TimerControl timerControl) throws CLISException {
        try {
            // Same swallowing rule as regist: a failing unregistration only produces a warning.
            TimerManager.getInstance().unregist(timerControl);
        } catch (TimerException e) {

            dMsg.warn("TimerException", e);
        }
    }

    /**
     * 设置系统级别的属性
     * @param key : 属性的名称
     * @param attribute : 属性对象
     */
    public void setSysAttribute(Object key, Object attribute) {
        // Stored in the session manager's system-wide attribute map, the same map
        // outputmmlCombined reads sessions from.
        ImplCmdSessionManager.getInstance().setSysAttribute(key, attribute);
    }

    /**
     * 删除属性
     * @param key
     */
    public void removeSysAttribute(Object key) {
        ImplCmdSessionManager.getInstance().removeSysAttribute(key);
    }

    /**
     * 获取指定ems目录下文件名结尾为fileName的文件
     * @param moi : 指定的ems名称
     * @param fileName : 文件名
     * @return File[] : 返回查找到的文件
     * @throws CLISException
     */
    public File[] getFiles(String moi, String fileName) throws CLISException {
        // "LOCAL_MOI" short-circuits to an empty array without touching the file system.
        if ("LOCAL_MOI".equals(moi)) {
            return new File[0];
        }
        // The directory comes from getFilePath; when it does not exist a warning is logged and
        // CLISException 9036 is thrown.
        String filesDir = getFilePath(moi);
        File fileDir = new File(filesDir);
        if (fileDir.exists()) {
            File[] files = fileDir.listFiles();
            List<File> results = new ArrayList<File>();
            // Keeps only regular files whose name ends with fileName, compared case-insensitively
            // by isEndSame.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile() && isFile(files[i], fileName)) {
                    results.add(files[i]);
                }
            }
            // Matches keep the order in which listFiles returned them.
            return results.toArray(new File[0]);
        }
        dMsg.warn("OMM is not exists by MOI=" + moi);
        throw new CLISException(9036L);
    }

    private String getFilePath(String moi) {
        return "";
    }

    private boolean isFile(File file, String name) {
        boolean flag = false;
        // A null file never matches.
        if ((file != null) && (isEndSame(file.getName(), name))) flag = true;
        return flag;
    }

    /**
     * 比较2个文件名结尾是否相同
     * @param name1
     * @param name2
     * @return
     */
    protected static boolean isEndSame(String name1, String name2) {
        // Compares the tail of name1 with name2 ignoring case: "alarm.LOG" (9 chars) against
        // ".log" (4 chars) takes substring(5) = ".LOG", which matches; a name2 longer than name1
        // never matches.
        boolean flag = false;
        int i = name1.length();
        int j = name2.length();
        if (i >= j) {
            String s = name1;
            if (i > j) {
                // Equal lengths compare the whole names; only a longer name1 is cut down to its
                // last j characters.
                s = name1.substring(i - j);
            }
            if (s.equalsIgnoreCase(name2)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 获取属性配置文件里是否支持EMS的配置
     * @return
     * @throws CLISException
     */
    public boolean isEMS() throws CLISException {

        // Reads the support flag from the UMS properties.
        String productInfo = ServiceAccess.getSystemSupportService().getUMSProperty("userdefined-csp-mml-clis.supportems");
        // Only "true" in any letter case enables EMS support; null or any other value yields
        // false.
        if ("true".equalsIgnoreCase(productInfo)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 获取ppuinfo信息中的命令对应的命令信息
     * @param moi : 指定的ems名称
     * @param cmdno : 命令编号
     * @return CmdInfo : 命令行对应的数据对象
     * @throws CLISException
     */
    public CmdInfo getCmdInfo(String moi, int cmdno) throws CLISException {
        // Direct lookup of the command definition by number in the given EMS.
        return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, cmdno);
    }

    public CmdInfo getCmdInfo(String moi, long netypeid, long modetypeid, String cmdName) throws CLISException {
        try {
            // First tries the lookup with netype -1; only on CLISException does it retry with the
            // given netypeid, and a second failure propagates.
            return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, -1L, modetypeid, cmdName, true);
        } catch (CLISException e) {
            return OmmsInfoSvrManager.getInstance().getCmdInfo(moi, netypeid, modetypeid, cmdName, true);
        }
    }

    /**
     * 根据关键字同步获取命令信息
     * @param moi 指定的ems名称
     * @param netypeid 网元类型id
     * @param modetypeid 网元版本id
     * @param cmdName 命令关键字
     * @return 命令名称列表
     * @throws CLISException
     */
    public String[] getCmdInfos(String moi, long netypeid, long modetypeid, String cmdName) throws CLISException {
        // Returns command names matching the keyword for the given EMS, type and version.
        return OmmsInfoSvrManager.getInstance().getCmdInfos(moi, netypeid, modetypeid, cmdName);
    }

    /**
     * 获取ppuinfo信息中的error信息
     * @param moi 指定的ems名称
     * @param errorno
     * @return ErrorInfo error信息对象
     * @throws CLISException
     */
    public ErrorInfo getError(String moi, long errorno) throws CLISException {
        // Returns the error definition object; getErrorInfo and getErrorLocalInfo return its
        // localized text instead.
        return OmmsInfoSvrManager.getInstance().getErrorInfo(moi, errorno);
    }

    /**
     * 获取ppuinfo信息中的error信息
     * @param moi 指定的ems名称
     * @param errorno
     * @return String 本地化的error信息
     * @throws CLISException
     */
    public String getErrorInfo(String moi, long errorno) throws CLISException {
        // Same delegate as getErrorLocalInfo(String,long); both return the localized message.
        return OmmsInfoSvrManager.getInstance().getErrorLocalInfo(moi, errorno);
    }

    public String getErrorLocalInfo(String moi, long errorno) throws CLISException {
        return OmmsInfoSvrManager.getInstance().getErrorLocalInfo(moi, errorno);
    }

    /**
     * 获取ppuinfo信息中的error信息
     * @param moi 指定的ems名称
     * @param errorno
     * @param args 其他的参数信息
     * @return String 本地化的error信息
     * @throws CLISException
     */
    public String getErrorLocalInfo(String moi, long errorno, String[] args) throws CLISException {
        // The args fill the localized message for that error number.
        return OmmsInfoSvrManager.getInstance().getErrorLocalInfo(moi, errorno, args);
    }

    /**
     * 获取ppuinfo信息中的枚举对象信息
     * @param moi 指定的ems名称
     * @param id
     * @param param 参数信息
     * @return EnumItem 枚举对象信息
     * @throws CLISException
     */
    public EnumItem getEnumItem(String moi, int id, String param) throws CLISException {
        // Looks up the enum definition and then the item matching param inside it.
        return OmmsInfoSvrManager.getInstance().getEnumInfo(moi, id).getItem(param);
    }

    /**
     * 获取ppuinfo信息中的枚举对象信息
     * @param moi 指定的ems名称
     * @param id
     * @return EnumInfo 枚举对象信息
     * @throws CLISException
     */
    public EnumInfo getEnumInfo(String moi, int id) throws CLISException {
        return OmmsInfoSvrManager.getInstance().getEnumInfo(moi, id);
    }

    /**
     * 获取ppuinfo信息中的选中命令的所有输入环境参数(命令行有效选型和公共有效选型)
     * @param moi 指定的ems名称
     * @param cmdno
     * @return IParaDef[] 参数定义列表
     * @throws CLISException
     */
    public IParaDef[] getAllCmdInputSysParas(String moi, int cmdno) throws CLISException {
        // Input environment parameters cover both command-specific and common options.
        return OmmsInfoSvrManager.getInstance().getAllCmdInputSysParas(moi, cmdno);
    }

    /**
     * 获取ppuinfo信息中的选中命令的所有输出环境参数
     * @param moi 指定的ems名称
     * @param cmdno
     * @return IParaDef[] 参数定义列表
     * @throws CLISException
     */
    public IParaDef[] getAllCmdOutputSysParas(String moi, int cmdno) throws CLISException {
        // Output counterpart of getAllCmdInputSysParas for the same command number.
        return OmmsInfoSvrManager.getInstance().getAllCmdOutputSysParas(moi, cmdno);
    }

    /**
     * 有出参同步命令行调用
     * @param mml
     * @param sessionId
     * @param randomKey
     * @param timeout
     * @return
     * @throws CLISException
     */
    public ICmdResponse execute(String mml, long sessionId, int randomKey, long timeout) throws CLISException {

        // Anonymous (-1) loopback caller with an explicit EMB timeout stored as text, e.g. 5000
        // becomes "5000".
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, sessionId, randomKey);

        request.setAttribute("SET_EMB_TIME_OUT", String.valueOf(timeout));
        request.setAttribute("IN_BACK_CMD", "TRUE");

        ICmdResponse response = null;
        // Unlike the other overloads, the probe's target MOI is not adjusted from the session's
        // emsid before checkMML.
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, sessionId, randomKey);

        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, mml);
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令
            // 注册回馈表
            EMBService embService = ServiceAccess.getEMBService();
            NotificationRegistryInfo reg = null;

            try {
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                long sessionid = request.getCmdSession().getSessionId();
                reg = registerNotify(sessionid, mml, listener);
                // 发送异步命令到后台
                sendAsynCmd(request, mml);

                return asynCmdExecute(sessionid, mml, request, listener, reg);
            } finally {
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {
            // Synchronous path dispatches once and converts a failing result into an exception.
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);
            if (response.getResultCode() != 0L) {
                throw buildCLISException(response);
            }
            return response;
        }
    }

    /**
     * 合并多个Outputmml
     * @param outputmml 待合并的Outputmml数组
     * @return Outputmml 合并后的结果
     */
    public Outputmml outputmmlCombined(Outputmml[] outputmml) throws CLISException {
        // An empty array yields null.
        if (outputmml.length <= 0) return null;
        if (outputmml.length == 1) {
            // A single part is checked only for the "Unsuccessful:" marker and then returned
            // unchanged; its error code is not inspected.
            if ((outputmml[0].getAckmml() != null) && (outputmml[0].getAckmml().indexOf("Unsuccessful:") != -1)) {
                throw new CLISException(i18n.getLabelValue("NodeDataIsNull_TITILE"), outputmml[0].getErrorInfo());
            }
            return outputmml[0];
        }
        // outputmml有多个的情况
        // 组装命令行,要从数据库读取返回参数描述作为命令行
        ImplCmdResponse mainResponse = null;

        // The MOI of the first part is used for every command-definition lookup in the merge.
        String moi = outputmml[0].getMoi();

        String cmdName = null;

        // With several parts, the first part's acknowledgement is read without a null check.
        if (outputmml[0].getAckmml().indexOf("Unsuccessful:") != -1) {
            throw new CLISException(i18n.getLabelValue("NodeDataIsNull_TITILE"), outputmml[0].getErrorInfo());
        }
        // A nonzero error code on the first part returns that part alone, and the other parts are
        // dropped.
        if (outputmml[0].getErrorCode() != 0L) {
            dMsg.error("outputmmlCombined errorcode" + outputmml[0].getErrorCode() + " " + outputmml[0].getAckmml());
            return outputmml[0];
        }

        String ackmml = outputmml[0].getAckmml();
        // Command name extraction: "abcLST X:A=1;" drops its first three characters to "LST
        // X:A=1;", is cut at ":" to "LST X", and the ";" cut then finds nothing.
        ackmml = ackmml.substring(3);//去掉前三个字符
        if (ackmml.indexOf(":") != -1) {
        	ackmml = ackmml.substring(0, ackmml.indexOf(":"));
        }

        // Applied after the ":" cut, so it only matters for commands without parameters, e.g. "LST
        // X;" becomes "LST X".
        if (ackmml.indexOf(";") != -1) {
        	ackmml = ackmml.substring(0, ackmml.indexOf(";"));
        }

        // The trimmed name is used below to fetch the output parameter definitions for every later
        // part.
        cmdName = ackmml.trim();
        mainResponse = new ImplCmdResponse(0);

        Long key = new Long(outputmml[0].getSessionid());

        // The session is looked up in the system attribute map under the part's session id as a
        // Long; a missing entry gives a null session.
        ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager.getInstance().getSysAttribute(key);

        mainResponse.setCmdSession(session);

        // MOI and result code of the merged response come from the first part.
        mainResponse.setOmmMoi(outputmml[0].getMoi());
        mainResponse.setResultCode(outputmml[0].getErrorCode());
        // 转换命令字符串，给parse用

        String ackMml = outputmml[0].getAckmml();
        ackMml = ackMml.substring(3);
        // The first part's acknowledgement, minus its first three characters, seeds the merged
        // response's parameters.
        ClisFactory.getIMMLAnalyser().parse(mainResponse, ackMml);

        // Later parts start at index 1; each is checked for the marker and error code before its
        // outputs are merged.
        for (int i = 1; i < outputmml.length; i++) {
            // Any later "Unsuccessful:" part aborts the whole merge with an exception.
            if (outputmml[i].getAckmml().indexOf("Unsuccessful:") != -1) {
                throw new CLISException(i18n.getLabelValue("NodeDataIsNull_TITILE"), outputmml[i].getErrorInfo());
            }

            if (outputmml[i].getErrorCode() != 0L) {
                dMsg.error("outputmmlCombined errorcode" + outputmml[i].getErrorCode() + " " + outputmml[i].getAckmml());
                // A later part with a nonzero error code is returned alone, discarding everything
                // merged so far.
                return outputmml[i];
            }

            Long key1 = new Long(outputmml[i].getSessionid());

            // mainResponse中的session没变 但是不用赋值了 curnetypeid 可能变化
            ImplCmdSession session1 = (ImplCmdSession) ImplCmdSessionManager.getInstance().getSysAttribute(key1);
            // 获取CMDINFO输出参数
            CmdInfo cmdinfo = OmmsInfoSvrManager.getInstance().getCmdInfo(moi, session1.getCurNetypeId(),
                                                                          session1.getCurModeTypeID(), cmdName, true);

            // Only output parameters from this part's command definition are candidates for
            // merging.
            IParaDef[] paraDef = cmdinfo.getAllCmdOutputParaInfo();

            // 将下级的返回参数添加到上级的返回参中
            ImplCmdResponse subResponse = new ImplCmdResponse(0);
            // 系统参数
            subResponse.setCmdSession(session1);
            subResponse.setOmmMoi(outputmml[i].getMoi());
            subResponse.setResultCode(outputmml[i].getErrorCode());
            // 转换命令字符串，给parse用
            String ackMml1 = outputmml[i].getAckmml();
            ackMml1 = ackMml1.substring(3);
            ClisFactory.getIMMLAnalyser().parse(subResponse, ackMml1);
            // 只添加出参
            for (int j = 0; j < paraDef.length; j++) {
                // Non-void outputs are appended by number, so with three parts each returning
                // parameter 10, the merged response lists part 0's values, then part 1's, then
                // part 2's.
                if (!paraDef[j].isVoid()) {
                    int paraNo = paraDef[j].getNo();
                    mainResponse.appendIParaValueArray(paraNo, subResponse.getIParaValueByNo(paraNo));
                }
            }
        }
        String largeFileStr = null;
        for (int i = 0; i < outputmml.length; i++) {
            // Overwritten on every pass, so the private parameters of the last part win.
            mainResponse.setBuildOmmPara(outputmml[i].getOmmPrivatePara());
            // The last part flagged as large data whose file name contains "@" supplies the
            // large-data file name.
            if (outputmml[i].getIsLargeData() && (outputmml[i].getLargeDataFileName() != null)
                && (outputmml[i].getLargeDataFileName().contains("@"))) {
            	largeFileStr = outputmml[i].getLargeDataFileName();
            }
        }

        // 目前出参是全部拼接的但是outputmml只能装一个下级的命令行回复和公共私有选型
        Outputmml resultOutputmml = new Outputmml();
        // The acknowledgement is regenerated from the merged response; the remaining fields are
        // copied from the first part.
        resultOutputmml.setAckmml(mainResponse.getAckMML());
        resultOutputmml.setTimezoneOffset(outputmml[0].getTimezoneOffset()); // 时区相关
        resultOutputmml.setOmmPrivatePara(mainResponse.getBuildOmmPara());

        resultOutputmml.setNetypeid(outputmml[0].getNetypeid());
        resultOutputmml.setModetypeid(outputmml[0].getModetypeid());
        resultOutputmml.setCmdno(outputmml[0].getCmdno());
        resultOutputmml.setMoi(outputmml[0].getMoi());
        resultOutputmml.setNeid(outputmml[0].getNeid());
        resultOutputmml.setDstOffset(outputmml[0].getDstOffset());
        resultOutputmml.setPath(outputmml[0].getPath());
        resultOutputmml.setSessionid(outputmml[0].getSessionid());
        resultOutputmml.setDangerCmdKey(outputmml[0].getDangerCmdKey());
        resultOutputmml.setInvisiblePara(outputmml[0].getInvisiblePara());
        resultOutputmml.setOmmTopoId(outputmml[0].getOmmTopoId());
        resultOutputmml.setIsCheckSuccess(outputmml[0].getIsCheckSuccess());
        resultOutputmml.setTimezoneID(outputmml[0].getTimezoneID());
        // Large-data fields are set only when some part qualified; otherwise the new Outputmml
        // keeps its defaults.
        if (largeFileStr != null) {
            resultOutputmml.setIsLargeData(true);
            resultOutputmml.setLargeDataFileName(largeFileStr);
        }
        return resultOutputmml;

    }

    /**
     * Blocks the calling thread until the listener reports that the async reply is complete. It
     * polls every 50 ms and has no deadline of its own. An interrupt ends the wait with a
     * CLISException, the thread's interrupt status set again. Once complete, all collected Outputmml
     * parts are merged into one and converted back to an ICmdResponse built from the original
     * request.
     */
    public ICmdResponse asynCmdExecute(long sessionid, String mml, ICmdRequest request,
                                       ServiceBeanAsynCmdlistener northListener, NotificationRegistryInfo reg) throws CLISException {

        // Stays null until the merged output is converted below.
        ICmdResponse response = null;
        dMsg.info("asynCmdExecute  start " + sessionid + " mml " + mml);
        // 阻塞等待 等待订阅
        while (!northListener.isEnd()) {

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                dMsg.error(e);
                Thread.currentThread().interrupt();
                throw new CLISException("asynCmdExecute", "interrupted while waiting for the reply of " + mml);
            }
        }

        // All parts collected by the listener are merged; a single part passes through unchanged.
        Outputmml outputmml = outputmmlCombined(northListener.getOutputmmls());

        // The conversion uses the original request's CmdInfo, session and random key, not data
        // from the reply.
        response = outputmml2Response(request, outputmml);

        // Logs the merged acknowledgement before returning.
        dMsg.info("asynCmdExecute end " + outputmml.getAckmml());

        return response;

    }

    /**
     * Subscribes the listener to the mailbox "ASYNC_RETURN_ON_BACK_MAIL_BOX", filtered by the
     * session id in text form.
     */
    public NotificationRegistryInfo registerNotify(long sessionid, String mml, ServiceBeanAsynCmdlistener northListener) {
        try {
            NotificationRegistryInfo reg = null;
            EMBService embService = ServiceAccess.getEMBService();
            // 注册回馈表
            dMsg.info("registerNotify  start " + sessionid + " mml " + mml);
            reg = embService.registerNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX", northListener,
                                                  String.valueOf(sessionid));
            return reg;
        } catch (EMBException e) {
            // An EMBException is logged and null is returned, so callers skip unregistering but
            // still send the command.
            dMsg.error("registerNotify ", e);

            return null;
        }
    }

    /**
     * 异步执行命令的返回结果转换成ICmdResponse
     * @param request
     * @param outputmml
     * @return
     * @throws CLISException
     */
    public ICmdResponse outputmml2Response(ICmdRequest request, Outputmml outputmml) throws CLISException {

        ImplCmdResponse response = null;
        
        try {
            // The response is seeded from the request's CmdInfo, session and random key.
            response = new ImplCmdResponse(request.getCmdInfo(), request.getCmdSession(), request.getRandomkey());

        // The request's own RUNMML attribute wins; otherwise the request's command line is
        // recorded.
        if (request.getAttribute("RUNMML") != null)
                response.setAttribute("RUNMML", request.getAttribute("RUNMML"));
		else
		        response.setAttribute("RUNMML", request.getMML());

	    // The request's "format" value is put both on the response and on its extended broadcast.
	    response.setAttribute("format", request.getIParaValueByName("format")); // 标准格式选项
        response.getExtBroadCast().setAttribute("format", request.getIParaValueByName("format")); // 标准格式选项

		
        //clients的类型
        response.setAttribute("clienttype", CmdInputData.getClientTypeDesc((((ImplCmdWriteRequest) request)).getClienttype()));

	    response.setCmdSession(request.getCmdSession());

        // The acknowledgement is parsed after dropping its first three characters, the same
        // trimming used during the merge.
        ClisFactory.getIMMLAnalyser().parse(response, outputmml.getAckmml().substring(3));
         
        // Private parameters, timezone and progress are applied after parsing, so parsed values do
        // not overwrite them.
        response.setBuildOmmPara(outputmml.getOmmPrivatePara());
        TimezoneTool.setTimezone(outputmml, response); // 时区相关
        response.setProgress(outputmml.getProgress());

        // Large-data handling runs last, on the fully built response.
        MMLToolUtilities.v4LargeDataDealAll(outputmml, response);
       } catch (CLISException e) {
    	   // CLISExceptions are logged and rethrown unchanged; other exceptions pass through
    	   // without logging.
    	   dMsg.warn("CLISException", e);
		   throw e;
       }
        return response;
    }

    /**
     * 执行命令行，指定超时时间
     * @param mml
     * @param sessionId
     * @param randomKey
     * @param userName
     * @param timeout
     *            超时时间
     * @return
     * @throws CLISException
     */
    public ICmdResponse execute(String mml, long sessionId, int randomKey, String userName, long timeout)
                                                                                                         throws CLISException {
        // The non-empty user name rule applies before any request is built.
        if ((userName == null) || (userName.equals(""))) throw new CLISException(MMLUcaConst.MML_USERNAME_NULL);
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(0, "127.0.0.1", 0L, sessionId, randomKey);

        request.setUserName(userName);

        // The timeout is stored as text on the dispatched request only; the probe does not carry
        // it.
        request.setAttribute("SET_EMB_TIME_OUT", String.valueOf(timeout));

        request.setAttribute("IN_BACK_CMD", "TRUE");
        request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(sessionId));
        ICmdResponse response = null;
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(0, "127.0.0.1", 0L, sessionId, randomKey);

        ImplCmdSession session = (ImplCmdSession) request1.getCmdSession();

        if ((session.getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            // The probe is redirected to the session's emsid when no other MOI is selected, as in
            // the other overloads.
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, mml);
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令
            // 注册回馈表
            EMBService embService = ServiceAccess.getEMBService();
            NotificationRegistryInfo reg = null;
            try {
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                long sessionid = request.getCmdSession().getSessionId();
                reg = registerNotify(sessionid, mml, listener);
                // 发送异步命令到后台
                sendAsynCmd(request, mml);
                return asynCmdExecute(sessionid, mml, request, listener, reg);
            } finally {
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {
            // Synchronous path dispatches once and converts a failing result into an exception.
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);

            if (response.getResultCode() != 0L) {
                throw buildCLISException(response);
            }
            return response;
        }
    }

    /**
     * 执行命令行，可指定是否鉴权和超时时间
     * @param mml
     * @param sessionId
     * @param randomKey
     * @param userName
     * @param isAuth
     *            是否鉴权
     * @param timeout
     *            超时时间
     * @return
     * @throws CLISException
     */
    public ICmdResponse execute(String mml, long sessionId, int randomKey, String userName, boolean isAuth, long timeout)
                                                                                                                             throws CLISException {
        // No user-name check here, matching the isAuth overload without a timeout.
        ImplCmdWriteRequest request = new ImplCmdWriteRequest(0, "127.0.0.1", 0L, sessionId, randomKey);

        request.setUserName(userName);
        if (!isAuth) {
            // Authorization is skipped only when isAuth is false.
            request.setAttribute("NOT_OPERATION_AUTH", "NOT_OPERATION_AUTH");
        }

        request.setAttribute("IN_BACK_CMD", "TRUE");

        // Timeout stored as text on the dispatched request, e.g. 10000 becomes "10000".
        request.setAttribute("SET_EMB_TIME_OUT", String.valueOf(timeout));

        request.setAttribute("IN_BACK_ASYNC_CMD_SESSION_ID", String.valueOf(sessionId));

        ICmdResponse response = null;
        ImplCmdWriteRequest request1 = new ImplCmdWriteRequest(0, "127.0.0.1", 0L, sessionId, randomKey);

        ImplCmdSession session = (ImplCmdSession) request1.getCmdSession();

        if ((session.getEmsid() != null)
            && ((session.getCurOMMMOI() == null) || (session.getCurOMMMOI().equals("LOCAL_MOI")))) {
            // Probe redirected to the session's emsid when the current MOI is unset or
            // "LOCAL_MOI".
            request1.setOmmMoi(((ImplCmdSession) request1.getCmdSession()).getEmsid());
        }

        ICmdRequest request2 = ImplClisDispatch.getInstance().checkMML(request1, mml);
        if (request2.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            // 异步命令
            EMBService embService = ServiceAccess.getEMBService();
            NotificationRegistryInfo reg = null;
            try {
                ServiceBeanAsynCmdlistener listener = new ServiceBeanAsynCmdlistener();
                long sessionid = request.getCmdSession().getSessionId();
                reg = registerNotify(sessionid, mml, listener);
                // 发送异步命令到后台
                sendAsynCmd(request, mml);
                return asynCmdExecute(sessionid, mml, request, listener, reg);
            } finally {
                if (reg != null) embService.unrigisterNotification(reg);
            }
        } else {
            // Synchronous path dispatches once and converts a failing result into an exception.
            response = ImplClisDispatch.getInstance().inceptNoSecurity(request, mml);

            if (response.getResultCode() != 0L) {
                throw buildCLISException(response);
            }
            return response;
        }
    }

}
