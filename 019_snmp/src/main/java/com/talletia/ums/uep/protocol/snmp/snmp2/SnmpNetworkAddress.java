package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * This SnmpNetworkAddress class is similar to SnmpIpAddress except that it displays itself
 * differently with only the four bytes interpreted as unsigned. Supports both IP V4 and IPV6
 * addresses. The String representation of IPV6 addresses follows the colon-hex format. ex.
 * 0:0:0:0:12:34:56:78
 */
public class SnmpNetworkAddress extends SnmpIpAddress
{
	private static final long	serialVersionUID	= 1655587672995014844L;

	/**
	 * Creates an instance of the SnmpNetworkAddress object from a String that contains the string
	 * representation of a Network Address.
	 */

	public SnmpNetworkAddress(String s)
	{
		super(s);
	}

	/**
	 * Creates an instance of the SnmpNetworkAddress object initialized with the specified byte
	 * array. Array must contain values between 0-255.
	 */
	public SnmpNetworkAddress(byte[] b)
	{
		super(b);
	}

	/**
	 * Returns this Network Address object in format needed for Tag/Value non-administrative data.
	 * 
	 * @return String Format: <I>"NetworkAddress: a.b.c.d"</I>.
	 */
	public String toTagString()
	{
		// The prefix is the only difference from SnmpIpAddress output.
		return "NetworkAddress: " + toString();
	}

}
