/*
 * Receives the results of one asynchronous MML command and forwards each one for the session it
 * was created for. onMessage, onFinished and onException each produce an Outputmml stamped with
 * the listener's moi, session id and command number, and all three hand it to send. send delivers
 * it either by synchronous EMB request or, when the command runs in the background, as a mail box
 * notification marked with the session id. It then records the result in the command log when a
 * non-zero log id is set, and passes it on for redirection when a file name is set. EMB delivery
 * failures, and any exception from logging or redirection, are only logged.
 */
package com.talletia.ums.mml.common.adaptor;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.LogStatus;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;
import java.sql.Timestamp;

public class ImplAsyncMessageListener implements AsyncMessageListener {
    private static DebugPrn dMsg = new DebugPrn(ImplAsyncMessageListener.class.getName());

    /**
     * Counts onMessage calls to number the intermediate results. onFinished and onException leave
     * it unchanged.
     */
    private long sequence = 0;
    private long sessionid = 0;
    /**
     * Sent as the moi until setMoi replaces it.
     */
    private String moi = "LOCAL_MOI";
    private int cmdno = 0;
    private long logid = 0;
    /**
     * Carries the log outcome from one recordLog call to the next. Each recordAsynLogDetail call
     * returns the status used for the following result.
     */
    private LogStatus logStatus = new LogStatus();
    private String redirectFileName = null;

    private boolean isAsynCmdOnBack = false;

    /**
     * userName is not stored. logid stays 0, so nothing is logged until setLogid gives a non-zero
     * id.
     */
    public ImplAsyncMessageListener(String userName, long sessionid, boolean isAsynCmdOnBack) {
        this.sessionid = sessionid;
        this.isAsynCmdOnBack = isAsynCmdOnBack;
    }

    public ImplAsyncMessageListener(long sessionid, boolean isAsynCmdOnBack, long logid) {
        this.sessionid = sessionid;
        this.isAsynCmdOnBack = isAsynCmdOnBack;
        this.logid = logid;
    }

    /**
     * Being called when an exception occurs.
     * 
     * @see com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener#onException(com.talletia.ums.uep.api.pfl.emb.EMBException)
     */
    public void onException(EMBException ex) {
		dMsg.info("ImplAsyncMessageListener onException: " + ex.getDisplayText() + " sessionid:" + this.sessionid);
		// Marked as the async end, so recordLog writes this result even after an earlier detail
		// write failed.
		Outputmml outputmml = new Outputmml();
		outputmml.setMoi(moi);
		outputmml.setSessionid(sessionid);
		outputmml.setAckmml("Unsuccessful:" + ex.getDisplayText()); // 异常情况回复下采用异常的提示作为操作结果提示
		outputmml.setCmdno(cmdno);
		outputmml.setErrorInfo(ex.getDisplayText());
		outputmml.setIsAsyncEnd(true);
		send(outputmml);
	}

    /**
     * Being called when finished.
     * 
     * @see com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener#onFinished()
     */
    public void onFinished() {
        // Final result of a normal end. It is also marked as the async end, so recordLog writes it
        // whatever the earlier log status was.
        Outputmml outputmml = new Outputmml();
        outputmml.setMoi(moi);
        outputmml.setSessionid(sessionid);
        outputmml.setIsAsyncEnd(true);
        outputmml.setAckmml("ack finish");
        outputmml.setCmdno(cmdno);
        send(outputmml);
    }

    /**
     * @param msg
     * @see com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener#onMessage(com.talletia.ums.uep.api.pfl.emb.EMessage)
     */
    public void onMessage(EMessage msg) {
        // Reuses the Outputmml from the incoming message and overwrites its moi, session id and
        // command number with this listener's values.
        Outputmml outputmml = (Outputmml) msg.getAllMessageObject().get(0);
        outputmml.setMoi(moi);
        outputmml.setSessionid(sessionid);
        // Pre-increment, so the first result gets 1, the second 2, and so on.
        ++sequence;
        outputmml.setSequence(sequence);
        outputmml.setCmdno(cmdno);

        send(outputmml);
    }

