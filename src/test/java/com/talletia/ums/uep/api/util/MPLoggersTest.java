/*
 * Writes through MPPrn and MPTool and reads the file of the MPFILE appender to check the records.
 * Before each test, the log folder property points at a temporary folder and mp-log4j.properties
 * is loaded again; after each test, log4j is reset and the property is cleared. One test checks
 * that an info field is cut to 100 characters; the other checks that MPTool prints a group of
 * steps only when its elapsed time reaches the given threshold.
 */
package com.talletia.ums.uep.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.log4j.FileAppender;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * With no registry, the MP loggers write through the shipped mp-log4j.properties.
 */
public class MPLoggersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void configure() {
        // The trailing separator is kept because read() expects the log file to sit directly in
        // the temporary folder.
        System.setProperty("program.inst.log.dir", tmp.getRoot().getAbsolutePath() + File.separator);
        LogManager.resetConfiguration();
        // MPPrn and MPTool load mp-log4j.properties once, when their class starts; this test may run
        // after another one has reset log4j, so it loads the same file again.
        PropertyConfigurator.configure(MPPrn.class.getClassLoader().getResource("mp-log4j.properties"));
    }

    @After
    public void reset() {
        LogManager.resetConfiguration();
        System.clearProperty("program.inst.log.dir");
    }

    @Test
    public void mpInfoWritesItsRecordCutTo100Characters() throws Exception {
        char[] info = new char[150];
        java.util.Arrays.fill(info, 'i');
        // The 150-character info field is written as its first 100 characters inside the bracketed
        // record.
        new MPPrn("any").mpInfo("mp.login", "3", MPPrn.TYPE_TASK, new String(info));

        String log = read();
        assertTrue(log, log.contains("[[mp.login] [3] [TASK] [" + new String(info, 0, 100) + "]]"));
    }

    @Test
    public void mpToolPrintsOnlyStepsThatReachTheThreshold() throws Exception {
        MPTool tool = new MPTool("mp.sync", "ne1");
        tool.addInfo("fast-start");
        tool.addInfo("fast-end");
        // No elapsed time reaches Long.MAX_VALUE, so the two fast steps are never written.
        tool.print(Long.MAX_VALUE);
        tool.addInfo("slow-start");
        // The 20 ms pause puts the slow steps past the 10 ms threshold given to the next print.
        Thread.sleep(20);
        tool.addInfo("slow-end");
        tool.print(10);

        String log = read();
        assertEquals(-1, log.indexOf("fast-start"));
        assertTrue(log, log.contains("[ID: mp.sync]\t[Params: ne1 ]"));
        assertTrue(log, log.contains("[slow-end]"));
        assertTrue(log, log.contains("mpid=\"mp.sync\""));
    }

    private String read() throws Exception {
        // The file path is read from the MPFILE appender of the MPPrn logger, as the loaded
        // properties set it.
        File file = new File(((FileAppender) Logger.getLogger("MPPrn").getAppender("MPFILE")).getFile());
        assertEquals(tmp.getRoot(), file.getParentFile());
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
