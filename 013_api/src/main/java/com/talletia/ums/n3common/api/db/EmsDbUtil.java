/*
 * Collects connection parameters for several logical databases (main, fault, performance, n3, an,
 * ngn and a super-user login) into static fields, then turns them into JDBC URLs and fixed groups
 * of ten connections. In debug mode, as reported by TestDebug, the parameters come from deploy
 * files found relative to a server directory; otherwise they come from the system monitor and
 * system support services. loadDbConnParamFromFile must run before any URL or driver name is read.
 * Each getConnection* method calls it when its own group is still null, and the super variant also
 * calls loadDbConnParamFromFileSuper. The dbUsage constants pick which stored parameter set a
 * getter returns.
 */
package com.talletia.ums.n3common.api.db;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.splitutil.SplitDBConnection;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemmonitor.DBInfo;
import com.talletia.ums.uep.api.psl.systemmonitor.JCASupport;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.usf.bsf.system.server.DataSourceInfo;
import com.talletia.ums.usf.bsf.system.server.DatabaseInfo;
import com.talletia.ums.usf.bsf.system.server.DatabaseInfoTool;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Logger;

public class EmsDbUtil {
	static Logger logger = ZXLogger.getLogger(EmsDbUtil.class.getName());
	/**
	 * Root directory for locating deploy files. It stays null until setUmsServerDir is called or
	 * autoFullUmsServerDir fills it, which happens only on the debug path of
	 * loadDbConnParamFromFile.
	 */
	public static File UmsServerDir = null;
	public static void setUmsServerDir (String dirPath){
		UmsServerDir = new File (dirPath);
	}
	public static File getUmsServerDir (){
		return UmsServerDir;
	}
	/**
	 * Does nothing once a directory is set. In debug mode it goes one level up from user.dir, so
	 * "/x/proj/app" gives "/x/proj/ums-server/". If user.dir names both "tools" and
	 * "n3common-clearalarm" it goes three levels up, so "/x/ums/tools/n3common-clearalarm/run"
	 * gives "/x/ums/ums-server/". Outside debug mode it goes two levels above the PPUS base
	 * directory.
	 */
	private static void autoFullUmsServerDir (){
		if (UmsServerDir != null)
			return;
		if (TestDebug.isDebug()){
			Properties env = System.getProperties();
			String nowDir = env.getProperty("user.dir");
			File homeDir = null;
			if (nowDir.contains("tools") && nowDir.contains("n3common-clearalarm"))
				homeDir = new File (nowDir).getParentFile().getParentFile().getParentFile();
			else
				homeDir = new File (nowDir).getParentFile();
			UmsServerDir = new File (homeDir.getAbsolutePath()+"/ums-server/");
		}else{
	        SystemSupportService systemSupportService = ServiceAccess.getSystemSupportService();
	        String ppusBaseDir = systemSupportService.getPPUSBaseDir();
	        UmsServerDir = new File (ppusBaseDir+"/../../");
		}
	}
	/**
	 * These type strings are compared case-sensitively with equals when URLs are built. A SQL
	 * Server type reported by the data source is first rewritten to DB_TYPE_MSSQL so that it
	 * matches.
	 */
	public static final String DB_TYPE_MSSQL = "mssql";
	public static final String DB_TYPE_MSSQL2005 = "mssql2005";
	public static final String DB_TYPE_ORACLE = "oracle";
	public static final String DB_TYPE_SYBASE = "sybase";
	public static final String DB_TYPE_POSTGRESQL = "postgresql";
	public static final String DB_TYPE_MYSQL = "mysql";

	/**
	 * Usage codes are the selectors for every getter and the keys of dbUsageAndDbNameMap. AN is 4
	 * and N3 is 5, which is the reverse of their declaration order.
	 */
	public static final int DB_SUPER_DB = 0;
	public static final int DB_USAGE_MAIN_DB = 1;
	public static final int DB_USAGE_FAULT_DB = 2;
	public static final int DB_USAGE_PERF_DB = 3;
	public static final int DB_USAGE_N3_DB = 5;
	public static final int DB_USAGE_AN_DB = 4;
	public static final int DB_USAGE_NGN_DB = 6;

	/**
	 * Set only on the debug path, to the deploy-usf.properties file under UmsServerDir that
	 * supplies driver class names.
	 */
	private static File confMainFile  = null;

	private static String maindb_databaseType = null;
	/**
	 * Starts true, so Oracle URLs use the host:port:SID form. The Oracle lookup methods set it to
	 * false, and store serviceName, when the first database entry reports the connect type
	 * "servicename". Nothing here sets it back to true.
	 */
	private static boolean isOracleConnTypeSid = true;
	private static String serviceName = null;
	/**
	 * Built only by loadDbConnParamFromFileSuper, and only for the mssql, mssql2005 and oracle
	 * types.
	 */
	private static String superdb_url = null;
	private static String superDbName = null;
	private static String superSid = null;
	private static String superUserName = null;
	private static String superPassword = null;

