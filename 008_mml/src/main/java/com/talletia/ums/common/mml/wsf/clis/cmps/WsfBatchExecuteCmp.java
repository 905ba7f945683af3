/*
 * Builds a singleton Swing panel for editing, checking and running MML batch scripts, and for
 * showing, trimming and saving their results. Scripts are loaded into `editPane`, which has a
 * breakpoint and status gutter (`debugPane`). Pressing execute starts a new `BatchThread` that
 * shares the `agent` session. `executeMml` sends one line, handles danger confirmations and error
 * dialogs, and waits on `lock` for asynchronous commands until `BatchAsyncMessageListener` or
 * `abortBatch` notifies it. Each result is appended to `exeResult` by `appendResultToPanel`, which
 * records per-element line ranges in `multiNeSaveTable` and per-command line counts in
 * `resLineNumList` so old output can be trimmed and saved by element. A separate grammar check
 * sends the script to the server and shows its verdicts in `checkCmdTextPane`, and Tab opens a
 * completion popup driven by the command tree of the MOI found above the caret.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.common.amf.api.service.AmfClientUtil;
import com.talletia.ums.common.mml.common.clis.wsf.CmdResultVSFileFilter;
import com.talletia.ums.common.mml.common.clis.wsf.GlobalLib;
import com.talletia.ums.common.mml.common.util.MMLCmdCheckResult;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.MMLUtil;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.agent.AgentCommandExecute;
import com.talletia.ums.common.mml.wsf.clis.api.ICommandNodeData;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.cmps.batch.BatchThread;
import com.talletia.ums.common.mml.wsf.clis.cmps.batch.DebugBatchTextPane;
import com.talletia.ums.common.mml.wsf.clis.cmps.batch.EditBatchStyledDocument;
import com.talletia.ums.common.mml.wsf.clis.cmps.batch.EditBatchTextPane;
import com.talletia.ums.common.mml.wsf.clis.cmps.filesave.AutoSaveUtil;
import com.talletia.ums.common.mml.wsf.clis.cmps.filesave.RecordPosition;
import com.talletia.ums.common.mml.wsf.clis.cmps.tip.CmdTipHelpTool;
import com.talletia.ums.common.mml.wsf.clis.cmps.tip.PopupListCellRenderer;
import com.talletia.ums.common.mml.wsf.clis.extension.ImplCSPCmdOutputHandler;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultTopoTreeController;
import com.talletia.ums.common.mml.wsf.clis.extension.view.DefaultCmdResultContentRenderer;
import com.talletia.ums.common.mml.wsf.clis.gui.InParamFactory;
import com.talletia.ums.common.mml.wsf.clis.gui.InputParamInterface;
import com.talletia.ums.common.mml.wsf.clis.gui.ListPopup;
import com.talletia.ums.common.mml.wsf.clis.gui.combo.FilterTreeModel;
import com.talletia.ums.common.mml.wsf.clis.gui.combo.NETreeNode;
import com.talletia.ums.common.mml.wsf.clis.gui.combo.TreeComboBox;
import com.talletia.ums.common.mml.wsf.clis.gui.combo.TreeRender;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.service.ImplCfgReaderService;
import com.talletia.ums.common.mml.wsf.clis.terminalset.WsfOptionDialog;
import com.talletia.ums.common.mml.wsf.clis.uitl.CmdTreeFactory;
import com.talletia.ums.common.mml.wsf.clis.uitl.FileUtil;
import com.talletia.ums.common.mml.wsf.clis.uitl.OutputResponseToCVS;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.common.mml.wsf.clis.view.ViewPreference;
import com.talletia.ums.mml.common.format.AgentUtils;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.VFSFileChooser;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBar;
import com.talletia.ums.uep.gui.component.ZJToolBarButton;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.vfsfilechooser.VFSFileFilterForExtension;
import com.talletia.ums.uep.gui.component.xml.XMLToolBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.apache.commons.lang.StringUtils;
import org.jdom.Document;

/**
 * 批量执行组件。<br>
 * 该类是一个<b>单例模式(singleton)</b>，通过方法<tt>getInstance</tt>获取其唯一实例;<br>
 * 主要用来显示批量执行相关的组件.<br>
 */
public class WsfBatchExecuteCmp extends BaseComponent {

    /**
     * Resource client fetched once when the panel is built. `isValidSelection` declares a local
     * variable of the same name, which hides this field inside that method.
     */
    ResourcePPUClientService resourceService = (ResourcePPUClientService) MMLSupportToolService
            .getService(ResourcePPUClientService.ROLE);

    /**
     * MemberField: Serial ID
     */
    private static final long serialVersionUID = 1L;
    /** member Field: dMsg */
    private DebugPrn dMsg = new DebugPrn(WsfBatchExecuteCmp.class.getName());
    /** member Field: CONTEXECUTE */
    public static final int CONTEXECUTE = 0;
    /** member Field: CONTEXECUTEALL */
    public static final int CONTEXECUTEALL = 1;
    /** member Field: CANCELALL */
    public static final int CANCELALL = 2;
    /** member Field: PAUSEEXECUTE */
    public static final int PAUSEEXECUTE = 3;
    /*
     * 导入批量文件时，可变参数arg[0]=File类型实例
     */
    /** member Field: OPTID_IMPORT_BATCH_FILE */
    public final static int OPTID_IMPORT_BATCH_FILE = 1;
    /** member Field: OPTID_RESET_LAYOUT */
    public final static int OPTID_RESET_LAYOUT = 4;
    /*
     * 添加命令头时，可变参数arg[0]=命令行
     */
    /** member Field: OPTID_ADD_CMD_HEADER */
    public final static int OPTID_ADD_CMD_HEADER = 5;
    /** member Field: OPTID_CLOSE_BATCH */
    public final static int OPTID_CLOSE_BATCH = 6;
    /** member Field: RESULT_LIMIT_LINE_COUNT */
    public final static int RESULT_LIMIT_LINE_COUNT = 100;
    /** member Field: instance */
    private static WsfBatchExecuteCmp instance = null;
    /** member Field: tempSaveButtonEnabled */
    private boolean tempSaveButtonEnabled;
    /** member Field: tempCloseButtEnabled */
    private boolean tempCloseButtEnabled;
    /** member Field: editPane */
    private EditBatchTextPane editPane;
    /** member Field: debugPane */
    private DebugBatchTextPane debugPane;
    /** member Field: exeResult */
    private JTextArea exeResult = new JTextArea();
    /** member Field: batchTitle */
    private JLabel batchTitle = new JLabel(TerminalUtils
            .getGuiLabel("NO_BATCH_FILE_IMPORT"));
    /** member Field: exeZone */
    private JPanel exeZone = new JPanel();
    /** member Field: btn_autoNewLine */
    private JCheckBox btn_autoNewLine = new JCheckBox(TerminalUtils
            .getGuiLabel("COMMAND_RESULT_AUTONEWLINE"));
    /** member Field: btn_execute */
    private ZJToolBarButton btn_execute = new ZJToolBarButton(UIToolKit
            .getIcon("uep-execute"));
    /** member Field: btn_paused */
    private ZJToolBarButton btn_paused = new ZJToolBarButton(UIToolKit
            .getIcon("uep-stay"));
    /** member Field: btn_import */
    private ZJToolBarButton btn_import = new ZJToolBarButton(UIToolKit
            .getIcon("uep-import"));
    /** member Field: btn_close_import */
    private ZJToolBarButton btn_close_import = new ZJToolBarButton(UIToolKit
            .getIcon("uep-close1"));
    /** member Field: btn_save */
    private ZJToolBarButton btn_save = new ZJToolBarButton(UIToolKit
            .getIcon("uep-savelocal"));
    /** member Field: btn_saveas */
    private ZJToolBarButton btn_saveas = new ZJToolBarButton(UIToolKit
            .getIcon("uep-saveas"));
    /** member Field: btn_save_result */
    private ZJToolBarButton btn_save_result = new ZJToolBarButton(UIToolKit
            .getIcon("uep-mml-saveResult"));
    /** member Field: btn_save_multi */
    private ZJToolBarButton btn_save_multi = new ZJToolBarButton(UIToolKit
            .getIcon("uep-mml-saveother"));
    /** member Field: btn_clear */
    private ZJToolBarButton btn_clear = new ZJToolBarButton(UIToolKit
            .getIcon("uep-mml-dustbin"));
    /** member Field: btn_abort */
    private ZJToolBarButton btn_abort = new ZJToolBarButton(UIToolKit
            .getIcon("uep-stop"));
    /** member Field: btn_step */
    private ZJToolBarButton btn_step = new ZJToolBarButton(UIToolKit
            .getIcon("uep-mml-trace"));
    /** member Field: btn_resume */
    private ZJToolBarButton btn_resume = new ZJToolBarButton(UIToolKit
            .getIcon("uep-mml-continue-execute"));
    /** member Field: btn_del */
    private ZJToolBarButton btn_del = new ZJToolBarButton(UIToolKit
            .getIcon("uep-delete"));
    /** member Field: btn_cmd_check */
    private ZJToolBarButton btn_cmd_check = new ZJToolBarButton(UIToolKit
            .getIcon("uep-cli-check-grammar"));

    /** member Field: showParamButton */
    private ZJToolBarButton showParamButton = new ZJToolBarButton(UIToolKit
            .getIcon("uep-config2.gif"));
    /** member Field: jsp_middle */
    private JSplitPane jsp_middle = new JSplitPane();
    /** member Field: jsp_main */
    private JPanel jsp_main = new JPanel(new BorderLayout());
    /** member Field: jScrollPane1 */
    private JScrollPane jScrollPane1 = new JScrollPane();
    /** member Field: resultScrollPane1 */
    private JScrollPane resultScrollPane1 = new JScrollPane();

    /** member Field: toolBar */
    private ZJToolBar toolBar = new ZJToolBar();
    /** member Field: cmdToolBar */
    private ZJToolBar cmdToolBar = new ZJToolBar();

    /** member Field: exeAndResult */
    private JPanel exeAndResult = new JPanel(new BorderLayout());
    /** member Field: checkCmdTextPane */
    private JTextPane checkCmdTextPane = new JTextPane() {
        // Returning false stops the pane from being sized to the viewport width, so long
        // check-result lines are not wrapped and the horizontal scroll bar is used instead.
        public boolean getScrollableTracksViewportWidth() { // this method will
            // cause no wrap
            return false;
        }

        // Widens the pane to at least its parent's width and then adds 100 pixels. For example,
        // with a parent 500 wide, a request of 300 becomes 500 and then 600, and a request of 800
        // becomes 900. It reads `getParent()`, so it assumes the pane is already inside a
        // container.
        public void setSize(Dimension d) {

            if (d.width < getParent().getSize().width) {
                d.width = getParent().getSize().width;
            }
            d.width += 100;
            super.setSize(d);
        }
    };
    /** member Field: isCheckCmd */
    private boolean isCheckCmd = false;
    /** isOver */
    public boolean isOver = true;
    /** member Field: agent */
    private AgentCommandExecute agent = new AgentCommandExecute();
    /** member Field: batchThread */
    private BatchThread batchThread;

    /** member Field: needConfirm */
    private boolean needConfirm = true;

    /** member Field: cancelAll */
    private boolean cancelAll = false;

    /** member Field: errorConfirmed */
    private boolean errorConfirmed = false;

    /** member Field: curOpOnError */
    private int curOpOnError = 0;

    /** member Field: YES_STRING */
    public final static String YES_STRING = TerminalUtils.getGuiLabel("BTN_OK");

    /** member Field: CANCEL_STRING */
    public final static String CANCEL_STRING = TerminalUtils
            .getGuiLabel("BTN_CANCEL");

    /** member Field: YES_ALL_STRING */
    public final static String YES_ALL_STRING = TerminalUtils
            .getGuiLabel("BTN_YES_ALL");

    /** member Field: NO_ALL_STRING */
    public final static String NO_ALL_STRING = TerminalUtils
            .getGuiLabel("BTN_NO_ALL");

    /** member Field: CANCEL_BATCH */
    public final static String CANCEL_BATCH = TerminalUtils
            .getGuiLabel("CANCEL_BATCH");

    /** member Field: COMMAND_LABEL */
    public final static String COMMAND_LABEL = TerminalUtils
            .getGuiLabel("COMMAND_LABEL");

    /** member Field: CONTINUE_OR_NOT */
    public final static String CONTINUE_OR_NOT = TerminalUtils
            .getGuiLabel("CONTINUE_OR_NOT");

    /** member Field: CMD_EXECUTE_CONFIRM */
    public final static String CMD_EXECUTE_CONFIRM = TerminalUtils
            .getGuiLabel("CMD_EXECUTE_CONFIRM");

    /** member Field: CONTINUE */
    public final static String CONTINUE = TerminalUtils
            .getGuiLabel("BTN_CONTINUE");

    /** member Field: REASON */
    public final static String REASON = TerminalUtils
            .getGuiLabel("WsfBatchExecuteCmp:Res");

    /** member Field: CONTINUE_ALL */
    public final static String CONTINUE_ALL = TerminalUtils
            .getGuiLabel("BTN_CONTINUE_ALL");

    /** member Field: PAUSED */
    public final static String PAUSED = TerminalUtils.getGuiLabel("PAUSED");

    /**
     * Static logger used by most error paths. It sits beside the instance logger `dMsg`, and both
     * log under this class's name.
     */
    private static final DebugPrn dPrn = new DebugPrn(WsfBatchExecuteCmp.class
            .getName());

    /** member Field: multiNeSaveTable */
    private Hashtable<String, ArrayList<String>> multiNeSaveTable = new Hashtable<String, ArrayList<String>>();

    /** receiveListenerMap */
    private HashMap receiveListenerMap = new HashMap();

    /** member Field: resultNumber */
    private int resultNumber = 0;

    /** member Field: renderer */
    private DefaultCmdResultContentRenderer renderer = DefaultCmdResultContentRenderer
            .getInstance();

    /** member Field: controller */
    private DefaultTopoTreeController controller = new DefaultTopoTreeController();

    /**
     * Monitor shared by `executeMml`, which waits on it for an asynchronous command to finish, and
     * by `BatchAsyncMessageListener` and `abortBatch`, which call `notifyAll` on it. The same
     * object is passed into each listener, so all of them meet on one monitor.
     */
    private Object lock = new byte[0];

    /**
     * Set to true before each asynchronous command is sent. The listener sets it to false on a
     * final failure report, and `executeMml` does the same on a nonzero send result. After the
     * wait, `executeMml` reads it to mark the line as a success or a failure.
     */
    private boolean isAsycmdSuccess = true; // 异步命令是否执行成功

    /**
     * Failure text for the current asynchronous command. It is filled either from the response's
     * error detail or by the listener from the text after `Unsuccessful:`, and it is passed to the
     * error dialog.
     */
    private String errMsg = null;

    /** member Field: isBatchPaused */
    private boolean isBatchPaused = false;

    /**
     * Set to true at the start of each `executeMml` call and cleared by
     * `showCmdExcuteErrorDialog`. If it is still true at the end of the call, no error was
     * reported, so the line is marked as a success in the gutter.
     */
    private boolean isErrorOutput = false;

    /**
     * Set to true by the pause button handler.
     */
    private boolean isButtonPaused = false;

    /**
     * Completion popup. It is created on first use by `getPopup` and reused afterwards, with only
     * its list data replaced.
     */
    private ListPopup popup = null;

    /** member Field: iPosition */
    private int iPosition = 0;

    /**
     * Set by `paramTip` to the name of the first matching command. It is compared with the typed
     * text to decide whether to offer parameters.
     */
    private String cmdName = null;

    /**
     * MOI whose command tree feeds the completion popup. Each lookup recomputes it through
     * `getMoiInfo`, and it is reset to `LOCAL_MOI` whenever the popup is dismissed.
     */
    private String strMoi = "LOCAL_MOI";

    /** member Field: row */
    private int row = 0;

    /**
     * Created anew by each `executeBatch` run with a per-user prefix. `appendResultToPanel` and
     * `saveResultByNE` use it when the `BatchAction` property is 2 or 3, so it stays null until
     * the first run starts.
     */
    private AutoSaveUtil autoSaveUtil = null;

    /**
     * getInstance
     * 
     * @return WsfBatchExecuteCmp
     */
    public static synchronized WsfBatchExecuteCmp getInstance() {
        // Lazily creates the single instance under the class lock. Both `close` and `destory` set
        // `instance` to null, so the next call after them builds a fresh panel.
        if (instance == null) {
            instance = new WsfBatchExecuteCmp();
        }
        return instance;
    }

    /**
     * Exposes the command session that is shared with the batch thread through `setThreadBatch`.
     */
    public AgentCommandExecute getAgentCommandExecute() {
        return agent;
    }

    /**
     * WsfBatchExecuteCmp
     */
    private WsfBatchExecuteCmp() {
        // Any exception from `init` is only logged, so a failed construction still returns a
        // panel, possibly only partly built.
        try {
            init();
        } catch (Exception e) {
            dPrn.error("init error", e);
        }
    }

    /**
     * executeMsg
     * 
     * @param msg
     *            GuiMessage
     * @return Object
     * @throws DispException
     */
    public Object executeMsg(GuiMessage msg) throws DispException {
        // Dispatches on the operation id. An import passes a `File` in `params[0]`, and an
        // add-header passes a `String` that is prepended to the script. A close runs `close`, and
        // any other id is ignored. The result is always null.
        Object rtn = null;
        switch (msg.getOperateID()) {
            case OPTID_IMPORT_BATCH_FILE: {
                importBatch((File) msg.getParams()[0]);
                break;
            }
            case OPTID_ADD_CMD_HEADER: {
                setMultiNE((String) msg.getParams()[0]);
                break;
            }
            case OPTID_CLOSE_BATCH: {
                close();
                break;
            }
            default:
                ;
        }
        return rtn;
    }

