/*
 * Serves as the server-side entry point for F-interface messages, and runs each one through a
 * fixed pipeline before returning the reply. The pipeline decrypts the message, checks the session
 * and the command, records access rights, and picks the node that must process the command. It
 * then runs the command locally by calling the target EJB's request method through reflection,
 * forwards it to the peer node's broker, or hands it to a background thread for asynchronous
 * replies. Around each execution it inserts a command-log row and later marks it as success or
 * failure. SessionCenter begin/end calls bracket every dispatch in finally blocks. ejbCreate must
 * run before any request, because every dispatch path uses the two interceptor helpers it creates.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.api.common.role.ppu.service.RolePPUServerService;
import com.talletia.ums.api.common.user.pmu.service.UserPMUServerService;
import com.talletia.ums.api.common.user.ppu.entity.LoginInfo;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.FIRecSection;
import com.talletia.ums.uep.api.pfl.finterface.FISection;
import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.ErrorCodeI18n;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.FIMessageStream;
import com.talletia.ums.uep.pfl.finterface.common.MessageEncryptTool;
import com.talletia.ums.uep.pfl.finterface.common.MsgUtil;
import com.talletia.ums.uep.pfl.finterface.common.MyFIException;
import com.talletia.ums.uep.util.mml.parser.CmdCenter;
import com.talletia.ums.uep.util.mml.parser.CommandElement;
import com.talletia.ums.uep.util.mml.parser.FMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Business methods come in several forms: single encrypted requests (requestx, requestAsyn),
 * batches (atomic or try-best), calls forwarded from other nodes, and unencrypted calls from
 * services or non-GUI clients; all of them converge on dispatchRequest.
 */
public class FServerBrokerBean implements SessionBean {
    /**
     * Emits the keyed trace events (dispatch begin/end/fail, request/response, exception, message
     * count) that bracket each request.
     */
    private static final MPPrn prn = new MPPrn(FServerBrokerBean.class.getName());

    /**
     * Static, so the count is shared by every bean instance; dealOneRequest increments it and
     * reports it every 50 messages.
     */
    private static long messageCount = 0;

    /**
     * Kept only for the atomic batch, which marks the container transaction rollback-only and
     * reads that flag back after each message.
     */
    SessionContext sessionContext = null;

    /**
     * Applied first on every request and response path, before the new helper.
     */
    private ServerInterceptorHelper interceptorHelper = null;

    /**
     * Applied after the old helper; it also has separate hooks for synchronous and asynchronous
     * responses.
     */
    private ServerNewInterceptorHelper newInterceptorHelper = null;

    // 设置调试信息输出类
    private static DebugPrn dMsg = new DebugPrn(FServerBrokerBean.class.getName());

