package com.talletia.ums.common.mml.osf.clis.db;

import java.sql.Connection;

/**
 * A connection to an MML database on Sybase.
 */
public class SybaseConnection extends DBConnection {

	public SybaseConnection(Connection connection) {
		// Only marks the database type; DBConnection keeps the connection.
		super(connection);
	}
}
