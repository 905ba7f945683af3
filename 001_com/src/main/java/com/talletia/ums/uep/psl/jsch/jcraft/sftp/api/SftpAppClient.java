package com.talletia.ums.uep.psl.jsch.jcraft.sftp.api;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpAppClient;

/**
 * FTP application client for an SFTP server.
 *
 */
public interface SftpAppClient extends FtpAppClient{
}
