/*
 * Checks that a lock taken through the lock service shuts out both this JVM and a separate one
 * until it is released. The test takes the lock with Lock, asks tryLock in this JVM, then starts a
 * second java process that runs this class's main on the same path and reports through its last
 * line of output. After release, the marker file must be gone and a new child must get the lock.
 */
package com.talletia.ums.uep.api.psl.filelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A file locked through the lock service is refused to another JVM, and to this one, until the
 * lock is released; releasing removes the lock file.
 */
public class CrossJvmFileLockTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Run in a second JVM: prints whether it could lock the file named by args[0]. */
    public static void main(String[] args) throws Exception {
        // Runs in the child process; a lock it gets is released before it exits, so a successful
        // probe leaves no lock behind for later checks.
        CrossJvmFileLock lock = new CrossJvmFileLockServiceImpl().tryLock(new File(args[0]));
        System.out.println(lock == null ? "refused" : "locked");
        if (lock != null) {
            lock.release();
        }
    }

    private static String tryInOtherJvm(File f) throws Exception {
        // Uses the running JVM's own java binary and class path, so the child loads the same lock
        // classes as the test.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                CrossJvmFileLockTest.class.getName(), f.getPath()).redirectErrorStream(true).start();
        assertTrue("the second JVM did not end", p.waitFor(30, TimeUnit.SECONDS));
        String last = null;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // Keeps only the last trimmed line, because stderr is merged in and earlier output is
            // ignored; null comes back if the child printed nothing.
            for (String line; (line = r.readLine()) != null;) {
                last = line.trim();
            }
        }
        return last;
    }

    @Test
    public void lockIsRefusedToOtherJvmsUntilReleased() throws Exception {
        File f = tmp.newFile("task.txt");
        CrossJvmFileLockService service = new CrossJvmFileLockServiceImpl();

        CrossJvmFileLock lock = service.Lock(f);
        assertNotNull(lock);
        assertTrue(lock.isValid());
        assertNull(service.tryLock(f));
        assertEquals("refused", tryInOtherJvm(f));

        lock.release();
        // The marker file sits next to the locked file, named prefix_SpecularFile followed by the
        // locked file's name.
        assertFalse(new File(f.getParentFile(), CrossJvmFileLockService.prefix_SpecularFile + f.getName()).exists());
        assertEquals("locked", tryInOtherJvm(f));
    }
}
