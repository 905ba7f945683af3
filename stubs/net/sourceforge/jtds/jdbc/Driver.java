/*
 * Stand-in for the jTDS SQL Server JDBC driver (net.sourceforge.jtds:jtds), used by 010_console
 * (db/ConnectionWrapper loads it by name for the database type "mssql"). No SQL Server runs here:
 * a URL jdbc:jtds:sqlserver://host:port[;property=value...] is handed on to the H2 database that an
 * H2 TCP server serves at the same host and port, named by the DatabaseName property ("master"
 * without one), in H2's SQL Server mode: jdbc:h2:tcp://host:port/name;MODE=MSSQLServer. User and
 * password come from the connection properties or from the URL's user and password properties.
 * H2 (com.h2database:h2) must be on the classpath.
 */
package net.sourceforge.jtds.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class Driver implements java.sql.Driver {

	private static final String PREFIX = "jdbc:jtds:sqlserver://";

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String rest = url.substring(PREFIX.length());
		String[] parts = rest.split(";");
		String server = parts[0];
		// The /database path is dropped in this stub, so only DatabaseName picks the database;
		// jTDS also reads it from the path.
		int slash = server.indexOf('/');
		if (slash >= 0) {
			server = server.substring(0, slash);
		}
		Properties props = new Properties();
		for (int i = 1; i < parts.length; i++) {
			int eq = parts[i].indexOf('=');
			if (eq > 0) {
				props.setProperty(parts[i].substring(0, eq).trim().toLowerCase(), parts[i].substring(eq + 1).trim());
			}
		}
		if (info != null) {
			for (String key : info.stringPropertyNames()) {
				props.setProperty(key.toLowerCase(), info.getProperty(key));
			}
		}
		String database = props.getProperty("databasename", "master");
		return DriverManager.getConnection("jdbc:h2:tcp://" + server + "/" + database + ";MODE=MSSQLServer",
				props.getProperty("user"), props.getProperty("password"));
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 3;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
