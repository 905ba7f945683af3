package com.talletia.ums.uep.protocol.ftpclient.api;

import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClientException;

/**
 * It will be thrown when a ftp parameter has an error, for example get transfer type error or file dosn't exist
 * Describe information for FTP service in attributes. 
 * 
 */
public class FtpParameterException extends SftpClientException {

	
	private static final long serialVersionUID = -2102409480652318631L;
	
	/**
	 * default constructor
	 */
	public FtpParameterException(){
		// Thrown by FtpFileObject parsing; it extends SftpClientException, not FtpClientException.
		super();
	}
	/**
	 * FtpParameterException
	 * @param cause Throwable cause
	 */
	public FtpParameterException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * FtpParameterException
	 * @param msg exception message
	 */
	public FtpParameterException(String msg) {
		super(msg);
	}
	
	/**
	 * FtpParameterException
	 * @param msg exception message
	 * @param cause Throwable cause
	 */
	public FtpParameterException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
