/*
 * Fans incoming messages out to registered notification listeners and delivers them on thread
 * pools. addNotify looks up registrations by url/mailbox key and appends a message reference to
 * each registration's buffer, applying the mailbox's buffer-limit, buffer-max and discard policy.
 * A Worker thread started by startDispatch rotates the shared regInfoList, takes up to
 * BATCH_OPERATE_NUM references from the first non-empty buffer, filters them by marker pattern and
 * submits one NotifyAndListener task. That task calls the listener, puts the registration back
 * into regInfoList and wakes the Worker. listenerMap and regInfoList are static and shared by
 * every instance, while the four pools belong to each instance.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.BatchNotificationListener;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationDiscardListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.pfl.emb.NotifyListEvent;
import com.talletia.ums.uep.api.pfl.emb.NotifyListEventListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.BoundedExecutor;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounter;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;
import com.talletia.ums.uep.pfl.emb.util.ReceiveMsgPolicy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Registrations must be added with addListenerMap before addNotify can queue anything for them,
 * and startDispatch must run before queued messages are delivered.
 */
public class NotificationDispatcher {

	/**
	 * url/mailBox key --> List of NotificationRegistryInfo
	 */
	private static HashMap listenerMap = new HashMap(); // <key,LinkedList>

	/**
	 * NotificationRegistryInfo info in one queue(order by reg order)
	 */
	private static LinkedList regInfoList = new LinkedList();

	/**
	 * number of messages delivered since the last notify statistics print
	 */
	private volatile int poolSpeedCount = 0;

	/**
	 * number of getNotNullRefInfo calls since the last timing print
	 */
	private volatile int printCount = 0; // Synchronized by(regInfoList)

	/**
	 * Milliseconds spent in getNotNullRefInfo, summed across calls and cleared together with
	 * printCount and counttimes when the timing line is logged.
	 */
	private long totaltimes = 0;

	/**
	 * Number of registrations examined by getNotNullRefInfo since the last timing print.
	 */
	private long counttimes = 0;

	/**
	 * Upper bound on message references taken from one buffer per dispatch round; see
	 * getMessageArray.
	 */
	private final int BATCH_OPERATE_NUM = SocketConfig.getInstance().getBatchOperateNotify();

	/**
	 * Thread count of the pool that runs StoreEmessageThread tasks for the discard-nothing policy.
	 */
	private final int STORE_POOL_SIZE = SocketConfig.getInstance().storePoolThread;

	/**
	 * bound of tasks submitted to the notify thread pool
	 */
	private final int MAX_POOL_SUBMIT = SocketConfig.getInstance().getMaxNotifyBufferSize();

	/**
	 * notify thread pool size
	 */
	private final int MAX_NOTIFY_THREAD_COUNT = SocketConfig.getInstance().getNotifyThreadCount();

	private final long CALLBACK_LISTENER = SocketConfig.getInstance().callbackListener;

	private final int MAX_NOTIFYDISCARD_THREAD_COUNT = SocketConfig.getInstance().getNotifyDiscardThreadCount();

	private final int MAX_NOTIFYLISTEVENT_THREAD_COUNT = SocketConfig.getInstance().getNotifyListEventThreadCount();

	BoundedExecutor notifyPool;

	BoundedExecutor storePool;

	BoundedExecutor discardPool;

	BoundedExecutor listEventPool;

	ThreadPoolExecutor notifyThreadpool = (ThreadPoolExecutor) Executors.newFixedThreadPool(MAX_NOTIFY_THREAD_COUNT,
			new ProxyDefaultThreadFactory("USF_EMB NOTIFYTHREAD"));

	ThreadPoolExecutor poolStore;

	ThreadPoolExecutor discardThreadPool;

	ThreadPoolExecutor listEventThreadPool;

	private static DebugPrn debugPrn = new DebugPrn(NotificationDispatcher.class.getName());

