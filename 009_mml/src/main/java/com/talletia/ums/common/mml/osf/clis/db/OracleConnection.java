package com.talletia.ums.common.mml.osf.clis.db;

import java.sql.Connection;

/**
 * A connection to an MML database on Oracle.
 */
public class OracleConnection extends DBConnection {

	public OracleConnection(Connection connection) {
		// Only marks the database type; DBConnection keeps the connection.
		super(connection);
	}
}
