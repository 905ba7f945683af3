package com.talletia.ums.console.common;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

/**
 * Sockets of the console's RMI services: a client socket gives up reading after soTimeout
 * milliseconds, so a call into a hung peer ends instead of blocking for ever.
 */
public class ConsoleRMISocketFactory implements RMIClientSocketFactory, RMIServerSocketFactory, Serializable
{
    private static final long serialVersionUID = -3392614364407522345L;

    private int soTimeout;

    public ConsoleRMISocketFactory(int soTimeout)
    {
        this.soTimeout = soTimeout;
    }

    public Socket createSocket(String host, int port) throws IOException
    {
        Socket socket = new Socket(host, port);
        // A read waiting longer than soTimeout ms throws SocketTimeoutException; 0 means wait for
        // ever.
        socket.setSoTimeout(soTimeout);
        return socket;
    }

    public ServerSocket createServerSocket(int port) throws IOException
    {
        // Server sockets get no timeout, so accept waits without limit.
        return new ServerSocket(port);
    }
}
