/*
 * ErrorCodeException subtype for validation failures. Each constructor forwards unchanged, so
 * error code, debug message and args behave as in the parent, with omitted values left null.
 */
package com.talletia.ums.uif.api;

/**
 * It is used to validation exception.<br>
 * 
 */
public class ValidationException extends ErrorCodeException
{

    private static final long serialVersionUID = -8029644679714919708L;

    public ValidationException(int errorCode)
    {
        super(errorCode);
    }

    public ValidationException(int errorCode, String debugMessage)
    {
        super(errorCode, debugMessage);
    }

    public ValidationException(int errorCode, String debugMessage, String[] args)
    {
        super(errorCode, debugMessage, args);
    }
}
