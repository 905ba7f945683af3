package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * One SSH connection to the server its UserInfo names, made by a JSch instance. The SSH protocol
 * itself is the SSH library's (com.jcraft.jsch); this class adds the toolkit's session data: the
 * session pool of its JSch (a session joins it when it connects and leaves it on disconnect), the
 * forwarding and reconnect flags that SessionMonitor reads, the remote host for forwards, a local
 * bind address, a SOCKS proxy, and the time of the last activity.
 */
public class Session {
	private static Logger log = Logger.getLogger(Session.class.getName());

	/** The settings of JSch that are handed on to the SSH library. */
	private static final String[] LIBRARY_CONFIG = { "kex", "server_host_key", "cipher.s2c", "cipher.c2s", "mac.s2c",
			"mac.c2s", "compression.s2c", "compression.c2s", "lang.s2c", "lang.c2s", "compression_level",
			"StrictHostKeyChecking" };

	private final JSch jsch;

	private com.jcraft.jsch.Session session = null;

	private UserInfo userInfo = null;

	private boolean reconnect = false;

	private String rhost = null;

	private String destHost = null;

	private boolean useForSshForward = false;

	private String bindLocalIP = null;

	private java.net.Proxy socksProxy = null;

	private String name = null;

	private int timeout = 0;

	private volatile long activedTime = System.currentTimeMillis();

	private volatile boolean authed = false;

