/*
 * Shows the history of executed commands as a table in a single shared Swing panel, with a toolbar
 * to delete, export, save, re-run and display entries. Entries live in two linked lists, noSave
 * and alreadySave, and the table model is always rebuilt from their concatenation, so a model row
 * index is an index into getHistoryCmds(). New entries arrive through executeMsg and pass through
 * checkMaxRecords, which trims the oldest entries and their result files under the HistoryAction
 * policy before inserting at the head. Progress reports and selection lookups find an entry by its
 * runtime in milliseconds, which also names its result file or directory under strFilePath. The
 * lists are loaded once in the constructor and written back through HistoryCmdClientServiceImpl
 * after each change.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.clis.wsf.CmdResultVSFileFilter;
import com.talletia.ums.common.mml.wsf.clis.api.IHistoryCmdInfo;
import com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult.CommandResultPanel;
import com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult.RunningCmdManager;
import com.talletia.ums.common.mml.wsf.clis.cmps.log.CmdResultPanel;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultHistoryCmdInfo;
import com.talletia.ums.common.mml.wsf.clis.extension.controller.DefaultHistoryCmdTableController;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfGuiFrame;
import com.talletia.ums.common.mml.wsf.clis.guictrl.WsfUpContainer;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.WsfLeftPanel;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.service.HistoryCmdClientServiceImpl;
import com.talletia.ums.common.mml.wsf.clis.terminalset.WsfOptionDialog;
import com.talletia.ums.common.mml.wsf.clis.uitl.FileUtil;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.view.ViewPreference;
import com.talletia.ums.common.mml.wsf.common.render.TableRenderForResult;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.printservice.DataException;
import com.talletia.ums.uep.api.pfl.printservice.IExecListener;
import com.talletia.ums.uep.api.pfl.printservice.IExportDataProvider;
import com.talletia.ums.uep.api.pfl.printservice.IListener;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.TableComposite;
import com.talletia.ums.uep.gui.component.TableHelper;
import com.talletia.ums.uep.gui.component.VFSFileChooser;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBarButton;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.xml.XMLToolBar;
import com.talletia.ums.uep.util.print.exporter.ExportException;
import com.talletia.ums.uep.util.print.exporter.ExportFormat;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.commons.collections.FastArrayList;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

/**
 * Built only through getInstance: the private constructor loads the persisted lists, and init must
 * then run before any method that touches table.
 */
public class WsfCmdHistoryCmp extends BaseComponent
{
   

    /**
     * Only the buttons added in initToolBar appear on this bar; the enabled state of each button
     * is driven by setEnableButton and by MouseHandler.mouseReleased.
     */
    private JToolBar toolbar = new JToolBar();
    public ZJToolBarButton deleteButton = new ZJToolBarButton(UIToolKit.getIcon("uep-delete"));
    public ZJToolBarButton deleteAllButton = new ZJToolBarButton(UIToolKit.getIcon("uep-mml-dustbin"));
    public ZJToolBarButton executeButton = new ZJToolBarButton(UIToolKit.getIcon("uep-execute"));
    public ZJToolBarButton saveButton = new ZJToolBarButton(UIToolKit.getIcon("uep-saveas"));
    public ZJToolBarButton saveAllButton = new ZJToolBarButton(UIToolKit.getIcon("uep-export"));
    public ZJToolBarButton saveCmdButton = new ZJToolBarButton(UIToolKit.getIcon("uep-saveas"));
    public ZJToolBarButton displayButton = new ZJToolBarButton(UIToolKit.getIcon("uep-mml-trace"));
    private ZJToolBarButton showParamButton = new ZJToolBarButton(UIToolKit.getIcon("uep-config2.gif"));
    
    
    /**
     * Set and cleared only by the OPTID_DISABLE and OPTID_ENABLE messages in executeMsg; while
     * true, setEnableButton and mouseReleased keep executeButton disabled even with a row
     * selected.
     */
    private boolean isCmdRunning = false;
    
    private DebugPrn dMsg = new DebugPrn(WsfCmdHistoryCmp.class.getName());

    /**
     * Installed on column 3 by layoutTableColumn, which runs again after each relayout, so the
     * column keeps this renderer.
     */
    private TableRenderForResult render = new TableRenderForResult();

    /**
     * Base folder for result data: each entry's data is a file or directory named by its runtime
     * in milliseconds directly under it, which deleteFile removes and getResultBySelect rebuilds
     * with the same prefix.
     */
    private String strFilePath = ServiceAccess.getSystemSupportService().getRuntimeDirectory() +
            "ppus/uca.ppu/uca-mml.pmu/tempResult/";	
    
    /**
     * Created lazily by getInstance and set back to null by destory, after which the next
     * getInstance builds and initializes a fresh panel.
     */
    private static transient WsfCmdHistoryCmp instance = null;

    private static final DebugPrn logger = new DebugPrn(WsfCmdHistoryCmp.class.getName());

    /**
     * Preferred pixel widths applied by index to columns 0 to 4 in layoutTableColumn, so the table
     * model must provide at least five columns.
     */
    private static final int[] DEFAULT_WIDTH = {100, 400, 300, 120, 200};
    
    /**
     * Fallback cap used by getMaxRecords when the HistoryRecords property is missing or not an
     * integer.
     */
    private static final int MAX_RECORDS_LIMIT = 200;
    
    /**
     * Operation IDs understood by executeMsg; any other ID is ignored and the call returns null.
     */
    public static final int OPTID_ADD_HISTORY_CMD_TO_TABLE = 0;
    public static final int OPTID_ENABLE_EXECUTE_BUTTON = 1;
    public static final int OPTID_DISABLE_EXECUTE_BUTTON = 2;
    
    private static final long serialVersionUID = -453404449228994158L;

    /**
     * The last directory-backed result panel opened by getResultBySelect; clearCmdResultTable and
     * refreshCmdPanel act on it only when its load time matches the runtime they are given.
     */
    CmdResultPanel panel = null;
    /**
     * Reads HistoryAction on every call; Integer.parseInt throws NumberFormatException when the
     * property is missing or not numeric, and only the values 1 and 2 are handled in
     * checkMaxRecords.
     */
    private static int getAction()
    {
        return Integer.parseInt(TerminalUtils.getProp().getProperty("HistoryAction"));
    }

    /**
     * Synchronized so two threads cannot both see null and build two panels; init runs inside the
     * same lock, so the returned instance already has its table and toolbar.
     */
    public static synchronized WsfCmdHistoryCmp getInstance()
    {

        if (instance == null)
        {
            logger.debug(WsfCmdHistoryCmp.class + " Inital Start ...");
            instance = new WsfCmdHistoryCmp();
            instance.init();
            logger.debug(WsfCmdHistoryCmp.class + " Inital Complete.");
        }

        return instance;
    }
    
    /**
     * Counts the rows the view shows, which deleteAll uses as its loop bound.
     */
    public int getNumInTable(){
    	return table.getRowCount();
    }

    /**
     * Sets tooltips, places the buttons with separators, then attaches listeners and sets the
     * first enabled states; it reads table, so init calls it only after the table exists.
     */
    private void initToolBar()
    {
        deleteButton.setToolTipText(TerminalUtils.getGuiLabel("HISTORY_CMD_DELETE")); 
        deleteAllButton.setToolTipText(TerminalUtils.getGuiLabel("HISTORY_CMD_DELETE_ALL")); 
        executeButton.setToolTipText(TerminalUtils.getGuiLabel("HISTORY_CMD_EXECUTE")); 
        saveButton.setToolTipText(TerminalUtils.getGuiLabel("HISTORY_CMD_EXPORT")); 
        saveAllButton.setToolTipText(TerminalUtils.getGuiLabel("HISTORY_CMD_EXPORT_ALL")); 
        displayButton.setToolTipText(TerminalUtils.getGuiLabel("SHOW_HISTORY_CMD")); 
        saveCmdButton.setToolTipText(TerminalUtils.getGuiLabel("HISTORY_CMD_SAVE")); 
        showParamButton.setToolTipText(TerminalUtils.getGuiLabel("showParamButton"));
        showParamButton.setOpaque(false);
         
        toolbar.add(deleteButton);
        toolbar.add(deleteAllButton);
        toolbar.add(new JToolBar.Separator());
        toolbar.add(saveAllButton);
        toolbar.add(saveCmdButton);
        toolbar.add(new JToolBar.Separator());
        toolbar.add(displayButton);
        toolbar.add(executeButton);
        toolbar.add(new JToolBar.Separator());
        toolbar.add(showParamButton);
        toolbar.setFloatable(false);

        // Applies the shared toolbar decoration after all buttons are in place, so every added
        // button receives it.
        XMLToolBar.decorateExistedToolBar(toolbar);

        // Listeners are attached once here; calling initToolBar again would register each handler
        // a second time.
        iniButtonAction();
        setEnableButton();

    }

