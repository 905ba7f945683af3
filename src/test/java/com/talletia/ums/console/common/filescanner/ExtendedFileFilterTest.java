/*
 * Creates six files and a folder named sub in a temporary folder. It lists them through
 * ExtendedFileFilter with several patterns and compares the results as sorted name sets. The
 * checks cover *, ?, the case flag, folders passing through listFiles, and the two-argument
 * accept.
 */
package com.talletia.ums.console.common.filescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtendedFileFilterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A TreeSet makes the comparison independent of the order listFiles returns.
     */
    private TreeSet<String> list(File dir, ExtendedFileFilter filter) {
        TreeSet<String> names = new TreeSet<String>();
        for (File f : dir.listFiles(filter)) {
            names.add(f.getName());
        }
        return names;
    }

    @Test
    public void wildcardsSelectFilesAndLetDirectoriesPass() throws Exception {
        File dir = tmp.getRoot();
        for (String name : new String[] { "a.txt", "ab.txt", "AB.TXT", "abc.txt", "b.txt", "a.txt.bak" }) {
            new File(dir, name).createNewFile();
        }
        new File(dir, "sub").mkdir();

        // With false, AB.TXT is left out, and a.txt.bak fails because ".txt" must end the name.
        // sub is kept even though it does not match.
        assertEquals(new TreeSet<String>(Arrays.asList("a.txt", "ab.txt", "abc.txt", "sub")),
            list(dir, new ExtendedFileFilter("a*.txt", false)));
        // With true, case is ignored, so AB.TXT matches as well.
        assertEquals(new TreeSet<String>(Arrays.asList("a.txt", "ab.txt", "AB.TXT", "abc.txt", "sub")),
            list(dir, new ExtendedFileFilter("a*.txt", true)));
        // ? stands for exactly one character, so a.txt and abc.txt fail.
        assertEquals(new TreeSet<String>(Arrays.asList("ab.txt", "sub")),
            list(dir, new ExtendedFileFilter("a?.txt", false)));
        // Called directly with true, accept rejects sub, although listFiles kept it.
        assertFalse(new ExtendedFileFilter("a*", false).accept(new File(dir, "sub"), true));
    }
}
