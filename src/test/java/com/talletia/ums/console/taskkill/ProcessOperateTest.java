/*
 * Starts a shell that runs a background sleep, then checks that ProcessOperate reads the shell's
 * pid and kills both the shell and that sleep. Liveness of the sleep is read from /proc, so the
 * test needs Linux.
 */
package com.talletia.ums.console.taskkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ProcessOperateTest {

    /**
     * Missing /proc/PID/stat means the process is gone.
     */
    private static boolean isAlive(long pid) throws Exception {
        // a killed process that nobody has reaped yet is a zombie ("Z"): it counts as gone
        File stat = new File("/proc/" + pid + "/stat");
        if (!stat.exists()) {
            return false;
        }
        String s = new String(Files.readAllBytes(stat.toPath()));
        // The state letter comes after the last ')' and a space, since the name in parentheses may
        // itself hold ')'. For "123 (sleep) Z 1 ..." the rest starts with Z, so the process counts
        // as gone.
        return !s.substring(s.lastIndexOf(')') + 2).startsWith("Z");
    }

    @Test
    public void killsChildProcessFoundByItsPidAndTheChildrenOfIt() throws Exception {
        // The shell prints the pid of its background sleep and then waits, so the sleep is the
        // shell's child.
        Process shell = new ProcessBuilder("sh", "-c", "sleep 60 & echo $!; wait").start();
        long grandChild = -1;
        try {
            grandChild = Long.parseLong(new BufferedReader(new InputStreamReader(shell.getInputStream())).readLine().trim());
            long pid = ProcessOperate.getPidFromProcess(shell);
            assertEquals(shell.pid(), pid);

            // With a null first argument the kill must return -1.
            assertEquals(-1, ProcessOperate.killProcessAndChidren(null, pid));
            assertTrue("shell not killed", shell.waitFor(20, TimeUnit.SECONDS));
            long end = System.currentTimeMillis() + 10000;
            // Polls every 100 ms for up to 10 seconds for the sleep to disappear.
            while (isAlive(grandChild) && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertFalse("child of the shell not killed", isAlive(grandChild));
        } finally {
            // Runs even after a failure, so neither process outlives the test.
            shell.destroyForcibly();
            if (grandChild > 0) {
                ProcessHandle.of(grandChild).ifPresent(ProcessHandle::destroyForcibly);
            }
        }
    }
}
