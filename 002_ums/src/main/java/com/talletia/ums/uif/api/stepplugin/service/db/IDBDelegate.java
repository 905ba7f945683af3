package com.talletia.ums.uif.api.stepplugin.service.db;

import java.sql.Connection;

public interface IDBDelegate {
    /**
     * Lower-case type keys, as passed to getDBService; the *_ITEM_VIEW values are display labels.
     */
    public static final String ORACLE="oracle";
    public static final String SQLSERVER="mssql";
    public static final String SQLSERVER_DSQL = "sqlserver";
    public static final String MYSQL="mysql";
    public static final String SYBASE="sybase";
    public static final String SYBASEIQ="sybaseiq";
    public static final String EBASE="ebase";
    public static final String ORACLE_ITEM_VIEW="Oracle";
    public static final String SQLSERVER_ITEM_VIEW="Microsoft SQL Server";
    public static final String SQLSERVER_DSQL_ITEM_VIEW="sqlserver";
    public static final String MYSQL_ITEM_VIEW="Mysql";
    public static final String SYBASE_ITEM_VIEW="Sybase";
    public static final String SYBASEIQ_ITEM_VIEW="SybaseIQ";
    public static final String EBASE_ITEM_VIEW="Ebase";
    
    /**
     * Numeric codes with gaps, such as 6 and 10 to 13; callers compare against these exact values.
     */
    public static final byte DB_TYPE_ORACLE = 0;
    public static final byte DB_TYPE_SQLSVR = 1;
    public static final byte DB_TYPE_MYSQL = 2;
    public static final byte DB_TYPE_SYBASE = 3;
    public static final byte DB_TYPE_SYBASEIQ = 6;
    public static final byte DB_TYPE_SQLSVR2000 = 10;
    public static final byte DB_TYPE_SQLSVR2005 = 11;
    public static final byte DB_TYPE_SQLSVR7 = 12;
    /**
     * Callers release each connection from getDBConn through closeConn.
     */
    public static final byte DB_TYPE_SQLSVR2008 = 13;
    /**
     * get Database Connection
     * @param dc : Database information
     * @return : DB Connection
     * @throws DBInstallException : null Connection or error on create connection
     */
    public Connection getDBConn(DatabaseContext dc) throws DBInstallException;
    
    /**
     * run sql on database
     * @param conn : db connection
     * @param sql : sql file path.
     * @throws DBInstallException : run sql error.
     */
    public void runSql(Connection conn, String sql)throws DBInstallException;
    
    /**
     * release connection resources.
     * @param conn : db connection
     * @throws DBInstallException : on close connection.
     */
    public void closeConn(Connection conn)throws DBInstallException;
    
    /**
     * get database data path.
     * @param dc : DatabaseContext
     * @return : database path
     * @throws DBInstallException : DBInstallException
     */
    public String getDBPath(DatabaseContext dc) throws DBInstallException;
}
