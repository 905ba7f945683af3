package com.talletia.ums.uep.protocol.ftpclient.api;

/**
 * Interface to define the functions of FTP client support by FTP  protocol
 * connector.
 * 
 */
public interface FtpAppClient {
    /**
     * Specify a new remote path for FTP client to "contineous get"
     * @param remotePath data path which FTP client get from on remote server
     * @param localPath data path which FTP client save to local electron disk
     * @return true if success. false if "Continuous fetch error".
     * @throws FtpClientException
     */
    boolean startContinuousGet(String remotePath, String localPath) throws FtpClientException;

    /**
     * Stop a remote path for FTP client to "contineous get" 
	 * Don't delete from list of continuous get. 
	 * 
     * @param remotePath  data path which FTP client get from on remote server
     * @param localPath data path which FTP client save to local electron disk
     * @throws FtpClientException
     */
    void stopContinuousGet(String remotePath, String localPath) throws FtpClientException;
	/**
     * Stop and remove a remote path from the defined list of "contineous get". 
	 *  
     * @param remotePath  data path which FTP client get from on remote server
     * @param localPath data path which FTP client save to local electron disk
     * @throws FtpClientException
     */
    void removeContinuousGet(String remotePath, String localPath) throws FtpClientException;

    
    ///////////////////////////////////////////////////////////////////////////////
    //
    //                    1    FTP manipulation operations   
    //
    ///////////////////////////////////////////////////////////////////////////////

  
    /**
     * Change directory
     * @param path Remote directory name
     * @throws FtpClientException
     */
    void chdir(String path) throws FtpClientException;
    
    /**
     * Get working directory
     * @return Results of get path operation
     * @throws FtpClientException
     */
    String pwd() throws FtpClientException;
    
    /**
     * Get a simple listing of files names in given path. Await information
     * @param path Remote directory name
     * @param showHidden If true, hidden file and directory will show out, for example ".", "..", .svn directory
     * @return file array
     * @throws FtpClientException
     */
    public String[] dir(final String path, final boolean showHidden) throws FtpClientException;
    
    /**
     * Quit this connection
     * @throws FtpClientException
     */
    void quit() throws FtpClientException;

    /**
     * Declared without documentation; the only contract is a long size or a FtpClientException for
     * the named remote file.
     */
    long getFileSize(String fileName)throws FtpClientException;
}
