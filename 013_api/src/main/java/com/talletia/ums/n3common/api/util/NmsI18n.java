/*
 * Wraps an I18n instance for one resource file and looks labels up through it; getInstance creates
 * a new wrapper on every call.
 */
package com.talletia.ums.n3common.api.util;

import com.talletia.ums.uep.api.util.I18n;

public class NmsI18n{
	private I18n i18n = null;
	String fileName = null;
	
	private NmsI18n()
	{
	}

	
	private NmsI18n(String fileName)
	{
		i18n = I18n.getInstance(fileName);
		this.fileName = fileName;
	}

	public static NmsI18n getInstance(String xmlFileName)
	{
		return new NmsI18n(xmlFileName);
	}

	public String getString(String str)
	{
		// A null key returns null. If the lookup throws IllegalArgumentException, the key itself
		// is returned.
		if (str == null){ return null; }
		String ret = str;
		try {
			ret = i18n.getLabelValue(str);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return ret;
	}
	Write write=null;

	/**
	 * Passes ss to getLabelValue together with the key; unlike the one-argument getString,
	 * exceptions are not caught here.
	 */
	public String getString(String str,String[]ss){
		return i18n.getLabelValue(str,ss);
	}
	
	private static void write(String file, String key) {
	}
	
}
