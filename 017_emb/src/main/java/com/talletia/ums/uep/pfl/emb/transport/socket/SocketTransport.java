package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.info.EMBLogInfo;
import com.talletia.ums.uep.pfl.emb.service.EmbInit;
import com.talletia.ums.uep.pfl.emb.service.IServiceCallBack;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.transport.TransportNotifyRegInfo;
import com.talletia.ums.uep.pfl.emb.transport.TransportSPI;
import com.talletia.ums.uep.pfl.emb.transport.socket.handler.DefaultIoHandler;
import com.talletia.ums.uep.pfl.emb.transport.socket.handler.NofityIoHandler;
import com.talletia.ums.uep.pfl.emb.transport.socket.notification.LocalNotifyRegCenter;
import com.talletia.ums.uep.pfl.emb.transport.socket.notification.MailBox;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.IClientSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.IServerSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.NotifySendSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.ServerSocketSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SessionManager;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

/**
 * Single per-process transport shared by the command and notify handlers. Its filter chain gets
 * the thread pool and then the decoder, in that order, ahead of any session that uses it.
 */
public final class SocketTransport implements TransportSPI {
	private final DebugPrn dMsg = new DebugPrn("ST");

	private final IoFilterChain chain = new IoFilterChain();
	private final EMBUrl localUrl;
	private IServiceCallBack serviceCallBack;
	private SocketAcceptor acceptor;
	private IoHandler cmdHandler;
	private IoHandler notifyHandler;

	// 用于速率统计
	private static volatile int notSpeedCount = 0;

	private static SocketTransport SINGLE = null;

	/**
	 * Returns the instance of <code>TransportSPI</code>.
	 * @return TransportSPI
	 */
	public static synchronized SocketTransport getInstance() {
		// Lazy creation under the class lock, so only one instance and one started thread pool
		// are ever built, even when threads call this at the same time on first use.
		if (SINGLE == null) {
			SINGLE = new SocketTransport();
		}
		return SINGLE;
	}

	private SocketTransport() {

		// 初始化线程池
		FilterThreadPool threadPool = new FilterThreadPool();
		threadPool.start();
		// The thread pool goes right after the chain header, and decoding is added after the pool,
		// so decoding runs on pool threads and not on the thread that reads the socket.
		chain.addFilterAfter(threadPool, chain.getChainHeader().getName());

		DecodeIoFilter decodeFilter = new DecodeIoFilter();
		chain.addFilterAfter(decodeFilter, threadPool.getName());

		// A non-server node does not listen, so its URL is built from the local host address and
		// the configured port instead of from the node description.
		if (!EmbInit.isServer) {
			int listenPort = SocketConfig.getInstance().getListenPort();
			String localIP = null;
			try {
				localIP = InetAddress.getLocalHost().getHostAddress();
			}

			catch (UnknownHostException e) {
				// If the host name cannot be resolved, the loopback address is used, so the local
				// URL is never built with a null IP.
				localIP = "127.0.0.1";
			}
			localUrl = new EMBUrl("emb", localIP, listenPort);
		}

		else {
			localUrl = FrameServiceAccess.getSystemEnvService().getCurrentNode().getEmbUrl();
			// The server records its own IP as local, which lets isLocal in sendNotify send
			// notifies to this node straight to the mailbox without using a socket.
			SocketConfig.getInstance().putIpLocal(localUrl.getIPAddress());
			EMBCounterConst.prnCommonInfo("emb.local.url", localUrl.toString());
		}
	}

	/**
	 * 该方法的功能是：获取Chain
	 * @return IoFilterChain
	 */
	public IoFilterChain getChain() {
		return chain;
	}

	/**
	 * 该方法的功能是：获取命令处理方法
	 * @return IoHandler
	 */
	public IoHandler getCommandHandler() {
		return cmdHandler;
	}

	/**
	 * 该方法的功能是：获取推送处理方法
	 * @return IoHandler
	 */
	public IoHandler getNotifyHandler() {
		return notifyHandler;
	}

	/**
	 * Returns the protocol that transport used.
	 * 
	 * @return the protocol
	 */
	@Override
	public String getProtocol() {
		return "emb";
	}

	/**
	 * Returns the url that transported fetch, this is used for local.
	 * @return the url
	 */
	@Override
	public EMBUrl getLocalUrl() {
		return localUrl;
	}

