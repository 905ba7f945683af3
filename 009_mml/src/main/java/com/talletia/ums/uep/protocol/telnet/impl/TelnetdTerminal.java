/*
 * Adapts telnetd's BasicTerminalIO to IfTerminal by passing each call straight through and
 * swallowing IOExceptions, so shells never handle checked errors. Only readc reports a failure, as
 * -1, which readers such as Editfield take as the end of the connection; output calls that fail
 * change nothing the shell can see.
 */
package com.talletia.ums.uep.protocol.telnet.impl;

import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;

import java.io.IOException;

import net.wimpi.telnetd.io.BasicTerminalIO;

/**
 * The terminal of a telnet connection: the telnetd terminal I/O of the connection. An I/O error
 * means the connection is gone: it is dropped on output, and readc() gives -1.
 */
class TelnetdTerminal implements IfTerminal {

	private final BasicTerminalIO io;

	TelnetdTerminal(BasicTerminalIO io) {
		this.io = io;
	}

	public int readc() {
		try {
			// telnetd's key codes are returned as they are, with no mapping to IfTerminal's
			// constants.
			return io.read();
		}
		catch (IOException e) {
			return -1;
		}
	}

	public void write(String str) {
		try {
			io.write(str);
		}
		catch (IOException e) {
		}
	}

	public void write(char ch) {
		try {
			io.write(ch);
		}
		catch (IOException e) {
		}
	}

	public void flush() {
		try {
			io.flush();
		}
		catch (IOException e) {
		}
	}

	public void backspace() {
		try {
			// Moves left, writes a space, then moves left again: the space blanks the character,
			// and the cursor ends on the blanked cell.
			io.moveLeft(1);
			io.write(' ');
			io.moveLeft(1);
		}
		catch (IOException e) {
		}
	}

	public int getColumns() {
		// Window size as telnetd knows it; these calls declare no I/O error, so they need no
		// catch.
		return io.getColumns();
	}

	public int getRows() {
		return io.getRows();
	}

	public void moveLeft(int times) {
		try {
			io.moveLeft(times);
		}
		catch (IOException e) {
		}
	}

	public void moveUp(int times) {
		try {
			io.moveUp(times);
		}
		catch (IOException e) {
		}
	}

	public void moveDown(int times) {
		try {
			io.moveDown(times);
		}
		catch (IOException e) {
		}
	}

	public void eraseLine() {
		try {
			io.eraseLine();
		}
		catch (IOException e) {
		}
	}

	public void eraseToBeginOfScreen() {
		try {
			io.eraseToBeginOfScreen();
		}
		catch (IOException e) {
		}
	}

	public void homeCursor() {
		try {
			io.homeCursor();
		}
		catch (IOException e) {
		}
	}

	public void storeCursor() {
		try {
			io.storeCursor();
		}
		catch (IOException e) {
		}
	}

	public void restoreCursor() {
		try {
			io.restoreCursor();
		}
		catch (IOException e) {
		}
	}

	public void setUnderlined(boolean underlined) {
		try {
			io.setUnderlined(underlined);
		}
		catch (IOException e) {
		}
	}

	public void setAutoflushing(boolean autoflush) {
		io.setAutoflushing(autoflush);
	}
}
