package com.talletia.ums.uep.api.psl.vfs;

/**
 * Chooses the files a find or copy takes.
 */
public interface FileSelector {
    /**
     * @return true to take the file
     */
    public boolean includeFile(FileSelectInfo fileInfo) throws Exception;

    /**
     * @return true to visit the children of the folder
     */
    public boolean traverseDescendents(FileSelectInfo fileInfo) throws Exception;
}
