/*
 * JBoss service MBean that, when started, resolves the SFTP server address, port, user and
 * password from the registry service and binds an SFtpContext built from them into JNDI under
 * "SftpContext". stopService removes that binding. A missing address falls back through getBindIp,
 * and a missing port or password falls back to built-in defaults. The fields keep the last
 * resolved values for the getters and show.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jmx;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.api.SFtpContext;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;
import org.jboss.system.ServiceMBeanSupport;
import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;
import org.jboss.util.encrypt.EncryptToolKit;

/**
 * sftp服务初始化MBean，用于生成sftp上下文，初始化包括从registry获取配置，生成上下文信息，绑定到JNDI中
 * 
 */
public class SFTPServerJMX extends ServiceMBeanSupport implements SFTPServerJMXMBean
{
	private static Logger log = LogWrapper.getLogger(SFTPServerJMX.class.getName());

	private static final String KEY_IP = "usf.components.sftpserver.ip";

	private static final String KEY_PORT = "usf.components.sftpserver.port";

	private static final String KEY_BIND_IP_FLAG = "/ems/vmsystem/useIpBind.istrue";

	private static final String KEY_BIND_IP = "/ems/vmsystem/com.talletia.ums.uep.localaddress";

	private static final String KEY_MAINCONTROLLER_IP = "com.talletia.ums.console.mainconroller.ipaddress";

	private static final String KEY_UEP_PASSWORD = "usf.components.ftpuser.uep.password";

	private static final String KEY_ENCRYPTED = "/ems/vmsystem/ums.systemproperty.password.encrypt";

	public SFTPServerJMX()
	{
	}

	public String getName()
	{
		return null;
	}

	public void destroy()
	{
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getUserName()
	{
		return this.userName;
	}

	public void setUserPassword(String userPassword)
	{
		this.userPassword = userPassword;

	}

	public String getUserPassword()
	{
		return this.userPassword;
	}

	public String getServerAddress() throws Exception
	{
		return this.serverAddress;
	}

	public int getServerPort() throws Exception
	{
		return this.serverPort;
	}

	/**
	 * Defaults that the getters report before startService runs; startService overwrites all four.
	 */
	private String userName = "uep";

	private String userPassword = "CHANGE_ME";

	private int serverPort = 21128;

	private String serverAddress = null;

	/**
	 * Each registry lookup that fails is logged and replaced by a default, and any exception
	 * raised later while building or binding the context is logged and not rethrown, so starting
	 * the service does not fail here.
	 */
	public void startService() throws Exception
	{
		log.debug("SFTP Server Context Service Starting....");
		FileInputStream fin = null;
		try
		{
			String hostString = null;

			try
			{
				serverAddress = SystemAccess.getRegistryService().getItem(KEY_IP);
			}
			catch (Exception ex)
			{
				log.info("'" + KEY_IP + "' not found in registry.");
			}

			// Null either because the registry returned null or because the lookup threw and the
			// field kept its previous value, which is null on a first start.
			if (serverAddress == null)
			{// 如果配置找不到，尝试ip绑定
				serverAddress = getBindIp();
			}

			try
			{
				// A missing key and a value that is not a number both land in the catch, so "abc"
				// gives 21128.
				serverPort = Integer.parseInt(SystemAccess.getRegistryService().getItem(KEY_PORT));
			}
			catch (Exception ex)
			{
				log.info("'" + KEY_PORT + "' not found in registry. Use default: " + 21128);
				serverPort = 21128;
			}

			userName = "uep";
			String password = "CHANGE_ME";
			String encrypted = "false";
			try
			{
				// If this lookup throws, the encryption flag is never read, so the default
				// password is used as plain text.
				password = SystemAccess.getRegistryService().getItem(KEY_UEP_PASSWORD);

				try
				{
					encrypted = SystemAccess.getRegistryService().getItem(KEY_ENCRYPTED);
				}
				catch (Exception ex)
				{

					log.info("'" + KEY_ENCRYPTED + "' not found in registry. Use default: " + "false");
				}

			}
			catch (Exception ex)
			{
				log.info("'" + KEY_UEP_PASSWORD + "' not found in registry. Use default: ******");
			}

			// Only a case-insensitive "true" selects decryption; null or any other value keeps the
			// password as read.
			if (encrypted != null && encrypted.equalsIgnoreCase("true"))
			{
				userPassword = EncryptToolKit.decrypt(password);
			}
			else
			{
				userPassword = password;
			}

			// The cast keeps the low 16 bits of the port, so 21128 passes unchanged while 40000
			// arrives as -25536.
			SFtpContext sftpCtx = new SFtpContext(serverAddress, (short) serverPort, userName, userPassword);
			Context ctx = new InitialContext();
			// rebind replaces an existing binding of the same name, so a second start does not
			// fail on the name.
			ctx.rebind("SftpContext", sftpCtx);
		}
		catch (Exception ignore)
		{
			log.error("sftp context bind failed!", ignore);
		}
		finally
		{
			try
			{
				if (fin != null)
					fin.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public void stopService() throws Exception
	{
		Context ctx = new InitialContext();
		// Unlike startService, exceptions from the lookup context propagate to the caller.
		ctx.unbind("SftpContext");
	}

	/**
	 * Fallback order: the bind address when the bind flag is "true", then the main controller
	 * address, then the local host address. Only a SystemException moves to the next step, so a
	 * null returned by the main controller lookup is passed back as null.
	 */
	private String getBindIp() throws Exception
	{
		String ip = null;
		String bindFlag = null;
		try
		{
			bindFlag = SystemAccess.getRegistryService().getItem(KEY_BIND_IP_FLAG);
		}
		catch (SystemException e)
		{
			log.info("'" + KEY_BIND_IP_FLAG + "' not configurated, so not using binding ip.");
		}

		if (bindFlag != null && bindFlag.equalsIgnoreCase("true"))
		{
			try
			{
				ip = SystemAccess.getRegistryService().getItem(KEY_BIND_IP);
			}
			catch (SystemException e)
			{
				log.info("'" + KEY_BIND_IP_FLAG + "' not configurated, so use maincontroller ip.");
			}
		}

		if (ip == null)
		{
			try
			{
				ip = SystemAccess.getRegistryService().getItem(KEY_MAINCONTROLLER_IP);
			}
			catch (SystemException ex)
			{
				log.info("'" + KEY_BIND_IP_FLAG + "' not configurated, so use localhost address.");
				try
				{
					ip = InetAddress.getLocalHost().getHostAddress();
				}
				catch (UnknownHostException e)
				{
					throw new Exception("", e);
				}
			}
		}

		return ip;
	}

	/**
	 * Logs the resolved endpoint and user with the password masked.
	 */
	public void show()
	{
		log.info(serverAddress + ", " + serverPort + ", " + userName + ", ******");
	}
}
