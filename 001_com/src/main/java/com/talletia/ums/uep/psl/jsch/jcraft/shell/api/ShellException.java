/*
 * Checked exception that carries an integer error code along with its message and optional cause.
 * The public constructors take the code explicitly, while the private ones fall back to
 * ERR_UNKNOWN.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.shell.api;

public class ShellException extends Exception {
    private static final long serialVersionUID = -2148409480652378620L;
    /**
     * Code left in place when no code is supplied.
     */
    public static final int ERR_UNKNOWN = Integer.MIN_VALUE;

    private ShellException(Throwable t) {
        super(t);
        this.code = ERR_UNKNOWN;
    }

    public ShellException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ShellException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public int getErrorCode() {
        return this.code;
    }

    private ShellException() {
        this(ShellException.ERR_UNKNOWN, "Unkown error message.");
    }

    private int code = ERR_UNKNOWN;
}
