/*
 * Singleton that registers notification listeners on mailboxes and removes them. For a local
 * address, a LocalRegInfo goes straight onto the named MailBox. For a remote address, one shared
 * RemoteRegInfo per url and mailbox is kept in remoteRegMap and counted by reference. Every remote
 * registration calls startRegister, but the session is only unregistered when the last reference
 * is released. All access to remoteRegMap is synchronized on the map itself.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.notification;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.pfl.emb.transport.TransportNotifyRegInfo;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 注册上报类，如果有多台服务器使用同一个mailbox， 则跟踪引用计数，以便多台服务器都释放时，才去服务器删除此注册
 * 
 */
public final class LocalNotifyRegCenter {
	private static final LocalNotifyRegCenter SINGLE = new LocalNotifyRegCenter();
	/**
	 * Maps the key from makeRegKey to its shared RemoteRegInfo.
	 */
	private final HashMap remoteRegMap = new HashMap();

	/**
	 * 获取单实例服务
	 * 
	 * @return LocalNotifyRegCenter 单实例服务
	 */
	public static LocalNotifyRegCenter getInstance() {
		return SINGLE;
	}

	/**
	 * Copies the sessions under the lock, so the caller can iterate the result without holding it.
	 */
	public LinkedList getAllListenSession() {
		LinkedList list = new LinkedList();
		synchronized (remoteRegMap) {
			Iterator it = remoteRegMap.values().iterator();
			while (it.hasNext()) {
				RemoteRegInfo info = (RemoteRegInfo) it.next();
				list.add(info.getSession());
			}
		}

		return list;
	}

	/**
	 * 注册上报，如果是本地服务器，则直接使用MailBox注册，否则需要发送远程命令进行注册
	 * 
	 * @param addr
	 * @param mailBoxName
	 * @param notifyReceiver
	 * @return NotificationRegistryInfo
	 * @throws EMBException
	 */
	public TransportNotifyRegInfo registerMailBoxListen(EMBUrl addr,
			String mailBoxName, NotificationListener notifyReceiver,
			String markerInputStr, int teminalType, int limitRate,
			Path destPath, int transferType) throws EMBException {
		// SocketConfig decides whether the mailbox is in this process or must be reached by a
		// remote command.
		if (SocketConfig.getInstance().isLocal(addr)) {
			return registerLocal(addr, mailBoxName, notifyReceiver);
		} else {
			return registerRemote(addr, mailBoxName, notifyReceiver,
					markerInputStr, teminalType, limitRate, destPath,
					transferType);
		}
	}

	/**
	 * 当注册在远程时，需要通过发送MML命令的方式取消注册。
	 * 
	 * @param info
	 *            注册信息
	 */
	public void deRegisterMailBoxListen(TransportNotifyRegInfo info) {
		EMBUrl addr = info.getServerUrl();

		// Only the url selects the path; each path then ignores info of the wrong type.
		if (SocketConfig.getInstance().isLocal(addr)) {
			deRegisterLocal(info);
		} else {
			deRegisterRemote(info);
		}
	}

	/**
	 * 注销本地监听
	 * 
	 * @param info
	 *            TransportNotifyRegInfo
	 */
	private void deRegisterLocal(TransportNotifyRegInfo info) {
		// Info of any other type is ignored without an error.
		if (!(info instanceof LocalRegInfo)) {
			return;
		}
		LocalRegInfo localInfo = (LocalRegInfo) info;

		// If the mailbox no longer exists, nothing is removed, but the deregistration is still
		// logged.
		MailBox box = MailBox.getMailBox(localInfo.getMailBoxName());
		if (box != null) {
			box.localUnRegister(localInfo);
		}
		EMBCounterConst.prnCommonInfo("uep.usf.emb.registry.mailbox",
				"dereglocal:"
						+ localInfo.getServerUrl().getIPAddress() + "/"
						+ localInfo.getMailBoxName() + " "
						+ localInfo.getListener());
	}

