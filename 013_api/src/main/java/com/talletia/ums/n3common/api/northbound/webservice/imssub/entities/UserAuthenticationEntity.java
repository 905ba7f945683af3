/*
 * Carries a username, password, address and EpID as four strings with plain getters and setters.
 * No checks run on any value, and any field left unset stays null.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class UserAuthenticationEntity implements Serializable {
	protected String localUsername;

	protected String localPassword;

	protected String localAddress;
	
	protected String localEpID;
	
	public String getUsername() {
		return localUsername;
	}

	public void setUsername(String param) {
		this.localUsername = param;
	}

	public String getPassword() {
		return localPassword;
	}

	public void setPassword(String param) {
		this.localPassword = param;
	}

	public String getAddress() {
		return localAddress;
	}

	public void setAddress(String param) {
		this.localAddress = param;
	}

	public String getEpID() {
		return localEpID;
	}

	public void setEpID(String param) {
		this.localEpID = param;
	}

}
