/*
 * Shows ICmdResponse payloads in the message panel using their ack MML text, with the session id
 * taken from the SYS_SESSION attribute; the base class decides whether the response is displayed.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.broadcast;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

public class ResponseBroadcastOutputHandler extends AbstractBroadcastOutputHandler {
    private static ResponseBroadcastOutputHandler handler = null;

    private ResponseBroadcastOutputHandler() {

    }

    public static ResponseBroadcastOutputHandler getInstance() {
        if (handler == null) {
            handler = new ResponseBroadcastOutputHandler();
        }
        return handler;
    }

    public void onMessage(Object msgObject) throws CLISException {
        // Payloads of other types are ignored here and handled by the listener registered for
        // their type.
        if (msgObject != null && msgObject instanceof ICmdResponse) {
            super.onMessage(msgObject);
        }
    }

    /**
     * A null attribute makes the response shown on every terminal.
     */
    protected Long getSessionId(Object msgObject) throws CLISException {
        ICmdResponse response = (ICmdResponse) msgObject;
        Object obj = response.getAttribute("SYS_SESSION");

        return (Long) obj;
    }

    protected String handle(Object msgObject) throws CLISException {
        return ((ICmdResponse) msgObject).getAckMML();
    }
}
