package com.talletia.ums.uep.protocol.telnet.impl.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.wimpi.telnetd.io.TerminalIO;

/**
 * A terminal over a telnet stack: keys are read through the stack and translated by the terminal
 * type (device), the cursor and screen are driven with the type's sequences. Output is kept until
 * flush() unless the terminal flushes by itself. The end of the client's stream is reported to
 * the connection (onBroken) and readc() gives -1 from then on.
 */
public class CoreTerminal implements IfTerminal01, IfTerminal02 {

	private CoreTelnetStack stack;

	private IfConnection02 con;

	/**
	 * Until init or setDefaultTerminal sets this, it is null and the cursor and screen methods
	 * can't be used.
	 */
	private IfDevice device;

	private boolean lineMode = false;

	private boolean autoflush = true;

	private boolean lastWasCR = false;

	/**
	 * Once set, it stays set: reads give -1 and output is discarded.
	 */
	private boolean broken = false;

	private int columns = 80;

	private int rows = 25;

	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public void setLineMode(boolean lineMode) {
		this.lineMode = lineMode;
	}

	/**
	 * Joins the terminal to its stack and connection, takes the device the connection gives for
	 * the terminal type, and starts the telnet negotiation.
	 */
	public void init(CoreTelnetStack stack, IfConnection02 con, boolean lineMode, String termType) {
		this.stack = stack;
		this.con = con;
		this.lineMode = lineMode;
		this.device = con.getDevice(termType);
		stack.initTelnetCommunication(lineMode);
	}

	/**
	 * Uses vt100 when no device was set.
	 */
	public void setDefaultTerminal() {
		if (device == null) {
			device = new com.talletia.ums.uep.protocol.telnet.impl.core.device.vt100();
		}
	}

	public void setTerminalGeometry(int columns, int rows) {
		// A zero size from the client keeps the old geometry, which starts at 80 by 25.
		if (columns > 0 && rows > 0) {
			this.columns = columns;
			this.rows = rows;
		}
	}

	public void setTerminalType(String termType) {
		if (con != null) {
			IfDevice d = con.getDevice(termType);
			// A type the connection has no device for keeps the current one.
			if (d != null) {
				device = d;
			}
		}
	}

	public int readc() {
		// Before init there is no stack, so reads give -1 as if the connection were closed.
		if (broken || stack == null) {
			return -1;
		}
		try {
			while (true) {
				int c = stack.read();
				if (c < 0) {
					broken();
					return -1;
				}
				// CR is enter at once. A LF or NUL right after it is swallowed, so CR LF and CR
				// NUL are one enter, and a lone LF is one too.
				if (c == 13) {
					lastWasCR = true;
					return ENTER;
				}
				boolean afterCR = lastWasCR;
				lastWasCR = false;
				if (c == 10 || c == 0) {
					if (afterCR) {
						continue;
					}
					return ENTER;
				}
				int key = device.translateControlCharacter(c);
				if (key == TerminalIO.ESCAPE) {
					// Reads the fixed number of bytes the device gives after ESC. An incomplete
					// sequence waits for more input.
					int[] seq = new int[device.getAtomicSequenceLength()];
					for (int i = 0; i < seq.length; i++) {
						seq[i] = stack.read();
						if (seq[i] < 0) {
							broken();
							return -1;
						}
					}
					return device.translateEscapeSequence(seq);
				}
				if (key == TerminalIO.ENTER) {
					return ENTER;
				}
				return key;
			}
		}
		catch (IOException e) {
			broken();
			return -1;
		}
	}

	private void broken() {
		// onBroken is called once, however many reads or writes fail.
		if (!broken) {
			broken = true;
			if (con != null) {
				con.onBroken();
			}
		}
	}

	public void write(String str) {
		// Sent as UTF-8, so 'é' takes two bytes.
		send(str.getBytes(StandardCharsets.UTF_8));
	}

	public void write(char ch) {
		write(String.valueOf(ch));
	}

	/**
	 * Synchronized with flush, so bytes written from two threads do not interleave within one call
	 * or get lost in a reset.
	 */
	private synchronized void send(byte[] bytes) {
		buffer.write(bytes, 0, bytes.length);
		if (autoflush) {
			flush();
		}
	}

	public synchronized void flush() {
		if (stack == null || broken) {
			// Output is dropped, not kept, while there is nowhere to send it.
			buffer.reset();
			return;
		}
		try {
			stack.write(buffer.toByteArray());
			stack.flush();
		}
		catch (IOException e) {
			broken();
		}
		// Reset after an error too, so the buffer does not grow on a broken connection.
		buffer.reset();
	}

	public void backspace() {
		moveLeft(1);
		write(' ');
		moveLeft(1);
	}

	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}

	public void moveLeft(int times) {
		send(device.getCursorMoveSequence(TerminalIO.LEFT, times));
	}

	public void moveUp(int times) {
		send(device.getCursorMoveSequence(TerminalIO.UP, times));
	}

	public void moveDown(int times) {
		send(device.getCursorMoveSequence(TerminalIO.DOWN, times));
	}

	public void eraseLine() {
		send(device.getEraseSequence(TerminalIO.EEL));
	}

	public void eraseToBeginOfScreen() {
		send(device.getEraseSequence(TerminalIO.EBOS));
	}

	public void homeCursor() {
		send(device.getCursorPositioningSequence(TerminalIO.HOME));
	}

	public void storeCursor() {
		send(device.getSpecialSequence(TerminalIO.STORECURSOR));
	}

	public void restoreCursor() {
		send(device.getSpecialSequence(TerminalIO.RESTORECURSOR));
	}

	public void setUnderlined(boolean underlined) {
		if (device.supportsSGR()) {
			send(device.getGRSequence(TerminalIO.STYLE, underlined ? TerminalIO.UNDERLINED : TerminalIO.UNDERLINED_OFF));
		}
	}

	public void setAutoflushing(boolean autoflush) {
		this.autoflush = autoflush;
	}

	public void close() {
		// Pending output goes out before the streams close.
		flush();
		if (stack != null) {
			stack.close();
		}
	}
}
