/*
 * Tracks asynchronous command dispatches across nodes through a JMS topic. Publishers send "begin"
 * and "end" messages carrying session and invoke IDs, and on the main node a listener adds a
 * MessageInfo record for each begin and removes it on the matching end. The remaining records can
 * be dropped by session, or drained by UMS ID, node ID and session, which returns their invoke
 * IDs. All state lives in one shared instance whose list, sender and receiver are guarded by its
 * monitor. getInstacnce registers the listener only on the main node, so other nodes publish but
 * keep no records.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.psl.jmswrapper.Sender;

import java.util.LinkedList;
import java.util.ListIterator;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

/**
 * FI处理的异步消息管理器
 */
public class AsynMessageManager {
    /**
     * Branches on the dispatchStatus property: "begin" records the command, "end" removes its
     * entry, and any other value is ignored. Every exception is swallowed, including a
     * ClassCastException from a non-object message or a NullPointerException when the property is
     * absent.
     */
    private class DispatchMessageListener implements MessageListener {
        public void onMessage(Message jmsMessage) {
            try {
                ObjectMessage om = (ObjectMessage) jmsMessage;
                String status = om.getStringProperty("dispatchStatus");
                if (status.equals("begin")) {
                    int commandCode = om.getIntProperty("commandCode");
                    short sessionId = om.getShortProperty("sessionId");
                    int invokeId = om.getIntProperty("invokeId");
                    String umsId = om.getStringProperty("umsId");
                    String nodeId = om.getStringProperty("nodeId");
                    beginDispatchMessage(commandCode, sessionId, invokeId, umsId, nodeId);
                } else if (status.equals("end")) {
                    short sessionId = om.getShortProperty("sessionId");
                    int invokeId = om.getIntProperty("invokeId");
                    endDispatchMessage(sessionId, invokeId);
                }
            } catch (Throwable ex) {
            }
        }
    }

    /**
     * The publishers and the receiver all use this topic name with the same first argument 301, so
     * both sides must change together.
     */
    private static String UEP_F_ASYN_COMMAND_DISPATCH_TOPIC = "UEP_F_ASYN_COMMAND_DISPATCH_TOPIC";
    private AsyncReceiver asynReceiver = null;
    /**
     * Created lazily on the first publish and set back to null after any failure, so the next
     * publish asks the message service for a new sender.
     */
    private Sender sender = null;

    /**
     * 发布异步消息处理开始消息
     * 
     * @param commandCode
     * @param sessionId
     * @param invokeId
     * @param umsId
     * @param nodeId
     */
    public synchronized void publishAsynMessageBegin(int commandCode, short sessionId, int invokeId, String umsId, String nodeId) {
        // Retries once. The failed attempt has already cleared the sender, so the second call gets
        // a fresh one; if that also fails, the message is dropped without a log.
        try {
            publishAsynMessageBegin0(commandCode, sessionId, invokeId, umsId, nodeId);
        } catch (Throwable e) {
            try {
                publishAsynMessageBegin0(commandCode, sessionId, invokeId, umsId, nodeId);
            } catch (Throwable ex) {
            }
        }

    }

    /**
     * 发布异步消息处理结束消息
     * 
     * @param sessionId
     * @param invokeId
     */
    public synchronized void publishAsynMessageEnd(short sessionId, int invokeId) {
        try {
            publishAsynMessageEnd0(sessionId, invokeId);
        } catch (Throwable e) {
            try {
                publishAsynMessageEnd0(sessionId, invokeId);
            } catch (Throwable ex) {
            }
        }
    }

    /**
     * @param commandCode
     * @param sessionId
     * @param invokeId
     * @param umsId
     * @param nodeId
     * @throws Throwable
     */
    private synchronized void publishAsynMessageBegin0(int commandCode, short sessionId, int invokeId, String umsId, String nodeId) throws Throwable {
        try {
            MessageService ms = ServiceAccess.getMessageService();
            ObjectMessage om = ms.createObjectMessage();
            om.setStringProperty("dispatchStatus", "begin");
            om.setIntProperty("commandCode", commandCode);
            om.setShortProperty("sessionId", sessionId);
            om.setIntProperty("invokeId", invokeId);
            om.setStringProperty("umsId", umsId);
            om.setStringProperty("nodeId", nodeId);

            if (sender == null) {
                sender = ms.getSenderDyn(301, UEP_F_ASYN_COMMAND_DISPATCH_TOPIC);
            }
            sender.send(om);
        } catch (Throwable e) {
            // Clearing the sender here lets the caller's retry obtain a new sender instead of
            // reusing the one that just failed.
            sender = null;
            throw e;
        }
    }

