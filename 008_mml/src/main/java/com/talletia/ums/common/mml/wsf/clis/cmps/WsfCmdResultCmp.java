/*
 * Shows MML command output in a singleton Swing panel: a read-only text area below, and an
 * optional table above that lists each result and highlights its lines when rows are selected.
 * GuiMessages arrive through executeMsg. outputExecuteResult renders header, prefix, body, suffix
 * and footer for each result and records where each block lies, and saveResponse finishes
 * asynchronous commands and writes CSV temp data for WsfResultTableCmp. listLineEnd (line count
 * per output block, oldest first) and positionMap (result number to line ranges with OID and MOI)
 * must stay in step with the text, because trimming, auto-save and per-NE export all read them.
 * The toolbar and popup menus offer clear, export, export per NE, copy and line wrap.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.common.mml.common.clis.wsf.CmdResultVSFileFilter;
import com.talletia.ums.common.mml.common.csv.ResToCSVUtil;
import com.talletia.ums.common.mml.common.util.MMLUtil;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ITextAreaLocationCmdResult;
import com.talletia.ums.common.mml.wsf.clis.api.service.ICmdResultExportService;
import com.talletia.ums.common.mml.wsf.clis.cmps.filesave.AutoSaveUtil;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultCmdResult;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultTextAreaLocationCmdResult;
import com.talletia.ums.common.mml.wsf.clis.extension.ImplCSPCmdOutputHandler;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultCmdResultTableController;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultCmdResultTextAreaContoller;
import com.talletia.ums.common.mml.wsf.clis.extension.view.DefaultCmdResultContentRenderer;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.common.mml.wsf.clis.terminalset.WsfOptionDialog;
import com.talletia.ums.common.mml.wsf.clis.uitl.ResultPosition;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfCSVDescriptor;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.format.AgentUtils;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.VFSFileChooser;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBar;
import com.talletia.ums.uep.gui.component.ZJToolBarButton;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.xml.XMLToolBar;
import com.talletia.ums.uep.pfl.mainframe.main.util.LineWrapLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

/**
 * Built only through getInstance, which runs the constructor and then init; it also listens for
 * its own toolbar and popup menu actions.
 */
