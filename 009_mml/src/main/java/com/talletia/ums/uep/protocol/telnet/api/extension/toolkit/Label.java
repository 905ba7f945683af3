/*
 * Writes a fixed text to a terminal and flushes at once, so it shows even without autoflush; the
 * name argument is not kept.
 */
package com.talletia.ums.uep.protocol.telnet.api.extension.toolkit;

import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;

/**
 * A text written at the cursor.
 */
public class Label {

	private final IfTerminal io;

	private final String text;

	public Label(IfTerminal io, String name, String text) {
		this.io = io;
		this.text = text;
	}

	public void draw() {
		io.write(text);
		io.flush();
	}
}
