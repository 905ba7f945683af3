package com.talletia.ums.uep.api.psl.vfs;

/**
 * Virtual file system service: gives the manager that resolves local and remote (FTP) files.
 */
public interface VfsService {
    public static final String ROLE = VfsService.class.getName();

    public FileSystemManager getManager() throws FileSystemException;
}
