/*
 * Declares a connection that is opened through a supplied socket factory with host, port and
 * timeout, then gives its streams and socket until closed.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public interface Proxy {

	public void connect(SocketFactory socket_factory, String host, int port,
			int timeout) throws Exception;

	public InputStream getInputStream();

	public OutputStream getOutputStream();

	public Socket getSocket();

	public void close();

}
