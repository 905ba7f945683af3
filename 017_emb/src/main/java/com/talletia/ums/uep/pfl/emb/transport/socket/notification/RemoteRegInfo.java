/*
 * Tracks one client's notification registration for a mailbox on a remote server: the server URL,
 * mailbox name, listener, the control session that keeps the registration alive, and a state kept
 * under this object's monitor. startRegister lets just one caller move out of STATE_UNREGISTER to
 * open the session and send the register command, while concurrent callers block in waitRegResult
 * until notifyAll signals the outcome. setState changes the state from outside and also wakes
 * those waiters. A reference count and settings such as limit size, transfer type, marker and
 * destination path are carried alongside.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.notification;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.MailBoxListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.TransportNotifyRegInfo;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketTransport;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.NotifyListenSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SessionManager;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

public final class RemoteRegInfo implements TransportNotifyRegInfo {
	static DebugPrn dMsg = new DebugPrn("RemoteRegInfo");

	private final EMBUrl url;

	private final String mailBoxName;

	/**控制通道，保持注册状态*/
	private NotifyListenSession session;

	private NotificationListener listener;

	/**
	 * Changed only through addCount and decreaseCount under this object's lock.
	 */
	private int count = 0;

	private String marker;

	/**
	 * Defaults to 2 unless the three- or four-argument constructor supplies another value.
	 */
	int terminalType = 2;

	/**注册信息的状态*/
	private int state = STATE_UNREGISTER;

	/**
	 * Kept so that threads waiting in waitRegResult rethrow the same exception the registering
	 * thread hit.
	 */
	private EMBException regException;

	public final static int STATE_UNREGISTER = 0;

	public final static int STATE_REGISTERING = 1;

	public final static int STATE_REGISTER_OK = 2;

	public final static int STATE_REGISTER_FAIL = 3;

	public final static int STATE_LINK_DOWN = 4;
	
	private Path destPath;

	private int limitSize = 0;

	private int transferType = 0;

	RemoteRegInfo(EMBUrl u, String n) {
		this.url = u;
		this.mailBoxName = n;
	}

	RemoteRegInfo(EMBUrl u, String n, int termialType) {
		this(u, n);
		terminalType = termialType;
	}

	RemoteRegInfo(EMBUrl u, String n, int termialType, int limitSize) {
		this(u, n, termialType);
		this.limitSize = limitSize;
	}

	public NotifyListenSession getSession() {
		return session;
	}
	
	@Override
	public EMBUrl getServerUrl() {
		return url;
	}

	/**
	 * Wakes every thread blocked in waitRegResult so it re-reads the state; STATE_LINK_DOWN makes
	 * it throw LINK_DOWN.
	 */
	public synchronized void setState(int s) {
		this.state = s;
		this.notifyAll();
	}

	/**
	 * 
	 * @return int --the state of register
	 */
	public synchronized int getState() {
		return state;
	}

	/**
	 * 
	 * @return String --- the mailbox name which the client registers.
	 */
	public String getMailBoxName() {
		return mailBoxName;
	}

	/**
	 * Registers the listener at the server, or waits for a registration already in progress.
	 *
	 * @throws EMBException
	 */
	public void startRegister() throws EMBException {
		// The choice is made under the lock so one thread moves to STATE_REGISTERING while the
		// network work below runs outside it. STATE_REGISTER_FAIL also goes to waitRegResult,
		// which rethrows the stored exception, so nothing is retried until the state is set back
		// to STATE_UNREGISTER.
		synchronized (this) {
			if (state == STATE_LINK_DOWN) {
				throw new EMBException(EMBConst.LINK_DOWN,
						"Link error!");
			} else if (state == STATE_REGISTER_OK) {
				return;
			} else if (state != STATE_UNREGISTER) {
				waitRegResult();
				return;
			} else {
				state = STATE_REGISTERING;
			}
		} // end of synchronized
		try {

			session = SessionManager.createNotifyListenSession(url, mailBoxName,
					SocketTransport.getInstance().getChain(),
					SocketTransport.getInstance().getNotifyHandler());
			session.setRegisterInfo(this);
			session.sendRegiestCommand();
			state = STATE_REGISTER_OK;
		} catch (EMBException e) {
			regException = e;
			state = STATE_REGISTER_FAIL;
			throw e;
		} catch (Exception e) {
			EMBException ex = new EMBException(e,
					EMBConst.UNKNOWN_ERROR,
					"Register Listener Error!");
			regException = ex;
			state = STATE_REGISTER_FAIL;
			throw ex;
		} finally {
			// Runs on success and failure alike so no waiter stays blocked after this attempt; on
			// failure any session that was created is closed.
			synchronized (this) {
				this.notifyAll();
			}
			if (state == STATE_REGISTER_FAIL) {
				if (session != null) {
					session.close();
				}
			}
		}
	}

	public void resetLimitSize() throws EMBException{
		if(session==null||session.isClosed()){
			dMsg.warn("resetLimitSize failed:"+this);
		}
		try {
			// The local limit is cleared only after the command goes through; any failure is
			// logged, not thrown.
			session.sendResetLimitSizeCommand(0);
			limitSize = 0;
			dMsg.warn("resetLimitSize success:"+this);
		} catch (Throwable e) {
			dMsg.warn("resetLimitSize failed:", e);
		}
		
	}
	
	/**
	 * only add count by one
	 */
	public int addCount() {
		// Returns the new value; two addCount calls then one decreaseCount return 1, 2, then 1.
		synchronized (this) {
			return ++count;
		}

	}

	/**
	 * only sub count by one
	 */
	public int decreaseCount() {
		synchronized (this) {
			return --count;
		}

	}

	private void waitRegResult() throws EMBException {
		// Loops because wait can return without a notify, and an interrupt is swallowed so the
		// wait resumes.
		while (state == STATE_REGISTERING) {
			synchronized (this) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}
		if (state == STATE_REGISTER_FAIL) {
			throw regException;
		} else if (state == STATE_LINK_DOWN) {
			throw new EMBException(EMBConst.LINK_DOWN,
					"Link error!");
		}
	}

	public int getTeminalType() {
		return terminalType;
	}

	public NotificationListener getListener() {
		return listener;
	}

	public void setListener(NotificationListener listener) {
		this.listener = listener;
	}

	@Override
	public String toString() {
		// The mailbox name follows the URL with no separator.
		return new StringBuffer("RemoteRegInfo:").append(listener).append(" ")
				.append(url).append(mailBoxName).append(" ").append(limitSize)
				.toString();
	}

	public Path getDestPath() {
		return destPath;
	}

	public void setDestPath(Path destPath) {
		this.destPath = destPath;
	}

	public String getMarker() {
		return marker;
	}

	public void setMarker(String marker) {
		this.marker = marker;
	}


	public void resumeMailBox() {
		// Only a listener that also implements MailBoxListener is told the mailbox resumed; any
		// other is left alone.
		if(listener instanceof MailBoxListener) {
			((MailBoxListener) listener).mailBoxResume( destPath,  mailBoxName);
		}
	}
	
	/**
	 * 
	 * @return int -- the limit size.
	 */
	public int getLimitSize() {
		return limitSize;
	}

	public void setLimitSize(int limitSize) {
		this.limitSize = limitSize;
	}

	/**
	 * 
	 * @return int -- the transer type.
	 */
	public int getTransferType() {
		return transferType;
	}

	public void setTransferType(int transferType) {
		this.transferType = transferType;
	}	
}
