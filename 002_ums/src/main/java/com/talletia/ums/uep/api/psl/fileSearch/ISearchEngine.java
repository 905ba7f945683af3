package com.talletia.ums.uep.api.psl.fileSearch;

import java.io.File;

/**
 * Engine that lists the files matching a condition and tests one FileObject against it.
 */
public interface ISearchEngine
{
    public File[] searchFiles(IFileSearchCondition fileSearchCondition);

    public boolean accept(IFileSearchCondition fileSearchCondition, FileObject fo);
}
