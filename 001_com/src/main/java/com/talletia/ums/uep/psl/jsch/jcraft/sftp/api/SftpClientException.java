package com.talletia.ums.uep.psl.jsch.jcraft.sftp.api;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;

import java.io.IOException;

/**
 * Exception for {@link SftpClient}.
 * 
 *
 */
public class SftpClientException extends FtpClientException {

    private static final long serialVersionUID = -2148409480652378620L;
    
    /**
     * Constructor for SftpClientException.
     */
    public SftpClientException() {
    }

    /**
     * Constructor for SftpClientException.
     * @param cause Throwable
     */
    public SftpClientException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor for SftpClientException.
     * @param message String
     */
    public SftpClientException(String message) {
        super(message);
    }

    /**
     * Constructor for SftpClientException.
     * @param message String
     * @param cause Throwable
     */
    
    public SftpClientException(String message, Throwable cause) {
        super(message, cause);
    }
 
    /**
     * Method getReplyCode.
     * @return
     * @see com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException#getReplyCode()
     */
    public int getReplyCode() {
    	// A timeout reported by an IOException cause takes priority over any code parsed from the
    	// message.
    	Throwable th = getCause();
    	if (th instanceof IOException) {
    		String msg = ((IOException)th).getMessage();
    		// Matching is a case-sensitive substring test for "time out", so other wording of a
    		// timeout falls through to message parsing.
    		if (msg != null && msg.indexOf("time out") != -1 ) {
    			return 901;
    		}
    	}
    	// Stays -1 when the message is null, has no colon, or has a non-numeric prefix.
    	int replyCode = -1;
    	String msg = getMessage();
    	try {
    		// Expects messages shaped like "550: reason"; a leading colon gives an empty prefix,
    		// which fails to parse and keeps -1.
    		int idx = msg.indexOf(":");
    		replyCode = Integer.parseInt(msg.substring(0, idx));
    	} catch (Exception e) {
    		// message has no numeric reply prefix; keep -1
    	}
    	return replyCode;
    }
}