public class WsfCmdResultCmp extends BaseComponent implements
	ActionListener {
	/**
	 * Each MPTool gets addInfo marks around one user action and is printed with 1000L after it:
	 * this one is for saveNEResults, and the next three are for autoNewLine, the NE table switch
	 * and clear.
	 */
	MPTool mpTool = new MPTool("uca.mml.cmd.result.save.by.ne");
	MPTool mpTool1 = new MPTool("uca.mml.cmd.result.auto.line");
	MPTool mpTool2 = new MPTool("uca.mml.cmd.result.show.ne.list");
	MPTool mpTool3 = new MPTool("uca.mml.cmd.result.clear");
    private static String maxInfo = "";
    private static boolean flag = false;
    /**
     * Set in the constructor to the tempResult folder under the runtime directory; numbered temp
     * files and per-command CSV output are written here.
     */
    private String filePath = "";
    /**
     * Counts the numbered temp files; writeTempResult uses it as the next file name and
     * deleteTempResult resets it to 0.
     */
    private int recordNumber = 0;
	private ResultTextAreaPopupMenu pm = null;
	/**
	 * One Integer per output block kept in the text area, giving how many lines the block spans;
	 * index 0 is the oldest. autoSave reads the last entry, getRemoveText drops the first, and
	 * async output adds to the last.
	 */
	private ArrayList listLineEnd = new ArrayList();
	/**
	 * Queue of text waiting to be auto-saved: autoSave adds at the tail under Lock, and each
	 * worker thread writes the head and then removes it.
	 */
	private ArrayList exportResultList = new ArrayList();
	/**
	 * Monitor for exportResultList; cleanLock below makes AutoSaveUtil cleanups run one at a time.
	 */
	private byte[] Lock = new byte[0];
	private byte[] cleanLock = new byte[0];
	/**
	 * Current auto-save target; autoSave starts a new file when this is null or the existing file
	 * holds 4,000,000 bytes or more. setAutoSaveFile can also replace it.
	 */
	private File autoSaveFile = null;
	
	/**
	 * Swaps a placeholder line for the large-data message. result2File calls run directly, so it
	 * runs on the caller's thread and is never started as a thread. The header, prefix, suffix and
	 * footer arguments are not stored.
	 */
	private class CmdResult2FileThread {
		private ICmdResult result = null;
		private int row = -1;
		private boolean unlockView = false;
		private String v4Path = null;
		/**
		 * lockView becomes unlockView: when true, run shows a wait cursor and disables the client
		 * view for the duration of the text change.
		 */
		public CmdResult2FileThread(String header, String prefix, ICmdResult result, String suffix, String footer, int row, boolean lockView, String v4PathArg) {
			this.result = result;
			this.row = row;
			this.unlockView = lockView;
			this.v4Path = v4PathArg;
			setName("UCA_MML CmdResult2FileThread");
		}
		public void run() {
			if (unlockView) {
				TerminalUtils.setViewCursor(TerminalUtils.getClientViewId(), Cursor.WAIT_CURSOR);
				TerminalUtils.setViewEnable(TerminalUtils.getClientViewId(), false);
			}
			String msg = null;
			String temp = null;
			// A large-data URL is passed through FtpCryptographDisplay before it appears in the
			// message; without one, the generic table-result label is used instead.
			if(v4Path != null ){
				temp = v4Path;
				temp = MMLToolUtilities.FtpCryptographDisplay(temp);
			}else{
				temp = TerminalUtils.getGuiLabel("CMD_EXECUTE_TABLERESULT");
			}
			String[] s = { temp };
			msg = TerminalUtils.getGuiInfo("csp.mml.wsf.cmdresult.bigdataresult2file.show", s);
			try {
				// Takes the placeholder row's offsets, then steps end back while the character at
				// end is a newline, so the replaced range ends on the row's last non-newline
				// character. A newline is then appended at the very end of the text area.
				int start = cmdResultTextArea.getLineStartOffset(row);
				int end = cmdResultTextArea.getLineEndOffset(row);
				while("\n".equals(cmdResultTextArea.getText(end, 1))){
					end--;
				}
				cmdResultTextArea.replaceRange(msg, start, end+1);
				cmdResultTextArea.append("\n");
			} catch (BadLocationException e) {
				logger.error("Exception on replace information content and highlight location of mml result", e);
			}
			// The same message also goes to the hint area, so it is visible even if the text area
			// is scrolled elsewhere.
			TerminalUtils.writeHintMessage(msg);
			if (unlockView) {
				TerminalUtils.setViewCursor(TerminalUtils.getClientViewId(), Cursor.DEFAULT_CURSOR);
				TerminalUtils.setViewEnable(TerminalUtils.getClientViewId(), true);
			}
		}
	}
	/**
	 * Table popup with a single export entry. If no row is selected when it is built, the clicked
	 * row is selected so the export has a target.
	 */
	private class ResultTablePopupMenu extends JPopupMenu implements ActionListener {
		private static final long serialVersionUID = -4576729452102401632L;

		JMenuItem exported = null;

		public ResultTablePopupMenu(int popupRow) {
			exported = new JMenuItem(TerminalUtils.getGuiLabel("COMMAND_RESULT_EXPORT"));
			exported.addActionListener(this);
			this.add(exported);

			if (cmdResultTable.getSelectedRows().length == 0) {
				cmdResultTable.setRowSelectionInterval(popupRow, popupRow);
			}
		}

		/**
		 * Exports every selected table row, not only the clicked one.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if ((JMenuItem) e.getSource() == exported) {
				exportMultineExeResult();
			}
		}
	}
	/**
	 * Mouse handling for the text area. Modifiers are compared for equality, so a press with Ctrl
	 * or Shift held matches neither branch.
	 */
	private class ResultTextAreaMouseHandler extends MouseInputAdapter {
	    public void mousePressed(MouseEvent e) {
	        JTextArea textArea = (JTextArea) e.getSource();
	        if( e.getModifiers() == InputEvent.BUTTON3_MASK ){// right key pressed
	            // The text area popup is built once and reused; building it also fills in the
	            // shared cmdResult_* menu item fields.
	            if (pm == null) {
                    pm = new ResultTextAreaPopupMenu();
                }
                // Enabled states are refreshed before each show, because selection and text change
                // between clicks.
                pm.resetButtonStatus();
                pm.show(textArea, e.getX(), e.getY());
	            
	            e.consume();
	        }
		    if (e.getModifiers() == InputEvent.BUTTON1_MASK){
		        // delete highlight
		        if(cmdResultTable != null){
		            cmdResultTable.clearSelection();
		        }
		        textArea.getHighlighter().removeAllHighlights();
		    }
	    }
	}
	Highlighter.Highlight[] hig = null;
	/**
	 * These menu items stay null until the first right click builds ResultTextAreaPopupMenu;
	 * CheckBoxHandler checks cmdResult_autonewLine for null for that reason.
	 */
	JCheckBoxMenuItem cmdResult_autonewLine = null;
	JMenuItem cmdResult_copy = null;
	JMenuItem cmdResult_clear = null;
	JMenuItem cmdResult_export = null;
	JMenuItem cmdResult_exportByNetype = null;
	JMenuItem cmdResult_switchMultine = null;
	/**
	 * System clipboard that receives the highlighted text when the copy action runs.
	 */
	Clipboard clipboard = this.getToolkit().getSystemClipboard();
	/**
	 * getMaxLimitedRecordCount uses this whenever maxRecordCount is not positive; since
	 * maxRecordCount starts at -1, the limit is 2000.
	 */
	private static final int DEFAULT_MAX_RECORD_COUNT = 2000;
	/**
	 * Text area popup with six entries. The wrap checkbox goes to CheckBoxHandler and the other
	 * items go to the outer actionPerformed.
	 */
	private class ResultTextAreaPopupMenu extends JPopupMenu {
        private static final long serialVersionUID = 7917519930820514170L;

        public ResultTextAreaPopupMenu() {
			cmdResult_autonewLine = new JCheckBoxMenuItem(TerminalUtils
					.getGuiLabel("COMMAND_RESULT_AUTONEWLINE"));
			cmdResult_copy = new JMenuItem(TerminalUtils.getGuiLabel("COMMAND_RESULT_COPY"));
			cmdResult_clear = new JMenuItem(TerminalUtils.getGuiLabel("COMMAND_RESULT_CLEAR"));
			cmdResult_export = new JMenuItem(TerminalUtils.getGuiLabel("COMMAND_RESULT_EXPORT"));
			cmdResult_exportByNetype = new JMenuItem(TerminalUtils.getGuiLabel("COMMAND_RESULT_EXPORTBYNETYPE"));
			cmdResult_switchMultine = new JMenuItem(TerminalUtils
					.getGuiLabel("COMMAND_RESULT_SWITCHMULTINE_OPEN"));

			cmdResult_autonewLine.addItemListener(new CheckBoxHandler());
			cmdResult_copy.addActionListener(WsfCmdResultCmp.this);
			cmdResult_clear.addActionListener(WsfCmdResultCmp.this);
			cmdResult_export.addActionListener(WsfCmdResultCmp.this);
			cmdResult_exportByNetype.addActionListener(WsfCmdResultCmp.this);
			cmdResult_switchMultine.addActionListener(WsfCmdResultCmp.this);

			add(cmdResult_autonewLine);
			add(cmdResult_copy);
			add(cmdResult_clear);
			add(cmdResult_export);
			add(cmdResult_exportByNetype);
			add(cmdResult_switchMultine);

			resetButtonStatus();
		}
		/**
		 * Copy is enabled only while a non-empty selection exists. Clear and both exports need
		 * non-blank text, so text made only of whitespace keeps them off. The switch entry's label
		 * shows the opposite of the current table visibility.
		 */
		public void resetButtonStatus() {
				// copy button status
				if (cmdResultTextArea.getSelectedText() != null && !cmdResultTextArea.getSelectedText().equals("")) {
					cmdResult_copy.setEnabled(true);
				} else {
					cmdResult_copy.setEnabled(false);
				}
				// test console has text
				if (cmdResultTextArea != null
		                && !"".equals(cmdResultTextArea.getText())
		                && !StringUtils.isBlank(cmdResultTextArea.getText())) {
					cmdResult_clear.setEnabled(true);
					cmdResult_export.setEnabled(true);
					cmdResult_exportByNetype.setEnabled(true);
				} else {
					cmdResult_clear.setEnabled(false);
					cmdResult_export.setEnabled(false);
					cmdResult_exportByNetype.setEnabled(false);
				}
		        if(!showNeTable){
		            cmdResult_switchMultine.setText(TerminalUtils.getGuiLabel("COMMAND_RESULT_SWITCHMULTINE_OPEN"));
		            
		        }else{
		            cmdResult_switchMultine.setText(TerminalUtils.getGuiLabel("COMMAND_RESULT_SWITCHMULTINE_HIDDEN"));
		            
		        }
		}
	}	
	/**
	 * Static copy of showNeTable, updated only in switchNeTable, so other classes can read whether
	 * the NE table is shown.
	 */
	public static boolean FLAG_SHOWNETABLE_MENU_BAR = true;
	
	private static WsfCmdResultCmp instance = null;
	private final static DebugPrn logger = new DebugPrn(
            WsfCmdResultCmp.class.getName());
	/**
	 * Synchronized lazy singleton: the first call constructs the panel and runs init once. destory
	 * clears instance, so a later call builds a fresh panel.
	 */
	public synchronized static BaseComponent getInstance() {
		if (instance == null) {
			logger.debug(WsfCmdResultCmp.class + " Inital Start ...");
			instance = new WsfCmdResultCmp();
			instance.init();
			logger.debug(WsfCmdResultCmp.class + " Inital Complete.");
		}
		return instance;
	}
	/**
	 * Operation IDs that executeMsg switches on; OPTID_SWITCH_MULTINE_TABLE is also sent back
	 * through MessageDispatcher by actionPerformed.
	 */
	public static final int OPTID_OUTPUT_CMD_EXECUTE_RESULT = 0;

	public static final int OPTID_SWITCH_MULTINE_TABLE = 3;

	public static final int OPTID_OUTPUT_ASYNC_CMD_ONEXCEPTION = 4;

	public static final int OPTID_OUTPUT_CMD_ASYNEND_RESULT = 5;

	public static final int OPTID_REFRESH_CMDTABLE = 6;

	private static final long serialVersionUID = -6310198691491357642L;

	/**
	 * Table above, text area below; switchNeTable sets the divider to 50 and size 3 when shown,
	 * and 0 and 0 when hidden.
	 */
	JSplitPane cmdResultSplitPane = null;

	private JTable cmdResultTable = null;

	private JScrollPane cmdResultTableScrollPane = null;

	private JTextArea cmdResultTextArea = null;
	
	/**
	 * Filled only by readTempResult, with results read back from the numbered temp files.
	 */
	private Vector<DefaultTextAreaLocationCmdResult> historyCmdResults = new Vector<DefaultTextAreaLocationCmdResult>();

	/**
	 * Number of synchronous outputs still in the text area; outputPreHandle compares it with
	 * getMaxLine to decide how many oldest blocks to drop.
	 */
	private int outputResultNum = 0;

	private int maxRecordCount = -1;

	/**
	 * Turns the source MML and response into the ICmdResult array that one output renders.
	 */
	private ImplCSPCmdOutputHandler outputHandler = ImplCSPCmdOutputHandler
			.getInstance();

	/**
	 * Supplies the header, footer, prefix and suffix strings that frame each output.
	 */
	private DefaultCmdResultContentRenderer renderer = null;

	private ICmdResultExportService resultExportService = WsfFactory
			.getCmdResultExportService();

	/**
	 * Running number shown as "NO.n" and used as the positionMap key. It rises once per
	 * synchronous command and once per async exception, and clear does not reset it.
	 */
	private int resultNumber = 0;

	private DefaultCmdResultTableController resultTableController = null;

	private DefaultCmdResultTextAreaContoller resultTextAreaController = null;

	private MouseListener resultTextAreaMouseHandler = new ResultTextAreaMouseHandler();

	/**
	 * Starts true, but init calls switchNeTable at its end, so the table is hidden when the panel
	 * first appears.
	 */
	private boolean showNeTable = true;

	/**
	 * Result number to ArrayList of ResultPosition (line range, OID, MOI). Insertion order follows
	 * output order, so clearFromOutput takes the first key as the oldest block.
	 */
	private LinkedHashMap positionMap = new LinkedHashMap();

	/**
	 * Private so that getInstance is the only way in. It creates the temp folder at once and takes
	 * the shared controller and renderer singletons; the components themselves are built later by
	 * init.
	 */
	private WsfCmdResultCmp() {
		this.filePath = ServiceAccess.getSystemSupportService().getRuntimeDirectory() + "ppus/uca.ppu/uca-mml.pmu/tempResult/"; 
		File file = new File(this.filePath);
		file.mkdirs();
		resultTableController = DefaultCmdResultTableController.getInstance();
		renderer = DefaultCmdResultContentRenderer.getInstance();
		resultTextAreaController = DefaultCmdResultTextAreaContoller.getInstance();
	}
	private void autoSave() {
		try {
			int end = 0;
			// 获得尾行偏移量
			for (int i = 0; i < listLineEnd.size(); i++) {
				end = ((Integer) listLineEnd.get(i)).intValue() + end + 1;
			}
			int start = end - ((Integer) listLineEnd.get(listLineEnd.size() - 1)).intValue();
			try {
				// 获得首行偏移量
				start = cmdResultTextArea.getLineStartOffset(start - 1);
				// 获得尾行偏移量
				end = cmdResultTextArea.getLineEndOffset(end - 1);
			} catch (BadLocationException e) {
				logger.error("Exception on add location of textarea", e);
			}
			// Reading the block through the selection moves the user's visible selection to it.
			cmdResultTextArea.setSelectionStart(start);
			cmdResultTextArea.setSelectionEnd(end);
			String content = cmdResultTextArea.getSelectedText();
			boolean isNeedClear = false;

			// A new file is taken when there is none yet, or when available()/1000000 is 4 or
			// more; isNeedClear then triggers AutoSaveUtil cleanup after the write.
			if (autoSaveFile == null) {
				autoSaveFile = getAutoSaveFile();
				isNeedClear = true;
			} else {
				if (autoSaveFile.exists()) {
					FileInputStream fis = null;
					try {
						fis = new FileInputStream(autoSaveFile);
						if ((fis.available() / 1000000) >= 4) {
							autoSaveFile = getAutoSaveFile();
							isNeedClear = true;
						}

					} finally {
						if (fis != null) {
							try {
								fis.close();
							} catch (IOException e1) {
								fis = null;
							}
						}
					}
				}
			}
			synchronized (Lock) {
				// 添加需要保存的内容
				exportResultList.add(content);
			}
			// 是否删除早期的文件
			final boolean isClear = isNeedClear;
			// Writers share the cmdResultTextArea monitor, so only one writes at a time. Each
			// takes the head of the queue, so text reaches the file in the order it was queued
			// even if threads run out of order.
			new Thread(new Runnable() {
				public void run() {
					synchronized (cmdResultTextArea) {
						try {
							// 获得需要保存的内容
							String resultContent = (String) exportResultList
									.get(0);
							// 保存数据到文件中
							export(resultContent,
									autoSaveFile.getCanonicalPath(), true);
							synchronized (Lock) {
								// 删除存放已保存的数据
								exportResultList.remove(0);
							}
						} catch (IOException e) {
							logger.error("auto export error ", e);
						}
					}
					// 如果建立了新的文件，清除原有的自动存储的文件
					if (isClear) {
						synchronized (cleanLock) {
							AutoSaveUtil autoSaveUtil = new AutoSaveUtil(
									"ResultPath");
							autoSaveUtil.clearRecordFile();
						}
					}
				}
			}, "UCA_MML_SINGLE_EXEPORT").start();
		} catch (Throwable e) {
			logger.error("autoSave error ", e);
		}
	}
	/**
	 * Successful results, code 0, pass only if their record count is within
	 * getMaxLimitedRecordCount: 2500 records gives false, 2000 gives true. A non-zero result code
	 * always passes.
	 */
	private boolean checkRecordCount(ICmdResult result)
			throws CLISException {
		if (result.getResultCode() == 0) {
			return result.getRecordCount() <= getMaxLimitedRecordCount();
		} else {
			return true;
		}
	}
	/**
	 * Only a confirm return of 0 clears. The text, output count, line table, position map, temp
	 * files and table model are reset together so they stay consistent; resultNumber keeps
	 * counting.
	 */
	private void clear() {
		int iResult = ZJShowMsgPane.showConfirmDialog(MMLLoadToolService
				.getMainFrameService().getContainerFrame(
						"clis-module"), TerminalUtils
				.getGuiLabel("WsfBatchExecuteCmp:CLEAR_BATCH"), 0);
		if (iResult == 0) {
			mpTool3.addInfo("cmd result clear begin");
			cmdResultTextArea.setText("");
			outputResultNum = 0;
			listLineEnd.clear();
			positionMap.clear();

			// Delete all temporary results;
			deleteTempResult();
			refreshCmdResultTable(null);
			mpTool3.addInfo("cmd result clear end");
			mpTool3.print(1000L);
		}
	}
	/**
	 * Drops the oldest block. positionMap must not be empty, since index[0] is read directly.
	 * Later positions shift up by the oldest block's last end: with end 12, a range 13..20 becomes
	 * 1..8.
	 */
	private void clearFromOutput() {
		getRemoveText();
		// 更新position列表的位置
		Integer[] index = (Integer[]) positionMap.keySet().toArray(
				new Integer[0]);
		ArrayList firstRow = (ArrayList) positionMap.get(index[0].intValue());
		ResultPosition firstResult = (ResultPosition) firstRow.get(firstRow
				.size() - 1);
		int end = firstResult.getEnd();
		// 更新positionMap
		positionMap.remove(Integer.valueOf(index[0].intValue()));
		Iterator it = positionMap.values().iterator();
		while (it.hasNext()) {
			ArrayList list = (ArrayList) it.next();
			Iterator innerIt = list.iterator();
			while (innerIt.hasNext()) {
				ResultPosition result = (ResultPosition) innerIt.next();
				// 调节start和end值保证查找时两者的绝对位置正确
				result.setStart(result.getStart() - end);
				result.setEnd(result.getEnd() - end);
			}
		}
		refreshCmdResultTable(null);
	}
	/**
	 * Switches wrapping, on word boundaries, on or off for the whole text area and repaints it.
	 */
	private void autoNewLine(boolean bNewline) {
		mpTool1.addInfo("cmd result auto line begin");
		if (bNewline) {
			cmdResultTextArea.setWrapStyleWord(true);
			cmdResultTextArea.setLineWrap(true);
		} else {
			cmdResultTextArea.setWrapStyleWord(false);
			cmdResultTextArea.setLineWrap(false);
		}
		cmdResultTextArea.validate();
		cmdResultTextArea.repaint();
		mpTool1.addInfo("cmd result auto line end");
		mpTool1.print(1000L);
	}
	/**
	 * Removes the text area mouse listener and clears the singleton so that getInstance rebuilds
	 * the panel.
	 */
	public void destory() {
		unInstallListeners();
		instance = null;
	}
	/**
	 * Dispatches by operation ID; each case expects a fixed params layout, noted below, and always
	 * returns null.
	 */
	public Object executeMsg(GuiMessage msg) throws DispException {
		Object rtnValue = null;
		Object[] params = msg.getParams();
		switch (msg.getOperateID()) {
		// params are the MML, CmdOutputData, time string and ICmdResponse. The output is rendered
		// before saveResponse because the async end handling in saveResponse extends the
		// listLineEnd and positionMap entries that output creates.
		case WsfCmdResultCmp.OPTID_OUTPUT_CMD_EXECUTE_RESULT:
			String srcMml = (String) params[0];
			outputExecuteResult(srcMml, (CmdOutputData) params[1],
			        (String) params[2]);
			saveResponse((CmdOutputData) params[1],
			        (String) params[2], (ICmdResponse) params[3]);
			break;
		// params are CmdOutputData, time string and ICmdResponse: end of an async command, with no
		// new text output.
		case WsfCmdResultCmp.OPTID_OUTPUT_CMD_ASYNEND_RESULT:
			saveResponse((CmdOutputData) params[0],
			        (String) params[1], (ICmdResponse) params[2]);
			break;
		case WsfCmdResultCmp.OPTID_SWITCH_MULTINE_TABLE:
			switchNeTable();
			break;
		case WsfCmdResultCmp.OPTID_REFRESH_CMDTABLE:
			refreshCmdResultTable();
			break;
		// params[0] is the error text and params[1] the MML. The block names the first managed
		// element of the terminal session and is appended directly, with no listLineEnd,
		// positionMap or table entry.
		case WsfCmdResultCmp.OPTID_OUTPUT_ASYNC_CMD_ONEXCEPTION:
			resultNumber++;
			String temp = AgentUtils.getLabel("EXECUTEERROR")
					+ (String) params[0];
			IMmlSession session = WsfFactory.getSessionManager().getSession(
					"csp.mml.wsf.terminal");
			String mml = (String) params[1];
			StringBuffer sb = new StringBuffer("NO.").append(resultNumber)
					.append(" :  ");
			sb.append(mml).append("\n");
			sb.append("------------- ");
			sb.append(session.getManagedElementInfos()[0].getUserLabel());
			sb.append(" -------------").append("\n");
			sb.append(temp);
			sb.append("\n");
			cmdResultTextArea.append(sb.toString());
			break;
		default:
			break;
		}
		return rtnValue;
	}
	/**
	 * Export command execute results by NE
	 */
	public void exportByNetype() {
		final FileObject file = choosePerNESaveFile();
		if (file == null) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					String filename = file.getName().getBaseName();
					// The folder keeps its trailing separator: "/tmp/r.txt" gives folder "/tmp/"
					// and base "r", so an NE named A is written to "/tmp/r-A.txt".
					String folder = file.getPath().substring(0,
							file.getPath().length() - filename.length());
					if (filename.endsWith(".txt")
							|| filename.endsWith(".TXT")) {
						filename = filename.substring(0, filename
								.length() - 4);
					}
					HashMap fileNameNeMap = ConstructionFileName(filename);
					ArrayList fileNameList = new ArrayList();
					Iterator it = fileNameNeMap.keySet().iterator();
					while (it.hasNext()) {
						String oid = (String) it.next();
						String fileName = (String) fileNameNeMap.get(oid);
						File neFile = new File(folder + MMLUtil.replaceSpecialChar(fileName));
						if (neFile.exists()) {
							String[] confirmInfo = {
									TerminalUtils.getGuiInfo(
											"OVERWRITE_EXIST_FILE",
											new String[] { neFile.getAbsolutePath() }),
									TerminalUtils
											.getGuiLabel("csp.mml.wsf.cmdresult.save.confirm.overwirte_append_cancel") };
							String title = TerminalUtils
									.getGuiLabel("FILE_SAVE_CONFIRM_TITLE");
							int value = ZJShowMsgPane.showConfirmDialog(
									getContanerComponent(),
									confirmInfo, title,
									JOptionPane.YES_NO_CANCEL_OPTION,
									JOptionPane.QUESTION_MESSAGE, "",
									JOptionPane.CANCEL_OPTION);
							// YES overwrites (append false) and NO appends; cancel or closing the
							// dialog skips that NE, and the file is left out of the summary.
							switch (value) {
							case JOptionPane.YES_OPTION:
							case JOptionPane.NO_OPTION: {
								// overwrite on YES, append on NO
								saveNEResults(oid,
										neFile.getCanonicalPath(),
										value != JOptionPane.YES_OPTION);
								fileNameList.add(neFile.getAbsolutePath());
							}
								break;
							default:
								break;
							}
						} else {
							saveNEResults(oid, neFile
									.getCanonicalPath(), false);
							fileNameList.add(neFile.getAbsolutePath());
						}
					}
					String[] fileNames = (String[]) fileNameList
							.toArray(new String[0]);
					if (fileNames != null && fileNames.length > 0) {
						ZJShowMsgPane.showMessageDialog(TerminalUtils
								.getContainerComponent(),
								generateMessages(fileNames),
								JOptionPane.INFORMATION_MESSAGE);
					}
				} catch (IOException e) {
					String msg = TerminalUtils
							.getGuiInfo(
									"csp.mml.wsf.cmdresult.save.asne.fail",
									new String[] { e
											.getLocalizedMessage() });
					ZJShowMsgPane.showMessageDialog(TerminalUtils
							.getContainerComponent(), msg,
							JOptionPane.INFORMATION_MESSAGE);
					logger
							.error(
									"IOException on write command results to file",
									e);
				}
			}
		}.start();
	}
	/**
	 * Save dialog limited to local files with the result filter; the default name is the save
	 * title plus ".txt", and null means the user did not approve.
	 */
	private FileObject choosePerNESaveFile() {
		VFSFileChooser oFileChooser = new VFSFileChooser();
		oFileChooser.setRemoteDirectoryVisible(false);
		oFileChooser.setDialogTitle(TerminalUtils
				.getGuiLabel("csp.mml.wsf.cmdresult.save.title"));
		oFileChooser.setSelectedFileName(TerminalUtils
				.getGuiLabel("csp.mml.wsf.cmdresult.save.title")
				+ ".txt");
		oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		oFileChooser.addChoosableFileFilter(new CmdResultVSFileFilter());
		oFileChooser.setAcceptAllFileFilterUsed(false);
		int choose = oFileChooser.showSaveDialog(getContanerComponent());
		if (choose == JFileChooser.APPROVE_OPTION) {
			return oFileChooser.getSelectedFile();
		}
		return null;
	}
	private Component getContanerComponent() {
		return MMLLoadToolService.getMainFrameService().getContainerFrame(
				TerminalUtils.getClientViewId());
	}

	/**
	 * Exports the selected table rows through the export service. A blank returned name shows
	 * nothing, and a CLISException message prefers its first argument over the detail info. With
	 * no selection, the user gets a warning and focus returns to the table.
	 */
	private void exportMultineExeResult() {
		int[] rows = cmdResultTable.getSelectedRows();
		if (rows != null && rows.length > 0) {
			ICmdResult[] results = resultTableController
					.getSelectionCmdResult(rows, cmdResultTable.getModel());
			if (results != null && results.length > 0) {
				try {
					String fileName = resultExportService.export(results);
					if (StringUtils.isNotBlank(fileName)) {
						String msg = TerminalUtils
								.getGuiInfo(
										"csp.mml.wsf.cmdresult.save.success",
										new String[] { fileName });
						TerminalUtils.writeHintMessage(msg);
						TerminalUtils.writeStatusMessage(msg,
								true);
						ZJShowMsgPane.showMessageDialog(TerminalUtils
								.getContainerComponent(), msg,
								JOptionPane.INFORMATION_MESSAGE);
					}
				} catch (CLISException e) {
					String msg = null;
					if (e.getArgs() != null && e.getArgs().length > 0) {
						msg = TerminalUtils
								.getGuiInfo(
										"csp.mml.wsf.cmdresult.save.fail",
										new String[] { e.getArgs()[0] });
					} else {
						msg = TerminalUtils
								.getGuiInfo(
										"csp.mml.wsf.cmdresult.save.fail.reason",
										new String[] { e.getDetailInfo() });
					}
					TerminalUtils.writeErrorMessage(msg);
					TerminalUtils.writeStatusMessage(msg,
							false);
					ZJShowMsgPane.showMessageDialog(TerminalUtils
							.getContainerComponent(), msg,
							JOptionPane.INFORMATION_MESSAGE);
				}
			}
		} else {
			String msg = TerminalUtils
					.getGuiLabel("csp.mml.wsf.cmdresulttable.noselect");
			ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(),
					 msg,JOptionPane.WARNING_MESSAGE);
			this.cmdResultTable.requestFocus();
		}
	}
	/**
	 * File names come first and the success label last, giving one dialog line each.
	 */
	private String[] generateMessages(String[] fileNames) {
		ArrayList<String> msgs = new ArrayList<String>();
		if (fileNames != null && fileNames.length > 0) {
		    int size = fileNames.length;
    		for (int i = 0; i < size; i++) {
    			msgs.add(fileNames[i]);
    		}
		}
		msgs.add(TerminalUtils.getGuiLabel("csp.mml.wsf.cmdresult.save.asne.success"));
		return msgs.toArray(new String[0]);
	}
	/**
	 * Names the file user-ExecuteResult-yyyyMMdd-HHmm-ssSSS.txt, with colons removed from the user
	 * name and trailing dots stripped, so "a:b.." becomes "ab". The millisecond part keeps names
	 * apart when files rotate quickly.
	 */
	private File getAutoSaveFile() throws CLISException {
		File folder = getAutoSaveFolder();
		StringBuffer filename = new StringBuffer();
		//user name
		String tempUserName = MMLLoadToolService.getFClientService().getUserName();
		tempUserName = tempUserName.replaceAll(":", "");
		while(tempUserName.endsWith(".")) {
	         tempUserName=tempUserName.substring(0,tempUserName.lastIndexOf("."));
		}    
		filename.append(tempUserName + "-").append("ExecuteResult-").append(
				DateFormatUtils.format(new Date(System.currentTimeMillis()),
						"yyyyMMdd-HHmm-ssSSS")).append(".txt");
		return new File(folder, filename.toString());
	}
	/**
	 * Uses the ResultPath property when it is non-blank and writable. Otherwise it falls back to
	 * the default result folder and writes an error naming both the configured and the fallback
	 * paths, even when the property was blank.
	 */
	private File getAutoSaveFolder() throws CLISException {
		String prop = TerminalUtils.getProp().getProperty(
				"ResultPath");
		if (StringUtils.isNotBlank(prop)) {
			File folder = new File(prop);
			// verify auto save folder
			if (TerminalUtils.isDirectoryWritable(folder)) {
				return folder;
			}
		}
		File folder = TerminalUtils
				.getDefaultResultFolder("ResultPath");
		String msg = TerminalUtils
				.getGuiInfo(
						"csp.mml.wsf.cmdresult.autosave.illegal_directory",
						new String[] { prop, folder.getAbsolutePath() });
		TerminalUtils.writeErrorMessage(msg);
		return folder;
	}
	
	/**
	 * Replaces a non-positive limit with DEFAULT_MAX_RECORD_COUNT on first use, so the value
	 * returned is always positive.
	 */
	private int getMaxLimitedRecordCount() {
		if (maxRecordCount <= 0) {
		    maxRecordCount = DEFAULT_MAX_RECORD_COUNT;
		}
		return maxRecordCount;
	}
	/**
	 * Integer.parseInt throws NumberFormatException for a missing or non-numeric ResultRecords
	 * property, so both cases give 100.
	 */
	private int getMaxLine() {
		int maxLine = 100;
		try {
			maxLine = Integer.parseInt(TerminalUtils.getProp().getProperty(
					"ResultRecords"));
		} catch (NumberFormatException e) {
		}
		return maxLine;
	}
	/**
	 * Highlights each selected row's block, from the start offset of its start line to the end
	 * offset of its end line. results must have one ITextAreaLocationCmdResult per selected row,
	 * in the same order. The caret is then moved, with the mark kept, to the first block's start.
	 */
	private void highlightContent() {
		cmdResultTextArea.getHighlighter().removeAllHighlights();
		int[] selectedRows = cmdResultTable.getSelectedRows();
		ICmdResult[] results = resultTableController
				.getSelectionCmdResult(selectedRows,
						cmdResultTable.getModel());
		if (results != null && results.length > 0) {
			int first = 0;
			int size = selectedRows.length;
			for (int i = 0; i < size; i++) {
				ITextAreaLocationCmdResult result = (ITextAreaLocationCmdResult) results[i];
				try {
					int start = cmdResultTextArea
							.getLineStartOffset(result.getStartLocation());
					int end = cmdResultTextArea.getLineEndOffset(result
							.getEndLocation());
					if (i == 0) {
						first = start;
					}
					cmdResultTextArea.getHighlighter().addHighlight(start,
							end, DefaultHighlighter.DefaultPainter);
				} catch (BadLocationException e) {
					logger
							.error(
									"Exception on set high light location of textarea",
									e);
				}
			}
			cmdResultTextArea.moveCaretPosition(first);
		}
	}
	/**
	 * Build order matters: the text area and table come first, then the split pane and toolbar.
	 * switchNeTable runs only after showNeButton and the panes exist, and the controllers receive
	 * the finished components last.
	 */
	private void init() {
		cmdResultTextArea = new JTextArea();
		cmdResultTextArea.setEditable(false);
		cmdResultTextArea.setBackground(Color.WHITE);
		cmdResultTextArea.setForeground(Color.BLACK);
		cmdResultTextArea.setFont(new Font("Monospaced",
				Font.PLAIN, 14));
		cmdResultTextArea.setMargin(new Insets(5, 20, 0, 0));
		cmdResultTextArea.addMouseListener(resultTextAreaMouseHandler);
		// Every insert or removal re-evaluates the toolbar buttons, so clear and save enable as
		// soon as output arrives.
		cmdResultTextArea.getDocument().addDocumentListener(
				new DocumentListener() {

					public void changedUpdate(DocumentEvent e) {
					}

					public void insertUpdate(DocumentEvent e) {
						buttonStatusUpdate();
					}

					public void removeUpdate(DocumentEvent e) {
						buttonStatusUpdate();
					}
				});
		cmdResultTable = new JTable(resultTableController
				.getCmdResultTableModel(null));
		cmdResultTable
				.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// With automatic column creation off, refreshCmdResultTable can swap models without
		// rebuilding the columns.
		cmdResultTable.setAutoCreateColumnsFromModel(false);
		// A right click with nothing selected selects the row under the pointer and highlights it
		// before the export popup opens.
		cmdResultTable.addMouseListener(new MouseInputAdapter() {
			public void mousePressed(MouseEvent e) {
				int index = cmdResultTable.rowAtPoint(e.getPoint());
				if (e.getModifiers() == InputEvent.BUTTON3_MASK) {// right
					// key
					// pressed
					if (cmdResultTable.getSelectedRowCount() == 0) {
						cmdResultTable
								.setRowSelectionInterval(index, index);
						highlightContent();
					}
					ResultTablePopupMenu pm = new ResultTablePopupMenu(
							cmdResultTable.rowAtPoint(new Point(e.getX(),
									e.getY())));
					pm.show(cmdResultTable, e.getX(), e.getY());
					e.consume();
				}
			}
		});

		// Any selection change, including clearSelection during a model refresh, recomputes the
		// highlights.
		cmdResultTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {

					public void valueChanged(ListSelectionEvent e) {
						highlightContent();
					}

				});

		cmdResultTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		cmdResultTableScrollPane = new JScrollPane(cmdResultTable);
		cmdResultSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		cmdResultSplitPane.setTopComponent(cmdResultTableScrollPane);
		cmdResultSplitPane.setDividerLocation(50);
		cmdResultSplitPane.setDividerSize(3);

		JScrollPane sPanel = new JScrollPane(
				cmdResultTextArea);
		sPanel.setBorder(null);
		cmdResultSplitPane.setBottomComponent(sPanel);

		this.setLayout(new BorderLayout());
		//添加工具栏
		toolbar.setBorder(new LineBorder(Color.BLACK));
		
		this.add(toolbar, BorderLayout.NORTH);
		this.add(cmdResultSplitPane, BorderLayout.CENTER);   
		
		initToolbar();
		this.switchNeTable();
		resultTableController.setCmdResultTable(cmdResultTable);
		resultTextAreaController.setCmdResultTextArea(cmdResultTextArea);

	}
	/**
	 * Renders one response. An absent or zero STARTCOLUM marks a synchronous output or the first
	 * chunk, which trims old blocks, takes a new result number, prints the header and records new
	 * line ranges. Later async chunks only extend the most recent block's ranges.
	 */
	private void outputExecuteResult(String srcMml, CmdOutputData data,
			String time) {
		ArrayList positionList = null;
		boolean isSyncCmd = false;
		if (data.getCmdResponse().getAttribute("STARTCOLUM") == null
		        || ((Long) data.getCmdResponse().getAttribute("STARTCOLUM"))
		                .longValue() == 0) {
		    isSyncCmd = true;
		}
		if (isSyncCmd) {
		    outputPreHandle();
		}
		cmdResultTextArea.getHighlighter().removeAllHighlights();
		ICmdResult[] results = outputHandler.getCmdResult(srcMml, data
				.getCmdResponse());
		ArrayList<ITextAreaLocationCmdResult> resultsList = new ArrayList<ITextAreaLocationCmdResult>(
				results.length);
        if (isSyncCmd) {
		    resultNumber++;
		}
		String header = renderer.getHeader(resultNumber, results);
		String footer = renderer.getFooter(resultNumber, results);
		if (isSyncCmd) {
		    cmdResultTextArea.append(header);
		}
		for (int i = 0; i < results.length; i++) {
			// The line before this result's text is its start; end is read again after the result
			// and blank lines are appended, and end - start is the block's line count.
			int start =cmdResultTextArea.getLineCount() -1;
			ITextAreaLocationCmdResult result = outputResult(header,
					results[i], footer, data.getCmdResponse(),Long.parseLong(time));
			String tempResult = null;
			String tempStr = null;
			// 获得JTextArea显示的命令执行结果
			tempStr = (String) ((DefaultCmdResult) results[i]).getResponse()
			        .getAttribute("TRUNCATION_LENGTH");
			tempResult = cmdResultTextArea.getText();
            // A TRUNCATION_LENGTH text becomes the row tooltip and is also printed under the
            // result.
            if (tempStr != null && !tempStr.equals("")) {
				((DefaultTextAreaLocationCmdResult) result)
						.setTooltipMsg(tempStr);
			}
            if (isSyncCmd) {
			    ((DefaultTextAreaLocationCmdResult) result).setAsycmdFirst(true);
            }
			// add result of cmd into list
			resultsList.add(result);
			if (tempStr != null && !tempStr.equals("")) {
				cmdResultTextArea.append("\n");
				cmdResultTextArea.append(tempStr);
			}
			cmdResultTextArea.append("\n\n");
			cmdResultTextArea.setCaretPosition(cmdResultTextArea.getText()
					.length());
			int end = cmdResultTextArea.getLineCount() - 1;
	        if (isSyncCmd) {
			    // The first result of a number stores a plain position. Later results of the same
			    // number are marked multi-NE and carry the header, so per-NE export can label each
			    // piece. A failed result takes the runtime NE's OID, or the root OID when it has
			    // none; a successful one uses previousOids[0] when IS_SWITCH is set, else
			    // currentOids[0].
			    listLineEnd.add(Integer.valueOf(end - start));
              //保存结果在NE的位置
				if (positionMap.get(resultNumber) == null) {
					positionList = new ArrayList();
					ResultPosition position = new ResultPosition();
					position.setStart(start);
	            	position.setEnd(end);
				    ImplWsfCmdResponse response = (ImplWsfCmdResponse) ((DefaultCmdResult) results[i])
				            .getResponse();
				    if (response.getResultCode() != 0) {//同步命令执行失败
						/**
						 * 方法描述：setResourceOid时，当OID存在时取结果
						 * NE划分采用OID进行划分，但在NE删除时无法获取OID
						 */
						ManagedElementInfo neInfo = ((DefaultCmdResult) results[i]).getRuntimeNeInfo();
						if (neInfo.getResourceOid() == null){
							try {
							    //将OID保存为根节点OID
								position.setOid(MMLLoadToolService
								        .getResourcePPUClientService().getRoot()
								        .getOid());
							} catch (ResourceException e) {
								logger.warn("get Resource exception", e);
							}
						} else {
							position.setOid(neInfo.getResourceOid());
						}
						position.setMoi(neInfo.getOmmMoi());
				    } else {
				    	//如果response中包含IS_SWITCH，则为切换Ne时生成的response
				    	if (response.getAttribute("IS_SWITCH") != null) {
				    		//1、如果Ne被删除，那么response使用IS_SWITCH时的response生成，因此currentOid为空，使用previousOids(该数组长度为1)
				    		position.setOid(response.getPreviousOids()[0]);
				    	} else {
				    		//2、如果Ne被删除或权限变化，那么同步命令结果生成时的OID如果被改变，使用current
				    		position.setOid(response.getCurrentOids()[0]);
				    	}
					    position.setMoi(response.getOmmMoi());
				    }
					positionList.add(position);
					positionMap.put(resultNumber, positionList);
				} else {
					positionList = (ArrayList) positionMap.get(resultNumber);
					ResultPosition position = new ResultPosition();
				    position.setMultiNe(true);
				    position.setMml(header);
					position.setStart(start);
					position.setEnd(end);
				    ImplWsfCmdResponse response = (ImplWsfCmdResponse) ((DefaultCmdResult) results[i])
				            .getResponse();
				    if (response.getResultCode() != 0) {
						ManagedElementInfo neInfo = ((DefaultCmdResult) results[i])
				                .getRuntimeNeInfo();
						if (neInfo.getResourceOid() == null) {
							try {
								position
										.setOid(MMLLoadToolService
												.getResourcePPUClientService()
												.getRoot().getOid());
							} catch (ResourceException e) {
								logger.warn("get Resource exception", e);
							}
						} else {
							position.setOid(neInfo.getResourceOid());
						}
						position.setMoi(neInfo.getOmmMoi());
				    } else {
				    	//如果权限变化，则使用previous oids
				    	if (response.getAttribute("IS_SWITCH") != null) {
				    		position.setOid(response.getPreviousOids()[0]);
				    	} else {
				    		position.setOid(response.getCurrentOids()[0]);
				    	}
					    position.setMoi(response.getOmmMoi());
				    }
					positionList.add(position);
					positionMap.put(resultNumber, positionList);
				}
			} else {
				// 处理异步任务
				int index = listLineEnd.size() - 1;
				positionList = (ArrayList) positionMap.get(resultNumber);
				if (index >= 0 && positionList != null) {
					int lineCount = ((Integer) listLineEnd.get(index)).intValue();
					lineCount = lineCount + end - start;
					listLineEnd.remove(index);
					listLineEnd.add(index, Integer.valueOf(lineCount));
					ResultPosition position = (ResultPosition) positionList.get(0);
					position.setEnd(end);
					positionMap.put(resultNumber, positionList);
				}
			}
		}
		// 合并列表距离
		if (isSyncCmd && results.length > 1) {
			int start = listLineEnd.size() - results.length;
			int lineCount = 0;
			for (int i = start; i < listLineEnd.size(); i++) {
				lineCount += ((Integer) listLineEnd.get(i)).intValue();
			}
			for (int i = 0; i < results.length; i++) {
				listLineEnd.remove(start);
			}
			listLineEnd.add(start, Integer.valueOf(lineCount));
		}

		// Auto-save runs only when ResultAction is 2 and STARTCOLUM is absent; a STARTCOLUM of
		// zero does not qualify here.
		int action = Integer.parseInt(TerminalUtils.getProp().getProperty(
				"ResultAction"));
		if (action == 2
		        && data.getCmdResponse().getAttribute("STARTCOLUM") == null) {
			autoSave();
		}
        // Only synchronous outputs count toward the trim limit.
        if (isSyncCmd) {
		    outputResultNum++;
		}

		cmdResultTextArea.append(footer);
		cmdResultTextArea.setCaretPosition(cmdResultTextArea.getText()
				.length());
		// The table model is rebuilt from this output's results; clearing the selection first also
		// drops the old highlights.
		refreshCmdResultTable(resultsList
				.toArray(new ICmdResult[0]));
		resultsList.clear();
	}
	/**
	 * IS_ASYNCMD marks an async command. At async end it prints the finish time and grows the last
	 * block by the two lines added; otherwise it starts CSV generation for the result table unless
	 * MODETYPE_CHANGED is set. time must parse as a long, and every exception is logged.
	 */
	public void saveResponse(CmdOutputData data, String time,
	        ICmdResponse srcRes) {
		boolean isAsynCmd = false;
		try {
		    if (data.getCmdResponse().getAttribute("IS_ASYNCMD") != null) {
				isAsynCmd = true;
			}
		} catch (Exception ignore) {
		}
		try {
			// The last execute time is set before the CSV thread starts, so its completion check
			// in writeTempResultForResponse compares against this command.
			WsfResultTableCmp.getInstance().setLastExecuteTime(Long.parseLong(time));
			if (isAsynCmd) {
				if (srcRes.getIsAsyncEnd()) {
					cmdResultTextArea.append(TerminalUtils.getGuiLabel("CMD_EXECUTE_TIME2")
		                    + DateTimeUtil.getLocalDisplayTime(
		                            Long.parseLong(time)));
					cmdResultTextArea.append("\n\n");
					// 增加最后一行的距离
					int index = listLineEnd.size() - 1;
		            ArrayList positionList = (ArrayList) positionMap
		                    .get(resultNumber);
		            if (index >= 0 && positionList != null) {
			            int lineCount = ((Integer) listLineEnd.get(index)).intValue();
			            listLineEnd.remove(index);
			            // The label line plus "\n\n" add exactly two lines, so the block count and
			            // the first position's end each grow by 2 and stay in step with the text.
			            listLineEnd.add(index, Integer.valueOf(lineCount + 2));
						// update the end of xy
			            ResultPosition position = (ResultPosition) positionList
			                    .get(0);
						position.setEnd(position.getEnd() + 2);
			            positionMap.put(resultNumber, positionList);
		            }

					if (Integer.parseInt(TerminalUtils.getProp().getProperty(
							"ResultAction")) == 2) {
						autoSave();
					}
                }
			} else {
				WsfUtil.setResponseLabel(data.getCmdResponse());
                if (data.getCmdResponse().getAttribute("MODETYPE_CHANGED") == null) {
		            WsfResultTableCmp.getInstance().initStatus(TerminalUtils.getGuiLabel("CSV_DATA_INIT"));
		            writeTempResultForResponse(data.getCmdResponse(), time);
                } else {
					WsfResultTableCmp.getInstance().initStatus(
						TimingTaskTool.getWsfLabel("TaskShowResultDialog:DETAILMSG.NORESULT"));
				}
			}

			// Async commands refresh the result table if this time is already loaded, otherwise
			// initialise it, then push progress and a panel refresh to the history component.
			if (isAsynCmd) {
		        if (WsfResultTableCmp.getInstance().isLoadedTime(
		                Long.parseLong(time))) {
					WsfResultTableCmp.getInstance().refresh();
				} else {
					WsfResultTableCmp.getInstance().init();
				}
		        WsfCmdHistoryCmp.getInstance().setHistoryProgress(
		                Long.parseLong(time), data.getCmdResponse().getProgress(),
		                ((ImplWsfCmdResponse) srcRes).isLargeData(),srcRes);
				WsfCmdHistoryCmp.getInstance().refreshCmdPanel(
				        Long.parseLong(time));
			}
		} catch (Exception e) {
			logger.error("exception", e);
		}

	}
	/**
	 * Trims only when at least getMaxLine outputs are kept and the text area has 2000 or more
	 * lines. With maxLine 100 and 103 outputs, 4 oldest blocks go and the count becomes 99; the
	 * caller's increment brings it back to 100.
	 */
	private void outputPreHandle() {
		if(outputResultNum >= getMaxLine() && cmdResultTextArea.getLineCount() >= 2000){
		    int i = 1;
		    if(outputResultNum > getMaxLine()){
                i =  outputResultNum - getMaxLine() + 1;
            }
            for(int j = 0; j < i; j++){
                clearFromOutput();
            }
            outputResultNum = getMaxLine() - 1;
		}
	}
	/**
	 * Renders one result and returns its line range. The client time zone, DST offset and zone ID
	 * are stored on the response first. The prefix is printed only for the first chunk, and the
	 * result's own response then replaces the argument when it is a DefaultCmdResult.
	 */
	private ITextAreaLocationCmdResult outputResult(String header,
			ICmdResult result, String footer, ICmdResponse response,
			long time) {
		// 保存时区偏移量到Response中
		response.setAttribute("MML_CLIENT_TIMEZONE_OFFSET",
		        TimezoneTool.getTimezoneOffset());
		// 保存夏令时偏移量到Response中
		response.setAttribute("MML_CLIENT_DST_OFFSET",
		        TimezoneTool.getDstOffset());
		// 保存时区ID到Response中
		response.setAttribute("MML_CLIENT_TIMEZONE_ID",
		        TimezoneTool.getTimezoneID());

		// 获得输出结果的头
		String prefix = renderer.getPrefix(result,response);
		// 获得输出结果的尾
		String suffix = renderer.getSuffix(result);

		long recordCount = -1L;
		int start = cmdResultTextArea.getLineCount() - 1;
        if (response.getAttribute("STARTCOLUM") == null
                || ((Long) response.getAttribute("STARTCOLUM")).longValue() == 0) {
			cmdResultTextArea.append(prefix);
		}
		if (result instanceof DefaultCmdResult) {
			response = ((DefaultCmdResult) result).getResponse();
		}
		try {
			recordCount = result.getRecordCount();
			// 对于大数据文件，需要提示用户去相应的地址获取
			if (response instanceof ImplWsfCmdResponse) {
				if (((ImplWsfCmdResponse) response).isLargeData()) {
                    String v4Path = null;
                    if(response.getAttribute("LARGE_DATA_URL") != null){
                        v4Path = (String)response.getAttribute("LARGE_DATA_URL");
                    }
					result2File(header, prefix, result, suffix, footer, v4Path);
				}
				else {
//					如果超过指定的显示记录个数限制，则直接打印结束信息提示用户
					if (recordCount > 2000L){
					    String msg = TerminalUtils.getGuiInfo("csp.mml.wsf.cmdresult.bigdataresult2file.show", 
					            TerminalUtils.getGuiLabel("CMD_EXECUTE_TABLERESULT"));
						cmdResultTextArea.append(msg+"\n");
						try {
							cmdResultTextArea.setCaretPosition(cmdResultTextArea.getLineStartOffset(cmdResultTextArea.getLineCount() - 1));
						} catch (BadLocationException e) {
						}
					}
					else { //如果没有超过指定的显示记录个数限制，则将将执行结果显示在界面上
						result2TextArea(result);
					}
                    if(response.getProgress()>-1 && response.getProgress()<101){
                        cmdResultTextArea.append(TerminalUtils.getGuiLabel("Asycmd progress") + response.getProgress()+ "%\n");
                    }
				}
			}
			else {
				result2TextArea(result);
			}
		} catch (CLISException e1) {
			String msg = TerminalUtils.getGuiInfo(
					"csp.mml.wsf.cmdresult.getresult.fail", new String[] {
							TerminalUtils.getErrorDetail(e1)});
			cmdResultTextArea.append(msg);
			recordCount = 0;
			TerminalUtils.writeErrorMessage(msg);
			TerminalUtils.writeStatusMessage(msg, false);
		}

        if (response.getAttribute("IS_ASYNCMD") == null) {
			cmdResultTextArea.append("\n");
			cmdResultTextArea.append(TerminalUtils
                    .getGuiLabel("CMD_EXECUTE_TIME2")
                    + DateTimeUtil.getLocalDisplayTime(time));
		}

		// Strips trailing newlines so the suffix follows the last text directly; on an empty text
		// area, getText(-1, 1) throws BadLocationException, which ends the loop.
		int offset = cmdResultTextArea.getText().length() - 1;
        try {
            while (cmdResultTextArea.getText(offset, 1).equals("\n")) {
                cmdResultTextArea.replaceRange(null, offset, offset + 1);
                offset--;
            }
        } catch (BadLocationException e) {
        }
        
        
		// 保存表的footer
		cmdResultTextArea.append(suffix);

		// 获得需要替换命令执行结果首尾位置的IndResult
        int rowCnt = cmdResultTable.getRowCount();
        DefaultCmdResultTableController.DefaultCmdResultTableModel model = (DefaultCmdResultTableController.DefaultCmdResultTableModel)cmdResultTable.getModel();
		// If the table already has a row with this non-zero time, its start line is reused, so
		// later async chunks report the command's whole range.
		for (int i = 0; i < rowCnt; i++) {
            DefaultTextAreaLocationCmdResult r = (DefaultTextAreaLocationCmdResult)model.getCmdResult(i);
            if (time != 0 && r.getTime() == time) {
			    start = r.getStartLocation();
                break;
            }
		}

		int end = cmdResultTextArea.getLineCount() - 1;
		return new DefaultTextAreaLocationCmdResult(cmdResultTextArea, result
                .getMml(), result.getCmdCode(), result.getResultCode(), recordCount,
                result.getRuntime(), result.getRuntimeNeInfo(), start, end, time, response
                        .getProgress());
	}
	/**
	 * Replaces the table model with one built by the controller from results; clear and
	 * clearFromOutput pass null.
	 */
	private void refreshCmdResultTable(ICmdResult[] results) {
		cmdResultTable.clearSelection();
		cmdResultTable.setModel(resultTableController
				.getCmdResultTableModel(results));
		cmdResultTable.revalidate();
		cmdResultTable.repaint();
	}
	/**
	 * Repaints the current model without replacing it, for OPTID_REFRESH_CMDTABLE.
	 */
	public void refreshCmdResultTable() {
		cmdResultTable.revalidate();
		cmdResultTable.repaint();
	}
	/**
	 * Appends the placeholder message, which quotes the record limit, and notes its line as row.
	 * CmdResult2FileThread then runs on this thread; the view is locked only when that thread is
	 * the event dispatch thread.
	 */
	public void result2File(String header, String prefix, ICmdResult result,
			String suffix, String footer, String v4Path) {
		String msg = TerminalUtils
				.getGuiInfo(
						"csp.mml.wsf.cmdresult.result2file",
						new String[] { String
								.valueOf(getMaxLimitedRecordCount()) });
		cmdResultTextArea.append(msg);
		int row = cmdResultTextArea.getLineCount() - 1;
		TerminalUtils.writeHintMessage(msg);

		if (EventQueue.isDispatchThread()) {
			new CmdResult2FileThread(header, prefix, result, suffix, footer,
					row, true, v4Path).run();
		} else {
			try {
				new CmdResult2FileThread(header, prefix, result, suffix,
						footer, row, false, v4Path).run();
			} catch (Exception e) {
				logger.error("Exception on invokeAndWait CmdResult2FileThread",
						e);
			}
		}
	}
	/**
	 * Appends each string from the result iterator, moving the caret to the start of the last line
	 * after each so the newest text stays in view.
	 */
	private void result2TextArea(ICmdResult result) throws CLISException {
		Iterator it = result.resultIterator();
		while (it.hasNext()) {
			cmdResultTextArea.append((String) it.next());
            try {
                cmdResultTextArea
                        .setCaretPosition(cmdResultTextArea.getLineStartOffset(cmdResultTextArea.getLineCount() - 1));
            } catch (BadLocationException e) {
            }
        }
	}
	/**
	 * Exports the entire text area through exportHasName. A blank returned name shows nothing, and
	 * errors get the same message handling as exportMultineExeResult.
	 */
	private void saveResults() {

			try {
				String fileName = resultExportService
						.exportHasName(cmdResultTextArea.getText());
				if (StringUtils.isNotBlank(fileName)) {
					String msg = TerminalUtils
							.getGuiInfo(
									"csp.mml.wsf.cmdresult.save.success",
									new String[] { fileName });
					TerminalUtils.writeHintMessage(msg);
					TerminalUtils.writeStatusMessage(msg,
							true);
					ZJShowMsgPane.showMessageDialog(TerminalUtils
							.getContainerComponent(), msg,
							JOptionPane.INFORMATION_MESSAGE);
				}
			} catch (CLISException e) {
				String msg = null;
				if (e.getArgs() != null && e.getArgs().length > 0) {
					msg = TerminalUtils.getGuiInfo(
							"csp.mml.wsf.cmdresult.save.fail",
							new String[] { e.getArgs()[0] });
				} else {
					msg = TerminalUtils.getGuiInfo(
							"csp.mml.wsf.cmdresult.save.fail.reason",
							new String[] { e.getDetailInfo() });
				}
				TerminalUtils.writeErrorMessage(msg);
				TerminalUtils.writeStatusMessage(msg, false);
			ZJShowMsgPane.showMessageDialog(TerminalUtils
					.getContainerComponent(), msg,
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
	/**
	 * Toggles table visibility, the split divider, the tooltip and FLAG_SHOWNETABLE_MENU_BAR
	 * together, so all four always agree.
	 */
	private void switchNeTable() {
		if (showNeTable) {
			showNeButton.setToolTipText(TerminalUtils.getGuiLabel("COMMAND_RESULT_SWITCHMULTINE_OPEN"));
			cmdResultTableScrollPane.setVisible(false);
            cmdResultSplitPane.setDividerLocation(0);
            cmdResultSplitPane.setDividerSize(0);
            showNeTable = false;
			FLAG_SHOWNETABLE_MENU_BAR = false;
		} else {
			showNeButton.setToolTipText(TerminalUtils.getGuiLabel("COMMAND_RESULT_SWITCHMULTINE_HIDDEN"));
			cmdResultTableScrollPane.setVisible(true);
            cmdResultSplitPane.setDividerLocation(50);
            cmdResultSplitPane.setDividerSize(3);
            showNeTable = true;
			FLAG_SHOWNETABLE_MENU_BAR = true;
		}
	}
	private void unInstallListeners() {
		if (cmdResultTextArea != null) {
		    cmdResultTextArea.removeMouseListener(resultTextAreaMouseHandler);
		}
	}
	
	// write result to temp file
    @SuppressWarnings("unused")
	private void writeTempResult(Object obj) throws IOException {
		// create new file
        File file = new File(filePath + "\\" + this.recordNumber + ".txt");
		if (file.exists() == true) {
			file.delete();
		}
		try {
            file.createNewFile();
		} catch (IOException e1) {
			// do nothing
		}
		
		// write to file
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			ObjectOutputStream outputObject = new ObjectOutputStream(fos);
			outputObject.writeObject(obj);
            this.recordNumber++;
			fos.close();
			outputObject.close();
		} catch (FileNotFoundException e) {
			// do nothing
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * @param res
	 *            ICmdResponse
	 * @throws IOException
	 *             IOException
	 */
	private void writeTempResultForResponse(final ICmdResponse res,
	    final String time) throws IOException {
	    final String fp = filePath;

		Thread t = new Thread() {
			public void run() {
				try {
					WsfCSVDescriptor descriptor = new WsfCSVDescriptor();
					ResToCSVUtil r2cUtil = new ResToCSVUtil(res, fp
					    + File.separator + time, descriptor, -1);
					r2cUtil.resToCSV();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
						    if (Long.parseLong(time) != WsfResultTableCmp
									.getInstance().getLastExeTime()) {
								return;
							}
	                        WsfResultTableCmp.getInstance().init();
						}
					});
				} catch (Exception e) {
					logger.error("Fail to generate csv.", e);
				}

			}
		};
		t.setName("UCA_MML_SYNCRESTOCSV");
		t.start();
	}

	// read from temp file
	@SuppressWarnings("unused")
	private void readTempResult() {
		JTextArea tempArea = null;
		for (int i = 0; i < this.recordNumber; i++) {
			File file = new File(filePath + "\\" + i + ".txt");
			FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				ObjectInputStream objIn = new ObjectInputStream(fis);
				if (tempArea == null) {
					File prevFile = new File(filePath + "\\"+ (this.recordNumber - 1) + ".txt");
					FileInputStream prevFis = new FileInputStream(prevFile);
					ObjectInputStream prevObjIn = new ObjectInputStream(prevFis);
					tempArea = ((DefaultTextAreaLocationCmdResult) prevObjIn.readObject()).getTextArea();
				}
				DefaultTextAreaLocationCmdResult tempResult = 
					(DefaultTextAreaLocationCmdResult)objIn.readObject();
				if (i == 0) {
					if (tempResult.getStartLocation() > 1) {
						int offset = tempResult.getStartLocation() - 1;
						tempResult.setEndLocation(tempResult.getEndLocation() - offset);
						tempResult.setStartLocation(1);
					}
				}
				
				tempResult.setTextArea(tempArea);
				this.historyCmdResults.add(tempResult);
				fis.close();
				objIn.close();
			} catch (FileNotFoundException e1) {
				// do nothing
				break;
			} catch (ClassNotFoundException e) {
				// do nothing
			} catch (IOException e) {
				// do nothing
			}
		}
	}
	/**
	 * Deletes files 0 through recordNumber inclusive, then resets the counter.
	 */
	private void deleteTempResult() {
		for (int i = 0; i <= this.recordNumber; i++) {
			File file = new File(filePath + "\\" + i + ".txt");
			if (file.exists()) {
				file.delete();
			}
		}
		this.recordNumber = 0;
	}

    /**
     * Drops file 0 and shifts the rest down by one: with recordNumber 3, the count becomes 2,
     * 0.txt is deleted, 1.txt becomes 0.txt and 2.txt becomes 1.txt.
     */
    private void deleteTempResultAndRename() {
        this.recordNumber--;
        File file = new File(this.filePath + "\\" + 0 + ".txt");
        if (file.exists()) {
            file.delete();
        }
        for (int i = 1; i <= this.recordNumber; i++) {
            File nextFile = new File(this.filePath + "\\" + i + ".txt");
            if (nextFile.exists()) {
                nextFile.renameTo(new File(this.filePath + "\\" + (i - 1) + ".txt"));
            }
        }
    }
    
    private ZJToolBar toolbar = new ZJToolBar();
    private ZJToolBarButton clearButton = new ZJToolBarButton(UIToolKit.getIcon("uep-mml-dustbin")); //在工具栏增加按钮
    private ZJToolBarButton saveButton = new ZJToolBarButton(UIToolKit.getIcon("uep-savelocal"));
    private ZJToolBarButton saveByNeButton = new ZJToolBarButton(UIToolKit.getIcon("uep-mml-saveother"));
    private ZJToolBarButton showNeButton = new ZJToolBarButton(UIToolKit.getIcon("uep-detail"));
    private ZJToolBarButton showParamButton = new ZJToolBarButton(UIToolKit.getIcon("uep-config2.gif"));
    private JCheckBox btn_autoNewLine = new JCheckBox(TerminalUtils.getGuiLabel("COMMAND_RESULT_AUTONEWLINE"));

    /**
     * Clear and both save buttons start disabled until buttonStatusUpdate sees text. init has
     * already added the toolbar, so the captured parent is this panel, and the wrap layout uses
     * its inner width.
     */
    private void initToolbar() {
        clearButton.setToolTipText(TerminalUtils.getGuiLabel("COMMAND_RESULT_CLEAR"));
        clearButton.addActionListener(this);
        clearButton.setEnabled(false);
        
        saveButton.setToolTipText(TerminalUtils.getGuiLabel("COMMAND_RESULT_EXPORT"));
        saveButton.addActionListener(this);
        saveButton.setEnabled(false);
        
        saveByNeButton.setToolTipText(TerminalUtils.getGuiLabel("COMMAND_RESULT_EXPORTBYNETYPE"));
        saveByNeButton.addActionListener(this);
        saveByNeButton.setEnabled(false);
        
        showNeButton.setToolTipText(TerminalUtils.getGuiLabel("COMMAND_RESULT_SWITCHMULTINE_OPEN"));
        showNeButton.addActionListener(this);
        
        showParamButton.setToolTipText(TerminalUtils.getGuiLabel("showParamButton"));
        showParamButton.addActionListener(this);
        
        toolbar.add(clearButton);
        toolbar.add(new javax.swing.JToolBar.Separator());
        
        toolbar.add(saveButton);
        toolbar.add(saveByNeButton);
        toolbar.add(new javax.swing.JToolBar.Separator());
        
        toolbar.add(showNeButton);
        toolbar.add(showParamButton);
        toolbar.add(new javax.swing.JToolBar.Separator());
        
        btn_autoNewLine.addItemListener(new CheckBoxHandler());
        
        toolbar.setEnabled(false);
        // 设置是否可以浮动，这里不设置
        toolbar.setFloatable(false);
        
        //换行
        XMLToolBar.decorateExistedToolBar(toolbar);
        final Container parent = toolbar.getParent();
        toolbar.setLayout(new LineWrapLayout(false)
        {

            public int calcPreferredLayoutWidth()
            {
                return parent.getWidth() - parent.getInsets().left - parent.getInsets().right;
            }
        });
        
        toolbar.add(btn_autoNewLine);
        btn_autoNewLine.setToolTipText(TerminalUtils.getGuiLabel("COMMAND_RESULT_AUTONEWLINE"));
        
    }
    /**
     * Toolbar buttons and popup items that share an action go to the same handler.
     */
    public void actionPerformed(ActionEvent e) {
        
        if (e.getSource() == cmdResult_clear || e.getSource() == clearButton) {
            clear();
        } else if ((e.getSource() == cmdResult_export || e.getSource() == saveButton)) {
            // Export command results
            saveResults();
        }
         else if ((e.getSource() == cmdResult_exportByNetype || e.getSource() == saveByNeButton)) {
            // Export command results by NE
            exportByNetype();
        }
        else if (e.getSource() == cmdResult_copy) {
            // Copy joins the highlighted ranges in the highlighter's order, not the mouse
            // selection.
            StringBuilder temp = new StringBuilder();
            Highlighter.Highlight[] hig = cmdResultTextArea.getHighlighter().getHighlights();
            for (int i = 0; hig != null && i < hig.length; i++) {
                int iStart = hig[i].getStartOffset();
                int iEnd = hig[i].getEndOffset();
                try {
                    temp.append(cmdResultTextArea.getText(iStart, iEnd - iStart));
                } catch (BadLocationException e1) {
                    temp.append("");
                    logger.error("BadLocationException",e1);
                }
            }

            StringSelection text = new StringSelection(temp.toString());
            clipboard.setContents(text, null);
        } else if (e.getSource() == cmdResult_switchMultine || e.getSource() == showNeButton) {
            mpTool2.addInfo("show ne list begin");
            // The switch goes through MessageDispatcher and comes back as
            // OPTID_SWITCH_MULTINE_TABLE to executeMsg.
            GuiMessage msg = new GuiMessage(getInstance().getCmpID(),
                    OPTID_SWITCH_MULTINE_TABLE, null);
            try {
                MessageDispatcher.getInstance().sendMessage(msg);
            } catch (DispException exp) {
                logger.error(
                                "Exception on switch result NE information table",
                                exp);
            }
            mpTool2.addInfo("show ne list end");
            mpTool2.print(1000L);
        }else if(e.getSource() == showParamButton){
            new WsfOptionDialog(getFatherWindow(e),true,2).setVisible(true);
        }
    }

    /**
     * Walks up the container chain; a popup menu is not a child of its invoker, so the walk jumps
     * to the invoker instead. Returns null when no JFrame is found.
     */
    private JFrame getFatherWindow(ActionEvent e) {
        Container c = (Container)e.getSource();
        while(c != null && !(c instanceof JFrame)){
            if(c instanceof JPopupMenu){
                JPopupMenu p = (JPopupMenu)c;
                c = (Container)p.getInvoker();
            }else{
                c=c.getParent();
            }
        }
        return (JFrame)c;
    }
    
    /**
     * Runs later on the event thread, after the document change that triggered it. Unlike the
     * popup, any non-empty text, even whitespace, enables the buttons.
     */
    public void buttonStatusUpdate() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // test console has text
                if (cmdResultTextArea.getText() != null
                        && !cmdResultTextArea.getText().equals("")) {
                    saveButton.setEnabled(true);
                    saveByNeButton.setEnabled(true);
                    clearButton.setEnabled(true);
                } else {
                    saveButton.setEnabled(false);
                    saveByNeButton.setEnabled(false);
                    clearButton.setEnabled(false);
                }
            }
        });
    }   
    /**
     * Keeps the toolbar checkbox and popup item in step. setSelected fires an item event only when
     * the state changes, so the mirrored update stops after one round.
     */
    private class CheckBoxHandler implements ItemListener {
        public void itemStateChanged(ItemEvent arg0) {
            if (arg0.getStateChange() == ItemEvent.SELECTED) {
                autoNewLine(true);
                if (arg0.getSource() == btn_autoNewLine) {
                    if (cmdResult_autonewLine != null)
                        cmdResult_autonewLine.setSelected(true);
                } else {
                    btn_autoNewLine.setSelected(true);
                }
            } else {
                autoNewLine(false);
                if (arg0.getSource() == btn_autoNewLine) {
                    if (cmdResult_autonewLine != null)
                        cmdResult_autonewLine.setSelected(false);
                } else {
                    btn_autoNewLine.setSelected(false);
                }
            }
        }  
    }
    private void getRemoveText() {
		int end = ((Integer) listLineEnd.get(0)).intValue();
		try {
			end = cmdResultTextArea.getLineEndOffset(end);
		} catch (BadLocationException e) {
			logger.error("Exception on add location of textarea", e);
		}
		cmdResultTextArea.setSelectionStart(0);
		cmdResultTextArea.setSelectionEnd(end);
		cmdResultTextArea.replaceSelection("");
		listLineEnd.remove(0);
	}
    /**
     * Maps each distinct OID to a file name from its resource data. ems and omm nodes, and ne
     * nodes with LOCAL_MOI, give "base-Name.txt"; other ne nodes give "base-MoiName-Name.txt".
     * OIDs with other base MOCs, or with no service or data, get no entry and are not exported.
     */
    private HashMap ConstructionFileName(String baseName) {
		HashMap neMap = new HashMap();
		Iterator it = positionMap.values().iterator();
		while (it.hasNext()) {
			ArrayList positionList = (ArrayList) it.next();
			for (int i = 0; i < positionList.size(); i++) {
				ResultPosition result = (ResultPosition) positionList.get(i);
				if (!neMap.containsKey(result.getOid())) {
					ResourcePPUClientService resourceClientService = MMLLoadToolService.getResourcePPUClientService();
					if (resourceClientService != null) {
						ResourceData[] resourceDatas = (ResourceData[]) (resourceClientService.queryNodeDatas(result.getOid()));
						if (resourceDatas != null) {
							if (resourceDatas[0].getBaseMoc().equals("ems")
									|| resourceDatas[0].getBaseMoc().equals("omm")) {
								String filename = baseName + "-"
										+ resourceDatas[0].getDisplayName()
										+ ".txt";
								neMap.put(result.getOid(), filename);
							} else if (resourceDatas[0].getBaseMoc().equals("ne")) {
								if (result.getMoi() != null
										&& result.getMoi().equals("LOCAL_MOI")) {
									String filename = baseName + "-"
											+ resourceDatas[0].getDisplayName()
											+ ".txt";
									neMap.put(result.getOid(), filename);
								} else {
									ResourceData[] neDatas = (ResourceData[]) (resourceClientService
											.queryNodeDatas(result.getMoi()));
									String filename = baseName
											+ "-"
											+ neDatas[0].getDisplayName()
											+ "-"
											+ resourceDatas[0].getDisplayName()
											+ ".txt";
									neMap.put(result.getOid(), filename);
								}
							}
						}
					}
				}
			}
		}
		return neMap;
	}
    /**
     * Collects the text of every position with this OID in output order, putting the header
     * without newlines before multi-NE pieces. Each range is selected from line start-1 to end-1
     * to read it, which moves the visible selection. IOExceptions reach exportByNetype's dialog.
     */
    private void saveNEResults(String oid, String filename, boolean append)
			throws IOException {
		mpTool.addInfo("cmd result save by ne begin");
		StringBuffer buffer = new StringBuffer();
		Iterator it = positionMap.values().iterator();
		while (it.hasNext()) {
			ArrayList resultPoitison = (ArrayList) it.next();
			for (int i = 0; i < resultPoitison.size(); i++) {
				ResultPosition result = (ResultPosition) resultPoitison.get(i);
				if (oid.equals(result.getOid())) {
					if (result.isMultiNe()) {
						buffer.append(result.getMml().replaceAll("\n", ""));
					}
					try {
						cmdResultTextArea.setSelectionStart(cmdResultTextArea
								.getLineStartOffset(result.getStart() - 1));
						cmdResultTextArea.setSelectionEnd(cmdResultTextArea
								.getLineEndOffset(result.getEnd() - 1));
					} catch (BadLocationException e) {
						logger
								.error(
										"Exception on write command results to file when saveNEResults",
										e);
					}
					buffer.append(cmdResultTextArea.getSelectedText());
				}
			}
		}
		exportByNe(buffer.toString(), filename, append);
		mpTool.addInfo("cmd result save by ne end");
		mpTool.print(1000L);
	}
    /**
     * Writes content with its line separators converted. A blank name returns true without
     * writing, and an IOException is logged, shown in a three-line dialog and returns false.
     */
    private boolean export(String content, String fileName, boolean append) {
		if (StringUtils.isNotBlank(fileName)) {
			File file = new File(fileName);
			BufferedWriter bw = null;
			try {
				bw = new BufferedWriter(new FileWriter(file, append));
				bw.write(TerminalUtils.replaceAllLineSeparator(content));
				bw.flush();
			} catch (IOException e) {
				logger.error("Exception on write command results to file:"
						+ file.getAbsolutePath(), e);
				String[] msg = {
						TerminalUtils
								.getGuiLabel("csp.mml.wsf.cmdresult.autosave.exception.0"),
						TerminalUtils
								.getGuiInfo(
										"csp.mml.wsf.cmdresult.autosave.exception.1",
										new String[] { e.getLocalizedMessage() }),
						TerminalUtils
								.getGuiLabel("csp.mml.wsf.cmdresult.autosave.exception.2") };
				TerminalUtils.writeErrorMessage(msg[0]);
				TerminalUtils.writeStatusMessage(msg[0],
						true);
				ZJShowMsgPane.showMessageDialog(TerminalUtils
						.getContainerComponent(), msg,
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException e) {
					}
					bw = null;
				}
			}
		}
		return true;
	}
    /**
     * Same write as export, except that IOExceptions propagate to the caller.
     */
    private void exportByNe(String content, String fileName, boolean append)
			throws IOException {
		if (StringUtils.isNotBlank(fileName)) {
			File file = new File(fileName);
			BufferedWriter bw = null;
			try {
				bw = new BufferedWriter(new FileWriter(file, append));
				bw.write(TerminalUtils.replaceAllLineSeparator(content));
				bw.flush();
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException e) {
					}
					bw = null;
				}
			}
		}
	}
    /**
     * The next autoSave appends to this file unless it has reached the size limit; null makes
     * autoSave start a new file and run AutoSaveUtil cleanup.
     */
    public void setAutoSaveFile(File file) {
    	this.autoSaveFile = file;
    }
}
