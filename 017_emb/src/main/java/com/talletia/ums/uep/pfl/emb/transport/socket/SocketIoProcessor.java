/*
 * Runs one high-priority background thread that owns an NIO Selector and does the channel reads,
 * writes, registration and closing for the sessions handed to it. Other threads call the public
 * methods, which only push a session or an address onto a queue under that queue's lock and then
 * wake the selector. After each select the worker drains those queues in a fixed order: register
 * new sessions, read ready channels, flush pending writes, resolve address removals, close removed
 * sessions, then apply read pauses and resumes. The loop also watches how fast select returns and,
 * when it spins, either cancels disconnected channels or moves every live key onto a fresh
 * selector.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SessionManager;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.Queue;
import com.talletia.ums.uep.pfl.emb.util.SimpleQueue;

import java.io.IOException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

/*
 * This class is used for detail management of the Socket object
 * including Add, Remove, Write, Read.
 */

public final class SocketIoProcessor {
    private final DebugPrn dMsg = new DebugPrn("com.talletia.ums.uep.pfl.emb.transport.socket.SocketIoProcessor");
    /**
     * A second logger under its own name; the write path and several removal traces log through it
     * instead of dMsg.
     */
    private final DebugPrn dMsg2 = new DebugPrn("com.talletia.ums.uep.pfl.emb.transport.socket.SocketIoProcessor2");

    /**
     * Created eagerly, so the selector is opened and the worker thread started when the class is
     * initialised, before any session exists.
     */
    private static final SocketIoProcessor SINGLE = new SocketIoProcessor();

    /**
     * Reassigned by registerNewSelector on the worker thread, after which keys taken from the old
     * selector are no longer valid.
     */
    private Selector selector;

    /**
     * Each of these queues hands work from caller threads to the worker, and every push or pop of
     * one happens while holding that queue's own lock.
     */
    private Queue newSessions = new SimpleQueue();

    private Queue removeSessions = new SimpleQueue();

    private Queue flushSessions = new SimpleQueue();

    private Queue pauseReadSessions = new SimpleQueue();

    private Queue startPausedSessions = new SimpleQueue();

    private Queue removeUrls = new SimpleQueue();

    private Worker worker;

    /**
     * Incremented once per select by the worker; the old value is tested, so the spin check runs
     * on cycles 1000, 2000 and so on.
     */
    private long cycleCount = 1;

    /**
     * An IOException from Selector.open becomes an Error, so class initialisation fails and
     * getInstance cannot return a half-built processor.
     */
    private SocketIoProcessor() {
        try {
            this.selector = Selector.open();
        } catch (IOException e) {
            dMsg.error("Error:", e);
            throw new Error("EMB Selector Open failed");
        }

        worker = new Worker();
        worker.setPriority(Thread.MAX_PRIORITY);
        worker.setName("USF_EMB " + "SOCKETIOTHREAD");
        worker.start();
    }

    public static SocketIoProcessor getInstance() {
        return SINGLE;
    }

    public long getCycleCount() {
        return cycleCount;
    }

    /*
     * This method will be used for putting the emb socket session into the UEP network platform in transmit and receive.
     */
    public void addSession(SocketSession session) {
        synchronized (newSessions) {
            // Cleared before queueing; writeAllSession keeps putting a session back unwritten for
            // as long as this flag is false.
            session.setRegWithSelector(false);
            newSessions.push(session);
        }
        // Makes a blocked select return, so the queue is drained on the next pass rather than
        // after some unrelated I/O event.
        wakeupWorker();

    }

    public void removeSession(SocketSession session) {
        // Only queues the session; the key is cancelled and the channel closed later by
        // removeSessions on the worker thread.
        scheduleRemove(session);
        wakeupWorker();
    }

    public void pauseReadSession(SocketSession session) {
        synchronized (pauseReadSessions) {
            pauseReadSessions.push(session);
        }
        wakeupWorker();
    }

    public void startPausedSession(SocketSession session) {
        synchronized (startPausedSessions) {
            startPausedSessions.push(session);
        }
        wakeupWorker();
    }

    /**
     * Drops OP_READ from the interest set so select stops reporting the channel as readable; a
     * session whose key is still null is popped and not paused.
     */
    private void pauseReadSessions() {
        synchronized (pauseReadSessions) {
            SocketSession session = (SocketSession) pauseReadSessions.pop();
            while (session != null) {
                SelectionKey key = session.getSelectionKey();
                if (key != null) {
                    key.interestOps(key.interestOps() & ~SelectionKey.OP_READ);
                    session.setPaused(true);
                }
                session = (SocketSession) pauseReadSessions.pop();
            }
        }

    }

