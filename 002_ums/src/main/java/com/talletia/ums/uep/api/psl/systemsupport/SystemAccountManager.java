package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public interface SystemAccountManager {
	/**
	 * Service's Role.
	 */
	public static final String ROLE = SystemAccountManager.class.getName();

	/**
	 * Get the databases' account, use SystemAccountManager.decrypt(String) to translate the encrypted password to plain
	 * text.
	 * 
	 * @return
	 * @throws AccountManagerException
	 */
	public DatabaseAccountInfo[] getDatabaseAccounts() throws AccountManagerException;

	/**
	 * Get the ftp accounts, use SystemAccountManager.decrypt(String) to translate the encrypted password to plain text.
	 * 
	 * @return
	 * @throws AccountManagerException
	 */
	public FtpAccountInfo[] getFtpAccounts() throws AccountManagerException;

	/**
	 * Save database accounts, system will encrypt all passwords of the accounts, use SystemAccountManager.encrypt(String)
	 * to translate the plain password to encrypted text.
	 * 
	 * @param accounts
	 * @throws AccountManagerException
	 */
	public void saveDatabaseAccounts(DatabaseAccountInfo[] accounts) throws AccountManagerException;

	/**
	 * Save FTP accounts, system will encrypt all passwords of the accounts, use SystemAccountManager.encrypt(String) to
	 * translate the plain password to encrypted text.
	 * 
	 * @param accounts
	 * @throws AccountManagerException
	 */
	public void saveFtpAccounts(FtpAccountInfo[] accounts) throws AccountManagerException;

	/**
	 * Encrypt the text.
	 * 
	 * @param text
	 * @return
	 * @throws AccountManagerException
	 */
	public String encrypt(String text) throws AccountManagerException;

	/**
	 * Decrypt the text.
	 * 
	 * @param text
	 * @return
	 * @throws AccountManagerException
	 */
	public String decrypt(String text) throws AccountManagerException;

}
