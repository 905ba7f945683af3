/*
 * Acts as the client-side service facade: login, session queries, synchronous and asynchronous
 * requests, client message topics, command metadata and node tracking are each forwarded to a
 * collaborator (ClientSessionManager, ClientBroker, AsynResponseDispatcher, ClientMessageCenter,
 * WsfFIDataDeploy or NodeManager). Single synchronous requests are wrapped so that a begin line is
 * logged before the broker call, an error line on failure and an end line in finally, and a
 * MyFIException is unwrapped to the FIException it carries. Asynchronous requests return at once
 * and do their work on a new thread, which checks for pre-logout, initialises the dispatcher with
 * the current session id and then hands the message to the broker with a logging listener wrapper.
 * The only per-instance state is the cached client IP; session state lives in the singletons.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.env.NodeListener;
import com.talletia.ums.uep.api.pfl.finterface.ClientMessageListener;
import com.talletia.ums.uep.api.pfl.finterface.CommandInfo;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.LoginResult;
import com.talletia.ums.uep.api.pfl.finterface.MutableResponseListener;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.MyFIException;

import java.awt.Component;
import java.util.Calendar;

public class FServiceProxy implements FClientService {
	
	/**
	 * Used only by getClientIP to log a failed lookup; request tracing goes through prn instead.
	 */
	private static DebugPrn DMSG = new DebugPrn(FServiceProxy.class.getName());

    /**
     * <p>
     * Description:使用令牌信息登录
     * </p>
     * 
     * @param userName
     *            String
     * @param token
     *            String
     * @param srvIP
     *            String
     * @return LoginResult
     * @exception FIException
     *                如果登录失败
     */
    public LoginResult loginTokenEx(String userName, String token, String srvIP) throws FIException {
    	// The result, and any FIException for a failed login, come straight from the session
    	// manager singleton.
    	LoginResult result = ClientSessionManager.getSingleton().loginTokenEx(userName,token, srvIP);
    	return result;
    }
	
	
	/**
	 * Returns the whole LoginResult; secLogId is passed through unchanged, unlike login, which
	 * fixes it at -1L.
	 */
	public LoginResult loginEx(String userName, String passwd, String srvIP, long secLogId)
			throws FIException {
	     LoginResult result =ClientSessionManager.getSingleton().loginEx(userName, passwd, srvIP,secLogId);
	     return result;
	}

	public LoginResult loginUseUSBKeyEx(String userName, String pwd, String srvIP)
			throws FIException {
		LoginResult result = ClientSessionManager.getSingleton().loginUseUSBKeyEx(userName, pwd, srvIP);
	     return result;
	}

	public LoginResult loginUseRadiusEx(String userName, String pwd, String srvIP)
			throws FIException {
		LoginResult result = ClientSessionManager.getSingleton().loginUseRadiusEx(userName, pwd, srvIP);
	     return result;
	}
	
	

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#login(java.lang.String,
     *      java.lang.String, java.lang.String)
     */
    @Override
    public int login(String userName, String passwd, String srvIP) throws FIException {
        // The int-returning login variants call the same session manager methods as the Ex
        // variants but keep only the error id from the LoginResult.
        LoginResult result = ClientSessionManager.getSingleton().loginEx(userName, passwd, srvIP,-1L);
        return result.getErrID();
    }

    public int loginUseUSBKey(String userName, String pwd, String srvIP) throws FIException {
       LoginResult result = ClientSessionManager.getSingleton().loginUseUSBKeyEx(userName, pwd, srvIP);
       return result.getErrID();
    }

    public int loginUseRadius(String userName, String pwd, String srvIP) throws FIException {
        LoginResult result = ClientSessionManager.getSingleton().loginUseRadiusEx(userName, pwd,
            srvIP);
        return result.getErrID();
    }

    public void preLogout() throws FIException {
        ClientSessionManager.getSingleton().preLogout();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#logout()
     */
    @Override
    public void logout() throws FIException {
        ClientSessionManager.getSingleton().logout();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#getSessionID()
     */
    @Override
    public short getSessionID() throws FIException {
        // A session id of -1 is treated as having no session and becomes FIException code 3053,
        // with its label looked up through ClientSessionManager.getErrorCodeLabel.
        short id = ClientSessionManager.getSingleton().getSessionID();
        if (id == -1) {
            throw new FIException(3053, ClientSessionManager.getErrorCodeLabel(
                    3053, null));
        }

        return id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#getUserName()
     */
    @Override
    public String getUserName() {
        return ClientSessionManager.getSingleton().getUserName();
    }

    public int getUserID() {
        return ClientSessionManager.getSingleton().getUserID();
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#getSvrIP()
     */
    @Override
    public String getSvrIP() {
        return ClientSessionManager.getSingleton().getSvrIP();
    }

    /**
     * Filled by the first getClientIP call that succeeds and reused afterwards; a failed lookup
     * leaves it null, so the next call queries the server again.
     */
    private String clientIp = null;
    public String getClientIP() {
        if (clientIp == null) {
            try {
                // Sends a message with command code 1421 and reads the "ClientIP" parameter from
                // the first section of the reply, which is cast to FIParaSection.
                FIMessage fmsg = new FIMessage(1421);
                FIMessage returnMsg = ClientBroker.requestx(fmsg);
                FIParaSection para = (FIParaSection) returnMsg.getFISectionAt(0);
                clientIp = para.getSimpleParaValue("ClientIP");
            } catch (Throwable e) {
                // Any Throwable, including a cast failure or a missing section, is only logged, so
                // the caller receives null instead of an exception.
                DMSG.warn("getClientIP fail", e);
            }
        }

        return clientIp;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#getSessionState()
     */
    @Override
    public int getSessionState() {
        return ClientSessionManager.getSingleton().getSessionState();
    }

    /**
     * Same as the two-argument dialog request but with a timeout; the modal flag is fixed at true.
     */
    public FIMessage requestx(Component parentComponent, FIMessage fmsg, int timeout) throws FIException {
        try {
            printMessage("uca.fi.clnt.syn.msg.dialog.timeout.begin", fmsg);
            return ClientBroker.requestx(parentComponent, fmsg, true, timeout);
        } catch (Throwable e) {
            // printMessageAndGetFIException logs the error line and returns the FIException to
            // throw; for any other Throwable it throws a RuntimeException itself, so this throw is
            // reached only for FIExceptions.
            throw printMessageAndGetFIException("uca.fi.clnt.syn.msg.dialog.timeout.error", fmsg, e);
        } finally {
            // Runs on success and failure alike, so a failing request logs begin, error and end in
            // that order.
            printMessage("uca.fi.clnt.syn.msg.dialog.timeout.end", fmsg);
        }
    }

    @Override
    public FIMessage requestx(Component parentComponent, FIMessage fmsg) throws FIException {
        try {
            printMessage("uca.fi.clnt.syn.msg.dialog.begin", fmsg);
            // The modal flag is fixed at true; the three-argument overload lets the caller choose
            // it.
            return ClientBroker.requestx(parentComponent, fmsg, true);
        } catch (Throwable e) {
            throw printMessageAndGetFIException("uca.fi.clnt.syn.msg.dialog.error", fmsg, e);
        } finally {
            printMessage("uca.fi.clnt.syn.msg.dialog.end", fmsg);
        }
    }

    public FIMessage requestx(Component parentComponent, FIMessage fmsg, boolean isModel) throws FIException {
        try {
            printMessage("uca.fi.clnt.syn.msg.dialog.model.begin", fmsg);
            return ClientBroker.requestx(parentComponent, fmsg, isModel);
        } catch (Throwable e) {
            throw printMessageAndGetFIException("uca.fi.clnt.syn.msg.dialog.model.error", fmsg, e);
        } finally {
            printMessage("uca.fi.clnt.syn.msg.dialog.model.end", fmsg);
        }
    }

    public FIMessage requestx(FIMessage fmsg, int iTimeout) throws FIException {
        try {
            printMessage("uca.fi.clnt.syn.msg.timeout.begin", fmsg);
            // Unlike the other single-request variants, the reply comes from a
            // TimeoutSynRequestManager built from the message and timeout rather than from a
            // direct ClientBroker call.
            TimeoutSynRequestManager request = new TimeoutSynRequestManager(fmsg, iTimeout);
            return request.getMessage();
        } catch (Throwable e) {
            throw printMessageAndGetFIException("uca.fi.clnt.syn.msg.timeout.error", fmsg, e);
        } finally {
            printMessage("uca.fi.clnt.syn.msg.timeout.end", fmsg);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#requestx(com.talletia.ums.uep.api.pfl.finterface.FIMessage)
     */
    @Override
    public FIMessage requestx(FIMessage fmsg) throws FIException {
        try {
            printMessage("uca.fi.clnt.syn.msg.begin", fmsg);
            // Plain synchronous request with no parent component or timeout; the log ids carry no
            // dialog or timeout suffix.
            return ClientBroker.requestx(fmsg);
        } catch (Throwable e) {
            throw printMessageAndGetFIException("uca.fi.clnt.syn.msg.error", fmsg, e);
        } finally {
            printMessage("uca.fi.clnt.syn.msg.end", fmsg);
        }
    }

    /**
     * Batch calls are not logged and catch only FIException, so other throwables reach the caller
     * unchanged. This variant passes commit mode 1 and returns the broker's Object[] without a
     * cast, while the component-based requestxBatch passes 0 and casts to FIMessage[].
     */
    public Object[] requestBatchTryBest(Component parentComponent, FIMessage[] fmsgs) throws FIException {
        try {
            return ClientBroker.requestxBatch(parentComponent, fmsgs, 1, true);
        } catch (FIException e) {
            // Callers see the FIException held inside a MyFIException, never the wrapper itself.
            if (e instanceof MyFIException) {
                e = ((MyFIException) e).getFIException();
            }
            throw e;
        }
    }

    public Object[] requestBatchTryBest(Component parentComponent, FIMessage[] fmsgs, boolean isModel)
            throws FIException {
        try {
            // Same as the two-argument form except that the caller chooses the modal flag.
            return ClientBroker.requestxBatch(parentComponent, fmsgs, 1, isModel);
        } catch (FIException e) {
            if (e instanceof MyFIException) {
                e = ((MyFIException) e).getFIException();
            }
            throw e;
        }
    }

    public FIMessage[] requestxBatch(FIMessage[] fmsgs, int iCommitMode, int iTimeout) throws FIException {
        try {
            // Commit mode and timeout come from the caller; the broker result is cast to
            // FIMessage[].
            return (FIMessage[]) ClientBroker.requestxBatch(fmsgs, iCommitMode, iTimeout);
        } catch (FIException e) {
            if (e instanceof MyFIException) {
                e = ((MyFIException) e).getFIException();
            }
            throw e;
        }
    }

    public FIMessage[] requestxBatch(Component parentComponent, FIMessage[] fmsgs) throws FIException {
        try {
            // Commit mode is fixed at 0 and the modal flag at true.
            return (FIMessage[]) ClientBroker.requestxBatch(parentComponent, fmsgs, 0, true);
        } catch (FIException e) {
            if (e instanceof MyFIException) {
                e = ((MyFIException) e).getFIException();
            }
            throw e;
        }
    }

    public FIMessage[] requestxBatch(Component parentComponent, FIMessage[] fmsgs, boolean isModel)
            throws FIException {
        try {
            return (FIMessage[]) ClientBroker.requestxBatch(parentComponent, fmsgs, 0, isModel);
        } catch (FIException e) {
            if (e instanceof MyFIException) {
                e = ((MyFIException) e).getFIException();
            }
            throw e;
        }
    }

    public FIMessage[] requestxBatch(FIMessage[] fmsgs, int iCommitMode) throws FIException {
        try {
            // Caller-chosen commit mode with no timeout or parent component.
            return (FIMessage[]) ClientBroker.requestxBatch(fmsgs, iCommitMode);
        } catch (FIException e) {
            if (e instanceof MyFIException) {
                e = ((MyFIException) e).getFIException();
            }
            throw e;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#requestxAsyn(com.talletia.ums.uep.api.pfl.finterface.FIMessage,
     *      com.talletia.ums.uep.api.pfl.finterface.ResponseListener)
     */
    @Override
    public void requestxAsyn(final FIMessage fmsg, ResponseListener l) {
        // The wrapper is created here on the caller's thread, and its constructor logs the start
        // line before the worker thread begins; false selects the non-dialog log ids.
        final ResponseListener listener = getListenerProxy(l, fmsg, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the broker reports pre-logout the request is dropped here and nothing
                // further is sent or dispatched.
                if (ClientBroker.isPreLogout(fmsg, listener)) {
                    return;
                }
                try {
                    // The session id is turned into a String with + ""; if getSessionID throws,
                    // the listener gets the exception and the request is never sent.
                    AsynResponseDispatcher.getSingleton().init(
                            ClientSessionManager.getSingleton().getSessionID() + "");
                } catch (FIException ex) {
                    // A MutableResponseListener is told the invoke id together with the exception,
                    // since it is passed through unwrapped and may serve several requests.
                    if (listener instanceof MutableResponseListener) {
                        ((MutableResponseListener) listener).onException(fmsg.getInvokeID(), ex);
                    } else {
                        listener.onException(ex);
                    }
                    return;
                }
                // Non-dialog broker entry point, called only after the dispatcher has been
                // initialised for this session.
                ClientBroker.requestxAysn(fmsg, listener);
            }
        }).start();
    }

    public void requestxAsyn(final Component parent, final FIMessage fmsg, ResponseListener l) {
        // true selects the dialog variants of the start, response, exception and finish log ids.
        final ResponseListener listener = getListenerProxy(l, fmsg, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (ClientBroker.isPreLogout(fmsg, listener)) {
                    return;
                }
                try {
                    AsynResponseDispatcher.getSingleton().init(
                            ClientSessionManager.getSingleton().getSessionID() + "");
                } catch (FIException ex) {
                    if (listener instanceof MutableResponseListener) {
                        ((MutableResponseListener) listener).onException(fmsg.getInvokeID(), ex);
                    } else {
                        listener.onException(ex);
                    }
                    return;
                }
                // Dialog-aware broker entry point taking the parent component, otherwise following
                // the same order of steps as the one-argument form.
                ClientBroker.requestxAsyn(parent, fmsg, listener);
            }
        }).start();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#subscribeClientMsg(java.lang.String,
     *      com.talletia.ums.uep.api.pfl.finterface.ClientMessageListener)
     */
    @Override
    public void subscribeClientMsg(String topic, ClientMessageListener listener) {
        // Topic subscription, removal and publishing are kept in the static ClientMessageCenter,
        // not in this instance.
        ClientMessageCenter.subscribe(topic, listener);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#unSubscribeClientMsg(java.lang.String,
     *      com.talletia.ums.uep.api.pfl.finterface.ClientMessageListener)
     */
    @Override
    public void unSubscribeClientMsg(String topic, ClientMessageListener listener) {
        ClientMessageCenter.unSubscribe(topic, listener);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#publishClientMsg(java.lang.String,
     *      com.talletia.ums.uep.api.pfl.finterface.FIMessage)
     */
    @Override
    public void publishClientMsg(String topic, FIMessage fmsg) {
        ClientMessageCenter.publish(topic, fmsg);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.finterface.FClientService#getOperationByCmd(int)
     */
    @Override
    public String getOperationByCmd(int cmd) {
        // Command and operation metadata lookups are answered by the static WsfFIDataDeploy
        // without any server round trip.
        return WsfFIDataDeploy.getOperationByCmd(cmd);
    }

    public String[] getOperationDesc(String operation) {
        return WsfFIDataDeploy.getOperationDesc(operation);
    }

    /**
     * Does not remove a listener directly: it delivers FIException 3057 to the dispatcher under
     * the message's invoke id, so the pending request ends through its exception path.
     */
    public void unRegisterAsynListener(FIMessage fmsg) {
        int invokeid = fmsg.getInvokeID();
        FIException e = new FIException(3057, ClientSessionManager.getErrorCodeLabel(
                3057, null));
        AsynResponseDispatcher.getSingleton().onException(invokeid, e);
    }

    @Override
    public CommandInfo getCommandInfo(int cmdCode) {
        return WsfFIDataDeploy.getCmdInfo(cmdCode);
    }

    public CommandInfo[] getAllcommandInfo() {
        // The result of getAllCmdInfo is cast to CommandInfo[] before it is returned.
        return (CommandInfo[]) WsfFIDataDeploy.getAllCmdInfo();
    }

    public Calendar getServerTime(int serverId) throws FIException {
		try {
			// Requests command code 1420 and expects the first reply section to be an
			// FIObjectSection holding a Calendar.
			FIMessage fmsg = new FIMessage(1420);
			// -1 means the local node, so no target node is set
			if (serverId != -1) {
				fmsg.setTargetNode(serverId);
			}
			// Any serverId other than -1 is set as the target node before the request is sent.
			FIMessage returnMsg = ClientBroker.requestx(fmsg);
			FIObjectSection section = (FIObjectSection) returnMsg.getFISectionAt(0);
			Calendar c = (Calendar)section.getObject();
			return c;
		} catch (FIException e) {
            // Only FIException is caught here; a cast failure on the reply propagates as a
            // ClassCastException.
            if (e instanceof MyFIException) {
                e = ((MyFIException) e).getFIException();
            }
            throw e;
		}
    }
    
    public boolean isHiddenCommand(int cmdCode) {
    	return WsfFIDataDeploy.isHiddenCommand(cmdCode);
    }
    
    public boolean isHiddenOperation(String operation) {
    	return WsfFIDataDeploy.isHiddenOperation(operation);
    }

    public String getMainNodeid() throws FIException {
    	// Sends command code 1427 with no parent component and modal set to true, then reads a
    	// String node id from the first reply section.
    	FIMessage fmsg = new FIMessage(1427);
    	FIMessage returnMsg = null;
    	
    	// There is no catch here, so an FIException from the broker, including a MyFIException,
    	// reaches the caller as thrown.
    	returnMsg = ClientBroker.requestx(null, fmsg, true);
    	FIObjectSection os = (FIObjectSection)returnMsg.getFISectionAt(0);
    	String nodeid = (String)os.getObject();
    	return nodeid;
    }
    
    public Node[] getRunningNodes() throws FIException {
    	// Node listing and node listeners are kept by the NodeManager singleton.
    	return NodeManager.getSingleton().getRunningNodes();
    }
    
    public void addNodeListener(NodeListener l) {
    	NodeManager.getSingleton().addNodeListener(l);
    }
    
    public void removeNodeListener(NodeListener l) {
    	NodeManager.getSingleton().removeNodeListener(l);
    }
    
	/**
	 * Shared by every instance; each call passes "0" and 4 along with the message id and text.
	 */
	private static final MPPrn prn = new MPPrn(FServiceProxy.class.getName());
	private void printMessage(String id, FIMessage msg) {
		// Produces text such as "requestID=7, requestCode=1420" followed by whatever
		// FICommon.getErtOriginalCommandCodeInfo appends for the message.
		prn
				.mpInfo(id, "0", 4, "requestID=" + msg.getInvokeID()
						+ ", requestCode=" + msg.getCommandCode()
						+ FICommon.getErtOriginalCommandCodeInfo(msg));
	}
	/**
	 * Logs the error line first and then either returns an FIException for the caller to throw or
	 * throws a RuntimeException wrapping any other error.
	 */
	private FIException printMessageAndGetFIException(String id,
			FIMessage msg, Throwable error) {
		printMessage(id, msg);
		if (error instanceof MyFIException) {
			return ((MyFIException) error).getFIException();
		} else if (error instanceof FIException) {
			return (FIException) error;
		}
		throw new RuntimeException(error);
	}
	
	private ResponseListener getListenerProxy(ResponseListener listener, FIMessage msg, boolean dialog) {
		// A null listener or a MutableResponseListener is returned as is and so gets no
		// asynchronous log lines; every other listener is wrapped.
		if (listener == null || listener instanceof MutableResponseListener) {
			return listener;
		}
		return new ResponseListenerProxy(listener, msg, dialog);
	}
	
	/**
	 * Logs each callback before forwarding it to the wrapped listener. The log lines use the
	 * request message, not the response, so each line carries the request's invoke id and command
	 * code.
	 */
	private class ResponseListenerProxy implements ResponseListener {
		private static final String ON_START_ID = "uca.fi.clnt.asyn.msg.start";
		private static final String ON_RESPONSE_ID = "uca.fi.clnt.asyn.msg.onresponse";
		private static final String ON_EXCEPTION_ID = "uca.fi.clnt.asyn.msg.onexception";
		private static final String ON_FINISH_ID = "uca.fi.clnt.asyn.msg.onfinish";
		private static final String ON_START_DIALOG_ID = "uca.fi.clnt.asyn.msg.dialog.start";
		private static final String ON_RESPONSE_DIALOG_ID = "uca.fi.clnt.asyn.msg.dialog.onresponse";
		private static final String ON_EXCEPTION_DIALOG_ID = "uca.fi.clnt.asyn.msg.dialog.onexception";
		private static final String ON_FINISH_DIALOG_ID = "uca.fi.clnt.asyn.msg.dialog.onfinish";

		private final ResponseListener originalResponseListener;
		private final FIMessage requestMessage;
		private final boolean withDialog;

		private ResponseListenerProxy(ResponseListener listener, FIMessage msg, boolean dialog) {
			this.originalResponseListener = listener;
			this.requestMessage = msg;
			this.withDialog = dialog;

			// The start line is logged at construction time, so it always comes before any
			// response, exception or finish line for the same request.
			String id = withDialog ? ON_START_DIALOG_ID : ON_START_ID;
			printMessage(id, requestMessage);
		}

		@Override
		public void onResponse(FIMessage msg) {
			String id = withDialog ? ON_RESPONSE_DIALOG_ID : ON_RESPONSE_ID;
			printMessage(id, requestMessage);
			// The response line is written before delegation, so it is present even when the
			// wrapped listener throws.
			originalResponseListener.onResponse(msg);
		}

		@Override
		public void onException(FIException ex) {
			String id = withDialog ? ON_EXCEPTION_DIALOG_ID
					: ON_EXCEPTION_ID;
			printMessage(id, requestMessage);
			// Forwards through the single-argument onException; the invoke-id overload is used
			// only for MutableResponseListener, which is never wrapped.
			originalResponseListener.onException(ex);
		}

		@Override
		public void onFinish() {

			String id = withDialog ? ON_FINISH_DIALOG_ID : ON_FINISH_ID;
			printMessage(id, requestMessage);
			// Like the other callbacks, the finish line is logged before the wrapped listener
			// runs.
			originalResponseListener.onFinish();
		}
	}
}
