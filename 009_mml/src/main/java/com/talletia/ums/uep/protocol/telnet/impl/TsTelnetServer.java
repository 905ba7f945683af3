package com.talletia.ums.uep.protocol.telnet.impl;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import net.wimpi.telnetd.BootException;
import net.wimpi.telnetd.io.terminal.Terminal;
import net.wimpi.telnetd.io.terminal.TerminalManager;
import net.wimpi.telnetd.net.ConnectionManager;
import net.wimpi.telnetd.net.PortListener;
import net.wimpi.telnetd.shell.ShellManager;

/**
 * A telnet server, run on telnetd. Its properties are named after the server (keys made by
 * StringUtil.merge with the server name N):
 * <ul>
 * <li>N.telnet.shell: the shell names; N.S.telnet.shell.class: the IfShell class of shell S</li>
 * <li>N.telnet.device: the terminal types; N.D.telnet.device.class and
 * N.D.telnet.device.aliases: the class (a telnetd terminal) and other names of type D</li>
 * <li>N.telnet.service: the services (one listening port each); for service V:
 * N.V.telnet.service.port, N.V.telnet.service.loginshell, N.V.telnet.service.timewarning (idle
 * time in ms before a connection is warned) and N.V.telnet.service.timetimeout (time in ms after
 * that before it times out)</li>
 * </ul>
 * set() may be called again after start() to change the times of a service.
 */
public class TsTelnetServer {

	private static DebugPrn dMsg = new DebugPrn(TsTelnetServer.class.getName());

	private final String name;

	private final Properties props = new Properties();

	private final List<PortListener> listeners = new ArrayList<PortListener>();

	/**
	 * Keyed by service name. start fills it and stop empties it, so set() only changes services
	 * that are running.
	 */
	private final HashMap<String, ConnectionManager> managers = new HashMap<String, ConnectionManager>();

	public TsTelnetServer(String name) {
		this.name = name;
	}

	public synchronized void set(Properties p) {
		// Later properties replace earlier ones with the same key; nothing is removed.
		props.putAll(p);
		for (String service : list(".telnet.service")) {
			// Services that have not started are skipped, because start() reads their times from
			// props. A time that is not a number throws NumberFormatException.
			ConnectionManager cm = managers.get(service);
			if (cm != null) {
				cm.setWarningTimeout(Integer.parseInt(prop(service, ".telnet.service.timewarning", "0")));
				// By default there is no warning time (0), and a connection times out after 600000
				// ms, which is ten minutes.
				cm.setDisconnectTimeout(Integer.parseInt(prop(service, ".telnet.service.timetimeout", "600000")));
			}
		}
	}

	/**
	 * Registers the shells and terminals and starts listening on the port of each service.
	 */
	public synchronized void start() throws BootException {
		Properties td = new Properties();
		// A shell with no class property gives a null value, which ConcurrentHashMap rejects with
		// NullPointerException, so start fails.
		for (String shell : list(".telnet.shell")) {
			TelnetdShell.SHELLS.put(shell, prop(shell, ".telnet.shell.class", null));
		}
		List<String> devices = list(".telnet.device");
		td.setProperty("terminals", join(devices));
		for (String device : devices) {
			td.setProperty("term." + device + ".class", prop(device, ".telnet.device.class", null));
			td.setProperty("term." + device + ".aliases", prop(device, ".telnet.device.aliases", ""));
		}
		// Done before any listener starts, so a connection that arrives at once finds its terminal
		// types and shells.
		prepareTerminals(td);
		prepareShells();
		for (String service : list(".telnet.service")) {
			// telnetd names the listener N.V, so its keys read, for example, "srv.mml.port".
			String ln = name + "." + service;
			// A service with no port or login shell property gets a null value, which Properties
			// rejects with NullPointerException.
			td.setProperty(ln + ".port", prop(service, ".telnet.service.port", null));
			td.setProperty(ln + ".floodprotection", "5");
			td.setProperty(ln + ".secure", "false");
			// Keep these equal to the 50 and 1000 given to GuardedConnectionManager below, which
			// replaces the manager built from them.
			td.setProperty(ln + ".maxcon", "50");
			td.setProperty(ln + ".time_to_warning", prop(service, ".telnet.service.timewarning", "0"));
			td.setProperty(ln + ".time_to_timedout", prop(service, ".telnet.service.timetimeout", "600000"));
			td.setProperty(ln + ".housekeepinginterval", "1000");
			td.setProperty(ln + ".inputmode", "character");
			td.setProperty(ln + ".loginshell", prop(service, ".telnet.service.loginshell", null));
			td.setProperty(ln + ".connectionfilter", "none");
			PortListener listener = PortListener.createPortListener(ln, td);
			// the listener's own manager gives way to one that survives clients that leave at once
			listener.getConnectionManager().stop();
			// The times were stored as text above. A non-number throws here, and services started
			// earlier keep listening.
			ConnectionManager cm = new GuardedConnectionManager(50, Integer.parseInt(td.getProperty(ln + ".time_to_warning")),
					Integer.parseInt(td.getProperty(ln + ".time_to_timedout")), 1000, td.getProperty(ln + ".loginshell"));
			listener.setConnectionManager(cm);
			// The manager starts first, then the listener, so no socket is accepted before the
			// manager runs.
			cm.start();
			listener.start();
			listeners.add(listener);
			// Read back from the listener, which now holds cm. set() changes the times of this
			// manager.
			managers.put(service, listener.getConnectionManager());
			dMsg.info("telnet service " + ln + " listens on port " + td.getProperty(ln + ".port"));
		}
	}

