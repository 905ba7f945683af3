/*
 * Holds what a session needs to log in to a network element: the address and port, the prompts to
 * wait for at each step, user and enable credentials, the enable command, a timeout, an object
 * key, and flags for SSH and relogin. Field initializers and the constructor both set the prompt
 * and command defaults, and the constructor also raises the port from 0 to 23. Instances are
 * serializable and cloneable.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data;

import java.io.Serializable;

public class TelnetLoginInfo implements Cloneable, Serializable {

    private static final long serialVersionUID = 4143140690371085181L;

    private String neIp;

    private String loginPrompt = "Username:";

    private String passwordPrompt ="Password:";
    
    private String enPasswordPrompt = "Password:";

    private String enablePrompt = "#";

    private String enablePath;

    private String userPrompt = ">";

    private String enableCmd = "enable";

    private String userName;

    private String password;

    private String enablePassword;

    private int port = 0;

    private int timeout = 3;

    /**
     * neMoi is read and written only through getObjKey and setObjKey.
     */
    private String neMoi;

    private boolean relogin = false;
    
    private boolean ssh = false;
    
    public boolean isSsh() {
		return ssh;
	}

	public void setSsh(boolean isSsh) {
		this.ssh = isSsh;
	}

	public String getLoginPrompt() {
		return this.loginPrompt;
	}

	public String getEnablePrompt() {
		return this.enablePrompt;
	}

	public int getPort() {
		return this.port;
	}

	/**
	 * getIpAddress and setIpAddress read and write the neIp field.
	 */
	public String getIpAddress() {
		return this.neIp;
	}

	public String getEnableCommand() {
		return this.enableCmd;
	}

	public String getUserPrompt() {
		return this.userPrompt;
	}

	public String getEnablePath() {
		return this.enablePath;
	}

	public int getTimeout() {
		return this.timeout;
	}

	public String getEnablePassword() {
		return this.enablePassword;
	}

	public String getUserName() {
		return this.userName;

	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setLoginPrompt(String loginPrompt) {
		this.loginPrompt = loginPrompt;
	}

	public void setEnablePrompt(String enablePrompt) {
		this.enablePrompt = enablePrompt;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setIpAddress(String ipAddress) {
		this.neIp = ipAddress;
	}

	public void setEnableCommand(String enableCommand) {
		this.enableCmd = enableCommand;
	}

	public void setUserPrompt(String userPrompt) {
		this.userPrompt = userPrompt;
	}

	public void setEnablePath(String enablePath) {
		this.enablePath = enablePath;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setEnablePassword(String enablePassword) {
		this.enablePassword = enablePassword;
	}

	public void setUserName(String userName) {
		this.userName = userName;

	}

	public void setPasswordPrompt(String passwordPrompt) {
		this.passwordPrompt = passwordPrompt;
	}

	public void setObjKey(String objKey) {
		this.neMoi = objKey;
	}

	public void setRelogin(boolean relogin) {
		this.relogin = relogin;
	}

	public void setEnPasswordPrompt(String enPasswordPrompt) {
		this.enPasswordPrompt = enPasswordPrompt;
	}

	public String getPassword() {
		return this.password;
	}

	public String getPasswordPrompt() {
		return this.passwordPrompt;
	}

	public String getObjKey() {
		return this.neMoi;
	}

	public String getEnPasswordPrompt() {
		return this.enPasswordPrompt;
	}

	public boolean needRelogin() {
		return this.relogin;
	}

	/**
	 * Runs after the field initializers, so its values win. Changing a prompt or command default
	 * only in its initializer has no effect on a new instance.
	 */
	public TelnetLoginInfo() {
		this.port = 23;
		this.loginPrompt = "Username:";
		this.passwordPrompt = "Password:";
		this.enPasswordPrompt = "Password:";
		this.userPrompt = ">";
		this.enablePrompt = "#";
		this.enableCmd = "enable";
	}

	/**
	 * Every field is a String, int or boolean, so this field-by-field copy shares no mutable state
	 * with the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		return "";
	}

	public int getRetryTimes() {
		return 2;
	}

}
