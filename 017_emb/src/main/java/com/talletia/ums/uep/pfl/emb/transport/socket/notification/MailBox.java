/*
 * Keeps named mailboxes in a static map filled by init and delivers notifications to listeners
 * registered on them. dispatchNotify sends transfer messages to the layer adaptor. Other messages
 * go first to the remote sessions in remoteRegList and then to local registrations through
 * SocketTransport. Remote delivery matches each session's marker pattern, reuses converted buffers
 * per session profile, and waits when a session's write buffer is full. The inner adaptor
 * registers the mailbox with the layer and passes layer messages to the remote sessions.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.notification;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.layer.LayerMailBoxAdaptor;
import com.talletia.ums.uep.pfl.emb.service.EmbServiceImpl;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.transport.MsgHead;
import com.talletia.ums.uep.pfl.emb.transport.socket.MMLTool;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketTransport;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.ServerSocketSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketWriteObj;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 邮箱代表的是一种通道，通知发送者指定了发送的地点，通知接收者是注册在邮箱上的，因此匹配邮箱和URL就可以接到通知。
 * <p>
 * 本类是在本地JVM机做收发的，主要是对注册对象进行管理。
 * 
 */
public class MailBox {
	/**
	 * Debug对象，专用于打印输出
	 */
	private static final DebugPrn dMsg = new DebugPrn("MailBox");

	/**
	 * 本地邮箱的注册列表
	 */
	private static final HashMap locaMailBoxMap = new HashMap();
	
	/**
	 * Read once from SocketConfig when the class loads.
	 */
	private static final int  REMOTE_DISPATCH_BUFFER = SocketConfig.getInstance().REMOTE_DISPATCH_BUFFER;
	
	private static final long  REMOTE_DISPATCH_SLEEP_TIME = SocketConfig.getInstance().REMOTE_DISPATCH_SLEEP_TIME;
	/**
	 * The wait loop sleeps for at most 79 periods; on the 80th count the notification is dropped
	 * for that session.
	 */
	private static final long  REMOTE_DISPATCH_SLEEP_COUNT = 80;

	private final String strMailBoxName;

	/**
	 * Holds ServerSocketSession objects, each at most once.
	 */
	private final LinkedList remoteRegList = new LinkedList();
	private final LinkedList localRegList = new LinkedList();

	/**
	 * Created lazily by whichever of initRegistryAdaptor or initSendAdaptor runs first, and shared
	 * by both.
	 */
	private LayerMailBoxAdaptor adaptor;

	/**
	 * 初始化注册网管层的邮箱
	 * 
	 * @param destPath
	 *            网管层路径
	 */
	public void initRegistryAdaptor(Path destPath) {
		if (adaptor == null) {
			adaptor = this.new LayerMailBoxAdaptorImpl();
		}
		adaptor.registry(destPath);
	}

	/**
	 * 该方法是针对网管的情况
	 * 
	 * @param transferMailBoxName
	 *            转发邮箱名
	 * @param fowrdPath
	 *            网元路径
	 * @throws EMBException
	 */
	public void initSendAdaptor(String transferMailBoxName, Path fowrdPath)
			throws EMBException {
		if (adaptor == null) {
			adaptor = this.new LayerMailBoxAdaptorImpl();
		}
		adaptor.setTransferMailBoxName(transferMailBoxName);
		adaptor.queryMailBox(fowrdPath);
	}

	/**
	 * @param strMailBoxName
	 *            邮箱名称
	 */
	private MailBox(String strMailBoxName) {
		this.strMailBoxName = strMailBoxName;

	}

	/**
	 * 获取邮箱名称
	 * 
	 * @return String 邮箱名称
	 */
	public String getMailBoxName() {
		return this.strMailBoxName;
	}

	/**
	 * 初始化本地邮箱
	 * 
	 * @param strMailBoxName
	 *            邮箱名称
	 */
	public synchronized static void init(String[] strMailBoxName) {
		int count = strMailBoxName.length;
		for (int i = 0; i < count; i++) {
			// A repeated name replaces the earlier mailbox with a new, empty one.
			locaMailBoxMap.put(strMailBoxName[i], new MailBox(strMailBoxName[i]));
		}
	}

	/**
	 * 获取邮箱单实例
	 * 
	 * @param strMailBoxName
	 *            邮箱名称
	 * @return MailBox 邮箱单实例
	 */
	public synchronized static MailBox getMailBox(String strMailBoxName) {
		// Returns null for an unknown name; callers check for that.
		return (MailBox) locaMailBoxMap.get(strMailBoxName);
	}

