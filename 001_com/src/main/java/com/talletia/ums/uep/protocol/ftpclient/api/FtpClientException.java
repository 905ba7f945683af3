package com.talletia.ums.uep.protocol.ftpclient.api;

import java.io.IOException;

/**
 * Base exception class for all exception produced by FTP apis.
 * AbstractFtpClient throws this exception. 
 * 
 */
public class FtpClientException extends Exception {
    private static final long serialVersionUID = -2148409480652378691L;

    /**
     * Constructor.
     */
    public FtpClientException(){
    	super();
    }
    
    /**
     * Constructor.
     * @param message  exception message
     */
    public FtpClientException(String message){
    	super(message);
    }

    /**
     * Constructor.
     * @param message  exception message
     * @param cause throwable exception
     */
    public FtpClientException(String message, Throwable cause){
    	super(message,cause);
    }
    
    /**
     * contructor
     * @param cause exception cause
     */
    public FtpClientException(Throwable cause){
    	super(cause);
    }

    /**
	 * The FTP server reply(ZTE code) code.
	 * @return the replyCode.
	 */
    public int getReplyCode(){
	    // A cause whose message contains "time out" maps to 901 before the message prefix is
	    // examined.
	    Throwable cause = this.getCause();
        if(cause instanceof IOException){
           String message = ((IOException)cause).getMessage();
           // a time out reported by the I/O layer is "complete time out"
           if(message!=null && message.indexOf("time out")!=-1){
       	      return 901;
           }
        }
        // the reply code is the message prefix before ':'
        int replyCode = -1;
        String message = this.getMessage();
        // For a message such as "550:no such file" the code is 550; a null message, no colon, or a
        // non-numeric prefix leaves -1.
        try{
        	int idx = message.indexOf(":");
        	replyCode = Integer.parseInt(message.substring(0, idx));
        }catch(Exception e){}
        return replyCode;
    }
}
