/*
 * Builds a JDBC connection from a DatabaseContext, choosing the Oracle thin driver or the jTDS SQL
 * Server driver by the context's database type, and closes connections quietly. Callers get a new
 * connection on each call and must pass it back to close when done.
 */
package com.talletia.ums.console.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * 
 * the database connection.
 * 
 * 
 */
public class ConnectionWrapper {
	private static Logger logger = Logger.getLogger(ConnectionWrapper.class);
	
	private static String ORACLE_CONNECTION_DRIVER = "oracle.jdbc.driver.OracleDriver";
	private static String SQL_CONNECTION_DRIVER = "net.sourceforge.jtds.jdbc.Driver";
	
	private static final int LOGIN_TIME_OUT = 20;
	
	public static Connection getDBConnection(DatabaseContext dbContext) throws SQLException, ClassNotFoundException {
		String url = "";
		String user = dbContext.getUser();
		String paswd = dbContext.getPassword();	
		Connection con = null;
		//oracle
		if(dbContext.getDbType().equalsIgnoreCase("oracle")) {
			Class.forName(ORACLE_CONNECTION_DRIVER);
			//sid
			if(dbContext.getConnectType().equals("sid")) {
				url = "jdbc:oracle:thin:@" + dbContext.getDbIP() + ":" + dbContext.getDbPort() + ":" + dbContext.getSid();
			}//serviceName
			else {
				url = "jdbc:oracle:thin:@//" + dbContext.getDbIP() + ":" + dbContext.getDbPort() + "/"+ dbContext.getSid();
			}
			// DriverManager's login timeout is JVM-wide, so this also affects later connections;
			// the SQL Server branch puts its timeout in the URL instead.
			DriverManager.setLoginTimeout(LOGIN_TIME_OUT);
		}//mssql
		else if(dbContext.getDbType().equalsIgnoreCase("mssql")) {
			Class.forName(SQL_CONNECTION_DRIVER);
			StringBuilder sb = new StringBuilder();
			sb.append("jdbc:jtds:sqlserver://").append(dbContext.getDbIP())
			.append(":").append(dbContext.getDbPort()).append(";loginTimeout=").append(LOGIN_TIME_OUT);
			if(dbContext.getDbName() != null && dbContext.getDbName().length() > 0) {
				sb.append(";DatabaseName=").append(dbContext.getDbName());
			}
			url = sb.toString();
		}
		else {
			// Any other type, such as "mysql", fails here before any connection attempt.
			throw new IllegalArgumentException("not support db type : " + dbContext.getDbType());
		}
		con = DriverManager.getConnection(url, user, paswd);
		return con;
	}
	
	public static void close(Connection con) {
		// A null connection is accepted, so finally blocks can call this even when opening failed.
		if(con == null) {
			return;
		}
		try {
			con.close();
		} catch (SQLException e) {
			// The failure is only logged, so cleanup never throws over an earlier exception.
			logger.warn("failed to close db connection", e);
		}
	}
}
