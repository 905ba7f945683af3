/*
 * Notification-side handler: after the base behaviour, a CmdInfo written on a notification-send
 * session is also reported to that session; any other session gets only the base behaviour.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.handler;

import com.talletia.ums.uep.pfl.emb.transport.socket.session.CmdInfo;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.NotifySendSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;

public class NofityIoHandler extends DefaultIoHandler {

    /**
     * dataWritten
     * @param session SocketSession
     * @param marker Object
     * @throws Exception Exception
     * @see com.talletia.ums.uep.pfl.emb.transport.socket.handler.DefaultIoHandler#dataWritten(com.talletia.ums.uep.pfl.emb.transport
     *      .socket.session.SocketSession, java.lang.Object)
     */
    @Override
    public void dataWritten(SocketSession session, Object marker) throws Exception {
        // The base call runs first, so the CmdInfo is already marked sent when notificationSended
        // sees it.
        super.dataWritten(session, marker);
        if (!(session instanceof NotifySendSession)) {
            return;
        }
        if (marker instanceof CmdInfo) {
            ((NotifySendSession) session).notificationSended((CmdInfo) marker);
        }
    }
}
