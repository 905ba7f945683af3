/*
 * Builds the task list's toolbar and two right-click menus, and routes every button and menu item
 * to one shared set of private action methods. Each action reads the MmlTaskInfo kept in column 0
 * of the table model for the selected rows, then opens a dialog or sends a request through the
 * FManager instance. setTaskStatus, the reset methods and checkRightNoSelect turn controls on or
 * off from the selected tasks' status and tag values combined with role rights from ServiceAccess.
 * The constructor stores the table, model and composite before building any controls, because the
 * toolbar setup reads the composite's own toolbar.
 */
package com.talletia.ums.common.mml.wsf.timetask.table;

import com.talletia.ums.common.mml.common.timetask.MmlTaskErrorCode;
import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.wsf.timetask.FManager;
import com.talletia.ums.common.mml.wsf.timetask.dialog.CreateTaskDialog;
import com.talletia.ums.common.mml.wsf.timetask.dialog.FindOneTaskInfoDialog;
import com.talletia.ums.common.mml.wsf.timetask.dialog.ModifyTaskInfoDialog;
import com.talletia.ums.common.mml.wsf.timetask.dialog.TaskExecuteLogDialog;
import com.talletia.ums.common.mml.wsf.timetask.dialog.TaskShowResultListDialog;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.TableComposite;
import com.talletia.ums.uep.gui.component.TableHelper;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.ZJToolBar;
import com.talletia.ums.uep.gui.component.ZJToolBarButton;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.gui.component.xml.XMLToolBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

/**
 * 
 * 左键按钮和右键菜单的实现
 */
public class MmltaskMenuToolbar
{
    /**
     * Holds the action buttons plus the composite's toolbar. It is built once in initToolBar and
     * handed out by getToolBar.
     */
    private ZJToolBar toolBar = new ZJToolBar();

    /**
     * 新增按钮
     */
    private ZJToolBarButton createButton = new ZJToolBarButton();

    /**
     * 激活按钮
     */
    private ZJToolBarButton activeButton = new ZJToolBarButton();

    /**
     * 静止按钮
     */
    private ZJToolBarButton suspendButton = new ZJToolBarButton();

    /**
     * 立即执行按钮
     */
    private ZJToolBarButton executeButton = new ZJToolBarButton();

    /**
     * 停止执行按钮
     */
    private ZJToolBarButton stopButton = new ZJToolBarButton();

    /**
     * 查看任务按钮
     */
    private ZJToolBarButton findButton = new ZJToolBarButton();

    /**
     * 修改任务按钮
     */
    private ZJToolBarButton modifButton = new ZJToolBarButton();

    /**
     * 删除任务按钮
     */
    private ZJToolBarButton delButton = new ZJToolBarButton();

    /**
     * 查看日志按钮
     */
    private ZJToolBarButton taskLogButton = new ZJToolBarButton();

    /**
     * 查看执行结果按钮
     */
    private ZJToolBarButton showResultButton = new ZJToolBarButton();

    /**
     * 任务列表的右键菜单
     */
    private JPopupMenu popupMenu = new JPopupMenu();

    /**
     * 任务列表外的右键菜单
     */
    private JPopupMenu scrollPopupMenu = new JPopupMenu();

    /**
     * 查看任务
     */
    private JMenuItem findtaskMenuItem = new JMenuItem(MmlTaskUtil.getGuiLabel("mmltaskfindtip"));

    /**
     * 删除任务
     */
    private JMenuItem deltaskMenuItem = new JMenuItem(MmlTaskUtil.getGuiLabel("mmltaskdeltip"));

    /**
     * 修改任务
     */
    private JMenuItem modifytaskMenuItem = new JMenuItem(MmlTaskUtil.getGuiLabel("mmltaskmodifytip"));

    /**
     * 激活任务
     */
    private JMenuItem activetaskMenuItem = new JMenuItem(MmlTaskUtil.getGuiLabel("mmltaskactivetip"));

    /**
     * 静止任务
     */
    private JMenuItem suspendtaskMenuItem = new JMenuItem(MmlTaskUtil.getGuiLabel("mmltasksuspendtip"));

    /**
     * 立即执行
     */
    private JMenuItem executetaskMenuItem = new JMenuItem(MmlTaskUtil.getGuiLabel("mmltaskexecutetip"));

    /**
     * 任务的执行日志
     */
    private JMenuItem taskLogMenuItem = new JMenuItem(MmlTaskUtil.getGuiLabel("taskexecutelog"));

    /**
     * 创建任务
     */
    private JMenuItem createMenuItem = new JMenuItem(MmlTaskUtil.getGuiLabel("mmltaskcreatetip"));

