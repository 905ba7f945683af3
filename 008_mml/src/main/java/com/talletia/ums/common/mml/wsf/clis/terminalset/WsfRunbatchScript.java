/*
 * Runs a Swing dialog for text batch scripts that live in one server directory reached over FTP.
 * The combo box lists the server's files, and picking one fetches it into a local cache directory
 * and shows its text. The upper panel uploads a chosen local .txt file, and the Download button
 * saves the selected server file to a local path. Each long operation runs off the event thread,
 * swaps a progress bar into the bottom strip (jp2/jp3), disables the controls through
 * setEnableQuery and holds the static showFlag true until it ends. dispose refuses to close while
 * showFlag is set; otherwise it deletes the cache directory under a cross-JVM lock. Uploads are
 * written to the command log through insertLog and then updateLog.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ClientContext;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;
import com.talletia.ums.uep.api.pfl.log.LogClientService;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLock;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockException;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockService;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.VFSFileChooser;
import com.talletia.ums.uep.gui.component.ZJLimitedTextArea;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZXComboBox;
import com.talletia.ums.uep.gui.component.progressBar.ZXRealProgressBar;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.util.ZXUIToolKit;
import com.talletia.ums.uep.gui.component.vfsfilechooser.VFSFileFilterForExtension;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Timestamp;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.AbstractBorder;

/**
 * The Escape key, the Enter key, the OK button and the window's close box all end in the
 * overridden dispose below, so none of them can close the dialog while showFlag is true.
 */
public class WsfRunbatchScript extends JDialog
{
    /**
     * Window-wide key bindings: init maps Escape to the action key "option.exit", and that key
     * runs exitAction.
     */
    private InputMap imap = null;
    private ActionMap amap = null;
    private AbstractAction exitAction = null;
    // 浏览按钮
    private JButton explorerButton = null;
    // 选择文件显示域
    private JTextField textFile = null;
    // 上传按钮
    private JButton uploadButton = null;
    // 上传下载进度条
    private ProgressDialog progerDiaglog = null;
    // Log id of the upload being started, read by its FtpListener
    private long uploadLogId = 0;

    // 脚本文件选择框
    private ZXComboBox comboBox = null;
    // 显示文本域
    private ZJLimitedTextArea textArea = null;
    // ok按钮
    private JButton okbutton = null;
    // 下载按钮
    private JButton downloadButton = null;

    /**
     * Bottom strip. jp2 holds the OK button on its first row and jp3 on its second. The progress
     * bars of ShowDialog and ProgressDialog rebuild both panels, putting a bar in jp3's first
     * cell, and then restore a blank label there when they finish.
     */
    JPanel jp2 = new JPanel();
    JPanel jp3 = new JPanel();
    /**
     * One listener serves both a click on OK and the Enter key binding set up in initAction.
     */
    ActionListener okListener = null;
    // 占位串
    JLabel jExpan = new JLabel("");

    /**
     * Being static, this busy flag is shared by every instance of this dialog in the JVM. It is
     * read by dispose and by the ShowDialogControl loop.
     */
    private static boolean showFlag = false;

    private static DebugPrn logger = new DebugPrn(WsfRunbatchScript.class.getName());

    // 定义查询结果的监控工具类
    private MPTool mpTool = new MPTool("uca.mml.script.manage.view.file", new String[0]);

