/*
 * Declares the ways to obtain an SftpClient: by server, optional port and timeout, with either a
 * user and password or a user and private-key bytes, or from an FtpContext; the defaults are taken
 * from SftpClient.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.sftp.api;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

public interface SftpClientService {
    public static final String ROLE=SftpClientService.class.getName();
    /**
     * SftpClient.DEFAULT_PORT is an int; its value 22 fits in a short, so the narrowing keeps it.
     */
    public static final short DEFAULT_PORT = SftpClient.DEFAULT_PORT;
    /**
     * Unlike SftpClient.DEFAULT_TIMEOUT of 10000, this default is 0 and typed long.
     */
    public static final long DEFAULT_TIMEOUT = 0;
    public static final String DEFAULT_USER = SftpClient.DEFAULT_USER;
    public static final String DEFAULT_PASSWORD = SftpClient.DEFAULT_PASSWORD;

    public SftpClient getSftpClient(String server,String user,String password
    		) throws SftpClientException;

    public SftpClient getSftpClient(String server, short port, String user, String password
                   ) throws SftpClientException;
  
    public SftpClient getSftpClient(String server,short port,int timeout,String user,String password) throws SftpClientException;
  
    /**
     * Here the port is an int and comes last, unlike the short port placed after the server in the
     * other overloads.
     */
    public SftpClient getSftpClient(String server, String user, byte[] privatekey,int port
    		) throws SftpClientException;
   
    public SftpClient getSftpClient(String server, short port, String user, byte[] privatekey
           , int timeout
    		) throws SftpClientException;

	public SftpClient getSftpClient(String server, short port, int timeout,
			String user, byte[] privatekey, int keyLength
			) throws SftpClientException;
	
	public SftpClient getSftpClientForUEP(FtpContext config) throws SftpClientException;

}