    /**
     * 创建任务2
     */
    private JMenuItem createMenuItem2 = new JMenuItem(MmlTaskUtil.getGuiLabel("mmltaskcreatetip"));

    /**
     * 查看任务执行结果
     */
    private JMenuItem showResultMenuItem = new JMenuItem(MmlTaskUtil.getGuiLabel("MmlTaskContext.TIP_RESULT_SHOW"));

    /**
     * One FManager is created per toolbar instance and reused for every activate, suspend, execute
     * and delete request sent from here.
     */
    private FManager fmanager = new FManager();

    /**
     * The shared view that every action reads. Its selected view rows are mapped to model rows
     * before tableModel is indexed.
     */
    private JTable taskInfoTable = null;

    /**
     * Every row is expected to hold an MmlTaskInfo in column 0. The actions cast that cell
     * directly, so any other value would fail with a ClassCastException. addTask also uses its row
     * count to enforce the creation limit.
     */
    private DefaultTableModel tableModel = null;

    /**
     * Only its toolbar is used, and it is appended after the last separator in initToolBar.
     */
    private TableComposite tComposite = null;

    /**
     * The three fields must be assigned before initToolBar runs, because it calls
     * tComposite.getToolbar(). A null composite would throw there. The listeners attached by both
     * init methods also read the table and model when they fire.
     */
    public MmltaskMenuToolbar(JTable ataskInfoTable, DefaultTableModel atableModel, TableComposite tComposite)
    {
        this.taskInfoTable = ataskInfoTable;
        this.tableModel = atableModel;
        this.tComposite = tComposite;
        initToolBar();
        initPopupMenu();
    }

    /**
     * 获取JToolBar工具条
     * 
     * @return
     */
    public ZJToolBar getToolBar()
    {
        // Always returns the same instance, so enable-state changes made later by setTaskStatus
        // show wherever the caller placed it.
        return toolBar;
    }

    /**
     * 获取任务列表上的右键菜单
     * 
     * @return
     */
    public JPopupMenu getPopupMenu()
    {
        // Shown over task rows. Its items are the ones singleTaskStatus and multiTaskStatus enable
        // or disable alongside the buttons.
        return popupMenu;
    }

    /**
     * 获取任务列表外的右键菜单
     * 
     * @return
     */
    public JPopupMenu getScrollPopupMenu()
    {
        // Holds only createMenuItem2, so the empty-area menu offers creation alone. Its enable
        // state comes from the add right.
        return scrollPopupMenu;
    }

