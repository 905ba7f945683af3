package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.LogManager;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements the proceessing of packets.
 */
class PacketSender {

	/**
	 * Delay in milliseconds between queued packets. Each queued entry records this value at queue
	 * time, not the PDU's own delay.
	 */
	private int interPacketDelay = 0;

	transient DatagramSocket sock;

	/**
	 * Queue of {packet, Integer delay, pdu} arrays drained by SenderThread. It is created lazily
	 * and set to null when the thread stops.
	 */
	private Vector requestVector = null;

	/**
	 * Shared with the caller. PDUs marked enqueue are appended when sent, and threads waiting on
	 * this PacketSender are woken.
	 */
	private Vector requestList = null;

	private Vector clients = null;

	private Hashtable snmpClients = null;

	private TimeoutPolicy timeoutPolicy = null;

	/**
	 * Set while the receiving side rebuilds the socket. Sends block in waitForGoodSocket until
	 * setSocket clears it.
	 */
	private boolean socketException = false;

	/**
	 * Longest wait for a replacement socket, in milliseconds (5000 ms = 5 s).
	 */
	private int timeout = 5000;

	SenderThread senderThread = null;

	PacketSender() {
	}

	PacketSender(DatagramSocket sock, Vector requestList, Vector clients,
			Hashtable snmpClients, TimeoutPolicy timeoutPolicy) {
		this.sock = sock;
		this.requestList = requestList;
		this.clients = clients;
		this.snmpClients = snmpClients;
		this.timeoutPolicy = timeoutPolicy;
	}

	void close() {

		if (senderThread != null) {
			senderThread.exitFromThread();
			senderThread = null;
		}

		requestList = null;
		requestVector = null;
		sock = null;
	}

	/**
	 * A clientID of 0 means the message goes to every registered client, or to the API log if none
	 * is registered. Other IDs are looked up by their decimal string.
	 */
	private void debugPrint(String msg, int clientID) {
		if (clientID != 0) {
			SnmpClient client = null;
			String clientKey = new Integer(clientID).toString();
			client = (SnmpClient) snmpClients.get(clientKey);
			if (client != null)
				client.debugPrint(msg);
			else
				LogManager.logMessage(msg, clientID);
		} else {
			if (clients.size() > 0) {
				Enumeration count = clients.elements();
				SnmpClient client;
				while (count.hasMoreElements()) {
					client = (SnmpClient) count.nextElement();
					client.debugPrint(msg);
				}
			} else {
				SnmpAPI.debugPrintHigh(msg);
			}
		}
	}

	private synchronized void enQ(SimplePDU pdu) {
		requestList.addElement(pdu);
		notifyAll();
	}

	private void packUP() {
		if (requestVector != null) {
			requestVector.removeAllElements();
			requestVector = null;
		}
	}

	/**
	 * To print data sent to remote end.
	 * 
	 * @param packet
	 *            The packet to be sent
	 * @param pdu
	 *            The PDU in the packet
	 */
	private void printBeforeSending(TransportPacket packet, SimplePDU pdu) {
		String idText = "Request ID:";
		if (pdu.version == 3)
			idText = "Message ID:";
		idText = SnmpUtils.getString(idText);

		String msg = SnmpUtils.getString("Sent Type:") + " " + pdu.command
				+ " " + idText + " " + pdu.reqid + " "
				+ SnmpUtils.getString("to") + " " + pdu.remoteHost + "  : "
				+ pdu.remotePort + "\n" + SnmpUtils.getString("Sent Time:")
				+ " " + SnmpAPI.getDate() + "\n" + SnmpUtils.getString("DATA")
				+ "\n"
				+ printOctets(packet.getData(), packet.getData().length);
		debugPrint(msg, pdu.clientId);
	}

	/**
	 * Used to print the data before being sent from debug window.
	 * 
	 * @param data
	 *            The data to be printed
	 * @return the actual data as string
	 */
	private String printOctets(byte data[], int len) {
		StringBuffer s = new StringBuffer();
		int pos = 0;
		if (data.length < len)
			len = data.length;
		for (int i = 0; i < len; i++) {
			// Twenty bytes per line, each as two lowercase hex digits and a space. For example,
			// 0x0A prints as "0a ".
			if (pos++ > 19) {
				pos = 1;
				s.append("\n");
			}
			String str = Integer.toString(ASNTypes.byteToInt(data[i]), 16);
			if (str.length() < 2)
				str = "0" + str;
			s.append(str + " ");
		}
		return s.toString();
	}

