/*
 * Command-line tool that runs one SQL statement against a database whose connection details come
 * from a deployment properties file. main sets the data source and the log flag. connectDB reads
 * the properties and builds a JDBC URL, execSql runs the statement on that connection, and
 * disConnectDB closes it. Failures in connecting, executing or closing are caught and are printed
 * only when the log flag is "log".
 */
package com.talletia.ums.an.dsl.common.util.svr;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;

public class DbExecSql {
    private Connection conn;
    /**
     * Errors are printed to the console only when this equals "log", ignoring case. main sets it
     * from the fourth argument.
     */
    private String log = "";

    /**
     * A relative path, resolved against the working directory of the process.
     */
    private String fileNameDefault = "../../../ums-svr/deploy/deploy-default.properties";

    //数据库类型
    private static final String DATABASE_TYPE_MSSQL = "mssql";
    private static final String DATABASE_TYPE_ORACLE = "oracle";
    private static final String DATABASE_TYPE_SYBASE = "sybase";
    private static final String DATABASE_TYPE_POSTGRESQL = "postgresql";
    private static final String DATABASE_TYPE_MYSQL = "mysql";

    //数据源 default表示默认数据源,fm表示fm数据源;默认为default
    private String databaseSource = "";

    //数据源类型
    private String databaseType = "";

    //驱动程序
    private String driverName = "";

    //服务器名或IP地址
    private String serverIP = "";

    //服务器端口
    private String serverPort = "";

    //库名称
    private String databaseName = "";

    //用户名
    private String userName = "";

    //密码
    private String password = "";

    //SERVER的URL
    private String url = "";

    /**
     * 连接数据库
     */
    public Connection connectDB() {
        //取出数据库的连接信息
        getDatabaseInfo();

        //建立数据库连接
        try {
            // Loads the driver class named in the properties before asking DriverManager for a
            // connection. If loading or connecting fails, conn keeps its previous value (null on
            // the first call) and is returned anyway.
            Class.forName(driverName);
            conn = DriverManager.getConnection(url, userName, password);
        } catch (Exception e) {
            if (log.equalsIgnoreCase("log")) {
                System.out.println("url=" + url + "  userName=" + userName + " driverName="
                        + driverName);
                System.out.println("db error: get conn " + e);
            }
        }
        return conn;
    }

    /**
     * 关闭数据库连接
     */
    public void disConnectDB() {

        //断开数据库连接
        try {
            // When there is no connection, the resulting exception is caught here too.
            conn.close();
        } catch (Exception ex) {
            if (log.equalsIgnoreCase("log")) {
                System.out.println("disConnectDB() failed:" + ex);
            }
        }
    }

    /**
     * 执行SQL
     */
    public boolean execSql(String sqlStmt) {
        try {
            // Any failure, including a null connection, makes this method return false instead of
            // throwing.
            PreparedStatement stmt = conn.prepareStatement(sqlStmt);
            stmt.execute();
            stmt.close();
            return true;
        } catch (Exception ex) {
            if (log.equalsIgnoreCase("log")) {
                System.out.println("execSql failed:SQL=" + sqlStmt);
                System.out.println("exception:" + ex);
            }
        }
        return false;
    }

    /**
     * 取得数据库连接信息
     */
    private void getDatabaseInfo() {
        // If the file cannot be read, the method returns with every connection field unchanged, so
        // the URL stays empty and connectDB fails to connect.
        File file = new File(fileNameDefault);
        FileInputStream in = null;
        Properties p = null;
        try {
            in = new FileInputStream(file);
            p = new Properties();
            p.load(in);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        //如果选了fm数据源,表示取FM的数据库信息
        if (databaseSource.equalsIgnoreCase("FM")) {
            // For the FM source only the IP, database name, user and password come from FM keys;
            // type, driver and port use the default keys. The user and password keys must be
            // present, because their values are trimmed.
            databaseType = p.getProperty("default.uep.ds.dstype");
            driverName = p.getProperty("default.uep.ds.driverclass");
            serverIP = p.getProperty("uep-pal-fm.fm.ds.ip");
            serverPort = p.getProperty("default.uep.ds.port");
            databaseName = p.getProperty("uep-pal-fm.fm.ds.databasename");
            userName = p.getProperty("uep-pal-fm.fm.ds.user").trim();
            password = p.getProperty("uep-pal-fm.fm.ds.password").trim();
        }
        //默认选了default数据源,表示取数据库的信息
        else {
            databaseType = p.getProperty("default.uep.ds.dstype");
            driverName = p.getProperty("default.uep.ds.driverclass");
            serverIP = p.getProperty("default.uep.ds.ip");
            serverPort = p.getProperty("default.uep.ds.port");
            databaseName = p.getProperty("default.uep.ds.databasename");
            userName = p.getProperty("default.uep.ds.user").trim();
            password = p.getProperty("default.uep.ds.password").trim();
        }

        // databaseType must be set. Any type other than the five constants leaves url unchanged.
        // Example: type oracle, host dbhost, port 1521 and name orcl give
        // jdbc:oracle:thin:@dbhost:1521:orcl.
        if (databaseType.equals(DATABASE_TYPE_MSSQL)) {
            // Only this SQL Server form trims the server IP.
            url = "jdbc:jtds:sqlserver://" + serverIP.trim() + ":" + serverPort + "/" + databaseName;
        } else if (databaseType.equals(DATABASE_TYPE_ORACLE)) {
            url = "jdbc:oracle:thin:@" + serverIP + ":" + serverPort + ":" + databaseName;
        } else if (databaseType.equals(DATABASE_TYPE_SYBASE)) {
            url = "jdbc:sybase:Tds:" + serverIP + ":" + serverPort + "/" + databaseName;
        } else if (databaseType.equals(DATABASE_TYPE_POSTGRESQL)) {
            url = "jdbc:postgresql://" + serverIP + ":" + serverPort + "/" + databaseName;
        } else if (databaseType.equals(DATABASE_TYPE_MYSQL)) {
            // The MySQL URL uses the configured port.
            url = "jdbc:mysql://" + serverIP + ":" + serverPort + "/" + databaseName;
        }
    }

    /**
     * 程序入口
     * 
     * @param args 参数列表,args[0]--数据源类型:default数据源 或fm数据源    args[1]--执行的SQL
     */
    public static void main(String[] args) {
        if (args.length < 2) {
            System.out.println("parameters mismatch, USAGE:DbExecSql [datasourceType] [sqlString] [execute msg]");
            return;
        }

        DbExecSql dbExecSql = new DbExecSql();
        dbExecSql.databaseSource = args[0];
        // The log flag is read only when exactly four arguments are given, so five or more leave
        // logging off.
        if (args.length == 4) {
            dbExecSql.log = args[3];
        }

        dbExecSql.connectDB();
        boolean rs = dbExecSql.execSql(args[1]);
        // The third argument, if given, is printed only when the statement succeeded.
        if (args.length > 2) {
            if (rs == true) {
                System.out.println(args[2]);
            }
        }
        dbExecSql.disConnectDB();
    }
}
