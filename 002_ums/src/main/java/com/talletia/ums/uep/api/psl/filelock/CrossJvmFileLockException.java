/*
 * Checked exception for failures of CrossJvmFileLockService, built empty, from a message or from a
 * cause.
 */
package com.talletia.ums.uep.api.psl.filelock;

public class CrossJvmFileLockException extends Exception {
    public CrossJvmFileLockException() {
        super();
    }

    public CrossJvmFileLockException(Throwable thr) {
        super(thr);
    }

    public CrossJvmFileLockException(String msg) {
        super(msg);
    }
}
