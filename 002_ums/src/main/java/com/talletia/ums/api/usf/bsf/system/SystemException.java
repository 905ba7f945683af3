/*
 * Checked exception whose only constructor takes a message and a cause.
 */
package com.talletia.ums.api.usf.bsf.system;

public class SystemException extends Exception
{
    private static final long serialVersionUID = 1L;

    public SystemException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
