package com.talletia.ums.uep.api.psl.vfs;

/**
 * A failed file system operation; carries the commons-vfs message code and arguments of the
 * failure it wraps.
 */
public class FileSystemException extends org.apache.commons.vfs2.FileSystemException {
    private static final long serialVersionUID = -2183476201398417613L;

    public FileSystemException(org.apache.commons.vfs2.FileSystemException cause) {
        super(cause.getCode(), cause, (Object[]) cause.getInfo());
    }
}
