/*
 * Tests ConsoleUtils inside a JUnit temporary folder. The first test saves and loads properties
 * files, serializes and deserializes a ProcessRequest, copies files and deletes a folder tree. It
 * also checks missing files: loading one gives empty Properties, while deserializing one throws
 * IOException. The second test checks that ConsoleUtils.setDefaultTimeZone changes the zone offset
 * that a log4j %d{Z} layout prints.
 */
package com.talletia.ums.console.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.console.api.entity.ProcessRequest;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConsoleUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void propertiesFilesAndSerialisedObjectsRoundTrip() throws Exception {
        // The works/c1/conf folders are not created here, so the assertion below relies on
        // saveProperties2File creating missing parent folders.
        File dir = new File(tmp.getRoot(), "works/c1/conf");
        File propFile = new File(dir, "deploy-console.properties");
        Properties p = new Properties();
        p.setProperty("console.ip", "127.0.0.1");
        ConsoleUtils.saveProperties2File(propFile, p);
        assertEquals("127.0.0.1", ConsoleUtils.loadPropertiesFromFile(propFile).getProperty("console.ip"));
        // A missing properties file loads as empty Properties instead of throwing.
        assertTrue(ConsoleUtils.loadPropertiesFromFile(new File(dir, "missing.properties")).isEmpty());

        ProcessRequest request = new ProcessRequest(1, "console", "proc1", "GUIStart");
        // The runtime folder does not exist either; serializeObject has to create it.
        String bin = new File(tmp.getRoot(), "runtime/request.bin").getPath();
        ConsoleUtils.serializeObject(request, bin);
        ProcessRequest read = (ProcessRequest) ConsoleUtils.deserializeObject(bin);
        // getDestionaiton returns the third constructor argument, "proc1".
        assertTrue(read.isSame(request));
        assertEquals("proc1", read.getDestionaiton());

        File copy = new File(tmp.getRoot(), "backup/copy.properties");
        ConsoleUtils.copyFile(propFile, copy);
        assertEquals(new String(Files.readAllBytes(propFile.toPath())), new String(Files.readAllBytes(copy.toPath())));
        // The source now holds only changed=1, so the copy below shows whether copyFile overwrites
        // an existing target.
        try (FileWriter w = new FileWriter(propFile)) {
            w.write("changed=1");
        }
        ConsoleUtils.copyFile(propFile, copy);
        // The copy still has console.ip, so copyFile is expected to leave an existing target
        // unchanged.
        assertEquals("127.0.0.1", ConsoleUtils.loadPropertiesFromFile(copy).getProperty("console.ip"));

        ConsoleUtils.deleteFileAndDir(new File(tmp.getRoot(), "works"));
        // The whole tree is gone, including the nested properties file.
        assertFalse(new File(tmp.getRoot(), "works").exists());
        try {
            // dir was deleted above, so none.bin cannot exist and deserializing it must throw
            // IOException.
            ConsoleUtils.deserializeObject(new File(dir, "none.bin").getPath());
            throw new AssertionError("no IOException for a missing file");
        } catch (IOException expected) {
        }
    }

    @Test
    public void newDefaultTimeZoneAlsoAppliesToLogLayouts() throws Exception {
        // Saved here and restored in finally, so later tests run in the original zone.
        TimeZone before = TimeZone.getDefault();
        StringWriter out = new StringWriter();
        // %d{Z} prints only the offset, for example +0500 for GMT+05:00.
        WriterAppender appender = new WriterAppender(new PatternLayout("%d{Z}%n"), out);
        Logger.getRootLogger().addAppender(appender);
        try {
            ConsoleUtils.setDefaultTimeZone(TimeZone.getTimeZone("GMT+05:00"));
            Logger.getLogger(ConsoleUtilsTest.class).fatal("x");
            // The last whitespace-separated token is the fatal("x") event's offset; earlier lines
            // may come from other logging through the root logger.
            String[] lines = out.toString().trim().split("\\s+");
            assertEquals("+0500", lines[lines.length - 1]);
        } finally {
            Logger.getRootLogger().removeAppender(appender);
            TimeZone.setDefault(before);
        }
    }
}
