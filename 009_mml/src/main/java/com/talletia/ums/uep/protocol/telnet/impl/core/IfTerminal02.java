package com.talletia.ums.uep.protocol.telnet.impl.core;

/**
 * The terminal as the telnet stack tells it what the client negotiated.
 */
public interface IfTerminal02 {

	/**
	 * Takes the window size the client negotiated, as columns and rows.
	 */
	void setTerminalGeometry(int columns, int rows);

	void setTerminalType(String termType);
}