	/**
	 * The host, port and driver of the main database are reused for every other database's URL.
	 * Only the database name, or for Oracle nothing, differs between them.
	 */
	private static String maindb_url = null;
	private static String maindb_driverName = null;
	private static String maindb_dbServerIp = null;
	private static String maindb_dbServerPort = null;
	private static String maindb_databaseName = null;
	private static String maindb_oracleSid = null;
	private static String maindb_userName = null;
	private static String maindb_password = null;

	private static String faultdb_url = null;
	private static String faultdb_databaseName = null;
	private static String faultdb_userName = null;
	private static String faultdb_password = null;

	private static String perfdb_url = null;
	private static String perfdb_databaseName = null;
	private static String perfdb_userName = null;
	private static String perfdb_password = null;

	private static String n3db_url = null;
	private static String n3db_databaseName = null;
	private static String n3db_userName = null;
	private static String n3db_password = null;

	private static String andb_url = null;
	private static String andb_databaseName = null;
	private static String andb_userName = null;
	private static String andb_password = null;

	private static String ngndb_url = null;
	private static String ngndb_databaseName = null;
	private static String ngndb_userName = null;
	private static String ngndb_password = null;

	/**
	 * Each group stays null until the matching getConnection* method builds it from the current
	 * URL and credentials.
	 */
	private static EmsDBConnGroup superDBConnGrp = null;
	private static EmsDBConnGroup uepDBConnGrp = null;
	private static EmsDBConnGroup cafDBConnGrp = null;
	private static EmsDBConnGroup AnDBConnGrp = null;


