package com.talletia.ums.uep.protocol.telnet.api.extension.toolkit;

import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;

import java.io.IOException;

/**
 * A line the user edits at the cursor, of at most the given length: typed characters are added
 * and echoed (as '*' in a password field), backspace and delete take the last one away, enter
 * ends the input. The connection going away ends it too.
 */
public class Editfield {

	protected final IfTerminal io;

	private final int length;

	private final StringBuffer buffer = new StringBuffer();

	private boolean passwordField = false;

	/**
	 * The name is not kept. length is the most characters the field holds.
	 */
	public Editfield(IfTerminal io, String name, int length) {
		this.io = io;
		this.length = length;
	}

	public void setPasswordField(boolean passwordField) {
		this.passwordField = passwordField;
	}

	public String getValue() {
		return buffer.toString();
	}

	/**
	 * Writes the current content.
	 */
	public void draw() {
		echo(buffer.toString());
		io.flush();
	}

	/**
	 * Adds text at the end, as if typed.
	 */
	public void append(String text) throws BufferOverflowException, IOException {
		// All or nothing: text that does not wholly fit adds nothing.
		if (buffer.length() + text.length() > length) {
			throw new BufferOverflowException();
		}
		buffer.append(text);
		echo(text);
		io.flush();
	}

	/**
	 * Reads keys until enter (or the end of the connection).
	 */
	public void run() {
		while (true) {
			int c = io.readc();
			// Any of these ends the input and keeps what was typed so far.
			if (c < 0 || c == 65534 || c == 65535 || c == IfTerminal.ENTER || c == IfTerminal.LOGOUTREQUEST) {
				return;
			}
			// Delete works like backspace and takes the last character; on an empty field nothing
			// is sent. A key is added only if it is from 32 to 999, is not 127, and there is room
			// left.
			if (c == IfTerminal.BACKSPACE || c == IfTerminal.DELETE) {
				if (buffer.length() > 0) {
					buffer.setLength(buffer.length() - 1);
					io.backspace();
				}
			}
			else if (c >= 32 && c < 1000 && c != 127 && buffer.length() < length) {
				buffer.append((char) c);
				echo(String.valueOf((char) c));
			}
			// Flushes after every key, even an ignored one, so the echo shows at once.
			io.flush();
		}
	}

	private void echo(String text) {
		if (passwordField) {
			for (int i = 0; i < text.length(); i++) {
				io.write('*');
			}
		}
		else {
			io.write(text);
		}
	}
}
