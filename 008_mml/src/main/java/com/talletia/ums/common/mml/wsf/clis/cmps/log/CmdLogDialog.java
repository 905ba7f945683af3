/*
 * Modal viewer for a command log's CSV result. It downloads the result as a zip, unpacks it into a
 * temporary folder named after the dialog's creation time, and loads it into a CmdLogPanel. The
 * constructor builds paths, layout and actions, then initData starts a worker thread that
 * downloads and unzips off the event thread and loads the panel through invokeAndWait. Two flags
 * shared by the worker and the close handler decide who deletes the unzipped folder. Every close
 * route (button, window close, Escape) goes through jBtnCancel_actionPerformed.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.log;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfConst;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.util.DialogDescPanel;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class CmdLogDialog extends JDialog {

    private static DebugPrn dMsg = new DebugPrn(CmdLogDialog.class.getName());

    /**
     * Set by the close handler and read by the worker before and after the load step, to decide
     * whether loading is skipped and who cleans up.
     */
    private boolean isClose = false;

    /**
     * Set in the finally block of the load step, so it becomes true even when loading failed or
     * was skipped.
     */
    private boolean isDataLoaded = false;

    // Constant
    private static final long serialVersionUID = -884568068810023527L;

    /**
     * Selects which log's zip is downloaded; also appears in log messages.
     */
    private long logId = 0;

    // Time stamp
    private long timestamp = 0;

    // Zip download path
    private String zipFile = null;

    // Zip decompression path
    private String unzipDirPath = null;

    JButton jbClose = new JButton(TimingTaskTool.getWsfLabel("TaskShowResultDialog.jbClose")); // 关闭按钮

    /**
     * Key linking the Escape entry in the input map to the close action in the action map.
     */
    private String STR_ESCAPE_RELEASED = "ESCAPE_RELEASED";

    // Esc Key Capture
    private KeyStroke ESCAPE_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

    // CSV panel
    private CmdLogPanel cmdLogPanel = new CmdLogPanel();

    /**
     * Dialog showing the CSV result of a command log
     * 
     * @param owner
     * @param logId
     * @throws CLISException
     * @throws IOException 
     */
    public CmdLogDialog(JFrame owner, long logId) throws CLISException, IOException {
        // Modal, so showing the dialog blocks its caller until it is disposed.
        super(owner, MmlTaskUtil.getGuiLabel("MmlTaskContext.TIP_RESULT_SHOW"), true);
        this.logId = logId;
        // Get Time stamp
        this.timestamp = System.currentTimeMillis();
        dMsg.info("The log id : " + logId + " and the timestamp : " + timestamp);
        // The zip is named after the timestamp directly under the temp path, and the unzip folder
        // is a timestamp subfolder. Dialogs created in different milliseconds therefore use
        // different files.
        this.zipFile = WsfConst.LARGE_DATA_TEMP_PATH + timestamp + ".zip";
        this.unzipDirPath = WsfConst.LARGE_DATA_TEMP_PATH + File.separator + timestamp + File.separator;
        // Layout and listeners exist before initData starts the worker that uses cmdLogPanel.
        setLayout();
        initAction();
        initData();
        this.setSize(850, 600);
        this.setMinimumSize(new Dimension(850, 600));
        MmlTaskUtil.setDialogLocation(this);
        // The windowClosing listener from initAction also runs and does the cleanup before
        // disposing.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void setLayout() throws IOException {
        // Three rows: the header, the CSV panel taking all extra space, and the close button
        // aligned right.
        getContentPane().setLayout(new GridBagLayout());
        DialogDescPanel dialogHead = UIToolKit.createDialogDescPanel("TaskShowResultDialog", TerminalUtils
                .getGuiLabel("LOG_CMD_RESULT"), UIToolKit.getIcon("uep-d-uep-view-result"));
        this.getContentPane().add(
                dialogHead,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0),
                        0, 0));
        // CSV data panel
        this.getContentPane().add(
                cmdLogPanel,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Close button
        this.getContentPane().add(
                jbClose,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(3, 12, 3, 12), 0,
                        0));
    }

    public void initAction() {
        jbClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jBtnCancel_actionPerformed();
            }
        });
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                jBtnCancel_actionPerformed();
            }
        });
        registerEscapeAction(getRootPane(), new AbstractAction() {

            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                jBtnCancel_actionPerformed();
            }
        });
    }

    public void initData() throws CLISException {
        // Download and unzip run off the event thread, so the dialog is not blocked while the
        // files arrive.
        Thread initThread = new Thread() {

            public void run() {
                try {
                    downloadCSVZipFromServer();
                    unzipCSVZip();
                    // The worker waits here until the load step and its finally block are done, so
                    // the cleanup check below follows them.
                    SwingUtilities.invokeAndWait(new Runnable() {

                        public void run() {
                            try {
                                // Skips loading when the dialog was closed during download or
                                // unzip.
                                if (!isClose) {
                                    cmdLogPanel.loadData(timestamp);
                                }
                            } catch (IOException e) {
                                dMsg.error("Fail to init CSV data", e);
                                ZJShowMsgPane.showMessageDialog(cmdLogPanel, TerminalUtils.getGuiLabel("CSV_DATA_INIT_ERROR"),
                                        0);
                                // The finally block still runs and sets isDataLoaded.
                                return;
                            } finally {
                                isDataLoaded = true;
                                dMsg.info("CSV data is load finish for : " + logId + " and the thread id : " + this.hashCode());
                            }
                        }
                    });
                    // Covers a close that came before the load step, when the close handler found
                    // isDataLoaded false and left the folder in place.
                    if (isClose) {
                        MMLToolUtilities.deleteDirectory(unzipDirPath);
                    }
                } catch (Exception e) {
                    // Download, unzip and invokeAndWait failures all land here; the warning is
                    // shown on the event thread, and errors while showing it are ignored.
                    dMsg.error("Fail to init CSV data", e);
                    try {
                        SwingUtilities.invokeAndWait(new Runnable() {

                            public void run() {
                                // Warning CSV has failed
                                ZJShowMsgPane.showMessageDialog(cmdLogPanel, TerminalUtils.getGuiLabel("CSV_DATA_INIT_ERROR"),
                                        0);
                            }
                        });
                    } catch (Exception e1) {
                        // ignore
                    }
                }
            }
        };
        initThread.setName("UCA_MML_CSVINIT");
        initThread.start();
    }

    /**
     * Download the CSV zip of the log from the server
     */
    public void downloadCSVZipFromServer() throws CLISException {
        // The remote path is derived from the log id, and the file is written to zipFile.
        String remoteURL = LogUtil.getRemoteCSVZipPath(String.valueOf(logId));
        MMLToolUtilities.downLoadFile(zipFile, remoteURL);
    }

    /**
     * decompression Zip
     * 
     * @throws CLISException
     */
    public void unzipCSVZip() throws CLISException {
        File unzipDir = new File(unzipDirPath);
        // mkdirs also creates any missing parent folders.
        if (!unzipDir.exists()) {
            unzipDir.mkdirs();
        }
        // The zip is deleted after extraction, so only the unzipped folder is left for the close
        // logic to remove.
        MMLToolUtilities.unZip(unzipDirPath, zipFile);
        // Delete downloaded zip file
        new File(zipFile).delete();
    }

    /**
     * Close
     */
    private void jBtnCancel_actionPerformed() {
        Thread closeThread = new Thread() {

            public void run() {
                if (isDataLoaded) {
                    MMLToolUtilities.deleteDirectory(unzipDirPath);
                    dMsg.info("Data has loaded and clean dir for : " + logId);
                }
            }
        };
        // Set before cleanup, so a worker still downloading will skip loading and delete the
        // folder itself.
        isClose = true;
        closeThread.setName("UCA_MML_CSVCLOSE");
        // run() is called directly, so deletion happens on the calling thread and finishes before
        // dispose.
        closeThread.run();
        dispose();
        dMsg.info("CSV dialog close : " + logId + " and the thread id : " + this.hashCode());
    }

    // Add key listening Acion.
    private void registerEscapeAction(JComponent jc, Action a) {
        // Bound for the focused component's ancestors, so Escape works wherever focus sits inside
        // the dialog.
        jc.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ESCAPE_STROKE, STR_ESCAPE_RELEASED);
        jc.getActionMap().put(STR_ESCAPE_RELEASED, a);
    }
}
