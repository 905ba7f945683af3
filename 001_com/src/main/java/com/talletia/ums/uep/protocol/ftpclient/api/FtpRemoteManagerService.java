package com.talletia.ums.uep.protocol.ftpclient.api;

public interface FtpRemoteManagerService {

    /**
     * Key under which this service is looked up; it is the interface's fully qualified class name.
     */
    String ROLE = FtpRemoteManagerService.class.getName();
    
    /**
     * Change password for current user in the FTP server.
     *
     * @param oldPassword -- the old password
     * @param newPassword -- the new password
     */
    void changePassword(String oldPassword, String newPassword)
    throws FtpClientException;
}
