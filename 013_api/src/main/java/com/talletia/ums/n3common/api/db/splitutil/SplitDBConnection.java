/*
 * Wraps a JDBC Connection and passes each method on to it, changing only SQL text. Every
 * prepareStatement and prepareCall overload, and nativeSQL, runs its SQL through fill before
 * handing it on. createStatement and all other methods forward their arguments untouched. The
 * wrapper keeps no state beyond the wrapped connection, so transactions, savepoints, warnings and
 * closing act directly on that connection, and the statements returned are that connection's own
 * objects.
 */
package com.talletia.ums.n3common.api.db.splitutil;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * <pre>
 * 数据库连接的包装：预编译的SQL语句先由SplitDBUtil给表名填上所在数据库的名字，
 * 其余调用原样交给被包装的连接。
 * </pre>
 */
public class SplitDBConnection implements Connection {
    /**
     * Fixed at construction and never checked for null, so a null here fails only at the first
     * delegated call, with a NullPointerException.
     */
    private final Connection conn;

    /**
     * Calls made directly on conn skip fill; only calls made through this wrapper get their SQL
     * rewritten.
     */
    public SplitDBConnection(Connection conn) {
        this.conn = conn;
    }

    /**
     * Looks up SplitDBUtil.getInstance() on every call, so the rewrite always uses whatever
     * instance that returns at the moment. The text is changed before the driver parses and
     * prepares it; a PreparedStatement's SQL cannot be changed afterwards, so this is the only
     * point where it can be done.
     */
    private static String fill(String sql) {
        return SplitDBUtil.getInstance().fillTableSpaceForSQL(sql);
    }

    /**
     * When conn already is of the requested type, conn itself is returned, so
     * unwrap(Connection.class) yields conn and not this wrapper. Otherwise conn is asked, and by
     * the JDBC contract it throws SQLException when it cannot unwrap to that type.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return iface.isInstance(conn) ? iface.cast(conn) : conn.unwrap(iface);
    }

    /**
     * Matches unwrap: true exactly when the type is conn itself or something conn wraps.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(conn) || conn.isWrapperFor(iface);
    }

    /**
     * No SQL is given here, so SQL later passed to the returned Statement's execute methods
     * reaches the driver without going through fill.
     */
    public Statement createStatement() throws SQLException {
        return conn.createStatement();
    }

    /**
     * The PreparedStatement comes straight from conn and is not wrapped; the SQL it holds is the
     * rewritten text.
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return conn.prepareStatement(fill(sql));
    }

    public CallableStatement prepareCall(String sql) throws SQLException {
        return conn.prepareCall(fill(sql));
    }

    /**
     * nativeSQL also rewrites first, so it shows the driver's form of the SQL as it would be
     * prepared through this wrapper.
     */
    public String nativeSQL(String sql) throws SQLException {
        return conn.nativeSQL(fill(sql));
    }

    public void setAutoCommit(boolean p0) throws SQLException {
        conn.setAutoCommit(p0);
    }

    public boolean getAutoCommit() throws SQLException {
        return conn.getAutoCommit();
    }

    public void commit() throws SQLException {
        conn.commit();
    }

    public void rollback() throws SQLException {
        conn.rollback();
    }

    /**
     * Closes the wrapped connection itself; the wrapper has no resources of its own to release.
     */
    public void close() throws SQLException {
        conn.close();
    }

    public boolean isClosed() throws SQLException {
        return conn.isClosed();
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        return conn.getMetaData();
    }

    public void setReadOnly(boolean p0) throws SQLException {
        conn.setReadOnly(p0);
    }

    public boolean isReadOnly() throws SQLException {
        return conn.isReadOnly();
    }

    public void setCatalog(String p0) throws SQLException {
        conn.setCatalog(p0);
    }

    public String getCatalog() throws SQLException {
        return conn.getCatalog();
    }

    public void setTransactionIsolation(int p0) throws SQLException {
        conn.setTransactionIsolation(p0);
    }

    public int getTransactionIsolation() throws SQLException {
        return conn.getTransactionIsolation();
    }

    public SQLWarning getWarnings() throws SQLException {
        return conn.getWarnings();
    }

