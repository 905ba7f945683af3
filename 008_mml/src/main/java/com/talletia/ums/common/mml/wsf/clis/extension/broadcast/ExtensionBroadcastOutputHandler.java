/*
 * Shows ICmdBroadCast payloads in the message panel using their ack MML text. Other payload types
 * are ignored before the shared filtering in the base class runs.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.broadcast;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;

/**
 * broadcast output handler
 * 
 */
public class ExtensionBroadcastOutputHandler extends AbstractBroadcastOutputHandler {
    private static ExtensionBroadcastOutputHandler handler = null;

    private ExtensionBroadcastOutputHandler() {

    }

    public static ExtensionBroadcastOutputHandler getInstance() {
        return handler == null ? (handler = new ExtensionBroadcastOutputHandler()) : handler;
    }

    public void onMessage(Object msgObject) throws CLISException {
        if (msgObject != null && msgObject instanceof ICmdBroadCast) {
            super.onMessage(msgObject);
        }
    }

    /**
     * The session id comes from the SYS_SESSION attribute. A missing attribute gives null, which
     * the base class treats as shown on every terminal; a value that is not a Long fails the cast.
     */
    protected Long getSessionId(Object msgObject) throws CLISException {
        ICmdBroadCast cmdBroadcast = (ICmdBroadCast) msgObject;
        Object obj = cmdBroadcast.getAttribute("SYS_SESSION");

        return (Long) obj;
    }

    protected String handle(Object msgObject) throws CLISException {
        return ((ICmdBroadCast) msgObject).getAckMML();
    }
}
