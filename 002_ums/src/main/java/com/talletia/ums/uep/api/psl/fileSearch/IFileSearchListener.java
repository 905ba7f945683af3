/*
 * Callback that receives arrays of files added to or removed from search results.
 */
package com.talletia.ums.uep.api.psl.fileSearch;

public interface IFileSearchListener
{
    public void addFiles(FileObject[] targetFiles) throws Exception;

    public void removeFiles(FileObject[] targetFiles) throws Exception;
}
