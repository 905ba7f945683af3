package com.talletia.ums.n3common.api.rack.util;

import com.talletia.ums.n3common.api.rack.data.ClockStruc;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

/**************************************************************************
 * The class store some methods for the convertion
 *
 **************************************************************************
 */

public class ConvtUtil {
	static Log log = LogFactory.getLog(ConvtUtil.class);

	/**
	 * Function description
	 * Convert byte type to Int 
	 * Parameters
	 * @param b as byte[] type
	 * @param len is used for the high byte of IP address expand to an integer
	 * type variable 
	 * @return the integer
	 */
	public static int cBytetoInt(byte[] b, int len) {
		// Big-endian: b[0] is the most significant byte, and b needs at least len entries. A len
		// outside 1..4 becomes 4. The 0xff mask stops sign extension, so {0x0A,0,0,0x81} gives
		// 0x0A000081, not a negative fill.
		final int LOWBYTE = 0xff;
		if (len < 1 || len > 4) {
			len = 4;
		}
		int temp[] = new int[len];

		for (int i = 0; i < len; i++) {
			temp[i] = b[i];
			temp[i] &= LOWBYTE;
			temp[i] <<= (8 * (len - 1 - i));
		}
		for (int i = 1; i < len; i++) {
			temp[0] |= temp[i];
		}

		return temp[0];
	}

	public static String covtAddrtoStr(int ip) {
		if (ip == 0) {
			return (new String("0.0.0.0"));
		}

		long newIp;
		if (ip < 0) {
			newIp = 0x100000000L;
			newIp += ip;
		} else {
			newIp = ip;
		}
		long yushu = newIp % 256;
		newIp /= 256;

		String tmpIp = Long.toString(yushu);
		for (int i = 0; i < 3; i++) {
			yushu = newIp % 256;
			newIp /= 256;
			tmpIp = Long.toString(yushu) + "." + tmpIp;
		}

		return tmpIp;
	}

	/*
	* Description:convert Integer type (IP etc) to Hex-String type (ID etf)
	*/
	public static String getIpString(int ip, boolean hex) {
		String tmp = "";
		String tmp_ip = Integer.toHexString(ip);

		if (tmp_ip.length() < 8) {
			for (int j = 0; j < 8 - tmp_ip.length(); j++) {
				tmp += "0";
			}
			tmp_ip = tmp + tmp_ip;
		}

		if (hex)
			return tmp_ip;
		else {
			tmp = "";
			try {
				for (int j = 0; j < 4; j++) {
					String ip_str=tmp_ip.substring(j*2,(j*2)+2);
					String temp=Short.toString(Short.parseShort(ip_str,16));
					tmp+=temp;
					if ( j < 3)
						tmp += ".";
				}
			} catch (NumberFormatException e) {
				logException("From function getIpString for " + ip, e);
			}

			return tmp;
		}
	}

	/**
	 * Function description
	 * Convert address character  to int type. 
	 * Parameters
	 * @param addr as xxx.xxx.xxx.xxx type that is a IP address 
	 * @return the integer
	 */
	public static int covtAddrtoInt(String addr) {
		try {
			InetAddress deviceIP = InetAddress.getByName(addr);
			byte[] ipb = new byte[4];
			ipb = deviceIP.getAddress();
			int ip = cBytetoInt(ipb, 4);
			return ip;
		} catch (java.net.UnknownHostException e) {
			logException("From function covtAddrtoInt for device:" + addr, e);
			return 0;
		}
	}

	/**
	 * Function description
	 * Convert a host name to its IP address string. 
	 * Parameters
	 * @param name the host name or address
	 * @return the IP address string, or null if the host is unknown
	 */
	public static String covtNametoIP(String name) {
		// Returns null, not an exception, when the name cannot be resolved.
		try {
			InetAddress deviceIP = InetAddress.getByName(name);
			return deviceIP.getHostAddress();
		} catch (java.net.UnknownHostException e) {
			logException("From function covtNametoIP for device:" + name, e);
			return null;
		}
	}

