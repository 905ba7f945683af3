package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;


/**
 * Thread pool that hands the I/O events of the sessions to FILTER_THREAD_COUNT worker threads.
 * Each session's events wait in its own SessionBuffer, and a session is worked on by at most one
 * worker at a time, so the events of one session are processed one after another in the order
 * they were fired, while different sessions run in parallel.
 */
public abstract class AbstractThreadPool {

    private final static DebugPrn dMsg = new DebugPrn(AbstractThreadPool.class.getName());

    private final String threadNamePrefix;

    /**
     * session id --> SessionBuffer; guarded by readyBuffers, like busyBuffers.
     */
    private final HashMap sessionBufferMap = new HashMap();

    /**
     * Buffers with events that no worker holds, in the order they became ready.
     */
    private final LinkedList readyBuffers = new LinkedList();

    /**
     * Buffers a worker is processing now.
     */
    private final HashSet busyBuffers = new HashSet();

    private int threadIndex = 0;

    protected AbstractThreadPool(String threadNamePrefix) {
        this.threadNamePrefix = threadNamePrefix;
    }

    public void start() {
        // Read once, so a later change of FILTER_THREAD_COUNT neither adds nor removes workers.
        int count = SocketConfig.getInstance().FILTER_THREAD_COUNT;
        for (int i = 0; i < count; i++) {
            Thread worker = new Thread(new Worker(), threadNamePrefix + "-" + threadIndex++);
            worker.start();
        }
    }

    protected void fireEvent(SocketSession session, EventType type, Object data) {
        synchronized (readyBuffers) {
            SessionBuffer buf = (SessionBuffer) sessionBufferMap.get(session.getSessionID());
            if (buf == null) {
                buf = new SessionBuffer(session);
                sessionBufferMap.put(session.getSessionID(), buf);
            }
            buf.addEvent(new Event(type, data));
            // A busy buffer is requeued by its worker when that worker finds it not empty.
            if (!busyBuffers.contains(buf) && !readyBuffers.contains(buf)) {
                // A buffer is in at most one of readyBuffers and busyBuffers, so no two workers
                // take the same session.
                readyBuffers.addLast(buf);
                // One added buffer needs only one worker woken.
                readyBuffers.notify();
            }
        }
    }

    protected abstract void processEvent(SocketSession session, EventType type, Object data);

    private SessionBuffer fetchBuffer() throws InterruptedException {
        synchronized (readyBuffers) {
            while (readyBuffers.isEmpty()) {
                readyBuffers.wait();
            }
            SessionBuffer buf = (SessionBuffer) readyBuffers.removeFirst();
            // Marked busy under the same lock that takes it off the ready list, so fireEvent
            // cannot queue it again meanwhile.
            busyBuffers.add(buf);
            return buf;
        }
    }

    private void releaseBuffer(SessionBuffer buf, boolean closed) {
        synchronized (readyBuffers) {
            busyBuffers.remove(buf);
            // Events that came in during processing put the buffer back at the tail, so a busy
            // session cannot starve the others.
            if (!buf.isEmpty()) {
                readyBuffers.addLast(buf);
                readyBuffers.notify();
            } else if (closed) {
                // Nothing follows the close of a session, so its buffer is forgotten.
                sessionBufferMap.remove(buf.getSession().getSessionID());
            }
        }
    }

    private class Worker implements Runnable {

        public void run() {
            for (;;) {
                SessionBuffer buf;
                try {
                    // An interrupt ends this worker only; the others keep running.
                    buf = fetchBuffer();
                } catch (InterruptedException e) {
                    dMsg.info("filter thread interrupted:" + Thread.currentThread().getName());
                    return;
                }
                boolean closed = false;
                try {
                    // Runs until popEvent gives null, taking in events added while the loop runs.
                    Event e = buf.popEvent();
                    while (e != null) {
                        // After a close, the buffer is dropped from the map if nothing else waits.
                        // A later event for the same id then gets a new buffer.
                        if (e.getType() == EventType.TYEP_SESSION_CLOSE) {
                            closed = true;
                        }
                        try {
                            processEvent(buf.getSession(), e.getType(), e.getData());
                        } catch (Throwable t) {
                            // A failing event is logged, and the session's next event still runs.
                            dMsg.warn("process event error:" + buf.getSession(), t);
                        }
                        e = buf.popEvent();
                    }
                } finally {
                    // In finally, so the buffer always leaves busyBuffers. Otherwise its session
                    // would never be taken again.
                    releaseBuffer(buf, closed);
                }
            }
        }
    }
}
