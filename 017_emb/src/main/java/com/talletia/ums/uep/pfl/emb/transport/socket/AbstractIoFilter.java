/*
 * Gives filters a pass-through default: each inbound event goes on to the next filter and each
 * write goes back to the previous one, so a subclass overrides only the events it changes.
 * Neighbours are looked up in the session's own chain on every call.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;


public abstract class AbstractIoFilter implements IoFilter {
	private final String name;

	protected AbstractIoFilter(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The lookup uses this filter's name, so the filter must be in the session's chain; for an
	 * unknown name the chain returns null.
	 */
	private IoFilter getNext(SocketSession session) {
		return session.getFilterChain().getNext(this);
	}
	
	private IoFilter getPrevious(SocketSession session) {
		return session.getFilterChain().getPrevious(this);
	}

	public void sessionOpened(SocketSession session) throws Exception {
		getNext(session).sessionOpened(session);
	}

	public void sessionClosed(SocketSession session) throws Exception {
		getNext(session).sessionClosed(session);
	}

	public void exceptionCaught(SocketSession session, Throwable cause)
			throws Exception {
		getNext(session).exceptionCaught(session, cause);
	}

	public void dataRead(SocketSession session, ByteBuffer buf) throws Exception {
		getNext(session).dataRead(session, buf);
	}

	public void dataWritten(SocketSession session, Object marker)
			throws Exception {
		getNext(session).dataWritten(session, marker);
	}
	
	/**
	 * Writes travel from tail to head, so this default passes them backward instead of forward.
	 */
	public void filterWrite(SocketSession session,  ByteBuffer buf,
			Object marker) throws Exception {
		getPrevious(session).filterWrite(session, buf, marker);
	}
	
}