    /**
     * @throws Exception
     */
    private void init() throws Exception {

        // set gui related
        editButtStatus(false);
        // `batchButtStatus` ignores its argument and enables the result buttons only when the
        // result area holds real output. At this point the area is still empty, so those buttons
        // end up disabled.
        batchButtStatus(false);

        // Listeners are attached before the toolbars are assembled. The toolbars only place the
        // already wired buttons.
        initButton();
        // 添加命令工具条
        initCmdToolbar(); // 注意添加工具条时，组合框和按钮的位置一定不能弄乱
        // `initCmdToolbar()` creates `combo`, which the end of `init` reads for the batch thread's
        // selection, so it must run before that point.
        initResultToolbar(); // 注意添加工具条时，组合框和按钮的位置一定不能弄乱

        // Adds the click handling that jumps from a check result to its script line.
        initCheckCmdTextPane();

        // There is nothing to save until a file is imported or the text is edited.
        setSaveButtonEnable(false);
        exeResult.setEditable(false);
        exeResult.setBackground(Color.WHITE);
        exeResult.setForeground(Color.GRAY);
        exeResult.setFont(GlobalLib.CMD_RESULT_FONT);
        exeResult.setMargin(new Insets(5, 5, 0, 0));
        // This placeholder text counts as empty in `resultPanleIsNull`, so the result-save buttons
        // stay off until real output arrives.
        exeResult.setText(TerminalUtils.getGuiLabel("BATCH_RESULT"));
        editPane = new EditBatchTextPane();
        // 添加键盘监听事件，在按tab键时的操作
        editPane.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // While the popup is visible, Enter applies the selection, Tab and Escape close
                // the popup, and the arrow keys move through it. Each of these keys is consumed so
                // it never reaches the document. With no popup showing, Tab opens one for the
                // caret's line instead of inserting a tab.
                if ((popup != null) && popup.isVisible()) {
                    switch (e.getKeyCode()) {
                        case KeyEvent.VK_ENTER:
                            try {
                                dealWithMouseAndKey();
                            } catch (BadLocationException badLocEx) {
                                dMsg.info("BadLocationException", badLocEx);
                            } catch (CLISException cliEx) {
                                dMsg.info("CLISException", cliEx);
                            }
                            e.consume();
                            break;
                        case KeyEvent.VK_TAB:
                            popup.hide();
                            e.consume();
                            break;
                        case KeyEvent.VK_ESCAPE:
                            popup.hide();
                            e.consume();
                            break;
                        case KeyEvent.VK_DOWN:
                            popup.selectNext();
                            e.consume();
                            break;
                        case KeyEvent.VK_UP:
                            popup.selectPre();
                            e.consume();
                            break;
                        default:
                            break;
                    }
                } else if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    int caretPosition = editPane.getCaretPosition();
                    Element root = editPane.getDocument()
                            .getDefaultRootElement();
                    // `iPosition` is a 1-based line number: the root element index is 0-based, so
                    // one is added. For example, a caret on the third line gives index 2 and
                    // `iPosition` 3, and `getLineStarttOffset` subtracts the one again.
                    iPosition = root.getElementIndex(caretPosition) + 1;
                    popup(iPosition);
                    e.consume();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
                // Any other key released while the popup is visible closes it, resets the MOI and
                // reopens it for the current line. This keeps the candidate list filtered by what
                // has just been typed.
                if ((popup != null) && popup.isVisible()) {
                    switch (e.getKeyCode()) {
                        case KeyEvent.VK_ENTER:
                            break;
                        case KeyEvent.VK_TAB:
                            break;
                        case KeyEvent.VK_ESCAPE:
                            break;
                        case KeyEvent.VK_DOWN:
                            break;
                        case KeyEvent.VK_UP:
                            break;
                        default:
                            popup.hide();
                            // The next `popup` call recomputes the MOI from the `SET AMO` lines
                            // above the caret, so the cached value is cleared first.
                            strMoi = "LOCAL_MOI";
                            int caretPosition = editPane.getCaretPosition();
                            Element root = editPane.getDocument()
                                    .getDefaultRootElement();
                            iPosition = root.getElementIndex(caretPosition) + 1;
                            popup(iPosition);
                            break;
                    }
                }
            }
        });

        // 失去焦点时丢弃popup
        editPane.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Losing focus closes the popup so it cannot linger over other components.
                if ((popup != null) && popup.isVisible()) {
                    popup.hide();
                    strMoi = "LOCAL_MOI";
                }
            }
        });
        // 鼠标点击丢弃popup
        editPane.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
                // A click in the editor moves the caret away from the text the popup was built
                // for, so the popup is closed.
                if ((popup != null) && popup.isVisible()) {
                    popup.hide();
                    strMoi = "LOCAL_MOI";
                }
            }

        });
        editPane.setBackground(Color.WHITE);
        editPane.setForeground(Color.BLACK);

        // The gutter is shown as the row header of the editor's scroll pane. The styled document
        // is given the gutter, which it is handed so the document and the gutter work together.
        debugPane = new DebugBatchTextPane(editPane);
        EditBatchStyledDocument editDocument = new EditBatchStyledDocument(
                debugPane);
        editPane.setDocument(editDocument);

        // Edit buttons are enabled on insert only when both the title label and the script text
        // are non-blank. Every change repaints the scroll pane so the gutter stays in line with
        // the text.
        editPane.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {

            }

            public void insertUpdate(DocumentEvent e) {
                if ((batchTitle.getText().trim().length() > 0)
                        && (editPane.getText().trim().length() > 0)) {
                    editButtStatus(true);
                }
                jScrollPane1.repaint();
            }

            // On removal, the edit buttons follow whether any non-blank text remains, so deleting
            // everything disables execute, check, delete and save.
            public void removeUpdate(DocumentEvent e) {
                if (batchTitle.getText().trim().length() > 0) {
                    if (editPane.getText().trim().length() > 0) {
                        editButtStatus(true);
                    } else {
                        editButtStatus(false);
                    }
                }
                jScrollPane1.repaint();
            }
        });

        jScrollPane1.setRequestFocusEnabled(false);
        jScrollPane1.setAutoscrolls(false);
        // Placing the gutter in the row header makes it scroll vertically together with the editor
        // viewport.
        jScrollPane1.setRowHeaderView(debugPane);
        jScrollPane1.setViewportView(editPane);
        // The horizontal bar is always shown because long MML lines are not wrapped in the editor.
        jScrollPane1
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        // The script area is the command toolbar stacked over the editor. It forms the top half of
        // the split, and the result toolbar and result text form the bottom half.
        JPanel cmdPanel = new JPanel(new BorderLayout());
        cmdPanel.add(cmdToolBar, BorderLayout.NORTH);
        cmdPanel.add(jScrollPane1, BorderLayout.CENTER);

        exeAndResult.add(exeZone, BorderLayout.NORTH);
        resultScrollPane1.setViewportView(exeResult);
        exeAndResult.add(resultScrollPane1, BorderLayout.CENTER);
        jsp_middle = new JSplitPane(JSplitPane.VERTICAL_SPLIT, cmdPanel,
                exeAndResult);
        // A weight of 0.5 gives each half an equal share of any extra height when the panel is
        // resized.
        jsp_middle.setResizeWeight(0.5);
        jsp_middle.setOneTouchExpandable(true);
        // The initial divider position comes from the stored view preferences rather than a fixed
        // value.
        jsp_middle.setDividerLocation(ViewPreference.getInstance()
                .getBatchPaneDiv());
        jsp_main.add(jsp_middle, BorderLayout.CENTER);

        // The title label showing the imported file path sits above the split pane.
        setLayout(new BorderLayout());
        JPanel titlePanel = new JPanel(new BorderLayout());
        batchTitle.setHorizontalAlignment(JLabel.CENTER);
        batchTitle.setHorizontalTextPosition(JLabel.CENTER);
        titlePanel.add(batchTitle, BorderLayout.CENTER);
        add(titlePanel, BorderLayout.NORTH);
        add(jsp_main, BorderLayout.CENTER);

        // set debug related
        batchThread = new BatchThread(debugPane, editPane);
        // This first thread is only a placeholder that holds the current selection. `executeBatch`
        // replaces it with a new `BatchThread` on every run.
        batchThread.setSelectList(combo.getSelected());
        agent.setThreadBatch(batchThread);

    }

    /**
     * autoNewLine description
     * 
     * @param bNewLine
     *            boolean
     */
    private void autoNewLine(boolean bNewLine) {
        // 填写日志，开始执行方法
        MPTool mpTool = new MPTool("uca.mml.batch.result.auto.line");
        mpTool.addInfo("batch result auto line begin");

        // Word wrapping and line wrapping are switched together, so wrapped lines break at word
        // boundaries.
        if (bNewLine) {
            // 自动换行
            exeResult.setWrapStyleWord(true);
            exeResult.setLineWrap(true);
        } else {
            // 不自动换行
            exeResult.setWrapStyleWord(false);
            exeResult.setLineWrap(false);
        }
        exeResult.validate();
        exeResult.repaint();

        // 填写日志，方法执行完毕
        mpTool.addInfo("batch result auto line end");
        mpTool.print(1000);
    }

    /**
     * Abort, step and resume only apply while a batch is running, so they start disabled.
     */
    private void initButton() {
        btn_abort.setEnabled(false);
        btn_step.setEnabled(false);
        btn_resume.setEnabled(false);

        btn_execute.setToolTipText(TerminalUtils.getGuiLabel("RUN_BATCH"));
        btn_execute.setOpaque(false);

        btn_paused.setToolTipText(TerminalUtils.getGuiLabel("PAUSED"));
        btn_paused.setOpaque(false);

        btn_cmd_check
                .setToolTipText(TerminalUtils.getGuiLabel("MML_cmd_check"));
        btn_cmd_check.setOpaque(false);

        btn_import.setToolTipText(TerminalUtils.getGuiLabel("IMPORT_BATCH"));
        btn_import.setOpaque(false);

        btn_close_import.setToolTipText(TerminalUtils
                .getGuiLabel("BATCH_CLOSE_FILE"));
        btn_close_import.setOpaque(false);
        btn_close_import.setEnabled(false);

        btn_save.setToolTipText(TerminalUtils.getGuiLabel("SAVE_BATCH"));
        btn_save.setOpaque(false);

        btn_saveas.setToolTipText(TerminalUtils.getGuiLabel("SAVEAS_BATCH"));
        btn_saveas.setOpaque(false);

        btn_save_result.setToolTipText(TerminalUtils
                .getGuiLabel("SAVEAS_RESULT"));
        btn_save_result.setOpaque(false);

        btn_save_multi.setToolTipText(TerminalUtils
                .getGuiLabel("MULTI_SAVE_RESULT"));
        btn_save_multi.setOpaque(false);

        btn_clear.setToolTipText(TerminalUtils.getGuiLabel("CLEAR_BATCH"));
        btn_clear.setOpaque(false);

        btn_abort.setToolTipText(TerminalUtils.getGuiLabel("ABORT_BATCH"));
        btn_abort.setOpaque(false);

        btn_step.setToolTipText(TerminalUtils.getGuiLabel("STEP_BATCH"));
        btn_step.setOpaque(false);

        btn_resume.setToolTipText(TerminalUtils.getGuiLabel("RESUME_BATCH"));
        btn_resume.setOpaque(false);

        btn_del.setToolTipText(TerminalUtils
                .getGuiLabel("BTN_CLEAR_BATCH_MML"));
        btn_del.setOpaque(false);

        btn_autoNewLine.setToolTipText(TerminalUtils
                .getGuiLabel("COMMAND_RESULT_AUTONEWLINE"));

        showParamButton.setToolTipText(TerminalUtils
                .getGuiLabel("showParamButton"));
        showParamButton.setOpaque(false);

        // 批量结果是否自动换行
        btn_autoNewLine.setOpaque(false);
        // The options dialog is parented to the frame found by walking up from the clicked button.
        showParamButton.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                new WsfOptionDialog(getFatherWindow(e), true,
                        4).setVisible(true);
            }
        });

        // The checkbox state is mirrored straight into the result area's wrap mode.
        btn_autoNewLine.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                // 对处于选中状态时的操作
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    autoNewLine(true);
                } else { // 非选中状态
                    autoNewLine(false);
                }
            }
        });

        btn_del.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clearing the editor needs explicit confirmation, and only an OK answer proceeds.
                int iResult = ZJShowMsgPane
                        .showConfirmDialog(MMLLoadToolService
                                .getMainFrameService().getContainerFrame(
                                        "clis-module"), TerminalUtils
                                .getGuiLabel("CLEAR_BATCH_EDIT_PANE"),
                                JOptionPane.OK_OPTION);
                if (iResult == JOptionPane.OK_OPTION) {
                    // 填写日志，开始执行方法
                    MPTool mpTool = new MPTool("uca.mml.bath.del");
                    mpTool.addInfo("batch del begin");

                    clearBatchEditPane();// 清空脚本编辑区
                    editButtStatus(false);// 设置脚本编辑区相关按钮的状态
                    batchButtStatus(true);
                    // When check results are on screen, clear is enabled only if the check pane
                    // has text. The result-save buttons are disabled because that pane does not
                    // hold command output.
                    if (isCheckCmd) {
                        if (checkCmdTextPane.getText() == null
                                || checkCmdTextPane.getText().equals("")) {
                        } else {
                            btn_clear.setEnabled(true);
                        }
                        btn_save_result.setEnabled(false);
                        btn_save_multi.setEnabled(false);
                    }
                    mpTool.addInfo("end");
                    mpTool.print(50);
                }
            }
        });

        btn_execute.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                // The run is deferred with `invokeLater`, so button state changes made in the
                // handler settle before the batch starts.
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {

                        if (editPane.getText().trim().equals("")) {
                            return; // 脚本为空就返回
                        }

                        // 检查脚本命令是否合法
                        Vector cmds = editPane.getAllLine();
                        String[] cmd = (String[]) cmds.toArray(new String[0]);
                        // `WsfUtil.checkRightBatch` validates the whole script first, and a
                        // rejected script never starts.
                        if (!WsfUtil.checkRightBatch(cmd)) {
                            return;
                        }
                        // 多网元时，给出确定信息
                        if ((combo.getSelected().size() > 1)
                                && !isBatchPaused) {
                            // With more than one element selected, the user must confirm before a
                            // fresh run. A resume of a paused batch skips the prompt. A return
                            // value of 1 is the second choice, `CANCEL_BATCH`.
                            int retCode = ZJShowMsgPane.showOptionDialJog(
                                    checkCmdTextPane,
                                    new String[] { TerminalUtils
                                            .getGuiLabel("MultiNESelectConfiromInfo") },
                                    CMD_EXECUTE_CONFIRM,
                                    new String[] { CONTINUE,
                                            CANCEL_BATCH },
                                    new char[] { 'C', 'S' },
                                    3,
                                    1, 2);
                            if (retCode == 1) { // 取消单脚本多网元选择信息
                                return;
                            }
                        }

                        // 批量命令行检查结果与命令执行结果显示在同一个resultPanel;
                        if (isCheckCmd) {
                            // If the grammar-check pane was showing, the result view is switched
                            // back to the execution output before running.
                            resultScrollPane1.setViewportView(exeResult);
                            resultScrollPane1.repaint();
                            WsfBatchExecuteCmp.this.repaint();
                        }
                        // 初始化批量工具条及按钮
                        initCmdToolbar(btn_paused);
                        btn_autoNewLine.setEnabled(true);
                        isCheckCmd = false;
                        exeResult.setForeground(Color.BLACK);
                        // For a new run, the gutter icons are cleared and the enabled states of
                        // close and save are recorded. `resetStatus`, the abort handler and the
                        // command-too-long cancel path restore them later.
                        if (isOver) {
                            debugPane.clearIcon();
                            tempCloseButtEnabled = btn_close_import.isEnabled();
                            tempSaveButtonEnabled = btn_save.isEnabled();
                        }
                        // Result actions are locked while output is still being produced.
                        btn_save_result.setEnabled(false);
                        btn_clear.setEnabled(false);
                        btn_save_multi.setEnabled(false);
                        btn_close_import.setEnabled(false);
                        executeBatch(true); // 开始执行 (in debug mode: it stops at the breakpoints set)
                        // Clears the thread's paused flag after a resume, or after a new thread
                        // has been started.
                        batchThread.setBatchPaused(false);
                    }
                });

            }
        });

        // Pausing swaps execute back into the toolbar. Because `isBatchPaused` is now true, the
        // next execute press only wakes the thread instead of starting a new run.
        btn_paused.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                isButtonPaused = true;
                isBatchPaused = true;
                initCmdToolbar(btn_execute);
                // The result buttons follow whether any output exists yet.
                if (resultPanleIsNull()) {
                    batchButtStatus(false);
                } else {
                    batchButtStatus(true);
                }
                btn_execute.setEnabled(true);
                batchThread.setBatchPaused(true);

            }
        });

        btn_cmd_check.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e) {

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // 取得所选的网元版本
                        String[] ret = isValidSelection();
                        String ver = "LOCAL_VERSION";
                        if (ret[0].equals(SAME_VERSION)) {
                            ver = ret[1];
                        } else if (ret[0].equals(DIFFERENT_VERSION)) {
                            ZJShowMsgPane
                                    .showMessageDialog(
                                            TerminalUtils
                                                    .getContainerComponent(),
                                            TerminalUtils
                                                    .getGuiLabel("MultiNECheckError"),
                                            JOptionPane.INFORMATION_MESSAGE);

                            return;
                        } else if (ret[0].equals(NO_VERSION)) {
                            ZJShowMsgPane.showMessageDialog(TerminalUtils
                                    .getContainerComponent(), TerminalUtils
                                    .getGuiInfo("NENoVersion", new String[] {
                                            ret[1] }), JOptionPane.INFORMATION_MESSAGE);

                            return;

                        }
                        // 批量命令行检查结果与命令执行结果显示在同一个resultPanel;
                        if (!isCheckCmd) {
                            checkCmdTextPane.setEditable(false);
                            resultScrollPane1.setViewportView(checkCmdTextPane);
                            resultScrollPane1.repaint();
                            WsfBatchExecuteCmp.this.repaint();
                        }

                        // Every editing and saving action is disabled while the server check runs.
                        // The close and save states are recorded so the response listener can
                        // restore them.
                        btn_autoNewLine.setEnabled(false);
                        btn_cmd_check.setEnabled(false);
                        btn_execute.setEnabled(false);
                        tempCloseButtEnabled = btn_close_import.isEnabled();
                        tempSaveButtonEnabled = btn_save.isEnabled();
                        btn_close_import.setEnabled(false);
                        btn_save.setEnabled(false);
                        btn_saveas.setEnabled(false);
                        btn_import.setEnabled(false);
                        btn_del.setEnabled(false);
                        btn_clear.setEnabled(false);
                        btn_save_multi.setEnabled(false);
                        btn_save_result.setEnabled(false);

                        // Earlier check output is cleared and a grey in-progress line is shown
                        // until the reply arrives.
                        checkCmdTextPane.setText("");
                        setDocs(TerminalUtils.getGuiLabel("MML_cmd_checking"),
                                Color.GRAY, false);

                        // data to be transfer
                        FIMessage message = new FIMessage(MMLUcaConst.MMLBATCH_CMD_CHECK_F);
                        // first section: script lines
                        // second section: version
                        FIObjectSection paraSection = new FIObjectSection();
                        paraSection.setObject(editPane.getAllLine());
                        message.addFISection(paraSection);
                        FIObjectSection paraSection2 = new FIObjectSection();

                        // 一次检查只检查一个版本的脚本
                        paraSection2.setObject(ver);
                        message.addFISection(paraSection2);

                        // 异步调用
                        AsyBatchCmdCheckResponseListener listener = new AsyBatchCmdCheckResponseListener();
                        FClientService fClientService = ServiceAccess
                                .getFClientService();
                        // The call is asynchronous, and `AsyBatchCmdCheckResponseListener`
                        // re-enables the buttons when the reply or an error arrives.
                        fClientService.requestxAsyn(message, listener);
                        // Set after the request is sent. It marks the result area as holding check
                        // output for the clear, delete and execute handlers.
                        isCheckCmd = true;
                    }
                });
            }
        });

        btn_step.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Step mode is set before waking, so the thread runs one line and then halts
                // again.
                batchThread.setIsStep(true);
                batchThread.wakeThread();
            }
        });

        btn_resume.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Resume wakes the halted thread without step mode, so it runs until the next
                // breakpoint or the end.
                batchThread.wakeThread();
            }
        });

        btn_abort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // 填写日志，开始执行方法
                MPTool mpTool = new MPTool("uca.mml.bath.abort");
                mpTool.addInfo("batch abort begin");

                // The toolbar is put back to its idle layout before the thread is stopped.
                initCmdToolbar(btn_execute);// 初始化批量工具条
                abortBatch();
                // 在执行中止后需要将保存按钮恢复为初始化的状态
                btn_save.setEnabled(tempSaveButtonEnabled);

                // 填写日志，方法执行完毕
                mpTool.addInfo("end");
                mpTool.print(50);

            }
        });

        btn_clear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int iResult = ZJShowMsgPane
                        .showConfirmDialog(MMLLoadToolService
                                .getMainFrameService().getContainerFrame(
                                        "clis-module"), TerminalUtils
                                .getGuiLabel("WsfBatchExecuteCmp:CLEAR_BATCH"),
                                JOptionPane.OK_OPTION);
                if (iResult == JOptionPane.OK_OPTION) {
                    // 填写日志，开始执行方法
                    MPTool mpTool = new MPTool("uca.mml.bath.clear.result");
                    mpTool.addInfo("batch clear rusult begin");

                    // In check mode, the check pane is emptied as well. Both branches clear the
                    // execution output and its per-element bookkeeping.
                    if (isCheckCmd) {// clear checkCmdTextPane
                        checkCmdTextPane.removeAll();
                        checkCmdTextPane.setText("");
                        checkCmdTextPane.setCaretPosition(0);
                        clearBatchResultPanel();// 清空批量执行结果区
                        batchButtStatus(false);// 设置批量执行结果区相关按钮的状态
                    } else {
                        clearBatchResultPanel();// 清空批量执行结果区
                        batchButtStatus(false);// 设置批量执行结果区相关按钮的状态
                    }

                    // 填写日志，方法执行完毕
                    mpTool.addInfo("end");
                    mpTool.print(50);
                }
            }
        });

        btn_save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveBatchFile();
                // After saving, delete stays off if the title still shows that no file is loaded.
                // Otherwise delete and close-file are enabled.
                if (batchTitle.getText()
                        .equals(
                                TerminalUtils
                                        .getGuiLabel("NO_BATCH_FILE_IMPORT"))) {
                    btn_del.setEnabled(false);
                } else {
                    btn_del.setEnabled(true);
                    btn_close_import.setEnabled(true);
                }
            }
        });

        btn_saveas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Save As for the script content. The false flag leaves the title unchanged unless
                // it is blank.
                saveBatchFileAS(CONTEXECUTE, false);
                if (batchTitle.getText()
                        .equals(
                                TerminalUtils
                                        .getGuiLabel("NO_BATCH_FILE_IMPORT"))) {
                    btn_del.setEnabled(false);
                } else {
                    btn_del.setEnabled(true);
                }
            }
        });

        btn_save_result.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // `CONTEXECUTEALL` selects the result text instead of the script for saving.
                saveBatchFileAS(CONTEXECUTEALL, false);
            }
        });

        // 导入脚本文件
        btn_import.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // 选择脚本文件
                if (importBatch(selectBatchFile())) {
                    if (editPanleIsNull()) {
                        editButtStatus(false);
                    } else {
                        editButtStatus(true);
                        btn_close_import.setEnabled(true);

                        // Delete and close-file are disabled again when the title still carries
                        // the no-file label.
                        if (batchTitle
                                .getText()
                                .equals(
                                        TerminalUtils
                                                .getGuiLabel("NO_BATCH_FILE_IMPORT"))) {
                            btn_del.setEnabled(false);
                            btn_close_import.setEnabled(false);
                        }
                    }

                    if (resultPanleIsNull()) {
                        batchButtStatus(false);
                    } else {
                        batchButtStatus(true);
                        btn_close_import.setEnabled(true);
                    }

                    // Freshly imported text matches the file on disk, so save is disabled until
                    // the next edit.
                    setSaveButtonEnable(false);
                }
            }
        });

        btn_close_import.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {

                // An enabled save button is taken to mean unsaved changes. In that case the user
                // gets Yes, No or Cancel, and otherwise a plain confirmation.
                if (btn_save.isEnabled() == true) {

                    int iResult = ZJShowMsgPane.showConfirmDialog(
                            MMLLoadToolService.getMainFrameService()
                                    .getContainerFrame("clis-module"),
                            TerminalUtils.getGuiLabel("BATCH_CLOSE_FILE_SAVE"),
                            JOptionPane.YES_NO_CANCEL_OPTION);

                    // Cancel, or closing the dialog (returned as -1), keeps the file open and
                    // changes nothing.
                    if (iResult == JOptionPane.CANCEL_OPTION
                            || iResult == -1) {

                    } else {
                        // Yes saves first; No skips saving but still closes the file below.
                        if (iResult == JOptionPane.YES_OPTION) {

                            saveBatchFile();
                            if (batchTitle
                                    .getText()
                                    .equals(
                                            TerminalUtils
                                                    .getGuiLabel("NO_BATCH_FILE_IMPORT"))) {
                                btn_del.setEnabled(false);
                            } else {
                                btn_del.setEnabled(true);
                            }

                        }

                        // Closing clears the editor and resets the title to the no-file label. The
                        // result area is kept.
                        clearBatchEditPane();// 清空脚本编辑区
                        editButtStatus(false);// 设置脚本编辑区相关按钮的状态
                        batchButtStatus(true);
                        if (checkCmdTextPane.getText() == null
                                || checkCmdTextPane.getText().equals("")) {

                        } else {
                            btn_clear.setEnabled(true);
                            btn_save_multi.setEnabled(false);
                            btn_save_result.setEnabled(false);
                        }
                        btn_close_import.setEnabled(false);

                        // 将导入批量文件置为空白
                        batchTitle
                                .setText(TerminalUtils
                                        .getGuiLabel("NO_BATCH_FILE_IMPORT"));
                    }
                } else {

                    // With no unsaved changes, a single OK confirmation closes the file.
                    int iResult = ZJShowMsgPane.showConfirmDialog(
                            MMLLoadToolService.getMainFrameService()
                                    .getContainerFrame("clis-module"),
                            TerminalUtils.getGuiLabel("BATCH_CLOSE_FILE_OR_NO"),
                            JOptionPane.OK_OPTION);
                    if (iResult == JOptionPane.OK_OPTION) {

                        clearBatchEditPane();// 清空脚本编辑区
                        editButtStatus(false);// 设置脚本编辑区相关按钮的状态
                        batchButtStatus(true);
                        if (checkCmdTextPane.getText() == null
                                || checkCmdTextPane.getText().equals("")) {

                        } else {
                            btn_clear.setEnabled(true);
                            btn_save_multi.setEnabled(false);
                            btn_save_result.setEnabled(false);
                        }
                        btn_close_import.setEnabled(false);
                        // 将导入批量文件置为空白
                        batchTitle
                                .setText(TerminalUtils
                                        .getGuiLabel("NO_BATCH_FILE_IMPORT"));
                    }

                }
            }
        });

        // 按网元保存批量结果
        btn_save_multi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFrame frame = MMLLoadToolService.getMainFrameService()
                        .getContainerFrame("clis-module");
                // Saving by element needs at least one recorded element range. Otherwise a notice
                // is shown.
                if ((multiNeSaveTable != null)
                        && (multiNeSaveTable.size() != 0)) {
                    // 填写日志，开始执行方法
                    MPTool mpTool = new MPTool(
                            "uca.mml.bath.ne.save.panel.show");
                    mpTool.addInfo("batch saves result ne panel show begin");

                    // 文件选择器
                    VFSFileChooser oFileChooser = new VFSFileChooser();
                    oFileChooser
                            .setDialogTitle(TerminalUtils
                                    .getGuiLabel("IMP_FILE_SAVE_AS"));
                    oFileChooser
                            .setSelectedFileName(TerminalUtils
                                    .getGuiLabel("MULTI_SAVE_RESULT") + ".txt");
                    oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    oFileChooser.setAcceptAllFileFilterUsed(false);
                    oFileChooser.setRemoteDirectoryVisible(false);

                    // 文本文件过滤器
                    oFileChooser.addChoosableFileFilter(new CmdResultVSFileFilter());

                    // 填写日志，方法执行完毕
                    mpTool.addInfo("end");
                    mpTool.print(50);
                    // 显示保存对话框
                    int option = oFileChooser.showSaveDialog(MMLLoadToolService
                            .getMainFrameService().getContainerFrame(
                                    "clis-module"));
                    // Only an approved dialog writes files. The chosen name becomes a base name
                    // that is repeated once per element.
                    if (option == JFileChooser.APPROVE_OPTION) {
                        // 填写日志，开始执行方法
                        mpTool = new MPTool("uca.mml.bath.save.ne.to.disk");
                        mpTool.addInfo("batch saves result to disk  begin");

                        FileObject fileObj = null;
                        fileObj = oFileChooser.getSelectedFile();
                        try {
                            URL url = fileObj.getURL();
                            if (url != null) {
                                String pathUrl = url.toURI().getPath();
                                if (pathUrl != null && pathUrl.length() != 0) {

                                    // 保存成功的文件名
                                    StringBuffer successFileName = new StringBuffer();
                                    String suffixName = ".txt";
                                    // A trailing `.txt` in any letter case is split off and kept
                                    // as typed, so element and time can be placed before it. For
                                    // example, `/d/res.TXT` gives files like
                                    // `/d/res-<element>-<yyyyMMdd-HHmmss>.TXT`.
                                    if (pathUrl.toLowerCase().endsWith(".txt")) {
                                        suffixName = pathUrl
                                                .substring(pathUrl
                                                        .toLowerCase()
                                                        .lastIndexOf(".txt"));
                                        pathUrl = pathUrl.substring(0, pathUrl
                                                .toLowerCase().lastIndexOf(
                                                        ".txt"));
                                    }
                                    Enumeration keys = multiNeSaveTable.keys();
                                    while (keys.hasMoreElements()) {
                                        // The timestamp is taken separately for each element, at
                                        // second resolution.
                                        SimpleDateFormat formatedTime = new SimpleDateFormat(
                                                "yyyyMMdd-HHmmss");
                                        String time = formatedTime
                                                .format(new Date());
                                        String key = (String) keys
                                                .nextElement();
                                        String writeFileName = pathUrl + "-"
                                                + MMLUtil
                                                        .replaceSpecialChar(key)
                                                + "-" + time + suffixName;
                                        StringBuffer writeContent = new StringBuffer(
                                                "");// 用来保存要保存的内容
                                        ArrayList alTemp = (ArrayList) multiNeSaveTable
                                                .get(key);
                                        for (int i = 0; i < alTemp.size(); i++) {
                                            String strTempLineInfo = (String) (alTemp
                                                    .get(i));
                                            String[] strA = strTempLineInfo
                                                    .split(",");
                                            try {
                                                writeContent
                                                        .append(exeResult.getText(
                                                                exeResult
                                                                        .getLineStartOffset(Integer
                                                                                .parseInt(strA[0])),
                                                                exeResult
                                                                        .getLineEndOffset(Integer
                                                                                .parseInt(strA[0]))
                                                                        - exeResult
                                                                                .getLineStartOffset(Integer
                                                                                        .parseInt(strA[0]))));
                                                writeContent
                                                        .append(exeResult.getText(
                                                                exeResult
                                                                        .getLineStartOffset(Integer
                                                                                .parseInt(strA[1])),
                                                                exeResult
                                                                        .getLineEndOffset(Integer
                                                                                .parseInt(strA[2]))
                                                                        - exeResult
                                                                                .getLineStartOffset(Integer
                                                                                        .parseInt(strA[1]))));
                                            } catch (NumberFormatException numEx) {
                                                dMsg.warn(
                                                        "NumberFormatException",
                                                        numEx);
                                            } catch (BadLocationException locEx) {
                                                dMsg.warn(
                                                        "BadLocationException",
                                                        locEx);
                                            }
                                        }
                                        // The chooser is updated to show the name of the file
                                        // being written.
                                        oFileChooser
                                                .setSelectedFileName(writeFileName);
                                        if ((writeFileName != null)
                                                && (writeFileName.length() != 0)
                                                && (writeFileName
                                                        .indexOf("file:///") == 0)) {
                                            writeFileName = writeFileName
                                                    .substring(8);
                                            if (writeFileName
                                                    .startsWith("/")) {
                                                writeFileName = writeFileName
                                                        .substring(1);
                                            }
                                        }
                                        // Only the bare file name is kept for the summary dialog.
                                        String onlyFName = "";
                                        onlyFName = writeFileName
                                                .substring(writeFileName
                                                        .lastIndexOf("/") + 1);
                                        try {
                                            FileUtil
                                                    .writeFile(
                                                            writeContent
                                                                    .toString(),
                                                            new File(
                                                                    writeFileName));
                                            // Successful names are joined with commas for one
                                            // summary message. A failed file is reported to the
                                            // status area and does not stop the other elements.
                                            if ((successFileName != null)
                                                    && (successFileName.length() != 0)) {
                                                successFileName.append(", "
                                                        + onlyFName);
                                            } else {
                                                successFileName
                                                        .append(onlyFName);
                                            }

                                            MMLLoadToolService
                                                    .getMainFrameService()
                                                    .writeHintMessage(
                                                            "clis-module",
                                                            new File(
                                                                    writeFileName)
                                                                    .getAbsolutePath()
                                                                    + " "
                                                                    + TerminalUtils
                                                                            .getGuiLabel("BATCHRESULT_MANUAL_SUCCESS_BYNETYPE"));
                                        } catch (IOException ioEx) {
                                            MMLLoadToolService
                                                    .getMainFrameService()
                                                    .writeErrorMessage(
                                                            "clis-module",
                                                            new File(
                                                                    writeFileName)
                                                                    .getAbsolutePath()
                                                                    + " "
                                                                    + TerminalUtils
                                                                            .getGuiLabel("BATCHRESULT_MANUAL_FAIL_BYNETYPE"));
                                            dPrn.error(ioEx.getMessage());
                                        }
                                    }
                                    // 填写日志，方法执行完毕
                                    mpTool.addInfo("end");
                                    mpTool.print(50);
                                    // The success dialog appears only if at least one file was
                                    // written.
                                    if ((successFileName != null)
                                            && (successFileName.length() != 0)) {
                                        ZJShowMsgPane.showMessageDialog(
                                                frame,
                                                "\""
                                                        + successFileName
                                                        + "\""
                                                        + TerminalUtils
                                                                .getGuiLabel("FILE_SAVE_SUCCESS_BYNE"),
                                                JOptionPane.INFORMATION_MESSAGE);
                                    }

                                }
                            }
                        } catch (Exception saveEx) {
                            dPrn
                                    .error("The saveResult of btn_save_multi.addActionListener is "
                                            + saveEx.getMessage());
                        }
                    }
                } else {
                    ZJShowMsgPane.showMessageDialog(
                            frame,
                            TerminalUtils.getGuiLabel("MULTINE_NOT_SAVE_NULL"),
                            TerminalUtils.getGuiLabel("INFO"),
                            JOptionPane.QUESTION_MESSAGE);
                }
            }
        });

    }

    // 命令下拉树图相关
    /** member Field: combo */
    private TreeComboBox combo = null;

    /** member Field: selectedMoc */
    private Object[] selectedMoc = null;

    /**
     * 创建命令工具条
     */
    public void initCmdToolbar() {
        // Mirrors the topology tree into `NETreeNode`s for the element selector. This builds the
        // command toolbar by appending without clearing it first, unlike
        // `initCmdToolbar(ZJToolBarButton)`.
        IResourceTreeModel resModel = new DefaultTopoTreeController()
                .getTreeModel();
        ResourceData data = resModel.getTreeRoot();
        NETreeNode root = new NETreeNode(data);
        adaptTree(resModel, data, root);
        FilterTreeModel model = new FilterTreeModel(root);
        JTree tree = new JTree(model);
        tree.setCellRenderer(new TreeRender()); // 树图显示部分
        cmdToolBar
                .add(new JLabel(TerminalUtils.getGuiLabel("NeSelectLabel")));
        combo = new TreeComboBox(tree, true);
        // Every press rebuilds the tree model from current topology data and then re-selects the
        // elements chosen before, so the selector reflects topology changes without losing the
        // selection.
        combo.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent mouseevent) {
                selectedMoc = combo.getSelectedMoc();
                IResourceTreeModel resModel = new DefaultTopoTreeController()
                        .getTreeModel();
                ResourceData data = resModel.getTreeRoot();
                NETreeNode root = new NETreeNode(data);
                adaptTree(resModel, data, root);
                FilterTreeModel model = new FilterTreeModel(root);

                tree.setModel(model);

                if ((selectedMoc != null) && (selectedMoc.length > 0)) {
                    combo.setSelectedTreeNode(selectedMoc);
                }
            }
        });
        cmdToolBar.add(combo);
        // The combo box is fixed at 260 by 23 pixels by setting its preferred, minimum and maximum
        // sizes to the same value.
        Dimension preferSize = new Dimension(260, 23);
        combo.setPreferredSize(preferSize);
        combo.setMinimumSize(preferSize);
        combo.setMaximumSize(preferSize);
        combo.setTreePopupWidth(260);
        // This first layout has no step or resume buttons. They appear once
        // `initCmdToolbar(ZJToolBarButton)` rebuilds the toolbar.
        cmdToolBar.addButton(btn_execute);
        cmdToolBar.addButton(btn_cmd_check);
        cmdToolBar.addButton(btn_abort);
        cmdToolBar.add(new JToolBar.Separator());
        cmdToolBar.addButton(btn_del);
        cmdToolBar.addButton(btn_import);
        cmdToolBar.addButton(btn_close_import);
        cmdToolBar.add(new JToolBar.Separator());
        cmdToolBar.addButton(btn_save);
        cmdToolBar.addButton(btn_saveas);
        cmdToolBar.setFloatable(false);
        // Disabling the toolbar itself leaves each button's own enabled state in control.
        cmdToolBar.setEnabled(false);
        XMLToolBar.decorateExistedToolBar(cmdToolBar);
    }

    /**
     * adaptTree description
     * 
     * @param model
     *            IResourceTreeModel
     * @param parent
     *            ResourceData
     * @param root
     *            NETreeNode
     */
    private void adaptTree(IResourceTreeModel model, ResourceData parent,
            NETreeNode root) {
        // Depth-first recursion adds a node for every child returned by the model. A null child
        // array ends that branch.
        ResourceData[] children = model.getChildren(parent);
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                NETreeNode child = new NETreeNode(children[i]);
                root.add(child);
                adaptTree(model, children[i], child);
            }
        }
    }

    /**
     * 命令执行状态改变时对Tooolbar的重设
     */
    public void initCmdToolbar2() {
        // Resets the toolbar to its idle layout with execute in the run slot.
        initCmdToolbar(btn_execute);
    }

    /**
     * Description: 命令执行状态改变时对Tooolbar的重设
     */
    public void initCmdToolbar(ZJToolBarButton button) {
        // 添加命令工具条
        cmdToolBar.removeAll();
        // The toolbar is rebuilt from scratch. The reused combo box comes first, then the given
        // button (execute or pause) in the run slot, then the fixed order of the remaining
        // buttons.
        if (combo != null) {
            cmdToolBar.add(new JLabel(TerminalUtils
                    .getGuiLabel("NeSelectLabel")));
            cmdToolBar.add(combo);
        }
        cmdToolBar.addButton(button);

        cmdToolBar.addButton(btn_cmd_check);
        cmdToolBar.addButton(btn_abort);
        cmdToolBar.addButton(btn_step);
        cmdToolBar.addButton(btn_resume);
        cmdToolBar.add(new JToolBar.Separator());
        cmdToolBar.addButton(btn_del);
        cmdToolBar.addButton(btn_import);
        cmdToolBar.addButton(btn_close_import);
        cmdToolBar.add(new JToolBar.Separator());
        cmdToolBar.addButton(btn_save);
        cmdToolBar.addButton(btn_saveas);
        cmdToolBar.setFloatable(false);
        cmdToolBar.setEnabled(false);
        XMLToolBar.decorateExistedToolBar(cmdToolBar);
    }

    /**
     * initResultToolbar description
     */
    public void initResultToolbar() {
        // The result toolbar holds clear, save-result and save-by-element, then the options button
        // and the wrap checkbox, all placed in the top of the result area.
        exeZone.setLayout(new BorderLayout(0, 0));
        toolBar.addButton(btn_clear);
        toolBar.addButton(btn_save_result);
        toolBar.addButton(btn_save_multi);
        toolBar.add(new JToolBar.Separator());

        toolBar.setFloatable(false);

        // 设置不可用，局部组合模式，不会出现可用状态
        toolBar.setEnabled(false);

        toolBar.add(showParamButton);
        toolBar.add(new JToolBar.Separator());
        XMLToolBar.decorateExistedToolBar(toolBar);
        toolBar.add(btn_autoNewLine);
        exeZone.add(toolBar, BorderLayout.CENTER);
    }

    /**
     * getFatherWindow description
     * 
     * @param e
     *            ActionEvent
     * @return JFrame
     */
    public JFrame getFatherWindow(ActionEvent e) {
        // Walks up from the event source. From a popup menu it jumps to the component that opened
        // it, otherwise it goes to the parent. It returns null if no `JFrame` is found.
        Container c = (Container) e.getSource();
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

    // 命令执行逻辑处理
    /**
     * close 关闭本面板并回收资源
     */
    private void close() {
        // Closing needs OK in a confirmation. Any other answer leaves the panel and a running
        // batch untouched.
        JFrame frame = MMLLoadToolService.getMainFrameService()
                .getContainerFrame("clis-module");
        int result = ZJShowMsgPane.showConfirmDialog(frame, TerminalUtils
                .getGuiLabel("CLOSE_BATCH_VIEW"), TerminalUtils
                .getGuiLabel("INFO"), JOptionPane.OK_CANCEL_OPTION,
                3);
        if (result != JOptionPane.OK_OPTION) {
            return;
        }
        // A running batch is aborted first so the wait below can end.
        if (batchThread.isAlive()) {
            abortBatch();
        }
        dPrn.info("closing debug thread");
        // This polls once a second until the batch thread ends, because the agent is logged out
        // below and must not be in use. The events are dispatched meanwhile, so a batch thread
        // that waits for the event thread (invokeAndWait) can end.
        while (batchThread.isAlive()) { // 等待调试线程结束
            // A new secondary loop and a one-shot timer are made on each pass. `enter` blocks this
            // call while events keep being dispatched, and the timer's `exit` returns control
            // after about a second so `isAlive` can be checked again.
            final SecondaryLoop second = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
            Timer timer = new Timer(1000, e -> second.exit());
            timer.setRepeats(false);
            timer.start();
            second.enter();
        }
        dPrn.info("debug thread has be closed");
        // remove ui's resource
        try {
            // 移除脚本相关显示
            clearBatchCmdPanel();
            // 请求主界面移除本面板
            sendMessage(WsfGuiFrame.getInstance().getCmpID(),
                    1, new Object[] {
                            new Integer(getCmpID()) });
        } catch (DispException e) {
            dPrn.error(e);
        } catch (CLISException e) {
            dPrn.error("Exception on remove component from tabbed panel", e);
        }

        // 释放agent的资源
        if (agent != null) {
            // The session is logged out only after the thread has ended.
            agent.loginOutClis();
        }
        // Clearing the singleton makes the next `getInstance` build a new panel.
        instance = null;
    }

    /**
     * importBatch
     * 
     * @param batchFile
     *            File
     * @return boolean
     */
    private boolean importBatch(final File batchFile) {

        // 填写日志，开始执行方法
        MPTool mPrn = new MPTool("uca.mml.bath.import.file");
        mPrn.addInfo("batch import file begin");

        // A null file, such as from a cancelled chooser, imports nothing and returns false.
        if (batchFile == null) {
            return false;
        }

        // read batch file
        String strTemp = FileUtil.readFile(batchFile);
        // A null read means the file could not be read. The user is told and the current script is
        // kept.
        if (strTemp == null) {
            WsfUtil.showInforDialog(
                    TerminalUtils.getGuiLabel("READ_FILE_ERROR"), this);
            dPrn.error("read batch file failed");
            return false;
        }
        // The size limit is checked after the file has been read, so an oversized file is read in
        // full and then rejected with the current script kept.
        long maxSize = GlobalLib.getMaxBatchSize();
        if (batchFile.length() > maxSize) {
            WsfUtil.showInforDialog(TerminalUtils.getGuiInfo("FILE_TOO_LARGE",
                    String.valueOf(maxSize)), MMLLoadToolService
                    .getMainFrameService().getContainerFrame(
                            "clis-module"));
            return false;
        }

        // 清空原来panel的内容，显示现在的内容
        clearBatchCmdPanel();
        // The title holds the absolute path, and `saveBatchFile` later reads it back as the target
        // file.
        batchTitle.setText(batchFile.getAbsolutePath());
        // Gutter syncing is switched off during the bulk text load. Forbidden lines and
        // breakpoints are then recomputed once before syncing is switched back on.
        debugPane.setSynDebugPanel(false);
        editPane.setText(strTemp);
        debugPane.refreshAllForbidPointLines();
        debugPane.refreshDebugPoint();
        debugPane.setSynDebugPanel(true);

        // 将该组件显示到面前
        try {
            // Asks the main frame to bring this panel to the front with operation id 0; `close`
            // sends id 1.
            sendMessage(WsfGuiFrame.getInstance().getCmpID(),
                    0, new Object[] {
                            new Integer(getCmpID()) });
        } catch (DispException e) {
            dPrn.error(e);
            return false;
        } catch (CLISException e) {
            dPrn
                    .error(
                            "Exception on move component to the front of tabbed panel",
                            e);
            return false;
        }

        // 填写日志，方法执行完毕
        mPrn.addInfo("batch import file end");
        mPrn.print(50);
        return true;
    }

    /**
     * executeBatch
     * 
     * @param blIsDebug
     *            boolean
     */
    private void executeBatch(boolean blIsDebug) {

        // 脚本跳出等待后再继续执行调用
        if (isBatchPaused) {
            // If the batch is paused, this only clears the error acknowledgement and wakes the
            // existing thread, so execution resumes where it stopped.
            errorConfirmed = false;
            batchThread.wakeThread();
            return;
        }
        debugPane.clearIcon();
        // The result folder comes from the `BatchPath` property, or the default result folder if
        // it is blank, and is created if missing.
        String tmpPath = TerminalUtils.getProp().getProperty(
                "BatchPath");
        if (tmpPath == null || tmpPath.equals("")) {
            tmpPath = TerminalUtils.getDefaultResultFolder(
                    "BatchPath").getAbsolutePath();
        }
        File tempFileName = new File(tmpPath);
        if (!tempFileName.exists()) {
            tempFileName.mkdirs();
        }
        tmpPath = tempFileName.getAbsolutePath();

        // The user name is made fit for a file-name prefix: colons are removed and trailing dots
        // stripped. For example, `ad:min..` becomes `admin`.
        String userName = MMLLoadToolService.getFClientService().getUserName();
        userName = userName.replaceAll(":", "");
        while (userName.endsWith(".")) {
            userName = userName.substring(0, userName.lastIndexOf("."));
        }

        // A new auto-save helper per run means each run's results start under a fresh prefix.
        autoSaveUtil = new AutoSaveUtil(userName + "-BatchResult-",
                "BatchPath");

        JFrame frame = MMLLoadToolService.getMainFrameService()
                .getContainerFrame("clis-module");
        // The length check counts script characters with newlines removed against the same limit
        // used for file size.
        String inpurString = editPane.getText().trim().replaceAll("\n", "");
        long maxSize = GlobalLib.getMaxBatchSize();
        if ((inpurString != null) && (inpurString.length() > maxSize)) {
            WsfUtil.showInforDialog(TerminalUtils.getGuiInfo("FILE_TOO_LARGE",
                    String.valueOf(maxSize)), frame);
            return;
        } else {
            // 如果命令条目大于规定的最大值(2000)，则在执行前提示是否继续执行
            if (editPane.getText().split("\n").length > 2001) {
                // For scripts over the line threshold, the user must confirm. Choice 2 (cancel) or
                // -1 (closed) restores the idle toolbar, the result buttons and the recorded
                // close-file state.
                int option = ZJShowMsgPane.showConfirmDialog(frame, TerminalUtils
                        .getGuiLabel("COMMAND_TOO_MUCH_WARNING"));
                if ((option == 2) || (option == -1)) { // 选取“取消” 或 “关闭”
                    // 初始化批量工具条
                    initCmdToolbar(btn_execute);
                    batchButtStatus(true);
                    btn_close_import.setEnabled(tempCloseButtEnabled);
                    return;
                }
            }
        }
        // 只有输入合法，才可以向下执行
        if ((inpurString != null) && (inpurString.length() > 0)) {
            // Earlier output and all per-element and per-command line records are cleared before
            // the first new result arrives.
            clearBatchResultPanel();// \\清除投影结果

            // Each run logs the session out and back in, so it starts with a fresh CLIS session.
            agent.loginOutClis();// 撤消
            agent.loginClis();// 重新登陆
            combo.setEnabled(false);
            btn_execute.setEnabled(false);
            btn_cmd_check.setEnabled(false);
            btn_abort.setEnabled(true);
            btn_import.setEnabled(false);
            btn_save.setEnabled(false);
            btn_saveas.setEnabled(false);
            editPane.setEditable(false);
            btn_del.setEnabled(false);
            // Error handling restarts per run: no choice is remembered and the last choice is
            // reset to 0 (`CONTEXECUTE`).
            errorConfirmed = false;

            curOpOnError = 0;

            // Resets a static counter on the gutter class before the new thread starts.
            DebugBatchTextPane.flag = 0;
            // A Java thread cannot be started twice, so each run builds a new `BatchThread`. The
            // agent is then pointed at it.
            batchThread = new BatchThread(debugPane, editPane);
            // 执行调试线程
            batchThread.setSelectList(combo.getSelected());
            agent.setThreadBatch(batchThread);
            batchThread.setIsDebug(blIsDebug);
            // The debug flag is passed to the new thread before it starts.
            batchThread.start();
        }
    }

    /**
     * abortBatch 执行安全的线程终止操作,终止批量执行
     */
    public void abortBatch() {
        // 自动网元选择树图使能
        combo.setEnabled(true);
        // 把由abort按钮触发出的异步命令的监听器移除
        // 对一个WsfBatchExecuteCmp实例(单例模式)=正常情况下最多只有一条脚本执行线程=异步监听器为一个
        if (receiveListenerMap.size() > 0) {
            // Only the first stored receiver is deregistered before the map is cleared. The
            // comment above relies on a single batch thread having at most one asynchronous
            // command in flight.
            AsyncReceiver receiver = (AsyncReceiver) receiveListenerMap
                    .values().iterator().next();
            try {
                ServiceAccess.getMessageService()
                        .deRegistAsyncReceive(receiver);
            } catch (JMSException e) {
                dMsg.error("abortBatch JMSException ", e);
            }
            receiveListenerMap.clear();
        }
        // Wakes `executeMml` if it is waiting for an asynchronous command to finish, so the thread
        // can reach its stop check.
        synchronized (lock) {
            lock.notifyAll();
        }
        // Requests the thread to stop.
        batchThread.stopThread();
        // A thread that is paused or halted at a breakpoint is sleeping, so it must be woken to
        // notice the stop.
        if (isBatchPaused || batchThread.isAlive()) {
            batchThread.wakeThread();

        }
    }

    /**
     * setDebugButtonStatu 设置debug按钮状态
     * 
     * @param bl
     *            boolean
     */
    public void setDebugButtonStatu(boolean bl) {
        // Step and resume are enabled and disabled together.
        btn_step.setEnabled(bl);
        btn_resume.setEnabled(bl);
    }

    /**
     * resetStatus 重置
     */
    public void resetStatus() {
        try {
            // Runs the reset on the event thread and blocks until it is done. `invokeAndWait`
            // rejects calls made from the event thread itself, so this must be called from another
            // thread.
            SwingUtilities.invokeAndWait(new Runnable() {

                public void run() {

                    // The danger-command and pause flags are cleared first, and the toolbar is
                    // rebuilt with execute.
                    resetFlags();

                    // Close and save go back to the states recorded when the run started. The
                    // other controls are set to their idle states.
                    btn_close_import.setEnabled(tempCloseButtEnabled);
                    combo.setEnabled(true);
                    btn_execute.setEnabled(true);
                    btn_cmd_check.setEnabled(true);
                    btn_save.setEnabled(tempSaveButtonEnabled);
                    btn_saveas.setEnabled(true);
                    btn_abort.setEnabled(false);
                    btn_import.setEnabled(true);
                    editPane.setEditable(true);
                    btn_del.setEnabled(true);
                    // 根据结果面板决定保存按钮的可用性
                    if (resultPanleIsNull()) {
                        batchButtStatus(false);
                    } else {
                        batchButtStatus(true);
                    }
                }
            });
        } catch (Exception e) {
            dMsg.error("resetStatus Exception", e);
        }
    }

    /**
     * @return boolean
     */
    private boolean editPanleIsNull() { // 编辑区判空
        // Only a completely empty text counts as empty. Whitespace-only text does not.
        if (editPane.getText().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * @return boolean
     */
    private boolean resultPanleIsNull() { // 结果区判空
        // Both an empty area and the placeholder text count as having no results.
        if (exeResult.getText().equals("")
                || exeResult.getText().equals(
                        TerminalUtils.getGuiLabel("BATCH_RESULT"))) {
            return true;
        }
        return false;
    }

    /**
     * editButtStatus 脚本编辑区按钮状态改变
     * 
     * @param status
     *            boolean
     */
    private void editButtStatus(boolean status) { // 编辑区相关按钮状态设置
        // While paused, these buttons are left as they are, so document edits cannot re-enable
        // execute and restart the batch.
        if (!isBatchPaused) {
            btn_execute.setEnabled(status);
            btn_cmd_check.setEnabled(status);
            btn_del.setEnabled(status);
            btn_save.setEnabled(status);
            btn_saveas.setEnabled(status);
        }
    }

    /**
     * buttStatus 批量结果区域相关按钮状态设置
     * 
     * @param status
     *            boolean
     */
    public void buttStatus(boolean status) { // 批量结果区域相关按钮状态设置
        // Execute and check always follow `status`. Delete and the save buttons follow it only
        // when the batch is not paused, and the result buttons follow content.
        btn_execute.setEnabled(status);
        btn_cmd_check.setEnabled(status);
        if (!isBatchPaused) {
            btn_del.setEnabled(status);
            btn_save.setEnabled(status);
            btn_saveas.setEnabled(status);
        }
        batchButtStatus(status);
    }

    /**
     * batchButtStatus 批量相关按钮状态设置
     * 
     * @param status
     *            boolean
     */
    private void batchButtStatus(boolean status) { // 批量相关按钮状态设置
        // 依据结果框的内容决定保存按钮的状态
        if (resultPanleIsNull()) {
            // The `status` argument is not used here; the result buttons depend only on whether
            // real output is present.
            btn_save_result.setEnabled(false);
            btn_clear.setEnabled(false);
            btn_save_multi.setEnabled(false);
        } else {
            btn_save_result.setEnabled(true);
            btn_clear.setEnabled(true);
            btn_save_multi.setEnabled(true);
        }
    }

    /**
     * forceButtStatus 设置各个按钮状态
     * 
     */
    private void forceButtStatus() { // 强制批量相关按钮状态设置
        // Enables the result buttons regardless of content. It is used when pausing on an error so
        // the partial output can be saved.
        btn_save_result.setEnabled(true);
        btn_clear.setEnabled(true);
        btn_save_multi.setEnabled(true);
    }

    /**
     * executeMml
     * 
     * @param mmlStr
     *            String
     * @return ManagedElementInfo
     */
    public ManagedElementInfo executeMml(String mmlStr) throws FIException {
        // Sends the command with no marker. A returned `FIException` is rethrown; any other
        // outcome returns the first element of the agent's previous element list.
        Object retObj = agent.exeMmlCmd(mmlStr, null);

        if (retObj instanceof FIException) {
            throw ((FIException) retObj);
        } else {
            return agent.getPrevious_neinfos()[0];
        }
    }

    /**
     * executeMml
     * 
     * @param mmlStr
     *            String
     */
    public void executeMml(String mmlStr, int no, int cmdNo) {

        Object mmlBack = null;

        // Presumed success until an error dialog clears it. The final gutter marking depends on
        // this.
        isErrorOutput = true;

        mmlStr = mmlStr.trim(); // 去掉前后的空格
        // A null return means the command is dangerous and `agent.getDangerCmdConfirm()` holds the
        // question to answer.
        mmlBack = agent.exeMmlCmd(mmlStr, "MML_SYNC_MSG");

        // 返回的mmlBack为null时需要确认危险命令
        if (mmlBack == null) {
            // After Yes to all, `needConfirm` is false and later confirmations are
            // auto-acknowledged. After No to all, `cancelAll` rejects them and flags the command
            // as cancelled. Otherwise the user is asked on the event thread.
            if (needConfirm) {
                if (SwingUtilities.isEventDispatchThread()) {
                    showConfirmDialog(agent.getDangerCmdConfirm());
                } else {
                    try {
                        SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                showConfirmDialog(agent.getDangerCmdConfirm());
                            }
                        });
                    } catch (Exception ignore) {
                        // ignore
                    }
                }

            } else if (cancelAll) {
                agent.setCancelDangerCmd(true);
                agent.getDangerCmdConfirm().setAck(false);
            } else {
                agent.getDangerCmdConfirm().setAck(true);
            }
            // The acknowledgement, or the rejection, is sent. Its reply replaces the null result
            // and is processed like a normal return.
            mmlBack = agent.sendConfirmMsg2(agent.getDangerCmdConfirm());
        }

        if (mmlBack instanceof CmdOutputData) {
            CmdOutputData output = ((CmdOutputData) mmlBack);
            // A nonzero result code raises the error dialog unless the user cancelled the command
            // at the danger prompt.
            if (((CmdOutputData) mmlBack).getCmdResponse().getResultCode() != 0) {
                String errorMessage = output.getCmdResponse()
                        .getErrorDetailInfo();
                if (!agent.isCancelDangerCmd()) {
                    if (SwingUtilities.isEventDispatchThread()) {
                        showCmdExcuteErrorDialog(mmlStr, errorMessage, no);
                    } else {
                        final String fMmlStr = mmlStr;
                        try {
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    try {
                                        showCmdExcuteErrorDialog(fMmlStr,
                                                errorMessage, no);
                                    } catch (Throwable t) {
                                        dMsg.error("Error", t);
                                    }
                                }
                            });
                        } catch (Exception ignore) {
                            // ignore
                        }
                    }
                }
            } else if (output.getCmdResponse().getSequence() == -1) {

                try {
                    // This path handles an asynchronous command, shown by a response sequence of
                    // -1. The success flag and error text are reset before its replies can arrive.
                    isAsycmdSuccess = true;
                    errMsg = null;
                    String randomCode = output.getCmdResponse().getAttribute(
                            "ASYN_CMD_RANDOM_CODE").toString();
                    // The receiver is registered before the command is resent with its random
                    // code, so no reply can arrive unheard. Its mailbox name is `ASYNC_MAIL` plus
                    // the session id, `_` and the code, for example `ASYNC_MAIL42_ab` for session
                    // 42 and code `ab`.
                    AsyncReceiver receiver = ServiceAccess
                            .getMessageService()
                            .registAsyncReceiverDyn(
                                    301,
                                    "ASYNC_MAIL"
                                            + Long.toString(output
                                                    .getSessionid()) + "_"
                                            + randomCode,
                                    new BatchAsyncMessageListener(mmlStr,
                                            "ASYNC_MAIL"
                                                    + Long.toString(output
                                                            .getSessionid())
                                                    + "_" + randomCode, cmdNo,
                                            lock));
                    // Kept under the mailbox name so the listener, the failure paths and
                    // `abortBatch` can find and deregister it.
                    receiveListenerMap
                            .put("ASYNC_MAIL"
                                    + Long.toString(output.getSessionid()) + "_"
                                    + randomCode, receiver);
                    Object retObj = null;
                    // The real send carries the random code and happens while holding `lock`. A
                    // listener that tries to notify during the send blocks until the lock is
                    // released.
                    synchronized (lock) {
                        retObj = agent.exeMmlCmd(mmlStr, randomCode);
                    }

                    // The resend may also need danger confirmation, which is handled the same way
                    // as for the first send.
                    if (retObj == null) {
                        if (needConfirm) {
                            if (SwingUtilities.isEventDispatchThread()) {
                                showConfirmDialog(agent
                                        .getDangerCmdConfirm());
                            } else {
                                try {
                                    SwingUtilities
                                            .invokeAndWait(new Runnable() {
                                                public void run() {
                                                    showConfirmDialog(agent
                                                            .getDangerCmdConfirm());
                                                }
                                            });
                                } catch (Exception ignore) {
                                    // ignore
                                }
                            }

                        } else if (cancelAll) {
                            agent.setCancelDangerCmd(true);
                            agent.getDangerCmdConfirm().setAck(false);
                        } else {
                            agent.getDangerCmdConfirm().setAck(true);
                        }
                        retObj = agent
                                .sendConfirmMsg2(agent.getDangerCmdConfirm());

                    }

                    // The thread waits only if the asynchronous command was accepted (result code
                    // 0). The listener's final message or `abortBatch` wakes it.
                    synchronized (lock) {
                        if (retObj instanceof CmdOutputData) {
                            output = (CmdOutputData) retObj;

                            if (output.getCmdResponse().getResultCode() == 0) {
                                lock.wait();
                            }
                        }
                    }

                    if (retObj instanceof CmdOutputData) {
                        output = (CmdOutputData) retObj;
                        // A nonzero result removes the receiver and marks the command as failed.
                        // Its output is appended unless the user cancelled it.
                        if (output.getCmdResponse().getResultCode() != 0) {
                            ServiceAccess.getMessageService()
                                    .deRegistAsyncReceive(receiver);
                            receiveListenerMap.remove("ASYNC_MAIL"
                                    + Long.toString(output.getSessionid()) + "_"
                                    + randomCode);
                            isAsycmdSuccess = false;
                            if (!agent.isCancelDangerCmd()) {
                                errMsg = output.getCmdResponse().getErrorDetailInfo();
                                appendResultToPanel(mmlStr, retObj, cmdNo);
                            }
                        }
                        // After the wait, a success marks the gutter line. A cancelled command is
                        // shown and its flag cleared; otherwise the error dialog is shown on the
                        // event thread.
                        if (isAsycmdSuccess) {
                            debugPane.addExecuteSuccess(no);
                        } else if (agent.isCancelDangerCmd()) {
                            debugPane.addExecuteFail(no);
                            appendResultToPanel(mmlStr, retObj, cmdNo);
                            agent.setCancelDangerCmd(false);
                        } else if (SwingUtilities.isEventDispatchThread()) {
                            showCmdExcuteErrorDialog(mmlStr, errMsg, no);
                        } else {
                            final String fMmlStr = mmlStr;
                            try {
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    public void run() {
                                        showCmdExcuteErrorDialog(fMmlStr,
                                                errMsg, no);
                                    }
                                });
                            } catch (Exception ignore) {
                                // ignore
                            }
                        }
                        // The asynchronous path returns here, because its output is already in
                        // the panel.
                        return;
                    } else if (retObj instanceof FIException) {
                        // An exception reply removes the receiver and falls through to the shared
                        // exception display below.
                        ServiceAccess.getMessageService()
                                .deRegistAsyncReceive(receiver);
                        receiveListenerMap.remove("ASYNC_MAIL"
                                + Long.toString(output.getSessionid()) + "_"
                                + randomCode);
                        isAsycmdSuccess = false;
                        mmlBack = retObj;
                    }
                } catch (InterruptedException e) {
                    // Interrupts and JMS failures are only logged, and the method falls through
                    // with the original output.
                    dMsg.error("InterruptedException on AsyncCmd", e);
                } catch (JMSException e) {
                    dMsg.error("JMSException on AsyncCmd", e);
                }

            }
        }
        // The message comes from a `CLISException` cause, with an extra label when its error code
        // is 8996, or from the exception's display text. The dialog runs on the event thread.
        if ((mmlBack instanceof FIException) && !agent.isCancelDangerCmd()) {
            final String fMmlStr = mmlStr;
            String temp = "";
            if (((FIException) mmlBack).getCause() instanceof CLISException) {
                if (((CLISException) ((FIException) mmlBack).getCause())
                        .getErrorcode() == 8996) {
                    temp = ((FIException) mmlBack).getCause().getMessage()
                            + TerminalUtils
                                    .getGuiLabel("BATCH_CMD_NOT_EXIST_TIPS");
                } else {
                    temp = ((FIException) mmlBack).getCause().getMessage();
                }

            } else {
                temp = ((FIException) mmlBack).getDisplayText();
            }
            final String fMmlStrMessage = temp;

            if (SwingUtilities.isEventDispatchThread()) {
                showCmdExcuteErrorDialog(mmlStr, fMmlStrMessage, no);
            } else {
                try {
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            try {
                                showCmdExcuteErrorDialog(fMmlStr,
                                        fMmlStrMessage, no);
                            } catch (Throwable t) {
                                dMsg.error("Error", t);
                            }
                        }
                    });
                } catch (Exception ignore) {
                    // ignore
                }
            }
        }
        // Still true only when no error dialog was shown during this call.
        if (isErrorOutput) {
            debugPane.addExecuteSuccess(no);
        }
        // The result is appended whether it succeeded, failed or was cancelled, so every executed
        // line leaves output.
        appendResultToPanel(mmlStr, mmlBack, cmdNo);
        // A cancelled danger command is shown as failed, and the flag is reset for the next line.
        if (agent.isCancelDangerCmd()) {
            debugPane.addExecuteFail(no);
            agent.setCancelDangerCmd(false);
        }

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void showCmdExcuteErrorDialog(String mmlStr, String strMesssage,
            int no) {
        // Any reported error marks the line as failed and stops the later success marking.
        isErrorOutput = false;
        debugPane.addExecuteFail(no);
        // The dialog is skipped when an earlier choice exists and it was not `CONTEXECUTE`. After
        // plain Continue the next error asks again; after Continue all, later errors pass
        // silently. `executeBatch` clears `errorConfirmed` at the start of each run.
        if (errorConfirmed
                && (!errorConfirmed || (curOpOnError != CONTEXECUTE))) {

        } else {
            String cmdName = getNameFromMMLStr(mmlStr);
            String confirmInfo = null;
            if (strMesssage != null) {
                // With a reason, the text reads label, short command name, continue question,
                // reason label and reason. Without one, it is only the label and name.
                confirmInfo = COMMAND_LABEL + cmdName + CONTINUE_OR_NOT + REASON + strMesssage;
            } else {
                confirmInfo = COMMAND_LABEL + cmdName;
            }

            // The option index doubles as the operation code: 0 `CONTEXECUTE`, 1 `CONTEXECUTEALL`,
            // 2 cancel (equal to `CANCELALL`), 3 `PAUSEEXECUTE`, and -1 when the dialog is closed.
            curOpOnError = ZJShowMsgPane.showOptionDialJog(this,
                    new String[] { confirmInfo }, CMD_EXECUTE_CONFIRM,

                    new String[] { CONTINUE, CONTINUE_ALL, CANCEL_BATCH,
                            PAUSED }, new char[] { 'C', 'A', 'S', 'P' },
                    3,
                    JOptionPane.YES_NO_CANCEL_OPTION, 3);
            errorConfirmed = true;

            switch (curOpOnError) {
                // Closing the dialog is treated as cancel. The batch is aborted, and the stored
                // choice becomes cancel, so further errors in this run are not asked about.
                case JOptionPane.CLOSED_OPTION:
                    curOpOnError = JOptionPane.CANCEL_OPTION;
                    abortBatch();
                    initCmdToolbar(btn_execute);
                    batchThread.isButtonPaused = false;
                    break;

                // Both continue choices put the pause button back and clear the thread's pause and
                // stop flags so it carries on.
                case CONTEXECUTE:
                case CONTEXECUTEALL: // 执行所有命令
                    // 初始化批量工具条
                    initCmdToolbar(btn_paused);
                    batchThread.setBatchPaused(false);
                    batchThread.setStop(false);
                    break;

                // Cancel aborts the run, re-enables the element selector and restores the idle
                // toolbar.
                case JOptionPane.CANCEL_OPTION: // 终止批量
                    abortBatch();
                    combo.setEnabled(true);
                    initCmdToolbar(btn_execute);
                    batchThread.isButtonPaused = false;
                    break;
                // Pausing on an error flags the thread and gutter, forces the result buttons on so
                // partial output can be saved, and shows execute, which will resume.
                case PAUSEEXECUTE:
                    isBatchPaused = true;
                    batchThread.setBatchPaused(isBatchPaused);
                    batchThread.isError = true;
                    debugPane.setBatchPaused(isBatchPaused);
                    forceButtStatus();
                    initCmdToolbar(btn_execute);
                    batchThread.isButtonPaused = false;
                    batchThread.setStop(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * appendResultToPanel
     * 
     * @param mmlStr
     *            String
     * @param result
     *            Object which is ICmdOutputData
     */
    public void appendResultToPanel(String mmlStr, Object result, int cmdNo) {

        // Defaults are a single action, 100 kept results and no path. The action is overwritten
        // from properties when that parses.
        int actionID = 1;
        int records = 100;
        String tmpPath = "";
        // The `BatchRecords` property must hold an integer, since `parseInt` here is not guarded.
        records = Integer.parseInt(TerminalUtils.getProp().getProperty(
                "BatchRecords"));

        String tmpStr3 = TerminalUtils.getProp().getProperty(
                "BatchPath");
        if (tmpStr3 != null) {
            tmpPath = tmpStr3;
        }
        // An unparsable `BatchAction` keeps the default 1. Value 2 saves each result block after
        // it is appended, and value 3 saves per element through `saveResultByNE`.
        try {
            actionID = Integer.parseInt(TerminalUtils.getProp().getProperty(
                    "BatchAction"));
        } catch (NumberFormatException e) {
        }

        boolean isCanClear = true; // 默认可以清除结果

        if (result instanceof CmdOutputData) {
            CmdOutputData outData = (CmdOutputData) result;
            // Only the first chunk of a result may trigger trimming: one with no `STARTCOLUM` or
            // `STARTCOLUM` 0. Later asynchronous chunks continue a block already on screen.
            isCanClear = (outData.getCmdResponse().getAttribute("STARTCOLUM") == null)
                    || (((Long) outData.getCmdResponse().getAttribute(
                            "STARTCOLUM")).longValue() == 0);
        }

        // Trims old results when adding one would exceed the limit. For example, with 100 allowed
        // and 100 shown, one oldest result is removed.
        if (((resultNumber + 1) > records) && isCanClear) {
            try {
                cleanOldestResult((resultNumber + 1) - records);
            } catch (BadLocationException e) {
                dMsg.info("BadLocationException", e);
            }
        }
        int cuurLine = 0;

        String appendResult = "";
        // Index of the current last line, where the `No. n : command` header is appended. On an
        // empty area the line count is 1, so this is 0.
        cuurLine = exeResult.getLineCount() - 1; // 此处-1是为了去掉结果面板要求结尾不能是空行的特性

        boolean isOMM = true;

        boolean permitNewFile = false;
        // Only a first chunk writes the header, counts as a new result and tells the auto-save
        // helper a new block starts. A non-`CmdOutputData` result always counts, and cmdNo -1000
        // only suppresses its header.
        if (result instanceof CmdOutputData) {
            CmdOutputData data = (CmdOutputData) result;
            if ((data.getCmdResponse().getAttribute("STARTCOLUM") == null)
                    || (((Long) data.getCmdResponse().getAttribute(
                            "STARTCOLUM")).longValue() == 0)) {
                exeResult.append("No. " + cmdNo + " : " + mmlStr);
                resultNumber++;
                permitNewFile = true;
            }
        } else {
            if (cmdNo != -1000) {
                exeResult.append("No. " + cmdNo + " : " + mmlStr);
            }
            resultNumber++;
            permitNewFile = true;
        }

        // For a plain string, the line triple is derived from the text's line count. For example,
        // with `cuurLine` 5 and result `a\nb`, the padded text splits into 3 parts, giving
        // `5,6,7`.
        if (result instanceof String) {
            appendResult = "\n" + (String) result;
            int tempLineCount = (" " + appendResult + " ")
                    .split("\n").length;
            String lineInfo = cuurLine + "," + (cuurLine + 1) + ","
                    + (cuurLine + tempLineCount - 1);

            String neName = null;
            if (isOMM) {
                putLineNo(TerminalUtils.getGuiLabel("PLATFORM_COMMAND"),
                        lineInfo);
                neName = TerminalUtils.getGuiLabel("PLATFORM_COMMAND");
            } else {
                putLineNo("Local-"
                        + TerminalUtils.getGuiLabel("PLATFORM_COMMAND"),
                        lineInfo);
                neName = "Local-"
                        + TerminalUtils.getGuiLabel("PLATFORM_COMMAND");
            }

            // The trailing newline keeps the area ending on an empty line, which the next call's
            // line arithmetic relies on.
            exeResult.append(appendResult + "\n");

            if (actionID == 3) {
                saveResultByNE(neName, lineInfo, permitNewFile);
            }
        } else if (result instanceof CmdOutputData) {

            // The client time zone, DST offset and zone id are attached to the response before it
            // is turned into per-element results.
            ImplCSPCmdOutputHandler iCmdHandler = ImplCSPCmdOutputHandler
                    .getInstance();
            ICmdResponse cmdRes = ((CmdOutputData) result).getCmdResponse();
            if (cmdRes != null) {
                cmdRes.setAttribute(
                        "MML_CLIENT_TIMEZONE_OFFSET", TimezoneTool
                                .getTimezoneOffset());
                cmdRes.setAttribute(
                        "MML_CLIENT_DST_OFFSET", TimezoneTool
                                .getDstOffset());
                cmdRes.setAttribute(
                        "MML_CLIENT_TIMEZONE_ID", TimezoneTool
                                .getTimezoneID());
            }
            // One `ICmdResult` per element. Each gets its own prefix, body, line triple and
            // optional per-element save.
            ICmdResult[] iCmdRsts = iCmdHandler.getCmdResult(mmlStr,
                    ((CmdOutputData) result).getCmdResponse());

            int tempStartLine = 0;
            Iterator iterator = null;
            for (int i = 0; i < iCmdRsts.length; i++) {

                // A first chunk starts on a new line with the element prefix, and its content
                // start is taken as line count minus 2. A continuation starts at the current line
                // count.
                if ((cmdRes.getAttribute("STARTCOLUM") == null)
                        || (((Long) cmdRes.getAttribute("STARTCOLUM"))
                                .longValue() == 0)) {
                    String prefix = renderer.getPrefix(iCmdRsts[i]);
                    exeResult.append("\n" + prefix);
                    tempStartLine = exeResult.getLineCount() - 2;
                } else {
                    tempStartLine = exeResult.getLineCount();
                }

                String strBurName = "";
                try {
                    // A command cancelled at the danger prompt shows only the acknowledgement MML
                    // from the response.
                    if (agent.isCancelDangerCmd()) {
                        exeResult.append(((CmdOutputData) result)
                                .getCmdResponse().getAckMML());
                    } else {
                        iterator = iCmdRsts[i].resultIterator();
                        // 批量大数据导出
                        if (!((ImplWsfCmdResponse) cmdRes).isLargeData()) {
                            if (((ImplWsfCmdResponse) cmdRes)
                                    .getAllInstanceCount() > 2000L) {
                                OutputResponseToCVS outputToCVS = new OutputResponseToCVS();
                                String tempDirPath = ServiceAccess
                                        .getSystemSupportService()
                                        .getTempDirectory()
                                        + "ppus"
                                        + File.separator
                                        + "uca.ppu"
                                        + File.separator
                                        + "uca-mml.pmu"
                                        + File.separator
                                        + "batchResult"
                                        + File.separator
                                        + System.currentTimeMillis();
                                File dirFile = new File(tempDirPath);
                                if (!dirFile.exists()) {
                                    dirFile.mkdirs();
                                }
                                outputToCVS
                                        .outputResultToCVS(
                                                (CmdOutputData) result,
                                                tempDirPath);
                                exeResult
                                        .append(TerminalUtils
                                                .getGuiInfo(
                                                        "csp.mml.wsf.cmdresult.bigdataresult2file.show",
                                                        tempDirPath)
                                                + "\n");
                            } else {
                                while (iterator.hasNext()) {
                                    exeResult.append((String) iterator.next());
                                }
                            }
                        } else {
                            // A large-data response with a URL shows the URL as returned by
                            // `MMLToolUtilities.FtpCryptographDisplay` and repeats the message in
                            // the status bar. Without a URL, the lines are appended as usual.
                            if (cmdRes.getAttribute("LARGE_DATA_URL") != null) {
                                String ftpUrl = (String) cmdRes
                                        .getAttribute("LARGE_DATA_URL");
                                String[] s = { MMLToolUtilities
                                        .FtpCryptographDisplay(ftpUrl) };
                                String msg = TerminalUtils
                                        .getGuiInfo("csp.mml.wsf.cmdresult.bigdataresult2file.show",
                                                s);
                                exeResult.append(msg);
                                exeResult.append("\n");
                                TerminalUtils.writeHintMessage(msg);

                            } else {
                                while (iterator.hasNext()) {
                                    exeResult.append((String) iterator.next());
                                }
                            }
                        }
                    }
                } catch (CLISException cliException) {
                    // A failure while reading result lines is shown inline with the error title,
                    // or the detail if the title is empty. The loop then goes on to the next
                    // element.
                    String msg = cliException.getErrorTitle();
                    if ((msg == null) || msg.equals("")) {
                        msg = cliException.getDetailInfo();
                    }
                    exeResult.append(AgentUtils.getLabel("EXECUTEERROR") + msg
                            + "\n");
                }

                ICmdResponse response = ((CmdOutputData) result)
                        .getCmdResponse();
                // A progress value from 0 to 100 is shown as a percentage line after the output.
                if (response.getProgress() > -1 && response.getProgress() < 101) {
                    exeResult.append(TerminalUtils
                            .getGuiLabel("Asycmd progress")
                            + response.getProgress() + "%\n");
                }

                exeResult.append("\n");
                // The triple is the header line, the content start and the line before the
                // trailing empty line. It is recorded under the element's name.
                String lineInfo = cuurLine + "," + tempStartLine + ","
                        + (exeResult.getLineCount() - 2);
                strBurName = getNeName(iCmdRsts[i].getRuntimeNeInfo());
                putLineNo(strBurName, lineInfo);
                if (actionID == 3) {
                    saveResultByNE(strBurName, lineInfo, permitNewFile);
                }
            }
        } else if (result instanceof FIException) {

            // Each exception kind writes a separator with the element's label (or the platform
            // label), then the error title. Only a `CLISException` cause also adds a differing
            // detail line.
            String temp = "";
            if (((FIException) result).getCause() instanceof CLISException) {

                if (agent.getPrevious_neinfos() != null
                        && agent.getPrevious_neinfos().length > 0) {
                    temp = controller.getTopoDisplayLabel(agent
                            .getPrevious_neinfos()[0]);
                } else {
                    temp = TerminalUtils.getGuiLabel("PLATFORM_COMMAND");
                }
                exeResult.append("\n");
                exeResult.append("------------- ");
                exeResult.append(temp);
                exeResult.append(" -------------");

                CLISException e = (CLISException) ((FIException) result)
                        .getCause();
                String strErrorTitle = "\n"
                        + AgentUtils.getLabel("EXECUTEERROR")
                        + e.getErrorTitle() + "\n";

                appendResult = strErrorTitle;
                exeResult.append(strErrorTitle);
                if (strErrorTitle == null)
                    strErrorTitle = "";
                // The detail is added only when it is present and not identical to the title line.
                if ((e.getDetailInfo() != null)
                        && !"".equals(e.getDetailInfo())
                        && !strErrorTitle.equals(e.getDetailInfo())) {
                    String strDetailInfo = AgentUtils.getLabel("DETAILMSG")
                            + e.getDetailInfo() + "\n";

                    appendResult += strDetailInfo;
                    exeResult.append(strDetailInfo);
                }

                exeResult.append("\n");
            } else if (((FIException) result).getCause() instanceof ErrorCodeException) {
                if (agent.getPrevious_neinfos() != null
                        && agent.getPrevious_neinfos().length > 0) {
                    temp = controller.getTopoDisplayLabel(agent
                            .getPrevious_neinfos()[0]);
                } else {
                    temp = TerminalUtils.getGuiLabel("PLATFORM_COMMAND");
                }
                exeResult.append("\n");
                exeResult.append("------------- ");
                exeResult.append(temp);
                exeResult.append(" -------------");
                ErrorCodeException e = (ErrorCodeException) ((FIException) result)
                        .getCause();
                String strErrorTitle = "\n"
                        + AgentUtils.getLabel("EXECUTEERROR")
                        + e.getDisplayText() + "\n";

                appendResult = strErrorTitle;

                exeResult.append(strErrorTitle);
                exeResult.append("\n");
            } else if (((FIException) result).getCause() == null) {
                if (agent.getPrevious_neinfos() != null
                        && agent.getPrevious_neinfos().length > 0) {
                    temp = controller.getTopoDisplayLabel(agent
                            .getPrevious_neinfos()[0]);
                } else {
                    temp = TerminalUtils.getGuiLabel("PLATFORM_COMMAND");
                }
                exeResult.append("\n");
                exeResult.append("------------- ");
                exeResult.append(temp);
                exeResult.append(" -------------");
                FIException e = (FIException) result;
                String strErrorTitle = "\n"
                        + AgentUtils.getLabel("EXECUTEERROR")
                        + e.getDisplayText() + "\n";

                appendResult = strErrorTitle;

                exeResult.append(strErrorTitle);
                exeResult.append("\n");
            }
            // For an exception, the triple runs one line further than for a string result. For
            // example, `cuurLine` 5 with a two-part padded text gives `5,6,7`.
            int tempLineCount = (" " + appendResult + " ")
                    .split("\n").length;
            String lineInfo = cuurLine + "," + (cuurLine + 1) + ","
                    + (cuurLine + tempLineCount);
            String neName = null;
            // The element name is resolved from the agent's previous target if there is one, and
            // otherwise is the platform label.
            if ((agent.getPrevious_neinfos() != null)
                    && (agent.getPrevious_neinfos().length > 0)) {
                neName = getNeName(agent.getPrevious_neinfos()[0]);
            } else {
                neName = TerminalUtils.getGuiLabel("PLATFORM_COMMAND");
            }
            putLineNo(neName, lineInfo);
            if (actionID == 3) {
                saveResultByNE(neName, lineInfo, permitNewFile);
            }

        }
        // 按步输出
        if (actionID == 2) {

            // In action 2, everything from the header line to the last text line is handed to the
            // auto-save helper as one block.
            try {
                int startLoc = exeResult.getLineStartOffset(cuurLine);
                int endLoc = exeResult
                        .getLineEndOffset(exeResult.getLineCount() - 2);
                autoSaveUtil.addResultToList(exeResult.getText(startLoc,
                        endLoc - startLoc), permitNewFile);
                autoSaveUtil.autoSaveResult();
            } catch (BadLocationException e) {
                dMsg.error("BadLocationException", e);
            }
        }

        // The number of lines this call added, counted up to the line before the trailing empty
        // one. For example, with `cuurLine` 10 and 18 lines afterwards, it adds 18-2-10+1 = 7
        // lines.
        int lineNum = exeResult.getLineCount() - 2 - cuurLine + 1;
        if (resLineNumList.size() > 0) {
            RecordPosition pos = resLineNumList
                    .get(resLineNumList.size() - 1);
            // Chunks with the same command number add to one record, so `cleanOldestResult`
            // removes a command's whole output at once.
            if (pos.getNo() == cmdNo) {
                pos.setLineNumber(pos.getLineNumber() + lineNum);
            } else {
                pos = new RecordPosition();
                pos.setLineNumber(lineNum);
                pos.setNo(cmdNo);
                resLineNumList.add(pos);
            }
        } else {
            RecordPosition pos = new RecordPosition();
            pos.setLineNumber(lineNum);
            pos.setNo(cmdNo);
            resLineNumList.add(pos);
        }

        // 结果面板各种属性的重设
        try {
            // Moving the caret to the end scrolls the area to the newest output.
            exeResult.setCaretPosition(exeResult.getLineEndOffset(exeResult
                    .getLineCount() - 1));
            exeResult.repaint();
        } catch (BadLocationException e) {
            dPrn.error("set exeresult caret position error:" + e.getMessage());
        }

    }

    /**
     * @param neInfo
     *            ManagedElementInfo
     * @return
     */
    private String getNeName(ManagedElementInfo neInfo) {
        // The element is looked up by its resource OID, or by its OMM MOI when no OID is set.
        String name = null;
        ResourcePPUClientService resourceClientService = (ResourcePPUClientService) ServiceAccess
                .lookup(ResourcePPUClientService.ROLE);
        String oid = null;
        if (neInfo.getResourceOid() == null) {
            oid = neInfo.getOmmMoi();
        } else {
            oid = neInfo.getResourceOid();
        }
        // `EMS` is used as the local-server label if the local EMS cannot be read.
        String emsName = "EMS";
        try {
            emsName = MMLLoadToolService.getResourcePPUClientService()
                    .getLocalEms().getDisplayName();
        } catch (ResourceException e) {
            dMsg.error("Get resource error", e);
        }

        if (oid != null) {

            ResourceData[] resourceDatas = (ResourceData[]) resourceClientService
                    .queryNodeDatas(oid);
            if ((resourceDatas != null) && (resourceDatas.length != 0)) {
                // A server-level node uses its own display name. An element node is prefixed with
                // its OMM's display name, or with the local EMS name when its MOI is `LOCAL_MOI`.
                if (resourceDatas[0].getBaseMoc().equals("ems")
                        || resourceDatas[0].getBaseMoc().equals("omm")) {
                    name = resourceDatas[0].getDisplayName();
                } else if (resourceDatas[0].getBaseMoc().equals("ne")) {

                    if (neInfo.getOmmMoi() != null) {
                        if (neInfo.getOmmMoi().equals("LOCAL_MOI")) {
                            name = emsName + "-"
                                    + resourceDatas[0].getDisplayName();
                        } else {
                            ResourceData[] resourceDatas1 = (ResourceData[]) resourceClientService
                                    .queryNodeDatas(neInfo.getOmmMoi());
                            name = resourceDatas1[0].getDisplayName()
                                    + "-"
                                    + resourceDatas[0]
                                            .getDisplayName();
                        }
                    } else {
                        name = resourceDatas[0].getDisplayName();
                    }
                }
            }
            // If no name was resolved, the local EMS display name is used.
            if (name == null) {
                try {
                    name = MMLLoadToolService.getResourcePPUClientService().getLocalEms()
                            .getDisplayName();
                } catch (ResourceException e) {
                    dMsg.error("Get resource error", e);
                }
            }
        } else {
            try {
                name = MMLLoadToolService.getResourcePPUClientService().getLocalEms()
                        .getDisplayName();
            } catch (ResourceException e) {
                dMsg.error("Get resource error", e);
            }
        }
        return name;
    }

    /**
     * used to save the execute result by ne
     * 
     * @param neName
     *            String:the network element name
     * @param lineInfo
     *            String:the infomation to tell the text save the start line and
     *            end line
     */
    public void saveResultByNE(String neName, String lineInfo,
            boolean permitNewFile) {

        // Uses the same `title,start,end` triple as `appendResultToPanel`. The header line and the
        // content lines are queued separately under the element's name, then saved.
        String[] strA = lineInfo.split(",");
        try {
            String title = exeResult.getText(
                    exeResult.getLineStartOffset(Integer.parseInt(strA[0])),
                    exeResult.getLineEndOffset(Integer.parseInt(strA[0]))
                            - exeResult.getLineStartOffset(Integer
                                    .parseInt(strA[0])));
            String content = exeResult.getText(exeResult
                    .getLineStartOffset(Integer.parseInt(strA[1])), exeResult
                    .getLineEndOffset(Integer.parseInt(strA[2]))
                    - exeResult.getLineStartOffset(Integer.parseInt(strA[1])));
            autoSaveUtil.addResultToList(neName, title, permitNewFile);
            autoSaveUtil.addResultToList(neName, content, permitNewFile);
            autoSaveUtil.autoSaveResult();
        } catch (NumberFormatException e) {
            dMsg.warn("NumberFormatException", e);
        } catch (BadLocationException e) {
            dMsg.warn("BadLocationException", e);
        }
    }

    /**
     * used to clean the earliest result from the back windows
     * 
     * @param clearNumber
     *            int
     */
    public void cleanOldestResult(int clearNumber) throws BadLocationException {
        int resultLineNum = 0;
        // delete multiNe save table
        for (int i = 0; i < clearNumber; i++) {
            RecordPosition pos = resLineNumList.remove(0);
            resultLineNum += pos.getLineNumber();
            resultNumber--;
        }
        int endOffset = exeResult.getLineEndOffset(resultLineNum - 1);

        exeResult.replaceRange("", 0, endOffset);
        // The remaining element line numbers are shifted to match the deleted text.
        neIndexAdjust(resultLineNum);
    }

    /**
     * 当清除队列头部的命令结果后,需要对剩下的命令结果中各网元的行号进行调整
     * 
     * @param lineNum
     *            int
     */
    public void neIndexAdjust(int lineNum) {

        // Entries whose title line is at or after the cut are moved up by the number of deleted
        // lines. Others are dropped, and elements left with no entries are removed. For example,
        // `9,10,12` with 7 lines cut becomes `2,3,5`.
        Enumeration<String> enumer = multiNeSaveTable.keys();
        List<String> deleteNeList = new ArrayList<String>();
        while (enumer.hasMoreElements()) {
            String ne = enumer.nextElement();
            List<String> infoList = multiNeSaveTable.get(ne);
            ArrayList<String> changeList = new ArrayList<String>();
            for (int i = 0; (infoList != null) && (i < infoList.size()); i++) {
                String infoStr = infoList.get(i);
                String[] arr = infoStr.split(",");
                if (Integer.parseInt(arr[0]) >= lineNum) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(String.valueOf(Integer.parseInt(arr[0])
                            - lineNum));
                    sb.append(",");
                    sb.append(String.valueOf(Integer.parseInt(arr[1])
                            - lineNum));
                    sb.append(",");
                    sb.append(String.valueOf(Integer.parseInt(arr[2])
                            - lineNum));
                    changeList.add(sb.toString());
                }
            }
            if (changeList.size() > 0) {
                multiNeSaveTable.put(ne, changeList);
            } else {
                deleteNeList.add(ne);
            }
        }
        for (int i = 0; i < deleteNeList.size(); i++) {
            multiNeSaveTable.remove(deleteNeList.get(i));
        }
    }

    /** member Field: resLineNumList */
    private List<RecordPosition> resLineNumList = new ArrayList<RecordPosition>();

    // 保存文件到磁盘
    /**
     * saveResult
     * 
     * @param fileName
     *            String
     * @return boolean
     * @throws IOException
     */
    private boolean saveResult(String fileName, boolean isMulti)
            throws IOException {
        // In multi mode, one file is written per element, and the name gains `BatchResult-`, the
        // element key and a millisecond timestamp. A write failure is reported and rethrown,
        // ending the loop. Otherwise the whole result text is written to one file.
        boolean saveSuccess = false;
        if (isMulti) {
            String suffixName = ".txt";
            if (fileName.toLowerCase().endsWith(".txt")) {
                suffixName = fileName.substring(fileName.toLowerCase()
                        .lastIndexOf(".txt"));
                fileName = fileName.substring(0, fileName.toLowerCase()
                        .lastIndexOf(".txt"));
            }

            Enumeration keys = multiNeSaveTable.keys();
            while (keys.hasMoreElements()) {
                SimpleDateFormat formatedTime = new SimpleDateFormat(
                        "yyyyMMdd-HHmm-ssSSS");
                String time = formatedTime.format(new Date());
                String key = (String) keys.nextElement();
                String writeFileName = fileName + "BatchResult" + "-" + key
                        + "-" + time + suffixName;
                StringBuffer writeContent = new StringBuffer("");// 用来保存要保存的内容

                ArrayList alTemp = (ArrayList) multiNeSaveTable.get(key);

                for (int i = 0; i < alTemp.size(); i++) {
                    String strTempLineInfo = (String) (alTemp.get(i));
                    String[] strA = strTempLineInfo.split(",");
                    try {
                        writeContent.append(exeResult.getText(exeResult
                                .getLineStartOffset(Integer.parseInt(strA[0])),
                                exeResult.getLineEndOffset(Integer
                                        .parseInt(strA[0]))
                                        - exeResult
                                                .getLineStartOffset(Integer
                                                        .parseInt(strA[0]))));
                        writeContent.append(exeResult.getText(exeResult
                                .getLineStartOffset(Integer.parseInt(strA[1])),
                                exeResult.getLineEndOffset(Integer
                                        .parseInt(strA[2]))
                                        - exeResult
                                                .getLineStartOffset(Integer
                                                        .parseInt(strA[1]))));
                    } catch (NumberFormatException e) {
                        dMsg.warn("NumberFormatException", e);
                    } catch (BadLocationException e) {
                        dMsg.warn("BadLocationException", e);
                    }
                }

                try {
                    FileUtil.writeFile(writeContent.toString(), new File(
                            writeFileName));
                    MMLLoadToolService
                            .getMainFrameService()
                            .writeHintMessage(
                                    "clis-module",
                                    writeFileName
                                            + " "
                                            + TerminalUtils
                                                    .getGuiLabel("BATCHRESULT_AUTOSAVE_SUCCESS_BYNETYPE"));
                    saveSuccess = true;
                } catch (IOException e) {

                    MMLLoadToolService
                            .getMainFrameService()
                            .writeErrorMessage(
                                    "clis-module",
                                    writeFileName
                                            + " "
                                            + TerminalUtils
                                                    .getGuiLabel("BATCHRESULT_AUTOSAVE_FAIL_BYNETYPE"));
                    saveSuccess = false;
                    throw e;
                }
            }
        } else {
            FileUtil.writeFile(exeResult.getText(), new File(fileName));
        }
        return saveSuccess;
    }

    /** 记录网元结果所在的行号 */
    private void putLineNo(String neInfo, String lineInfo) {
        // Keys are compared by content, so each element's triples are gathered in one list in
        // arrival order.
        if (multiNeSaveTable.containsKey(new String(neInfo))) {
            ArrayList alTemp = multiNeSaveTable.get(new String(neInfo));
            alTemp.add(lineInfo);
        } else {
            ArrayList alTemp = new ArrayList();
            alTemp.add(lineInfo);
            multiNeSaveTable.put(new String(neInfo), alTemp);
        }
    }

    /** @param inConfirm DangerCmdConfirm */
    private void showConfirmDialog(DangerCmdConfirm inConfirm) {
        // The option index maps to Yes, Yes to all, Cancel, No to all and Cancel batch, in that
        // order.
        String confirmInfo = inConfirm.getInfo();
        String title = TerminalUtils.getGuiLabel("CMD_CONFIRM_TITLE");
        int value = ZJShowMsgPane.showOptionDialJog(this, new String[] {
                confirmInfo }, title, new String[] { YES_STRING,
                YES_ALL_STRING, CANCEL_STRING, NO_ALL_STRING, CANCEL_BATCH },
                new char[] { 'O', 'A', 'C', 'D', 'S' },
                3, 3,
                5);
        // Yes acknowledges only this command.
        if (value == JOptionPane.YES_OPTION) {

            inConfirm.setAck(true);
        } else if (value == JOptionPane.NO_OPTION) {

            // Yes to all also clears `needConfirm`, so `executeMml` acknowledges later danger
            // commands without asking. `resetFlags` restores it.
            needConfirm = false;
            inConfirm.setAck(true);
        } else if ((value == JOptionPane.CANCEL_OPTION) || (value == -1)) {

            // Cancel, or closing the dialog (-1), cancels just this command.
            agent.setCancelDangerCmd(true);
        } else if (value == 3) {

            // No to all cancels this command and sets `cancelAll`, so later danger commands are
            // rejected automatically.
            agent.setCancelDangerCmd(true);
            cancelAll = true;
            needConfirm = false;
        } else {

            // The last choice cancels the command and aborts the whole batch.
            agent.setCancelDangerCmd(true);
            abortBatch();
        }
    }

    /**
     * 清除脚本及结果显示
     */
    private void clearBatchCmdPanel() {
        // Resets the title, the result text, the result counter and the element ranges, and
        // empties the editor if it has text.
        batchTitle.setText(TerminalUtils.getGuiLabel("NO_BATCH_FILE_IMPORT"));
        resultNumber = 0;
        exeResult.removeAll();
        exeResult.setText("");
        multiNeSaveTable.clear();
        if (editPane.getText().length() > 0) {
            editPane.removeAll();
            editPane.setText("");
        }
    }

    /**
     * 清除批处理编辑区
     */
    private void clearBatchEditPane() {
        // Gutter icons are cleared along with the text so no stale markers remain.
        debugPane.clearIcon();
        editPane.setText("");
    }

    /**
     * 清除批处理结果区
     */
    private void clearBatchResultPanel() {
        // Clears the text together with all its line bookkeeping, so counters and ranges never
        // point at removed text.
        resultNumber = 0;
        exeResult.removeAll();
        exeResult.setText("");
        exeResult.setCaretPosition(0);
        multiNeSaveTable.clear();
        resLineNumList.clear();
    }

    /**
     * 初始化标志.
     */
    private void resetFlags() {
        // Restores the per-run defaults: confirmation on, no cancel-all, not paused, and no
        // pending danger flags on the agent.
        needConfirm = true;
        cancelAll = false;
        isBatchPaused = false;
        agent.setCancelDangerCmd(false);
        agent.setDangerousCommand(false);
        initCmdToolbar(btn_execute); // \\button的重设
    }

    /**
     * destory
     */
    public void destory() {

        // Same shutdown as `close` but without confirmation. It sleeps the calling thread between
        // checks and finally drops the thread, the agent and the singleton.
        if (batchThread.isAlive()) {
            abortBatch();
        }
        dPrn.info("closing debug thread");
        while (batchThread.isAlive()) { // 等待调试线程结束
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                dPrn.error(e.getMessage());
            }
        }

        batchThread = null;
        dPrn.info("debug thread has be closed");

        // 释放agent的资源
        if (agent != null) {
            agent.loginOutClis();
            agent = null;
        }
        instance = null;
    }

    /**
     * refreshView
     * 
     * @param line
     *            int
     */
    public void refreshView(int line) {
        // Scroll to the current line

        JViewport jViewPort = jScrollPane1.getViewport();
        try {
            // Scrolls only when the line's start is not visible. The check uses a one-pixel-wide
            // rectangle so only the vertical position counts.
            Rectangle r = editPane.modelToView(editPane
                    .getLineStatrtOffset(line));
            r.setSize(1, r.height);
            if (!jViewPort.getViewRect().contains(r)) {
                editPane.scrollRectToVisible(r);

                // If the line did not land at the viewport's top, the view is scrolled half a page
                // further. For example, value 400 with a visible amount of 300 becomes 550.
                if (jViewPort.getViewRect().y != r.y) {
                    JScrollBar jVerBar = jScrollPane1.getVerticalScrollBar();
                    jVerBar.setValue((jVerBar.getValue())
                            + (jVerBar.getVisibleAmount() / 2));
                }
                debugPane.repaint();
                editPane.repaint();
            }

        } catch (BadLocationException e) {
            dMsg.warn("BadLocationException", e);
        }
    }

    /**
     * setSaveButtonEnable 设置保存按钮的可用性
     * 
     * @param isEnable
     *            boolean
     */
    public void setSaveButtonEnable(boolean isEnable) {

        // While paused, the save button is left unchanged.
        if (!isBatchPaused) {
            btn_save.setEnabled(isEnable);
        }
    }

    /**
     * setMultiNE description
     * 
     * @param strMultiNe
     *            String
     */
    public void setMultiNE(String strMultiNe) {
        // The header line is placed before the existing script.
        editPane.setText(strMultiNe + "\n" + editPane.getText());
    }

    /**
     * saveBatchFile 保存脚本
     */
    private void saveBatchFile() {
        // 填写日志，开始执行方法
        MPTool mpTool = new MPTool("uca.mml.bath.save.file.to.disk");
        mpTool.addInfo("batch save file to disk  begin");

        JFrame frame = MMLLoadToolService.getMainFrameService()
                .getContainerFrame("clis-module");
        // The title label doubles as the target path. With no file loaded, the method falls back
        // to Save As with the title-updating flag.
        String fileName = batchTitle.getText(); // 文件名称
        if (fileName.trim().equals(
                TerminalUtils.getGuiLabel("NO_BATCH_FILE_IMPORT"))) {
            saveBatchFileAS(CONTEXECUTE, true);
            return;
        }
        File file = new File(fileName);
        String content = "";
        content = editPane.getText();
        // One trailing newline is dropped so the saved file does not end with an extra empty line.
        if (content.endsWith("\n")) {
            content = content.substring(0, content.length() - 1);
        }
        try {
            FileUtil.writeFile(content, file);
            // 填写日志，方法执行完毕
            mpTool.addInfo("end");
            mpTool.print(50);
            ZJShowMsgPane.showMessageDialog(MMLLoadToolService
                    .getMainFrameService().getContainerFrame(
                            "clis-module"), TerminalUtils
                    .getGuiLabel("EXPORT_SUCCESS"),
                    JOptionPane.INFORMATION_MESSAGE);
            // After a successful save, the save button is disabled until the next edit.
            setSaveButtonEnable(false);
        } catch (IOException e) {
            WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("SAVE_FILE_FAIL")
                    + e.getMessage(), frame);
        }
    }

    /**
     * saveBatchFileAS 保存脚本
     * 
     * @param iTag
     *            int
     * @param blSave
     *            boolean
     */
    private void saveBatchFileAS(final int iTag, boolean blSave) {

        JFrame frame = MMLLoadToolService.getMainFrameService()
                .getContainerFrame("clis-module");
        String content = ""; // 待保存的内容
        // `CONTEXECUTE` saves the script and `CONTEXECUTEALL` saves the results. Any other tag
        // leaves the content empty.
        if (iTag == CONTEXECUTE) {
            content = editPane.getText(); // 脚本内容
        }
        if (iTag == CONTEXECUTEALL) {
            content = exeResult.getText(); // 结果内容
        }
        if (content.endsWith("\n")) {
            content = content.substring(0, content.length() - 1);
        }
        // 如果要保存的内容为空，提示用户是否保存
        if (content.length() <= 0) {
            // Saving empty content needs OK in a confirmation first.
            int result1 = ZJShowMsgPane
                    .showConfirmDialog(frame, TerminalUtils
                            .getGuiLabel("SAVE_NULL_FILE"), TerminalUtils
                            .getGuiLabel("INFO"), JOptionPane.OK_CANCEL_OPTION,
                            3);
            if (result1 != JOptionPane.OK_OPTION) {
                return;
            }
        }

        // 填写日志，开始执行方法
        MPTool mpTool = new MPTool("uca.mml.bath.save.or.saves");
        mpTool.addInfo("batch save panel show begin");

        // 此处选择保存类型的文件选择器
        VFSFileChooser oFileChooser = new VFSFileChooser();

        // A script save defaults to the script name, and a Save As defaults to the result-export
        // name. Both get a `.txt` suffix.
        if (blSave) {
            oFileChooser.setDialogTitle(TerminalUtils
                    .getGuiLabel("SAVE_BATCH"));
            oFileChooser.setSelectedFileName(TerminalUtils
                    .getGuiLabel("SAVE_BATCH") + ".txt");
        } else {
            oFileChooser
                    .setDialogTitle(TerminalUtils.getGuiLabel("IMP_FILE_SAVE_AS"));
            oFileChooser.setSelectedFileName(TerminalUtils
                    .getGuiLabel("COMMAND_RESULT_EXPORT") + ".txt");
        }
        oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        oFileChooser.addChoosableFileFilter(new CmdResultVSFileFilter());
        oFileChooser.setAcceptAllFileFilterUsed(false);
        oFileChooser.setRemoteDirectoryVisible(false);
        // 填写日志，方法执行完毕
        mpTool.addInfo("end");
        mpTool.print(0);

        // 不覆盖已存在的文件时重新选择
        while (true) {
            // Declining to overwrite an existing file reopens the dialog. Every other path leaves
            // the loop after one attempt.
            int option = oFileChooser.showSaveDialog(MMLLoadToolService
                    .getMainFrameService().getContainerFrame(
                            "clis-module"));

            if (option != JFileChooser.APPROVE_OPTION) {
                return;
            }

            FileObject fileObj = oFileChooser.getSelectedFile();

            try {
                URL url = fileObj.getURL();
                if (url != null) {
                    // The local path is taken from the selected file's URL.
                    String pathUrl = url.toURI().getPath();
                    if (oFileChooser.getSelectedFile().exists()) {
                        String confirmInfo = TerminalUtils
                                .getGuiInfo(
                                        "OVERWRITE_EXIST_FILE",
                                        new String[] { new File(pathUrl).getName() });
                        String title = TerminalUtils
                                .getGuiLabel("FILE_SAVE_CONFIRM_TITLE");
                        int value = ZJShowMsgPane.showConfirmDialog(
                                MMLLoadToolService.getMainFrameService()
                                        .getContainerFrame("clis-module"),
                                confirmInfo, title, JOptionPane.YES_NO_OPTION,
                                3);
                        if (value != JOptionPane.YES_OPTION) {
                            continue;
                        }
                        // Each save is wrapped in a timing log for either the script or the
                        // result.
                        if (iTag == CONTEXECUTE) {
                            mpTool = new MPTool("uca.mml.bath.saves.file.to.disk");
                        } else {
                            mpTool = new MPTool("uca.mml.bath.result.saves.file.to.disk");
                        }
                        mpTool.addInfo("batch saves file to disk  begin");

                        File file = new File(pathUrl);
                        if ((file != null)
                                && (writeFile(file, iTag, blSave, content))) {
                            // 填写日志，方法执行完毕
                            mpTool.addInfo("end");
                            mpTool.print(0);
                            ZJShowMsgPane.showMessageDialog(MMLLoadToolService
                                    .getMainFrameService().getContainerFrame(
                                            "clis-module"),
                                    TerminalUtils.getGuiLabel("EXPORT_SUCCESS"),
                                    JOptionPane.INFORMATION_MESSAGE);
                            // A save started from the Save button also clears the unsaved-changes
                            // state.
                            if (blSave) {
                                setSaveButtonEnable(false);
                            }
                        }
                    } else {

                        if (iTag == CONTEXECUTE) {
                            mpTool = new MPTool("uca.mml.bath.saves.file.to.disk");
                        } else {
                            mpTool = new MPTool("uca.mml.bath.result.saves.file.to.disk");
                        }
                        mpTool.addInfo("batch saves file to disk  begin");

                        File file = new File(pathUrl);
                        if ((file != null)
                                && (writeFile(file, iTag, blSave, content))) {
                            // 填写日志，方法执行完毕
                            mpTool.addInfo("end");
                            mpTool.print(0);
                            ZJShowMsgPane.showMessageDialog(
                                    MMLLoadToolService.getMainFrameService()
                                            .getContainerFrame(
                                                    "clis-module"),
                                    TerminalUtils.getGuiLabel("EXPORT_SUCCESS"),
                                    JOptionPane.INFORMATION_MESSAGE);
                            if (blSave) {
                                setSaveButtonEnable(false);
                            }
                        }
                    }
                    // After a script save, the title points at the chosen file, so later plain
                    // saves go there.
                    if (iTag == CONTEXECUTE) {
                        batchTitle
                                .setText((new File(pathUrl)).getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                // Any failure while resolving or writing is only logged.
                dPrn.info(e);
            }
            return;
        }

    }

    /**
     * writeFile 保存脚本
     * 
     * @param file
     *            File
     * @param iTag
     *            int
     * @param blSave
     *            boolean
     * @param content
     *            String
     * @return boolean
     */
    private boolean writeFile(File file, int iTag, boolean blSave,
            String content) {
        boolean saveSuccessed = false;
        try {
            FileUtil.writeFile(content, file);
            if (iTag == CONTEXECUTE) {
                // The title is updated when it is blank or for a Save-button save. A plain Save As
                // of the script leaves it alone here, although the caller sets it afterwards.
                if (batchTitle.getText().trim().equals("")
                        || (blSave == true)) { // 对话框保存时，改动导入批量文件的显示
                    batchTitle.setText(file.getAbsolutePath());
                } else { // 保存时不改动
                }
            }
            saveSuccessed = true;
        } catch (IOException e) {
            // A write failure is shown to the user, and the method returns false.
            WsfUtil.showInforDialog(TerminalUtils.getGuiLabel("SAVE_FILE_FAIL")
                    + e.getMessage(), MMLLoadToolService
                    .getMainFrameService().getContainerFrame(
                            "clis-module"));
        }
        return saveSuccessed;
    }

    /**
     * Remembered between imports so the chooser reopens in the last folder.
     */
    private FileObject currentDirectory = null;
    /**
     * Status tags returned as the first element of `isValidSelection`'s array.
     */
    public static final String SAME_VERSION = "SAME_VERSION";
    public static final String DIFFERENT_VERSION = "DIFFERENT_VERSION";
    public static final String NO_VERSION = "NO_VERSION";

    /**
     * selectBatchFile 打开批量脚本
     * 
     * @return File
     */
    private File selectBatchFile() {
        // 填写日志，开始执行方法
        MPTool mpTool = new MPTool("uca.mml.bath.import.panel.show");
        mpTool.addInfo("batch import panel show begin");
        JFrame frame = MMLLoadToolService.getMainFrameService()
                .getContainerFrame("clis-module");
        final VFSFileChooser oFileChooser = new VFSFileChooser();
        oFileChooser.setDialogTitle(TerminalUtils
                .getGuiLabel("SELECT_IMP_FILE_PATH"));
        oFileChooser.setAcceptAllFileFilterUsed(false);
        oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Only `.txt` files are offered, and the all-files filter is turned off above.
        oFileChooser.addChoosableFileFilter(new TxtFilter());
        oFileChooser.setRemoteDirectoryVisible(false);
        if (currentDirectory != null) {
            oFileChooser.setCurrentDirectory(currentDirectory);
        }

        // 填写日志，方法执行完毕
        mpTool.addInfo("end");
        mpTool.print(0);
        int option = oFileChooser.showOpenDialog(frame);
        FileObject fileObj = null;

        if (option == JFileChooser.APPROVE_OPTION) {
            fileObj = oFileChooser.getSelectedFile();
            // The folder is remembered as soon as the dialog is approved, even if the file is then
            // rejected.
            currentDirectory = oFileChooser.getCurrentDirectory();
            if (fileObj != null) {
                try {
                    URL url = fileObj.getURL();
                    if (url == null) {
                        return null;
                    }
                    String pathUrl = url.getFile();
                    File file = new File(pathUrl);
                    if (file == null) {
                        return null;
                    }
                    // A directory is refused with a notice, and the chooser is shown again
                    // recursively.
                    if (file.isDirectory()) { // 如果选择的是一个目录，则提示并重选
                        WsfUtil.showInforDialog(TerminalUtils
                                .getGuiLabel("SELECT_FILE_NOT_DIR"), frame);
                        return this.selectBatchFile();
                    }

                    long maxSize = GlobalLib.getMaxBatchSize();
                    // Files over the batch size limit are refused here, before they are read.
                    if (file.length() <= maxSize) {
                        return file;
                    }
                    WsfUtil.showInforDialog(TerminalUtils.getGuiInfo(
                            "FILE_TOO_LARGE", String.valueOf(maxSize)), frame);
                    return null;
                } catch (Exception e) {
                    dPrn.info(e);
                    return null;
                }
            }
        }
        return null;

    }

    /**
     * @param iCmdResult ICmdResult
     * @return boolean
     * @throws CLISException
     */
    private boolean checkRecordCount(ICmdResult iCmdResult)
            throws CLISException {

        // Successful results pass only if their record count is within the configured limit.
        // Failed results always pass.
        if (iCmdResult.getResultCode() == 0) {
            return (iCmdResult.getRecordCount() <= getMaxLimitedRecordCount());
        }
        return true;
    }

    /**
     * 返回允许输出的最大记录条数
     * 
     * @return int
     */
    private int getMaxLimitedRecordCount() {

        // Reads the record limit from a UMS property. A blank value or a non-positive number gives
        // 2000, and a non-numeric value makes `parseInt` throw.
        String prop = ServiceAccess
                .getSystemSupportService()
                .getUMSProperty("uca.mml.cmdresult.maxrecord.count");
        int maxCount = 2000;
        if (StringUtils.isBlank(prop)) {
            dPrn
                    .info("Property [uca.mml.cmdresult.maxrecord.count] has not been set, use default:2000");
        } else {
            int count = Integer.parseInt(prop);
            if (count > 0) {
                maxCount = count;
            }
        }
        return maxCount;
    }

    /**
     * mml语句 modify like "xxxxx:ne=aaa,loc=bbb" to "xxxxx"
     * 
     * @param mmlStr
     *            String
     * @return String
     */
    private String getNameFromMMLStr(String mmlStr) {

        // Cuts the text at the first colon, or the first semicolon if there is no colon, leaving
        // the command name. Names over 30 characters become their first 10 plus `...`. For
        // example, `SHOW ALARM:ID=1;` gives `SHOW ALARM`.
        if (mmlStr == null) {
            return null;
        }
        int index = mmlStr.indexOf(':');
        if (index == -1) {
            index = mmlStr.indexOf(';');
        }
        if (index != -1) {
            mmlStr = mmlStr.substring(0, index);
        }
        if (mmlStr.length() > 30) {
            return mmlStr.substring(0, 10) + "...";
        }
        return mmlStr;
    }

    // 内部类----------------------------

    /**
     * <p>
     * Description: 限制文件后的文件为txt格式
     */
    class TxtFilter
            extends VFSFileFilterForExtension {
        /** member Field: mExtension */
        private final String[] mExtension = { "txt" };

        /**
         * getDescription
         * 
         * @return String
         */
        public String getDescription() {
            // Text shown for the `.txt` filter in the import dialog.
            return TerminalUtils.getGuiLabel("BatchExportType");
        }

        /**
         * getExtension
         * 
         * @return String[]
         */
        public String[] getExtension() {
            return mExtension;
        }

    }
    
    /**
     * <p>
     * Description: 异步命令返回的Listener
     */
    class BatchAsyncMessageListener implements MessageListener {

        private String mml = null;

        private String id = null;

        private int cmdNo = 0;

        /**
         * The same monitor `executeMml` waits on, which this listener notifies when the command
         * ends.
         */
        private Object lock = null;

        /**
         * Running count of values already delivered for each output parameter, kept across the
         * chunks of one command.
         */
        private Map startColumMap = Collections.synchronizedMap(new HashMap());

        /**
         * One listener exists per asynchronous command, tied to its mailbox id and script number.
         */
        public BatchAsyncMessageListener(String strmml, String id, int cmdNo,
                Object lock) {
            mml = strmml;
            this.id = id;
            this.cmdNo = cmdNo;
            this.lock = lock;
        }

        /**
         * @param msg
         *            Message
         */
        public void onMessage(Message msg) {
            // Anything that is not an `ObjectMessage` is ignored.
            if ((msg == null) || !(msg instanceof ObjectMessage)) {
                return;
            }
            try {
                Object msgObject = ((ObjectMessage) msg).getObject();
                // 异步命令失败的最终回复
                if (msgObject instanceof Outputmml) {
                    // An `Outputmml` is a failure report. The text after `Unsuccessful:` becomes
                    // the error message and the body of a synthetic response.
                    Outputmml output = ((Outputmml) msgObject);
                    String temp = output.getAckmml().substring(
                            output.getAckmml().indexOf(
                                    "Unsuccessful:")
                                    + "Unsuccessful:".length(),
                            output.getAckmml().length());
                    errMsg = temp;
                    temp += '\n';
                    // The terminal session supplies the ids for the synthetic output.
                    // `createCmdOutputData` falls back to defaults if the session is null.
                    IMmlSession session = WsfFactory.getSessionManager()
                            .getSession("csp.mml.wsf.terminal");
                    // Result code -2 and the error head make `appendResultToPanel` render this as
                    // a failed result.
                    CmdOutputData cmdOutputData = createCmdOutputData(temp,
                            session);
                    ((ImplWsfCmdResponse) cmdOutputData.getCmdResponse())
                            .setResultCode(-2L);
                    ((ImplWsfCmdResponse) cmdOutputData.getCmdResponse())
                            .setErrorHeadInfo(temp);
                    try {
                        // The listener thread blocks until the event thread has appended the
                        // output, so chunks appear in arrival order.
                        SwingUtilities.invokeAndWait(new OutputResultRunnable(
                                mml, cmdOutputData, cmdNo));
                    } catch (InterruptedException e) {
                        dMsg.warn("Fail to display asyn cmd result", e);
                    } catch (InvocationTargetException e) {
                        dMsg.warn("Fail to display asyn cmd result", e);
                    }

                    if (agent.isCancelDangerCmd()) {
                        // 命令执行失败之后将其复位
                        agent.setCancelDangerCmd(false);
                    }

                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

                    // On the final failure message, the receiver is removed, the command is marked
                    // failed and the waiting executor is woken.
                    if (output.getIsAsyncEnd()) {
                        AsyncReceiver receiver = (AsyncReceiver) receiveListenerMap
                                .get(id);
                        ServiceAccess.getMessageService().deRegistAsyncReceive(
                                receiver);
                        receiveListenerMap.remove(id);

                        isAsycmdSuccess = false;
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                    return;
                }
                // Messages of any other type are ignored.
                if (!(msgObject instanceof CmdOutputData)) {
                    return;
                }
                CmdOutputData output = ((CmdOutputData) msgObject);
                // 异步结果并非最后结果时
                if (!output.getCmdResponse().getIsAsyncEnd()) {
                    ICmdResponse response = output.getCmdResponse();
                    // 记录异步结果输出的初始输出行
                    response.setAttribute("STARTCOLUM", response
                            .getSequence() - 1);

                    CmdInfo cmdInfo = null;
                    // The command's output parameter definitions are fetched so each chunk can be
                    // numbered. A remote failure is rethrown as a `CLISException` and logged by
                    // the outer catch.
                    MmlPPUInfoService service = MMLSupportToolService
                            .getMmlPPUInfoService();
                    if (service != null) {
                        try {
                            cmdInfo = service.getCmdInfo(response.getOmmMoi(),
                                    response.getCmdno());
                        } catch (RemoteException e) {
                            throw new CLISException(19531L);
                        }
                    }
                    if (cmdInfo != null) {
                        IParaDef[] iparaDefs = cmdInfo
                                .getAllCmdOutputParaInfo();
                        // For each non-void output parameter, `STARTCOLUM_<no>` is set to the
                        // number of values already sent, and the running total grows. For example,
                        // chunks of 5 and then 3 values get offsets 0 and 5, leaving 8.
                        for (int i = 0; i < iparaDefs.length; i++) {
                            // 标记非句柄类型输出参数的输出起点
                            if (!iparaDefs[i].isVoid()) {
                                IParaValue[] paraValues = response
                                        .getIParaValueByNo(iparaDefs[i]
                                                .getNo());
                                String key = "STARTCOLUM_"
                                        + iparaDefs[i].getNo();
                                if (startColumMap.get(key) == null) {
                                    response.setAttribute(key, 0L);
                                    startColumMap.put(key, new Long(
                                            paraValues.length));
                                } else {
                                    response.setAttribute(key, (Long) startColumMap
                                            .get(key));
                                    startColumMap.put(
                                            key,
                                            (Long) (startColumMap.get(key))
                                                    + new Long(
                                                            paraValues.length));
                                }
                            }
                        }
                    }
                    // The chunk is appended on the event thread, and this thread waits for it.
                    try {
                        SwingUtilities.invokeAndWait(new OutputResultRunnable(
                                mml, output, cmdNo));
                    } catch (InterruptedException e) {
                        dMsg.warn("Fail to display asyn cmd result", e);
                    } catch (InvocationTargetException e) {
                        dMsg.warn("Fail to display asyn cmd result", e);
                    }

                    if (agent.isCancelDangerCmd()) {
                        // 命令执行失败之后将其复位
                        agent.setCancelDangerCmd(false);
                    }

                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                } else {
                    // 异步执行结束后唤醒执行异步命令的执行线程，使执行线程继续执行下一条命令
                    AsyncReceiver receiver = (AsyncReceiver) receiveListenerMap
                            .get(id);
                    // The final message removes the receiver and wakes the executor, which then
                    // moves on to the next line.
                    ServiceAccess.getMessageService().deRegistAsyncReceive(
                            receiver);
                    receiveListenerMap.remove(id);

                    synchronized (lock) {
                        lock.notifyAll();
                    }
                }
            } catch (JMSException e) {
                dMsg.error("BatchAsyncMessageListener JMSException ", e);
            } catch (CLISException e) {
                dMsg.error("BatchAsyncMessageListener CLISException ", e);
            }
        }

    }

    /**
     * setPausedButtonStatu description
     * 
     * @param isPaused
     *            boolean
     */
    public void setPausedButtonStatu(boolean isPaused) { // debug按钮状态设置
        // Execute is enabled only while paused. Abort and editing follow the paused state, and
        // delete is always disabled.
        if (isPaused) {
            btn_execute.setEnabled(true);
        } else {
            btn_execute.setEnabled(false);
        }

        btn_del.setEnabled(false);
        btn_abort.setEnabled(isPaused);
        editPane.setEditable(isPaused);
    }

    /**
     * setAbortStatu description
     * 
     * @param isStatu
     *            boolean
     */
    public void setAbortStatu(boolean isStatu) {
        // Abort and execute are always set to opposite states.
        btn_abort.setEnabled(isStatu);
        btn_execute.setEnabled(!isStatu);
    }

    /**
     * 根据消息文本和会话创建命令输出数据
     * 
     * @param msg
     *            String
     * @param session
     *            IMmlSession
     * @return CmdOutputData
     */
    private CmdOutputData createCmdOutputData(String msg, IMmlSession session) {
        // Without a session, the output uses terminal 0, server -1, session 0, element type
        // `Long.MAX_VALUE` and the default element info.
        ManagedElementInfo runtime = TerminalUtils
                .createDefaultManagedElementInfo();
        ManagedElementInfo[] current = null;
        int terminalId = 0;
        int serverId = -1;
        long sessionId = 0L;
        long netypeId = Long.MAX_VALUE;
        if (session == null) {
            current = new ManagedElementInfo[] { runtime };
        } else {
            terminalId = session.getTerminalId();
            serverId = session.getServerId();
            sessionId = session.getSessionId();
            netypeId = session.getNetypeId();
            current = session.getManagedElementInfos();
        }
        ImplWsfCmdResponse response = createCmdResponse(msg, runtime, current,
                terminalId);
        // The response's OMM MOI is taken from the first current element.
        response.setOmmMoi(current[0].getOmmMoi());
        return new CmdOutputData(response, sessionId, terminalId, null,
                serverId, netypeId, current[0].getOmmMoi());
    }

    /**
     * 创建命令响应
     * 
     * @param msg
     *            String
     * @param runtimeNeInfo
     *            ManagedElementInfo
     * @param currentNeInfos
     *            ManagedElementInfo[]
     * @param terminalId
     *            int
     * @return ImplWsfCmdResponse
     */
    private ImplWsfCmdResponse createCmdResponse(String msg,
            ManagedElementInfo runtimeNeInfo,
            ManagedElementInfo[] currentNeInfos, int terminalId) {
        try {
            // The response is created with -1 ids. Several current elements get the default
            // runtime info, and a single one becomes the runtime element itself.
            ImplWsfCmdResponse response = new ImplWsfCmdResponse(-1, -1L,
                    terminalId, msg);
            if (currentNeInfos != null && currentNeInfos.length > 1) {
                response.setRuntimeNeInfo(runtimeNeInfo);
            } else if (currentNeInfos != null && currentNeInfos.length > 0) {
                response.setRuntimeNeInfo(currentNeInfos[0]);
            }
            Map newNeInfos = response.getNewNeInfos();
            // The response's element map is rebuilt with keys `id-moi`, using `LOCAL_MOI` when the
            // MOI is blank. For example, element 7 with a blank MOI is stored under `7-LOCAL_MOI`.
            newNeInfos.clear();
            int size = currentNeInfos.length;
            for (int i = 0; i < size; i++) {
                if (currentNeInfos[i] != null) {
                    int neid = currentNeInfos[i].getManagedElementID();
                    String moi = currentNeInfos[i].getOmmMoi();
                    if (StringUtils.isBlank(moi)) {
                        moi = "LOCAL_MOI";
                    }
                    newNeInfos.put(neid + "-" + moi, currentNeInfos[i]);
                }
            }
            return response;
        } catch (CLISException e) {
            // The checked exception is wrapped in a `RuntimeException` so callers need no extra
            // handling.
            throw new RuntimeException(
                    "Exception on construct instance of ImplWsfCmdResponse", e);
        }
    }

    /**
     * <p>
     * Description: 异步命令执行结果处理类
     */
    private class OutputResultRunnable
            implements Runnable {
        /** member Field: output */
        private CmdOutputData output = null;

        /** member Field: mml */
        private String mml = null;

        /** member Field: cmdNo */
        private int cmdNo = 0;

        /**
         * @param mmlText
         *            String
         * @param outputData
         *            CmdOutputData
         */
        public OutputResultRunnable(String mmlText, CmdOutputData outputData,
                int cmdNo) {
            // Captures one chunk so it can be appended on the event thread.
            this.output = outputData;
            this.mml = mmlText;
            this.cmdNo = cmdNo;
        }

        /**
         * run
         */
        public void run() {
            // Runs the normal append path with the captured script line and number.
            appendResultToPanel(mml, output, cmdNo);
        }

    }

    /**
     * popupMenu description
     * 
     * @param i
     *            int
     */

    private void popup(int i) {
        Vector<Object> returnVec = null;
        String input = editPane.getLineText(i);
        // The line length minus (line end offset − caret − 1) is used as a prefix length, so the
        // text is cut back to the part before the caret before matching.
        int size = input.length()
                - (editPane.getLineEndOffset(i) - editPane.getCaretPosition() - 1);
        input = input.substring(0, size);
        input = input.trim();

        try {
            // A purely numeric prefix is matched against command numbers. Anything else is matched
            // against names and parameters.
            Integer.parseInt(input);
            returnVec = getHeadMatchedCmdsNum(input);
        } catch (NumberFormatException e1) {
            try {
                returnVec = getHeadMatchedCmdsName(input);
            } catch (CLISException e) {
                dMsg.info("CLISException", e);
                return;
            }
        } catch (CLISException e) {
            dMsg.info("CLISException", e);
            return;
        }

        // The popup is reused and its list is replaced each time.
        popup = getPopup(returnVec);

        Point showPoint = CmdTipHelpTool.getInputLocation(editPane);
        int rows = 0;
        try {
            Rectangle rec = editPane.modelToView(editPane.getCaretPosition());
            rows = rec.y / rec.height + 1;
        } catch (BadLocationException e) {
            rows = 1;
        }
        // The popup is placed 16 pixels below the caret's on-screen position.
        popup.show((int) showPoint.getX(), (int) showPoint.getY() + 16);

    }

    /**
     * getHeadMatchedCmdsNum description
     * 
     * @param CmdNum
     *            String
     * @return Vector
     * @throws CLISException
     */
    private Vector<Object> getHeadMatchedCmdsNum(String CmdNum) throws CLISException {
        // Without a command tree for the current MOI, the list holds only the `Batch.not` label,
        // which `dealWithMouseAndKey` treats as no match.
        strMoi = getMoiInfo();
        if (strMoi == null) {
            Vector<Object> vec = new Vector<Object>();
            vec.add(TerminalUtils.getGuiLabel("Batch.not"));
            return vec;
        }
        Document doc = getDocumentByMoi(strMoi);
        if (doc == null) {
            Vector<Object> vec = new Vector<Object>();
            vec.add(TerminalUtils.getGuiLabel("Batch.not"));
            return vec;
        }

        ArrayList curCmdList = (ArrayList) (CmdTipHelpTool
                .modelToList(CmdTreeFactory.createCmdTreeModel(doc)));
        return CmdTipHelpTool.getHeadMatchedCmdsNum(curCmdList, CmdNum
                .length(), CmdNum);
    }

    /**
     * Sets the listModel attribute of the ListPopup object
     * 
     * @param v
     *            Object
     * @return The popup value
     */
    private ListPopup getPopup(Vector v) {
        // The mouse handler is attached only when the popup is first created. A left double-click
        // applies the selection just as Enter does.
        if (popup == null) {
            popup = new ListPopup(v, editPane);
            popup.setCellRenderer(new PopupListCellRenderer());
            popup.addMouseListener(new MouseAdapter() {
                /**
                 * Invoked when a mouse button has been pressed and released on a component
                 * 
                 * @param e
                 *                MouseEvent
                 */
                public void mouseClicked(MouseEvent e) {

                    if (SwingUtilities.isLeftMouseButton(e)
                            && (e.getClickCount() == 2)) {
                        try {
                            dealWithMouseAndKey();
                        } catch (BadLocationException badLocEx) {
                            dMsg.info("BadLocationException", badLocEx);
                        } catch (CLISException cliEx) {
                            dMsg.info("CLISException", cliEx);
                        }
                    }
                }
            });
        } else {
            popup.setListData(v);
        }
        return popup;
    }

    /**
     * dealWithMouseAndKey description
     * 
     * @throws BadLocationException
     * @throws CLISException
     */
    public void dealWithMouseAndKey() throws BadLocationException,
            CLISException {
        // The selection type decides the edit. A command node replaces the line, a parameter node
        // inserts `name=`, and a string is a parameter value.
        strMoi = "LOCAL_MOI";
        // 欲替换的字符串
        if (popup.getSelectedValue() instanceof ICommandNodeData) {
            // 替换已输入的命令名称
            ICommandNodeData node = (ICommandNodeData) popup.getSelectedValue();

            if (node != null) {
                appendCommadText(node);
            }
        } else if (popup.getSelectedValue() instanceof InputParamInterface) {
            InputParamInterface node = (InputParamInterface) popup
                    .getSelectedValue();

            if (node != null) {
                appendParamText(node);
            }
        } else if (popup.getSelectedValue() instanceof String) {
            // 没有匹配的值的情况
            if (TerminalUtils.getGuiLabel("Batch.not").equals(
                    (String) (popup.getSelectedValue()))) {
                popup.hide();
                return;
            }
            StringBuilder sb = new StringBuilder();

            // For a value, the caret column splits the line, with any trailing `;` dropped. The
            // part before it is cut after its last `=`, then value, remainder and `;` are joined.
            // For example, `SET X:A=;` with the caret after `=` and value V becomes `SET X:A=V;`.
            String strInfoOnLine = editPane.getLineText(iPosition);
            int length = strInfoOnLine.length();
            if (strInfoOnLine.endsWith(";")) {
                strInfoOnLine = strInfoOnLine.substring(0,
                        strInfoOnLine.length() - 1);
            }

            int index = length - (editPane.getLineEndOffset(iPosition) - editPane.getCaretPosition() - 1);
            if (index > strInfoOnLine.length()) {
                index = strInfoOnLine.length();
            }
            String front = strInfoOnLine.substring(0, index);
            String back = strInfoOnLine.substring(index, strInfoOnLine.length());
            front = front.substring(0, front.lastIndexOf("=") + 1);
            sb.append(front + CmdTipHelpTool.parseStringToCmd((String) popup.getSelectedValue()) + back+";");
            // The whole line is replaced with a remove followed by an insert in the default style.
            int startOffer = getLineStarttOffset(iPosition);
            editPane.getDocument().remove(startOffer, length);
            editPane.getDocument().insertString(startOffer,sb.toString(), editPane.getStyledDocument().getStyle("default"));
            // With nothing after the value, the caret goes to the end of the line. Otherwise it
            // stays at the original column.
            if (back == null || back.equals("")) {
                editPane.setCaretPosition(editPane.getLineEndOffset(iPosition)-1);
            }
            else {
                editPane.setCaretPosition(editPane.getLineStatrtOffset(iPosition)+
                        index);
            }
        }
        popup.hide();
    }

    /**
     * appendParamText description
     * 
     * @param node
     *            InputParamInterface
     * @throws BadLocationException
     * @throws CLISException
     */
    public void appendParamText(InputParamInterface node)
            throws BadLocationException, CLISException {

        // The part before the caret is cut after its last comma, or after the colon if there is
        // none. The part after it keeps a leading comma, else drops through its first `=`, else
        // starts at its first comma. For example, `CMD:A=1,B` with the caret at the end and
        // parameter B2 becomes `CMD:A=1,B2=`.
        String text = editPane.getLineText(iPosition);
        int length = text.length();
        int index = length - (editPane.getLineEndOffset(iPosition) - editPane.getCaretPosition() - 1);
        if (index > text.length()) {
            index = text.length();
        }
        String front = text.substring(0, index);
        String back = text.substring(index, text.length());
        if (front.lastIndexOf(",") != -1)
            front = front.substring(0, front.lastIndexOf(",") + 1);
        else
            front = front.substring(0, front.indexOf(":") + 1);
        if (back.indexOf(",") == 0)
            back = back.substring(back.indexOf(","), back.length());
        else if (back.indexOf("=") != -1)
            back = back.substring(back.indexOf("=") + 1, back.length());
        else if (back.indexOf(",") != -1)
            back = back.substring(back.indexOf(","), back.length());

        int startOffer = getLineStarttOffset(iPosition);
        editPane.getDocument().remove(startOffer, length);
        editPane.getDocument().insertString(startOffer,
                front + node.getParamName() + "=" + back,
                editPane.getStyledDocument().getStyle("default"));
        if (back == null || back.equals("")) {
            editPane.setCaretPosition(editPane.getLineEndOffset(iPosition)-1);
        }
        else {
            editPane.setCaretPosition(editPane.getLineStatrtOffset(iPosition)+
                    index);
        }
    }

    /**
     * appendCommadText description
     * 
     * @param node
     *            ICommandNodeData
     * @throws BadLocationException
     */
    public void appendCommadText(ICommandNodeData node)
            throws BadLocationException {

        // The current line is replaced by the chosen command's name alone.
        String inputMml = editPane.getLineText(iPosition);
        String text = TerminalUtils.mergeBlanks(inputMml);

        StringBuilder sb = new StringBuilder();
        sb.append(text);

        String cmdName = node.getCmdName();

        int startOffer = getLineStarttOffset(iPosition);
        editPane.getDocument().remove(startOffer, inputMml.length());
        editPane.getDocument().insertString(startOffer,cmdName, editPane.getStyledDocument().getStyle("default"));
    }

    /**
     * get the first index of the line
     * 
     * @param line
     *            int
     * @return int
     */
    public int getLineStarttOffset(int line) {
        // Converts a 1-based line number to the start offset of that paragraph element.
        int offset = 0;
        javax.swing.text.Element paragraph = editPane.getDocument().getDefaultRootElement();
        Element e = paragraph.getElement(line-1);
        offset = e.getStartOffset();
        return offset;
    }

    /**
     * getMoiInfo
     * 
     * @return
     */
    private String getMoiInfo() throws CLISException {
        // Looks at lines above the caret for `SET AMO`. `NAME=x` (or a bare `x`) maps `ems` to
        // `LOCAL_MOI` and other names through the OMM name lookup. `MOI=x` is used as given, and
        // other `key=value` lines are skipped. A null lookup keeps searching, and no match falls
        // back to `LOCAL_MOI`.
        String tempMoi = null;
        boolean findSetAmo = false;

        for (int i = iPosition - 1; i >= 0; i--) {
            String strInputMML = editPane.getLineText(i);
            if (strInputMML.toUpperCase().contains("SET AMO")) {
                String[] strTemp = strInputMML.split(":");
                if (strTemp.length != 1) {
                    if (strTemp[1].toUpperCase().contains("NAME=")) {
                        String strName = strTemp[1].split("=")[1];
                        if (strName.equalsIgnoreCase("ems")) {
                            tempMoi = "LOCAL_MOI";
                        } else {
                            if (strName.endsWith(";"))
                                strName = strName.split(";")[0];
                            tempMoi = AmfClientUtil.getOmmIDbyOmmName(strName);
                        }
                    } else if (strTemp[1].toUpperCase().contains("MOI=")) {
                        tempMoi = strTemp[1].split("=")[1];
                    } else if (strTemp[1].contains("=")) {

                        continue;
                    } else {
                        if (strTemp[1].equalsIgnoreCase("ems")) {
                            tempMoi = "LOCAL_MOI";
                        } else {
                            if (strTemp[1].endsWith(";"))
                                strTemp[1] = strTemp[1].split(";")[0];
                            tempMoi = AmfClientUtil
                                    .getOmmIDbyOmmName(strTemp[1]);
                        }
                    }
                    if (tempMoi != null) {
                        findSetAmo = true;
                        break;
                    }
                }
            }
        }
        if (!findSetAmo) {
            tempMoi = "LOCAL_MOI";
        }
        return tempMoi;
    }

    /**
     * getDocumentByMoi
     * 
     * @return
     */
    private Document getDocumentByMoi(String strMoi) {
        // Reads the command tree document for the MOI from the configuration reader.
        return ImplCfgReaderService.getInstance().getOmmCmdTreeDoc(strMoi);
    }

    /**
     * getHeadMatchedCmdsName description
     * 
     * @param match
     *            String
     * @return Vector
     * @throws CLISException
     */
    private Vector<Object> getHeadMatchedCmdsName(String match) throws CLISException {
        // The command part is extracted, stripped of newlines, tabs and carriage returns,
        // blank-merged, and loses a trailing `;` before prefix matching.
        String tempMatch = match;
        String originalText = match;
        // 先解析命令
        match = CmdTipHelpTool.getCmdName(match);
        Vector<Object> rtnVec = new Vector<Object>();

        if ((match != null) && (match.trim().length() > 0)) {

            if (match.indexOf("\n") != -1) {
                match = match.replaceAll("\\n", "");
            }

            if (match.indexOf("\t") != -1) {
                match = match.replaceAll("\\t", "");
            }

            if (match.indexOf("\r") != -1) {
                match = match.replaceAll("\\r", "");
            }

            // 合并空格
            match = TerminalUtils.mergeBlanks(match.trim());
            if (match.endsWith(";")) {
                match = match.substring(0, match.length() - 1);
            }
        }

        Document doc = null;

        strMoi = getMoiInfo();
        if (strMoi == null) {
            // 文档未找到
            rtnVec.add(TerminalUtils.getGuiLabel("Batch.not"));
            return rtnVec;
        }
        doc = getDocumentByMoi(strMoi);
        if (doc == null) {
            // 文档未找到
            rtnVec.add(TerminalUtils.getGuiLabel("Batch.not"));
            return rtnVec;
        }

        ArrayList curCmdList = (ArrayList) CmdTipHelpTool
                .modelToList(CmdTreeFactory.createCmdTreeModel(doc));
        // 直接从命令树中找匹配的命令
        ArrayList<String> cmdNameList = new ArrayList<String>();
        int size = curCmdList.size();
        ICommandNodeData node = null; // 避免数据对象频繁创建
        // Commands are matched case-insensitively by prefix and each name is kept once. Once a
        // colon is typed, only the exact command name is kept, because parameters follow.
        for (int i = 0; i < size; i++) {
            node = (ICommandNodeData) curCmdList.get(i);
            String cmd = node.getCmdName();
            if (((match == null) || (match.trim().length() == 0) || cmd.trim()
                    .toUpperCase().startsWith(match.trim().toUpperCase()))
                    && !cmdNameList.contains(cmd)) {
                // 过滤相同的命令
                if (tempMatch.indexOf(":") != -1) {
                    String tempCmd = cmd.trim().toUpperCase();
                    if (tempCmd.equals(match.toUpperCase()))
                        rtnVec.add(node);
                } else {
                    rtnVec.add(node);
                }
                cmdNameList.add(cmd);
            }
        }
        // 解析结束field=右边的内容,:左边的是命令,或者以,:结尾并且有历史记录
        if (tempMatch.endsWith(";")) {
            tempMatch = tempMatch.substring(0, tempMatch.length() - 1);
            if (tempMatch.endsWith("=")) {
                return paramValueTip(tempMatch, rtnVec);
            }
            if ((rtnVec.size() == 1) || (tempMatch.indexOf(":") != -1)) {
                if (tempMatch.endsWith(",") || tempMatch.endsWith(":")) {
                    if (originalText.endsWith(";")) {
                        originalText = originalText.substring(0, originalText
                                .length() - 1);
                    }
                    return paramTip(originalText, rtnVec, match);
                }
                return paramTip(tempMatch, rtnVec, match);
            }
        } else {
            if (tempMatch.endsWith("=")) {
                return paramValueTip(tempMatch, rtnVec);
            }

            if (tempMatch.indexOf(":") != -1) {
                if (tempMatch.endsWith(",") || tempMatch.endsWith(":")) {
                    if (originalText.endsWith(";")) {
                        originalText = originalText.substring(0, originalText
                                .length() - 1);
                    }
                    return paramTip(originalText, rtnVec, match);
                }
                return paramTip(tempMatch, rtnVec, match);
            }

        }

        // An empty match list is replaced by the single `Batch.not` label.
        if (rtnVec.size() == 0) {
            // 没有匹配的值
            rtnVec.add(TerminalUtils.getGuiLabel("Batch.not"));
            return rtnVec;
        }

        return rtnVec;
    }

    /**
     * paramValueTip description
     * 
     * @param tempMatch
     *            String
     * @param rtnVec
     *            Vector
     * @return Vector
     * @throws CLISException
     */
    private Vector paramValueTip(String tempMatch, Vector rtnVec) throws CLISException {

        // The parameter name lies between the last comma (or the colon) and the last `=`. For
        // example, `CMD:A=1,B=` gives `B`.
        String paraName = null;
        if (tempMatch.lastIndexOf(",") != -1) {
            paraName = tempMatch.substring(tempMatch.lastIndexOf(",") + 1,
                    tempMatch.lastIndexOf("="));
        } else {
            paraName = tempMatch.substring(tempMatch.lastIndexOf(":") + 1,
                    tempMatch.lastIndexOf("="));
        }

        // The first matched command's code is used to fetch its definition, and the list is then
        // refilled with that parameter's values.
        int cmdCode = ((ICommandNodeData) rtnVec.get(0)).getCmdCode();
        rtnVec.clear();
        CmdInfo cmdInfo = null;
        if (cmdCode > 0) {
            cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(strMoi,
                    cmdCode);
        }
        if (cmdInfo != null) {

            IParaDef[] inputParamDef = cmdInfo.getAllCmdInputParaInfo();
            int length = inputParamDef.length;

            IParaDef tmpParam;
            for (int i = 0; i < length; i++) {
                tmpParam = inputParamDef[i];
                // Parameter names are compared case-insensitively.
                if ((tmpParam.getName().toUpperCase())
                        .equals(paraName.toUpperCase()))
                    return CmdTipHelpTool.getParaValue(tmpParam, rtnVec);
            }
        }
        return rtnVec;
    }

    /**
     * paramTip description
     * 
     * @param tempMatch
     *            String
     * @param rtnVec
     *            Vector
     * @param match
     *            String
     * @return Vector
     * @throws CLISException
     */
    private Vector paramTip(String tempMatch, Vector rtnVec, String match) throws CLISException {
        // A temporary element info carrying the current MOI is passed to each created parameter
        // entry.
        ManagedElementInfo[] neInfo = new ManagedElementInfo[1];
        neInfo[0] = new ManagedElementInfo();
        neInfo[0].setOmmMoi(strMoi);
        // `paramList` holds the upper-cased tokens already typed, and `tempStr` is the partial
        // token after the last separator, or null.
        List paramList = this.parseInputParam(tempMatch);
        String tempStr = this.isInputParam(tempMatch);
        if (rtnVec.size() == 0)
            return rtnVec;
        // 先判断命令
        int cmdCode = ((ICommandNodeData) rtnVec.get(0)).getCmdCode();
        CmdInfo cmdInfo = null;
        if (cmdCode > 0) {
            cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(strMoi,
                    cmdCode);
        }

        if (rtnVec.size() > 0) {
            cmdName = ((ICommandNodeData) rtnVec.get(0)).getCmdName();
            // While the typed command is shorter than the matched name, the command list is
            // returned unchanged.
            if (match.length() < cmdName.length()) {
                return rtnVec;
            }
            rtnVec.clear();

            IParaDef[] inputParamDef = cmdInfo.getAllCmdInputParaInfo();
            int length = inputParamDef.length;

            IParaDef tmpParam;

            for (int i = 0; i < length; i++) {
                tmpParam = inputParamDef[i];
                // With a partial token, non-void parameters with display type other than 1 that
                // start with it are offered, and one already typed only on an exact match. Without
                // a partial token, every such parameter not yet typed is offered.
                if (tempStr != null) {
                    if (!tmpParam.isVoid()
                            && (tmpParam.getDisptype() != 1)
                            && tmpParam.getName().toUpperCase().startsWith(
                                    tempStr)) {
                        if (paramList.contains(tmpParam.getName().toUpperCase())) {
                            if (tempStr.toUpperCase().equals(
                                    tmpParam.getName().toUpperCase()))
                                rtnVec.add(InParamFactory.create(neInfo,
                                        tmpParam, null, cmdInfo));
                        } else {
                            rtnVec.add(InParamFactory.create(neInfo,
                                    tmpParam, null, cmdInfo));
                        }
                    }
                } else {
                    if (!tmpParam.isVoid()
                            && (tmpParam.getDisptype() != 1)
                            && !paramList.contains(tmpParam.getName()
                                    .toUpperCase()))
                        rtnVec.add(InParamFactory.create(neInfo, tmpParam,
                                null, cmdInfo));
                }
            }
        } else if (rtnVec.size() == 0) {

            if (!match.toUpperCase().equals(
                    cmdInfo.getCmdGeneralInfo().getCommandName()))
                return rtnVec;
            IParaDef[] inputParamDef = cmdInfo.getAllCmdInputParaInfo();
            int length = inputParamDef.length;

            IParaDef tmpParam;

            for (int i = 0; i < length; i++) {
                tmpParam = inputParamDef[i];
                if (tempStr != null) {
                    if (!tmpParam.isVoid()
                            && (tmpParam.getDisptype() != 1)
                            && tmpParam.getName().toUpperCase().startsWith(
                                    tempStr)) {
                        if (paramList.contains(tmpParam.getName().toUpperCase())) {
                            if (tempStr.toUpperCase().equals(
                                    tmpParam.getName().toUpperCase()))
                                rtnVec.add(InParamFactory.create(neInfo,
                                        tmpParam, null, cmdInfo));
                        } else {
                            rtnVec.add(InParamFactory.create(neInfo,
                                    tmpParam, null, cmdInfo));
                        }
                    }
                } else {
                    if (!tmpParam.isVoid()
                            && (tmpParam.getDisptype() != 1)
                            && !paramList.contains(tmpParam.getName()
                                    .toUpperCase()))
                        rtnVec.add(InParamFactory.create(neInfo, tmpParam,
                                null, cmdInfo));
                }
            }
        }
        return rtnVec;
    }

    class AsyBatchCmdCheckResponseListener implements ResponseListener {

        /**
         * The server's per-line verdicts are printed with a padded line number, in black for
         * success and red for failure. The result-save buttons stay off because this is not
         * command output.
         */
        public void onResponse(FIMessage fmsg) {
            checkCmdTextPane.setText("");
            FIObjectSection objSection = (FIObjectSection) fmsg
                    .getAllSection().get(0);
            MMLCmdCheckResult[] checkResult = (MMLCmdCheckResult[]) objSection
                    .getObject();

            if ((checkResult != null) && (checkResult.length > 0)) {
                btn_save_multi.setEnabled(false);
                btn_save_result.setEnabled(false);
                btn_clear.setEnabled(true);
                for (int i = 0; i < checkResult.length; i++) {
                    if (checkResult[i].isCheckSuccess()) {
                        setDocs(appendSpace(checkResult[i].getNum())
                                + checkResult[i].getResultDetail(), Color.BLACK,
                                false);
                    } else {
                        setDocs(appendSpace(checkResult[i].getNum())
                                + checkResult[i].getResultDetail(), Color.RED,
                                false);
                    }
                }
            }
            // The controls disabled for the check are restored, using the recorded states for
            // close and save.
            btn_cmd_check.setEnabled(true);
            btn_close_import.setEnabled(tempCloseButtEnabled);
            btn_save.setEnabled(tempSaveButtonEnabled);
            btn_saveas.setEnabled(true);
            btn_import.setEnabled(true);
            btn_del.setEnabled(true);
            btn_execute.setEnabled(true);
            MMLLoadToolService
                    .getMainFrameService()
                    .writeHintMessage("clis-module",
                            TerminalUtils.getGuiLabel("BATCH_CHECK_FINISH"));
        }

        /**
         * On failure, the error text is shown in red and the controls are re-enabled. Save is set
         * on here rather than restored from the recorded state.
         */
        public void onException(FIException ex) {
            checkCmdTextPane.setText("");
            btn_cmd_check.setEnabled(true);
            btn_save.setEnabled(true);
            btn_saveas.setEnabled(true);
            btn_import.setEnabled(true);
            btn_del.setEnabled(true);
            btn_execute.setEnabled(true);
            btn_save_multi.setEnabled(false);
            btn_save_result.setEnabled(false);
            btn_clear.setEnabled(true);
            setDocs(ex.getDisplayText(), Color.red, false);
        }

        public void onFinish() {
        }
    }

    /**
     * insert description
     * 
     * @param str
     * @param attrSet
     */
    public void insert(String str, AttributeSet attrSet) {

        // Each call adds one line at the end of the check pane.
        javax.swing.text.Document doc = checkCmdTextPane.getDocument();
        str += "\n";
        try {
            doc.insertString(doc.getLength(), str, attrSet);
        } catch (BadLocationException e) {
            dMsg.error("BadLocationException:   " + e);
        }
    }

    /**
     * setDocs description
     * 
     * @param str
     * @param col
     * @param bold
     */
    public void setDocs(String str, Color col, boolean bold) {
        // Every check line uses 14-point text in the given color, optionally bold.
        SimpleAttributeSet attrSet = new SimpleAttributeSet();
        StyleConstants.setForeground(attrSet, col);
        if (bold) {
            StyleConstants.setBold(attrSet, true);
        }
        StyleConstants.setFontSize(attrSet, 14);

        insert(str, attrSet);
    }

    /**
     * appendSpace description
     * 
     * @param num
     * @return
     */
    private String appendSpace(long num) {
        // Pads the number for column alignment: lengths 1 to 5 get 10, 8, 6, 4 and 2 spaces, and
        // longer numbers get 10 minus their length. For example, `7` gains 10 spaces and `123`
        // gains 6.
        String tempNum = String.valueOf(num);
        int size = (10 - tempNum.length());
        if (tempNum.length() == 1) {
            size = 10;
        } else if (tempNum.length() == 2) {
            size = 8;
        } else if (tempNum.length() == 3) {
            size = 6;
        } else if (tempNum.length() == 4) {
            size = 4;
        } else if (tempNum.length() == 5) {
            size = 2;
        }
        for (int i = 0; i < size; i++) {
            tempNum += " ";
        }
        return tempNum;
    }

    /**
     * initCheckCmdTextPane description
     * 
     */
    private void initCheckCmdTextPane() {

        // A single click records the clicked visual row. A double click turns that row's script
        // line number into an editor offset and moves the caret there.
        checkCmdTextPane.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent event) {
            }

            public void mouseEntered(MouseEvent event) {
            }

            public void mouseExited(MouseEvent event) {
            }

            public void mousePressed(MouseEvent event) {
                try {
                    if (event.getClickCount() == 1) { // 单击
                        try {
                            Rectangle rec = checkCmdTextPane
                                    .modelToView(checkCmdTextPane
                                            .getCaretPosition());
                            row = rec.y / rec.height + 1;
                        } catch (BadLocationException e) {
                            dMsg.error("BadLocationException1:   " + e);
                        }
                    } else if (event.getClickCount() == 2) { // 双击
                        Vector cmds = editPane.getAllLine();
                        String[] cmd = (String[]) cmds.toArray(new String[0]);
                        int row = getRow();
                        // The sum adds length + 1 for each of the first `row` lines, so `sum - 1`
                        // is the end of line `row`. For example, lines `A`, `BC` and row 2 give 5,
                        // and the caret goes to 4. Row 0 jumps to the end of the first non-empty
                        // line.
                        int sum = 0;
                        // 先算在cmd数组里的角标
                        for (int i = 0; i < row; i++) {
                            if (cmd[i].equals("")) {
                                sum += 1;
                            } else {
                                sum = cmd[i].length() + sum + 1;
                            }
                        }
                        // 第一条脚本行
                        if (sum <= 0) {
                            for (int j = 0; j < cmd.length; j++) {
                                if (cmd[j].equals("")) {
                                    sum = sum + 1;
                                } else {
                                    sum = cmd[j].length() + sum;
                                    break;
                                }
                            }
                            editPane.setCaretPosition(sum);
                        } else {
                            editPane.setCaretPosition(sum - 1);
                        }
                        editPane.requestFocus();
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                } catch (IllegalArgumentException e) {
                }
            }

            public void mouseReleased(MouseEvent event) {
            }

        });
    }

    /**
     * getRow description
     * 
     * @return
     */
    public int getRow() {
        // Rows above 1 read the leading number of that check line. For example, `12` followed by
        // spaces and text gives 12. Row 1 or less, or a row past the end, gives 0.
        String[] str = checkCmdTextPane.getText().split("\n");
        int rowNumber = 0;
        if ((row > 1) && (row <= str.length)) {
            String selectStr = str[row - 1];
            String[] rows = selectStr.split(" ");
            rows[0] = rows[0].trim();
            rowNumber = Integer.parseInt(rows[0]);
        }
        return rowNumber;
    }

    /**
     * Splits the text after the colon at `=` and `,`, so names and values both appear, upper-cased
     * and trimmed. For example, `CMD:A=1,B` gives `A`, `1` and `B`.
     */
    private List parseInputParam(String paramStr) {
        List paramList = new java.util.ArrayList();
        String tempParamStr = paramStr.substring(paramStr.indexOf(":") + 1,
                paramStr.length());
        StringBuffer readStr = new StringBuffer();
        int size = tempParamStr.length();
        char ch;
        for (int i = 0; i < size;) {
            ch = tempParamStr.charAt(i);
            if (ch == '=') {
                if (!readStr.toString().trim().equals("")) {
                    paramList.add(readStr.toString().trim().toUpperCase());
                    readStr = new StringBuffer();
                }
                i++;
            } else if (ch == ',') {
                if (!readStr.toString().trim().equals("")) {
                    paramList.add(readStr.toString().trim().toUpperCase());
                    readStr = new StringBuffer();
                }
                i++;
            } else {
                readStr.append(ch);
                i++;
            }
        }

        if (!readStr.toString().trim().equals("")) {
            paramList.add(readStr.toString().trim().toUpperCase());
        }

        return paramList;
    }

    /**
     * Returns the token after the last `=` or `,`, upper-cased, or null when the text ends in a
     * comma or that token is blank. For example, `CMD:A=1,B` gives `B` and `CMD:A=` gives null.
     */
    private String isInputParam(String paramStr) {
        if (paramStr.endsWith(",")) {
            return null;
        }
        String tempParamStr = paramStr.substring(paramStr.indexOf(":") + 1,
                paramStr.length());
        StringBuffer readStr = new StringBuffer();
        int size = tempParamStr.length();
        char ch;
        for (int i = 0; i < size;) {
            ch = tempParamStr.charAt(i);
            if (ch == '=') {
                readStr = new StringBuffer();
                i++;
            } else if (ch == ',') {
                readStr = new StringBuffer();
                i++;
            } else {
                readStr.append(ch);
                i++;
            }
        }

        if (!readStr.toString().trim().equals("")) {
            return readStr.toString().trim().toUpperCase();
        } else {
            return null;
        }
    }

    /**
     * getter method for splitPane
     * 
     * @return JSplitPane.
     */
    public JSplitPane getSplitPane() {
        // Exposes the split pane so its divider position can be read or set.
        return jsp_middle;
    }

    // 取版本信息
    public static String getVersionStart(String moi) {
        // The version cached in `OmmsInfoSvrManager` is used first, with
        // `MMLCLISTool.getVersionForClnt` as the fallback when it is empty.
        String version = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
        if (version == null || "".equals(version)) {
            version = MMLCLISTool.getVersionForClnt(moi);
        }
        return version;
    }

    /**
     * isValidSelection
     * 
     * @return
     */
    public String[] isValidSelection() { //版本检查方法
        // Collects the server version behind each selected node. The local EMS uses `LOCAL_MOI`, a
        // remote EMS or OMM uses its own OID, and an element uses the server that manages it. A
        // missing version returns `NO_VERSION` with that node's name.
        HashSet serverVersionSet = new HashSet();
        List list = this.combo.getSelected();

        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                ResourceData resData = (ResourceData) list.get(i);
                if ("ems".equals(resData.getBaseMoc())) {
                    ResourcePPUClientService resourceService = (ResourcePPUClientService) MMLSupportToolService
                            .getService(ResourcePPUClientService.ROLE);
                    try {
                        if (resourceService.isLocalEmsNode(resData.getOid())) {
                            serverVersionSet
                                    .add(getVersionStart("LOCAL_MOI"));
                        } else {
                            String version = getVersionStart(resData
                                    .getOid());
                            if ((version == null) || version.equals("")) {
                                return new String[] { NO_VERSION,
                                        resData.getDisplayName() };
                            }
                            serverVersionSet.add(version);
                        }
                    } catch (ResourceException e) {
                        dMsg.error(e, e);
                        return new String[] { DIFFERENT_VERSION };
                    }
                } else if ("omm"
                        .equals(resData.getBaseMoc())) {
                    String version = getVersionStart(resData.getOid());
                    if ((version == null) || version.equals("")) {
                        return new String[] { NO_VERSION,
                                resData.getDisplayName() };
                    }
                    serverVersionSet.add(version);
                } else {
                    ResourceData svrRes = this.controller
                            .getResourceDataByOid(resData.getManagedBy());
                    if (svrRes == null) {
                        dMsg
                                .error("Can not find ResourceData by managedBy:"
                                        + resData.getManagedBy());
                        // A managing server that cannot be found is reported as
                        // `DIFFERENT_VERSION`, so the check refuses to run.
                        return new String[] { DIFFERENT_VERSION };
                    } else if ("ems".equals(svrRes
                            .getBaseMoc())) {
                        serverVersionSet.add(getVersionStart("LOCAL_MOI"));
                    } else {
                        String version = getVersionStart(svrRes.getOid());
                        if ((version == null) || version.equals("")) {
                            return new String[] { NO_VERSION,
                                    svrRes.getDisplayName() };
                        }
                        serverVersionSet.add(version);
                    }
                }
            }
        }

        // With nothing selected, the script is checked against the local version.
        if (list.size() == 0) { //没有选择任何类型网元
            return new String[] { SAME_VERSION, "LOCAL_VERSION" };
        }

        // One distinct version means the check can run against it. For example, two elements whose
        // servers both report V1 give `SAME_VERSION` and V1.
        if (serverVersionSet.size() == 1) {
            return new String[] { SAME_VERSION,
                    (String) serverVersionSet.toArray()[0] };
        }

        return new String[] { DIFFERENT_VERSION };
    }
}
