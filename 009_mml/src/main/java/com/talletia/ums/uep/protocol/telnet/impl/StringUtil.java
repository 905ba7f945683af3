package com.talletia.ums.uep.protocol.telnet.impl;

/**
 * Builds the keys of a telnet server's properties.
 */
public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * @return prefix and key joined by the separator, e.g. merge(".telnet.shell", "CLISTELNET",
	 *         ".") gives "CLISTELNET.telnet.shell"; a key that starts with the separator is not
	 *         given a second one
	 */
	public static String merge(String key, String prefix, String separator) {
		// merge("x", "N", ".") and merge(".x", "N", ".") both give "N.x". A null key or separator
		// throws.
		if (key.startsWith(separator)) {
			return prefix + key;
		}
		return prefix + separator + key;
	}
}
