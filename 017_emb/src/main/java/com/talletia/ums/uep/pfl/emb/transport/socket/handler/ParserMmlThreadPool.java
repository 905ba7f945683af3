/*
 * Runs message parsing on a pool of reusable worker threads, each doing one handler.parseAddObj
 * call at a time. A caller takes a worker from getIdleCmdThread and hands it work with
 * setTaskAndExc, which wakes the worker. When the work is done, the worker clears its task fields
 * and offers itself back through returnIdleThread. That call either keeps the worker idle in the
 * list or shuts it down. threadList serves as both the idle list and the monitor that guards
 * threadCount.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.handler;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.MsgHead;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;

import java.util.LinkedList;

/**
 * 负责MML命令的处理
 * 
 */
class ParserMmlThreadPool {
	private static DebugPrn dMsg = new DebugPrn("ParserMmlThreadPool");

	private LinkedList threadList = new LinkedList();

	private int maxThreadSize = 10;
	private int threadCount = 0;

	private int threadIndex = 0;
	private static final long IDLE_TIME = 60000L;

	ParserMmlThreadPool(int para) {
		maxThreadSize = para;
	}

	/**
	 * return ParseMmlThread
	 * 
	 * @param thread
	 *            ParseMmlThread
	 */
	void returnIdleThread(ParserMmlThread thread) {
		long _wait = 0;

		synchronized (threadList) {
			while (true) {
				// The idle list only grows while its size is at most maxThreadSize / 4, so it
				// holds at most maxThreadSize / 4 + 1 workers; with a maximum of 10 that is 2 + 1
				// = 3.
				if (threadList.size() <= maxThreadSize / 4) {
					threadList.addLast(thread);
					threadList.notifyAll();
					return;
				}
				try {
					// Each wake-up adds 10000 to _wait, even an early one from notifyAll, so the
					// worker gives up after six waits in total.
					threadList.wait(10000);
				} catch (InterruptedException e) {
				}
				_wait += 10000;
				if (_wait >= IDLE_TIME) {
					// This releases a slot, so getIdleCmdThread may create a new worker later.
					threadCount--;
					dMsg.info("close parseMmmlThread");
					// This runs on the worker's own thread, from returnSelfToManager, so run()
					// sees bClosed on return and ends.
					thread.close();
					return;
				}
			}
		}
	}

	/**
	 * return ParserMmlThread, if not block, return null if none thread.
	 * 
	 * @param block
	 * @return ParserMmlThread
	 */
	ParserMmlThread getIdleCmdThread(boolean block) {
		synchronized (threadList) {
			while (threadList.isEmpty()) {
				// A new worker is allowed while threadCount is still at most maxThreadSize, so
				// with 10 the counts 0 to 10 all pass and up to 11 workers can exist.
				if (maxThreadSize >= threadCount) {
					threadCount++;
					dMsg.info("new ParseMMLThread:" + threadIndex);

					// The worker may be returned before its thread reaches run(); run() checks
					// buffer before waiting, so a task set first is not lost.
					ParserMmlThread tasker = new ParserMmlThread(this);
					new Thread(tasker, "USF_EMB ParseMML-"
							+ threadIndex++).start();

					return tasker;
				}
				// null is returned only when no worker is idle and no new one may be created.
				if (!block) {
					return null;
				}
				try {
					// Woken when returnIdleThread adds a worker; the loop then checks the list
					// again.
					threadList.wait();
				} catch (InterruptedException ex) {
				}
			}

			ParserMmlThread task = (ParserMmlThread) threadList.removeFirst();
			// The list has shrunk, so workers blocked in returnIdleThread can try to add
			// themselves again.
			threadList.notifyAll();
			return task;
		}
	}

	static class ParserMmlThread implements Runnable {
		private ParserMmlThreadPool pool;
		private volatile Thread thread;
		/**
		 * Set by close to end the run loop.
		 */
		private boolean bClosed;

		public final static int STATUS_RUNNING = 1;
		public final static int STATUS_IDLE = 2;

		/**
		 * setTaskAndExc accepts a task only while this is STATUS_IDLE.
		 */
		private volatile int status = STATUS_IDLE;

		private SocketSession socketSession;
		/**
		 * Non-null means a task is waiting to run; run() blocks while it is null.
		 */
		private volatile ByteBuffer buffer;
		private DefaultIoHandler handler;
		private MsgHead msgHead;
		private long sequence;
		private String threadName;

		void close() {
			bClosed = true;
			if (thread != null) {
				thread.interrupt();
			}
		}

		/**
		 * @param pool
		 *            ParserMmlThreadPool
		 */
		ParserMmlThread(ParserMmlThreadPool pool) {
			this.pool = pool;
		}

		/**
		 * Must be called while the worker is idle. The session's thread count raised here is
		 * lowered in run()'s finally block.
		 */
		void setTaskAndExc(SocketSession session, ByteBuffer buf,
				MsgHead msgHead, long sequence, DefaultIoHandler dIoHandler) {
			if (status != STATUS_IDLE) {
				throw new IllegalStateException("thread is running");
			}
			this.socketSession = session;
			this.socketSession.getParserMmlAttach().increaseThreadCount();

			this.msgHead = msgHead;
			this.handler = dIoHandler;
			this.sequence = sequence;
			// buffer is written last: a worker that sees it set also sees the task fields above.
			this.buffer = buf;
			// thread is still null if run() has not started yet; no notify is needed then, because
			// run() checks buffer first.
			if (thread != null) {
				// run() waits on the same Thread object, so the notify has to use it as the
				// monitor.
				synchronized (thread) {
					thread.notifyAll();
				}
			}
		}

		public void run() {
			// Recorded so that setTaskAndExc can notify this thread and close can interrupt it.
			thread = Thread.currentThread();
			// The pool name is saved here and restored in returnSelfToManager after the
			// per-session rename.
			threadName = thread.getName();
			while (!bClosed) {
				try {
					synchronized (thread) {
						// The loop also covers spurious wake-ups; it only exits once there is a
						// task or a close.
						while (buffer == null && !bClosed) {
							thread.wait();
						}
					}
					if (bClosed) {
						break;
					}
					try {
						// 设置线程名字，便于分析
						thread.setName("ParserMML_"
								+ socketSession.getLocalUrl().getPort() + "_"
								+ socketSession.getRemoteUrl().getPort());

						status = STATUS_RUNNING;
						handler.parseAddObj(socketSession, buffer, msgHead,
								sequence);
					} finally {
						// The finally block matches the increaseThreadCount in setTaskAndExc even
						// when parsing or setName throws, and wakes any code waiting on the
						// session's attach object.
						synchronized (socketSession.getParserMmlAttach()) {
							socketSession.getParserMmlAttach()
									.descreseThreadCount();
							socketSession.getParserMmlAttach().notifyAll();
						}
						// This may block in returnIdleThread for up to six waits, or close this
						// worker.
						returnSelfToManager();
					}

				} catch (Exception e) {
					// The worker has already been handed back in the finally block, so the loop
					// goes on to wait for the next task.
					dMsg.warn("error:", e);
					continue;
				}
			}
		}

		/**
		 * The fields are cleared and the status reset before returnIdleThread, because once the
		 * worker is back in the list another thread may call setTaskAndExc on it right away.
		 */
		private void returnSelfToManager() {
			this.socketSession = null;
			this.buffer = null;
			this.handler = null;

			status = STATUS_IDLE;
			thread.setName(threadName);
			pool.returnIdleThread(this);
		}
	}
}
