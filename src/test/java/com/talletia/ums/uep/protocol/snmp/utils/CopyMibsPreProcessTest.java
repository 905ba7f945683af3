package com.talletia.ums.uep.protocol.snmp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * CopyMibsPreProcess run the way the build runs it, in a working directory: every mibfiles
 * folder below goes into deploy/runtime/platform/uep-protocol-snmp, which is emptied first.
 */
public class CopyMibsPreProcessTest {

    @Test
    public void copiesMibfilesFoldersIntoTheMibFolder() throws Exception {
        File work = Files.createTempDirectory("copymibs").toFile();
        try {
            File dest = new File(work, "deploy/runtime/platform/uep-protocol-snmp");
            dest.mkdirs();
            // This file must be gone afterwards, which shows the destination is emptied first.
            Files.write(new File(dest, "OLD-MIB.txt").toPath(), "old".getBytes());
            new File(work, "partA/mibfiles").mkdirs();
            // A mibfiles folder further down is found too, and its subfolder keeps its place under
            // the destination.
            new File(work, "partB/sub/mibfiles/vendor").mkdirs();
            Files.write(new File(work, "partA/mibfiles/A-MIB.txt").toPath(), "a\n".getBytes());
            Files.write(new File(work, "partB/sub/mibfiles/vendor/B-MIB.my").toPath(), "b\n".getBytes());

            // A separate JVM, because the tool works from the current directory and a running JVM
            // cannot change its own.
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                    System.getProperty("java.class.path"), CopyMibsPreProcess.class.getName()).directory(work)
                    .inheritIO().start();
            // A bounded wait, so a hanging tool fails the test instead of blocking it.
            assertTrue(p.waitFor(30, TimeUnit.SECONDS));
            assertEquals(0, p.exitValue());

            assertFalse(new File(dest, "OLD-MIB.txt").exists());
            assertEquals("a\n", new String(Files.readAllBytes(new File(dest, "A-MIB.txt").toPath())));
            assertEquals("b\n", new String(Files.readAllBytes(new File(dest, "vendor/B-MIB.my").toPath())));
        } finally {
            // Reverse order deletes children before their folders, since File.delete cannot remove
            // a non-empty folder.
            Files.walk(work.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile)
                    .forEach(File::delete);
        }
    }
}
