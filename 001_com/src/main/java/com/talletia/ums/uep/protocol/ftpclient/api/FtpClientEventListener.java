package com.talletia.ums.uep.protocol.ftpclient.api;

/**
 * Interface for FTP event listener. 
 * The consumer will get some event through this interface. By FTP. 
 * It contains five methods. See "Method Detail". 
 * 
 */
public interface FtpClientEventListener {
    /**
     * Called before any bytes of a transfer are reported.
     */
    void startTransfer();

    void endTransfer();

    /**
     * Reports progress of the named file as a byte position.
     */
    void onTransfer(String name, long position);

    void onFtpError(String serverReply, String errorReply);

    void onTransferSize(String name, long position);
}