	/**
	 * Works in two phases. First it fills names, users and passwords from either the deploy files
	 * (debug) or the JCA service lookups. Then it derives the driver class and every URL from
	 * maindb_databaseType. Failures in each phase are logged and not rethrown, so fields can be
	 * left as they were.
	 */
	public static void loadDbConnParamFromFile() {
		if (TestDebug.isDebug()) {
			try {
				logger
						.info("couldn't get SystemSupportService and will get connection from deply-*.properties");
				// The data-source tool below is rooted one level above UmsServerDir, so the
				// directory must be resolved first.
				autoFullUmsServerDir ();
				DatabaseInfoTool tool;
				tool = new DatabaseInfoTool(UmsServerDir + "/../");

				DataSourceInfo[] dslist = tool.listDataSourceInfo();

				for (int index = 0; index < dslist.length; index++) {
					// The first data source whose JNDI name matches "uep", ignoring case, wins
					// because of the break. For SQL Server its dbName is the database name. For
					// other types the user doubles as the database name and dbName is kept as the
					// Oracle SID.
					if (dslist[index].getJndiName().equalsIgnoreCase("uep")) {
						maindb_databaseType = dslist[index].getDbType();
						if (maindb_databaseType
								.equalsIgnoreCase(JCASupport.SQLSERVER)) {
							maindb_databaseType = EmsDbUtil.DB_TYPE_MSSQL;
							maindb_databaseName = dslist[index].getDbName();
						} else {
							maindb_databaseName = dslist[index].getUser();
							maindb_oracleSid = dslist[index].getDbName();
							// Runs after maindb_databaseType is assigned because the lookup tests
							// that field before reading Oracle connect details.
							getOracleConnectInfoIsDebug(tool);
						}
						maindb_dbServerIp = dslist[index].getIp();
						maindb_dbServerPort = String.valueOf(dslist[index]
								.getPort());
						maindb_userName = dslist[index].getUser();
						maindb_password = dslist[index].getPassword();
						break;
					}
				}
				// There is no break, so the last "fm" entry wins. The type test reads
				// maindb_databaseType from the uep loop, and if that loop found nothing, the
				// resulting exception is caught below and logged.
				for (int index = 0; index < dslist.length; index++) {
					if (dslist[index].getJndiName().equalsIgnoreCase("fm")) {

						if (maindb_databaseType
								.equalsIgnoreCase(EmsDbUtil.DB_TYPE_MSSQL)
								|| maindb_databaseType
										.equalsIgnoreCase(JCASupport.SQLSERVER)) {
							faultdb_databaseName = dslist[index].getDbName();
						} else {
							faultdb_databaseName = dslist[index].getUser();
						}
						faultdb_userName = dslist[index].getUser();
						faultdb_password = dslist[index].getPassword();
					}
				}

				for (int index = 0; index < dslist.length; index++) {
					if (dslist[index].getJndiName().equalsIgnoreCase("")) {
					}
				}

				// Only the password is read for n3common. Its name and user are fixed after this
				// block.
				for (int index = 0; index < dslist.length; index++) {
					if (dslist[index].getJndiName().equalsIgnoreCase(
							"n3common")) {

						n3db_password = dslist[index].getPassword();
						logger.info("n3db password=******");
					}
				}

				for (int index = 0; index < dslist.length; index++) {
					if (dslist[index].getJndiName().equalsIgnoreCase("an")) {

						andb_password = dslist[index].getPassword();
						logger.info("andb password=******");
					}
				}
			} catch (Exception ex) {
				logger.error("", ex);
			}

		} else {
			try {
				JCASupport ds = null;

				// Outside debug mode each data source is fetched by its JNDI name. Only the
				// "java:/an" result is checked for null, so a missing uep, fm or n3common entry
				// throws and skips the remaining lookups.
				ds = ServiceAccess.getSystemMonitorService().getJCAInfo(
						"java:/uep");
				maindb_databaseType = ds.getDataBaseType();
				if (maindb_databaseType
						.equalsIgnoreCase(JCASupport.SQLSERVER)) {
					maindb_databaseType = EmsDbUtil.DB_TYPE_MSSQL;
					maindb_databaseName = ds.getDataBaseName();
				} else {
					maindb_databaseName = ds.getUser();
					maindb_oracleSid = ds.getDataBaseName();
					getOracleConnectInfoIsNotDebug();
				}
				maindb_dbServerIp = ds.getIp();
				maindb_dbServerPort = String.valueOf(ds.getPort());
				maindb_userName = ds.getUser();
				maindb_password = ds.getPassword();
				ds = ServiceAccess.getSystemMonitorService().getJCAInfo(
						"java:/fm");
				if (maindb_databaseType.equalsIgnoreCase(EmsDbUtil.DB_TYPE_MSSQL)
						|| maindb_databaseType
								.equalsIgnoreCase(JCASupport.SQLSERVER)) {
					faultdb_databaseName = ds.getDataBaseName();
				} else {
					faultdb_databaseName = ds.getUser();
				}
				faultdb_userName = ds.getUser();
				faultdb_password = ds.getPassword();

				ds = ServiceAccess.getSystemMonitorService().getJCAInfo(
						"java:/n3common");
				n3db_password = ds.getPassword();
				logger.info("n3db password=******");
				ds = ServiceAccess.getSystemMonitorService().getJCAInfo(
						"java:/an");
				if (ds != null) {
					andb_password = ds.getPassword();
					logger.info("andb password=******");
				}

			} catch (Exception ex) {
				logger.error("", ex);
			}
		}


		// These names and users are fixed whatever the source. The ngn database reuses the main
		// database password.
		n3db_databaseName = "n3common";
		n3db_userName = "n3common";

		andb_databaseName = "an";
		andb_userName = "an";

		ngndb_databaseName = "ngn";
		ngndb_userName = "ngn";
		ngndb_password = maindb_password;

		// The second phase builds the driver and URLs. Outside debug mode systemSupportService is
		// the driver source; in debug mode it stays null and the properties file is used instead.
		try {

			Properties mainDbConnProp = null;
			SystemSupportService systemSupportService = null;
			if (TestDebug.isDebug()) {
				confMainFile = new File(
						UmsServerDir.getAbsolutePath()+"/works/global/deploy/deploy-usf.properties");

				FileInputStream inStream = null;
				try {
					inStream = new FileInputStream(confMainFile);
					Properties dbConnProp = new Properties();
					dbConnProp.load(inStream);
					// The loaded file becomes the defaults of a new Properties object, so
					// getProperty falls back to the file's values.
					mainDbConnProp = new Properties(dbConnProp);
				} catch (Exception e) {
					logger.error("", e);
					// stop here when the deploy properties can't be read
					return;
				} finally {
					if (inStream != null) {
						try {
							inStream.close();
						} catch (Exception ex) {
							logger.error("", ex);
						}
					}
				}
			} else {
				systemSupportService = ServiceAccess.getSystemSupportService();
			}

			// If maindb_databaseType is null this throws and is logged below. A type outside the
			// five listed leaves the driver and URLs unchanged.
			if (maindb_databaseType.equals(EmsDbUtil.DB_TYPE_MSSQL)
					|| maindb_databaseType.equals(EmsDbUtil.DB_TYPE_MSSQL2005)) {
				if (systemSupportService == null) {
					maindb_driverName = mainDbConnProp
							.getProperty("usf.jboss.jca.mssql.driverclass");
				} else {
					maindb_driverName = systemSupportService
							.getUMSProperty("usf.jboss.jca.mssql.driverclass");
				}

				maindb_url = "jdbc:jtds:sqlserver://"
						+ maindb_dbServerIp.trim() + ":" + maindb_dbServerPort
						+ "/" + maindb_databaseName;
				faultdb_url = "jdbc:jtds:sqlserver://"
						+ maindb_dbServerIp.trim() + ":" + maindb_dbServerPort
						+ "/" + faultdb_databaseName;
				perfdb_url = "jdbc:jtds:sqlserver://"
						+ maindb_dbServerIp.trim() + ":" + maindb_dbServerPort
						+ "/" + perfdb_databaseName;
				andb_url = "jdbc:jtds:sqlserver://" + maindb_dbServerIp.trim()
						+ ":" + maindb_dbServerPort + "/" + andb_databaseName;
				n3db_url = "jdbc:jtds:sqlserver://" + maindb_dbServerIp.trim()
						+ ":" + maindb_dbServerPort + "/" + n3db_databaseName;
				ngndb_url = "jdbc:jtds:sqlserver://" + maindb_dbServerIp.trim()
						+ ":" + maindb_dbServerPort + "/" + ngndb_databaseName;
			} else if (maindb_databaseType.equals(EmsDbUtil.DB_TYPE_ORACLE)) {
				if (systemSupportService == null) {
					maindb_driverName = mainDbConnProp
							.getProperty("usf.jboss.jca.oracle.driverclass");
				} else {
					maindb_driverName = systemSupportService
							.getUMSProperty("usf.jboss.jca.oracle.driverclass");
				}
				// All six Oracle URLs are identical and differ only by the user and password
				// passed with them. The SID form gives "jdbc:oracle:thin:@host:1521:ORCL" and the
				// service form gives "jdbc:oracle:thin:@//host:1521/svc".
				if (isOracleConnTypeSid) {
					maindb_url = "jdbc:oracle:thin:@" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + ":" + maindb_oracleSid;
					faultdb_url = "jdbc:oracle:thin:@" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + ":" + maindb_oracleSid;
					perfdb_url = "jdbc:oracle:thin:@" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + ":" + maindb_oracleSid;
					n3db_url = "jdbc:oracle:thin:@" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + ":" + maindb_oracleSid;
					andb_url = "jdbc:oracle:thin:@" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + ":" + maindb_oracleSid;
					ngndb_url = "jdbc:oracle:thin:@" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + ":" + maindb_oracleSid;
				} else {
					maindb_url = "jdbc:oracle:thin:@//" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + "/" + serviceName;
					faultdb_url = "jdbc:oracle:thin:@//" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + "/" + serviceName;
					perfdb_url = "jdbc:oracle:thin:@//" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + "/" + serviceName;
					n3db_url = "jdbc:oracle:thin:@//" + maindb_dbServerIp 
							+ ":" + maindb_dbServerPort + "/" + serviceName;
					andb_url = "jdbc:oracle:thin:@//" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + "/" + serviceName;
					ngndb_url = "jdbc:oracle:thin:@//" + maindb_dbServerIp
							+ ":" + maindb_dbServerPort + "/" + serviceName;
				}
			} else if (maindb_databaseType.equals(EmsDbUtil.DB_TYPE_SYBASE)) {
				if (systemSupportService == null) {
					maindb_driverName = mainDbConnProp
							.getProperty("usf.jboss.jca.sybase.driverclass");
				} else {
					maindb_driverName = systemSupportService
							.getUMSProperty("usf.jboss.jca.sybase.driverclass");
				}
				// The Sybase, PostgreSQL and MySQL branches set five URLs each, and ngndb_url
				// keeps its earlier value.
				maindb_url = "jdbc:sybase:Tds:" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + maindb_databaseName;
				faultdb_url = "jdbc:sybase:Tds:" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + faultdb_databaseName;
				perfdb_url = "jdbc:sybase:Tds:" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + perfdb_databaseName;
				andb_url = "jdbc:sybase:Tds:" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + andb_databaseName;
				n3db_url = "jdbc:sybase:Tds:" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + n3db_databaseName;

			} else if (maindb_databaseType.equals(EmsDbUtil.DB_TYPE_POSTGRESQL)) {
				if (systemSupportService == null) {
					maindb_driverName = mainDbConnProp
							.getProperty("usf.jboss.jca.postgresql.driverclass");
				} else {
					maindb_driverName = systemSupportService
							.getUMSProperty("usf.jboss.jca.postgresql.driverclass");
				}
				maindb_url = "jdbc:postgresql://" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + maindb_databaseName;
				faultdb_url = "jdbc:postgresql://" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + faultdb_databaseName;
				perfdb_url = "jdbc:postgresql://" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + perfdb_databaseName;
				andb_url = "jdbc:postgresql://" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + andb_databaseName;
				n3db_url = "jdbc:postgresql://" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + n3db_databaseName;

			} else if (maindb_databaseType.equals(EmsDbUtil.DB_TYPE_MYSQL)) {
				// The MySQL branch names its driver class directly; its URLs use the configured port.
				maindb_driverName = "com.mysql.jdbc.Driver";
				maindb_url = "jdbc:mysql://" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + maindb_databaseName;
				faultdb_url = "jdbc:mysql://" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + faultdb_databaseName;
				perfdb_url = "jdbc:mysql://" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + perfdb_databaseName;
				andb_url = "jdbc:mysql://" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + andb_databaseName;
				n3db_url = "jdbc:mysql://" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + n3db_databaseName;

			}

		} catch (Exception ex) {
			logger.error("", ex);
		}
		// The parameter summary is logged only when the program.name system property contains
		// "run.". Passwords are always masked.
		String programName = System.getProperty("program.name");
		if (programName != null && programName.indexOf("run.") != -1) {
			logger.info("UEP db params---------------------------");
			logger.info("user.dir=" + System.getProperty("user.dir"));
			logger.info("user.home=" + System.getProperty("user.home"));
			logger.info("UEP db databaseType=" + maindb_databaseType);
			logger.info("UEP db url=" + maindb_url);
			logger.info("UEP db driverName=" + maindb_driverName);
			logger.info("UEP db dbServerIp=" + maindb_dbServerIp);
			logger.info("UEP db databaseName=" + maindb_databaseName);
			logger.info("UEP db userName=" + maindb_userName);
			logger.info("UEP db password=******");
			logger.info("Fault db params---------------------------");
			logger.info("faultdb url=" + faultdb_url);
			logger.info("faultdb databaseName=" + faultdb_databaseName);
			logger.info("faultdb userName=" + faultdb_userName);
			logger.info("faultdb password=******");
			logger.info("N3 db params---------------------------");
			logger.info("n3db url=" + n3db_url);
			logger.info("n3db databaseName=" + n3db_databaseName);
			logger.info("n3db userName=" + n3db_userName);
			logger.info("n3db password=******");
			logger.info("AN db params---------------------------");
			logger.info("andb url=" + andb_url);
			logger.info("andb databaseName=" + andb_databaseName);
			logger.info("andb userName=" + andb_userName);
			logger.info("andb password=******");
		}
	}

