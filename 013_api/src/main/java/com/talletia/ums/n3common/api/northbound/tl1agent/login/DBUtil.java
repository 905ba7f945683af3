/*
 * Opens a JDBC connection to the database behind the "uep" data source, and closes connections,
 * statements and result sets. Each call to getConnection reloads all settings into static fields
 * shared by every caller. It first reads the superuser credentials from the data source list and
 * then reads the deploy properties file. It then picks the Oracle or SQL Server driver by the
 * configured type. Errors are logged and printed rather than thrown, so callers get null when the
 * type is unknown or the connection fails.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.login;

import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.usf.bsf.system.server.DataSourceInfo;
import com.talletia.ums.usf.bsf.system.server.DatabaseInfoTool;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class DBUtil {

	private static String dbType = "";
	private static String port = "";
	private static String ip = "";
	private static String dbName = "";
	private static String user = "";
	private static String pwd = "";
	private static String sid = "";

	private static String superDbName = null;
	private static String superSid = null;
	private static String superUserName = null;
	private static String superPassword = null;

	private static DebugPrn logger = new DebugPrn(DBUtil.class.getName());

	/**
	 * 获得数据库的连接.
	 */
	public static Connection getConnection() {
		// Must run before initDBInfo, because setDbParamValues copies superPassword into pwd.
		loadDbFromFile();
		// 初始化DB信息
		initDBInfo();

		Connection conn = null;
		if (isOracle()) {
			// 得到oracle数据库信息;
			conn = getDBConnectionOracle();
		} else if (isMssql()) {
			// 得到mssql数据库信息;
			conn = getDBConnectionMsSql();
		} else {
			System.out.println("dbType is not 'oracle' or 'mssql' !!!");
		}
		return conn;
	}

	public static boolean isMssql() {
		return getDbType().equalsIgnoreCase("mssql");
	}

	public static boolean isOracle() {
		return getDbType().equalsIgnoreCase("oracle");
	}

	private static void loadDbFromFile() {
		try {
			DatabaseInfoTool tool = new DatabaseInfoTool(CommonUtil.getNetNumenHomeDir());
			DataSourceInfo[] dslist = tool.listDataSourceInfo();
			for (int index = 0; index < dslist.length; index++) {
				// The first data source whose JNDI name is "uep", ignoring case, is used. If none
				// matches, the super fields keep the values they held before.
				if (dslist[index].getJndiName().equalsIgnoreCase("uep")) {
					superUserName = dslist[index].getSuperUser();
					superPassword = dslist[index].getSuperPassword();
					superSid = dslist[index].getDbName();
					superDbName = dslist[index].getDbName();
					break;
				}
			}
		} catch (Exception e) {
			logger.error("", e);
			System.out.println(e);
		}

	}

	private static void initDBInfo() {
		String fileName = CommonUtil.getNetNumenHomeDir()
				+ "/ums-server/works/global/deploy/deploy-usf.properties";
		try {
			// If the file cannot be read, the error is logged and the connection fields keep the
			// values from the last successful load.
			FileInputStream fis = new FileInputStream(new File(fileName));
			Properties prop = new Properties();
			prop.load(fis);
			setDbParamValues(prop);
			fis.close();
		} catch (Exception e) {
			logger.error("", e);
			System.out.println(e);
		}

	}

	public static String getDbType() {
		return dbType;
	}

	private static void setDbParamValues(Properties prop) {
		dbType = prop.getProperty("usf.usf.uep.db.type");
		port = prop.getProperty("usf.usf.uep.db.port");
		ip = prop.getProperty("usf.usf.uep.db.ip");
		// The database name is fixed here rather than read from the properties; only the SQL
		// Server URL uses it.
		dbName = "UEP4X";
		user = prop.getProperty("usf.usf.uep.db.superuser");
		pwd = prop.getProperty("usf.usf.uep.db.superuserpassword");
		// The password used to connect is the superuser password taken from the uep data source,
		// not the property read on the line above.
		pwd = superPassword;
		sid = prop.getProperty("usf.usf.uep.db.oraclesid");
		logger.debug(new StringBuilder().append("dbType:").append(dbType).append(", port: ").append(port)
				.append(", ip: ").append(ip).append(",").append(" dbName: ").append(dbName).append(", user: ")
				.append(user).append(", sid:").append(sid).toString());
	}

	private static Connection getDBConnectionMsSql() {
		Connection conn = null;
		String driverName = "net.sourceforge.jtds.jdbc.Driver";
		String url = "jdbc:jtds:sqlserver://" + ip + ":" + port + "/" + dbName;
		String usrName = user;
		String passWord = pwd;
		try {
			// If the driver class cannot be loaded, the exception is caught below and null is
			// returned.
			Class.forName(driverName);
			conn = DriverManager.getConnection(url, usrName, passWord);
			logger.debug("connect mssql success !url :" + url + ",usrName :" + usrName);
		} catch (Exception e) {
			logger.error("", e);
			System.out.println(e);
		}

		return conn;
	}

	private static Connection getDBConnectionOracle() {
		Connection conn = null;
		String driverName = "oracle.jdbc.driver.OracleDriver";
		String url = "jdbc:oracle:thin:@" + ip + ":" + port + ":" + sid;
		String usrName = user;
		String passWord = pwd;
		try {
			Class.forName(driverName);
			conn = DriverManager.getConnection(url, usrName, passWord);
			logger.debug("connect oracle success !url :" + url + ",usrName :" + usrName);
		} catch (Exception e) {
			logger.error("", e);
			System.out.println(e);
		}

		return conn;
	}

	/**
	 * 关闭连接
	 */
	public static void freeDB(Connection conn, Statement stmt, ResultSet rs) {
		// Each close catches its own SQLException, so a failure closing one resource does not stop
		// the others from being closed.
		freeDB(conn);
		freeDB(stmt);
		freeDB(rs);
	}

	/**
	 * 关闭连接
	 */
	public static void freeDB(Connection conn, Statement stmt) {
		freeDB(conn);
		freeDB(stmt);
	}

	/**
	 * 关闭结果集
	 */
	private static void freeDB(ResultSet rs) {
		// Null is allowed, so callers can pass resources that were never created.
		if (rs != null) {
			try {
				rs.close();
				rs = null;
			} catch (SQLException e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * 关闭语句
	 */
	private static void freeDB(Statement stmt) {
		if (stmt != null) {
			try {
				stmt.close();
				stmt = null;
			} catch (SQLException e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * 关闭连接
	 */
	private static void freeDB(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
				conn = null;
			} catch (SQLException e) {
				logger.error("", e);
			}
		}
	}
}
