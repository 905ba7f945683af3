/*
 * Bridges telnetd to the IfShell API. telnetd calls run with a connection, and run looks up the
 * class name that SHELLS holds for the connection's login shell. It makes the shell through that
 * class's static createShell, wraps the telnetd connection as an IfConnection with its own
 * TelnetdTerminal, and runs the shell on it. Shells ask for events through the wrapper, and each
 * telnetd event is rebuilt as this package's ConnectionEvent and passed to every registered shell.
 */
package com.talletia.ums.uep.protocol.telnet.impl;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfConnection;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfShell;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.wimpi.telnetd.net.Connection;
import net.wimpi.telnetd.net.ConnectionEvent;
import net.wimpi.telnetd.shell.Shell;

/**
 * The telnetd shell of every TsTelnetServer: for a connection it makes the IfShell that the
 * connection's login shell names (the class TsTelnetServer registered under that name, made by
 * its static createShell()) and runs it on the connection.
 */
public class TelnetdShell implements Shell {

	private static DebugPrn dMsg = new DebugPrn(TelnetdShell.class.getName());

	/** login shell name -> IfShell class name */
	static final Map<String, String> SHELLS = new ConcurrentHashMap<String, String>();

	/**
	 * Shells registered through Wrapped. Copy-on-write lets events be sent while a shell
	 * registers, and addIfAbsent keeps each shell once.
	 */
	private final CopyOnWriteArrayList<IfShell> listeners = new CopyOnWriteArrayList<IfShell>();

	/**
	 * Set in run before the shell can register, so every event a listener gets carries it as its
	 * source.
	 */
	private Wrapped wrapped;

	public static Shell createShell() {
		return new TelnetdShell();
	}

	public void run(Connection con) {
		String name = con.getConnectionData().getLoginShell();
		// A login shell with no registered class gives null here, so Class.forName throws; the
		// catch below logs the error and returns without running a shell.
		String className = SHELLS.get(name);
		IfShell shell;
		try {
			// The class must offer a public static no-argument createShell that returns an
			// IfShell; invoking with a null target calls the static method.
			shell = (IfShell) Class.forName(className, true, TelnetdShell.class.getClassLoader())
					.getMethod("createShell").invoke(null);
		}
		catch (Exception e) {
			dMsg.error("can not create shell " + name + " (" + className + ")", e);
			return;
		}
		// Listens to telnetd only once the shell exists, so a failed creation leaves no listener
		// behind.
		con.addConnectionListener(this);
		wrapped = new Wrapped(con);
		// Blocks until the shell's session is over.
		shell.run(wrapped);
	}

	public void connectionIdle(ConnectionEvent ce) {
		for (IfShell l : listeners) {
			// The telnetd event is dropped; event() builds a new one with the wrapped connection
			// as its source.
			l.connectionIdle(event(com.talletia.ums.uep.protocol.telnet.api.extension.ConnectionEvent.CONNECTION_IDLE));
		}
	}

	public void connectionTimedOut(ConnectionEvent ce) {
		for (IfShell l : listeners) {
			l.connectionTimedOut(event(com.talletia.ums.uep.protocol.telnet.api.extension.ConnectionEvent.CONNECTION_TIMEDOUT));
		}
	}

	public void connectionLogoutRequest(ConnectionEvent ce) {
		for (IfShell l : listeners) {
			l.connectionLogoutRequest(event(com.talletia.ums.uep.protocol.telnet.api.extension.ConnectionEvent.CONNECTION_LOGOUTREQUEST));
		}
	}

	public void connectionSentBreak(ConnectionEvent ce) {
		for (IfShell l : listeners) {
			l.connectionSentBreak(event(com.talletia.ums.uep.protocol.telnet.api.extension.ConnectionEvent.CONNECTION_BREAK));
		}
	}

	private com.talletia.ums.uep.protocol.telnet.api.extension.ConnectionEvent event(int type) {
		return new com.talletia.ums.uep.protocol.telnet.api.extension.ConnectionEvent(wrapped, type);
	}

	/**
	 * The telnetd connection as an IfConnection.
	 */
	private class Wrapped implements IfConnection {

		private final Connection con;

		private final IfTerminal terminal;

		Wrapped(Connection con) {
			this.con = con;
			// One terminal is made per connection, so getTerminal always hands the shell the same
			// instance.
			this.terminal = new TelnetdTerminal(con.getTerminalIO());
		}

		public IfTerminal getTerminal() {
			return terminal;
		}

		public String getHostAddress() {
			return con.getConnectionData().getHostAddress();
		}

		/**
		 * Registers with the enclosing TelnetdShell, so that object's event methods forward this
		 * connection's events to the shell.
		 */
		public void addConnectionListener(IfShell listener) {
			listeners.addIfAbsent(listener);
		}

		public void close() {
			con.close();
		}
	}
}
