package com.talletia.ums.uep.psl.console.util;

/**
 * Finds the operating system pid of a child process.
 */
public class Process2Pid {

	/**
	 * @throws UnsupportedOperationException where the platform cannot tell the pid
	 */
	public static long getPidFromProcess(Process process) {
		// Process.pid(), available from Java 9 on.
		return process.pid();
	}
}