    /**
     * The container calls this before any business method; until it runs, both helper fields are
     * null and every dispatch that reaches the interceptors would fail.
     */
    public void ejbCreate() throws CreateException {
        interceptorHelper = new ServerInterceptorHelper();
        newInterceptorHelper = new ServerNewInterceptorHelper();
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    /**
     * Stored for requestBatchxAtomic, the only method here that reads it.
     */
    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    /**
     * 检查用户权限，校验失败时在消息中记录失败原因
     */
    private void checkAccessx(FIMessage fmsg, CommandElement ce) {
        // Skips the check when the message already carries a "checked" verdict of true or false
        // for this same operation code, so a verdict set earlier (e.g. checked="false" with its
        // reason) is kept and not recomputed.
        String checked = fmsg.getValue("checked");
        if (fmsg.getValue("checkedoperation").equals(ce.operationCode) && ("true".equalsIgnoreCase(checked) || "false".equalsIgnoreCase(checked))) {
            return;
        }

        // Denial is recorded, not thrown: "checked" is set to false with the display text as
        // "checkfailreason", and logIfCheckAccessFailed later turns this into a logged 3002 error
        // just before execution.
        try {
            checkAccessx0(fmsg, ce);
        } catch (FIException ex) {
            fmsg.setValue("checked", "false");
            fmsg.setValue("checkfailreason", ex.getDisplayText());
        }
    }

    /**
     * Throws FIException on denial; checkAccessx converts that into message values. The user comes
     * from the message and the IP from getClientIpFromMessage.
     */
    private void checkAccessx0(FIMessage fmsg, CommandElement ce) throws FIException {
        String userName = fmsg.getUserName();
        InetAddress ip = getClientIpFromMessage(fmsg);

        // A command without an operation code cannot be checked against roles and is rejected with
        // 3003.
        if (ce.operationCode == null) {
            throw new FIException(3003, FIInitManager.getErrorCodeLabel(3003, null));
        }

        // 如果是隐藏命令，则总是有权限
        if (CmdCenter.isHiddenCommand(ce)) {
            // Hidden commands bypass the role service entirely.
            dMsg.info("hidden command " + ce.cmdCode + " always hsa right!");
            return;
        }
        RolePPUServerService rolePPUServerService = null;

        // A failed lookup is only logged; the role service stays null for the calls below.
        try {
            rolePPUServerService = (RolePPUServerService) ServiceAccess.lookup(RolePPUServerService.ROLE);
        } catch (ServiceNotFoundException e1) {
            dMsg.error("get RolePPUServerService null");
        }
        int iResCount = fmsg.getResourceCount();
        // With no resources the operation is checked once with a null DN list; any non-zero result
        // from checkRight means denied.
        if (iResCount == 0) {
            try {
                if (rolePPUServerService.checkRight(userName, ce.operationCode, null, ip, LoginInfo.getConnType((short) 1), null) != 0)
                    throw new FIException(3002, FIInitManager.getErrorCodeLabel(3002, null));
            } catch (RemoteException e) {
                // Remote failures become 3003; ErrorCodeException keeps its own code and
                // arguments.
                throw new FIException(e, 3003, FIInitManager.getErrorCodeLabel(3003, null));
            } catch (ErrorCodeException e) {
                throw new FIException(e, e.getErrorCode(), e.getArguments());
            }
        }
        try {
            // 只要有一个DN权限不足即不合法
            for (int i = 0; i < iResCount; i++) {
                // Each resource group is checked separately; the first group that returns non-zero
                // aborts with 3002, so every group must pass.
                String[] resDNs = fmsg.getResourceDN(i);
                if (rolePPUServerService.checkRight(userName, ce.operationCode, resDNs, ip, LoginInfo.getConnType((short) 1), null) != 0)
                    throw new FIException(3002, FIInitManager.getErrorCodeLabel(3002, null));
            }

        } catch (RemoteException e) {
            dMsg.info("Remote Exception when CheckAccess:", e);
            throw new FIException(e, 3003, FIInitManager.getErrorCodeLabel(3003, null));
        } catch (ErrorCodeException e) {
            throw new FIException(e, e.getErrorCode(), e.getArguments());
        }
    }

    /**
     * Main synchronous entry for encrypted GUI requests. It records the arrival time, decrypts
     * (failure gives 3059), validates the session, runs dealOneRequest, and lets FileTool move
     * oversized replies to files using the session's thresholds. It then re-encrypts the reply and
     * stamps the timing fields on it.
     */
    public FIMessage requestx(FIMessage fmsg) throws FIException {
        InetAddress ip = getClientIpFromMessage(fmsg);

        // The two -1 values stay in the reply when dealOneRequest returns null, so no dispatch or
        // EJB time is reported.
        long reachServerTime = System.currentTimeMillis();
        long dispatchTime = -1;
        long ejbReturnTime = -1;

        MessageEncryptTool encryptTool = new MessageEncryptTool();
        FIMessage decryptedMsg = null;
        try {
            // Only the decrypted copy is dispatched; the original encrypted request is used later
            // just for its command start time.
            decryptedMsg = encryptTool.decrypt(fmsg);
        } catch (Exception ignore) {
            dMsg.info("Decrypt Error:", ignore);
            throw new FIException(3059, FIInitManager.getErrorCodeLabel(3059, null));
        }
        decryptedMsg.setReachServerTime(reachServerTime);
        // 校验Session有效性
        checkSession(decryptedMsg);
        // Both size limits are read from the session before dispatch and passed to FileTool after
        // it.
        int msgSizeThreshold = SessionCenter.getSingleton().getSessionMsgSizeThreshold(decryptedMsg.getSessionID());
        int msgTransSizeThreshold = SessionCenter.getSingleton().getSessionMsgTransSizeThreshold(decryptedMsg.getSessionID());

        FIMessage rtnMsg = dealOneRequest(decryptedMsg, ip);
        // Timing is taken from the raw reply because file saving and encryption replace rtnMsg
        // with new objects.
        if (rtnMsg != null) {
            dispatchTime = rtnMsg.getDispatchTime();
            ejbReturnTime = rtnMsg.getEJBReturnTime();
        }

        rtnMsg = FileTool.saveFIMessageToFile(rtnMsg, msgSizeThreshold, msgTransSizeThreshold);
        try {
            // If encryption fails the error is only logged and the file-processed reply is
            // returned as is.
            rtnMsg = encryptTool.encrypt(rtnMsg);
        } catch (Exception ignore) {
            dMsg.info("Encrypt Error:", ignore);
        }

        // The client's start time, server arrival time, dispatch time, EJB return time and leave
        // time together give the full timeline of the request.
        if (rtnMsg != null) {
            rtnMsg.setCmdStartTime(fmsg.getCmdStartTime());
            rtnMsg.setReachServerTime(reachServerTime);
            rtnMsg.setDispatchTime(dispatchTime);
            rtnMsg.setEJBReturnTime(ejbReturnTime);
            rtnMsg.setLeaveServiceTime(System.currentTimeMillis());
        }

        return rtnMsg;
    }

    /**
     * Invoked remotely by dispatchToOtherServer0 on the peer's broker. It passes dispatched=true
     * so this node does not route the message onward by process node. Unlike dealOneRequest, it
     * performs no session or access check itself.
     */
    public FIMessage requestxFromOtherServer(FIMessage fmsg, String userName, InetAddress clientIP) throws FIException {
        InetAddress ip = clientIP;
        CommandElement ce = checkCmd(fmsg);
        String logDesc = null;
        try {
            FIMessage rtnMsg = dispatchRequest(fmsg, ce, ip, true);

            return rtnMsg;

        } catch (FIException rex) {
            // The FIException is wrapped as MyFIException tagged with this node's id, so the
            // calling node's printCommandException can report where the command failed.
            MyFIException myFIException = new MyFIException(rex);
            try {
                Node node = ServiceAccess.getSystemEnvService().getCurrentNode();
                String nodeid = node.getNodeId();
                myFIException.setNodeID(nodeid);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            throw myFIException;
        } catch (Exception ignore) {
            // log情况
            long logId = insertLog(fmsg, ce, ip);
            // Any non-FIException failure gets a log row marked failed with the generic label,
            // then surfaces as 3017.
            updateFailLog(logId, FIInitManager.getI18n().getLabelValue("UnknownExceptionForLog"), ce.getOperationType());
            throw new FIException(ignore, 3017, FIInitManager.getErrorCodeLabel(3017, null));
        }
    }

    /**
     * Entry for unencrypted non-GUI callers. There is no decryption, session check or checkAccessx
     * call, and "nolog" makes needLog return false, so no command log is written. The message is
     * wrapped before dispatch and the reply unwrapped afterwards.
     */
    public FIMessage requestxForNonGUI(FIMessage fmsg) throws FIException {
        Object rmiID = null;
        try {
            // Set before any dispatch so every insertLog call downstream sees it.
            fmsg.setValue("nolog", "true");

            String userName = fmsg.getUserName();
            InetAddress ip = getClientIpFromMessage(fmsg);

            // The returned id is handed back to dispatchMessageEnd in the finally block; it is
            // still null there if Begin itself threw.
            rmiID = SessionCenter.getSingleton().dispatchMessageBegin(fmsg);

            CommandElement ce = checkCmd(fmsg);
            fmsg = MsgUtil.getWrappedMessage(fmsg);
            FIMessage rtnMsg = dispatchRequest(fmsg, ce, ip, false);
            rtnMsg = MsgUtil.getUnwrappedMessage(rtnMsg);

            return rtnMsg;
        } catch (FIException e) {
            // A MyFIException from a remote node is unwrapped to its inner FIException before
            // tracing and rethrowing, so callers see the original error.
            FIException ex = e;
            if (ex instanceof MyFIException) {
                MyFIException myEx = (MyFIException) (ex);
                ex = myEx.getFIException();
            }
            printCommandException(fmsg, ex);
            throw ex;
        } finally {
            SessionCenter.getSingleton().dispatchMessageEnd(fmsg, rmiID);
        }
    }

    /**
     * Entry for calls from other services. The message is not decrypted and the session is not
     * checked, but dealOneRequest still runs checkCmd, checkAccessx and logging. The client IP is
     * taken from the message, not from the clientIP argument.
     */
    public FIMessage requestFromService(FIMessage fmsg, String userName, InetAddress clientIP) throws FIException {
        Object rmiID = null;
        try {
            InetAddress ip = getClientIpFromMessage(fmsg);

            // dealOneRequest opens its own dispatch bracket, so the message is begun and ended
            // twice, nested.
            rmiID = SessionCenter.getSingleton().dispatchMessageBegin(fmsg);

            fmsg = MsgUtil.getWrappedMessage(fmsg);
            FIMessage rtnMsg = dealOneRequest(fmsg, ip);
            rtnMsg = MsgUtil.getUnwrappedMessage(rtnMsg);

            return rtnMsg;
        } catch (FIException e) {
            FIException ex = e;
            if (ex instanceof MyFIException) {
                MyFIException myEx = (MyFIException) (ex);
                ex = myEx.getFIException();
            }
            printCommandException(fmsg, ex);
            throw ex;
        } finally {
            SessionCenter.getSingleton().dispatchMessageEnd(fmsg, rmiID);
        }
    }

    /**
     * 批量请求处理的原子特性，要么全部成功，要么全部失败 某条命令不成功，则抛异常。调用者根据抛出的异常可以知道哪条命令执行失败
     */
    public FIMessage[] requestBatchxAtomic(FIMessage[] fmsgs) throws FIException {
        // Empty or null batches give 3044. All messages are decrypted before any is dispatched, so
        // one decryption failure (3059) aborts the batch with nothing executed. Only the first
        // message's session is checked, and its session also supplies the file-size threshold for
        // all replies.
        if (fmsgs == null || fmsgs.length == 0) {
            throw new FIException(3044, FIInitManager.getErrorCodeLabel(3044, null));
        }
        MessageEncryptTool encryptTool = new MessageEncryptTool();
        for (int i = 0; i < fmsgs.length; i++) {
            try {
                fmsgs[i] = encryptTool.decrypt(fmsgs[i]);
            } catch (Exception ignore) {
                throw new FIException(ignore, 3059, FIInitManager.getErrorCodeLabel(3059, null));
            }
        }
        // 放入校验Session有效性
        checkSession(fmsgs[0]);
        // Replies keep the index of their requests.
        FIMessage rtnMsgs[] = new FIMessage[fmsgs.length];
        for (int i = 0; i < fmsgs.length; i++) {
            try {
                InetAddress ip = getClientIpFromMessage(fmsgs[i]);
                rtnMsgs[i] = dealOneRequest(fmsgs[i], ip);
            } catch (FIException ex) {
                // An FIException from any message marks the whole container transaction for
                // rollback and ends the batch.
                sessionContext.setRollbackOnly();
                throw ex;
            }
            // Covers the case where a callee marked the transaction rollback-only without
            // throwing; the index goes into 3045, e.g. a failure on the third message reports "2".
            if (sessionContext.getRollbackOnly()) {
                String args[] = { Integer.toString(i) };
                throw new FIException(3045, FIInitManager.getErrorCodeLabel(3045, args), args);
            }
        }
        int msgSizeThreshold = SessionCenter.getSingleton().getSessionMsgSizeThreshold(fmsgs[0].getSessionID());
        // Oversized replies are saved to files together using the first message's threshold.
        rtnMsgs = (FIMessage[]) FileTool.saveMessageArrayToFile(rtnMsgs, msgSizeThreshold);

        for (int i = 0; i < rtnMsgs.length; i++) {
            try {
                // An encryption failure is only logged; that reply stays unencrypted while the
                // others are encrypted.
                rtnMsgs[i] = encryptTool.encrypt(rtnMsgs[i]);
            } catch (Exception ignore) {
                dMsg.debug("Encrypt Error:", ignore);
                dMsg.warn("Encrypt Error" + ignore);
            }
        }
        return rtnMsgs;
    }

    /**
     * 批量请求处理的并发特性，批量消息中，某些成功，某些失败。 失败时返回一条错误消息。调用者应根据返回的消息来判断哪些命令是失败的
     */
    public Object[] requestBatchxTryBest(FIMessage[] fmsgs) throws FIException {
        // Runs every message and never rolls back. Each slot of the returned array holds either
        // the reply or the exception for that message, so callers must test each element's type.
        // Decryption and session rules are the same as in the atomic batch.
        if (fmsgs == null || fmsgs.length == 0) {
            throw new FIException(3044, FIInitManager.getErrorCodeLabel(3044, null));
        }
        MessageEncryptTool encryptTool = new MessageEncryptTool();
        for (int i = 0; i < fmsgs.length; i++) {
            try {
                fmsgs[i] = encryptTool.decrypt(fmsgs[i]);
            } catch (Exception ignore) {
                throw new FIException(ignore, 3059, FIInitManager.getErrorCodeLabel(3059, null));
            }
        }
        // 放入校验Session有效性
        checkSession(fmsgs[0]);
        Object rtnMsgs[] = new Object[fmsgs.length];
        for (int i = 0; i < fmsgs.length; i++) {
            try {
                InetAddress ip = getClientIpFromMessage(fmsgs[i]);
                rtnMsgs[i] = dealOneRequest(fmsgs[i], ip);
            } catch (FIException ex) {
                // The FIException is stored in place of the reply so the remaining messages still
                // run.
                rtnMsgs[i] = ex;
            } catch (Exception ignore) {
                // Any other failure is stored as a 3499 FIException.
                rtnMsgs[i] = new FIException(ignore, 3499, FIInitManager.getErrorCodeLabel(3499, null));
            }
        }

        int msgSizeThreshold = SessionCenter.getSingleton().getSessionMsgSizeThreshold(fmsgs[0].getSessionID());
        rtnMsgs = FileTool.saveMessageArrayToFile(rtnMsgs, msgSizeThreshold);

        for (int i = 0; i < rtnMsgs.length; i++) {
            // Only reply slots are encrypted; exception slots are returned as stored.
            if (rtnMsgs[i] instanceof FIMessage) {
                try {
                    rtnMsgs[i] = encryptTool.encrypt((FIMessage) rtnMsgs[i]);
                } catch (Exception ignore) {
                    dMsg.debug("Encrypt Error:", ignore);
                    dMsg.warn("Encrypt Error" + ignore);
                }
            }
        }
        return rtnMsgs;
    }

    /**
     * Fire-and-forget entry: nothing is returned, and the client IP is read from the request
     * before it is decrypted. Decryption failure gives 3059, then the session, command and access
     * rights are checked before dispatch.
     */
    public void requestAsyn(FIMessage request) throws FIException {
        InetAddress ip = getClientIpFromMessage(request);
        MessageEncryptTool encryptTool = new MessageEncryptTool();
        FIMessage fmsg;
        try {
            fmsg = encryptTool.decrypt(request);
        } catch (Exception ignore) {
            dMsg.info("Decrypt Error:", ignore);
            throw new FIException(3059, FIInitManager.getErrorCodeLabel(3059, null));
        }
        // 放入校验Session有效性
        checkSession(fmsg);

        CommandElement ce = checkCmd(fmsg);
        try {
            // checkAccessx itself catches FIException and only records the verdict, so this catch
            // only maps other exceptions to 3017.
            checkAccessx(fmsg, ce);
        } catch (Exception ignore) {
            throw new FIException(3017, FIInitManager.getErrorCodeLabel(3017, null));
        }
        Object rmiID = null;
        try {
            rmiID = SessionCenter.getSingleton().dispatchMessageBegin(fmsg);
            // The reply from dispatchRequest is discarded; any response reaches the client only
            // through the publishing done on the asynchronous paths.
            dispatchRequest(fmsg, ce, ip, false);

        } catch (FIException ex) {
            printCommandException(fmsg, ex);
            throw ex;
        } finally {
            SessionCenter.getSingleton().dispatchMessageEnd(fmsg, rmiID);
        }
    }

    /**
     * return null will no response
     * 
     * @param fRequestMsg
     * @param ce
     * @param ip
     * @param dispatched
     * @return
     * @throws FIException
     */
    private FIMessage dispatchRequest(FIMessage fRequestMsg, CommandElement ce, InetAddress ip, boolean dispatched) throws FIException {
        // first check systemIsOK
        if (!FIInitManager.systemIsOk()) {
            // The command code becomes the argument of the 3061 message when the interface has not
            // finished initialising.
            String[] args = new String[] { String.valueOf(fRequestMsg.getCommandCode()), };
            throw new FIException(new Exception("send FIMessage before F-interface init finished!"), 3061, FIInitManager.getErrorCodeLabel(3061, args), args);
        }

        // Routing is tried in a fixed order: explicit server node id, then emf resource node, then
        // the dispatched flag, then the node that hosts the command's PPU/PMU. A remote match
        // forwards and returns at once. A local match sets this flag and skips the remaining
        // steps.
        boolean ensureSend2Self = false;

        Node currentNode = ServiceAccess.getSystemEnvService().getCurrentNode();
        // The current node's JNDI URL is what the emf step compares against.
        String currentNodeUrl = currentNode.getJNDIUrl().toString();

        // first check serverNodeID
        String nodeid = fRequestMsg.getServerNodeId();
        // An explicit node id is first resolved by getNodeByIdAndPPU, then looked up again within
        // this node's UMS. A missing node or a state other than 3 gives 3006.
        if (nodeid != null) {
            Node realNode = getNodeByIdAndPPU(nodeid, ce);
            nodeid = realNode.getNodeId();

            if (!nodeid.equals(currentNode.getNodeId())) {
                Node targetNode = ServiceAccess.getSystemEnvService().getNode(currentNode.getUmsId(), nodeid);

                if (targetNode == null) {
                    String desc;
                    // The error argument is the bare code for hidden commands and the bracketed
                    // description otherwise, e.g. "1234" or "[desc]".
                    if (CmdCenter.isHiddenCommand(ce)) {
                        int code = fRequestMsg.getCommandCode();
                        desc = "" + code;
                    } else {
                        desc = "[" + ce.getDesc() + "]";
                    }
                    String ppuName = ce.getPPUName();
                    String pmuName = ce.getPMUName();
                    String pmuFuncType = ce.getPmuFuncType();
                    dMsg.warn("cannot find node for ppuName=" + ppuName + " pmuName=" + pmuName + " pmuFunc=" + pmuFuncType);
                    throw new FIException(3006, FIInitManager.getErrorCodeLabel(3006, new String[] { desc }), new String[] { desc });
                }

                if (targetNode.getState() != 3) {
                    int code = fRequestMsg.getCommandCode();
                    String desc;
                    if (CmdCenter.isHiddenCommand(ce)) {
                        desc = "" + code;
                    } else {
                        desc = "[" + ce.getDesc() + "]";
                    }
                    dMsg.warn("node is not running, dispatch failed, nodeID =  " + targetNode.getNodeId() + " nodeName = " + targetNode.getName() + " commandCode = " + code);
                    throw new FIException(3006, FIInitManager.getErrorCodeLabel(3006, new String[] { desc }), new String[] { desc });

                }

                // The targeted node differs from this one, so the message is forwarded and its
                // reply returned as is.
                return dispatchToOtherServer(fRequestMsg, targetNode);
            }
            // The message named this node explicitly, so later routing steps are skipped.
            ensureSend2Self = true;

        }

        if (!ensureSend2Self) {
            // Emf routing applies only to commands flagged toEmf that carry at least one resource.
            // Only the first DN of the first resource group decides the node.
            if (ce.isToEmf() && fRequestMsg.getResourceCount() > 0) {
                String resourceIDs[] = fRequestMsg.getResourceDN(0);
                if (resourceIDs.length == 0) {
                    String debugMessage = "The FI message sended to emf should has at least one resource id, but the resource id is not set.  " + "The message's command code is " + fRequestMsg.getCommandCode();
                    String desc = getCommandDescByCode(fRequestMsg.getCommandCode());
                    FIException ex = new FIException(3065, debugMessage, new String[] { desc });
                    dMsg.warn("send emf message error", ex);
                    throw ex;
                }
                // The emf service maps the resource id to the node id that owns the resource.
                String resourceNodeId = ServiceAccess.getSAFService().getFEmfService().getResourceNodeId(resourceIDs[0]);
                Node node = getNodeByIdAndPPU(resourceNodeId, ce);
                if (node == null) {
                    String debugMessage = "The FI message sended to emf is not bind. , command code = " + fRequestMsg.getCommandCode() + ", resourceID = " + resourceIDs[0];
                    String desc = getCommandDescByCode(fRequestMsg.getCommandCode());
                    FIException ex = new FIException(3070, debugMessage, new String[] { desc });
                    dMsg.warn("send emf message error", ex);
                    throw ex;
                }
                String emfUrl = node.getJNDIUrl().toString();
                // Local versus remote is decided by comparing JNDI URL strings, not node ids.
                if (!emfUrl.equals(currentNodeUrl))
                    return dispatchToOtherServer(fRequestMsg, node);// forwarding to remote emf
                ensureSend2Self = true;
            }
        }

        // A message already forwarded by another node's broker is always run here, so it cannot be
        // forwarded again by process-node lookup.
        if (dispatched) {
            ensureSend2Self = true;
        }

        if (!ensureSend2Self) {
            // The processing node is found from the command's PPU, PMU and function type.
            Node processNode = getProcessNode(fRequestMsg);
            String processNodeUmsId = processNode.getUmsId();
            String processNodeNodeId = processNode.getNodeId();

            SystemLocalService localService = ServiceAccess.getSystemLocalService();
            String localUMSId = localService.getUMSId();
            String localNodeId = localService.getNodeId();

            // Both the UMS id and the node id must match this node's for the command to run
            // locally.
            if (!processNodeUmsId.equals(localUMSId) || !processNodeNodeId.equals(localNodeId)) {
                return dispatchToOtherServer(fRequestMsg, processNode);
            }
            ensureSend2Self = true;
        }

        // Callers wrap messages for transport; the local path and the interceptors work on the
        // unwrapped form.
        fRequestMsg = MsgUtil.getUnwrappedMessage(fRequestMsg);
        // The request goes through both interceptor helpers before execution.
        FIMessage fmsg = interceptorHelper.interceptRequest(fRequestMsg);
        fmsg = newInterceptorHelper.interceptRequest(fRequestMsg);
        try {
            FIMessage rtnMsg = null;

            // A message without asyn="true" runs synchronously. Otherwise a thread is started and
            // rtnMsg stays null, and the null is passed through the response interceptors.
            if (!"true".equals(fmsg.getValue("asyn"))) {
                rtnMsg = dispatchToLocalEJB(fmsg, ce, ip);
            } else {
                // With returnSyn the background thread publishes the EJB's actual reply before the
                // completion message.
                boolean returnSyn = "true".equals(fmsg.getValue("returnSyn"));
                startAsynThread(fmsg, ip, returnSyn);
            }

            rtnMsg = interceptorHelper.interceptResponse(rtnMsg);
            rtnMsg = newInterceptorHelper.interceptSynResponse(fRequestMsg, rtnMsg);

            return rtnMsg;
        } catch (NoSuchMethodException nme) {
            dMsg.error("NoSuchMethodException:", nme);
            throw new FIException(nme, 3033, FIInitManager.getErrorCodeLabel(3033, null));
        } catch (IllegalAccessException eae) {
            dMsg.error("IllegalAccessException:", eae);
            throw new FIException(eae, 3033, FIInitManager.getErrorCodeLabel(3033, null));
        }

    }

    /**
     * Each asynchronous request gets its own new thread; the caller returns at once without
     * waiting.
     */
    private void startAsynThread(FIMessage fmsg, InetAddress ip, boolean returnSyn) {
        AsynResponseThread asynResponseThread = new AsynResponseThread(fmsg, ip, returnSyn);
        asynResponseThread.start();
    }

    /**
     * Runs one asynchronous command on its own thread and reports the reply, the completion
     * message or an error through ResponsePublisher.
     */
    private class AsynResponseThread extends Thread {
        FIMessage request;

        InetAddress ip;

        boolean returnSyn;

        private AsynResponseThread(FIMessage msg, InetAddress addr, boolean syn) {
            request = msg;
            ip = addr;
            returnSyn = syn;
            setName("UCA_FINTERFACE AsynResponseThread");
        }

        /**
         * Logs a RuntimeException stack so the code that interrupted the thread appears in the
         * log.
         */
        public void interrupt() {
            dMsg.info("AsynResponseThread is interrupted, command code = " + request.getCommandCode(), new RuntimeException("interrupt stack info"));
            super.interrupt();
        }

        /**
         * The session and invoke ids are saved first and set back on the request after dispatch,
         * so ResponsePublisher, which receives the request, addresses the original caller.
         */
        public void run() {
            short sessionId = request.getSessionID();
            int invokId = request.getInvokeID();
            Node node = ServiceAccess.getSystemEnvService().getCurrentNode();

            try {
                // The begin call is paired with publishAsynMessageEnd in finally, so the end is
                // published even on failure.
                AsynMessageManager.getInstacnce().publishAsynMessageBegin(request.getCommandCode(), sessionId, invokId, node.getUmsId(), node.getNodeId());
                CommandElement ce = checkCmd(request);
                try {
                    // dispatchToLocalEJB also does the access-failure check and the command
                    // logging for this asynchronous execution.
                    FIMessage response = dispatchToLocalEJB(request, ce, ip);
                    request.setSessionID(sessionId);
                    request.setInvokeID(invokId);
                    if (returnSyn) {
                        response = MsgUtil.getUnwrappedMessage(response);
                        ResponsePublisher.publish(request, response);
                    }
                } catch (Throwable t) {
                    // Walks the cause chain so an FIException at any depth, e.g. inside an
                    // InvocationTargetException, is rethrown unchanged; anything else becomes
                    // 3033.
                    Throwable t1 = t;
                    do {
                        if (t1 instanceof FIException) {
                            throw (FIException) t1;
                        }
                        t1 = t1.getCause();
                    } while (t1 != null);
                    dMsg.error("IllegalAccessException:", t);
                    throw new FIException(t, 3033, FIInitManager.getErrorCodeLabel(3033, null));
                }
                // After a successful execution a new message with code 1400 always follows,
                // whether or not the reply itself was published.
                FIMessage endMsg = new FIMessage(1400);
                request.setSessionID(sessionId);
                request.setInvokeID(invokId);
                sendAsynResponse(request, endMsg);
            } catch (FIException e) {
                try {
                    // Failures are published to the client as the exception; if publishing fails
                    // too, it is only logged.
                    ResponsePublisher.publish(request, e);
                } catch (FIException ignore) {
                    dMsg.warn("publish exception to client", ignore);
                }
            } finally {
                AsynMessageManager.getInstacnce().publishAsynMessageEnd(sessionId, invokId);
            }
        }
    }

    /**
     * Static and shared by all bean instances; used only to stamp the dispatch time into the emb
     * dispatch thread name.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");

    /**
     * Embedded ("emb") commands flagged asyn are dispatched on a new thread. The request message
     * itself is returned at once, and the real reply is published by dispatchToOtherServer0. All
     * other messages are dispatched synchronously.
     */
    private FIMessage dispatchToOtherServer(final FIMessage fmsg, final Node node) throws FIException {
        CommandElement ce = checkCmd(fmsg);
        // if to embdedded and asyn then use another thread
        String dispType = ce.dispType;
        if (dispType != null && dispType.equalsIgnoreCase("emb") && "true".equalsIgnoreCase(fmsg.getValue("asyn"))) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // The thread name carries request id, code, session and dispatch time so
                        // the thread can be told apart from other dispatch threads.
                        String time = dateFormat.format(new Date());
                        String cmdinfo = "requestID=" + fmsg.getInvokeID() + ", requestCode=" + fmsg.getCommandCode() + ", sessionID=" + fmsg.getSessionID() + ", dispatchTime=" + time;
                        Thread.currentThread().setName("UCA_FINTERFACE EMB Dispatch Thread " + cmdinfo);
                        dispatchToOtherServer1(fmsg, node);
                    } catch (Throwable e) {
                        // Non-FIException failures become 3017 and the cause is replaced before
                        // the error is published, since no caller is waiting for an exception.
                        FIException ex;
                        if (e instanceof FIException) {
                            ex = (FIException) e;
                        } else {
                            ex = new FIException(e, 3017, "request error");
                        }
                        ex = FIException.replaceFIExceptionCause(ex);
                        try {
                            ResponsePublisher.publish(fmsg, ex);
                        } catch (FIException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }).start();
            return fmsg;
        }

        return dispatchToOtherServer1(fmsg, node);

    }

