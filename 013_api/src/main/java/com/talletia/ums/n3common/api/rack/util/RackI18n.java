/*
 * Looks up a label in the rack i18n file and falls back to the key itself when the lookup throws
 * or yields a blank. A null key gives an empty string.
 */
package com.talletia.ums.n3common.api.rack.util;

import com.talletia.ums.uep.api.util.I18n;

/**
 * <B>说明</B>：此类用于封装国际化的接口<br>
 * 
 */
public class RackI18n {

	private static I18n rackI18n = I18n.getInstance("zxnm01-common-rack-i18n.xml");
	
	public static String getString(String str){
		String i18nStr = "";
		if (str == null){
			return i18nStr;
		}
	
		try {
			i18nStr = rackI18n.getLabelValue(str);
		} 
		catch (Exception e) {
			i18nStr = "";
		}
		
		if (i18nStr == null || i18nStr.trim().equals("")){
			i18nStr = str;
		}
		return i18nStr;
	}
}
