package com.talletia.ums.uep.protocol.sshd;

/**
 * The attributes of an MML login over SSH: the two ends of the connection, and the MML session
 * and user the login made (environment names remoteIp, remotePort, localIp, localPort,
 * umsSessionID, umsUserID).
 */
public class MMLSessionAttribute extends SessionAttribute {

	public void setLocalIp(String ip) {
		attributes.put("localIp", ip);
	}

	/**
	 * Numbers are stored as text, because only String values reach the shell's environment.
	 */
	public void setLocalPort(int port) {
		attributes.put("localPort", String.valueOf(port));
	}

	public void setRemoteIp(String ip) {
		attributes.put("remoteIp", ip);
	}

	public void setRemotePort(int port) {
		attributes.put("remotePort", String.valueOf(port));
	}

	public void setSessionID(long sessionID) {
		attributes.put("umsSessionID", String.valueOf(sessionID));
	}

	public void setUserID(int userID) {
		attributes.put("umsUserID", String.valueOf(userID));
	}

	/**
	 * A value that is not a String can still be read through getAttribute, but it never reaches
	 * the environment.
	 */
	public void addAttribute(String name, Object value) {
		attributes.put(name, value);
	}
}