    public void clearWarnings() throws SQLException {
        conn.clearWarnings();
    }

    public Statement createStatement(int p0, int p1) throws SQLException {
        return conn.createStatement(p0, p1);
    }

    /**
     * The two ints are the result-set type and concurrency, passed on unchanged; only the SQL
     * string is rewritten.
     */
    public PreparedStatement prepareStatement(String sql, int p1, int p2) throws SQLException {
        return conn.prepareStatement(fill(sql), p1, p2);
    }

    public CallableStatement prepareCall(String sql, int p1, int p2) throws SQLException {
        return conn.prepareCall(fill(sql), p1, p2);
    }

    public Map<String, Class<?>> getTypeMap() throws SQLException {
        return conn.getTypeMap();
    }

    public void setTypeMap(Map<String, Class<?>> p0) throws SQLException {
        conn.setTypeMap(p0);
    }

    public void setHoldability(int p0) throws SQLException {
        conn.setHoldability(p0);
    }

    public int getHoldability() throws SQLException {
        return conn.getHoldability();
    }

    public Savepoint setSavepoint() throws SQLException {
        return conn.setSavepoint();
    }

    public Savepoint setSavepoint(String p0) throws SQLException {
        return conn.setSavepoint(p0);
    }

    public void rollback(Savepoint p0) throws SQLException {
        conn.rollback(p0);
    }

    public void releaseSavepoint(Savepoint p0) throws SQLException {
        conn.releaseSavepoint(p0);
    }

    public Statement createStatement(int p0, int p1, int p2) throws SQLException {
        return conn.createStatement(p0, p1, p2);
    }

    /**
     * Same as the three-argument form, with holdability as the last int.
     */
    public PreparedStatement prepareStatement(String sql, int p1, int p2, int p3) throws SQLException {
        return conn.prepareStatement(fill(sql), p1, p2, p3);
    }

    public CallableStatement prepareCall(String sql, int p1, int p2, int p3) throws SQLException {
        return conn.prepareCall(fill(sql), p1, p2, p3);
    }

    public PreparedStatement prepareStatement(String sql, int p1) throws SQLException {
        return conn.prepareStatement(fill(sql), p1);
    }

    public PreparedStatement prepareStatement(String sql, int[] p1) throws SQLException {
        return conn.prepareStatement(fill(sql), p1);
    }

    public PreparedStatement prepareStatement(String sql, String[] p1) throws SQLException {
        return conn.prepareStatement(fill(sql), p1);
    }

    public Clob createClob() throws SQLException {
        return conn.createClob();
    }

    public Blob createBlob() throws SQLException {
        return conn.createBlob();
    }

    public NClob createNClob() throws SQLException {
        return conn.createNClob();
    }

    public SQLXML createSQLXML() throws SQLException {
        return conn.createSQLXML();
    }

    public boolean isValid(int p0) throws SQLException {
        return conn.isValid(p0);
    }

    public void setClientInfo(String p0, String p1) throws SQLClientInfoException {
        conn.setClientInfo(p0, p1);
    }

    public void setClientInfo(Properties p0) throws SQLClientInfoException {
        conn.setClientInfo(p0);
    }

    public String getClientInfo(String p0) throws SQLException {
        return conn.getClientInfo(p0);
    }

    public Properties getClientInfo() throws SQLException {
        return conn.getClientInfo();
    }

    public Array createArrayOf(String p0, Object[] p1) throws SQLException {
        return conn.createArrayOf(p0, p1);
    }

    public Struct createStruct(String p0, Object[] p1) throws SQLException {
        return conn.createStruct(p0, p1);
    }

    public void setSchema(String p0) throws SQLException {
        conn.setSchema(p0);
    }

    public String getSchema() throws SQLException {
        return conn.getSchema();
    }

    public void abort(Executor p0) throws SQLException {
        conn.abort(p0);
    }

    public void setNetworkTimeout(Executor p0, int p1) throws SQLException {
        conn.setNetworkTimeout(p0, p1);
    }

    public int getNetworkTimeout() throws SQLException {
        return conn.getNetworkTimeout();
    }
}
