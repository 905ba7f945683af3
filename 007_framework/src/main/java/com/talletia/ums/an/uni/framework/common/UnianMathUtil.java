/*
 * Static helpers that format IPv4 addresses and MAC addresses as text and pick bytes or 16-bit
 * halves out of an int. The two IP formatters first reverse the byte order with inversonInt, then
 * print the four bytes from high to low, one with zero-padding through fillBit and one without.
 * MAC helpers convert between six-byte int arrays, space-separated hex text and a twelve-character
 * hex string.
 */
package com.talletia.ums.an.uni.framework.common;

public class UnianMathUtil {

	public UnianMathUtil() {
	}

	/**
	 * 
	 * @param ipAddr
	 *            int
	 * @return String
	 */
	public static String getIpString(int ipAddr) {
		ipAddr = inversonInt(ipAddr);
		String res = null;
		String part1 = fillBit(Integer.toString((ipAddr & 0xFF000000) >>> 24),
				3);
		String part2 = fillBit(Integer.toString((ipAddr & 0x00FF0000) >>> 16),
				3);
		String part3 = fillBit(Integer.toString((ipAddr & 0x0000FF00) >>> 8),
				3);
		String part4 = fillBit(Integer.toString((ipAddr & 0x000000FF)), 3);
		res = part1 + "." + part2 + "." + part3 + "." + part4;
		return res;
	}

	public static String getIpAddress(int ipAddr) {
		ipAddr = inversonInt(ipAddr);
		String res = null;
		String part1 = Integer.toString((ipAddr & 0xFF000000) >>> 24);
		String part2 = Integer.toString((ipAddr & 0x00FF0000) >>> 16);
		String part3 = Integer.toString((ipAddr & 0x0000FF00) >>> 8);
		String part4 = Integer.toString((ipAddr & 0x000000FF));
		res = part1 + "." + part2 + "." + part3 + "." + part4;
		return res;
	}

	/**
	 * 
	 * @param first
	 *            int
	 * @param second
	 *            int
	 * @param third
	 *            int
	 * @param fourth
	 *            int
	 * @return int
	 */
	public static int getIpInt(int first, int second, int third, int fourth) {
		int res = 0;
		// Each part may be -1 through 255, otherwise -1 is returned; (192,168,0,1) packs to
		// 0xC0A80001, which is negative as an int.
		if ((first > 255) || (first < -1) || (second > 255) || (second < -1)
				|| (third > 255) || (third < -1) || (fourth > 255)
				|| (fourth < -1)) {
			return -1;
		} else {
			res = (first << 24) + (second << 16) + (third << 8) + (fourth);
			return res;
		}
	}

	/**
	 * 
	 * @param sourse
	 *            String
	 * @param length
	 *            int
	 * @return String
	 */
	public static String fillBit(String sourse, int length) {
		String res = sourse;
		// Left-pads with zeros, e.g. ("5",3) gives "005"; null is returned for null or empty
		// input, a length outside 1 to 10, or input longer than length.
		if ((sourse == null) || (sourse.equals("")) || (length < 1)
				|| (length > 10) || (sourse.length() > length)) {
			return null;
		} else {
			for (int i = 0; i < (length - sourse.length()); i++) {
				res = "0" + res;
			}
			return res;
		}
	}

	public static int hIWORD(int value) {
		int result = (value & 0xFFFF0000) >>> 16;
		return result;
	}

	public static int lOBYTE(int value) {
		int result = (value & 0xFF);
		return result;
	}

	public static int hIBYTE(int value) {
		// Returns every bit above the low byte, which is only the high byte when value fits in 16
		// bits, e.g. 0x1234 gives 0x12.
		int result = (value >>> 8);
		return result;
	}

	public static int lOWORD(int value) {
		int result = (value & 0xFFFF);
		return result;
	}

	public static String getMACString(int[] value) {
		String macStr = "";
		if (value == null || value.length != 6) {
			return "00 00 00 00 00 00";
		}

		// Each element is masked to its low byte and printed as two uppercase hex digits plus a
		// space, so [0,26,43,60,77,94] gives "00 1A 2B 3C 4D 5E " with a trailing space.
		for (int i = 0; i < value.length; i++) {
			int v = value[i] & 0xFF;
			String temp = Integer.toHexString(v).toUpperCase();
			if (temp.length() < 2)
				temp = "0" + temp;
			macStr += temp + " ";
		}

		return macStr;
	}

	/**
	 * @param str
	 *            six hex bytes separated by whitespace
	 */
	public static int[] getMACValueFromStr(String str) {
		int[] res = new int[6];
		res[0] = 0;
		res[1] = 0;
		res[2] = 0;
		res[3] = 0;
		res[4] = 0;
		res[5] = 0;
		// Splits on single whitespace characters and decodes the first six tokens as hex; fewer
		// than six tokens throw an index error, and extra tokens are ignored.
		String[] result = str.split("\\s");
		for (int i = 0; i < 6; i++) {
			res[i] = Integer.decode("0x" + result[i]).intValue();
		}
		return res;
	}

	// inverse big-endian to little-endian
	public static int inversonInt(int value) {
		int result = ((0xff & value >> 0) << 24) + ((0xff & value >> 8) << 16)
				+ ((0xff & value >> 16) << 8) + ((0xff & value >> 24) << 0);
		return result;
	}

	/**
	 * E.g. 0x1234 gives 0x3412; masking each byte with 0xff removes the sign bits of a negative
	 * short.
	 */
	public static int inversonShort(short value) {
		int result = ((0xff & value >> 0) << 8) + ((0xff & value >> 8) << 0);
		return result;
	}

	public static String getMACFormatString(String value) {
		String macStr = "";
		if (value == null || value.length() != 12) {
			return "00-00-00-00-00-00";
		}

		// Steps two characters at a time and omits the dash after the last pair, so "001A2B3C4D5E"
		// gives "00-1A-2B-3C-4D-5E".
		for (int i = 0; i < value.length(); i++, i++) {
			String temp = value.substring(i, i + 2);
			if (i == 10) {
				macStr += temp;
			} else {
				macStr += temp + "-";
			}
		}

		return macStr;
	}

}
