package com.talletia.ums.uep.psl.ms;

import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.psl.jmswrapper.CacheEmptyException;
import com.talletia.ums.uep.api.psl.jmswrapper.Constants;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.psl.jmswrapper.Sender;

import java.io.Serializable;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * MessageService over a JMS provider. The provider's ConnectionFactory is looked up in JNDI
 * under "ConnectionFactory" at the naming server of the process (the default InitialContext, so
 * on a client the java.naming.provider.url of the server it logged in to). One connection is
 * shared; every sender and receiver has its own JMS session. clearServerUrl drops the connection,
 * so the next use looks the factory up again (a client that logs in to another server).
 */
public class MessageServiceImpl05 implements MessageService
{
	/** JNDI name of the JMS connection factory */
	public static final String CONNECTION_FACTORY = "ConnectionFactory";

	private static Connection connection = null;

	private static Session creatorSession = null;

	/**
	 * Closes the shared connection; the next use connects to the provider the naming server then
	 * names.
	 */
	public static synchronized void clearServerUrl()
	{
		if (connection != null)
		{
			try
			{
				connection.close();
			}
			catch (JMSException ignore)
			{
			}
		}
		connection = null;
		creatorSession = null;
	}

	private static synchronized Connection getConnection() throws JMSException
	{
		if (connection == null)
		{
			ConnectionFactory factory;
			try
			{
				factory = (ConnectionFactory) new InitialContext().lookup(CONNECTION_FACTORY);
			}
			catch (NamingException e)
			{
				JMSException ex = new JMSException("JMS connection factory '" + CONNECTION_FACTORY + "' not found");
				ex.setLinkedException(e);
				ex.initCause(e);
				throw ex;
			}
			Connection c = factory.createConnection();
			c.start();
			connection = c;
		}
		return connection;
	}

	private static synchronized Session getCreatorSession() throws JMSException
	{
		if (creatorSession == null)
		{
			creatorSession = getConnection().createSession(false, Session.AUTO_ACKNOWLEDGE);
		}
		return creatorSession;
	}

	private static Session newSession() throws JMSException
	{
		return getConnection().createSession(false, Session.AUTO_ACKNOWLEDGE);
	}

	private static Destination getDestination(Session session, int destType, String destName) throws JMSException
	{
		if (destType == Constants.DEST_TYPE_QUEUE)
		{
			return session.createQueue(destName);
		}
		if (destType == Constants.DEST_TYPE_TOPIC)
		{
			return session.createTopic(destName);
		}
		throw new JMSException("unknown destination type " + destType);
	}

	public Sender getSender(int destType, String destName) throws JMSException
	{
		Session session = newSession();
		try
		{
			return new SenderImpl(session, session.createProducer(getDestination(session, destType, destName)));
		}
		catch (JMSException e)
		{
			session.close();
			throw e;
		}
	}

	public Sender getSenderDyn(int destType, String destName) throws JMSException
	{
		return getSender(destType, destName);
	}

	public AsyncReceiver registAsyncReceive(int destType, String destName, MessageListener listener)
			throws JMSException
	{
		return registAsyncReceive(destType, destName, listener, null);
	}

	public AsyncReceiver registAsyncReceive(int destType, String destName, MessageListener listener, String selector)
			throws JMSException
	{
		Session session = newSession();
		try
		{
			MessageConsumer consumer = session.createConsumer(getDestination(session, destType, destName), selector);
			consumer.setMessageListener(listener);
			return new AsyncReceiverImpl(session, consumer);
		}
		catch (JMSException e)
		{
			session.close();
			throw e;
		}
	}

	public AsyncReceiver registAsyncReceiverDyn(int destType, String destName, MessageListener listener)
			throws JMSException
	{
		return registAsyncReceive(destType, destName, listener, null);
	}

	public void deRegistAsyncReceive(AsyncReceiver receiver) throws JMSException
	{
		if (receiver != null)
		{
			receiver.close();
		}
	}

	/**
	 * Nothing to set: this provider delivers every topic the same way, each receiver on the thread
	 * of its own session (what the "RcvInMyThd" property asks for).
	 */
	public void setTopicProperties(String topicName, Properties properties) throws JMSException
	{
	}

	public BytesMessage createBytesMessage() throws JMSException
	{
		synchronized (MessageServiceImpl05.class)
		{
			return getCreatorSession().createBytesMessage();
		}
	}

	public MapMessage createMapMessage() throws JMSException
	{
		synchronized (MessageServiceImpl05.class)
		{
			return getCreatorSession().createMapMessage();
		}
	}

	public ObjectMessage createObjectMessage() throws JMSException
	{
		synchronized (MessageServiceImpl05.class)
		{
			return getCreatorSession().createObjectMessage();
		}
	}

	public ObjectMessage createObjectMessage(Serializable object) throws JMSException
	{
		synchronized (MessageServiceImpl05.class)
		{
			return getCreatorSession().createObjectMessage(object);
		}
	}

	public StreamMessage createStreamMessage() throws JMSException
	{
		synchronized (MessageServiceImpl05.class)
		{
			return getCreatorSession().createStreamMessage();
		}
	}

	public TextMessage createTextMessage() throws JMSException
	{
		synchronized (MessageServiceImpl05.class)
		{
			return getCreatorSession().createTextMessage();
		}
	}

	public TextMessage createTextMessage(String text) throws JMSException
	{
		synchronized (MessageServiceImpl05.class)
		{
			return getCreatorSession().createTextMessage(text);
		}
	}

	public Message createMessage() throws JMSException
	{
		synchronized (MessageServiceImpl05.class)
		{
			return getCreatorSession().createMessage();
		}
	}

	/**
	 * A producer on its own session; sends are serialized because a JMS session is single-threaded.
	 */
	private static class SenderImpl implements Sender
	{
		private final Session session;

		private final MessageProducer producer;

		SenderImpl(Session session, MessageProducer producer)
		{
			this.session = session;
			this.producer = producer;
		}

		public synchronized void send(Message message) throws JMSException
		{
			producer.send(message);
		}

		public synchronized void send(Message message, int priority, int deliveryMode, long timeToLive)
				throws JMSException
		{
			producer.send(message, deliveryMode, priority, timeToLive);
		}

		public synchronized void close() throws JMSException
		{
			session.close();
		}

		/**
		 * Messages are handed to the provider at once, so there is never a cache to dump.
		 */
		public Message[] dump() throws CacheEmptyException
		{
			throw new CacheEmptyException();
		}

		public Object getCapability(Class intf)
		{
			return intf.isInstance(this) ? this : null;
		}
	}

	/**
	 * A consumer with a listener on its own session.
	 */
	private static class AsyncReceiverImpl implements AsyncReceiver
	{
		private final Session session;

		private final MessageConsumer consumer;

		AsyncReceiverImpl(Session session, MessageConsumer consumer)
		{
			this.session = session;
			this.consumer = consumer;
		}

		public void close() throws JMSException
		{
			consumer.close();
			session.close();
		}

		public Message[] dump() throws CacheEmptyException
		{
			throw new CacheEmptyException();
		}

		public Object getCapability(Class intf)
		{
			return intf.isInstance(this) ? this : null;
		}
	}
}
