package com.talletia.ums.api.usf.hmf.common;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * HMF异常类.
 * 
 */
public class HmfException extends ErrorCodeException {

    /**
     * 通过一个<code>ErrorCodeException</code>构造一个HMFException.
     * @param cause cause <code>ErrorCodeException</code>错误异常
     */
    public HmfException(ErrorCodeException cause) {
        // The error code is copied from the wrapped exception, so a null cause throws
        // NullPointerException here, before any field is set.
        super(cause, cause.getErrorCode());
    }

    /**
     * 构造函数.
     * @param code 错误码
     * @param debugMessage 不可见debug信息
     */
    public HmfException(int code, String debugMessage) {
        // Only the code and debug message are passed, so this exception carries no cause and no
        // parameter array.
        super(code, debugMessage);
    }
 
    /**
     * 构造函数.
     * @param code 错误码
     * @param debugMessage 不可见debug信息
     * @param paramArray 异常参数
     */
    public HmfException(int code, String debugMessage, String[] paramArray) {
        super(code, debugMessage, paramArray);
    }
    
    /**
     * 构造函数.
     * @param cause 抛出的异常
     * @param code 错误码
     */
    public HmfException(Throwable cause, int code) {
        // When the cause is an HmfException or ErrorCodeException, its own error code is not
        // reused here; the caller's code wins.
        super(cause, code);        
    }

    /**
     * 构造函数.
     * @param cause 抛出的异常
     * @param code 错误码
     * @param paramArray 异常参数
     */
    public HmfException(Throwable cause, int code, String[] paramArray) {
        super(cause, code, paramArray);    
    }

    /**
     * 构造函数.
     * @param cause 抛出的异常
     * @param code 错误码
     * @param debugMessage 不可见debug信息
     */
    public HmfException(Throwable cause, int code, String debugMessage) {
    	super(cause, code, debugMessage);    
	}

    /**
     * 构造函数.
     * @param cause 抛出的异常
     * @param code 错误码
     * @param debugMessage 不可见debug信息
     * @param paramArray 异常参数
     */
    public HmfException(Throwable cause, int code, String debugMessage, String[] paramArray) {
    	super(cause, code, debugMessage, paramArray);
	}
}