    /**
     * Wraps the forward in begin/fail/end trace events; the end event is emitted in finally on
     * both outcomes. Non-FIException failures become 3017 "dispatch error".
     */
    private FIMessage dispatchToOtherServer1(final FIMessage fmsg, final Node node) throws FIException {
        try {
            prn.mpInfo("uca.fi.svr.app.msg.dispatch.begin", "0", 4, "requestID=" + fmsg.getInvokeID() + ", requestCode=" + fmsg.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(fmsg) + ", sessionID=" + fmsg.getSessionID());

            return dispatchToOtherServer0(fmsg, node);

        } catch (Throwable e) {
            prn.mpInfo("uca.fi.svr.app.msg.dispatch.fail", "0", 4, "requestID=" + fmsg.getInvokeID() + ", requestCode=" + fmsg.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(fmsg) + ", sessionID=" + fmsg.getSessionID());
            FIException ex;
            if (e instanceof FIException) {
                ex = (FIException) e;
            } else {
                ex = new FIException(e, 3017, "dispatch error");
                dMsg.warn("unexcepted exception", e);
            }
            throw ex;
        } finally {
            prn.mpInfo("uca.fi.svr.app.msg.dispatch.end", "0", 4, "requestID=" + fmsg.getInvokeID() + ", requestCode=" + fmsg.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(fmsg) + ", sessionID=" + fmsg.getSessionID());

        }
    }

