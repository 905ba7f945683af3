/*
 * Watchdog thread for one asynchronous forwarded MML command. It counts down a configurable
 * timeout while the listener reports the command as still running. When the countdown expires, it
 * sends a state-2 request to the same destination and shows the reply, or a localized timeout
 * text, on the shell. It then unregisters the listener's notification and clears the shell's
 * executor. setMml, setSessionid and setTsForw must be called before start, because the timeout
 * message is built from their values.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet.impl;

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
import com.talletia.ums.uep.api.util.I18n;

public class XGWAsyncTimeoutThread extends Thread {
    private static I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");

    XGWAsyncmdListener asyListener = null;
    /**
     * Logs under the execute class's name, so messages from this thread appear alongside those of
     * XGWAsyncmdExecute.
     */
    private static DebugPrn dMsg = new DebugPrn(XGWAsyncmdExecute.class.getName());

    PageResult pageResult = null;
    AbstractShell shell = null;
    NotificationRegistryInfo registryInfo = null;
    AbstractShell.RunProcessWait wait = null;
    private String mml = null;
    private long sessionid = 0;
    private TSForwardPath tsForw = null;

    public XGWAsyncTimeoutThread(PageResult pageResult, XGWAsyncmdListener asyListener, AbstractShell shell,
            AbstractShell.RunProcessWait wait, NotificationRegistryInfo registryInfo) {
        this.pageResult = pageResult;
        this.shell = shell;
        this.wait = wait;
        this.asyListener = asyListener;
        this.registryInfo = registryInfo;
    }

    /**
     * Polls once a second and leaves the loop as soon as the listener is marked ended, so the
     * timeout path runs only for commands that never finished.
     */
    public void run() {
        String tmepTimeout = ServiceAccess.getSystemSupportService().getUMSProperty(
                "uca.mml.telnet.xgw.timeout");
        long timeout = 300;// 默认超时时间 5分钟
        if (tmepTimeout != null) {
            // The property is in seconds. A non-numeric value makes parseLong throw, and the
            // thread ends before waiting at all.
            timeout = Long.parseLong(tmepTimeout);
        }
        // The value is converted to milliseconds so that each one-second sleep subtracts 1000: the
        // default 300 becomes 300000 and expires after about 300 rounds.
        timeout *= 1000;
        while (!asyListener.isEnd()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt is only logged; the countdown still subtracts a full second for
                // that round.
                dMsg.error("InterruptedException ", e);
            }
            timeout -= 1000;
            if (timeout <= 0) {
                // After the timeout reply is shown, the notification is unregistered so later
                // replies no longer reach the listener. The shell executor is cleared before the
                // loop exits.
                sendTimeoutMsg();
                ServiceAccess.getEMBService().unrigisterNotification(registryInfo);
                shell.clearExecutor();
                break;
            }
        }

    }

    /**
     * Unlike the listener's printResult, this one ends the shell's wait first and turns path
     * display on, which marks the command as finished.
     */
    private void printResult(String result) {
        wait.end();
        pageResult.setByPage(false);
        pageResult.setResult(result);
        pageResult.setCurpos(0);
        pageResult.setPagefinish(false);
        pageResult.setShowpath(true);
        shell.resultPageShow(0);
    }

    @SuppressWarnings("rawtypes")
	private void sendTimeoutMsg() {
        EMBService embService = ServiceAccess.getEMBService();

        // Uses the same three-object layout as the request built in XGWAsyncmdExecute: session id,
        // MML text, then a state integer, which is 2 here.
        EMessage message = embService.newEMessage(MMLConst.EMB_TELNET_FORWARD_MML_CODE, MMLCLISTool.getDesPath(tsForw.getPpuName(),
                tsForw.getPmuName(), tsForw.getPmuFuncName()), MMLCLISTool.getLocalPath());
        EString eMML = new EString(mml);
        ELong eSessionId = new ELong(sessionid);
        EInteger eState = new EInteger(2);
        message.addMessageObject(eSessionId);
        message.addMessageObject(eMML);
        message.addMessageObject(eState);

        try {
            EMessage rtMessage = embService.syncRequest(message);
            // The reply's second object is taken as the text to show. A failed request shows a
            // localized timeout label instead.
            String result = rtMessage.getAllMessageObject().get(1).toString();
            printResult(result);
        } catch (EMBException e) {
            printResult(i18n.getLabelValue("mml_telnet_xwg_timeout"));
            dMsg.error("sendTimeoutMsg " + e.getMessage());
        }

    }

    public void setMml(String mml) {
        this.mml = mml;
    }

    public void setSessionid(long sessionid) {
        this.sessionid = sessionid;
    }

    public void setTsForw(TSForwardPath tsForw) {
        this.tsForw = tsForw;
    }

}
