/*
 * Static helpers for JDBC access through the data source bound at uepJndiName: getting a
 * connection, closing connections, statements and result sets, rolling back, and running a single
 * SQL statement. The database type is cached in a static field after one query to the system
 * monitor service, and it can also be set directly. Each close method accepts null and logs errors
 * instead of throwing, so the close methods can be called in finally blocks in any order. execute
 * ties these together by opening a connection, running one statement and closing both.
 */
package com.talletia.ums.uep.pfl.emb.util;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.psl.systemmonitor.JCASupport;
import com.talletia.ums.uep.api.psl.systemmonitor.UmsSysMonitorException;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class ConnectionWrapper
{
    private static DebugPrn dMsg = new DebugPrn(ConnectionWrapper.class.getName());

    private static String dbType = null;

    // 数据源的JNDI名称，用于获取数据库连接
    public static final String uepJndiName = "java:/uep";


    private ConnectionWrapper()
    {
    }


    /**
     * 获取当前数据库类型，首次调用时查询并缓存
     */
    public static String getDataBaseType()
    {
        // The query repeats on each call until it yields a non-null type; setDataBaseType(null)
        // also forces a fresh query on the next call.
        if(dbType == null)
        {
            try
            {
                JCASupport jcaInfo = FrameServiceAccess.getSystemMonitorService().getJCAInfo(uepJndiName);
                dbType = jcaInfo.getDataBaseType();
            }
            catch(UmsSysMonitorException e)
            {
                // The monitor's checked exception is rethrown unchecked, so callers need no throws
                // clause.
                throw new RuntimeException(e);
            }
        }
        return dbType;
    }


    public static void setDataBaseType(String type)
    {
        dbType = type;
    }


    /**
     * 通过JNDI查找数据源，并从中获取一个数据库连接
     *
     * @return 通过JDBC连接数据库所需要的连接对象
     * @throws java.sql.SQLException
     *             JNDI名称无法指向任何有效的对象，或无法获取连接
     */
    public static Connection getDBConnection() throws SQLException
    {
        DataSource ds = null;
        Connection con = null;
        try
        {
            // A new InitialContext and lookup happen on every call; the caller owns the returned
            // connection and must close it.
            Context jndiContext = new InitialContext();
            ds = (DataSource) jndiContext.lookup(uepJndiName);
            con = ds.getConnection();
            dMsg.debug("get fm db connection");
            return con;
        }
        catch(NamingException e)
        {
            // Naming failures become SQLException so that callers handle a single type; an
            // SQLException from getConnection passes through unchanged.
            throw new SQLException("can't find data source of name" + uepJndiName + ":" + e);
        }
        finally
        {
            if(ds != null)
            {
                ds = null;
            }
        }
    }


    /**
     * 关闭数据库连接并且置空相应的connection对象
     *
     * @param connection
     */
    public static void close(Connection connection)
    {
        dMsg.debug("Begin close fm db connection: " + connection);

        if(connection != null)
        {
            try
            {
                connection.close();

                dMsg.debug("close uep db connection");
            }
            catch(SQLException ignore)
            {
                dMsg.info("error occur when close db connectin", ignore);
            }
            finally
            {
                connection = null;
            }
        }
    }


    /**
     * 关闭ResultSet并且置空相应的rs对象
     *
     * @param resultSet
     */
    public static void close(ResultSet resultSet)
    {
        dMsg.debug("Begin close uep db resultSet");

        if(resultSet != null)
        {
            try
            {
                resultSet.close();
                dMsg.debug("End close uep db resultSet");
            }
            catch(SQLException ignore)
            {
                dMsg.info(ignore);
            }
            finally
            {
                resultSet = null;
            }
        }
    }


    /**
     * 关闭数据库statement并且置空相应的statement对象
     *
     * @param statement
     */
    public static void close(Statement statement)
    {
        dMsg.debug("Begin close uep db statement");
        if(statement != null)
        {
            try
            {
                statement.close();
                dMsg.debug("End close uep db statement");
            }
            catch(SQLException ignore)
            {
                dMsg.info(ignore);
            }
            finally
            {
                statement = null;
            }
        }
    }


    /**
     * con must be non-null; any SQLException from the rollback is discarded.
     */
    public static void rollback(Connection con)
    {
        try
        {
            con.rollback();
        }
        catch(SQLException ignore)
        {
        }

    }


    /**
     * Uses a fresh connection per call and returns Statement.execute's result: true when the first
     * result is a ResultSet, false for an update count or no result. The finally block closes the
     * statement before its connection, even when creating or running the statement fails, and
     * relies on the null checks in close.
     */
    public static boolean execute(String sql) throws SQLException
    {
        Connection con = null;
        Statement state = null;
        try
        {
            con = getDBConnection();
            state = con.createStatement();
            return state.execute(sql);
        }
        finally
        {
            close(state);
            close(con);
        }
    }
}
