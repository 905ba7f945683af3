/*
 * Checked exception for every FileTransferClient and FileTransferClientService failure, carrying a
 * message, a cause or both.
 */
package com.talletia.ums.uep.api.psl.filetransfer;

public class FileTransferClientException extends Exception {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = -2148409480652378620L;

    public FileTransferClientException() {
        super();
    }

    public FileTransferClientException(Throwable thr) {
        super(thr);
    }

    public FileTransferClientException(String msg) {
        super(msg);
    }

    public FileTransferClientException(String msg, Throwable thr) {
        super(msg, thr);
    }
}
