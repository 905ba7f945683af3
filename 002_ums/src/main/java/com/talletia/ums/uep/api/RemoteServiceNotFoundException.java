package com.talletia.ums.uep.api;

/**
 * Represents a error when the remote service access to the extension object was failed.
 */

public class RemoteServiceNotFoundException extends ServiceNotFoundException {

    /**
     * Fixed so serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = -8481441671254309911L;

    /**
     * Constructor
     * 
     * @param message String Message of this exception
     */
    public RemoteServiceNotFoundException(String message) {
        // Message-only form, for failures that have no underlying cause.
        super(message);
    }

    /**
     * Constructor
     * 
     * @param message String Message of this exception
     * @param e Throwable The original exception
     */
    public RemoteServiceNotFoundException(String message, Throwable e) {
        // Keeps the underlying failure as the cause.
        super(message, e);
    }
}
