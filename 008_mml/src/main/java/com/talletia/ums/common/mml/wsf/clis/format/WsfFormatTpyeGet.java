/*
 * A lazily created singleton registry maps upper-case "CLISFORMAT.*" names to one formatter
 * instance each. All instances are built once, in the constructor, and every later caller shares
 * them.
 */
package com.talletia.ums.common.mml.wsf.clis.format;

import java.util.HashMap;

public class WsfFormatTpyeGet
{
	private HashMap typeMap = null;
	private static WsfFormatTpyeGet instance = null;
	
	private static String FORMAT_TYPE_TABLE = "CLISFORMAT.TABLE";
	private static String FORMAT_TYPE_MML = "CLISFORMAT.MML";
	private static String FORMAT_TYPE_UNIEMI = "CLISFORMAT.UNIEMI";
	private static String FORMAT_TYPE_ERECTTABLE = "CLISFORMAT.ERECTTABLE";
	private static String FORMAT_TYPE_HI1 = "CLISFORMAT.HI1";
	private static String FORMAT_TYPE_OPTIMIZE = "CLISFORMAT.OPTIMIZE";
	
	/**
	 * Synchronized so that concurrent first calls create only one registry.
	 */
	public static synchronized WsfFormatTpyeGet getInstance()
	{
		if (instance == null)
		{
			instance = new WsfFormatTpyeGet();
		}
		return instance;
	}

	private WsfFormatTpyeGet()
	{
		typeMap = new HashMap();
		typeMap.put(FORMAT_TYPE_TABLE, new TableOutputFormat());
		typeMap.put(FORMAT_TYPE_MML, new MMLFormat());
		typeMap.put(FORMAT_TYPE_UNIEMI, new UniemiFormat());
		typeMap.put(FORMAT_TYPE_ERECTTABLE, new ErectTableOutputFormat());
		typeMap.put(FORMAT_TYPE_HI1, new HI1Format());
		typeMap.put(FORMAT_TYPE_OPTIMIZE, new OptimizeFormat());
	}
	
	/**
	 * Lookup is exact and case-sensitive, so callers upper-case the key first. An unknown name
	 * returns null.
	 */
	public Object getType(String strTpye)
	{
		return typeMap.get(strTpye);
	}
}
