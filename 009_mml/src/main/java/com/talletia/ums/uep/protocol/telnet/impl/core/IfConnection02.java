package com.talletia.ums.uep.protocol.telnet.impl.core;

import com.talletia.ums.uep.protocol.telnet.api.extension.IfConnection;

import java.net.InetAddress;

/**
 * The connection as its terminal sees it.
 */
public interface IfConnection02 extends IfConnection {

	/**
	 * @return the local address the client connected to
	 */
	InetAddress getLocalAddress();

	/**
	 * @return the terminal type to use for a type name the client gave
	 */
	IfDevice getDevice(String devName);

	/**
	 * Told by the terminal when the client's stream has ended.
	 */
	void onBroken();
}
