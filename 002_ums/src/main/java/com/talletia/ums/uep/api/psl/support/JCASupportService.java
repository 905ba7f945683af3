package com.talletia.ums.uep.api.psl.support;

import com.talletia.ums.uep.api.psl.systemmonitor.JCASupport;

import java.sql.Connection;

/**
 * Gives out database connections and data source details for a named module, either local or on a
 * remote host.
 */
public interface JCASupportService {

    /**
     * the role of this service.
     */
    public static final String ROLE = JCASupportService.class.getName();

    /**
     * 获取数据库连接。 Purpose to get the database connection.
     *
     * @param dsModuleName String
     * @return conn Connection
     * @throws JCASupportException
     */
    public Connection getLocalDbConn(String dsModuleName) throws JCASupportException;

    /**
     * Purpose to get the database connection.
     *
     * @param dsModuleName String
     * @param ipAddress String
     * @return Connection
     * @throws JCASupportException
     */
    public Connection getRemoteDbConn(String dsModuleName, String ipAddress) throws JCASupportException;

    /**
     * Purpose to get the database connection.
     *
     * @param dsModuleName String
     * @param ipAddress String
     * @param port String
     * @return Connection
     * @throws JCASupportException
     */
    public Connection getRemoteDbConn(String dsModuleName, String ipAddress, String port) throws JCASupportException;

    /**
     * @param dsModuleName 数据源名
     * @param ipAddress ip地址
     * @param port 端口号
     * @return JCASupport 获取数据库信息
     * @throws JCASupportException
     */
    public JCASupport getDsInfo(String dsModuleName, String ipAddress, String port) throws JCASupportException;
}