	/**
	 *  function description:check IP is invalid or not 
	 *  parameters: addr, String, the forms is xxx.xxx.xxx.xxx 
	 *  return boolean
	 */
	public static boolean isIpValid(String addr) {
		// Requires exactly four numeric parts, each 0..255, with the first above 0. Non-numeric
		// parts return false.
		String ipStr[] = new String[4];
		int ipb[] = new int[4];
		StringTokenizer tokenizer = new StringTokenizer(addr, ".");
		int len = tokenizer.countTokens();

		if (len != 4) {
			return false;
		}

		try {
			for (int i = 0; tokenizer.hasMoreTokens(); i++) {
				ipStr[i] = tokenizer.nextToken();
				ipb[i] = new Integer(ipStr[i]).intValue();
				if (ipb[i] < 0 || ipb[i] > 255) {
					return false;
				}
			}

			if (ipb[0] <= 0) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * function description:convert clockStruct to string
	 *  parameters clock,type class ClockStruct return string
	 */
	public static String covtClocktoString(ClockStruc clock) {
		// Fields are not zero-padded, so single-digit values print as one digit.
		String str = Short.toString((short) clock.getYear()) + "-" + Byte.toString(clock.getMonth()) + "-" + Byte.toString(clock.getDay()) + " " + Byte.toString(clock.getHour()) + ":" + Byte.toString(clock.getMinute())
				+ ":" + Byte.toString(clock.getSecond());

		return str;
	}

	/**
	 * function description:convent time string to long type.
	 * @param timeStr the String time;
	 * @return	the long time.
	 */
	public static long covtTimeStringtoLong(String timeStr) {
		// Uses the default locale's format, so it parses what timeToString produced under the same
		// locale. Unparseable input throws IllegalArgumentException.
		DateFormat df = DateFormat.getDateTimeInstance();

		Date mydate = new Date();
		try {
			mydate = df.parse(timeStr);
		} catch (ParseException e) {
			logException("From function covtTimeStringtoLong for " + timeStr, e);
			throw new IllegalArgumentException("Unparseable time string: " + timeStr, e);
		}
		return mydate.getTime();
	}

	static public String timeToString(String longStr) {
		//Description:convt long-stirng type to date-string type
		long timeLong = new Long(longStr).longValue();
		Date tempDate = new Date(timeLong);
		DateFormat df = DateFormat.getDateTimeInstance();
		String timeStr = df.format(tempDate);
		return timeStr;
	}

	/**
	 * function description:convent the network short to host short
	 * @param data	the network short.
	 * @return		the host short.
	 */
	public static short ntohShort(short data) {
		// Swaps the two bytes, e.g. 0x1234 gives 0x3412. A negative short sign-extends to 8 hex
		// digits, and substring(4) keeps only the low 16 bits.
		String ipStr = Integer.toHexString((int) data);

		int len = ipStr.length();
		for (int i = 0; i < 8 - len; i++) {
			ipStr = "0" + ipStr;
		}
		ipStr = ipStr.substring(4);

		String rStr = "";
		for (int i = 0; i < 2; i++) {
			rStr = ipStr.substring(2 * i, (2 * i) + 2) + rStr;
		}

		int iValue = Integer.parseInt(rStr, 16);
		return (short) iValue;
	}

	/**
	 * function description:convent the network char to host char
	 * @param data	the network char.
	 * @return		the host char.
	 */
	public static char ntohChar(char data) {
		// Same byte swap as ntohShort. A char is never negative, so padding alone yields 8 digits.
		String ipStr = Integer.toHexString((int) data);

		int len = ipStr.length();
		for (int i = 0; i < 8 - len; i++) {
			ipStr = "0" + ipStr;
		}
		ipStr = ipStr.substring(4);

		String rStr = "";
		for (int i = 0; i < 2; i++) {
			rStr = ipStr.substring(2 * i, (2 * i) + 2) + rStr;
		}

		int iValue = Integer.parseInt(rStr, 16);
		return (char) iValue;
	}

	/**
	 * function description:convent the network int to host int
	 * @param data	the network int.
	 * @return		the host int.
	 */
	public static int ntohInt(int data) {
		// Reverses all four bytes, e.g. 0x0A000001 gives 0x0100000A. parseLong is used because the
		// reversed value can exceed Integer.MAX_VALUE, and the cast restores the sign.
		String ipStr = Integer.toHexString(data);

		int len = ipStr.length();
		for (int i = 0; i < 8 - len; i++) {
			ipStr = "0" + ipStr;
		}
		String rStr = "";
		for (int i = 0; i < 4; i++) {
			rStr = ipStr.substring(2 * i, (2 * i) + 2) + rStr;
		}

		long lValue = Long.parseLong(rStr, 16);
		return (int) lValue;
	}

	/**
	 * convert the special value to number string,destination are byte to string
	 * 所有数字小于10，＊= 11，#=12 其他都+ '0'
	 */
	public static String getPhoneNum(byte[] data) {
		// Stops at the first 0 byte. 1..9 become digits, 10 becomes '0', 11 '*', 12 '#', and
		// anything else '0'. The unfilled zero tail is removed by trim.
		int len = data.length;

		byte[] phoneNum = new byte[len];

		for (int i = 0; i < len; i++) {
			if (data[i] == 0) {
				break;
			}

			if (data[i] == 11) {
				phoneNum[i] = '*';
			} else if (data[i] == 12) {
				phoneNum[i] = '#';
			} else if (data[i] > 0 && data[i] <= 10) {
				phoneNum[i] = (byte) ((data[i] % 10) + '0');
			} else {
				phoneNum[i] = '0';
			}
		}

		return (new String(phoneNum)).trim();
	}

	/**
	 * convert the byte array to String,while get the end of null
	 */
	public static String getString(byte[] data) {
		// Copies up to the first 0 byte and decodes with the platform default charset.
		int len = data.length;

		byte[] userName = new byte[len];

		for (int i = 0; i < len; i++) {
			if (data[i] == 0)
				break;
			userName[i] = data[i];
		}
		return (new String(userName)).trim();
	}

	/**
	 * Through LogProxy only the message is recorded, not the stack trace.
	 */
	public static void logException(String msg, Exception e) {
		log.exception("ConvtUtil: " + msg, e);
	}

	private static void log(String strlog) {
		log.info("ConvtUtil: " + strlog);
	}
}
