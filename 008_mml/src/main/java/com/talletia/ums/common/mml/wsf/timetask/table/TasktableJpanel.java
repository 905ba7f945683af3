/*
 * Displays timed MML tasks in a read-only five-column Swing table and keeps the rows in step with
 * add, modify and remove calls keyed by task id. The constructor defines the model columns and
 * wraps them in a table composite, restoring a saved column layout from the profile if one exists.
 * It then lays out the toolbar and table, wires mouse handlers, and loads tasks through a blocking
 * check followed by an asynchronous find whose response fills the table, sets the task limit and
 * reports the row count. Column 0 of each row holds the MmlTaskInfo object itself, which every
 * lookup, removal and toolbar-status method reads back. The JMS receiver and the task limit are
 * static, so all panels share them.
 */
package com.talletia.ums.common.mml.wsf.timetask.table;

import com.talletia.ums.api.common.task.ppu.service.TaskClientService;
import com.talletia.ums.common.mml.common.timetask.MmlTaskContext;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.wsf.timetask.FManager;
import com.talletia.ums.common.mml.wsf.timetask.dialog.TimePeriodJpanel;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.RowNumberTable;
import com.talletia.ums.uep.gui.component.TableComposite;
import com.talletia.ums.uep.gui.component.TableHelper;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.table.CommonTable;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.jms.JMSException;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdom.Element;

public class TasktableJpanel extends JPanel
{

    private static DebugPrn dMsg = new DebugPrn(TasktableJpanel.class.getName());

    private JTable taskInfoTable = null;
    //定时任务table model
    private DefaultTableModel tableModel = null;
    
    /**
     * Per-panel manager used for both the synchronous test request and the asynchronous find
     * request issued while loading.
     */
    private FManager fmanager = new FManager();
    //菜单
    private MmltaskMenuToolbar taskMenuToolbar = null;
    /**
     * Created lazily by getMmlTaskTableRenderer and reused by the status column.
     */
    private MmlTaskTableRenderer mmlTableRenderer = null;
    /**
     * Static, so one subscription serves every panel; it is set only while null and cleared by
     * unregistCmPhyListener, and its listener is bound to the panel that registered it.
     */
    private static AsyncReceiver receiver = null;
    //任务个数限制
    private static int limitCount = 100;