    /**
     * Adds OP_READ back to the interest set; like the pause path, a session with no key yet is
     * popped without any change.
     */
    private void startPausedSessions() {
        synchronized (startPausedSessions) {
            SocketSession session = (SocketSession) startPausedSessions.pop();
            while (session != null) {
                SelectionKey key = session.getSelectionKey();
                if (key != null) {
                    key.interestOps(key.interestOps() | SelectionKey.OP_READ);
                    session.setPaused(false);
                }
                session = (SocketSession) startPausedSessions.pop();
            }
        }
    }

    public void write(SocketSession session, ByteBuffer buf, Object marker) {
        SimpleQueue writeBufferQueue = session.getWriteBuffer();

        SimpleQueue writeMarkerQueue = session.getWriteMarker();

        // The buffer and its marker are pushed under the same lock, so both queues keep the same
        // order and writeSession can pop them as a pair.
        synchronized (writeBufferQueue) {
            writeBufferQueue.push(buf);
            writeMarkerQueue.push(marker);

            // Schedule for flush
            if (writeBufferQueue.size() == 1) {
                // add the session to the queue if it's not already in the
                // queue
                flushSession(session);
            }
        }
    }

    private void flushSession(SocketSession session) {
        synchronized (flushSessions) {
            flushSessions.push(session);
        }
        wakeupWorker();
    }

    /**
     * Drains flushSessions one entry at a time, holding that lock only for each pop, so write()
     * callers are not blocked during channel writes. Sessions still waiting are held in a local
     * queue and only pushed back in the finally block, which stops this loop from popping them
     * again within the same pass.
     */
    private void writeAllSession() {
        SocketSession session;
        SimpleQueue unWriteSessions = new SimpleQueue();
        try {
            for (;;) {
                session = null;
                synchronized (flushSessions) {
                    session = (SocketSession) flushSessions.pop();
                }
                if (session == null) {
                    break;
                }

                SelectionKey key = session.getSelectionKey();

                if (!session.isRegWithSelector()) {
                    unWriteSessions.push(session);
                    dMsg2.info("session.isRegWithSelector:" + session);
                    continue;
                }

                // Just in case ,check the key
                if (key == null || !key.isValid()) {
                    dMsg2.info("key.isValid() or key is null : key=" + key + " for " + session);
                    scheduleRemove(session);
                    continue;
                }

                // The write time is stamped before the attempt, so it is set even when the write
                // throws.
                try {
                    session.setWriteTime(System.currentTimeMillis());
                    writeSession(session); // write the message
                } catch (IOException e) {
                    dMsg2.info("Something is wrong,session will be closed:", e);
                    // Its buffers are released and sessionClose fired later, when removeSessions
                    // handles this entry in the same pass.
                    scheduleRemove(session); // removed the broken session
                    session.getFilterChain().exceptionCatched(session, e); // Notify
                    // the filter chain of the exception
                    continue;
                }
                
                // Data is left when the socket took only part of a buffer or another thread pushed
                // more meanwhile; re-queueing here is what keeps a non-empty session flushing,
                // because write() schedules only on an empty-to-one change.
                SimpleQueue writeBufferQueue = session.getWriteBuffer();
                synchronized (writeBufferQueue) {
                    if (!writeBufferQueue.isEmpty()) {
                        unWriteSessions.push(session);
                    }
                }

            }
        } finally {
            synchronized (flushSessions) {
                while (!unWriteSessions.isEmpty()) {
                    session = (SocketSession) unWriteSessions.pop();
                    flushSessions.push(session);
                }
            }
        }
    }

    /**
     * On a disconnected session every pending buffer is dropped without dataWritten. Otherwise
     * OP_WRITE is cleared first and set again only when the socket accepts less than a whole
     * buffer, so select wakes when the channel can take more.
     */
    private void writeSession(SocketSession session) throws IOException {
        if (!session.isConnected()) {
            releaseWriteBuffers(session);
            dMsg2.info("try to write an closed session:" + session);
            return;
        }

        SelectionKey key = session.getSelectionKey();
        key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);

        SocketChannel ch = session.getChannel();
        SimpleQueue writeBufferQueue = session.getWriteBuffer();
        SimpleQueue writeMarkerQueue = session.getWriteMarker();