    private void sendMessage2Box(Outputmml outputmml) {
        EMBService service = ServiceAccess.getEMBService();
        SystemEnvService envService = ServiceAccess.getSystemEnvService();
        Path destPath = envService.getPath("uca", "uca-mml", "osf");

        // The background path uses the RETURN_TO_ASYNC_ON_BACK code instead of the acknowledgement
        // code used by sendMessage.
        EMessage eMessageUca = service.newEMessage(MMLConst.RETURN_TO_ASYNC_ON_BACK, destPath, MMLCLISTool.getLocalPath());
        // The session id travels as text. For example, session 42 gives the marker "42".
        eMessageUca.setMarker(String.valueOf(sessionid));
        eMessageUca.addMessageObject(outputmml);

        String info = outputmml.toString();
        try {
            dMsg.info("ImplAsyncMessageListener send sendMessage2Box start: " + info);
            // An EMBException here is logged and not rethrown, so send still goes on to log and
            // redirect.
            service.sendNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX", eMessageUca);
            dMsg.info("ImplAsyncMessageListener send sendMessage2Box end: " + info);

        } catch (EMBException e) {
            dMsg.error("AsynCmdResponse exception: " + "errorcode: " + e.getErrorCode() + " message: " + e.getMessage(),
                    e);
        }
    }

    private void sendMessage(Outputmml outputmml) {
        EMBService service = ServiceAccess.getEMBService();

        SystemEnvService envService = ServiceAccess.getSystemEnvService();
        Path destPath = envService.getPath("uca", "uca-mml", "osf");

        EMessage message = service.newEMessage(MMLConst.EMB_MML_IAPP_ACK, destPath, MMLCLISTool.getLocalPath());
        message.addMessageObject(outputmml);

        String info = outputmml.toString();
        try {
            dMsg.info("ImplAsyncMessageListener send start: " + info);
            // Synchronous request. An EMBException is only logged, and the result is not resent.
            service.syncRequest(message);
            dMsg.info("ImplAsyncMessageListener send end: " + info);
        } catch (EMBException e) {
            dMsg.error("AsynCmdResponse exception: " + "errorcode: " + e.getErrorCode() + " message: "
                    + e.getMessage() + " arguments " + e.getArguments(), e);
        }
    }

    private void recordLog(Outputmml outputmml) throws CLISException, RemoteException {
        // A log id of 0 means no command log, so nothing is written.
        if (logid != 0) {
            MmlPPUServerService mmlService = MMLSupportToolService.getMmlPPUServerService();
            // Once a detail write reports failure, later intermediate results are skipped. The
            // final result is still written.
            if (logStatus.isLogSuccess() || outputmml.getIsAsyncEnd()) {
                logStatus = mmlService.recordAsynLogDetail(logid, outputmml, logStatus);
            }

            // 如果回复异步命令结束，但参数或OMMEN回复失败，将异步命令整体标识为失败
            if (outputmml.getIsAsyncEnd() == true && !logStatus.isLogSuccess()) {
                // Stamps the whole command log with the stored fail reason and the current time.
                // For example, a failed intermediate write followed by a final result whose status
                // still shows failure reaches this line.
                MMLLoadToolService.getLogServerService().updateCmdLog(logid, null, 1, logStatus.getFailReasion(), new Timestamp(System.currentTimeMillis()), null);
            }
        }
    }

    public void setMoi(String moi) {
        this.moi = moi;
    }

    public void setCmdNo(int cmdno) {
        this.cmdno = cmdno;
    }

    private void delayTime() {
        try {
            // Blocks the calling thread for 2000 ms. An interrupt is logged, and the method
            // returns early.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            dMsg.error(e.getMessage());
        }
    }

    /**
     * @return long
     */
    public long getLogid() {
        return logid;
    }

    /**
     * @param logid
     *            long
     */
    public void setLogid(long logid) {
        this.logid = logid;
    }

    /**
     * Runs delivery first, then logging, then redirection. Logging and redirection each have their
     * own catch, so a failure in one does not skip the other.
     */
    public void send(Outputmml outputmml) {
        if (!isAsynCmdOnBack) {
            sendMessage(outputmml);
        }else{
            sendMessage2Box(outputmml);
        }
        try {
            recordLog(outputmml);
        } catch (Exception e) {
            dMsg.error("Fail to record asyn command log for : " + outputmml.getAckmml(), e);
        }
        try {
            redirect(outputmml);
        } catch (Exception e) {
            dMsg.error("Fail to redirect : " + outputmml.getAckmml(), e);
        }
    }

    public String getRedirectFileName() {
        return redirectFileName;
    }

    public void setRedirectFileName(String redirectFileName) {
        this.redirectFileName = redirectFileName;
    }

    /**
     * Does nothing while redirectFileName is null. Once a name is set, every result passed to send
     * goes to redirectAsynCmd with that name.
     */
    public void redirect(Outputmml outputmml) throws CLISException, RemoteException {
        if (redirectFileName != null) {
            MmlPPUServerService mmlService = MMLSupportToolService.getMmlPPUServerService();
            mmlService.redirectAsynCmd(redirectFileName, outputmml);
        }
    }
}
