package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.net.DatagramPacket;
import java.net.InetAddress;

/*******************************************************************************
 * UDP implementation for the TransportPacket. 
 * It stores the data, Ip Address and port in a <code>DatagramPacket</code> object.
 */
 
class IpTPacket extends TransportPacket {
	DatagramPacket	packet;

	/**
	 * A null address leaves the packet without a destination, which must be set before sending.
	 */
	IpTPacket(byte data[], int length, TransportAddress address, int port) { 
		InetAddress inetAddress = null;
		if (address != null)
		{
			inetAddress = (	InetAddress) address.getProtocolAddress();
		}
		packet = new DatagramPacket(data, length, inetAddress, port); 
	}

	/**
	 * Each call wraps the packet's current address in a new object.
	 */
	synchronized TransportAddress getAddress() { 
		return new IpTAddress(packet.getAddress()); 
	}

	synchronized byte[] getData() { return packet.getData(); }

	synchronized int getLength() { return packet.getLength(); }

	synchronized int getPort() { return packet.getPort(); }

	/** Returns a representation of the packet in a form peculiar to the protocol */
	Object getProtocolPacket() { return packet; }

	synchronized void setAddress(TransportAddress address) { 
		
		InetAddress inetAddress = null;
		if (address != null)
		{
			inetAddress = (	InetAddress) address.getProtocolAddress();
		}
		packet.setAddress(inetAddress); 
	}

	synchronized void setData(byte data[]) { packet.setData(data); }

	synchronized void setLength(int length) { packet.setLength(length); }

	synchronized void setPort(int port) { packet.setPort(port); }	
}
