/*
 * run finds or starts an X display, then runs JUnitCore on the given class in a child JVM with
 * DISPLAY set and headless mode off. It fails with the child's log as the message when the child
 * exits non-zero, and in finally it deletes the log and stops any Xvfb it started. find walks a
 * container tree depth-first to collect the components of one type, for tests that look up widgets
 * in a built window.
 */
package com.talletia.ums.an.uni.framework.component;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;

/**
 * Runs a JUnit class of Swing tests in a JVM of its own on an X display: the DISPLAY this JVM has,
 * else Debian's Xvfb started on a free display number and stopped afterwards. Skips (Assume) when
 * neither can be had.
 */
public class OnDisplay {

    public static void run(Class<?> tests) throws Exception {
        String display = System.getenv("DISPLAY");
        Process xvfb = null;
        if (display == null || display.isEmpty()) {
            Assume.assumeTrue("no DISPLAY and no Xvfb", new File("/usr/bin/Xvfb").canExecute());
            // Display numbers 90 to 189 are tried in turn, skipping any whose lock file or socket
            // already exists, until one Xvfb comes up.
            for (int n = 90; n < 190 && xvfb == null; n++) {
                if (new File("/tmp/.X" + n + "-lock").exists() || new File("/tmp/.X11-unix/X" + n).exists())
                    continue;
                Process p = new ProcessBuilder("/usr/bin/Xvfb", ":" + n, "-screen", "0", "1024x768x24", "-nolisten",
                        "tcp").redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
                // Waits up to about ten seconds, 100 steps of 100 ms, for the display's socket to
                // appear, and stops early if the process dies.
                for (int i = 0; i < 100 && p.isAlive() && !new File("/tmp/.X11-unix/X" + n).exists(); i++)
                    Thread.sleep(100);
                if (p.isAlive() && new File("/tmp/.X11-unix/X" + n).exists()) {
                    xvfb = p;
                    display = ":" + n;
                } else {
                    // A failed attempt is killed and waited for before the next display number is
                    // tried.
                    p.destroyForcibly().waitFor();
                }
            }
            Assume.assumeTrue("Xvfb did not start", xvfb != null);
        }
        File out = File.createTempFile("ondisplay", ".log");
        try {
            // headless=false lets Swing use the display, and the en_US locale gives text-based
            // checks in the child English strings.
            ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-Djava.awt.headless=false", "-Duser.language=en", "-Duser.country=US", "-cp",
                    System.getProperty("java.class.path"), "org.junit.runner.JUnitCore", tests.getName());
            pb.environment().put("DISPLAY", display);
            pb.redirectErrorStream(true).redirectOutput(out);
            Process child = pb.start();
            // A child still running after 50 seconds is killed and waited for, so exitValue below
            // can be read and the log is reported.
            if (!child.waitFor(50, TimeUnit.SECONDS)) {
                child.destroyForcibly().waitFor();
            }
            String log = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
            assertEquals(log, 0, child.exitValue());
        } finally {
            out.delete();
            if (xvfb != null) {
                // Xvfb is asked to stop first and is forced to stop if it is still alive after
                // five seconds.
                xvfb.destroy();
                if (!xvfb.waitFor(5, TimeUnit.SECONDS))
                    xvfb.destroyForcibly().waitFor();
            }
        }
    }

    /** The components of a type in a container, at any depth, in the order they are laid out. */
    public static <T extends Component> List<T> find(Container in, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // In this preorder walk a matching container is added before any matches inside it.
        for (Component c : in.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(find((Container) c, type));
        }
        return found;
    }
}