    /**
     * Constructor
     * 
     * @param parent 父窗口（未使用）
     * @param model boolean
     */
    public WsfRunbatchScript(JFrame parent, boolean model)
    {
        // The parent argument is ignored: the owner is always the container frame that the main
        // frame service returns for "clis-module".
        super(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"), model);
        // The order matters: widgets first, then the server list, then the listeners. Because the
        // item listener is attached after initData adds the first entries, filling the list never
        // starts a script read.
        init();
        initData();
        initAction();
    }

    private void init()
    {
        setResizable(true);
        // Gives the second row of the bottom strip a preferred height of 25 pixels, whether it
        // holds the blank label or a progress bar.
        jExpan.setPreferredSize(new Dimension(10, 25));
        // 建立主面板
        setTitle(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT"));

        // 建立下载脚本面板
        JPanel downloadPanel = new JPanel();
        downloadPanel.setLayout(new GridBagLayout());

        comboBox = new ZXComboBox();
        comboBox.setBackground(Color.WHITE);
        // 建立下载按钮
        downloadButton = new JButton(TerminalUtils.getGuiLabel("RUNBATCH_DOWNLOAD"));
        ZXUIToolKit.setMnemonic(downloadButton, 'D', true);
        downloadButton.setMnemonic('D');
        // Download stays off until a non-blank script is selected. setEnableQuery(true) turns it
        // on after a read finishes.
        downloadButton.setEnabled(false);
        downloadButton.setPreferredSize(new Dimension(110, 25));
        // 建立显示文本域
        textArea = new ZJLimitedTextArea();
        textArea.setForeground(Color.GRAY);
        // Gray placeholder text. The item listener restores it for a blank selection, and
        // successful reads switch the color to black.
        textArea.setText(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_VALUE"));
        JScrollPane mmlTextJscroll = new JScrollPane(textArea);
        textArea.setEditable(false);

        JPanel jp = new JPanel();
        jp.setLayout(new GridBagLayout());
        jp.add(new JLabel(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_CHOOSE")), new GridBagConstraints(0, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 3), 0, 0));
        jp.add(comboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 3, 3, 3), 0, 0));
        jp.add(downloadButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 3, 3, 0), 0, 0));

        // Only the scroll-pane row below carries vertical weight, so extra dialog height all goes
        // to the script text.
        downloadPanel.add(jp, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL, new Insets(6, 6, 3, 6), 0, 0));
        downloadPanel.add(mmlTextJscroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 6, 6, 6), 0, 0));
        // 设置下载脚本面板标题
        downloadPanel.setBorder(BorderFactory.createTitledBorder(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_SHOW")));

        // 建立上传脚本面板
        JPanel uploadPanel = new JPanel();
        uploadPanel.setLayout(new GridBagLayout());
        // 建立选择文件显示域
        textFile = new JTextField();
        // The path field is read-only. A path gets in only through the Browse chooser, which also
        // enables Upload.
        textFile.setEditable(false);
        // 建立上传按钮
        uploadButton = new JButton(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_UPLOAD"));
        ZXUIToolKit.setMnemonic(uploadButton, 'U', true);
        uploadButton.setMnemonic('U');
        // Upload stays off until Browse has put a path in textFile.
        uploadButton.setEnabled(false);
        uploadButton.setPreferredSize(new Dimension(110, 25));
        // 建立浏览按钮
        explorerButton = new JButton(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_BROWSE"));
        ZXUIToolKit.setMnemonic(explorerButton, 'B', true);
        explorerButton.setMnemonic('B');
        explorerButton.setPreferredSize(new Dimension(110, 25));
        uploadPanel.add(new JLabel(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_LOCALPATH")), new GridBagConstraints(0,
                0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 6, 3), 0,
                0));
        uploadPanel.add(textFile, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(6, 3, 6, 3), 0, 0));
        uploadPanel.add(explorerButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(6, 3, 6, 3), 0, 0));
        uploadPanel.add(uploadButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(6, 3, 6, 6), 0, 0));

        // 设置上传脚本面板标题
        uploadPanel.setBorder(BorderFactory.createTitledBorder(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_VALUE_UPLOAD")));

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.add(uploadPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL, new Insets(6, 12, 3, 12), 0, 0));
        // The upload panel keeps its preferred height and the download panel takes all the
        // remaining space.
        mainPanel.add(downloadPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 12, 12, 12), 0, 0));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(
                UIToolKit.createDialogDescPanel(" ", TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_DESC"),
                        UIToolKit.getIcon("mml-paramrter")), BorderLayout.NORTH);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        jp2.setLayout(new GridBagLayout());
        okbutton = UIToolKit.createOKButton();
        okbutton.setPreferredSize(new Dimension(100, 25));
        jp2.add(new JLabel(""), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        jp2.add(okbutton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        jp3.setLayout(new GridBagLayout());
        // jp3 gets the custom Border defined at the end of the class: one gray line across its top
        // edge.
        jp3.setBorder(new Border());
        jp3.add(new JLabel(""), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jp3.add(jExpan, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jp2.add(jp3, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        getContentPane().add(jp2, BorderLayout.SOUTH);
        // 一些属性的设置
        setSize(new Dimension(600, 650));
        UIToolKit.setMinimumSize(this, 500, 550);
        Dimension dialogSize = getSize(); // 获得窗口大小
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); // 获得屏幕大小
        if (dialogSize.height > screenSize.height)
        {
            dialogSize.height = screenSize.height; // 保证窗口大小比屏幕小，这样不至于出现滚动条
        }
        if (dialogSize.width > screenSize.width)
        {
            dialogSize.width = screenSize.width; // 保证窗口大小比屏幕小，这样不至于出现滚动条
        }
        // The dialog is centered on the screen. For example, a 600x650 dialog on a 1920x1080
        // screen is placed at ((1920-600)/2, (1080-650)/2) = (660, 215). A dimension larger than
        // the screen is first clamped, which gives that axis an offset of 0.
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2); // 根据窗口维度数值和屏幕大小设置窗口默认位置
        // With DISPOSE_ON_CLOSE the close box calls the overridden dispose, so closing is blocked
        // while busy, just like OK and Escape.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        imap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        amap = getRootPane().getActionMap();
        exitAction = new ExitAction();
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child has the focus.
        imap.put(KeyStroke.getKeyStroke("ESCAPE"), "option.exit");
        amap.put("option.exit", exitAction);
    }

    /**
     * initAction
     */
    public void initAction()
    {
        // Browse opens a VFS chooser limited to local .txt files. An approved, non-empty path is
        // put in textFile and enables Upload; cancelling leaves both unchanged.
        explorerButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                VFSFileChooser oFileChooser = new VFSFileChooser();
                oFileChooser.setDialogTitle(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_OPEN"));
                oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                oFileChooser.setAcceptAllFileFilterUsed(false); // 去除所有文件选项
                oFileChooser.setRemoteDirectoryVisible(false);
                oFileChooser.addChoosableFileFilter(new BatcheScriptVSFileFilter());
                int option = oFileChooser.showOpenDialog(WsfRunbatchScript.this);
                if (option == JFileChooser.APPROVE_OPTION)// 点的是打开按钮
                {
                    FileObject fileObj = oFileChooser.getSelectedFile();
                    String pathUrl = fileObj.getPath();
                    if (pathUrl != null && pathUrl.length() != 0)
                    {
                        textFile.setText(pathUrl);
                        uploadButton.setEnabled(true);
                    }
                }
            }
        });
        // add listener
        uploadButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Stays 0 until insertLog runs; the failure handler at the end of this listener
                // updates whatever id it holds.
                long logid = 0;
                try
                {
                    String localPath = textFile.getText();
                    String fileName = null;

                    // The file name is taken after the last "/" or, failing that, the last
                    // backslash. For example, "C:\scripts\run.txt" gives "run.txt" and
                    // "/home/u/run.txt" gives "run.txt".
                    if (localPath.indexOf("/") != -1)
                    {
                        fileName = localPath.substring(localPath.lastIndexOf("/") + 1, localPath.length());
                    }
                    else
                    {
                        fileName = localPath.substring(localPath.lastIndexOf("\\") + 1, localPath.length());
                    }

                    // The upload goes no further when the local file has vanished since it was
                    // chosen; no log entry is made.
                    File file = new File(textFile.getText());
                    if (!file.exists())
                    {

                        // 本地文件不存在
                        ZJShowMsgPane.showMessageDialog((JComponent)e.getSource(), TerminalUtils
                                .getGuiLabel("RUNBATCH_SCRIPT_FILENOTFOUND"), JOptionPane.INFORMATION_MESSAGE);
                        file = null;
                        return;
                    }
                    // isRepeat lists the server directory over a new FTP connection and compares
                    // names without regard to case. If the listing fails, the upload stops with a
                    // message and no log entry is made.
                    try
                    {
                        // 如果存在则询问是否覆盖文件
                        if (isRepeat(fileName))
                        {
                            int options = ZJShowMsgPane.showConfirmDialog((JComponent)e.getSource(), TerminalUtils
                                    .getGuiInfo("RUNBATCH_SCRIPT_EXISTS", new String[]
                                    { fileName }));
                            // 2 and -1 is for cancel and close
                            if (options == 2 || options == -1)
                            {
                                return;
                            }
                        }
                    }
                    catch (FtpClientException e1)
                    {
                        ZJShowMsgPane.showMessageDialog((JComponent)e.getSource(), e1.getMessage(),
                                JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }

                    // The log entry is created only after all the checks pass. Its text is a label
                    // followed by the file name.
                    logid = insertLog(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_LOG_UPLOAD") + fileName);

                    setEnableQuery(false);
                    // This must be set before putFileToServerForFtp, because the FtpListener it
                    // creates copies uploadLogId into its own logId field when the listener is
                    // constructed.
                    uploadLogId = logid;
                    // 将文件上传到服务器
                    putFileToServerForFtp(fileName);

                    // putFileToServerForFtp only starts the asynchronous transfer. What follows
                    // updates the list and the cache from the local file, without waiting for the
                    // server's result.
                    uploadButton.setEnabled(false);
                    boolean isExist = false;
                    // Looks for the name in the list without regard to case. For example,
                    // "Run.TXT" matches an existing "run.txt"; that entry keeps its old spelling
                    // and no duplicate is added.
                    for (int i = 0; i < comboBox.getItemCount(); i++)
                    {
                        if (((String)comboBox.getItemAt(i)).toUpperCase().equals(fileName.toUpperCase()))
                        {
                            isExist = true;
                            break;
                        }
                    }
                    // For a replaced script, the cached copy is deleted so that the next selection
                    // fetches the file again.
                    if (isExist)
                    {
                        // 将此文件删除
                        MMLToolUtilities.deleteFile(MMLUsfConst.RUNTIME_PATH + MMLUcaConst.RUNBATCH_PATH + fileName);
                        // The cache is refilled and the text area reloaded only when the replaced
                        // script is the one being shown.
                        if (((String)comboBox.getSelectedItem()).toUpperCase().equals(fileName.toUpperCase()))
                        {
                            // 创建脚本目录
                            File scriptDir = new File(MMLUsfConst.RUNTIME_PATH + MMLUcaConst.RUNBATCH_PATH);
                            if (!scriptDir.exists())
                            {
                                scriptDir.mkdirs();
                            }
                            // 将选中的文件复制到wsf下
                            File selectFile = new File(MMLUsfConst.RUNTIME_PATH + MMLUcaConst.RUNBATCH_PATH + fileName);
                            // After the delete the cached file is normally gone, so the local
                            // source is copied into the cache; readScriptFile reads only from the
                            // cache path.
                            if (!selectFile.exists())
                            {
                                MMLToolUtilities.copyFile(textFile.getText(), MMLUsfConst.RUNTIME_PATH
                                        + MMLUcaConst.RUNBATCH_PATH + fileName);
                            }

                            FileInputStream fis = null;
                            try
                            {
                                // The size check below uses integer division. For example,
                                // 21,000,000 bytes gives 21 > 20 and shows the "too large" label,
                                // while 20,999,999 bytes gives 20 and is read in full.
                                fis = new FileInputStream(selectFile);
                                String scriptValue = null;
                                // 如果文件大于20M提示用户
                                if (fis.available() / 1000000 > 20)
                                {
                                    textArea.setText("");
                                    textArea.setForeground(Color.GRAY);
                                    scriptValue = TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_FILE_LARGE");
                                }
                                else
                                {
                                    textArea.setForeground(Color.black);
                                    scriptValue = readScriptFile(fileName);
                                }

                                textArea.setText(scriptValue);
                            }
                            catch (IOException e1)
                            {
                                ZJShowMsgPane.showMessageDialog(WsfRunbatchScript.this, e1.getMessage(),
                                        JOptionPane.INFORMATION_MESSAGE);
                            }
                            finally
                            {
                                if (fis != null)
                                {
                                    try
                                    {
                                        fis.close();
                                    }
                                    catch (IOException e1)
                                    {
                                        fis = null;
                                    }
                                }
                            }

                        }
                        // 清空文件选择框
                        textFile.setText("");
                    }
                    else
                    {
                        // 清空文件选择框
                        textFile.setText("");
                        // A new name is added at the end of the list. The selection does not
                        // change, so nothing is read until the user picks the name.
                        comboBox.addItem(fileName);
                    }
                }
                catch (FtpClientException e1)
                {
                    // Reached when the transfer could not be started. putFileToServerForFtp has
                    // already removed its progress bar and re-enabled the controls; here the log
                    // entry is marked failed (1) with the exception text.
                    ZJShowMsgPane.showMessageDialog((JComponent)e.getSource(), e1.getMessage(),
                            JOptionPane.INFORMATION_MESSAGE);
                    updateLog(logid, 1, e1.getMessage());

                }
            }
        });

        // 选择列表监听
        comboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // 如果是选择状态
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    // 获取选择的名称
                    String selectFileName = (String)comboBox.getSelectedItem();
                    // A null selection or the blank first entry restores the placeholder and
                    // disables Download without reading anything.
                    if (selectFileName == null || selectFileName.equals(""))
                    {
                        textArea.setForeground(Color.GRAY);
                        textArea.setText(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_VALUE"));
                        downloadButton.setEnabled(false);
                        return;
                    }
                    // 定义监控工具的字符串
                    mpTool.addInfo("script manage view file begin");
                    // 存储开始时间
                    long start = System.currentTimeMillis();
                    // The flag is raised before either thread starts. The ticker then loops and
                    // dispose stays blocked until ReadFileRunnable clears the flag.
                    showFlag = true;
                    ShowDialogControl showDialogControl = new ShowDialogControl();
                    showDialogControl.start();
                    // The FTP fetch and the file read run on their own thread, which keeps the
                    // event thread free. The monitoring markers around this code cover only
                    // starting the threads, not the read itself.
                    Thread readFile = new Thread(new ReadFileRunnable(selectFileName));
                    readFile.start();
                    mpTool.addInfo("script manage view file end");
                    mpTool.print(1000);
                }
            }
        });
        okListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                WsfRunbatchScript.this.dispose();
            }
        };
        // Enter anywhere in the window acts as OK. Both paths close through dispose, which refuses
        // while a task is running.
        okbutton.registerKeyboardAction(okListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        okbutton.addActionListener(okListener);
        downloadButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The save chooser is limited to local .txt files and pre-fills the name of the
                // selected script.
                VFSFileChooser oFileChooser = new VFSFileChooser();
                oFileChooser.setDialogTitle(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_SAVE"));
                oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                oFileChooser.setAcceptAllFileFilterUsed(false); // 去除所有文件选项
                oFileChooser.setRemoteDirectoryVisible(false);
                oFileChooser.addChoosableFileFilter(new BatcheScriptVSFileFilter());
                oFileChooser.setSelectedFileName((String)comboBox.getSelectedItem());
                int option = oFileChooser.showSaveDialog((JComponent)e.getSource());
                if (option == JFileChooser.APPROVE_OPTION)// 点的是保存按钮
                {
                    FileObject fileObj = oFileChooser.getSelectedFile();
                    URL url;
                    try
                    {
                        url = fileObj.getURL();

                        if (url != null)
                        {
                            // Converting the URL to a URI and taking getPath decodes percent
                            // escapes; for example, "%20" becomes a space in the local path.
                            String pathUrl = (url.toURI().getPath());
                            // An existing target is overwritten only after the user answers OK;
                            // any other answer aborts before anything is transferred.
                            if (oFileChooser.getSelectedFile().exists())
                            {
                                String confirmInfo = TerminalUtils.getGuiInfo("OVERWRITE_EXIST_FILE",
                                        new String[]
                                        { (new File(pathUrl)).getName()});
                                String title = TerminalUtils.getGuiLabel("FILE_SAVE_CONFIRM_TITLE");
                                int value = ZJShowMsgPane.showConfirmDialog((JComponent)e.getSource(), confirmInfo, title,
                                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                                if (value != JOptionPane.OK_OPTION)
                                {
                                    return;
                                }
                            }
                            // The selected server file is fetched asynchronously into pathUrl. The
                            // controls disabled here come back when the listener disposes the
                            // progress bar.
                            if (pathUrl != null && pathUrl.length() != 0)
                            {
                                // 获取选择的名称
                                String fileName = (String)comboBox.getSelectedItem();
                                setEnableQuery(false);
                                getFileFromServerForFtp(pathUrl, fileName);
                            }
                        }
                    }
                    catch (FtpClientException e1)
                    {
                        logger.error("FtpClientException downloadButton", e1);
                        ZJShowMsgPane.showMessageDialog((JComponent)e.getSource(), e1.getMessage(),
                                JOptionPane.INFORMATION_MESSAGE);
                    }
                    catch (FileSystemException | URISyntaxException e1)
                    {
                        logger.error("FileSystemException downloadButton", e1);
                        ZJShowMsgPane.showMessageDialog((JComponent)e.getSource(), e1.getMessage(),
                                JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
        });
    }

    private void initData()
    {
        // 初始化下拉列表
        try
        {
            // The blank first entry becomes the initial selection, so the dialog opens with the
            // placeholder text. Server names follow in the order of the listing. If the listing
            // fails, only the blank entry remains and a message is shown.
            comboBox.addItem("");
            String[] fileNames = listFileName();
            if (fileNames != null && fileNames.length > 0)
            {
                for (int j = 0; j < fileNames.length; j++)
                    comboBox.addItem(fileNames[j]);
            }
        }
        catch (FtpClientException e)
        {
            ZJShowMsgPane.showMessageDialog(this, e.getMessage(), JOptionPane.INFORMATION_MESSAGE);
        }

    }

    /**
     * isRepeat
     */
    private boolean isRepeat(String filename) throws FtpClientException
    {
        // Every call goes through listFileName, which opens and closes its own FTP connection.
        String[] fileNames = listFileName();
        for (int i = 0; i < fileNames.length; i++)
        {
            if (filename.toUpperCase().equals(fileNames[i].toUpperCase()))
                return true;
        }
        return false;
    }

    /**
     * putFileToServer Put able to server file
     */
    public void putFileToServerForFtp(String filename) throws FtpClientException
    {
        // The progress thread runs alongside the connection setup. Its run method swaps the bar
        // into the strip and sets showFlag.
        progerDiaglog = new ProgressDialog();
        progerDiaglog.isUpload = true;
        Thread fileProcess = new Thread(progerDiaglog);
        fileProcess.start();
        boolean started = false;
        try
        {
            // The source is the path in textFile, and the target is the server script directory
            // plus filename.
            String localPath = textFile.getText();
            // 服务器端存放路径
            String serverPath = MMLUcaConst.MML_BATH_PATH;

            // 获取Ftp客户端单例
            FtpClntServiceImpl ftpclntSvr = (FtpClntServiceImpl)FtpClntServiceImpl.getInstance();
            FtpClient fc = null;

            // Each call takes a new client from the shared service, with a 5-second timeout.
            fc = ftpclntSvr.getFtpClientForUEP(ClientContext.getInstance().getFtpContext());

            // 设置Ftp 连接的超时时间
            fc.setTimeOut(5000L);

            // 上传文件
            fc.putByAsyn(localPath, serverPath + filename, false, new FtpListener(fc, progerDiaglog, true));
            // Set only after putByAsyn returns. From then on the FtpListener removes the bar and
            // quits the client.
            started = true;
        }
        finally
        {
            // If anything threw before the transfer started, the progress bar is cleaned up here
            // and the exception then goes on to the caller.
            if (!started)
            {
                disposeUnstartedProgress(fileProcess);
            }
        }
    }

    /**
     * Mirrors the upload for a download. wsfPath is the local destination and the source is the
     * server directory plus filename. No command log is written, and the listener is built with
     * isUpload false.
     */
    public void getFileFromServerForFtp(String wsfPath, String filename) throws FtpClientException
    {
        progerDiaglog = new ProgressDialog();
        progerDiaglog.isUpload = false;
        Thread fileProcess = new Thread(progerDiaglog);
        fileProcess.start();
        boolean started = false;
        try
        {
            // 服务器端存放路径
            String serverPath = MMLUcaConst.MML_BATH_PATH + filename;

            // 获取Ftp客户端单例
            FtpClntServiceImpl ftpclntSvr = (FtpClntServiceImpl)FtpClntServiceImpl.getInstance();
            FtpClient fc = null;

            fc = ftpclntSvr.getFtpClientForUEP(ClientContext.getInstance().getFtpContext());

            // 设置Ftp 连接的超时时间
            fc.setTimeOut(5000L);

            // 下载文件
            fc.getByAsyn(wsfPath, serverPath, new FtpListener(fc, progerDiaglog, false));
            started = true;
        }
        finally
        {
            if (!started)
            {
                disposeUnstartedProgress(fileProcess);
            }
        }
    }

    /**
     * Removes the progress bar of a transfer that could not be started, once its thread has shown it,
     * and re-enables the controls.
     */
    private void disposeUnstartedProgress(Thread fileProcess)
    {
        // Waits until ProgressDialog.run has built its bar. Otherwise dispose could run first, and
        // run would then add the bar again and set showFlag true, leaving a bar that nothing
        // removes and a dialog that refuses to close.
        try
        {
            fileProcess.join();
        }
        catch (InterruptedException ie)
        {
            // Keeps the interrupt status; the bar is still disposed.
            Thread.currentThread().interrupt();
        }
        progerDiaglog.dispose();
    }

    // 把对应的文件通过FTP传到wsf下面进行执行
    public void getFileFromFtp(String fileName) throws FtpClientException
    {
        // 得到锁管理器的引用
        CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
        // Synchronous fetch of one server script into the cache directory. The cross-JVM lock is
        // taken on that directory and held for the whole transfer; it is the same directory that
        // dispose locks before deleting it.
        CrossJvmFileLock lock = null;
        String fileWsfPath = MMLUsfConst.RUNTIME_PATH + MMLUcaConst.RUNBATCH_PATH;
        try
        {
            File wsfFile = new File(fileWsfPath);
            // 对文件进行加锁
            lock = service.Lock(wsfFile);
            FtpClient fc = null;
            // 服务器端存放文件的路径
            String serverFilePath = MMLUcaConst.MML_BATH_PATH + fileName;

            // 获取Ftp客户端单例
            FtpClntServiceImpl ftpclntSvr = (FtpClntServiceImpl)FtpClntServiceImpl.getInstance();
            try
            {
                // The transfer type is set to ASCII ('A', the FTP TYPE A) before the get.
                fc = ftpclntSvr.getFtpClientForUEP(ClientContext.getInstance().getFtpContext());
                // 设置Ftp 连接的超时时间
                fc.setTimeOut(5000L);
                // 设置为字符交换
                fc.setType('A');
                // 下载文件
                fc.get(fileWsfPath, serverFilePath);
            }
            finally
            {
                // The client is always quit. Errors from quit are ignored so they cannot hide the
                // transfer's own exception.
                if (fc != null)
                {
                    try
                    {
                        fc.quit();
                    }
                    catch (FtpClientException ex)
                    {}
                    fc = null;
                }
            }
        }
        catch (CrossJvmFileLockException e)
        {
            // A lock failure is only logged and the method returns without fetching. The caller's
            // FileInputStream then fails with FileNotFoundException, and that error is shown to
            // the user.
            logger.error("CrossJvmFileLockException getFileFromFtp for path : " + fileWsfPath, e);
        }
        finally
        {
            if (lock != null)
            {
                try
                {
                    logger.info("Begin to release getFileFromFtp lock for path : " + fileWsfPath);
                    lock.release();
                    logger.info("Finish to release getFileFromFtp lock for path : " + fileWsfPath);
                }
                catch (IOException e)
                {
                    lock = null;
                    logger.error("Fail to release getFileFromFtp lock for path : " + fileWsfPath, e);
                }
            }
        }
    }

    /**
     * Lists the server script directory over a fresh connection, which is closed in finally. An
     * FtpClientException is passed on to the caller.
     */
    public String[] listFileName() throws FtpClientException
    {
        FtpClient fc = null;

        // 获取Ftp客户端单例
        FtpClntServiceImpl ftpclntSvr = (FtpClntServiceImpl)FtpClntServiceImpl.getInstance();
        try
        {
            fc = ftpclntSvr.getFtpClientForUEP(ClientContext.getInstance().getFtpContext());
            // 设置Ftp 连接的超时时间
            fc.setTimeOut(5000L);
            // 列出服务器端脚本目录下的文件名称
            return fc.dir(MMLUcaConst.MML_BATH_PATH, false);

        }
        finally
        {
            if (fc != null)
            {
                try
                {
                    fc.quit();
                }
                catch (FtpClientException ex)
                {}
                fc = null;
            }
        }

    }

    // 通过流读取脚本文件， 存入选择框前
    private String readScriptFile(String fileName)
    {
        // 得到锁管理器的引用
        CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
        CrossJvmFileLock lock = null;
        String path = MMLUsfConst.RUNTIME_PATH + MMLUcaConst.RUNBATCH_PATH + fileName;
        File scriptFile = new File(path);
        StringBuffer content = new StringBuffer();
        String tempStr = new String();
        try
        {
            // 对文件进行加锁
            lock = service.Lock(scriptFile);
            // Unlike getFileFromFtp, this locks the script file itself rather than the cache
            // directory.
            FileReader scriptReader = new FileReader(scriptFile);
            BufferedReader scriptbufferPool = new BufferedReader(scriptReader);
            LineNumberReader scriptlineRead = new LineNumberReader(scriptbufferPool);
            try
            {
                // 此处在处理大文件的时候，内存溢出的问题，需要进一步处理
                while ((tempStr = scriptlineRead.readLine()) != null)
                {
                    // readLine strips "\n", "\r" or "\r\n", and each line gets "\n" back. For
                    // example, "a\r\nb" becomes "a\nb\n".
                    content.append(tempStr + '\n');
                }
                String result = content.toString();
                return result;
            }
            finally
            {
                // The readers are closed before the outer finally releases the lock.
                scriptlineRead.close();
                scriptbufferPool.close();
                scriptReader.close();
            }
        }
        catch (FileNotFoundException e)
        {
            // On any error the exception message is appended to whatever was already read and
            // returned as the content. The text area then shows the error text, after any partial
            // lines read before an IOException.
            logger.error("FileNotFoundException readScriptFile for path : " + path, e);
            content.append(e.getMessage());
            return content.toString();
        }
        catch (CrossJvmFileLockException e)
        {
            logger.error("CrossJvmFileLockException readScriptFile for path : " + path, e);
            content.append(e.getMessage());
            return content.toString();
        }
        catch (IOException e)
        {
            logger.error("IOException readScriptFile for path : " + path, e);
            content.append(e.getMessage());
            return content.toString();
        }
        finally
        {
            if (lock != null)
            {
                try
                {
                    logger.info("Begin to release readScriptFile lock for path : " + path);
                    lock.release();
                    logger.info("Finish to release readScriptFile lock for path : " + path);
                }
                catch (IOException e)
                {
                    lock = null;
                    logger.error("Fail to release readScriptFile lock for path : " + path, e);
                }
            }
        }
    }

    /**
     * Bound to the Escape key in init.
     */
    public class ExitAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            WsfRunbatchScript.this.dispose();
        }
    }

    public class BatcheScriptVSFileFilter extends VFSFileFilterForExtension
    {
        /**
         * Only files with the "txt" extension are offered. Both choosers also turn off the
         * accept-all option.
         */
        private final String[] mExtension =
        { "txt"};

        public String getDescription()
        {
            return TerminalUtils.getGuiLabel("FILE_FILTER_TYPE_TXT");
        }

        public String[] getExtension()
        {

            return mExtension;
        }

    }

    // 显示脚本内容时的滴答读秒
    public class ShowDialog
    {
        /**
         * A ticking indicator used during script reads, not a measure of progress. Its constructor
         * runs on the ShowDialogControl thread: it disables the controls and swaps the bar into
         * jp3.
         */
        ZXRealProgressBar progress;

        public ShowDialog()
        {
            setEnableQuery(false);
            progress = new ZXRealProgressBar();
            jp2.removeAll();
            jp3.removeAll();
            jp2.add(new JLabel(""), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            jp2.add(okbutton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
            jp3.add(progress, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 0, 0));
            jp3.add(jExpan, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            jp2.add(jp3, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            getContentPane().validate();
            getContentPane().repaint();
        }

        public void setValue(int percent)
        {
            progress.setValue(percent);
        }

        public int getValue()
        {
            return progress.getValue();
        }

        public void setString(String text)
        {
        }

        /**
         * Restores the blank label and re-enables the controls. Unlike ProgressDialog.dispose, it
         * leaves showFlag alone, because ReadFileRunnable has already cleared it.
         */
        public void dispose()
        {
            jp2.removeAll();
            jp3.removeAll();
            jp2.add(new JLabel(""), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            jp2.add(okbutton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
            jp3.add(new JLabel(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            jp3.add(jExpan, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            jp2.add(jp3, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            getContentPane().validate();
            getContentPane().repaint();
            setEnableQuery(true);
        }
    }

    /**
     * Advances the bar by 1 every 800 ms and wraps from 100 back to 1, so one full sweep takes
     * about 80 seconds. Once showFlag is cleared it shows 100 for 200 ms and restores the strip.
     * An interrupt is only logged and the loop goes on.
     */
    public class ShowDialogControl extends Thread
    {
        public void run()
        {
            ShowDialog dialog = new ShowDialog();
            while (showFlag)
            {
                if (dialog.getValue() < 100)
                    dialog.setValue(dialog.getValue() + 1);
                else
                    dialog.setValue(1);
                try
                {
                    this.sleep(800);
                }
                catch (InterruptedException e)
                {
                    logger.error("ShowDialogControl ", e);
                }
            }
            dialog.setValue(100);
            try
            {
                this.sleep(200);
            }
            catch (InterruptedException e)
            {
                logger.error("ShowDialogControl2 ", e);
            }
            dialog.dispose();
        }
    }

    /**
     * Loads one selected script into the text area. Every path through run clears showFlag, which
     * stops the ticker and lets the dialog close.
     */
    public class ReadFileRunnable implements Runnable
    {
        String selectFileName;

        public ReadFileRunnable(String fileName)
        {
            selectFileName = fileName;
        }

        public void run()
        {
            FileInputStream fis = null;
            try
            {
                // 创建脚本目录
                File scriptDir = new File(MMLUsfConst.RUNTIME_PATH + MMLUcaConst.RUNBATCH_PATH);
                // The cache directory may have been deleted by an earlier dispose, so it is
                // created again when needed.
                if (!scriptDir.exists())
                {
                    scriptDir.mkdirs();
                }
                File selectFile = new File(MMLUsfConst.RUNTIME_PATH + MMLUcaConst.RUNBATCH_PATH + selectFileName);
                // The server is contacted only when no cached copy exists. A cached copy is reused
                // until an upload replaces it or dispose deletes the directory.
                if (!selectFile.exists())
                {
                    // 将服务器中的脚本文件下载到wsf中
                    getFileFromFtp(selectFileName);
                }
                // Same 20-million threshold as in the upload handler. For a large file the flag is
                // cleared before the blocking message so that the indicator stops while the
                // message is shown.
                fis = new FileInputStream(selectFile);
                // 如果文件大于20M提示用户
                if (fis.available() / 1000000 > 20)
                {
                    showFlag = false;
                    textArea.setText("");
                    textArea.setForeground(Color.GRAY);
                    textArea.setText(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_FILE_LARGE"));

                    ZJShowMsgPane.showMessageDialog(WsfRunbatchScript.this, TerminalUtils
                            .getGuiLabel("RUNBATCH_SCRIPT_FILE_LARGE"), JOptionPane.INFORMATION_MESSAGE);
                }
                else
                {

                    String scriptValue = readScriptFile(selectFileName);
                    textArea.setText("");
                    textArea.setForeground(Color.black);
                    textArea.setText(scriptValue);
                    // The flag is cleared only after the text is in place, so the indicator ends
                    // just after the script appears.
                    showFlag = false;
                }

            }
            catch (IOException e)
            {
                // On a read or FTP error the flag is cleared so the dialog can close, and the
                // error text is shown.
                showFlag = false;
                ZJShowMsgPane.showMessageDialog(WsfRunbatchScript.this, e.getMessage(), JOptionPane.INFORMATION_MESSAGE);
            }
            catch (FtpClientException e)
            {
                showFlag = false;
                ZJShowMsgPane.showMessageDialog(WsfRunbatchScript.this, e.getMessage(), JOptionPane.INFORMATION_MESSAGE);
            }
            finally
            {
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    }
                    catch (IOException e)
                    {
                        fis = null;
                    }
                }
            }
        }
    }

    /***************************************************************************
     * 功能描述：记录操作日志 输入参数：日志详细信息 返回值：日志id
     */
    public long insertLog(String detailInfo)
    {
        // Records the user name, the client IP and "GUI", with both timestamps set to now. The log
        // service is looked up by role on each call, and its insertCmdLog result is returned as
        // the id.
        CmdLogMessage logMessage = new CmdLogMessage(MMLLoadToolService.getFClientService().getUserName(), "4488",
                null, detailInfo, null, -1, MMLLoadToolService.getFClientService().getClientIP(), "GUI", null, null,
                null, new Timestamp(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis()), null, 0L, 4,
                1, null);
        LogClientService server = (LogClientService)ServiceAccess.lookup(LogClientService.ROLE);
        return server.insertCmdLog(logMessage);
    }

    /***************************************************************************
     * 功能描述：更新操作日志 输入参数：logid,成功为0失败为1,失败原因
     */
    public void updateLog(long logId, int isSuccess, String failReason)
    {

        // Marks the entry with the given result and stamps the current time.
        LogClientService server = (LogClientService)ServiceAccess.lookup(LogClientService.ROLE);
        server.updateCmdLog(logId, null, isSuccess, failReason, new Timestamp(System.currentTimeMillis()), null);
    }

    /**
     * setEnableQuery
     */
    public void setEnableQuery(boolean flag)
    {
        // true derives each button's state from the current content: Upload needs a path in
        // textFile and Download needs a non-blank selection. false disables both.
        if (flag)
        {
            if (textFile.getText() == null || textFile.getText().equals(""))
            {
                uploadButton.setEnabled(false);
            }
            else
            {
                uploadButton.setEnabled(true);
            }
            if (comboBox.getSelectedItem() == null || ((String)comboBox.getSelectedItem()).equals(""))
            {
                downloadButton.setEnabled(false);
            }
            else
            {
                downloadButton.setEnabled(true);
            }
        }
        else
        {
            uploadButton.setEnabled(false);
            downloadButton.setEnabled(false);
        }
        explorerButton.setEnabled(flag);
        textFile.setEnabled(flag);
        comboBox.setEnabled(flag);
        textArea.setEnabled(flag);

        okbutton.setEnabled(flag);

    }

    /**
     * Progress display for FTP transfers. The transfer methods set isUpload and then run this on
     * its own thread; run sets showFlag and swaps the bar into jp3.
     */
    public class ProgressDialog implements Runnable
    {
        ZXRealProgressBar progress;
        boolean isUpload = false;

        public void run()
        {
            showFlag = true;
            progress = new ZXRealProgressBar();
            jp2.removeAll();
            jp3.removeAll();
            jp2.add(new JLabel(""), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            jp2.add(okbutton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
            jp3.add(progress, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 0, 0));
            jp3.add(jExpan, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            jp2.add(jp3, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            getContentPane().validate();
            getContentPane().repaint();
        }

        public void setValue(int percent)
        {
            progress.setValue(percent);
        }

        public void setString(String text)
        {
        }

        /**
         * Called by FtpListener.endTransfer or disposeUnstartedProgress. It clears showFlag and
         * re-enables the controls, which ends the busy state for a transfer.
         */
        public void dispose()
        {
            jp2.removeAll();
            jp3.removeAll();
            jp2.add(new JLabel(""), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            jp2.add(okbutton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
            jp3.add(new JLabel(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            jp3.add(jExpan, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            jp2.add(jp3, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            getContentPane().validate();
            getContentPane().repaint();
            showFlag = false;
            setEnableQuery(true);

        }
    }

    /**
     * Receives the callbacks of one asynchronous transfer, drives its ProgressDialog and, for
     * uploads, completes the command log entry.
     */
    private class FtpListener implements FtpClientEventListener
    {
        ProgressDialog progerDiaglog;
        FtpClient fc;
        boolean isUpload;
        boolean isError = false;
        /**
         * The upload's log id is copied when the listener is constructed, so later changes to
         * uploadLogId do not affect this transfer.
         */
        long logId = uploadLogId;

        public FtpListener(FtpClient fc, ProgressDialog progerDiaglog, boolean isUpload)
        {
            this.fc = fc;
            this.progerDiaglog = progerDiaglog;
            this.isUpload = isUpload;
        }

        public void endTransfer()
        {
            // On success the bar shows 100, and the 500 ms pause keeps the full bar visible before
            // it is removed.
            if (!isError)
            {
                progerDiaglog.setValue(100);
                if (isUpload)
                    progerDiaglog.setString(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_UPLOAD_SUCCESS"));
                else
                    progerDiaglog.setString(TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_DOWNLOAD_SUCCESS"));
                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {}
            }
            // The bar is removed and the controls re-enabled whether or not an error was reported.
            progerDiaglog.dispose();
            // Only an upload with no reported error is logged as a success (0). Downloads write no
            // log.
            if (isUpload && !isError)
            {
                // 更新日志，上传文件成功
                updateLog(logId, 0, null);
            }
            // The client is quit and nulled, so a second quit from onFtpError or endTransfer is
            // skipped.
            if (fc != null)
            {
                try
                {
                    fc.quit();
                }
                catch (FtpClientException ex)
                {}
                fc = null;
            }
        }

        /**
         * Sets isError, so later progress callbacks are ignored and endTransfer skips the success
         * steps. An upload's entry is marked failed with "code,info". This method leaves the bar
         * in place; only endTransfer removes it.
         */
        public void onFtpError(String errorCode, String errorInfo)
        {
            isError = true;
            if (isUpload)
            {
                updateLog(logId, 1, errorCode + "," + errorInfo);
            }
            if (fc != null)
            {
                try
                {
                    fc.quit();
                }
                catch (FtpClientException ex)
                {}
                fc = null;
            }
            logger.error("onFtpError " + errorCode + "," + errorInfo);
            ZJShowMsgPane.showMessageDialog(WsfRunbatchScript.this, TerminalUtils.getGuiLabel("SCRIPT_TOOL_FTP_ERROR"),
                    JOptionPane.INFORMATION_MESSAGE);
        }

        public void onTransfer(String file, long percent)
        {
            // The long percentage is cast to int for the bar.
            if (!isError)
                progerDiaglog.setValue((int)percent);
        }

        public void onTransferSize(String fileName, long size)
        {}

        public void startTransfer()
        {
            if (!isError)
                progerDiaglog.setValue(1);
        }

    }

    /**
     * While showFlag is set, the user gets a "processing" message and the dialog stays open.
     */
    public void dispose()
    {
        if (showFlag)
        {
            ZJShowMsgPane.showMessageDialog(this, TerminalUtils.getGuiLabel("RUNBATCH_SCRIPT_PROCESSING"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        else
        {
            // 得到锁管理器的引用
            CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
            CrossJvmFileLock lock = null;
            String fileWsfPath = MMLUsfConst.RUNTIME_PATH + MMLUcaConst.RUNBATCH_PATH;
            try
            {
                File wsfFile = new File(fileWsfPath);
                // 对文件进行加锁
                lock = service.Lock(wsfFile);
                // Deletes the whole cache directory, so the next dialog fetches fresh copies of
                // the scripts from the server.
                if (wsfFile.exists())
                {
                    MMLToolUtilities.deleteDirectory(fileWsfPath);
                }
            }
            catch (CrossJvmFileLockException e)
            {
                logger.error("CrossJvmFileLockException dispose for path : " + fileWsfPath, e);
            }
            finally
            {
                if (lock != null)
                {
                    try
                    {
                        logger.info("Begin to release dispose lock for path : " + fileWsfPath);
                        lock.release();
                        logger.info("Finish to release dispose lock for path : " + fileWsfPath);
                    }
                    catch (IOException e)
                    {
                        lock = null;
                        logger.error("Fail to release dispose lock for path : " + fileWsfPath, e);
                    }
                }
                // Runs in finally, so the window closes even if taking or releasing the lock
                // fails.
                super.dispose();
            }

        }
    }

    /**
     * Draws one gray line along the top row of the component. AbstractBorder's default insets are
     * zero, so the line is drawn over jp3's top pixel row.
     */
    class Border extends AbstractBorder
    {
        int thickness = 1;

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
        {
            g.setColor(new Color(187, 182, 182));
            g.drawLine(0, 0, width - 1, 0);
        }
    }

}
