package com.talletia.ums.uep.protocol.ftpclient.api;

import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClientException;

/**
 * When  a ftp communication error,the exception will be thrown .
 * The exception extends SftpClientException.
 * 
 */
public class FtpCommunicationException extends SftpClientException {


    private static final long serialVersionUID = -2108409480652318691L;
    
    /**
     * default constructor 
     */
    public FtpCommunicationException(){
    	// Extends SftpClientException rather than FtpClientException, so it has no FTP reply code
    	// and is caught separately.
    	super();
    }
    /**
     * FtpCommunicationException
     * @param cause Throwable cause
     */
    public FtpCommunicationException(Throwable cause) {
        super(cause);
    }
    /**
     * FtpCommunicationException
     * @param msg exception message
     */
    public FtpCommunicationException(String msg) {
        super(msg);
    }
    /**
     * FtpCommunicationException
     * @param msg exception message
     * @param cause Throwable cause
     */
    public FtpCommunicationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
