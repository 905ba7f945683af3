package com.talletia.ums.uuf.api;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Carries a severity level (FATAL_ERROR, WARN_ERROR or INFO_ERROR) and an optional message for the
 * user alongside the technical detail.
 */
public class UpdateException extends Exception
{
    private static final long serialVersionUID = 4620026066850234018L;

    /**
     * @Fields FATAL_ERROR : 致命异常
     */
    public static final int FATAL_ERROR = 1;
    /**
     * @Fields WARN_ERROR : 警告异常
     */
    public static final int WARN_ERROR = 2;
    /**
     * @Fields INFO_ERROR : 提示异常
     */
    public static final int INFO_ERROR = 3;
    // Base exception message
    private String messageToUser = null;

    /**
     * Set to FATAL_ERROR by every constructor except the two-argument (message, cause) one, which
     * leaves it 0 until setErrorLevel is called.
     */
    private int errorLevel;

    // Root Cause
    protected Throwable rootCause = null;

    // Creates a new Exception
    public UpdateException()
    {
        super();
        errorLevel = FATAL_ERROR;
    }

    /**
     * 构造方法
     */
    public UpdateException(String string)
    {
        super(string);
        errorLevel = FATAL_ERROR;
    }

    /**
     * 构造方法
     */
    public UpdateException(Throwable cause)
    {
        super(cause);
        this.rootCause = cause;
        errorLevel = FATAL_ERROR;
    }

    /**
     * 构造方法
     */
    public UpdateException(String messageToUser, Throwable cause, int errorLevel)
    {
        super(messageToUser, cause);
        this.rootCause = cause;
        this.messageToUser = messageToUser;
        this.errorLevel = errorLevel;
    }

    /**
     * errorLevel stays 0 here, which matches none of the defined constants.
     */
    public UpdateException(String messageToUser, Throwable cause)
    {
        super(messageToUser, cause);
        this.rootCause = cause;
        this.messageToUser = messageToUser;
    }

    public String getMessageToUser()
    {
        return messageToUser;
    }

    //Returns the detail message string and root cause with stack trace.
    public String getMessage()
    {
        // Appends the cause's full stack trace to the message. The result is never null, and an
        // exception with no message and no cause gives "".
        String info = super.getMessage();
        if (info == null && rootCause == null)
            info = "";
        else if (info == null && rootCause != null)
            info = getExceptionStack(rootCause);
        else if (info != null && rootCause != null)
            info = info + '\n' + getExceptionStack(rootCause);

        return info.trim();
    }

    /**
     * @param e
     * @return the printed stack trace of e, or an empty string
     */
    private String getExceptionStack(Throwable e)
    {
        // A null argument yields "".
        String exInfo = "";
        if (null != e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            exInfo = sw.toString() + '\n';
        }
        return exInfo.trim();
    }

    /**
     *
     * 功能说明: Before you getting the error level , please set the attribute
     *                errorLevel
     * 输入参数: @return 无
     *
     */
    public int getErrorLevel()
    {

        return errorLevel;
    }

    /**
     *
     * 功能说明:As a setter, errorLevel parameter can indicate the error type.
     * 输入参数: @param errorLevel 无
     *
     */
    public void setErrorLevel(int errorLevel)
    {
        this.errorLevel = errorLevel;
    }


}