	/**
	 * Fills the type only if it is still null, using the first "uep" data source. If there is no
	 * such entry, the type stays null.
	 */
	private static void initDbTypeStringIsDebug(DatabaseInfoTool tool)
			throws Exception {
		if (maindb_databaseType == null) {
			DataSourceInfo[] dslist = tool.listDataSourceInfo();

			for (int index = 0; index < dslist.length; index++) {
				if (dslist[index].getJndiName().equalsIgnoreCase("uep")) {
					maindb_databaseType = dslist[index].getDbType();

					return;
				}
			}
		} else
			return;
	}

	/**
	 * Fills the type only if it is still null, from the "java:/uep" JCA info. A null lookup result
	 * throws to the caller.
	 */
	private static void initDbTypeStringIsNotDebug() throws Exception {
		if (maindb_databaseType == null) {
			JCASupport ds = null;

			ds = ServiceAccess.getSystemMonitorService()
					.getJCAInfo("java:/uep");
			maindb_databaseType = ds.getDataBaseType();

		} else
			return;
	}

	/**
	 * Only the first database info entry is consulted. An empty array throws, and the caller's
	 * catch logs it. Other types return without any lookup.
	 */
	private static void getOracleConnectInfoIsDebug(DatabaseInfoTool tool)
			throws Exception {
		if (maindb_databaseType.equalsIgnoreCase(EmsDbUtil.DB_TYPE_ORACLE)) {
			DatabaseInfo[] dbinfos = tool.listDatabaseInfo();
			DatabaseInfo dbinfo = dbinfos[0];
			if (dbinfo.getConnectType().equalsIgnoreCase("servicename")) {
				isOracleConnTypeSid = false;
				serviceName = dbinfo.getServiceName();
				logger.info("type is oracle,get service-name is" + serviceName);
			}
		}
	}

