/*
 * Carries one authentication request as a message object: user name, password, the algorithm name
 * and key alias for the encrypted password, client IP, type, server name and server MAC.
 * AuthProxy.uniformPasswordAuthenticate takes it as its argument. Constructors fill different
 * subsets of fields and setters change any of them afterwards; the type field is set only through
 * setType.
 */
package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class AuthenticationInfo implements EMessageObject {

    private static final long serialVersionUID = 1L;
    private String userName;
    private String password;
    /**
     * Null unless a constructor or setter supplies it, which leaves the password parameters
     * without an algorithm name.
     */
    private String algorithmName = null;         // 算法名称（RSA/DH）
    private String secretKeyAlias = null;       // 秘钥别名
    private String ip;
    /**
     * No constructor assigns this field, so it stays 0 until setType is called.
     */
    private short type;
    private String serverName;
    private String serverMac;

    
    /**
     * Leaves every field at its default: null strings and type 0, for callers that fill it through
     * setters.
     */
    public AuthenticationInfo() {
        
    }
    
    /**
     * Sets only the credential and encryption fields; ip, serverName and serverMac stay null and
     * type stays 0.
     */
    public AuthenticationInfo(String userName, String password, String algorithmName, String secretKeyAlias) {
        super();
        this.userName = userName;
        this.password = password;
        this.algorithmName = algorithmName;
        this.secretKeyAlias = secretKeyAlias;
    }
    
    /**
     * Sets every field except type, adding the client IP and server identity to the four
     * credential fields.
     */
    public AuthenticationInfo(String userName,
            String password,
            String algorithmName, 
            String secretKeyAlias,
            String ip,
            String serverName,
            String serverMac) {
        super();
        this.userName = userName;
        this.password = password;
        this.algorithmName = algorithmName;
        this.secretKeyAlias = secretKeyAlias;
        this.ip=ip;
        this.serverName=serverName;
        this.serverMac=serverMac;
    }
    
    
    
    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }
    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }
    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }
    /**
     * @return the algorithmName
     */
    public String getAlgorithmName() {
        return algorithmName;
    }
    /**
     * @param algorithmName the algorithmName to set
     */
    public void setAlgorithmName(String algorithmName) {
        this.algorithmName = algorithmName;
    }
    /**
     * @return the secretKeyAlias
     */
    public String getSecretKeyAlias() {
        return secretKeyAlias;
    }
    /**
     * @param secretKeyAlias the secretKeyAlias to set
     */
    public void setSecretKeyAlias(String secretKeyAlias) {
        this.secretKeyAlias = secretKeyAlias;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerMac() {
        return serverMac;
    }

    public void setServerMac(String serverMac) {
        this.serverMac = serverMac;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

}
