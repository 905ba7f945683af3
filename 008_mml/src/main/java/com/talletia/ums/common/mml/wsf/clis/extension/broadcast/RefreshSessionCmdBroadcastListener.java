/*
 * Turns request broadcasts with command 191 into a property change event on the message
 * dispatcher. The event carries the managed element infos that
 * DefaultNeTypeChangedBoradcastHandler derives from the request. Other command numbers and
 * non-request payloads are ignored.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.broadcast;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.wsf.clis.extension.IBroadcastListener;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;

public class RefreshSessionCmdBroadcastListener implements IBroadcastListener {
    private static RefreshSessionCmdBroadcastListener listener = null;

    private RefreshSessionCmdBroadcastListener() {

    }

    public static RefreshSessionCmdBroadcastListener getInstance() {
        return listener == null ? (listener = new RefreshSessionCmdBroadcastListener()) : listener;
    }

    private DefaultNeTypeChangedBoradcastHandler handler = DefaultNeTypeChangedBoradcastHandler.getInstance();
    /**
     * Private monitor of this single instance, so this listener fires only one change event at a
     * time.
     */
    private Object lock = new Object();

    private Object getLock() {
        return lock;
    }

    public void onMessage(Object msgObject) throws CLISException {
        if (msgObject != null && msgObject instanceof ICmdRequest) {
            ICmdRequest request = (ICmdRequest) msgObject;
            int cmdCode = request.getCmdno();

            // command 191 announces changed NE types
            if (cmdCode == 191) {
                ManagedElementInfo[] changed = handler.getChangedManagedElementInfos(request);
                // A null or empty array fires nothing. Because the old value is null,
                // PropertyChangeSupport never suppresses the event as unchanged, so every listener
                // for the property gets the array.
                if (changed != null && changed.length > 0) {
                    synchronized (getLock()) {
                        MessageDispatcher.getInstance().getPropertyChangeSupport().firePropertyChange(
                            "csp.mml.wsf.mml.boradcast.netypechanged", null, changed);
                    }
                }
            }

        }
    }
}
