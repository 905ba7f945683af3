/*
 * Wraps a commons-vfs content object so callers see only this package's FileSystemException.
 */
package com.talletia.ums.uep.api.psl.vfs;

/**
 * What is known of a file's content.
 */
public class FileContent {
    private final org.apache.commons.vfs2.FileContent content;

    /**
     * Package-private, so only this package creates one, as FileObject.getContent does.
     */
    FileContent(org.apache.commons.vfs2.FileContent content) {
        this.content = content;
    }

    /**
     * @return milliseconds since 1970
     */
    public long getLastModifiedTime() throws FileSystemException {
        try {
            return content.getLastModifiedTime();
        } catch (org.apache.commons.vfs2.FileSystemException e) {
            throw new FileSystemException(e);
        }
    }
}
