package com.talletia.ums.n3common.northbound.tl1agent;

/**
 * A TL1 user of the agent's authentication file: name, authority and whether the user may hold
 * only a single session.
 */
public class ZteTL1UserInfo {

	/**
	 * All fields are final, so a user's entry does not change once built.
	 */
	private final String userName;

	private final String auth;

	private final boolean single;

	public ZteTL1UserInfo(String userName, String auth, boolean single) {
		this.userName = userName;
		this.auth = auth;
		this.single = single;
	}

	public String getUserName() {
		return userName;
	}

	public String getAuth() {
		return auth;
	}

	public boolean isSingle() {
		return single;
	}
}
