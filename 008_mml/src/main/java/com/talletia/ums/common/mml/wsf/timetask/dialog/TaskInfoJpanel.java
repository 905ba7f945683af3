/*
 * A Swing panel for creating, viewing and editing a timed MML task: name, description, status, and
 * either typed MML text or a batch text file run against a resource picked from a topology tree.
 * getTaskBaseInfo turns the widgets into an MmlTaskInfo, and setTaskBaseInfo fills them from one.
 * For a batch task, setTaskBaseInfo first downloads the task's folder by FTP into a local runtime
 * directory under a cross-JVM file lock, then reads its ini file to restore the script text and
 * the selected resource. The two radio buttons swap which prebuilt sub-panel sits in the lower
 * grid cell and set isBatchFileTask, which getTaskBaseInfo reads. Batch MML is built by walking
 * the selected resource's managedBy chain up to an "ems" node. setModify and setOldTaskInfo must
 * be called before the get and set methods, because those methods read both fields.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.extension.client.ITopoTreeController;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeContainer;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTree;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.common.mml.common.timetask.IniFileInfo;
import com.talletia.ums.common.mml.common.timetask.IniFileUtil;
import com.talletia.ums.common.mml.common.timetask.MmlTaskContext;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.timetask.TaskStatus;
import com.talletia.ums.common.mml.wsf.clis.api.ExtensionAdaptor;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultTopoTreeController;
import com.talletia.ums.common.mml.wsf.clis.gui.JTreeComboBox;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ClientContext;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLock;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockException;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockService;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.VFSFileChooser;
import com.talletia.ums.uep.gui.component.ZJLimitedTextArea;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZXNameField;
import com.talletia.ums.uep.gui.component.util.ZXUIToolKit;
import com.talletia.ums.uep.gui.component.vfsfilechooser.VFSFileFilterForExtension;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The panel to show task information ,including task name,task descripiton ,task
 * status,mml commands.
 *  
 */
@SuppressWarnings("serial")
public class TaskInfoJpanel extends JPanel {

    /**
     * initPanelLayout later calls addRestrictedNumber(200) on this field; the second constructor
     * argument is a string of punctuation characters.
     */
    private ZXNameField taskNameText = new ZXNameField("", "/\\<>?\"'*;@#$\uffe5^=|[]{}");

    private ZXNameField taskDesText = new ZXNameField();

    /**
     * Holds typed MML; getTaskBaseInfo copies its text into the task details for both task types.
     */
    private ZJLimitedTextArea taskMmlText = new ZJLimitedTextArea(1600);

    /**
     * Shows the batch script's contents for display only; only the import button and
     * readIniAndSetTaskInfo write it, and getTaskBaseInfo never reads it.
     */
    private ZJLimitedTextArea batchFileMmlText = new ZJLimitedTextArea(5000);

    /**
     * Filled by setTaskStutasBox with exactly two TaskStatus items, ids 1 and 2; getTaskBaseInfo
     * casts the selection back to TaskStatus.
     */
    private JComboBox taskStutasBox = new JComboBox();

    /**
     * Inner grid panel; its cell at row 3 holds either mmlInputPanel or batchFilePanel, never
     * both, and the radio listeners and readIniAndSetTaskInfo do the swapping.
     */
    private JPanel rootJpanel = new JPanel();

    /**
     * Path of the batch script; it is set by the file chooser or by readIniAndSetTaskInfo and is
     * never user-editable.
     */
    private JTextField mmlBatchField = new JTextField(); // mml batch file path

    /**
     * Supplies the topology tree container used by jtreeCombobox and resolves managedBy oids to
     * ResourceData in getMmlsNoHierarchical.
     */
    private DefaultTopoTreeController controller = new DefaultTopoTreeController();

    private JPanel mmlInputPanel = null; // The panel that contains mml input directly

    private JPanel batchFilePanel = null;// The panel that uses a file to input mml.

    /**
     * Flipped by the two radio listeners and set to true by readIniAndSetTaskInfo; getTaskBaseInfo
     * fills batch path, MML and resource oid only when it is true.
     */
    private boolean isBatchFileTask = false;// the new task type.

    /**
     * The first selected node of this tree decides both the stored resource oid and the "set amo"
     * prefix commands for batch tasks.
     */
    private JTreeComboBox jtreeCombobox = new JTreeComboBox();

    private JButton importButton = new JButton(MmlTaskUtil.getGuiLabel("batch_Import"));// the button used for locating mml file path.

    /**
     * In modify mode the type radios, import button and tree stay enabled, and getTaskBaseInfo
     * falls back to oldTaskInfo when no MML can be built.
     */
    private boolean isModify = false; // whether the task is being modified.

    /**
     * Read only when isModify is true and getMmls returns null; in that case it must already be
     * set through setOldTaskInfo, or getTaskBaseInfo dereferences null.
     */
    private MmlTaskInfo oldTaskInfo = null;   // the old task info.

    private static DebugPrn logger = new DebugPrn(TaskInfoJpanel.class.getName());

    /**
     * Obtained in getBatchFilePanel and released by disposeContainer.
     */
    private IResourceTreeContainer topoTreeContainer = null;

