package com.talletia.ums.uep.api.psl.systemmonitor;

import java.io.Serializable;

/**
 * Serializable holder for data source settings; the JNDI name, user, password and database type
 * are set by every constructor.
 */
public final class JCASupport implements Serializable {
	private static final long serialVersionUID = -6695540160617885816L;

	/**
	 * Fixed JNDI name, kept apart from the per-instance jndiName field.
	 */
	public static final String UEP_JNDI_NAME = "java:/uep";
	
    private String jndiName = null;
    // JNDI名

    private String user = null;

    // 数据库用户

    private String password = null;

    // 数据库密码

    private String ip = null;

    // 数据库IP

    private int port = 0;

    // 数据库端口号

    private String dsType = null;

    // 数据库类型

    private String dsName = null;

    // 数据库名称

    private String alias = null;

    private String superuser = null;

    private String superuserpassword = null;
    
    /**
     * Starts as an empty string, and only the constructor that takes a URL or setUrl changes it.
     */
    private String url = "";

    /**
     * These type names are public and non-final, so any code can reassign them.
     */
    public static String ORACLE = "oracle";

    public static String SQLSERVER = "sqlserver";

    public static String SYBASE = "sybase";

    public static String POSTGRESQL = "postgresql";
    
    public static String MYSQL = "mysql";
    
    public static String HSQL = "hsql";
    
    public static String SYBASEIQ = "sybaseiq";

    /**
     * 构造函数
     * 
     * @param _jndiName
     *            JNDI名
     * @param _user
     *            如果jndiName为null，则jndi为用户名，否则jndi为数据库用户。
     * @param _password
     *            如果jndiName为null，则pwd为密码，否则pwd为数据库密码。
     * @param databaseType
     *            数据库类型（oracle，sql server，postgresql）。
     */
    public JCASupport(String _jndiName, String _user, String _password, String databaseType) {
        // Fields not given to this constructor keep their defaults: null, with port 0.
        setJndiName(_jndiName);
        setUser(_user);
        setPassword(_password);
        setDataBaseType(databaseType);
    }

    /**
     * 构造函数
     * 
     * @param _jndiName
     *            JNDI名
     * @param _user
     *            如果jndiName为null，则jndi为用户名，否则jndi为数据库用户。
     * @param _password
     *            如果jndiName为null，则pwd为密码，否则pwd为数据库密码。
     * @param databaseType
     *            数据库类型（oracle，sql server，postgresql）。
     * @param _ip
     *            数据库IP
     * @param _port
     *            数据库端口号
     */
    public JCASupport(String _jndiName, String _user, String _password, String databaseType, String _ip, int _port) {
        setJndiName(_jndiName);
        setUser(_user);
        setPassword(_password);
        setDataBaseType(databaseType);
        setIp(_ip);
        setPort(_port);
    }

    /**
     * 构造函数
     * 
     * @param _jndiName
     *            JNDI名
     * @param _user
     *            如果jndiName为null，则jndi为用户名，否则jndi为数据库用户。
     * @param _password
     *            如果jndiName为null，则pwd为密码，否则pwd为数据库密码。
     * @param databaseType
     *            数据库类型（oracle，sql server，postgresql）。
     * @param _ip
     *            数据库IP
     * @param _port
     *            数据库端口号
     * @param dsName
     *            数据库名。
     */
    public JCASupport(String _jndiName, String _user, String _password, String databaseType, String _ip, int _port,
            String dsName) {
        setJndiName(_jndiName);
        setUser(_user);
        setPassword(_password);
        setDataBaseType(databaseType);
        setIp(_ip);
        setPort(_port);
        setDataBaseName(dsName);
    }

    /**
     * 构造函数
     * 
     * @param _jndiName
     *            JNDI名
     * @param _user
     *            如果jndiName为null，则jndi为用户名，否则jndi为数据库用户。
     * @param _password
     *            如果jndiName为null，则pwd为密码，否则pwd为数据库密码。
     * @param databaseType
     *            数据库类型（oracle，sql server，postgresql）。
     * @param _ip
     *            数据库IP
     * @param _port
     *            数据库端口号
     * @param dsName
     *            数据库名。
     * @param aAlias
     *            数据库别名
     */
    public JCASupport(String _jndiName, String _user, String _password, String databaseType, String _ip, int _port,
            String dsName, String aAlias) {
        setJndiName(_jndiName);
        setUser(_user);
        setPassword(_password);
        setDataBaseType(databaseType);
        setIp(_ip);
        setPort(_port);
        setDataBaseName(dsName);
        setAlias(aAlias);
    }

