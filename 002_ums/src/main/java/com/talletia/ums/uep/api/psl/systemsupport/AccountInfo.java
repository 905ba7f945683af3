package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public class AccountInfo {
	/**
	 * Holds the password exactly as given; by the accessor contract this is the encrypted form,
	 * and nothing here encrypts or decrypts it.
	 */
	private String user = null;
	private String password = null;

	/**
	 * Create a new account
	 * 
	 * @param usr account name
	 * @param pass account password(encrypted)
	 */
	public AccountInfo(String usr, String pass) {
		user = usr;
		password = pass;
	}

	/**
	 * Get the account name
	 * 
	 * @return
	 */
	public String getUser() {
		return user;
	}

	/**
	 * Get the account password. 
	 * The password is encrypted, but you can get the original text by method SystemAccountManager.decrypt
	 * @return
	 */
	public String getPassword() {
		return password;
	}

	/**
	 *  Set the account name
	 * @param usr account name
	 */
	public void setUser(String usr) {
		user = usr;
	}

	/**
	 * Set the account password. 
	 * The password is encrypted, but you can get the original text by method SystemAccountManager.encrypt
	 * @param pass encrypted account password
	 */
	public void setPassword(String pass) {
		password = pass;
	}

	/**
	 * Get a string of the account information.
	 */
	@Override
	public String toString() {
		// The password field is printed as stored, so the output holds whatever text was set
		// (normally the encrypted form).
		return "Account information:  [user=" + user + "]  [password=" + password + "]";
	}

}
