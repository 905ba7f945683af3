/*
 * Builds the upper-case table name sets that SplitDBUtil uses, by querying each database's catalog
 * when constructed. buildSet makes a catalog query for the configured database type, opens a
 * direct DriverManager connection from the file settings and collects the names returned. The
 * getters only return what the constructor stored. A set that could not be built is null, and the
 * PM set is never built.
 */
package com.talletia.ums.n3common.api.db.splitutil;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbConnFactory;
import com.talletia.ums.n3common.api.db.EmsDbUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * <p>
 * Description:EmsDB表的名字是从数据库函数中获取.
 * </p>
 */

public class TableSetDynamicBuilder implements TableSetBuilder {

    private static Logger logger = ZXLogger.getLogger(TableSetDynamicBuilder.class.getName());

    /**
     * UEP表名字的集合
     */
    private HashSet       uepTables        = null;
    /**
     * CaF表的名字的集合
     */
    private HashSet       fmTables = null;
    /**
     * PM表的名字的集合
     */
    private HashSet       pmTables = null;
    /**
     * IP AN表的名字的集合
     */
    private HashSet       anTables = null;
    /**
     * N3表的名字的集合
     */
    private HashSet       n3Tables = null;
    /**
     * <pre>
     * 构造函数
     * </pre>
     *
     */
    public TableSetDynamicBuilder() {
        // Reloads the file settings first, because buildSet and getDatabaseConnectionByConfFile
        // read them through EmsDbUtil without reloading.
        EmsDbUtil.loadDbConnParamFromFile();

        // Usage codes are 1 for UEP, 2 for FM, 5 for N3 and 4 for AN. Code 3 (PM) is not queried,
        // so getPmTables returns null.
        uepTables = buildSet(EmsDbUtil.getDbType(1), 1, EmsDbUtil.getDbName(1));
        fmTables = buildSet(EmsDbUtil.getDbType(2), 2, EmsDbUtil.getDbName(2));
        n3Tables = buildSet(EmsDbUtil.getDbType(5), 5, EmsDbUtil.getDbName(5));
        anTables = buildSet(EmsDbUtil.getDbType(4), 4, EmsDbUtil.getDbName(4));
    }

    /**
     * {@inheritDoc}
     */
    public HashSet getUepTables() {
        return uepTables;
    }

    /**
     * {@inheritDoc}
     */
    public HashSet getFmTables() {
        return fmTables;
    }

    /**
     * {@inheritDoc}
     */
    public HashSet getPmTables() {
        return pmTables;
    }

    /**
     * {@inheritDoc}
     */
    public HashSet getAnTables() {
        return anTables;
    }
    /**
     * {@inheritDoc}
     */
    public HashSet getN3Tables() {
        return n3Tables;
    }

    /**
     * <pre>
     * 构建数据库表名集合
     * </pre>
     *
     * @param dbType 数据库类型
     * @param dbUsage 数据库用途
     * @param dbName 数据库名字
     * @return HashSet 数据库表名集合
     */
    private static HashSet buildSet(String dbType, int dbUsage, String dbName) {
        try {

            // Any exception here, including a null connection from a failed connect, lands in the
            // catch below and makes the whole set null rather than partial.
            HashSet set = new HashSet();
            String sql = getQueryTableNamesSQL(dbType, dbName);
            Connection connection = getDatabaseConnectionByConfFile(dbUsage);// 通过配置文件初始化
            ResultSet rs = null;
            PreparedStatement dbPreparedStmt = null;

            dbPreparedStmt = connection.prepareStatement(sql);
            rs = dbPreparedStmt.executeQuery();

            while (rs.next()) {
                // Reads the column aliased tablename in both catalog queries. Null or empty names
                // are skipped, and the rest are stored in upper case to match SplitDBUtil's
                // upper-case lookups.
                String tablename = rs.getString("tablename");
                if ((tablename != null) && (tablename.length() >= 1)) {
                    // 表名统一转为大写集合
                    set.add(tablename.toUpperCase());
                }
            }
            EmsDbUtil.freeDB(connection, dbPreparedStmt, rs);
            return set;
        }
        catch (Exception ex) {
            // AN库出错时不记录日志
            if (dbUsage != 4) {
                logger.error("", ex);
            }
            // Returns null rather than an empty set. SplitDBUtil turns it into an empty set, so
            // tables of that database are never prefixed.
            return null;
        }
    }

    /**
     * <pre>
     * 通过对应的数据库类型生成sql获取对应的表名字集合
     * </pre>
     *
     * @param  dbType 数据库类型
     * @param  dbName 数据库名字
     * @return String 获取表名的sql语句
     */
    private static String getQueryTableNamesSQL(String dbType, String dbName) {
        String sql = null;
        if ("mssql".equals(dbType) || "mssql2005".equals(dbType)) {
            // SQL Server: user tables (type U) and stored procedures (type P) from the named
            // database's sysobjects, using the db..table form.
            sql = "select name as tablename from " + dbName + "..sysobjects where type='U' or type='P' order by name";
        }
        else if ("oracle".equals(dbType)) {
            // Oracle: tables and procedure names of the connected user, so dbName is not used
            // here. UNION ALL keeps duplicates, which the set collapses.
            sql = "select TABLE_NAME as tablename from user_tables union all "
                    + "select distinct name  as tablename  from USER_SOURCE where type='PROCEDURE'";
        }
        // Any other database type, including null, gets null.
        return sql;
    }

    private static Connection getDatabaseConnectionByJNDI(int dbUsage) {
        Connection connection = null;
        if (dbUsage == 1) {
            connection = EmsDbConnFactory.getConnection();
        }
        else if (dbUsage == 2) {
            connection = EmsDbConnFactory.getConnectionCaf();
        }
        else if (dbUsage == 3) {
            return null;// PM库不提供连接
        }
        else if (dbUsage == 4) {
            connection = EmsDbConnFactory.getConnectionAn();
        }
        else if (dbUsage == 5) {
            connection = EmsDbConnFactory.getConnectionN3();
        }
        else
            return null;
        return connection;
    }

    /**
     * 获取数据库连接
     *
     * @param dbUsage 数据库用处(1，UEP,2，CAF)
     * @return 数据库连接
     */
    private static Connection getDatabaseConnectionByConfFile(int dbUsage) {
        // Unlike the factory's version, this does not reload the settings file, and it logs
        // nothing for a failed AN connect. A missing driver class or a refused connection returns
        // null.
        Connection conn = null;
        String driverName = EmsDbUtil.getDriverName(dbUsage);
        String url = EmsDbUtil.getDbConnURL(dbUsage);
        String usrName = EmsDbUtil.getDbUserName(dbUsage);
        String passWord = EmsDbUtil.getDbPassword(dbUsage);
        try {
            Class.forName(driverName);
        }
        catch (ClassNotFoundException ex) {
            logger.error("Class.forName(driverName) ClassNotFoundException : ", ex);
            return conn;
        }
        try {
            conn = DriverManager.getConnection(url, usrName, passWord);
        }
        catch (SQLException sqlEx) {
            // AN库连接失败时不记录日志
            if (dbUsage != 4) {
                // Logs the URL and user name with the error, but not the password.
                StringBuffer sbLog = new StringBuffer();
                sbLog.append("url=");
                sbLog.append(url.toString());
                sbLog.append("\n");
                sbLog.append("usrName=");
                sbLog.append(usrName.toString());
                sbLog.append("\n");
                logger.error(sbLog.toString(), sqlEx);
            }
        }
        return conn;
    }
}
