/*
 * Checked exception that carries an integer error code and a detail string beside the usual
 * message and cause, with setters to change code and detail after construction.
 */
package com.talletia.ums.an.commonsh.app;

/**
 * AN application layer Common exception class
 * 
 */
public class CommonAppException extends Exception
{
	
	/**
	 * Stays -1 only when the no-argument constructor is used.
	 */
	private int errorCode = -1;
    /**
     * Stays empty in the forms that take no message, such as code-only or code-and-cause.
     */
    private String errorDetail = "" ;
	
	public CommonAppException(){
	
	}
	
	public CommonAppException(final int errorCode, final String msg) {
		super(msg);
		this.errorCode = errorCode;
		this.errorDetail = msg;
	}
	
	public CommonAppException(final int errorCode) {		
		super("");
		this.errorCode= errorCode;		
	}
	
	// error code is a integer type
	public CommonAppException( final int errorCode, final Throwable cause){
		super(cause);
		this.errorCode = errorCode;
	}
	
	// error code is a integer type
	public CommonAppException( final int errorCode, final String message, final Throwable cause){
		super(message,cause);
		this.errorCode = errorCode;
		this.errorDetail = message;
	}
	// error code is a integer type
	public CommonAppException( final int errorCode, final String errorDetail, final String message){
		// Detail and message may differ here: getMessage returns message, getErrorDetail returns
		// errorDetail.
		super(message);
		this.errorCode = errorCode;
		this.errorDetail = errorDetail;
	}
	
	/**
	 * Decimal text of the code, so the default gives "-1".
	 */
	public String getErrorCodeInString(){
		return String.valueOf( this.errorCode );
	}
	
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(final int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(final String errorDetail) {
		this.errorDetail = errorDetail;
	}

}
