package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/*******************************************************************************
 * Extension of TransportAddress for IP Address
 */

class IpTAddress extends TransportAddress implements Serializable{
	
	private static final long serialVersionUID = 3107373673212559721L;
	private InetAddress address;
	private static final Integer tempVar = new Integer(2);

	IpTAddress(InetAddress address) { 
		this.address = address; 
	}

	String getAddress() { 
		return address.getHostAddress(); 
	}
	static IpTAddress getByName(String ipName) throws UnknownHostException
	{
		// Every name lookup goes through this one shared lock, so lookups run one at a time.
		synchronized (tempVar)
		{
			return new IpTAddress(InetAddress.getByName(ipName)); 
		}
	}
	
	/** Get the Transport Domain ID corresponding to this address. 
	  * Currently supports only 1
 	  */
	int getDomainId() {
		return 1;
	}

	/** Get the Transport Domain Name corresponding to this address. 
	  * Currently supports only "IP"
 	  */
	String getDomainName() {
		return "IP";
	}

	/** Get the protocol specific address information */
	Object getProtocolAddress() { return address; }

	/** Get a human readable representation of the address */
	public String toString() { return address.toString(); }
}
