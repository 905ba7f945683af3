/*
 * Chooses between the FTP and SFTP client implementations, either for a remote host or for a
 * supplied FtpContext. The host-based factories call getType, which first reads a per-host system
 * property. When that property is missing, getType works out the type from the registry service or
 * from a JNDI-bound FtpContext, then writes it back to the property so later calls for that host
 * reuse it. The context-based factories use the context's own type and fall back to the registry's
 * FILETRANSFER_TYPE item. Any type other than sftp, compared without case, gets the FTP
 * implementation.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpAppClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.impl.app.FtpAppClientImpl;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.SftpClientImpl;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.app.SftpAppClientImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;
import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;

public class FileTransferSelector {
	private static final Logger LOG = LogWrapper.getLogger(FileTransferSelector.class
			.getName());
	private static final String BIND_LOCAL_CFG = "ums.systemproperty.com.zte.ums.bind.socket.client.ip";
	private static final String FILETRANSFER_TYPE="usf.components.filetransfer.protocal.type";
	private static final String THIRDPARTY_FILETRANSFER_TYPE="usf.components.filetransfer.thirdparty.type";
	private static final String BOOT_TYPE="ums.type";
	static final String PREFIX = FILETRANSFER_TYPE+"-";
	
	/**
	 * Never returns null: a cached property comes back as it is, and both lookup branches default
	 * to ftp when nothing is found.
	 */
	public static String getType(String remoteHost) throws FtpClientException{
		String type = System.getProperty(PREFIX + remoteHost);
		if (type == null) {
			String bootType = null;
			try{
				bootType = SystemAccess.getRegistryService().getItem(BOOT_TYPE);
			}catch(Exception e2)
			{
				LOG.info("get boot_type failed"+e2);
			}
			
			if(bootType!=null && bootType.equalsIgnoreCase("server"))
			{
			    // Collects this machine's addresses as textual IPs, using only the bound ones when
			    // binding is on. An IOException leaves the set empty, so the host is treated as
			    // third party.
			    Vector v = new Vector();
			    InetAddress[] addresses = (InetAddress[]) null;
			    try
			    {
			      HostAddress.init();
			      if (HostAddress.isBinding())
			        addresses = HostAddress.getBindHostInetAddresses();
			      else {
			        addresses = HostAddress.getAllHostInetAddresses();
			      }
			      for (int i = 0; i < addresses.length; i++) {
			        v.add(addresses[i].getHostAddress());
			      }
			    }
			    catch (IOException e) {
			    }
			    // Matching is by exact string, so only a literal address equal to a local one
			    // selects the local type. A host name always takes the third-party item.
			    if (v.contains(remoteHost))
			    {
			    	try{
			    		type = SystemAccess.getRegistryService().getItem(FILETRANSFER_TYPE);
			    	}catch(SystemException e)
			    	{
			    		LOG.info("get FILETRANSFER_TYPE failed"+e);
			    	}
			    	
			    }else
			    {
			    	try{
			    		type = SystemAccess.getRegistryService().getItem(THIRDPARTY_FILETRANSFER_TYPE);
			    	}catch(SystemException e)
			    	{
			    		LOG.info("get THIRDPARTY_FILETRANSFER_TYPE failed"+e);
			    	}
			    }
			    if(type==null)
			    	type="ftp";
			}else
			{
				FtpContext ftpContext=null;
				try{
			    // Outside a server boot, the type comes from a FtpContext bound in JNDI under the
			    // name FtpContext. Any lookup error is swallowed and ftp is used.
			    Context jndiContext = new InitialContext();
			    ftpContext = (FtpContext) jndiContext
						.lookup("FtpContext");
			    type = ftpContext.getType();
				}catch(Exception e)
				{}
				if(type==null)
					type="ftp";
			}
			// Caches the result for this host for the life of the JVM, so later registry changes
			// are not seen unless the property is cleared.
			System.setProperty(PREFIX + remoteHost, type);
					
		}
		return type;
	}
	
	public static FtpClient getFtpClientForTest(String remoteHost,int port,int timeOut,String user,String passwd,boolean useProxy) throws FtpClientException
	{
		String type = getType(remoteHost);
		if (type.equalsIgnoreCase("sftp")) {
	    	// Here user must be non-null, since equalsIgnoreCase is called on it; anonymous is
	    	// matched without case.
	    	if(user.equalsIgnoreCase("anonymous"))
	    	{
	    		throw new FtpClientException("sftp doesn't support anonymous to login.");
	    	}
            return new SftpClientImpl(remoteHost,port,timeOut,user,passwd,useProxy);
        } else {
            return new FtpClntImpl(remoteHost, port, timeOut, user, passwd);
        }
	}
	
    /**
     * Same selection as getFtpClientForTest: SFTP refuses an anonymous login, and any other type
     * gets the FTP client built from host, port, timeout and credentials.
     */
    public static FtpClient getFtpClient(String remoteHost,int port,int timeOut,String user,String passwd,boolean useProxy) throws FtpClientException {
        String type = getType(remoteHost);
        if (type.equalsIgnoreCase("sftp")) {
        	if(user.equalsIgnoreCase("anonymous"))
        	{
        		throw new FtpClientException("sftp doesn't support anonymous to login.");
        	}
            return new SftpClientImpl(remoteHost,port,timeOut,user,passwd,useProxy);
        } else {
            return new FtpClntImpl(remoteHost, port, timeOut, user, passwd);
        }
    }
    

    public static FtpAppClient getAppFtpClient(FtpContext ftpContext,boolean useProxy)throws FtpClientException
    {
    	// Unlike getType, nothing is cached and the host plays no part. The context's type wins,
    	// then the registry item, and a type that is still null selects FTP.
    	String type = ftpContext.getType();
        if (type == null) {
        	try{
        		type = SystemAccess.getRegistryService().getItem(FILETRANSFER_TYPE);
        	}catch(SystemException e)
        	{
        		LOG.error("get ftp type failed!");
        	}
        }
        if (type != null && type.trim().equalsIgnoreCase("sftp")) {
        	return new SftpAppClientImpl(ftpContext);
        }else
        {
        	return new FtpAppClientImpl(ftpContext);
        }
    }
    

    public static FtpClient getFtpClient(FtpContext ftpContext, boolean useProxy)
            throws FtpClientException {
        String type = ftpContext.getType();
        boolean useCert = ftpContext.isUseCert();
        if (type == null) {
        	try{
        		type = SystemAccess.getRegistryService().getItem(FILETRANSFER_TYPE);
        	}catch(SystemException e)
        	{
        		LOG.error("get ftp type failed!");
        	}
        }
        // Trimming lets a value such as " sftp " still select SFTP. SFTP clients get the context's
        // address, port, timeout and credentials, while the FTP client receives the whole context.
        if (type != null && type.trim().equalsIgnoreCase("sftp")) {
            if (useCert) {
                LOG.debug("log in sftp server by using Certification");
                return new SftpClientImpl(ftpContext.getServerAddress(),
                                          ftpContext.getServerPort(),
                                          (int) ftpContext.getTimeout(),
                                          ftpContext.getUserName(),
                                          ftpContext.getUserPassword(),
                                          useProxy);
            } else {
                LOG.debug("log in sftp server by using PASSWORD");
                return new SftpClientImpl(ftpContext.getServerAddress(),
                                          ftpContext.getServerPort(),
                                          (int) ftpContext.getTimeout(),
                                          ftpContext.getUserName(),
                                          ftpContext.getUserPassword(),
                                          useProxy);
            }
        } else {
            return new FtpClntImpl(ftpContext);
        }
    }
    
	public static FtpClient getFtpProxyClient(String remoteHost,int remotePort,int timeOut,String user,String passwd,String proxyHost,int proxyPort)throws FtpClientException
	{
		// This factory skips the anonymous-user check of the other host factories; the proxy host
		// and port go to whichever client is chosen.
		String type = getType(remoteHost);
        if (type.equalsIgnoreCase("sftp")) {
            return new SftpClientImpl(remoteHost,
            		remotePort, timeOut, user, passwd,proxyHost,proxyPort);
        } else {
            return new FtpClntImpl(remoteHost, remotePort,timeOut, user, passwd,proxyHost,proxyPort);
        }
	}
	
	public static FtpClient getFtpClientForBindIP(String remoteHost, int port, int timeOut, String user, String passwd,boolean useProxy)
	throws FtpClientException, SystemException {
		String type = getType(remoteHost);
		if(type.equalsIgnoreCase("sftp"))
		{
			throw new FtpClientException("sftp doesn't support bind ip.");
		}else
		{
			String bindCfg = System.getProperty("ums.systemproperty.com.zte.ums.bind.socket.client.ip");
			if ((bindCfg == null) ||(bindCfg.trim().length() == 0) || (bindCfg.trim().equalsIgnoreCase("127.0.0.1")))
			{
			      return new FtpClntImpl(remoteHost, port, timeOut, user, passwd);
			}
		}
		
		return null;							
	}
	
}
