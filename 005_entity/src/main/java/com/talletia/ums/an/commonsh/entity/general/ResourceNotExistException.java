/*
 * Unchecked exception whose three constructors hand a cause, a message or both straight to
 * RuntimeException, so throwing it needs no throws clause.
 */
package com.talletia.ums.an.commonsh.entity.general;

public class ResourceNotExistException extends RuntimeException
{
    public ResourceNotExistException(Throwable ex)
    {
        super(ex);
    }
    
    public ResourceNotExistException(String message)
    {
        super(message);
    }

    public ResourceNotExistException(String message, Throwable ex)
    {
        super(message, ex);
    }
}
