/*
 * Holds the details of one logged-in session: client IP and MAC, connection type code, server and
 * user names, login result type, security log ID, algorithm name and key alias. Subclasses inherit
 * these fields. Two static getConnType overloads translate between the connection type names and
 * their short codes, so a new connection type needs a code, a name and a branch in both methods.
 */
package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * LoginInfo保存用户登陆后每次会话的登陆信息 LoginInfo object save's the information about user's
 * login. This information includes the user's IP and connect type after a
 * successful login.
 */
public abstract class LoginInfo implements EMessageObject{

	/**
	 * The codes run from 1 to 11. Each one has a matching *_NAME string below, and both
	 * getConnType overloads map between the two.
	 */
	public static final short TYPE_GUI = 1;

	public static final short TYPE_TELNET = 2;

	public static final short TYPE_NDF = 3;
	
	public static final short TYPE_CORBA=4;
	
	public static final short TYPE_WEB = 5;
	
	public static final short TYPE_SNMP = 6;
	
	public static final short TYPE_NORTHBOUND = 7;//公共北向

	public static final short TYPY_SSH = 8;
	
	public static final short TYPE_TL1 = 9;
	
	public static final short TYPE_MTOSI = 10;
	
	public static final short TYPE_ERT = 11;
	
	public static final String TYPE_TELNET_NAME = "TELNET";

	public static final String TYPE_GUI_NAME = "GUI";

	public static final String TYPE_NDF_NAME = "NDF";
	
	public static final String TYPE_CORBA_NAME ="CORBA";
	
	public static final String TYPE_WEB_NAME ="WEB";
	
	public static final String TYPE_SNMP_NAME ="SNMP";
	
	public static final String TYPE_NORTHBOUND_NAME ="NORTHBOUND";

	public static final String TYPE_SSH_NAME = "SSH";
	
	public static final String TYPE_TL1_NAME = "TL1";
	
	public static final String TYPE_MTOSI_NAME = "MTOSI";
	
	public static final String TYPE_ERT_NAME = "ERT";
	
	protected String ip;

	protected short type;

	protected String serverName;

	protected String userName;

	private InetAddress address;
	
	protected String clientMac;
	
	// 登录结果类型
	protected byte loginResultType = 0;
	    
	/**
	 * The value stays -1 until setSecLogId stores a real ID.
	 */
	protected long secLogId = -1; //记录此次登录在安全保密服务器中日志表中的ID号
	
	protected String algorithmName = null;//加密算法名称
	
    protected String secretKeyAlias = null;//密钥别名 


	public String getClientMac() {
		return clientMac;
	}

	public void setClientMac(String clientMac) {
		this.clientMac = clientMac;
	}

	public String getIp() {
		return ip;
	}

	/**
	 * Resolves the stored ip string again on every call rather than reading the address field. A
	 * host name may therefore trigger a lookup, and a name that cannot be resolved throws
	 * UnknownHostException.
	 */
	public InetAddress getAddress() throws UnknownHostException {
		return InetAddress.getByName(ip);
	}

	public short getType() {
		return type;
	}

	public String getServerName() {
		return serverName;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * GUI, NORTHBOUND, TELNET and WEB must match exactly, and those checks run first. The other
	 * names match by suffix, so "REMOTE_SSH" returns 8 and "X_TL1" returns 9. Matching is
	 * case-sensitive, so "gui" falls through and returns -1. A null argument throws
	 * NullPointerException at the first equals call.
	 */
	public static short getConnType(String strType) {
		if (strType.equals(TYPE_GUI_NAME)) {
			return TYPE_GUI;
		}else if(strType.equals(TYPE_NORTHBOUND_NAME)) {
			return TYPE_NORTHBOUND;
		}else if (strType.equals(TYPE_TELNET_NAME)) {
			return TYPE_TELNET;
		}else if(strType.equals(TYPE_WEB_NAME)){
			return TYPE_WEB;
		} else if (strType.endsWith(TYPE_SSH_NAME)) {
			return TYPY_SSH;
		} else if (strType.endsWith(TYPE_TL1_NAME)) {
			return TYPE_TL1;
		} else if (strType.endsWith(TYPE_MTOSI_NAME)) {
			return TYPE_MTOSI;
		} else if (strType.endsWith(TYPE_ERT_NAME)) {
			return TYPE_ERT;
		}
		// NDF , CORBA SNMP
		else if (strType.endsWith(TYPE_NDF_NAME)) {
			return TYPE_NDF;
		} else if (strType.endsWith(TYPE_CORBA_NAME)) {
			return TYPE_CORBA;
		} else if (strType.endsWith(TYPE_SNMP_NAME)) {
			return TYPE_SNMP;
		}

		return -1;
	}


	/**
	 * This is the reverse mapping. Any code outside 1 to 11 throws RuntimeException, including the
	 * -1 that the String overload returns for an unknown name. A round trip gives back the
	 * canonical name: "REMOTE_SSH" becomes 8, which becomes "SSH".
	 */
	public static String getConnType(short theType) {
		switch (theType) {

		case TYPE_GUI:
			return TYPE_GUI_NAME;

		case TYPE_TELNET:
			return TYPE_TELNET_NAME;

		case TYPE_NDF:
			return TYPE_NDF_NAME;
			
		case TYPE_CORBA:
			return TYPE_CORBA_NAME;
			
		case TYPE_WEB:
			return TYPE_WEB_NAME;
			
		case TYPE_SNMP:
			return TYPE_SNMP_NAME;
			
		case TYPE_NORTHBOUND:
			return TYPE_NORTHBOUND_NAME;
			
		case TYPY_SSH:
			return TYPE_SSH_NAME;

		case TYPE_TL1:
			return TYPE_TL1_NAME;

		case TYPE_MTOSI:
			return TYPE_MTOSI_NAME;

		case TYPE_ERT:
			return TYPE_ERT_NAME;

		default: {
			throw new RuntimeException("Not supported connection type:" + theType);
		}
		}
	}

	/**
	 * This stores the given address, but getAddress does not return it; getAddress resolves ip
	 * instead.
	 */
	public void setAddress(InetAddress address) {
		this.address = address;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setType(short type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/**
	 * 获得登录结果的类型
	 * 
	 * @return 登录结果类型
	 */
	public byte getLoginResultType() {
	    return loginResultType;
	}
	    
	/**
	 * 设置登录结果
	 * 
	 * @param type 登录结果类型
	 */
	public void setLoginResultType(byte type) {
	    this.loginResultType = type;
	}
	
	public long getSecLogId() {
		return secLogId;
	}

	public void setSecLogId(long secLogId) {
		this.secLogId = secLogId;
	}
	
	public String getAlgorithmName(){
		return algorithmName;
	}
	public void setAlgorithmName(String algorithmName){
		this.algorithmName = algorithmName;
	}
	
    public String getSecretKeyAlias(){
    	return secretKeyAlias;
    }
    public void setSecretKeyAlias(String secretKeyAlias){
    	this.secretKeyAlias = secretKeyAlias;
    }
	


}
