/*
 * Keeps a client-side cache of running nodes and passes node state events to registered listeners.
 * init registers an asynchronous JMS receiver on "UEP_F_NODE_STATUS", and each NodeStateEvent it
 * delivers goes to a snapshot of the listener set. The built-in FINodeListener, added by the
 * constructor, updates the cache on start and stop events and fails the requests still pending on
 * that node from a background thread. getRunningNodes loads the cache from the server once and
 * then serves it from memory. cacheLock guards the listener set, the cache, the refreshed flag and
 * the receiver.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.env.NodeListener;
import com.talletia.ums.api.usf.env.NodeStateEvent;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.finterface.osf.FIInitManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

public class NodeManager {
	
	private static final MPPrn prn = new MPPrn(NodeManager.class.getName());
	
	/**
	 * Receives messages from the receiver registered in init and forwards each NodeStateEvent
	 * payload to every registered listener; other payload types are ignored.
	 */
	private class NodeMessageListener implements MessageListener {
		
		public void onMessage(final Message jmsMessage) {
			final ObjectMessage om = (ObjectMessage)jmsMessage;
            try {
                final Serializable object = om.getObject();
                if (object instanceof NodeStateEvent) {
                    
                	final NodeStateEvent event = (NodeStateEvent) object;
                	
                	LinkedHashSet<NodeListener> tempSet;
                	
                	synchronized (cacheLock) {
                		// Iterates over a copy taken under cacheLock, so listeners run without
                		// holding the lock and may add or remove listeners during the callback
                		// without disturbing the loop.
                		tempSet = (LinkedHashSet<NodeListener>)nodeListenerSet.clone();
                	}
                	
                	for (NodeListener nodeListener : tempSet) {
						// Each listener gets its own try block, so one failing listener does not
						// stop the rest from being notified.
						try {
							dMsg.info("call nodeListener: " + nodeListener.getClass().getName());
							nodeListener.stateChanged(event);
						}catch (final Throwable ignore) {
							dMsg.info("nodeListener Exception", ignore);
						}
					}
                }
            }catch (final Throwable ex) {
            	dMsg.info("onMessage error", ex);
            }
		}
	}
	
	/**
	 * Built-in listener, registered by the constructor, that keeps cachedNodes in step with node
	 * start and stop events.
	 */
	private class FINodeListener implements NodeListener {
		
		public void stateChanged(final NodeStateEvent event) {
			synchronized (cacheLock) {
				final Node node = event.getNode();
				// State 1 adds the node to the cache and state 2 removes it, and both then fail
				// the requests pending on that node; any other state is only logged.
				switch (event.getStateChange()) {
				
					case 1:
						dMsg.info("node changed, id = " + event.getNode().getNodeId() + ", is started.");
						cachedNodes.put(node.getNodeId(), node);
						disacrdAsynMessage(node);
						break;
						
					case 2:
						dMsg.info("node changed, id = " + event.getNode().getNodeId() + ", is stopped.");
						cachedNodes.remove(node.getNodeId());
						disacrdAsynMessage(node);
						break;
						
					default:
						dMsg.info("node changed, id = " + event.getNode().getNodeId() + "status = " + event.getStateChange());
						break;
				}
			}
		}
		
		/**
		 * Runs on a new thread, so the server round trip happens neither under cacheLock nor on
		 * the JMS delivery thread; failures are logged and dropped.
		 */
		private void disacrdAsynMessage(final Node node) {
			// fail all pending asynchronous requests the server reports for this node
			new Thread(new Runnable() {
				public void run() {
					try {
						final FIMessage fmsg = new FIMessage(1431);
						fmsg.setValue("umsId", node.getUmsId());
						fmsg.setValue("nodeId", node.getNodeId());
						final FIMessage msg = ServiceAccess.getFClientService().requestx(fmsg);
	        			
	        			final FIObjectSection objectSection = (FIObjectSection) msg.getFISectionAt(0);
	        			// The reply's first section carries the invoke ids still pending for the
	        			// node, and each one is completed with FIException 3085 through
	        			// AsynResponseDispatcher.
	        			final Integer[] invokeIds = (Integer[]) objectSection.getObject();
	        			
	        			for (final Integer invokeId : invokeIds) {
	        				AsynResponseDispatcher.getSingleton().onException(invokeId, new FIException(3085, "discard syn message"));
						}
					}catch (final Throwable e) {
						dMsg.info("discard asyn message fail, ignore", e);
					}
				}
			}).start();
		}
	}
	
	private static DebugPrn dMsg = new DebugPrn(NodeManager.class.getName());
	
	/**
	 * Must stay below dMsg: static fields initialise in textual order, and the constructor logs
	 * through dMsg when it registers fiNodeListener.
	 */
	private static NodeManager SINGLE = new NodeManager();
	
	private AsyncReceiver asyncReceiver = null;
	private NodeMessageListener listener = new NodeMessageListener();
	private LinkedHashSet<NodeListener> nodeListenerSet = new LinkedHashSet<NodeListener>();
	private NodeListener fiNodeListener = new FINodeListener();
	
	private NodeManager() {
		addNodeListener(fiNodeListener);
	}
	
	public static NodeManager getSingleton() {
		return SINGLE;
	}
	
	public void init() throws FIException {
		synchronized (cacheLock) {
			
			dMsg.info("NodeManager init");
			prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "NodeManager init start");
			
			// Registers only once, so calling init again while registered does nothing but log; a
			// failed registration is reported as FIException 3023 and leaves asyncReceiver null,
			// so a later init can retry.
			if (asyncReceiver == null) {
				try {
					asyncReceiver = ServiceAccess.getMessageService().registAsyncReceiverDyn(301, 
							"UEP_F_NODE_STATUS", listener);
				}catch (final Throwable e) {
					dMsg.info("regist Async Receive error", e);
					throw new FIException(e, 3023, ClientSessionManager.getErrorCodeLabel(3023, null));
				}
			}
			
			prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "NodeManager init finish");
		}
	}
	
	public void release() {
		synchronized (cacheLock) {
			
			dMsg.info("NodeManager release");
			prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "NodeManager release start");
			
			if (asyncReceiver != null) {
				//deregist asyn msg
				try {
					ServiceAccess.getMessageService().deRegistAsyncReceive(asyncReceiver);
				}catch (final Throwable ignore) {
					dMsg.info("deregist Async Receive error", ignore);
				}
				// Cleared even when deregistration fails, so a following init registers a fresh
				// receiver.
				asyncReceiver = null;
			}
			
			prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "NodeManager release finish");
		}
	}
	
	public void addNodeListener(final NodeListener l) {
		synchronized (cacheLock) {
			dMsg.info("add nodeListener: " + l.getClass().getName());
			nodeListenerSet.add(l);
		}
	}
	
	public void removeNodeListener(final NodeListener l) {
		synchronized (cacheLock) {
			dMsg.info("remove nodeListener: " + l.getClass().getName());
			nodeListenerSet.remove(l);
		}
	}
	
	private HashMap<String, Node> cachedNodes = new HashMap<String, Node>();
	/**
	 * Set only after a successful load from the server; from then on the cache is kept current by
	 * FINodeListener and getRunningNodes stops querying.
	 */
	private boolean refreshed = false;
	private Object cacheLock = new Object();
	
	public Node[] getRunningNodes() throws FIException {
		// Checks the link before taking cacheLock, so a dead link fails fast even when the cache
		// is already filled.
		ClientBroker.checkIfLinkIsDead();
		
		synchronized (cacheLock) {
			if (!refreshed) {
				try {
					
					prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "refresh running nodes start");
					
				    final FIMessage fmsg = new FIMessage(1428);
				    final FIMessage returnMsg = ClientBroker.requestx(fmsg);
					final FIObjectSection os = (FIObjectSection) returnMsg.getFISectionAt(0);
					final Node[] nodes = (Node[]) os.getObject();
					
					prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "get running nodes from server");
					
					// Replaces the whole map, so nodes added by earlier events but absent from the
					// server list are dropped.
					cachedNodes = new HashMap<String, Node>();
					for (final Node node : nodes) {
						cachedNodes.put(node.getNodeId(), node);
						dMsg.info("node init, id = " + node.getNodeId() + ", is started.");
					}
					refreshed = true;

					dMsg.info("running nodes info is refreshed.");
					
					prn.mpInfo("usf.fi.clnt.start.time.login", "0", 4, "refresh running nodes finish");
					
				}catch (final Throwable e) {
					dMsg.warn("get running nodes from server failed", e);
					if (e instanceof FIException) {
						throw (FIException) e;
					}else {
						throw new FIException(e, 3017, FIInitManager.getErrorCodeLabel(3017, null));
					}
				}
			}
			
			// Returns a new array on each call, empty when no node is running, in HashMap
			// iteration order.
			return cachedNodes.values().toArray(new Node[0]);
		}
    }

}
