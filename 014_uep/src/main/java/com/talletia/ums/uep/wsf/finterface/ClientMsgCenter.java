/*
 * Static front end for topic-based client messaging through the FClientService looked up from
 * ServiceAccess. Each subscription wraps the caller's ClientMsgListener in an InnerMessageListener
 * that converts incoming FIMessages to FMessage. listenerMap keeps that wrapper per topic and
 * listener so that unSubscribe can hand the same object back to the service. When the service
 * cannot be found, all three operations do nothing.
 */
package com.talletia.ums.uep.wsf.finterface;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.ClientMessageListener;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.util.mml.parser.FMessage;

import java.util.HashMap;
import java.util.Map;

/**
 *  All client-client/server communication should going
 * through ClientMsgCenter
 */
public class ClientMsgCenter {
	
	/**
	 * Keyed by ListenerInfo, with the wrapper as value; guarded by synchronizing on the map
	 * itself.
	 */
	private static Map listenerMap = new HashMap(10);
	
	public static void subscribe(String newTopic, ClientMsgListener msgListener) {
		
		synchronized (listenerMap) {
			ListenerInfo info = new ListenerInfo(newTopic, msgListener);
			InnerMessageListener innerListener = (InnerMessageListener)listenerMap.get(
					info);

			// The same topic with the same listener object is already registered, so a repeated
			// call is ignored.
			if (innerListener != null) {
				return;
			}

			innerListener = new InnerMessageListener(msgListener);
			try {
				((FClientService)ServiceAccess.lookup(FClientService.ROLE))
						.subscribeClientMsg(newTopic, innerListener);
				// Recorded only after the service has accepted the subscription; if the lookup
				// fails nothing is stored, and a later call tries again.
				listenerMap.put(info, innerListener);
			} catch (ServiceNotFoundException e) {
			}
			return;
		}

	}

	public static void unSubscribe(String oldTopic, ClientMsgListener clientMsgListener) {
		synchronized (listenerMap) {

			ListenerInfo info = new ListenerInfo(oldTopic, clientMsgListener);
			InnerMessageListener innerListener = (InnerMessageListener)listenerMap.get(
					info);

			if (innerListener == null) { // not subscribed, do nothing.
				return;
			}

			try {
				((FClientService)ServiceAccess.lookup(FClientService.ROLE))
						.unSubscribeClientMsg(oldTopic, innerListener);
				// The entry is dropped only after the service has unsubscribed the wrapper.
				listenerMap.remove(info);
			} catch (ServiceNotFoundException e) {
			}
			return;
		}
	}

	public static void publish(String strTopic, FMessage msg) {
		try {
			((FClientService)ServiceAccess.lookup(FClientService.ROLE))
					.publishClientMsg(strTopic, msg);
		} catch (ServiceNotFoundException e) { // no ops.
		}
	}

	private static class InnerMessageListener implements ClientMessageListener {
		private ClientMsgListener listener;

		InnerMessageListener(ClientMsgListener oldListener) {
			listener = oldListener;
		}

		public void onClientMessage(FIMessage msg) {
			FMessage fmsg = FMessage.convertFIMessage(msg);
			listener.onClientMessage(fmsg);
		}

	}

	private static class ListenerInfo {
		private String topic;
		private ClientMsgListener listener;

		ListenerInfo(String topic, ClientMsgListener listener) {
			this.topic = topic;
			this.listener = listener;
		}

		/**
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object otherObj) {
			if ((otherObj == null) || (!(otherObj instanceof ListenerInfo))) {
				return false;
			}
			ListenerInfo subInfo = (ListenerInfo)otherObj;
			// The topic is compared by value and the listener by identity; hashCode uses only the
			// topic, which stays consistent because equal entries share a topic. A null topic
			// throws NullPointerException.
			return (topic.equals(subInfo.topic) && (listener == subInfo.listener));
		}

		/**
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode() {
			return topic.hashCode();
		}
	}
}
