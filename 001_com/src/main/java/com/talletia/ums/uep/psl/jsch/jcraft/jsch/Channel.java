package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A channel ("shell", "exec", "sftp", ...) of an SSH session; the SSH library carries it.
 */
public class Channel {
	final com.jcraft.jsch.Channel channel;

	private final Session session;

	private String name;

	Channel(Session session, com.jcraft.jsch.Channel channel, String type) {
		this.session = session;
		this.channel = channel;
		this.name = type + "-" + channel.getId();
	}

	public void connect() throws JSchException {
		try {
			channel.connect();
			session.touch();
		} catch (com.jcraft.jsch.JSchException e) {
			throw new JSchException("Failed to open the " + name + " channel: " + e.getMessage(), e);
		}
	}

	public void disconnect() {
		channel.disconnect();
	}

	public boolean isConnected() {
		return channel.isConnected();
	}

	public void setInputStream(InputStream in) {
		channel.setInputStream(in);
	}

	public void setOutputStream(OutputStream out) {
		channel.setOutputStream(out);
	}

	public InputStream getInputStream() throws IOException {
		return channel.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return channel.getOutputStream();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
