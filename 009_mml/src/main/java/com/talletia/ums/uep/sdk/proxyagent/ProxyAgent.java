package com.talletia.ums.uep.sdk.proxyagent;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A TCP port forwarder: for each route it listens on the route's local port and joins every client
 * that connects to a new connection to the route's destination, copying bytes both ways until one
 * side closes. Routes are added, deleted and cleared at run time.
 */
public class ProxyAgent {

	private static DebugPrn dMsg = new DebugPrn(ProxyAgent.class.getName());

	private static ProxyAgent agent = null;

	/** one listener per route */
	private final List<Listener> listeners = new ArrayList<Listener>();

	/** the client connections, each as its route with the client channel */
	private final List<RouteElem> connections = new ArrayList<RouteElem>();

	private ProxyAgent() {
	}

	/**
	 * Creates the one agent on first use; synchronized so two first callers cannot each make one.
	 */
	public static synchronized ProxyAgent getProxyAgent() {
		if (agent == null) {
			agent = new ProxyAgent();
		}
		return agent;
	}

	/**
	 * Starts listening for the route.
	 * 
	 * @throws ErrorCodeException when a route on the port exists or the port cannot be opened
	 */
	public synchronized void addProxy(RouteElem route) throws ErrorCodeException {
		// Routes are keyed by listen port alone: a second route on a port is refused before any
		// socket is opened, whatever its destination.
		for (Listener l : listeners) {
			if (l.route.getListen_port() == route.getListen_port()) {
				throw new ErrorCodeException(8180, "The port " + route.getListen_port() + " is already proxied",
						new String[] { String.valueOf(route.getListen_port()) });
			}
		}
		try {
			ServerSocketChannel ssc = ServerSocketChannel.open();
			// Lets a port just freed by delProxy be bound again while its old connections are
			// still in TIME_WAIT.
			ssc.socket().setReuseAddress(true);
			// Binds the wildcard address, so the port is forwarded on every local interface.
			ssc.socket().bind(new InetSocketAddress(route.getListen_port()));
			Listener l = new Listener(route, ssc);
			listeners.add(l);
			// The listener is listed before its thread starts, so delProxy and clearProxy can
			// always find and shut it.
			l.start();
		}
		catch (IOException e) {
			throw new ErrorCodeException(e, 8181, "The port " + route.getListen_port() + " can not be opened",
					new String[] { String.valueOf(route.getListen_port()) });
		}
	}

	/**
	 * Stops the route and closes its client connections.
	 * 
	 * @throws ErrorCodeException when there is no such route
	 */
	public synchronized void delProxy(RouteElem route) throws ErrorCodeException {
		for (Iterator<Listener> it = listeners.iterator(); it.hasNext();) {
			Listener l = it.next();
			// Deletion matches the whole route (port and destination), not only the port as
			// addProxy does; only the first match is removed.
			if (l.route.sameRoute(route)) {
				it.remove();
				l.shut();
				return;
			}
		}
		throw new ErrorCodeException(8182, "There is no proxy on port " + route.getListen_port(),
				new String[] { String.valueOf(route.getListen_port()) });
	}

	/**
	 * Stops every route.
	 */
	public synchronized void clearProxy() {
		for (Listener l : listeners) {
			l.shut();
		}
		listeners.clear();
	}

	/**
	 * @return the routes
	 */
	public synchronized List<RouteElem> showProxy() {
		List<RouteElem> routes = new ArrayList<RouteElem>();
		for (Listener l : listeners) {
			routes.add(l.route);
		}
		return routes;
	}

	/**
	 * @return the open client connections
	 */
	public List<RouteElem> showClntConnections() {
		// A copy, so callers can iterate while pump threads add and remove entries.
		synchronized (connections) {
			return new ArrayList<RouteElem>(connections);
		}
	}

	private class Listener extends Thread {

		final RouteElem route;

		final ServerSocketChannel ssc;

		final List<SocketChannel> open = new ArrayList<SocketChannel>();

		Listener(RouteElem route, ServerSocketChannel ssc) {
			super("uep-proxyagent-" + route.getListen_port());
			setDaemon(true);
			this.route = route;
			this.ssc = ssc;
		}

		public void run() {
			// Ends when shut() closes the server channel: accept then throws an IOException and
			// the loop breaks.
			while (ssc.isOpen()) {
				SocketChannel client;
				try {
					client = ssc.accept();
				}
				catch (IOException e) {
					break;
				}
				try {
					// Connects per client and blocks this listener until connected; a destination
					// that cannot be reached drops only this client.
					SocketChannel dest = SocketChannel.open(new InetSocketAddress(route.getDest_ip(), route.getDest_port()));
					RouteElem conn = new RouteElem(route, client);
					synchronized (connections) {
						connections.add(conn);
					}
					synchronized (open) {
						open.add(client);
						open.add(dest);
					}
					// One pump per direction; whichever ends first closes both channels, which
					// also ends the other pump's blocked read.
					pump(client, dest, conn);
					pump(dest, client, conn);
				}
				catch (IOException e) {
					dMsg.info("proxy " + route.getListen_port() + " can not reach " + route.getDest_ip() + ":"
							+ route.getDest_port() + ": " + e);
					close(client);
				}
			}
		}

		/**
		 * Copies from one channel to the other on its own thread; at the end both are closed.
		 */
		private void pump(final SocketChannel from, final SocketChannel to, final RouteElem conn) {
			Thread t = new Thread("uep-proxyagent-pump") {
				public void run() {
					ByteBuffer buf = ByteBuffer.allocate(8192);
					try {
						while (from.read(buf) >= 0) {
							buf.flip();
							// A write may send only part of the buffer, so it repeats until the
							// buffer is drained.
							while (buf.hasRemaining()) {
								to.write(buf);
							}
							buf.clear();
						}
					}
					catch (IOException e) {
					}
					close(from);
					close(to);
					// Both pumps of a connection run this; the second finds conn and the channels
					// already gone and removes nothing.
					synchronized (connections) {
						connections.remove(conn);
					}
					synchronized (open) {
						open.remove(from);
						open.remove(to);
					}
				}
			};
			t.setDaemon(true);
			t.start();
		}

		void shut() {
			// The server channel closes first, so no new client is accepted while the open
			// channels are closed.
			close(ssc);
			synchronized (open) {
				for (SocketChannel sc : open) {
					close(sc);
				}
				open.clear();
			}
		}
	}

	/**
	 * A failed close is ignored; the channel is given up either way.
	 */
	private static void close(java.nio.channels.Channel c) {
		try {
			c.close();
		}
		catch (IOException e) {
		}
	}
}
