package com.talletia.ums.uep.psl.jsch.jcraft.sftp.api;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;

/**
 * FTP client that connects to an SFTP server.
 *
 */
public interface SftpClient extends FtpClient {

    /**
     * Standard SSH port, shared with SftpClientService which narrows it to a short there.
     */
    public static final int DEFAULT_PORT = 22;
    /**
     * Timeout in milliseconds as an int; SftpClientService defines its own long default of 0
     * instead of reusing this one.
     */
    public static final int DEFAULT_TIMEOUT = 10000;
    /**
     * Fallback account name used when callers supply none; SftpClientService re-exports it.
     */
    public static final String DEFAULT_USER = "sshd";
    /**
     * Empty fallback password, also re-exported by SftpClientService.
     */
    public static final String DEFAULT_PASSWORD = "";
    
    /**
     * Method getByAsyn.
     * @param path
     * @param file
     * @param listener
     * @throws SftpClientException
     */
    public void getByAsyn(String path,String file, SftpClientEventListener listener) throws SftpClientException;

    /**
     * Method putByAsyn.    
     * @param path
     * @param file
     * @param timeout
     * @param bufferSize
     * @param listener
     * @throws SftpClientException
     */
    public void putByAsyn(String path,String file,
            int timeout, int bufferSize, SftpClientEventListener listener) throws SftpClientException;
    
    /**
     * Method putFile.
     * @param path
     * @param file
     * @param timeout
     * @param retryCount
     * @throws SftpClientException
     */
    public void putFile(String path,String file,int timeout, int retryCount) throws SftpClientException;
    
    /**
     * Method putFiles.
     * @param sourceFile
     * @param targetPath
     * @param retryCount
     * @param timeout
     * @return
     * @throws SftpClientException
     */
    public String[] putFiles(String sourceFile, String targetPath,
            int retryCount, int timeout) throws SftpClientException;
    
    /**
     * Method putDir.
     * @param localDir
     * @param remoteDir
     * @param timeout
     * @throws SftpClientException
     */
    public void putDir(String localDir, String remoteDir, int timeout)
            throws SftpClientException;
    
    /**
     * Method put.
     * @param lfile
     * @param rfile
     * @param retryCount
     * @param timeout
     * @throws SftpClientException
     */
    public void put(String lfile, String rfile, int retryCount, int timeout)
            throws SftpClientException;

    /**
     * Method getDir.  
     * @param remoteDir
     * @param localDir
     * @throws SftpClientException
     */
    public void getDir(String remoteDir, String localDir) throws SftpClientException;

}
