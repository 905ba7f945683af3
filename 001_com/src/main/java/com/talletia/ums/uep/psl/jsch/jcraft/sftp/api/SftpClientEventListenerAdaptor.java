package com.talletia.ums.uep.psl.jsch.jcraft.sftp.api;

/**
 * File transfer event listener adaptor for {@link SftpClient}.
 * 
 *
 */
public class SftpClientEventListenerAdaptor implements SftpClientEventListener {

    /**
     * Constructor for SftpClientEventListenerAdaptor.
     */
    public SftpClientEventListenerAdaptor() {
    }

    /**
     * @see com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener#startTransfer()
     */
    public void startTransfer() {
    }

    /**
     * @see com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener#endTransfer()
     */
    public void endTransfer() {
    }

    /**
     * @see com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener#onTransfer(java.lang.String,
     *      long)
     */
    public void onTransfer(String token, long percent) {

    }

    /**
     * Method onFtpError.   
     * @param reply
     * @param message
     * @see com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener#onFtpError(java.lang.String, java.lang.String)
     */
    public void onFtpError(String reply, String message) {
    }

    /**
     * Method onTransferSize.   
     * @param token
     * @param size
     * @see com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener#onTransferSize(java.lang.String, long)
     */
    public void onTransferSize(String token, long size) {
    }

}
