/*
 * Command-line tool that runs one SQL statement against a database chosen by a data-source name.
 * main silences logging unless a DbExecSql appender exists, sets the server directory from the
 * fifth argument so EmsDbUtil can find its connection settings, then calls connectDB, execSql and
 * disConnectDB in that order on one instance. connectDB maps the name to a usage number, reads
 * driver, URL and credentials from EmsDbUtil and connects through toConnectDB, which can end the
 * process after 30 seconds. The log field, set from the fourth argument, selects extra console
 * output: "test_db_conn" prints database metadata and makes a connection failure exit, "log"
 * reports close failures.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;


public class DbExecSql
{

    /**
     * Set by toConnectDB or connectDB4ConfigTools; stays null when a connection attempt fails
     * without exiting.
     */
    private Connection conn = null;

    /**
     * Compared case-insensitively with "test_db_conn" and "log"; any other value keeps the output
     * quiet.
     */
    private String log = "";

    private String dbUsageStr = "";

    public void connectDB(String dbUsageStr)
    {

        // Names other than UEP4X, UEP4X_CAF_FM and an, matched ignoring case, fall back to usage
        // 1, the same as UEP4X.
        int dbUsage = 1;
        // Reads from the server directory set earlier through setUmsServerDir, so that call must
        // come first.
        EmsDbUtil.loadDbConnParamFromFile();
        if (dbUsageStr.equalsIgnoreCase("UEP4X"))
        {
            dbUsage = 1;
        }
        else if (dbUsageStr.equalsIgnoreCase("UEP4X_CAF_FM"))
        {
            dbUsage = 2;
        }
        else if (dbUsageStr.equalsIgnoreCase("an"))
        {
            dbUsage = 4;
        }

        String driverName = EmsDbUtil.getDriverName(dbUsage);

        String url = EmsDbUtil.getDbConnURL(dbUsage);

        String usrName = EmsDbUtil.getDbUserName(dbUsage);

        String passWord = EmsDbUtil.getDbPassword(dbUsage);

        try
        {
            Class.forName(driverName);
        }
        catch (java.lang.ClassNotFoundException ex)
        {
            // A driver that fails to load is only printed; the connection attempt still follows.
            ex.printStackTrace();
        }

        toConnectDB(url, usrName, passWord);

    }

    private void toConnectDB(String url, String usrName, String passWord)
    {
        try
        {
            Timer timer = null;
            String programName = 
                    System.getProperty("program.name");
            // Watchdog: exit the process if the connection attempt hangs for 30 seconds
            if (programName == null || programName.indexOf("run.") == -1)
            {
                timer = new Timer();
                TimerTask timerTask = new TimerTask()
                {

                    public void run()
                    {
                        System.out.println("Connect database timeout,"
                                        + "database maybe unavailable !!!!");
                        // Exit code 5 is the same failure code used by execSql and
                        // printSqlException.
                        System.exit(5);
                    }
                };
                timer.schedule(timerTask, 30000);
            }
            conn = DriverManager.getConnection(url, usrName, passWord);
            // Reached only after getConnection returns, so an attempt hanging past 30 seconds ends
            // the process first.
            cancelTimer(timer);
            printDbInfo(conn);
        }
        catch (SQLException sqlEx)
        {
            // Outside test_db_conn mode the failure is silent and conn stays null.
            printSqlException(sqlEx);
        }

    }
    
    private void cancelTimer(Timer timer)
    {
        if (timer != null)
        {
            timer.cancel();
        }
    }

    private void printSqlException(SQLException sqlEx)
    {
        if (log.equalsIgnoreCase("test_db_conn"))
        {
            System.out.println("Connect database failed !!!!");
            System.out.println("Error message: " + sqlEx);

            System.exit(5);
        }
    }

    /**
     * Entry used by configuration tools instead of connectDB: the server directory comes from the
     * working directory and the connection from CommonUtil.getConnectionCaf.
     */
    public Connection connectDB4ConfigTools()
    {
        TestDebug.setDebug(true);
        EmsDbUtil.setUmsServerDir(getEmsHomePath());

        conn = CommonUtil.getConnectionCaf();
        return conn;
    }

    private String getEmsHomePath()
    {
        Properties env = System.getProperties();
        String nowDir = env.getProperty("user.dir");
        File homeDir = new File(nowDir).getParentFile();
        // Goes three levels above user.dir: with /a/b/c/d as working directory the result is
        // /a/ums-server/.
        return homeDir.getParentFile().getParentFile().getAbsolutePath()
                + "/ums-server/";
    }

    public void disConnectDB()
    {
        try
        {
            if (conn != null)
            {
                conn.close();
            }
        }
        catch (Exception ex)
        {
            if (log.equalsIgnoreCase("log"))
            {
                System.out.println("disConnectDB() failed:" + ex);
            }
        }
    }


    /**
     * Returns true on success; on any failure, including a null conn after a failed connect, it
     * prints the error and exits with code 5.
     */
    public boolean execSql(String sqlStmt)
    {
        try
        {
            PreparedStatement stmt = conn.prepareStatement(sqlStmt);
            stmt.execute();
            stmt.close();
            return true;
        }
        catch (Exception ex)
        {
            System.out.println("Exception: execute sql error!" + ex);
            System.exit(5);
        }

        return false;
    }

    public static void main(String args[])
    {

        // Logging is turned off at the root unless the DbExecSql logger has an appender named
        // DbExecSql.
        Appender consoleAppender = ZXLogger.getLogger("DbExecSql")
                .getAppender("DbExecSql");
        if (consoleAppender == null)
        {
            Logger.getRootLogger().setLevel(Level.toLevel("OFF"));
        }

        // All five arguments are needed: without the root directory no database settings are found.
        if (args.length < 5)
        {
            System.out
                    .println("parameters mismatch, USAGE:DbExecSql [datasourceType] "
                            + "[sqlString] [execute msg] [test_dbconn] [rootDir]");
            return;
        }
        // Must run before connectDB so EmsDbUtil reads its settings from rootDir/ums-server/.
        intParameters(args[4]);
        DbExecSql dbExecSql = new DbExecSql();

        if (args.length >= 4)
        {
            dbExecSql.log = args[3];
        }
        dbExecSql.dbUsageStr = args[0];
        dbExecSql.connectDB(dbExecSql.dbUsageStr);

        boolean rs = dbExecSql.execSql(args[1]);

        // The third argument is the message printed after a successful statement.
        if (args.length > 2)
        {
            if (rs)
            {
                System.out.println(args[2]);
            }
        }

        dbExecSql.disConnectDB();
    }

    /**
     * Declared to throw SQLException, which toConnectDB handles like a connection failure.
     */
    private void printDbInfo(Connection conn) throws SQLException
    {
        if (log.equalsIgnoreCase("test_db_conn"))
        {
            DatabaseMetaData dbInfo = conn.getMetaData();
            System.out.println("Database Information:");
            System.out.println("    URL:\t\t" + dbInfo.getURL());
            System.out.println("    ProductName:\t"
                    + dbInfo.getDatabaseProductName());
            System.out.println("    ProductVersion:\t"
                    + dbInfo.getDatabaseProductVersion());
            System.out.println("    DriverName:\t\t" + dbInfo.getDriverName());
            System.out.println("    DriverVersion:\t"
                    + dbInfo.getDriverVersion());
            System.out.println("    UserName:\t\t" + dbInfo.getUserName());
        }
    }
    
    /**
     * Example: rootDir /opt/x gives /opt/x/ums-server/; also turns on TestDebug debug mode.
     */
    private static void intParameters(String netnumenDir){
        String rootDir = netnumenDir;
        TestDebug.setDebug(true);
        EmsDbUtil.setUmsServerDir(rootDir + "/" + "ums-server/");

    }

}
