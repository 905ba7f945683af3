package com.talletia.ums.uep.protocol.telnet.api.extension;

/**
 * One client connection that a shell runs on.
 */
public interface IfConnection {

	/**
	 * CoreConnection gives null until setTerminal has been called.
	 */
	IfTerminal getTerminal();

	/**
	 * @return the address of the client
	 */
	String getHostAddress();

	/**
	 * The listener is told of the connection's events (idle, timed out, logout request, broken,
	 * break).
	 */
	void addConnectionListener(IfShell listener);

	void close();
}
