package com.talletia.ums.uep.api.psl.systemsupport;

import com.talletia.ums.uep.api.util.IPAddressUtility;

/**
 * Holds the IP address and port of the web server.
 * 
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public class WebServerContext {

	private String ip = null;

	private String port = null;

	/**
	 * Constructor
	 * 
	 * @param _ip server ip.
	 * @param _port server port.
	 */
	public WebServerContext(String _ip, String _port) {
		ip = _ip;
		port = _port;
	}

	/**
	 * Get server ip.
	 * 
	 * @return server ip.
	 */
	public String getServerIP() {
		return ip;
	}

	/**
	 * Get server port.
	 * 
	 * @return server port.
	 */
	public String getServerPort() {
		return port;
	}

	/**
	 * Get server url, such as "192.168.1.1:8080".
	 * 
	 * @return server url.
	 */
	public String getServerUrl() {
		//If the ip is ipv6, we use [ip]:port to treat it.
		int type = IPAddressUtility.checkIP(ip);
		// Per the note above, type 1 is treated as IPv6 and the address is bracketed. For example,
		// ::1 with port 8080 gives "[::1]:8080".
		if(type == 1)
		{
			return "["+ip+"]:"+port;
		}
		return ip + ":" + port;
	}

}
