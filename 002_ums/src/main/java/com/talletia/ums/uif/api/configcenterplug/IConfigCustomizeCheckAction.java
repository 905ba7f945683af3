/*
 * Validates a named value for a key under a locale, returning an Object array.
 */
package com.talletia.ums.uif.api.configcenterplug;

import java.util.Locale;

/**
 * 配置中心的校验Action接口.
 * 
 */
public interface IConfigCustomizeCheckAction {
	public Object[] check(String key, Locale locale, String name, String value);
}
