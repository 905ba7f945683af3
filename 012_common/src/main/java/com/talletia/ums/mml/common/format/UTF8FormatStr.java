/*
 * Pads a string with spaces to a width measured in UTF-8 bytes, aligned left, centre or right.
 */
package com.talletia.ums.mml.common.format;

import java.io.UnsupportedEncodingException;

/**
 * 按UTF-8字节长度对齐字符串
 */
public class UTF8FormatStr {
	public static final int LEFT = 0;
	
	public static final int CENTER = 1;
	
	public static final int RIGHT = 2;
	
	/**
	 * Null counts as empty, any unknown align value acts as LEFT, and a string wider than inMaxLen
	 * comes back unpadded and untruncated. For example, hello centred at 20 gets 7 spaces left and
	 * 8 right, and 你好 left-aligned at 20 bytes gets 14 spaces after it.
	 */
	public static String format(String inStr, int inMaxLen, int inAlign)
			throws UnsupportedEncodingException {
		
		StringBuffer buffer = new StringBuffer();
		String str = inStr;
		int maxLen = inMaxLen;
		int align = inAlign;
		int leftBlank = 0;
		int rightBlank = 0;
		
		if (str == null) {
			str = "";
		}
		
		if (align == LEFT) {
			leftBlank = 0;
			rightBlank = maxLen - str.getBytes("UTF-8").length;
		} else if (align == RIGHT) {
			leftBlank = maxLen - str.getBytes("UTF-8").length;
			rightBlank = 0;
		} else if (align == CENTER) {
			int num = maxLen - str.getBytes("UTF-8").length;
			
			leftBlank = num / 2;
			rightBlank = num - leftBlank;
		} else {
			leftBlank = 0;
			rightBlank = maxLen - str.getBytes("UTF-8").length;
		}
		
		buffer.append(blankStr(leftBlank));
		buffer.append(str);
		buffer.append(blankStr(rightBlank));
		return buffer.toString();
	}
	
	private static String blankStr(int inLen) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < inLen; i++) {
			buffer.append(" ");
		}
		return buffer.toString();
	}
	
	/**
	 * Prints sample alignments in brackets so the padding is visible.
	 */
	public static void main(String[] argvs) {
		System.out.println("[" + FormatStr.format("你好", 20, LEFT) + "]");
		
		System.out.println("[" + FormatStr.format("hello", 20, CENTER) + "]");
		
		System.out.println("[" + FormatStr.format("回家吧", 20, RIGHT) + "]");
	}
}