	/**
	 * Initial transport.
	 * @param callBack - used to dispatch MML information
	 * @throws IOException - while connect error.
	 */
	@Override
	public void init(IServiceCallBack callBack) throws IOException {
		// The port is read on every node but only bound on the server. Clients only create
		// handlers here.
		int listenPort = SocketConfig.getInstance().getListenPort();

		serviceCallBack = callBack;
		cmdHandler = new DefaultIoHandler();

		if (EmbInit.isServer) {
			acceptor = new SocketAcceptor();
			dMsg.info("EmbListenPort=" + listenPort);
			// Accepted sockets become ServerSocketSession instances, named by class, and share
			// this chain and the command handler.
			acceptor.bind(new InetSocketAddress(listenPort), cmdHandler, chain, ServerSocketSession.class.getName());
			dMsg.keyInfo("Started listen at:" + listenPort);

			if (EMBLogInfo.isLogEnable()) {
				EMBLogInfo.logInfo("Started listen at:" + listenPort);
			}
			notifyHandler = new NofityIoHandler();
			// The notify handler is set before the acceptor starts, so it is never null once
			// connections can arrive.
			acceptor.start();
		} else {
			notifyHandler = new NofityIoHandler();
		}
	}

	/**
	 * send the command to destination url.
	 * @param url - destination url
	 * @param msg - command message need to send
	 * @throws EMBException - while send failed.
	 */
	@Override
	public void sendCommand(EMBUrl url, InnerEMessage msg) throws EMBException {
		// Gets or creates the client session for this URL. Creating it may connect.
		IClientSession session = SessionManager.getClientSessionByRemoteUrl(url, chain, cmdHandler);

		if (EMBLogInfo.isLogEnable()) {
			EMBLogInfo.logInfo("SC:" + msg.toPrnString());
		}

		session.sendCommand(msg);
	}

	/**
	 * send the response to destination url.
	 * @param url - destination url
	 * @param msg - response message need to send
	 * @throws EMBException - while send failed.
	 */
	@Override
	public void sendResponse(EMBUrl url, InnerEMessage msg) throws EMBException {
		// Responses go back over the session the command came in on, found by session ID; the url
		// argument is not used to route it.
		IServerSession session = SessionManager.getServerSessionByID(msg.getSessionID());

		if (session == null) {
			// A session that is missing, for example already closed, is reported with this generic
			// code.
			throw new EMBException(EMBConst.UNKNOWN_ERROR, "Unknown Exception");
		}
		session.sendResponse(msg);

		if (EMBLogInfo.isLogEnable()) {
			EMBLogInfo.logInfo("SR:" + msg.toPrnString());
		}
	}

	/**
	 * 该方法的功能是：发送异步响应命令
	 * @param msg InnerEMessage
	 * @throws EMBException EMBException
	 */
	@Override
	public void sendAsyncResponse(InnerEMessage msg) throws EMBException {
		IServerSession session = SessionManager.getServerSessionByID(msg.getSessionID());

		if (session == null) {
			throw new EMBException(EMBConst.ERRORCODE_EMB_ASYNC_RESPONSE, "cannot find the Session, maybe colsed.");
		}

		if (EMBLogInfo.isLogEnable()) {
			EMBLogInfo.logInfo("SR:" + msg.toPrnString());
		}
		session.sendAsyncResponse(msg);

	}

	/**
	 * send the exception to destination url.
	 * @param url - destination url
	 * @param ex - exception message need to send
	 * @throws EMBException - while send failed.
	 */
	@Override
	public void sendException(EMBUrl url, EMBException ex) throws EMBException {
		IServerSession session = SessionManager.getServerSessionByID(ex.getSessionID());

		if (session == null) {
			throw new EMBException(EMBConst.UNKNOWN_ERROR, "Unknown Exception");
		}

		if (EMBLogInfo.isLogEnable()) {
			EMBLogInfo.logInfo("SE:" + ex.getCommandCode() + ":", ex);
		}
		session.sendException(ex);
	}

