/*
 * Declares creating a socket to a host and port and obtaining that socket's input and output
 * streams; Proxy.connect takes one of these factories.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

public interface SocketFactory {
	public Socket createSocket(String host, int port) throws IOException,
			UnknownHostException;

	public InputStream getInputStream(Socket socket) throws IOException;

	public OutputStream getOutputStream(Socket socket) throws IOException;
}