    /**
     * Rejects a target node whose state is not 3 with 3006. For "emb" commands the message is then
     * executed in this process through DispatchByEMB, with command logging and asynchronous
     * publishing. Other commands go to the node's FServerBroker, found through JNDI at the node's
     * URL.
     */
    private FIMessage dispatchToOtherServer0(final FIMessage fmsg, final Node node) throws FIException {
        if (node.getState() != 3) {
            int code = fmsg.getCommandCode();
            // The command description comes from the message's own code here, since no command
            // element has been resolved yet.
            CommandElement ce = CmdCenter.getCommandIncludeHidden(code);
            String desc;
            if (CmdCenter.isHiddenCommand(ce)) {
                desc = "" + code;
            } else {
                desc = "[" + ce.getDesc() + "]";
            }
            dMsg.warn("node is not running, dispatch failed, nodeID =  " + node.getNodeId() + " nodeName = " + node.getName() + " commandCode = " + code);
            throw new FIException(3006, FIInitManager.getErrorCodeLabel(3006, new String[] { desc }), new String[] { desc });

        }
        CommandElement ce = checkCmd(fmsg);
        String dispType = ce.dispType;
        FIMessage desfmsg = null;
        String userName = fmsg.getUserName();
        InetAddress ip = getClientIpFromMessage(fmsg);

        if (dispType != null && dispType.equalsIgnoreCase("emb")) {
            // The embedded path works on the unwrapped message, which is intercepted and checked
            // for a recorded access denial before any log row is written.
            desfmsg = MsgUtil.getUnwrappedMessage(fmsg);
            desfmsg = interceptorHelper.interceptRequest(desfmsg);
            desfmsg = newInterceptorHelper.interceptRequest(desfmsg);
            logIfCheckAccessFailed(desfmsg, ce, ip);
            // The log row is inserted before execution and its id is sent along as Log_ID so the
            // same row can be updated afterwards.
            long logId = insertLog(desfmsg, ce, ip);
            // add client ip info in gui msg
            if (ip != null) {
                // The client address travels in the message as Client_IP, or "unknown" when it
                // cannot be determined.
                desfmsg.setValue("Client_IP", ip.getHostAddress());
            } else {
                desfmsg.setValue("Client_IP", "unknown");
            }
            desfmsg.setValue("Log_ID", Long.toString(logId));
            FIMessage rtnMsg = null;
            DispatchByEMB dispatchByEMB = new DispatchByEMB(desfmsg, ce);
            Object rmiID = null;
            try {
                // The process bracket is closed in finally whether the embedded call succeeds or
                // throws.
                rmiID = SessionCenter.getSingleton().processMessageBegin(desfmsg);
                rtnMsg = dispatchByEMB.dispatchProcess();
                rtnMsg = MsgUtil.getWrappedMessage(rtnMsg);
                // A non-empty BN_F_LogFlag in the reply marks failure. The reason is
                // BN_F_LogDetail when present, otherwise the 3017 label, and the detail is the
                // reply's log detail. Without the flag the reply's errID decides through
                // updateLogAfterExecute.
                if (rtnMsg.getValue("BN_F_LogFlag") != null && !rtnMsg.getValue("BN_F_LogFlag").equals("")) {
                    String detailInfoForFailure = rtnMsg.getLogDetail();
                    if (detailInfoForFailure == null || "".equals(detailInfoForFailure)) {
                        detailInfoForFailure = rtnMsg.getLogDetail();
                    }

                    if (rtnMsg.getValue("BN_F_LogDetail") != null && !rtnMsg.getValue("BN_F_LogDetail").equals("")) {
                        DispatchByEMB.updateFailLog(logId, rtnMsg.getValue("BN_F_LogDetail"), detailInfoForFailure, ce.getOperationType());
                    } else {
                        DispatchByEMB.updateFailLog(logId, FIInitManager.getErrorCodeLabel(3017, null), detailInfoForFailure, ce.getOperationType());
                    }
                } else {
                    updateLogAfterExecute(logId, rtnMsg, ce.getOperationType());
                }
            } catch (FIException rex) {
                // For asyn messages the error is also published to the client, since an asyn
                // caller is not waiting on this return; publishing problems are only logged before
                // the exception is rethrown.
                FIException rex1 = FIException.replaceFIExceptionCause(rex);
                String logDesc;
                try {
                    logDesc = rex1.getDisplayText();
                } catch (Exception ignore) {
                    logDesc = rex1.getMessage();
                }
                try {
                    if ("true".equalsIgnoreCase(desfmsg.getValue("asyn"))) {
                        ResponsePublisher.publish(desfmsg, rex1);
                    }
                } catch (Throwable ignore) {
                    dMsg.warn("send asyn exception fail, requestID=" + fmsg.getInvokeID() + ", requestCode=" + fmsg.getCommandCode() + ", sessionID=" + fmsg.getSessionID(), ignore);
                }
                throw rex1;
            } finally {
                SessionCenter.getSingleton().processMessageEnd(fmsg, rmiID);
            }

            // The reply is intercepted only on success, after the bracket has closed.
            rtnMsg = interceptorHelper.interceptResponse(rtnMsg);
            rtnMsg = newInterceptorHelper.interceptSynResponse(desfmsg, rtnMsg);

            try {
                // For asyn messages the unwrapped reply is published, then the 1400 completion
                // message; publishing failures are only logged and the reply is still returned.
                if ("true".equalsIgnoreCase(desfmsg.getValue("asyn"))) {
                    rtnMsg = MsgUtil.getUnwrappedMessage(rtnMsg);
                    ResponsePublisher.publish(desfmsg, rtnMsg);
                    FIMessage endMsg = new FIMessage(1400);
                    sendAsynResponse(desfmsg, endMsg);
                }
            } catch (Throwable ignore) {
                dMsg.warn("send asyn response fail, requestID=" + fmsg.getInvokeID() + ", requestCode=" + fmsg.getCommandCode() + ", sessionID=" + fmsg.getSessionID(), ignore);
            }
            return rtnMsg;
        }
        // Remote path: the home is looked up at the node's JNDI URL and a new broker session is
        // created for each forward; failure in either step gives 3007.
        String jndiUrl = node.getJNDIUrl().toString();
        FServerBrokerHome home;
        try {
            home = getHomeInterface(jndiUrl);
        } catch (Exception e) {
            dMsg.warn("===cannot find fiHome on other node," + "commandcode = " + fmsg.getCommandCode() + ", dispatch node = " + node.getNodeId() + ", jndiUrl = " + jndiUrl, e);
            throw new FIException(e, 3007, FIInitManager.getErrorCodeLabel(3007, null));
        }
        FServerBroker broker;
        try {
            broker = home.create();
        } catch (Exception e) {
            dMsg.warn("find node with exception ," + "commandcode = " + fmsg.getCommandCode() + ", dispatch node = " + node.getNodeId() + ", jndiUrl = " + jndiUrl, e);
            throw new FIException(e, 3007, FIInitManager.getErrorCodeLabel(3007, null));
        }
        try {
            // Name and IP go with the message so the remote broker can attribute and log the
            // command.
            FIMessage rtnMsg = broker.requestxFromOtherServer(fmsg, userName, ip);
            return rtnMsg;
        } catch (FIException fi) {
            dMsg.debug("return with fiexception", fi);
            throw fi;
        } catch (Throwable e) {
            dMsg.warn("processing command with exception," + " requestID = " + fmsg.getInvokeID() + ", commandcode = " + fmsg.getCommandCode() + ", dispatch node = " + node.getNodeId() + ", jndiUrl = " + jndiUrl, e);
            // Failures are classified: network timeouts give 3082, other network failures 3075,
            // and everything else 3017.
            if (FICommon.exceptionCausedByNetwork(e)) {
                if (FICommon.exceptionCausedByTimeout(e)) {
                    throw new FIException(e, 3082, FIInitManager.getErrorCodeLabel(3082, null));
                } else {
                    throw new FIException(e, 3075, FIInitManager.getErrorCodeLabel(3075, null));
                }

            } else {
                throw new FIException(e, 3017, FIInitManager.getErrorCodeLabel(3017, null));
            }
        }
    }

