package com.talletia.ums.api.usf.env;

/**
 * Checked exception raised when the system environment cannot add or remove a management node.
 */
public class EnvException extends Exception {

    private static final long serialVersionUID = -2205416437914186413L;

    public EnvException(String msg) {
        super(msg);
    }

    /**
     * Keeps the cause, so getCause gives the underlying failure.
     */
    public EnvException(String msg, Throwable t) {
        super(msg, t);
    }
}