    /**
     * Order matters: the columns must exist before the composite is built, the composite's table
     * must exist before the toolbar and layout use it, and the layout must run before
     * addTaleMouseAdapter because it assigns taskTableJscroll. If the synchronous task check
     * fails, getAllTaskInfo throws and construction stops before the listener registration and
     * help property.
     */
    @SuppressWarnings("serial")
    public TasktableJpanel(boolean isDisplayError)
    {
              super();
              // Every cell reports non-editable, so the table is display-only and all changes come
              // through the methods below.
              this.tableModel = new DefaultTableModel()
              {

                  public boolean isCellEditable(int row, int col)
                  {
                      return false;
                  }
              };

              addTableColumn();

              TableComposite tComposite = null;
              // Null when the profile holds no layout or the service lookup failed; either case
              // falls back to the composite's default column layout.
              Element element = getConfigColumnSetting();
              //没有保存的列配置
              if (element == null)
              {
                  tComposite = TableHelper
                          .createTableComposite(
                                  "TIMETASK_TABLE_COLUMN_CONFIG",
                                  tableModel,
                                  ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
              }
              else
              {
                  tComposite = TableHelper
                          .createTableComposite(
                                  "TIMETASK_TABLE_COLUMN_CONFIG",
                                  tableModel,
                                  ListSelectionModel.MULTIPLE_INTERVAL_SELECTION,
                                  element);
              }

              taskInfoTable = tComposite.getTable(); 
              taskMenuToolbar = new MmltaskMenuToolbar(taskInfoTable,
                      tableModel, tComposite);
              
              setlayOut();
              
              addTaleMouseAdapter();
          
              // When the user changes columns, the new layout is stored under the same profile key
              // that getConfigColumnSetting reads, so it is restored on the next construction; a
              // failed save is only logged.
              tComposite.setColumnListener(new CommonTable.ColumnListener()
              {

                  public void saveColumnList(Element columnList)
                  {
                      try
                      {
                          MainFrameService service = (MainFrameService) ServiceAccess
                                  .lookup("mainframe-service");
                          service.saveProfileElement(
                                  "TIMETASK_TABLE_COLUMN_CONFIG", columnList);
                      }
                      catch (Exception e)
                      {
                          dMsg
                                  .error("Fail to save MML task table column setting",
                                          e);
                      }
                  }

              });
              //第一次加载全部数据
              getAllTaskInfo(isDisplayError);
         
              // Reached only if the load above did not throw.
              registMmlTaskTimerListener();
          
              this.putClientProperty(
                      "uep.pfl.mainframe.help-topic-item-key",
                      "com.talletia.ums.common.mml.wsf.timetask.table.TasktableJpanel");

    }

    /**
     * Reads the saved column layout from the main frame profile, logging and returning null on any
     * failure.
     */
    private Element getConfigColumnSetting()
    {
        Element element = null;
        try
        {
            MainFrameService service = (MainFrameService) ServiceAccess
                    .lookup("mainframe-service");
            element = service
                    .getProfileElement("TIMETASK_TABLE_COLUMN_CONFIG");
        }
        catch (Exception e)
        {
            dMsg.error("Fail to init MML task table column setting", e);
        }
        return element;
    }

    /**
     * The scroll pane handler offers a separate menu when no row is selected, while the table
     * handler also handles double presses; both refresh the toolbar on release.
     */
    private void addTaleMouseAdapter()
    {
  
        taskTableJscroll.addMouseListener(new MouseListener(){

            public void mouseClicked(MouseEvent ev)
            {
                
            }

            public void mouseEntered(MouseEvent ev)
            {
                
            }

            public void mouseExited(MouseEvent ev)
            {
                
            }

            public void mousePressed(MouseEvent ev)
            {
                int mods = ev.getModifiers();
                // Right button only: with a row selected the row menu is shown, otherwise the
                // scroll area menu, both at the press point inside the scroll pane.
                if ((mods & InputEvent.BUTTON3_MASK) != 0)
                { 
                    if(taskInfoTable.getSelectedRow() != -1){
                        UIToolKit.showPopupMenu(
                            taskMenuToolbar.getPopupMenu(), taskTableJscroll,
                                ev.getX(), ev.getY());
                    }
                    else{
                        UIToolKit.showPopupMenu(
                                taskMenuToolbar.getScrollPopupMenu(), taskTableJscroll,
                                    ev.getX(), ev.getY());
                    }
                }
                
            }

            public void mouseReleased(MouseEvent ev)
            {
                // Refreshing on release means the toolbar reflects the selection after the press
                // has changed it.
                TasktableJpanel.this.setTableMenuToolBarStatus();
                
            }});
        
        taskInfoTable.addMouseListener(new MouseListener()
        {

            public void mouseClicked(MouseEvent ev)
            {

                   }

            public void mouseEntered(MouseEvent e)
            {

            }

            public void mouseExited(MouseEvent e)
            {

            }

            public void mousePressed(MouseEvent ev)
            {
                int mods = ev.getModifiers();
                if ((mods & InputEvent.BUTTON3_MASK) != 0)
                { 
                    // On the table itself a right press with nothing selected shows no menu.
                    if (taskInfoTable.getSelectedRow() != -1)
                    {
                        taskMenuToolbar.getPopupMenu().show(
                                taskInfoTable, ev.getX(), ev.getY());
                    }
                }
                // Checked on press rather than on click, so the second press of a double click
                // runs findTask for the selection.
                if (ev.getClickCount() == 2)
                {
                      taskMenuToolbar.findTask();
                   
                }
                
            }

            public void mouseReleased(MouseEvent ev)
            {
                TasktableJpanel.this.setTableMenuToolBarStatus();
            }});
        
    }

    private void addKeyborderAdapter()
    {
    
        taskInfoTable.addKeyListener(new KeyAdapter()
        {

            public void keyReleased(KeyEvent ev)
            {
                int[] tableRows = taskInfoTable.getSelectedRows();
                if ((tableRows.length != 0) || (tableRows.length == 1))
                {
                    int modelRow = TableHelper.getModelRow(taskInfoTable,
                            tableRows[0]);
                    MmlTaskInfo selectedTask = (MmlTaskInfo) tableModel
                            .getValueAt(modelRow, 0);
                    taskMenuToolbar.singleTaskStatus(selectedTask);
                }
                
            }});

        
    }

    /**
     * Selected view rows are mapped to model rows before column 0 is read, so a view order that
     * differs from the model still yields the right tasks. With nothing selected the buttons are
     * reset to their no-selection state.
     */
    public void setTableMenuToolBarStatus()
    {
        int[] tableRows = taskInfoTable.getSelectedRows();
        if (tableRows.length != 0)
        {
            List<MmlTaskInfo> taskList = new ArrayList<MmlTaskInfo>();
            for (int i = 0; i < tableRows.length; i++)
            {
                int modelRow = TableHelper.getModelRow(taskInfoTable,
                        tableRows[i]);
                MmlTaskInfo selectedTask = (MmlTaskInfo) tableModel
                        .getValueAt(modelRow, 0);
                taskList.add(selectedTask);
            }
            taskMenuToolbar.setTaskStatus(taskList);
        }
        else
        {
            taskMenuToolbar.resetBoottonbyFocuseNotInTable();
        }
    }
    
 

    /**
     * The panel and its inner root panel use the same GridBagLayout instance; the root fills the
     * panel with a 6-pixel margin on every side.
     */
    private void setlayOut()
    {
        JPanel rootJpanel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        rootJpanel.setLayout(gridBag);
        this.setLayout(gridBag);
        
        this.add(rootJpanel, new GridBagConstraints(0, 0, 1, 1, 1.0d, 1.0d,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(6, 6, 6, 6), 0, 0));
        
       
        initPanelLayout(rootJpanel);
    }
    private JScrollPane taskTableJscroll = null;
    /**
     * Must run after the composite has created taskInfoTable, since it sizes that table's columns
     * and wraps it in the scroll pane. In multi-zone date format a read-only titled tip takes row
     * 0 and the toolbar and table move down one row; otherwise the toolbar is row 0 and the table
     * row 1. Only the table row has vertical weight, so it takes all extra height.
     */
    private void initPanelLayout(JPanel rootpanel)
    {
        initTableHead();
        taskTableJscroll = new RowNumberTable(taskInfoTable);
        boolean isMultizone = DateTimeUtil.isMultiZoneFormat();
        if(isMultizone){
           
           JPanel labelPanel = new JPanel(); 
           labelPanel.setLayout(new GridBagLayout());
           JTextField jtextPaneDelDes = new  JTextField();
           jtextPaneDelDes.setEditable(false);
           jtextPaneDelDes.setOpaque(false);
           jtextPaneDelDes.setBorder(BorderFactory.createEmptyBorder());
           labelPanel.setBorder(BorderFactory.createTitledBorder(TimingTaskTool
                   .getWsfLabel("tipBorder")));
           jtextPaneDelDes.setText(TimingTaskTool.getWsfLabel("mmlTableTip"));
           labelPanel.add(jtextPaneDelDes, new GridBagConstraints(0, 0, 1, 1,
                   1.0d, 1.0d, GridBagConstraints.CENTER,
                   GridBagConstraints.BOTH, new Insets(12, 8, 12, 8), 0, 0));
           rootpanel.add(labelPanel, new GridBagConstraints(0, 0, 1, 1, 1.0d,
                   0.0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                   new Insets(0, 0, 0, 0), 0, 0));
           rootpanel.add(taskMenuToolbar.getToolBar(),
                   new GridBagConstraints(0, 1, 1, 1, 1.0d, 0.0d,
                           GridBagConstraints.WEST,
                           GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0,
                                   0), 0, 0));
           rootpanel.add(taskTableJscroll,
                   new GridBagConstraints(0, 2, 6, 1, 1.0d, 1.0d,
                           GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                           new Insets(0, 0, 0, 0), 0, 0));
        }
        else{
        	
              rootpanel.add(taskMenuToolbar.getToolBar(),
                      new GridBagConstraints(0, 0, 1, 1, 1.0d, 0.0d,
                              GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0,
                                      0), 0, 0));
              
              rootpanel.add(taskTableJscroll,
                  new GridBagConstraints(0, 1, 6, 1, 1.0d, 1.0d,
                          GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                          new Insets(0, 0, 0, 0), 0, 0));
        }
     
    
    }

    /**
     * The column order here fixes the row layout used by addTaskTableData, setTaskTableData and
     * modifyTaskTableData: task object, status, start time, end time, policy description.
     */
    private void addTableColumn()
    {
        tableModel.addColumn(MmlTaskUtil.getGuiLabel("tasknametable"));
        tableModel.addColumn(MmlTaskUtil.getGuiLabel("taskStatustable"));
        tableModel.addColumn(MmlTaskUtil.getGuiLabel("taskstarttime"));
        tableModel.addColumn(MmlTaskUtil.getGuiLabel("taskendtime"));
        tableModel.addColumn(MmlTaskUtil.getGuiLabel("taskpolicydes"));
    }

    /**
     * Columns are matched by their localized header text rather than by index, so the widths land
     * correctly whatever order the column model holds. Auto-resize is off, so these preferred
     * widths of 90, 120, 123, 123 and 300 stay fixed and a horizontal scroll bar appears when they
     * exceed the view.
     */
    @SuppressWarnings("unchecked")
    private void initTableHead() {
    	
		taskInfoTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		int size = taskInfoTable.getColumnModel().getColumnCount();
		for (int i = 0; i < size; i++) {
			TableColumn tableColumn = taskInfoTable.getColumnModel().getColumn(
					i);
			String columnName = (String) tableColumn.getHeaderValue();

			if (columnName.equals(MmlTaskUtil.getGuiLabel("tasknametable"))) {
				tableColumn.setPreferredWidth(90);

			}

			else if (columnName.equals(MmlTaskUtil
					.getGuiLabel("taskStatustable"))) {
				tableColumn.setPreferredWidth(120);
				// Only the status column gets the custom renderer.
				tableColumn.setCellRenderer(getMmlTaskTableRenderer());
			}

			else if (columnName.equals(MmlTaskUtil
					.getGuiLabel("taskstarttime"))) {
				tableColumn.setPreferredWidth(123);
			}

			else if (columnName.equals(MmlTaskUtil.getGuiLabel("taskendtime"))) {
				tableColumn.setPreferredWidth(123);
			}
			else if (columnName.equals(MmlTaskUtil.getGuiLabel("taskpolicydes"))) {
				tableColumn.setPreferredWidth(300);
			}

		}
	}
    /**
     *删除table 任务
     */
    public void removeTaskTableData(String taskid)
    {
        // Removes at most the first row whose stored id, after trimming, equals taskid; the
        // argument itself is not trimmed, and a null taskid throws.
        int j = taskInfoTable.getRowCount();
        synchronized (taskInfoTable)
        {
            for (int i = 0; i < j; i++)
            {
                MmlTaskInfo tasinfo = (MmlTaskInfo) tableModel.getValueAt(i,
                        0);
                if (taskid.equals(tasinfo.getTaskId().trim()))
                {
              
                tableModel.removeRow(i);
                    break;
                }
            }
        }
        
    }
    /**
     * A null array is ignored. For tasks that use a batch file, the per-task runtime directory is
     * built from the two runtime path constants and the task name, and it is deleted after the row
     * is removed.
     */
    public void removeTaskList(MmlTaskInfo[] taskArray)
    {
        if (taskArray != null)
        {
        	for (int i = 0; i < taskArray.length; i++)
            {
        		removeTaskTableData(taskArray[i].getTaskId());
            	 //删除对应的目录中的文件
            	if(taskArray[i].isBatchFileTask()){
                String path = MMLUsfConst.RUNTIME_PATH+File.separator+MmlTaskContext.RUNTIME_PATH+taskArray[i].getTaskName();
                MMLToolUtilities.deleteDirectory(path);
               
            	}
            }
   
        }
    }

    /**
     * Finds the row with the same task id, without trimming here, and rewrites all five cells; a
     * null or blank end time shows the tasknull label. The period description is computed from the
     * raw end time, not from the label. Only the first matching row changes.
     */
    public void modifyTaskTableData(MmlTaskInfo mmltaskInfo)
    {
        int j = taskInfoTable.getRowCount();
        synchronized (taskInfoTable)
        {
            for (int i = 0; i < j; i++)
            {
                MmlTaskInfo tasinfo = (MmlTaskInfo) tableModel.getValueAt(i,
                        0);
                if (mmltaskInfo.getTaskId().equals(tasinfo.getTaskId()))
                {
                    TimePeriodJpanel timerperiod = new TimePeriodJpanel();
                    timerperiod.setTimeperiodInfo(mmltaskInfo
                            .getTaskTimeString(), mmltaskInfo.getStarttime(),
                            mmltaskInfo.getEndtime());

                    tableModel.setValueAt(mmltaskInfo, i, 0);
                    tableModel.setValueAt(String
                            .valueOf(mmltaskInfo.getTaskstatus()), i, 1);
                    // parseTimeToDate needs JDBC timestamp text of the form yyyy-mm-dd hh:mm:ss;
                    // other text makes Timestamp.valueOf throw IllegalArgumentException.
                    tableModel
                            .setValueAt(parseTimeToDate(mmltaskInfo
                                    .getStarttime()), i, 2);
                    if (mmltaskInfo.getEndtime() == null
                            || mmltaskInfo.getEndtime().trim().equals(""))
                    {
                        tableModel.setValueAt(MmlTaskUtil
                                .getGuiLabel("tasknull"), i, 3);
                    }
                    else
                    {
                        tableModel
                                .setValueAt(parseTimeToDate(mmltaskInfo
                                        .getEndtime()), i, 3);
                    }
                    tableModel.setValueAt(timerperiod.getperiodDes(), i, 4);
                    break;
                }
            }
        }
    }

    /**
     * Updates only the status, both on the stored task object and in column 1. It returns the view
     * index of that row so a caller can select or scroll to it; -1 means the id was not found.
     */
    public int modifyTaskRow(MmlTaskInfo mmltaskInfo)
    {
        int j = taskInfoTable.getRowCount();
        synchronized (taskInfoTable)
        {
            for (int i = 0; i < j; i++)
            {
                MmlTaskInfo tasinfo = (MmlTaskInfo) tableModel.getValueAt(i,
                        0);
                if (mmltaskInfo.getTaskId().equals(tasinfo.getTaskId()))
                {
                    tasinfo.setTaskstatus(mmltaskInfo.getTaskstatus());
                    tableModel.setValueAt(String
                            .valueOf(mmltaskInfo.getTaskstatus()), i, 1);
                    int tableRow = TableHelper.getTableRow(taskInfoTable, i);
                    return tableRow;
                }
            }
            return -1;
        }
    }
    /**
     * Applies the status change for each task, then fires a full data-changed event so every row
     * repaints. A null array does nothing.
     */
    public void modifyTaskList(MmlTaskInfo[] taskArray)
    {
        if (taskArray != null)
        {
            List<MmlTaskInfo>taskList = new ArrayList<MmlTaskInfo>();
            for (int i = 0; i < taskArray.length; i++)
            {
                modifyTaskRow(taskArray[i]);
                taskList.add(taskArray[i]);

            }
            tableModel.fireTableDataChanged();
        }
      
    }

    /**
     * Appends one row and fires no extra event, since addRow notifies listeners itself. A blank
     * end time becomes the tasknull label, which parseTimeToDate returns unchanged instead of
     * parsing. The task count is not refreshed here.
     */
    public void addTaskTableData(MmlTaskInfo mmltaskInfo)
    {
        String endtime = "";
        if ((mmltaskInfo.getEndtime() == null)
                || (mmltaskInfo.getEndtime().trim().equals("")))
        {
            endtime = MmlTaskUtil.getGuiLabel("tasknull");
        }
        else
        {
            endtime = mmltaskInfo.getEndtime();
        }
        TimePeriodJpanel timerperiod = new TimePeriodJpanel();
        timerperiod.setTimeperiodInfo(mmltaskInfo.getTaskTimeString(),
                mmltaskInfo.getStarttime(), mmltaskInfo.getEndtime());
        Object[] obj =
            { mmltaskInfo, String.valueOf(mmltaskInfo.getTaskstatus()),
                    parseTimeToDate(mmltaskInfo.getStarttime()),
                    parseTimeToDate(endtime), timerperiod.getperiodDes() };
        tableModel.addRow(obj);
    }

    /**
     * Appends rather than replaces. Rows go straight into the model's data vector, which sends no
     * event, so fireTableDataChanged is required afterwards. Row order follows the HashMap's
     * iteration order, and each task also gets its policy description stored on the object. If any
     * rows were added, the first view row is selected before the toolbar is updated from the
     * selection.
     */
    public void setTaskTableData(HashMap mmltaskMap)
    {
        if (mmltaskMap == null)
            return;

        Iterator it = mmltaskMap.values().iterator();

        Vector v = new Vector();

        while (it.hasNext())
        {

            MmlTaskInfo taskInfo = (MmlTaskInfo) it.next();

            String endtime = "";
            if ((taskInfo.getEndtime() == null)
                    || (taskInfo.getEndtime().trim().equals("")))
            {

                endtime = MmlTaskUtil.getGuiLabel("tasknull");

            }
            else
            {
                endtime = taskInfo.getEndtime();
            }
            TimePeriodJpanel timerperiod = new TimePeriodJpanel();
            timerperiod.setTimeperiodInfo(taskInfo.getTaskTimeString(),
                    taskInfo.getStarttime(), taskInfo.getEndtime());
            taskInfo.setTaskPolicyDis(timerperiod.getperiodDes());
            // Element order must match the columns added in addTableColumn.
            Vector perV = new Vector();

            perV.add(taskInfo);
            perV.add(String.valueOf(taskInfo.getTaskstatus()));
            perV.add(parseTimeToDate(taskInfo.getStarttime()));
            perV.add(parseTimeToDate(endtime));
            perV.add(timerperiod.getperiodDes());

            v.add(perV);

        }

        tableModel.getDataVector().addAll(v);
        tableModel.fireTableDataChanged();
        if (v.size() > 0)
        {
             taskInfoTable.setRowSelectionInterval(0, 0);
        
        }

        this.setTableMenuToolBarStatus();
    }

    /**
     * Runs in two steps. testFindTask goes first; if it fails, the message is shown when
     * isDisplayError is set and a RuntimeException then aborts the constructor. Only if it passes
     * is the asynchronous find sent. A failure to send that request is reported under the same
     * flag, and loading simply stops.
     */
    private void getAllTaskInfo(boolean isDisplayError)
    {

        try
        {
            fmanager.testFindTask(this);
        }
        catch (FIException e)
        {
            if(isDisplayError){
            ZJShowMsgPane.showMessageDialog(this, e.getDisplayText(),
                    JOptionPane.INFORMATION_MESSAGE);
            }
        	throw new RuntimeException();
        }

        try
        {
            fmanager.asyRequestFindTask(new AsyResponseListener());
        }
        catch (FIException ex)
        {
            if(isDisplayError){
            ZJShowMsgPane.showMessageDialog(this, ex.getDisplayText(),
                    JOptionPane.INFORMATION_MESSAGE);
            }
        }

    }

    /**
     * Subscribes to MML_TIMER_TASK_TOPIC only if no receiver exists yet; a JMS failure is logged
     * and the panel carries on without the subscription.
     */
    private void registMmlTaskTimerListener()
    {
        MessageService ms = ServiceAccess.getMessageService();
        try
        {
            if (receiver == null)
            {
                receiver = ms.registAsyncReceive(301,
                        "MML_TIMER_TASK_TOPIC",
                        new MmlTaskMessageListener(this));
            }
        }
        catch (JMSException ex)
        {
            dMsg.error("regist mmltask mml error ", ex);

        }

    }

    /**
     * Clears the shared receiver so that the next panel constructed registers again. If
     * deregistration throws JMSException, the error is logged and the reset is skipped, so the
     * receiver is kept.
     */
    public void unregistCmPhyListener() throws Exception
    {
        MessageService ms = ServiceAccess.getMessageService();

        try
        {
            if (receiver != null)
            {
                ms.deRegistAsyncReceive(receiver);
            }
            receiver = null;
        }
        catch (JMSException ex)
        {
            dMsg.error("unregistCmPhyListener", ex);
        }

    }

    /**
     * Handles the reply to asyRequestFindTask: section 0 holds the task map and section 1 an
     * Integer limit.
     */
    class AsyResponseListener implements ResponseListener
    {

        public void onResponse(FIMessage fmsg)
        {

            FIObjectSection fiobject = (FIObjectSection) fmsg
                    .getFISectionAt(0);
            HashMap taskInfoMap = setTaskData((HashMap) fiobject.getObject());
            //获取限制数
            FIObjectSection  limitSection = (FIObjectSection) fmsg
            .getFISectionAt(1);
            // The local name hides the static field; setLimitCount writes the static one. A null
            // section object would fail on unboxing.
            int limitCount = (Integer)limitSection.getObject();
            setLimitCount(limitCount);
            TasktableJpanel.this.setTaskTableData(taskInfoMap);
             // With no tasks, the toolbar is set to its no-selection rights.
             if(taskInfoMap.size() == 0){
            	 taskMenuToolbar.checkRightNoSelect();
             }
             // Pushes the loaded row count to the task service.
             updateTaskNum();
          

        }

        public void onException(FIException ex)
        {
            // Failures of the asynchronous request are always shown, unlike the dialogs in
            // getAllTaskInfo, which depend on isDisplayError.
            ZJShowMsgPane.showDetailMessage(TasktableJpanel.this, ex);
        }

        public void onFinish()
        {

        }

    }

    /**
     * One renderer instance is created on first use and reused afterwards.
     */
    private TableCellRenderer getMmlTaskTableRenderer()
    {
        if (mmlTableRenderer == null)
        {
            mmlTableRenderer = new MmlTaskTableRenderer();
        }
        return mmlTableRenderer;
    }

 

    /**
     * The tasknull label passes through unchanged; any other value is parsed as JDBC timestamp
     * text and reformatted with MmlTaskUtil.getDateText2. A null argument throws
     * NullPointerException.
     */
    private String parseTimeToDate(String s)

    {
        if (s.equals(MmlTaskUtil.getGuiLabel("tasknull")))
        {
            return s;
        }
        Timestamp starttamp = Timestamp.valueOf(s);
        Date date = new Date(starttamp.getTime());
        return MmlTaskUtil.getDateText2(date);

    }

    private HashMap setTaskData(HashMap mmltaskMap)
    {

        if (mmltaskMap == null)
            return mmltaskMap;

        Iterator it = mmltaskMap.values().iterator();

        while (it.hasNext())
        {
            MmlTaskInfo taskInfo = (MmlTaskInfo) it.next();
        }

        return mmltaskMap;

    }
	/**
	 * Returns the limit from the last server response, or 100 before any response arrives.
	 */
	public static int getLimitCount() {
		return limitCount;
	}
	public static void setLimitCount(int limitCount) {
		TasktableJpanel.limitCount = limitCount;
	}
	/**
	 * Deferred with invokeLater so that the viewport is measured after pending layout. The other
	 * four columns take 90+120+123+123 = 456 pixels, and the policy column is widened to fill the
	 * rest only when the viewport is wider than 456+300 = 756. For example, a 1000-pixel viewport
	 * gives the policy column 1000 - 456 = 544, while at 700 the column keeps its width.
	 */
	public void autoSizeWidth(){
			SwingUtilities.invokeLater(new Runnable(){

				public void run() {

					// The scroll pane is null until initPanelLayout has run.
					if(taskTableJscroll == null){
						return;
					}
					
					int width = taskTableJscroll.getViewportBorderBounds().width;

					int size = taskInfoTable.getColumnModel().getColumnCount();
					//其他列的默认宽度之和
					int needWith = 90 + 120 + 123 + 123;
					if(needWith + 300 < width){
					   int wid = width-needWith;
						for (int i = 0; i < size; i++) {
							TableColumn tableColumn = taskInfoTable.getColumnModel().getColumn(
									i);
							String columnName = (String) tableColumn.getHeaderValue();

							 if (columnName.equals(MmlTaskUtil.getGuiLabel("taskpolicydes"))) {
								tableColumn.setPreferredWidth(wid);
							}

						}
					}
					
				}});
	}  
	
    /**
     * 更新主界面的定时任务数量
     */
    public void updateTaskNum() {
        // Reports the model's row count under the view key, and a missing service only logs a
        // warning. It is called after the initial load; the add, modify and remove methods here do
        // not call it.
        try {
            TaskClientService service = (TaskClientService) ServiceAccess
                    .lookup(TaskClientService.ROLE);
            service.setTaskCount("mmltastimerkview",
                    tableModel.getRowCount());
        } catch (ServiceNotFoundException e) {
            dMsg.warn("Can not found TaskClientService", e);
        }
    }
	public JTable getTaskInfoTable() {
		return taskInfoTable;
	}
	public DefaultTableModel getTableModel() {
		return tableModel;
	}

}
