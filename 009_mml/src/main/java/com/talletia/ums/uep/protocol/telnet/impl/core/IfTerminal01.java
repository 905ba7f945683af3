package com.talletia.ums.uep.protocol.telnet.impl.core;

import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;

/**
 * The terminal as its connection holds it.
 */
public interface IfTerminal01 extends IfTerminal {

	/**
	 * Closes the streams of the terminal.
	 */
	void close();
}
