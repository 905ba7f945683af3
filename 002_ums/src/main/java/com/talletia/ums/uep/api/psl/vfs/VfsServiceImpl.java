package com.talletia.ums.uep.api.psl.vfs;

import org.apache.commons.vfs2.VFS;

/**
 * VfsService over the shared commons-vfs manager, which reads local files and, with commons-net
 * on the class path, FTP URLs. Bind it under VfsService.ROLE.
 */
public class VfsServiceImpl implements VfsService {
    public FileSystemManager getManager() throws FileSystemException {
        try {
            return new FileSystemManager(VFS.getManager());
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }
}
