/*
 * Builds and holds one static JDBC connection from a properties file and hands out wrappers around
 * it. setDBConfFile records the file path and connects at once, while getConnection connects
 * lazily through init when no connection is held yet. init runs getDBPara, which fills the static
 * URL, user, password, driver and database-type fields, then loads the driver class and opens the
 * connection. All state is static, so every caller shares the same file path, settings and
 * connection.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.db.splitutil.SplitDBConnection;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

public class DataBaseConnAdmin
{

    /**
     * Accepted values of the default.uep.ds.dstype property; getDBPara compares them
     * case-sensitively with equals.
     */
    public static String DATABASE_TYPE_MSSQL = "mssql";
    public static String DATABASE_TYPE_ORACLE = "oracle";
    public static String DATABASE_TYPE_SYBASE = "sybase";
    public static String DATABASE_TYPE_POSTGRESQL = "postgresql";
    public static String DATABASE_TYPE_MYSQL = "mysql";
    
    public static String DRIVERCLASS_MSSQL ="net.sourceforge.jtds.jdbc.Driver";
    public static String DRIVERCLASS_ORACLE ="oracle.jdbc.driver.OracleDriver";
    public static String DRIVERCLASS_SYBASE ="com.sybase.jdbc3.jdbc.SybDriver";
    public static String DRIVERCLASS_POSTGRESQL = "org.postgresql.Driver";
    public static String DRIVERCLASS_MYSQL = "com.mysql.jdbc.Driver";
    
    /**
     * Empty until setDBConfFile runs; opening the empty path fails in getDBPara, so no settings
     * are read before a file is set.
     */
    private static String fileName="";
    private static Connection conn = null;

    private static boolean isConnectionUsed = false;
    
    private static String _url = null;
    private static String _userName = null;
    private static String _passWord = null;
    private static String _driverName =null;
    private static String databaseType = "";
    
    protected DataBaseConnAdmin()
    {
    	
    }
    
    /**
     * Each call rereads the file and opens a new connection, replacing the one held in conn.
     */
    public static void setDBConfFile(String vFileName){
    	fileName = vFileName;
    	init();
    }


    public static Connection getConnection()
    {
        // Only an absent connection triggers init; once conn is set, later changes to the file are
        // picked up only through setDBConfFile.
        if (conn == null)
        {
            init();
        }
        if (conn != null)
        {
            isConnectionUsed = true;
            // The wrapper is new on each call, but all wrappers share the one underlying
            // connection.
            return new SplitDBConnection(conn);
        }
        else
        {
            return null;
        }
    }

    // Reads the connection settings from the configured properties file and builds the JDBC URL and driver class.
    private static boolean getDBPara()
    {
    	// Any failure, including a missing dstype property whose null value makes equals throw,
    	// ends in the outer catch and returns false.
    	try
		{
    		File file = new File(fileName);
    		FileInputStream in =null;
			Properties props = null;
			try {
				in = new FileInputStream(file);
				props = new Properties();
				props.load(in);
				
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}
			finally
			{
				if(in!=null)
				{
					try {
						in.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			// Missing properties come back as null and appear as the text null in the URL, except
			// that a null IP throws when the MSSQL branch trims it.
			_userName = props.getProperty("default.uep.ds.user");
			_passWord = props.getProperty("default.uep.ds.password");
			databaseType =props.getProperty("default.uep.ds.dstype");
			String serverIP = props.getProperty("default.uep.ds.ip");
			String serverPort = props.getProperty("default.uep.ds.port");
			String databaseName = props.getProperty("default.uep.ds.databasename");

			// Example: dstype oracle, ip db1, port 1521, databasename ORCL gives
			// jdbc:oracle:thin:@db1:1521:ORCL; Oracle separates the name with a colon, the other
			// types with a slash, and only this branch trims the IP.
			if(databaseType.equals(DATABASE_TYPE_MSSQL)){
				_url = "jdbc:jtds:sqlserver://" + serverIP.trim() + ":" + serverPort+ "/" + databaseName;
				_driverName =DRIVERCLASS_MSSQL;
				
			}else if(databaseType.equals(DATABASE_TYPE_ORACLE)){
				_url = "jdbc:oracle:thin:@" + serverIP + ":" + serverPort+ ":" + databaseName;
				_driverName =DRIVERCLASS_ORACLE;
				
			}else if(databaseType.equals(DATABASE_TYPE_SYBASE)){
				_url = "jdbc:sybase:Tds:" + serverIP + ":" + serverPort+ "/" + databaseName;
				_driverName =DRIVERCLASS_SYBASE;
				
			}else if (databaseType.equals(DATABASE_TYPE_POSTGRESQL)){
				_url = "jdbc:postgresql://" + serverIP + ":" + serverPort + "/" + databaseName;
				_driverName = DRIVERCLASS_POSTGRESQL;
				
			}else if (databaseType.equals(DATABASE_TYPE_MYSQL)){
				// The MySQL URL uses the configured port.
				_url = "jdbc:mysql://" + serverIP + ":" + serverPort + "/" + databaseName;
				_driverName = DRIVERCLASS_MYSQL;
				
			}else{
				// An unknown type leaves the URL and driver fields as they were.
				return false;
			}
			return true;
    	}
    	catch (Exception ex)
		{
			ex.printStackTrace();
			return false;	
		}
    	
    }

    private static void init()
    {
        // The result is not checked: if reading fails after an earlier success, the earlier URL,
        // user and password are used again.
        getDBPara();
        
        try
        {
            // With no earlier successful read, _driverName is null and Class.forName throws
            // NullPointerException, which this catch also handles.
            Class.forName(_driverName);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        try
        {
            // On failure conn keeps its previous value, null on first use, so getConnection then
            // returns null.
            conn = DriverManager.getConnection(_url, _userName, _passWord);
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }

    }

    /**
     * Clears the in-use flag only when the argument is the very object held in conn; any other
     * object leaves it unchanged.
     */
    public static void releaseConn(Connection vconn)
    {
        if (conn == vconn)
        {                
        	isConnectionUsed = false;
        }

    }
    
    /**
     * Empty until a file has been read; holds whatever the dstype property said, even a type
     * getDBPara rejected.
     */
    public static String getDatabaseType()
    {
    	return databaseType;
    }

}
