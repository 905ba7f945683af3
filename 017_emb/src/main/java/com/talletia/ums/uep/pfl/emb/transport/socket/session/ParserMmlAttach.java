/*
 * Restores read order for messages that several threads parse concurrently. A sequence number is
 * taken from addCurrentSequence as each message is read, and parser threads hand their results to
 * addParseObj. Results sit in a ring of MAX_LENGTH slots. The thread whose result fills the slot
 * at dispatchPoint sends that result and every consecutive filled slot after it to the handler.
 * Threads whose sequence is outside the window wait. The thread counter helpers let callers keep
 * active parser threads below threadMax.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.MsgHead;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.transport.socket.handler.DefaultIoHandler;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;

import java.io.Serializable;

public class ParserMmlAttach implements Serializable{

	private static final long serialVersionUID = 2305051870126422395L;

	static DebugPrn dMsg = new DebugPrn(ParserMmlAttach.class.getSimpleName());

	/**
	 * Stands in for a null parse result, so its sequence still counts as done but nothing is
	 * dispatched.
	 */
	static Object nullObjectRef = new Object();

	long currentReadByteCount = 0;

	private transient SocketSession session;

	private int threadCount = 0;
	
	/**
	 * Next sequence to hand out; the drain loop never goes past it.
	 */
	private long currentSequence = 0;

	/**
	 * Every sequence below this has been dispatched and its slot freed.
	 */
	private long dispatchPoint = 0;

	static final int MAX_LENGTH = SocketConfig.getInstance().MULTI_BUFFER_MAX;
	
	/**
	 * The parser-thread cap is the smaller of the configured count and the available processors.
	 */
	static final int threadMax = Math.min(SocketConfig.getInstance().MULTI_THREAD_COUNT, Runtime.getRuntime()
			.availableProcessors());

	private Object[] parseObjs = new Object[MAX_LENGTH];

	private transient ByteBuffer[] buffers = new ByteBuffer[MAX_LENGTH];

	private MsgHead[] msgHeads = new MsgHead[MAX_LENGTH];

	public ParserMmlAttach(SocketSession session) {
		this.session = session;
	}

	public long addCurrentSequence() {
		return currentSequence++;
	}

	public synchronized void increaseThreadCount() {
		this.threadCount++;
	}

	public void descreseThreadCount() {
		this.threadCount--;
	}

	public boolean freeThread() {
		return threadCount < threadMax;
	}

	public int getfreeThread() {
		return this.threadCount;
	}

	public long getDispatchPoint() {
		return dispatchPoint;
	}

	public long start = 0;

	public long now = 0;

	public void addParseObj(Object obj, long seq, ByteBuffer buffer, MsgHead msgHead, DefaultIoHandler handler) {
		synchronized (this) {
			// Example with MAX_LENGTH 8 and dispatchPoint 3: seq 10 maps to slot 2 and 10 - 3 = 7
			// fits, while seq 11 maps to slot 3 and 11 - 3 = 8 waits.
			int index = (int) (seq % MAX_LENGTH);

			// wait until the slot is free and the sequence fits into the window
			while (parseObjs[index] != null || (seq - dispatchPoint) > (MAX_LENGTH - 1)) {
				try {
					this.wait();
				}
				catch (InterruptedException e) {
					dMsg.error("addparaseObj interrupted:", e);
				}
			}

			// A null result is stored as the placeholder so the slot counts as filled.
			parseObjs[index] = (obj == null ? nullObjectRef : obj);
			buffers[index] = buffer;
			msgHeads[index] = msgHead;

			// dispatch consecutive parsed objects in sequence order
			if (index == dispatchPoint % MAX_LENGTH) {
				// Only the thread filling dispatchPoint's slot drains, stopping at the first empty
				// slot. With dispatchPoint 3 and slots 4 and 5 filled, adding seq 3 dispatches 3,
				// 4 and 5 and leaves dispatchPoint at 6.
				for (long i = dispatchPoint; i < currentSequence; i++) {
					int tempIndex = (int) (i % MAX_LENGTH);
					if (parseObjs[tempIndex] != null) {
						dispatchPoint++;
						if (parseObjs[tempIndex] != nullObjectRef) {
							try {
								handler.dispatchMsg(session, parseObjs[tempIndex], buffers[tempIndex],
										msgHeads[tempIndex]);
							}
							catch (Exception e) {
								// Handler errors are logged so later messages still dispatch in
								// order.
								dMsg.warn("dispatchMsg error:", e);
							}
						}
						// The slot is cleared whatever the dispatch outcome, freeing it for seq +
						// MAX_LENGTH.
						parseObjs[tempIndex] = null;
						buffers[tempIndex].release();
						buffers[tempIndex] = null;
						msgHeads[tempIndex] = null;
					}
					else {
						break;
					}
				}
				dMsg.info(session.getLocalUrl().getPort() + ":" + session.getRemoteUrl().getPort() + " "
						+ "dispatchPoint:" + dispatchPoint + " " + Thread.currentThread().getName());
				// Wakes threads waiting for a free slot or for the window to move.
				this.notifyAll();
			}
		}
	}

	/**
	 * Issues 500 sequence numbers in order, then has a separate thread add each one after a random
	 * delay so they arrive out of order.
	 */
	public static void main(String[] args) {
		final ParserMmlAttach attach = new ParserMmlAttach(null);
		for (int i = 0; i < 500; i++) {
			final Obj obj = new Obj(i + "");
			final long seq = attach.addCurrentSequence();
			new Thread(new Runnable() {

				@Override
				public void run() {
					sleepMadom();
					attach.addParseObj(obj, seq, null, null, null);
				}
			}, "add " + i).start();
		}
	}

	static class Obj {
		String string;

		public Obj(String str) {
			this.string = str;
		}

		public String toString() {
			return string;
		}
	}

	static void sleepMadom() {
		try {
			// Math.random is in [0, 1), so the % 10 leaves it unchanged and the delay is 0 to 99
			// ms.
			Thread.sleep((long) (Math.abs(Math.random() % 10) * 100));
		}
		catch (InterruptedException e) {
			dMsg.warn("sleep exception", e);
		}
	}
}