	/**
	 * This is the service-based counterpart of the debug lookup, with the same first-entry rule
	 * and the same one-way switch to service names.
	 */
	private static void getOracleConnectInfoIsNotDebug() throws Exception {
		if (maindb_databaseType.equalsIgnoreCase(EmsDbUtil.DB_TYPE_ORACLE)) {
			DBInfo[] dbinfos = ServiceAccess.getSystemMonitorService().getDBInfos();
			DBInfo di = dbinfos[0];
			if (di.getConnectType().equalsIgnoreCase("servicename")) {
				isOracleConnTypeSid = false;
				serviceName = di.getServiceName();
				logger.info("type is oracle,get service-name is" + serviceName);
			}
		}
	}

	/**
	 * This method has no catch of its own. If the helpers leave maindb_databaseType null, the
	 * comparison throws out of it. It builds only superdb_url, and reuses the main host, port and
	 * Oracle connect type.
	 */
	public static void loadDbConnParamFromFileSuper() {
		if (TestDebug.isDebug()) {
			loadDbFromFileSuperIsDebug();
		} else {
			loadDbFromFileSuperIsNotDebug();
		}

		if (maindb_databaseType.equals(EmsDbUtil.DB_TYPE_MSSQL)
				|| maindb_databaseType.equals(EmsDbUtil.DB_TYPE_MSSQL2005)) {
			superdb_url = "jdbc:jtds:sqlserver://" + maindb_dbServerIp.trim()
					+ ":" + maindb_dbServerPort + "/" + superDbName;
		} else if (maindb_databaseType.equals(EmsDbUtil.DB_TYPE_ORACLE)) {
			// superSid comes from the uep data source's database name, so in SID mode the super
			// URL points at the same instance as the main one.
			if (isOracleConnTypeSid) {
				superdb_url = "jdbc:oracle:thin:@" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + ":" + superSid;
			} else {
				superdb_url = "jdbc:oracle:thin:@//" + maindb_dbServerIp + ":"
						+ maindb_dbServerPort + "/" + serviceName;
			}
		}
	}

