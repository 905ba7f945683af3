package com.talletia.ums.uep.protocol.ftpclient.api;

/**
 * Exception for abort transfer.
 * It will be thrown when abort transfer be called.
 * 
 */
public class AbortTransferException extends FtpClientException {
	private static final long serialVersionUID = -232888710701946169L;

	/**
	 * Constructor
	 */
	public AbortTransferException(){
		// The no-argument form carries a null message; getReplyCode is overridden, so that does
		// not matter here.
		super();
	}
	
	/**
	 * Constructor
	 * @param cause
	 */
	public AbortTransferException(Throwable cause){
		super(cause);
	}
	
	/**
	 * Constructor
	 * @param message exception message
	 */
	public AbortTransferException(String message){
		super(message);
	}
	
	/**
	 * Constructor
	 * @param message exception message
	 * @param cause Throwable cause
	 */
	public AbortTransferException(String message, Throwable cause){
		super(message, cause);
	}
	
	/**
     * Get replyCode.
     * @return replyCode (702)
     */
    @Override
	public int getReplyCode(){
    	// Abort is reported as 702 regardless of the message, unlike the base class, which parses
    	// the code from the message text.
    	return 702;
    }
}
