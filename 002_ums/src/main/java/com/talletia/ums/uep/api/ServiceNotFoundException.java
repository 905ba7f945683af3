package com.talletia.ums.uep.api;

/**
 * Thrown when no service is bound under the requested service ID, or the bound service cannot be
 * reached. Unchecked, so the typed getters of ServiceAccess need no throws clause at the call site.
 */
public class ServiceNotFoundException extends RuntimeException {

    private static final long serialVersionUID = -3170464715395587046L;

    /**
     * @param message String Message of this exception
     */
    public ServiceNotFoundException(String message) {
        super(message);
    }

    /**
     * @param message String Message of this exception
     * @param e Throwable The original exception
     */
    public ServiceNotFoundException(String message, Throwable e) {
        // The cause is kept for getCause, for example the exception from creating a local
        // implementation.
        super(message, e);
    }
}
