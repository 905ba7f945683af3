/*
 * Error-code exception for topology operations in which each constructor only forwards to the
 * matching ErrorCodeException constructor. The overloads take either a single error code or a
 * module and serial pair. Debug text, message arguments and a cause can be added, so callers pick
 * the form that fits what they know.
 */
package com.talletia.ums.api.common.topo;

import com.talletia.ums.uep.api.util.ErrorCodeException;

public class TopoException extends ErrorCodeException
{
    public TopoException(int errorCode,String debugMessage)
    {
        super(errorCode, debugMessage);
    }    
    /**
     * With no code given, the error is reported as ErrorCodeException.UNKNOWN_ERROR_CODE.
     */
    public TopoException(String debugMessage)
    {
        super(ErrorCodeException.UNKNOWN_ERROR_CODE, debugMessage);
    }
    public TopoException(int module, int serial, String debugMessage,
            String[] messageArgs)
    {
        super(module, serial, debugMessage, messageArgs);
    }
    public TopoException(int module, int serial, String debugMessage)
    {
        super(module, serial, debugMessage);
    }
    public TopoException(int errorCode, String debugMessage, String[] messageArgs)
    {
        super(errorCode, debugMessage, messageArgs);
    }
    /**
     * The overloads that take a Throwable first pass it to the superclass along with the remaining
     * arguments.
     */
    public TopoException(Throwable cause, int module, int serial,
            String debugMessage, String[] messageArgs)
    {
        super(cause, module, serial, debugMessage, messageArgs);
    }
    public TopoException(Throwable cause, int module, int serial,
            String debugMessage)
    {
        super(cause, module, serial, debugMessage);
    }
    /**
     * This form has no debug text, so only the message arguments reach the superclass.
     */
    public TopoException(Throwable cause, int module, int serial,
            String[] messageArgs)
    {
        super(cause, module, serial, messageArgs);
    }
    public TopoException(Throwable cause, int module, int serial)
    {
        super(cause, module, serial);
    }
    public TopoException(Throwable cause, int errorCode, String debugMessage,
            String[] messageArgs)
    {
        super(cause, errorCode, debugMessage, messageArgs);
    }
    public TopoException(Throwable cause, int errorCode, String debugMessage)
    {
        super(cause, errorCode, debugMessage);
    }
    public TopoException(Throwable cause, int errorCode, String[] messageArgs)
    {
        super(cause, errorCode, messageArgs);
    }
    /**
     * The smallest form passes on only a cause and an error code.
     */
    public TopoException(Throwable cause, int errorCode)
    {
        super(cause, errorCode);
    }    
}
