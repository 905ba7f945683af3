/*
 * Declares creating a server socket on a port with a backlog, bound to an address.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public interface ServerSocketFactory {
	public ServerSocket createServerSocket(int port, int backlog,
			InetAddress bindAddress) throws IOException;
}
