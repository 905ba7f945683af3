package com.talletia.ums.common.mml.osf.clis.db;

import java.sql.Connection;

/**
 * A connection to an MML database on Microsoft SQL Server.
 */
public class MSConnection extends DBConnection {

	public MSConnection(Connection connection) {
		// Only marks the database type; DBConnection keeps the connection.
		super(connection);
	}
}