    /**
     * Turns a denial recorded by checkAccessx into a logged failure and a 3002 error carrying the
     * reason. The reason defaults to the 3003 label when none was recorded. Messages whose
     * "checked" value is not "false" pass untouched.
     */
    private void logIfCheckAccessFailed(FIMessage fmsg, CommandElement ce, InetAddress ip) throws FIException {
        if ("false".equalsIgnoreCase(fmsg.getValue("checked"))) {
            long logId = insertLog(fmsg, ce, ip);
            String desc = fmsg.getValue("checkfailreason");
            if (desc == null || desc.length() == 0) {
                desc = FIInitManager.getErrorCodeLabel(3003, null);
            }
            updateFailLog(logId, desc, ce.getOperationType());

            String args[] = { desc };
            throw new FIException(3002, FIInitManager.getErrorCodeLabel(3002, args), args);
        }
    }

    /**
     * Looks up the environment service and returns its path for service, PPU and PMU all named
     * "usf".
     */
    private static Path getUsfPath() {
        SystemEnvService service = (SystemEnvService) ServiceAccess.lookup(SystemEnvService.ROLE);
        Path path = service.getPath("usf", "usf", "usf");
        return path;
    }

    /**
     * Runs a command on this node: checks for a recorded denial, inserts the log row, then
     * executes inside the process bracket and updates the log from the reply's errID. Every
     * failure kind marks the log row failed before it propagates; unexpected throwables become
     * 3033 with their cause replaced.
     */
    private FIMessage dispatchToLocalEJB(FIMessage fmsg, CommandElement ce, InetAddress ip) throws FIException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException {
        logIfCheckAccessFailed(fmsg, ce, ip);
        long logId = insertLog(fmsg, ce, ip);
        Object rmiID = null;
        try {
            rmiID = SessionCenter.getSingleton().processMessageBegin(fmsg);
            FIMessage rtnMsg = dispatchToLocalEJB0(fmsg, ce);
            updateLogAfterExecute(logId, rtnMsg, ce.getOperationType());
            return rtnMsg;
        } catch (FIException rex) {
            // The display text is the failure reason stored in the log; getMessage is used if
            // producing the text itself throws.
            FIException rex1 = FIException.replaceFIExceptionCause(rex);
            String logDesc;
            try {
                logDesc = rex1.getDisplayText();
            } catch (Exception ignore) {
                logDesc = rex1.getMessage();
            }
            updateFailLog(logId, logDesc, ce.getOperationType());
            throw rex1;
        } catch (SecurityException ignore) {
            updateFailLog(logId, FIInitManager.getI18n().getLabelValue("UnknownExceptionForLog"), ce.getOperationType());
            throw ignore;
        } catch (NoSuchMethodException ignore) {
            updateFailLog(logId, FIInitManager.getI18n().getLabelValue("UnknownExceptionForLog"), ce.getOperationType());
            throw ignore;
        } catch (IllegalArgumentException ignore) {
            updateFailLog(logId, FIInitManager.getI18n().getLabelValue("UnknownExceptionForLog"), ce.getOperationType());
            throw ignore;
        } catch (IllegalAccessException ignore) {
            updateFailLog(logId, FIInitManager.getI18n().getLabelValue("UnknownExceptionForLog"), ce.getOperationType());
            throw ignore;
        } catch (Throwable ignore) {
            dMsg.error("unexcepted exception", ignore);
            updateFailLog(logId, FIInitManager.getI18n().getLabelValue("UnknownExceptionForLog"), ce.getOperationType());
            FIException fex = new FIException(ignore, 3033, FIInitManager.getErrorCodeLabel(3033, null));
            fex = FIException.replaceFIExceptionCause(fex);
            throw fex;
        } finally {
            SessionCenter.getSingleton().processMessageEnd(fmsg, rmiID);
        }

    }

    /**
     * Finds the command's EJB home in the default JNDI context, creates a bean through its
     * no-argument create method, and calls request(FMessage) or request(FIMessage) by reflection.
     * A failed or empty lookup gives 3007.
     */
    private FIMessage dispatchToLocalEJB0(FIMessage fmsg, CommandElement ce) throws FIException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException {
        try {
            Object homeObj = null;
            try {
                Context initctx = new InitialContext();
                homeObj = initctx.lookup(ce.serviceName);
            } catch (Exception ignore) {
                dMsg.info("get ejbHome fail, service name = " + ce.serviceName + ", code = " + ce.cmdCode + ", desc = " + ce.getDesc(), ignore);
            }

            if (homeObj == null) {
                throw new FIException(3007, FIInitManager.getErrorCodeLabel(3007, null));
            }

            dMsg.debug("===can get ejbHome on this node");

            Class home = homeObj.getClass();
            // Passing null as the parameter-type array makes getMethod look for the no-argument
            // create.
            Method create = home.getMethod("create", null);
            Object beanObj = create.invoke(homeObj, null);
            Class bean = beanObj.getClass();
            Method request = null;
            // An FMessage request prefers the FMessage overload and falls back to FIMessage. Any
            // other message prefers FIMessage and, when only the FMessage overload exists, is
            // converted first.
            if (fmsg instanceof FMessage) {
                try {
                    Class paras[] = { FMessage.class };
                    request = bean.getMethod("request", paras);
                } catch (NoSuchMethodException e) {
                    dMsg.debug("no such matchod");
                    Class paras[] = { FIMessage.class };
                    request = bean.getMethod("request", paras);
                }
            } else {
                try {
                    Class paras[] = { FIMessage.class };
                    request = bean.getMethod("request", paras);
                } catch (NoSuchMethodException e) {
                    dMsg.debug("no such matchod");
                    Class paras[] = { FMessage.class };
                    request = bean.getMethod("request", paras);
                    fmsg = FMessage.convertFIMessage(fmsg);
                }
            }
            Object[] args = { fmsg };
            // The start time is taken just before invocation and stored as the reply's dispatch
            // time, with the return time set right after the call.
            long startTime = System.currentTimeMillis();
            prn.mpInfo("uca.fi.svr.app.msg.request", "0", 4, "requestCode=" + fmsg.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(fmsg) + ", requestID=" + fmsg.getInvokeID() + ", sessionID=" + fmsg.getSessionID());
            FIMessage rtnMsg = (FIMessage) request.invoke(beanObj, args);
            prn.mpInfo("uca.fi.svr.app.msg.response", "0", 4, "requestCode=" + fmsg.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(fmsg) + ", requestID=" + fmsg.getInvokeID() + ", sessionID=" + fmsg.getSessionID());
            if (rtnMsg != null) {
                rtnMsg.setDispatchTime(startTime);
                rtnMsg.setEJBReturnTime(System.currentTimeMillis());
            }
            // The reply is wrapped here; dispatchRequest's callers unwrap it again where needed.
            rtnMsg = MsgUtil.getWrappedMessage(rtnMsg);
            return rtnMsg;

        } catch (InvocationTargetException ite) {
            prn.mpInfo("uca.fi.svr.app.msg.fail", "0", 4, "requestID=" + fmsg.getInvokeID() + ", requestCode=" + fmsg.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(fmsg) + ", sessionID=" + fmsg.getSessionID());
            // An FIException thrown by the application EJB passes through unchanged; any other
            // target exception is logged and becomes 3033.
            if (ite.getTargetException() instanceof FIException) {
                throw (FIException) ite.getTargetException();
            }

            dMsg.error("Encounter a Exception comes from application", ite.getTargetException());

            throw new FIException(ite.getTargetException(), 3033, FIInitManager.getErrorCodeLabel(3033, null));

        }
    }

