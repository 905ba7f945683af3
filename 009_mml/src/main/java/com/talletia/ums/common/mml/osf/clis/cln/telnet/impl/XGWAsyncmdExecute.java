/*
 * Starts an MML command on a remote destination asynchronously and hands its lifecycle to a
 * listener and a timeout thread. Every setter must be called before getState. getState registers
 * the listener, sends the request with state -1, starts the watchdog and returns at once.
 * cancelExec works only after getState, because it relies on the listener that call creates. It
 * ends the listener, then sends a state-3 message synchronously.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.TSForwardPath;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.AbstractShell;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.PageResult;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EInteger;
import com.talletia.ums.uep.api.pfl.emb.ELong;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * 
 *         同步异步 处理类
 * 
 * 
 */
public class XGWAsyncmdExecute {

    private static DebugPrn dMsg = new DebugPrn(XGWAsyncmdExecute.class.getName());

    long sessionId = 0;
    PageResult pageResult = null;
    AbstractShell shell = null;
    String mml = null;
    String result = null;
    TSForwardPath tsPath = null;
    private AbstractShell.RunProcessWait wait = null;
    private XGWAsyncmdListener asyListener = null;

    // 异步执行的处理过程
    public int getState() throws CLISException {

        // Returns the listener's state right after sending, which is 1 unless a notification has
        // already arrived. An EMBException from registering or sending also yields 1.
        try {
            NotificationRegistryInfo reg = null;
            asyListener = new XGWAsyncmdListener(pageResult, sessionId, shell, wait);

            EMBService embService = ServiceAccess.getEMBService();
            dMsg.info("registerNotify  start " + sessionId + " mml " + mml);
            // Registration comes before the request, so a notification that returns quickly
            // already finds the listener in place. The result field is passed as the
            // registration's third argument.
            reg = embService.registerNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX", asyListener, result);
            // The listener keeps the registration so that its end method can unregister itself.
            asyListener.setRegistryInfo(reg);

            EMessage message = embService.newEMessage(MMLConst.EMB_TELNET_FORWARD_MML_CODE, MMLCLISTool.getDesPath(tsPath
                    .getPpuName(), tsPath.getPmuName(), tsPath.getPmuFuncName()), MMLCLISTool.getLocalPath());
            EString eMML = new EString(mml);
            ELong eSessionId = new ELong(sessionId);
            // The payload order is session id, MML, state. The timeout thread and the cancel
            // message reuse this layout, and -1 is the state sent with the initial request.
            EInteger eState = new EInteger(-1);
            message.addMessageObject(eSessionId);
            message.addMessageObject(eMML);
            message.addMessageObject(eState);

            embService.asyncRequest(message);
            // The watchdog gets the same registration and wait, so either it or the listener can
            // close the command.
            XGWAsyncTimeoutThread timeoutThread = new XGWAsyncTimeoutThread(pageResult, asyListener, shell, wait, reg);
            timeoutThread.setMml(mml);
            timeoutThread.setSessionid(sessionId);
            timeoutThread.setTsForw(tsPath);
            timeoutThread.start();

            return asyListener.getState();
        } catch (EMBException e) {
            dMsg.error("registerNotify ", e);
            return 1;
        }
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageResult(PageResult pageResult) {
        this.pageResult = pageResult;
    }

    public void setShell(AbstractShell shell) {
        this.shell = shell;
    }

    public void setMml(String mml) {
        this.mml = mml;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTsPath(TSForwardPath tsPath) {
        this.tsPath = tsPath;
    }

    public void setWait(AbstractShell.RunProcessWait wait) {
        this.wait = wait;
    }

    /**
     * Needs a prior getState call, which creates asyListener. setEnd(true) ends the wait, clears
     * the page, unregisters and lets the timeout thread's loop exit, all before the cancel message
     * goes out.
     */
    public void cancelExec() {
        asyListener.setEnd(true);
        sendCancelMsg();
    }

    @SuppressWarnings("rawtypes")
	private void sendCancelMsg() {
        EMBService embService = ServiceAccess.getEMBService();

        EMessage message = embService.newEMessage(MMLConst.EMB_TELNET_FORWARD_MML_CODE, MMLCLISTool.getDesPath(tsPath.getPpuName(),
                tsPath.getPmuName(), tsPath.getPmuFuncName()), MMLCLISTool.getLocalPath());
        EString eMML = new EString(mml);
        ELong eSessionId = new ELong(sessionId);
        EInteger eState = new EInteger(3);
        message.addMessageObject(eSessionId);
        message.addMessageObject(eMML);
        message.addMessageObject(eState);
        try {
            // A failed request is only logged; the local cleanup in cancelExec has already
            // happened by then.
            embService.syncRequest(message);
        } catch (EMBException e) {
            dMsg.error("sendTimeoutMsg " + e.getMessage());
        }

    }

}