        ByteBuffer buf;
        Object marker;
        int writtenBytes;
        /*
         * Write the queued buffers one by one until the queue is empty
         * or the channel cannot take more data.
         */
        for (;;) {
            // Peeks without removing, so a partly written buffer stays at the head and the next
            // call resumes from its current position.
            synchronized (writeBufferQueue) {
                buf = (ByteBuffer) writeBufferQueue.first();
                marker = writeMarkerQueue.first();
            }
            if (buf == null) {
                // all the buffers have already been written
                return;
            }
            // A fully written buffer, or an empty one pushed by write(), is popped with its
            // marker, released, and reported through dataWritten without another channel write.
            if (buf.remaining() == 0) {
                // remove the first buf
                synchronized (writeBufferQueue) {
                    writeBufferQueue.pop();
                    writeMarkerQueue.pop();
                }

                try {
                    buf.release();
                } catch (IllegalStateException e) {
                    session.getFilterChain().exceptionCatched(session, e);
                }
                session.getFilterChain().dataWritten(session, marker);
                session.increaseWriteRequests();

                continue;
            }

            // write current buf
            writtenBytes = ch.write(buf.buf());
            if (writtenBytes > 0) {
                // increase written bytes count
                session.increaseWrittenBytes(writtenBytes);
            }

            if (buf.hasRemaining()) {
                break;
            }
        }

