/*
 * Reports a failed user operation as an ErrorCodeException that carries an error ID, plus an
 * optional cause, debug message and message arguments. Each constructor passes its arguments
 * straight to the matching superclass constructor and adds no state of its own.
 */
package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * <code>UserException</code>
 * 
 */
public class UserException extends ErrorCodeException
{
    private static final long serialVersionUID = 3427419473189072014L;

    public UserException(int errID, String debugMessage)
    {
        super(errID, debugMessage);
    }

    public UserException(int errID, String debugMessage, String[] arguments)
    {
        super(errID, debugMessage, arguments);
    }

    /**
     * The overloads that take a cause put the Throwable first.
     */
    public UserException(Throwable e, int errID)
    {
        super(e, errID);
    }

    public UserException(Throwable e, int errorCode, String[] arguments)
    {
        super(e, errorCode, arguments);
    }

    public UserException(Throwable e, int errID, String debugMessage)
    {
        super(e, errID, debugMessage);
    }

    public UserException(Throwable e, int errorCode, String debugMessage,
            String[] arguments)
    {
        super(e, errorCode, debugMessage, arguments);
    }

}
