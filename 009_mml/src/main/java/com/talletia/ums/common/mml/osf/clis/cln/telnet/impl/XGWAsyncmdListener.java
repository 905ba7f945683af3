/*
 * Receives the asynchronous results of one forwarded MML command and renders them on the telnet
 * shell. Each notification carries the result text at index 1, the current path at index 2 and a
 * state integer at index 3. State 8 finishes the command. Any other state refreshes the session's
 * timeout, updates its current path and shows the text. The isEnd flag is what stops
 * XGWAsyncTimeoutThread, and end also unregisters the notification given through setRegistryInfo.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.AbstractShell;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.PageResult;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplSysParaRequest;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EInteger;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

public class XGWAsyncmdListener implements NotificationListener {
    private static DebugPrn dMsg = new DebugPrn(XGWAsyncmdListener.class.getName());
    boolean isEnd = false;
    long sessionid = 0;
    private String[] strOids = null;
    PageResult pageResult = null;
    AbstractShell shell = null;
    NotificationRegistryInfo registryInfo = null;
    private static I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");

    /**
     * Starts at 1 and is overwritten by each notification, so getState reports the most recent
     * value.
     */
    private int state = 1;

    AbstractShell.RunProcessWait wait = null;

    public XGWAsyncmdListener(PageResult pageResult, long sessionid, AbstractShell shell,
            AbstractShell.RunProcessWait wait) {
        this.pageResult = pageResult;
        this.sessionid = sessionid;
        this.shell = shell;
        this.wait = wait;
    }

    @SuppressWarnings("rawtypes")
	public void onMessage(EMessage message) {
        if (message == null) {
            dMsg.warn("XGWAsyncmdListener Received message is null.");
            return;
        }

        String result = message.getAllMessageObject().get(1).toString();
        String path = message.getAllMessageObject().get(2).toString();
        state = ((EInteger) message.getAllMessageObject().get(3)).getInt();
        // State 8 goes straight to end without printing the text at index 1.
        if (state == 8) {
            end();
        } else {
            try {
                // Any exception in this block, including one caused by a session that could not be
                // found, is caught below. It is shown as an error line, and the executor is then
                // cleared.
                ImplCmdSession session = keepAliveSession();
                session.setCurPath(path);
                if (session.getCurrentOids() != null && session.getCurrentOids().length > 0) {
                    strOids = session.getCurrentOids();
                    // Only a blank path or a bare "|" is rebuilt from the session's OIDs; any
                    // other path from the message is kept.
                    if (path.trim().equals("") || path.trim().equals("|")) {
                        //根据oid 获取对象。
                        StringBuffer tempBuffer = new StringBuffer();
                        ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
                                .getService(ResourcePPUServerService.ROLE);
                        // Example: OIDs a, b and c with display names X, Y and Z give "X|Y|Z". An
                        // OID whose query throws ResourceException is logged and skipped.
                        for (int i = 0; i < strOids.length; i++) {
                            ResourceData[] resourceDatas;
                            try {
                                resourceDatas = (ResourceData[]) resourceService.queryNodeDatas(strOids[i]);
                                // Only the first node returned for each OID contributes its
                                // display name.
                                tempBuffer.append(resourceDatas[0].getDisplayName());
                                if (i + 1 < strOids.length) {
                                    tempBuffer.append("|");
                                }
                            } catch (ResourceException e) {
                                dMsg.warn("ResourceException", e);
                            }
                        }
                        // The rebuilt path replaces the one set on the session before.
                        path = tempBuffer.toString();
                        session.setCurPath(path);
                    }

                }

                printResult(result);
            } catch (Exception e) {
                result = i18n.getLabelValue("ClisShell:ERROR") + e.getMessage();
                dMsg.error(e.getMessage(), e);
                printResult(result);
                shell.clearExecutor();
            }
        }

    }

    /**
     * Leaves the wait running and the registration in place, so later notifications can keep
     * adding output. Path display stays off until end.
     */
    private void printResult(String result) {
        pageResult.setByPage(false);
        pageResult.setResult(result);
        pageResult.setCurpos(0);
        pageResult.setPagefinish(false);
        pageResult.setShowpath(false);
        shell.resultPageShow(0);
    }

    /**
     * Setting isEnd lets the timeout thread's loop exit. The page is cleared so that only the path
     * is shown, then the executor is cleared and the notification unregistered.
     */
    private void end() {
        wait.end();
        isEnd = true;

        pageResult.clearPageResult();
        pageResult.setPagefinish(false);
        pageResult.setShowpath(true);
        shell.resultPageShow(0);
        shell.clearExecutor();
        ServiceAccess.getEMBService().unrigisterNotification(registryInfo);
    }

    private ImplCmdSession keepAliveSession() throws CLISException {
        ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager.getInstance().getCmdSession(sessionid, -1);
        if (session != null) {
            ImplSysParaRequest sysParaRequest = (ImplSysParaRequest) session.getSessionICmdRequest();
            if (sysParaRequest != null) {
                // Re-arms the session timeout from the first value of system parameter 1002 on
                // every notification. With no session or no request, nothing is refreshed and the
                // session, possibly null, is returned as is.
                int sesiontimeout = sysParaRequest.getIParaValueByNo(1002)[0].getInt();
                session.initTimeOut(sesiontimeout);
            }
        }
        return session;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setRegistryInfo(NotificationRegistryInfo info) {
        this.registryInfo = info;
    }

    public int getState() {
        return state;
    }

    /**
     * end runs whatever value is passed, so calling this always clears the page, ends the wait and
     * unregisters.
     */
    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
        end();
    }

}
