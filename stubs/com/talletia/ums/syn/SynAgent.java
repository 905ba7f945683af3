/*
 * Stand-in for the product's data-sync agent (a program on each slave host of a distributed
 * system, not in the tree), used by 010_console (mainconsole/syn/SynSystem). A sync agent is named
 * by the slave console it serves: the console's id, address and server port.
 */
package com.talletia.ums.syn;

public class SynAgent {

	private final String consoleId;

	private final String ip;

	private final int port;

	public SynAgent(String consoleId, String ip, int port) {
		this.consoleId = consoleId;
		this.ip = ip;
		this.port = port;
	}

	public String getConsoleId() {
		return consoleId;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public int hashCode() {
		return consoleId.hashCode();
	}

	public boolean equals(Object obj) {
		return obj instanceof SynAgent && consoleId.equals(((SynAgent) obj).consoleId);
	}

	public String toString() {
		return consoleId + "(" + ip + ":" + port + ")";
	}
}
