package com.talletia.ums.common.monitor.common.util;

/**
 * Facts about the machine.
 */
public final class ToolBoxSdk {

	private ToolBoxSdk() {
	}

	/**
	 * @return the name of the operating system, e.g. "Linux" or "Windows 10"
	 */
	public static String getOSName() {
		// Read from the JVM's os.name system property.
		return System.getProperty("os.name");
	}
}
