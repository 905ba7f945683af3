package org.jboss.system.ui;

/**
 * Failure of a system access call, for example a registry item that is not set.
 */
public class SystemException extends Exception {

    /**
     * Fixed, so serialized instances stay compatible across builds of this class.
     */
    private static final long serialVersionUID = 3129785142611389425L;

    public SystemException(String message) {
        super(message);
    }

    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
