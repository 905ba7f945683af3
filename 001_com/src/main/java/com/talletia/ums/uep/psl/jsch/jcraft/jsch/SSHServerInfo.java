/*
 * Holds one server's connection settings (address, port, user, password, key file, passphrase and
 * a list of port entries) behind plain getters and setters. toString and getKey both give
 * address:port, and equals compares on that text alone, so two entries with different credentials
 * are still equal. getDetail builds a longer string that also covers the credentials and every
 * port entry, with password and passphrase passed through EncryptToolKit. isChange compares two
 * such strings.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.util.Iterator;
import java.util.Vector;

import org.jboss.util.encrypt.EncryptToolKit;

public class SSHServerInfo {
	private String username;

	private String IPAddress;

	private String rhostIpAddress;

	private int ServerPort;

	private String identityFile = null;

	private String passphrase = null;

	private String passwd;

	private String destIP;

	/**
	 * Returned as is by getportpwdL_pool, so changes made to the returned Vector change this
	 * object.
	 */
	private Vector portpwdL_pool = new Vector();

	public SSHServerInfo() {
	}

	public String getPassword() {
		return passwd;
	}

	public String getUsername() {
		return username;
	}

	public String getIPAddress() {
		return IPAddress;
	}

	public String getRhostIpAddress() {
		return rhostIpAddress;
	}

	public int getServerPort() {
		return ServerPort;
	}

	public String getIdentityFile() {
		return identityFile;
	}

	public String getPassphrase() {
		return passphrase;
	}

	public Vector getportpwdL_pool() {
		return portpwdL_pool;
	}

	public void setPassword(String info) {
		passwd = info;
	}

	public void setUsername(String info) {
		username = info;
	}

	public void setIPAddress(String info) {
		IPAddress = info;
	}

	public void setRhostIpAddress(String ip) {
		rhostIpAddress = ip;
	}

	public void setServerPort(int info) {
		ServerPort = info;
	}

	public void setIdentityFile(String identityFile) {
		this.identityFile = identityFile;
	}

	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}

	public void setDestIP(String destIP) {
		this.destIP = destIP;
	}

	/**
	 * The key of this server in the JSch server pool: address and port, as in toString.
	 */
	public String getKey() {
		return IPAddress + ":" + ServerPort;
	}

	/**
	 * Only address and username are required; port, password and key file may stay unset.
	 */
	public boolean checkValid() {
		if (IPAddress != null && username != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * For host a and port 22 this gives a:22; an unset address prints as null and an unset port as
	 * 0.
	 */
	public String toString() {
		return IPAddress + ":" + ServerPort;
	}

	public String getDetail() {
		String encryptedPassword = null;
		// If encryption throws anything, "***" is used instead, so the detail string is still
		// built.
		try {
			encryptedPassword = EncryptToolKit.encrypt(passwd);
		} catch (Throwable e) {
			encryptedPassword = "***";
		}
		String encryptedPassphrase = null;
		try {
			encryptedPassphrase = EncryptToolKit.encrypt(passphrase);
		} catch (Throwable e) {
			encryptedPassphrase = "***";
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(IPAddress);
		buffer.append(":");
		buffer.append(ServerPort);
		buffer.append("[");
		buffer.append(username);
		buffer.append(":");
		buffer.append(encryptedPassword);
		buffer.append("] [identityFile:");
		buffer.append(identityFile);
		buffer.append(",passphrase:");
		buffer.append(encryptedPassphrase);
		buffer.append("]");

		PortPwdL portpwdLInfo;
		// Each pool element must be a PortPwdL, or the cast below throws ClassCastException;
		// entries follow one another with no separator.
		for (Iterator it_portpwdL = getportpwdL_pool().iterator(); it_portpwdL
				.hasNext();) {
			// For rhost h, rport 22 and lport 2022 this appends portpwdLInfo:h:22<->2022.
			buffer.append("portpwdLInfo:");
			portpwdLInfo = (PortPwdL) it_portpwdL.next();
			buffer.append(portpwdLInfo.rhost);
			buffer.append(":");
			buffer.append(portpwdLInfo.rport);
			buffer.append("<->");
			buffer.append(portpwdLInfo.lport);
		}
		return buffer.toString();
	}

	/**
	 * obj must be non-null; destIP and rhostIpAddress are not in getDetail, so a difference in
	 * them alone gives false.
	 */
	public boolean isChange(SSHServerInfo obj) {
		return !getDetail().equals(obj.getDetail());
	}

	/**
	 * Any object whose toString prints the same address:port text compares equal.
	 */
	public boolean equals(Object obj) {
		return toString().equals(obj.toString());
	}
}
