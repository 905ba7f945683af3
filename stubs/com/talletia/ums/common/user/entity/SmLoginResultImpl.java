/*
 * Stand-in for the login result of the product's user management (the USF sign-in service, not in
 * the tree), used by 009_mml (OnceLoginProcessor reads it; the sign-in stand-in
 * common/user/standin/UserLoginHandler answers logins with it, the bus carries it by its getters
 * and setters).
 */
package com.talletia.ums.common.user.entity;

import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;

public class SmLoginResultImpl implements SmLoginResult {

	private static final long serialVersionUID = 1L;

	private int userID = -1;

	private String userName = null;

	private short sessionID = INVALID_SESSIONID;

	private long loginDate = System.currentTimeMillis();

	private short errResult = ErrResult_LOGIN_FAILURE;

	private String errDesc = "";

	/**
	 * An empty result, as the bus makes it before it sets the values it carries.
	 */
	public SmLoginResultImpl() {
	}

	/**
	 * @param errResult ErrResult_LOGIN_SUCCESS, or ErrResult_LOGIN_FAILURE with sessionID
	 *        INVALID_SESSIONID
	 */
	public SmLoginResultImpl(int userID, String userName, short sessionID, short errResult, String errDesc) {
		this.userID = userID;
		this.userName = userName;
		this.sessionID = sessionID;
		this.errResult = errResult;
		this.errDesc = errDesc;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String[] getRole() {
		return new String[0];
	}

	public String[] getRoleSet() {
		return new String[0];
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public short getSessionID() {
		return sessionID;
	}

	public void setSessionID(short sessionID) {
		this.sessionID = sessionID;
	}

	public long getLoginDate() {
		return loginDate;
	}

	public int getErrID() {
		return errResult;
	}

	public String getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}

	public short getErrResult() {
		return errResult;
	}

	public void setErrResult(short errResult) {
		this.errResult = errResult;
	}

	public int[] getAllErrID() {
		return new int[] { errResult };
	}

	public String[] getAllErrDesc() {
		return new String[] { errDesc };
	}

	public short[] getAllErrResult() {
		return new short[] { errResult };
	}

	public int getResult() {
		return errResult == ErrResult_LOGIN_FAILURE ? RESULT_FAILURE : RESULT_SUCCESS;
	}

	public String getUserToken() {
		return null;
	}

	public String getAuthServer() {
		return null;
	}

	public long getSecLogId() {
		return 0L;
	}

	public String getSessionCode() {
		return null;
	}
}
