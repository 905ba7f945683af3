/*
 * Filters broadcast command objects and shows the ones it accepts in the asynchronous message
 * panel. Subclasses choose the payload type in their own onMessage and supply the session id and
 * the display text. This base looks up the command info through the shared
 * DefaultBroadcastHandler. It passes a message on only when its command is flagged for broadcast
 * display and it belongs to the terminal session or to an agent session.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.broadcast;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.common.mml.wsf.clis.api.service.ISessionManager;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfAsynMsgPanel;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfBatchExecuteCmp;
import com.talletia.ums.common.mml.wsf.clis.extension.IBroadcastListener;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.uep.api.util.DebugPrn;

public abstract class AbstractBroadcastOutputHandler implements IBroadcastListener {

    private static ISessionManager sessionManage = WsfFactory.getSessionManager();

    /**
     * The && chain short-circuits, so getSessionId runs only after the info is found and flagged
     * for display, and handle runs only for messages that will be shown.
     */
    public void onMessage(Object msgObject) throws CLISException {
        CmdInfo info = handler.getCmdInfo(msgObject);

        if (info != null && info.getCmdGeneralInfo().isDisplayBroadCast()
            && isAppointedMessage(getSessionId(msgObject))) {
            outputBroadcast(info.getCmdGeneralInfo().getCommandName(), handle(msgObject));
        }
    }

    private void outputBroadcast(String name, String msg) {
        try {
            // The command name and the text go together as a two-element string array addressed to
            // the panel's component id; a dispatch failure is logged, not passed to the caller.
            GuiMessage guiMsg =
                new GuiMessage(WsfAsynMsgPanel.getInstance().getCmpID(), 0, new String[] { name, msg });
            MessageDispatcher.getInstance().sendMessage(guiMsg);
        } catch (DispException exp) {
            logger.error("Exception on dispatch message of append broadcast content to panel", exp);
        }
    }

    private boolean isAppointedMessage(Long sessionId) {
        // A message without a session id is shown on every terminal; otherwise its id must match
        // the terminal session or be in the agent session list.
        if (sessionId == null) {
            return true;
        }

        return sessionId.longValue() == sessionManage.getSession("csp.mml.wsf.terminal").getSessionId()
            || WsfBatchExecuteCmp.getInstance().getAgentCommandExecute().getAgentSessionList()
                .contains(sessionId.longValue());
    }

    /**
     * @return sessionid
     * @throws CLISException
     */
    protected abstract Long getSessionId(Object msgObject) throws CLISException;

    /**
     * @return the text to show for the broadcast
     * @throws CLISException
     */
    protected abstract String handle(Object msgObject) throws CLISException;

    protected static DefaultBroadcastHandler handler = DefaultBroadcastHandler.getInstance();

    private static final DebugPrn logger = new DebugPrn(AbstractBroadcastOutputHandler.class.getName());
}
