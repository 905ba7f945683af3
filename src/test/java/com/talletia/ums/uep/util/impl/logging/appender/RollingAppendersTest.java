package com.talletia.ums.uep.util.impl.logging.appender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The appenders are configured from a log4j properties file, as a program configures them, with the
 * registry settings file that the platform reads (system property ums.registry.file).
 */
public class RollingAppendersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String oldRegistry;

    @Before
    public void registry() throws IOException {
        Properties reg = new Properties();
        reg.setProperty("ums.type", "server");
        reg.setProperty("system.instance.name", "node1");
        reg.setProperty("system.rundata.path", tmp.newFolder("rundata").getAbsolutePath());
        reg.setProperty("usf.components.debugprn.file.zipbackup-index", "2");
        reg.setProperty("usf.components.debugprn.file.totolFileSize", "1");
        reg.setProperty("usf.components.debugprn.streamcontrol", "false");
        reg.setProperty("usf.components.debugprn.filters", "");
        reg.setProperty("usf.components.debugprn.statistics", "false");
        reg.setProperty("usf.components.debugprn.statistics.interval", "60");
        reg.setProperty("usf.components.debugprn.statistics.top", "10");
        File file = tmp.newFile("registry.properties");
        try (OutputStream out = new FileOutputStream(file)) {
            reg.store(out, null);
        }
        oldRegistry = System.setProperty("ums.registry.file", file.getAbsolutePath());
        LogManager.resetConfiguration();
    }

    @After
    public void reset() {
        LogManager.resetConfiguration();
        if (oldRegistry == null) {
            System.clearProperty("ums.registry.file");
        } else {
            System.setProperty("ums.registry.file", oldRegistry);
        }
    }

    @Test
    public void sizeRollingZipsFilesOverTheTotalSizeAndKeepsTheZipRing() throws Exception {
        File dir = configure("size", SizeRollingFileAppender.class, "MaxFileSize=512KB");
        // Each round writes more than the registry's 1 MB total, so every roll zips the file it closes.
        logRounds("size", 4, 1100 * 1024, 1100);

        File[] zips = waitForFiles(new File(dir, "zip"), ".zip", 2);
        assertEquals(2, zips.length);
        assertTrue(zips[0].getName().startsWith("size-2"));
        assertTrue(zipText(zips[0]).contains("round-2 "));
        assertTrue(zipText(zips[1]).contains("round-3 "));
        File[] logs = waitForFiles(dir, ".log", 1);
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("size-node1-"));
        assertTrue(read(logs[0]).contains("round-4 "));
        assertFalse(new File(dir, "size.log").exists());
    }

    @Test
    public void zipRollingZipsEveryBackupIndexFilesAndKeepsTheZipRing() throws Exception {
        File dir = configure("zip", ZipRollingFileAppender.class,
                "MaxFileSize=16KB", "MaxBackupIndex=1", "MaxZipBackupIndex=2");
        logRounds("zip", 4, 20 * 1024, 1100);

        File[] zips = waitForFiles(new File(dir, "zip"), ".zip", 2);
        assertEquals(2, zips.length);
        String zipped = zipText(zips[0]) + zipText(zips[1]);
        assertFalse(zipped.contains("round-1 "));
        assertTrue(zipped.contains("round-2 ") && zipped.contains("round-3 "));
        File[] logs = waitForFiles(dir, ".log", 1);
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("zip-node1-"));
        assertTrue(read(logs[0]).contains("round-4 "));
    }

    @Test
    public void zipRollingKeepsItsZipFolderBesideASizeRollingAppender() throws Exception {
        File dir = configure("zip", ZipRollingFileAppender.class,
                "MaxFileSize=16KB", "MaxBackupIndex=1", "MaxZipBackupIndex=2");
        File sizeDir = configure("size", SizeRollingFileAppender.class, "MaxFileSize=512KB");
        logRounds("zip", 1, 20 * 1024, 0);
        // the size appender opens its file between the zip appender's first file and its roll
        Logger.getLogger("size").info("size");
        Thread.sleep(1100);
        logRounds("zip", 1, 20 * 1024, 0);

        assertEquals(1, waitForFiles(new File(dir, "zip"), ".zip", 1).length);
        assertEquals(0, new File(sizeDir, "zip").listFiles().length);
    }

    @Test
    public void rollingKeepsMaxBackupIndexTimeStampedFiles() throws Exception {
        File dir = configure("rolling", RollingFileAppender.class, "MaxFileSize=16KB", "MaxBackupIndex=3");
        logRounds("rolling", 6, 20 * 1024, 5);

        File[] logs = waitForFiles(dir, ".log", 3);
        assertEquals(3, logs.length);
        String all = "";
        for (File log : logs) {
            assertTrue(log.getName(), log.getName().matches("rolling\\(node1\\)-\\d{8}-\\d{4}-\\d{5}\\.log"));
            assertTrue(log.length() < 2 * 20 * 1024);
            all += read(log);
        }
        assertFalse(all.contains("round-3 "));
        assertTrue(all.contains("round-4 ") && all.contains("round-5 ") && all.contains("round-6 "));
    }

    @Test
    public void zipRollingKeepsAFileRolledInTheSameSecond() throws Exception {
        File dir = configure("zip", ZipRollingFileAppender.class, "MaxFileSize=16KB", "MaxBackupIndex=3");
        logRounds("zip", 2, 20 * 1024, 0);

        File[] logs = waitForFiles(dir, ".log", 2);
        assertEquals(2, logs.length);
        assertTrue(read(logs[0]).contains("round-1 ") || read(logs[1]).contains("round-1 "));
    }

    @Test
    public void sizeRollingKeepsAFileRolledInTheSameSecond() throws Exception {
        File dir = configure("size", SizeRollingFileAppender.class, "MaxFileSize=16KB");
        logRounds("size", 2, 20 * 1024, 0);

        File[] logs = waitForFiles(dir, ".log", 2);
        assertEquals(2, logs.length);
        assertTrue(read(logs[0]).contains("round-1 ") || read(logs[1]).contains("round-1 "));
    }

    @Test
    public void lockManagerLeavesTheHoldersLockFile() throws Exception {
        File log = new File(tmp.newFolder("log"), "clnt-a.log");
        LockManager holder = new LockManager(log);
        LockManager other = new LockManager(log);
        assertTrue(holder.tryLock());
        // as the appender probes a file: try, then release in any case
        try {
            assertFalse(other.tryLock());
        } finally {
            other.releaseLock();
        }
        assertTrue(new File(new File(log.getParent().replaceAll("log", "temp"), "loglock"), "clnt-a.log").exists());
        holder.releaseLock();
    }

    @Test
    public void streamControlCutsLongMessagesButKeepsStackText() {
        Logger logger = Logger.getLogger("cut");
        StreamControl control = new StreamControl();
        char[] text = new char[600];
        Arrays.fill(text, 'x');
        Throwable cause = new IllegalStateException();
        LoggingEvent event = new LoggingEvent("fqcn", logger, 1234L, Level.WARN, new String(text), cause);

        LoggingEvent cut = control.cut(event);
        assertEquals("StreamCut:" + new String(text, 0, 499), cut.getRenderedMessage());
        assertEquals(Level.WARN, cut.getLevel());
        assertEquals(1234L, cut.timeStamp);
        assertSame(cause, cut.getThrowableInformation().getThrowable());

        String stack = "java.lang.IllegalStateException\n\tat " + new String(text);
        LoggingEvent kept = new LoggingEvent("fqcn", logger, Level.WARN, stack, null);
        assertSame(kept, control.cut(kept));
    }

    private File configure(String name, Class<?> appender, String... options) throws IOException {
        File dir = tmp.newFolder(name);
        Properties props = new Properties();
        String prefix = "log4j.appender." + name;
        props.setProperty("log4j.logger." + name, "INFO, " + name);
        props.setProperty("log4j.additivity." + name, "false");
        props.setProperty(prefix, appender.getName());
        props.setProperty(prefix + ".File", new File(dir, name + ".log").getAbsolutePath());
        props.setProperty(prefix + ".layout", "org.apache.log4j.PatternLayout");
        props.setProperty(prefix + ".layout.ConversionPattern", "%m%n");
        for (String option : options) {
            String[] kv = option.split("=");
            props.setProperty(prefix + "." + kv[0], kv[1]);
        }
        File file = new File(tmp.getRoot(), name + "-log4j.properties");
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        }
        PropertyConfigurator.configure(file.getAbsolutePath());
        return dir;
    }

    /** One message a round; the pause keeps the time-stamped names of two rolls apart. */
    private static void logRounds(String name, int rounds, int size, long pause) throws InterruptedException {
        char[] fill = new char[size];
        Arrays.fill(fill, 'm');
        String body = new String(fill);
        Logger logger = Logger.getLogger(name);
        for (int round = 1; round <= rounds; round++) {
            if (round > 1) {
                Thread.sleep(pause);
            }
            logger.info("round-" + round + " " + body);
        }
    }

    /** Waits (at most 20 s) for the zip threads to leave the expected number of files. */
    private static File[] waitForFiles(File dir, String suffix, int expected) throws InterruptedException {
        File[] files = new File[0];
        for (int i = 0; i < 200; i++) {
            files = dir.listFiles((d, n) -> n.endsWith(suffix));
            if (files != null && files.length == expected && noZipThreads()) {
                break;
            }
            Thread.sleep(100);
        }
        Arrays.sort(files);
        return files;
    }

    private static boolean noZipThreads() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().contains("ZipLogFilesThread") || t.getName().startsWith("USF_toolkit ")) {
                return false;
            }
        }
        return true;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String zipText(File zip) throws IOException {
        StringBuilder text = new StringBuilder();
        try (ZipFile zf = new ZipFile(zip)) {
            for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements();) {
                try (InputStream in = zf.getInputStream(e.nextElement())) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    text.append(out.toString("UTF-8"));
                }
            }
        }
        return text.toString();
    }
}
