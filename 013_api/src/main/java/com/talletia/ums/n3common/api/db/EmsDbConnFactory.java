/*
 * Supplies JDBC connections for five databases, each through a JNDI data source cached in a static
 * field, with a fallback to a direct DriverManager connection built from settings in EmsDbUtil.
 * Each public getter looks its data source up again if the cached one is null, then asks it for a
 * connection. On an exception it looks the data source up once more and retries, returning null if
 * that also fails. Every connection handed out is wrapped in SplitDBConnection. The UEP and FM
 * data sources are looked up when the class loads, the other three only on first use.
 */
package com.talletia.ums.n3common.api.db;

import com.talletia.ums.n3common.api.db.splitutil.SplitDBConnection;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class EmsDbConnFactory {

	/** this class's debug printer */
	private static DebugPrn dMsg = new DebugPrn(EmsDbConnFactory.class
			.getName());

	/**
	 * Cached data sources, one per database. Null means the last JNDI lookup failed or has not
	 * been tried, and the getters retry the lookup while it stays null.
	 */
	private static DataSource dataSource = null;
	private static DataSource dataSourceCaf = null;
	private static DataSource dataSourceAn = null;
	private static DataSource dataSourceN3 = null;
	private static DataSource dataSourceNGN = null;

	/**
	 * JNDI names looked up by the private getDataSource methods, one per cached field.
	 */
	private static final String EMSDB_CONN_JININAME = "java:/uep";

	private static final String EMS_CAFDB_CONN_JININAME = "java:/fm";

	private static final String EMS_ANDB_CONN_JININAME = "java:/an";

	private static final String EMS_N3DB_CONN_JININAME = "java:/n3common";

	private static final String EMS_NGNDB_CONN_JININAME = "java:/ngn";

	// Look up the UEP and FM data sources when the class is loaded.
	static {
		// Only the UEP and FM lookups run eagerly. A failure here leaves the field null, and the
		// matching getter tries the lookup again later.
		dataSource = getDataSource();
		dataSourceCaf = getDataSourceCaf();
	}

	/**
	 * get datasource,return DataSource
	 * 
	 * @return javax.sql.DataSource
	 * 
	 */
	private static DataSource getDataSource() {
		// Any lookup failure, including a missing name or a bound object that is not a DataSource,
		// yields null rather than an exception.
		DataSource ds = null;
		try {
			/* Loading context for obtaining dataSource.	*/
			Context ctx = new InitialContext();
			ds = (DataSource) ctx.lookup(EMSDB_CONN_JININAME);
		} catch (Exception ee) {
			ds = null;
		}
		return ds;
	}

	/**
	 * get datasource for fm,return DataSource
	 * 
	 * @return javax.sql.DataSource
	 * 
	 */
	private static DataSource getDataSourceCaf() {
		// Same lookup as getDataSource but for the FM name, and it also logs the attempt and a
		// null result. The AN, N3 and NGN variants below follow this pattern.
		DataSource ds = null;
		dMsg.info("initial DataSource_Caf ................");
		try {
			/* Loading context for obtaining dataSource.	*/
			Context ctx = new InitialContext();
			ds = (DataSource) ctx.lookup(EMS_CAFDB_CONN_JININAME);
		} catch (Exception ee) {
			dMsg.info("DataSource can not be used, use config file to connect db.");
			ds = null;
		}

		if (ds == null) {
			dMsg.info("datasoure problem............");
		}
		return ds;
	}

	/**
	 * get datasource for an,return DataSource
	 * 
	 * @return javax.sql.DataSource
	 * 
	 */
	private static DataSource getDataSourceAn() {
		DataSource ds = null;
		dMsg.info("initial DataSource_An ................");
		try {
			/* Loading context for obtaining dataSource.	*/
			Context ctx = new InitialContext();
			ds = (DataSource) ctx.lookup(EMS_ANDB_CONN_JININAME);
		} catch (Exception ee) {
			dMsg.info("DataSource can not be used, use config file to connect db.");
			ds = null;
		}

		if (ds == null) {
			dMsg.info("datasoure problem............");
		}
		return ds;
	}

	/**
	 * get datasource for n3,return DataSource
	 * 
	 * @return javax.sql.DataSource
	 * 
	 */
	private static DataSource getDataSourceN3() {
		DataSource ds = null;
		dMsg.info("initial DataSource_N3 ................");
		try {
			/* Loading context for obtaining dataSource.	*/
			Context ctx = new InitialContext();
			ds = (DataSource) ctx.lookup(EMS_N3DB_CONN_JININAME);
		} catch (Exception ee) {
			dMsg.info("DataSource can not be used, use config file to connect db.");
			ds = null;
		}

		if (ds == null) {
			dMsg.info("datasoure problem............");
		}
		return ds;
	}

	/**
	 * get datasource for ngn,return DataSource
	 * 
	 * @return javax.sql.DataSource
	 * 
	 */
	private static DataSource getDataSourceNGN() {
		DataSource ds = null;
		dMsg.info("initial DataSource_N3 ................");
		try {
			/* Loading context for obtaining dataSource.	*/
			Context ctx = new InitialContext();
			ds = (DataSource) ctx.lookup(EMS_NGNDB_CONN_JININAME);
		} catch (Exception ee) {
			dMsg.info("DataSource can not be used, use config file to connect db.");
			ds = null;
		}

		if (ds == null) {
			dMsg.info("datasoure problem............");
		}
		return ds;
	}

	/**
	 * Returns a wrapped UEP connection or null. With no data source it falls back to the config
	 * file with usage code 1; the other getters use 2 for FM, 4 for AN, 5 for N3 and 6 for NGN.
	 */
	public static Connection getConnection() {
		Connection conn = null;
		// 如果连接池的初始化object丢失
		if (dataSource == null) {
			dataSource = getDataSource();
		}
		try {
			if (dataSource == null) {
				dMsg.info("DataSource can not be used, use config file to connect db.");
				// A failed config-file connect returns null without throwing, so the retry below
				// is skipped and the method returns null.
				conn = getDatabaseConnectionByConfFile(1);
			} else {
				conn = dataSource.getConnection();
			}
		} catch (Exception ee) {
			dMsg.error("", ee);
			dMsg.error("get db connection error,please try to connect again......");
			// connection pool then refresh
			dataSource = getDataSource();
			try {
				// connection pool again
				conn = dataSource.getConnection();
			} catch (Exception eee) {
				dMsg.error("", eee);
				dMsg.error("Couldn't get db connection", eee);
				return null;
			}
		}
		// Only non-null connections are wrapped, so callers must check for null rather than expect
		// an exception.
		if (conn != null) {
			conn = new SplitDBConnection(conn);
		}
		return conn;
	}

	/**
	 * Same flow as getConnection, for the FM data source with config-file usage code 2.
	 */
	public static Connection getConnectionCaf() {
		Connection conn = null;
		// 如果连接池的初始化object丢失
		if (dataSourceCaf == null) {
			dataSourceCaf = getDataSourceCaf();
		}
		try {
			if (dataSourceCaf == null) {
				conn = getDatabaseConnectionByConfFile(2);
			} else {
				conn = dataSourceCaf.getConnection();
			}
		} catch (Exception ee) {
			dMsg.error("", ee);
			dMsg.error("get db connection error,please try to connect again......");

			// connection pool then refresh
			dataSourceCaf = getDataSourceCaf();
			try {
				// connection pool again
				conn = dataSourceCaf.getConnection();
			} catch (Exception eee) {
				dMsg.error("", eee);
				dMsg.error("Couldn't get db connection", eee);
				return null;
			}
		}
		if (conn != null) {
			conn = new SplitDBConnection(conn);
		}
		return conn;
	}

	/**
	 * Same flow, for the AN data source with usage code 4.
	 */
	public static Connection getConnectionAn() {
		Connection conn = null;
		// 如果连接池的初始化object丢失
		if (dataSourceAn == null) {
			dataSourceAn = getDataSourceAn();
		}
		try {
			if (dataSourceAn == null) {
				conn = getDatabaseConnectionByConfFile(4);
			} else {
				conn = dataSourceAn.getConnection();
			}
		} catch (Exception ee) {
			dMsg.error("", ee);
			dMsg.error("get db connection error, try to connect again......");

			// connection pool then refresh
			dataSourceAn = getDataSourceAn();
			try {
				// connection pool again
				conn = dataSourceAn.getConnection();
			} catch (Exception eee) {
				dMsg.error("", eee);
				dMsg.error("Couldn't get db connection", eee);
				return null;
			}
		}
		if (conn != null) {
			conn = new SplitDBConnection(conn);
		}
		return conn;
	}

	/**
	 * Same flow, for the N3 data source with usage code 5.
	 */
	public static Connection getConnectionN3() {
		Connection conn = null;
		// 如果连接池的初始化object丢失
		if (dataSourceN3 == null) {
			dataSourceN3 = getDataSourceN3();
		}
		try {
			if (dataSourceN3 == null) {
				conn = getDatabaseConnectionByConfFile(5);
			} else {
				conn = dataSourceN3.getConnection();
			}
		} catch (Exception ee) {
			dMsg.error("", ee);
			dMsg.error("get db connection error, try to connect again......");

			// connection pool then refresh
			dataSourceN3 = getDataSourceN3();
			try {
				// connection pool again
				conn = dataSourceN3.getConnection();
			} catch (Exception eee) {
				dMsg.error("", eee);
				dMsg.error("Couldn't get db connection", eee);
				return null;
			}
		}
		if (conn != null) {
			conn = new SplitDBConnection(conn);
		}
		return conn;
	}

	/**
	 * Same flow, for the NGN data source with usage code 6.
	 */
	public static Connection getConnectionNGN() {
		Connection conn = null;
		// 如果连接池的初始化object丢失
		if (dataSourceNGN == null) {
			dataSourceNGN = getDataSourceNGN();
		}
		try {
			if (dataSourceNGN == null) {
				conn = getDatabaseConnectionByConfFile(6);
			} else {
				conn = dataSourceNGN.getConnection();
			}
		} catch (Exception ee) {
			dMsg.error("", ee);
			dMsg.error("get db connection error,try to connect again......");

			// connection pool then refresh
			dataSourceNGN = getDataSourceNGN();
			try {
				// connection pool again
				conn = dataSourceNGN.getConnection();
			} catch (Exception eee) {
				dMsg.error("", eee);
				dMsg.error("Couldn't get db connection", eee);
				return null;
			}
		}
		if (conn != null) {
			conn = new SplitDBConnection(conn);
		}
		return conn;
	}

	/**
	 * 获取数据库连接
	 * 
	 * @param dbUsage 数据库用处(1，UEP,2，CAF)
	 * @return 数据库连接
	 */
	private static Connection getDatabaseConnectionByConfFile(int dbUsage) {
		// 重新加载配置文件
		EmsDbUtil.loadDbConnParamFromFile();

		// The settings were just reloaded from file, so edits to it take effect on the next
		// fallback connect. The usage code selects which database's driver, URL, user and password
		// are read.
		Connection conn = null;
		String driverName = EmsDbUtil.getDriverName(dbUsage);
		String url = EmsDbUtil.getDbConnURL(dbUsage);
		String usrName = EmsDbUtil.getDbUserName(dbUsage);
		String passWord = EmsDbUtil.getDbPassword(dbUsage);
		try {
			// Loads the driver class by name so DriverManager can find it. A missing class is
			// logged and the method returns null.
			Class.forName(driverName);
		} catch (ClassNotFoundException ex) {
			dMsg.error("Class.forName(driverName) ClassNotFoundException : ", ex);
			return conn;
		}
		try {
			// A refused connection is logged and null is returned; no exception reaches the
			// caller.
			conn = DriverManager.getConnection(url, usrName, passWord);
		} catch (SQLException sqlEx) {
			dMsg.error("", sqlEx);
		}
		return conn;
	}
}
