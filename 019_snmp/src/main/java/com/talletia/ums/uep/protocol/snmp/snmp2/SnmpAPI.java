/*
 * Acts as the SNMP engine core that sessions are registered with: it holds the local engine ID,
 * boot count and engine time, sets up the USM security model and VACM access-control model when
 * constructed, and runs as a thread that polls each listed session's monitorRequests until close
 * sets threadStop. Persistent state goes through queryDB, updateDB and createTable, which send SQL
 * to the static sasclient when one is set and otherwise to one static JDBC connection and
 * statement opened by connectDB. This object is handed to the engine table and USM table as their
 * DatabaseOperations. The connection, statement, sasclient, debug switch, group table and ID
 * counter are static, so every instance shares them. setV3DatabaseFlag(true) must come before
 * connectDB for ENGINETABLE and USMTABLE to be created. USM table contents and the boot count can
 * also be saved to and loaded from files named through the serialize-file setters.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.DatabaseOperations;
import com.talletia.ums.uep.protocol.snmp.utils.LogManager;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnmpAPI extends Thread implements Serializable, DatabaseOperations
{

	private static final long serialVersionUID = -3382734245360588828L;

	/**
	 * Sessions polled by run, checkResponses and checkTimeouts. close empties it by closing
	 * element 0 repeatedly, so that loop ends only if each session's close takes it out of this
	 * list.
	 */
	Vector sessionList = new Vector();

	static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"EEE MMM dd HH:mm:ss:SSS z yyyy");

	public static final int OTHER = 1;

	public static final int VOLATILE = 2;

	public static final int NONVOLATILE = 3;

	public static final int PERMANENT = 4;

	public static final int READONLY = 5;

	/**
	 * Single counter shared by genMsgID and genReqID, so message and request IDs come from one
	 * sequence across all instances.
	 */
	static int prevId = 0;

	static int prevmId = 0;

	/**
	 * Static, so setDebug or the debug constructor on any instance switches debug output for all
	 * of them.
	 */
	static boolean DEBUG = false;

	static final int V1_COMMUNITY_MODEL = 1;

	static final int V2_COMMUNITY_MODEL = 2;

	/**
	 * Static JDBC connection, statement and sasclient are shared by every instance; when sasclient
	 * is non-null it takes precedence over the JDBC pair in every database method here.
	 */
	private static Connection connection = null;

	private static SASClient sasclient = null;

	private static Statement stmt = null;

	boolean commAuthFlag = false;

	boolean notifyFilter = false;

	SnmpNotifyModule notifyModule = null;

	SnmpTargetAddrTable addrTable = null;

	SnmpTargetAddrExtTable addrExtTable = null;

	/**
	 * Makes setCommunityAuthentication(true) register the community models only once per instance;
	 * calling it with false later does not unregister them.
	 */
	private boolean tableRegistered = false;

	/**
	 * Ends the run loop after its current pass; set by close.
	 */
	boolean threadStop = false;

	int reqID = -1;

	int msgID = -1;

	/**
	 * Milliseconds run sleeps between polling passes over the sessions.
	 */
	int MONITOR_SLEEP = 50;



	boolean v3dBaseFlag = false;

	boolean v3ConfigFlag = false;

	String v3ConfigTable = null;

	/**
	 * Set true when run starts.
	 */
	volatile boolean running = false;

	public static final String ENCODING = "ISO8859_1";

	public int SNMP_PORT = 161;

	public int SNMP_TRAP_PORT = 162;

	public static final int SNMP_VERSION_1 = 0;

	public static final int SNMP_VERSION_2C = 1;

	public static final int SNMP_VERSION_2 = 2;



	public static final int SNMP_VERSION_3 = 3;

	public static final int SNMPV1 = SNMP_VERSION_1;

	public static final int SNMPV2C = SNMP_VERSION_2C;

	public static final int SNMPV3 = SNMP_VERSION_3;



	public static final byte GET_REQ_MSG = (byte) 0xA0;


	public static final byte GETNEXT_REQ_MSG = (byte) 0xA1;


	public static final byte GET_RSP_MSG = (byte) 0xA2;


	public static final byte SET_REQ_MSG = (byte) 0xA3;


	public static final byte TRP_REQ_MSG = (byte) 0xA4;


	public static final byte GETBULK_REQ_MSG = (byte) 0xA5;


	public static final byte INFORM_REQ_MSG = (byte) 0xA6;


	public static final byte TRP2_REQ_MSG = (byte) 0xA7;


	public static final byte REPORT_MSG = (byte) 0xA8;


	public static final byte SNMP_ERR_NOERROR = 0;

	public static final byte SNMP_ERR_TOOBIG = 1;

	public static final byte SNMP_ERR_NOSUCHNAME = 2;

	public static final byte SNMP_ERR_BADVALUE = 3;

	public static final byte SNMP_ERR_READONLY = 4;

	public static final byte SNMP_ERR_GENERR = 5;

	public static final byte SNMP_ERR_NOACCESS = 6;

	public static final byte SNMP_ERR_WRONGTYPE = 7;

	public static final byte SNMP_ERR_WRONGLENGTH = 8;

	public static final byte SNMP_ERR_WRONGENCODING = 9;

	public static final byte SNMP_ERR_WRONGVALUE = 10;

	public static final byte SNMP_ERR_NOCREATION = 11;

	public static final byte SNMP_ERR_INCONSISTENTVALUE = 12;

	public static final byte SNMP_ERR_RESOURCEUNAVAILABLE = 13;

	public static final byte SNMP_ERR_COMMITFAILED = 14;

	public static final byte SNMP_ERR_UNDOFAILED = 15;

	public static final byte SNMP_ERR_AUTHORIZATIONERROR = 16;

	public static final byte SNMP_ERR_NOTWRITABLE = 17;

	public static final byte SNMP_ERR_INCONSISTENTNAME = 18;

	public static final byte INTEGER = 2;

	public static final byte STRING = 4;

	public static final byte BITSTRING = 3;

	public static final byte OBJID = 6;

	public static final byte NULLOBJ = 5;


	/**
	 * IPADDRESS and NETWORKADDRESS share 64, and GAUGE and UNSIGNED32 share 66, so code that
	 * branches on these tags cannot tell the paired names apart.
	 */
	public static final byte IPADDRESS = 64;

	public static final byte NETWORKADDRESS = 64;


	public static final byte COUNTER = 65;


	public static final byte GAUGE = 66;

	public static final byte UNSIGNED32 = 66;

	public static final byte TIMETICKS = 67;

	public static final byte OPAQUE = 68;

	public static final byte UINTEGER32 = 0x47;




	public static final byte NSAP = 69;

	public static final byte COUNTER64 = 70;

	/**
	 * As signed bytes these are 0x80, 0x81 and 0x82 in two's complement.
	 */
	public static final byte NOSUCHOBJECTEXP = -128;


	public static final byte NOSUCHINSTANCEEXP = -127;


	public static final byte ENDOFMIBVIEWEXP = -126;

	static int SID_MAX_LEN = 64;

	static int MAX_NAME_LEN = 64;


	public static final int RONLY = 0xAAAA;

	public static final int WONLY = 0xAAAB;

	public static final int RWRITE = 0xAABA;

	public static final int NOACCESS = 0;

	/**
	 * Works out to RCREATE = 0xAABA + 2 = 0xAABC and ACCESSFORNOTIFY = 0 + 1 = 1.
	 */
	public static final int RCREATE = RWRITE + 2;

	public static final int ACCESSFORNOTIFY = NOACCESS + 1;

	public static String Standard_Prefix = ".1.3.6.1.2.1.";

	static final int USM_SECURITY_MODEL = 3;

	/**
	 * Twelve random bytes from genEngineID unless replaced through setSnmpEngineID.
	 */
	byte[] snmpEngineID;

	int snmpEngineBoots;

	/**
	 * Engine time at the moment held in startTime; getSnmpEngineTime adds the seconds elapsed
	 * since then.
	 */
	int snmpEngineTime;

	long startTime = System.currentTimeMillis();

	int timeWindow = 150;

	SnmpEngineTable snmpEngine = null;

	String providerFileName = "securityProvider.config";

	SecurityProvider securityProvider = null;

	ACMProvider acmProvider = null;

	/**
	 * Static map from getGroupKey strings ("address##port") to groups, shared by all instances and
	 * filled through addElement.
	 */
	static Hashtable snmpGroupTable = new Hashtable();

	String serializeFileName = null;

	String engineBootsSerializeFileName;

	public static final int ACTIVE = 1;

	public static final int NOT_IN_SERVICE = 2;

	public static final int NOT_READY = 3;

	public static final int CREATE_AND_GO = 4;

	public static final int CREATE_AND_WAIT = 5;

	public static final int DESTROY = 6;


	public static final int ANY_SEC_MODEL = 0;


	public static final int FATAL = 1;

	public static final int CRITICAL = 2;

	public static final int NON_CRITICAL = 3;


	static final int METHOD_TRACE = 7;

	static final int MESSAGE_TRACE = 8;


	/**
	 * One-shot guard: set before redirection is tried, so a failed attempt is not retried by later
	 * calls.
	 */
	static boolean setupStdOutErrDone = false;

	private static Random random = new Random();

	/**
	 * Compared against the levels 1 to 3, 7 and 8 by the three debugPrint methods to pick which
	 * messages appear.
	 */
	public static int debugLevel = FATAL;

	/**
	 * Order matters: the engine ID and engine table are set up first, then the boot count and time
	 * are reset, then USM is registered and its table created, then VACM is registered and
	 * initialised. Failures to create the USM or ACM tables are only logged, so construction still
	 * completes.
	 */
	public SnmpAPI()
	{
		genEngineID();

		snmpEngine = new SnmpEngineTable();


		snmpEngine.setDBOperations(this);

		snmpEngineBoots = 1;

		snmpEngineTime = 0;



		// The field starts out null, so a new provider is created here on construction.
		if (securityProvider == null)
		{
			securityProvider = new SecurityProvider();
		}

		acmProvider = new ACMProvider();


		String usmTableClass = "com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserTable";

		String usmEntryClass = "com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserEntry";

		String usmModelId = String.valueOf(USM_SECURITY_MODEL);

		securityProvider.registerSecurityModel(Integer.parseInt(usmModelId),
				usmTableClass, usmEntryClass);

		try
		{
			// After the table exists, this object is attached as its DatabaseOperations so the USM
			// table can reach the database through queryDB and updateDB.
			securityProvider.createTable(Integer.parseInt(usmModelId));
			SecurityModelTable usmTable = (SecurityModelTable) securityProvider
					.getTable(USM_SECURITY_MODEL);

			if (usmTable != null)
			{
				usmTable.setDBOperations(this);
			}
		}
		catch (SnmpException e)
		{
			debugPrintHigh(SnmpUtils
					.getString("Could not create security table for USM ")
					+ " " + e.toString());
		}

		String acmTableClass = "com.talletia.ums.uep.protocol.snmp.snmp2.vacm.SnmpVacm";

		// The access-control model is registered under the same number as USM, 3.
		String acmModelId = String.valueOf(USM_SECURITY_MODEL);

		acmProvider.registerAccessControlModel(Integer.parseInt(acmModelId),
				acmTableClass);

		try
		{
			acmProvider.initACM(Integer.parseInt(acmModelId));
		}
		catch (SnmpException e)
		{
			debugPrintHigh(SnmpUtils
					.getString("Could not create ACM table for VACM ")
					+ " " + e.toString());
		}

	}

	/**
	 * Runs the full default construction first; DEBUG is static, so the flag then applies to every
	 * instance.
	 */
	public SnmpAPI(boolean debug)
	{
		this();
		DEBUG = debug;
	}

	public String GetEngineBootsSerializeFileName()
	{
		return engineBootsSerializeFileName;
	}

	void addElement(Object key, SnmpGroup group)
	{
		snmpGroupTable.put(key, group);
	}

	/**
	 * Asks each session for its pending responses and returns the sessions whose returned array is
	 * non-empty; a session that throws is skipped and the rest are still checked.
	 */
	public Vector checkResponses()
	{
		Vector responses = new Vector();

		try
		{
			Enumeration e = this.sessionList.elements();
			while (e.hasMoreElements())
			{
				try
				{
					SnmpSession s = (SnmpSession) e.nextElement();
					if (s != null)
					{
						int[] retList = s.checkResponses();
						if (retList != null && retList.length > 0)
						{
							responses.addElement(s);
						}
					}
				}
				catch (Exception ignore)
				{
				}
			}
		}
		catch (Exception ignore)
		{
		}
		return responses;
	}

	/**
	 * Returns the sessions whose timeouts collection holds at least one entry, in list order.
	 */
	public Vector checkTimeouts()
	{
		Vector timeouts = new Vector();

		Enumeration e = sessionList.elements();
		while (e.hasMoreElements())
		{
			SnmpSession s = (SnmpSession) e.nextElement();
			if (s.timeouts.size() > 0)
			{
				timeouts.addElement(s);
			}
		}
		return timeouts;
	}

	/**
	 * Teardown order: detach this object from the engine and USM tables, clear the v3 flag, close
	 * all sessions, release the database, then stop the polling thread. Because sasclient is
	 * static, stopping it here affects every instance.
	 */
	public void close()
	{
		snmpEngine.setDBOperations(null);

		SecurityModelTable tbl = (SecurityModelTable) securityProvider
				.getTable(USM_SECURITY_MODEL);
		if (tbl != null)
		{
			tbl.setDBOperations(null);
		}

		// Captured first because setV3DatabaseFlag(false) on the next line clears v3dBaseFlag, and
		// the JDBC branch below depends on whether it had been set.
		boolean v3dBaseWasSet = v3dBaseFlag;
		setV3DatabaseFlag(false);

		// Only element 0 is ever read; see the sessionList field for why this loop depends on
		// session close removing the entry.
		while (sessionList.size() != 0)
		{
			((SnmpSession) sessionList.elementAt(0)).close();
		}
		if (sasclient != null)
		{
			try
			{
				sasclient.stop();
				sasclient = null;
			}
			catch (Exception ignore)
			{
			}
		}
		else if (v3dBaseWasSet)
		{
			// The JDBC statement and connection are closed only when v3 database mode was on;
			// close errors are swallowed so the static fields are still cleared.
			if (connection != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException sqle)
				{
				}

				try
				{
					connection.close();
				}
				catch (SQLException sqle)
				{
				}

				stmt = null;
				connection = null;
			}
		}
		threadStop = true;
	}

	/**
	 * With no sasclient and no open statement this throws "Database not connected" and the v3 flag
	 * stays as it was; otherwise the statement and connection are closed, the tables are detached
	 * from this object, and the v3 flag is cleared.
	 */
	public synchronized void closeDB() throws SQLException
	{
		if (sasclient != null)
		{
			sasclient.closeDB();
		}
		else
		{
			if (stmt != null)
			{
				stmt.close();
				connection.close();

				stmt = null;
				connection = null;

				snmpEngine.setDBOperations(null);
				SecurityModelTable tbl = (SecurityModelTable) securityProvider
						.getTable(USM_SECURITY_MODEL);
				if (tbl != null)
				{
					tbl.setDBOperations(null);
				}
			}
			else
			{
				throw new SQLException(SnmpUtils
						.getString("Database not connected"));
			}
		}
		setV3DatabaseFlag(false);
	}

	/**
	 * Element-by-element equality of two int arrays; null on either side gives false. Example:
	 * {1,3,6} and {1,3,7} have equal lengths but differ at index 2, so the result is false.
	 */
	public static boolean compare(int[] a, int[] b)
	{
		if (a == null || b == null)
		{
			return false;
		}

		int a_len = a.length;
		int b_len = b.length;

		if (a_len != b_len)
		{
			return false;
		}
		int i = 0;
		while (i < a_len)
		{
			// The index is advanced inside the comparison, so each iteration compares a[i] with
			// b[i] and then moves on.
			if (a[i] != b[i++])
				return false;
		}
		return true;
	}

	public synchronized void connectDB(String driverString, String url,
			String username, String password) throws SQLException,
			ClassNotFoundException
	{
		// Passes an empty database type, which makes createTable use the non-MSSQL table
		// definitions.
		connectDB(driverString, url, username, password, "");
	}

	/**
	 * Delegates to sasclient when one is set; otherwise loads the driver class, opens the static
	 * connection and creates the one static statement used by queryDB, updateDB and createTable.
	 */
	public synchronized void connectDB(String driverString, String url,
			String username, String password, String dbType)
			throws SQLException, ClassNotFoundException
	{
		if (sasclient != null)
		{
			sasclient.connectDB(driverString, url, username, password);
		}
		else
		{
			Class.forName(driverString);

			connection = DriverManager.getConnection(url, username, password);

			debugPrintHigh(SnmpUtils.getString("Connection has been established"));

			stmt = connection.createStatement();
		}


		// The engine and USM tables are created only if setV3DatabaseFlag(true) was called before
		// connecting.
		if (v3dBaseFlag)
		{



			createTable("ENGINETABLE", dbType);


			createTable("USMTABLE", dbType);
		}
	}

	/**
	 * Checks for the table by running SELECT * on it; any SQLException other than the "Database
	 * not connected" one is taken to mean the table is missing, and it is then created with the
	 * DDL matching dbType and tableName.
	 */
	void createTable(String tableName, String dbType) throws SQLException
	{
		boolean tableExists = true;


		String sql = "SELECT * FROM " + tableName;

		try
		{
			if (sasclient != null)
			{
				sasclient.queryDB(sql);
			}
			else if (stmt != null)
			{
				ResultSet rs = stmt.executeQuery(sql);
				rs.close();
			}
			else
			{
				throw new SQLException(SnmpUtils
						.getString("Database not connected"));
			}
		}
		catch (SQLException se)
		{
			if (se.getMessage().equals(
					SnmpUtils.getString("Database not connected")))
			{
				// A missing connection is rethrown rather than treated as a missing table, which
				// also means stmt is non-null further down whenever sasclient is null.
				throw se;
			}
			tableExists = false;
		}


		if (!tableExists)
		{

			sql = null;

			// MSSQL gets the same column layouts as other databases, but with the table names
			// qualified by the dbo schema.
			if ("mssql".equalsIgnoreCase(dbType))
			{
				final String sqlCreateEngineTableForMSSQL = "CREATE TABLE dbo.ENGINETABLE "
						+ "(DBKEY VARCHAR(57) PRIMARY KEY, "
						+ "HOST VARCHAR(50), "
						+ "PORT VARCHAR(5), "
						+ "ENGINENAME VARCHAR(50), "
						+ "ENGINEID VARCHAR(64), "
						+ "ENGINETIME VARCHAR(10), "
						+ "ENGINEBOOTS VARCHAR(10) "
						+ ")";


				final String sqlCreateUSMTableForMSSQL = "CREATE TABLE dbo.USMTABLE "
						+ "(DBKEY VARCHAR(116) PRIMARY KEY,"
						+ "HOST VARCHAR(50), "
						+ "PORT VARCHAR(5), "
						+ "ENGINENAME VARCHAR(50), "
						+ "ENGINEID VARCHAR(64), "
						+ "USERNAME VARCHAR(50), "
						+ "SECURITYLEVEL VARCHAR(5), "
						+ "SECURITYNAME VARCHAR(50), "
						+ "AUTHPROTOCOL VARCHAR(10), "
						+ "AUTHPASSWORD VARCHAR(50), "
						+ "AUTHKEY VARCHAR(40), "
						+ "PRIVPROTOCOL VARCHAR(10), "
						+ "PRIVPASSWORD VARCHAR(50), "
						+ "PRIVKEY VARCHAR(32), "
						+ "ENGINETIME VARCHAR(10), "
						+ "ENGINEBOOTS VARCHAR(10), "
						+ "LATESTRCVDENGTIME VARCHAR(10), "
						+ "LOCALTIME VARCHAR(30))";


				final String sqlCreateV3ConfigTableForMSSQL = " (DBKEY VARCHAR(105) PRIMARY KEY, "
						+ "HOST VARCHAR(50), "
						+ "PORT VARCHAR(5), "
						+ "ENGINENAME VARCHAR(50), "
						+ "USERNAME VARCHAR(50), "
						+ "AUTHPROTOCOL VARCHAR(10), "
						+ "AUTHPASSWORD VARCHAR(50), "
						+ "PRIVPROTOCOL VARCHAR(10), "
						+ "PRIVPASSWORD VARCHAR(50) "
						+ ")";

				if (tableName.equals("ENGINETABLE"))
				{
					sql = sqlCreateEngineTableForMSSQL;
				}
				else if (tableName.equals("USMTABLE"))
				{
					sql = sqlCreateUSMTableForMSSQL;
				}
				else
				{
					// Any table name other than ENGINETABLE and USMTABLE gets the v3 configuration
					// column layout; this is the path setV3ConfigTable uses.
					sql = "CREATE TABLE dbo." + tableName
							+ sqlCreateV3ConfigTableForMSSQL;
				}
			}
			else
			{

				final String sqlCreateEngineTableForOthers = "CREATE TABLE ENGINETABLE "
						+ "(DBKEY VARCHAR(57) PRIMARY KEY, "
						+ "HOST VARCHAR(50), "
						+ "PORT VARCHAR(5), "
						+ "ENGINENAME VARCHAR(50), "
						+ "ENGINEID VARCHAR(64), "
						+ "ENGINETIME VARCHAR(10), "
						+ "ENGINEBOOTS VARCHAR(10) "
						+ ")";
				final String sqlCreateUSMTableForOthers = "CREATE TABLE USMTABLE "
						+ "(DBKEY VARCHAR(116) PRIMARY KEY,"
						+ "HOST VARCHAR(50), "
						+ "PORT VARCHAR(5), "
						+ "ENGINENAME VARCHAR(50), "
						+ "ENGINEID VARCHAR(64), "
						+ "USERNAME VARCHAR(50), "
						+ "SECURITYLEVEL VARCHAR(5), "
						+ "SECURITYNAME VARCHAR(50), "
						+ "AUTHPROTOCOL VARCHAR(10), "
						+ "AUTHPASSWORD VARCHAR(50), "
						+ "AUTHKEY VARCHAR(40), "
						+ "PRIVPROTOCOL VARCHAR(10), "
						+ "PRIVPASSWORD VARCHAR(50), "
						+ "PRIVKEY VARCHAR(32), "
						+ "ENGINETIME VARCHAR(10), "
						+ "ENGINEBOOTS VARCHAR(10), "
						+ "LATESTRCVDENGTIME VARCHAR(10), "
						+ "LOCALTIME VARCHAR(30))";



				final String sqlCreateV3ConfigTableForOthers = " (DBKEY VARCHAR(105) PRIMARY KEY, "
						+ "HOST VARCHAR(50), "
						+ "PORT VARCHAR(5), "
						+ "ENGINENAME VARCHAR(50), "
						+ "USERNAME VARCHAR(50), "
						+ "AUTHPROTOCOL VARCHAR(10), "
						+ "AUTHPASSWORD VARCHAR(50), "
						+ "PRIVPROTOCOL VARCHAR(10), "
						+ "PRIVPASSWORD VARCHAR(50) "
						+ ")";
				if (tableName.equals("ENGINETABLE"))
				{
					sql = sqlCreateEngineTableForOthers;
				}
				else if (tableName.equals("USMTABLE"))
				{
					sql = sqlCreateUSMTableForOthers;
				}
				else
				{
					sql = "CREATE TABLE " + tableName
							+ sqlCreateV3ConfigTableForOthers;
				}
			}

			// The create statement goes through the same channel as the probe: the JDBC statement
			// when there is no sasclient, otherwise sasclient.
			if (sasclient == null)
			{
				stmt.executeUpdate(sql);
			}
			else
			{
				sasclient.updateDB(sql);
			}
		}
	}

	/**
	 * Returns false without touching anything when no file name is set; otherwise lets the USM
	 * table read itself from an object stream over that file. Any failure, including a missing
	 * file, is rethrown as one SnmpException without the original cause, and the stream is closed
	 * in every case.
	 */
	public boolean deSerialize() throws SnmpException
	{
		if (serializeFileName == null)
		{
			return false;
		}


		ObjectInputStream in = null;
		try
		{
			FileInputStream fileIn = new FileInputStream(serializeFileName);
			in = new ObjectInputStream(fileIn);


			SecurityModelTable tbl = (SecurityModelTable) securityProvider
					.getTable(USM_SECURITY_MODEL);
			tbl.deSerialize(in);


		}
		catch (Exception e)
		{
			throw new SnmpException(
					SnmpUtils
							.getString("Exception occurred during deserialization "));
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException ioe)
			{
			}
		}

		return true;
	}

	/**
	 * Reads back the single Integer written by serializeEngineBoots and stores it as the boot
	 * count; false means no file name was set, and any read or cast failure becomes an
	 * SnmpException.
	 */
	public boolean deSerializeEngineBoots() throws SnmpException
	{
		if (engineBootsSerializeFileName == null)
		{
			return false;
		}


		ObjectInputStream in = null;
		try
		{
			FileInputStream fileIn = new FileInputStream(
					engineBootsSerializeFileName);
			in = new ObjectInputStream(fileIn);
			snmpEngineBoots = ((Integer) in.readObject()).intValue();
		}
		catch (Exception e)
		{
			throw new SnmpException(
					SnmpUtils
							.getString("Exception occured during Snmp EngineBoots deserialization "));
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException ioe)
			{
			}
		}
		return true;
	}

	/**
	 * Prints when DEBUG is on and debugLevel is 1, 2, 3, 7 or 8, that is at any of the defined
	 * levels. The argument is cast to String when log clients exist, so it must be a String in
	 * that case; otherwise it goes to standard output.
	 */
	public static void debugPrintHigh(Object s)
	{
		if (DEBUG
				&& ((debugLevel >= FATAL && debugLevel <= NON_CRITICAL)
						|| debugLevel == METHOD_TRACE || debugLevel == MESSAGE_TRACE))
		{
			if (LogManager.getLogClients() != null)
			{
				LogManager.logMessage((String) s);
			}

			else
			{
				System.out.println(s);
			}
			System.out.flush();
		}
	}

	/**
	 * Narrowest of the three: prints only at NON_CRITICAL, METHOD_TRACE or MESSAGE_TRACE. Example:
	 * with debugLevel set to CRITICAL (2), debugPrintHigh and debugPrintMedium print but this does
	 * not.
	 */
	public static void debugPrintLow(Object s)
	{
		if (DEBUG
				&& (debugLevel == NON_CRITICAL || debugLevel == METHOD_TRACE || debugLevel == MESSAGE_TRACE))
		{
			if (LogManager.getLogClients() != null)
			{
				LogManager.logMessage((String) s);
			}

			else
			{
				System.out.println(s);
			}
			System.out.flush();
		}
	}

	/**
	 * Prints at CRITICAL, NON_CRITICAL, METHOD_TRACE or MESSAGE_TRACE, and unlike the other two
	 * writes to standard error when no log clients exist.
	 */
	public static void debugPrintMedium(Object s)
	{
		if (DEBUG
				&& (debugLevel == CRITICAL || debugLevel == NON_CRITICAL
						|| debugLevel == METHOD_TRACE || debugLevel == MESSAGE_TRACE))
		{
			if (LogManager.getLogClients() != null)
			{
				LogManager.logMessage((String) s);
			}

			else
			{
				System.err.println(s);
			}
			System.err.flush();
		}
	}


	/**
	 * Fills a 12-byte engine ID from the shared static Random.
	 */
	private void genEngineID()
	{
		snmpEngineID = new byte[12];

		random.nextBytes(snmpEngineID);

	}

	/**
	 * Increments the shared counter, clears the sign bit, and folds values above 0x3FFFFFFF down
	 * by 0x3FFFFFFF, so results lie in 0 to 0x40000000. Example: a counter value of 0x40000001
	 * yields 2; once the counter overflows to Integer.MIN_VALUE the mask gives 0.
	 */
	public synchronized int genMsgID()
	{
		int k = ++prevId;
		k = k & 0x7FFFFFFF;

		if (k > 0x3FFFFFFF)
		{
			k = k - 0x3FFFFFFF;
		}

		return k;
	}

	/**
	 * Same computation and same counter as genMsgID, so a request ID and a message ID are never
	 * taken from the same counter value.
	 */
	public synchronized int genReqID()
	{
		int k = ++prevId;
		k = k & 0x7FFFFFFF;

		if (k > 0x3FFFFFFF)
		{
			k = k - 0x3FFFFFFF;
		}

		return k;
	}

	public ACMProvider getACMProvider()
	{
		return acmProvider;
	}

	public void setCharacterEncoding(String encString)
	{
	}

	public String getCharacterEncoding()
	{
		return ENCODING;
	}

	/**
	 * Returns the model 1 table, which this class registers only in
	 * setCommunityAuthentication(true).
	 */
	public Object getCommunityTable()
	{
		return securityProvider.getTable(V1_COMMUNITY_MODEL);
	}

	public static Connection getConnection()
	{
		return connection;
	}

	static String getDate()
	{



		// Formats the current time with the shared static dateFormat pattern.
		return dateFormat.format(new java.util.Date());
	}

	public boolean getDebug()
	{
		return DEBUG;
	}

	/** Builds the lookup key "address##port" for the group table. */
	Object getGroupKey(String localAddress, int localPort)
	{
		StringBuffer groupKeyBuffer = new StringBuffer(localAddress);
		groupKeyBuffer.append("##");
		groupKeyBuffer.append(new Integer(localPort).toString());

		return groupKeyBuffer.toString();
	}

	public static int getMajorVersion()
	{
		return SnmpProperties.getMajorVersion();
	}

	public static int getMinorVersion()
	{
		return SnmpProperties.getMinorVersion();
	}


	/**
	 * notifyModule is created only by setNotificationFiltering(true), so this and the other
	 * notify-table getters need that call first.
	 */
	public SnmpNotifyFilterProfileTable getNotifyFilterProfileTable()
	{
		return notifyModule.filterProfileTable;
	}

	public SnmpNotifyFilterTable getNotifyFilterTable()
	{
		return notifyModule.filterTable;
	}

	public SnmpNotifyTable getNotifyTable()
	{
		return notifyModule.notifyTable;
	}

	public static int getPatchVersion()
	{
		return SnmpProperties.getPatchVersion();
	}

	static String getReleaseDate()
	{
		return SnmpProperties.getReleaseDate();
	}

	public static SASClient getSASClient()
	{
		return sasclient;
	}

	public SecurityProvider getSecurityProvider()
	{
		return securityProvider;
	}

	public String getSerializeFileName()
	{
		return serializeFileName;
	}

	public Vector getSessionList()
	{
		return sessionList;
	}

	public SnmpEngineTable getSnmpEngine()
	{
		// Pushes the current v3 database flag into the engine table before handing it out, so
		// callers see the table in the mode this object is in.
		snmpEngine.setV3DatabaseFlag(v3dBaseFlag);
		return snmpEngine;
	}

	public int getSnmpEngineBoots()
	{
		return snmpEngineBoots;
	}


	public byte[] getSnmpEngineID()
	{
		return snmpEngineID;
	}

	public int getSnmpEngineTime()
	{
		// Engine time is snmpEngineTime plus whole seconds since startTime. Example:
		// snmpEngineTime 100 and startTime 5,500 ms ago give 100 + 5 = 105.
		long currentTime = System.currentTimeMillis();

		currentTime = currentTime - startTime;

		long timeSinceBoot = currentTime / 1000;

		timeSinceBoot = timeSinceBoot + snmpEngineTime;

		return (int) timeSinceBoot;
	}

	public SnmpGroup getSnmpGroup(String localAddress, int port)
	{
		Object key = getGroupKey(localAddress, port);
		// Null when no group was added for that address and port.
		SnmpGroup group = (SnmpGroup) snmpGroupTable.get(key);
		return group;
	}

	public static Statement getStatement()
	{
		return stmt;
	}


	public SnmpTargetAddrExtTable getTargetAddrExtTable()
	{
		return addrExtTable;
	}

	public SnmpTargetAddrTable getTargetAddrTable()
	{
		return addrTable;
	}

	public SnmpTargetParamsTable getTargetParamsTable()
	{
		return notifyModule.paramsTable;
	}

	public int getTimeWindow()
	{
		return timeWindow;
	}

	public Object getUSMTable()
	{
		return securityProvider.getTable(USM_SECURITY_MODEL);
	}

	public String getV3ConfigTable()
	{
		return v3ConfigTable;
	}

	public static String getVersionString()
	{
		return SnmpProperties.getVersionString();
	}




	public void initACMProvider() throws SnmpException
	{

		// Reads the acmProvider.config resource from the classpath root. Each line other than
		// blank ones, lines starting with '#' and lines starting with whitespace must hold a table
		// class then a model number; each such model is registered and initialised, and a failed
		// registration or initialisation stops the method with an SnmpException.
		URL url = this.getClass().getResource("/" + "acmProvider.config");

		if (url == null)
		{
			debugPrintHigh(SnmpUtils.getString("Could not find SecurityProvider file"));
			throw new SnmpException(SnmpUtils.getString("Could not find Access Control Provider file"));

		}

		BufferedReader br = null;

		String temp = "";
		String tableClass = "";
		String modelId = "";

		try
		{
			br = new BufferedReader(new InputStreamReader(url.openStream()));
		}
		catch (Exception e)
		{
			debugPrintHigh(SnmpUtils.getString("File Name Invalid"));
			throw new SnmpException(SnmpUtils.getString("File name invalid"));

		}

		while (true)
		{
			try
			{
				temp = br.readLine();
			}
			catch (Exception e)
			{
				debugPrintHigh(SnmpUtils.getString("cannot read file ... continuing anyway"));
				continue;
			}

			if (temp == null)
				break;

			// The empty-string test runs before charAt(0), so blank lines are skipped without an
			// index error.
			if (temp.startsWith("#") || temp.equals("")
					|| Character.isWhitespace(temp.charAt(0)))
			{
				continue;
			}

			// A line with fewer than two tokens makes nextToken throw NoSuchElementException,
			// which is not caught here.
			StringTokenizer st = new StringTokenizer(temp);
			tableClass = st.nextToken();
			modelId = st.nextToken();

			boolean retVal = acmProvider.registerAccessControlModel(
					Integer.parseInt(modelId), tableClass);

			if (!retVal)
			{
				debugPrintHigh(SnmpUtils.getString("AccessControlModel NOT Registered"));
				throw new SnmpException(SnmpUtils.getString("AccessControlModel NOT Registered"));
			}
			else
			{
				try
				{
					acmProvider.initACM(Integer.parseInt(modelId));
				}
				catch (SnmpException e)
				{
					debugPrintHigh(SnmpUtils.getString("Could not create ACM table ")
							+ " " + e.toString());
					throw new SnmpException(SnmpUtils.getString("Could not create ACM table ")
							+ " " + e.toString());
				}

			}

		}

	}


	public void initJdbcParams(String driverString, String url,
			String username, String password) throws SQLException,
			ClassNotFoundException
	{
		connectDB(driverString, url, username, password);
	}

	public void initJdbcParams(String driverString, String url,
			String username, String password, String dbType)
			throws SQLException, ClassNotFoundException
	{
		connectDB(driverString, url, username, password, dbType);
	}

	public void initSecurityProvider() throws SnmpException
	{

		// Same file handling as initACMProvider, but each line holds a table class, an entry class
		// and a model number. A model that fails to register ends the reading with only a log
		// message, while a failed table creation throws.
		URL url = this.getClass().getResource("/" + "securityProvider.config");

		if (url == null)
		{
			debugPrintHigh(SnmpUtils.getString("Could not find SecurityProvider file"));
			throw new SnmpException(SnmpUtils.getString("Could not find SecurityProvider file"));

		}

		BufferedReader br = null;

		String temp = "";
		String tableClass = "";
		String entryClass = "";
		String modelId = "";

		try
		{
			br = new BufferedReader(new InputStreamReader(url.openStream()));
		}
		catch (Exception e)
		{
			debugPrintHigh(SnmpUtils.getString("File Name Invalid"));
			throw new SnmpException(SnmpUtils.getString("File name invalid"));

		}

		while (true)
		{
			try
			{
				temp = br.readLine();
			}
			catch (Exception e)
			{
				debugPrintHigh(SnmpUtils.getString("cannot read file ... continuing anyway"));
				continue;
			}

			if (temp == null)
				break;

			if (temp.startsWith("#") || temp.equals("")
					|| Character.isWhitespace(temp.charAt(0)))
			{
				continue;
			}

			StringTokenizer st = new StringTokenizer(temp);
			tableClass = st.nextToken();
			entryClass = st.nextToken();
			modelId = st.nextToken();

			boolean retVal = securityProvider.registerSecurityModel(Integer
					.parseInt(modelId), tableClass, entryClass);

			if (!retVal)
			{
				debugPrintHigh(SnmpUtils.getString("SecurityModel already Registered"));


				// Lines after the first model that fails to register are not read.
				break;
			}
			else
			{
				try
				{
					securityProvider.createTable(Integer.parseInt(modelId));
				}
				catch (SnmpException e)
				{
					debugPrintHigh(SnmpUtils.getString("Could not create security table ")
							+ " " + e.toString());
					throw new SnmpException(SnmpUtils.getString("Could not create security table ")
							+ " " + e.toString());
				}

			}

		}

	}

	public boolean isCommunityAuthentication()
	{
		return commAuthFlag;
	}

	public boolean isNotificationFiltering()
	{
		return notifyFilter;
	}

	public boolean isV3DatabaseFlag()
	{
		return v3dBaseFlag;
	}

	/**
	 * With sasclient set, its result is returned as is. Otherwise the JDBC result is copied row by
	 * row into a String grid and closed before returning, so the one shared statement is free for
	 * the next call. Example: 2 rows of 3 columns fill a list of 6 values, and output[1][2] comes
	 * from list index 1*3+2 = 5. With no rows the grid passed to ResultSetImpl is null.
	 */
	public synchronized ResultSet queryDB(String sqlString) throws SQLException
	{
		ResultSet rs;

		if (sasclient != null)
		{

			rs = sasclient.queryDB(sqlString);
		}
		else if (stmt != null)
		{
			rs = stmt.executeQuery(sqlString);

			ResultSetMetaData md = rs.getMetaData();
			int columns = md.getColumnCount();

			String[] columnNames = null;
			if (columns > 0)
			{
				columnNames = new String[columns];
				for (int i = 0; i < columns; i++)
				{
					columnNames[i] = md.getColumnName(i + 1);
				}
			}

			Vector list = new Vector();
			int rows = 0;
			while (rs.next())
			{
				for (int i = 0; i < columns; i++)
				{
					list.addElement(rs.getString(i + 1));
				}
				rows++;
			}

			rs.close();
			String[][] output = null;
			if (rows > 0 && columns > 0)
			{
				if (list.size() == rows * columns)
				{
					output = new String[rows][columns];
					for (int i = 0; i < rows; i++)
					{
						for (int j = 0; j < columns; j++)
						{
							output[i][j] = (String) list.elementAt(i * columns
									+ j);
						}
					}
				}
			}
			rs = new ResultSetImpl(columnNames, output);
		}
		else
		{
			throw new SQLException(SnmpUtils
					.getString("Database not connected"));
		}

		return rs;
	}

	void removeElement(String localAddress, int localPort)
	{
		// Builds the same key addElement used, so only the group for that exact address and port
		// is removed.
		Object key = getGroupKey(localAddress, localPort);
		if (key != null)
		{
			snmpGroupTable.remove(key);
		}
	}

	/**
	 * Polls each session by index on every pass; a session that throws, or an index made stale by
	 * sessions being removed meanwhile, is ignored. The do-while runs at least one pass even if
	 * threadStop is already set.
	 */
	public void run()
	{
		running = true;
		do
		{

			for (int sCnt = 0; sCnt < sessionList.size(); sCnt++)
			{
				try
				{
					((SnmpSession) sessionList.elementAt(sCnt))
							.monitorRequests();
				}
				catch (Exception e)
				{
				}
			}


			try
			{
				Thread.sleep(MONITOR_SLEEP);
			}
			catch (Exception e)
			{
			}

		}
		while (!threadStop);

	}

	/**
	 * Returns false when no file name is set; otherwise overwrites the file with the USM table's
	 * own serialized form. Failures become an SnmpException and the stream is closed in the
	 * finally block.
	 */
	public boolean serialize() throws SnmpException
	{
		if (serializeFileName == null)
		{
			return false;
		}


		ObjectOutputStream out = null;
		try
		{
			FileOutputStream fileOut = new FileOutputStream(serializeFileName);
			out = new ObjectOutputStream(fileOut);


			SecurityModelTable tbl = (SecurityModelTable) securityProvider
					.getTable(USM_SECURITY_MODEL);
			tbl.serialize(out);

			out.flush();

		}
		catch (Exception e)
		{
			throw new SnmpException(
					SnmpUtils
							.getString("Exception occurred during serialization "));
		}
		finally
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException ioe)
			{
			}
		}

		return true;
	}

	/**
	 * Writes the boot count as a single Integer object, in the form deSerializeEngineBoots reads
	 * back.
	 */
	public boolean serializeEngineBoots() throws SnmpException
	{
		if (engineBootsSerializeFileName == null)
		{
			return false;
		}


		ObjectOutputStream out = null;
		try
		{
			FileOutputStream fileOut = new FileOutputStream(
					engineBootsSerializeFileName);
			out = new ObjectOutputStream(fileOut);
			out.writeObject(new Integer(snmpEngineBoots));
			out.flush();
		}
		catch (Exception e)
		{
			throw new SnmpException(
					SnmpUtils
							.getString("Exception occured during Snmp Engine Boots serialization "));
		}
		finally
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException ioe)
			{
			}
		}
		return true;
	}

	public void setCommunityAuthentication(boolean commAuth)
	{

		commAuthFlag = commAuth;


		// The target address tables are created and loaded on every first call, whether the flag
		// is true or false; the extension table is built over addrTable.
		if (addrTable == null)
		{
			addrTable = new SnmpTargetAddrTable();
			addrTable.deSerialize();
		}

		if (addrExtTable == null)
		{
			addrExtTable = new SnmpTargetAddrExtTable(addrTable);
			addrExtTable.deSerialize();
		}

		if (commAuth && (tableRegistered == false))
		{



			String tableClass = "com.talletia.ums.uep.protocol.snmp.snmp2.security.community.SnmpCommunityTable";

			String entryClass = "com.talletia.ums.uep.protocol.snmp.snmp2.security.community.SnmpCommunityEntry";

			String modelId = String.valueOf(V1_COMMUNITY_MODEL);


			// Community models 1 and 2 both use the same community table and entry classes.
			securityProvider.registerSecurityModel(Integer
					.parseInt(modelId), tableClass, entryClass);

			securityProvider.registerSecurityModel(V2_COMMUNITY_MODEL,
					tableClass, entryClass);

			try
			{
				securityProvider.createTable(Integer.parseInt(modelId));
				securityProvider.createTable(V2_COMMUNITY_MODEL);
			}
			catch (SnmpException e)
			{
				debugPrintHigh(SnmpUtils.getString("Could not create security table for COMMUNITY ")
						+ " " + e.toString());
			}
			// Set even when table creation failed above, so a later call does not try again.
			tableRegistered = true;

		}
	}

	public void setDebug(boolean flag)
	{
		DEBUG = flag;
	}

	public static void setDebugLevel(int dLevel)
	{
		debugLevel = dLevel;
	}

	public void setEngineBootsSerializeFileName(String fileName)
	{
		engineBootsSerializeFileName = fileName;
	}

	public void setNotificationFiltering(boolean filterNotify)
	{
		notifyFilter = filterNotify;

		// Turning filtering off keeps the existing notify module and address table; only the flag
		// changes.
		if (filterNotify)
		{
			if (notifyModule == null)
			{
				notifyModule = new SnmpNotifyModule();
			}

			if (addrTable == null)
			{
				addrTable = new SnmpTargetAddrTable();
				addrTable.deSerialize();
			}
		}

	}

	static void setSASClient(SASClient sasclient)
	{
		SnmpAPI.sasclient = sasclient;
	}


	public void setSerializeFileName(String fileName)
	{
		serializeFileName = fileName;
	}

	/**
	 * Negative values are ignored and leave the current boot count in place.
	 */
	public void setSnmpEngineBoots(int boots)
	{
		if (boots >= 0)
		{
			snmpEngineBoots = boots;
		}
	}

	public void setSnmpEngineID(byte[] eID)
	{
		snmpEngineID = eID;
	}

	/**
	 * Restarts the elapsed-time clock as well, so getSnmpEngineTime counts up from engTime from
	 * this moment; negative values are ignored.
	 */
	public void setSnmpEngineTime(int engTime)
	{
		if (engTime >= 0)
		{

			snmpEngineTime = engTime;
			startTime = System.currentTimeMillis();
		}
	}

	public void setTimeWindow(int window)
	{
		timeWindow = window;
	}

	/**
	 * Creates the table with an empty database type, so it gets the non-MSSQL definition. On
	 * success the name is kept and the USM table's v3 config flag is set; on failure both are
	 * cleared and the error is only logged.
	 */
	public void setV3ConfigTable(String tableName)
	{
		try
		{
			createTable(tableName, "");
			v3ConfigTable = tableName;
			v3ConfigFlag = true;
			((SecurityModelTable) securityProvider
					.getTable(USM_SECURITY_MODEL)).setV3ConfigFlag(v3ConfigFlag);
		}
		catch (SQLException e)
		{
			debugPrintHigh(SnmpUtils.getString("Could not create table : ")
					+ " " + e.getMessage());
			v3ConfigTable = null;
			v3ConfigFlag = false;
			((SecurityModelTable) securityProvider
					.getTable(USM_SECURITY_MODEL)).setV3ConfigFlag(v3ConfigFlag);
		}
	}

	/**
	 * Keeps the engine table and USM table in the same database mode as this object.
	 */
	public void setV3DatabaseFlag(boolean v3Flag)
	{
		v3dBaseFlag = v3Flag;
		getSnmpEngine().setV3DatabaseFlag(v3dBaseFlag);
		((SecurityModelTable) getUSMTable()).setV3DatabaseFlag(v3dBaseFlag);
	}

	public static void setupStdOutErr()
	{
		final String LOGDIR = "." + File.separator + "logs";
		setupStdOutErr(LOGDIR);
	}

	/**
	 * Works once per JVM: creates the directory if missing (a single level only), truncates the
	 * stdout and stderr files inside it, and points System.out and System.err at auto-flushing
	 * streams over them. An IOException is printed and the original streams stay in place.
	 */
	public static void setupStdOutErr(String dirPath)
	{
		if (setupStdOutErrDone == false )
		{
			setupStdOutErrDone = true;

			File logDir = new File(dirPath);
			if (!logDir.exists())
			{
				logDir.mkdir();
			}
			File stdOutFile = new File(logDir, "stdout");
			File stdErrFile = new File(logDir, "stderr");
			FileOutputStream out;
			FileOutputStream err;
			try
			{
				out = new FileOutputStream(stdOutFile);
				err = new FileOutputStream(stdErrFile);


				PrintStream ps = new PrintStream(out, true);
				PrintStream pserr = new PrintStream(err, true);
				System.setOut(ps);
				System.setErr(pserr);
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}

	}

	/**
	 * Returns the update count from whichever channel is active; with neither sasclient nor a
	 * statement it throws "Database not connected".
	 */
	public synchronized int updateDB(String sqlString) throws SQLException
	{
		int retVal;
		if (sasclient != null)
		{
			retVal = sasclient.updateDB(sqlString);
		}
		else if (stmt != null)
		{
			retVal = stmt.executeUpdate(sqlString);
		}
		else
		{
			throw new SQLException(SnmpUtils
					.getString("Database not connected"));
		}

		return retVal;
	}
}
