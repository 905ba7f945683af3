/*
 * Builds a Swing panel that pairs local text scripts with network elements, then runs or
 * syntax-checks every pair on a pool of five workers. The import dialog collects element nodes
 * from a resource tree and one script path. Each pair becomes a task row inside a panel grouped by
 * script, stored in componentMap under the key "scriptPath##displayName" as an array of its
 * widgets, its ResourceData and its path; scriptMap caches the commands parsed at import.
 * Executing walks each element's managed-by chain to build switch commands, and a CmdExecuteThread
 * sends them and then the cached commands, writing results to files under a per-instance temporary
 * directory. Every worker reports through restoreButtonEnable, which re-enables the toolbar only
 * after the last task of the batch finishes.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.extension.client.ITopoTreeController;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.common.mml.common.clis.wsf.GlobalLib;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.api.ExtensionAdaptor;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.common.mml.wsf.clis.cmps.batch.BatchThread;
import com.talletia.ums.common.mml.wsf.clis.extension.ImplCSPCmdOutputHandler;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultTopoTreeController;
import com.talletia.ums.common.mml.wsf.clis.extension.view.DefaultCmdResultContentRenderer;
import com.talletia.ums.common.mml.wsf.clis.gui.combo.CheckAndFilterTreeCellRenderer;
import com.talletia.ums.common.mml.wsf.clis.gui.combo.FilterTreeModel;
import com.talletia.ums.common.mml.wsf.clis.gui.combo.NETreeNode;
import com.talletia.ums.common.mml.wsf.clis.gui.combo.TreeRender;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.uitl.FileUtil;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.format.AgentUtils;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.gui.component.VFSFileChooser;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBar;
import com.talletia.ums.uep.gui.component.ZJToolBarButton;
import com.talletia.ums.uep.gui.component.progressBar.ZXRealProgressBar;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.util.ZXUIToolKit;
import com.talletia.ums.uep.gui.component.vfsfilechooser.VFSFileFilterForExtension;
import com.talletia.ums.uep.gui.component.xml.XMLToolBar;

import edu.emory.mathcs.backport.java.util.concurrent.LinkedBlockingQueue;
import edu.emory.mathcs.backport.java.util.concurrent.ThreadPoolExecutor;
import edu.emory.mathcs.backport.java.util.concurrent.TimeUnit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * 直接使用CMP方式实现MML下发交互式界面
 *
 *
 */
public class WsfGroupSendCmp extends BaseComponent {
    /** 单例对象 */
    private static WsfGroupSendCmp instance = null;

    /** 调试打印对象 */
    private DebugPrn dMsg = new DebugPrn(WsfGroupSendCmp.class.getName());

    /** 执行、导入、检查按钮 */
    private ZJToolBarButton btn_execute = new ZJToolBarButton(UIToolKit.getIcon("uep-execute"));

    /**
     * Starts enabled, unlike the other buttons, because importing is the only way to create tasks;
     * it is disabled while a batch runs and re-enabled by restoreButtonEnable or clearMainPane.
     */
    private ZJToolBarButton btn_import = new ZJToolBarButton(UIToolKit.getIcon("uep-import"));

    /**
     * Calls buttonEvent with CHECK_TYPE, so each worker sends the script lines through the check
     * request instead of executing them and never sets a success or failure icon.
     */
    private ZJToolBarButton btn_cmd_check = new ZJToolBarButton(UIToolKit.getIcon("uep-cli-check-grammar"));

    /**
     * After the user confirms, it calls clearMainPane, which drops every task, group and cached
     * script and deletes the result files.
     */
    private ZJToolBarButton clearButton = new ZJToolBarButton(UIToolKit.getIcon("uep-mml-dustbin"));

    /**
     * Holds the import, execute, check and clear buttons followed by a separator and the taskCount
     * label, in the order initToolBar adds them.
     */
    private ZJToolBar cmdToolBar = new ZJToolBar();

    /** 中部分割面板 */
    private JSplitPane jsp_middle = new JSplitPane();

    /** 添加任务显示面板 */
    private JPanel processPanel = new JPanel(new GridBagLayout());

    /** 组排序 */
    private int groupCount = 0;

    /** 初始化加入面板组件Map */
    private LinkedHashMap componentMap = new LinkedHashMap();

    /** 选中的网元列表 */
    private List tempSelectList = new ArrayList();

    /** 脚本文件绝对路径 */
    private String scriptPath = null;

    /** 脚本路径对应的分组面板 */
    private Map groupMap = new HashMap();

    /** 存储脚本指令 */
    private Map scriptMap = new HashMap();

    /** 本地存储结果临时文件的文件夹 */
    private String RESULT_TEMP_PATH = "";

    /**
     * Action code passed to each CmdExecuteThread; run() compares it to pick the execute branch
     * and to decide whether a failed element switch shows the fail icon.
     */
    private int EXECTUE_TYPE = 0;

    /**
     * Action code for syntax checking; it has to differ from EXECTUE_TYPE because run() tells the
     * two modes apart only by comparing against these fields.
     */
    private int CHECK_TYPE = 1;

    /**
     * Number of workers that have finished since the last batch completed; it is changed only
     * inside restoreButtonEnable under lock and reset to 0 once it reaches componentMap.size().
     */
    private int processCount = 0;

    /**
     * Zero-length array used only as the monitor for restoreButtonEnable, so pool threads that
     * finish at the same moment increment processCount one at a time; being static, it is shared
     * by every instance.
     */
    private static byte[] lock = new byte[0];

    /**
     * Filler placed below the last group with weighty 1, so it takes the spare height and keeps
     * the group panels packed at the top; addProcessTask removes it and oKactionPerformed adds it
     * back at the bottom.
     */
    private JLabel blankLabel = new JLabel("");

    /**
     * Shown on a task row after an execute run in which no command failed.
     */
    private ImageIcon executeSuccessIcon = UIToolKit.getIcon("uep-ok2");

    /**
     * Shown on a task row when any command failed in execute mode, or when the element switch
     * failed in execute mode.
     */
    private ImageIcon executeFailIcon = UIToolKit.getIcon("uep-fail");

    /** 显示任务条数更新 */
    private JLabel taskCount = new JLabel();

    /**
     * Millisecond timestamp used as the last folder of RESULT_TEMP_PATH, so panels created at
     * different milliseconds write to separate result folders.
     */
    private String tempFile;

    /**
     * 结果显示面板
     */
    private JTextPane resultPane = new JTextPane() {
        // Returning false lets the pane grow wider than its viewport, so long result lines scroll
        // sideways instead of wrapping.
        public boolean getScrollableTracksViewportWidth() {
            return false;
        }

        // Widens every requested size to at least the parent's width and then adds 100 pixels; for
        // example, with a parent 800 wide a request of 600 becomes 800 and then 900. It reads
        // getParent() without a check, so it assumes the pane is already inside its scroll pane.
        public void setSize(Dimension d) {
            if (d.width < this.getParent().getSize().width) {
                d.width = this.getParent().getSize().width;
            }
            d.width += 100;
            super.setSize(d);
        }
    };

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public synchronized static WsfGroupSendCmp getInstance() {
        // Creates the panel lazily under the class lock; destory sets instance back to null, so
        // the next call builds a new panel with a new temporary folder.
        if (instance == null) {
            instance = new WsfGroupSendCmp();
        }
        return instance;
    }

    /**
     * Returns null for every dispatched message; the panel is driven only by its own buttons.
     */
    public Object executeMsg(GuiMessage guimessage) throws DispException {
        return null;
    }

