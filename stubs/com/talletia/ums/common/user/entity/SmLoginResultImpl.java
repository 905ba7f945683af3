/*
 * Stand-in for the login result of the product's user management (the USF sign-in service, not in
 * the tree), used by 009_mml (OnceLoginProcessor reads it; the sign-in stand-in
 * common/user/standin/UserLoginHandler answers logins with it).
 */
package com.talletia.ums.common.user.entity;

import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;

public class SmLoginResultImpl implements SmLoginResult {

	private static final long serialVersionUID = 1L;

	private final int userID;

	private final String userName;

	private final short sessionID;

	private final long loginDate;

	private final short[] errResults;

	private final String[] errDescs;

	/**
	 * @param errResult ErrResult_LOGIN_SUCCESS, or ErrResult_LOGIN_FAILURE with sessionID
	 *        INVALID_SESSIONID
	 */
	public SmLoginResultImpl(int userID, String userName, short sessionID, short errResult, String errDesc) {
		this.userID = userID;
		this.userName = userName;
		this.sessionID = sessionID;
		this.loginDate = System.currentTimeMillis();
		this.errResults = new short[] { errResult };
		this.errDescs = new String[] { errDesc };
	}

	public int getUserID() {
		return userID;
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

	public short getSessionID() {
		return sessionID;
	}

	public long getLoginDate() {
		return loginDate;
	}

	public int getErrID() {
		return errResults[0];
	}

	public String getErrDesc() {
		return errDescs[0];
	}

	public short getErrResult() {
		return errResults[0];
	}

	public int[] getAllErrID() {
		return new int[] { errResults[0] };
	}

	public String[] getAllErrDesc() {
		return errDescs.clone();
	}

	public short[] getAllErrResult() {
		return errResults.clone();
	}

	public int getResult() {
		return errResults[0] == ErrResult_LOGIN_FAILURE ? RESULT_FAILURE : RESULT_SUCCESS;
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
