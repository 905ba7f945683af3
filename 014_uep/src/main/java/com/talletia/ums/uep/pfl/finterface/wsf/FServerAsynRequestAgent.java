/*
 * Sends a front-interface request without blocking the caller. The calling thread tags the
 * message, sets the server address and server mode, and reports any setup failure to the listener
 * at once. Worker threads then set up the response dispatcher for this node and start the actual
 * request. Results and errors reach the caller only through the listener.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.MutableResponseListener;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.util.mml.parser.CmdCenter;

public class FServerAsynRequestAgent {
	private static final DebugPrn DMSG = new DebugPrn(FServerAsynRequestAgent.class.getName());
	
	/**
	 * 定义了一套规则，增加字符串的可读性
	 */
	private String getUniqueNodeID(String id) {
		// Keeps only the letters and digits between underscores, then appends the full string's
		// hashCode so ids that differ only in punctuation stay distinct. For example, "7_3" gives
		// "_73_55851". A negative hash adds a minus sign.
		String uniqueNodeID = "_";
		
		for(int i = 0; i < id.length(); i++) {
			char c = id.charAt(i);
			
			if (Character.isLetterOrDigit(c)) {
				uniqueNodeID += c;
			}
		}
		
		uniqueNodeID += "_";
		uniqueNodeID += id.hashCode();
		
		return uniqueNodeID;
	}
	
	public void requestAsyn(FIMessage fmsg, ResponseListener listener) {
		requestAsyn(fmsg, listener, true);
	}
	 
	public void requestAsynForNonGUI(FIMessage fmsg, ResponseListener listener) {
		requestAsyn(fmsg, listener, false);
	}

	/**
	 * When checkAndLog is false, the message is marked "nolog" and "checked", and the operation is
	 * looked up from its command code. Otherwise "checked" is set to "no".
	 */
	private void requestAsyn(FIMessage fmsg, ResponseListener listener, boolean checkAndLog) {
		if (!checkAndLog)
			fmsg.setValue("nolog", "true");			
		// Final copies let the anonymous Runnable below capture these values. uniqueNodeID is
		// definitely assigned after the try, because the catch always returns.
		final FIMessage fmsg0;
		final ResponseListener listener0;
		final String uniqueNodeID;
		try {
			fmsg0 = fmsg;
			listener0 = listener;
			if (!checkAndLog) {
				fmsg0.setValue("checked", "true");
				int cmdcode = fmsg0.getCommandCode();
				String operation = CmdCenter.getCommand(cmdcode).getOperation();
				fmsg0.setValue("checkedoperation", operation);
			} else {
				fmsg0.setValue("checked", "no");
			}
			Node currentNode = ServiceAccess.getSystemEnvService().getCurrentNode();
			// The node id is built from the current node's UMS id and node id.
			uniqueNodeID = getUniqueNodeID(currentNode.getUmsId() + "_" + currentNode.getNodeId());
			fmsg0.setValue("uniqueNodeID", uniqueNodeID);
			
			// The server address comes from the main node's JNDI URL, not from the current node.
			ClientSessionManager.getSingleton().setSvrIP(ServiceAccess.getSystemEnvService().getMainNode().getJNDIUrl().toString());
			WsfFIDataDeploy.setServerMode();
		} catch (Throwable e) {
			// Any setup failure is reported to the listener with code 3058 and its label, and no
			// thread is started. Errors thrown by the listener itself are only logged.
			DMSG.info("unknown exception", e);
			try {
				listener.onException(new FIException(e,
						3058, ClientSessionManager.getErrorCodeLabel(
								3058, null)));
			} catch (Exception e1) {
				DMSG.info("", e1);
			}
			return;
		}
		
		// The dispatcher is set up on a separate thread, so the caller is not blocked. If setup
		// fails, the error goes to the listener, with the invoke id for a MutableResponseListener,
		// and the request is not sent.
		new Thread(new Runnable() {
			public void run() {
				try {
					AsynResponseDispatcher.getSingleton().init(uniqueNodeID);
				} catch (FIException ex) {
					if(listener0 instanceof MutableResponseListener) {
						((MutableResponseListener)listener0).onException(fmsg0.getInvokeID(), ex);
					} else {
						listener0.onException(ex);
					}
					return;
				}
				requestxAysn(fmsg0, listener0);
			}
		}).start();
		
	}
	
    /**
     * A MutableResponseListener is given the request before the worker starts. The start time and
     * "asyn" flag are set on the message before it is handed to AsynRequestRunnable on yet another
     * thread.
     */
    private void requestxAysn(FIMessage fmsg, ResponseListener listener) {
    	
    	if(listener instanceof MutableResponseListener) {
    		((MutableResponseListener)listener).setRequest(fmsg);
    	}
    	
    	fmsg.setCmdStartTime(System.currentTimeMillis());
    	fmsg.setValue("asyn", "true");
    	
    	AsynRequestRunnable runnable = new AsynRequestRunnable(fmsg, listener, true);
    	new Thread(runnable).start();
    }
	
}