    /**
     * radioButt1 selects a typed-MML task; it shares a ButtonGroup with radioButt2, which selects
     * a batch-file task.
     */
    JRadioButton radioButt1 = new JRadioButton(MmlTaskUtil.getGuiLabel("average_task"));

    JRadioButton radioButt2 = new JRadioButton(MmlTaskUtil.getGuiLabel("batch_task"));

    /**
     * Constructor.
     */
    public TaskInfoJpanel() {
        // Builds every widget, including the topology tree fetched in getBatchFilePanel, before
        // adding the two status items.
        this.initRootPanelLayOut();
        this.setTaskStutasBox();
    }

    /**
     * Init root panel layout.
     */
    private void initRootPanelLayOut() {

        // The same GridBagLayout instance serves as the layout of both this panel and rootJpanel;
        // rootJpanel takes the single cell with weight 1.0 in both directions, so it stretches
        // with the panel.
        GridBagLayout gridBag = new GridBagLayout();
        this.rootJpanel.setLayout(gridBag);
        this.setLayout(gridBag);
        this.add(this.rootJpanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        this.initPanelLayout();
    }

    /**
     * Transform the gui components to a task info.
     * 
     * @return Mml task basic info.
     */
    public MmlTaskInfo getTaskBaseInfo() {
        MmlTaskInfo taskInfo = new MmlTaskInfo();

        // Batch fields are filled only for batch tasks, but the typed MML area is copied into
        // details further down in both cases.
        if (isBatchFileTask) {
            taskInfo.setBatchFileTask(true);
            taskInfo.setBatchFilePath(this.mmlBatchField.getText());
            // getMmls returns null only when getMmlsNoHierarchical cannot resolve the managing
            // resource or finds no ITopoTreeController for the resource's moc.
            String[] mmls = this.getMmls();
            // If modifying and no mml can be assembled, keep the old resource oid and mml.
            if (isModify && (mmls == null)) {
                taskInfo.setMml(oldTaskInfo.getMml());
                taskInfo.setResourceObjName(oldTaskInfo.getResourceObjName());
            } else {
                taskInfo.setMml(mmls);
                ResourceData[] resourceData = ((ResourceTree) jtreeCombobox.getTree()).getSelectedData();
                // Only the first selected resource's oid is stored; with no selection the oid is
                // null, while getMmls still yields "set amo:ems".
                if (resourceData == null || resourceData.length == 0)
                    taskInfo.setResourceObjName(null);
                else
                    taskInfo.setResourceObjName(resourceData[0].getOid());
            }
        }
        taskInfo.setTaskName(this.taskNameText.getText());

        // A null description is stored as an empty string.
        if (this.taskDesText.getText() == null) {
            taskInfo.setTaskdesc("");
        } else {
            taskInfo.setTaskdesc(this.taskDesText.getText());
        }
        taskInfo.setDetails(this.taskMmlText.getText());
        // Safe to cast because the combo holds only TaskStatus items; the stored id is 1 (active)
        // or 2 (suspend).
        TaskStatus taskStatus = (TaskStatus) this.taskStutasBox.getSelectedItem();
        taskInfo.setTaskstatus(taskStatus.getTaskStatusId());
        return taskInfo;
    }

    /**
     * Set the task info into the gui components.
     * 
     * @param taskInfo
     *            task basic info.
     */
    public void setTaskBaseInfo(MmlTaskInfo taskInfo) {
        // A batch task is rebuilt from server files. An FTP or file-system failure shows the
        // message and returns at once, so name, description and status are then left unset.
        if (taskInfo.isBatchFileTask()) {
            String strResultName = null;
            // First of all,fetch the files from ftp.
            try {
                // Returns the local folder name, either the task timestamp or the task name, that
                // readIniAndSetTaskInfo reads from.
                strResultName = getFileFromFtp(taskInfo);
            } catch (FtpClientException e) {
                ZJShowMsgPane.showMessageDialog(this, e.getMessage(), JOptionPane.INFORMATION_MESSAGE);
                return;
            } catch (FileSystemException e) {
                ZJShowMsgPane.showMessageDialog(this, e.getMessage(), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            readIniAndSetTaskInfo(strResultName);
        } else {// not batch file task.
            // For a typed-MML task in modify mode, switching type, importing and choosing a
            // resource stay possible; otherwise both radio buttons are disabled so the type cannot
            // change.
            if (this.isModify) {
                this.importButton.setEnabled(true);
                this.radioButt2.setEnabled(true);
                this.radioButt1.setEnabled(true);
                this.jtreeCombobox.setEnabled(true);
            } else {
                this.radioButt2.setEnabled(false);
                this.radioButt1.setEnabled(false);
            }

            this.taskMmlText.setText(taskInfo.getDetails());
        }
        this.taskNameText.setText(taskInfo.getTaskName());
        this.taskDesText.setText(taskInfo.getTaskdesc());
        TaskStatus temp = null;
        // Status 1 maps to active and any other value to suspend (2). The combo is not editable,
        // so JComboBox changes its selection only if TaskStatus.equals matches this new object to
        // one of its two items.
        if (taskInfo.getTaskstatus() == 1) {
            temp = new TaskStatus(1, MmlTaskUtil.getGuiLabel("active"));
        } else {
            temp = new TaskStatus(2, MmlTaskUtil.getGuiLabel("suspend"));
        }
        this.taskStutasBox.setSelectedItem(temp);
    }

    /**
     * set the panel in view status.
     */
    public void setFindStatus() {
        // View mode: name, description, MML and status are all locked; the radio buttons are left
        // as setTaskBaseInfo set them.
        this.taskNameText.setEditable(false);
        this.taskNameText.setEnabled(false);

        this.taskDesText.setEditable(false);
        this.taskDesText.setEnabled(false);

        this.taskMmlText.setEditable(false);
        this.taskMmlText.setEnabled(false);

        this.taskStutasBox.setEditable(false);
        this.taskStutasBox.setEnabled(false);
    }

    /**
     * set the panel in modify status.
     */
    public void setModifyStatus() {
        // Modify mode: name and status are locked, while description and typed MML stay editable.
        this.taskNameText.setEditable(false);
        this.taskNameText.setEnabled(false);

        this.taskDesText.setEditable(true);
        this.taskDesText.setEnabled(true);

        this.taskMmlText.setEditable(true);
        this.taskMmlText.setEnabled(true);

        this.taskStutasBox.setEditable(false);
        this.taskStutasBox.setEnabled(false);
    }

    /**
     * Locks everything setFindStatus locks and also disables both task-type radio buttons.
     */
    public void setModifyStatusTag() {
        this.radioButt1.setEnabled(false);
        this.radioButt2.setEnabled(false);
        this.taskNameText.setEditable(false);
        this.taskNameText.setEnabled(false);

        this.taskDesText.setEditable(false);
        this.taskDesText.setEnabled(false);

        this.taskMmlText.setEditable(false);
        this.taskMmlText.setEnabled(false);

        this.taskStutasBox.setEditable(false);
        this.taskStutasBox.setEnabled(false);
    }

    /**
     * Set the focus.
     */
    public void setTaskNameTextFocus() {
        // MmlTaskUtil.getFocus is given the name field; setTaskNameFocus makes the same call.
        MmlTaskUtil.getFocus(this.taskNameText);
    }

    public void setTaskDesTextFocus() {
        MmlTaskUtil.getFocus(this.taskDesText);
    }

    public void setTaskMMLTextFocus() {
        MmlTaskUtil.getFocusArea(this.taskMmlText);
    }

    /**
     * Set items in the combox.
     */
    private void setTaskStutasBox() {
        // The ids 1 and 2 here must match the mapping used in setTaskBaseInfo and the ids read
        // back in getTaskBaseInfo.
        this.taskStutasBox.addItem(new TaskStatus(1, MmlTaskUtil.getGuiLabel("active")));
        this.taskStutasBox.addItem(new TaskStatus(2, MmlTaskUtil.getGuiLabel("suspend")));
        this.taskStutasBox.setBackground(Color.WHITE);
    }

    /**
     * Lay out the task basic information components.
     */
    private void initPanelLayout() {
        // Grid plan: row 0 holds the name label, the name field over columns 1–5, then the status
        // label and combo; row 1 holds the description across columns 1–7; row 2 holds the radio
        // buttons; row 3 holds the swappable content area.
        JLabel taskNameLabel = new JLabel(MmlTaskUtil.getGuiLabel("taskname"));
        JLabel taskResLabel = new JLabel(MmlTaskUtil.getGuiLabel("taskdes"));
        JLabel taskStatusLabel = new JLabel(MmlTaskUtil.getGuiLabel("taskStatus"));

        this.rootJpanel.add(taskNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(12, 8, 6, 6), 0, 0));
        // Applied before adding the field; the description gets addRestrictedNumber(160) further
        // down.
        this.taskNameText.addRestrictedNumber(200);
        this.rootJpanel.add(this.taskNameText, new GridBagConstraints(1, 0, 5, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(12, 0, 6, 6), 0, 0));
        this.rootJpanel.add(taskStatusLabel, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(12, 0, 6, 6), 0, 0));
        this.rootJpanel.add(this.taskStutasBox, new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(12, 0, 6, 8), 0, 0));
        this.taskDesText.addRestrictedNumber(160);
        this.rootJpanel.add(taskResLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 8, 6, 6), 0, 0));
        this.rootJpanel.add(this.taskDesText, new GridBagConstraints(1, 1, 7, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 6, 8), 0, 0));

        this.rootJpanel.add(getRadioButtonPanel(), new GridBagConstraints(0, 2, 5, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 8, 6, 8), 0, 0));
        // Both sub-panels are built once and kept, so the radio listeners can swap the same
        // instances in and out instead of rebuilding them.
        this.mmlInputPanel = getMmlInputPanel();
        this.batchFilePanel = getBatchFilePanel();

        // Spans 8 columns and 5 rows with weight 1.0, so the content area takes all extra vertical
        // space; the swap code reuses these exact constraints.
        this.rootJpanel.add(mmlInputPanel, new GridBagConstraints(0, 3, 8, 5, 1.0, 1.0, GridBagConstraints.SOUTH,
                GridBagConstraints.BOTH, new Insets(0, 8, 12, 8), 0, 0));
        // setSelected fires no ActionEvent, so the radio listener does not run here;
        // isBatchFileTask keeps its false default, which matches the typed panel that is shown.
        radioButt1.setSelected(true);// default status.

        ZXUIToolKit.setMnemonic(this.radioButt1, 'A');
        ZXUIToolKit.setMnemonic(this.radioButt2, 'R');

        taskNameLabel.setDisplayedMnemonic('N');
        ZXUIToolKit.setMnemonic(taskNameLabel, 'N', this.taskNameText, true);
        ZXUIToolKit.setMnemonic(taskResLabel, 'D', this.taskDesText, true);
        ZXUIToolKit.setMnemonic(taskStatusLabel, 'S', this.taskStutasBox, true);
    }

    public void setTaskNameFocus() {
        MmlTaskUtil.getFocus(this.taskNameText);
    }

    /**
     * Get gui Mml inputpanel .
     * 
     * @return Panel.
     */
    public JPanel getMmlInputPanel() {
        // mml label
        JLabel mmlLabel = new JLabel(MmlTaskUtil.getGuiLabel("taskmml"));

        // The 'M' mnemonic on the label moves focus to the typed MML area.
        ZXUIToolKit.setMnemonic(mmlLabel, 'M', taskMmlText, true);

        // Forces the area editable when the panel is built; setFindStatus, setModifyStatusTag and
        // the other lock methods may switch it off later.
        this.taskMmlText.setEditable(true);
        this.taskMmlText.setEnabled(true);
        // A Swing component has a single parent, so every call wraps taskMmlText in a new
        // JScrollPane and detaches it from any panel built earlier.
        JScrollPane mmlTextJscroll = new JScrollPane(this.taskMmlText);
        JPanel mmlInputPanel = new JPanel();
        mmlInputPanel.setLayout(new GridBagLayout());

        mmlInputPanel.add(mmlLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        mmlInputPanel.add(mmlTextJscroll, new GridBagConstraints(0, 1, 8, 5, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        return mmlInputPanel;
    }

    /**
     * Get gui batch file mml input panel.
     */
    public JPanel getBatchFilePanel() {
        JLabel showMmlLabel = new JLabel(MmlTaskUtil.getGuiLabel("batch_Command"));
        JLabel filePathLabel = new JLabel(MmlTaskUtil.getGuiLabel("batch_file_path"));
        ZXUIToolKit.setMnemonic(this.importButton, 'I');
        JLabel operObjectLabel = new JLabel(MmlTaskUtil.getGuiLabel("batch_oper_object"));
        ZXUIToolKit.setMnemonic(operObjectLabel, 'O', jtreeCombobox, true);

        // The import button opens a local file chooser limited to .txt, shows the chosen file's
        // path, and loads its text into the read-only script area.
        importButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                VFSFileChooser vfsFileChooser = new VFSFileChooser();
                vfsFileChooser.setRemoteDirectoryVisible(false);
                vfsFileChooser.setAcceptAllFileFilterUsed(false);
                // The only filter offered, since the accept-all filter is turned off; it accepts
                // the "txt" extension and is labelled "*.txt".
                VFSFileFilterForExtension txtFilter = new VFSFileFilterForExtension() {
                    private final String[] mExtension = { "txt" };

                    @Override
                    public String getDescription() {
                        return "*.txt";
                    }

                    @Override
                    public String[] getExtension() {
                        return mExtension;
                    }
                };

                vfsFileChooser.addChoosableFileFilter(txtFilter);
                vfsFileChooser.showOpenDialog(rootJpanel);

                try {
                    // A cancelled dialog leaves no selected file, so the path and script fields
                    // keep their old values.
                    if (vfsFileChooser.getSelectedFile() == null) {
                        return;
                    }
                    // The URL's path part is turned into an absolute path through java.io.File,
                    // and readTxtFile reads that path as a local file.
                    String pathUrl = vfsFileChooser.getSelectedFile().getURL().getFile();
                    String path = (new File(pathUrl)).getAbsolutePath();
                    mmlBatchField.setText(path);
                    batchFileMmlText.setText(readTxtFile(path));
                } catch (FileSystemException e) {
                    // A FileSystemException raised while resolving the chosen file is logged and
                    // reported in an error dialog; the fields are not changed.
                    logger.error("FileSystemException ", e);
                    ZJShowMsgPane.showMessageDialog(rootJpanel, TimingTaskTool.getWsfLabel("error_tiip"),
                            TimingTaskTool.getWsfLabel("error_tiip2"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
        });

        // The container is kept in a field so disposeContainer can release it later; its tree
        // becomes the model for the resource combo box.
        topoTreeContainer = controller.getTopoTreeContainer();
        ResourceTree topoTree = topoTreeContainer.getTree();
        jtreeCombobox.setTree(topoTree);
        // Script text and path are display-only; only the import button and readIniAndSetTaskInfo
        // fill them.
        batchFileMmlText.setEditable(false);
        batchFileMmlText.setEnabled(false);

        mmlBatchField.setEditable(false);
        mmlBatchField.setEnabled(false);
        JScrollPane mmlTextJscroll = new JScrollPane(this.batchFileMmlText);
        JPanel mmlBatchFilePanel = new JPanel();
        mmlBatchFilePanel.setLayout(new GridBagLayout());
        // Row 0 holds the operated-object combo, row 1 the path field with the import button in
        // column 2, row 3 the label, and row 4 the script text across 3 columns taking the spare
        // space.
        mmlBatchFilePanel.add(operObjectLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
        mmlBatchFilePanel.add(jtreeCombobox, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        mmlBatchFilePanel.add(filePathLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
        mmlBatchFilePanel.add(mmlBatchField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
        mmlBatchFilePanel.add(importButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        mmlBatchFilePanel.add(showMmlLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        mmlBatchFilePanel.add(mmlTextJscroll, new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        return mmlBatchFilePanel;
    }

    /**
     * Get radiobutton panel.
     * 
     * @return the panel holding the task type radio buttons.
     */
    public JPanel getRadioButtonPanel() {
        JPanel radioButtonPanel = new JPanel();
        radioButtonPanel.setLayout(new GridBagLayout());
        // The group makes the two task types mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(radioButt1);
        group.add(radioButt2);
        radioButt1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                // Container.remove does nothing when the component is not a child, so the swap is
                // harmless if the typed panel is already showing. validate and repaint are needed
                // because the hierarchy changes after the panel is displayed.
                rootJpanel.remove(batchFilePanel);
                rootJpanel.add(mmlInputPanel, new GridBagConstraints(0, 3, 8, 5, 1.0, 1.0,
                        GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 8, 12, 8), 0, 0));
                rootJpanel.validate();
                rootJpanel.repaint();
                isBatchFileTask = false;
            }

        });

        radioButt2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                // Mirror of the radioButt1 swap: it shows the batch panel in the same grid cell
                // and marks the task as batch.
                rootJpanel.remove(mmlInputPanel);
                rootJpanel.add(batchFilePanel, new GridBagConstraints(0, 3, 8, 5, 1.0, 1.0, GridBagConstraints.SOUTH,
                        GridBagConstraints.BOTH, new Insets(0, 8, 12, 8), 0, 0));

                rootJpanel.validate();
                rootJpanel.repaint();
                isBatchFileTask = true;
            }

        });

        radioButtonPanel.add(radioButt1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        radioButtonPanel.add(radioButt2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        return radioButtonPanel;
    }

    /**
     * Read a file line by line.
     * 
     * @param path
     *            The file absolute path
     * @return The file content, or what was read before an exception occurred.
     */
    private String readTxtFile(String path) {
        File file = new File(path);
        StringBuffer tempTxtFile = new StringBuffer();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line = null;
            // Every line, including the last, gets a trailing '\n', and line terminators are
            // normalised; for example a file containing "a\r\nb" yields "a\nb\n".
            while ((line = br.readLine()) != null) {
                tempTxtFile.append(line);
                tempTxtFile.append('\n');
            }
        } catch (FileNotFoundException e) {
            logger.error("FileNotFoundException " + path, e);
        } catch (IOException e) {
            logger.error("IOException " + path, e);
        }
        return tempTxtFile.toString();
    }

    /**
     * Assemble a mml list to execute according to the resource displayname
     * selected.
     * 
     * @return Mml array
     */

    private String[] getMmls() {

        ResourceData[] resourceData;
        ArrayList mmlList = new ArrayList();
        resourceData = ((ResourceTree) jtreeCombobox.getTree()).getSelectedData();
        // Do not choose any network element
        if (resourceData == null || resourceData.length == 0) {
            mmlList.add("set amo:ems");
            return (String[]) mmlList.toArray(new String[0]);
        }

        // Only the first selected node is used, and the result depends on whether the EMS above it
        // is remote (hierarchical) or local.
        if (isHierarchical(resourceData[0])) {
            return getMmlsHierarchical(resourceData[0]);
        } else { // does not really support hierarchical.
            return getMmlsNoHierarchical(resourceData[0]);
        }
    }

    /**
     * Upload the batch file of the task to the server by ftp.
     * 
     * @param taskInfo
     *            task info
     * @throws FtpClientException
     */
    public void putFileToServerForFtp(MmlTaskInfo taskInfo) throws FtpClientException {
        String localPath = taskInfo.getBatchFilePath();// Local machine path
        String serverPath = MmlTaskContext.RUNTIME_PATH;
        String path = taskInfo.getBatchFilePath();
        // The remote name is the text after the last File.separator; for "C:\dir\a.txt" on Windows
        // that is "a.txt", and a path with no separator gives lastIndexOf -1, so the whole path is
        // used.
        String tempName = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
        FtpClntServiceImpl ftpclntSvr = (FtpClntServiceImpl) FtpClntServiceImpl.getInstance();
        FtpClient fc = null;
        try {
            fc = ftpclntSvr.getFtpClientForUEP(ClientContext.getInstance().getFtpContext());
            fc.setTimeOut(5000L);
            fc.setType('A');
            // Type 'A' selects ASCII transfer; the file goes to MmlTaskContext.RUNTIME_PATH plus
            // its bare name on the server.
            fc.put(localPath, (serverPath + tempName), false);
        } finally {
            // quit errors are ignored, so an exception from put still reaches the caller once the
            // connection is closed.
            if (fc != null) {
                try {
                    fc.quit();
                } catch (FtpClientException ex) {
                }
                fc = null;
            }
        }
    }

    /**
     * Fetch the batch files of the task from the server by ftp.
     * 
     * @param taskInfo
     *            task info
     * @return The path name on client.
     * @throws FtpClientException
     * @throws FileSystemException
     */
    public String getFileFromFtp(MmlTaskInfo taskInfo) throws FtpClientException, FileSystemException {       
        CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
        CrossJvmFileLock lock = null;
        FtpContext ftpCtx = ClientContext.getInstance().getFtpContext();
        StringBuffer sbRemoteFileFtpUrl = new StringBuffer();
        sbRemoteFileFtpUrl = new StringBuffer();
        // The FTP URL is the login URL, "/", MmlTaskContext.RUNTIME_PATH, the task timestamp and a
        // trailing "/", used only to test whether a timestamp folder exists.
        sbRemoteFileFtpUrl.append(ftpCtx.getFtpLoginUrl()).append("/").append(MmlTaskContext.RUNTIME_PATH)
                .append(MmlTaskUtil.getTaskTimestamp(taskInfo.getTaskId()) + "/");        
        
        // Use the timestamp folder if it exists, otherwise the task name folder.
        String strResultName = null;
        // The timestamp folder wins when it exists on the server; otherwise the folder named after
        // the task is used. The choice names both the remote and the local folder.
        if (MmlTaskUtil.isFtpUrlExist(sbRemoteFileFtpUrl.toString())) {
            strResultName = MmlTaskUtil.getTaskTimestamp(taskInfo.getTaskId());
        } else {
            strResultName = taskInfo.getTaskName();
        }
        // Local target: MMLUsfConst.RUNTIME_PATH followed directly by MmlTaskContext.RUNTIME_PATH,
        // the folder name and a separator; readIniAndSetTaskInfo builds the script path with the
        // same concatenation.
        String fileWsfPath = MMLUsfConst.RUNTIME_PATH + MmlTaskContext.RUNTIME_PATH + strResultName + File.separator;
        try{
            File wsfFile = new File(fileWsfPath);
            // The cross-JVM lock on the local folder is taken before deleting, recreating and
            // downloading into it, and is held until the finally block.
            lock = service.Lock(wsfFile);            
            FtpClient fc = null;
            String filePath = MmlTaskContext.RUNTIME_PATH + strResultName + File.separator;
            // Deleting first means the folder holds only what this download brings; mkdirs then
            // recreates it empty.
            if (wsfFile.exists()) { // If already exists,delete the former folder.
                MMLToolUtilities.deleteDirectory(fileWsfPath);
            }
            wsfFile.mkdirs();
            FtpClntServiceImpl ftpclntSvr = (FtpClntServiceImpl) FtpClntServiceImpl.getInstance();
            try {
                fc = ftpclntSvr.getFtpClientForUEP(ClientContext.getInstance().getFtpContext());
                fc.setTimeOut(5000L);
                fc.setType('A');
                // Downloads the remote folder into the local one; an FtpClientException propagates
                // after the connection is closed and the lock released.
                fc.get(fileWsfPath, filePath);
            } finally {
                if (fc != null) {
                    try {
                        fc.quit();
                    } catch (FtpClientException ex) {
                    }
                    fc = null;
                }
            }
        }catch(CrossJvmFileLockException e){
            logger.error("CrossJvmFileLockException " +
                    "getFileFromFtp for path : " + fileWsfPath, e);
        }finally{
            if (lock != null) {
                try {
                    logger.info("Begin to release " +
                    "getFileFromFtp lock for path : " + fileWsfPath);
                    lock.release();
                    logger.info("Finish to release " +
                            "getFileFromFtp lock for path : " + fileWsfPath);
                } catch (IOException e) {
                    // A failed release is logged and not rethrown.
                    lock = null;
                    logger.error("Fail to release " +
                    "getFileFromFtp lock for path : " + fileWsfPath, e);
                }
            }    
        }
        return strResultName;
    }

    /**
     * Set task info from client.
     * 
     * @param strResultName
     *            The local file name to read.
     */
    public void readIniAndSetTaskInfo(String strResultName) {
        try {
            List list = null;
            CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
            CrossJvmFileLock lock = null;
            // The lock path inserts File.separator between the two runtime paths, unlike the
            // script path built below.
            String path = MMLUsfConst.RUNTIME_PATH +
                    File.separator + MmlTaskContext.RUNTIME_PATH + strResultName;
            try {
                lock = service.Lock(new File(path));
                // IniFileUtil reads the ini data for the folder name while the lock is held.
                list = IniFileUtil.readIniFileFromClient(strResultName);
            } catch (CrossJvmFileLockException e) {
                logger.error("CrossJvmFileLockException " +
                		"readIniAndSetTaskInfo for path : " + path, e);
            } finally {
                if (lock != null) {
                    try {
                        logger.info("Begin to release " +
                        		"readIniAndSetTaskInfo lock for path : " + path);
                        lock.release();
                        logger.info("Finish to release " +
                                "readIniAndSetTaskInfo lock for path : " + path);
                    } catch (IOException e) {
                        lock = null;
                        logger.error("Fail to release " +
                        		"readIniAndSetTaskInfo lock for path : " + path
                                , e);
                    }
                }
            }

            // When the lock could not be taken, list stays null and the panel is left unchanged.
            if (list == null) {
                return;
            }
            // Only the first ini entry is used; it supplies the script file name and the resource
            // oid of the operated object.
            IniFileInfo fileInfo = (IniFileInfo) list.get(0);
            String batchFileName = fileInfo.getScriptFile();
            String ResourceName = fileInfo.getResourceOid();

            String batchFilePath = MMLUsfConst.RUNTIME_PATH
                    + MmlTaskContext.RUNTIME_PATH + strResultName + File.separator + batchFileName;
            batchFileMmlText.setText(readTxtFile(batchFilePath));
            this.mmlBatchField.setText(batchFilePath);
            // Disables some components when not being modified.
            if (!isModify) {
                importButton.setEnabled(false);
                radioButt2.setEnabled(false);
                radioButt1.setEnabled(false);
                jtreeCombobox.setEditable(false);
                jtreeCombobox.setEnabled(false);
            }

            // Select the previously chosen resource in the combo box
            NodeData[] nodeData = MMLLoadToolService.getResourcePPUClientService().queryNodeDatas(ResourceName);

            if (nodeData != null && nodeData.length != 0) {
                ResourceTree resTree = (ResourceTree) jtreeCombobox.getTree();
                resTree.selectData(nodeData);
                jtreeCombobox.setText(nodeData[0].getDisplayName());
            }

            // setSelected fires no ActionEvent, so the batch-panel swap and the isBatchFileTask
            // flag are done here directly.
            radioButt2.setSelected(true);
            rootJpanel.remove(mmlInputPanel);
            rootJpanel.add(batchFilePanel, new GridBagConstraints(0, 3, 8, 5, 1.0, 1.0, GridBagConstraints.SOUTH,
                    GridBagConstraints.BOTH, new Insets(0, 8, 12, 8), 0, 0));
            rootJpanel.validate();
            rootJpanel.repaint();
            isBatchFileTask = true;

        } catch (IOException e) {
            logger.error("IOException " + strResultName, e);
        }
    }

    /**
     * Standalone entry point that shows a new panel in a 600 by 700 dialog.
     */
    public static void main(String[] args) {
        JDialog dialog = new JDialog();
        TaskInfoJpanel test = new TaskInfoJpanel();
        dialog.add(test);
        dialog.setSize(600, 700);
        dialog.setVisible(true);
    }

    /**
     * Call this before setTaskBaseInfo, which reads the flag to decide which controls stay
     * enabled.
     */
    public void setModify(boolean isModify) {
        this.isModify = isModify;
    }

    /**
     * Supplies the fallback MML and resource oid that getTaskBaseInfo uses in modify mode.
     */
    public void setOldTaskInfo(MmlTaskInfo taskInfo) {
        this.oldTaskInfo = taskInfo;
    }

    /**
     * whether to support hierarchical execution.
     * 
     * @param selectData
     *            SelectedData
     * @return True if supporting hierarchical.Otherwise not support.
     */
    public boolean isHierarchical(ResourceData selectData) {
        // Climbs from the selected node through managedBy until it reaches an "ems" node, which
        // may be the selection itself. A remote EMS means hierarchical (true) and the local EMS
        // means false; for example NE → omm → local ems gives false.
        ResourcePPUClientService resourceService = (ResourcePPUClientService) MMLSupportToolService
                .getService(ResourcePPUClientService.ROLE);
        ResourceData TempResData = selectData;
        while (true) {
            if ("ems".equals(TempResData.getBaseMoc())) {
                try {
                    if (resourceService.isLocalEmsNode(TempResData.getOid()))
                        return false;
                    else
                        return true;
                } catch (ResourceException e) {
                    // On a ResourceException the loop does not return; it moves on to the EMS
                    // node's own manager.
                    logger.error("isHierarchical error", e);
                }
            }
            // The first node returned for the manager's oid is taken as the parent; the loop ends
            // only by returning at an "ems" node.
            TempResData = resourceService.queryNodeDatas(TempResData.getManagedBy())[0];
        }
    }

    /**
     * Assemble a mml list to execute.Does not support hierarchical execution.
     * 
     * @return Mml array
     */
    private String[] getMmlsNoHierarchical(ResourceData resData) {
        ArrayList mmlList = new ArrayList();
        // An EMS selection gives "set amo:ems"; an OMM named X gives set amo:"X" with the name in
        // quotes. Any other node gets its manager's prefix followed by the MML its moc's
        // ITopoTreeController generates.
        if ("ems".equals(resData.getBaseMoc())) {
            mmlList.add("set amo:ems");
        } else if ("omm".equals(resData.getBaseMoc())) {
            mmlList.add("set amo:\"" + resData.getName() + "\"");
        } else {
            ResourceData svrRes = controller.getResourceDataByOid(resData.getManagedBy());
            if (svrRes == null) {
                logger.error("Can not find ResourceData by managedBy:" + resData.getManagedBy());
                // A null return here makes getTaskBaseInfo keep the old MML in modify mode, or
                // store null MML otherwise.
                return null;
            }
            if ("ems".equals(svrRes.getBaseMoc())) {
                mmlList.add("set amo:ems");
            } else {
                mmlList.add("set amo:\"" + svrRes.getName() + "\"");
            }

            ITopoTreeController icontroller = (ITopoTreeController) ExtensionAdaptor.getPreciseExtension(
                    ITopoTreeController.ROLE, resData.getMoc());
            if (icontroller == null) {
                logger.info("Can not find any ITopoTreeController implements for moc: " + resData.getMoc());
                // A moc with no matching ITopoTreeController also yields null rather than the
                // prefix alone.
                return null;
            }
            ManagedElementInfo[] currentNeInfos = { TerminalUtils.createDefaultManagedElementInfo() };
            String[] mmls = icontroller.createTreeSelectionMml(new ResourceData[] { resData }, currentNeInfos);
            // If the controller returns null, only the single "set amo" prefix is returned.
            if (mmls == null) {
                logger.info("Return mmls is null with ITopoTreeController implements for moc: " + resData.getMoc());
            } else {
                for (int i = 0; i < mmls.length; i++) {
                    mmlList.add(mmls[i]);
                }
            }
        }
        return (String[]) mmlList.toArray(new String[0]);
    }

    /**
     * Assemble a mml list to execute.Support hierarchical execution.
     * 
     * @return Mml array
     */
    private String[] getMmlsHierarchical(ResourceData selectData) {
        ResourcePPUClientService resourceService = (ResourcePPUClientService) MMLSupportToolService
                .getService(ResourcePPUClientService.ROLE);
        // The walk starts at the selection's manager; the selection's own commands are appended
        // once the top is reached.
        ResourceData TempResData = resourceService.queryNodeDatas(selectData.getManagedBy())[0];
        ArrayList list = new ArrayList();
        while (true) {
            // Commands are collected bottom-up: a remote EMS or an OMM adds "set
            // amo:<displayName>;" with a semicolon, and the local EMS adds "set amo:ems" and ends
            // the walk.
            if ("ems".equals(TempResData.getBaseMoc())) {
                boolean isLocalEms = false;
                try {
                    if (!resourceService.isLocalEmsNode(TempResData.getOid())) {
                        list.add("set amo:" + TempResData.getDisplayName() + ";");
                    } else {
                        list.add("set amo:ems");
                        isLocalEms = true;
                    }
                } catch (ResourceException e) {
                    logger.error("getExcuteMmlByHierarchical error", e);
                }
                // The local ems is the top of the path, so the mml list is complete.
                if (isLocalEms) {
                    // Reversing puts the local EMS first. For NE → omm O1 → remote ems E2 → local
                    // ems, the list [O1, E2, ems] becomes "set amo:ems", "set amo:E2;", "set
                    // amo:O1;", followed by the NE's controller MML.
                    ArrayList reslutList = new ArrayList();
                    for (int i = list.size() - 1; i >= 0; i--) {
                        reslutList.add(list.get(i));
                    }
                    // An OMM selection adds its own "set amo" line, because the walk began above
                    // it.
                    if ("omm".equals(selectData.getBaseMoc()))
                        reslutList.add("set amo:" + selectData.getDisplayName() + ";");
                    ITopoTreeController icontroller = (ITopoTreeController) ExtensionAdaptor.getPreciseExtension(
                            ITopoTreeController.ROLE, selectData.getMoc());
                    // Without a controller for the moc, the prefixes alone are returned, whereas
                    // getMmlsNoHierarchical returns null in that case.
                    if (icontroller != null) {
                        ManagedElementInfo[] currentNeInfos = { TerminalUtils.createDefaultManagedElementInfo() };
                        String[] mmls = icontroller.createTreeSelectionMml(new ResourceData[] { selectData },
                                currentNeInfos);
                        for (int i = 0; mmls != null && i < mmls.length; i++) {
                            reslutList.add(mmls[i]);
                        }

                    }
                    return (String[]) reslutList.toArray(new String[0]);
                }
            } else if ("omm".equals(TempResData.getBaseMoc()))
                list.add("set amo:" + TempResData.getDisplayName() + ";");
            // The first node returned for managedBy becomes the next step up the chain.
            TempResData = resourceService.queryNodeDatas(TempResData.getManagedBy())[0];
        }
    }

    /**
     * Release some resource.
     */
    public void disposeContainer() {
        // Nulling the field after release makes repeated calls do nothing.
        if (topoTreeContainer != null) {
            topoTreeContainer.release();
            topoTreeContainer = null;
        }
    }

}
