/*
 * Keeps a static registry of JMS topic subscriptions made through the platform message service,
 * one entry per topic and listener pair. Each entry holds the AsyncReceiver needed to undo its
 * registration. subscribe, unsubscribe and releaseAll are all synchronized on the class, so the
 * list and the message-service calls stay in step.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.wsf.finterface.WsfMsgListener;

import java.util.LinkedList;

import javax.jms.JMSException;

/**
 * 管理客户端的 JMS 主题订阅
 */
public final class ClientJMSDispatcher {
  
    private static DebugPrn dMsg = new DebugPrn(ClientJMSDispatcher.class.getName());
	
    private static LinkedList infoList = new LinkedList();
	
    private ClientJMSDispatcher() {
    }

    /**
     * Deregistration failures are ignored so one bad entry does not stop the rest, and the list is
     * cleared regardless.
     */
    public static synchronized void releaseAll() {
        int iCount = infoList.size();
        for (int i = 0; i < iCount; i++) {
            ClientJMSRegistInfo registInfo = (ClientJMSRegistInfo) infoList.get(i);
            try {
                ServiceAccess.getMessageService().deRegistAsyncReceive(registInfo.jmsInfo);
            } catch (JMSException ignore) {
            }
        }
        infoList.clear();
    }

    public static synchronized void subscribe(String newtopic,
                                              String selector,
                                              WsfMsgListener newlistener) throws JMSException {
        int iCount = infoList.size();
        for (int i = 0; i < iCount; i++) {
            ClientJMSRegistInfo registInfo = (ClientJMSRegistInfo) infoList.get(i);
            // Listeners match by identity, so an equal but distinct listener object on the same
            // topic is accepted as a new subscription.
            if (registInfo.topic.equals(newtopic) && registInfo.listener == newlistener) {
                StringBuffer buffer = new StringBuffer("Duplicate subscribe! topic:");
                buffer.append(newtopic).append(" listener:").append(newlistener);
                dMsg.error(buffer.toString());
                throw new JMSException(buffer.toString());
            }
        }
        // The entry is recorded only after registration succeeds; if registAsyncReceive throws,
        // nothing is added to the list.
        AsyncReceiver jmsInfo= ServiceAccess.getMessageService().registAsyncReceive(
            301,
            newtopic,
            newlistener, selector);
        infoList.add(new ClientJMSRegistInfo(newtopic, newlistener, jmsInfo));
    }

    public static synchronized void unsubscribe(String newtopic, WsfMsgListener wsfMsgListener) {
        int iCount = infoList.size();
        for (int i = 0; i < iCount; i++) {
            ClientJMSRegistInfo registInfo = (ClientJMSRegistInfo) infoList.get(i);
            if (registInfo.topic.equals(newtopic) && registInfo.listener == wsfMsgListener) {
                try {
                    // Removed before deregistering, so the entry is dropped even when
                    // deregistration throws; only the first match is handled, and no match does
                    // nothing.
                    infoList.remove(i);
                    ServiceAccess.getMessageService().deRegistAsyncReceive(registInfo.jmsInfo);
                } catch (JMSException ignore) {
                }
                return;
            }
        }
    }

    private static class ClientJMSRegistInfo {
        private String topic;
        private WsfMsgListener listener;
        private AsyncReceiver jmsInfo;

        public ClientJMSRegistInfo(String strTopic, WsfMsgListener jmsListener, AsyncReceiver inf) {
            topic = strTopic;
            listener = jmsListener;
            jmsInfo = inf;
        }
    }
    
}