	/**
	 * Stops listening and closes the connections.
	 */
	public synchronized void stop() {
		// Shells and terminal types stay in the shared maps after stop, and a new start puts them
		// in again.
		for (PortListener listener : listeners) {
			listener.stop();
		}
		listeners.clear();
		managers.clear();
	}

	/**
	 * The terminal manager is one per JVM: the first server makes it, later ones add their types.
	 */
	private static void prepareTerminals(Properties td) throws BootException {
		// Locked on the class, because every server in the JVM shares the one manager and start()
		// only locks this server.
		synchronized (TerminalManager.class) {
			TerminalManager tm = TerminalManager.getReference();
			if (tm == null) {
				TerminalManager.createTerminalManager(td);
				return;
			}
			// This is the shared map. A type or alias already in it keeps its first class, so the
			// first server to register a name wins.
			HashMap terminals = tm.getTerminals();
			for (String device : td.getProperty("terminals").split(",")) {
				device = device.trim();
				if (device.length() == 0) {
					continue;
				}
				try {
					// A missing or wrong class name fails the whole start with BootException.
					Terminal term = (Terminal) Class.forName(td.getProperty("term." + device + ".class")).newInstance();
					if (!terminals.containsKey(device)) {
						terminals.put(device, term);
					}
					for (String alias : td.getProperty("term." + device + ".aliases", "").split(",")) {
						if (alias.trim().length() > 0 && !terminals.containsKey(alias.trim())) {
							terminals.put(alias.trim(), term);
						}
					}
				}
				catch (Exception e) {
					throw new BootException("terminal " + device + ": " + e);
				}
			}
		}
	}

	/**
	 * The shell manager is one per JVM; every login shell of a TsTelnetServer is a TelnetdShell. The
	 * manager is made with class names; it keeps the classes, as later servers add them.
	 */
	private static void prepareShells() {
		synchronized (ShellManager.class) {
			ShellManager sm = ShellManager.getReference();
			HashMap shells = new HashMap();
			// Every shell name in the JVM, other servers' too, is put again each time. All of them
			// map to TelnetdShell.
			for (String shell : TelnetdShell.SHELLS.keySet()) {
				shells.put(shell, sm == null ? (Object) TelnetdShell.class.getName() : TelnetdShell.class);
			}
			if (sm == null) {
				ShellManager.createShellManager(shells);
			}
			else {
				sm.getShells().putAll(shells);
			}
		}
	}

	/**
	 * A connection manager that drops a client which goes away before its connection is set up,
	 * instead of ending the listener (telnetd's own lets the error out of its accept loop).
	 */
	private static class GuardedConnectionManager extends ConnectionManager {

		GuardedConnectionManager(int maxcon, int warning, int timedout, int housekeeping, String loginShell) {
			super(maxcon, warning, timedout, housekeeping, null, loginShell, false);
		}

		public void makeConnection(Socket s) {
			try {
				// Only RuntimeExceptions are caught. The socket is closed so that it does not stay
				// open.
				super.makeConnection(s);
			}
			catch (RuntimeException e) {
				dMsg.info("telnet client " + s.getInetAddress() + " left before its connection was set up");
				try {
					s.close();
				}
				catch (IOException ignore) {
				}
			}
		}
	}

	/**
	 * For example, on server "srv", prop("mml", ".telnet.service.port", null) reads
	 * "srv.mml.telnet.service.port".
	 */
	private String prop(String item, String key, String dflt) {
		return props.getProperty(StringUtil.merge(key, name + "." + item, "."), dflt);
	}

	private List<String> list(String key) {
		List<String> items = new ArrayList<String>();
		// For example, " a, ,b " gives [a, b], and a missing key gives an empty list.
		for (String item : props.getProperty(StringUtil.merge(key, name, "."), "").split(",")) {
			if (item.trim().length() > 0) {
				items.add(item.trim());
			}
		}
		return items;
	}

	private static String join(List<String> items) {
		StringBuffer sb = new StringBuffer();
		for (String item : items) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(item);
		}
		return sb.toString();
	}
}
