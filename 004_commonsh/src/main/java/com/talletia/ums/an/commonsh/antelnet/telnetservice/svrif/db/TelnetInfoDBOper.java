/*
 * Looks up the login details for one managed node key. getTelnetInfo first reads the SnmpNodeSSH
 * row and uses it only when PROTOCOL is 1; otherwise it falls back to the SnmpNodeEx telnet row.
 * It then attaches the node's IP address, taken from the SnmpNode lookup. The query methods and
 * the two make*LoginInfo builders share the instance fields conn, ps, resultSet and
 * telnetLoginInfo. Connections come from a JNDI data source that is cached in a static field after
 * the first successful lookup.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.db;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class TelnetInfoDBOper {
    /**
     * These JDBC handles are shared between the query methods and the builders, which read the
     * current row straight from resultSet. Because this state is per instance, getTelnetInfo is
     * synchronized.
     */
    private Connection conn = null;
    private PreparedStatement ps = null;
    private ResultSet resultSet = null;
    private TelnetLoginInfo telnetLoginInfo = null;
    
    public static final String N3COMMON_DATASOURCE = "java:/n3common";
    public static final String UEP_DATASOURCE = "java:/uep";
    
    /**
     * Stays null after a failed lookup, so the next getDataSource call tries JNDI again.
     */
    private static DataSource ds = null;

    public synchronized TelnetLoginInfo getTelnetInfo(String objkey) {
        
        // Reset first, so that a result from an earlier call cannot be returned when neither table
        // has a row this time.
        telnetLoginInfo = null;
        // The SSH row wins; the telnet table is read only when the SSH row is missing, its
        // PROTOCOL is not 1, or the SSH query throws SQLException.
        if (!getSSH(objkey)) {
            getTelnet(objkey);
        }

        // getIp gives "" when no SnmpNode matches, so the address is never null.
        String ipAddress = this.getIp(objkey);
        // If neither table has a row for objkey, or the lookup fails, null is returned.
        if (telnetLoginInfo == null) {
            return null;
        }
        telnetLoginInfo.setIpAddress(ipAddress);

        return telnetLoginInfo;

    }

    private String getIp(String objkey) {
        SnmpNode sn = CommonUtil.getSnmpNodeByMoi(objkey);
               
        if (sn != null) {
           return sn.getIpAddress();
        }
        
        return "";
    }

    private boolean getSSH(String objkey) {
        String sshSqlStr = "select OBJKEY,PROTOCOL,SSHPORT,SSHUSERNAME,SSHPASSWORD,SSHENPASSWORD,SSHPROMPT,SSHENPROMPT,SSHLOGINPROMPT,SSHPASSWORDPROMPT from " +"SnmpNodeSSH "
                + " where OBJKEY=?";
        try {
            conn = getN3Connect();
            ps = conn.prepareStatement(sshSqlStr);
            ps.setString(1, objkey);
            resultSet = ps.executeQuery();

            // Only the first matching row is read. A row with any PROTOCOL other than 1 counts as
            // no SSH row.
            if (resultSet.next() && resultSet.getInt("PROTOCOL") == 1) {
                // The builder must run here, while the cursor is still on the row, because the
                // finally block closes resultSet.
                makeSSHLoginInfo(objkey);
                return true;
            }

        } catch (SQLException sqle) {
            sqle.printStackTrace();

        } finally {

            free(resultSet, ps, conn);
        }

        return false;

    }

    /**
     * Copies the SSH columns of the row that getSSH has positioned. It also sets the ssh flag,
     * which the telnet builder leaves unset.
     */
    private void makeSSHLoginInfo(String objkey) throws SQLException{
        telnetLoginInfo = new TelnetLoginInfo();
        telnetLoginInfo.setSsh(true);
        telnetLoginInfo.setEnablePassword(resultSet
                .getString("SSHENPASSWORD"));
        telnetLoginInfo.setEnablePrompt(resultSet.getString("SSHENPROMPT"));
        telnetLoginInfo.setLoginPrompt(resultSet.getString("SSHLOGINPROMPT"));
        telnetLoginInfo.setObjKey(objkey);
        telnetLoginInfo.setPassword(resultSet.getString("SSHPASSWORD"));
        telnetLoginInfo.setPasswordPrompt(resultSet
                .getString("SSHPASSWORDPROMPT"));
        telnetLoginInfo.setPort(resultSet.getInt("SSHPORT"));
        telnetLoginInfo.setUserPrompt(resultSet.getString("SSHPROMPT"));
        telnetLoginInfo.setUserName(resultSet.getString("SSHUSERNAME"));

    }

    private void getTelnet(String objkey) {
        String telSqlStr = "select a.OBJKEY,a.TELNETPORT,a.USERNAME,a.PASSWORD,a.ENPASSWORD,a.PROMPT,a.ENPROMPT,a.LOGINPROMPT,a.PASSWORDPROMPT from SnmpNodeEx a"
                + " where a.OBJKEY=?";
        try {
            conn = getN3Connect();
            ps = conn.prepareStatement(telSqlStr);
            ps.setString(1, objkey);
            resultSet = ps.executeQuery();

            // With no row, telnetLoginInfo stays null and getTelnetInfo returns null.
            if (resultSet.next()) {
                makeTelentLoginInfo(objkey);

            }

        } catch (SQLException sqle) {
            sqle.printStackTrace();

        } finally {

            free(resultSet, ps, conn);
        }

    }

    /**
     * Reads the telnet column names (TELNETPORT, USERNAME, PROMPT and so on) from the row that
     * getTelnet has positioned.
     */
    private void makeTelentLoginInfo(String objkey) throws SQLException {
        telnetLoginInfo = new TelnetLoginInfo();
        telnetLoginInfo.setEnablePassword(resultSet.getString("ENPASSWORD"));
        telnetLoginInfo.setEnablePrompt(resultSet.getString("ENPROMPT"));
        telnetLoginInfo.setLoginPrompt(resultSet.getString("LOGINPROMPT"));
        telnetLoginInfo.setObjKey(objkey);
        telnetLoginInfo.setPassword(resultSet.getString("PASSWORD"));
        telnetLoginInfo
                .setPasswordPrompt(resultSet.getString("PASSWORDPROMPT"));
        telnetLoginInfo.setPort(resultSet.getInt("TELNETPORT"));
        telnetLoginInfo.setUserPrompt(resultSet.getString("PROMPT"));
        telnetLoginInfo.setUserName(resultSet.getString("USERNAME"));

    }

    /**
     * 获取数据源
     * @return
     */
    private static DataSource getDataSource() {
        
        Context ctx = null;
        // The lookup runs only until it first succeeds; any exception is printed and leaves ds
        // null.
        if (ds == null) {
            try {
                ctx = new InitialContext();
                ds = (DataSource)ctx.lookup(N3COMMON_DATASOURCE);
            } catch (Exception ee) {
                ee.printStackTrace();
                ds = null;
            }
        }
        if(ds ==null){
        }
        return ds;
    }
    
    /**
     * Returns null when the data source cannot be found or getConnection fails. The exception is
     * printed, not thrown.
     */
    public static Connection getN3Connect(){
              
        DataSource ds = null;
        ds = getDataSource();
        
        
        Connection conn = null;

        try {   
            conn = ds.getConnection();
        }
        catch (Exception e) {
           
            e.printStackTrace();
        }
        
        return conn;
    }
    

    /**
     * Closes the result set, then the statement, then the connection. Each step catches its own
     * exception, so a failure in one does not skip the rest.
     */
    public void free(ResultSet rs, PreparedStatement ps, Connection conn) {
        freeResultSet(rs);
        freePreparedStatement(ps);
        freeConnection(conn);
    }

    private void freeConnection(Connection connection) {
        try {
            if (conn != null)
                conn.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void freePreparedStatement(PreparedStatement statement) {
        try {
            if (ps != null)
                ps.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void freeResultSet(ResultSet rs) {
        try {
            if (rs != null)
                rs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
