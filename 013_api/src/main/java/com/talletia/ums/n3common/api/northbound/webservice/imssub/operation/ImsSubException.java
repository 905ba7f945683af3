/*
 * Checked exception that carries an int error code and an error detail text besides the standard
 * message. The code defaults to -1 and the detail to an empty string when a constructor does not
 * set them.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.operation;

public class ImsSubException extends Exception {

	private int errorCode = -1;
	
	private String errorDetail = "";
	
    public ImsSubException() {
        super();
    }

    public ImsSubException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
        this.errorDetail = msg;
    }
    
    public ImsSubException(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }
    /**
     * Throwable(cause) takes the cause's toString() as the message, while errorDetail keeps its
     * empty default.
     */
    public ImsSubException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ImsSubException(int errorCode, String msg, Throwable cause) {
    	super(msg, cause);
        this.errorCode = errorCode;
        this.errorDetail = msg;
    }
    
    /**
     * The only constructor where the error detail and the message can differ.
     */
    public ImsSubException(int errorCode, String errorDetail, String msg) {
        super(msg);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

	/**
	 * Plain decimal text without padding, e.g. 28 gives "28" and the default code gives "-1".
	 */
	public String getErrorCodeInString() {
		return String.valueOf(errorCode);
	}
	
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

}