    /**
     * Builds a new list on each call, noSave first and alreadySave after; for example with three
     * unsaved and two saved entries, indexes 0 to 2 are noSave and 3 to 4 are alreadySave, the
     * layout deleteSelected depends on.
     */
    public List<IHistoryCmdInfo> getHistoryCmds()
    {
        List<IHistoryCmdInfo> allHisCmds = new LinkedList<IHistoryCmdInfo>();
        allHisCmds.addAll(noSave);
        allHisCmds.addAll(alreadySave);
        return allHisCmds;
    }
    /**
     * Returns the live lists, not copies, with alreadySave at index 0 and noSave at index 1, the
     * same order loadPersistence expects from readHistoryCmds.
     */
    public List<IHistoryCmdInfo>[] getNoSaveAndAlreadySaveList()
    {
    	List[] l = {alreadySave,noSave};
    	return l; 
    }
    
    /**
     * Returns 0 in every case.
     */
    public int getautoSaveStartIndex()
    {
        return 0;
    }
    /**
     * Rejects null, lets checkMaxRecords trim and insert the entry, then sends two follow-up
     * messages whose failures are only logged, so the entry stays in the lists even if either
     * message fails.
     */
    private void addHistoryCmdToTable(IHistoryCmdInfo info)
    {
        if (info == null)
        {
            throw new NullPointerException("History Command Can't be Null!");
        }
        checkMaxRecords(info);
        try
        {
            // Operation 0 to the main frame, carrying the left panel's component ID as its only
            // parameter.
            sendMessage(
                    WsfGuiFrame.getInstance().getCmpID(),
                    0,
                    new Object[]
            { new Integer(WsfLeftPanel.getInstance().getCmpID()) });
        }
        catch (Exception e1)
        {
            logger.warn("Exception on move WsfLeftPanel to the front of tabbed panel" );
        }
        // Operation 0 to the run-command component with no parameters, as deleteAll and
        // deleteSelected do after their removals.
        try
        {
            sendMessage(
                    WsfRunCmdCmp.getInstance().getCmpID(),
                    0,
                    null);
        }
        catch (DispException e)
        {
            logger.error("Fail to refresh history commonds in combobox", e);
        }

    }

    /**
     * Updates the status of the entry whose runtime equals time; a bad result code marks the entry
     * as failed, a progress from 0 to 100 sets a percentage or final status, and any other
     * progress falls back to the response's async-end flag. The table is repainted and the history
     * written even when no entry matches.
     */
    public void setHistoryProgress(long time, int progress, boolean isLargeFile,
                                   ICmdResponse response) 
    {
        // Wraps the response only to read its result code below; the other constructor arguments
        // are left at zero or null.
        CmdOutputData output = new CmdOutputData(response, 0, 0, null, 0, 0, null);
        
        List<IHistoryCmdInfo> l = WsfCmdHistoryCmp.getInstance().getHistoryCmds();

        for (int i = 0; i < l.size(); i++)
        {
            // Walks the combined list from its last index toward the first; the first entry with
            // an equal runtime is updated and the loop stops, so two entries sharing a millisecond
            // cannot both be updated.
            IHistoryCmdInfo info = l.get(l.size() - 1 - i);
            if (info.getRuntime().getTime() == time)
            {
            	((DefaultHistoryCmdInfo)info).setLargeData(isLargeFile);
            	
                // A non-zero result code sets existError to true and clears the status; the flag
                // is never reset here, so a later 100 or async-end report on the same entry gives
                // FAIL even if that response's code is 0.
                if(output.getCmdResponse().getResultCode() != 0)
                {
                    info.setResultStatus(null);
                    ((DefaultHistoryCmdInfo) info).setExistError(new Boolean(true));
                }
            	
                // Progress 0 to 100 is treated as a percentage; values outside this range, such as
                // -1, are handled by the async-end branch below.
                if (progress >= 0 && progress <= 100)
                {
                    if (progress == 100)
                    {
                        info.setResultStatus(null);
                        Boolean existError = ((DefaultHistoryCmdInfo) info).getExistError();
                        // A null existError counts as no error, so an entry that never had a
                        // failing report finishes as SUCCESS.
                        if (existError != null && existError)
                        {
                            ((DefaultHistoryCmdInfo) info)
                                    .setResultStatusKey("FAIL");
                        }
                        else
                        {
                            ((DefaultHistoryCmdInfo) info)
                                    .setResultStatusKey("SUCCESS");
                        }
                    }
                    else
                    {
                    	// While RunningCmdManager.isContail(time) is true the status is the bare
                    	// percentage, for example "40%"; otherwise the ASYNCMD_TERMINATE label is
                    	// appended to it.
                    	if(RunningCmdManager.getRunningCmdManager().isContail(time)){
                    		info.setResultStatus(progress + "%");
                    	}else{
                    		info.setResultStatus(progress + "%" + TerminalUtils.getGuiLabel("ASYNCMD_TERMINATE"));
                    	}
                    	
                    }
                }
                else
                {
                    // Without a percentage, only the async-end flag decides between a final status
                    // and an in-progress or terminated text.
                    if (response.getIsAsyncEnd())
                    {
                        info.setResultStatus(null);
                         
                        Boolean existError = ((DefaultHistoryCmdInfo) info).getExistError();
                        if (existError != null && existError)
                        {
                            ((DefaultHistoryCmdInfo) info)
                                    .setResultStatusKey("FAIL");
                        }
                        else
                        {
                            ((DefaultHistoryCmdInfo) info)
                                    .setResultStatusKey("SUCCESS");
                        }
                    }
                    else
                    {
                    	if(RunningCmdManager.getRunningCmdManager().isContail(time)){
                    		// Stores the raw key "ASYNCMD_PROCESSING", not a label;
                    		// terminateProgress compares against this exact string to decide what
                    		// to replace.
                    		info.setResultStatus("ASYNCMD_PROCESSING");
                    	}else{
                    		info.setResultStatus(TerminalUtils.getGuiLabel("ASYNCMD_TERMINATE"));
                    	}
                    	
                    }
                }
                break;
            }
        }
        
        table.repaint();
        HistoryCmdClientServiceImpl.writeHistoryCmds();
    }
    
    /**
     * Marks the entry with runtime time as terminated: a percentage status such as "40%" gets the
     * ASYNCMD_TERMINATE label appended, the processing key is replaced by that label, and any
     * other status is kept. The history is written only when an entry matched, but the table is
     * always repainted.
     */
    public void terminateProgress(long time){
    	
    	List<IHistoryCmdInfo> l = WsfCmdHistoryCmp.getInstance().getHistoryCmds();
    	boolean isUpdated=false;
    	
    	// Uses the same backward scan by runtime as setHistoryProgress, so both methods update the
    	// same entry for a given time.
    	for (int i = 0; i < l.size(); i++)
    	{
    		IHistoryCmdInfo info = l.get(l.size() - 1 - i);
    		if (info.getRuntime().getTime() == time)
    		{
    			String status = info.getResultStatus();
    			
    			if(status.endsWith("%")){
    				status = status + TerminalUtils.getGuiLabel("ASYNCMD_TERMINATE");
    				info.setResultStatus(status);
    			}else if(status.equals("ASYNCMD_PROCESSING")){
    				status = TerminalUtils.getGuiLabel("ASYNCMD_TERMINATE");
    				info.setResultStatus(status);
    			}
    			
    			// Set for any matching entry, even one whose status was left unchanged.
    			isUpdated = true;
    			
    			break;
    		}
    	}
    	
    	if(isUpdated){
    		HistoryCmdClientServiceImpl.writeHistoryCmds();
    	}

    	table.repaint();
    }

