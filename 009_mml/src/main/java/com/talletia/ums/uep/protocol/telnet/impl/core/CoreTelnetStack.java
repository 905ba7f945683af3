package com.talletia.ums.uep.protocol.telnet.impl.core;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;

/**
 * The telnet protocol on a pair of streams: it takes the telnet commands out of what the client
 * sends (and tells the terminal the window size and terminal type the client reports) and doubles
 * the byte 255 in what is sent. initTelnetCommunication asks the client for character mode (the
 * server echoes), its window size and its terminal type.
 */
public class CoreTelnetStack {

	private static final int IAC = 255;

	private static final int DONT = 254;

	private static final int DO = 253;

	private static final int WONT = 252;

	private static final int WILL = 251;

	private static final int SB = 250;

	private static final int SE = 240;

	private static final int ECHO = 1;

	private static final int SGA = 3;

	private static final int TTYPE = 24;

	private static final int NAWS = 31;

	private final IfTerminal02 terminal;

	private final DataInputStream in;

	private final DataOutputStream out;

	private final InetAddress localAddress;

	public CoreTelnetStack(IfTerminal02 terminal, DataInputStream in, DataOutputStream out, InetAddress localAddress) {
		this.terminal = terminal;
		this.in = in;
		this.out = out;
		this.localAddress = localAddress;
	}

	protected void initTelnetCommunication(boolean lineMode) {
		try {
			if (!lineMode) {
				// Character mode: the server says it will echo and will suppress go-ahead, so the
				// client sends each key at once and does not echo it.
				out.write(new byte[] { (byte) IAC, (byte) WILL, ECHO, (byte) IAC, (byte) WILL, SGA });
			}
			// Asked in both modes; the replies come back through read().
			out.write(new byte[] { (byte) IAC, (byte) DO, NAWS, (byte) IAC, (byte) DO, TTYPE });
			out.flush();
		}
		catch (IOException e) {
		}
	}

	/**
	 * @return the next data byte from the client, or -1 at the end of its stream
	 */
	public int read() throws IOException {
		while (true) {
			int b = in.read();
			if (b != IAC) {
				return b;
			}
			int cmd = in.read();
			// IAC IAC is the data byte 255. The stream ending right after IAC gives -1.
			if (cmd == IAC || cmd < 0) {
				return cmd;
			}
			// Negotiation commands carry an option byte. Any other command but SB is two bytes and
			// is skipped.
			if (cmd == WILL || cmd == WONT || cmd == DO || cmd == DONT) {
				int option = in.read();
				// Only the client's WILL TTYPE is answered, with a request for its type. All other
				// negotiation is read and dropped.
				if (cmd == WILL && option == TTYPE) {
					out.write(new byte[] { (byte) IAC, (byte) SB, TTYPE, 1, (byte) IAC, (byte) SE });
					out.flush();
				}
			}
			else if (cmd == SB) {
				subnegotiation();
			}
		}
	}

	private void subnegotiation() throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		int option = in.read();
		while (true) {
			int b = in.read();
			// The end of the stream drops the partial data, and the caller's next read gives -1.
			if (b < 0) {
				return;
			}
			// Inside a subnegotiation, IAC IAC is a data 255. IAC followed by anything else ends
			// it.
			if (b == IAC) {
				b = in.read();
				if (b != IAC) {
					break;
				}
			}
			data.write(b);
		}
		byte[] d = data.toByteArray();
		if (option == NAWS && d.length >= 4) {
			// Width and height are big-endian 16-bit numbers. For example, bytes 0 80 0 24 give 80
			// columns and 24 rows.
			terminal.setTerminalGeometry(((d[0] & 0xff) << 8) | (d[1] & 0xff), ((d[2] & 0xff) << 8) | (d[3] & 0xff));
		}
		else if (option == TTYPE && d.length > 1 && d[0] == 0) {
			terminal.setTerminalType(new String(d, 1, d.length - 1, "US-ASCII"));
		}
	}

	/**
	 * Sends the bytes, with every 255 doubled.
	 */
	public void write(byte[] bytes) throws IOException {
		for (int i = 0; i < bytes.length; i++) {
			out.write(bytes[i]);
			// For example, the bytes 65 255 go out as 65 255 255.
			if ((bytes[i] & 0xff) == IAC) {
				out.write(bytes[i]);
			}
		}
	}

	public void flush() throws IOException {
		out.flush();
	}

	public void close() {
		try {
			in.close();
		}
		catch (IOException e) {
		}
		try {
			out.close();
		}
		catch (IOException e) {
		}
	}

	public InetAddress getLocalAddress() {
		return localAddress;
	}
}
