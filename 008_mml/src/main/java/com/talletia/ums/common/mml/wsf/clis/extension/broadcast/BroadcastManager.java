/*
 * Bridges the TOPIC_MML_DATAREPORT message topic and the in-process broadcast listeners. init
 * registers this object as the asynchronous receiver and fills the listener list with the five
 * built-in handlers. Each arriving ObjectMessage is unwrapped and handed to every listener in list
 * order. broadcast publishes a string on the same topic, and destory unregisters the receiver and
 * empties the list. The listener list is created only in getInstance, so init and dispatch expect
 * an instance obtained there.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.broadcast;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.wsf.clis.extension.IBroadcastListener;
import com.talletia.ums.common.mml.wsf.clis.extension.IBroadcastManager;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.mainframe.ClientViewContext;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.psl.jmswrapper.Sender;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

import java.util.Arrays;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.apache.commons.collections.FastArrayList;

public class BroadcastManager implements IBroadcastManager {
    private static MPTool mPrn = new MPTool("uca.mml.broadcastmanager.init", new String[] { "BroadcastManager init" });
    private List listeners = null;
    private static final DebugPrn logger = new DebugPrn(BroadcastManager.class.getName());
    private AsyncReceiver receiver = null;
    private static BroadcastManager controller;

    public static BroadcastManager getInstance() {
        // The list is created only together with the shared instance, and later calls reuse both.
        if (controller == null) {
            controller = new BroadcastManager();
            controller.listeners = new FastArrayList();
        }
        return controller;
    }

    public void init(ClientViewContext content) throws CLISException {
        logger.info("Initializing start ......");
        mPrn.addInfo("init BroadcastManager receiver begin");
        try {
            // Any failure while registering or configuring listeners, JMS or otherwise, is logged
            // and rethrown as a CLISException carrying the broadcast init label, so the caller
            // sees one exception type.
            receiver =
                ServiceAccess.getMessageService().registAsyncReceive(301,
                    "TOPIC_MML_DATAREPORT", this);
            mPrn.addInfo("init BroadcastManager receiver end");
            mPrn.addInfo("init BroadcastManager configListeners begin");
            configListeners();
            mPrn.addInfo("init BroadcastManager configListeners end");
            mPrn.print(0L);
        } catch (JMSException ex) {
            logger.error("JMSException on initializing", ex);
            CLISException e1 =
                new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.clientview.init.fatal.cause.broadcast"), "");
            throw e1;
        } catch (Exception ex) {
            logger.error("Exception on initializing", ex);
            CLISException e1 =
                new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.clientview.init.fatal.cause.broadcast"), "");
            throw e1;
        }
        logger.info("Initializing end ......");
    }

    /**
     * A failed deregistration is only logged, and the listeners are cleared either way.
     */
    public void destory() throws CLISException {
        logger.info("Destory start ......");
        if (receiver != null) {
            try {
                ServiceAccess.getMessageService().deRegistAsyncReceive(receiver);
            } catch (JMSException ex) {
                logger.error("Exception on destory", ex);
            }
        }
        removeAllListeners();
    }

    public void onMessage(Message msg) {
        Object msgObject = null;
        // Only ObjectMessage payloads are read; other message types and null payloads are ignored.
        // Dispatch holds the payload object's monitor, so other code synchronizing on that same
        // object waits until all listeners are done.
        if (msg != null && msg instanceof ObjectMessage) {
            logger.debug("Mml broadcast message arrived ...");
            try {
                msgObject = ((ObjectMessage) msg).getObject();

                if (msgObject != null) {
                    synchronized (msgObject) {
                        dispatchMessage(msgObject);
                    }
                }
            } catch (JMSException e) {
                logger.error("Exception on get mml broadcast message object", e);
            }
        }
    }

    public void addListener(IBroadcastListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(IBroadcastListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        if (listeners != null && listeners.size() > 0) {
            listeners.clear();
        }
    }

    private void dispatchMessage(Object msgObject) {
        // The size is read once before the loop. A CLISException from one listener is logged and
        // the loop goes on, so the remaining listeners still get the message.
        if (listeners != null && listeners.size() > 0) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    ((IBroadcastListener) listeners.get(i)).onMessage(msgObject);
                } catch (CLISException e) {
                    logger.error("Exception on dispatch broadcast to " + listeners.get(i).getClass(), e);
                }
            }
        }
    }

    private void configListeners() {
        // Registration order is dispatch order: the request, response and extension output
        // handlers first, then the session refresh listener and the model update listener. Each
        // checks the payload type itself, so every message goes to all five.
        Object[] extensions =
            new Object[] { RequestBroadcastOutputHandler.getInstance(), ResponseBroadcastOutputHandler.getInstance(),
                ExtensionBroadcastOutputHandler.getInstance(), RefreshSessionCmdBroadcastListener.getInstance(),
                ModelUpdateListener.getInstance() };
        if (extensions != null && extensions.length > 0) {
            listeners.addAll(Arrays.asList(extensions));
        }
    }

    /**
     * A null msg sends an ObjectMessage with no object set. The sender is fetched for each call
     * and closed in finally; send and close failures are only logged.
     */
    public void broadcast(String msg) {
        logger.debug("Broadcasting message ......");
        Sender sender = null;
        try {
            ObjectMessage objMessage = ServiceAccess.getMessageService().createObjectMessage();

            if (msg != null) {
                objMessage.setObject(msg);
            }

            sender =
                ServiceAccess.getMessageService().getSender(301,
                    "TOPIC_MML_DATAREPORT");

            sender.send(objMessage);
        } catch (JMSException ex) {
            logger.error("Exception on broadcast message", ex);
        } finally {
            if (sender != null) {
                try {
                    sender.close();
                } catch (JMSException ex) {
                    logger.error("Exception on close boradcast sender", ex);
                }

                sender = null;
            }
        }
    }

}
