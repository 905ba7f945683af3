/*
 * Accepts text written as pairs of hex digits and presents it as the characters those pairs
 * encode. The constructor passes the trimmed input to the parent, then rejects an odd length or
 * any non-hex character with error 8472. toString decodes each pair into one char, while
 * getShowUserValue returns the hex text as stored.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

/**
 * 字符串类型的数据类型(STRING)<br>
 * GENERAL_CLIS_VALUE_LENGTH_MUST_EVEN=输入的字符({0})串长度必须为偶数。<br>
 * GENERAL_CLIS_VALUE_MUST_HEX=输入的字符({0})串必须是一个由字符0-9，A-F，或a-f组成的串。<br>
 */
public class StringAsciiParaValue extends StringParaValue {
	private static final long	serialVersionUID					= 1L;
	private static String		ERROR_DATA_VALUE_LENGTH_MUST_EVEN	= "clis_analyser_value_length_must_even";

	private static String		ERROR_DATA_VALUE_MUST_HEX			= "clis_analyser_value_must_hex";

	/**
	 * Constructor
	 * 
	 * @param paraDef
	 *            the para def
	 * @param v
	 *            the v
	 * @throws CLISException
	 *             the clis exception
	 */
	public StringAsciiParaValue(IParaDef paraDef, String v) throws CLISException {
		super(paraDef,v.trim());
		this.originValue = v;
		// The checks run on the untrimmed input, so a surrounding space counts toward the length
		// and fails the hex test.
		int len = v.length();
		// 长度必须为偶数
		if (len % 2 == 1) {
			CLISException e = new CLISException(8472L);
			e.setDetailInfo(ERROR_DATA_VALUE_LENGTH_MUST_EVEN);
			e.setArgs(new String[] { paraDef.getInfo() });
			throw e;
		}
		for (int i = 0; i < len; i++) {
			char ch = v.charAt(i);
			// 取值范围为0-9，A-F，a-f
			if ('a' <= ch && ch <= 'f' || 'A' <= ch && ch <= 'F' || '0' <= ch && ch <= '9') {
				continue;
			}
			CLISException e = new CLISException(8472L);
			e.setDetailInfo(ERROR_DATA_VALUE_MUST_HEX);
			e.setArgs(new String[] { paraDef.getInfo() });
			throw e;
		}
	}

	/**
	 * To string string.
	 * 
	 * @return the string
	 */
	public String toString() {
		String str = value.toUpperCase();
		int len = str.length();
		StringBuffer buff = new StringBuffer();
		byte ch1;
		byte ch2;
		// Stepping by two relies on the even-length check in the constructor, so that charAt(i +
		// 1) stays in range.
		for (int i = 0; i < len; i += 2) {
			ch1 = (byte) str.charAt(i);
			ch2 = (byte) str.charAt(i + 1);
			// Each digit maps to a number from 0 to 15; letters are already upper-cased. The pair
			// becomes num1*16+num2, so "4A" gives 4*16+10 = 74, the char J.
			int num1 = (ch1 >= 'A') ? ch1 - 'A' + 10 : ch1 - '0';
			int num2 = (ch2 >= 'A') ? ch2 - 'A' + 10 : ch2 - '0';
			buff.append((char) (num1 * 16 + num2));
		}
		return buff.toString();
	}

	/**
	 * Gets show value.
	 * 
	 * @return the show value
	 */
	public String getShowValue() {
		return toString();
	}
	/**
	 * Returns the hex digits themselves, whereas getShowValue returns the decoded characters.
	 */
	public String getShowUserValue() {
		return value;
	}

}
