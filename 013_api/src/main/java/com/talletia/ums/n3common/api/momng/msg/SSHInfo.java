/*
 * Holds the settings for reaching a device over SSH: address, port, credentials, the prompts
 * expected during login, and a protocol number. Every constructor that takes a name sets both
 * objkey and ip from it. clone and setInfo let callers copy settings between instances. equals and
 * setInfo both work on the port, protocol, credentials and prompts and leave out name, address and
 * type tag, so settings can be compared and moved between entries for different devices.
 */
package com.talletia.ums.n3common.api.momng.msg;

public class SSHInfo implements InfoIfc, Cloneable {
	/**
	 * Standard SSH port. The name-only and no-argument constructors keep it as the port.
	 */
	private static final int SSHPORT = 22;
	private static final long serialVersionUID = -7320577638299959963L;
	private String infoType = "sshInfo";
    private String objkey = "";     // 名称

	private String ip = "";
	private int port = SSHPORT;
	private String userName = "";
	private String password = "";
	private String enPassword = "";
	/**
	 * These default prompts stay in place for every constructor that takes a name, and the
	 * no-argument constructor blanks them.
	 */
	private String prompt = ">";
	private String enPrompt = "#";

	private String loginPrompt = "Username:";
	private String passwordPrompt = "Password:";

	/**
	 * No constructor sets this, so it stays 1 unless setProtocol or setInfo changes it.
	 */
	private int protocol = 1;
    public SSHInfo(String name){
        this.objkey = name;
        this.ip = name;
    }


    // 对象初始化时将所有的字符串属性都指定为""
    public SSHInfo() {
    	// Only string fields are reset here, so port stays 22 and protocol stays 1.
    	this.objkey = "";
    	this.ip = "";
    	this.userName = "";
    	this.password = "";
    	this.enPassword = "";
    	this.prompt = "";
    	this.enPrompt = "";
    	this.loginPrompt = "";
    	this.passwordPrompt = "";
    }
    
	public SSHInfo(String name, int port) {
        this.objkey = name;
        this.ip = name;
        this.port = port;
	}
    
	public SSHInfo(String name, int port, String userName, String password,	String enPassword) {
        this.objkey = name;
        this.ip = name;
		this.port = port;
		this.userName = userName;
		this.password = password;
		this.enPassword = enPassword;
	}
   
	/**
	 * For objkey "ne1" on the default port this yields "SSHInfo:ne1 22", and credentials are left
	 * out.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("SSHInfo:");
        buff.append(this.objkey);
		buff.append(" ");
		buff.append(this.port);
		return buff.toString();
	}

	/**
	 * super.clone already copies every field, so the assignments below repeat that shallow copy,
	 * and the copy shares the same String objects, which cannot change. If an exception is caught,
	 * its trace is printed and null is returned.
	 */
	public synchronized Object clone() {
		SSHInfo telnet = null;
		try {
			telnet = (SSHInfo) super.clone();
			
            telnet.objkey = this.objkey;
			telnet.ip = this.ip;
			telnet.port = this.port;
			telnet.userName = this.userName;
			telnet.password = this.password;
			telnet.enPassword = this.enPassword;
			telnet.prompt = this.prompt;
			telnet.enPrompt = this.enPrompt;
			telnet.loginPrompt = this.loginPrompt;
			telnet.passwordPrompt = this.passwordPrompt;
			telnet.protocol = this.protocol;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return telnet;
	}

	public String getEnPassword() {
		return enPassword;
	}

	public void setEnPassword(String enPassword) {
		this.enPassword = enPassword;
	}

	public String getEnPrompt() {
		return enPrompt;
	}

	public void setEnPrompt(String enPrompt) {
		this.enPrompt = enPrompt;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getLoginPrompt() {
		return loginPrompt;
	}

	public void setLoginPrompt(String loginPrompt) {
		this.loginPrompt = loginPrompt;
	}

	public String getName() {
		return this.objkey;
	}

	public void setName(String name) {
		this.objkey = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordPrompt() {
		return passwordPrompt;
	}

	public void setPasswordPrompt(String passwordPrompt) {
		this.passwordPrompt = passwordPrompt;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String type) {
		this.infoType = type;
	}

	/**
	 * Copies the connection settings of def into this object and leaves objkey, ip and infoType as
	 * they are. Nothing happens when def is null, or when equals already reports that all the
	 * copied fields match.
	 */
	public void setInfo(SSHInfo def) {
		if (def == null) {
			return;
		}
		if (this.equals(def)) {
			return;
		}

		this.port = def.port;
		this.enPassword = def.enPassword;
		this.enPrompt = def.enPrompt;
		this.loginPrompt = def.loginPrompt;
		this.password = def.password;
		this.passwordPrompt = def.passwordPrompt;
		this.prompt = def.prompt;
		this.userName = def.userName;
		this.protocol = def.protocol;
	}

	/**
	 * Two instances compare equal when port, protocol and all seven credential and prompt strings
	 * match, whatever their name or address. The string fields of this object must be non-null
	 * wherever the comparison reaches them, because each is dereferenced with equals. A null field
	 * in other simply fails the match.
	 */
	public boolean equals(Object def) {
		boolean isEqual = false;
		if (this == def) {
			return true;
		}
		if (def == null) {
			return false;
		}
		if (!(def instanceof SSHInfo)) {
			return false;
		}
		SSHInfo other = (SSHInfo) def;
		if (this.port == other.port && this.enPassword.equals(other.enPassword)
				&& this.enPrompt.equals(other.enPrompt)  
				&& this.loginPrompt.equals(other.loginPrompt) 
				&& this.password.equals(other.password) 
				&& this.passwordPrompt.equals(other.passwordPrompt) 
				&& this.prompt.equals(other.prompt)
				&& this.protocol == other.protocol 
				&& this.userName.equals(other.userName)) {
			isEqual = true;
		}
		return isEqual;
	}
	
	/** 取得protocol。
	 * @return 返回 protocol。
	 */
	public int getProtocol() {
		return protocol;
	}
	
	/** 设置protocol。
	 * @param protocol 要设置的 protocol。
	 */
	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}
}