	/**
	 * send the notify to destination mailBox.
	 * @param url - destination url
	 * @param inMailBoxName - destination mailBox
	 * @param notify - notify message need to send
	 * @throws EMBException - while send failed.
	 */
	@Override
	public void sendNotify(EMBUrl url, String inMailBoxName, InnerEMessage notify) throws EMBException {
		String mailBoxName = inMailBoxName;
		// The source is stamped before the local/remote split, so both routes carry this node's
		// URL.
		notify.setSourceURL(localUrl);

		// A local destination skips the socket layer and goes straight into the named mailbox.
		// Only this route adds to notSpeedCount.
		if (SocketConfig.getInstance().isLocal(url)) {
			MailBox mailBox = MailBox.getMailBox(mailBoxName);

			if (mailBox == null) {
				throw new EMBException(EMBConst.MAILBOX_NOT_EXIST, "MailBox isn't exist!" + mailBoxName);
			}

			if (EMBLogInfo.isLogEnable()) {
				EMBLogInfo.logInfo("SN:" + notify.toPrnString());
			}
			// A plain ++ on a volatile field is not atomic, so increments that happen at the same
			// time can be lost. The count is only approximate.
			notSpeedCount++;
			mailBox.dispatchNotify(notify, null, true);
		}

		else {
			if (notify.isTransfer()) {
				// For forwarded notifies the mailbox name is combined with the destination path,
				// so each destination gets its own send session.
				mailBoxName = EMBConst.composeTransferMailBox(notify.getDestinationPath(), mailBoxName);
			}
			NotifySendSession session = SessionManager.getNotifySendSession(url, mailBoxName, chain, notifyHandler,
					notify.isTransfer(), notify.getDestinationPath());

			if (EMBLogInfo.isLogEnable()) {
				EMBLogInfo.logInfo("SN:" + notify.toPrnString());
			}
			session.sendNotification(notify);
		}
	}

	/**
	 * send and wait for the result.
	 * @param url - destination url
	 * @param msg - command message need to send
	 * @return EMessage
	 * @throws EMBException - while send failed.
	 */
	@Override
	public EMessage sendAndWait(EMBUrl url, InnerEMessage msg) throws EMBException {
		// Unlike sendCommand, the message code is passed here when choosing the session.
		IClientSession session = SessionManager.getClientSessionByRemoteUrl(url, chain, cmdHandler, msg.getMessageCode());

		if (EMBLogInfo.isLogEnable()) {
			EMBLogInfo.logInfo("SC:" + msg.toPrnString());
		}
		EMessage response = session.sendCommandAndWait(msg);

		if (EMBLogInfo.isLogEnable()) {
			// The cast assumes the response returned here is always an InnerEMessage.
			EMBLogInfo.logInfo("RR:" + ((InnerEMessage) response).toPrnString());
		}
		return response;
	}

	/**
	 * add the mailBoxListener in destination url.
	 * @param url - destination url
	 * @param mailBox - destination mailBox
	 * @param listener - notificationListener
	 * @param marker - consumer information
	 * @param teminalType terminal type
	 * @param limitSize limit size
	 * @param destPath dest path
	 * @param transferType transfer type
	 * @return TransportNotifyRegInfo the transport registry infor
	 * @throws EMBException while error
	 */
	@Override
	public TransportNotifyRegInfo registerMailBoxListenter(EMBUrl url, String mailBox, NotificationListener listener,
			String marker, int teminalType, int limitSize, Path destPath, int transferType) throws EMBException {
		dMsg.info("begin register mailbox:" + url + ":" + mailBox);
		// Registration is kept in the local registry center. The log lines after it run only if
		// the call returns without throwing.
		TransportNotifyRegInfo info = LocalNotifyRegCenter.getInstance().registerMailBoxListen(url, mailBox, listener,
				marker, teminalType, limitSize, destPath, transferType);
		dMsg.info("register mailbox success:" + url + ":" + mailBox
				+ EMBConst.getSimpleName(((Object) listener).getClass()));
		EMBCounterConst.prnCommonInfo("uep.usf.emb.registry.mailbox",
				"reg:" + url.getIPAddress() + ":" + url.getPort() + "/" + mailBox + " " + listener);

		return info;
	}

	/**
	 * remove the mailbox from listention.
	 * @param info - transport registry information
	 */
	@Override
	public void deRegisterMailBoxListenter(TransportNotifyRegInfo info) {
		dMsg.info("deregister mailbox:" + info + ":" + info.getServerUrl());
		LocalNotifyRegCenter.getInstance().deRegisterMailBoxListen(info);
	}

