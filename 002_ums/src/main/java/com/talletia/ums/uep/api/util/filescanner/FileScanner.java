package com.talletia.ums.uep.api.util.filescanner;

import com.talletia.ums.console.common.filescanner.ExtendedFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the files whose names match a wildcard pattern (* and ?) in the given directories and all
 * their subdirectories. Directories are searched in the order given; within one directory the
 * entries are taken in name order.
 */
public class FileScanner {

    private boolean ignoreCase;

    private String[] dirs;

    /**
     * @param ignoreCase whether names are matched ignoring case
     * @param dirs the directories to search
     */
    public FileScanner(boolean ignoreCase, String[] dirs) {
        this.ignoreCase = ignoreCase;
        this.dirs = dirs;
    }

    /**
     * @param pattern file name pattern, e.g. "*_i18n_text.xml"
     * @return the matching files, or an empty array
     */
    public File[] getFiles(String pattern) {
        ExtendedFileFilter filter = new ExtendedFileFilter(pattern, ignoreCase);
        List<File> found = new ArrayList<File>();
        for (String dir : dirs) {
            // Null entries in dirs are skipped instead of failing.
            if (dir != null) {
                scan(new File(dir), filter, found);
            }
        }
        return found.toArray(new File[found.size()]);
    }

    private static void scan(File dir, ExtendedFileFilter filter, List<File> found) {
        File[] entries = dir.listFiles(filter);
        // listFiles gives null when the path is not a directory or cannot be read, so such a path
        // is silently skipped.
        if (entries == null) {
            return;
        }
        // listFiles has no fixed order; sorting by path name makes the result the same on every
        // run.
        Arrays.sort(entries);
        for (File f : entries) {
            if (f.isDirectory()) {
                scan(f, filter, found);
            } else {
                found.add(f);
            }
        }
    }
}