	/**
	 * Uses UmsServerDir without resolving it. getConnectionSuper makes this work by running
	 * loadDbConnParamFromFile first, which resolves it in debug mode.
	 */
	private static void loadDbFromFileSuperIsDebug() {
		try {

			DatabaseInfoTool tool = new DatabaseInfoTool(UmsServerDir
					+ "/../");
			DataSourceInfo[] dslist = tool.listDataSourceInfo();

			for (int index = 0; index < dslist.length; index++) {
				if (dslist[index].getJndiName().equalsIgnoreCase("uep")) {
					// Super credentials and both the SID and the database name come from the same
					// "uep" entry, and the first match stops the scan.
					superUserName = dslist[index].getSuperUser();
					superPassword = dslist[index].getSuperPassword();
					superSid = dslist[index].getDbName();
					superDbName = dslist[index].getDbName();
					break;
				}
			}
			// The type must be known before the Oracle lookup, because that lookup reads it.
			initDbTypeStringIsDebug(tool);
			getOracleConnectInfoIsDebug(tool);

		} catch (Exception ex) {
			logger.error("", ex);
		}

	}

	private static void loadDbFromFileSuperIsNotDebug() {
		try {

			JCASupport ds = null;
			ds = ServiceAccess.getSystemMonitorService().getJCAInfo(
					"java:/uep");
			superUserName = ds.getSuperUser();
			superPassword = ds.getSuperUserPassword();
			superSid = ds.getDataBaseName();
			superDbName = ds.getDataBaseName();

			initDbTypeStringIsNotDebug();
			getOracleConnectInfoIsNotDebug();

		} catch (Exception ex) {
			logger.error("", ex);
		}
	}

	/**
	 * The dbUsage argument is not consulted here or in the next three getters. Every database
	 * shares the main type, driver, host and port.
	 */
	public static String getDbType(int dbUsage) {
		return maindb_databaseType;
	}

	public static String getDriverName(int dbUsage) {
		return maindb_driverName;
	}

	public static String getDbserverIp(int dbUsage) {
		return maindb_dbServerIp;
	}

	public static String getDbServerPort(int dbUsage) {
		return maindb_dbServerPort;
	}

	/**
	 * Rebuilt on every getDbName call so that it reflects the current field values rather than
	 * those at class load.
	 */
	private static HashMap<Integer,String>dbUsageAndDbNameMap = new HashMap<Integer, String>();
	private static void initDbUsageAndDbNameMap (){
		dbUsageAndDbNameMap.put(DB_USAGE_MAIN_DB, maindb_databaseName);
		dbUsageAndDbNameMap.put(DB_SUPER_DB, superDbName);
		dbUsageAndDbNameMap.put(DB_USAGE_FAULT_DB, faultdb_databaseName);
		dbUsageAndDbNameMap.put(DB_USAGE_PERF_DB, perfdb_databaseName);
		dbUsageAndDbNameMap.put(DB_USAGE_AN_DB, andb_databaseName);
		dbUsageAndDbNameMap.put(DB_USAGE_N3_DB, n3db_databaseName);
		dbUsageAndDbNameMap.put(DB_USAGE_NGN_DB, ngndb_databaseName);
	}
	/**
	 * A usage code outside 0 to 6 returns null from the map without logging.
	 */
	public static String getDbName(int dbUsage) {
		initDbUsageAndDbNameMap ();
		return dbUsageAndDbNameMap.get(dbUsage);
	}
	
