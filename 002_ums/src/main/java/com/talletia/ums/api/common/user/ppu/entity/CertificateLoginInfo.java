package com.talletia.ums.api.common.user.ppu.entity;

/**
 * The CertificateLoginInfo class implements the certificate login know data
 * cell. It contains the user name, the login time, the ip and the user type
 * information.
 */

/**
 * 证书登陆的用户信息，不需要客户机信息，但是增加serverName项。
 */
public final class CertificateLoginInfo extends LoginInfo
{
    /** 证书信息 */
    private byte[] certificate = new byte[0];

    /** 请求ID */
    private int requestid = 0;

    /** 签名信息 */
    private byte[] sign = new byte[0];

    /** 时间戳字段的json字符串 */
    private String requestText = "";

    /** 定义类串行版本标识 */
    private static final long serialVersionUID = -1597542949207396005L;

    /**
     * 默认Constructor
     */
    public CertificateLoginInfo()
    {

        // Repeats the field initialisers, so a default instance holds empty arrays, an empty
        // requestText and a request id of 0.
        super();
        this.requestid = 0;
        this.sign = new byte[0];
        this.certificate = new byte[0];
        this.requestText = "";
    }

    /**
     * 
     * @param name
     *            his name.
     * @param reqid
     *            the certificate request id.
     * @param signdata
     *            the certificate sign contents.
     * @param certificateData
     *            the certificate contents.
     * @param svrname
     *            the server nanme.
     * @param ip
     *            the client ip address.
     * @param type
     *            the login type.
     */

    public CertificateLoginInfo(String name, int reqid, byte[] signdata,
            byte[] certificateData, String svrname, String ip, short type)
    {

        // The arrays are stored by reference, and a null argument replaces the empty-array
        // default. Since requestText is not passed, it keeps its "" default.
        super();
        this.userName = name;
        this.requestid = reqid;
        // Changes that the caller later makes to signdata are visible through getSign.
        this.sign = signdata;
        this.certificate = certificateData;
        this.serverName = svrname;
        this.ip = ip;
        this.type = type;
    }
    /**
     * 提供带时间戳和客户端MAC地址的构造函数。
     * @param name
     * @param reqid
     * @param signdata
     * @param certificateData
     * @param svrname
     * @param ip
     * @param type
     * @param requestText 时间戳字段的json字符串
     * @param clilentMac 客户端MAC地址
     */
    public CertificateLoginInfo(String name, int reqid, byte[] signdata,
            byte[] certificateData, String svrname, String ip, short type, String requestText,String clilentMac)
    {

        // Adds requestText and the client MAC to the fields of the previous constructor.
        super();
        this.userName = name;
        this.requestid = reqid;
        this.sign = signdata;
        this.certificate = certificateData;
        this.serverName = svrname;
        this.ip = ip;
        this.type = type;
        this.requestText = requestText;
        this.clientMac = clilentMac;
    }

    /**
     * 提供无请求ID的构造函数。
     * @param name
     * @param signdata
     * @param certificateData
     * @param svrname
     * @param ip
     * @param type
     * @param requestText 时间戳字段的json字符串
     * @param clilentMac 客户端MAC地址
     */
    public CertificateLoginInfo(String name, byte[] signdata,           
            byte[] certificateData, String svrname, String ip, short type, String requestText,String clilentMac){
        // requestid is not passed here, so it keeps its initial value of 0.
        super();
        this.userName = name;    
        this.sign = signdata;
        this.certificate = certificateData;
        this.serverName = svrname;
        this.ip = ip;
        this.type = type;
        this.requestText = requestText;
        this.clientMac = clilentMac;
    }
    
    /**
     * Get method to retrieve the login certificate contents.
     * 
     * @return byte[] The certificate contents.
     */

    public byte[] getCertificate()
    {
        // Returns the internal array, not a copy, so writes to it change this object.
        return this.certificate;
    }

    /**
     * Get method to retrieve the login certificate request id.
     * 
     * @return int The certificate request id.
     */

    public int getRequestid()
    {
        return this.requestid;
    }

    /**
     * Get method to retrieve the login certificate sign contents.
     * 
     * @return byte[] The certificate sign contents.
     */

    public byte[] getSign()
    {
        // Returns the internal array as well.
        return this.sign;
    }

    /**
     * 获得用户名称
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * Set method to assign the login certificate contents.
     * 
     * @param certificate
     *            The certificate contents.
     */

    public void setCertificate(byte[] certificate)
    {
        // Stores the reference, and null is accepted. getCertificate can then return null.
        this.certificate = certificate;
    }

    /**
     * Set method to assign the certificate login request id.
     * 
     * @param requestid
     *            The certificate login request id.
     */

    public void setRequestid(int requestid)
    {
        this.requestid = requestid;
    }

    /**
     * Set method to assign the login certificate sign contents.
     * 
     * @param sign
     *            The certificate sign contents.
     */

    public void setSign(byte[] sign)
    {
        this.sign = sign;
    }

    /**
     * 设置server NAME。
     * 
     * @param name
     *            server name.
     */
    public void setServerName(String name)
    {
        this.serverName = name;
    }

    /**
     * 设置user NAME。
     * 
     * @param userName
     *            user name.
     */
    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * 设置客户端ip。
     * 
     * @param address
     *            ip.
     */
    public void setIp(String address)
    {
        this.ip = address;
    }

    /**
     * Sets the login type used by the server, with the same meaning as the constructor's type
     * argument.
     */
    public void setType(short tp)
    {
        this.type = tp;
    }

    /**
     * 获取时间戳字段的json字符串。
     * @return requestText
     *            时间戳字段的json字符串。
     */
    public String getRequestText()
    {
        return requestText;
    }

    /**
     * 设置时间戳字段的内容。
     * @param requestText
     *            时间戳字段的json字符串。
     */
    public void setRequestText(String requestText)
    {
        // No format check is made here.
        this.requestText = requestText;
    }
}
