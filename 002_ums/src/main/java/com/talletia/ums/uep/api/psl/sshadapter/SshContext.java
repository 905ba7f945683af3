package com.talletia.ums.uep.api.psl.sshadapter;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;

import org.jboss.util.encrypt.EncryptException;
import org.jboss.util.encrypt.EncryptToolKit;

/**
 * SSH转发的上下文信息
 */
public class SshContext implements Serializable {

	/**
	 * @Field serialVersionUID
	 */
	private static final long serialVersionUID = 3310115290682335971L;

	private String destIP = null;

	private String ipAddress;

	private String rhostIp = null;

	private int forwardPort;

	private String noSshPorts;

	private String userName;

	private String password;

	private String passphrase;

	private String identityFile;

	private boolean enableForward;

	/**
	 * 
	 * @Constructor
	 */
	public SshContext() {
		super();
	}

	/**
	 * 
	 * @Constructor
	 * @param ip
	 *            地址
	 * @param port
	 *            端口
	 */
	public SshContext(final String ip, final int port) {
		super();
		ipAddress = ip;
		forwardPort = port;
	}

	/**
	 * 
	 * @Constructor
	 * @param ip
	 *            地址
	 * @param port
	 *            端口
	 * @param rhost
	 *            远端主机
	 */
	public SshContext(final String ip, final int port, final String rhost) {
		this(ip, port);
		rhostIp = rhost;
	}

	/**
	 * @param destIP
	 * @param ip
	 * @param port
	 * @param rhost
	 */
	public SshContext(final String destIP, final String ip, final int port, final String rhost) {
		this(ip, port);
		this.rhostIp = rhost;
		this.destIP = destIP;
	}
	

	/**
	 * @return destIP，接收的IP
	 */
	public String getDestIP() {
		// Fallback order: explicit destIP, then rhostIp if it is not loopback, then ipAddress. An
		// empty or blank string counts as unset.
		if (isNullAddress(destIP)) {
			if (isNullAddress(rhostIp) || isLoopbackAddress(rhostIp)) {
				return ipAddress; // ipAddress就是destIP
			}
			return rhostIp;
		}
		return destIP;
	}

	/**
	 * @param destIP
	 *            the destIP to set
	 */
	public void setDestIP(String destIP) {
		this.destIP = destIP;
	}
	

	/**
	 * @return ipAddress，到代理服务器IP地址
	 */
	public String getIpAddress() {
		return this.ipAddress;
	}

	/**
	 * @param ipAddress
	 *            the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @return rhostIp，代理服务器转发到的IP地址
	 */
	public String getRHostIp() {
		// Fallback order: rhostIp, then destIP, then ipAddress. Unlike getDestIP, a loopback
		// rhostIp is returned as it stands.
		if (isNullAddress(rhostIp)) {
			return isNullAddress(destIP) ? ipAddress : destIP;
		}
		return rhostIp;
	}

	/**
	 * @param ip
	 *            the rhostIp to set
	 */
	public void setRHostIp(String ip) {
		this.rhostIp = ip;
	}

	/**
	 * @return forwardPort，代理服务器转发的端口
	 */
	public int getForwardPort() {
		return forwardPort;
	}

	/**
	 * @param forwardPort
	 *            the forwardPort to set
	 */
	public void setForwardPort(int forwardPort) {
		this.forwardPort = forwardPort;
	}

	/**
	 * @return noSshPorts，不走SSH通道的端口列表
	 */
	public String getNoSshPorts() {
		// This getter also writes the field: forwardPort is always added to the list. For example,
		// "22,80" with forwardPort 8080 becomes "22,80,8080", and null becomes "8080".
		if (null == noSshPorts || "".equals(noSshPorts.trim())) {
			noSshPorts = "" + forwardPort;
		} else {
			boolean includeForwardPort = false;
			String[] ports = noSshPorts.split(",");
			for (String portStr : ports) {
				// Every entry must parse as an integer; an empty or non-numeric entry throws
				// NumberFormatException.
				if (forwardPort == Integer.parseInt(portStr.trim())) {
					includeForwardPort = true;
					break;
				}
			}
			if (!includeForwardPort) {
				noSshPorts += "," + forwardPort;
			}
		}
		return noSshPorts;
	}

