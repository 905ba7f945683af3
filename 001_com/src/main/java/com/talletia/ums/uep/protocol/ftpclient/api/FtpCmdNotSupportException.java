package com.talletia.ums.uep.protocol.ftpclient.api;

import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClientException;

/**
 * Descrption:FTP protocol consumer CMD call back exception
 * <br> <b>Class Description</b>
 * <br>  
 * 	<li>This is not support the exception</li>
 * <br>
 */
public class FtpCmdNotSupportException extends SftpClientException {

	private static final long serialVersionUID = -2002309210652318661L;
	
	/**
	 * default constructor
	 */
	public FtpCmdNotSupportException(){
		// This type extends SftpClientException, not FtpClientException, so catch blocks for
		// FtpClientException do not catch it.
		super();
	}
	
	/** FtpCmdNotSupportException
	 * @param cause
	 */
	public FtpCmdNotSupportException(Throwable cause) {
		super(cause);
	}

	/** FtpCmdNotSupportException
	 * @param msg
	 */
	public FtpCmdNotSupportException(String msg) {
		super(msg);
	}

	/** FtpCmdNotSupportException
	 * @param msg
	 * @param cause
	 */
	public FtpCmdNotSupportException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