	/**
	 * 投递已经发送过来的消息到通知接收者那里
	 * <p>
	 * 
	 * @param notify
	 *            EMessage
	 * @throws EMBException
	 */
	public void dispatchNotify(InnerEMessage notify, ByteBuffer buf,
			boolean sendToOtherTranspor) throws EMBException {
		// Transfer messages go only to the adaptor, so one of the init methods must have run
		// before.
		if (notify.isTransfer()) {
			adaptor.sendNotify(notify);
		} else {
			dispatchToRemoteListener(notify, buf);

			dispatchToLocalListener(notify, buf);
		}
	}

	/**
	 * 投递消息到注册的监听列表中
	 * 
	 * @param notify
	 *            通知消息类
	 * @param srcBuf
	 *            ByteBuffer
	 */
	private void dispatchToRemoteListener(InnerEMessage notify, ByteBuffer srcBuf) {
		ServerSocketSession[] sessionArray = null;
		synchronized (remoteRegList) {
			// The sessions are copied so that writes and sleeps below happen without holding the
			// list lock.
			sessionArray = new ServerSocketSession[remoteRegList.size()];
			remoteRegList.toArray(sessionArray);
		}

		int count = sessionArray.length;

		if (0 == count) {
			return;
		}

		// Converted buffers are cached per terminal type, charset and transfer type, so sessions
		// with the same profile share one conversion.
		Map<String, ByteBuffer> map = null;

		long start = System.currentTimeMillis();

		MsgHead mh = notify.getMh();
		for (int i = 0; i < count; i++) {
			Pattern p = sessionArray[i].getMarkerPattern();
			if (!matchMarkerMsg(p, notify)) {
				continue;
			}

			// Without a MsgHead every session gets a converted buffer; with one, the source buffer
			// is reused unless one of the checks below requires conversion.
			boolean needConvert = true;
			if (mh != null) {
				needConvert = false;
				if (mh.getVersion() == 2) {
					if (sessionArray[i].getTeminalType() == 1) {
						needConvert = true;
						dMsg.info("must conver from remote notify:" + strMailBoxName + " " +sessionArray[i]);
					}
				}
				if (mh.getCharset() != sessionArray[i].getCharSet()) {
					needConvert = true;
					dMsg.info("must conver from remote notify:" + strMailBoxName + " " +mh.getCharset()+"/"+sessionArray[i].getCharSet()+ sessionArray[i]);
				}
				if (srcBuf == null || srcBuf.buf() == null) {
					needConvert = true;
				}
			}

			// The flag is reset for each session, because an earlier session with transfer type
			// 101 may have set it.
			notify.setTransferFlag(false);
			if (sessionArray[i].getTransferType() == 101) {
				needConvert = true;
				notify.setTransferFlag(true);
			}
			try {
				ByteBuffer notifyBuf;
				if (needConvert) {
					// Terminal 1, charset 3 and transfer type 101 give the key "1/3101".
					String key = new StringBuffer()
							.append(sessionArray[i].getTeminalType())
							.append("/").append(sessionArray[i].getCharSet())
							.append(sessionArray[i].getTransferType())
							.toString();
					if (map == null) {
						map = new HashMap();
					}
					notifyBuf = map.get(key);
					if (notifyBuf == null) {
						// setMsgVersion changes the shared notify, so later sessions without a
						// cached buffer see the version set last.
						notify.setMsgVersion(sessionArray[i].getTeminalType());
						notifyBuf = MMLTool.convertEMessage(notify,
								sessionArray[i]);
						notifyBuf.setPooled(false);
						// The last session does not cache, since no later session could reuse the
						// buffer; each reuse wraps a new duplicate.
						if (i < count - 1) {
							map
									.put(key, ByteBuffer.wrap(notifyBuf.buf()
											.duplicate()));
						}
					} else {
						notifyBuf = ByteBuffer.wrap(notifyBuf.buf()
								.duplicate());
					}
				} else {
					srcBuf.setPooled(false);
					// Each session gets its own wrapper over a duplicate of the source buffer.
					notifyBuf = ByteBuffer.wrap(srcBuf.buf().duplicate());
				}

				int sleepCount = 0;
				// Delivery waits while this session's write buffer holds more than
				// REMOTE_DISPATCH_BUFFER entries.
				while (sessionArray[i].getWriteBuffer().size() > REMOTE_DISPATCH_BUFFER) {
					sleepCount++;
					if(sleepCount >= REMOTE_DISPATCH_SLEEP_COUNT){
						break;
					}
					Thread.sleep(REMOTE_DISPATCH_SLEEP_TIME);
				}
				// After too many sleeps the notification is dropped and released for this session
				// only; later sessions are still tried.
				if (sleepCount >= REMOTE_DISPATCH_SLEEP_COUNT) {
					dMsg.warn("mailbox's WriteBuffer().size()="+sessionArray[i].getWriteBuffer().size()+" mailbox="+strMailBoxName + " "
							+ notify.getSequenceID());					
					EMBCounterConst.prnCommonInfo("uep.usf.emb.remote.notify.buffer", notify.getMessageCode()+":"+sessionArray[i].getRemoteUrl().toString()+":"+strMailBoxName+":"+notify.getSequenceID());
					notifyBuf.release();
				} else {
					sessionArray[i]
							.write(notifyBuf, "send notify",
									new SocketWriteObj(
											notify.getSequenceID(),											
										sessionArray[i].getLimitSize(), sessionArray[i].getTeminalType()));
				}

				if (sleepCount > 0) {
					dMsg.warn("mailbox remote dispatch sleep:" + strMailBoxName + " " + notify.getSequenceID()+" sleepCount="+sleepCount);
				}
			} catch (Exception ex) {
				dMsg.warn("Send Notification fail:", ex);
			}
		}

		// The cached copies are released once every session has been served.
		if (map != null) {
			for (ByteBuffer buf : map.values()) {
				buf.release();
			}
		}

		// start is reused as the elapsed time in milliseconds; runs over 20 ms are logged with the
		// session count.
		start = System.currentTimeMillis() - start;
		if (start > 20) {
			EMBCounterConst.prnCommonInfo("uep.usf.emb.remote.notify.time", strMailBoxName+":"+count+" "+start);
		}
	}

