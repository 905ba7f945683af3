/*
 * SftpException subtype whose only constructor takes an id and message.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public class SftpFileOperationException extends SftpException {
    public SftpFileOperationException(int id,String message)
    {
        super(id, message);
    }
}
