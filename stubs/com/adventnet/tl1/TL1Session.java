package com.adventnet.tl1;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). One client connection to the agent. Its id is "TL1Session:<client ip>:<client
 * port>", so the client address stands between the last two ':'.
 */
public class TL1Session {

	private final Socket socket;

	private final String sessionId;

	private String userName;

	public TL1Session(Socket socket) {
		this.socket = socket;
		this.sessionId = "TL1Session:" + socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
	}

	public String getSessionId() {
		return sessionId;
	}

	public boolean isConnected() {
		return socket.isConnected() && !socket.isClosed();
	}

	/** The port of the agent the client connected to. */
	public int getLocalPort() {
		return socket.getLocalPort();
	}

	/** The user logged in on this session, or null before a successful ACT-USER. */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public synchronized void write(String text) throws IOException {
		OutputStream out = socket.getOutputStream();
		out.write(text.getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
