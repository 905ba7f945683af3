/*
 * A serializable bean holding one user name and password, each stored and returned exactly as set,
 * and null until set.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.login;

import java.io.Serializable;

/**
 * A TL1 user and password as stored in ZteTL1UserTable.
 */
public class LoginUserInfo implements Serializable {

	private String userName;

	private String passWord;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
}
