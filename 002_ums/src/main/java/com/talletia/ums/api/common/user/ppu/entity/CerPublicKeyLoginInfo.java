/*
 * Pairs the key's algorithm, format and encoded bytes with the login data that the constructor
 * stores in inherited LoginInfo fields, putting name into userName and svrname into serverName.
 */
package com.talletia.ums.api.common.user.ppu.entity;

/**
 * 公钥证书登录（如SSH公钥认证）的用户信息：公钥的算法、编码格式和编码内容。
 */
public final class CerPublicKeyLoginInfo extends LoginInfo
{
    private static final long serialVersionUID = 4667340733066203915L;

    private String keyAlgorithm;

    private String keyFormat;

    private byte[] keyEncoded;

    public CerPublicKeyLoginInfo(String keyAlgorithm, String keyFormat, byte[] keyEncoded, String name, String ip,
            short type, String svrname, String clientMac)
    {
        this.keyAlgorithm = keyAlgorithm;
        this.keyFormat = keyFormat;
        this.keyEncoded = keyEncoded;
        this.userName = name;
        this.ip = ip;
        this.type = type;
        this.serverName = svrname;
        this.clientMac = clientMac;
    }

    public String getKeyAlgorithm()
    {
        return keyAlgorithm;
    }

    public String getKeyFormat()
    {
        return keyFormat;
    }

    public byte[] getKeyEncoded()
    {
        // Returns the array given to the constructor, not a copy, so a change made through either
        // reference is seen by both.
        return keyEncoded;
    }
}
