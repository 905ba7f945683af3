/*
 * Queues incoming events for one socket session and throttles reading from that session when too
 * much data is waiting. addEvent adds the remaining bytes of each ByteBuffer payload to a running
 * total and pauses reads through SocketIoProcessor once the total passes the configured maximum.
 * popEvent subtracts the same amount and resumes reads when the total falls to the restart
 * threshold or the queue empties. The queue methods are synchronized on the instance, so the
 * counter and the pause flag change under one lock.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;
import com.talletia.ums.uep.pfl.emb.util.Queue;
import com.talletia.ums.uep.pfl.emb.util.SimpleQueue;

final class SessionBuffer {
	private static final DebugPrn dMsg = new DebugPrn(SessionBuffer.class
			.getSimpleName());

	final SocketSession session;

	private Queue eventQueue = new SimpleQueue();

	int bufferSize = 0;

	private boolean sessionPaused = false;

	private final int BUFFER_MAX_SIZE;

	/**
	 * Equals the maximum minus the configured restart length; with a maximum of 1000 and a restart
	 * length of 300, reads resume at 700 or below.
	 */
	private final int BUFFER_RESTART_SIZE;
	
	private boolean isPrnSize = false;

	SessionBuffer(SocketSession session) {
		this.session = session;
		BUFFER_MAX_SIZE = SocketConfig.getInstance().getSessionBufferLength();
		BUFFER_RESTART_SIZE = BUFFER_MAX_SIZE
				- SocketConfig.getInstance()
						.getSessionBufferRestartProcessLength();
	}

	public SocketSession getSession() {
		return this.session;
	}

	public synchronized void addEvent(Event e) {

		if (e == null) {
			return;
		}

		Object data = e.getData();

		if (data instanceof ByteBuffer) {
			// Only ByteBuffer payloads count toward the total; events carrying other data are
			// queued without changing it.
			bufferSize += ((ByteBuffer) data).remaining();
		}
		if(sessionPaused) {
			EMBCounterConst.prnCommonInfo("add.session", "session:" + session);
		}

		// Testing the flag means pauseReadSession is called once per pause, not once for every
		// event added while over the limit.
		if (bufferSize > BUFFER_MAX_SIZE && !sessionPaused) {
			// 暂停读该session
			SocketIoProcessor.getInstance().pauseReadSession(session);
			sessionPaused = true;
			dMsg.info("Session is paused to read, which size is " + bufferSize);
			EMBCounterConst.prnCommonInfo("pause.session", "bufferSize="
					+ bufferSize + " session:" + session);

		}

		eventQueue.push(e);

	}

	public synchronized Event popEvent() {
		final Event e = (Event) eventQueue.pop();

		if (e == null) {
			return e;
		}

		Object data = e.getData();

		if (data instanceof ByteBuffer) {
			bufferSize -= ((ByteBuffer) data).remaining();
		}
		
		long delay = System.currentTimeMillis() - e.getCreateTime();
		
		// isPrnSize limits this log line to one per pause; it is cleared whenever reads resume.
		if(sessionPaused && !isPrnSize){
			EMBCounterConst.prnCommonInfo("delay.session", "bufferSize:" + bufferSize + " size:" + eventQueue.size() + " " + session);
			isPrnSize = true;
		}

		if (sessionPaused && bufferSize <= BUFFER_RESTART_SIZE) {
			// 回复读数据
			SocketIoProcessor.getInstance().startPausedSession(session);
			sessionPaused = false;
			dMsg.info("The paused session is restarted");
			EMBCounterConst.prnCommonInfo("start.session", "delay:" + delay + " session:" + session);
			isPrnSize = false;
		}

		// 如果缓存队列空,则显式置一下
		if (eventQueue.isEmpty()) {
			// An empty queue forces the total to zero and always resumes a paused session, even if
			// the restart threshold was never reached.
			bufferSize = 0;
			if (sessionPaused) {
				// 恢复暂停的session
				SocketIoProcessor.getInstance().startPausedSession(session);
				sessionPaused = false;
				dMsg.info("The paused session is restarted");
				EMBCounterConst.prnCommonInfo("start.session", "delay:" + delay + " session:" + session);
				isPrnSize = false;
			}
		}

		return e;

	}

	public synchronized boolean isEmpty() {
		return eventQueue.isEmpty();
	}
}
