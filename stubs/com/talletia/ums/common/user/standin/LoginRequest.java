/*
 * Stand-in for the login request of the product's user management (the USF sign-in service, not in
 * the tree), used by the sign-in stand-in UserLoginHandler: the first block of EMB requests
 * 10007520 (SecurityServiceImp.loginByMML) and 10007542 (014's RSAServerRequest: an RSA token
 * passcode), filled by the bus through its setters.
 */
package com.talletia.ums.common.user.standin;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class LoginRequest implements EMessageObject {

	private static final long serialVersionUID = 1L;

	private String ip;

	private String type;

	private String userName;

	private String password;

	private String clientMac;

	private String algorithmName;

	private String secretKeyAlias;

	private String serverName;

	private String passcode;

	private String operateType;

	private String newPIN;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getClientMac() {
		return clientMac;
	}

	public void setClientMac(String clientMac) {
		this.clientMac = clientMac;
	}

	public String getAlgorithmName() {
		return algorithmName;
	}

	public void setAlgorithmName(String algorithmName) {
		this.algorithmName = algorithmName;
	}

	public String getSecretKeyAlias() {
		return secretKeyAlias;
	}

	public void setSecretKeyAlias(String secretKeyAlias) {
		this.secretKeyAlias = secretKeyAlias;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPasscode() {
		return passcode;
	}

	public void setPasscode(String passcode) {
		this.passcode = passcode;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public void setNewPIN(String newPIN) {
		this.newPIN = newPIN;
	}
}
