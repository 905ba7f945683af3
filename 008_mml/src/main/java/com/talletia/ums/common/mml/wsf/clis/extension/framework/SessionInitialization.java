/*
 * Opens one MML session at start-up and stores it in the session manager under the fixed key
 * "csp.mml.wsf.terminal". It then subscribes to the dispatcher's session-timeout property. On
 * timeout the handler reconnects: destory closes and removes the keyed session, a new session is
 * created and stored under the same key, and the topology root is reselected. The retry loop runs
 * on whichever thread fires the property event and blocks that thread until it reconnects or is
 * interrupted.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.framework;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.service.ISessionManager;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfTopoCmp;
import com.talletia.ums.common.mml.wsf.clis.extension.IClientViewController;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.uep.api.pfl.mainframe.ClientViewContext;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class SessionInitialization implements IClientViewController {

	private static MPTool mPrn = new MPTool("uca.mml.sessioninitialization.init", new String[] { "SessionInitialization init" });

	private final static DebugPrn logger = new DebugPrn(SessionInitialization.class.getName());

	private static SessionInitialization controller;

	private SessionInitialization() {
	}

	public static SessionInitialization getInstance() {
		if (controller == null) {
			controller = new SessionInitialization();
		}

		return controller;
	}

	/**
	 * Resolved once, when the singleton is constructed. Only destory checks it for null, so init
	 * and reConnectServer need it to be non-null.
	 */
	private ISessionManager manager = WsfFactory.getSessionManager();

	public void destory() throws CLISException {
		// If no session is stored under the key this does nothing, so calling it before init or a
		// second time has no effect.
		if( manager!=null&&  manager.getSession("csp.mml.wsf.terminal")!=null ) {
			manager.getSession("csp.mml.wsf.terminal").close();
			manager.removeSession("csp.mml.wsf.terminal");
		}
	}

	public void init(ClientViewContext content) throws CLISException {
		logger.info("Initializing start ......");
		mPrn.addInfo("init SessionInitialization new session begin");
		try {
			IMmlSession session = manager.newSesssion();
			manager.addSession("csp.mml.wsf.terminal", session);

			mPrn.addInfo("init SessionInitialization new session end");
			mPrn.addInfo("init SessionInitialization configListeners begin");
			configListeners();
			mPrn.addInfo("init SessionInitialization configListeners end");
			mPrn.print(0L);
		} catch (CLISException e) {
			throw e;
		} catch (Exception e) {
			throw new CLISException(TerminalUtils.getGuiLabel("csp.mml.wsf.clientview.init.fatal.cause.session"), "");
		}
		logger.info("Initializing end ......");
	}
	
	/**
	 * Each call adds another listener. If init ran twice, one timeout event would start two
	 * reconnect loops.
	 */
	private void configListeners() {
		MessageDispatcher.getInstance().getPropertyChangeSupport().addPropertyChangeListener("csp.mml.wsf.mml.sesson.timeout", new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
            	onSessionTimeout();
            }
		});
	}
	
	/**
	 * The timeout message is shown once before the first attempt, and each failed attempt shows
	 * the relogin-fail message before it waits. If the sleep is interrupted, the loop exits with
	 * no success message and possibly no session stored.
	 */
	protected void onSessionTimeout() {
		boolean timeOutFlag = true ;
		TerminalUtils.showTimeoutMessage();
		// retry every 30 seconds until a new session is obtained or the wait is interrupted
		while (timeOutFlag) {
		    try {
                reConnectServer();
                timeOutFlag = false;
            } catch (Exception e) {
            	TerminalUtils.showReloginFailMessage();
                try {
                    Thread.sleep(30*1000);
                }
                catch (InterruptedException ex) {
                    break;
                }
            }
		}
	}
	
	/**
	 * destory runs first so the old session is closed and removed before a new one takes the same
	 * key. If newSesssion then throws, nothing is stored, and the next retry's destory finds
	 * nothing to close. The success message appears only after the root has been reselected.
	 */
	private void reConnectServer() throws CLISException {
		logger.info("try to get new session from server when the last one is invaild");
		
		// replace the old session with a new one and reselect the topology root
		destory();
		IMmlSession session = manager.newSesssion();
		manager.addSession("csp.mml.wsf.terminal", session);
		WsfTopoCmp.getInstance().defualtSelectRoot();
		
		TerminalUtils.showReloginSuccessMessage();
	}
}
