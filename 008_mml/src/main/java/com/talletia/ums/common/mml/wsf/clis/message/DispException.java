package com.talletia.ums.common.mml.wsf.clis.message;

/**
 * @see 错误异常
 */
public class DispException extends Exception {
    /**
     * 
     * @param msg String
     */
    public DispException(String msg) {
        // Carries only a message; no cause or error code is kept.
        super(msg);
    }


}
