/*
 * Implements each FtpClientEventListener callback as an empty method, so a listener can subclass
 * it and override only the events it needs.
 */
package com.talletia.ums.uep.protocol.ftpclient.api;

/**
 * The ftp event listener  adaptor.
 */
public class FtpClientEventListenerAdaptor implements FtpClientEventListener {

    public void startTransfer() {
        // ignore
    }

    public void endTransfer() {
        // ignore
    }

    public void onTransfer(String name, long position) {
        // ignore
    }

    /**
     * Server and error replies are discarded here unless a subclass overrides this.
     */
    public void onFtpError(String serverReply, String errorReply) {
        // ignore
    }

    public void onTransferSize(String name, long position) {
        // ignore
    }

}
