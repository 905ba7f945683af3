/*
 * Error-code exception for SAF operations. Each constructor passes its code, and an optional
 * cause, debug message and message arguments, straight to ErrorCodeException.
 */
package com.talletia.ums.api.usf.saf;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * SAF异常
 *
 */
public class SAFException extends ErrorCodeException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled.
	 */
	private static final long serialVersionUID = 3437369869369516750L;

	public SAFException(int code, String debugMessage) {
		super(code, debugMessage);
	}

	/**
	 * @param code
	 */
	public SAFException( int code,String debugMessage,String [] arguments) {
		super(code, debugMessage,arguments);
	}
	
	/**
	 * @param source
	 * @param code
	 */
	public SAFException(Throwable source,int code) {
		// The forms that take a cause wrap a lower-level failure under a SAF code.
		super(source,code);
	}
	
	/**
	 * @param source
	 * @param code
	 */
	public SAFException(Throwable source,int code,String [] arguments) {
		super(source,code,arguments);
	}

	/**
     * @param code
     */
    public SAFException(Throwable source,int code,String debugMessage ) {
        super( source,code,debugMessage );
    }

    /**
     * @param code
     */
    public SAFException(Throwable source,int code,String debugMessage,String [] arguments) {
        super( source,code,debugMessage,arguments);
    }


}
