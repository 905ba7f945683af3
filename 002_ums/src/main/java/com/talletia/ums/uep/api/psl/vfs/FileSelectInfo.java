package com.talletia.ums.uep.api.psl.vfs;

/**
 * The file a FileSelector is asked about during a traversal.
 */
public interface FileSelectInfo {
    /**
     * @return the folder the traversal started from
     */
    public FileObject getBaseFolder();

    public FileObject getFile();

    /**
     * @return 0 for the base folder itself, 1 for its children, and so on
     */
    public int getDepth();
}
