package com.talletia.ums.common.mml.osf.clis.db;

import java.sql.Connection;

/**
 * A connection to the MML database, of one database type (the subclasses).
 */
public abstract class DBConnection {

	/**
	 * Final: set once by the subclass constructor and returned as is by getConnection.
	 */
	protected final Connection connection;

	protected DBConnection(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}
}