    /**
     * 构造函数
     * 
     * @param _jndiName
     *            JNDI名
     * @param _user
     *            如果jndiName为null，则jndi为用户名，否则jndi为数据库用户。
     * @param _password
     *            如果jndiName为null，则pwd为密码，否则pwd为数据库密码。
     * @param databaseType
     *            数据库类型（oracle，sql server，postgresql）。
     * @param _ip
     *            数据库IP
     * @param _port
     *            数据库端口号
     * @param dsName
     *            数据库名。
     * @param aAlias
     *            数据库别名
     * @param superuser
     *            数据库管理员
     * @param superuserpassword
     *            数据库管理员密码
     */
    public JCASupport(String _jndiName, String _user, String _password, String databaseType, String _ip, int _port,
            String dsName, String aAlias, String superuser, String superuserpassword) {
        setJndiName(_jndiName);
        setUser(_user);
        setPassword(_password);
        setDataBaseType(databaseType);
        setIp(_ip);
        setPort(_port);
        setDataBaseName(dsName);
        setAlias(aAlias);
        setSuperUser(superuser);
        setSuperUserPassword(superuserpassword);
    }
    /**
     * 构造函数
     * @param _jndiName JNDI名
     * @param _url 数据库连接URL
     * @param _user 数据库用户。
     * @param _password 数据库密码。
     * @param databaseType 数据库类型（oracle，sql server，postgresql）。
     * @param _ip 数据库IP
     * @param _port 数据库端口号
     * @param dsName 数据库名。
     * @param aAlias 数据库别名
     * @param superuser 数据库管理员
     * @param superuserpassword 数据库管理员密码
     */
    public JCASupport(String _jndiName, String _url , String _user, String _password, String databaseType, String _ip, int _port,
            String dsName, String aAlias, String superuser, String superuserpassword) {
        setJndiName(_jndiName);
        setUrl(_url);
        setUser(_user);
        setPassword(_password);
        setDataBaseType(databaseType);
        setIp(_ip);
        setPort(_port);
        setDataBaseName(dsName);
        setAlias(aAlias);
        setSuperUser(superuser);
        setSuperUserPassword(superuserpassword);
    }
    /**
     * 设置别名。
     * 
     * @param aAlias
     */
    public void setAlias(String aAlias) {
        alias = aAlias;
    }

    /**
     * 获得别名。
     * 
     * @return
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 获得数据库名。
     * 
     * @return
     */
    public String getDataBaseName() {
        return dsName;
    }

    /**
     * 设置数据库名。
     * 
     * @param aDsName
     */
    public void setDataBaseName(String aDsName) {
        dsName = aDsName;
    }

    /**
     * 获得JNDI名
     * 
     * @return 返回JNDI
     */
    public String getJndiName() {
        return jndiName;
    }

    /**
     * 设置JNDI名
     * 
     * @param jndi
     */
    public void setJndiName(String jndi) {
        jndiName = jndi;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String aIp) {
        ip = aIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int aPort) {
        port = aPort;
    }

    /**
     * 获得数据库用户。
     * 
     * @return 返回数据库用户。
     */
    public String getUser() {
        return user;
    }

    /**
     * Package-private, so after construction the user can only be changed from within this
     * package.
     */
    void setUser(String u) {
        user = u;
    }

    /**
     * 获得数据库密码。
     * 
     * @return 返回数据库密码。
     */
    public String getPassword() {
        return password;
    }

    /**
     * Package-private, so after construction the password can only be changed from within this
     * package.
     */
    void setPassword(String pa) {
        password = pa;
    }

    /**
     * 获得数据库类型。
     * 
     * @return 返回数据库类型。
     */
    public String getDataBaseType() {
        return dsType;
    }

    /**
     * Package-private; DatabaseInfo passes the raw dstype property value here.
     */
    void setDataBaseType(String s) {
        dsType = s;
    }
    
    /**
     * 设置数据库管理员。
     * 
     * @param su
     */
    public void setSuperUser(String su) {
        superuser = su;
    }
    
    /**
     * 获得数据库管理员。
     * 
     * @return 数据库管理员
     */
    public String getSuperUser() {
        return superuser;
    }
    
    /**
     * 设置数据库管理员密码。
     * 
     * @param pwd
     */
    public void setSuperUserPassword(String pwd) {
        superuserpassword = pwd;
    }
    
    /**
     * 获得数据库管理员密码。
     * 
     * @return 数据库管理员密码
     */
    public String getSuperUserPassword() {
        return superuserpassword;
    }
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
