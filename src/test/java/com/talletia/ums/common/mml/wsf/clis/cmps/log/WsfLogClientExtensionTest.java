/*
 * Stages a command log's result the way the server stores it, as a zip of CSV files named 42.zip
 * under the FTP home. A test FTP server serves that tree and is reached through a JNDI binding.
 * The test then asks the log extension to open log 42 and polls the open windows until the result
 * dialog's table lists both files. The outer test only hands the inner class to OnDisplay; the
 * inner test needs a display and a home directory of its own.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.talletia.ums.an.uni.framework.component.OnDisplay.find;

import com.talletia.ums.an.uni.framework.component.OnDisplay;
import com.talletia.ums.common.mml.common.csv.DataToCSVWriter;
import com.talletia.ums.emb.uep.impl.ServerLauncher;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.psl.vfs.VfsService;
import com.talletia.ums.uep.api.psl.vfs.VfsServiceImpl;
import com.talletia.ums.uep.protocol.ftpclient.FtpTestServer;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The log viewer's extension opens a command log's MML result: the CSV files the server keeps for
 * that log on the FTP store are listed in the result dialog.
 */
public class WsfLogClientExtensionTest {

    @Test
    public void aCommandLogOpensItsResult() throws Exception {
        OnDisplay.run(OnScreen.class);
    }

    /** Run by OnDisplay in a JVM of its own that has a display. */
    public static class OnScreen {

        @Test
        public void theResultFilesOfTheLog() throws Exception {
            File home = Files.createTempDirectory("mml-client").toFile();
            System.setProperty(SystemSupportServiceImpl.HOME_PROPERTY, home.getPath());
            // Makes new InitialContext() resolve through the launcher's JNDI, where the FTP
            // details are bound below.
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, ServerLauncher.Jndi.class.getName());
            ServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class,
                new SystemSupportServiceImpl());
            ServiceAccess.injectServiceBinding(VfsService.ROLE, VfsService.class, new VfsServiceImpl());
            // the result of log 42 as the server keeps it: a zip of its CSV files on the FTP store
            File csv = new File(home, "csv");
            csv.mkdirs();
            // Each file has a No. column and one record; its name becomes the file name the dialog
            // lists.
            for (String name : new String[] { "SHOW NE_NAME", "SHOW NE_COMMANDS" }) {
                new DataToCSVWriter(new File(csv, name + ".csv").getPath()).writeCSV(
                    new Vector<Vector<String>>(Collections.singleton(new Vector<String>(Arrays.asList("1", "ne-1")))),
                    new Vector<String>(Arrays.asList("No.", name)));
            }
            File ftpHome = new File(home, "ftp");
            File large = new File(ftpHome, "ppus/uca.ppu/uca-mml.pmu/mml-large-data-file");
            large.mkdirs();
            MMLToolUtilities.zip(csv.getPath(), new File(large, "42.zip").getPath());
            // Serves ftpHome; the FTP context is given whatever port the server reports, not a
            // fixed one.
            FtpTestServer ftp = new FtpTestServer(ftpHome, 0);
            try {
                // Binds the FTP details under the uepcommon key with base directory ftp, so the
                // extension fetches the zip from this server.
                new InitialContext().rebind("FtpUserContext", new FtpUserContext(Collections.singletonMap("uepcommon",
                    new FtpContext("127.0.0.1", ftp.getPort(), FtpTestServer.USER, FtpTestServer.PASSWORD, "ftp"))));

                final JDialog entry = new JDialog();
                // The extension runs on its own thread so this thread stays free to poll the
                // windows it opens.
                new Thread(() -> new WsfLogClientExtension().afterClickLogExtenResult("42", entry)).start();
                JTable files = null;
                // Polls up to 100 times at 200 ms, about 20 seconds.
                for (int i = 0; i < 100 && (files = resultFiles()) == null; i++) {
                    Thread.sleep(200);
                }
                assertNotNull("the result dialog lists the files", files);
                assertEquals(2, files.getRowCount());
                // Sorted because the table's row order is not fixed here; column 1 holds the file
                // names.
                assertEquals(Arrays.asList("SHOW NE_COMMANDS.csv", "SHOW NE_NAME.csv"),
                    Arrays.asList(files.getValueAt(0, 1), files.getValueAt(1, 1)).stream().sorted()
                        .collect(java.util.stream.Collectors.toList()));
                // Disposes every window on the event thread so none outlives the test.
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        w.dispose();
                    }
                });
            }
            finally {
                ftp.stop();
            }
        }

        /** the file table of the open result dialog, once it has its rows */
        private static JTable resultFiles() {
            for (Window w : Window.getWindows()) {
                // Takes the first visible result dialog and returns null while its first table is
                // missing or still empty, so the poll above keeps waiting.
                if (w instanceof CmdLogDialog && w.isVisible()) {
                    List<JTable> t = find((Container) w, JTable.class);
                    return !t.isEmpty() && t.get(0).getRowCount() > 0 ? t.get(0) : null;
                }
            }
            return null;
        }
    }
}