	/**
	 * Initializes the mailBox list.
	 * @param boxNames - initializes parameters.
	 */
	@Override
	public void createMailBox(String[] boxNames) {
		StringBuffer boxNameBuffer = new StringBuffer();
		boxNameBuffer.append("mailbox's name : ");

		// The names are only gathered for the log line; an empty array logs nothing but is still
		// passed to MailBox.init.
		for (int i = 0; i < boxNames.length; i++) {
			boxNameBuffer.append(boxNames[i]).append(";");
		}

		if (boxNames.length > 0) {
			dMsg.info(boxNameBuffer.toString());
		}

		MailBox.init(boxNames);
	}

	/**
	 * dispach the command to serviceCallBack.
	 * @param cmd - command received
	 * @throws EMBException - while dispatch failed.
	 */
	public void dispatchCommand(InnerEMessage cmd) throws EMBException {
		if (EMBLogInfo.isLogEnable()) {
			EMBLogInfo.logInfo("RC:" + cmd.toPrnString());
		}

		serviceCallBack.addCommand(cmd);
	}

	/**
	 * dispatch the exception specific.
	 * @param session - connection between client and server
	 * @param ex - exception
	 */
	public void dispatchException(IClientSession session, EMBException ex) {
		// The session gets the first chance to handle the exception. Only one it does not handle
		// goes on to the service callback.
		if (!session.dealException(ex)) {
			if (EMBLogInfo.isLogEnable()) {
				EMBLogInfo.logInfo("RE:" + ex.getCommandCode() + ":" + ex);
			}

			serviceCallBack.addException(ex);
		}
	}

	/**
	 * dispatches the notification to serviceCallBack.
	 * @param mailBoxName - mailBox name
	 * @param url - destination url
	 * @param notification - notify need to send
	 */
	public void dispatchNotification(String mailBoxName, EMBUrl url, InnerEMessage[] notification) {
		// Logging is done per message, but the whole array is handed on in a single call.
		for (int i = 0; i < notification.length; i++) {
			if (EMBLogInfo.isLogEnable()) {
				EMBLogInfo.logInfo("RN:" + notification[i].toPrnString());
			}
		}
		serviceCallBack.addNotification(mailBoxName, url, notification);
	}

	/**
	 * dispatch the response to serviceCallBack.
	 * @param response - response will need to dispatch
	 */
	public void dispatchResponse(InnerEMessage response) {
		if (EMBLogInfo.isLogEnable()) {
			EMBLogInfo.logInfo("RR:" + response.toPrnString());
		}

		serviceCallBack.addResponse(response);
	}

	/**
	 * 该方法的功能是：其它transport命令进来的推送在本地单发
	 * @param mailBoxName String
	 * @param notify InnerEMessage
	 * @see com.talletia.ums.uep.pfl.emb.transport.TransportSPI#publishNofityFromOtherTransport(java.lang.String,
	 * com.talletia.ums.uep.pfl.emb.service.InnerEMessage)
	 */
	@Override
	public void publishNofityFromOtherTransport(String mailBoxName, InnerEMessage notify) {
		// Errors are logged and never thrown, so a notify from another transport to an unknown
		// mailbox is dropped without telling the caller.
		try {
			MailBox mailBox = MailBox.getMailBox(mailBoxName);

			if (mailBox == null) {
				throw new EMBException(EMBConst.MAILBOX_NOT_EXIST, "MailBox isn't exist!" + mailBoxName);
			}
			// The last argument is false here and true in sendNotify; the dispatch is told whether
			// the notify came from this transport.
			mailBox.dispatchNotify(notify, null, false);
		}

		catch (EMBException e) {
			dMsg.warn("error", e);
		}
	}

	/**
	 * 该方法的功能是：发送到其余的TRANSPORT
	 * @param strMailBoxName String
	 * @param notify InnerEMessage
	 */
	public void publishLocalNofityToOthers(String strMailBoxName, InnerEMessage notify) {
		serviceCallBack.publishLocalNofityToOthers(getProtocol(), strMailBoxName, notify);
	}

	/**
	 * 获取推送发送速率
	 * @return int
	 */
	public static int getNotifySpeedCount() {
		// Read and then reset, so each call returns the count since the last call. Increments made
		// between the two lines are lost.
		int ret = notSpeedCount;
		notSpeedCount = 0;
		return ret;
	}
}
