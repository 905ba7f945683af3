/*
 * Runs a small HTTP proxy on its own thread: startProxy stores the listen port and starts the
 * thread, and run accepts connections forever, giving each one its own ProxySocketThread. When
 * setNextProxy has supplied a host, every connection is chained to that upstream proxy; otherwise
 * each thread connects to the target named in the request. Any exception, such as failing to bind
 * the port, is logged and ends the accept loop.
 */
package com.talletia.ums.an.commonsh.httpproxy.emf;

import com.talletia.ums.n3common.api.ZXLogger;

import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;

public class HttpProxyServer extends Thread {
	public Logger logger=ZXLogger.getLogger(getClass().getName());
	int proxyPort;
	String nextProxyHost = null;
	int nextProxyPort;

	public void setNextProxy(String nextProxyHost, int nextProxyPort) {
		this.nextProxyHost = nextProxyHost;
		this.nextProxyPort = nextProxyPort;
	}

	/**
	 * start http mini proxyServer on port.
	 * 
	 * @param proxyPort
	 */
	public void startProxy(int proxyPort) {
		this.proxyPort = proxyPort;
		this.start();
	}
	
	@Override
	public void run() {
		try {
			ServerSocket severSock = new ServerSocket(proxyPort);
			Socket socket = null;
			while (true) {
				socket = severSock.accept();
				if (nextProxyHost != null) {
					new ProxySocketThread(socket, nextProxyHost, nextProxyPort).start();
				} else {
					new ProxySocketThread(socket).start();
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

	public void main(String[] args) {
		HttpProxyServer proxyServer = new HttpProxyServer();
		proxyServer.setNextProxy("proxy.example", 80);
		proxyServer.startProxy(9091);
	}
}