	Session(JSch jsch) {
		this.jsch = jsch;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public String getHost() {
		return userInfo == null ? null : userInfo.getHost();
	}

	public int getPort() {
		return userInfo == null ? 0 : userInfo.getPort();
	}

	public String getUserName() {
		return userInfo == null ? null : userInfo.getUsername();
	}

	public void setReconnect(boolean reconnect) {
		this.reconnect = reconnect;
	}

	public boolean getReconnect() {
		return reconnect;
	}

	public void setRHost(String rhost) {
		this.rhost = rhost;
	}

	public String getRHost() {
		return rhost;
	}

	public void setDestHost(String destHost) {
		this.destHost = destHost;
	}

	public String getDestHost() {
		return destHost;
	}

	public void setUseForSshForward(boolean useForSshForward) {
		this.useForSshForward = useForSshForward;
	}

	public boolean isUseForSshForward() {
		return useForSshForward;
	}

	public void setBindLocalIP(String bindLocalIP) {
		this.bindLocalIP = bindLocalIP;
	}

	/**
	 * A SOCKS proxy to reach the server through; null for a direct connection. Its user and
	 * password come from the system properties "host,port_userName" and "host,port_password".
	 */
	public void setSocksProxy(java.net.Proxy socksProxy) {
		this.socksProxy = socksProxy;
	}

	public String getName() {
		return name != null ? name : getHost() + ":" + getPort();
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTimeout() {
		return timeout;
	}

	/**
	 * The socket read timeout in milliseconds (0 for none); before connect() it also bounds the
	 * connect.
	 */
	public void setTimeout(int timeout) throws JSchException {
		this.timeout = timeout;
		if (session != null) {
			try {
				session.setTimeout(timeout);
			} catch (com.jcraft.jsch.JSchException e) {
				throw new JSchException(e.getMessage(), e);
			}
		}
	}

	/**
	 * @return the time of the last connect or channel open, in milliseconds
	 */
	public long getActivedTime() {
		return activedTime;
	}

	void touch() {
		activedTime = System.currentTimeMillis();
	}

	public boolean isConnected() {
		return session != null && session.isConnected();
	}

	/**
	 * True once the server accepted the login; a session that dropped afterwards stays authed.
	 */
	public boolean isAuthed() {
		return authed;
	}

	public void connect() throws JSchException {
		connect(timeout, timeout);
	}

	/**
	 * Connects and logs in: with the identity of the UserInfo (or else the identities of JSch)
	 * and with its password.
	 */
	public void connect(int connectTimeout, int timeout) throws JSchException {
		if (userInfo == null) {
			throw new JSchException("No user info set for the session.");
		}
		this.timeout = timeout;
		jsch.addSession(this);
		try {
			com.jcraft.jsch.JSch real = new com.jcraft.jsch.JSch();
			Identity identity = userInfo.getIdentity();
			if (identity instanceof IdentityFile) {
				((IdentityFile) identity).addTo(real);
			} else {
				synchronized (jsch.identities) {
					for (int i = 0; i < jsch.identities.size(); i++) {
						try {
							((IdentityFile) jsch.identities.elementAt(i)).addTo(real);
						} catch (com.jcraft.jsch.JSchException e) {
							log.warn("Identity not usable: " + e.getMessage());
						}
					}
				}
			}
			HostKeyRepository knownHosts = jsch.getHostKeyRepository();
			if (knownHosts instanceof KnownHosts) {
				((KnownHosts) knownHosts).applyTo(real);
			}
			com.jcraft.jsch.Session s = real.getSession(userInfo.getUsername(), userInfo.getHost(), userInfo.getPort());
			if (userInfo.getPassword() != null) {
				s.setPassword(userInfo.getPassword());
			}
			for (int i = 0; i < LIBRARY_CONFIG.length; i++) {
				String value = jsch.getConfig(LIBRARY_CONFIG[i]);
				if (value != null) {
					s.setConfig(LIBRARY_CONFIG[i], value);
				}
			}
			if (socksProxy != null && socksProxy.address() instanceof InetSocketAddress) {
				InetSocketAddress address = (InetSocketAddress) socksProxy.address();
				String key = address.getHostString() + "," + address.getPort();
				com.jcraft.jsch.ProxySOCKS5 proxy = new com.jcraft.jsch.ProxySOCKS5(address.getHostString(),
						address.getPort());
				proxy.setUserPasswd(System.getProperty(key + "_userName"), System.getProperty(key + "_password"));
				s.setProxy(proxy);
			}
			if (bindLocalIP != null && bindLocalIP.trim().length() > 0) {
				s.setSocketFactory(new BindSocketFactory(bindLocalIP.trim()));
			}
			s.setTimeout(timeout);
			s.connect(connectTimeout);
			session = s;
			authed = true;
			touch();
		} catch (com.jcraft.jsch.JSchException e) {
			throw new JSchException("Failed to connect to " + getHost() + ":" + getPort() + " as " + getUserName()
					+ ": " + e.getMessage(), e);
		}
	}

	public void disconnect() {
		if (session != null) {
			session.disconnect();
		}
		authed = false;
		jsch.removeSession(this);
	}

	public Channel openChannel(String type) throws JSchException {
		if (session == null) {
			throw new JSchException("The session is not connected.");
		}
		try {
			com.jcraft.jsch.Channel channel = session.openChannel(type);
			touch();
			if (channel instanceof com.jcraft.jsch.ChannelSftp) {
				return new ChannelSftp(this, (com.jcraft.jsch.ChannelSftp) channel, type);
			}
			return new Channel(this, channel, type);
		} catch (com.jcraft.jsch.JSchException e) {
			throw new JSchException("Failed to open a " + type + " channel: " + e.getMessage(), e);
		}
	}

	/**
	 * Forwards the loopback port lport through the server to rhost:rport, connecting first when
	 * the session is not connected.
	 *
	 * @return the local port
	 */
	public int setPortForwardingL(int lport, String rhost, int rport) throws JSchException {
		if (!isConnected()) {
			connect();
		}
		try {
			return session.setPortForwardingL(lport, rhost, rport);
		} catch (com.jcraft.jsch.JSchException e) {
			throw new JSchException("PortForwardingL " + lport + "->" + rhost + ":" + rport + " failed: "
					+ e.getMessage(), e);
		}
	}

	/**
	 * Gives a loopback port forwarded to rhost:rport: the one already forwarded there, or else the
	 * first free port in the dynamic range of PortPwdL.
	 *
	 * @return the local port, or 0 when none could be opened
	 */
	public int setPortForwardingL(String rhost, int rport) {
		if (!isConnected()) {
			return 0;
		}
		try {
			String[] forwards = session.getPortForwardingL();
			for (int i = 0; i < forwards.length; i++) {
				String[] parts = forwards[i].split(":");
				if (parts.length == 3 && parts[1].equals(rhost) && parts[2].equals(String.valueOf(rport))) {
					return Integer.parseInt(parts[0]);
				}
			}
		} catch (com.jcraft.jsch.JSchException e) {
			log.warn("Cannot read the forwards of " + getName() + ": " + e.getMessage());
		}
		for (int lport = PortPwdL.MIN_Automatism_Port; lport <= PortPwdL.MAX_Automatism_Port; lport++) {
			try {
				return session.setPortForwardingL(lport, rhost, rport);
			} catch (com.jcraft.jsch.JSchException e) {
				// port in use, try the next one
			}
		}
		return 0;
	}

	/**
	 * Opens the sockets to the server from the given local address.
	 */
	private static class BindSocketFactory implements com.jcraft.jsch.SocketFactory {
		private final String bindIP;

		BindSocketFactory(String bindIP) {
			this.bindIP = bindIP;
		}

		public Socket createSocket(String host, int port) throws IOException {
			Socket socket = new Socket();
			socket.bind(new InetSocketAddress(bindIP, 0));
			socket.connect(new InetSocketAddress(host, port));
			return socket;
		}

		public InputStream getInputStream(Socket socket) throws IOException {
			return socket.getInputStream();
		}

		public OutputStream getOutputStream(Socket socket) throws IOException {
			return socket.getOutputStream();
		}
	}
}
