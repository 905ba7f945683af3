package com.talletia.ums.uep.api.psl.filetransfer;

import java.io.Serializable;

/**
 * Login data of the server's file transfer account, bound in JNDI as "FileTransferContext" and
 * handed to FileTransferClientService.getFileTransferClient: protocol (a FileTransferConstants
 * code), address, port, user and password.
 */
public class FileTransferContext implements Serializable {

    private static final long serialVersionUID = 2764152245610178641L;

    private int protocol;

    private String serverAddress;

    private int serverPort;

    private String userName;

    private String userPassword;

    public FileTransferContext(int protocol, String serverAddress, int serverPort, String userName,
            String userPassword) {
        // The fields are set only here, and the class has no setters, so a context cannot change
        // once built.
        this.protocol = protocol;
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        this.userName = userName;
        this.userPassword = userPassword;
    }

    /**
     * @return FileTransferConstants.FileTransfer_FTP or FileTransfer_SFTP
     */
    public int getProtocol() {
        return protocol;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public int getServerPort() {
        return serverPort;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }
}
