package com.talletia.ums.uep.api.psl.vfs;

/**
 * Finds files by name: an absolute local path or a URL such as ftp://user:password@host/path.
 */
public class FileSystemManager {
    private final org.apache.commons.vfs2.FileSystemManager manager;

    public FileSystemManager(org.apache.commons.vfs2.FileSystemManager manager) {
        this.manager = manager;
    }

    /**
     * @return the file, which need not exist
     */
    public FileObject resolveFile(String name) throws FileSystemException {
        try {
            return new FileObject(manager.resolveFile(name));
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }
}
