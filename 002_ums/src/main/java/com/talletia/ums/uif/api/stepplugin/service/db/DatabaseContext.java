/*
 * Holds the connection settings for one database (type, user, password, host, name, port and an
 * Oracle connection type) as a serializable, cloneable value. equals compares the five string
 * fields case-sensitively, then the port, and the raw Oracle connection type only when the type is
 * oracle. hashCode is built from the toString text, which omits the password, so contexts that
 * differ only in password hash alike while staying unequal. clone gives a shallow copy of the
 * fields.
 */
package com.talletia.ums.uif.api.stepplugin.service.db;

import java.io.Serializable;

public class DatabaseContext  implements Serializable, Cloneable{

    private static final long serialVersionUID = 7702562671545854147L;

    /**
     * database type
     */
    private String dbType;

    /**
     * database user name
     */
    private String user;

    /**
     * database user pass
     */
    private String password;

    /**
     * database IP
     */
    private String dbIP;

    /**
     * database instance name
     */
    private String dbName;

    /**
     * database port
     */
    private int dbPort;

    /**
     * Oracle Database Connection Type, SID/Service Name
     */
    private String oraDBConType;

    public DatabaseContext() {
        super();
    }
    
    public DatabaseContext(String dbType, String user, String password, String dbIP, String dbName, int dbPort) {
        // Passes null as the Oracle connection type, so getOraDBConType reports "sid" for contexts
        // built this way.
        this(dbType, user, password, dbIP, dbName, dbPort, null);
    }
    
    public DatabaseContext(String dbType, String user, String password, String dbIP, String dbName, int dbPort, String oraDBConType) {
        super();
        this.dbType = dbType;
        this.user = user;
        this.password = password;
        this.dbIP = dbIP;
        this.dbName = dbName;
        this.dbPort = dbPort;
        this.oraDBConType = oraDBConType;
    }

    public int getDbPort() {
        return dbPort;
    }

    public void setDbPort(int dbPort) {
        this.dbPort = dbPort;
    }

    public String getDbIP() {
        return dbIP;
    }

    public void setDbIP(String dbIP) {
        this.dbIP = dbIP;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
    
    
    public String getOraDBConType() {
        // A null or blank value such as "  " falls back to "sid"; any other value, for example
        // "service", is returned unchanged and untrimmed.
        if (oraDBConType == null || oraDBConType.trim().equals("")) {
            return "sid";
        } else {
            return oraDBConType;
        }
    }

    public void setOraDBConType(String oraDBConType) {
        this.oraDBConType = oraDBConType;
    }

    /**
     *比较两个DatabaseContex中对象的值是否相等,相关信息包括
     *数据库类型,数据库名,IP,用户名,密码,端口,Oracle连接类型.<br>
     *
     * @param o
     * @return boolean
     *
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) { return false; }

        if (o == this) { return true; }

        if (o instanceof DatabaseContext) {
            DatabaseContext dbc = (DatabaseContext) o;
            String tmpDbIp = dbc.getDbIP();
            String tmpDbPassWord = dbc.getPassword();
            String tmpDbName = dbc.getDbName();
            String tmpUserName = dbc.getUser();
            String tmpDbType = dbc.getDbType();

            // Type names are compared exactly, so "Oracle" and "oracle" count as different
            // contexts even though compDbParam matches oracle ignoring case.
            if (compStr(tmpDbIp, this.dbIP) && compStr(tmpDbPassWord, this.password) && compStr(tmpDbName, this.dbName)
                    && compStr(tmpUserName, this.user) && compStr(tmpDbType, this.dbType) && compDbParam(dbc)) { return true; }

        }

        return false;
    }

    private boolean compStr(String src, String desc) {

        // Two nulls match; a null and a non-null never match, whichever side holds the null.
        if (src == null && desc == null) {
            return true;
        } else if (src != null) {
            return src.equals(desc);
        } else {
            return false;
        }
    }

    private boolean compDbParam(DatabaseContext dbc) {

        // A port mismatch ends the check at once; with matching ports the Oracle connection type
        // is compared only when the other context's type is oracle, ignoring case.
        if (dbc.getDbPort() == this.dbPort) {
            // if db type is oracle, compare OraDBConType
            if ("oracle".equalsIgnoreCase(dbc.getDbType())) {
                return compOraConType(dbc);
            }
            return true;
        }

        return false;

    }

    private boolean compOraConType(DatabaseContext dbc) {
        // Compares the raw fields, not the getter, so a null type and an explicit "sid" are
        // unequal even though getOraDBConType returns "sid" for both.
        if (dbc.oraDBConType == null && this.oraDBConType == null) {
            return true;
        } else if (dbc.oraDBConType != null && this.oraDBConType != null) {
            if (dbc.oraDBConType.equals(this.oraDBConType)) {
                return true;
            }
            return false;

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Derived from toString, so changing the fields that toString prints also changes the
        // hash; the Oracle connection type counts only for oracle, as in equals.
        if (!"oracle".equalsIgnoreCase(this.dbType)) {
            // Works on a copy so that clearing the connection type for the hash leaves this
            // object's field untouched.
            DatabaseContext key = (DatabaseContext) clone();
            key.oraDBConType = null;
            return key.toString().hashCode();
        }
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // The password is not printed, so hashCode ignores it while equals compares it; equal
        // contexts still get equal hashes.
        StringBuffer sb = new StringBuffer();
        sb.append("Database Context[");
        sb.append("DB Type:").append(this.dbType).append(", ");
        sb.append("Orcalce DB Connection Type:").append(this.oraDBConType).append(", ");
        sb.append("DB User:").append(this.user).append(", ");
        sb.append("DB IP:").append(this.dbIP).append(", ");
        sb.append("DB Name/SID:").append(this.dbName).append(", ");
        sb.append("DB Port:").append(this.dbPort);
        sb.append("]");

        return sb.toString();
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        DatabaseContext copy = null;
        try {
            // Object.clone copies each field; the class implements Cloneable, so the catch only
            // turns the checked exception into an unchecked one.
            copy = (DatabaseContext) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return copy;
    }

}
