package com.talletia.ums.uep.psl.jsch.jcraft.sftp.api;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener;

/**
 * File transfer event listener for {@link SftpClient}.
 * 
 *
 */
public interface SftpClientEventListener extends FtpClientEventListener{
}
