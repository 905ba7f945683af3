/*
 * Contract for every link in an IoFilterChain: five inbound callbacks that travel from head to
 * tail, plus filterWrite, which travels from tail to head. getName is the key the chain uses to
 * find the filter.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;


public interface IoFilter {
    public String getName();

    public void sessionOpened(SocketSession session) throws Exception;

    public void sessionClosed(SocketSession session) throws Exception;

    public void exceptionCaught(SocketSession session, Throwable cause) throws Exception;

    public void dataRead(SocketSession session, ByteBuffer buf) throws Exception;

    public void dataWritten(SocketSession session, Object marker) throws Exception;

    public void filterWrite(SocketSession session, ByteBuffer buf, Object marker) throws Exception;
}