    /**
     * Exports every table row to a new file from getAutoSaveFile and blocks until the listener
     * reports the end, then returns the export result. Any Throwable, including one raised while
     * choosing the file, is logged, reported as an error message and a dialog, and the method
     * returns false.
     */
    private boolean autoSave()
    {
        try
        {
            String fileName = getAutoSaveFile().getAbsolutePath();
            // Raised before export starts so the wait loop below holds even if the export returns
            // before its onStart callback runs.
            isExporting = true;
            MMLLoadToolService.getExportService().export(
                    TerminalUtils.getContainerComponent(),
                    new ExportDataProvider(table, 1, fileName),
                    autoSaveListener,
                    new ExportFormat(table.getColumnCount()),
                    null,
                    table.getRowCount(),
                    false);
            // wait until the listener reports the end of the export
            while (isExporting)
            {
                // The sleep is interrupted without effect, so only AutoSaveListener.onEnd(boolean)
                // clearing isExporting ends the wait.
                try
                {
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                }
            }
            String msg = null;
            // isExportSuccess comes from the same onEnd(boolean) call that ended the wait, so it
            // matches the finished export.
            if (isExportSuccess)
            {
                msg = TerminalUtils.getGuiLabel("csp.mml.wsf.historycmd.autosave.success") + fileName;
                TerminalUtils.writeHintMessage(msg);
            }
            else
            {
                msg = TerminalUtils.getGuiLabel("csp.mml.wsf.historycmd.autosave.exception.0");
                TerminalUtils.writeErrorMessage(msg);
            }
            return isExportSuccess;
        }
        catch (Throwable e)
        {
            logger.error("autoSave error", e);
            // Three localized lines for the dialog; only the first also goes to the error message
            // area, and the second carries the exception's localized message.
            String[] msg = {
                    TerminalUtils.getGuiLabel("csp.mml.wsf.historycmd.autosave.exception.0"),
                    TerminalUtils.getGuiInfo("csp.mml.wsf.historycmd.autosave.exception.1",
                            new String[] { e.getLocalizedMessage() }),
                    TerminalUtils.getGuiLabel("csp.mml.wsf.historycmd.autosave.exception.2") };
            TerminalUtils.writeErrorMessage(msg[0]);
            ZJShowMsgPane.showMessageDialog(TerminalUtils.getContainerComponent(), msg,
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
    }
    

    /**
     * Links export callbacks to the isExporting and isExportSuccess fields that autoSave polls;
     * the no-argument onEnd leaves both fields unchanged.
     */
    private class AutoSaveListener implements IExecListener {

        public void onEnd() {
        }

        /**
         * Stores the result before clearing isExporting, so the wait loop in autoSave reads the
         * final value once it stops.
         */
        public void onEnd(boolean success) {
            isExportSuccess = success;
            isExporting = false;
        }
        public void onStart() {
            isExporting = true;
            isExportSuccess = false;
        }

    }

    /**
     * Supplies one snapshot of the table's cell text to the export service; the snapshot is taken
     * in the constructor, so later table changes do not reach the export.
     */
    private class ExportDataProvider implements IExportDataProvider {
        public ExportDataProvider(JTable table, int type, String fileName) {
            this.type = type;
            this.fileName = fileName;
            this.table = table;

            initData();
        }

        /**
         * Returns the snapshot and then drops it in the finally block, so the first call yields
         * all rows and every later call yields null.
         */
        public String[][] getNextData() throws DataException {
            try {
                return data;
            } finally {
                data = null;
            }
        }
        /**
         * Only the format is used; msg is ignored.
         */
        public void init(Object msg, ExportFormat formater)
                throws DataException {
            setFormater(formater);
        }

        public void release() {

        }

        /**
         * A null or empty table leaves data null, so getNextData returns null on its first call.
         */
        private void initData() {
            if (table == null || table.getRowCount() <= 0) {
                return;
            }

            data = new String[table.getRowCount()][table.getColumnCount()];
            for(int row = 0, rowCount = table.getRowCount(); row < rowCount; row++) {
                for(int column = 0, columnCount = table.getColumnCount(); column < columnCount; column++) {
                    // Each cell is stored as its toString text, in the view's row and column
                    // order.
                    data[row][column] = table.getValueAt(row, column).toString();
                }
            }
        }

        /**
         * For each column, sets the header text and a width taken from the widest rendered
         * preferred width among the header and every cell of that column, all drawn through the
         * table's default Object renderer.
         */
        private void setColumns(ExportFormat formater) {
            if (null == table || null == formater) {
                return;
            }

            TableModel model = table.getModel();
            TableCellRenderer renderder = table.getDefaultRenderer(Object.class);

            for(int column = 0, columnCount = table.getColumnCount(); column < columnCount; column++) {
                String columnName = table.getColumnName(column);
                formater.setColHeader(column, columnName);

                // The header's rendered width is the starting minimum, so a column never gets less
                // than its header needs.
                int min = renderder.getTableCellRendererComponent(table, columnName, false, false, 0, 0).getPreferredSize().width;

                for(int row = 0, rowCount = table.getRowCount(); row < rowCount; row++) {
                    Object value = model.getValueAt(row, column);
                    int width = renderder.getTableCellRendererComponent(
                            table, value, false, false, 0, 0).getPreferredSize().width;
                    if(width > min) {
                        min = width;
                    }
                }
                 // The widest width is multiplied by 4 before being passed on; a widest cell of
                 // 150 pixels gives 600.
                 formater.setColWidth(column, min *4);
            }
        }

        /**
         * A null format is skipped; otherwise title, export type, output file and column settings
         * are applied in that order.
         */
        private void setFormater(ExportFormat formater) {
            if (formater != null) {
                formater.setTitle(TerminalUtils.getGuiLabel("csp.mml.wsf.historycmd"));
                formater.setExportType(type);
                formater.setOutputFile(fileName);
                setColumns(formater);
            }
        }

        /**
         * Single-use buffer filled by initData and cleared by the first getNextData.
         */
        private String[][] data = null;
        private String fileName = null;

        private JTable table = null;

        /**
         * Always replaced by the constructor argument; autoSave passes 1.
         */
        private int type = 1;
    }

    /**
     * Used for the user-started exports; it shows a success dialog only, and a failed end shows
     * nothing from here.
     */
    private class ExportListener implements IExecListener {
        public void onEnd() {      
        }

        public void onEnd(boolean isSucc) {
            if(isSucc) {
                ZJShowMsgPane.showMessageDialog(
                    WsfCmdHistoryCmp.this,
                    TerminalUtils.getGuiLabel("EXPORT_SUCCESS"),
                    JOptionPane.INFORMATION_MESSAGE);
            }
        }

        public void onStart() {

        }
    }

    /**
     * Inserts info at the head of noSave under the HistoryAction policy and rebuilds the table
     * model. Policy 1 removes total minus max plus one entries, oldest alreadySave first and then
     * oldest noSave, deleting their result files. Policy 2 first auto-saves and moves noSave into
     * alreadySave when noSave alone reaches the cap, then trims only alreadySave. Any other policy
     * value adds nothing.
     */
    private void checkMaxRecords(IHistoryCmdInfo info)
    {
        int noSaveSize = noSave.size();
        int alreadySaveSize = alreadySave.size();
        int allHistCmdSize = alreadySaveSize + noSaveSize;
        // Read on each call, so a changed HistoryRecords property takes effect at the next
        // insertion.
        int maxRecords = getMaxRecords();

        switch (getAction())
        {
            case 1:
            {
                if (allHistCmdSize >= maxRecords)
                {
                    // Frees room for exactly one new entry; with max 200, 50 saved and 150
                    // unsaved, one entry is removed, the last of alreadySave, and the insert
                    // brings the total back to 200.
                    int canRemoveSize = allHistCmdSize - maxRecords + 1;
                    while ((alreadySave.size() != 0) && (canRemoveSize > 0))
                    {
                        deleteFile(alreadySave.getLast());
                        alreadySave.removeLast();
                        canRemoveSize--;
                    }
                    // Reached only when alreadySave is empty before enough entries were removed;
                    // the count never exceeds the total while maxRecords is at least 1.
                    while (canRemoveSize > 0)
                    {
                        deleteFile(noSave.getLast());
                        noSave.removeLast();
                        canRemoveSize--;
                    }
                    noSave.addFirst(info);
                    table.setModel(getHistoryCmdTableModel());
                }
                else
                {
                    noSave.addFirst(info);
                    table.setModel(getHistoryCmdTableModel());
                }
                break;

            }
            case 2:
            {
                if (allHistCmdSize >= maxRecords)
                {
                    // Entries cleared from alreadySave here are not passed to deleteFile, unlike
                    // the trimming loops.
                    if (noSaveSize >= maxRecords)
                    {
                        alreadySave.clear();
                        // The model is rebuilt before autoSave because the export reads the table,
                        // so the saved file holds exactly the noSave entries.
                        table.setModel(getHistoryCmdTableModel());
                        autoSave();
                        // removeLast followed by addFirst keeps the order: noSave [a, b, c]
                        // becomes alreadySave [a, b, c] with noSave empty.
                        for (int i = 0; i < noSaveSize; i++)
                        {
                            alreadySave.addFirst(noSave.removeLast());
                        }
                    }
                    // Recomputed after the move; with max 200 and noSave at 200 it becomes 1, so
                    // the oldest moved entry is removed and its file deleted, leaving 199 saved
                    // plus the new entry.
                    int canRemoveSize = alreadySave.size() + noSave.size()
                            - maxRecords + 1;
                    // When noSave is under the cap, this count is at most alreadySave's size, so
                    // trimming alreadySave alone brings the total back under the cap.
                    while ((alreadySave.size() != 0) && (canRemoveSize > 0))
                    {
                        deleteFile(alreadySave.getLast());
                        alreadySave.removeLast();
                        canRemoveSize--;
                    }
                    noSave.addFirst(info);
                    table.setModel(getHistoryCmdTableModel());
                }
                else
                {
                    noSave.addFirst(info);
                    table.setModel(getHistoryCmdTableModel());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Empties both lists without touching result files; callers delete the files first.
     */
    private void clearHistoryTable()
    {
        noSave.clear();
        alreadySave.clear();
        table.setModel(getHistoryCmdTableModel());
    }

    /**
     * Deletes every entry's result data and clears any result view showing it, then empties the
     * lists, refreshes the run-command component, resets lastSelectTime and persists. A
     * CLISException from clearCmdResultTable stops the loop and propagates before any list is
     * cleared.
     */
    protected void deleteAll() throws CLISException
    {
        for (int i = 0; i < table.getRowCount(); i++)
        {            
            // Row i is looked up in getHistoryCmds order; since all rows are removed, the order
            // only decides which file is deleted first.
            IHistoryCmdInfo info = getHistoryCmds().get(i);
            deleteFile(info);
            clearCmdResultTable(info.getRuntime().getTime());          
        }
        clearHistoryTable();
        try
        {
            sendMessage(
                    WsfRunCmdCmp.getInstance().getCmpID(),
                    0,
                    null);
        }
        catch (DispException e)
        {
            logger.error("Exception on refresh comboBox of history command" , e);
        }
        
        // Reset so getResultBySelect does not search for an entry that no longer exists.
        lastSelectTime=-1;
        
        updateTableSort();
        HistoryCmdClientServiceImpl.writeHistoryCmds();
    }
    
    /**
     * Returns the indexes whose command RunningCmdManager.isContail still reports as running. With
     * a selection these are the mapped rows, sorted ascending; with null or an empty array every
     * view row is checked through its mapped row, but the view index is what gets stored.
     */
    private List getRunningList(int[] selectedRows){
    	List runningList=new ArrayList();
    	
        if (selectedRows != null && selectedRows.length > 0){
        	
        	 // Each selected view row is passed through TableHelper.getModelRow, and the result
        	 // indexes getHistoryCmds(), the list the model is built from.
        	 int[] realRows=new int[selectedRows.length];
             for(int i=0;i<selectedRows.length;i++){
         		realRows[i]=TableHelper.getModelRow(table,selectedRows[i]);
         	}
             
        	selectedRows=realRows;
        	
            Arrays.sort(selectedRows);
            for (int i = 0; i < selectedRows.length; i++)
            {
                IHistoryCmdInfo info = getHistoryCmds().get(selectedRows[i]);
                long time = info.getRuntime().getTime();
                if(RunningCmdManager.getRunningCmdManager().isContail(time)){
                    runningList.add(Integer.valueOf(selectedRows[i]));
                }
            }
        }else{
        	
            for (int i = 0; i < table.getRowCount(); i++){
            	int realRow= TableHelper.getModelRow(table, i);
                IHistoryCmdInfo info = getHistoryCmds().get(realRow);
                long time = info.getRuntime().getTime();
                if(RunningCmdManager.getRunningCmdManager().isContail(time)){
                    runningList.add(Integer.valueOf(i));
                }
            }
            
        }
        
        return runningList;
    }

    /**
     * Does nothing for a null or empty selection. Otherwise it maps and sorts the rows, deletes
     * each entry's result data, clears any view showing it, and collects the entries; only after
     * the loop are they removed from both lists, so the indexes stay valid throughout.
     */
    private void deleteSelected(int[] selectedRows) throws CLISException
    {
        if (selectedRows != null && selectedRows.length > 0)
        {
        	
            int[] realRows=new int[selectedRows.length];
            for(int i=0;i<selectedRows.length;i++){
            	realRows[i]=TableHelper.getModelRow(table,selectedRows[i]);
            	
            }
            
            selectedRows=realRows;
            Arrays.sort(selectedRows);
            
            List<IHistoryCmdInfo> selectedCmd = new LinkedList<IHistoryCmdInfo>();
            
            int noSaveSize = noSave.size();
            
            for (int i = 0; i < selectedRows.length; i++)
            {
                IHistoryCmdInfo info = getHistoryCmds().get(selectedRows[i]);
                deleteFile(info);
                clearCmdResultTable(info.getRuntime().getTime());  

                // Indexes below noSave's size fall in noSave; the rest are shifted down, so with
                // three unsaved entries row 4 is alreadySave index 1.
                if (noSaveSize>0 && selectedRows[i] < noSaveSize)
                {
                    selectedCmd.add(noSave.get(selectedRows[i]));
                }
                else
                {         
                	
                    int delIndex = selectedRows[i] - noSaveSize;
                    
                    selectedCmd.add(alreadySave.get(delIndex));
                }
            }
            // removeAll drops every element equal to a collected one from each list; calling it on
            // both lists avoids tracking which list each entry came from.
            alreadySave.removeAll(selectedCmd);
            noSave.removeAll(selectedCmd);
            try
            {
                sendMessage(
                        WsfRunCmdCmp.getInstance().getCmpID(),
                        0,
                        null);
            }
            catch (DispException e)
            {
                logger.error("Exception on refresh comboBox of history command" , e);
            }
            
            lastSelectTime=-1;
            
            // The model is rebuilt before updateTableSort so the relayout works on the reduced
            // rows.
            table.setModel(getHistoryCmdTableModel());
            updateTableSort();
            HistoryCmdClientServiceImpl.writeHistoryCmds();
        }
    }

    /**
     * Removes result views belonging to the entry with runtime time: the remembered panel is
     * replaced by an empty JPanel only if it is currently the right component of the frame's split
     * pane, and the result table component is cleared if its panel has the same load time.
     */
    public void clearCmdResultTable(long time)
            throws CLISException
    {
        if (panel != null && panel.getLoadTime()==time)
        {
            if (WsfGuiFrame.getInstance().getRightPanel().getRightComponent() == panel)
            {
                WsfGuiFrame.getInstance().getRightPanel().remove(WsfGuiFrame.getInstance().getRightPanel().getRightComponent());
                // Putting an empty panel back keeps the split pane's right side filled; the
                // divider and weight are then reset to fixed values, 300 and 0.5.
                WsfGuiFrame.getInstance().getRightPanel().add(new JPanel());
                
                WsfGuiFrame.getInstance().getRightPanel().setOneTouchExpandable(true);
                WsfGuiFrame.getInstance().getRightPanel().setDividerLocation(300);
                WsfGuiFrame.getInstance().getRightPanel().setResizeWeight(0.5);
                WsfGuiFrame.getInstance().getRightPanel().validate();
                WsfGuiFrame.getInstance().getRightPanel().repaint();
            }
        }
        
        CmdResultPanel currPanel = WsfResultTableCmp.getInstance().getPanel();
        if (currPanel != null && currPanel.getLoadTime() == time)
        {
            WsfResultTableCmp.getInstance().clearData();
        }
    }

    /**
     * Only drops the static reference; the panel's lists and table stay with this object.
     */
    @Override
    public void destory()
    {
        instance = null;
    }

    /**
     * Deletes the result data stored under strFilePath for the entry's runtime. For a directory,
     * any large-data file path is deleted first and then the whole directory; for a plain file,
     * the large-data files listed in the stored response are deleted first. If the runtime path
     * does not exist, nothing is deleted, including any large-data files.
     */
    private void deleteFile(IHistoryCmdInfo info)
    {
        long time = info.getRuntime().getTime();
        File resultFile = new File(strFilePath + File.separator + time);

        if (resultFile.exists())
        {
            if (resultFile.isDirectory())
            {
            	// The cast assumes every entry is a DefaultHistoryCmdInfo; another IHistoryCmdInfo
            	// type would raise ClassCastException here.
            	if(((DefaultHistoryCmdInfo)info).isLargeData()){
            		String largFilePath = ((DefaultHistoryCmdInfo)info).getLargeFilePath();
            		
            		if(largFilePath != null){
            			File file = new File(largFilePath);
            			
            			if(file.exists()){
            				file.delete();
            			}
            		}
            	}
                MMLToolUtilities.deleteDirectory(resultFile.getAbsolutePath());

            }
            else
            {
            	if(((DefaultHistoryCmdInfo)info).isLargeData()){
            		// The stored response is looked up by the same runtime; a null response skips
            		// the large-file step, but the result file below is still deleted.
            		ICmdResponse temp = WsfResultForFile.getInstance().getResponseByNum(time);
            		if(temp!=null){
	            		List<String> fileList = ((ImplWsfCmdResponse)temp).getFilePaths();
	            		
	            		// When the response lists file paths, each existing one is deleted; with
	            		// an empty list the single path from getPath is used instead.
	            		if(fileList.size() > 0){
	            			for(int i = 0; i<fileList.size(); i++){
	            				String path = fileList.get(i);
	            				
	            				if(path != null){
	            					File file = new File(path);
	            					
	            					if(file.exists()){
	            						file.delete();
	            					}
	            				}
	            			}
	            		}else{
		            		ImplWsfCmdResponse reponse = (ImplWsfCmdResponse)temp;
		            		String strPath = reponse.getPath();
		            		
		            		if(strPath != null){
		            			File file = new File(strPath);
		            			
		            			if(file.exists()){
		            				file.delete();
		            			}
		            		}
	            		}
            		}
            	}
                // Same path as resultFile, checked again before the delete.
                File file = new File(strFilePath + File.separator + time);
                if (file.exists())
                {
                    file.delete();
                }

            }

        }

    }

    /**
     * Handles the three OPTID operations and always returns null; adding an entry also relays out
     * the table and writes the history, so a new command is persisted as soon as it is shown.
     */
    public Object executeMsg(GuiMessage msg)
            throws DispException
    {
        Object params[] = msg.getParams();
        switch(msg.getOperateID())
        {
        case OPTID_ADD_HISTORY_CMD_TO_TABLE:
        	// params[0] must be an IHistoryCmdInfo; a null value makes addHistoryCmdToTable throw
        	// NullPointerException.
        	IHistoryCmdInfo historyCmdInfo =  ( IHistoryCmdInfo ) params[0];
        	addHistoryCmdToTable(historyCmdInfo);
        	updateTableSort();
        	HistoryCmdClientServiceImpl.writeHistoryCmds();        	
        	break;
        case OPTID_ENABLE_EXECUTE_BUTTON:
        	// The flag is updated together with the button, so the later enabling rules in
        	// setEnableButton and mouseReleased agree with this message.
        	isCmdRunning=false;
        	executeButton.setEnabled(true);
        	break;
        case OPTID_DISABLE_EXECUTE_BUTTON:
        	isCmdRunning=true;
        	executeButton.setEnabled(false);
        	break; 
        default:
            break;
        }
        return null;
    }

    /**
     * Sends operation 6 with the mapped index of the first selected row to the run-command
     * component; a send failure is only logged.
     */
    private void executeSelected(){
        int index = TableHelper.getModelRow(table,table.getSelectedRow());
        try
        {
            sendMessage(
                    WsfRunCmdCmp.getInstance().getCmpID(),
                    6,
                    new Object[]
            { new Integer(index) });
        }
        catch (DispException e)
        {
            logger.error("Exception on execute the selected history command" , e);

        }
    }   

    /**
     * With no entries shows the NullHistoryCmd hint and returns; otherwise hands the live table
     * and an ExportListener to the export service, showing either exception's message in a dialog.
     */
    private void exportAll(){
        if (getHistoryCmds().size() == 0) {
            ZJShowMsgPane.showMessageDialog(
                    this,
                    TerminalUtils.getGuiLabel("NullHistoryCmd"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        try {
            MMLLoadToolService.getExportService().export(
                    TerminalUtils.getContainerComponent(),
                    table,
                    new ExportListener(),
                    TerminalUtils.getGuiLabel("csp.mml.wsf.hsitorycmd.exportall.title"));
            return;
        } catch (ExportException ex) {
            ZJShowMsgPane.showMessageDialog(
                    this,
                    ex.getMessage(),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        } catch (ServiceNotFoundException e) {
        	dMsg.warn("ServiceNotFoundException", e);
            ZJShowMsgPane.showMessageDialog(
                    this, e
                            .getMessage(),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        } 
    }

    /**
     * Exports only the selected entries by building a separate JTable from them, in the order
     * getSelectedRows returns, with the controller's model and the current column widths. An empty
     * selection returns without any dialog.
     */
    private void exportSelected(){
        int[] selectedRows = table.getSelectedRows();
        if ((selectedRows == null) || (selectedRows.length ==0))
        {
            return;
        }
         
        
        int[] realRows=new int[selectedRows.length];
        for(int i=0;i<selectedRows.length;i++){
    		realRows[i]=TableHelper.getModelRow(table,selectedRows[i]);
    	}
        
        selectedRows=realRows;
        
        List exportData = new FastArrayList(selectedRows.length);
        List list = getHistoryCmds();
        
        for (int i = 0; i < selectedRows.length; i++)
        {
            exportData.add(list.get(selectedRows[i]));
        }
        JTable exportTable = new JTable(controller
                .createHistoryCmdTableModel((IHistoryCmdInfo[])exportData.toArray(new IHistoryCmdInfo[0])));
        int colCount = table.getColumnCount();
        for (int i = 0; i < colCount; i++)
        {
            // Copies widths index by index from the visible table, so the new model must have at
            // least as many columns as the visible table.
            exportTable.getColumnModel().getColumn(i).setWidth(table.getColumnModel().getColumn(i).getWidth());
        }
        try {
        	
            MMLLoadToolService.getExportService().export(
                    TerminalUtils.getContainerComponent(),
                    exportTable,
                    new ExportListener(),
                    TerminalUtils.getGuiLabel("csp.mml.wsf.hsitorycmd.export.title"));
            return;
        } catch (ExportException ex) {
            ZJShowMsgPane.showMessageDialog(
                    this,
                    ex.getMessage(),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        } catch (ServiceNotFoundException e) {
            ZJShowMsgPane.showMessageDialog(
                    this,
                    e.getMessage(),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
    }
 

    /**
     * Collects the MML text of the selected entries and asks for a target file until the user
     * cancels, a new file is written, or an overwrite is confirmed; declining the overwrite
     * reopens the chooser. Only a completed write reaches the success dialog, and IOException and
     * URISyntaxException propagate to the saveCmdButton listener.
     */
    public void saveCommandResult()
            throws IOException, URISyntaxException
    {

        int[] selectedRows = table.getSelectedRows();
        if ((selectedRows == null) || (selectedRows.length ==0))
        {
            return;
        }
        int[] realRows=new int[selectedRows.length];
        for(int i=0;i<selectedRows.length;i++){
    		realRows[i]=TableHelper.getModelRow(table,selectedRows[i]);
    	}
        
        selectedRows=realRows;
        List<String> saveData = new ArrayList<String>(selectedRows.length);
        
        List list = getHistoryCmds();       

        for (int i = 0; i < selectedRows.length; i++)
        {
            
            IHistoryCmdInfo cmdInfo = (IHistoryCmdInfo) list.get(selectedRows[i]);   
            saveData.add(cmdInfo.getMml());
        }

        VFSFileChooser oFileChooser = new VFSFileChooser();
        oFileChooser.setDialogTitle(TerminalUtils.getGuiLabel("SAVE_HISOTRY_COMMAND"));
        oFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        oFileChooser.addChoosableFileFilter(new CmdResultVSFileFilter());
        // Only the CmdResultVSFileFilter filter is offered, since the accept-all choice is turned
        // off.
        oFileChooser.setAcceptAllFileFilterUsed(false);
        oFileChooser.setSelectedFileName(TerminalUtils.getGuiLabel("csp.mml.wsf.historycmd.savecommand"));
        oFileChooser.setRemoteDirectoryVisible(false);
        while(true) {
            int option = oFileChooser.showSaveDialog(this);

            if (option != JFileChooser.APPROVE_OPTION) {
                return;
            }
            
            FileObject fileObj = oFileChooser.getSelectedFile();
            URL url = fileObj.getURL();
            String pathUrl = "";
            // A chosen file without a URL ends the method silently, with no file written and no
            // message.
            if(url == null) {
                return;
            }
            // The URL is turned into a URI and then into a local absolute path, which writeFile
            // and the overwrite prompt both use.
            pathUrl = new File(url.toURI().getPath()).getAbsolutePath();
            if (! oFileChooser.getSelectedFile().exists()) {
                writeFile(pathUrl, saveData);
                break;
            }
            
            String confirmInfo = TerminalUtils.getGuiInfo(
                    "OVERWRITE_EXIST_FILE",
                    new String[]
            { new File(pathUrl).getAbsolutePath()});
            String title = TerminalUtils
                    .getGuiLabel("FILE_SAVE_CONFIRM_TITLE"); 
            int value = ZJShowMsgPane.showConfirmDialog(MMLLoadToolService
                            .getMainFrameService().getContainerFrame(
                            "clis-module"),
                    confirmInfo, title, JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
            
            if (value == JOptionPane.YES_OPTION)
            {
                writeFile(pathUrl, saveData);
                break;
            }
        }
        ZJShowMsgPane.showMessageDialog(this,
                TerminalUtils.getGuiLabel("EXPORT_SUCCESS"),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Joins the lines with CRLF and no trailing line break, so ["A", "B"] is written as "A\r\nB";
     * the MPTool begin and end marks bracket the write.
     */
    private void writeFile(String path, List<String> saveData)
            throws IOException
    {
    	
        MPTool mpTool = new MPTool("uca.mml.historycmd.saveall");
        mpTool.addInfo("begin");
        
        File fileSave = new File(path);
        if (fileSave != null)
        {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < saveData.size(); i++)
            {
                if (i != 0)
                    sb.append("\r\n");
                sb.append(saveData.get(i));
            }
            FileUtil.writeFile(sb.toString(), fileSave);
        }
        mpTool.addInfo("end");
        mpTool.print(1000);
    }

    /**
     * Builds a file in the auto-save folder named "HistoryCommands-" plus the current time in
     * yyyyMMdd-HHmm-ssSSS form and ".txt", so each call within a different millisecond gets its
     * own name.
     */
    private File getAutoSaveFile()
            throws CLISException
    {

        File folder = getAutoSaveFolder();
        StringBuffer filename = new StringBuffer();
        filename.append("HistoryCommands-").append(
                DateFormatUtils.format(new Date(System.currentTimeMillis()),
                        "yyyyMMdd-HHmm-ssSSS")).append(".txt");
        return new File(folder, filename.toString());
    }

    /**
     * Uses the HistoryPath property when it is not blank and TerminalUtils reports it writable;
     * otherwise falls back to the default result folder and writes an error naming both paths,
     * including when the property is blank.
     */
    private File getAutoSaveFolder()
            throws CLISException
    {

        String prop = TerminalUtils.getProp()
                .getProperty("HistoryPath");
        if (StringUtils.isNotBlank(prop))
        {
            File folder = new File(prop);
            if (TerminalUtils.isDirectoryWritable(folder))
            {
                return folder;
            }
        }

        File folder = TerminalUtils
                .getDefaultResultFolder("HistoryPath");
        String msg = TerminalUtils
                .getGuiInfo(
                        "csp.mml.wsf.cmdresult.autosave.illegal_directory",
                        new String[]
                {  
                        prop,
                        folder.getAbsolutePath() });
        TerminalUtils.writeErrorMessage(msg);

        return folder;
    }
 
    /**
     * An empty history passes null rather than an empty array to the controller; otherwise the
     * array follows getHistoryCmds order, noSave first.
     */
    private TableModel getHistoryCmdTableModel(){

        List allHisCmds = getHistoryCmds();
        if (allHisCmds == null || allHisCmds.size()==0)
        {            
            return controller.createHistoryCmdTableModel(null);
        } 
        return controller.createHistoryCmdTableModel((IHistoryCmdInfo[])allHisCmds
                .toArray(new IHistoryCmdInfo[0]));
    }    
    /**
     * Parses HistoryRecords on each call; a missing or non-numeric value gives 200, while zero or
     * negative numbers are returned as they are.
     */
    private int getMaxRecords()
    {
        String maxSizeStr = TerminalUtils.getProp().getProperty(
                "HistoryRecords");
        try
        {
            return Integer.parseInt(maxSizeStr);
        }
        catch (NumberFormatException e)
        {
            return WsfCmdHistoryCmp.MAX_RECORDS_LIMIT;
        }
    }
    /**
     * Shows the all-entries or selected-entries question; any answer other than YES, including
     * closing the dialog, returns false.
     */
    private boolean showConfirm(boolean isAll){
        String detail = null;
        if (isAll)
        {
            detail = TerminalUtils.getGuiLabel("confirm_delete_all_history_dialog"); 
        }
        else
        {
            detail = TerminalUtils.getGuiLabel("confirm_delete_history_dialog"); 
        }
        JFrame frame = MMLLoadToolService.getMainFrameService().getContainerFrame(
                "clis-module");
        int result = ZJShowMsgPane.showConfirmDialog(
                frame,
                detail,
                JOptionPane.YES_NO_OPTION);
        if (result != JOptionPane.YES_OPTION){
            return false;
        }
        return true;
    }
    
    /**
     * Attaches one listener per button; delete actions check running commands before changing
     * anything and refresh the button states afterwards.
     */
    private void iniButtonAction()
    {
        deleteAllButton.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent event) {
                // Declining the confirmation leaves the history untouched.
                if (!showConfirm(true)){
                    return;
                }
                JFrame frame = MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module");
                MPTool mpTool = new MPTool("uca.mml.historycmd.deleteall");
                mpTool.addInfo("begin");

                // Checks every row; if any command is still running, nothing is deleted and the
                // running rows are listed instead.
                List runningList=getRunningList(null);
                if(runningList.size()>0){
                    StringBuffer sb=new StringBuffer();
                    for(int i=0;i<runningList.size();i++){
                        if(i>0){
                            sb.append(",");
                        }
                        // Adds 1 to each 0-based index, so running rows 0 and 2 are shown as
                        // "1,3".
                        sb.append(Integer.valueOf(runningList.get(i).toString()) + 1);
                    }
                    ZJShowMsgPane.showMessageDialog(frame, TerminalUtils.getGuiInfo("ASYNCMD_RUNNING",new String[]{ sb.toString() }),1);
                    return;
                }
                // The current selection is cleared before the rows go away.
                int[] selectedRows = table.getSelectedRows();

                if (selectedRows != null && selectedRows.length != 0){
                    for(int i=0;i<selectedRows.length;i++){
                        table.removeRowSelectionInterval(selectedRows[i],selectedRows[i]);
                    }
                }                

                try
                {
                    deleteAll();
                }
                catch (CLISException e)
                {
                    logger.error("error", e);
                    ZJShowMsgPane
                            .showMessageDialog(
                                    frame,
                                    TerminalUtils
                                            .getGuiLabel("FAIL_DELETE_HISTORYCMD"), 2);
                    return;
                }
                // With an empty table, setEnableButton disables every button; on failure this step
                // and the timing print are skipped.
                setEnableButton();
                mpTool.print(50);
            }
        });
        
        showParamButton.addActionListener(new ActionListener(){


            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Opens the option dialog on the clis-module frame with the fixed arguments true
                // and 1.
                new WsfOptionDialog(MMLLoadToolService.getMainFrameService().getContainerFrame(
                        "clis-module"), true, 1).setVisible(true); 
            }
        
        }); 
                
        deleteButton.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent event) {
                // Declining the confirmation leaves the selection and history untouched.
                if (!showConfirm(false)){
                    return;
                }                
                JFrame frame = MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module");                

                MPTool mpTool = new MPTool("uca.mml.historycmd.delete");
                mpTool.addInfo("begin");

                int[] selectedRows = table.getSelectedRows();
                
                if (selectedRows != null && selectedRows.length != 0){
                	// Only the selected rows are checked; the numbers shown are the mapped indexes
                	// plus 1.
                	List runningList=getRunningList(selectedRows);
                	if(runningList.size()>0){
                		StringBuffer sb=new StringBuffer();
                		for(int i=0;i<runningList.size();i++){
                			if(i>0){
                				sb.append(",");
                			}
                			sb.append(Integer.valueOf(runningList.get(i).toString()) + 1);
                			
                		}
                		ZJShowMsgPane.showMessageDialog(frame , TerminalUtils.getGuiInfo("ASYNCMD_RUNNING",new String[]{sb.toString()}),1);
                		return;
                	}
                	
                    // Selection is cleared after the running check passes and before
                    // deleteSelected, which works on the saved selectedRows array.
                    for(int i=0;i<selectedRows.length;i++){
                        table.removeRowSelectionInterval(selectedRows[i],selectedRows[i]);
                    }
                }  
                
                try
                {
                    // With no selection this call returns at once and only the button states are
                    // refreshed.
                    deleteSelected(selectedRows);
                }
                catch (CLISException e)
                {
                    logger.error("error", e);
                    ZJShowMsgPane.showMessageDialog(frame,
                                    TerminalUtils.getGuiLabel("FAIL_DELETE_HISTORYCMD"), 2);
                    return;
                }
                setEnableButton();
                mpTool.print(50);                
            }
            
        });
        
        saveButton.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent event) {
                
                MPTool mpTool = new MPTool("uca.mml.historycmd.save");
                mpTool.addInfo("begin");
                
                // The toolbar's save button runs the selected-rows export, not the command-text
                // save.
                exportSelected(); 
                
                mpTool.print(50);
            } 
        });     

        saveCmdButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent event) {
                JFrame frame = MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module");
                               
                try
                {
                    // Any exception from choosing or writing the file produces the same failure
                    // dialog, with the cause only in the log.
                    saveCommandResult();
                }
                catch (Exception e)
                {
                    logger.error("error", e);
                    ZJShowMsgPane.showMessageDialog(
                            frame,
                            TerminalUtils.getGuiLabel("FAIL_SAVE_HISOTRY_COMMAND"), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }                
            } 
        
        }); 
        
        saveAllButton.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent event) {
                exportAll();
            } 
        });
        

        executeButton.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent event) {
                executeSelected();
            } 
        
        }); 
        
        displayButton.addActionListener(new ActionListener(){



            @Override
            public void actionPerformed(ActionEvent event) {
                // Sends operation 4 with the mapped index of the first selected row, then switches
                // the upper container to its first tab; a send failure is logged and the tab is
                // not switched.
                int index = TableHelper.getModelRow(table,table.getSelectedRow());
                try
                {
                    sendMessage(
                            WsfRunCmdCmp.getInstance().getCmpID(),
                            4,
                            new Object[]
                    { new Integer(index) });
                    WsfUpContainer.getInstance().container.setSelectedIndex(0);
                }
                catch (DispException e1)
                {
                    logger.error("Exception on set selected item in comboBox of history command", e1);
                }
            } 
        
        });
    }   
    
    /**
     * Public flag; when true, setEnableButton disables execute and display after its other rules,
     * and mouseReleased leaves both buttons as they were.
     */
    public boolean isOmmNotActive=false;

    /**
     * Derives the enabled state of each button from the row count and the selection: an empty
     * table disables all of them, no selection keeps only delete-all and export-all, and a
     * selection enables all, with execute also needing isCmdRunning false.
     */
    private void setEnableButton(){

       
        if (table.getRowCount() != 0){
            int index = TableHelper.getModelRow(table,table.getSelectedRow());
            // A mapped index of -1 is treated as no selection, the value JTable.getSelectedRow
            // gives when nothing is selected.
            if (index == -1){
                deleteButton.setEnabled(false);
                deleteAllButton.setEnabled(true);
                executeButton.setEnabled(false);
                saveButton.setEnabled(false);
                saveCmdButton.setEnabled(false);
                saveAllButton.setEnabled(true);
                displayButton.setEnabled(false);
            }else{
                deleteButton.setEnabled(true);
                deleteAllButton.setEnabled(true);
                if(isCmdRunning){
                	executeButton.setEnabled(false);
                }else{
                	executeButton.setEnabled(true); 
                }
                saveButton.setEnabled(true);
                saveAllButton.setEnabled(true);
                saveCmdButton.setEnabled(true);
                displayButton.setEnabled(true);
            }
        }else{
            deleteButton.setEnabled(false);
            deleteAllButton.setEnabled(false);
            executeButton.setEnabled(false);
            saveButton.setEnabled(false);
            saveCmdButton.setEnabled(false);
            saveAllButton.setEnabled(false);
            displayButton.setEnabled(false);
        }
        if (isOmmNotActive){
            executeButton.setEnabled(false);
            displayButton.setEnabled(false);
        }

    } 
    
    
    /**
     * Opens the result on a double press and updates the buttons on every release from the number
     * of selected rows; the delete-all and export-all buttons are not touched here.
     */
    class MouseHandler extends MouseAdapter implements MouseMotionListener
    {
         
       
        @Override
        public void mousePressed(MouseEvent e)
        {           
            // The click count of the press itself is tested, so the second press of a double click
            // opens the result before the mouse is released.
            if (e.getClickCount() == 2) {
                getResultBySelect();
            }
        }      
                
        @Override
        public void mouseReleased(MouseEvent e)
        {
            // Display and execute need exactly one selected row, while delete and both save
            // buttons need at least one.
            int[] selectedRows = table.getSelectedRows();
            boolean isDisplay = selectedRows.length==1;
            boolean isSelect =selectedRows.length != 0;
            if (!isOmmNotActive){            
                displayButton.setEnabled(isDisplay);
             
                executeButton.setEnabled(isDisplay && !isCmdRunning);
            }
            deleteButton.setEnabled(isSelect);
            saveButton.setEnabled(isSelect);
            saveCmdButton.setEnabled(isSelect);
        }      
    } 
    /**
     * Registered on the table in init.
     */
    MouseListener mouseHandler = new MouseHandler();

    private JScrollPane scrollPane = null;
    private JTable table = null;
    /**
     * Runtime of the entry last opened by getResultBySelect, or -1 when none; used to reselect it
     * when nothing is selected, and reset by both delete paths.
     */
    private long lastSelectTime = -1;
    /**
     * Loads the persisted lists first, so the model built in init already contains them.
     */
    private WsfCmdHistoryCmp(){
        super();         
        loadPersistence();
    }

    /**
     * Builds the table from the current lists, stops columns from being rebuilt on setModel so
     * later model swaps keep widths and the renderer, and hands the table to the controller;
     * layoutTableColumn and initToolBar both need table, so they follow it.
     */
    private void init()
    {
        TableComposite tComposite = TableHelper.createTableComposite(null, getHistoryCmdTableModel(), 2);        
        table = tComposite.getTable();
        table.setAutoCreateColumnsFromModel(false);
        controller.setHistoryCmdTable(table);        
        table.addMouseListener(mouseHandler);
        scrollPane = new JScrollPane();
        
        layoutTableColumn();
        initToolBar();
        setLayout(new BorderLayout());       
        scrollPane.setViewportView(table);
        add(toolbar,BorderLayout.NORTH);
        add(scrollPane,BorderLayout.CENTER);  
        
    }
    
    /**
     * Skipped while table is still null; otherwise revalidates through TableHelper and then
     * reapplies the fixed widths.
     */
    private void updateTableSort()
    {
        if (table != null) {
            TableHelper.revalidate(table);
            layoutTableColumn();
        }  
    }
    private void layoutTableColumn(){
        // Auto-resize is turned off so the preset widths hold and wide content scrolls
        // horizontally.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        TableColumnModel model = table.getColumnModel();
        model.getColumn(0).setPreferredWidth(DEFAULT_WIDTH[0]);
        model.getColumn(1).setPreferredWidth(DEFAULT_WIDTH[1]);
        model.getColumn(2).setPreferredWidth(DEFAULT_WIDTH[2]);
        model.getColumn(3).setPreferredWidth(DEFAULT_WIDTH[3]);
        model.getColumn(4).setPreferredWidth(DEFAULT_WIDTH[4]);  
        table.getColumnModel().getColumn(3).setCellRenderer(render);          
    }
    

    /**
     * Expects readHistoryCmds to return alreadySave at index 0 and noSave at index 1, each
     * castable to LinkedList; a null result keeps the empty lists created at field initialization.
     */
    private void loadPersistence()
    {
        MPTool mpTool = new MPTool("uca.mml.open.history.tab");
        mpTool.addInfo("open history tab begin");
        
        List[] allHis = new HistoryCmdClientServiceImpl().readHistoryCmds();
        if(allHis != null){
        	alreadySave = (LinkedList) allHis[0];
        	noSave = (LinkedList)allHis[1];
        }
        
        mpTool.print(50);
    }
    
    
    /**
     * Opens the result of one entry in the frame's right panel: the first selected row, or with no
     * selection the entry matching lastSelectTime, or row 0. The entry's runtime locates its data
     * under tempResult; a missing path shows a dialog, a directory gives a CmdResultPanel that is
     * remembered in panel, and a plain file gives a CommandResultPanel built from the stored
     * response.
     */
    public void getResultBySelect(){
        if (table.getRowCount() == 0)
        {
            return;
        }
        int[] selectedRows = table.getSelectedRows();
    	int iSelect=0;
    	if(selectedRows.length==0){
    		if(lastSelectTime!=-1){
    			// Searches in model order; if no entry matches lastSelectTime, iSelect stays 0 and
    			// the first model row is selected.
    			for(int i=0;i<table.getModel().getRowCount();i++){
    				IHistoryCmdInfo info = getHistoryCmds().get(i);
    				if(info.getRuntime().getTime()==lastSelectTime){
    					iSelect=i;
    					break;
    				}
    			}
    			int tableRow=TableHelper.getTableRow(table,iSelect);
    	        // The model index is mapped back through TableHelper.getTableRow before selecting
    	        // and scrolling, so the right view row is highlighted.
    	        table.setRowSelectionInterval(tableRow,tableRow);
                table.scrollRectToVisible(table.getCellRect(tableRow, 0, true));
    		}else{
    			table.setRowSelectionInterval(0,0);
    		}
    		
    	}else{
    	    iSelect=TableHelper.getModelRow(table,selectedRows[0]);
    	    	 
    	}
        IHistoryCmdInfo info = getHistoryCmds().get(iSelect);
        long time = info.getRuntime().getTime();
        // Remembered before the file check, so it is set even when the result data turns out to be
        // missing.
        lastSelectTime=time;

	    // Same base folder as strFilePath, so deleteFile and this lookup resolve the same runtime
	    // to the same path.
	    String tempDirPath =ServiceAccess.getSystemSupportService().getRuntimeDirectory()
	                    + "ppus/uca.ppu/uca-mml.pmu/tempResult/" ;
	    
	    File resFile = new File(tempDirPath + File.separator + time);
	    	    
	    if(!resFile.exists()){
	    	
	    	ZJShowMsgPane.showMessageDialog(this,
	    									TerminalUtils.getGuiLabel("WsfCmdHistoryCmp.file.not"),
	    									TerminalUtils.getGuiLabel("FILE_PATH_ERROR_INFO"),
	    									JOptionPane.INFORMATION_MESSAGE);
	        return;
	    }
	    JPanel addPanel = null;
	    
	    if(resFile.isDirectory()){
	        // A directory result is opened through its uca-mml-csvdesc.xml descriptor and tagged
	        // with the runtime as its load time.
	        String csvFile = tempDirPath + File.separator + time + File.separator + "uca-mml-csvdesc.xml";
	        addPanel = new CmdResultPanel(csvFile, time);
	        panel = (CmdResultPanel)addPanel;
	    }
	    else{
	        ICmdResponse response = WsfResultForFile.getInstance().getResponseByNum(time);           
	        addPanel =  CommandResultPanel.getInstance(response,time);
	    }
	    
	    try {
	        // The current right component is replaced, and the divider position is taken from
	        // ViewPreference rather than the fixed 300 used in clearCmdResultTable.
	        WsfGuiFrame.getInstance().getRightPanel().remove(WsfGuiFrame.getInstance().getRightPanel().getRightComponent());
	        
	        WsfGuiFrame.getInstance().getRightPanel().add(addPanel);
	        WsfGuiFrame.getInstance().getRightPanel().setOneTouchExpandable(true);
	        WsfGuiFrame.getInstance().getRightPanel().setDividerLocation(
	                ViewPreference.getInstance().getRightPanelDiv());
	        WsfGuiFrame.getInstance().getRightPanel().setResizeWeight(.5d);
	        WsfGuiFrame.getInstance().getRightPanel().validate();
	        WsfGuiFrame.getInstance().getRightPanel().repaint();
	        
	        setEnableButton();

	    } catch (CLISException e) {
	        // A CLISException is logged at info level and its detail text shown in an error
	        // dialog; the buttons are then not refreshed.
	        dMsg.info("CLISException", e);
	        ZJShowMsgPane.showMessageDialog(this,
	                e.getDetailInfo(), "", JOptionPane.ERROR_MESSAGE);
	    }      
    }
    /**
     * Refreshes the remembered result panel only if it belongs to loadTime; otherwise nothing
     * happens.
     */
    public void refreshCmdPanel(long loadTime) throws CLISException, IOException
    {
        
        if(panel!=null && 
           panel.getLoadTime()==loadTime){
            panel.refresh();
            return;
        }
        return;
    }
   

    /**
     * Entries moved here by the policy-2 auto-save, newest first; the table lists them after every
     * noSave entry.
     */
    private LinkedList<IHistoryCmdInfo> alreadySave = new LinkedList<IHistoryCmdInfo>(); 
    /**
     * Entries not yet auto-saved; checkMaxRecords inserts each new command at the head, so row 0
     * of the model is the newest.
     */
    private LinkedList<IHistoryCmdInfo> noSave = new LinkedList<IHistoryCmdInfo>();
    
    /**
     * One listener reused by every autoSave call; it resets both flags in onStart.
     */
    private IListener autoSaveListener = new AutoSaveListener();
    /**
     * Shared controller that turns history arrays into table models and receives the table in
     * init.
     */
    private DefaultHistoryCmdTableController controller = DefaultHistoryCmdTableController.getInstance();
    /**
     * Written by AutoSaveListener and polled by autoSave's loop; true from the start of an
     * auto-save until onEnd(boolean) runs.
     */
    private boolean isExporting = false;
    private boolean isExportSuccess = false;

	/**
	 * Returns the same panel used by clearCmdResultTable and refreshCmdPanel, or null if no
	 * directory result has been opened.
	 */
	public CmdResultPanel getCmdResultPanel() {
		return panel;
	}
}
