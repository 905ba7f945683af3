package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.cli;

/**
 * A CLI command block could not be run: the element's error code (the text after "%Code" or
 * "%Error", "" when there is none), its reply and the command that failed.
 */
public class CLIExecuteException extends Exception
{
    private static final long serialVersionUID = 1L;

    private String errorCode;

    private String cmd;

    public CLIExecuteException(String errorCode, String errorDesc, String cmd)
    {
        // errorDesc, the element's reply, becomes the message, so getMessage returns it.
        super(errorDesc);
        this.errorCode = errorCode;
        this.cmd = cmd;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public String getCmd()
    {
        return cmd;
    }
}
