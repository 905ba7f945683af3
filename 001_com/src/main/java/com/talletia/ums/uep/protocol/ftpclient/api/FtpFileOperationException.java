package com.talletia.ums.uep.protocol.ftpclient.api;

import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClientException;

/**
 * It will be thrown when a ftp file operation has an error .
 * Contains operations to get/set files/directories info from FTP server; 
 * 
 */
public class FtpFileOperationException extends SftpClientException {

	
	private static final long serialVersionUID = -2102609480652318131L;
	
	/**
	 * default constructor 
	 */
	public FtpFileOperationException(){
		// Shares the SftpClientException base rather than FtpClientException; callers must catch
		// that type to handle it.
		super();
	}
	/**
	 * FtpFileOperationException
	 * @param cause Throwable cause
	 */
	public FtpFileOperationException(Throwable cause) {
		super(cause);
	}
	/**
	 * FtpFileOperationException
	 * @param msg exception message
	 */
	public FtpFileOperationException(String msg) {
		super(msg);
	}
	/**
	 * FtpFileOperationException
	 * @param msg exception message
	 * @param cause Throwable cause
	 */
	public FtpFileOperationException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