    /**
     * 根据单个Task的状态设置按钮和菜单的enable状态
     * 
     * @param selectedTask
     */
    public void singleTaskStatus(MmlTaskInfo selectedTask)
    {
    	//设置都为可用
    	createMenuItem.setEnabled(true);
        // Every control is first set to enabled. This makes the later status and tag blocks start
        // from a known baseline, so a restriction left over from an earlier selection cannot carry
        // over.
        findtaskMenuItem.setEnabled(true);
        deltaskMenuItem.setEnabled(true);
        modifytaskMenuItem.setEnabled(true);
        activetaskMenuItem.setEnabled(true);
        suspendtaskMenuItem.setEnabled(true);
        executetaskMenuItem.setEnabled(true);
        showResultMenuItem.setEnabled(true);
        createButton.setEnabled(true);
        activeButton.setEnabled(true);
        suspendButton.setEnabled(true);
        executeButton.setEnabled(true);
        stopButton.setEnabled(true);
        findButton.setEnabled(true);
        modifButton.setEnabled(true);
        delButton.setEnabled(true);
        taskLogButton.setEnabled(true);
        showResultButton.setEnabled(true);
    	//然后根据状态设置isenable
        if (selectedTask.getTaskstatus() == 1)
        {
            // Status 1 branch: delete, activate and modify are disabled. Suspend and create follow
            // their rights, while find, execute, stop and show-result keep the enabled state from
            // the first stage.
            deltaskMenuItem.setEnabled(false);
            activetaskMenuItem.setEnabled(false);
            modifytaskMenuItem.setEnabled(false);
            activeButton.setEnabled(false);
            delButton.setEnabled(false);
            modifButton.setEnabled(false);
            suspendtaskMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight(
                    "uca.mmltask.operate.suspend", null));
            createButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.add", null));
            createMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.add", null));
            suspendButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.suspend",
                    null));
            showResultMenuItem.setEnabled(true);
        }
        else
        {
            // Any status other than 1: suspend and execute are disabled. Delete, modify, activate
            // and create each follow their own right.
            suspendtaskMenuItem.setEnabled(false);
            executetaskMenuItem.setEnabled(false);
            suspendButton.setEnabled(false);
            executeButton.setEnabled(false);
            deltaskMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.del", null));
            modifytaskMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.set",
                    null));
            activetaskMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.active",
                    null));
            createButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.add", null));
            createMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.add", null));
            modifButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.set", null));
            delButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.del", null));
            activeButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.active", null));
            showResultMenuItem.setEnabled(true);
        }

        // The tag checks run after the status branch, so they can only narrow what that branch
        // allowed. Example: status 1 with tag 3 first gets suspend by right, then loses it here.
        // That leaves create, find, execute, stop and show-result, plus log if the right allows.
        // Tag 2 removes only delete.
        if (selectedTask.getTag() == 2)
        {
            delButton.setEnabled(false);
            deltaskMenuItem.setEnabled(false);
        }
        else if (selectedTask.getTag() == 3)
        {
            deltaskMenuItem.setEnabled(false);
            modifytaskMenuItem.setEnabled(false);
            activetaskMenuItem.setEnabled(false);
            suspendtaskMenuItem.setEnabled(false);
            activeButton.setEnabled(false);
            suspendButton.setEnabled(false);
            modifButton.setEnabled(false);
            delButton.setEnabled(false);
        }
        // The log controls depend only on the log-query right, whatever the task's status or tag.
        // taskLogMenuItem was not part of the first stage, so this is its only update here.
        taskLogButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uep.pfl.log.QueryLog", null));
        taskLogMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uep.pfl.log.QueryLog", null));

        // The empty-area create item is refreshed here too, so it matches the add right after any
        // single selection.
        createMenuItem2.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.add", null));
    }

    /**
     * 根据多个Task的状态设置按钮和菜单的enable状态
     * 
     * @param taskList
     */
    public void multiTaskStatus(List<MmlTaskInfo> taskList)
    {
        // 新增按钮则激活
        createButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.add", null));
        createMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.add", null));
        createMenuItem2.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.add", null));

        // Find, log, show-result and modify act on a single task, so a multi-row selection
        // disables them unconditionally. The execute and stop controls are not touched and keep
        // whatever state earlier calls left.
        findButton.setEnabled(false);
        findtaskMenuItem.setEnabled(false);
        taskLogButton.setEnabled(false);
        taskLogMenuItem.setEnabled(false);
        taskLogButton.setEnabled(false);
        showResultButton.setEnabled(false);
        showResultMenuItem.setEnabled(false);
        modifButton.setEnabled(false);
        modifytaskMenuItem.setEnabled(false);

        // Compares each task's status with the first one. A single-element list leaves the flag
        // true. An empty list also leaves it true and then fails on taskList.get(0) further down,
        // so callers must pass at least one task.
        boolean isStatusAllSame = true;
        for (int i = 1; i < taskList.size(); i++)
        {
            if (taskList.get(i).getTaskstatus() != taskList.get(0).getTaskstatus())
            {
                isStatusAllSame = false;
                break;
            }
        }

        if (isStatusAllSame)
        {
            // Scans every selected task for tag 2 or tag 3. One match is enough to set the
            // matching flag, and both flags can end up true.
            boolean existScriptTask = false;
            boolean existDBTask = false;
            for (int i = 0; i < taskList.size(); i++)
            {
                if (taskList.get(i).getTag() == 2)
                {
                    // 为数据库任务
                    existDBTask = true;
                }
                else
                {
                    if (taskList.get(i).getTag() == 3)
                    {
                        existScriptTask = true;
                    }
                }
            }

            // A tag 3 task anywhere in the selection disables activate and suspend for the whole
            // batch, whatever the shared status.
            if (existScriptTask)
            {
                activeButton.setEnabled(false);
                activetaskMenuItem.setEnabled(false);
                suspendButton.setEnabled(false);
                suspendtaskMenuItem.setEnabled(false);
            }
            else
            {
                // Every task shares the first task's status, so that status decides the pair.
                // Status 1 allows suspend by right and blocks activate. Any other status does the
                // reverse.
                if (taskList.get(0).getTaskstatus() == 1)
                {
                    activeButton.setEnabled(false);
                    activetaskMenuItem.setEnabled(false);
                    suspendButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight(
                            "uca.mmltask.operate.suspend", null));
                    suspendtaskMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight(
                            "uca.mmltask.operate.suspend", null));
                }
                else
                {
                    // 是静止状态
                    activeButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight(
                            "uca.mmltask.operate.active", null));
                    activetaskMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight(
                            "uca.mmltask.operate.active", null));
                    suspendButton.setEnabled(false);
                    suspendtaskMenuItem.setEnabled(false);
                }
            }

            if (existDBTask || existScriptTask)
            {
                // 存在数据库任务或脚本任务时不可删除
                delButton.setEnabled(false);
                deltaskMenuItem.setEnabled(false);
            }
            else
            {
            	// Delete needs a shared status of 2 and no tag 2 or tag 3 task. Example: statuses
            	// [2,2] with tags [0,0] enables delete by right. Statuses [2,2] with tags [0,2]
            	// disables it at the branch above.
            	if(taskList.get(0).getTaskstatus() == 2){
            		delButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.del", null));
                    deltaskMenuItem.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.del",
                            null));
            	}
            	else
            	{
            		delButton.setEnabled(false);
            		deltaskMenuItem.setEnabled(false);
            	}
               
            }
        }
        else
        {
            // With mixed statuses no batch state change is offered: activate, suspend and delete
            // are all disabled. Create keeps the right-based state set at the top.
            activeButton.setEnabled(false);
            activetaskMenuItem.setEnabled(false);
            suspendButton.setEnabled(false);
            suspendtaskMenuItem.setEnabled(false);
            delButton.setEnabled(false);
            deltaskMenuItem.setEnabled(false);
        }
    }

    /**
     * 根据所选的Task的状态设置按钮和菜单的enable状态
     * 
     * @param taskList
     */
    public void setTaskStatus(List<MmlTaskInfo> taskList)
    {
        // An empty list changes nothing, so controls keep their previous state. One task takes the
        // detailed single-task rules, and two or more take the batch rules.
        if (taskList.size() > 0)
        {
            if (taskList.size() == 1)
            {
                singleTaskStatus(taskList.get(0));
            }
            else
            {
                multiTaskStatus(taskList);
            }
        }

    }

    /**
     * Each button gets an icon by key, a localized tooltip and a listener that calls the same
     * private action method as the matching menu item.
     */
    private void initToolBar()
    {
        ImageIcon iconTaskCreate = UIToolKit.getIcon("uep-new");
        createButton.setIcon(iconTaskCreate);
        createButton.setToolTipText(MmlTaskUtil.getGuiLabel("mmltaskcreatetip"));
        createButton.addActionListener(new ActionListenerCreateTask());

        ImageIcon iconTaskactive = UIToolKit.getIcon("uep-active");
        activeButton.setIcon(iconTaskactive);
        activeButton.setToolTipText(MmlTaskUtil.getGuiLabel("mmltaskactivetip"));
        activeButton.addActionListener(new ActionListenerActiveTask());

        ImageIcon iconTaskSuspend = UIToolKit.getIcon("uep-suspend");
        suspendButton.setIcon(iconTaskSuspend);
        suspendButton.setToolTipText(MmlTaskUtil.getGuiLabel("mmltasksuspendtip"));
        suspendButton.addActionListener(new ActionListenerSuspendTask());

        ImageIcon iconTaskExecute = UIToolKit.getIcon("uep-execute");
        executeButton.setIcon(iconTaskExecute);
        executeButton.setToolTipText(MmlTaskUtil.getGuiLabel("mmltaskexecutetip"));
        executeButton.addActionListener(new ActionListenerExecuteTask());

        ImageIcon iconTaskStop = UIToolKit.getIcon("mmltask-stop");
        stopButton.setIcon(iconTaskStop);
        stopButton.setToolTipText(MmlTaskUtil.getGuiLabel("mmltaskstoptip"));
        stopButton.addActionListener(new ActionListenerSuspendTask());

        ImageIcon iconTaskfind = UIToolKit.getIcon("uep-detail");
        findButton.setIcon(iconTaskfind);
        findButton.setToolTipText(MmlTaskUtil.getGuiLabel("mmltaskfindtip"));
        findButton.addActionListener(new ActionListenerFindTask());

        ImageIcon iconTaskmodify = UIToolKit.getIcon("uep-edit");
        modifButton.setIcon(iconTaskmodify);
        modifButton.setToolTipText(MmlTaskUtil.getGuiLabel("mmltaskmodifytip"));
        modifButton.addActionListener(new ActionListenerModifyTask());

        ImageIcon iconTaskdel = UIToolKit.getIcon("uep-delete");
        delButton.setIcon(iconTaskdel);
        delButton.setToolTipText(MmlTaskUtil.getGuiLabel("mmltaskdeltip"));
        delButton.addActionListener(new ActionListenerDelTask());

        ImageIcon iconTasklog = UIToolKit.getIcon("uep-tasklog");
        taskLogButton.setIcon(iconTasklog);
        taskLogButton.setToolTipText(MmlTaskUtil.getGuiLabel("taskexecutelog"));
        taskLogButton.addActionListener(new ActionListenerLogTask());

        ImageIcon iconTaskShowResult = UIToolKit.getIcon("uep-detailshortcut");
        showResultButton.setIcon(iconTaskShowResult);
        showResultButton.setToolTipText(MmlTaskUtil.getGuiLabel("MmlTaskContext.TIP_RESULT_SHOW"));
        showResultButton.addActionListener(new ActionListenerShowResult());

        // Layout order: create, find, modify and delete, then activate and suspend, then
        // show-result and log, then the composite's toolbar. Each group is split off by a
        // separator.
        toolBar.addButton(createButton);
        toolBar.addButton(findButton);
        toolBar.addButton(modifButton);
        toolBar.addButton(delButton);

        toolBar.add(new JToolBar.Separator());

        toolBar.addButton(activeButton);
        toolBar.addButton(suspendButton);
        toolBar.add(new JToolBar.Separator());
        toolBar.addButton(showResultButton);
        toolBar.addButton(taskLogButton);
        toolBar.add(new JToolBar.Separator());
        // The composite's toolbar is nested as a single component, so its own buttons are not part
        // of the enable logic in this class.
        toolBar.add(tComposite.getToolbar());
        // 初始化时，全部不可用
        toolBar.setEnabled(false);
        // The toolbar is fixed in place, and the external decorator is applied only after every
        // child has been added.
        toolBar.setFloatable(false);
        XMLToolBar.decorateExistedToolBar(toolBar);
        // 设置按钮不可用
        createButton.setEnabled(false);
        // Each button is also disabled one by one. Disabling the toolbar container does not carry
        // over to its child buttons in Swing, and the status methods re-enable buttons
        // individually later.
        activeButton.setEnabled(false);
        suspendButton.setEnabled(false);
        executeButton.setEnabled(false);
        stopButton.setEnabled(false);
        findButton.setEnabled(false);
        modifButton.setEnabled(false);
        delButton.setEnabled(false);
        taskLogButton.setEnabled(false);
        showResultButton.setEnabled(false);
    }

    /**
     * The row menu mirrors the toolbar groups and also offers execute, which the toolbar layout
     * above does not include.
     */
    private void initPopupMenu()
    {
        popupMenu.add(createMenuItem);
        popupMenu.add(findtaskMenuItem);
        popupMenu.addSeparator();
        popupMenu.add(modifytaskMenuItem);
        popupMenu.add(deltaskMenuItem);
        popupMenu.addSeparator();
        popupMenu.add(activetaskMenuItem);
        popupMenu.add(suspendtaskMenuItem);
        popupMenu.add(executetaskMenuItem);
        popupMenu.addSeparator();
        popupMenu.add(taskLogMenuItem);

        popupMenu.add(showResultMenuItem);

        // A separate create item is needed for the second menu. A Swing component can have only
        // one parent, so adding createMenuItem here would take it out of popupMenu.
        scrollPopupMenu.add(createMenuItem2);

        // Both create items and the create button end in addTask. Because of this, the row-count
        // limit check applies no matter which control starts creation.
        createMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                addTask();
            }
        });

        createMenuItem2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                addTask();
            }
        });

        findtaskMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                findTask();
            }
        });

        deltaskMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                delTask();
            }
        });

        modifytaskMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                modifyTask();
            }
        });

        activetaskMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                activeTask();
            }
        });

        suspendtaskMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                suspendTask();
            }
        });

        executetaskMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                executeTask();
            }
        });

        taskLogMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                logTask();
            }
        });

        showResultMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                showResult();
            }
        });
    }

    /**
     * Named listeners serve the toolbar buttons, and the anonymous ones above serve the menu
     * items. Both kinds only delegate, so a change to an action method affects its button and its
     * menu item alike.
     */
    class ActionListenerCreateTask implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            addTask();
        }
    }

    class ActionListenerActiveTask implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            activeTask();
        }
    }

    class ActionListenerSuspendTask implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            suspendTask();
        }
    }

    class ActionListenerExecuteTask implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            executeTask();
        }
    }

    class ActionListenerFindTask implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            findTask();
        }
    }

    class ActionListenerModifyTask implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            modifyTask();
        }
    }

    class ActionListenerDelTask implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            delTask();
        }
    }

    class ActionListenerLogTask implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            logTask();
        }
    }

    class ActionListenerShowResult implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            showResult();
        }
    }

    /**
     * The limit is checked against all rows in the model, not only the visible ones. The exception
     * is thrown and caught locally so that its localized display text can be shown.
     */
    private void addTask()
    {
        JFrame jframe = MmlTaskUtil.getParentJFrame(taskInfoTable);
        // 检查允许创建的个数
        try
        {
            // Example: with a limit of 50 and 50 rows already present, the count check fails, a
            // message shows the limit, and the dialog is never opened.
            if (tableModel.getRowCount() >= TasktableJpanel.getLimitCount())
            {
                throw new MmlTaskException(MmlTaskErrorCode.EXCEEDBOUNDERROR, "", new String[]
                { Integer.toString(TasktableJpanel.getLimitCount()) });
            }
        }
        catch (MmlTaskException e)
        {
            ZJShowMsgPane.showMessageDialog(jframe, e.getDisplayText(), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // 添加模式的任务信息表
        CreateTaskDialog createTaskDialog = new CreateTaskDialog(jframe);
        // The create dialog is positioned relative to the frame that contains the table before it
        // is shown.
        MmlTaskUtil.setDialogLocation(createTaskDialog);
        createTaskDialog.setVisible(true);
    }

    /**
     * 询问框yes/no
     * 
     * @param msg
     * @return
     */
    private boolean confirm(String msg)
    {
        // Only an explicit YES returns true. NO or closing the dialog returns false, and the
        // caller then stops without doing anything.
        boolean res = false;
        int result = ZJShowMsgPane.showConfirmDialog(taskInfoTable, msg, JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION)
        {
            res = true;
        }
        return res;
    }

    /**
     * Confirmation is asked before the selection is checked, so with no rows selected the user
     * confirms first and only then sees the select-a-row message. The begin and end markers of the
     * MPTool frame the request.
     */
    private void activeTask()
    {
        if (!confirm(MmlTaskUtil.getGuiLabel("task-activate-msg"))) { return; }
        MPTool mpTool = new MPTool("uca.mml.timer.task.activate", new String[]{});
        mpTool.addInfo("begin");
        List<MmlTaskInfo> taskList = new ArrayList<MmlTaskInfo>();
        int[] selectRows = taskInfoTable.getSelectedRows();
        if (selectRows != null && selectRows.length != 0)
        {
            MmlTaskInfo selectedTask = null;
            for (int i = 0; i < selectRows.length; i++)
            {
                // View and model row indices can differ in a JTable, for example when it is
                // sorted. Each selected view row is therefore converted before the model is read.
                int modelRow = TableHelper.getModelRow(taskInfoTable, selectRows[i]);
                selectedTask = (MmlTaskInfo) tableModel.getValueAt(modelRow, 0);
                taskList.add(selectedTask);
            }
            try
            {
                // All selected tasks go in one request. "end" is recorded and printed only after
                // the request returns normally, so a failed request produces no end entry.
                fmanager.requestActiveTask(taskInfoTable, taskList.toArray(new MmlTaskInfo[0]));
                mpTool.addInfo("end");
                mpTool.print(1000);
            }
            catch (FIException ex)
            {
                // Request failures are shown to the user in a detail dialog. The method then
                // returns without any retry.
                ZJShowMsgPane.showDetailMessage(taskInfoTable, ex);
            }
        }
        else
        {
            // 没有选择要激活的任务将提示用户选择
            ZJShowMsgPane.showMessageDialog(taskInfoTable, MmlTaskUtil.getGuiLabel("selecttaskrow"),
                    JOptionPane.INFORMATION_MESSAGE);
        }

    }

    /**
     * Follows the same order as activeTask: confirm, collect every selected task through model-row
     * conversion, and send one batch request, with the end marker only on success.
     */
    private void suspendTask()
    {
        if (!confirm(MmlTaskUtil.getGuiLabel("task-suspend-msg"))) { return; }
        MPTool mpTool = new MPTool("uca.mml.timer.task.suspend", new String[]{});
        mpTool.addInfo("begin");
        List<MmlTaskInfo> taskList = new ArrayList<MmlTaskInfo>();
        int[] selectRows = taskInfoTable.getSelectedRows();
        if (selectRows != null && selectRows.length != 0)
        {
            MmlTaskInfo selectedTask = null;
            for (int i = 0; i < selectRows.length; i++)
            {
                int modelRow = TableHelper.getModelRow(taskInfoTable, selectRows[i]);
                selectedTask = (MmlTaskInfo) tableModel.getValueAt(modelRow, 0);
                taskList.add(selectedTask);
            }
            try
            {
                fmanager.requestSuspendTask(taskInfoTable, taskList.toArray(new MmlTaskInfo[0]));
                mpTool.addInfo("end");
                mpTool.print(1000);
            }
            catch (FIException ex)
            {
                ZJShowMsgPane.showDetailMessage(taskInfoTable, ex);
            }
        }
        else
        {
            // 没有选择任务时提示用户选择
            ZJShowMsgPane.showMessageDialog(taskInfoTable, MmlTaskUtil.getGuiLabel("selecttaskrow"),
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Only one task is executed, chosen by getSelectedRow, which returns the first selected view
     * row. Any other selected rows are ignored.
     */
    private void executeTask()
    {
        if (!confirm(MmlTaskUtil.getGuiLabel("task-execute-msg"))) { return; }
        int tableRow = taskInfoTable.getSelectedRow();
        if (tableRow == -1)
        {
            // 没有选择任务时提示用户选择
            ZJShowMsgPane.showMessageDialog(taskInfoTable, MmlTaskUtil.getGuiLabel("selecttaskrow"),
                    JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            int modelRow = TableHelper.getModelRow(taskInfoTable, tableRow);
            MmlTaskInfo selectedTask = (MmlTaskInfo) tableModel.getValueAt(modelRow, 0);
            // The flag is set on the same MmlTaskInfo instance the model holds, and this happens
            // before the request is sent.
            selectedTask.setImmediatelyExe(true);
            try
            {
                fmanager.requestExecuteTask(taskInfoTable, selectedTask);
            }
            catch (FIException ex)
            {
                ZJShowMsgPane.showDetailMessage(taskInfoTable, ex);
            }
        }
    }

    /**
     * The only public action method, so outside code can open the detail view directly. Unlike the
     * state-changing actions, it asks for no confirmation.
     */
    public void findTask()
    {
        int tableRow = taskInfoTable.getSelectedRow();
        MPTool mpTool = new MPTool("uca.mml.timer.task.view", new String[]{});
        mpTool.addInfo("begin");

        // "begin" has already been recorded at this point, so returning here for an empty
        // selection leaves it without a matching "end".
        if (tableRow == -1)
        {
            ZJShowMsgPane.showMessageDialog(taskInfoTable, MmlTaskUtil.getGuiLabel("selecttaskrow"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        int modelRow = TableHelper.getModelRow(taskInfoTable, tableRow);
        MmlTaskInfo selectedTask = (MmlTaskInfo) tableModel.getValueAt(modelRow, 0);

        JFrame jframe = MmlTaskUtil.getParentJFrame(taskInfoTable);
        FindOneTaskInfoDialog findTaskDialog = new FindOneTaskInfoDialog(jframe, selectedTask);
        MmlTaskUtil.setDialogLocation(findTaskDialog);
        findTaskDialog.setVisible(true);
        mpTool.addInfo("end");
        mpTool.print(1000);
    }

    /**
     * Sends the confirmed batch of selected tasks to requestDelTask. It does not itself remove
     * rows from tableModel.
     */
    private void delTask()
    {
        if (!confirm(MmlTaskUtil.getGuiLabel("task-delete-msg"))) { return; }
        MPTool mpTool = new MPTool("uca.mml.timer.task.delete", new String[]{});
        mpTool.addInfo("begin");
        List<MmlTaskInfo> taskList = new ArrayList<MmlTaskInfo>();
        int[] selectRows = taskInfoTable.getSelectedRows();
        if (selectRows != null && selectRows.length != 0)
        {
            MmlTaskInfo selectedTask = null;
            for (int i = 0; i < selectRows.length; i++)
            {
                int modelRow = TableHelper.getModelRow(taskInfoTable, selectRows[i]);
                selectedTask = (MmlTaskInfo) tableModel.getValueAt(modelRow, 0);
                taskList.add(selectedTask);
            }

            try
            {
                fmanager.requestDelTask(taskInfoTable, taskList.toArray(new MmlTaskInfo[0]));
                mpTool.addInfo("end");
                mpTool.print(1000);
            }
            catch (FIException ex)
            {
                ZJShowMsgPane.showDetailMessage(taskInfoTable, ex);
            }
        }
        else
        {
            // 没有选择任务时提示用户选择
            ZJShowMsgPane.showMessageDialog(taskInfoTable, MmlTaskUtil.getGuiLabel("selecttaskrow"),
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Opens the log dialog for the first selected task by id and name. Dialog construction can
     * throw FIException, which is why the dialog is built inside the try block.
     */
    private void logTask()
    {
        int tableRow = taskInfoTable.getSelectedRow();
        MPTool mpTool = new MPTool("uca.mml.timer.task.view.log.open", new String[]{});
        mpTool.addInfo("begin");

        if (tableRow == -1)
        {
            ZJShowMsgPane.showMessageDialog(taskInfoTable, MmlTaskUtil.getGuiLabel("selecttaskrow"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        int modelRow = TableHelper.getModelRow(taskInfoTable, tableRow);
        MmlTaskInfo selectedTask = (MmlTaskInfo) tableModel.getValueAt(modelRow, 0);

        JFrame jframe = MmlTaskUtil.getParentJFrame(taskInfoTable);
        try
        {
            // If construction fails, the dialog is never shown and the end marker is skipped.
            TaskExecuteLogDialog logDialog = new TaskExecuteLogDialog(jframe, selectedTask.getTaskId(), selectedTask
                    .getTaskName());
            MmlTaskUtil.setDialogLocation(logDialog);
            logDialog.setVisible(true);
            mpTool.addInfo("end");
            mpTool.print(1000);
        }
        catch (FIException e)
        {
            ZJShowMsgPane.showDetailMessage(taskInfoTable, e);
        }

    }

    /**
     * Unlike the other single-row actions, the begin marker is recorded before the selection is
     * read. It then shows the result list for the first selected task without asking for
     * confirmation.
     */
    private void showResult()
    {
        MPTool mpTool = new MPTool("uca.mml.timer.task.result.open", new String[]{});
        mpTool.addInfo("begin");
        int tableRow = taskInfoTable.getSelectedRow();
        MmlTaskInfo selectedTask = null;
        if (tableRow != -1)
        {
            int modelRow = TableHelper.getModelRow(taskInfoTable, tableRow);
            selectedTask = (MmlTaskInfo) tableModel.getValueAt(modelRow, 0);
            JFrame jframe = MmlTaskUtil.getParentJFrame(taskInfoTable);
            TaskShowResultListDialog showResultDialog = new TaskShowResultListDialog(jframe, selectedTask);
            MmlTaskUtil.setDialogLocation(showResultDialog);
            showResultDialog.setVisible(true);
            mpTool.addInfo("end");
            mpTool.print(1000);
        }
        else
        {
            // 没有选择任务时提示用户选择
            ZJShowMsgPane.showMessageDialog(taskInfoTable, MmlTaskUtil.getGuiLabel("selecttaskrow"),
                    JOptionPane.INFORMATION_MESSAGE);
        }

    }

    /**
     * Opens the modify dialog for the first selected task. There is no confirmation and no MpTool
     * marker. Any saving is left to the dialog.
     */
    private void modifyTask()
    {
        int tableRow = taskInfoTable.getSelectedRow();
        if (tableRow == -1)
        {
            ZJShowMsgPane.showMessageDialog(taskInfoTable, MmlTaskUtil.getGuiLabel("selecttaskrow"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        int modelRow = TableHelper.getModelRow(taskInfoTable, tableRow);
        MmlTaskInfo selectedTask = (MmlTaskInfo) tableModel.getValueAt(modelRow, 0);
        JFrame jframe = MmlTaskUtil.getParentJFrame(taskInfoTable);
        ModifyTaskInfoDialog modifyTaskDialog = new ModifyTaskInfoDialog(jframe, selectedTask);
        MmlTaskUtil.setDialogLocation(modifyTaskDialog);
        modifyTaskDialog.setVisible(true);
    }

    /**
     * 按钮和右键菜单重置
     */
    public void resetBoottonAndMenu()
    {
        // Create is enabled unconditionally here, without a rights check, and every other toolbar
        // button is disabled. Popup menu items keep their current state.
        createButton.setEnabled(true);
        activeButton.setEnabled(false);
        suspendButton.setEnabled(false);
        executeButton.setEnabled(false);
        stopButton.setEnabled(false);
        findButton.setEnabled(false);
        modifButton.setEnabled(false);
        delButton.setEnabled(false);
        taskLogButton.setEnabled(false);
        showResultButton.setEnabled(false);
    }

    public void resetBoottonbyFocuseNotInTable()
    {
        // Disables every toolbar button except create, which keeps its current state. The
        // empty-area create item is refreshed from the add right because that menu is the one
        // offered outside the rows.
        activeButton.setEnabled(false);
        suspendButton.setEnabled(false);
        executeButton.setEnabled(false);
        stopButton.setEnabled(false);
        findButton.setEnabled(false);
        modifButton.setEnabled(false);
        delButton.setEnabled(false);
        taskLogButton.setEnabled(false);
        showResultButton.setEnabled(false);
        createMenuItem2.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.add", null));
    }

    /**
     * 无选中时，需要根据权限重置按钮和右键菜单状态
     */
    public void checkRightNoSelect()
    {
        // The create button always follows the add right, even when nothing is selected.
        createButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.add", null));
        int tableRow = taskInfoTable.getSelectedRow();
        // With no selected row, the method stops after setting create, and the remaining buttons
        // keep their state.
        if (tableRow == -1) { return; }
        // These buttons follow only the rights, not the task's status or tag. For example, with a
        // row selected and all rights granted, both activate and suspend become enabled together.
        // Show-result is enabled with no rights check at all.
        activeButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.active", null));
        suspendButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.suspend", null));
        modifButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.set", null));
        delButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uca.mmltask.operate.del", null));
        taskLogButton.setEnabled(ServiceAccess.getRolePPUClientService().checkRight("uep.pfl.log.QueryLog", null));
        showResultButton.setEnabled(true);
    }
}
