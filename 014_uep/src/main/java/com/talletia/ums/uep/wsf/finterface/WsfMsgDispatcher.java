/*
 * Registers WsfMsgListener objects on JMS topics through the platform message service. Each
 * registration is kept in infoList so that unsubscribe can find the AsyncReceiver handle needed to
 * deregister it. A given topic and listener pair can be registered only once at a time.
 */
package com.talletia.ums.uep.wsf.finterface;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.LinkedList;

import javax.jms.JMSException;

/**
 * All client message listener should be register to WsfMsgDispatcher
 * to listen server message.
 */
public class WsfMsgDispatcher {

	private static DebugPrn dMsg = new DebugPrn(WsfMsgDispatcher.class.getName());

	/**
	 * One ClientJMSRegistInfo per active topic and listener pair, in subscription order.
	 */
	private static LinkedList infoList = new LinkedList();

    public WsfMsgDispatcher() {
    }

    public static void subscribe(String newtopic, String selector,
            WsfMsgListener newlistener) throws JMSException {

        // 检查是否已经注册
        int iCount = infoList.size();
        for (int i = 0; i < iCount; i++) {
            ClientJMSRegistInfo registInfo = (ClientJMSRegistInfo)infoList
                    .get(i);
            // Matching uses topic equality and listener identity; a repeat is logged as an error
            // and rejected with JMSException.
            if (registInfo.topic.equals(newtopic)
                    && (registInfo.listener == newlistener)) {
                StringBuffer buffer = new StringBuffer(
                        "Duplicate subscribe! topic:");
                buffer.append(newtopic);
                buffer.append(" listener:");
                buffer.append(newlistener);
                dMsg.error(buffer.toString());
                throw new JMSException(buffer.toString());
            }
        }

        // Registration comes before the entry is recorded, so if the service throws, infoList
        // stays unchanged.
        AsyncReceiver jmsInfo = ServiceAccess.getMessageService()
                .registAsyncReceive(301, newtopic, newlistener, selector);
        infoList.add(new ClientJMSRegistInfo(newtopic, newlistener, jmsInfo));
    }

    public static void unsubscribe(String topic, WsfMsgListener wsfMsgListener) {

    	int iCount = infoList.size();
        for (int i = 0; i < iCount; i++) {
            ClientJMSRegistInfo registInfo = (ClientJMSRegistInfo)infoList
                    .get(i);
            if (registInfo.topic.equals(topic)
                    && (registInfo.listener == wsfMsgListener)) {
                try {
                	// The entry is removed before deregistering, so a JMSException from
                	// deRegistAsyncReceive is swallowed but the pair is still forgotten; only the
                	// first match is handled, and an unknown pair is a no-op.
                	infoList.remove(i);
                    ServiceAccess.getMessageService().deRegistAsyncReceive(registInfo.jmsInfo);
                } catch (JMSException jmsException) {
                }
                return;
            }
        }
    }
    
    
    private static class ClientJMSRegistInfo {
        private String topic;

        private WsfMsgListener listener;

        private AsyncReceiver jmsInfo;

        public ClientJMSRegistInfo(String strTopic, WsfMsgListener jmsListener,
                AsyncReceiver inf) {
            topic = strTopic;
            listener = jmsListener;
            jmsInfo = inf;
        }
    }
}
