/*
 * Pairs the connection an event came from with one of the five type codes below. Listeners get the
 * connection back, and they can test the type only through isType, by equality.
 */
package com.talletia.ums.uep.protocol.telnet.api.extension;

/**
 * An event of a connection, for its listeners.
 */
public class ConnectionEvent {

	public static final int CONNECTION_IDLE = 100;

	public static final int CONNECTION_TIMEDOUT = 101;

	public static final int CONNECTION_LOGOUTREQUEST = 102;

	public static final int CONNECTION_BROKEN = 103;

	public static final int CONNECTION_BREAK = 104;

	private final IfConnection source;

	private final int type;

	public ConnectionEvent(IfConnection source, int type) {
		this.source = source;
		this.type = type;
	}

	public IfConnection getConnection() {
		return source;
	}

	public boolean isType(int type) {
		return this.type == type;
	}
}