	/**
	 * Unknown usage codes are logged and return null. Codes whose fields were never loaded also
	 * return null.
	 */
	public static String getDbUserName(int dbUsage) {
		if (dbUsage == DB_USAGE_MAIN_DB) {
			return maindb_userName;
		} else if (dbUsage == DB_SUPER_DB) {
			return superUserName;
		} else if (dbUsage == DB_USAGE_FAULT_DB) {
			return faultdb_userName;
		} else if (dbUsage == DB_USAGE_PERF_DB) {
			return perfdb_userName;
		} else if (dbUsage == DB_USAGE_AN_DB) {
			return andb_userName;
		} else if (dbUsage == DB_USAGE_N3_DB) {
			return n3db_userName;
		} else if (dbUsage == DB_USAGE_NGN_DB) {
			return ngndb_userName;
		} else {
			logger.error("Wrong dbUsage value:" + dbUsage);
			return null;
		}
	}

	/**
	 * Follows the same selection rules as getDbUserName, including null for unknown codes.
	 */
	public static String getDbPassword(int dbUsage) {
		if (dbUsage == DB_USAGE_MAIN_DB) {
			return maindb_password;
		} else if (dbUsage == DB_SUPER_DB) {
			return superPassword;
		} else if (dbUsage == DB_USAGE_FAULT_DB) {
			return faultdb_password;
		} else if (dbUsage == DB_USAGE_PERF_DB) {
			return perfdb_password;
		} else if (dbUsage == DB_USAGE_AN_DB) {
			return andb_password;
		} else if (dbUsage == DB_USAGE_N3_DB) {
			return n3db_password;
		} else if (dbUsage == DB_USAGE_NGN_DB) {
			return ngndb_password;
		} else {
			logger.error("Wrong dbUsage value:" + dbUsage);
			return null;
		}
	}

	/**
	 * The order of checks differs from the other getters, but each code still maps to its own URL
	 * field.
	 */
	public static String getDbConnURL(int dbUsage) {
		if (dbUsage == DB_SUPER_DB) {
			return superdb_url;
		} else if (dbUsage == DB_USAGE_MAIN_DB) {
			return maindb_url;
		} else if (dbUsage == DB_USAGE_FAULT_DB) {
			return faultdb_url;
		} else if (dbUsage == DB_USAGE_PERF_DB) {
			return perfdb_url;
		} else if (dbUsage == DB_USAGE_N3_DB) {
			return n3db_url;
		} else if (dbUsage == DB_USAGE_AN_DB) {
			return andb_url;
		} else if (dbUsage == DB_USAGE_NGN_DB) {
			return ngndb_url;
		} else {
			logger.error("Wrong dbUsage value:" + dbUsage);
			return null;
		}
	}

