package com.talletia.ums.uuf.api;

import com.talletia.ums.uuf.api.model.DatabaseContext;

import java.sql.Connection;

/**
 * Database operations for one kind of database; the caller obtains the connection, runs statements
 * on it and closes it through the same delegate.
 */
public interface IDBDelegate
{

    /**
     *
     * 功能说明: 取得连接对象
     * 输入参数: @param context
     * 输入参数: @return Connection
     *
     */
    Connection getDBConn(DatabaseContext context) throws Exception;
    
    /**
     *
     * 功能说明: 运行ddl语句
     * 输入参数: @param context
     * 输入参数: @param ddl
     * 输入参数: @throws Exception 无
     *
     */
    void runSql(DatabaseContext context, Connection conn, String ddl) throws Exception;

    /**
     *
     * 功能说明: 关闭连接对象
     * 输入参数: @param conn 无
     *
     */
    void closeConn(Connection conn) throws Exception;
}
