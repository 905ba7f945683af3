/*
 * Keeps the process-wide registries of socket sessions and hands out cached outbound sessions,
 * opening a connection through SocketConnector only when no session is cached for the key. Server
 * sessions are looked up by session ID. Command and notify-send sessions are looked up by keys
 * built from the remote URL, and SocketSession.close calls removeSession to drop an entry by
 * identity. Loading the class starts the heartbeat thread, registers the in-JVM session as a
 * server session and reads the command codes that need their own channel. Every ten seconds the
 * heartbeat thread takes a snapshot of all sessions and runs each open one's heartbeat check.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.info.EMBInfo;
import com.talletia.ums.uep.pfl.emb.service.EmbInit;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoFilterChain;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoHandler;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConnector;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketIoProcessor;
import com.talletia.ums.uep.pfl.emb.transport.socket.notification.LocalNotifyRegCenter;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;

import edu.emory.mathcs.backport.java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class SessionManager {

	/**
	 * Server-side sessions keyed by session ID, including the in-JVM local session; the concurrent
	 * map lets lookups and additions run without an explicit lock.
	 */
	private final static ConcurrentHashMap serverSessionMap = new ConcurrentHashMap();

	//only for send emessage
	private final static Map<String, ClientSocketSession> clientSessionMap = new HashMap<String, ClientSocketSession>();

	//for send _EMB_NOTIFY_REGISTER  _EMB_NOTIFY_DEREGISTER _EMB_NOTIFY_PUBLISH _EMB_NOTIFY_PUBLISH
	private final static Map<String, NotifySendSession> notifySendSessionMap = new HashMap<String, NotifySendSession>();

	/**
	 * Command codes whose property value is exactly "1" in a loaded -newsessioncode.properties
	 * file; filled only during class initialisation and read later without locking.
	 */
	private static final Set<Integer> newSessionCode = new HashSet<Integer>();

	//用来检查命令通道的线程
	private static Thread cmdCheckThread = null;

	/**
	 * Returned instead of a socket session whenever SocketConfig reports the remote URL as local,
	 * so same-JVM calls open no connection.
	 */
	private final static SameJVMCmdSession localSession = new SameJVMCmdSession();

	private static DebugPrn dMsg = new DebugPrn(SessionManager.class.getName());
	static {
		// The heartbeat loop has no exit condition and catches every Throwable, so this thread
		// runs for the life of the process.
		Thread th = new HeartBeatThread();
		th.setPriority(Thread.MAX_PRIORITY);
		th.start();

		// Registering the local session under its own ID lets getServerSessionByID resolve it like
		// any other server session.
		serverSessionMap.put(localSession.getSessionID(), localSession);

		loadNewSessionCode();

	}

    /**
     * Handles each matching file on its own, so a file that fails to open or parse is logged and
     * skipped while the others still load. An entry "1234=1" adds 1234, but "1234=0" adds nothing.
     * A key that is not an integer throws inside the loop, so the remaining keys of that file are
     * skipped, while codes already added from it stay.
     */
    private static void loadNewSessionCode() {
		File[] files = EMBConst.getFilesInPpusAndSsf("-newsessioncode.properties");
		for (int i = 0; i < files.length; i++) {
			Properties p = new Properties();
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(files[i]);
				p.load(fis);
				for (Object key : p.keySet()) {
					if ("1".equals(p.getProperty(key.toString()))) {
						newSessionCode.add(Integer.parseInt(key.toString()));
						dMsg.info("add new session code:" + Integer.parseInt(key.toString()));
					}
				}
			} catch (Exception e) {
				dMsg.warn("load session code error",e);
			}finally{
				// Closing in finally releases the file handle even when loading fails.
				try {
					if(fis!=null){
						fis.close();
					}
				} catch (IOException e) {
					dMsg.warn("close fis error",e);
				}
			}

		}

	}

	/**
	 * Returns null when no server session has this ID.
	 */
	public static IServerSession getServerSessionByID(String sessionID) {
		
		return (IServerSession) serverSessionMap.get(sessionID);
	}
	
	public static void addServerSession(ServerSocketSession session){
		serverSessionMap.put(session.getSessionID(), session);
	}
	
	/**
	 * Holds the lock only for the lookups and not while connecting, so a slow connect to one peer
	 * does not block lookups for others. Two threads that both miss may both connect. The second
	 * one to take the lock marks its own new session closed, detaches it from SocketIoProcessor
	 * and returns the session stored first, so each key keeps one session.
	 */
	private static IClientSession getClientSessionByRemoteUrl(EMBUrl remoteUrl, IoFilterChain filterChain,
			IoHandler ioHandler, String key) throws EMBException {

		// Local targets bypass the map, so the local session is never cached under a URL key.
		if (SocketConfig.getInstance().isLocal(remoteUrl))
			return localSession;

		ClientSocketSession clientSession;

		synchronized (clientSessionMap) {
			clientSession = clientSessionMap.get(key);
			if (clientSession != null)
				return clientSession;

		}

		long conTime = System.currentTimeMillis();
		clientSession = createClientSession(remoteUrl, filterChain, ioHandler);
		conTime = System.currentTimeMillis() - conTime;
		// Only connects that take longer than one second are logged.
		if (conTime > 1000)
			dMsg.info("create Channel consume:" + conTime + " for:" + key);

		synchronized (clientSessionMap) {
			if (clientSessionMap.containsKey(key)) {
				//可能已经建立连接了
				dMsg.info("close session for complete already:" + clientSession);
				clientSession.bClosed = true;
				SocketIoProcessor.getInstance().removeSession(clientSession);
				return (IClientSession) clientSessionMap.get(key);
			}else{
				clientSessionMap.put(key, clientSession);
				return clientSession;
			}
			
		}
	}

	/**
	 * Keyed by the plain remote URL string, so ordinary commands to one peer share one cached
	 * channel.
	 */
	public static IClientSession getClientSessionByRemoteUrl(EMBUrl remoteUrl, IoFilterChain filterChain,
			IoHandler ioHandler) throws EMBException {
		return getClientSessionByRemoteUrl(remoteUrl, filterChain, ioHandler, remoteUrl.toString());
	}

	/**
	 * A code listed in newSessionCode is cached under remoteUrl.toString() followed by "/special".
	 * It therefore uses a channel separate from the one shared under the plain URL. Any other code
	 * takes the plain-URL path.
	 */
	public static IClientSession getClientSessionByRemoteUrl(EMBUrl remoteUrl, IoFilterChain filterChain,
			IoHandler ioHandler, int cmdCode) throws EMBException {

		if (newSessionCode.contains(cmdCode) == false)
			return getClientSessionByRemoteUrl(remoteUrl, filterChain, ioHandler);

		dMsg.info("use special channel:" + remoteUrl.toString() + " code=" + cmdCode);
		return getClientSessionByRemoteUrl(remoteUrl, filterChain, ioHandler, remoteUrl.toString() + "/special");

	}

    /**
     * Cached per remote URL plus "/" plus mailbox. The transfer flag and forward path are
     * overwritten with the caller's values on every call, cache hits included, and register() runs
     * on whichever session is returned. A lost creation race is handled as for command sessions:
     * the new session is closed and the stored one is updated and returned.
     */
    public static NotifySendSession getNotifySendSession(EMBUrl remoteUrl, String mailBox, IoFilterChain filterChain,
            IoHandler ioHandler, boolean transfer, Path forward) throws EMBException {

        String key = remoteUrl.toString() + "/" + mailBox;
        NotifySendSession clientSession;

        synchronized (notifySendSessionMap) {
            clientSession = notifySendSessionMap.get(key);

		}

		if (clientSession != null) {
            clientSession.setTrasnferFlag(transfer);
            clientSession.setForwardPath(forward);
			clientSession.register();
			return clientSession;
		}

		long conTime = System.currentTimeMillis();

		// Reached only on a cache miss.
		InetSocketAddress addr = new InetSocketAddress(remoteUrl.getIPAddress(), remoteUrl.getPort());

        clientSession = SocketConnector.getInstance().createNotifySendSession(addr, filterChain, ioHandler, mailBox);
        clientSession.setTrasnferFlag(transfer);
        clientSession.setForwardPath(forward);
		conTime = System.currentTimeMillis() - conTime;
		if (conTime > 1000)
			dMsg.info("create Channel consume:" + conTime + " for:" + key);

		synchronized (notifySendSessionMap) {
			if (notifySendSessionMap.containsKey(key)) {
				//可能已经建立连接了
				dMsg.info("close session for complete already:" + clientSession);
				clientSession.bClosed = true;
				SocketIoProcessor.getInstance().removeSession(clientSession);
                clientSession = notifySendSessionMap.get(key);
                clientSession.setTrasnferFlag(transfer);
                clientSession.setForwardPath(forward);
			} else {
				notifySendSessionMap.put(key, clientSession);
			}

		}
		clientSession.register();
		return clientSession;

	}

	/**
	 * Picks the registry by runtime type, testing NotifySendSession before ClientSocketSession.
	 * Any other type returns without changes. Removal compares values by identity because the
	 * session does not carry its map key, and a session that is not found is ignored.
	 */
	public static void removeSession(SocketSession session) {
		Map map;

		if (session instanceof NotifySendSession) {
			map = notifySendSessionMap;
		} else if (session instanceof ClientSocketSession) {
			map = clientSessionMap;
		} else if (session instanceof ServerSocketSession) {
			map = serverSessionMap;
		} else {
			return;
		}

		synchronized (map) {
			for (Iterator iter = map.values().iterator(); iter.hasNext();) {
				SocketSession removed = (SocketSession) iter.next();
				if (session == removed) {
					iter.remove();
					break;
				}
			}
		}

	}
	
	/**
	 * Not cached: every call opens a new listen connection.
	 */
	public static NotifyListenSession createNotifyListenSession(EMBUrl remoteUrl, String mailBox,
			IoFilterChain filterChain, IoHandler ioHandler) throws EMBException {
		InetSocketAddress addr = new InetSocketAddress(remoteUrl.getIPAddress(), remoteUrl.getPort());
		return SocketConnector.getInstance().connectNotifyServer(addr, filterChain, ioHandler);
	}

	private static ClientSocketSession createClientSession(EMBUrl remoteUrl, IoFilterChain filterChain,
			IoHandler ioHandler) throws EMBException {

		InetSocketAddress addr = new InetSocketAddress(remoteUrl.getIPAddress(), remoteUrl.getPort());
		return SocketConnector.getInstance().connectCmdServer(addr, filterChain, ioHandler);

	}

	/**
	 * Copies the values into a fresh list, so the heartbeat loop iterates without holding any map
	 * lock while the checks run. The copy also includes the listen sessions kept by
	 * LocalNotifyRegCenter.
	 */
	private static LinkedList getAllSession() {
		LinkedList list = new LinkedList();

		synchronized (clientSessionMap) {
			list.addAll(clientSessionMap.values());
		}

		list.addAll(serverSessionMap.values());

		synchronized (notifySendSessionMap) {
			list.addAll(notifySendSessionMap.values());
		}
		list.addAll(LocalNotifyRegCenter.getInstance().getAllListenSession());
		return list;
	}

	static class HeartBeatThread extends Thread {

		public HeartBeatThread() {
			super();
			setName("USF_EMB HeartBeatThread");

		}

		public void run() {

			// Counts ten-second ticks. The command-thread check runs every getCCS() ticks, and
			// status printing runs every 60 ticks, which is ten minutes.
			long sesnInvaid = 0;

			while (true) {

				sesnInvaid++;
				try {
					Thread.sleep(10 * 1000);
					long beginTime = System.currentTimeMillis();
					LinkedList list = getAllSession();

                    // Sessions that are closed, or null entries, are skipped.
                    for (SocketSession session : (Iterable<SocketSession>) list) {
						if (session != null && session.isClosed() == false)
							session.doHeartBeatCheck();

					}

					list.clear();

					if (sesnInvaid % SocketConfig.getInstance().getCCS() == 0) {

						// A new check thread starts only when none exists or the previous one has
						// finished, so slow checks do not pile up.
						if (cmdCheckThread != null && cmdCheckThread.isAlive()) {
							//认为是没有问题
						} else {
							cmdCheckThread = new Thread(new Runnable() {
								
								public void run() {
									EmbInit.checkCmdThreadStatus();
									dMsg.info("checkCmdThreadStatus status");
								}
							}, "USF_EMB CHECKCMDTHREAD");
							cmdCheckThread.start();

						}

					}

					if (sesnInvaid % 60 == 0) {

						// Printing runs on a separate short-lived thread, so building the info
						// strings does not delay the next heartbeat round.
						new Thread(new Runnable() {

							public void run() {
								try {
									EMBCounterConst.prnStatus("uep.usf.emb.listeners", new EMBInfo().showMailBoxInfo(""));
									EMBCounterConst.prnStatus("uep.usf.emb.handlers", new EMBInfo().showCmdInfo(null));
								} catch (Exception e) {
									dMsg.warn("prn status error",e);
								}

							}
						}, "EMB_PRN_LISTENERS").start();
					}

					// Measures the whole round after the sleep, and only rounds longer than one
					// second are logged.
					beginTime = System.currentTimeMillis() - beginTime;
					if (beginTime > 1000)

						dMsg.info("HeartBeatThread time consume:" + beginTime);

				} catch (Throwable e) {
					//log it
					dMsg.info("beat thread exception", e);

				}

			}

		}
	}
}
