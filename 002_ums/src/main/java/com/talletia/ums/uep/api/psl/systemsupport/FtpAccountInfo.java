package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public class FtpAccountInfo {

	// object record one piece of account information
	private AccountInfo ftpAccount = null;
	private String userHome = null;
	private String userCopy = null;

	/**
	 * Create a new UEP ftp item.
	 * 
	 * @param account account.
	 * @param home user home.
	 */
	public FtpAccountInfo(AccountInfo account, String home) {
		ftpAccount = account;
		userHome = home;
		// The account must not be null here. The user name is captured once, so a later
		// setFtpAccount or setUser leaves getUserCopy unchanged.
		userCopy = account.getUser();
	}

	/**
	 * Set the ftp account information.
	 * 
	 * @param account
	 */
	public void setFtpAccount(AccountInfo account) {
		ftpAccount = account;
	}

	/**
	 * Get the ftp account information.
	 * 
	 * @return
	 */
	public AccountInfo getFtpAccount() {
		return ftpAccount;
	}

	/**
	 * Get the user home path.
	 * 
	 * @return
	 */
	public String getUserHome() {
		return userHome;
	}

	/**
	 * Get copy of the user account.
	 * 
	 * @return
	 */
	public String getUserCopy() {
		return userCopy;
	}

	/**
	 * Get a string of the account information.
	 */
	@Override
	public String toString() {
		// The account's toString includes its password text.
		String str = "UEP Ftp account information: \n" + ftpAccount + "\n User Home: " + userHome;
		return str;
	}
}
