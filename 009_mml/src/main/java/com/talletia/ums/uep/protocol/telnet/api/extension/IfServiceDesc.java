package com.talletia.ums.uep.protocol.telnet.api.extension;

/**
 * Describes a telnet service: its name, the port it listens on, and the name and class of the
 * shell it runs.
 */
public interface IfServiceDesc {

	/**
	 * The shell name ties a service to the shell class that serves it.
	 */
	String getName();

	int getPort();

	String getShellName();

	String getShellClassName();
}
