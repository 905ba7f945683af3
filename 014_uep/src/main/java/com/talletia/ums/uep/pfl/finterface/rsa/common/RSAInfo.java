/*
 * Serializable holder for one RSA token request: client IP and MAC, user name, encrypted passcode
 * and PIN, session flag, algorithm name, key alias and operate type. The constructor sets all nine
 * fields, and each field has a plain getter and setter. An instance can therefore be changed after
 * it is built, as the PIN dialog does when it sets the encrypted PIN and operate type before
 * sending again. The string constants are keys named for the command, request info, response
 * result and query.
 */
package com.talletia.ums.uep.pfl.finterface.rsa.common;

import java.io.Serializable;

/**
 * 
 *  RSAInfo
 */
public class RSAInfo implements Serializable
{
    /**
     * RSA Command
     */
    public static final String RSA_COMMAND = "RSA_COMMAND";
    /**
     * RSA Request Info
     */
    public static final String RSA_REQUEST_INFO = "RSA_REQUEST_INFO";
    /**
     * RSA Response SmResult
     */
    public static final String RSA_RESPONSE_SMRESULT = "RSA_RESPONSE_SMRESULT";
    /**
     * RSA Query Command
     */
    public static final String RSA_QUERY_CMD = "RSA_QUERY_CMD";
    /**
     * RSA Query Result
     */
    public static final String RSA_QUERY_RESULT = "RSA_QUERY_RESULT";

    /**
     * serial version uid
     */
    private static final long serialVersionUID = 1406819261394764013L;

    /**
     * client ip
     */
    private String clientIp;

    /**
     * login user name
     */
    private String userName;

    /**
     * Encrypted passcode
     */
    private String encryptPasscode;

    /**
     * Client MAC address
     */
    private String clientMac;
    
    /**
     * Encrytped PIN
     */
    private String encryptPin;
    
    /**
     * Assign session flag
     */
    private boolean assignSession;
    
    /**
     * algorithm name
     */
    private String algorithmName;
    
    /**
     * secret key alias
     */
    private String secretKeyAlias;
    
    /**
     * RSA operate type
     */
    private int operateType;

    /**
     * <p>
     * constructor
     * </p>
     * 
     */
    public RSAInfo(final String ip, final String userName, final String encryptPasscode, final String clientMac, final String encryptPin, final boolean assignSession, final String algorithmName, final String secretKeyAlias, final int operateType)
    {
    	// The constructor parameter ip fills the clientIp field, and the other eight arguments go
    	// to fields of the same name.
    	this.clientIp = ip;
        this.userName = userName;
        this.encryptPasscode = encryptPasscode;
        this.clientMac = clientMac;
        this.encryptPin = encryptPin;
        this.assignSession = assignSession;
        this.algorithmName = algorithmName;
        this.secretKeyAlias = secretKeyAlias;
        this.operateType = operateType;
    }

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEncryptPasscode() {
		return encryptPasscode;
	}

	public void setEncryptPasscode(String encryptPasscode) {
		this.encryptPasscode = encryptPasscode;
	}

	public String getClientMac() {
		return clientMac;
	}

	public void setClientMac(String clientMac) {
		this.clientMac = clientMac;
	}

	public String getEncryptPin() {
		return encryptPin;
	}

	/**
	 * The PIN dialog stores the CipherService-encrypted PIN here just before it sends a set-PIN
	 * request.
	 */
	public void setEncryptPin(String encryptPin) {
		this.encryptPin = encryptPin;
	}

	public boolean getAssignSession() {
		return assignSession;
	}

	public void setAssignSession(boolean assignSession) {
		this.assignSession = assignSession;
	}

	public String getAlgorithmName() {
		return algorithmName;
	}

	public void setAlgorithmName(String algorithmName) {
		this.algorithmName = algorithmName;
	}

	public String getSecretKeyAlias() {
		return secretKeyAlias;
	}

	public void setSecretKeyAlias(String secretKeyAlias) {
		this.secretKeyAlias = secretKeyAlias;
	}

	public int getOperateType() {
		return operateType;
	}

	/**
	 * The dialogs in this module set 1 when they submit a new PIN and 3 when the user cancels
	 * setting it.
	 */
	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}
}
