package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public class DatabaseAccountInfo {
	/**
	 * The type is a free string; these constants are the values the getter documents, and they are
	 * lower case.
	 */
	public static final String DB_TYPE_ORACLE = "oracle";
	public static final String DB_TYPE_MSSQL = "mssql";
	public static final String DB_TYPE_SYBASE = "sybase";

	private String dataSourceKey = null;
	private String dbType = null;
	private String dbIP = null;
	/**
	 * Stays 0 only if a caller passes 0; the constructor always sets it.
	 */
	private int dbPort = 0;
	private String databaseName = null;
	private AccountInfo dbAccount = null;

	/**
	 * Create a new database source.
	 * 
	 * @param dbSrcKey dataSourceKey, jndi name in AppServer.
	 * @param type database type, DB_TYPE_ORACLE, DB_TYPE_MSSQL, DB_TYPE_SYBASE.
	 * @param ip database ip.
	 * @param port database port.
	 * @param dbName database name.
	 * @param account database account.
	 */
	public DatabaseAccountInfo(String dbSrcKey, String type, String ip, int port, String dbName, AccountInfo account) {
		dataSourceKey = dbSrcKey;
		dbType = type;
		dbIP = ip;
		dbPort = port;
		// The account is shared by reference, not copied, so later changes through setUser or
		// setPassword show up here.
		dbAccount = account;
		databaseName = dbName;
	}

	/**
	 * Get the dataSourceKey.
	 * 
	 * @return
	 */
	public String getDataSourceKey() {
		return dataSourceKey;
	}

	/**
	 * Get the type of database. DB_TYPE_ORACLE, DB_TYPE_MSSQL, DB_TYPE_SYBASE.
	 * 
	 * @return
	 */
	public String getDbType() {
		return dbType;
	}

	/**
	 * Get the database IP.
	 * 
	 * @return
	 */
	public String getDbIP() {
		return dbIP;
	}

	/**
	 * Get the database port.
	 * 
	 * @return
	 */
	public int getDbPort() {
		return dbPort;
	}

	/**
	 * Get the database name.
	 * 
	 * @return
	 */
	public String getDatabaseName() {
		return databaseName;
	}

	/**
	 * Set the database account.
	 * 
	 * @param account
	 */
	public void setDbAccount(AccountInfo account) {
		dbAccount = account;
	}

	/**
	 * Get the database account.
	 * 
	 * @return
	 */
	public AccountInfo getDbAccount() {
		return dbAccount;
	}

	/**
	 * Get a string of the database information.
	 */
	@Override
	public String toString() {
		// Embeds the account's toString, so both user and password text appear in this output.
		String str = "Database source information: \n Source Key=" + dataSourceKey + "\n type=" + dbType + "\n IP="
				+ dbIP + "\n port=" + dbPort + "\n databaseName=" + databaseName + "\n " + dbAccount;
		return str;
	}
}