	/**
	 * Closes the statement before the result set. The connection is closed only outside debug
	 * mode, so in debug the caller's connection stays open. The first close that throws stops the
	 * rest, and its stack trace is printed.
	 */
	public static void freeDB(Connection conn, Statement ptmt, ResultSet rs) {
		try {
			if (ptmt != null) {
				ptmt.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (!TestDebug.isDebug()) {
				if (conn != null)
					conn.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates with a null result set, so only the statement and, outside debug mode, the
	 * connection are closed.
	 */
	public static void freeDB(Connection conn, Statement ptmt) {
		try {
			EmsDbUtil.freeDB(conn, ptmt, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Never touches a connection, for callers that reuse theirs.
	 */
	public static void freeDB(Statement ptmt, ResultSet rs) {
		try {
			if (ptmt != null) {
				ptmt.close();
			}
			if (rs != null) {
				rs.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The connection comes from EmsDbConnFactory, not from this class's groups. Any failure
	 * returns false, including a null connection, because prepareStatement then throws
	 * NullPointerException.
	 */
	public static boolean execSQL(String strSQL) {
		boolean bRet = true;
		Connection conn = null;
		PreparedStatement ptmt = null;
		try {
			conn = EmsDbConnFactory.getConnection();
			ptmt = conn.prepareStatement(strSQL);
			ptmt.execute();
		} catch (Exception ex) {
			bRet = false;
			logger.error("", ex);
		} finally {
			// Outside debug mode this closes the factory connection after every statement.
			EmsDbUtil.freeDB(conn, ptmt);
		}
		return bRet;
	}

	/**
	 * Synchronized so that a single thread loads parameters and builds the group. The second check
	 * covers buildDBConnections returning null after the group constructor rejected the
	 * connections.
	 */
	public static synchronized Connection getConnection() {
		if (uepDBConnGrp == null) {
			loadDbConnParamFromFile();
			initUepDBEnv();
		}
		if (uepDBConnGrp == null) {
			return null;
		}
		return uepDBConnGrp.getActiveConnection();
	}

	/**
	 * Builds its group from the fault database URL and credentials. Loading parameters again
	 * rewrites the shared static fields that the other groups were built from.
	 */
	public static synchronized Connection getConnectionCaf() {
		if (cafDBConnGrp == null) {
			loadDbConnParamFromFile();
			initCafDBEnv();
		}
		return cafDBConnGrp.getActiveConnection();
	}

	public static synchronized Connection getConnectionAn() {
		if (AnDBConnGrp == null) {
			loadDbConnParamFromFile();
			initAnDBEnv();
		}
		return AnDBConnGrp.getActiveConnection();
	}

	/**
	 * General parameters load first because the super URL needs the type, host, port and driver.
	 * The super user and database are then overlaid before the group is built.
	 */
	public static synchronized Connection getConnectionSuper() {
		if (superDBConnGrp == null) {
			loadDbConnParamFromFile();
			loadDbConnParamFromFileSuper();
			initSuperDBEnv();
		}
		return superDBConnGrp.getActiveConnection();
	}
	/**
	 * Opens ten connections eagerly. Failed attempts leave null entries. If EmsDBConnGroup throws
	 * IllegalArgumentException, every opened connection is closed and null is returned.
	 */
	private static EmsDBConnGroup buildDBConnections (String curUrl,String curUsrName,String curPassWord){
		Connection []connsForUep = new Connection[10];
		for (int i = 0; i < connsForUep.length; i++) {
			connsForUep[i] = getConnection(curUrl,curUsrName,curPassWord);
		}

		EmsDBConnGroup group = null;
		try {
			group = new EmsDBConnGroup(connsForUep);
		} catch (IllegalArgumentException e) {
			logger.error(e.getMessage());
			for (int i = 0; i < connsForUep.length; i++) {
				if (connsForUep[i] != null) {
					try {
						connsForUep[i].close();
					} catch (Exception ex) {
						logger.error("", ex);
					}
				}
			}
		}
		return group;
	}
	/**
	 * Loads maindb_driverName for every database, so one driver serves all URLs. A null driver
	 * name throws inside Class.forName, and that is logged by the last catch. Every failure
	 * returns null, and successful connections are wrapped in SplitDBConnection.
	 */
	private static Connection getConnection(String curUrl,String curUsrName,String curPassWord) {
		Connection conn = null;
		try {
			Class.forName(maindb_driverName);
			conn = DriverManager.getConnection(curUrl,
					curUsrName, curPassWord);
		} catch (ClassNotFoundException ex) {
			logger.error(ex.getMessage());
		} catch (java.sql.SQLException e) {
			logger.error(e.getMessage());
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		if (conn != null)
			conn = new SplitDBConnection(conn);
		return conn;
	}



	/**
	 * Each init method builds a fresh group of ten from the current fields and replaces the stored
	 * group.
	 */
	public static void initAnDBEnv() {
		AnDBConnGrp = buildDBConnections(andb_url,andb_userName,andb_password);
	}

	public static void initCafDBEnv() {
		cafDBConnGrp  = buildDBConnections(faultdb_url,faultdb_userName,faultdb_password);
	}

	public static void initSuperDBEnv() {
		superDBConnGrp = buildDBConnections(superdb_url,superUserName,superPassword);
	}

	public static void initUepDBEnv() {
		uepDBConnGrp = buildDBConnections(maindb_url,maindb_userName,maindb_password);
	}

	/**
	 * Outside debug mode this delegates to EmsDbConnFactory, choosing the CAF connection only for
	 * the exact name "uep_caf_fm". In debug mode it connects through JSQLConnect to localhost,
	 * using the given database name in the URL.
	 */
	public static Connection getMockConn(String databaseName) {
		Connection conn = null;
		String url = null, driverName = "com.jnetdirect.jsql.JSQLDriver";
		String usrName = null, passWord = null;
		if (!TestDebug.isDebug()) {
			if (databaseName.equals("uep_caf_fm")) {
				conn = EmsDbConnFactory.getConnectionCaf();
			} else
				conn = EmsDbConnFactory.getConnection();
		} else {
			url = "jdbc:JSQLConnect://localhost/database=" + databaseName;
			usrName = "uep";
			passWord = "<UEP_PASSWORD>";
			// Credentials are chosen by exact name. Any name other than "uep_caf_fm" keeps the uep
			// defaults set above.
			if (databaseName.equals("uep_caf_fm")) {
				usrName = "caffm";
				passWord = "<CAFFM_PASSWORD>";
			} else if (databaseName.equals("uep")) {
				usrName = "uep";
				passWord = "<UEP_PASSWORD>";
			}

			// A missing driver class returns null before any connection is tried.
			try {
				Class.forName(driverName);
			} catch (ClassNotFoundException ex) {
				ex.printStackTrace();
				return conn;
			}

			// An SQL failure is printed and null is returned.
			try {
				conn = java.sql.DriverManager.getConnection(url, usrName,
						passWord);
			} catch (java.sql.SQLException sqlEx) {
				sqlEx.printStackTrace();
			}
		}
		return conn;
	}

}
