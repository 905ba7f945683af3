/*
 * Checked exception for failures in the database-connection support service; besides the usual
 * message and cause constructors, it can carry an exception code.
 */
package com.talletia.ums.uep.api.psl.support;

public class JCASupportException extends Exception {

    /**
     * Defaults to an empty string; only the three-argument constructor replaces it.
     */
    private String exceptionCode = "";

    public JCASupportException() {
        super();
    }

    public JCASupportException(String message) {
        super(message);
    }

    public JCASupportException(Throwable cause) {
        super(cause);
    }

    public JCASupportException(String message, Throwable cause) {
        super(message, cause);
    }

    public JCASupportException(String message, Throwable cause, String exceptionCode) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

}
