package com.talletia.ums.uep.protocol.sshd;

import org.apache.sshd.common.Session;
import org.apache.sshd.server.session.ServerSession;

/**
 * Keeps the login's attributes on the SSH session.
 */
public final class Attribute {

	/**
	 * A single key for all sessions; each session still keeps its own value under it.
	 */
	private static final Session.AttributeKey<SessionAttribute> KEY = new Session.AttributeKey<SessionAttribute>();

	private Attribute() {
	}

	public static void setSessionAttribute(ServerSession session, SessionAttribute attribute) {
		session.setAttribute(KEY, attribute);
	}

	/**
	 * @return the attributes of the session, or null before a login left any
	 */
	public static SessionAttribute getSessionAttribute(ServerSession session) {
		return session.getAttribute(KEY);
	}
}
