package com.talletia.ums.uep.api.util.operationmodel;

/**
 * Raised when the operation model of a server cannot be used on this machine.
 */
public class OperationModelException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Thrown by ClientOperationModel when no server address or model folder is available.
     */
    public OperationModelException(String message)
    {
        super(message);
    }

    public OperationModelException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
