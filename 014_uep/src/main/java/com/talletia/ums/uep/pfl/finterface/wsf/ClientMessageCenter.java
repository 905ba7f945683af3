/*
 * Provides in-process publish and subscribe for client messages, keyed by topic name.
 * Subscriptions live in one static list of topic and listener pairs. subscribe and unSubscribe
 * change it under the class lock, while publish asks findListener for a snapshot of matching
 * listeners and delivers outside the lock. releaseAll empties the list.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.pfl.finterface.ClientMessageListener;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ClientMessageCenter {
	private ClientMessageCenter() {

	}

	//***************************************************************
	//定义一个存储订阅者信息的链表
	//订阅者信息作为其上的一个node
	//***************************************************************
	private static LinkedList topicSubscriber = new LinkedList();

	private static DebugPrn dMsg = new DebugPrn(ClientMessageListener.class.getName());

	static synchronized void releaseAll() {
		while (!topicSubscriber.isEmpty()) {
			ClientSubscriberInfo info = (ClientSubscriberInfo) topicSubscriber.removeFirst();
			// Fields are nulled as entries leave, so an entry still held elsewhere no longer
			// references its listener.
			info.listener = null;
			info.topic = null;
		}
	}
	//***************************************************************
	//订阅消息
	//***************************************************************
	public static synchronized void subscribe(String newTopic, ClientMessageListener clientMsgListener)
	{
		dMsg.info("subscribe client message, topic = " + newTopic + ", listener = " + clientMsgListener);
		dMsg.debug("Enter into subscribing  a topic");

		// Null or empty topics and null listeners are ignored without error.
		if (newTopic == null || newTopic.length() == 0 || clientMsgListener == null)
		{
			dMsg.debug("the parameter is not correct,maybe is null");
			return;
		}

		dMsg.debug("the subscribed topic is :" + newTopic);

		ClientSubscriberInfo info = null;

		//******************************************************
		//If already registic info,then exit
		//******************************************************

		Iterator i = topicSubscriber.iterator();
		while (i.hasNext())
		{
			info = (ClientSubscriberInfo) i.next();
			// A duplicate is the same topic text with the very same listener object; it is
			// ignored, so a pair is never stored twice.
			if (info.topic.equals(newTopic) && info.listener == clientMsgListener)
			{
				dMsg.debug("you have subscribered the topic!");
				return;
			}
		}

		ClientSubscriberInfo subscr = new ClientSubscriberInfo();
		subscr.topic = newTopic;
		subscr.listener = clientMsgListener;
		topicSubscriber.add(subscr);
		dMsg.debug("Succeed in subscribing a topic");
		dMsg.debug("at present,there have " + topicSubscriber.size() + " Subscriber");
	}

	//***************************************************************
	//解除消息订阅
	//***************************************************************
	public static synchronized void unSubscribe(String newTopic, ClientMessageListener clientMsgListener) {
		if (newTopic == null || newTopic.length() == 0 || clientMsgListener == null) {
			dMsg.debug("the parameter is wrong!");
			return;
		}

		ClientSubscriberInfo subscr = null;
		if (topicSubscriber.isEmpty()) {
			dMsg.debug("at present ,ClientMsgCenter have no subscribe information");
			return;
		}

		Iterator i = topicSubscriber.iterator();
		while (i.hasNext()) {
			subscr = (ClientSubscriberInfo) i.next();
			if (subscr.topic.equals(newTopic) && subscr.listener == clientMsgListener) {
				// Returns right after removing, so the iterator is never used after the list has
				// changed; only the first matching entry is removed.
				topicSubscriber.remove(subscr);
				dMsg.debug("at present,there have " + topicSubscriber.size() + " Subscriber");
				return;
			}
		}
	}

	//***************************************************************
	//发布消息
	//***************************************************************
	public static void publish(String newTopic, FIMessage msg) {
		if (newTopic == null || newTopic.length() == 0 || msg == null)
		{
			dMsg.debug("parameter is wrong!");
			return;
		}

		// publish is not synchronized; working on this snapshot lets a listener subscribe or
		// unsubscribe during delivery without disturbing the loop.
		List listener = findListener(newTopic);

		if (listener == null)
		{
			return;
		}

		// Listeners are called in the order they subscribed.
		Iterator irt = listener.iterator();
		while (irt.hasNext())
		{
			try
			{
				((com.talletia.ums.uep.api.pfl.finterface.ClientMessageListener) irt.next())
					.onClientMessage(	msg);
				dMsg.debug("Succeed in sending a message to subscriber");
			}
			catch (Exception e)
			{
				// A failing listener is logged at debug level, and delivery continues with the
				// rest.
				dMsg.debug("maybe,the subscriber have not implements onMessage()", e);
			}
		}
		//释放listener的资源
		listener.clear();
	}

	//***************************************************************
	//采用遍历链表方式查找订阅者，链表遍历的复杂性为o(n)
	//***************************************************************
	private static synchronized List findListener(String newTopic) {
		if (newTopic == null || newTopic.length() == 0)
		{
			dMsg.debug("the parameter is wrong");
			return null;
		}

		// Returns null when nothing is subscribed but an empty list when nothing matches the
		// topic; publish treats both as no delivery.
		if (topicSubscriber.isEmpty())
		{
			dMsg.debug("at present,ClientMsgCenter have no topic subscriber");
			return null;
		}

		List listener = new ArrayList();
		ClientSubscriberInfo info = null;
		synchronized (topicSubscriber) {
			Iterator i = topicSubscriber.iterator();
			while (i.hasNext())
			{
				info = (ClientSubscriberInfo) i.next();
				if (info.topic.equals(newTopic))
				{
					listener.add(info.listener);
				}
			}
		}
		return listener;
	}

	private static class ClientSubscriberInfo {
		private String topic; //订阅的主题名称
		private ClientMessageListener listener;  //订阅的消息监听器
	}
}