	/**
	 * This method is used for sending the the packets with the specified
	 * InterPacketDelay
	 * 
	 * @param packet
	 *            packet to be sent
	 * @param pdu
	 *            PDU of the packet
	 * @throws SocketException
	 */
	void send(TransportPacket packet, SimplePDU pdu) throws SocketException {
		// The choice uses the PDU's delay and whether a sender thread runs, but the delay queued
		// with the packet is this sender's interPacketDelay.
		SenderThread st = senderThread;
		if (pdu.interPacketDelay == 0 || st == null || !st.isAlive()) // No Need to delay
			sendThisPacket(packet, pdu);
		else { // we need to delay this packet!
			Object p[] = new Object[3];
			p[0] = (Object) packet;
			p[1] = (Object) new Integer(interPacketDelay);
			p[2] = (Object) pdu;
			if (requestVector == null)
				requestVector = new Vector<Object[]>();
			requestVector.addElement(p);
		}
	}

	/**
	 * This method is used to senf the packets with delay.
	 * 
	 * @param v
	 *            the vector which is used to hold the packets
	 * @return boolean value indicating whether the packet is sent successfully.
	 */
	private boolean sendPacketsWithInterPacketDelay(Vector v) {

		Object p[];
		TransportPacket packet;
		SimplePDU pd;
		int delay = -1;
		// The size is fixed at the start and entries are taken from the head. Sending is FIFO, and
		// packets added during a pass wait for the next pass. A socket error drops the rest of the
		// queue and returns false.
		int n = v.size();
		for (int i = 0; i < n; i++) {
			p = (Object[]) v.remove(0);
			packet = (TransportPacket) p[0];
			delay = ((Integer) p[1]).intValue();
			pd = (SimplePDU) p[2];
			try {
				sendThisPacket(packet, pd);
			} catch (SocketException se) {
				packUP();
				return false;
			}
			// The sleep also follows the last packet of the pass.
			sleepForThisTime(delay);
		}
		return true;
	}

