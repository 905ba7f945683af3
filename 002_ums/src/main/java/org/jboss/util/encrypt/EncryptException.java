package org.jboss.util.encrypt;

/**
 * A value could not be encrypted or decrypted.
 */
public class EncryptException extends Exception {

    /**
     * Fixed, so serialized instances stay compatible across builds of this class.
     */
    private static final long serialVersionUID = -2718309847219386124L;

    public EncryptException(String message) {
        super(message);
    }

    public EncryptException(String message, Throwable cause) {
        super(message, cause);
    }
}
