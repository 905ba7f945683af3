package com.talletia.ums.uep.sdk.proxyagent;

import java.nio.channels.SocketChannel;

/**
 * A route of the proxy: the local port it listens on and the address it forwards to. In the list
 * of client connections each entry also holds the accepted client channel.
 */
public class RouteElem {

	private final int listen_port;

	private final String dest_ip;

	private final int dest_port;

	/**
	 * Null for a route; set only on the entries of the client connection list.
	 */
	private SocketChannel clntSC = null;

	public RouteElem(int listenPort, String destIp, int destPort) {
		this.listen_port = listenPort;
		this.dest_ip = destIp;
		this.dest_port = destPort;
	}

	RouteElem(RouteElem route, SocketChannel clntSC) {
		this(route.listen_port, route.dest_ip, route.dest_port);
		this.clntSC = clntSC;
	}

	public int getListen_port() {
		return listen_port;
	}

	public String getDest_ip() {
		return dest_ip;
	}

	public int getDest_port() {
		return dest_port;
	}

	public SocketChannel getClntSC() {
		return clntSC;
	}

	/**
	 * Compares the route fields only, never the client channel; two null destination addresses
	 * count as equal.
	 */
	boolean sameRoute(RouteElem other) {
		return listen_port == other.listen_port && dest_port == other.dest_port
				&& (dest_ip == null ? other.dest_ip == null : dest_ip.equals(other.dest_ip));
	}
}
