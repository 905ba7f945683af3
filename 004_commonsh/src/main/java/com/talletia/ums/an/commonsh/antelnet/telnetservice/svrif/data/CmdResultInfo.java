/*
 * Carries the outcome of one command: a success flag, an error type taken from the ERRORTYPE_
 * codes, and the returned text. All three are filled through setters after the empty constructor.
 * A fresh instance therefore reports false, null text and error type 0, which is the same value as
 * ERRORTYPE_NO_OBJECT.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data;

import java.io.Serializable;

public class CmdResultInfo implements Cloneable, Serializable {
    
	private static final long serialVersionUID = 1L;
	public static final int ERRORTYPE_NO_OBJECT = 0;
    public static final int ERRORTYPE_NO_COMMAND = 1;
    public static final int ERRORTYPE_TELNET_DISCONNECT = 2;
    public static final int ERRORTYPE_CANNOT_TO_ENABLE = 3;
    public static final int ERRORTYPE_SET_TIMEOUT_ERROR = 4;

    private boolean success;
    private int errorType;
    private String returnStr;

    public CmdResultInfo() {

    }
    
    public String getReturnStr()
    {
        return this.returnStr;
    }

	public int getErrorType() {
		return errorType;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setReturnStr(String returnStr) {
		this.returnStr = returnStr;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	public boolean isSuccess() {
		return success;
	}



}