    /**
     * Validates a message against the command registry, including hidden commands. An unknown code
     * gives 3005 and names the client IP in the log, a missing service name gives 3040, and a
     * version differing from the message's (trimmed, case-insensitive) gives 3043. Messages
     * without a version skip that comparison.
     */
    private CommandElement checkCmd(FIMessage fmsg) throws FIException {
        String userName = fmsg.getUserName();
        InetAddress ip = getClientIpFromMessage(fmsg);
        int cmdCode = fmsg.getCommandCode();
        CommandElement ce = CmdCenter.getCommandIncludeHidden(cmdCode);
        if (ce == null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("command not exist! Command Code:" + cmdCode);
            if (ip != null) {
                buffer.append(" , from a client: ");
                buffer.append(ip.getHostAddress());
            }
            dMsg.info(buffer.toString());
            String args[] = { String.valueOf(cmdCode) };
            throw new FIException(3005, FIInitManager.getErrorCodeLabel(3005, args), args);

        }

        if (ce.serviceName == null || ce.serviceName.length() == 0) {
            dMsg.debug("#the Sevice EJB Name is null");
            throw new FIException(3040, FIInitManager.getErrorCodeLabel(3040, null));
        }

        // 检查客户端和服务器的版本号
        if (fmsg.getVersionID() != null && !ce.version.equalsIgnoreCase(fmsg.getVersionID().trim())) {
            dMsg.debug("the version is different between client and server");
            throw new FIException(3043, FIInitManager.getErrorCodeLabel(3043, null));
        }

        // Embedded commands return here; everything else passes the service-name check a second
        // time.
        if (ce.dispType != null && ce.dispType.equalsIgnoreCase("emb")) {
            return ce;
        }

        if (ce.serviceName == null || ce.serviceName.length() == 0) {
            dMsg.debug("#the Sevice EJB Name is null");
            throw new FIException(3040, FIInitManager.getErrorCodeLabel(3040, null));

        }
        return ce;

    }

    // 判断命令是否需要记录日志
    private boolean needLog(FIMessage fmsg, CommandElement ce) {
        // "nolog" and hidden commands always suppress logging, before the command's log type is
        // consulted.
        if ("true".equals(fmsg.getValue("nolog")))
            return false;
        if (CmdCenter.isHiddenCommand(ce)) {
            return false;
        }
        boolean bWriteLog = true;

        // 先处理两种类型
        if (ce.logType == 2) {
            // Log type 2 never logs and type 1 always logs, whatever the message says.
            bWriteLog = false;
        } else if (ce.logType == 1) {
            bWriteLog = true;
        } else {
            // 其余情况先看消息的logFlag，再看日志的类型
            int logFlag = fmsg.getLogFlag();
            // For other log types the message's logFlag decides: 0 logs, 1 does not, and any other
            // value logs only when the log type is 3, e.g. log type 3 with flag 5 logs but log
            // type 0 with flag 5 does not.
            if (logFlag == 0) {
                bWriteLog = true;
            } else if (logFlag == 1) {
                bWriteLog = false;
            } else {
                if (ce.logType == 3) {
                    bWriteLog = true;
                } else {
                    bWriteLog = false;
                }
            }
        }
        return bWriteLog;
    }

    /**
     * Writes a command-log row and returns its id, also stored on the message. It returns 0 when
     * the message carries a forwarded stream, when logging is not needed, or when the log service
     * is missing; updateFailLog and updateSuccessLog skip id 0, so no later update happens then.
     */
    private long insertLog(FIMessage fmsg, CommandElement ce, InetAddress ip) {
        String userName = fmsg.getUserName();

        if (!isSendSelf(fmsg))
            return 0;
        dMsg.debug("insertLog " + fmsg.getCommandCode());
        boolean needlog = needLog(fmsg, ce);
        if (!needlog) {
            fmsg.setLogId(0);
            return 0;
        }
        // Displayable commands get filter 1, others 0.
        int filter = 0;
        if (ce.isLogDisplayable()) {
            filter = 1;
        } else {
            filter = 0;
        }
        long id;
        int iResCount = fmsg.getResourceCount();
        LinkedList<String> resList = new LinkedList<String>();
        LinkedList<String> typeList = new LinkedList<String>();
        String[] resArray, resIPArray, resIDArray;
        String[] typeArray;
        // Resource DN groups are flattened, each DN paired with its group's type, e.g. groups
        // {a,b} of type T1 and {c} of type T2 give ids [a,b,c] and types [T1,T1,T2].
        for (int i = 0; i < iResCount; i++) {
            resArray = fmsg.getResourceDN(i);
            String resType = fmsg.getResourceType(i);
            for (int j = 0; j < resArray.length; j++) {
                resList.add(resArray[j]);
                typeList.add(resType);
            }
        }

        int iResIPCount = fmsg.getResourceIPCount();
        LinkedList<String> resIPList = new LinkedList<String>();
        for (int i = 0; i < iResIPCount; i++) {
            resIPArray = fmsg.getResourceIPs(i);
            for (int j = 0; j < resIPArray.length; j++) {
                resIPList.add(resIPArray[j]);
            }
        }
        resIDArray = new String[resList.size()];
        resIPArray = new String[resIPList.size()];
        typeArray = new String[typeList.size()];
        resIDArray = resList.toArray(resIDArray);
        resIPArray = resIPList.toArray(resIPArray);
        // An empty IP list is passed to the log as null, not as an empty array.
        if (resIPArray.length == 0) {
            resIPArray = null;
        }
        typeArray = typeList.toArray(typeArray);
        StringBuffer strUsrNameBuffer = new StringBuffer();
        // Missing or empty user names are logged with the localized UNKNOWN label, as is a missing
        // client IP.
        strUsrNameBuffer.append(userName != null && !userName.equals("") ? userName : FIInitManager.getI18n().getLabelValue("UNKNOWN"));
        Timestamp startStamp = new Timestamp(fmsg.getCmdStartTime());
        String strIP = (ip != null) ? ip.getHostAddress() : FIInitManager.getI18n().getLabelValue("UNKNOWN");
        // The connection type defaults to "GUI" when the message does not supply one.
        String loginType = fmsg.getValue("CMDLOG_RECORD_CONNECT_TYPE");
        if (loginType == null || loginType.length() == 0) {
            loginType = "GUI";
        }

        int iCmdCode = fmsg.getCommandCode();
        // 将详细信息中不显示的信息与可显示的信息分割开来
        String detail;
        // A log detail supplied in the message wins; otherwise it is built from the message
        // sections.
        if ((fmsg.getLogDetail() == null) || (fmsg.getLogDetail().equals(""))) {
            detail = spellToString(fmsg, ce);
        } else {
            detail = fmsg.getLogDetail();
        }

        try {
            CmdLogMessage message = new CmdLogMessage(strUsrNameBuffer.toString(), String.valueOf(iCmdCode), null, detail, null, -1, strIP, loginType, null, resIDArray, resIPArray, startStamp, new Timestamp(System.currentTimeMillis()), null, 0L, CmdCenter.getCmdLevel(iCmdCode), filter, null);

            // The operation type comes from the registry entry for the command code, not from the
            // caller's element.
            int operationType = CmdCenter.getCommandIncludeHidden(iCmdCode).getOperationType();
            message.setOperationType(operationType);

            id = ((LogServerService) ServiceAccess.lookup(LogServerService.ROLE)).insertCmdLog(message);
            fmsg.setLogId(id);
        } catch (ServiceNotFoundException ignore) {
            return 0;
        }

        return id;
    }

    /**
     * Marks an existing log row failed (status 1) with the given reason; id 0 means no row was
     * written, and update errors are only warned about.
     */
    private void updateFailLog(long id, String failReason, int operationType) {
        if (id == 0)
            return;
        dMsg.debug("updateFailLog " + failReason);
        try {
            CmdLogMessage message = new CmdLogMessage(id, null, 1, failReason, new Timestamp(System.currentTimeMillis()), null);
            message.setOperationType(operationType);
            ((LogServerService) ServiceAccess.lookup(LogServerService.ROLE)).updateCmdLog(message);
        } catch (Throwable e) {
            dMsg.warn("updateFailLog failed, id = " + id + ", failReason = " + failReason);
        }
    }