	/**
	 * Each fixed pool gets a five-minute keep-alive with core-thread timeout allowed, so idle
	 * threads exit and are recreated on demand. Only the notify pool is wrapped with a finite
	 * bound, MAX_POOL_SUBMIT; the store, discard and list-event wrappers get Integer.MAX_VALUE.
	 */
	NotificationDispatcher() {
		notifyThreadpool.setKeepAliveTime(5, TimeUnit.MINUTES);
		notifyThreadpool.allowCoreThreadTimeOut(true);

		notifyPool = new BoundedExecutor(notifyThreadpool, MAX_POOL_SUBMIT);
		poolStore = (ThreadPoolExecutor) Executors.newFixedThreadPool(STORE_POOL_SIZE, new ProxyDefaultThreadFactory("USF_EMB STORETHREAD"));
		poolStore.setKeepAliveTime(5, TimeUnit.MINUTES);
		poolStore.allowCoreThreadTimeOut(true);

		storePool = new BoundedExecutor(poolStore, Integer.MAX_VALUE);

		discardThreadPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(MAX_NOTIFYDISCARD_THREAD_COUNT, new ProxyDefaultThreadFactory("USF_EMB NOTIFYDISCARDLSNRTHREAD"));
		discardThreadPool.setKeepAliveTime(5, TimeUnit.MINUTES);
		discardThreadPool.allowCoreThreadTimeOut(true);
		discardPool = new BoundedExecutor(discardThreadPool, Integer.MAX_VALUE);

		listEventThreadPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(MAX_NOTIFYLISTEVENT_THREAD_COUNT, new ProxyDefaultThreadFactory("USF_EMB NOTIFYEVENTLSNRTHREAD"));
		listEventThreadPool.setKeepAliveTime(5, TimeUnit.MINUTES);
		listEventThreadPool.allowCoreThreadTimeOut(true);
		listEventPool = new BoundedExecutor(listEventThreadPool, Integer.MAX_VALUE);

	}