    /**
     * @param sessionId
     * @param invokeId
     * @throws Throwable
     */
    private synchronized void publishAsynMessageEnd0(short sessionId, int invokeId) throws Throwable {
        try {
            MessageService ms = ServiceAccess.getMessageService();
            ObjectMessage om = ms.createObjectMessage();
            om.setStringProperty("dispatchStatus", "end");
            om.setShortProperty("sessionId", sessionId);
            om.setIntProperty("invokeId", invokeId);
            if (sender == null) {
                sender = ms.getSenderDyn(301, UEP_F_ASYN_COMMAND_DISPATCH_TOPIC);
            }
            sender.send(om);
        } catch (Throwable e) {
            sender = null;
            throw e;
        }
    }

    /**
     * 注册接收异步消息的监听程序
     */
    public synchronized void registEndDispatchMessageListener() {
        // Registers at most once per instance; if registration throws, the field stays null and a
        // later getInstacnce call tries again.
        if (asynReceiver == null) {
            try {
                MessageService ms = ServiceAccess.getMessageService();
                asynReceiver = ms.registAsyncReceiverDyn(301, UEP_F_ASYN_COMMAND_DISPATCH_TOPIC, new DispatchMessageListener());
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Immutable record of one begun dispatch. endDispatchMessage matches it on sessionId and
     * invokeId, and the drain method matches on umsId, nodeId and sessionId.
     */
    private class MessageInfo {
        private final int commandCode;
        private final short sessionId;
        private final int invokeId;
        private final String umsId;
        private final String nodeId;

        private MessageInfo(int commandCode, short sessionId, int invokeId, String umsId, String nodeId) {
            this.commandCode = commandCode;
            this.sessionId = sessionId;
            this.invokeId = invokeId;
            this.umsId = umsId;
            this.nodeId = nodeId;
        }
    }

    private final static AsynMessageManager instance = new AsynMessageManager();
    private final LinkedList<MessageInfo> messageList = new LinkedList<MessageInfo>();

    /**
     * The main-node check runs on every lookup, but registration is skipped once it has succeeded.
     * Any failure, including one in the node check, is swallowed and the instance is still
     * returned.
     */
    public static AsynMessageManager getInstacnce() {
        try {
            if (ServiceAccess.getSystemEnvService().getCurrentNode().isMain()) {
                instance.registEndDispatchMessageListener();
            }
        } catch (Throwable e) {
        }
        return instance;
    }

    private AsynMessageManager() {
    }

    /**
     * 登记Normal处理完毕的异步消息
     * 
     * @param commandCode
     * @param sessionID
     * @param invokeID
     * @param umsId
     * @param nodeId
     */
    private synchronized void beginDispatchMessage(int commandCode, short sessionID, int invokeID, String umsId, String nodeId) {
        // Caps the list at about 100 * 1024 = 102400 records. With exactly 102400 records the add
        // still runs, giving 102401, and after that further begins are dropped silently.
        if (messageList.size() > 100 * 1024) {
            return;
        }

        messageList.add(new MessageInfo(commandCode, sessionID, invokeID, umsId, nodeId));
    }

    private synchronized void endDispatchMessage(short sessionID, int invokeID) {
        // Linear scan that removes every entry with both IDs, so duplicate begins for one call are
        // all cleared; with no match it does nothing.
        ListIterator<MessageInfo> it = messageList.listIterator();
        while (it.hasNext()) {
            MessageInfo info = it.next();
            if (info.sessionId == sessionID && info.invokeId == invokeID) {
                it.remove();
            }
        }
    }

    /**
     * 抛弃指定sessionid的Normal处理完毕的异步消息
     * 
     * @param sessionID
     */
    public synchronized void discardMessageBySession(short sessionID) {
        // Removes all records of the session, whatever their UMS and node IDs.
        ListIterator<MessageInfo> it = messageList.listIterator();
        while (it.hasNext()) {
            MessageInfo info = it.next();
            if (info.sessionId == sessionID) {
                it.remove();
            }
        }
    }

    /**
     * 抛弃指定umsId&nodeId&sessionID的Normal处理完毕的异步消息
     * 
     * @param sessionID
     */
    public synchronized Integer[] getDiscardMessageByNodeAndSession(String umsId, String nodeId, short sessionID) {
        // Collects the invoke IDs of matching records in insertion order while removing them; with
        // no match it returns an empty array, not null.
        LinkedList<Integer> invokeIdList = new LinkedList<Integer>();
        ListIterator<MessageInfo> it = messageList.listIterator();
        while (it.hasNext()) {
            MessageInfo info = it.next();
            if (info.umsId.equals(umsId) && info.nodeId.equals(nodeId) && info.sessionId == sessionID) {
                invokeIdList.add(new Integer(info.invokeId));
                it.remove();
            }
        }
        return invokeIdList.toArray(new Integer[] {});
    }

}
