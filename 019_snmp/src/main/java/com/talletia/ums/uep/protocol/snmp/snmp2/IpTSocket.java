package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * UDP transport socket. Queued and delayed sends go through a PacketSender that shares this
 * DatagramSocket, so whenever the socket is replaced the sender must be given the new one.
 */
class IpTSocket extends TransportSocket implements Serializable {
	private static final long serialVersionUID = -8258250014007465L;
	transient DatagramSocket sock;
	private InetAddress local_address;
	private int local_port;
	/**
	 * The following are the additional fields that are required to support sending of Trap/Response/Request packets at an interval specified.
	 */
	private PacketSender packetSender = null;

	/**
	 * A String literal used only as a monitor. Every send and the socket rebuild in receive hold
	 * it, so no send runs while the socket is being swapped.
	 */
	private String lockForSock = "true"; // for socket close exception
											// handling.

	IpTSocket() {
	}

	IpTSocket(int port, TransportAddress address, Vector requestList,
			Vector clients, Hashtable snmpClients, TimeoutPolicy timeoutPolicy)
			throws SocketException {
		local_address = null;
		if (address != null) {
			local_address = (InetAddress) address.getProtocolAddress();
			sock = new DatagramSocket(port, local_address);
		} else
			sock = new DatagramSocket(port);
		// Store the port actually bound, which is the system-chosen one when port is 0, so a
		// rebuild after a receive error binds the same port again.
		local_port = sock.getLocalPort();

		packetSender = new PacketSender(sock, requestList, clients,
				snmpClients, timeoutPolicy);
	}

	/**
	 * Stop the sender thread first, so no queued packet is sent on a socket that is already
	 * closed.
	 */
	void close() {
		if (packetSender != null) {
			packetSender.close();
			packetSender = null;
		}
		sock.close();
	}

	int getLocalPort() {
		return sock.getLocalPort();
	}

	int getReceiveBufferSize() throws SocketException {
		if (sock != null)
			return sock.getReceiveBufferSize();
		else
			return 0;
	}

	synchronized int getSoTimeout() throws SocketException {
		return sock.getSoTimeout();
	}

	synchronized void receive(TransportPacket packet) throws IOException {
		try {
			sock.receive((DatagramPacket) packet.getProtocolPacket());
		} catch (SocketException e) {

			// On a receive error, flag the sender so its sends wait, rebind the same port and
			// address, then hand over the new socket, which clears the flag. Errors while
			// rebuilding are dropped, and the original exception is always rethrown.
			synchronized (lockForSock) {
				try {
					packetSender.waitTillNotification();
					sock.close();
					sock = new DatagramSocket(local_port, local_address);
					packetSender.setSocket(sock);
				} catch (Exception ex) {
				}
			}
			throw e;
		}
	}

	void send(TransportPacket packet) throws IOException {

		synchronized (lockForSock)
		{
			sock.send((DatagramPacket) packet.getProtocolPacket());
		}
	}

	/**
	 * This method is used for sending request packet and sending snmp trap packet
	 * @param packet
	 * @param pdu
	 * @throws IOException
	 */
	void send(TransportPacket packet, SimplePDU pdu) throws IOException {
		synchronized (lockForSock) 
		{
			packetSender.send(packet, pdu);
		}
	}

	void setReceiveBufferSize(int size) throws IllegalArgumentException,
			SocketException {
		if (sock != null) {

			sock.setReceiveBufferSize(size);
		}
	}

	synchronized void setSoTimeout(int timeout) throws SocketException {
		sock.setSoTimeout(timeout);
	}

	/**
	 * This Method is used for setting the time duration/Interval between two
	 * consecutive packets.
	 * 
	 * @param delay
	 *            time between two consecutive packets
	 */
	void setTimeToWait(int delay) {
		packetSender.setInterPacketDelay(delay);
	}

	void setTimeoutPolicy(TimeoutPolicy timeoutPolicy) {
		packetSender.setTimeoutPolicy(timeoutPolicy);
	}
}