	/**
	 * Queues the message for every listener registered on the mailbox, applying the mailbox discard policy
	 * (discard-old, discard-new, discard-nothing) with its buffer-limit and buffer-max.
	 */
	public void addNotify(String mailBox, EMBUrl url, InnerEMessage msg) {

		// One reference object is created per call and appended to every listener buffer under
		// this key.
		MessageReferenceImpl msgRef = new MessageReferenceImpl(msg);
		String key = makeKey(mailBox, url);
		LinkedList listenerList;
		synchronized (listenerMap) {
			listenerList = (LinkedList) listenerMap.get(key);
		}
		// When no registration exists for the key, nothing is queued and the message goes nowhere.
		if (listenerList != null) { // only add valid listeners
			synchronized (listenerList) {
				// Limit, policy and max come from the mailbox config and apply alike to every
				// registration in this list.
				ActionFileLoader.MailBoxConfig mailBoxConf = ActionFileLoader.getConfigsByMailBoxName(mailBox);
				int BUFFER_SIZE_LIMIT = mailBoxConf.bufferLimit;
				int NOTIFY_DISCARD_POLICY = mailBoxConf.policy;
				int BUFFER_SIZE_MAX = mailBoxConf.bufferMax;
				Iterator it = listenerList.iterator();
				while (it.hasNext()) {
					NotifyRegInfoImpl info = (NotifyRegInfoImpl) it.next();
					LinkedList msgs = info.getMsgList();

					// EMBCounter.prnNotify gets the running delivered count; when it returns true
					// the count restarts at zero.
					if (EMBCounter.prnNotify(info, poolSpeedCount, 0)) {
						poolSpeedCount = 0;
					}

					// inCount counts individual notifications, so a batch message adds the length
					// of its notification array rather than one.
					if (msg.isBatchNotifyMsg()) {
						info.inCount = info.inCount + msg.getNotifs().length;
					} else {
						info.inCount++;
					}

					// The buffer's own monitor is held for the checks and the append, the same
					// lock the Worker takes around getMessageArray, so size checks and insertions
					// do not interleave with removals.
					synchronized (msgs) {
						// notify list event listener when the buffer passes the upper limit
						NotifyListEventListener listEventListener = info.getNotifyEventListener();
						if (listEventListener != null) {
							// The threshold is a percentage of buffer-max, e.g. max 1000 with
							// upper limit 80 gives 800; a product under 100 rounds down to 0 and
							// is raised to 1. isUpperLimit keeps this to one event per crossing
							// until the Worker clears it below the lower limit.
							int upperLimit = (BUFFER_SIZE_MAX * info.getUpperLimit()) / 100;
							if (upperLimit == 0) {
								upperLimit = 1;
							}
							if (msgs.size() > upperLimit && !info.isUpperLimit) {
								NotifyAndListEventListener nale = new NotifyAndListEventListener(listEventListener, new NotifyListEventImpl(1));
								listEventPool.execute(nale);
								info.isUpperLimit = true;
							}
						}
						// Policies act only while the buffer already holds more than buffer-limit;
						// every size here is read before this message is appended.
						if (msgs.size() > BUFFER_SIZE_LIMIT) {
							if (NOTIFY_DISCARD_POLICY == ReceiveMsgPolicy.RECE_MSG_POLICY_DISCARD_NEW) {
								// Worked case with limit 800 and max 1000: at size 1001 the
								// discard listener is told once and isDown is set; from then on
								// each new message is dropped, even at size 900, until one arrives
								// at size 800 or below and the else branch clears isDown.
								if (msgs.size() > BUFFER_SIZE_MAX && !info.isDown && info.getDiscardListener() != null) {
									// notify once, isDown suppresses repeats
									NotifyAndDiscardListener nadl = new NotifyAndDiscardListener(info.getDiscardListener());
									discardPool.execute(nadl);
								}
								if (msgs.size() > BUFFER_SIZE_MAX || info.isDown) {
									info.isDown = true;
									EMBCounterConst
											.prnDiscardSize(3, getDiscardMsg(msg, info.getNotifyListener().getClass().getName(), mailBox));
									info.discardCount++;
									// continue skips the append below, so the dropped message is
									// counted in discardCount but never queued for this listener.
									continue; // the new message is not queued for this listener
								}
							} else if (NOTIFY_DISCARD_POLICY == ReceiveMsgPolicy.RECE_MSG_POLICY_DISCARD_OLD) {
								// if queue full, notify the discard listener, then drop the oldest messages
								if (msgs.size() > BUFFER_SIZE_MAX) {
									if (info.getDiscardListener() != null) {
										NotifyAndDiscardListener nadl = new NotifyAndDiscardListener(info.getDiscardListener());
										discardPool.execute(nadl);
									}
									MessageReferenceImpl msgRefTemp = null;
									// Trims buffer-max minus buffer-limit entries from the head,
									// e.g. max 1000, limit 800 and size 1001 remove the 200
									// oldest, leaving 801 before this message is added.
									for (int i = 0; i < BUFFER_SIZE_MAX - BUFFER_SIZE_LIMIT; i++) {
										msgRefTemp = (MessageReferenceImpl) msgs.removeFirst();

										if (msgRefTemp != null) {
											EMBCounterConst.prnDiscardSize(3, getDiscardMsg(msgRefTemp.getEMessageFromStore(), info.getNotifyListener()
													.getClass().getName(), mailBox));
											info.discardCount++;
										}
									}

								}
							} else if (NOTIFY_DISCARD_POLICY == ReceiveMsgPolicy.RECE_MSG_POLICY_DISCARD_NOTHING) {
								// if queue full, store the msg
								if (msgs.size() > BUFFER_SIZE_MAX) {
									// Under discard-nothing no message is dropped: the store task
									// is submitted and the message is still appended below, so
									// this buffer has no upper bound.
									StoreEmessageThread storeMsg = new StoreEmessageThread(msgRef);
									storePool.execute(storeMsg);
								}
							}
						} else {
							if (NOTIFY_DISCARD_POLICY == ReceiveMsgPolicy.RECE_MSG_POLICY_DISCARD_NEW) {
								// Reset flag of isDown if size less than limit for DISCARD_NEW policy
								info.isDown = false;
							}
						}
						// Reached for every policy except a discard-new drop.
						msgs.addLast(msgRef);
					}
				}
			}
		}
	}

