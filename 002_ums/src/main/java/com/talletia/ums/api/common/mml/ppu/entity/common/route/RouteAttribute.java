package com.talletia.ums.api.common.mml.ppu.entity.common.route;

import java.io.Serializable;

/**
 * Who sends a routed MML command and how: the user name, the client type, the timeout of an
 * asynchronous command and the session to send it in. A timeout or session of -1 means none.
 */
public class RouteAttribute implements Serializable{

	private static final long serialVersionUID = -2907321840125370416L;

	private String username;
	/**
	 * Defaults to 0 until set.
	 */
	private int clientType;
	private int timeout = -1;
	/**
	 * This class has no setter for timeout or sessionid, so both stay -1 unless set some other
	 * way.
	 */
	private long sessionid = -1;

	public RouteAttribute(){}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public int getTimeout() {
		return timeout;
	}

	public long getSessionid() {
		return sessionid;
	}
}
