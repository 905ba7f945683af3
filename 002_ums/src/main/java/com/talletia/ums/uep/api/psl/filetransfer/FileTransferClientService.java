/*
 * Creates a FileTransferClient from a FileTransferContext, and ROLE holds this interface's fully
 * qualified name.
 */
package com.talletia.ums.uep.api.psl.filetransfer;

public interface FileTransferClientService {
    public static final String ROLE = FileTransferClientService.class.getName();

    FileTransferClient getFileTransferClient(FileTransferContext context) throws FileTransferClientException;
}