	/**
	 * 对用户上报的消息进行过滤，不进入远程注册列表
	 * 
	 * @param p
	 *            Pattern
	 * @param msgTemp
	 *            消息体
	 * @return boolean
	 */
	private boolean matchMarkerMsg(Pattern p, EMessage msgTemp) {
		if (null == msgTemp) {
			return false;
		}

		// A null pattern or a null or empty marker matches every session; otherwise the whole
		// marker must match, so "A.*" accepts "AB" but not "BA".
		if ((null != p) && (null != msgTemp.getMarker() && !("").equals(msgTemp.getMarker()))) {
			if (!p.matcher(msgTemp.getMarker()).matches()) {
				return false;
			}
		}

		return true;
	}

	private void dispatchToLocalListener(InnerEMessage notify, ByteBuffer buf)
			throws EMBException {
		HashSet urlSet = new HashSet();
		SocketTransport transport = SocketTransport.getInstance();
		InnerEMessage[] array = null;

		synchronized (localRegList) {
			// With no local listeners, the method returns before any conversion work.
			if (localRegList.size() < 1) {
				return;
			}
		}

		// 只有本地，则clone，进行处理，否则，需要在远程处理时克隆。
		if (buf == null) {
			notify = MMLTool.converEMessageInSameJVM(notify);
		}

		array = new InnerEMessage[] { notify };
		synchronized (localRegList) {
			Iterator it = localRegList.iterator();
			LocalRegInfo info;
			EMBUrl url;
			while (it.hasNext()) {
				info = (LocalRegInfo) it.next();
				url = info.getServerUrl();
				// 宿主唯一
				if (urlSet.contains(url)) {
					continue;
				}
				urlSet.add(url);

				// This is called while the localRegList lock is held.
				transport.dispatchNotification(strMailBoxName, url, array);
			}
		}
		urlSet.clear();
	}

	/**
	 * 注册到远程服务器的监听点
	 * 
	 * @param session
	 *            远程会话
	 */
	public void remoteRegister(ServerSocketSession session) {
		synchronized (remoteRegList) {
			Iterator it = remoteRegList.iterator();
			while (it.hasNext()) {
				// Compared by identity, so registering the same session again does nothing.
				if (it.next() == session) {
					return;
				}
			}
			remoteRegList.add(session);
		}
	}

	/**
	 * 取消远程服务器注册监听
	 * 
	 * @param session
	 *            远程会话
	 */
	public void remoteUnregister(ServerSocketSession session) {
		synchronized (remoteRegList) {
			Iterator it = remoteRegList.iterator();
			while (it.hasNext()) {
				// Only the first identical session is removed; an absent session is a no-op.
				if (it.next() == session) {
					it.remove();
					return;
				}
			}
		}
	}