    /**
     * Marks an existing log row successful (status 0) with the detail text; id 0 is skipped and
     * update errors are only warned about.
     */
    private void updateSuccessLog(long id, String detailMsg, int operationType) {
        if (id == 0)
            return;
        dMsg.debug("updateSuccessLog " + detailMsg);
        try {
            CmdLogMessage message = new CmdLogMessage(id, detailMsg, 0, null, new Timestamp(System.currentTimeMillis()), null);
            message.setOperationType(operationType);
            ((LogServerService) ServiceAccess.lookup(LogServerService.ROLE)).updateCmdLog(message);
        } catch (Throwable e) {
            dMsg.warn("updateSuccessLog failed, id = " + id + ", detailMsg = " + detailMsg);
        }
    }

    /**
     * The shared path for a single request: count it, validate the command, then inside the
     * dispatch bracket record access rights and route via dispatchRequest. checkCmd runs before
     * the bracket, so an invalid command never opens one.
     */
    private FIMessage dealOneRequest(FIMessage fmsg, InetAddress ip) throws FIException {
        messageCount++;
        // The count is traced on every 50th message, e.g. at 50 and 100.
        if (messageCount % 50 == 0) {
            prn.mpInfo("uca.fi.svr.msg.count", "0", 4, String.valueOf(messageCount));

        }

        CommandElement ce = checkCmd(fmsg);
        Object rmiID = null;
        try {
            rmiID = SessionCenter.getSingleton().dispatchMessageBegin(fmsg);
            // 检查访问权限
            checkAccessx(fmsg, ce);

            FIMessage rtnMsg = dispatchRequest(fmsg, ce, ip, false);
            return rtnMsg;

        } catch (FIException ex) {
            printCommandException(fmsg, ex);
            throw ex;
        } catch (Throwable ignore) {
            // update fail log
            long logId = insertLog(fmsg, ce, ip);
            // Failures other than FIException get a log row marked failed and surface as 3017;
            // FIExceptions are only traced and rethrown.
            updateFailLog(logId, FIInitManager.getI18n().getLabelValue("UnknownExceptionForLog"), ce.getOperationType());
            throw new FIException(ignore, 3017, FIInitManager.getErrorCodeLabel(3017, null));
        } finally {
            SessionCenter.getSingleton().dispatchMessageEnd(fmsg, rmiID);
        }
    }

    /**
     * errID 0 or -1, with a null reply counting as -1, records success with the reply's log
     * detail. Any other errID is looked up in the error table: a known item records failure with
     * its label, while an unknown item or a lookup that throws IllegalArgumentException records
     * success with no detail.
     */
    private void updateLogAfterExecute(long id, FIMessage rtnMsg, int operationType) {
        String logDesc = null;
        int errId = (rtnMsg == null) ? -1 : rtnMsg.getErrID();
        if ((errId == 0) || (errId == -1)) {
            if (rtnMsg != null) {
                logDesc = rtnMsg.getLogDetail();
            }
            updateSuccessLog(id, logDesc, operationType);
        } else {
            try {
                ErrorCodeI18n.ErrorItem item = ErrorCodeI18n.getInstance().getErrorItem2(errId);
                if ((item == null) || (item.getErrorCode() == ErrorCodeException.UNKNOWN_ERROR_CODE)) {
                    updateSuccessLog(id, logDesc, operationType);
                } else {
                    logDesc = item.getLabel();
                    updateFailLog(id, logDesc, operationType);
                }
            } catch (IllegalArgumentException ignore) {
                updateSuccessLog(id, logDesc, operationType);
            }

        }
    }

    /**
     * Prefers an IP string carried in the message under CMDLOG_RECORD_CLINET_IP; if it cannot be
     * resolved, the session's client IP is used. Session id -1 or an unknown session yields null.
     */
    private InetAddress getClientIpFromMessage(FIMessage fmsg) {
        // 优先从消息中取客户端ip
        String ip = fmsg.getValue("CMDLOG_RECORD_CLINET_IP");
        if (ip != null && ip.length() > 0) {
            try {
                return InetAddress.getByName(ip);
            } catch (Throwable e) {
                dMsg.info("getClientIpFromMessage fail, ip = " + ip, e);
            }
        }

        short sessionID = fmsg.getSessionID();
        if (sessionID == -1) {
            return null;
        }
        SessionElement se = SessionCenter.getSingleton().getSession(sessionID);
        if (se == null) {
            return null;
        } else {
            return se.getClientIP();
        }
    }

    /**
     * Rejects messages before the interface is initialised (3061). It then requires an existing
     * session (3077, wrapping the reason the session was removed) and a session code accepted by
     * the user service. Any failure in that last step, including a failed lookup or a false
     * result, ends as 3053.
     */
    private void checkSession(FIMessage fmsg) throws FIException {
        // first check systemIsOK
        if (!FIInitManager.systemIsOk()) {
            String[] args = new String[] { String.valueOf(fmsg.getCommandCode()), };
            throw new FIException(new Exception("send FIMessage before F-interface init finished!"), 3061, FIInitManager.getErrorCodeLabel(3061, args), args);
        }
        // A message carrying a non-empty uniqueNodeID skips both session checks.
        if(!fmsg.getValue("uniqueNodeID").isEmpty()){
            return;
        }
        
        // 首先判断sessionID是否有效
        short sessionID = fmsg.getSessionID();
        SessionElement se = SessionCenter.getSingleton().getSession(sessionID);
        if (se == null) {
            dMsg.warn("Session is null. SessionID:" + sessionID);
            FIException fex = SessionCenter.getSingleton().getSessionDeleteException(sessionID);
            throw new FIException(fex, 3077, new String[] { fex.getDisplayText() });
        }
        // 判断sessionCode是否有效
   
        try {
            UserPMUServerService userPMUServerService = (UserPMUServerService) ServiceAccess.lookup(UserPMUServerService.ROLE);
            String sessioncode = fmsg.getValue("sessioncode");
            if(!userPMUServerService.checkSession(sessionID,sessioncode)){
                throw new FIException(3053, "check session code fail");
            }
        } catch (Throwable t) {
            throw new FIException(t, 3053, "check session code fail");
        }

    }

    /**
     * Public so the asynchronous paths can publish through the interceptors: the response passes
     * both helpers and is published against the request.
     */
    public void sendAsynResponse(FIMessage request, FIMessage response) throws FIException {
        FIMessage rtnMsg = interceptorHelper.interceptResponse(response);
        rtnMsg = newInterceptorHelper.interceptAsynResponse(request, response);
        ResponsePublisher.publish(request, rtnMsg);
    }

    /**
     * Sends a command to the node that owns its first resource. checkCmd runs before the dispatch
     * bracket, so an invalid command never opens one; no session check or checkAccessx call is
     * made here. Remote owners get the wrapped message; a local owner runs it through the
     * interceptors and dispatchToLocalEJB.
     */
    public FIMessage requestxToEmf(FIMessage fRequestMsg) throws FIException {
        CommandElement ce = checkCmd(fRequestMsg);
        InetAddress ip = getClientIpFromMessage(fRequestMsg);

        Object rmiID = null;
        try {
            rmiID = SessionCenter.getSingleton().dispatchMessageBegin(fRequestMsg);
            // A message with no resources, or with an empty first DN group, gives 3065; only the
            // first case carries the command description as argument.
            if (fRequestMsg.getResourceCount() == 0) {
                String debugMessage = "The FI message sended to emf should has at least one resource id, but the resource id is not set.  ";
                debugMessage += "The message's command code is " + fRequestMsg.getCommandCode();
                String desc = getCommandDescByCode(fRequestMsg.getCommandCode());
                FIException ex = new FIException(3065, debugMessage, new String[] { desc });
                dMsg.warn("send emf message error", ex);
                throw ex;
            }
            String resourceIDs[] = fRequestMsg.getResourceDN(0);

            if (resourceIDs.length == 0) {
                String debugMessage = "The FI message sended to emf should has at least one resource id, but the resource id is not set.  ";
                debugMessage += "The message's command code is " + fRequestMsg.getCommandCode();
                FIException ex = new FIException(3065, debugMessage);
                dMsg.warn("send emf message error", ex);
                throw ex;
            }

            // As in dispatchRequest, only the first DN of the first group selects the node.
            String resourceNodeId = ServiceAccess.getSAFService().getFEmfService().getResourceNodeId(resourceIDs[0]);
            Node node = getNodeByIdAndPPU(resourceNodeId, ce);
            if (node == null) {
                String debugMessage = "The FI message sended to emf is not bind. , command code = " + fRequestMsg.getCommandCode() + ", resourceID = " + resourceIDs[0];
                String desc = getCommandDescByCode(fRequestMsg.getCommandCode());
                FIException ex = new FIException(3070, debugMessage, new String[] { desc });
                dMsg.warn("send emf message error", ex);
                throw ex;
            }

            Node currentNode = ServiceAccess.getSystemEnvService().getCurrentNode();
            // Here locality is decided by Node equality, whereas dispatchRequest compares JNDI
            // URLs.
            if (!currentNode.equals(node)) {// forwarding to remote emf
                FIMessage wrappedMsg = MsgUtil.getWrappedMessage(fRequestMsg);
                FIMessage rtnMsg = dispatchToOtherServer(wrappedMsg, node);

                return MsgUtil.getUnwrappedMessage(rtnMsg);
            }

            FIMessage fmsg = interceptorHelper.interceptRequest(fRequestMsg);
            fmsg = newInterceptorHelper.interceptRequest(fRequestMsg);
            try {
                FIMessage rtnMsg = null;
                rtnMsg = dispatchToLocalEJB(fmsg, ce, ip);
                rtnMsg = interceptorHelper.interceptResponse(rtnMsg);
                // The method returns what the synchronous response hook of the new helper produces
                // from the local reply.
                fmsg = newInterceptorHelper.interceptSynResponse(fRequestMsg, rtnMsg);
            } catch (NoSuchMethodException nme) {
                dMsg.error("NoSuchMethodException:", nme);
                throw new FIException(nme, 3033, FIInitManager.getErrorCodeLabel(3033, null));
            } catch (IllegalAccessException eae) {
                dMsg.error("IllegalAccessException:", eae);
                throw new FIException(eae, 3033, FIInitManager.getErrorCodeLabel(3033, null));
            }
            return fmsg;
        } catch (FIException ex) {
            printCommandException(fRequestMsg, ex);
            throw ex;
        } finally {
            SessionCenter.getSingleton().dispatchMessageEnd(fRequestMsg, rmiID);
        }

    }

