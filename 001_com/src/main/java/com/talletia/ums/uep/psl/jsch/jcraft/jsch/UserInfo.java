package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

/**
 * Login data of one SSH server that a Session connects with: host, port, user, password and,
 * for key login, the identity and its key type.
 */
public interface UserInfo {
	void setHost(String host);

	String getHost();

	void setPort(int port);

	int getPort();

	void setUsername(String username);

	String getUsername();

	String getPassword();

	void setPassword(String passwd);

	/**
	 * Used with the key type when logging in by key rather than by password.
	 */
	Identity getIdentity();

	void setIdentity(Identity identity);

	String getKeytype();

	void setKeytype(String type);
}
