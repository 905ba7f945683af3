/*
 * Sits in a filter chain as a hand-off point: each inbound event goes to fireEvent of
 * AbstractThreadPool as an EventType plus its data, and processEvent turns it back into the
 * matching call on the next filter. Writes are not handed off; filterWrite calls the previous
 * filter directly on the caller's thread.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;


public class FilterThreadPool extends AbstractThreadPool implements IoFilter {

    private final static DebugPrn dMsg = new DebugPrn(FilterThreadPool.class.getName());

    private static final String NAME = "USF_EMB FILTERTHREAD";

    public FilterThreadPool() {
        super(NAME);
    }

    /**
     * A read buffer is released once the next filter returns or throws. A failure is sent to the
     * chain header's exceptionCaught, which restarts exception handling from the head. If the
     * failing event was itself an exception it is only logged, so a throwing exceptionCaught
     * cannot cycle through the chain again.
     */
    @Override
    protected void processEvent(SocketSession session, EventType type, Object data) {
        IoFilter nextFilter = session.getFilterChain().getNext(this);
        try {
            if(type == EventType.TYEP_READ) {
                ByteBuffer buf = (ByteBuffer) data;
                try {
                    nextFilter.dataRead(session, buf);
                } finally {
                    buf.release();
                }
            } else if(type == EventType.TYEP_WRITEN) {
                nextFilter.dataWritten(session, data);
            } else if(type == EventType.TYEP_EXCEPTION) {
                nextFilter.exceptionCaught(session, (Throwable) data);
            } else if(type == EventType.TYEP_SESSION_OPEN) {
                nextFilter.sessionOpened(session);
            } else if(type == EventType.TYEP_SESSION_CLOSE) {
                nextFilter.sessionClosed(session);
            }
        } catch (Exception e) {
            if(type == EventType.TYEP_EXCEPTION) {
                dMsg.warn("", e);
                return;
            }
            // This inner catch stops a failure in the rerouting itself from leaving processEvent.
            try {
                session.getFilterChain().getChainHeader().exceptionCaught(session, e);
            } catch (Exception ex) {
                dMsg.warn("", ex);
            }
        }
    }

    public String getName() {
        return NAME;
    }

    public void sessionOpened(SocketSession session) throws Exception {
        fireEvent(session, EventType.TYEP_SESSION_OPEN, null);
    }

    public void sessionClosed(SocketSession session) throws Exception {
        fireEvent(session, EventType.TYEP_SESSION_CLOSE, null);
    }

    public void exceptionCaught(SocketSession session, Throwable cause) throws Exception {
        fireEvent(session, EventType.TYEP_EXCEPTION, cause);
    }

    public void dataRead(SocketSession session, ByteBuffer buf) throws Exception {
        fireEvent(session, EventType.TYEP_READ, buf);
    }

    public void dataWritten(SocketSession session, Object marker) throws Exception {
        fireEvent(session, EventType.TYEP_WRITEN, marker);
    }

    public void filterWrite(SocketSession session, ByteBuffer buf, Object marker) throws Exception {
        IoFilter previousFilter = session.getFilterChain().getPrevious(this);
        previousFilter.filterWrite(session, buf, marker);

    }
}