	/**
	 * This method is used for sending the snmp packet.
	 */
	private void sendThisPacket(TransportPacket packet, SimplePDU pdu)
			throws SocketException {
		// Timing is stamped at the real send, not when the packet was queued.
		setTimeExpiresValue(pdu);

		// The PDU is listed in requestList before its datagram leaves.
		if (pdu.enqueue)
			enQ(pdu);

		if (SnmpAPI.DEBUG)
			printBeforeSending(packet, pdu);

		try {

			// While the receiving side rebuilds the socket, wait for the new one or fail after the
			// timeout.
			synchronized (this) {
				if (socketException)
					waitForGoodSocket();

				sock.send((DatagramPacket) packet.getProtocolPacket());
			}
		} catch (SocketException se) {
			// A SocketException propagates so a queued pass stops. Other errors are only logged,
			// and that packet is not resent.
			throw se;
		} catch (Exception e) {
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Send Error: "));
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Error in sending :")
					+ " " + packet.getAddress() + " " + packet.getPort());
			SnmpAPI.debugPrintHigh(e);
		}
	}

	/**
	 * This method is used for setting the interPacketDelay between two
	 * consecutive packets.
	 * 
	 * @param delay
	 *            time between two consecutive packets
	 */
	void setInterPacketDelay(int delay) {
		// The requestVector and the SenderThread should be defined only
		// if the delay is > 0
		// If the delay is 0, we should completely stop the thread.
		if (delay <= 0) {

			// exitFromThread blocks until the thread ends, and the thread drains the queue once
			// more before ending.
			if (senderThread != null) {
				senderThread.exitFromThread();
				senderThread = null;
			}

		} else { // Start timer
			if (requestVector == null)
				requestVector = new Vector<Object[]>();
			// A new thread is started if the previous one ended, for example after a socket error.
			if (senderThread == null || !senderThread.isAlive()) {
				senderThread = new SenderThread(this);
				senderThread.start();
			}
		}
		interPacketDelay = delay;
	}

	synchronized void setSocket(DatagramSocket sock) {
		this.sock = sock;
		socketException = false;
		notifyAll();
	}

	/**
	 * This method is used to set the time at which packets are sent.
	 * 
	 * @param pdu
	 *            PDU of the packet.
	 */
	private void setTimeExpiresValue(SimplePDU pdu) {
		pdu.time_sent = System.currentTimeMillis();
		// Broadcasts get a fixed 120000 ms (2 minutes). Otherwise the policy gets the retries
		// already used: with 3 original and 1 left, it gets 2.
		if (pdu.broadCast) // We just add 2 minutes to the expires time
			pdu.time_expires = pdu.time_sent + 120000;
		else
			pdu.time_expires = pdu.time_sent
					+ timeoutPolicy.calculateTimeout(pdu.timeout,
							(pdu.originalRetriesValue - pdu.retries));
	}

	/**
	 * This method is used to set the TimeoutPolicy associated with this object.
	 * 
	 * @param timeoutPolicy
	 *            the policy for cumputing the timeout
	 */
	void setTimeoutPolicy(TimeoutPolicy timeoutPolicy) {
		this.timeoutPolicy = timeoutPolicy;
	}

	/**
	 * This method is used to suspend the thread for the interceding period
	 * between sending two succesive requests
	 */
	private void sleepForThisTime(int duration) {
		try {
			Thread.sleep(duration);
		} catch (Exception e) {
		}
	}

	/**
	 * Waits until a new socket has been set, giving up with a
	 * SocketException once the timeout has passed.
	 */
	private synchronized void waitForGoodSocket() throws SocketException {
		// Deadline for the wait. Polling every 100 ms means the call can return up to about 100 ms
		// after it.
		long t1 = System.currentTimeMillis() + timeout;
		while (socketException) {
			if (System.currentTimeMillis() > t1) {
				throw new SocketException("Socket closed.");
			}
			try {
				wait(100);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * This method is used to wait till new sock object is created. It get
	 * called when the receiving socket catches a socket exception. Till we create
	 * new sock object we will use old sock object. At that time to avoid socket
	 * closed exception we need to wait till new sock object is created.
	 */
	synchronized void waitTillNotification() {
		// This only raises the flag. setSocket clears it and wakes waiting senders.
		socketException = true;
	}

	/**
	 * <p>
	 * This Inner Class implement functionality of a Thread. This is used to do
	 * following things:
	 * <OL>
	 * <LI>- Send the SnmpPacket depending upon the interpacketdelay value;
	 * <LI>- If timer stops, it cleans the request queue;
	 * </OL>
	 * i.e. clean the vectors.
	 * 
	 */
	static class SenderThread extends Thread {

		private final PacketSender packetSender;

		boolean exitThread;

		SenderThread(PacketSender obj) {
			this.packetSender = obj;
			exitThread = false;
		}

		void exitFromThread() {

			// Polls every 50 ms until run returns. It must not be called from the sender thread
			// itself, because isAlive would stay true and the loop would never end.
			exitThread = true;
			// Sleep till we stop this thread.
			while (isAlive()) {
				packetSender.sleepForThisTime(50);
			}
		}

		// This method is used to implement the sending the packet operation.
		public void run() {
			// Each pass drains the queue, and a failed send ends the loop. After an exit request,
			// one final pass runs. The thread then empties the queue and resets senderThread and
			// the delay.
			while (packetSender.sendPacketsWithInterPacketDelay(this.packetSender.requestVector)) {
				if (exitThread) {
					packetSender
							.sendPacketsWithInterPacketDelay(this.packetSender.requestVector);
					break;
				}
				// A 1 ms pause between passes.
				packetSender.sleepForThisTime(1);
			}
			if (packetSender.requestVector != null)
			{
				packetSender.requestVector.removeAllElements();
				packetSender.requestVector = null;
			}
			packetSender.senderThread = null;
			packetSender.interPacketDelay = 0;
		}
	}

}
