package com.talletia.ums.uep.protocol.telnet.api.extension;

/**
 * A shell that the telnet server runs for each connection. Its class gives a public static
 * createShell() that makes one; run() returns when the session is over.
 */
public interface IfShell {

	/**
	 * The event methods are called only on shells that registered with the connection through
	 * addConnectionListener.
	 */
	void run(IfConnection con);

	void connectionIdle(ConnectionEvent ce);

	void connectionTimedOut(ConnectionEvent ce);

	void connectionLogoutRequest(ConnectionEvent ce);

	void connectionBroken(ConnectionEvent ce);

	void connectionSentBreak(ConnectionEvent ce);
}
