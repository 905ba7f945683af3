package com.talletia.ums.n3common.api.momng.msg;

/**
 * Login settings for a telnet or SSH session, keyed by objkey. equals and setInfo cover the login
 * settings only, not objkey, ip or infoType.
 */
public class TelnetInfo implements InfoIfc, Cloneable {

	private static final long serialVersionUID = -7320577638299959963L;

	public static final int PORT = 23;

	private String infoType = "telnetInfo";

	private String objkey = "";

	private String ip = "";

	private int port = PORT;

	private String userName = "";

	private String password = "";

	private String enPassword = "";

	// **************** TELNET baseinfo ceiling ****************
	// **************** TELNET property floor ****************
	private String prompt = ">";

	private String enPrompt = "#";

	private String loginPrompt = "Username:";

	private String passwordPrompt = "Password:";

	private boolean ssh = false;

	private SSHInfo sshinfo = new SSHInfo();
	// **************** TELNET property ceiling ****************

	/*
	 * ------------------- TELNET property OPERATION FLOOR --------------------
	 */

	public TelnetInfo(String name) {
		// The name serves as both key and address. Prompts keep their field defaults ">", "#",
		// "Username:" and "Password:".
		objkey = name;
		ip = name;
	}

	/**
	 * Unlike the other constructors, this one also blanks all four prompts to "". Port stays 23.
	 */
	public TelnetInfo() {
		objkey = "";
		ip = "";
		userName = "";
		password = "";
		enPassword = "";
		prompt = "";
		enPrompt = "";
		loginPrompt = "";
		passwordPrompt = "";
	}

	public TelnetInfo(String name, int port) {
		objkey = name;
		ip = name;
		this.port = port;
	}

	public TelnetInfo(String name, int port, String user, String pass, String enpass) {

		objkey = name;
		ip = name;
		this.port = port;
		userName = user;
		password = pass;
		enPassword = enpass;
	}

	/**
	 * Only objkey and port are shown, so credentials never appear in this text.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("TelnetInfo:");
		buff.append(this.objkey);
		buff.append(" ");
		buff.append(this.port);
		return buff.toString();
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public synchronized Object clone() {
		TelnetInfo telnet = null;
		try {
			// super.clone already copies every field, so the assignments below repeat that. Only
			// sshinfo gets its own copy, so changing the clone's SSHInfo leaves this one
			// untouched.
			telnet = (TelnetInfo) super.clone();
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
			telnet.ssh = this.ssh;
			// A null sshinfo throws here. The catch then prints the error and clone returns null.
			telnet.sshinfo = (SSHInfo) sshinfo.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return telnet;
	}

	/**
	 * @return Returns the enPassword.
	 */
	public String getEnPassword() {
		return enPassword;
	}

	/**
	 * @param enPasswords
	 *            The enPassword to set.
	 */
	public void setEnPassword(String enPasswords) {
		enPassword = enPasswords;
	}

	/**
	 * @return Returns the enPrompt.
	 */
	public String getEnPrompt() {
		return enPrompt;
	}

	/**
	 * @param enPrompts
	 *            The enPrompt to set.
	 */
	public void setEnPrompt(String enPrompts) {
		enPrompt = enPrompts;
	}

	/**
	 * @return Returns the ip.
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * @param ips
	 *            The ip to set.
	 */
	public void setIp(String ips) {
		ip = ips;
	}

	/**
	 * @return Returns the loginPrompt.
	 */
	public String getLoginPrompt() {
		return loginPrompt;
	}

	/**
	 * @param loginPrompts
	 *            The loginPrompt to set.
	 */
	public void setLoginPrompt(String loginPrompts) {
		loginPrompt = loginPrompts;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return objkey;
	}

	/**
	 * @param names
	 *            The name to set.
	 */
	public void setName(String names) {
		objkey = names;
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param passwords
	 *            The password to set.
	 */
	public void setPassword(String passwords) {
		password = passwords;
	}

	/**
	 * @return Returns the passwordPrompt.
	 */
	public String getPasswordPrompt() {
		return passwordPrompt;
	}

	/**
	 * @param passwordPrompts
	 *            The passwordPrompt to set.
	 */
	public void setPasswordPrompt(String passwordPrompts) {
		passwordPrompt = passwordPrompts;
	}

	/**
	 * @return Returns the port.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @param ports
	 *            The port to set.
	 */
	public void setPort(int ports) {
		port = ports;
	}

	/**
	 * @return Returns the prompt.
	 */
	public String getPrompt() {
		return prompt;
	}

	/**
	 * @param prompts
	 *            The prompt to set.
	 */
	public void setPrompt(String prompts) {
		prompt = prompts;
	}

	/**
	 * @return Returns the userName.
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userNames
	 *            The userName to set.
	 */
	public void setUserName(String userNames) {
		userName = userNames;
	}


	/**
	 * @return Returns the infoType.
	 */
	public String getInfoType() {
		return this.infoType;
	}

	/**
	 * @param ainfoType
	 *            The infoType to set.
	 */
	public void setInfoType(String ainfoType) {
		this.infoType = ainfoType;
	}

	/**
	 * Copies the login settings from def but keeps this object's objkey, ip and infoType. A null
	 * def is ignored.
	 */
	public void setInfo(TelnetInfo def) {
		if (def == null) {
			return;
		}

		// Nothing to copy when every compared setting already matches.
		if (this.equals(def)) {
			return;
		}
		port = def.port;
		enPassword = def.enPassword;
		enPrompt = def.enPrompt;
		loginPrompt = def.loginPrompt;
		password = def.password;
		passwordPrompt = def.passwordPrompt;
		prompt = def.prompt;
		userName = def.userName;
		this.ssh = def.ssh;
		// Shares def's SSHInfo instance instead of copying it, so later changes through either
		// object show in both.
		this.setSshinfo(def.getSshinfo());
	}

	public boolean equals(Object def) {
		if (this == def) {
			return true;
		}

		if (def == null) {
			return false;
		}

		if (!(def instanceof TelnetInfo)) {
			return false;
		}

		TelnetInfo other = (TelnetInfo) def;

		boolean isEqual = false;
		// Calls equals on this side's strings and sshinfo, so a null set through a setter throws
		// NullPointerException here. Field 10 is sshinfo.
		if (this.port == other.port && // 1
				this.enPassword.equals(other.enPassword) && // 2
				this.enPrompt.equals(other.enPrompt) && // 3
				this.loginPrompt.equals(other.loginPrompt) && // 4
				this.password.equals(other.password) && // 5
				this.passwordPrompt.equals(other.passwordPrompt) && // 6
				this.prompt.equals(other.prompt) && // 7
				this.userName.equals(other.userName)&& // 8
				this.ssh == other.ssh &&    //9
				this.sshinfo.equals(other.sshinfo)){
			isEqual = true;
		}
		return isEqual;
	}

	public boolean isSsh() {
		return ssh;
	}

	public void setSsh(boolean ssh) {
		this.ssh = ssh;
	}
	public SSHInfo getSshinfo() {
		return sshinfo;
	}
	public void setSshinfo(SSHInfo sshinfo) {
		this.sshinfo = sshinfo;
	}
}
