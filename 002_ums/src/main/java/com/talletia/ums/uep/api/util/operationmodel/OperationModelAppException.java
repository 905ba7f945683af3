package com.talletia.ums.uep.api.util.operationmodel;

/**
 * Raised when an operation model message of the upgrade process lacks what it must carry.
 */
public class OperationModelAppException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Thrown by ServerOperationModel when a message lacks its notification or acknowledgement.
     */
    public OperationModelAppException(String message)
    {
        super(message);
    }

    public OperationModelAppException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
