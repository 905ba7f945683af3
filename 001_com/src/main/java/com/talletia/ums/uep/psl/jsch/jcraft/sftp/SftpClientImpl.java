/*
 * Provides an SFTP client over one SSH session. Each public constructor checks its arguments,
 * opens a session and an sftp channel through the OpenSftpChannel overloads, and keeps them in the
 * session and chanSftp fields that later calls reuse. Remote paths are passed through
 * chanSftp.rootDirChange and checked with stat, and the channel's SftpException subtypes are
 * turned into the Ftp* exceptions by getException. In proxy mode, getDataPort first asks a
 * line-based proxy service for a port, and the session then connects to the proxy host at that
 * port, optionally through a SOCKS proxy built from system properties. Callers must call quit to
 * close the session and the proxy socket; otherwise finalize does it and logs where the client was
 * created.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.sftp;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpCmdNotSupportException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpCommunicationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileObject;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileOperationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpParameterException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Channel;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.ChannelSftp;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Identity;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.IdentityData;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.JSch;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.JSchException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Session;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SftpATTRS;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SftpCmdNotSupportedException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SftpCommunicationException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SftpException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SftpFileNotExistException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SftpFileOperationException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SftpParameterException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.UserInfo;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClient;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClientEventListener;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClientException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public class SftpClientImpl implements SftpClient {

	private static Logger log = LogWrapper.getLogger(SftpClientImpl.class
			.getName());
	
	/**
	 * The value is in whole seconds. The static initializer below reads it once per class load,
	 * and all instances share the result.
	 */
	private static final String KEY_CONNECTION_CREATE_TIMEOUT = "ums.systemproperty.ftp.connection.create.timeout";
	private static final String KEY_SFTP_PROXY_IP = "ums.systemproperty.sftp.proxy.ip";
	private static final String KEY_SFTP_PROXY_PORT = "ums.systemproperty.sftp.proxy.port";
	/**
	 * This is the fallback host for both the sftp proxy IP and the SOCKS proxy IP when their own
	 * properties are blank.
	 */
	private static final String KEY_LOGIN_SERVER_IP="login.ums.server.ip";
	
	/**
	 * getSocksProxy reads these four keys. The username and password are copied under per-proxy
	 * keys rather than used directly.
	 */
	private static final String KEY_SOCKS_PROXY_IP = "usf.ftp.socks.server.ip";
	private static final String KEY_SOCKS_PROXY_PORT = "usf.ftp.socks.server.port";
	private static final String KEY_SOCKS_PROXY_USERNAME = "usf.ftp.socks.server.username";
	private static final String KEY_SOCKS_PROXY_PASSWORD = "usf.ftp.socks.server.password";
	
	
	/**
	 * This is the line terminator for the text exchange with the sftp proxy service: the host:port
	 * request in getDataPort and the QUIT line written by quit.
	 */
	private static final String EOL = "\r\n";

	/**
	 * The flag is static, so the classloader switch in loadClassPath runs for the first channel
	 * opened after this class loads, not once per instance. It is set only after loadClassPath
	 * returns without throwing.
	 */
	static boolean bloadClass = false;

	/**
	 * The constructors store this value, and the OpenSftpChannel overloads pass it as the second
	 * argument of session.connect; connectTimeout is the first argument.
	 */
	private int timeout = 0;

	/**
	 * The value is in milliseconds. It stays 20 s unless the static block accepts the system
	 * property.
	 */
	private static int connectTimeout = 20 * 1000;

	private JSch jsch = null;

	/**
	 * This channel is set once by a constructor and used by all synchronous operations. It is also
	 * handed to the SFtpClntTransfer threads, so they share it.
	 */
	private ChannelSftp chanSftp = null;

	/**
	 * OpenSftpChannel assigns the session before connecting it, so after a failed connect this
	 * field still refers to that session, and the catch blocks and quit can disconnect it.
	 */
	private Session session = null;
	
	/**
	 * quit sets this first. The field is volatile because finalize reads it on the finalizer
	 * thread.
	 */
	private volatile boolean isQuit = false;

	//for proxy
	private String sftpProxyIP = null;
	/**
	 * This default is replaced by accessSysProp before getDataPort uses it in the property-driven
	 * proxy constructors.
	 */
	private int sftpProxyPort = 21129;
	/**
	 * The socket, reader and writer opened by getDataPort stay open after it returns. quit writes
	 * QUIT on the writer and then closes all three.
	 */
	private Socket proxySoc = null;
	private BufferedReader readerFromProxy = null;
	private Writer writerToProxy = null;
	
	/**
	 * Each constructor sets this to an exception created only to capture its stack at creation
	 * time. finalize prints that stack when quit was never called.
	 */
	private Exception trace=null;
	
	/**
	 * When true, the OpenSftpChannel overloads route the SSH session through getSocksProxy().
	 * Whether the sftp proxy service is used is decided separately by each constructor.
	 */
	private boolean useProxy = false;

	static {
		// For example, "30" gives 30000 ms and "abc" falls into the catch and gives 20000. A blank
		// or missing property leaves the default unchanged.
		String str = System.getProperty(KEY_CONNECTION_CREATE_TIMEOUT);
		if (str != null && str.trim().length() != 0) {
			try {
				connectTimeout = Integer.parseInt(str) * 1000;
				// Negative values, and values whose millisecond product overflows int, end up
				// here. For example, "2500000" times 1000 wraps to a negative int and is reset to
				// 20000.
				if (connectTimeout < 0) {
					log
							.warn("The timeout parameter of the ftp connection creating is wrong! It must not be negative. So use default value \"20\" seconds.");
					connectTimeout = 20 * 1000;
				}
			} catch (Exception ignore) {
				log
						.warn("The timeout parameter of the ftp connection creating is wrong! So use default value \"20\" seconds. Reason: "
								+ ignore);
				connectTimeout = 20 * 1000;
			}
		}
	}

	/**
	 * This is a password login with no local bind. The key arguments are null and 0, so the
	 * 7-argument overload takes its password branch when passwd is non-null.
	 */
	private ChannelSftp OpenSftpChannel(String username, String passwd,
			String rhost, int rport) throws SftpClientException {
		return OpenSftpChannel(username, passwd, null, 0, rhost, rport,
				timeout);
	}

	/**
	 * This is a password login bound to bindLocalIP. It delegates to the 8-argument overload,
	 * whose differences are noted there.
	 */
	private ChannelSftp OpenSftpChannel(String username, String passwd,
			String rhost, int rport, String bindLocalIP) throws SftpClientException {
		return OpenSftpChannel(username, passwd, null, 0, rhost, rport,
				timeout,bindLocalIP);
	}

	/**
	 * This is a key login. passwd is null, so the 7-argument overload builds an IdentityData from
	 * data and len when len > 0.
	 */
	private ChannelSftp OpenSftpChannel(String username, byte[] data, int len,
			String rhost, int port) throws SftpClientException {
		return OpenSftpChannel(username, null, data, len, rhost, port, timeout);
	}

	/**
	 * The method builds the user info, gets a session from JSch, connects it and opens one sftp
	 * channel. The credential is chosen in order: the password if given, else the key bytes as an
	 * Identity, else a fixed password string, with a log saying a configured certification is
	 * used.
	 */
	private ChannelSftp OpenSftpChannel(String username, String passwd,
			byte[] data, int len, String rhost, int port, int timeOut)
			throws SftpClientException {

		// Only the first call in the class loader runs loadClassPath. Later calls just log that it
		// was done.
		if (bloadClass == false) {
			loadClassPath();
			bloadClass = true;
		} else {
			log.info("SFTP API's classpath has been loaded .");
		}
		// These checks run outside the try, so the caller receives FtpParameterException directly
		// rather than wrapped.
		if (rhost == null) {
			throw new FtpParameterException(
					"can not create basic SFTP channel:remote host ip is null.");
		}
		if (username == null) {
			throw new FtpParameterException(
					"can not create basic SFTP channel:login username is null.");
		}

		/**
		 * 在检查完参数的合法性后，初始化jsch.
		 */
		UserInfo ui = new SftpUserInfo();
		ui.setHost(rhost);
		ui.setPort(port);
		ui.setUsername(username);

		// This overload calls getInstance(false, true). The bind-IP overload calls
		// getInstance(false).
		jsch = JSch.getInstance(false, true);
		try {
			if (passwd != null) {
				ui.setPassword(passwd);
			} else if (data != null && len > 0) {
				Identity identity = new IdentityData(data, len,
						"SftpClient", jsch);
				ui.setIdentity(identity);
				ui.setKeytype(identity.getAlgName());

				log.info("sftp session connect to " + rhost
						+ " will use an appointed key!");
			} else {
				ui.setPassword("KEYSTORE_PASSWORD");
				log
						.info("sftp session connect to " + rhost
								+ " will use a configured Certification!");
			}

			log.info("sftp session connect to " + rhost
					+ " may use password.");

			// Key data selects the OpenSSH session from JSch. Password and
			// configured-certification logins use the plain session.
			if (data != null && len > 0) {
				session = jsch.getOpensshSession();
			} else {
				session = jsch.getSession();
			}
			session.setUserInfo(ui);
			session.setReconnect(false);
			
			//如果支持代理，则设置代理信息
			if(useProxy) {
				// getSocksProxy returns null when the SOCKS properties are incomplete, and that
				// null is passed on unchanged.
				session.setSocksProxy(getSocksProxy());
			}

			// 设置socket超时
			session.connect(connectTimeout, timeOut);

			log.info("sftp session connect to " + session.getHost() + "  is success!");
			
			// Only the session is kept in a field here. The channel is returned, and the calling
			// constructor stores it as chanSftp.
			Channel channel = session.openChannel("sftp"); 
			channel.connect();
			ChannelSftp newchanSftp = (ChannelSftp) channel;

			return newchanSftp;
		} catch (Exception e) {
			// 当创建session成功，但创建channel失败时，
			//应该断开session
			if (session!=null){
				 session.disconnect();
			 }
			throw new FtpCommunicationException(
					"Failed to create basic SFTP channel to SFTP server with the parameters as follows:\n [service IP="
							+ rhost
							+ "]    [service port="
							+ port
							+ "]    [user name=" + username + "].",
					e);
		}
	}

	/**
	 * 创建basic 文件传输通道. @param username @param passwd @param rhost 远程服务IP地址 @param port
	 * 远程服务端口号.
	 */
	private ChannelSftp OpenSftpChannel(String username, String passwd,
			byte[] data, int len, String rhost, int port, int timeOut, String bindLocalIP)
			throws SftpClientException {
		// Unlike the 7-argument overload, the whole body, including the parameter checks, is
		// inside the try. A null host or user therefore reaches the caller as
		// FtpCommunicationException wrapping the FtpParameterException. This overload also has no
		// fixed-password branch: passwd is set as given, even null, next to any key identity.
		try {
			if (bloadClass == false) {
				loadClassPath();
				bloadClass = true;
			} else {
				log.info("SFTP API's classpath has been loaded .");
			}

			if (rhost == null) {
				throw new FtpParameterException(
						"can not create basic SFTP channel:remote host ip is null.");
			}
			if (username == null) {
				throw new FtpParameterException(
						"can not create basic SFTP channel:login username is null.");
			}

			UserInfo ui = new SftpUserInfo();
			ui.setHost(rhost);
			ui.setPort(port);
			ui.setUsername(username);

			// This overload uses getInstance(false) and calls getSession() even when key data is
			// present.
			jsch = JSch.getInstance(false);
			if (data != null && len > 0) {
				Identity identity = new IdentityData(data, len,
						"SftpClient", jsch);
				ui.setIdentity(identity);
				ui.setKeytype(identity.getAlgName());
				log.info("sftp session connect to " + rhost
						+ " will use an appointed key!");
			}

			ui.setPassword(passwd);
			log.info("sftp session connect to " + rhost
					+ " may use password.");

			session = jsch.getSession();
			session.setUserInfo(ui);
			session.setReconnect(false);
			
			// The local end of the SSH connection is bound to this address, and the value is
			// passed to the session as received.
			session.setBindLocalIP(bindLocalIP);
			
			//如果支持代理，则设置代理信息
			if(useProxy) {
				session.setSocksProxy(getSocksProxy());
			}

			// 设置socket超时
			session.connect(connectTimeout, timeOut);

			log.info("sftp session connect to " + session.getHost() + "  is success!");
			Channel channel = session.openChannel("sftp"); 
			channel.connect();
			ChannelSftp newchanSftp = (ChannelSftp) channel;

			return newchanSftp;
		} catch (Exception e) {
			// 当创建session成功，但创建channel失败时，
			// 应该断开session
			if (session != null) {
				session.disconnect();
			}
			throw new FtpCommunicationException(
					"Failed to create basic SFTP channel to SFTP server with the parameters as follows:\n [service IP="
							+ rhost
							+ "]    [service port="
							+ port
							+ "]    [user name=" + username + "].",
					e);
		}
	}

	/**
	 * Opens another sftp channel on the session already held. Any failure is rethrown as
	 * SftpClientException naming the session's host and port.
	 */
	private ChannelSftp getSftpChannel() throws SftpClientException {
		ChannelSftp newchanSftp = null;
		try {
			if (jsch == null && session == null) {
				throw new SftpClientException(
						"can not create basic SFTP channel because session or jsch is null");
			}

			Channel channel = session.openChannel("sftp"); 
			channel.connect();
			newchanSftp = (ChannelSftp) channel;
			return newchanSftp;
		} catch (Exception e) {
			if(newchanSftp!=null){
				newchanSftp.disconnect();
			}
			throw new SftpClientException(
					"Failed to create basic SFTP channel to SFTP server with the parameters[IP="
							+ session.getHost() + "     PORT="
							+ session.getPort() + "].", e);
		}

	}

	/**
	 * This constructor connects directly, without a proxy. After the channel opens, isConnected is
	 * checked once more. Any SftpClientException, including the argument check, makes the
	 * constructor call quit to release the session and proxy resources and then rethrow.
	 */
	public SftpClientImpl(String remoteHost, int remotePort, int timeout,
			String username, String passwd) throws SftpClientException {
		useProxy = false;
		try {
			if (username == null || remoteHost == null || remotePort <= 0) {
				throw new FtpParameterException(
						"username is null,or remoteHost is null ,or remotePort<=0.Please check it.");
			}
			this.timeout = timeout;
			chanSftp = OpenSftpChannel(username, passwd, remoteHost, remotePort);

			if (!chanSftp.isConnected()) {

				throw new FtpCommunicationException(
						"Basic Sftp Channel is disconnect.");
			}

			// Throwing and catching a fresh Exception stores the creation stack in trace. finalize
			// logs it as the allocation trace if quit is never called.
			try{
				  throw new Exception();
			  }
			  catch(Exception ignore){
				  trace=ignore;
			  }
		} catch (SftpClientException e) {
			try {
				quit();
			} catch (Exception ignore) {
				
			}
			throw e;
		}
	}
	
	/**
	 * useProxy selects both the sftp proxy service and SOCKS routing for the SSH session. With the
	 * proxy, accessSysProp reads the proxy IP and port from properties, getDataPort asks the
	 * service for a port for remoteHost:remotePort, and the session connects to the proxy IP at
	 * the returned port instead of the remote host.
	 */
	public SftpClientImpl(String remoteHost, int remotePort, int timeout,
			String username, String passwd,boolean useProxy) throws SftpClientException {
		this.useProxy = useProxy;
		try {
			if (username == null || remoteHost == null || remotePort <= 0) {
				throw new FtpParameterException(
						"username is null,or remoteHost is null ,or remotePort<=0.Please check it.");
			}
			this.timeout = timeout;
			//如果需要使用代理
			if(useProxy){
				accessSysProp();
				// For example, remoteHost "srv" and remotePort 22 send "srv:22" to the proxy. A
				// reply of "30001" makes the session log in, with the same username and password,
				// at sftpProxyIP port 30001.
				int tmpPort=getDataPort(remoteHost,remotePort,sftpProxyIP,sftpProxyPort);	
				chanSftp =OpenSftpChannel(username,passwd,sftpProxyIP,tmpPort);
			} else{//不需要使用代理
				chanSftp = OpenSftpChannel(username, passwd, remoteHost, remotePort);
			}

			if (!chanSftp.isConnected()) {

				throw new FtpCommunicationException(
						"Basic Sftp Channel is disconnect.");
			}

			try{
				  throw new Exception();
			  }
			  catch(Exception ignore){
				  trace=ignore;
			  }
		} catch (SftpClientException e) {
			try {
				quit();
			} catch (Exception ignore) {
				
			}
			throw e;
		}
	}
	
	/**
	 * This works like the previous constructor, but both branches go through the bind-IP
	 * overloads, so local binding applies with or without the proxy.
	 */
	public SftpClientImpl(String remoteHost, int remotePort, int timeout, String username, String passwd, boolean useProxy, String bindLocalIP) throws SftpClientException {
		this.useProxy = useProxy;
		try {
			if (username == null || remoteHost == null || remotePort <= 0) {
				throw new FtpParameterException(
						"username is null,or remoteHost is null ,or remotePort<=0.Please check it.");
			}
			this.timeout = timeout;
			//如果需要使用代理
			if(useProxy){
				accessSysProp();
				int tmpPort=getDataPort(remoteHost,remotePort,sftpProxyIP,sftpProxyPort);	
				chanSftp =OpenSftpChannel(username,passwd,sftpProxyIP,tmpPort,bindLocalIP);
			} else{//不需要使用代理
				chanSftp = OpenSftpChannel(username, passwd, remoteHost, remotePort, bindLocalIP);
			}

			if (!chanSftp.isConnected()) {

				throw new FtpCommunicationException(
						"Basic Sftp Channel is disconnect.");
			}

			try{
				  throw new Exception();
			  }
			  catch(Exception ignore){
				  trace=ignore;
			  }
		} catch (SftpClientException e) {
			try {
				quit();
			} catch (Exception ignore) {
				
			}
			throw e;
		}
	}
	
	/**
	 * The proxy host and port are taken from the arguments instead of properties. useProxy is
	 * forced to true, so the SSH session also goes through getSocksProxy() whenever the SOCKS
	 * properties are complete.
	 */
	public SftpClientImpl(String remoteHost, int remotePort, int timeout,
			String username, String passwd,String proxyHost,int proxyPort) throws SftpClientException {
		useProxy = true;
		try {
			if (username == null || remoteHost == null || remotePort <= 0) {
				throw new FtpParameterException(
						"username is null,or remoteHost is null ,or remotePort<=0.Please check it.");
			}
			this.timeout = timeout;
			
			int tmpPort=getDataPort(remoteHost,remotePort,proxyHost,proxyPort);	
			chanSftp =OpenSftpChannel(username,passwd,proxyHost,tmpPort);

			if (!chanSftp.isConnected()) {

				throw new FtpCommunicationException(
						"Basic Sftp Channel is disconnect.");
			}

			try{
				  throw new Exception();
			  }
			  catch(Exception ignore){
				  trace=ignore;
			  }
		} catch (SftpClientException e) {
			try {
				quit();
			} catch (Exception ignore) {
				
			}
			throw e;
		}

	}

	/**
	 * This is a key-based login without a proxy. len == 0 is rejected here, but a negative len
	 * passes this check and reaches the 7-argument overload, where len > 0 fails and the
	 * fixed-password branch is taken.
	 */
	public SftpClientImpl(String remoteHost, int remotePort, int timeout,
			String username, byte[] data, int len) throws SftpClientException {
		useProxy = false;
		try {
			if (username == null || data == null || len == 0
					|| remoteHost == null || remotePort <= 0) {
				throw new FtpParameterException(
						"username is null,or hostkey error, or remoteHost is null ,or remotePort<=0.Please check it.");
			}
			this.timeout = timeout;

			chanSftp = OpenSftpChannel(username, data, len, remoteHost,
					remotePort);

			if (!chanSftp.isConnected()) {

				throw new FtpCommunicationException(
						"Basic Sftp Channel is disconnect.");
			}

			try{
				  throw new Exception();
			  }
			  catch(Exception ignore){
				  trace=ignore;
			  }
		} catch (SftpClientException e) {
			try {
				quit();
			} catch (Exception ignore) {
				
			}
			throw e;
		}

	}
	
	public SftpClientImpl(String remoteHost, int remotePort, int timeout,
			String username, byte[] data, int len,boolean useProxy) throws SftpClientException {
		// This works like the password constructor with useProxy, but with key bytes in place of
		// the password.
		this.useProxy = useProxy;
		try {
			if (username == null || data == null || len == 0
					|| remoteHost == null || remotePort <= 0) {
				throw new FtpParameterException(
						"username is null,or hostkey error, or remoteHost is null ,or remotePort<=0.Please check it.");
			}
			this.timeout = timeout;
			//如果需要使用代理
			if(useProxy){
				accessSysProp();
				int tmpPort=getDataPort(remoteHost,remotePort,sftpProxyIP,sftpProxyPort);	
				chanSftp =OpenSftpChannel(username, data, len,sftpProxyIP,tmpPort);
			} else{//不需要使用代理
				chanSftp = OpenSftpChannel(username, data, len, remoteHost,remotePort);
			}

			if (!chanSftp.isConnected()) {

				throw new FtpCommunicationException(
						"Basic Sftp Channel is disconnect.");
			}

			try{
				  throw new Exception();
			  }
			  catch(Exception ignore){
				  trace=ignore;
			  }
		} catch (SftpClientException e) {
			try {
				quit();
			} catch (Exception ignore) {
				
			}
			throw e;
		}

	}
	
	public SftpClientImpl(String remoteHost, int remotePort, int timeout,
			String username, byte[] data, int len,String proxyHost,int proxyPort) throws SftpClientException {
		// This works like the explicit-proxy password constructor, but with key bytes in place of
		// the password.
		useProxy = true;
		try {
			if (username == null || data == null || len == 0
					|| remoteHost == null || remotePort <= 0) {
				throw new FtpParameterException(
						"username is null,or hostkey error, or remoteHost is null ,or remotePort<=0.Please check it.");
			}
			this.timeout = timeout;
			
			int tmpPort=getDataPort(remoteHost,remotePort,proxyHost,proxyPort);	
			chanSftp =OpenSftpChannel(username, data, len,proxyHost,tmpPort);

			if (!chanSftp.isConnected()) {

				throw new FtpCommunicationException(
						"Basic Sftp Channel is disconnect.");
			}

			try{
				  throw new Exception();
			  }
			  catch(Exception ignore){
				  trace=ignore;
			  }
		} catch (SftpClientException e) {
			try {
				quit();
			} catch (Exception ignore) {
				
			}
			throw e;
		}

	}

	/**
	 * 从系统属性中读取代理ip，port.
	 * 
	 */
	private void accessSysProp() throws SftpClientException{
		// The proxy IP comes from KEY_SFTP_PROXY_IP, or else from the login server IP. In the
		// second case the value is written back under KEY_SFTP_PROXY_IP, so later calls read it
		// directly.
		String str = System.getProperty(KEY_SFTP_PROXY_IP);
		if (str == null || str.trim().length() == 0) {
			str = System.getProperty(KEY_LOGIN_SERVER_IP);
			if (str == null || str.trim().length() == 0) {
				throw new FtpParameterException("The parameter of sftp proxy IP \"" +
						KEY_SFTP_PROXY_IP + "\" is not configured, and the ums server IP " +
						"to be logined, used as ftp proxy IP, is not set. ");
			} else{
				sftpProxyIP = str.trim();
				System.setProperty(KEY_SFTP_PROXY_IP, sftpProxyIP);
			}
		} else {
			sftpProxyIP = str.trim();
		}
		
		// The port is looked up in order: KEY_SFTP_PROXY_PORT, the SFTP_PROXY_PORT property, the
		// JNDI name SFTP_PROXY_PORT, and finally 21129. A port that parses is stored under
		// KEY_SFTP_PROXY_PORT, so later calls take the else branch and skip JNDI.
		String portStr = System.getProperty(KEY_SFTP_PROXY_PORT);
		if (portStr == null || portStr.trim().length() == 0) {
			portStr = System.getProperty("SFTP_PROXY_PORT");
			if (portStr == null || portStr.trim().length() == 0)
			{
				// trying to lookup the JNDI name
				try
				{
					// A missing naming context, a missing name, or a non-String value
					// (ClassCastException) all reach the catch and fall back to 21129.
					Context jndiContext = new InitialContext();
					portStr = (String) jndiContext.lookup("SFTP_PROXY_PORT");
				}
				catch (Exception ignore)
				{
					portStr = "21129";
					log.info("Can not lookup sftp proxy port and default value 21129 "
						+ "will be used! Reason: " + ignore);
				}
				if(portStr ==null || portStr.trim().length() ==0)
				{
					portStr = "21129";
					log.info("The result lookep up is invalid and default value 21129 will be used!");
				}
				else{
					System.setProperty("SFTP_PROXY_PORT", portStr.trim());
				}
			}
			try {
				// The value is trimmed before parsing, so " 2200 " gives 2200. "abc" throws
				// FtpParameterException, and nothing is stored under KEY_SFTP_PROXY_PORT.
				sftpProxyPort = Integer.parseInt(portStr.trim());
				System.setProperty(KEY_SFTP_PROXY_PORT, portStr.trim());
			} catch (NumberFormatException ex) {
				throw new FtpParameterException("The parameter of sftp proxy port \"SFTP_PROXY_PORT\"" +
							" is configured wrong. It is configured as " + portStr.trim() +", " +
							"but it must positive integer. ",ex);
			}
		} else{
			try {
				sftpProxyPort = Integer.parseInt(portStr.trim());
			} catch (NumberFormatException ex) {
				throw new FtpParameterException("The parameter of ftp proxy port \"" + KEY_SFTP_PROXY_PORT + "\" " +
						"is configured wrong. It is configured as " + 
						portStr.trim() +", but it must positive integer. ",ex);
			}
		}
		
		
	}
	
	/**
	 * connect to proxy，write host and port, return the destination server's port.
	 */
	private int getDataPort(String remoteHost, int remotePort, String proxyIP, int proxyPort) 
	throws SftpClientException {
		// The method opens TCP to the sftp proxy service, through SOCKS when getSocksProxy returns
		// a proxy. It sends one host:port line and reads the reply as the service's temporary
		// listening port. The socket, reader and writer stay in fields for quit.
		try {
			Proxy proxy = getSocksProxy();
			proxySoc = proxy == null ? new Socket():new Socket(proxy);
			InetSocketAddress isa = new InetSocketAddress(proxyIP, proxyPort);
			// Each readLine blocks for at most 60 s, while connect is bounded by connectTimeout. A
			// read timeout is an IOException and becomes FtpCommunicationException.
			proxySoc.setSoTimeout(60 * 1000);
			proxySoc.connect(isa, connectTimeout);
			writerToProxy = new OutputStreamWriter(proxySoc.getOutputStream());
			// remoteHost is trimmed, so " srv " with port 22 sends "srv:22" followed by CRLF.
			writerToProxy.write(remoteHost.trim() + ":" + remotePort + EOL);
			writerToProxy.flush();
			
			readerFromProxy = new BufferedReader(
					new InputStreamReader(proxySoc.getInputStream()));
			String line = readerFromProxy.readLine();
			
			// There are at most three readLine calls in total, and blank lines are skipped. For
			// example, "", "", "30001" yields 30001, while three blank lines or end of stream give
			// the "Failed to get response" error.
			int index = 1;
			while ((line == null || line.trim().length() == 0) && index < 3) {
				line = readerFromProxy.readLine();
				index ++;	
			}
			if (line == null || line.trim().length() == 0) {
				throw new FtpCommunicationException("Failed to get response " +
						"from the sftp proxy service[proxyIP=" + proxyIP 
						+ "    proxyPort=" + proxyPort + "].");
			} else{
				// A non-numeric reply such as "ERR" is handled by the NumberFormatException catch
				// below.
				return Integer.parseInt(line.trim());
			}	
		} catch (IOException ex) {
			throw new FtpCommunicationException("Failed to communicate with " +
					"the sftp proxy service[proxyIP=" + proxyIP 
					+ "    proxyPort=" + proxyPort + "].", ex);
		} catch (NumberFormatException ex) {
			throw new FtpCommunicationException("The response received from" +
					" the sftp proxy service[proxyIP=" + proxyIP 
					+ "    proxyPort=" + proxyPort + "]" +
							" is wrong. It must be positive integer as a sftp proxy service temporary listening port!",ex);
		}
		
	}
	
	/**
	 * Wraps an existing session by opening a new sftp channel on it. this.session stays null, and
	 * quit disconnects only this.session, so quit on such an instance leaves the given session
	 * connected.
	 */
	private SftpClientImpl(Session session) throws IOException,
			SftpClientException {
		try {
			/**
			 * 在检查完参数的合法性后，获取一个新的文件传输通道.
			 */
			if (session == null) {
				throw new SftpClientException("can not create basic SFTP channel because session is null");
			}
			Channel channel = session.openChannel("sftp"); 
			channel.connect();
			this.chanSftp = (ChannelSftp) channel;

			try{
				  throw new Exception();
			  }
			  catch(Exception ignore){
				  trace=ignore;
			  }
		} catch (Exception e) {
			try {
				quit();
			} catch (Exception ignore) {
			}
			throw new SftpClientException("Failed to create basic SFTP channel to SFTP server with the parameters[IP="+session.getHost()+"     PORT="+session.getPort()+"].", e);
		}

	}
	
	
	
	
	

	//获取文件异步传输的实现:扩展不同的监听器对象
	@Override
	public void getByAsyn(String localPath, String remotePath,
			SftpClientEventListener l) throws SftpClientException {
		// The cast requires l to also implement FtpClientEventListener at run time.
		getByAsyn(localPath, remotePath, (FtpClientEventListener)l);
	}

	public void putByAsyn(String localDir, String remoteDir,
			SftpClientEventListener l) throws SftpClientException {
		// The defaults are existflag 2 and mode 0, the same as putFile and put.
		putByAsyn(localDir, remoteDir, 2, 0, l);
	}

	@Override
	public void putByAsyn(String localDir, String remoteDir, int existflag,
			int mode, SftpClientEventListener l) throws SftpClientException {
		// This overload throws for a disconnected channel or null paths. The
		// FtpClientEventListener overloads below report the same conditions to the listener
		// instead.
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (localDir == null || remoteDir == null) {
			throw new FtpParameterException("localdir or remotedir is null");
		}

		// 1 = upload
		int TransportDirection = 1;
		// Direction 1 is upload and 0 is download. The transfer receives this client as its last
		// argument and uses the same chanSftp as the synchronous methods.
		SFtpClntTransfer sftpTransfer = new SFtpClntTransfer(chanSftp,
				localDir, remoteDir, TransportDirection, existflag, mode, l,
				this);

		Thread runner = new Thread(sftpTransfer);
		// The thread is started and the method returns at once. Results and errors arrive only
		// through l.
		runner.setPriority(Thread.MIN_PRIORITY);
		runner.start();

		return;
	}

	public void putFile(String localFile, String remoteFile)
			throws SftpClientException {
		putFile(localFile, remoteFile, 2, 0);
	}

	@Override
	public void putFile(String localFile, String remoteFile, int existflag,
			int mode) throws SftpClientException {
		if (!chanSftp.isConnected()) { 
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		// remoteFile must be non-empty. An empty localFile passes this check and then fails the
		// exists test below.
		if (localFile == null || remoteFile == null || remoteFile.length() <= 0) {
			throw new FtpParameterException("localFile or remoteFile is null");
		}
		if (chanSftp.isPattern(localFile) || chanSftp.isPattern(remoteFile)) {
			throw new FtpParameterException(localFile
					+ " and " + remoteFile
					+ "should not have '*' or '?'");
		}

		try {
			// The converted path is what stat and put receive and what later error messages show.
			remoteFile = chanSftp.rootDirChange(remoteFile);
			File tmpfile = new File(localFile);
			if (!tmpfile.exists()) {

				throw new FtpParameterException(localFile + " is not exist.");
			}

			if (tmpfile.isDirectory()) {

				throw new FtpParameterException(localFile + " is a dir.");
			}
			// When the target exists, a directory is always rejected and existflag 1 is rejected.
			// Any other flag goes on to put with the given mode; for example, put with append maps
			// to existflag 0, mode 2 and reaches put only when the file exists.
			try {
				SftpATTRS attr = chanSftp.stat(remoteFile);
				if (attr.isDir()) {
					throw new FtpParameterException(remoteFile + " is a DIR.");
				}
				if (1 == existflag) {
					throw new FtpParameterException(remoteFile + " is exist.");
				}
			} catch (SftpFileNotExistException e) {
				// existflag 0 requires an existing remote file, and getException turns the
				// not-exist cause into FtpParameterException. Any other flag creates the missing
				// parent directories and forces mode to 0 for the new file.
				if (existflag == 0) {

					throw getException(remoteFile + " is not exist.", e);

				} else { // 创建父目录
					mode = 0;
					if (!chanSftp.mkReomteParentDir(remoteFile)) {
						throw new FtpFileOperationException(
								"Can not create " + remoteFile + "'s parent.");
					}
				}
			}

			chanSftp.put(localFile, remoteFile, null, mode);

		} catch (SftpException e) {
			throw getException("Failed to upload file to: " + remoteFile, e);
		}
	}

	public String[] putFiles(String localFiles, String remotePath)
			throws SftpClientException {
		return putFiles(localFiles, remotePath, 2, 0);
	}

	@Override
	public String[] putFiles(String localFiles, String remotePath,
			int existflag, int mode) throws SftpClientException {
		// localFiles may be a pattern. Only remotePath is checked for '*' or '?'.
		if ((localFiles == null) || (remotePath == null)
				|| (remotePath.length() <= 0)) {
			throw new FtpParameterException("Path should not be null.");
		}
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (chanSftp.isPattern(remotePath)) {
			throw new FtpParameterException(remotePath
					+ " should not have '*' or '?'.");
		}

		try {
			remotePath = chanSftp.rootDirChange(remotePath);
			try {

				// An existing target that is not a directory is rejected. A missing one is created
				// with mkdir(remotePath, true), and mode is reset to 0.
				SftpATTRS attr = chanSftp.stat(remotePath);
				if (attr.isDir() == false) {
					throw new FtpParameterException(remotePath + " is a file.");
				}
			} catch (SftpFileNotExistException e) {

				chanSftp.mkdir(remotePath, true);

				mode = 0;

			}
			Vector v_file = chanSftp.putFiles(localFiles, remotePath,
					existflag, mode, null);
			// The method returns null, not an empty array, when nothing was uploaded. getFiles
			// returns an empty array in the same case.
			int vsize = v_file.size();
			String[] remoteNames;
			if (vsize > 0) {
				remoteNames = new String[vsize];

				for (int j = 0; j < vsize; j++) {
					remoteNames[j] = (String) v_file.elementAt(j);
				}
				return remoteNames;
			} else {
				return null;
			}
		} catch (SftpException e) {
			throw getException("Failed to upload the local files \""
					+ localFiles + "\" to: " + remotePath, e);
		}
	}

	@Override
	public void putDir(String localDir, String remoteDir)
			throws SftpClientException {
		putDir(localDir, remoteDir, 2);
	}

	@Override
	public void putDir(String localDir, String remoteDir, int existflag)
			throws SftpClientException {
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (localDir == null || remoteDir == null) {
			throw new FtpParameterException("localdir or remotedir is null");
		}

		// An empty remote directory means "./". rootDirChange then converts it like any other
		// path.
		if (remoteDir.length() <= 0) {
			remoteDir = "./";
		}

		try {
			remoteDir = chanSftp.rootDirChange(remoteDir);
			File tmpfile = new File(localDir);
			if (!tmpfile.exists()) {

				throw new FtpParameterException(localDir + " is not exist.");
			}
			if (tmpfile.isFile()) {
				throw new FtpParameterException(
						"localPath is a file.");
			}
			// The remote directory must already exist. If it is missing, stat fails and the error
			// goes through getException; this method does not create it. Upload mode is fixed at
			// 0.
			SftpATTRS attr = chanSftp.stat(remoteDir);
			if (attr.isDir() == false) {

				throw new FtpParameterException(remoteDir + " is not DIR.");
			} else {
				chanSftp.putDir(localDir, remoteDir, existflag, 0, null);
			}
		} catch (SftpException e) {
			throw getException("Failed to upload the local directory \""
					+ localDir + "\" to: " + remoteDir, e);
		}
	}

	/**
	 * The method dispatches on the remote side: a pattern goes to getFiles (the returned names are
	 * dropped), a file to getFile, and a directory to getDir.
	 */
	@Override
	public void get(String localPath, String remotePath)
			throws SftpClientException {
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (localPath == null || remotePath == null) {
			throw new FtpParameterException("localPath or remotePath is null");
		}
		if (chanSftp.isPattern(localPath)) {
			throw new FtpParameterException(localPath
					+ ":has '?' or '*' characters.Please check it.");
		}

		try {
			String tempPath;
			// A pattern check on the raw path comes first. The converted tempPath is used only for
			// stat, and getFile or getDir convert remotePath again themselves.
			if (chanSftp.isPattern(remotePath)) {
				getFiles(localPath, remotePath);

			} else {
				tempPath = chanSftp.rootDirChange(remotePath);
				SftpATTRS attr = chanSftp.stat(tempPath);
				if (attr.isDir() == false) {
					// File.separator取决于操作系统，windows下为"\\" ，而sftp
					// server是linux,远程路径一般为"/"
					// 故需要将"\\" 统一替换为"/"
					remotePath = remotePath.replace('\\', '/');
					// For example, remotePath "a\b\c.txt" with localPath "out/" becomes
					// "a/b/c.txt", and the target becomes "out/c.txt". A localPath without a
					// trailing separator is used as the file name.
					if (localPath.endsWith("/") || localPath.endsWith("\\")) {
						int idx = remotePath.lastIndexOf("/");
						String remoteFileName = remotePath.substring(idx + 1);

						localPath = localPath + remoteFileName;

					}

					getFile(localPath, remotePath);
				}

				else {
					// A missing local path is allowed here, because getDir creates it.
					File tmpfile = new File(localPath);
					if (tmpfile.exists()) {
						if (tmpfile.isFile()) {

							throw new FtpParameterException(
									"localPath is a file,but remotePath is a DIR.");
						}
					}
					
					getDir(localPath, remotePath);
				}
			}
		} catch (SftpException e) {
			throw getException("Failed to download the remote file: "
					+ remotePath, e);
		}
	}

	public void put(String localPath, String remotePath)
			throws SftpClientException {
		put(localPath, remotePath, 2, 0);
	}

	/**
	 * remotePath must be a plain path. A local pattern goes to putFiles, an existing local
	 * directory to putDir (mode is not passed, and putDir uses 0), and anything else to putFile.
	 */
	@Override
	public void put(String localPath, String remotePath, int existflag, int mode)
			throws SftpClientException {
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (localPath == null || remotePath == null) {
			throw new FtpParameterException("localPath or remotePath is null");
		}
		if (chanSftp.isPattern(remotePath)) {
			throw new FtpParameterException(remotePath
					+ ":has '?' or '*' characters.Please check it.");
		}

		if (chanSftp.isPattern(localPath)) {
			putFiles(localPath, remotePath, existflag, mode);
		} else {

			File lfile = new File(localPath);
			if (!lfile.exists()) {
				throw new FtpParameterException(localPath + " is not exist.");
			}
			if (lfile.isDirectory()) {
				putDir(localPath, remotePath, existflag);
			} else {
				putFile(localPath, remotePath, existflag, mode);
			}
		}
	}

	@Override
	public void quit() throws SftpClientException {
		// isQuit is set before any cleanup, so finalize skips quit even if a step below throws.
		isQuit = true;
		// quit() is also called from failed constructors, where session may still be null.
		if (session != null) {
			log.info("Close ssh session(" + session.getHost() + ")");
		}
		
		// The proxy service is told the connection is ending before the session is disconnected.
		// Write errors are ignored so that cleanup continues.
		if (writerToProxy != null) {
			try {
				writerToProxy.write("QUIT" + EOL);
				writerToProxy.flush();
			} catch (Exception ingore) {
				// ingore this exception
			}
		}
		
 		
 		if (session != null) {
 			session.disconnect();
 		}

 		// Each proxy resource is closed separately and nulled in finally, so a repeated quit skips
 		// them.
 		if (readerFromProxy != null) {
			try {
				readerFromProxy.close();
			} catch (Exception ex) {
				//ignore
			} finally{
				readerFromProxy = null;
			}
		}
		if (writerToProxy != null) {
			try {
				writerToProxy.close();
			} catch (Exception ex) {
				//ignore
			} finally{
				writerToProxy = null;
			}
		}
		if (proxySoc != null) {
			try {
				proxySoc.close();
			} catch (Exception ex) {
				//ignore
			} finally{
				proxySoc = null;
			}
		}
	}

	@Override
	public void delete(String remotePath) throws SftpClientException {
		// stat decides the action: a directory goes to single-argument rmdir, and anything else
		// goes to rm. A missing path fails in stat and is reported through getException.
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (remotePath == null || remotePath.length() <= 0) {
			throw new FtpParameterException("delete  remotePath is null");
		}
		try {
			remotePath = chanSftp.rootDirChange(remotePath);
			SftpATTRS attrs = chanSftp.stat(remotePath);
			if (attrs.isDir()) {
				chanSftp.rmdir(remotePath);
			} else {
				chanSftp.rm(remotePath);
			}

		} catch (SftpException e) {
			throw getException("Failed to delete the remote file: " + remotePath, e);
		}

	}

	@Override
	public void rmdir(String remoteDir) throws SftpClientException {
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (remoteDir == null || remoteDir.length() <= 0) {
			throw new FtpParameterException("delete  remotePath is null");
		}

		try {
			remoteDir = chanSftp.rootDirChange(remoteDir);

			SftpATTRS attrs = chanSftp.stat(remoteDir);
			if (attrs.isDir() == false) {
				// This is thrown inside the try, so it passes through getException and reaches the
				// caller as FtpParameterException.
				throw new SftpParameterException(4,"rmdir " + remoteDir + " is not dir.");
			}
			chanSftp.rmdir(remoteDir, true);

		} catch (SftpException e) {
			throw getException("Failed to delete the remote directory: " + remoteDir, e);
		}

	}

	@Override
	public void rename(String oldPath, String newPath) throws SftpClientException {
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if ((oldPath == null) || oldPath.length() <= 0 || (newPath == null)
				|| newPath.length() <= 0) {
			throw new FtpParameterException("oldPath or new Path is wrong.");
		}
		try {
			// Both paths are converted before the rename. The error message shows the converted
			// forms.
			oldPath = chanSftp.rootDirChange(oldPath);
			newPath = chanSftp.rootDirChange(newPath);
			chanSftp.rename(oldPath, newPath);

		} catch (SftpException e) {
			throw getException("Failed to rename the remote file \"" + oldPath + "\" to: " + newPath, e);
		}
	}

	@Override
	public void mkdir(String dir) throws SftpClientException {
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (dir == null || dir.length() <= 0) {
			throw new FtpParameterException(
					"mkdir error, the directory is null");
		}
		try {
			dir=chanSftp.rootDirChange(dir);
			// This is the same call putFiles uses to create a missing target directory.
			chanSftp.mkdir(dir, true);

		} catch (SftpException e) {
			throw getException("Failed to create the remote directory: " + dir, e);
		}

	}

	@Override
	public void chdir(String dir) throws SftpClientException {
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (dir == null) {
			throw new FtpParameterException(
					"cddir's directory  is null.");
		}

		// The pattern check runs before the empty-string default. An empty string becomes "./".
		if (chanSftp.isPattern(dir)) {
			throw new FtpParameterException(dir
					+ " should not have '*' or '?'.");
		}
		if (dir.length() <= 0) {
			dir = "./";
		}

		try {
			dir = chanSftp.rootDirChange(dir);
			// The current directory belongs to chanSftp, so it is shared with async transfers
			// started on this client.
			chanSftp.cd(dir);
		} catch (SftpException e) {
			throw getException("Failed to change the current directory to: " + dir, e);
		}
	}

	@Override
	public String pwd() throws SftpClientException {
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		String x = chanSftp.pwd();

		return x;

	}

	/**
	 * The method lists remotePath with chanSftp.ls and returns one string per entry: the long
	 * listing line when full is true, otherwise the file name. An empty listing returns a
	 * zero-length array rather than null.
	 */
	@Override
	public String[] dir(String remotePath, boolean full)
			throws SftpClientException {
		if (remotePath == null) {
			throw new FtpParameterException("remotePath should not be null.");
		}
		// Null and pattern checks come before the connection check. An empty path then becomes
		// "./".
		if (chanSftp.isPattern(remotePath)) {
			throw new FtpParameterException(remotePath
					+ " should not have '*' or '?'.");
		}
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (remotePath.length() <= 0) {
			remotePath = "./";

		}

		String[] remoteNames = {};
		try {
			remotePath = chanSftp.rootDirChange(remotePath);
			Vector returnFileV = new Vector();
			Vector remoteFileV = chanSftp.ls(remotePath);
			int vsize = remoteFileV.size();
			remoteNames = new String[vsize];
			for (int j = 0; j < vsize; j++) {
				ChannelSftp.LsEntry tmp = (ChannelSftp.LsEntry) remoteFileV.elementAt(j);
				if (full) {
					returnFileV.addElement(tmp.getLongname());
				} else {
					returnFileV.addElement(tmp.getFilename());
				}
			}

			vsize = returnFileV.size();
			if (vsize > 0) {
				remoteNames = new String[vsize];
				for (int j = 0; j < vsize; j++) {
					remoteNames[j] = (String) returnFileV.elementAt(j);
				}
				return remoteNames;
			} else {
				return remoteNames;
			}
		} catch (SftpException e) {
			throw getException("Failed to list the directory: " + remotePath, e);
		}

	}

	@Override
	public String list(String remotePath, boolean full)
			throws SftpClientException {
		if (remotePath == null) {
			throw new FtpParameterException("remotePath should not be null.");
		}
		if (chanSftp.isPattern(remotePath)) {
			throw new FtpParameterException(remotePath
					+ " should not have '*' or '?'.");
		}
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}

		// Each entry is followed by the platform line separator, including the last one. On Unix,
		// entries "a" and "b" give "a\nb\n", and an empty directory gives "".
		StringBuffer result = new StringBuffer();
		String[] list = dir(remotePath, full);
		final String sep = System.getProperty("line.separator");
		for (int i = 0; i < list.length; ++i) {
			result.append(list[i]);
			result.append(sep);
		}
		return result.toString();
	}

	@Override
	public long getFileSize(String remoteFile) throws SftpClientException {
		if (remoteFile == null || remoteFile.length() <= 0) {
			throw new FtpParameterException("getFileSize:file name should not be null.");
		}

		long filesize = -1;
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException("Basic Sftp Channel is disconnect.");
		}
		if (chanSftp.isPattern(remoteFile)) {
			throw new FtpParameterException(remoteFile + " should not have '*' or '?'.");
		}

		try {
			remoteFile = chanSftp.rootDirChange(remoteFile);

			// A directory reports size 0. A file reports attr.getSize(), so a 1024-byte file
			// returns 1024.
			SftpATTRS attr = chanSftp.stat(remoteFile);
			if (attr.isDir()) {
				filesize = 0;
			} else {
				filesize = attr.getSize();
			}
			return filesize;

		} catch (SftpFileNotExistException e) {
			throw getException("Failed to get file size, since the remote file \"" + remoteFile + " does not exist.", e);
		} catch (SftpException e) {
			throw getException("Failed to get the size of the remote file: " + remoteFile, e);
		}

	}

	//用ChannelSftp类的成员函数abort实现.
	@Override
	public void abort() {
		// The method calls setAbort on chanSftp, the channel async transfers share. It returns
		// early when the channel already reports aborted, and only logs when it is disconnected.
		// Unlike the other operations, it throws no client exception.
		if (chanSftp != null) {
			if (chanSftp.isAborted()) {
				return;
			}
		}
		log.info("Application request to abort.");

		if (!chanSftp.isConnected()) {
			log.info("Basic Sftp Channel is disconnect.");
			return;
		}
		chanSftp.setAbort();

	}

	//单个文件下载的实现
	@Override
	public void getFile(String localFile, String remoteFile)
			throws SftpClientException {
		// Unlike get, this method requires the remote path to name a file; a remote directory is
		// rejected after stat.
		if (localFile == null || remoteFile == null || remoteFile.length() <= 0) {
			throw new FtpParameterException("file name should not be null.");
		}
		if (!chanSftp.isConnected()) {

			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (chanSftp.isPattern(localFile) || chanSftp.isPattern(remoteFile)) {
			throw new FtpParameterException(remoteFile + " and " + localFile
					+ " should not have '*' or '?'.");
		}

		try {

			remoteFile = chanSftp.rootDirChange(remoteFile);

			// The local checks use the channel's absolute form of localFile, but the download
			// itself is given the original localFile.
			String AbslocalFile = chanSftp.getlocalAbsolutePath(localFile);
			File local = new File(AbslocalFile);
			// When the local file is missing, its parent directory chain is created first.
			if (!local.exists()) {

				File parent = new File(local.getParent());

				if (!parent.exists()) {

					parent.mkdirs();

					log.info("Create dir:" + local.getParent());
				}
			}

			if (local.isDirectory()) {

				throw new FtpParameterException(localFile + " is DIR.");
			}

			SftpATTRS attr = chanSftp.stat(remoteFile);
			boolean remoteDir = attr.isDir();
			if (remoteDir) {
				throw new FtpParameterException(remoteFile + " is DIR.");
			}

			chanSftp.get(remoteFile, localFile);

		} catch (SftpException e) {
			throw getException("Failed to download the remote file: " + remoteFile, e);
		}

	}

	//批量文件下载的实现
	@Override
	public String[] getFiles(String localPath, String remoteFiles)
			throws SftpClientException {
		// remoteFiles may be a pattern, and get sends patterned paths here. localPath is a
		// directory, created if missing. The method returns the strings in the vector from
		// chanSftp.getFiles, or an empty array when it is null or empty.
		if ((localPath == null) || (remoteFiles == null)
				|| remoteFiles.length() <= 0) {
			throw new FtpParameterException("Path should not be null.");
		}
		if (!chanSftp.isConnected()) {

			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (chanSftp.isPattern(localPath)) {
			throw new FtpParameterException(localPath
					+ " should not have '*' or '?'.");
		}
		String[] remoteNames = {};
		try {

			remoteFiles = chanSftp.rootDirChange(remoteFiles);

			String tmp = chanSftp.getlocalAbsolutePath(localPath);

			if (!(new File(tmp).exists())) {
				new File(tmp).mkdirs();
				log.info("Create dir: " + tmp);
			}

			if (new File(tmp).isFile()) {
				throw new FtpParameterException(localPath + " is a file.");
			}

			// Download mode is fixed at 0 for batch, directory and single-file gets.
			int mode = 0;

			Vector transfile_V = chanSftp.getFiles(remoteFiles, localPath, mode,
					null);
			if (transfile_V == null || transfile_V.size() == 0) {
				return remoteNames;
			}

			int vsize = transfile_V.size();
			remoteNames = new String[vsize];
			for (int j = 0; j < vsize; j++) {
				remoteNames[j] = (String) transfile_V.elementAt(j);
			}
		} catch (SftpException e) {
			throw getException("Failed to download the remote files: " + remoteFiles, e);
		}
		return remoteNames;
	}

	//整个路径下载的实现
	@Override
	public void getDir(String localDir, String remoteDir)
			throws SftpClientException {
		// The remote path must be an existing directory, and the local path must be a directory or
		// absent, in which case it is created.
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}
		if (localDir == null || remoteDir == null) {

			throw new FtpParameterException("localdir or remotedir is null");
		}
		if (chanSftp.isPattern(localDir) || chanSftp.isPattern(remoteDir)) {
			throw new FtpParameterException(localDir + " and " + remoteDir +" should not have '*' or '?'.");
		}

		if (remoteDir.length() <= 0) {

			remoteDir = "./";

		}
		try {
			remoteDir = chanSftp.rootDirChange(remoteDir);

			SftpATTRS attr = chanSftp.stat(remoteDir);
			if (attr.isDir() == false) {

				throw new FtpParameterException(remoteDir + " is not DIR.");

			}

			File tmpfile = new File(localDir);
			if (tmpfile.exists()) {
				if (tmpfile.isFile()) {
					throw new FtpParameterException(localDir + " is a file.");

				}
			} else {
				tmpfile.mkdirs();

				log.info("Create dir:" + localDir);
			}

			int mode = 0;
			chanSftp.getDir(remoteDir, localDir, mode, null);

		} catch (SftpException e) {
			throw getException("Failed to download the remote directory: " + remoteDir, e);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// This runs on the finalizer thread when a client is collected without quit. It calls
		// quit, then logs "sftp connection leak" with one line per stack frame of the trace
		// captured at construction.
		if (!isQuit) {
			quit();  
			StringBuffer b=new StringBuffer();
			b.append("sftp connection leak, you should invoke quit() in your code, the following is the allocating trace:\n");
		    if(trace!=null){		    	
		    	 StackTraceElement[] ste=  trace.getStackTrace();
		    	 for (int i = 0; i < ste.length; i++) {
		    	   b.append(ste[i]+"\n");
		    	 }
		    }
		    log.info(b);
		}
    }

	@Override
	public String getHomePath() throws SftpClientException {
		if (!chanSftp.isConnected()) {
			throw new FtpCommunicationException(
					"Basic Sftp Channel is disconnect.");
		}

		// A "/" is appended, so a home path "/data/user" is returned as "/data/user/".
		String x = chanSftp.getHomePath() + "/";

		return x;
	}
	
	
	/**
	 * Creates a URLClassLoader over the parent directory of this class's code source location,
	 * with the current context loader as its parent, and installs it as the calling thread's
	 * context class loader. Because bloadClass is static, only the thread that opens the first
	 * channel gets this loader. A malformed URL becomes FtpParameterException.
	 */
	private void loadClassPath() throws SftpClientException {

		URL[] initURLs = new URL[1];

		File dir = new File(this.getClass().getProtectionDomain()
				.getCodeSource().getLocation().getFile()).getParentFile();
		try {
			initURLs[0] = dir.toURI().toURL();
		} catch (MalformedURLException e) {
			throw new FtpParameterException("Path " + dir
					+ " can not be found while loading classpath.");
		}

		ClassLoader parentLoader = Thread.currentThread()
				.getContextClassLoader();
		URLClassLoader theNewClassLoader = new URLClassLoader(initURLs,
				parentLoader);

		Thread.currentThread().setContextClassLoader(theNewClassLoader);
		log.debug("SFTP API Classload .");

	}

	/**
	 * This is a plain holder passed to Session.setUserInfo. OpenSftpChannel fills host, port and
	 * user, then either the password or the identity with its key type, depending on the login
	 * kind.
	 */
	public static class SftpUserInfo implements UserInfo
	{
		private String host = null;
		private int port = 0;
		private String username = null;
		private String passwd = null;
		private String keytype = null;
		private Identity identity = null;

		@Override
		public void setHost(String host) {
			this.host = host;
		}

		@Override
		public String getHost() {
			return host;
		}

		@Override
		public void setPort(int port) {
			this.port = port;
		}

		@Override
		public int getPort() {
			return port;
		}

		@Override
		public void setUsername(String username) {
			this.username = username;
		}

		@Override
		public String getUsername() {
			return username;
		}

		@Override
		public String getPassword() {
			return passwd;
		}

		@Override
		public void setPassword(String passwd) {
			this.passwd = passwd;
		}

		@Override
		public Identity getIdentity() {
			return this.identity;
		}

		@Override
		public void setIdentity(Identity identity) {
			this.identity = identity;
		}

		@Override
		public String getKeytype() {
			return this.keytype;
		}

		@Override
		public void setKeytype(String type) {
			this.keytype = type;
		}
	}

	@Override
	public String[] dir2(String remotePath, boolean full)
			throws FtpClientException {
		// This delegates to dir without change, giving FtpClient callers the same array.
		return dir(remotePath, full);
	}

	@Override
	public FtpFileObject[] dir3(String remotePath) throws FtpClientException {
		// Each long listing line from dir(remotePath, true) is parsed into an FtpFileObject. An
		// empty directory gives a zero-length array.
		String[] detailInfos = dir(remotePath, true);
		if (detailInfos != null && detailInfos.length != 0) {
			FtpFileObject[] tmpFileObjects = new FtpFileObject[detailInfos.length];
			for (int i = 0; i < detailInfos.length; i++) {
				tmpFileObjects[i] = new FtpFileObject(detailInfos[i]);
			}
			return tmpFileObjects;
		}
		return new FtpFileObject[0];
	}

	@Override
	public void getByAsyn(String localPath, String remotePath,
			FtpClientEventListener l) {
		// Problems are reported through l.onFtpError with the code "550" as a plain string, and
		// the method returns. The download runs on a new minimum-priority thread with existflag 2
		// and mode 0.
		if (localPath == null || remotePath == null) {
			l.onFtpError("550", "local path or remote path should not be null.");
			return;
		}
		if (!chanSftp.isConnected()) {

			l.onFtpError("550", "Basic Sftp Channel is disconnect.");
			return;
		}

		// 0 = download
		int TransportDirection = 0;
		SFtpClntTransfer sftpTransfer = new SFtpClntTransfer(chanSftp,
				localPath, remotePath, TransportDirection, 2, 0, l, this);
		Thread runner = new Thread(sftpTransfer);
		runner.setPriority(Thread.MIN_PRIORITY);
		runner.start();

	}

	@Override
	public char getType() {
		return 'I';
	}

	@Override
	public void put(String localPath, String remotePath, boolean append)
			throws FtpClientException {
		// append maps to existflag 0 with mode 2, so the remote file must exist. Without append,
		// the call is the same as put(localPath, remotePath), with existflag 2 and mode 0.
		if (append) {
			put(localPath, remotePath, 0, 2);
		} else {
			put(localPath, remotePath, 2, 0);
		}
	}

	@Override
	public void putByAsyn(String localFile, String remoteFile, boolean append,
			FtpClientEventListener l) {
		
		// This method uses setlistener_error, so a null listener is tolerated here, and the code
		// arrives as "Exception(550)".
		if (!chanSftp.isConnected()) {
			setlistener_error(l, 550,
					"Basic Sftp Channel is disconnect.");
			return;
		}
		if (localFile == null || remoteFile == null) {

			setlistener_error(l, 550, "localdir or remotedir is null");
			return;
		}
		int existFlag = 0;
		int mode = 0;
		// This uses the same mapping as put with append: true gives existflag 0 and mode 2, and
		// false gives existflag 2 and mode 0.
		if (append) {
			existFlag = 0;
			mode = 2;
		}else{
			existFlag = 2;
			mode = 0;
		}
		
		
		
		// 1 = upload
		int TransportDirection = 1;
		SFtpClntTransfer sftpTransfer = new SFtpClntTransfer(chanSftp,
				localFile, remoteFile, TransportDirection, existFlag, mode, l,
				this);

		Thread runner = new Thread(sftpTransfer);
		runner.setPriority(Thread.MIN_PRIORITY);
		runner.start();

		return;

	}

	/**
	 * The error code is formatted into the first argument, so 550 is delivered as
	 * "Exception(550)". A null listener is skipped silently.
	 */
	private void setlistener_error(FtpClientEventListener l, int errcode,
			String info) {

		if (l != null) {
			l.onFtpError("Exception(" + errcode + ")", info);
		}

	}

	@Override
	public void putDirByAsyn(String localDir, String remoteDir,
			FtpClientEventListener l) {
		
		// This builds the same upload transfer as putByAsyn, with existflag 2 and mode 0. Handling
		// a directory is left to SFtpClntTransfer.
		if (!chanSftp.isConnected()) {
			setlistener_error(l, 550,
					"Basic Sftp Channel is disconnect.");
			return;
		}
		if (localDir == null || remoteDir == null) {

			setlistener_error(l, 550, "localdir or remotedir is null");

			return;
		}
		// 1 = upload
		int TransportDirection = 1;
		SFtpClntTransfer sftpTransfer = new SFtpClntTransfer(chanSftp,
				localDir, remoteDir, TransportDirection, 2, 0, l, this);

		Thread runner = new Thread(sftpTransfer);
		runner.setPriority(Thread.MIN_PRIORITY);
		runner.start();

		return;

		
	}

	/**
	 * Does nothing with either argument.
	 */
	@Override
	public void setDataLinkConTimeOut(int t, int n) {
	
		
	}

	@Override
	public void setTimeOut(long t) {
		// The timeout reaches the session only after a constructor has set it. The long is cast to
		// int, so 3000000000L becomes -1294967296. A JSchException is logged and not rethrown.
		if (session != null) {
			try {
				session.setTimeout((int)t);
				return;
			} catch (JSchException e) {
				log.warn("set timeout fail!",e);
			}
		}
	}

	@Override
	public void setType(char type) throws FtpClientException {
		// The transfer type stays 'I' as reported by getType, so requests to change it are
		// ignored.
		return;
		
	}

	@Override
	public String system() throws FtpClientException {
	
		// Returns an empty string instead of a system description.
		return "";
	}


	@Override
	public void deleteAll(String remotePath) throws FtpClientException {
		// A directory goes to rmdir, which removes its content too; delete reports a path that
		// can't be read.
		try {
			// The path is converted here only for stat. rmdir and delete convert it again
			// themselves, and a null path skips the stat so that delete rejects it.
			if (remotePath != null && chanSftp.stat(chanSftp.rootDirChange(remotePath)).isDir()) {
				rmdir(remotePath);
				return;
			}
		} catch (SftpException e) {
		}
		delete(remotePath);
		return;
		
	}
	
	@Override
	public void chUserPass(String userName, String newPass)
			throws FtpClientException {
		// Does nothing with either argument.
		return;
		
	}
	
 /**
  * The channel's SftpException subtypes are mapped onto the FtpClient exception family: a
  * parameter or not-exist error becomes FtpParameterException, and file-operation, communication
  * and not-supported errors become their Ftp counterparts. Anything else becomes a plain
  * SftpClientException. The message and cause are kept.
  */
 private SftpClientException getException(String msg, SftpException e){
	 
	  if(e instanceof SftpParameterException || e instanceof SftpFileNotExistException)
	  {
		  return new FtpParameterException(msg, e);
	  }
	  else if(e instanceof SftpFileOperationException)
	  {
		  return new FtpFileOperationException(msg, e);
	  }
	  else if(e instanceof SftpCommunicationException)
	  {
		  return new FtpCommunicationException(msg, e);
	  }
	  else if(e instanceof SftpCmdNotSupportedException)
	  {
		  return new FtpCmdNotSupportException(msg, e);
	  }else{
	    return new SftpClientException(msg, e);
	  }
	  
	 
 }
 
 /**
  * 获取ftp的代理信息.
  * 优先从系统属性中取ip，取不到则取login.ums.server.ip，username,password可以为空.
  * @return 
  */
 private Proxy getSocksProxy(){
		
	  
	 	// Returns null, meaning a direct connection, when neither the SOCKS IP nor the login
	 	// server IP is set, or when the SOCKS port property is missing or does not parse. The port
	 	// is not trimmed, so " 1080" returns null.
	 	String ip = System.getProperty(KEY_SOCKS_PROXY_IP);
		if (ip == null || (ip.trim().length() == 0)) {
			ip = System.getProperty(KEY_LOGIN_SERVER_IP);
			if (ip == null || (ip.trim().length() == 0)) {
				return null;
			}
		}
		ip = ip.trim();
		
		int port = 0;
		String portStr = System.getProperty(KEY_SOCKS_PROXY_PORT);
		if (portStr != null && portStr.length() != 0) {
			try {
				port = Integer.parseInt(portStr);
			} catch (Exception ignore) {
				return null;
			}
		} else {
			return null;
		}
		// The username and password are copied under keys built from ip and port; for example, ip
		// "gw" and port 1080 give "gw,1080_userName" and "gw,1080_password". A value already set
		// under such a key is kept.
		String usernameKey = ip + "," + port + "_userName";
		if (System.getProperty(usernameKey) == null) {
			String username = System.getProperty(KEY_SOCKS_PROXY_USERNAME);
			if (username != null) {
				System.setProperty(usernameKey, username);
			}
		}
		String passwordKey = ip + "," + port + "_password";
		if (System.getProperty(passwordKey) == null) {
			String password = System.getProperty(KEY_SOCKS_PROXY_PASSWORD);
			if (password != null) {
				System.setProperty(passwordKey, password);
			}
		}
		InetSocketAddress addr = new InetSocketAddress(ip, port);
		return new Proxy(Proxy.Type.SOCKS, addr);
	}
	
}
