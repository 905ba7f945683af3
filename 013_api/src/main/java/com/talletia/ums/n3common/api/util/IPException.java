package com.talletia.ums.n3common.api.util;

/**
 * Base of the IP resource exceptions: a description and its cause.
 */
public class IPException extends Exception
{
    public IPException(String desc, Throwable cause)
    {
        // Both go to Exception unchanged, and either may be null.
        super(desc, cause);
    }
}
