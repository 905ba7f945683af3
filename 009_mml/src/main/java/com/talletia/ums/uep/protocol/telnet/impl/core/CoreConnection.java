/*
 * Holds what the core telnet code knows of one client: its remote address, the local address text
 * and the terminal installed after construction. The terminal reports the end of the stream
 * through onBroken, which sends one CONNECTION_BROKEN event to every shell registered as a
 * listener. close is passed to the terminal.
 */
package com.talletia.ums.uep.protocol.telnet.impl.core;

import com.talletia.ums.uep.protocol.telnet.api.extension.ConnectionEvent;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfShell;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A connection made of a remote and a local address and the terminal set on it. When the client's
 * stream breaks, the listeners are told (connectionBroken).
 */
public class CoreConnection implements IfConnection02 {

	private final String remoteHost;

	private final String localHost;

	/**
	 * Null until setTerminal is called; until then getTerminal returns null and close does
	 * nothing.
	 */
	private IfTerminal01 terminal;

	private final CopyOnWriteArrayList<IfShell> listeners = new CopyOnWriteArrayList<IfShell>();

	public CoreConnection(String remoteHost, String localHost) {
		this.remoteHost = remoteHost;
		this.localHost = localHost;
	}

	public void setTerminal(IfTerminal01 terminal) {
		this.terminal = terminal;
	}

	public IfTerminal getTerminal() {
		return terminal;
	}

	public String getHostAddress() {
		return remoteHost;
	}

	public InetAddress getLocalAddress() {
		try {
			// Gives null both when no local address was given and when the address cannot be
			// resolved.
			return localHost == null ? null : InetAddress.getByName(localHost);
		}
		catch (UnknownHostException e) {
			return null;
		}
	}

	public void addConnectionListener(IfShell listener) {
		listeners.addIfAbsent(listener);
	}

	/**
	 * vt100 for every type name.
	 */
	public IfDevice getDevice(String devName) {
		return new com.talletia.ums.uep.protocol.telnet.impl.core.device.vt100();
	}

	public void onBroken() {
		// One event object is built and shared by all listeners.
		ConnectionEvent event = new ConnectionEvent(this, ConnectionEvent.CONNECTION_BROKEN);
		for (IfShell l : listeners) {
			l.connectionBroken(event);
		}
	}

	public void close() {
		if (terminal != null) {
			terminal.close();
		}
	}
}