	/**
	 * Registers the info under its url/mailbox key and at the tail of regInfoList, so the Worker
	 * starts polling it. The info must be a NotifyRegInfoImpl, since addNotify, the Worker and
	 * removeListenerMap cast it; both inserts happen under the listenerMap lock that
	 * removeListenerMap also takes.
	 */
	public void addListenerMap(NotificationRegistryInfo info) {

		String key = makeKey(info.getMailBoxName(), info.getUrl());

		synchronized (listenerMap) {
			LinkedList listenerList = (LinkedList) listenerMap.get(key);
			if (listenerList == null) {
				listenerList = new LinkedList();
				listenerMap.put(key, listenerList);
			}
			synchronized (listenerList) {
				listenerList.addLast(info);
			}
			synchronized (regInfoList) {
				regInfoList.addLast(info);
			}
			EMBCounterConst.prnCommonInfo("uep.usf.emb.notify.addListenerMap", "regInfolist.size = " + regInfoList.size());
		}
	}

	/**
	 * Lists the registered listeners and their buffer statistics for every map key ending with mailBoxName.
	 * 
	 * @param mailBoxName
	 *            Using for query information for map which endsWith(mailBoxName)
	 * @return return a string that list the information;
	 * @throws Exception
	 */
	public String getListenerInfo(String mailBoxName) throws Exception {
		StringBuffer info = new StringBuffer();
		// The listenerMap lock is held for the whole walk, so registrations cannot be added or
		// removed while the text is built.
		synchronized (listenerMap) {
			Iterator it = listenerMap.keySet().iterator();
			while (it.hasNext()) { // mailBox log
				String mapKey = it.next().toString();
				// Suffix match: a name such as box also matches the key of a mailbox named mybox,
				// since both keys end in box.
				if (mapKey.endsWith(mailBoxName)) {
					LinkedList listenerList = (LinkedList) listenerMap.get(mapKey);
					Iterator lit = listenerList.iterator();
					info.append(mapKey).append(EMBConst.LL).append("    ");
					while (lit.hasNext()) { // registered listener log
						NotifyRegInfoImpl nri = (NotifyRegInfoImpl) lit.next();
						// Config is looked up per registration by its own mailbox name; reg-time
						// is formatted from regTime as milliseconds since the epoch.
						ActionFileLoader.MailBoxConfig mailBoxConf = ActionFileLoader.getConfigsByMailBoxName(nri.getMailBoxName());
						info.append(nri.getNotifyListener().getClass().getName()).append(EMBConst.LL).append("    ").append("    ").append(
								"marker: ").append(nri.getMarker()).append(EMBConst.LL).append("    ").append("    ").append("buffer-max: ").append(
								mailBoxConf.bufferMax).append(EMBConst.LL).append("    ").append("    ").append("buffer-limit: ").append(
								mailBoxConf.bufferLimit).append(EMBConst.LL).append("    ").append("    ").append("buffer-policy: ").append(
								mailBoxConf.policy).append(EMBConst.LL).append("    ").append("    ").append("buffer-count: ").append(
								nri.getMsgList().size()).append(EMBConst.LL).append("    ").append("    ").append("discard-count: ").append(
								nri.discardCount).append(EMBConst.LL).append("    ").append("    ").append("in-count: ").append(nri.inCount).append(EMBConst.LL).append("    ").append(
								"    ").append("out-count: ").append(nri.outCount).append(EMBConst.LL).append("    ").append("    ").append("reg-time: ")
								.append(
										new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S").format(new Date(nri.regTime)))
								.append(EMBConst.LL).append("    ").append("    ");
					}
					info.append(EMBConst.LL);
				}
			}
		}
		return info.toString();
	}

	/**
	 * Removal disables the registration, so an in-flight NotifyAndListener will not put it back
	 * into regInfoList; an emptied key is dropped from listenerMap so addNotify finds nothing for
	 * it.
	 */
	public void removeListenerMap(NotificationRegistryInfo info) {

		String key = makeKey(info.getMailBoxName(), info.getUrl());

		synchronized (listenerMap) {
			LinkedList listenerList = (LinkedList) listenerMap.get(key);
			if (listenerList != null) {
				synchronized (listenerList) {
					listenerList.remove(info);
					((NotifyRegInfoImpl) info).setEnabled(false);// remove from
					// notifydispatcher
					// queue

					if (listenerList.size() < 1) {
						listenerMap.remove(key);
					}
				}
			}
			synchronized (regInfoList) {
				// remove finds nothing when the registration is currently out for dispatch; the
				// disabled flag set above covers that case.
				regInfoList.remove(info);
			}
		}
	}

	/**
	 * Each call starts another Worker thread at maximum priority; the thread loops forever and no
	 * reference to it is kept.
	 */
	public void startDispatch() {
		Thread th = new Thread(new Worker());
		th.setPriority(Thread.MAX_PRIORITY);
		th.setName("USF_EMB NOTIFYDISPATCH");
		th.start();
	}

	/**
	 * The key is the url's string form, a slash, then the mailbox name, e.g. mailbox box1 gives
	 * url/box1; getListenerInfo relies on the name being the key's suffix.
	 */
	private String makeKey(String mailBox, EMBUrl url) {
		return url + "/" + mailBox;
	}

	/**
	 * Takes min(size, max) references from the head, e.g. size 7 and max 5 take 5. A batch-notify
	 * message ends the loop right after it is taken, so it is the last one of its round and later
	 * slots stay null for the Worker to skip. The caller must hold the msgs monitor.
	 */
	private MessageReferenceImpl[] getMessageArray(LinkedList msgs, int max) {
		int length = msgs.size() < max ? msgs.size() : max;
		MessageReferenceImpl[] arrays = new MessageReferenceImpl[length];
		for (int i = 0; i < length; i++) {
			arrays[i] = (MessageReferenceImpl) msgs.removeFirst();
			if (arrays[i].getEMessageFromStore().isBatchNotifyMsg()) {
				debugPrn.info("getBatchMsg:" + arrays[i].getEMessageFromStore().getNotifs().length);
				break;
			}
		}
		return arrays;
	}

	/**
	 * Rotates regInfoList and returns the first registration with pending messages, or null if there is none.
	 */
	private NotificationRegistryInfo getNotNullRefInfo() {
		// Called only by the Worker with the regInfoList monitor held, so the removeFirst/addLast
		// rotation does not interleave with other writers.
		printCount++;
		long startTime = System.currentTimeMillis();
		int size = regInfoList.size();
		// Walks at most size entries: each empty registration moves to the tail, and the first
		// with messages is removed and returned without re-adding, keeping it out of rotation
		// until its delivery ends. E.g. A(empty), B(2 msgs), C leaves C, A and returns B.
		for (int i = 0; i < size; i++) {
			counttimes++;
			NotifyRegInfoImpl info = (NotifyRegInfoImpl) regInfoList.removeFirst();
			LinkedList msgs = info.getMsgList();
			int msgsize = msgs.size();
			if (msgsize > 0) {
				startTime = System.currentTimeMillis() - startTime;
				totaltimes = totaltimes + startTime;
				// Timing is logged on every thousandth call only if the summed time exceeds 20 ms;
				// otherwise the counters keep growing and the check repeats at the next multiple
				// of 1000.
				if (printCount % 1000 == 0) {
					if (totaltimes > 20) {
						EMBCounterConst.prnCommonInfo("uep.usf.emb.notify.getnotnullrefinfo", "thousand times use time:" + totaltimes + ":" + counttimes);
						totaltimes = 0;
						printCount = 0;
						counttimes = 0;
					}
				}
				return info;
			}
			regInfoList.addLast(info);
		}
		// No registration had messages; the same timing bookkeeping runs before null tells the
		// Worker to wait.
		startTime = System.currentTimeMillis() - startTime;
		totaltimes = totaltimes + startTime;
		if (printCount % 1000 == 0) {
			if (totaltimes > 20) {
				EMBCounterConst.prnCommonInfo("uep.usf.emb.notify.getnotnullrefinfo", "thousand times use time:" + totaltimes + ":" + counttimes);
				totaltimes = 0;
				printCount = 0;
				counttimes = 0;
			}
		}
		return null;
	}

	/**
	 * calculate the discard message information
	 * 
	 * @param msg
	 *            The EMessage
	 * @param handlerName
	 *            The listener/notifyListener
	 * @param mailBoxName
	 *            The mailBox name
	 * @return return a string that inform the discard message information according to the parameter given;
	 */
	private String getDiscardMsg(InnerEMessage msg, String handlerName, String mailBoxName) {
		// Keeps the class name from its last dot on, dot included, e.g. a.b.Listener gives
		// .Listener; a name with no dot gives an empty string. The IP address is appended directly
		// before the mailbox name with no separator.
		int index = handlerName.lastIndexOf(".");
		String name = "";
		if (index != -1) {
			name = handlerName.substring(index);
		}
		return new StringBuffer().append(msg.getMessageCode()).append(",").append(name).append(",").append(msg.getSourceURL().getIPAddress())
				.append(mailBoxName).toString();
	}

	class Worker implements Runnable {

		/**
		 * The loop never returns; any Throwable from one round is logged and the next round
		 * starts.
		 */
		public void run() {

			Pattern p = null;
			int i = 0;

			while (true) {
				try {
					NotifyRegInfoImpl info;
					synchronized (regInfoList) {
						// Waits up to 100 ms between polls; NotifyAndListener's notifyAll ends the
						// wait early, but addNotify does not notify, so a new message on an idle
						// dispatcher is seen at the next timeout.
						while ((info = (NotifyRegInfoImpl) getNotNullRefInfo()) == null) {
							try {
								regInfoList.wait(100);
							} catch (InterruptedException e) {
								debugPrn.error("interrupt exception", e);
							}
						}
					}

					LinkedList msgs = info.getMsgList();
					MessageReferenceImpl[] msgRefs;
					// Only the buffer lock is held while taking messages; the regInfoList lock was
					// released first, so the two are not held together here.
					synchronized (msgs) {
						msgRefs = getMessageArray(msgs, BATCH_OPERATE_NUM);
					}

					// deal notify marker here
					long startTime = System.currentTimeMillis();
					p = info.getMarkerPattern();

					List list = new ArrayList();
					// Null slots come from getMessageArray stopping at a batch message; a batch
					// message is expanded into its notifications, each filtered on its own marker.
					for (i = 0; i < msgRefs.length; i++) {
						if (msgRefs[i] == null) {
							continue;
						}
						InnerEMessage msgTemp = msgRefs[i].getEMessageFromStore();
						if (msgTemp == null) {
							continue;
						}

						if (msgTemp.isBatchNotifyMsg()) {
							EMessage[] notifys = msgTemp.getNotifs();

							for (int j = 0; notifys != null && j < notifys.length; j++) {
								addMatchMsg(p, notifys[j], list);
							}
						} else {
							addMatchMsg(p, msgTemp, list);
						}
					}
					// Logs only when marker filtering for this round took over 20 ms.
					startTime = System.currentTimeMillis() - startTime;
					if (startTime > 20) {
						EMBCounterConst.prnCommonInfo("uep.usf.emb.notify.MarkPatten", "using time:" + startTime);
					}
					// notify list event listener when the buffer drops below the lower limit
					NotifyListEventListener listEventListener = info.getNotifyEventListener();
					if (listEventListener != null) {
						String mailboxName = info.getMailBoxName();
						if (info.isUpperLimit) {
							ActionFileLoader.MailBoxConfig mailBoxConf = ActionFileLoader.getConfigsByMailBoxName(mailboxName);
							// Same percentage rule as the upper limit in addNotify, e.g. max 1000
							// and lower limit 20 give 200; the event is sent once and isUpperLimit
							// is cleared so the next upper crossing fires again. The size is read
							// here without the buffer lock.
							int lowerLimit = (mailBoxConf.bufferMax * info.getLowerLimit()) / 100;
							// choose a minimum value
							if (lowerLimit == 0) {
								lowerLimit = 1;
							}
							if (info.getMsgList().size() < lowerLimit) {
								NotifyAndListEventListener nale = new NotifyAndListEventListener(listEventListener, new NotifyListEventImpl(
										2));
								listEventPool.execute(nale);
								info.isUpperLimit = false;
							}
						}
					}

					// When every message was filtered out, the taken references are dropped and
					// the registration goes straight back to the tail.
					if (list.size() < 1) {
						// add back to queue
						synchronized (regInfoList) {
							regInfoList.addLast(info);
						}
						// let other NotifyRegInfo dispatch
						continue;
					}

					InnerEMessage[] markedMsgArray = new InnerEMessage[list.size()];
					list.toArray(markedMsgArray);

					// outCount counts matched messages handed to the listener, not references
					// taken from the buffer.
					info.outCount = info.outCount + markedMsgArray.length;
					// NotifyAndListener puts the registration back into regInfoList when done
					notifyPool.execute(new NotifyAndListener(info.getNotifyListener(), markedMsgArray, info));
				} catch (Throwable t) {
					// if anything wrong,here we come
					debugPrn.error("dispatch error", t);
				}
			}

		}
	}

	/**
	 * A message is kept when there is no pattern or its marker is null or empty; otherwise its
	 * marker must match the whole pattern, since matches is used rather than find.
	 */
	private void addMatchMsg(Pattern p, EMessage msgTemp, List list) {
		if (msgTemp == null) {
			return;
		}

		if (p != null && (msgTemp.getMarker() != null && !"".equals(msgTemp.getMarker()))) {
			if (p.matcher(msgTemp.getMarker()).matches()) {
				list.add(msgTemp);
			}
		} else {
			list.add(msgTemp);
		}

	}

	/**
	 * Runs on the notify pool; exectime records submission time so run can log tasks that waited
	 * over 500 ms in the queue.
	 */
	class NotifyAndListener implements Runnable {

		private NotificationListener listener;

		private InnerEMessage[] msgs;

		NotificationRegistryInfo info;

		long exectime;

		public void run() {
			// calculate the time the task waited in the queue
			long startTime = System.currentTimeMillis();
			long testtime = startTime - exectime;
			if (testtime > 500) {
				EMBCounterConst.prnCommonInfo("uep.usf.emb.notify.notifyandlistener", "using time:" + testtime + ",tasksize="
						+ notifyThreadpool.getQueue().size() + ",threadcount=" + notifyThreadpool.getPoolSize() + ",size="
						+ ((NotifyRegInfoImpl) info).getMsgList().size() + "," + ((NotifyRegInfoImpl) info).getMailBoxName() + " " + listener);
			}

			try {

				// A BatchNotificationListener gets the whole array in one call; any other listener
				// gets one call per message, and a failure on one message is logged without
				// stopping the rest.
				if (listener instanceof BatchNotificationListener) {
					((BatchNotificationListener) listener).onMessage(msgs);
				} else {
					long time1 = System.currentTimeMillis();
					for (int i = 0; i < msgs.length; i++) {
						try {
							listener.onMessage(msgs[i]);
						} catch (Throwable e) {
							debugPrn.warn("listener.onmessage" + listener + ":" + msgs[i].toCompleteString(), e);
						}
					}
					// average time per message
					time1 = (System.currentTimeMillis() - time1) / msgs.length;
					// msgs.length is at least one because the Worker submits only non-empty
					// arrays, so the division is defined; e.g. 600 ms over 10 messages gives 60
					// and is logged.
					if (time1 > 50) {
						StringBuffer info = new StringBuffer();
						info.append(listener.getClass().getSimpleName()).append(" on message :").append(msgs[0].getMessageCode()).append(":")
								.append(time1).append(":").append(msgs.length);
						EMBCounterConst.prnCommonInfo("uep.usf.emb.callback.listener", info.toString());
					}
				}
			} catch (Throwable e) {
				// The return still runs the finally block, so the registration is requeued even
				// after a batch listener throws.
				debugPrn.warn("batchListener.onmessage" + listener + ":" + msgs[0].toCompleteString(), e);
				return;
			} finally {
				long time2 = System.currentTimeMillis();
				// Requeue happens only while the registration is enabled, so one removed by
				// removeListenerMap drops out; notifyAll wakes the Worker waiting on regInfoList
				// either way.
				synchronized (regInfoList) {
					// add back to queue
					if (info.isEnable()) {
						regInfoList.addLast(info);
						debugPrn.debug("regInfoList size" + regInfoList.size());
					}
					regInfoList.notifyAll();

				}

				// Measures only the time spent taking the regInfoList lock and requeuing.
				time2 = System.currentTimeMillis() - time2;
				if (time2 > 50) {
					StringBuffer info = new StringBuffer();
					info.append(listener.getClass().getSimpleName()).append(" notify all :").append(msgs[0].getMessageCode()).append(":").append(time2)
							.append(":").append(msgs.length);
					EMBCounterConst.prnCommonInfo("uep.usf.emb.callback.listener", info.toString());
				}
				// Adds this batch's size to the total that addNotify passes to
				// EMBCounter.prnNotify.
				poolSpeedCount = poolSpeedCount + msgs.length;
			}
		}

		NotifyAndListener(NotificationListener listener, InnerEMessage[] msgs, NotificationRegistryInfo info) {
			this.listener = listener;
			this.msgs = msgs;
			this.info = info;
			this.exectime = System.currentTimeMillis();
		}

	}

	/**
	 * addNotify submits this task instead of calling the discard listener itself, so listener code
	 * runs outside the buffer locks; exceptions and calls over 100 ms are logged.
	 */
	class NotifyAndDiscardListener implements Runnable {

		private NotificationDiscardListener listener;

		public void run() {
			long startTime = System.currentTimeMillis();
			try {
				listener.onDiscardMessage();
			} catch (Exception e) {
				debugPrn.warn("NotificationDiscardListener.onDiscardMessage " + listener, e);
			}

			startTime = System.currentTimeMillis() - startTime;
			if (startTime > 100) {
				EMBCounterConst.prnCommonInfo("uep.usf.emb.callback.discardlistener", listener.getClass().getSimpleName() + ":" + startTime);
			}
		}

		public NotifyAndDiscardListener(NotificationDiscardListener listener) {
			this.listener = listener;
		}

	}

	/**
	 * Delivers one NotifyListEvent on the list-event pool, built by addNotify for the upper
	 * crossing and by the Worker for the lower one; exceptions and calls over 100 ms are logged.
	 */
	class NotifyAndListEventListener implements Runnable {
		private NotifyListEventListener listener;

		private NotifyListEvent event;

		public void run() {
			long startTime = System.currentTimeMillis();
			try {
				listener.onEvent(event);
			} catch (Exception e) {
				debugPrn.warn("NotifyListEventListener.onEvent(" + event.getListEvent() + "), " + listener, e);
			}

			startTime = System.currentTimeMillis() - startTime;
			if (startTime > 100) {
				EMBCounterConst.prnCommonInfo("uep.usf.emb.callback.listeventlistener", listener.getClass().getSimpleName() + ":" + startTime);
			}
		}

		public NotifyAndListEventListener(NotifyListEventListener listener, NotifyListEvent event) {
			this.listener = listener;
			this.event = event;
		}
	}

}
