/*
 * Modal dialog that collects a new timed MML task from two tabs, a base-info panel and a
 * time-period panel, and submits it. Pressing OK runs one pass: read the base info, validate it,
 * merge in the schedule and the current user, upload the batch file by FTP when the task is a
 * batch-file task, then ask FManager to add the task. Any failure shows a message and returns with
 * the dialog still open so the user can correct the input; only a successful add disposes it.
 * Disposing always releases the base-info panel's container before the window itself.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.common.mml.wsf.timetask.FManager;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.gui.component.period.PeriodInfoException;
import com.talletia.ums.uep.gui.component.util.DialogDescPanel;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class CreateTaskDialog extends javax.swing.JDialog {
  private TimePeriodJpanel timePeriodJpanel = new TimePeriodJpanel();
  private TaskInfoJpanel taskBaseInfoJpanel = new TaskInfoJpanel();
  private JPanel rootJpanel = new JPanel();
  private JTabbedPane taskInfoTab = new JTabbedPane();
  private static DebugPrn logger = new DebugPrn(CreateTaskDialog.class.getName());
  /**
   * The OK handler disables both buttons while the submission runs, so a second click cannot start
   * another submission, and the finally block re-enables them and refocuses OK whether
   * jBtnOK_actionPerformed returned early, threw, or already disposed the dialog.
   */
  protected UIToolKit.OKCancelPanel okCancelPanel = UIToolKit.createOKCancelPanel(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      okCancelPanel.getOKButton().setEnabled(false);
      okCancelPanel.getCancelButton().setEnabled(false);
      try {
        jBtnOK_actionPerformed();
      } finally {
        okCancelPanel.getOKButton().setEnabled(true);
        okCancelPanel.getCancelButton().setEnabled(true);
        okCancelPanel.getOKButton().requestFocus();
      }
    }
  }, new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      jBtnCancel_actionPerformed();
    }
  });

  private void jBtnOK_actionPerformed() {
    MmlTaskInfo taskInfo = null;
    // MPTool records begin and end markers for the create operation; print(1000L) is reached only
    // after a successful add.
    MPTool mpTool = new MPTool("uca.mml.timer.task.create", new String[0]);
    mpTool.addInfo("begin");
    try {
      // checkData runs before getAllTaskInfo, so the time-period tab is read only once the base
      // info is valid; a PeriodInfoException from either step is reported with its description and
      // leaves the dialog open.
      taskInfo = this.taskBaseInfoJpanel.getTaskBaseInfo();
      if (!this.checkData(taskInfo)) {
        return;
      }

      taskInfo = this.getAllTaskInfo(taskInfo);
    } catch (PeriodInfoException e) {
      logger.info("Fail to crate task.", e);
      ZJShowMsgPane.showMessageDialog(this, e.getDesc(), JOptionPane.INFORMATION_MESSAGE);

      return;
    }
    // The batch file is uploaded before the add request; if the FTP transfer fails, no task is
    // requested and the dialog stays open.
    if (taskInfo.isBatchFileTask()) {
      try {
        this.taskBaseInfoJpanel.putFileToServerForFtp(taskInfo);
      } catch (FtpClientException e) {
        ZJShowMsgPane.showMessageDialog(this, e.getMessage(), JOptionPane.INFORMATION_MESSAGE);
        return;
      }

    }
    FManager fmanager = new FManager();
    try {
      fmanager.requestAddTask(this, taskInfo);
      mpTool.addInfo("end");
      mpTool.print(1000L);
    } catch (com.talletia.ums.uep.api.pfl.finterface.FIException e) {
      logger.info("Fail to crate task.", e);
      // When the service wraps an MmlTaskException, its details are shown instead of the outer
      // exception's.
      if(e.getCause()!=null && e.getCause() instanceof MmlTaskException){
        ZJShowMsgPane.showDetailMessage(this, (MmlTaskException) e.getCause());
      }else{
        ZJShowMsgPane.showDetailMessage(this, e);
      }
      return;
    }
    // Reached only when requestAddTask returned normally.
    dispose();
  }

  /**
   * Fills the schedule and ownership fields into the same MmlTaskInfo it was given and returns it.
   * getExpression yields a pair: element 0 becomes the task policy and element 1 the task time
   * string. Tag is fixed to 1, and the creating user id and user name come from MmlTaskUtil and
   * the client service.
   */
  private MmlTaskInfo getAllTaskInfo(MmlTaskInfo taskInfo) throws PeriodInfoException {
    String[] timeexpress = this.timePeriodJpanel.getExpression();
    taskInfo.setTaskpolicy(timeexpress[0]);
    taskInfo.setTaskTimeString(timeexpress[1]);
    taskInfo.setStarttime(this.timePeriodJpanel.getStartTime());
    taskInfo.setEndtime(this.timePeriodJpanel.getEndTime());
    taskInfo.setTaskPolicyDis(this.timePeriodJpanel.getperiodDes());
    taskInfo.setTag(1);
    taskInfo.setCreateuser(MmlTaskUtil.getUserId());
    String userName = ServiceAccess.getFClientService().getUserName();
    taskInfo.setUserName(userName);

    return taskInfo;
  }

  /**
   * Returns false at the first failing rule, after showing its message and, for the name and MML
   * fields, moving focus to the offending field. The order is: name present; non-batch tasks need
   * details; batch tasks need an MML object, a non-empty file path, and a script that
   * WsfUtil.checkRightBatch accepts; non-batch details must be under 1800 characters.
   */
  private boolean checkData(MmlTaskInfo taskInfo) {
    if ((taskInfo.getTaskName() == null) || (taskInfo.getTaskName().length() == 0)) {
      ZJShowMsgPane.showMessageDialog(this, MmlTaskUtil.getGuiLabel("inputtaskname"),
          JOptionPane.INFORMATION_MESSAGE);
      this.taskBaseInfoJpanel.setTaskNameTextFocus();
      return false;
    } else if (
        !taskInfo.isBatchFileTask()
          && ((taskInfo.getDetails() == null) || (taskInfo.getDetails().length() == 0))) {
      ZJShowMsgPane.showMessageDialog(this, MmlTaskUtil.getGuiLabel("inputtaskmml"),
          JOptionPane.INFORMATION_MESSAGE);
      this.taskBaseInfoJpanel.setTaskMMLTextFocus();
      return false;
    } else if (taskInfo.isBatchFileTask() && taskInfo.getMml() == null) {
      ZJShowMsgPane.showMessageDialog(this, MmlTaskUtil.getGuiLabel("batch_error_oper_object"),
          JOptionPane.INFORMATION_MESSAGE);
      return false;
    } else if (
        taskInfo.isBatchFileTask()
          && (taskInfo.getBatchFilePath() == null || taskInfo.getBatchFilePath().equals(""))) {
      ZJShowMsgPane.showMessageDialog(this, MmlTaskUtil.getGuiLabel("batch_error_file_path"),
          JOptionPane.INFORMATION_MESSAGE);
      return false;
    } else if (taskInfo.isBatchFileTask()) {
      try {
        // validate the content of the batch script
        if( !WsfUtil.checkRightBatch(TimingTaskTool.readScript(taskInfo.getBatchFilePath().trim())) ){
            return false;
        }
      } catch (IOException e) {
          logger.error("checkData error",e);
      }


    } else if (!taskInfo.isBatchFileTask() && (taskInfo.getDetails().length() >= 1800)) {
      ZJShowMsgPane.showMessageDialog(this, MmlTaskUtil.getGuiLabel("taskmmlmax"),
          JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    return true;
  }

  private void jBtnCancel_actionPerformed() {
    dispose();
  }

  /** Creates the dialog for a new timing task. */
  public CreateTaskDialog(JFrame frame) {
    // Passing true makes the dialog modal, so setVisible blocks the caller until the dialog is
    // disposed.
    super(frame, MmlTaskUtil.getGuiLabel("mmltaskcreatetip"), true);
    this.setlayOut();
    this.setTaskTabPanel();
  }

  /**
   * In multi-zone date format a description panel takes row 0 and every other row moves down one,
   * and the dialog grows from 500 to 580 pixels high; both layouts put help at column 0 with
   * weight 0.4 beside the OK/Cancel panel with weight 1.
   */
  private void setlayOut() {
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.getContentPane().add(rootJpanel);
    rootJpanel.setLayout(new GridBagLayout());
    boolean isMultizone = DateTimeUtil.isMultiZoneFormat();
    if ( isMultizone ) {
      DialogDescPanel panel = UIToolKit.createDialogDescPanel("", TimingTaskTool.getWsfLabel("setTimeTip"),
          UIToolKit.getIcon("uep-d-uep-view-result"));

      rootJpanel.add(panel, new GridBagConstraints(0, 0, 2, 1, 1, 1, GridBagConstraints.CENTER,
          GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      rootJpanel.add(this.taskInfoTab, new GridBagConstraints(0, 1, 2, 1, 1, 1,
          GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 12, 12, 12), 0, 0));
      rootJpanel.add(TimingTaskTool.getHelp(this), new GridBagConstraints(0, 2, 1, 1, 0.4, 0,
          GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 0), 0, 0));
      rootJpanel.add(this.okCancelPanel, new GridBagConstraints(1, 2, 1, 1, 1, 0,
          GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 12), 0, 0));
      this.setSize(700, 580);

      UIToolKit.setMinimumSize(this, 700, 580);
    } else {
      rootJpanel.add(this.taskInfoTab, new GridBagConstraints(0, 0, 2, 1, 1, 1,
          GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 12, 12), 0, 0));
      rootJpanel.add(TimingTaskTool.getHelp(this), new GridBagConstraints(0, 1, 1, 1, 0.4, 0,
          GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 0), 0, 0));
      rootJpanel.add(this.okCancelPanel, new GridBagConstraints(1, 1, 1, 1, 1, 0,
          GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 12), 0, 0));
      this.setSize(700, 500);

      UIToolKit.setMinimumSize(this, 700, 500);
    }
    GridBagLayout gbl = (GridBagLayout) okCancelPanel.getLayout();
    Component[] comp = okCancelPanel.getComponents();

    // Starting at index 1 gives every button except the first a 6-pixel left gap; the constraints
    // are set back after editing because GridBagLayout.getConstraints returns a copy.
    for (int i = 1; i < comp.length; i++) {
      GridBagConstraints gbc = gbl.getConstraints(comp[i]);
      gbc.insets = new Insets(0, 6, 0, 0);
      gbl.setConstraints(comp[i], gbc);

    }
    this.setResizable(true);
  }

  private void setTaskTabPanel() {
    this.taskInfoTab.add(MmlTaskUtil.getGuiLabel("baseinfo"), this.taskBaseInfoJpanel);
    this.taskBaseInfoJpanel.setTaskNameFocus();
    this.taskInfoTab.add(MmlTaskUtil.getGuiLabel("timers"), this.timePeriodJpanel);
  }

  /**
   * Launcher with no owner frame; the 500x440 size overrides the size chosen in setlayOut.
   */
  public static void main(String[] args) {
    CreateTaskDialog tt = new CreateTaskDialog(null);
    tt.setSize(500, 440);

    tt.setVisible(true);
  }

  @Override
  public void dispose() {

    if (this.taskBaseInfoJpanel != null) {
      this.taskBaseInfoJpanel.disposeContainer();
    }
    super.dispose();
  }

}