    // check the section list to decide send self or others
    private static boolean isSendSelf(FIMessage fmsg) {
        // Returns false only when the first section is an object section holding an
        // FIMessageStream. Any exception, such as no sections or a first section of another type
        // failing the cast, counts as true.
        try {
            FIObjectSection obj = (FIObjectSection) fmsg.getFISectionAt(0);
            if (!(obj.getObject() instanceof FIMessageStream)) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * 把section中的信息拼成一个String detail
     * 
     */
    private String spellToString(FIMessage fmsg, CommandElement ce) {
        // Builds the log detail from the message sections, into a visible part and a hidden part.
        // Parameter sections are used only when both strings are present and are appended without
        // separators. Object sections count only when they carry log info, and every other section
        // is treated as a record section; object and record sections end with a comma.
        List list = fmsg.getAllSection();
        StringBuffer displayStr = new StringBuffer(), hideStr = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            FISection sec = fmsg.getFISectionAt(i);
            if (sec instanceof FIParaSection) {
                FIParaSection paraSec = (FIParaSection) sec;
                if ((paraSec.getDisplayString() == null) || (paraSec.getHideString() == null))
                    continue;

                // Visible parameters put their display text in the visible part and any non-empty
                // hidden text in the hidden part.
                if (!paraSec.isNotVisible()) {
                    displayStr.append(paraSec.getDisplayString());
                    if (!paraSec.getHideString().equals(""))
                        hideStr.append(paraSec.getHideString());
                } else {
                    // Invisible parameters go entirely to the hidden part: the non-empty string
                    // alone, or "display,hide" when both are set, e.g. "a" and "b" give "a,b".
                    if (paraSec.getDisplayString().equals(""))
                        hideStr.append(paraSec.getHideString());
                    else if (paraSec.getHideString().equals(""))
                        hideStr.append(paraSec.getDisplayString());
                    else if (!paraSec.getDisplayString().equals("") || !paraSec.getHideString().equals(""))
                        hideStr.append(paraSec.getDisplayString() + ',' + paraSec.getHideString());
                }
            } else if (sec instanceof FIObjectSection) {
                if (((FIObjectSection) sec).getObjectLogInfo() != null)
                    displayStr.append(sec.toString() + ',');
            } else {
                FIRecSection recSection = (FIRecSection) sec;
                // A null record description is set to "" before toString runs on the section.
                if (recSection.getRecordDesc() == null)
                    recSection.setRecordDesc("");
                if (recSection.isVisible()) {
                    displayStr.append(sec.toString() + ',');
                } else {
                    hideStr.append(sec.toString() + ',');
                }
            }
        }
        return getDetailInfo(displayStr, hideStr);

    }

    /**
     * 把拼好的String加上拼接符，最后置为detail
     * 
     */
    private String getDetailInfo(StringBuffer displayStr, StringBuffer hideStr) {
        // Removes one trailing comma from each part. Without hidden text only the visible part is
        // returned; otherwise the parts are joined by the "|@#$%|" separator. When the visible
        // part lost a comma, the hidden part is prefixed with one, e.g. "x," and "y," give
        // "x|@#$%|,y".
        boolean removeDisplayComma = false;
        if (displayStr.length() > 0 && displayStr.charAt(displayStr.length() - 1) == ',') {
            displayStr.deleteCharAt(displayStr.length() - 1);
            removeDisplayComma = true;
        }
        if (hideStr.length() > 0 && hideStr.charAt(hideStr.length() - 1) == ',') {
            hideStr.deleteCharAt(hideStr.length() - 1);
        }

        if (hideStr.length() == 0) {
            return displayStr.toString();
        } else {
            if (removeDisplayComma && hideStr.charAt(0) != ',') {
                hideStr.insert(0, ',');
            }
            return displayStr + "|@#$%|" + hideStr;
        }
    }

    /**
     * Builds a JNDI context pointed at the given provider URL, looks up "FServerBroker" and
     * narrows the result for RMI-IIOP.
     */
    private FServerBrokerHome getHomeInterface(String jndiUrl) throws NamingException {
        String serviceName = "FServerBroker";
        Hashtable env = new Hashtable();
        env.put(Context.PROVIDER_URL, jndiUrl);
        Context initctx = new InitialContext(env);
        Object obj = initctx.lookup(serviceName);
        FServerBrokerHome homeObj = (FServerBrokerHome) PortableRemoteObject.narrow(obj, FServerBrokerHome.class);
        return homeObj;
    }

    /**
     * Locates the node hosting the command's PPU, PMU and function type. A failed service lookup
     * returns null, and an absent node gives 3006 with the command description.
     */
    private Node getProcessNode(FIMessage msg) throws FIException {
        int code = msg.getCommandCode();
        CommandElement ce = CmdCenter.getCommandIncludeHidden(code);
        String ppuName = ce.getPPUName();
        String pmuName = ce.getPMUName();
        String pmuFuncType = ce.getPmuFuncType();

        SystemEnvService systemEnvService = null;
        try {
            systemEnvService = (SystemEnvService) ServiceAccess.lookup(SystemEnvService.ROLE);
        } catch (ServiceNotFoundException e) {
            dMsg.error(e);
            return null;
        }
        Node node = systemEnvService.getNode(ppuName, pmuName, pmuFuncType);
        if (node == null) {
            String desc;
            if (CmdCenter.isHiddenCommand(ce)) {
                desc = "" + code;
            } else {
                desc = "[" + ce.getDesc() + "]";
            }
            dMsg.warn("cannot find node for ppuName=" + ppuName + " pmuName=" + pmuName + " pmuFunc=" + pmuFuncType);
            throw new FIException(3006, FIInitManager.getErrorCodeLabel(3006, new String[] { desc }), new String[] { desc });

        }
        return node;
    }

    /**
     * Traces the failing request; a MyFIException whose original code is 3074 is additionally
     * logged with the node id that reported it.
     */
    private void printCommandException(FIMessage msg, Exception ex) {
        prn.mpInfo("uca.fi.svr.app.msg.exception", "0", 4, "requestID=" + msg.getInvokeID() + ", requestCode=" + msg.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(msg) + ", sessionID=" + msg.getSessionID());
        if (ex instanceof MyFIException) {
            MyFIException myEx = (MyFIException) ex;
            int code = myEx.getOriginalErrorCode();
            String nodeid = myEx.getNodeID();
            if (code == 3074) {
                dMsg.info("command exceed limit, the failed command code = " + msg.getCommandCode() + ", session is = " + msg.getSessionID() + ", node id = " + nodeid);
            }
        }
    }

    /**
     * First scans the running nodes for an exact id match and ignores any failure there. It then
     * builds a path from the local EMS oid, the node id and the command's PPU, PMU and function
     * type, and returns the environment service's node for that path. Failures in that second step
     * give 3006.
     */
    private Node getNodeByIdAndPPU(String nodeId, CommandElement ce) throws FIException {
        try {
            Node[] nodes = ServiceAccess.getSystemEnvService().getRunningNodes();
            for (Node node : nodes) {
                if (node.getNodeId().equals(nodeId)) {
                    return node;
                }
            }
        } catch (Throwable ignore) {
            // fall back to the path lookup below
        }

        try {
            String umsId = ServiceAccess.getResourcePPUServerService().getLocalEms().getOid();
            Path path = new Path(umsId, nodeId, ce.getPPUName(), ce.getPMUName(), ce.getPmuFuncType());
            return ServiceAccess.getSystemEnvService().getNode(path);
        } catch (Throwable e) {
            String desc;
            if (CmdCenter.isHiddenCommand(ce)) {
                int code = ce.getCommondCode();
                desc = "" + code;
            } else {
                desc = "[" + ce.getDesc() + "]";
            }
            String ppuName = ce.getPPUName();
            String pmuName = ce.getPMUName();
            String pmuFuncType = ce.getPmuFuncType();
            dMsg.warn("getNodeByIdAndPPU fail, nodeId=" + nodeId + ",ppuName=" + ppuName + " pmuName=" + pmuName + " pmuFunc=" + pmuFuncType, e);
            throw new FIException(e, 3006, FIInitManager.getErrorCodeLabel(3006, new String[] { desc }), new String[] { desc });

        }
    }

    /**
     * Returns "" for unknown codes, the bare code for hidden commands and the bracketed
     * description otherwise, e.g. "1234" or "[desc]".
     */
    private String getCommandDescByCode(int code) {
        CommandElement ce = CmdCenter.getCommandIncludeHidden(code);
        if (ce == null) {
            return "";
        }
        String desc;
        if (CmdCenter.isHiddenCommand(ce)) {
            desc = "" + code;
        } else {
            desc = "[" + ce.getDesc() + "]";
        }
        return desc;
    }
}
