/*
 * Stand-in for a network element's command line (an access node reached over telnet or SSH), used
 * by the tests of 004_commonsh's telnet/SSH session service (TelnetUtil, LoginUtil,
 * ExecuteCommandsUtil, TelnetPool) and its CLI templates (TelnetTemplateApi, CLICmdsTelnetApi).
 *
 * It prompts for the user name and password, then offers the user mode ("host>"), the enable mode
 * ("host#", after "enable" and the enable password) and the configuration mode ("host(config)#",
 * after "configure terminal", which is also accepted there; Ctrl-Z or "end" goes back). It echoes
 * what is typed (not passwords) and keeps a running configuration of VLANs: "vlan N" adds one (N
 * from 1 to 4094, else the error "%Code 1203: ..."), "no vlan N" removes it (error
 * "%Code 1204: ..." when it is not there), "show running-config" and "show vlan" list them. Other
 * commands are answered with "% Invalid input detected at '^' marker.". startTelnet serves the
 * dialogue on a free loopback port; session serves it on any pair of streams (an SSH shell starts
 * it already authenticated, in enable mode).
 */
package netelement;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class CliNetworkElement implements Closeable {

	private static final int USERNAME = 0;

	private static final int PASSWORD = 1;

	private static final int USER = 2;

	private static final int ENABLE_PASSWORD = 3;

	private static final int ENABLE = 4;

	private static final int CONFIG = 5;

	private final String hostName;

	private final String user;

	private final String password;

	private final String enablePassword;

	private final TreeSet<Integer> vlans = new TreeSet<Integer>();

	private final List<String> commands = new CopyOnWriteArrayList<String>();

	private final List<Socket> sockets = new CopyOnWriteArrayList<Socket>();

	private ServerSocket server;

	public CliNetworkElement(String hostName, String user, String password, String enablePassword) {
		this.hostName = hostName;
		this.user = user;
		this.password = password;
		this.enablePassword = enablePassword;
	}

	/**
	 * Listens for telnet connections on a free port of 127.0.0.1, one thread a connection.
	 *
	 * @return the port
	 */
	public synchronized int startTelnet() throws IOException {
		server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread("CliNetworkElement-" + hostName) {
			public void run() {
				try {
					while (true) {
						final Socket s = server.accept();
						sockets.add(s);
						Thread t = new Thread("CliNetworkElement-session") {
							public void run() {
								try {
									session(s.getInputStream(), s.getOutputStream(), false);
								}
								catch (IOException e) {
									// the peer went away
								}
								finally {
									closeQuietly(s);
								}
							}
						};
						t.setDaemon(true);
						t.start();
					}
				}
				catch (IOException e) {
					// closed
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
		return server.getLocalPort();
	}

	/**
	 * Runs one CLI dialogue until the peer closes the stream or types "exit" in user or enable
	 * mode.
	 *
	 * @param authenticated true to start in enable mode without asking for the login
	 */
	public void session(InputStream in, OutputStream out, boolean authenticated) throws IOException {
		int state = authenticated ? ENABLE : USERNAME;
		String loginUser = null;
		StringBuilder line = new StringBuilder();
		boolean lastWasCr = false;
		if (authenticated) {
			write(out, "\r\n" + prompt(state));
		}
		else {
			write(out, "\r\nWelcome to " + hostName + "\r\n\r\n" + prompt(state));
		}
		int c;
		while ((c = in.read()) >= 0) {
			if (c == '\n' && lastWasCr) {
				lastWasCr = false;
				continue;
			}
			lastWasCr = c == '\r';
			if (c == 0x1a) {
				// Ctrl-Z: leave the configuration mode at once
				if (state == CONFIG) {
					state = ENABLE;
				}
				line.setLength(0);
				write(out, "\r\n" + prompt(state));
				continue;
			}
			if (c != '\r' && c != '\n') {
				if (c >= 0x20 && c < 0x7f) {
					line.append((char) c);
				}
				continue;
			}
			String cmd = line.toString().trim();
			line.setLength(0);
			boolean secret = state == PASSWORD || state == ENABLE_PASSWORD;
			StringBuilder reply = new StringBuilder(secret ? "" : cmd).append("\r\n");
			switch (state) {
			case USERNAME:
				if (cmd.length() > 0) {
					loginUser = cmd;
					state = PASSWORD;
				}
				break;
			case PASSWORD:
				if (user.equals(loginUser) && password.equals(cmd)) {
					state = USER;
				}
				else {
					reply.append("% Authentication failed.\r\n\r\n");
					state = USERNAME;
				}
				break;
			case ENABLE_PASSWORD:
				if (enablePassword.equals(cmd)) {
					state = ENABLE;
				}
				else {
					reply.append("% Access denied.\r\n");
					state = USER;
				}
				break;
			default:
				if (cmd.length() == 0) {
					break;
				}
				commands.add(cmd);
				if (cmd.equals("exit") && state != CONFIG || cmd.equals("logout")) {
					write(out, reply.toString());
					return;
				}
				state = execute(state, cmd, reply);
			}
			write(out, reply + prompt(state));
		}
	}

	private int execute(int state, String cmd, StringBuilder reply) {
		if (cmd.equals("show vlan") || cmd.equals("show running-config")) {
			if (cmd.equals("show running-config")) {
				reply.append("hostname ").append(hostName).append("\r\n");
			}
			for (String v : getVlans()) {
				reply.append(v).append("\r\n");
			}
			return state;
		}
		if (cmd.equals("show version")) {
			reply.append(hostName).append(" software, Version 1.0\r\n");
			return state;
		}
		if (state == USER && cmd.equals("enable")) {
			return ENABLE_PASSWORD;
		}
		if ((state == ENABLE || state == CONFIG) && (cmd.equals("configure terminal") || cmd.equals("conf t"))) {
			reply.append("Enter configuration commands, one per line.  End with CNTL/Z.\r\n");
			return CONFIG;
		}
		if (state == ENABLE && cmd.equals("disable")) {
			return USER;
		}
		if (state == ENABLE && (cmd.equals("write") || cmd.equals("save"))) {
			reply.append("[OK]\r\n");
			return state;
		}
		if (state == CONFIG && (cmd.equals("end") || cmd.equals("exit"))) {
			return ENABLE;
		}
		if (state == CONFIG && cmd.matches("(no )?vlan \\d+")) {
			boolean no = cmd.startsWith("no ");
			int id = Integer.parseInt(cmd.substring(cmd.lastIndexOf(' ') + 1));
			synchronized (vlans) {
				if (id < 1 || id > 4094) {
					reply.append("%Code 1203: invalid vlan id ").append(id).append("\r\n");
				}
				else if (no && !vlans.remove(id)) {
					reply.append("%Code 1204: vlan ").append(id).append(" does not exist\r\n");
				}
				else if (!no) {
					vlans.add(id);
				}
			}
			return state;
		}
		reply.append("% Invalid input detected at '^' marker.\r\n");
		return state;
	}

	private String prompt(int state) {
		switch (state) {
		case USERNAME:
			return "Username:";
		case PASSWORD:
		case ENABLE_PASSWORD:
			return "Password:";
		case USER:
			return hostName + ">";
		case CONFIG:
			return hostName + "(config)#";
		default:
			return hostName + "#";
		}
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.US_ASCII));
		out.flush();
	}

	/**
	 * @return the running configuration's VLAN lines, e.g. "vlan 10", in ascending order
	 */
	public List<String> getVlans() {
		List<String> list = new ArrayList<String>();
		synchronized (vlans) {
			for (Integer v : vlans) {
				list.add("vlan " + v);
			}
		}
		return list;
	}

	/**
	 * @return the commands received after login, in order (not the passwords)
	 */
	public List<String> getCommands() {
		return new ArrayList<String>(commands);
	}

	/**
	 * Stops listening and closes every open connection.
	 */
	public synchronized void close() {
		if (server != null) {
			closeQuietly(server);
		}
		for (Socket s : sockets) {
			closeQuietly(s);
		}
	}

	private static void closeQuietly(Closeable c) {
		try {
			c.close();
		}
		catch (IOException e) {
			// already closed
		}
	}
}
