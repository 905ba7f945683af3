/*
 * Installer exception that adds an integer error code and an optional argument array to the
 * message. The shorter constructors chain to the three-argument one, filling null for the missing
 * message and args.
 */
package com.talletia.ums.uif.api;

/**
 * 带错误码的安装异常
 */
public class ErrorCodeException extends InstallException
{
    private static final long serialVersionUID = 8151005436171714757L;

    protected int errorCode;

    protected String[] args;

    public int getErrorCode()
    {
        return errorCode;
    }

    public String[] getArgs()
    {
        return args;
    }

    public ErrorCodeException(int errorCode)
    {
        this(errorCode, null, null);
    }

    public ErrorCodeException(int errorCode, String debugMessage)
    {
        this(errorCode, debugMessage, null);
    }

    public ErrorCodeException(int errorCode, String debugMessage, String[] args)
    {
        // The debug message becomes the Exception message; args keeps the given array reference,
        // so getArgs can return null.
        super(debugMessage);
        this.errorCode = errorCode;
        this.args = args;
    }

}
