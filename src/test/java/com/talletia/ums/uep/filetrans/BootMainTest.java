/*
 * Runs BootMain in a separate JVM, as a user would run it, against an FtpTestServer whose home is
 * a temporary folder. install builds a program folder with conf and lib/classes, and copies the
 * compiled Directories class into it. runProgram writes the task file into conf, starts the JVM
 * with that folder first on the class path and returns the exit code. Output goes to out.txt,
 * which serves as the failure message. Each test installs a fresh folder, and a second install
 * replaces programRoot.
 */
package com.talletia.ums.uep.filetrans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.talletia.ums.uep.filetrans.entry.Directories;
import com.talletia.ums.uep.protocol.ftpclient.FtpTestServer;

/**
 * The batch file transfer program run as a user runs it: a program folder whose conf holds a
 * *filetrans.xml, and the exit code of the process.
 */
public class BootMainTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The FTP server's root folder; remote paths in tasks resolve beneath it.
     */
    private File home;

    private FtpTestServer server;

    private File programRoot;

    @Before
    public void setUp() throws Exception
    {
        home = tmp.newFolder("home");
        // Port 0 lets the server choose a free port, which task reads back through getPort.
        server = new FtpTestServer(home, 0);
        install("install/cs/utils/filetrans");
    }

    private void install(String root) throws Exception
    {
        // the program root is two levels above the code of Directories: <root>/lib/classes
        programRoot = new File(tmp.getRoot(), root);
        // Directories.class is copied so that the program loads it from inside this folder. The
        // program root then sits two levels above lib/classes.
        File classDir = new File(programRoot, "lib/classes/com/talletia/ums/uep/filetrans/entry");
        classDir.mkdirs();
        new File(programRoot, "conf").mkdirs();
        InputStream in = Directories.class.getResourceAsStream("Directories.class");
        Files.copy(in, new File(classDir, "Directories.class").toPath());
        in.close();
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

    private int runProgram(String tasks) throws Exception
    {
        Files.write(new File(programRoot, "conf/test-filetrans.xml").toPath(), ("<filetrans>" + tasks + "</filetrans>").getBytes());
        // The installed lib/classes comes before the test class path, so its copy of Directories
        // is the one loaded rather than the test build's.
        String cp = new File(programRoot, "lib/classes").getPath() + File.pathSeparator + System.getProperty("java.class.path");
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp,
                BootMain.class.getName()).redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "out.txt")).start();
        // Fifty seconds stays under the 60-second timeout of each test, so a hung child fails this
        // assertion first.
        assertTrue(p.waitFor(50, TimeUnit.SECONDS));
        return p.exitValue();
    }

    /**
     * Builds one task element for the test server; a wrong password makes every file action in it
     * fail.
     */
    private String task(String password, String files)
    {
        return "<task ip=\"127.0.0.1\" port=\"" + server.getPort() + "\" username=\"" + FtpTestServer.USER
                + "\" password=\"" + password + "\" type=\"ftp\">" + files + "</task>";
    }

    @Test(timeout = 60000)
    public void runsEveryTaskAndExitsWithZero() throws Exception
    {
        File up = tmp.newFile("up.txt");
        Files.write(up.toPath(), "batch".getBytes());
        File down = new File(tmp.getRoot(), "down.txt");
        // The steps run in order: mkdir makes out, the upload fills out/up.txt and the download
        // reads that same file back.
        int code = runProgram(task(FtpTestServer.PASSWORD, "<file action=\"mkdir\" remote=\"out\"/>"
                + "<file action=\"upload\" local=\"" + up.getPath() + "\" remote=\"out/up.txt\"/>"
                + "<file action=\"download\" local=\"" + down.getPath() + "\" remote=\"out/up.txt\"/>"));
        assertEquals(new String(Files.readAllBytes(new File(tmp.getRoot(), "out.txt").toPath())), 0, code);
        assertArrayEquals("batch".getBytes(), Files.readAllBytes(new File(home, "out/up.txt").toPath()));
        assertArrayEquals("batch".getBytes(), Files.readAllBytes(down.toPath()));
    }

    @Test(timeout = 60000)
    public void runsFromAFolderWhosePathHasASpace() throws Exception
    {
        // Reinstalls under a path with a space, so the program must find its root from a path with
        // a space in it.
        install("my install/cs/utils/filetrans");
        int code = runProgram(task(FtpTestServer.PASSWORD, "<file action=\"mkdir\" remote=\"spaced\"/>"));
        assertEquals(new String(Files.readAllBytes(new File(tmp.getRoot(), "out.txt").toPath())), 0, code);
        assertTrue(new File(home, "spaced").isDirectory());
    }

    @Test(timeout = 60000)
    public void failingTaskExitsWithMinusOne() throws Exception
    {
        int code = runProgram(task("wrong", "<file action=\"mkdir\" remote=\"out\"/>"));
        // The exit status is read as its low eight bits on POSIX systems, so an exit code of -1
        // arrives as 255.
        assertEquals(255, code);
    }
}
