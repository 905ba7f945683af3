/*
 * A factory for SftpClient instances, reached through a lazily created shared instance. Password
 * or private-key credentials are passed to a new SftpClientImpl on every call. Overloads that
 * leave out the port or timeout fill in port 22 and timeout 10000. getSftpClientForUEP takes its
 * host, port, timeout and credentials from an FtpContext.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.sftp;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClient;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClientException;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClientService;

/**
 * <br>
 * <b>功能：</b>
 * SFtp服务<br>
 */
public class SftpClntServiceImpl implements SftpClientService
{

	private static SftpClntServiceImpl instance = null;
	
	
	
    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static SftpClntServiceImpl getInstance()
    {
        if (instance == null)
        {
        	instance = new SftpClntServiceImpl();
        }
        
        return instance;
    }
    
	public SftpClient getSftpClient(String remoteHost, String user, String passwd)
		throws SftpClientException 
	{
		// This overload supplies port 22 and timeout 10000.
		return getSftpClient(remoteHost,(short) 22,10000,user,passwd);
	}

	public SftpClient getSftpClient(String remoteHost, short port, int timeout,
			String user, String passwd) throws SftpClientException 
	{
		return new SftpClientImpl(remoteHost,port,timeout,user,passwd);
	}

	/**
	 * The key bytes and their length are handed unchanged to the key-based constructor with port
	 * 22 and timeout 10000.
	 */
	public SftpClient getSftpClient(String remoteHost, String user,byte[] privatekey, int prikeylen)
			throws SftpClientException 
	{
		return getSftpClient(remoteHost,(short) 22, 10000,user,privatekey,prikeylen);
	}

	public SftpClient getSftpClient(String remoteHost, short port, int timeout,
			String user, byte[] privatekey, int prikeylen)
			throws SftpClientException 
	{
		return new SftpClientImpl(remoteHost,port,timeout,user,privatekey,prikeylen);
	}

	/**
	 * The context's timeout is narrowed to int by the cast before it reaches the constructor.
	 */
	public SftpClient getSftpClientForUEP(FtpContext ftpContext)throws SftpClientException
	{
		return new SftpClientImpl(ftpContext.getServerAddress(),
				                  ftpContext.getServerPort(),
				                  (int)ftpContext.getTimeout(),
				                  ftpContext.getUserName(),
				                  ftpContext.getUserPassword());
	}

	/**
	 * The caller's port is kept and only the timeout defaults to 10000.
	 */
	public SftpClient getSftpClient(String remoteHost, short port, String user,
			String passwd) throws SftpClientException {
		return getSftpClient(remoteHost,port,10000,user,passwd);
	}

	public SftpClient getSftpClient(String remoteHost, short port, String user,
			byte[] privatekey, int prikeylen) throws SftpClientException {
		return getSftpClient(remoteHost,port,10000,user,privatekey,prikeylen);
	}
}
