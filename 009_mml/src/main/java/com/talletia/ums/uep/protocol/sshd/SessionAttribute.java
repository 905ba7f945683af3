package com.talletia.ums.uep.protocol.sshd;

import java.util.HashMap;
import java.util.Map;

/**
 * What a login left on an SSH session for the shell that runs on it: named values. The text
 * values are handed to the shell in its environment (see AttributeChannelSession).
 */
public class SessionAttribute {

	/**
	 * The key is also the environment variable name. A later put under the same name replaces the
	 * value.
	 */
	protected final Map<String, Object> attributes = new HashMap<String, Object>();

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	/**
	 * @return the number in the text, or 0 when there is none
	 */
	public static long convertToLong(String value) {
		// Null, blank, non-numeric or out-of-range text all give 0, so a parsed "0" can't be told
		// apart from a failure. For example, " 42 " gives 42.
		try {
			return Long.parseLong(value.trim());
		}
		catch (RuntimeException e) {
			return 0L;
		}
	}

	/**
	 * @return the number in the text, or 0 when there is none
	 */
	public static int convertToInt(String value) {
		try {
			// "3000000000" is beyond the int range and gives 0.
			return Integer.parseInt(value.trim());
		}
		catch (RuntimeException e) {
			return 0;
		}
	}
}
