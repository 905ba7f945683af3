package com.talletia.ums.api.common.user.ppu.entity;

/**
 * 默认登陆的用户信息。
 * 
 * 
 */
public final class DefaultLoginInfo extends LoginInfo
{

    /**
     * 系列化版本标识。
     */
    private static final long serialVersionUID = 3892976601352640010L;
    

    /**密码*/
    private String password;

    /**
     * 构造函数。
     */
    public DefaultLoginInfo()
    {
        //do nothing
    }

    /**
     * 构造函数。
     * 
     * @param name
     *            用户名。
     * @param pwd
     *            用户密码。
     * @param ip
     *            登录的IP地址。
     * @param type
     *            登录类型。
     */
    public DefaultLoginInfo(String name, String pwd, String ip, short type)
    {
        // The superclass constructor runs implicitly here. algorithmName, secretKeyAlias,
        // serverName and clientMac keep the defaults that LoginInfo gives them.
        this.userName = name;
        this.password = pwd;
        this.ip = ip;
        this.type = type;
    }

    /**
     * 构造函数。
     * 
     * @param name
     *            用户名。
     * @param pwd
     *            用户密码。
     * @param ip
     *            登录的IP地址。
     * @param type
     *            登录类型。
     * @param svrname
     *            登录的服务器名字。
     */
    public DefaultLoginInfo(String name, String pwd, String ip, short type,
            String svrname)
    {
        // Unlike the four-argument form, this one also sets the server name.
        super();
        this.userName = name;
        this.password = pwd;
        this.ip = ip;
        this.type = type;
        this.serverName = svrname;
    }

    /**
     * 构造函数。
     * 
     * @param name
     *            用户名。
     * @param pwd
     *            用户密码。
     * @param ip
     *            登录的IP地址。
     * @param type
     *            登录类型。
     * @param svrname
     *            登录的服务器名字。
     * @param clientMac
     *            登录的客户端MAC地址。
     */
    public DefaultLoginInfo(String name, String pwd, String ip, short type,
            String svrname, String clientMac)
    {

        super();
        this.userName = name;
        this.password = pwd;
        this.ip = ip;
        this.type = type;
        this.serverName = svrname;
        this.clientMac = clientMac;
    }
    
    /**
     * 构造函数。
     * 
     * @param name
     *            用户名。
     * @param pwd
     *            用户密码。
     * @param ip
     *            登录的IP地址。
     * @param type
     *            登录类型。
     * @param svrname
     *            登录的服务器名字。
     * @param clientMac
     *            登录的客户端MAC地址。
     * @param algorithmName 
     * @param secretKeyAlias
     */
    public DefaultLoginInfo(String name, String pwd, String ip, short type,
            String svrname, String clientMac, String algorithmName, String secretKeyAlias)
    {

        // Fills the algorithm name and key alias inherited from LoginInfo, which the shorter
        // constructors leave at their defaults.
        super();
        this.userName = name;
        this.password = pwd;
        this.ip = ip;
        this.type = type;
        this.serverName = svrname;
        this.clientMac = clientMac;
        this.algorithmName = algorithmName;  
        this.secretKeyAlias = secretKeyAlias;
    }

    /**
     * 设置用户名。
     * 
     * @param username
     *            登录的用户名。
     */
    public void setUserName(String username)
    {
        userName = username;
    }

    /**
     * 设置服务器名字。
     * 
     * @param name
     *            服务器名字。
     */
    public void setServerName(String name)
    {
        serverName = name;
    }

    /**
     * 设置密码。
     * 
     * @param password
     *            登录密码。
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * 获取用户名字。
     * 
     * @return 登录用户的名字。
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * 获取登录密码。
     * 
     * @return 登录密码。
     */
    public String getPassword()
    {
        return password;
    }
    
    /**
     * 获取登入的服务器名字。
     * 
     * @return 登录的服务器名字。
     */
    public String getServerName()
    {
        // Delegates to LoginInfo, so this returns the same value that setServerName stored in the
        // inherited field.
        return super.getServerName();
    }
    
    /**
     * 获取客户端MAC地址。
     * 
     * @return 客户端MAC地址。
     */
    public String getClientMac()
    {
        return clientMac;
    }

    @Override
    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

}
