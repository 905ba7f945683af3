package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This SnmpIpAddress class is a <I>SnmpString</I> with the byteValue field set to the IP address
 * bytes.</P>
 * <H3>IP Address types</H3> Supports both IP V4 and IPV6 addresses. The String representation of
 * IPV6 addresses follows the colon-hex format. ex. 0:0:0:0:12:34:56:78
 */
public class SnmpIpAddress extends SnmpString
{
	private static final long	serialVersionUID				= 7377614442160088276L;
	private static final int	IPV6ADDR_BYTEARRAY_SIZE			= 8;
	private static final char	digit[]							= { '0', '1', '2', '3', '4', '5',
			'6'											, '7', '8', '9'								};

	String						ipAddr							= null;

	/**
	 * Do not use this constructor to create a sub instantiation of this object because it may not
	 * initialize all necessary data. Use
	 * 
	 * <P>
	 * newInstance(byte[]) instead.
	 */
	SnmpIpAddress()
	{

	}

	/**
	 * Creates an IpAddress object using a String representation of an IpAddress. You are required
	 * to pass only valid IPV6 address strings (like the ones passed into
	 * Inet6Address.getByName(String))and IPV4 address(like the ones passed into
	 * Inet4Address.getByName(String)).
	 * 
	 * @param s Address represented as a String.
	 */
	public SnmpIpAddress(String s)
	{
		super(s);
		Type = ASNTypes.ASN_IPADDRESS;

		if(s != null && !s.equals("0.0.0.0"))
		{
			InetAddress binaryIpAddress;
			try
			{
				binaryIpAddress = InetAddress.getByName(s);
				// getAddress yields 4 bytes for IPv4 and 16 for IPv6, which netbToString later
				// formats as dotted or colon-hex.
				byteValue = binaryIpAddress.getAddress();
			}
			catch (SecurityException e)
			{
				// On failure the error is only printed and byteValue keeps whatever the superclass
				// constructor set, so callers get no exception.
				System.err.println(SnmpUtils.getString("Security error creating SnmpIpAddress instance.")
						+ " " + e);
			}
			catch (UnknownHostException uh)
			{
				System.err.println(SnmpUtils
						.getString("Error creating SnmpIpAddress : invalid String arg.")
						+ " " + uh);
			}
		}
		else
			this.byteValue = new byte[4];

	}

	/**
	 * Creates an IpAddress object using a raw byte array. Array must contain values between 0 -
	 * 255.
	 * 
	 * @param b Address represented as an array of 4 bytes.
	 */
	public SnmpIpAddress(byte[] b)
	{
		super(b);
		this.Type = ASNTypes.ASN_IPADDRESS;
		byteValue = new byte[4];
		if(b != null && b.length == 4)
			System.arraycopy(b, 0, byteValue, 0, b.length);
		else
			System.err.println(SnmpUtils.getString("Error creating SnmpIpAddress : invalid byte arg."));
	}

	/**
	 * Creates an IpAddress instance.
	 * 
	 * @param b Address in network format.
	 */
	static SnmpVar newInstance(byte[] b)
	{
		SnmpIpAddress addr = new SnmpIpAddress();
		addr.Type = ASNTypes.ASN_IPADDRESS;
		// The caller's array is stored as is, with no length check or copy.
		addr.byteValue = b;
		return addr;
	}

	int encode(byte b[], int idx) throws ArrayIndexOutOfBoundsException
	{
		return ASNTypes.encodeOctets(b, idx, byteValue, 0, byteValue.length, ASNTypes.ASN_IPADDRESS);
	}

	/**
	 * Returns this IpAddress object as a field of a Varbind. Returns a String representation of the
	 * IP address Instead of using this as a value to be put into a Varbind , you should us a
	 * SnmpIpAddress object.
	 */
	public Object getVarObject()
	{
		return toString();
	}

	/**
	 * Returns an Ip address in string format -- the bytes interpreted as unsigned. A 16 byte array
	 * is formatted as a colon-hex IPV6 address.
	 */
	public static String netbToString(byte arr[])
	{
		if(arr == null || arr.length == 0)
			return null;
		// Exactly 16 bytes is formatted as eight colon-separated hex groups; every other length
		// falls through to dotted decimal.
		if(arr.length == 2 * IPV6ADDR_BYTEARRAY_SIZE)
		{
			StringBuffer sb = new StringBuffer(16 * 2 + 8 - 1);
			for (int i = 0; i < IPV6ADDR_BYTEARRAY_SIZE; i++)
			{
				// Each group joins two bytes big-endian without leading zeros, e.g. bytes
				// 0x12,0x34 give "1234" and 0x00,0x05 give "5".
				sb.append(Integer.toHexString(arr[i << 1] << 8 & 0xff00 | arr[(i << 1) + 1] & 0xff));
				if(i < IPV6ADDR_BYTEARRAY_SIZE - 1)
					sb.append(":");
			}
			return sb.toString();
		}
		else
		{

			// At most three digits plus a dot per byte, so four chars each always suffice.
			char buf[] = new char[arr.length * 4];
			int charPos = 0;
			for (int i = 0; i < arr.length; i++)
			{
				int ch = arr[i] & 0xff; // make it unsigned
				if(ch > 99)
				{
					buf[charPos++] = digit[ch / 100];
					ch %= 100;
					buf[charPos++] = digit[ch / 10];
					ch %= 10;
				}
				else if(ch > 9)
				{
					buf[charPos++] = digit[ch / 10];
					ch %= 10;
				}
				buf[charPos++] = digit[ch];
				buf[charPos++] = '.';
			}
			return new String(buf, 0, charPos - 1);
		}
	}

	/**
	 * returns a host name the address represent. Returns the literal IP address of the host if the
	 * host is not found.
	 */
	public String toHostName()
	{
		// Falls back to the literal address text when lookup fails, as both exceptions are
		// swallowed.
		String myName = toString();
		try
		{
			InetAddress mIp = InetAddress.getByName(myName);
			myName = mIp.getHostName();
		}
		catch (UnknownHostException u)
		{
		}
		catch (SecurityException e)
		{
		}
		return myName;
	}

	/**
	 * Returns the IpAddress in the format "....".
	 */
	public String toString()
	{
		// The formatted string is cached on first use, so later changes to byteValue are not
		// reflected.
		if(ipAddr == null && byteValue.length != 0)
			ipAddr = netbToString(byteValue);
		return ipAddr;
	}

	/**
	 * Returns the contents of this SnmpIpAddress in a String that contains the var class name
	 * followed by a colon, followed by value of the var in string form (generated by the var's
	 * toString method).
	 * 
	 * @return String Format: <I>class name:var.toString()</I>.
	 */
	public String toTagString()
	{
		return "IpAddress: " + toString();
	}

	/**
	 * Returns an IP address string
	 */
	public Object toValue()
	{
		if(byteValue.length == 0)
			return null;
		return super.toString();
	}

}
