/*
 * Doubly linked list of filters between fixed head and tail sentinels, indexed by filter name.
 * Inbound events enter at the head and move toward the tail, which hands them to the session's
 * IoHandler. Writes enter at the tail and move toward the head, which passes them to
 * SocketIoProcessor.write. Filters find their neighbours through getNext and getPrevious, so every
 * filter name must be unique within a chain.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;

import java.util.HashMap;


public final class IoFilterChain {

    private final static DebugPrn dMsg = new DebugPrn("IoFilterChain");

    /**
     * The head and tail are fixed at construction; filters are only ever inserted between them.
     */
    private final Entry head;

    private final Entry tail;

    private String HEAD_NAME = "chain_header";
    private String TAIL_NAME = "chain_tail";
    /**
     * Name-to-Entry index used by every neighbour lookup; it holds both sentinels from the start.
     */
    private HashMap entryMap;

    public IoFilterChain() {
        entryMap = new HashMap();
        // The head is built first so the tail can link back to it; the head's forward link is set
        // afterward.
        this.head = new Entry(HEAD_NAME, createHeader(), null, null);
        this.tail = new Entry(TAIL_NAME, createTail(), this.head, null);
        this.head.nextFilter = this.tail;

        entryMap.put(HEAD_NAME, this.head);
        entryMap.put(TAIL_NAME, this.tail);
    }

    IoFilter getChainHeader() {
        return this.head.filter;
    }

    /**
     * Inserts the filter right after the entry with the given name. Example: on a new chain,
     * addFilterAfter(f, "chain_header") gives head, f, tail. Inserting after the tail, reusing a
     * name, or naming an unknown entry throws IllegalArgumentException before any change.
     */
    void addFilterAfter(IoFilter filter, String name) {

        if(TAIL_NAME.equals(name)) {
            throw new IllegalArgumentException("can not insert filter after tail");
        }
        if(entryMap.containsKey(filter.getName())) {
            throw new IllegalArgumentException("this filter is already in chain:" + filter.getName());
        }
        if(!entryMap.containsKey(name)) {
            throw new IllegalArgumentException("can not find filter:" + name);
        }
        Entry preEntry = (Entry) entryMap.get(name);

        Entry newEntry = new Entry(filter.getName(), filter, preEntry, preEntry.nextFilter);
        entryMap.put(filter.getName(), newEntry);
        // The old successor's back link is set first, because it is reached through
        // preEntry.nextFilter, which the next line overwrites.
        preEntry.nextFilter.previousFilter = newEntry;
        preEntry.nextFilter = newEntry;

    }

    /**
     * Returns null for a filter that is not in the chain; the tail's nextFilter is null, so this
     * must not be asked for the tail.
     */
    IoFilter getNext(IoFilter filter) {
        Entry en = (Entry) entryMap.get(filter.getName());
        if(en == null)
            return null;
        return en.nextFilter.filter;
    }

    IoFilter getPrevious(IoFilter filter) {
        Entry en = (Entry) entryMap.get(filter.getName());
        if(en == null)
            return null;
        return en.previousFilter.filter;
    }

    /**
     * Head sentinel: forwards inbound events to the first filter and ends the write path at
     * SocketIoProcessor.
     */
    private IoFilter createHeader() {
        return new IoFilter() {
            public String getName() {
                return HEAD_NAME;
            }

            public void sessionOpened(SocketSession session) throws Exception {
                getNext(this).sessionOpened(session);

            }

            public void sessionClosed(SocketSession session) throws Exception {
                getNext(this).sessionClosed(session);

            }

            public void exceptionCaught(SocketSession session, Throwable cause) throws Exception {
                getNext(this).exceptionCaught(session, cause);

            }

            public void dataRead(SocketSession session, ByteBuffer buf) throws Exception {
                getNext(this).dataRead(session, buf);

            }

            public void dataWritten(SocketSession session, Object marker) throws Exception {
                getNext(this).dataWritten(session, marker);

            }

            @Override
            public void filterWrite(SocketSession session, ByteBuffer buf, Object marker) throws Exception {
                SocketIoProcessor.getInstance().write(session, buf, marker);
            }
        };
    }

    /**
     * Tail sentinel: ends the inbound path at the session's IoHandler and starts the write path
     * toward the head.
     */
    private IoFilter createTail() {
        return new IoFilter() {

            public String getName() {
                return TAIL_NAME;
            }

            public void sessionOpened(SocketSession session) throws Exception {
                session.getHandler().sessionOpened(session);
            }

            public void sessionClosed(SocketSession session) throws Exception {
                session.getHandler().sessionClosed(session);
            }

            public void exceptionCaught(SocketSession session, Throwable cause) throws Exception {
                session.getHandler().exceptionCaught(session, cause);
            }

            public void dataRead(SocketSession session, ByteBuffer buf) throws Exception {
                session.getHandler().dataRead(session, buf);
            }

            public void dataWritten(SocketSession session, Object marker) throws Exception {
                session.getHandler().dataWritten(session, marker);

            }

            @Override
            public void filterWrite(SocketSession session, ByteBuffer buf, Object marker) throws Exception {
                IoFilter previousFilter = getPrevious(this);
                previousFilter.filterWrite(session, buf, marker);
            }
        };
    }

    /**
     * The inbound entry points all start at the head and log failures instead of throwing, so an
     * error in a filter or handler never reaches the caller.
     */
    void exceptionCatched(SocketSession session, Throwable e) {
        try {
            head.filter.exceptionCaught(session, e);
        } catch (Exception ex) {
            dMsg.info("Something is wrong:" + ex);
        }
    }

    void sessionOpened(SocketSession session) {
        try {
            head.filter.sessionOpened(session);
        } catch (Exception e) {
            dMsg.warn("An Exception occured while opening a session,", e);
        }
    }

    void sessionClose(SocketSession session) {
        try {
            head.filter.sessionClosed(session);
        } catch (Exception e) {
            dMsg.info("Close session error:" + e);
        }
    }

    void dataRead(SocketSession session, ByteBuffer buf) {
        try {
            head.filter.dataRead(session, buf);
        } catch (Exception e) {
            dMsg.warn("read data error:", e);
        }
    }

    void dataWritten(SocketSession session, Object marker) {
        try {
            head.filter.dataWritten(session, marker);
        } catch (Exception e) {
            dMsg.warn("write data error:", e);
        }
    }

    /**
     * Unlike the inbound entry points, this lets write failures reach the caller.
     */
    public void filterWrite(SocketSession session, ByteBuffer buf, Object marker) throws Exception {
        tail.filter.filterWrite(session, buf, marker);
    }

    /**
     * Links one filter to its neighbours in both directions.
     */
    private static class Entry {
        private final IoFilter filter;

        private Entry nextFilter;

        private Entry previousFilter;

        Entry(String name, IoFilter filter, Entry previous, Entry next) {
            this.filter = filter;
            this.previousFilter = previous;
            this.nextFilter = next;
        }

    }
}
