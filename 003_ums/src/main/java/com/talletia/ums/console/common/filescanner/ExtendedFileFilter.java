/*
 * Filters files by a wildcard name pattern, compiled once into a StringPattern when the filter is
 * built. The standard accept lets every directory through and tests only the names of other files.
 * The two-argument accept tests the name for files and directories alike, and its boolean argument
 * is unused.
 */
package com.talletia.ums.console.common.filescanner;

import java.io.File;
import java.io.FileFilter;

// 符合通配符（*、?）的文件过滤器，目录将通过
public class ExtendedFileFilter implements FileFilter {
    private StringPattern stringPattern = null;
   // 文件过滤器
    public ExtendedFileFilter(String pattern, boolean ignoreCase) {
        stringPattern = createStringPattern(pattern, ignoreCase);
    }

    // 每个File实例需要调用accept()，如果一个路径名被接受返回true
    // @see java.io.FileFilter#accept(java.io.File)
    @Override
    public boolean accept(File filePath) {
        return (filePath.isDirectory() || stringPattern.matches(filePath.getName()));
    }
   // 不区分文件和目录，只对名称做匹配
    public boolean accept(File filePath, boolean dir) {
        return stringPattern.matches( filePath.getName() );
    }
    protected StringPattern createStringPattern(String pattern, boolean ignoreCase) {
        StringPattern strPattern = new StringPattern(pattern, ignoreCase);
        // Called with true before the pattern is handed out, so every filter made here gets this
        // setting.
        strPattern.multiCharWildcardMatchesEmptyString(true);
        return strPattern;
    }

    public static void main(String[] args) {
    }
}
