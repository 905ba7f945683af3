package com.talletia.ums.uep.api;

import com.talletia.ums.uep.psl.jsch.jcraft.jmx.SftpContextImpl;

/**
 * Address and account of this machine's SFTP server, bound in JNDI as "SftpContext".
 */
public class SFtpContext extends SftpContextImpl implements RuntimeContext {

    /**
     * Fixes the serialized class ID of this context, which is bound in JNDI.
     */
    private static final long serialVersionUID = -6190925329848765122L;

    public SFtpContext(String serverAddress, short serverPort, String userName, String userPassword) {
        SFtpContextImpl(serverAddress, serverPort, userName, userPassword);
    }
}
