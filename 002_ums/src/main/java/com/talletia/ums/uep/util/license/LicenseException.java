package com.talletia.ums.uep.util.license;

/**
 * Checked exception raised when a licence value cannot be read (no licence, or an invalid one).
 */
public class LicenseException extends Exception {

    private static final long serialVersionUID = 4105968834016522871L;

    /**
     * For a licence value that is missing or not valid.
     */
    public LicenseException(String msg) {
        super(msg);
    }

    public LicenseException(String msg, Throwable t) {
        super(msg, t);
    }
}
