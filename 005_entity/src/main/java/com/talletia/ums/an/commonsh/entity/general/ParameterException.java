/*
 * Unchecked exception whose three constructors pass a cause, a message or both straight to
 * RuntimeException.
 */
package com.talletia.ums.an.commonsh.entity.general;

public class ParameterException extends RuntimeException
{
    public ParameterException(Throwable ex)
    {
        super(ex);
    }
    
    public ParameterException(String message)
    {
        super(message);
    }

    public ParameterException(String message, Throwable ex)
    {
        super(message, ex);
    }
}