	/**
	 * 注册本地监听服务，注册抽象接口
	 * 
	 * @param info
	 *            本地注册对象
	 * @throws EMBException
	 */
	public void localRegister(LocalRegInfo info) throws EMBException {
		synchronized (localRegList) {
			Iterator it = localRegList.iterator();
			while (it.hasNext()) {
				LocalRegInfo registedInfo = (LocalRegInfo) it.next();
				// A duplicate per LocalRegInfo.equals throws, and the list stays unchanged.
				if (info.equals(registedInfo)) {
					throw new EMBException(
							EMBConst.DUPLICATED_REGISTER,
							"Duplicated Register");
				}
			}
			localRegList.add(info);
		}
	}

	/**
	 * 注销本地监听
	 * 
	 * @param info
	 *            注册对象
	 */
	public void localUnRegister(LocalRegInfo info) {
		synchronized (localRegList) {
			Iterator it = localRegList.iterator();
			while (it.hasNext()) {
				if (info.equals(it.next())) {
					it.remove();
					return;
				}
			}
		}
	}

	/**
	 * 网管层注册方法
	 * 
	 */
	private class LayerMailBoxAdaptorImpl implements LayerMailBoxAdaptor {
		/**
		 * Set only by a successful registry call; while it is null, unregistry only logs an error.
		 */
		NotificationRegistryInfo info = null;
		String transferMailBoxName;

		/**
		 * 接收到传输层的信息 转化为邮箱对象 调用内层来处理信息
		 */
		public void onMessage(EMessage message) {
			this.dispatch((InnerEMessage) message);
		}

		/**
		 * 进行层注册
		 */
		public void registry(Path destPath) {
			try {
				// Repeated calls do nothing once registered; a failure is logged rather than
				// thrown, and info stays null so a later call can retry.
				if (info == null) {
					EMBCounterConst.prnLayer("layer:start to registry:destination:"+MailBox.this.strMailBoxName);
					info = EmbServiceImpl.getEMBSerivceImpl()
							.registerNotification(MailBox.this.strMailBoxName,
									this, destPath, 0,
									101);
					EMBCounterConst.prnLayer("layer:end to registry:destination:"+MailBox.this.strMailBoxName);
				} else {
					EMBCounterConst.prnLayer("layer:already to registry:destination:"+MailBox.this.strMailBoxName);
				}
            } catch (EMBException e) {
	            dMsg.error("layedMailbox registry error:"+MailBox.this.strMailBoxName,e);
            }
		}

		/**
		 * 取消层注册方法
		 * 
		 */
		public void unregistry() {
			if (info == null) {
				dMsg.error("layedMailbox unregistry error:"+MailBox.this.strMailBoxName);
				return;
			}
			EmbServiceImpl.getEMBSerivceImpl().unrigisterNotification(info);
		}

		/**
		 * 投递从远程传递过来的消息到远程注册列表中
		 */
		public void dispatch(InnerEMessage msg) {
			msg.setTransferFlag(false);
			// Passing a null buffer makes every session with a MsgHead get a converted buffer, and
			// local listeners are skipped.
			MailBox.this.dispatchToRemoteListener(msg, null);
		}

		/**
		 * 该方法用于在当使用网管转发的方式进行信息交互时，查询网管层实际使用的邮箱。
		 * 
		 * @param fowardPath
		 *            网元路径
		 */
		public void queryMailBox(Path fowardPath) throws EMBException {
			// Sends a SET_DEST_MAIL_BOX request with transferMailBoxName to the url for the path
			// and waits for the reply. initSendAdaptor sets the name before this call.
			EMessage queryMessage = EmbServiceImpl
					.getEMBSerivceImpl().new3XEMessage(EMBConst.SET_DEST_MAIL_BOX,
					EmbServiceImpl.getUrlByPath(fowardPath));
			queryMessage.addMessageObject(new EString(transferMailBoxName));
			EmbServiceImpl.getEMBSerivceImpl().syncRequest(queryMessage);
		}

		/**
		 * 发送通知到网管
		 * 
		 * @param notify
		 *            通知消息
		 */
		public void sendNotify(InnerEMessage notify) {
			try {
				// The transfer flag and destination are cleared, so the forwarded copy is sent as
				// a plain notification on transferMailBoxName.
				notify.setTransferFlag(false);
				notify.setDestinationURL(null);
				EmbServiceImpl.getEMBSerivceImpl().sendNotification(
						transferMailBoxName, notify);
			} catch (EMBException e) {
				dMsg.error("transfer notify error:"+transferMailBoxName+" "+notify,e);			
			}
		}

		/**
		 * 设置网管转发邮箱的名称
		 * 
		 * @param mailBox
		 *            邮箱名
		 */
		public void setTransferMailBoxName(String mailBox) {
			transferMailBoxName = mailBox;
		}
	}
}
