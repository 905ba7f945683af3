/*
 * Callbacks for one transfer: its start and end, bytes moved and total size per source file, and
 * errors tagged with the remote IP.
 */
package com.talletia.ums.uep.api.psl.filetransfer;

public interface FileTransferClientEventListener {

    public void startTransfer();

    public void endTransfer();

    public void onTransfer(String srcfile, long transferredBytes);

    public void onTransferSize(String srcfile, long sizeBytes);

    public void onError(String remoteIP, String msg);
}
