/*
 * Pads a string with spaces to a fixed width, aligning it left, centre or right. Width is measured
 * in bytes of the default charset, except under the ru_RU default locale, where it is measured in
 * chars. Strings already wider than the width are returned unpadded and never cut.
 */
package com.talletia.ums.mml.common.format;

import java.util.Locale;

public class FormatStr
{
	public static final int LEFT= 0;
	public static final int CENTER= 1;
	public static final int RIGHT= 2;
	/**
	 * 将形参inStr字符串按照inAlign方式形参的长度inMaxLen对齐。如果inAlign 为0、1和2分别代表左、中和右对齐。
	 * 若其他值则为左对齐。
	 * 返回对齐后的字符串。
	 */
	public static String format(String inStr,int inMaxLen,int inAlign)
	{
		StringBuffer buffer = new StringBuffer();
		String str = inStr;
		int maxLen = inMaxLen;
		int align = inAlign;
		int leftBlank = 0,rightBlank = 0;
		if( null == str )  str = "";
		//非俄文环境按字节长度计算，俄文环境按字符数计算
		if(!Locale.getDefault().toString().trim().equals("ru_RU")){
			if(align == 0)
			{
				leftBlank = 0;
				rightBlank = maxLen - str.getBytes().length;
			}
			else if(align == 2)
			{
				leftBlank = maxLen - str.getBytes().length;
				rightBlank = 0;
			}
			else if(align == 1)
			{
				int num = maxLen - str.getBytes().length;
				// An odd remainder puts the extra blank on the right, e.g. "hello" at width 20
				// gives num 15, 7 blanks left and 8 right.
				leftBlank = num/2;
				rightBlank = num - leftBlank;
			}
			else
			{
				leftBlank = 0;
				rightBlank = maxLen - str.getBytes().length;
			}
		}else{
			if(align == 0)
			{
				leftBlank = 0;
				rightBlank = maxLen - str.toCharArray().length;
			}
			else if(align == 2)
			{
				leftBlank = maxLen - str.toCharArray().length;
				rightBlank = 0;
			}
			else if(align == 1)
			{
				int num = maxLen - str.toCharArray().length;
				leftBlank = num/2;
				rightBlank = num - leftBlank;
			}
			else
			{
				leftBlank = 0;
				rightBlank = maxLen - str.toCharArray().length;
			}
		}
		
		
		// A negative blank count, from a string longer than maxLen, makes blankStr return an empty
		// string.
		buffer.append(blankStr(leftBlank));
		buffer.append(str);
		buffer.append(blankStr(rightBlank));
		return buffer.toString();
	}
	private  static String blankStr(int inLen)
	{
		StringBuffer buffer = new StringBuffer();
		for(int i=0;i<inLen;i++)
			buffer.append(" ");
		return buffer.toString();
	}
	/**
	 * Prints one sample per alignment inside brackets so the padding is visible.
	 */
	public static void main(String[] argvs)
	{
		System.out.println("["+FormatStr.format("你好",20,LEFT)+"]");
		System.out.println("["+FormatStr.format("hello",20,CENTER)+"]");
		System.out.println("["+FormatStr.format("回家吧",20,RIGHT)+"]");
	}

}