    /**
     * 构造函数
     */
    private WsfGroupSendCmp() {
        // Any exception from init is logged and swallowed, so the constructor still returns a
        // panel, which may be only partly built.
        try {
            init();
        } catch (Exception e) {
            dMsg.error("init error", e);
        }
    }

    /**
     * 初始化界面，按钮等组件
     */
    private void init() throws Exception {

        // Taken once per instance; each worker's file name adds its own object id and a time, so
        // files from different tasks are still told apart inside this folder.
        tempFile = String.valueOf(System.currentTimeMillis());

        // Ends with a separator because writeTempFile and appendTempFile append file names to this
        // string directly, giving
        // runtimeDir/ppus/uca.ppu/uca-mml.pmu/GroupSend/<timestamp>/<name>.txt.
        RESULT_TEMP_PATH = ServiceAccess.getSystemSupportService().getRuntimeDirectory() + "ppus" + File.separator
                + "uca.ppu" + File.separator + "uca-mml.pmu" + File.separator + "GroupSend" + File.separator + tempFile
                + File.separator;

        File file = new File(RESULT_TEMP_PATH);
        // mkdirs also creates any missing parent folders; its return value is ignored, so a folder
        // that cannot be made goes unreported here.
        if (!file.exists()) {
            file.mkdirs();
        }

        // Tooltips, initial enabled states and listeners are set first, then initToolBar places
        // the configured buttons on the toolbar.
        initButton();

        initToolBar();

        JScrollPane jsp = new JScrollPane();
        jsp.setViewportView(processPanel);

        JPanel cmdPanel = new JPanel(new BorderLayout());
        cmdPanel.add(cmdToolBar, BorderLayout.NORTH);
        cmdPanel.add(jsp, BorderLayout.CENTER);

        // The result pane starts gray with the placeholder label; showing a result switches it to
        // black, and clearMainPane restores the gray placeholder.
        resultPane.setFont(GlobalLib.CMD_RESULT_FONT);
        resultPane.setEditable(false);
        resultPane.setBackground(Color.WHITE);
        resultPane.setForeground(Color.GRAY);
        resultPane.setMargin(new Insets(5, 5, 0, 0));
        resultPane.setText(TerminalUtils.getGuiLabel("BATCH_RESULT"));

        JScrollPane jspReslut = new JScrollPane();
        jspReslut.setViewportView(resultPane);
        // Replaces the split pane created by the field initializer; the task list goes in the top
        // half and the scrollable result text in the bottom half.
        jsp_middle = new JSplitPane(JSplitPane.VERTICAL_SPLIT, cmdPanel, jspReslut);
        // A resize weight of 0.5 shares extra height evenly between the halves; the divider starts
        // 380 pixels from the top and can be snapped open or closed with one click.
        jsp_middle.setResizeWeight(0.5);
        jsp_middle.setOneTouchExpandable(true);
        jsp_middle.setDividerLocation(380);

        this.setLayout(new BorderLayout());
        this.add(jsp_middle, BorderLayout.CENTER);

    }

