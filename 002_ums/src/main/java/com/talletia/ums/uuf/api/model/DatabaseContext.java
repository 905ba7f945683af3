package com.talletia.ums.uuf.api.model;

import java.io.Serializable;

/**
 * 描述对应的数据的上下文信息
 *  
 */
public class DatabaseContext implements Serializable {

    /**
     * 功能描述:序列号
     */
    private static final long serialVersionUID = -4588896263279367329L;

    public static final String CONNECTION_SID = "sid";

    public static final String CONNECTION_SERVICE_NAME = "servicename";

    public static final String DB_TYPE_SQLSVR_STR = "mssql";

    public static final String DB_TYPE_ORACLE_STR = "oracle";

    public static final String DB_TYPE_SYBASE_STR = "sybase";

    public static final String DB_TYPE_MYSQL_STR = "mysql";

    public static final String DB_TYPE_SYBASEIQ_STR = "sybaseiq";

    /**
     * 数据库类型
     */
    private String dbType;

    /**
     * 用户名
     */
    private String user;

    /**
     * 密码
     */
    private String password;

    /**
     * 数据库位置IP
     */
    private String dbIP;

    /**
     * 数据库名称
     */
    private String dbName;

    /**
     * 数据库端口号
     */
    private int dbPort;

    /**
     * 数据库Connection连接方式
     */
    private String oraDBConType = CONNECTION_SID;

    /**
     * 默认构造函数
     */
    public DatabaseContext() {
	// 默认构造函数
    }

    /**
     * 构造函数
     * 
     * @param dbType
     *            数据库类型
     * @param user
     *            用户名
     * @param password
     *            密码
     * @param dbIP
     *            数据库IP
     * @param dbName
     *            数据库名称
     * @param dbPort
     *            数据库端口号
     */
    public DatabaseContext(String dbType, String user, String password, String dbIP, String dbName, int dbPort) {
	// The six-argument constructor leaves oraDBConType at CONNECTION_SID.
	this.dbType = dbType;
	this.user = user;
	this.password = password;
	this.dbIP = dbIP;
	this.dbName = dbName;
	this.dbPort = dbPort;
    }

    /**
     * 构造函数
     * 
     * @param dbType
     *            数据库类型
     * @param user
     *            用户名
     * @param password
     *            密码
     * @param dbIP
     *            数据库IP
     * @param dbName
     *            数据库名称
     * @param dbPort
     *            数据库端口号
     * @param oraDBConType
     *            数据库Connection连接方式
     */
    public DatabaseContext(String dbType, String user, String password, String dbIP, String dbName, int dbPort, String oraDBConType) {
	// This reuses the six-argument constructor so the shared fields are set in one place. The
	// connection mode is then written over the CONNECTION_SID default.
	this(dbType, user, password, dbIP, dbName, dbPort);
	// A null here replaces the default. Callers wanting SID mode should pass CONNECTION_SID or use
	// the six-argument constructor.
	this.oraDBConType = oraDBConType;
    }

    /**
     * @return 返回 dbPort。
     */
    public int getDbPort() {
	return dbPort;
    }

    /**
     * @param dbPort
     *            The dbPort to set.
     */
    public void setDbPort(int dbPort) {
	this.dbPort = dbPort;
    }

    /**
     * @return 返回 dbIP。
     */
    public String getDbIP() {
	return dbIP;
    }

    /**
     * @param dbIP
     *            The dbIP to set.
     */
    public void setDbIP(String dbIP) {
	this.dbIP = dbIP;
    }

    /**
     * @return 返回 dbName。
     */
    public String getDbName() {
	return dbName;
    }

    /**
     * @param dbName
     *            The dbName to set.
     */
    public void setDbName(String dbName) {
	this.dbName = dbName;
    }

    /**
     * @return 返回 dbType。
     */
    public String getDbType() {
	return dbType;
    }

    /**
     * @param dbType
     *            The dbType to set.
     */
    public void setDbType(String dbType) {
	this.dbType = dbType;
    }

    /**
     * @return 返回 password。
     */
    public String getPassword() {
	return password;
    }

    /**
     * @param password
     *            The password to set.
     */
    public void setPassword(String password) {
	this.password = password;
    }

    /**
     * @return 返回 user。
     */
    public String getUser() {
	return user;
    }

    /**
     * @param user
     *            The user to set.
     */
    public void setUser(String user) {
	this.user = user;
    }

    /**
     * @return 返回 oraDBConType。
     */
    public String getOraDBConType() {
	return oraDBConType;
    }

    /**
     * @param oraDBConType
     *            The oraDBConType to set.
     */
    public void setOraDBConType(String oraDBConType) {
	this.oraDBConType = oraDBConType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
	if (obj == null) {
	    return false;
	}

	// An identical reference is equal without reading any field.
	if (obj == this) {
	    return true;
	}

	// Any object that is not a DatabaseContext, including a subclass-free foreign type, falls
	// through to false.
	if (obj instanceof DatabaseContext) {
	    DatabaseContext tmp = (DatabaseContext) obj;

	    // Two contexts match only when IP, name, port, type, password and user all agree. The type
	    // is compared without regard to case, so "Oracle" and "oracle" match. oraDBConType is not
	    // compared, so a SID context and a service-name context to the same database are equal.
	    if (tmp.getDbIP().equals(this.dbIP) && tmp.getDbName().equals(this.dbName) && tmp.getDbPort() == this.dbPort
		    && tmp.getDbType().equalsIgnoreCase(this.dbType) && tmp.getPassword().equals(this.password)
		    && tmp.getUser().equals(this.user)) {
		return true;
	    }
	}
	return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
	// The hash is taken from the toString text, so it covers type, user, IP, name and port, but not
	// password or oraDBConType. Any field added to toString changes the hash of every instance.
	return this.toString().hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
	StringBuffer sb = new StringBuffer();

	// The text lists the fields in a fixed order with ", " between them. For type "oracle", user
	// "u" and port 1521, it begins "Database Context[DB Type:oracle, DB User:u, " and ends "DB
	// Port:1521]". Null fields print as "null".
	sb.append("Database Context[");
	sb.append("DB Type:").append(this.dbType).append(", ");
	sb.append("DB User:").append(this.user).append(", ");
	sb.append("DB Password:").append("******").append(", ");
	sb.append("DB IP:").append(this.dbIP).append(", ");
	sb.append("DB Name/SID:").append(this.dbName).append(", ");
	// The port is the last field, so no separator follows it before the closing bracket.
	sb.append("DB Port:").append(this.dbPort);
	sb.append("]");

	return sb.toString();
    }
}