	/**
	 * 从远程服务注销上报点
	 * 
	 * @param info
	 *            TransportNotifyRegInfo
	 */
	private void deRegisterRemote(TransportNotifyRegInfo info) {
		if (!(info instanceof RemoteRegInfo)) {
			return;
		}
		RemoteRegInfo remoteInfo = (RemoteRegInfo) info;
		String key = this.makeRegKey(remoteInfo.getServerUrl(), remoteInfo
				.getMailBoxName());

		boolean bNeadClose = false;
		synchronized (remoteRegMap) {
			// The count is lowered and the entry removed under the same lock, so a parallel
			// registration cannot reuse an entry that is being removed. For example, with two
			// registrations the first deregistration leaves 1 and the second reaches 0 and removes
			// the entry.
			int referCount = remoteInfo.decreaseCount();

			if (referCount == 0) {
				remoteRegMap.remove(key);
				bNeadClose = true;
			}
		}
		// The session is unregistered outside the map lock.
		if (bNeadClose) {
			if (remoteInfo.getSession() != null) {
				remoteInfo.getSession().unregister();
			}
		}
		EMBCounterConst.prnCommonInfo("uep.usf.emb.registry.mailbox",
				"deregremote:"
						+ remoteInfo.getServerUrl().getIPAddress() + ":"
						+ remoteInfo.getServerUrl().getPort() + "/"
						+ remoteInfo.getMailBoxName() + " "
						+ remoteInfo.getListener());
	}

	/**
	 * 本地注册，一个简单的将接收类放入到队列中，使用时直接用
	 * 
	 * @param addr
	 * @param mailBoxName
	 * @param notifyReceiver
	 * @return NotificationRegistryInfo
	 * @throws EMBException
	 */
	private TransportNotifyRegInfo registerLocal(EMBUrl addr,
			String mailBoxName, NotificationListener notifyReceiver)
			throws EMBException {
		MailBox mailBox = MailBox.getMailBox(mailBoxName);
		if (mailBox == null)
			throw new EMBException(EMBConst.MAILBOX_NOT_EXIST,
					"MailBox isn't exist!" + mailBoxName);

		LocalRegInfo info = new LocalRegInfo(addr, mailBoxName, notifyReceiver);
		mailBox.localRegister(info);
		return info;
	}

	/**
	 * 得到单实例注册关键字
	 * 
	 * @param addr
	 *            EMBUrl
	 * @param mailBox
	 *            String
	 * @return String
	 */
	private String makeRegKey(EMBUrl addr, String mailBox) {
		// The key is the url text, then "/", then the mailbox name.
		return addr.toString() + "/" + mailBox;
	}

	// 此方法可能存在线程竞争的问题，极端情况下，如果多个线程同时注册一个已有服务，
	// 其中一个线程注册完成后注销，另外的线程可能已经返回，从而导致异常，需要小心
	/**
	 * 从远端注册一个监听，只有注册到远程服务器，才能接收到对方发送的MML命令
	 * 
	 * @param addr
	 *            宿主Url
	 * @param mailBox
	 *            邮箱
	 * @param notifyReceiver
	 *            通知接收类
	 * @return NotificationRegistryInfo 注册信息接口
	 * @throws EMBException
	 */
	private TransportNotifyRegInfo registerRemote(EMBUrl addr,
			String mailBox, NotificationListener notifyReceiver,
			String markerInputStr, int teminalType, int limitRate,
			Path destPath, int transferType) throws EMBException {
		RemoteRegInfo info = null;
		synchronized (remoteRegMap) {
			String key = this.makeRegKey(addr, mailBox);
			// 判断是否已经注册
			if (!this.remoteRegMap.containsKey(key)) {
				info = new RemoteRegInfo(addr, mailBox, teminalType, limitRate);
				info.setMarker(markerInputStr);
				info.setListener(notifyReceiver);
				info.setDestPath(destPath);
				info.setTransferType(transferType);
				this.remoteRegMap.put(key, info);
			} else {
				info = (RemoteRegInfo) this.remoteRegMap.get(key);
				// A later caller with limitRate 0 clears a limit that an earlier caller set.
				if (info.getLimitSize() > 0 && limitRate == 0) {
					info.resetLimitSize();
				}

			}

			// The count goes up for new and reused entries alike, matching one decrease per
			// deRegisterRemote.
			info.addCount();
		}

		try {
			// startRegister runs outside the lock, on every registration, including reused ones.
			info.startRegister();
			return info;
		} catch (EMBException ex) {
			// On failure the count increase is undone; if it drops to 0, the entry is removed and
			// the session unregistered.
			this.deRegisterRemote(info);
			throw ex;
		}
	}
}
