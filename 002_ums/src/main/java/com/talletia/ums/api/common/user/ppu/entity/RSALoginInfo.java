/*
 * Holds the credentials for a passcode login: a user name and passcode, client details kept in
 * fields inherited from LoginInfo, an optional new PIN, and an operate type that says which kind
 * of request this is. Each larger constructor sets more of the inherited fields, and any field a
 * constructor does not take keeps the value LoginInfo gives it. The operate type starts as a
 * default login and changes only through its setter.
 */
package com.talletia.ums.api.common.user.ppu.entity;

public final class RSALoginInfo extends LoginInfo
{
    private static final long serialVersionUID = 3892976601352640010L;

    private String passcode;
    /**
     * Read and written only through getNewPIN and setNewPIN; nothing in this class links it to
     * OPTTYPE_NEWPIN.
     */
    private String newPIN;

    /**
     * Meant to hold one of the OPTTYPE_ values; setOperateType stores any int as given, without a
     * range check.
     */
    private int operateType = OPTTYPE_DEFAULTLOGIN;

    public static final int OPTTYPE_DEFAULTLOGIN = 0;
    public static final int OPTTYPE_NEWPIN = 1;
    public static final int OPTTYPE_NEXTTOKEN = 2;
    public static final int OPTTYPE_CANCEL = 3;

    public RSALoginInfo()
    {
    }

    /**
     * The ip and type fields are inherited from LoginInfo; server name, client MAC, algorithm name
     * and secret key alias are left unset here.
     */
    public RSALoginInfo(String name, String pcd, String ip, short type)
    {
        this.userName = name;
        this.passcode = pcd;

        this.ip = ip;
        this.type = type;
    }

    public RSALoginInfo(String name, String pcd, String ip, short type,
            String svrname)
    {
        this.userName = name;
        this.passcode = pcd;

        this.ip = ip;
        this.type = type;
        this.serverName = svrname;
    }

    public RSALoginInfo(String name, String pcd, String ip, short type,
            String svrname, String clientMac)
    {
        this.userName = name;
        this.passcode = pcd;

        this.ip = ip;
        this.type = type;
        this.serverName = svrname;
        this.clientMac = clientMac;
    }

    public RSALoginInfo(String name, String pcd, String ip, short type,
            String svrname, String clientMac, String algorithmName,
            String secretKeyAlias)
    {
        this.userName = name;
        this.passcode = pcd;

        this.ip = ip;
        this.type = type;
        this.serverName = svrname;
        this.clientMac = clientMac;

        this.algorithmName = algorithmName;
        this.secretKeyAlias = secretKeyAlias;
    }

    public void setUserName(String username)
    {
        this.userName = username;
    }

    public void setServerName(String name)
    {
        this.serverName = name;
    }

    public void setPasscode(String passcode)
    {
        this.passcode = passcode;
    }

    public String getUserName()
    {
        return this.userName;
    }

    public String getPasscode()
    {
        return this.passcode;
    }

    /**
     * Reads the value through LoginInfo's getter, while getUserName reads the inherited field
     * directly.
     */
    public String getServerName()
    {
        return super.getServerName();
    }

    public String getClientMac()
    {
        return clientMac;
    }

    public void setClientMac(String clientMac)
    {
        this.clientMac = clientMac;
    }

    public int getOperateType()
    {
        return this.operateType;
    }

    public void setOperateType(int operateType)
    {
        this.operateType = operateType;
    }

    public String getNewPIN()
    {
        return this.newPIN;
    }

    public void setNewPIN(String newPIN)
    {
        this.newPIN = newPIN;
    }
}