        // session is not finished yet, re-enable write
        key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
        // writtenBytes holds only the count from the last write call, not the total for this
        // flush.
        dMsg2.info("session write not finish:" + writtenBytes + "," + session);

    }

    /**
     * Clears the markers first, so no dataWritten is reported for discarded buffers; a release
     * that throws is reported and the loop goes on with the next buffer.
     */
    private void releaseWriteBuffers(SocketSession session) {
        SimpleQueue writeBufferQueue = session.getWriteBuffer();
        synchronized (writeBufferQueue) {
            session.getWriteMarker().clear();

            ByteBuffer buf = (ByteBuffer) writeBufferQueue.pop();
            while (buf != null) {
                try {
                    buf.release();
                } catch (IllegalStateException e) {
                    session.getFilterChain().exceptionCatched(session, e);
                }
                buf = (ByteBuffer) writeBufferQueue.pop();
            }
        }
    }

    private void wakeupWorker() {
        selector.wakeup();
    }

    /**
     * Does not wake the selector: worker-thread callers run before removeSessions in the same
     * pass, and the public removeSession wakes it itself.
     */
    private void scheduleRemove(SocketSession session) {
        synchronized (removeSessions) {
            removeSessions.push(session);
        }
    }

    public void removeSessions(String ip, int port) {
        EMBUrl emburl = new EMBUrl(ip, port);
        // selector.keys() is read on the worker thread only; the address is queued here, each
        // matching session is then removed through the normal scheduled path, and the actual close
        // happens on the worker thread.
        synchronized (removeUrls) {
            removeUrls.push(emburl);
        }
        wakeupWorker();
    }

    /**
     * Holds the removeUrls lock only while popping, so callers of removeSessions(String, int) are
     * not blocked during the key scan.
     */
    private void removeUrlSessions() {
        EMBUrl emburl;
        synchronized (removeUrls) {
            emburl = (EMBUrl) removeUrls.pop();
        }
        while (emburl != null) {
            for (SelectionKey key : selector.keys()) {
                SocketSession session = (SocketSession) key.attachment();
                // Addresses are matched with EMBUrl.equals against each session's remote URL;
                // every matching session is scheduled, so one address can remove several sessions.
                if (session.getRemoteUrl().equals(emburl)) {
                    scheduleRemove(session);
                }
            }
            synchronized (removeUrls) {
                emburl = (EMBUrl) removeUrls.pop();
            }
        }
    }

    private void removeSessions() {
        // An unlocked emptiness check; a session pushed right after it is closed on the next pass.
        if (removeSessions.isEmpty()) {
            return;
        }

        synchronized (removeSessions) {
            SocketSession session = (SocketSession) removeSessions.pop();
            while (session != null) {
                try {
                    SocketChannel ch = session.getChannel();
                    SelectionKey key = session.getSelectionKey();
                    if (key != null) {
                        // The key is cancelled before the channel is closed; the finally block
                        // releases buffers and fires sessionClose even when close throws.
                        key.cancel();
                    }
                    ch.close();
                } catch (IOException e) {
                    dMsg.warn("close session error:" + session, e);
                    session.getFilterChain().exceptionCatched(session, e);
                } finally {
                    dMsg.info("close session:" + session);
                    releaseWriteBuffers(session);
                    session.getFilterChain().sessionClose(session);
                }
                session = (SocketSession) removeSessions.pop();
            }
        }
    }

    /**
     * A channel must be non-blocking before it can be registered. Interest starts as OP_READ only,
     * and writeSession adds OP_WRITE when needed. The session is attached to the key so the read,
     * scan and rebuild paths can get it back, and sessionOpened fires only after registration
     * succeeds.
     */
    private void addAllNewSession() {

        synchronized (newSessions) {
            SocketSession session = (SocketSession) newSessions.pop();
            while (session != null) {
                SocketChannel sc = session.getChannel();
                try {
                    sc.configureBlocking(false);
                    // create and set key
                    SelectionKey key = sc.register(selector, SelectionKey.OP_READ, session);

                    session.setSelectionKey(key);
                    session.getFilterChain().sessionOpened(session);
                } catch (IOException e) {
                    session.getFilterChain().exceptionCatched(session, e);
                }
                session = (SocketSession) newSessions.pop();
            }
        }
    }

    /**
     * Every selected key is removed from the set so it is not seen again. A key ready only for
     * writing is skipped here: its session is already back in flushSessions, so the wakeup alone
     * lets writeAllSession continue it.
     */
    private void readAllSession() {
        Set keys = selector.selectedKeys();

        if (keys == null || keys.isEmpty()) {
            return;
        }

        for (Iterator it = keys.iterator(); it.hasNext();) {
            SelectionKey key = (SelectionKey) it.next();
            it.remove();

            if (!key.isReadable()) {
                continue;
            }

            SocketSession session = (SocketSession) key.attachment();

            if (session.isClosed()) {
                scheduleRemove(session);
                continue;
            }

            if (!key.isValid()) {
                dMsg2.info("channel is closed:" + session + " and will be removed");
                scheduleRemove(session);
                continue;
            }

            SocketChannel ch = session.getChannel();

            // A fresh 128 KiB buffer for each readable key; reading stops when read returns 0,
            // which also happens once the buffer is full, or -1 at end of stream. With 300 KiB
            // waiting, this pass takes 128 KiB and select reports the rest on later passes.
            ByteBuffer buf = ByteBuffer.allocate(128 * 1024); // 128k
            int ret = 0;
            try {
                int readBytes = 0;
                try {
                    buf.clear();

                    while ((ret = ch.read(buf.buf())) > 0) {
                        readBytes += ret;
                    }
                } finally {
                    // Flipped in finally so position and limit describe the bytes read even if a
                    // read throws.
                    buf.flip();
                }

                session.increaseReadBytes(readBytes);

                if (readBytes > 0) {
                    // Copies exactly readBytes into a new buffer, so the large buffer can be
                    // released below and the filter chain receives only what was read.
                    ByteBuffer newBuf = ByteBuffer.allocate(readBytes, false);
                    newBuf.put(buf);
                    newBuf.flip();
                    session.getFilterChain().dataRead(session, newBuf);
                }

                // -1 means end of stream; bytes read before it have already been passed to
                // dataRead, then the session is scheduled for removal.
                if (ret < 0) {
                    dMsg.info("read session error and close Session," + readBytes + " " + session);
                    scheduleRemove(session);
                }
            } catch (Throwable e) {
                // Only an IOException removes the session; any other Throwable from the read or
                // the filter chain is reported and the session stays registered.
                if (e instanceof IOException) {
                    scheduleRemove(session);
                }
                session.getFilterChain().exceptionCatched(session, e);
            } finally {
                buf.release();
            }
        }
    }

    /**
     * Scans every registered key and cancels any socket or datagram channel that is not connected,
     * removing its session through SessionManager instead of the removal queue. Returns true if at
     * least one was found, which makes the worker skip rebuilding the selector.
     */
    private boolean isBrokenConnection() throws IOException {
        // 检查所有的key是否有异常
        boolean brokenSession = false;
        synchronized (selector) {
            Set<SelectionKey> keys = selector.keys();
            for (SelectionKey key : keys) {
                SelectableChannel channel = key.channel();
                //如果通道未连接，取消该key并移除会话
                if (channel instanceof DatagramChannel && !((DatagramChannel) channel).isConnected()
                        || channel instanceof SocketChannel && !((SocketChannel) channel).isConnected()) {
                    dMsg.warn("broken connection cancle:" + key.attachment());
                    key.cancel();
                    SessionManager.removeSession((SocketSession) key.attachment());
                    brokenSession = true;
                }
            }
        }
        return brokenSession;
    }

    /*
     * Register to new Selector to make sure the normal function of the selector.
     * When there is some error of the socket channel, message will stop coming in
     * and out, in order to run again, should new a new selector and register to it. 
     */

    private void registerNewSelector() throws IOException {
        // Runs on the worker thread between selects, so no select is in progress on the old
        // selector. Each live key is re-registered with the same interest set and attachment, and
        // the session is given the new key so pause, resume and writes act on it. Closing the old
        // selector deregisters its keys but leaves the channels open.
        synchronized (selector) {
            Set<SelectionKey> keys = selector.keys();
            // Create a new selector
            Selector newSelector = Selector.open();

            // Loop all the keys to update their selector
            for (SelectionKey key : keys) {
                SelectableChannel ch = key.channel();
                SocketSession session = (SocketSession) key.attachment();

                if (session.isClosed()) {
                    dMsg.info("register session for new selector is closed, and ignore " + session);
                    continue;
                }

                // A key with an empty interest set is carried over only for a paused session, e.g.
                // one paused for reads with no pending write; otherwise the channel is left off
                // the new selector.
                if (key.isValid() && (key.interestOps() != 0 || session.isPaused())) {
                    SelectionKey newKey = ch.register(newSelector, key.interestOps(), session);

                    session.setSelectionKey(newKey); // Register the new
                    // selection for the session
                    dMsg.info("register session for new selector:" + session);
                } else {
                    dMsg.info("register session for new selector key is cancle, and ignore. The key is:" + key
                            + ", the session is:" + session);
                }
            }

            selector.close();
            selector = newSelector;
        }
    }

    private class Worker extends Thread {

        @Override
        public void run() {
            int selected = 0;
            long lastPrnTime = 0;
            long startTime = 0;
            long countTime = 0;
            int count = 0;
            for (;;) {
                try {
                    startTime = System.currentTimeMillis();
                    // Blocks until a channel is ready or wakeupWorker is called.
                    selected = selector.select();

                    // Each check measures the time since the previous one; a window of 1000
                    // selects under 100 ms counts as fast, a slower one resets the count. After
                    // 100 fast windows in a row the loop acts. The first check always resets,
                    // because lastPrnTime starts at 0.
                    if (cycleCount++ % 1000 == 0) {
                        countTime = startTime - lastPrnTime;
                        if (countTime < 100) {
                            count++;
                            dMsg.warn("count:" + count);
                            if (count == 100) {
                                if (isBrokenConnection()) {
                                    dMsg.warn("Broken connection");
                                } else {
                                    // the selector keeps returning too fast; rebuild it
                                    dMsg.warn("Create a new selector. Selected is 0, delta = " + (startTime - lastPrnTime));
                                    registerNewSelector();
                                    dMsg.warn("End Create a new selector. Selected is 0, delta = "
                                            + (startTime - lastPrnTime));
                                    // Pauses briefly after a rebuild before the next select.
                                    Thread.sleep(100);
                                }
                                lastPrnTime = startTime;
                                count = 0;
                                // Skips this pass's queue processing and goes straight back to
                                // select.
                                continue;
                            }
                            lastPrnTime = startTime;
                        } else {
                            count = 0;
                            lastPrnTime = startTime;
                        }
                        dMsg.info("SOCKETIOTHREAD RUNNING:" + selected + ", time:" + countTime);
                    }

                    // New sessions are registered before reads and writes. Writes are flushed
                    // after reads, so a write() issued on this thread while handling dataRead goes
                    // out in the same pass. Removals run after both, so sessions scheduled by them
                    // are closed before the next select.
                    addAllNewSession();

                    // --------------------------------------------------
                    // Read all the session
                    // --------------------------------------------------
                    readAllSession();

                    // --------------------------------------------------
                    // Write all the session
                    // --------------------------------------------------
                    writeAllSession();

                    // --------------------------------------------------
                    // Remove all the closing session
                    // --------------------------------------------------
                    removeUrlSessions();

                    removeSessions();

                    pauseReadSessions();

                    startPausedSessions();

                    // startTime is reused here as the duration of this pass.
                    startTime = System.currentTimeMillis() - startTime;
                    if (startTime > 60000) {
                        dMsg.info("SOCKETIOTHREAD IS SLOWER:" + startTime + " " + selected);
                    }
                } catch (Throwable ingore) {
                    // Catching every Throwable keeps the thread alive; a failure in one pass is
                    // logged and the loop continues with the next select.
                    dMsg.info("", ingore);
                }
            } // end for
        } // end event loop
    }
}