    /**
     * 初始化按钮响应动作，提示性内容
     *
     */
    private void initButton() {
        /**
         * 执行按钮
         */
        btn_execute.setToolTipText(TerminalUtils.getGuiLabel("RUN_BATCH")); // 执行批命令
        // Execute stays disabled until oKactionPerformed adds the first tasks, so buttonEvent is
        // normally reached only with tasks present.
        btn_execute.setOpaque(false);
        btn_execute.setEnabled(false);

        /**
         * 检查按钮
         */
        btn_cmd_check.setToolTipText(TerminalUtils.getGuiLabel("MML_cmd_check")); // 语法检查
        btn_cmd_check.setOpaque(false);
        // Check follows the same enable rules as execute: on after an import, off while a batch
        // runs, on again when the last worker finishes.
        btn_cmd_check.setEnabled(false);

        /**
         * 导入按钮
         */
        btn_import.setToolTipText(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Script_import"));
        btn_import.setOpaque(false);

        /**
         * 清空按钮
         */
        clearButton.setToolTipText(TerminalUtils.getGuiLabel("COMMAND_RESULT_CLEAR")); // 清空结果
        clearButton.setOpaque(false);
        // Clear is disabled until tasks exist, and it is disabled during a batch so the task map
        // is not emptied while workers still read it.
        clearButton.setEnabled(false);

        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog is parented on the "clis-module" container frame, and only a YES
                // answer clears anything.
                int iResult = ZJShowMsgPane.showConfirmDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"),
                        TerminalUtils.getGuiLabel("WsfGroupSendCmp_Clean_Task"), JOptionPane.YES_NO_OPTION);
                // Any answer other than YES, including closing the confirmation window, leaves
                // tasks and results untouched.
                if (iResult == JOptionPane.YES_OPTION) {
                    clearMainPane();
                }

            }
        });

        btn_execute.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionevent) {
                // Execute and check share buttonEvent; only the action code differs, and it is
                // carried into every worker.
                buttonEvent(EXECTUE_TYPE);
            }
        });

        btn_cmd_check.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionevent) {
                buttonEvent(CHECK_TYPE);
            }
        });

        /**
         *  添加导入监听,添加导入脚本任务
         *  选择相应的网元与本地脚本在进行导入
         */
        btn_import.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionevent) {
                // The dialog is modal, with its owner found by walking up from the import button;
                // setVisible(true) at the end blocks this handler until the dialog is hidden.
                final JDialog importDialog = new JDialog(getFatherWindow(actionevent), true);
                importDialog.setTitle(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Script_import"));
                importDialog.setLayout(new BorderLayout());

                // The window close box goes through closeDialog, the same path as Cancel and a
                // successful OK, so the dialog is hidden and emptied either way.
                importDialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent windowevent) {
                        closeDialog(importDialog);
                    }
                });

                // 图形化展示网元树
                JScrollPane resTreePanel = new JScrollPane();
                resTreePanel.setBorder(BorderFactory.createTitledBorder(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Choose_ne")));

                // The tree is rebuilt every time the dialog opens: adaptTree copies the whole
                // resource hierarchy under the root into NETreeNode objects, so a newly opened
                // dialog reflects the current model.
                IResourceTreeModel resModel = (new DefaultTopoTreeController()).getTreeModel();
                ResourceData data = resModel.getTreeRoot();
                NETreeNode root = new NETreeNode(data);
                adaptTree(resModel, data, root);
                FilterTreeModel model = new FilterTreeModel(root);
                // Clearing here means only nodes clicked in this dialog session are imported;
                // earlier selections do not carry over.
                tempSelectList.clear();
                final JTree tree = new JTree(model);
                // TreeRender must be installed first, because the next line passes the current
                // renderer into CheckAndFilterTreeCellRenderer as the renderer it wraps.
                tree.setCellRenderer(new TreeRender());
                tree.setCellRenderer(new CheckAndFilterTreeCellRenderer(tree.getCellRenderer(), true));
                tree.addMouseListener(new MouseAdapter() {

                    public void mousePressed(MouseEvent e) {
                        // Only MouseEvent button 1 (normally the left button) toggles a node;
                        // clicks that hit no row return at the next check.
                        if (e.getButton() != 1) {
                            return;
                        }
                        TreePath mousePath = tree.getPathForLocation(e.getX(), e.getY());
                        if (mousePath == null) {
                            return;
                        }

                        NETreeNode treeNode = (NETreeNode) mousePath.getLastPathComponent();
                        int selected = 0;
                        // Status 0 becomes 2 and any other status becomes 0, so a click flips the
                        // node between those two values.
                        if (treeNode.getSelectedStatus() == 0) {
                            selected = 2;
                        } else {
                            selected = 0;
                        }
                        treeNode.setSelectedStatus(selected);
                        // The list is toggled in step with the status, so each ResourceData
                        // appears at most once. Clicking a parent node adds only that node's own
                        // data; its children are not changed here.
                        if (tempSelectList.contains(treeNode.getUserObject())) {
                            tempSelectList.remove(treeNode.getUserObject());
                        } else {
                            tempSelectList.add(treeNode.getUserObject());
                        }

                        // Revalidating and repainting the dialog redraws the tree so the renderer
                        // shows the node's new check state.
                        importDialog.validate();
                        importDialog.repaint();
                    }
                });
                resTreePanel.setViewportView(tree);

                // 脚本选择面板
                final JPanel mainPanel = new JPanel();
                JPanel pathPanel = new JPanel();

                pathPanel.setBorder(BorderFactory.createTitledBorder(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Choose_Script")));

                final JTextField textFile = new JTextField();
                textFile.setEditable(false);
                JButton loadButton = new JButton(TerminalUtils.getGuiLabel("FILE_PATH_BROWSE"));
                ZXUIToolKit.setMnemonic(loadButton, 'B', true);
                loadButton.setMnemonic('B'); // 设置快捷键，这里是 alt+B
                loadButton.setPreferredSize(new Dimension(110, 25));
                loadButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent actionevent) {
                        // The accept-all filter is removed, so ScriptVSFileFilter (.txt files) is
                        // the only filter on offer, and only files, not folders, can be chosen.
                        VFSFileChooser oFileChooser = new VFSFileChooser();
                        oFileChooser.setDialogTitle(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Choose_Script"));
                        oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                        oFileChooser.setAcceptAllFileFilterUsed(false);
                        oFileChooser.setRemoteDirectoryVisible(false);
                        oFileChooser.addChoosableFileFilter(new ScriptVSFileFilter());

                        int option = oFileChooser.showOpenDialog((Container) actionevent.getSource());

                        if (option == JFileChooser.APPROVE_OPTION) {
                            // The chosen path goes both into the scriptPath field, which the OK
                            // handler passes to oKactionPerformed, and into the read-only text
                            // field, which the OK handler checks and reads.
                            scriptPath = oFileChooser.getSelectedFile().getPath();
                            textFile.setText(scriptPath);
                        }

                    }
                });

                pathPanel.setLayout(new GridBagLayout());
                // The text field in column 0 has weightx 1 and stretches with the dialog; the
                // Browse button in column 1 keeps its preferred 110 by 25 size.
                pathPanel.add(textFile, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 0), 0, 0));
                pathPanel.add(loadButton, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.EAST,
                        GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));

                mainPanel.setLayout(new GridBagLayout());
                // The tree panel takes all spare space (weights 1,1), while the script path panel
                // below it grows only in width.
                mainPanel.add(resTreePanel, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(12, 12, 6, 12), 0, 0));
                mainPanel.add(pathPanel, new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.SOUTH,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 12), 0, 0));

                /**
                 * 确定取消按钮
                 */
                UIToolKit.OKCancelPanel okCancelPanel = UIToolKit.createOKCancelPanel(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Validation runs in this order: a path is present, the file is within the
                        // size limit, its commands pass the batch check, at least one element is
                        // selected, at most 50 are selected, and existing plus new tasks stay
                        // within 50.
                        if ((null != textFile.getText()) && !(textFile.getText()).equals("")) {

                            // Compares the file size in bytes with GlobalLib's limit; File.length
                            // returns 0 for a missing file, so a missing file passes this check
                            // and is left to the parsing step.
                            long maxSize = GlobalLib.getMaxBatchSize();
                            File batchFile = new File(textFile.getText());
                            if (batchFile.length() > maxSize) {
                                WsfUtil.showInforDialog(TerminalUtils.getGuiInfo("FILE_TOO_LARGE", String.valueOf(maxSize)), MMLLoadToolService
                                        .getMainFrameService().getContainerFrame("clis-module"));
                                return;
                            }

                            // The commands are parsed here only for validation; addProcessTask
                            // parses the file again and caches the commands per task in scriptMap.
                            String[] cmd = WsfUtil.getMmlsFromFile(textFile.getText());
                            // When checkRightBatch rejects the commands, the handler returns
                            // without closing the dialog, so the user can choose another file.
                            if (!WsfUtil.checkRightBatch(cmd))
                                return;

                            if (tempSelectList.size() == 0) {
                                ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"), TerminalUtils
                                                .getGuiLabel("WsfGroupSendCmp_Please_Choose_Ne"),
                                        JOptionPane.INFORMATION_MESSAGE);
                                return;
                            }

                            // No more than 50 elements can be imported in one go; for example, 51
                            // selected nodes are rejected with the group-maximum message.
                            if (tempSelectList.size() > 50) {
                                ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"), TerminalUtils
                                        .getGuiLabel("WsfGroupSendCmp_Group_Max"), JOptionPane.INFORMATION_MESSAGE);
                                return;
                            }
                            // The 50 limit also covers tasks already listed; for example, 30
                            // existing tasks plus 25 new selections make 55, and the import is
                            // refused.
                            if ((tempSelectList.size() + componentMap.size()) > 50) {
                                ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"), TerminalUtils
                                        .getGuiLabel("WsfGroupSendCmp_Group_Max"), JOptionPane.INFORMATION_MESSAGE);
                                return;
                            }

                            // Tasks are added before the dialog closes; closeDialog then hides it,
                            // which releases the modal setVisible call below.
                            oKactionPerformed(scriptPath);
                            closeDialog(importDialog);

                        } else {
                            ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"), TerminalUtils
                                    .getGuiLabel("WsfGroupSendCmp_Please_Choose_Script"), JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }, new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        closeDialog(importDialog);

                    }
                });
                importDialog.add(mainPanel, BorderLayout.CENTER);
                importDialog.add(okCancelPanel, BorderLayout.SOUTH);

                // 600 by 400 is both the starting size and the minimum size the user can shrink
                // the dialog to.
                importDialog.setSize(new Dimension(600, 400));
                UIToolKit.setMinimumSize(importDialog, 600, 400);

                // 最终将对话框显示到正中间
                Dimension dialogSize = importDialog.getSize();
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                // The size is clamped to the screen before centering; for example, on a 1920 by
                // 1080 screen a 600 by 400 dialog is placed at (660, 340).
                if (dialogSize.height > screenSize.height) {
                    dialogSize.height = screenSize.height;
                }
                if (dialogSize.width > screenSize.width) {
                    dialogSize.width = screenSize.width;
                }
                int centerWidth = screenSize.width / 2 - dialogSize.width / 2;
                int centerHeight = screenSize.height / 2 - dialogSize.height / 2;
                importDialog.setLocation(centerWidth, centerHeight);
                // Because the dialog is modal, this call returns only after Cancel, a successful
                // OK or the close box hides it.
                importDialog.setVisible(true);
            }
        });
    }

    /**
     * @param dialog void
     * @Title: closeDialog
     * @Description: 关闭窗口
     */
    private void closeDialog(JDialog dialog) {
        // Hides the dialog and removes its child components; the dialog object is not disposed
        // here.
        dialog.setVisible(false);
        dialog.removeAll();
        dialog = null;
    }

    /**
     * 执行 ，语法检查按钮动作
     *
     * @param actionType void
     * @Title: buttonEvent
     */
    private void buttonEvent(int actionType) {

        // With no imported tasks, the user gets a message and no files are deleted and no workers
        // are created.
        if (componentMap.size() == 0) {
            ZJShowMsgPane.showMessageDialog(MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"), TerminalUtils
                    .getGuiLabel("WsfGroupSendCmp_Script_Null"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // 每次执行之前 清空临时过的存储文件下的结果文件
        File dirFile = new File(RESULT_TEMP_PATH);
        // Result files from the previous run are deleted first, so the folder holds only files
        // written by this batch.
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            MMLToolUtilities.deleteFile(files[i].getAbsolutePath());
        }

        // All four buttons stay disabled until restoreButtonEnable has been called once for every
        // task in componentMap.
        btn_execute.setEnabled(false);
        btn_cmd_check.setEnabled(false);
        btn_import.setEnabled(false);
        clearButton.setEnabled(false);

        ResourcePPUClientService resourceService = (ResourcePPUClientService) MMLSupportToolService
                .getService(ResourcePPUClientService.ROLE);

        // Five core and five maximum threads with an unbounded queue: at most five tasks run at
        // once and the rest wait in order. CmdExecuteThread objects are submitted as Runnables and
        // never started as threads themselves.
        LinkedBlockingQueue queue = new LinkedBlockingQueue();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(5, 5, 0L, TimeUnit.MILLISECONDS, queue);
        String[] mmls = null;
        String cmdSetAmo = "";
        String[] swicthMmls = null;
        String neName = null;
        try {
            // LinkedHashMap keeps insertion order, and addProcessTask keeps each script's tasks
            // together, so tasks are queued group by group. Each value is {progress bar, progress
            // label, result button, icon label, ResourceData, script path}.
            Iterator iter = componentMap.values().iterator();
            for (int i = 0; i < componentMap.size(); i++) {
                mmls = null;
                cmdSetAmo = "";
                Object[] objs = (Object[]) iter.next();
                ResourceData resData = (ResourceData) objs[4];
                // Elements whose base MOC is "omm" are passed to OmmsInfoSvrManager first; a
                // CLISException from that step is ignored, and the task is still queued.
                if (resData.getBaseMoc().equals("omm")) {
                    try {
                        OmmsInfoSvrManager.getInstance().preDealWhenGetInfo(resData.getOid());
                    } catch (CLISException e) {
                    }
                }

                // The display name is read before the loop below replaces resData with ancestors,
                // so it names the chosen element and matches its componentMap and scriptMap key.
                neName = resData.getDisplayName();
                // get ems
                for (; resData != null; resData = resourceService.queryNodeDatas(resData.getManagedBy())[0]) {
                    if ("ems".equals(resData.getBaseMoc())) {
                        try {
                            // A local EMS ends the walk with "set amo:ems", without a trailing
                            // semicolon; a non-local EMS records "set amo:<name>;" and the walk
                            // continues upward, where a higher node can overwrite it.
                            if (resourceService.isLocalEmsNode(resData.getOid())) {
                                cmdSetAmo = "set amo:ems";
                                break;
                            } else {
                                cmdSetAmo = "set amo:" + BatchThread.escapeChar(resData.getName()) + ";";
                            }
                        } catch (ResourceException e) {
                            dMsg.error(e.getMessage(), e);
                        }

                    } else if ("omm".equals(resData.getBaseMoc())) {
                        cmdSetAmo = "set amo:" + BatchThread.escapeChar(resData.getName()) + ";";
                    } else {
                        // For nodes that are neither ems nor omm, the controller registered for
                        // the node's MOC may produce element-selection MML. When several such
                        // levels are visited, the higher level's commands overwrite the lower
                        // one's.
                        ITopoTreeController icontroller = (ITopoTreeController) ExtensionAdaptor.getPreciseExtension(ITopoTreeController.ROLE,
                                resData.getMoc());
                        if (icontroller != null) {
                            mmls = icontroller.createTreeSelectionMml(new ResourceData[]{resData},
                                    new ManagedElementInfo[]{TerminalUtils.createDefaultManagedElementInfo()});
                        }
                    }
                    // The walk stops at a node with no managedBy value or at an omm node;
                    // otherwise the update clause loads the next node up.
                    if ((resData.getManagedBy() == null) || resData.getManagedBy().equals("") || "omm".equals(resData.getBaseMoc())) {
                        break;
                    }
                }

                // The switch list always starts with cmdSetAmo and then any controller MML; for
                // example, mmls of length 2 gives an array of 3. If no ems or omm node was met,
                // the first entry is the empty string.
                if (mmls != null) {
                    swicthMmls = new String[mmls.length + 1];
                    swicthMmls[0] = cmdSetAmo;
                    for (int k = 1; k < (mmls.length + 1); k++) {
                        swicthMmls[k] = mmls[k - 1];
                    }
                } else {
                    swicthMmls = new String[1];
                    swicthMmls[0] = cmdSetAmo;
                }

                // Each task gets its own worker, wired to the widgets of its row and to its script
                // path, which together with neName rebuilds the scriptMap key.
                CmdExecuteThread t = new CmdExecuteThread();
                t.setActionType(actionType);
                t.setSwitchCmd(swicthMmls);
                t.setProgressBar((ZXRealProgressBar) objs[0]);
                t.setProcessLabel((JLabel) objs[1]);
                t.setResultButton((JButton) objs[2]);
                t.setIconLabel((JLabel) objs[3]);
                t.setNeName(neName);
                t.setPath((String) objs[5]);
                pool.execute(t);
            }
        } finally {
            // shutdown lets the queued tasks run to the end but accepts no new ones; buttonEvent
            // returns at once without waiting for them.
            pool.shutdown();
        }
    }

    /**
     * @param path void
     * @Title: oKactionPerformed
     * @Description: 添加相应的任务显示列表
     */
    private void oKactionPerformed(String path) {
        // Enabling execute, check and clear here matches the disabled states set in initButton;
        // import is already enabled.
        btn_execute.setEnabled(true);
        btn_cmd_check.setEnabled(true);
        clearButton.setEnabled(true);

        for (int i = 0; i < tempSelectList.size(); i++) {
            // Each selected element becomes one task under the chosen script; pairs already listed
            // are skipped inside addProcessTask.
            addProcessTask(scriptPath, (ResourceData) tempSelectList.get(i));
        }

        // The filler goes one row below the last group panel; with weighty 1 it takes the spare
        // height so groups stay at the top of the scroll view.
        processPanel.add(blankLabel, new GridBagConstraints(0, groupCount + 1, 1, 1, 1D, 1D, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(12, 12, 0, 12), 0, 0));

        // Shows the total number of tasks, not groups, since componentMap holds one entry per
        // element and script pair.
        taskCount.setText(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Group_TaskNumber") + componentMap.size());

        processPanel.validate();
        processPanel.repaint();

    }

    /**
     * 获取父级窗口
     *
     * @param: e
     * @return: JFrame
     */
    private JFrame getFatherWindow(ActionEvent e) {
        Container c = (Container) e.getSource();
        // Climbs the parent chain, jumping from a popup menu to its invoker because a popup's
        // parent is not the owning frame; if no JFrame is found, null is returned and the dialog
        // has no owner.
        while ((c != null) && !(c instanceof JFrame)) {
            if (c instanceof JPopupMenu) {
                JPopupMenu p = (JPopupMenu) c;
                c = (Container) p.getInvoker();
            } else {
                c = c.getParent();
            }
        }
        return (JFrame) c;
    }

    /**
     * 初始化主界面按钮面板
     *
     */
    private void initToolBar() {
        cmdToolBar.addButton(btn_import);
        cmdToolBar.addButton(btn_execute);
        cmdToolBar.addButton(btn_cmd_check);
        cmdToolBar.addButton(clearButton);
        cmdToolBar.add(new JToolBar.Separator());
        // The count starts at 0 because componentMap is empty during init; oKactionPerformed and
        // clearMainPane refresh it later.
        taskCount.setText(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Group_TaskNumber") + componentMap.size());
        cmdToolBar.add(taskCount);
        cmdToolBar.setFloatable(false);
        // The bar cannot be dragged out of the panel; XMLToolBar then applies its decoration to
        // the already built toolbar.
        cmdToolBar.setEnabled(false);
        XMLToolBar.decorateExistedToolBar(cmdToolBar);
    }

    /***
     * 建立任务列表
     *
     * @param striptPath
     * @param data      void
     * @Title: addProcessTask
     * @Description: 根据脚本文件与网元信息填充任务列表
     */
    private void addProcessTask(String striptPath, ResourceData data) {

        // set a new order for the same neName and the same script path

        String neName = data.getDisplayName();

        // Tasks are keyed by script path and display name, so importing the same pair again adds
        // nothing; two elements with the same display name under one script also map to a single
        // task.
        if (componentMap.containsKey(striptPath + "##" + neName)) {
            return;
        }

        // The commands are read from the file once, when the task is created; later edits to the
        // script file are used only after a clear and a new import.
        if (!scriptMap.containsKey(striptPath + "##" + neName)) {
            String[] cmds = WsfUtil.getMmlsFromFile(striptPath);
            scriptMap.put(striptPath + "##" + neName, cmds);
        }

        // If this script already has a group panel, the new row is added under the group's
        // existing rows and the map entry is placed next to that group's other entries.
        if (groupMap.containsKey(striptPath)) {
            JPanel subPanel = (JPanel) groupMap.get(striptPath);

            JPanel tempPanel = new JPanel(new GridBagLayout());

            JButton jb = new JButton(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Show_Result"));
            jb.setEnabled(false);

            ZXRealProgressBar virtualBar = new ZXRealProgressBar();
            JLabel ne = new JLabel(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Group_Execution_NE") + neName);

            JLabel processLabel = new JLabel();
            processLabel.setPreferredSize(new Dimension(120, 12));
            processLabel.setMinimumSize(new Dimension(120, 12));
            processLabel.setText(TerminalUtils.getGuiLabel("batch progress") + " " + TerminalUtils.getGuiLabel("WsfGroupSendCmp_Wait_Excute"));

            tempPanel.add(processLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 6, 0),
                    12, 0));

            tempPanel.add(virtualBar, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 6, 12),
                    0, 0));

            tempPanel.add(jb, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 6, 0), 0, 0));

            tempPanel.add(ne, new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 12, 6, 6), 0, 0));

            JLabel iconLabel = new JLabel();
            tempPanel.add(iconLabel, new GridBagConstraints(4, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 0),
                    0, 0));

            tempPanel.add(new JLabel(""), new GridBagConstraints(5, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6,
                    0), 0, 0));
            // The new row's gridy is the subpanel's current component count, which places it
            // directly below the rows already in the group.
            subPanel.add(tempPanel, new GridBagConstraints(0, subPanel.getComponentCount(), 1, 1, 1D, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(6, 12, 6, 12), 0, 0));

            // The order of this array is fixed: buttonEvent reads it by index 0 to 5 when it wires
            // up each worker.
            Object[] component = {virtualBar, processLabel, jb, iconLabel, data, striptPath};
            LinkedHashMap tempMap = new LinkedHashMap();
            boolean isMatch = false;
            // Copies the map into tempMap and inserts the new entry right after the last key with
            // this script path. Example: [A##1, A##2, B##1] plus A##3 gives [A##1, A##2, A##3,
            // B##1]; [B##1, A##1] plus A##2 appends it after A##1.
            Iterator iter = componentMap.keySet().iterator();
            for (int i = 0; i < componentMap.size(); i++) {
                String key = (String) iter.next();
                String[] key_path = key.split("##");
                if (key_path[0].equals(striptPath)) {
                    // When this script's key is the last in the map, the new entry is written
                    // right after it and the loop ends, because no later key exists to trigger the
                    // insert below.
                    if (!iter.hasNext()) {
                        tempMap.put(key, componentMap.get(key));
                        tempMap.put(striptPath + "##" + neName, component);
                        break;
                    }
                    isMatch = true;

                }
                // The first key after a run of this script's keys triggers the insert, so the new
                // entry lands before that key.
                if (isMatch && !key_path[0].equals(striptPath)) {
                    tempMap.put(striptPath + "##" + neName, component);
                    isMatch = false;

                }
                tempMap.put(key, componentMap.get(key));
            }

            // The map is rebuilt from tempMap so that iteration order, which buttonEvent uses for
            // queuing, keeps each group's tasks together.
            componentMap.clear();
            componentMap.putAll(tempMap);
            tempMap.clear();
            tempMap = null;

            return;
        }

        // panel 1
        JPanel subPanel = new JPanel(new GridBagLayout());
        // A new script gets its own group panel titled with the script path; its first task row
        // goes in row 0.
        subPanel.setBorder(BorderFactory.createTitledBorder(striptPath));

        JPanel tempPanel = new JPanel(new GridBagLayout());

        JButton jb = new JButton(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Show_Result"));
        jb.setEnabled(false);

        ZXRealProgressBar virtualBar = new ZXRealProgressBar();
        JLabel ne = new JLabel(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Group_Execution_NE") + neName);

        JLabel processLabel = new JLabel();
        processLabel.setPreferredSize(new Dimension(120, 12));
        processLabel.setMinimumSize(new Dimension(120, 12));
        processLabel.setText(TerminalUtils.getGuiLabel("batch progress") + " " + TerminalUtils.getGuiLabel("WsfGroupSendCmp_Wait_Excute"));

        tempPanel.add(processLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 6, 0), 12, 0));

        tempPanel.add(virtualBar, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 6, 12), 0, 0));

        tempPanel.add(jb, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 6, 0), 0, 0));

        tempPanel.add(ne, new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 12, 6, 6), 0, 0));

        JLabel iconLabel = new JLabel();
        tempPanel.add(iconLabel, new GridBagConstraints(4, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 0), 0, 0));

        tempPanel.add(new JLabel(""), new GridBagConstraints(5, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 0),
                0, 0));

        subPanel.add(tempPanel, new GridBagConstraints(0, 0, 1, 1, 1D, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 6, 12),
                0, 0));

        groupMap.put(striptPath, subPanel);
        // The filler is removed here so that oKactionPerformed can add it back below the new
        // group.
        processPanel.remove(blankLabel);
        // Group panels are stacked by groupCount, which is the row index for the next new group.
        processPanel.add(subPanel,
                new GridBagConstraints(0, groupCount, 1, 1, 1D, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 12, 6, 12), 0, 0));

        Object[] component = {virtualBar, processLabel, jb, iconLabel, data, striptPath};
        componentMap.put(striptPath + "##" + neName, component);
        // groupCount counts groups, not tasks, and is incremented only on this new-group path.
        groupCount++;
    }

    /**
     * 根据resourceService填充树模型
     *
     * @param model
     * @param parent
     * @param root
     */
    private void adaptTree(IResourceTreeModel model, ResourceData parent, NETreeNode root) {
        // Copies the subtree depth first: each child gets an NETreeNode and is then expanded
        // recursively, and null children mark a leaf.
        final ResourceData[] children = model.getChildren(parent);
        if (null == children) {
            return;
        }
        for (int i = 0; i < children.length; i++) {
            NETreeNode child = new NETreeNode(children[i]);
            root.add(child);
            adaptTree(model, children[i], child);
        }
    }

    /**
     * 清理临时结果文件夹并释放单例
     */
    public void destory() {
        // Deletes this instance's whole result folder and drops the singleton, so the next
        // getInstance call builds a new panel with a new folder.
        MMLToolUtilities.deleteDirectory(RESULT_TEMP_PATH);
        instance = null;
    }

    /**
     * 清除任务显示结果面板
     */
    private void clearMainPane() {

        // Puts the result pane back to the gray placeholder text shown at startup.
        resultPane.setForeground(Color.GRAY);
        resultPane.setText(TerminalUtils.getGuiLabel("BATCH_RESULT"));

        // 清理掉临时的结果文件
        File dirFile = new File(RESULT_TEMP_PATH);
        // Deletes the files but keeps the folder, which later runs write into again.
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            MMLToolUtilities.deleteFile(files[i].getAbsolutePath());
        }

        // removeAll also takes out blankLabel, which oKactionPerformed adds back on the next
        // import.
        processPanel.removeAll();
        processPanel.validate();
        processPanel.repaint();

        // 清除后数据
        componentMap.clear();
        groupMap.clear();
        scriptMap.clear();
        // Resetting groupCount to 0 lets the next imported group start in row 0 of the empty
        // panel.
        groupCount = 0;

        // After clearing, only import is enabled, the same state as after init.
        btn_import.setEnabled(true);
        btn_execute.setEnabled(false);
        btn_cmd_check.setEnabled(false);
        clearButton.setEnabled(false);

        taskCount.setText(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Group_TaskNumber") + componentMap.size());
    }

    /**
     * Offers only the "txt" extension in the script chooser, with a localized description.
     */
    class ScriptVSFileFilter extends VFSFileFilterForExtension {
        private final String[] mExtension = {"txt"};

        public String getDescription() {
            return TerminalUtils.getGuiLabel("FILE_FILTER_TYPE_TXT");
        }

        public String[] getExtension() {
            return mExtension;
        }
    }

    /**
     * Runs one task, switching to the element and then sending or checking every cached script
     * command; all fields must be set through the setters before the pool runs it. Results go to
     * result files, and the row's result button is wired to show them.
     */
    class CmdExecuteThread extends Thread {

        ZXRealProgressBar progressBar;

        JLabel processLabel;

        // batch result button
        JButton resultButton;

        /**
         * The switch commands built by buttonEvent; entry 0 is the "set amo" command, possibly
         * empty, followed by any element-selection MML.
         */
        String[] data;

        String neName;

        JLabel iconLabel;

        int actionType;

        String path;

        /**
         * resultPath holds the file written in one go by writeTempFile (check mode and switch
         * failure); appendResultPath holds the file that execute mode grows command by command.
         */
        String resultPath;

        String appendResultPath;

        public void run() {
            try {
                // The row is reset at the start of each run: empty icon, result button disabled,
                // progress at 0.
                iconLabel.setIcon(new ImageIcon());
                resultButton.setEnabled(false);

                progressBar.setValue(0);

                // The session id starts at 0 and is replaced by each response's id, so later
                // commands are sent in the session set up by the switch commands.
                long sessionid = 0;
                CmdOutputData ret = null;
                StringBuffer resultString = new StringBuffer();
                resultString.append(neName + ": " + path);
                resultString.append("\n------------------\n");

                // 首先将网元切换到目的网元，如果网元切换错误，则不执行批量下发，直接到错误处理循环
                int i = 0;
                int failCount = 0;
                try {
                    // Any FIException while switching ends the task: the label shows the switch
                    // failure, the error for command number i+1 is written, the result button is
                    // enabled, and the finally block still reports completion.
                    for (i = 0; i < data.length; i++) {
                        ret = sendCmdInputData(data[i], sessionid);
                        sessionid = ret.getSessionid();
                    }
                } catch (FIException e) {
                    processLabel.setText(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Switch_Failed"));
                    if (actionType == EXECTUE_TYPE) {
                        iconLabel.setIcon(executeFailIcon);
                    }
                    resultButton.setEnabled(true);
                    resultString.append(resultTemp(data[i], e, i + 1, neName));
                    writeTempFile(resultString.toString());
                    return;
                }

                // The commands were cached by addProcessTask under the same path##neName key, so
                // every queued task finds its entry.
                String[] cmds = (String[]) scriptMap.get(path + "##" + neName);
                // An empty script shows 0/0 right away; both loops below then run zero times.
                if (cmds.length == 0) {
                    processLabel.setText(TerminalUtils.getGuiLabel("batch progress") + "0/0");
                }

                // execute 方式
                if (actionType == EXECTUE_TYPE) {
                    // The header is written first and each command's result is appended as it
                    // arrives, so the file grows during the run; resultString then starts afresh
                    // for the summary.
                    appendTempFile(resultString.toString());
                    resultString = new StringBuffer();
                    for (i = 0; i < cmds.length; i++) {
                        try {
                            // A failed command is appended with its error and counted, and the
                            // loop moves on; the finally block still updates progress, because
                            // finally also runs on continue.
                            ret = sendCmdInputData(cmds[i], sessionid);
                        } catch (FIException e) {
                            appendTempFile(resultTemp(cmds[i], e, i + 1, neName));
                            failCount++;
                            continue;
                        } finally {
                            processLabel.setText(TerminalUtils.getGuiLabel("batch progress") + (i + 1) + "/" + cmds.length);

                            float f1 = i + 1;
                            float f2 = cmds.length;
                            // Rounds the percentage: for command 1 of 3, 1/3*100 is 33.33, which
                            // rounds to 33, is divided by 100.00 to 0.33, and is multiplied back
                            // to 33.
                            int f3 = (int) ((Math.round(f1 / f2 * 100) / 100.00) * 100.0);
                            progressBar.setValue(f3);

                        }
                        // The session id and the result are updated only after a successful send;
                        // a failed command keeps the previous session id.
                        sessionid = ret.getSessionid();
                        appendTempFile(resultTemp(cmds[i], ret, i + 1, neName));

                    }

                    // add result detailInfo
                    StringBuffer sb = new StringBuffer();
                    // The summary gives total, successful (total minus failCount) and failed
                    // counts; for example, 10 commands with 2 failures give 10, 8 and 2.
                    sb.append(TerminalUtils.getGuiLabel("WsfGroupSendCmp_Script_Detail"));
                    sb.append("\n ----------------------------------");
                    sb.append("\n" + TerminalUtils.getGuiLabel("batch total command") + (cmds.length));
                    sb.append("\n" + TerminalUtils.getGuiLabel("batch executed success") + (cmds.length - failCount));
                    sb.append("\n" + TerminalUtils.getGuiLabel("batch executed failed") + (failCount));
                    sb.append("\n ----------------------------------");
                    resultString.append(sb.toString());

                    if (failCount > 0) {
                        iconLabel.setIcon(executeFailIcon);
                    } else {
                        iconLabel.setIcon(executeSuccessIcon);
                    }
                    // Setting isOver makes the next appendTempFile call, the final one, install
                    // the result-button listener; earlier appends only write.
                    isOver = true;

                    appendTempFile(resultString.toString());

                }
                // check 方式
                else if (actionType == CHECK_TYPE) {
                    // Check mode collects every result in memory and writes it in one file at the
                    // end; a failed check adds the exception's display text instead of a result.
                    String checkRet = null;
                    for (i = 0; i < cmds.length; i++) {
                        try {
                            checkRet = checkCmdInputData(cmds[i], sessionid);
                        } catch (FIException e) {
                            resultString.append(e.getDisplayText());
                            resultString.append("\n");
                            continue;
                        } finally {
                            processLabel.setText(TerminalUtils.getGuiLabel("batch progress") + (i + 1) + "/" + cmds.length);

                            float f1 = i + 1;
                            float f2 = cmds.length;
                            int f3 = (int) ((Math.round(f1 / f2 * 100) / 100.00) * 100.0);
                            progressBar.setValue(f3);
                        }
                        resultString.append(checkRet);
                        resultString.append("\n");
                    }
                    writeTempFile(resultString.toString());
                }
            } finally {
                // 恢复按钮状态
                restoreButtonEnable();
            }
        }

        /**
         * 写入临时结果文件
         *
         * @param: resultString
         * @return: void
         */
        private void writeTempFile(String resultString) {

            // The name joins this worker object's thread id and the current time, for example
            // "<id>_<millis>.txt" inside RESULT_TEMP_PATH.
            resultPath = RESULT_TEMP_PATH + getId() + "_" + System.currentTimeMillis() + ".txt";
            File file = new File(resultPath);
            try {
                // If writing fails, the method returns after logging, before the listener is
                // changed, so the result button keeps its previous state.
                FileUtil.writeFile(resultString.toString(), file);
            } catch (IOException e) {
                dMsg.error("writeFile file:" + file.getAbsolutePath() + " fail." + e.getMessage());
                return;
            }
            // Old listeners are removed first so the button shows only this run's file, not files
            // from earlier runs that were deleted.
            ActionListener[] listeners = resultButton.getActionListeners();
            for (int i = 0; i < listeners.length; i++) {
                resultButton.removeActionListener(listeners[i]);
            }
            ActionListener listener = new ActionListener() {

                public void actionPerformed(ActionEvent actionevent) {
                    // The file is read when the button is clicked, not when it is written, so the
                    // pane shows whatever the file holds at that moment.
                    String content = FileUtil.readFileNoReplace(new File(resultPath));
                    resultPane.setForeground(Color.black);
                    resultPane.setText(content);
                    resultPane.setCaretPosition(0);
                }

            };
            resultButton.addActionListener(listener);
            resultButton.setEnabled(true);
        }

        /**
         * Set just before the final append of an execute run; appendTempFile clears it again after
         * wiring the button.
         */
        boolean isOver = false;

        /**
         * 写入临时结果文件 By
         * Append
         *
         * @param: resultString
         * @return: void
         */
        private void appendTempFile(String resultString) {

            // The file name is chosen on the first append and reused for every later append by
            // this worker; a new worker is made per run, so each run gets a new file.
            if (appendResultPath == null || appendResultPath.equals("")) {
                appendResultPath = RESULT_TEMP_PATH + getId() + "_" + System.currentTimeMillis() + ".txt";
            }

            // Appends to the file at appendResultPath; the third argument is passed as true on
            // every call.
            FileUtil.witeFileByAppend(appendResultPath, resultString.toString(), true);

            // Only the final append, with isOver set, replaces the button's listeners and enables
            // it, so the button stays disabled while results are still being written.
            if (isOver) {

                ActionListener[] listeners = resultButton.getActionListeners();
                for (int i = 0; i < listeners.length; i++) {
                    resultButton.removeActionListener(listeners[i]);
                }
                ActionListener listener = new ActionListener() {

                    public void actionPerformed(ActionEvent actionevent) {
                        File resultFile = new File(appendResultPath);

                        String content = "";
                        // Files over 50 * 1024 * 1024 = 52,428,800 bytes are not loaded; the pane
                        // shows a message with the file path instead.
                        if (resultFile.length() > (50 * 1024 * 1024)) {
                            content = TerminalUtils.getGuiLabel("WsfGroupSendCmp_Result_Large") + appendResultPath;
                        } else {
                            content = FileUtil.readFileNoReplace(new File(appendResultPath));
                        }
                        resultPane.setForeground(Color.black);
                        resultPane.setText(content);
                        resultPane.setCaretPosition(0);
                    }

                };

                resultButton.addActionListener(listener);
                resultButton.setEnabled(true);
                isOver = false;
            }

        }

        /**
         * @param progressBar
         */
        public void setProgressBar(ZXRealProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        /**
         * @param processLabel
         */
        public void setProcessLabel(JLabel processLabel) {
            this.processLabel = processLabel;
        }

        /**
         * @param resultButton
         */
        public void setResultButton(JButton resultButton) {
            this.resultButton = resultButton;
        }

        /**
         * @param data a set of command
         */
        public void setSwitchCmd(String[] data) {
            this.data = data;
        }

        /**
         * @param neName
         */
        public void setNeName(String neName) {
            this.neName = neName;
        }

        /**
         * @param actionType
         */
        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        /**
         * @param iconLabel the iconLabel to set
         */
        public void setIconLabel(JLabel iconLabel) {
            this.iconLabel = iconLabel;
        }

        /**
         * @param path the path to set
         */
        public void setPath(String path) {
            this.path = path;
        }

        /**
         * 下发命令，遇到错误码3074时等待10秒后重试一次
         *
         * @param mml
         * @param sessionid
         * @return
         * @throws: FIException
         */
        private CmdOutputData sendCmdInputData(String mml, long sessionid) throws FIException {
            // Calls sendCmd and retries exactly once, after a 10-second pause, when the error code
            // is 3074; a failure of the retry goes to the caller.
            CmdOutputData obj = null;
            try {
                obj = sendCmd(mml, sessionid);
            } catch (FIException e) {
                // Any other error code is rethrown at once, with no pause and no retry.
                if (e.getErrorCode() != 3074) {
                    throw e;
                }
                try {
                    // An interrupt during the pause is only logged; the retry still runs, and the
                    // thread's interrupt status is not set again.
                    Thread.sleep(10000);
                } catch (InterruptedException e1) {
                    dMsg.error(e1.getMessage());
                }
                obj = sendCmd(mml, sessionid);
            }
            return obj;
        }

        /**
         * 下发单条命令
         *
         * @param mml
         * @param sessionid
         * @return
         * @throws: FIException
         */
        private CmdOutputData sendCmd(String mml, long sessionid) throws FIException {

            // The request carries one object section holding a CmdInputData with the client's user
            // id, user name, IP, the MML line and the session id; the reply's first section is
            // read as the CmdOutputData.
            FIMessage message = new FIMessage(MMLUcaConst.MML_CMD_BATCH_SCRIPT);
            FIObjectSection paraSection = new FIObjectSection();

            FClientService fClient = MMLLoadToolService.getFClientService();

            CmdInputData input = new CmdInputData();
            input.setUserid(fClient.getUserID());
            input.setUserName(fClient.getUserName());
            input.setMml(mml);
            input.setHostIp(fClient.getClientIP());
            input.setSessionid(sessionid);

            paraSection.setObject(input);
            message.addFISection(paraSection);

            FIMessage ret = fClient.requestx(message);
            FIObjectSection fio = (FIObjectSection) ret.getFISectionAt(0);
            CmdOutputData obj = (CmdOutputData) fio.getObject();
            return obj;
        }

        /**
         * 语法检查，遇到错误码3074时等待10秒后重试一次
         *
         * @param mml
         * @param sessionid
         * @return
         * @throws: FIException
         */
        private String checkCmdInputData(String mml, long sessionid) throws FIException {
            // Same single retry as sendCmdInputData: error code 3074 leads to a 10-second pause
            // and one more checkCmd call, and other codes are rethrown.
            String result = null;
            try {
                result = checkCmd(mml, sessionid);
            } catch (FIException e) {
                if (e.getErrorCode() != 3074) {
                    throw e;
                }
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e1) {
                    dMsg.error(e1.getMessage());
                }
                result = checkCmd(mml, sessionid);
            }
            return result;
        }

        /**
         * Unlike sendCmd, the check request passes the session id, as a decimal string, and the
         * MML as named string values, and it reads the result back as the string value
         * MML_CMD_CHECK_RESULT.
         */
        private String checkCmd(String mml, long sessionid) throws FIException {
            FIMessage message = new FIMessage(MMLUcaConst.MML_CMD_CHECK_F);
            // 参数部分放入字段数据中
            message.setValue("MML_CMD_CHECK_SESSION", String.valueOf(sessionid));
            message.setValue("MML_CMD_CHECK_MML", mml);
            FClientService fClient = MMLLoadToolService.getFClientService();

            FIMessage ret = fClient.requestx(message);
            String result = ret.getValue("MML_CMD_CHECK_RESULT");
            return result;
        }

        /**
         * 此函数功能是获取命令执行结果的格式化结果
         *
         * @param mmlStr
         * @param result
         * @return
         */
        public String resultTemp(String mmlStr, Object result, int cmdNo, String neName) {
            // Builds one block of text per command: "No. n : <mml>", then either the rendered
            // response lines for a CmdOutputData or an error section for an FIException, and
            // always a final newline.
            String appendResult = "";
            StringBuffer exeResult = new StringBuffer();
            DefaultCmdResultContentRenderer renderer = DefaultCmdResultContentRenderer.getInstance();
            exeResult.append("No. " + cmdNo + " : " + mmlStr);
            if (result instanceof CmdOutputData) {
                ImplCSPCmdOutputHandler iCmdHandler = ImplCSPCmdOutputHandler.getInstance();
                ICmdResponse cmdRes = ((CmdOutputData) result).getCmdResponse();
                if (cmdRes != null) {
                    // The client's time zone offset, DST offset and zone id are attached to the
                    // response before it is turned into ICmdResult items by
                    // ImplCSPCmdOutputHandler.
                    cmdRes.setAttribute("MML_CLIENT_TIMEZONE_OFFSET", TimezoneTool.getTimezoneOffset());
                    cmdRes.setAttribute("MML_CLIENT_DST_OFFSET", TimezoneTool.getDstOffset());
                    cmdRes.setAttribute("MML_CLIENT_TIMEZONE_ID", TimezoneTool.getTimezoneID());
                }

                ICmdResult[] iCmdRsts = iCmdHandler.getCmdResult(mmlStr, ((CmdOutputData) result).getCmdResponse());

                Iterator iterator = null;
                for (int i = 0; i < iCmdRsts.length; i++) {
                    // Each ICmdResult starts on a new line with its renderer prefix, followed by
                    // its result lines.
                    String prefix = renderer.getPrefix(iCmdRsts[i]);
                    exeResult.append("\n" + prefix);
                    try {
                        iterator = iCmdRsts[i].resultIterator();
                        // Casts the response to ImplWsfCmdResponse. When it is marked as large
                        // data and has a LARGE_DATA_URL, only a message built from the URL run
                        // through FtpCryptographDisplay is written, and it is also shown as a
                        // hint; otherwise the lines are appended.
                        if (!((ImplWsfCmdResponse) cmdRes).isLargeData()) {
                            while (iterator.hasNext()) {
                                exeResult.append((String) iterator.next());
                            }
                        } else {
                            if (cmdRes.getAttribute("LARGE_DATA_URL") != null) {
                                String ftpUrl = (String) cmdRes.getAttribute("LARGE_DATA_URL");

                                String[] s = new String[]{MMLToolUtilities.FtpCryptographDisplay(ftpUrl)};
                                String msg = TerminalUtils.getGuiInfo("csp.mml.wsf.cmdresult.bigdataresult2file.show", s);
                                exeResult.append(msg);
                                exeResult.append("\n");
                                TerminalUtils.writeHintMessage(msg);
                            } else {
                                while (iterator.hasNext()) {
                                    exeResult.append((String) iterator.next());
                                }
                            }
                        }
                    } catch (CLISException cliException) {
                        // Falls back to the detail info when the error title is null or empty, so
                        // the line after the label is not left blank.
                        String msg = cliException.getErrorTitle();
                        if (msg == null || msg.equals("")) {
                            msg = cliException.getDetailInfo();
                        }
                        exeResult.append(AgentUtils.getLabel("EXECUTEERROR") + msg + "\n");
                    }
                }
            } else if (result instanceof FIException) {
                String temp = "";
                // The error section depends on the cause: a CLISException gives its title plus its
                // non-empty detail, an ErrorCodeException gives its display text, and no cause
                // gives the FIException's own display text. Each section is framed by a line with
                // the element name.
                if (((FIException) result).getCause() instanceof CLISException) {

                    exeResult.append("\n");
                    exeResult.append("------------- ");
                    exeResult.append(neName);
                    exeResult.append(" -------------");

                    CLISException e = (CLISException) ((FIException) result).getCause();
                    String strErrorTitle = "\n" + AgentUtils.getLabel("EXECUTEERROR") + e.getErrorTitle() + "\n";
                    appendResult = strErrorTitle;
                    exeResult.append(strErrorTitle);

                    if (strErrorTitle == null)
                        strErrorTitle = "";
                    // The detail line is added only when the detail is non-empty and differs from
                    // the title text built just above.
                    if ((e.getDetailInfo() != null) && !e.getDetailInfo().equals("") && !strErrorTitle.equals(e.getDetailInfo())) {
                        String strDetailInfo = AgentUtils.getLabel("DETAILMSG") + e.getDetailInfo() + "\n";
                        appendResult += strDetailInfo;
                        exeResult.append(strDetailInfo);
                    }
                    exeResult.append("\n");
                } else if (((FIException) result).getCause() instanceof ErrorCodeException) {
                    exeResult.append("\n");
                    exeResult.append("------------- ");
                    exeResult.append(neName);
                    exeResult.append(" -------------");
                    ErrorCodeException e = (ErrorCodeException) ((FIException) result).getCause();
                    String strErrorTitle = "\n" + AgentUtils.getLabel("EXECUTEERROR") + e.getDisplayText() + "\n";
                    appendResult = strErrorTitle;
                    exeResult.append(strErrorTitle);
                    exeResult.append("\n");
                } else if (((FIException) result).getCause() == null) {
                    exeResult.append("\n");
                    exeResult.append("------------- ");
                    exeResult.append(neName);
                    exeResult.append(" -------------");
                    FIException e = (FIException) result;
                    String strErrorTitle = "\n" + AgentUtils.getLabel("EXECUTEERROR") + e.getDisplayText() + "\n";
                    appendResult = strErrorTitle;
                    exeResult.append(strErrorTitle);
                    exeResult.append("\n");
                }

            }
            exeResult.append("\n");
            return exeResult.toString();
        }

    }

    /**
     * Called from every worker's finally block; the call that brings processCount up to
     * componentMap.size() re-enables all four buttons and resets the count. For example, with 7
     * tasks, the seventh worker to finish does this.
     */
    private void restoreButtonEnable() {

        synchronized (lock) {
            processCount++;
            if (processCount >= componentMap.size()) {
                btn_execute.setEnabled(true);
                btn_cmd_check.setEnabled(true);
                btn_import.setEnabled(true);
                clearButton.setEnabled(true);
                processCount = 0;
            }
        }

    }

}
