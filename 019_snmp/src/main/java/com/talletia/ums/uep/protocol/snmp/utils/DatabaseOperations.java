package com.talletia.ums.uep.protocol.snmp.utils;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Wraps one database connection; connectDB must be called before the query, update and close
 * methods.
 */
public interface DatabaseOperations {
    
    /**
     * Connect Database
     * @param driver
     * @param url
     * @param user
     * @param password
     * @throws ClassNotFoundException
     * @throws SQLException
     */
    public void connectDB(String driver, String url, String user, String password) 
                    throws ClassNotFoundException, SQLException;

    /**
     * Inquire Database
     * @param sqlStatement
     * @return
     * @throws SQLException
     */
    public ResultSet queryDB(String sqlStatement) throws SQLException;

    /**
     * Update Database
     * @param sqlStatement
     * @return
     * @throws SQLException
     */
    public int updateDB(String sqlStatement) throws SQLException;
    
    /**
     * Close Database
     * @throws SQLException
     */
    public void closeDB() throws SQLException;
}