	/**
	 * @param noSshPorts
	 *            the noSshPorts to set
	 */
	public void setNoSshPorts(String noSshPorts) {
		this.noSshPorts = noSshPorts;
	}

	/**
	 * @return userName，登录远端主机的用户名
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return password，登录远端主机的密码
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return passphrase
	 */
	public String getPassphrase() {
		return passphrase;
	}

	/**
	 * @param passphrase
	 *            the passphrase to set
	 */
	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}

	/**
	 * @return identityFile
	 */
	public String getIdentityFile() {
		// Returns the canonical path only when the file exists. If resolving it fails, the
		// absolute path is used; otherwise the raw stored value is returned.
		if (null != identityFile) {
			File file = new File(identityFile);
			if (file.exists()) {
				try {
					return file.getCanonicalPath();
				} catch (IOException e) {
					return file.getAbsolutePath();
				}
			}
		}
		return identityFile;
	}

	/**
	 * @param identityFile
	 *            the identityFile to set
	 */
	public void setIdentityFile(String identityFile) {
		this.identityFile = identityFile;
	}

	/**
	 * @return enableForward
	 */
	public boolean getEnableForward() {
		return enableForward;
	}

	/**
	 * @param enableForward
	 *            the enableForward to set
	 */
	public void setEnableForward(boolean enableForward) {
		this.enableForward = enableForward;
	}

	@Override
	public String toString() {
		// Password and passphrase never appear in plain text here; if encryption fails, "***" is
		// shown instead.
		String encryptedPassword = null;
		try {
			encryptedPassword = EncryptToolKit.encrypt(password);
		} catch (EncryptException e) {
			encryptedPassword = "***";
		}
		String encryptedPassphrase = null;
		try {
			encryptedPassphrase = EncryptToolKit.encrypt(passphrase);
		} catch (EncryptException e) {
			encryptedPassphrase = "***";
		}
		StringBuffer sb = new StringBuffer("[");
		sb.append(enableForward);
		sb.append(":").append(getDestIP());
		sb.append(":").append(ipAddress);
		sb.append(":").append(forwardPort);
		sb.append(":").append(getRHostIp());
		// Prints the raw field, not getNoSshPorts(), so the output may lack forwardPort and
		// building the string never changes state.
		sb.append(":").append(noSshPorts);
		sb.append(":").append(userName);
		sb.append(":").append(encryptedPassword);
		sb.append(":").append(encryptedPassphrase);
		sb.append(":").append(identityFile);
		sb.append("]");
		return sb.toString();
	}

	public String getKey() {
		// Identity key built from the resolved dest and rhost addresses. Two contexts with
		// different raw fields can therefore share a key, for example when destIP is null and
		// ipAddress equals it.
		return getDestIP() + ":" + this.ipAddress + ":" + this.forwardPort + ":" + this.getRHostIp();
	}

	/**
	 * ip是空地址：null或者空串
	 * @param ip
	 * @return
	 */
	private static boolean isNullAddress(String ip) {
		boolean result = false;
		if (ip == null || "".equals(ip.trim())) {
			result = true;
		}
		return result;
	}

	/**
	 * ip是Loopback地址：127.0.0.1
	 * @param ip
	 * @return
	 */
	private static boolean isLoopbackAddress(String ip) {
		boolean result = false;
		if (isNullAddress(ip)) {
			result = false;
		} else {
			try {
				// Hostnames are resolved here, which may cause a DNS lookup. Any failure leaves
				// the result false, so a name that cannot be resolved is treated as not loopback.
				InetAddress ipAddr = InetAddress.getByName(ip.trim());
				result = ipAddr.isLoopbackAddress();
			} catch (Exception e) {
			}
		}
		return result;
	}
}
