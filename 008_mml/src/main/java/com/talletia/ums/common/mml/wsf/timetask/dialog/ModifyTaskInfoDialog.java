/*
 * Shows a modal dialog for editing an existing timed MML task. The dialog has a base-info tab and
 * a timing tab, both filled in from the task passed to the constructor. On OK, the base info is
 * read back from its panel, validated, and merged with the timing expression, start and end times,
 * the original tag and the current user name. The current task list is then fetched from the
 * server, and the edit is sent only if the task is still listed and its status is not 1. For
 * batch-file tasks the batch file is uploaded by FTP first. The dialog closes after a successful
 * modify request or on Cancel; any early return leaves it open so the user can correct the input.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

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
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ModifyTaskInfoDialog extends JDialog {
    private TimePeriodJpanel timePeriodJpanel = new TimePeriodJpanel();
    private TaskInfoJpanel taskBaseInfoJpanel = new TaskInfoJpanel();
    private JPanel rootJpanel = new JPanel();
    private JTabbedPane taskInfoTab = new JTabbedPane();
    /**
     * The task as it was before editing; its id and tag are copied onto the edited task, and it is
     * handed to the info panel as the old task.
     */
    private MmlTaskInfo oldtaskInfo = null;
    private static DebugPrn logger = new DebugPrn(ModifyTaskInfoDialog.class.getName());

    /**
     * Field initializers run before this body, so okCancelPanel already exists when setlayOut
     * places it. The tabs are added before setTaskAllinfo fills the panels inside them.
     */
    public ModifyTaskInfoDialog(JFrame frame, MmlTaskInfo taskInfo) {
        super(frame, MmlTaskUtil.getGuiLabel("mmltaskmodifytip"), true);
        oldtaskInfo = taskInfo;
        setlayOut();
        setTaskTabPanel();
        setTaskAllinfo();
    }

    private void setlayOut() {
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.getContentPane().add(rootJpanel);
        rootJpanel.setLayout(new GridBagLayout());

        // In multi-zone format a description panel takes row 0 and pushes the tabs and the button
        // row down one row. The dialog is then 580 px tall instead of 500, and the help and button
        // insets differ slightly.
        boolean isMultizone = DateTimeUtil.isMultiZoneFormat();
        if (isMultizone) {
            DialogDescPanel panel = UIToolKit.createDialogDescPanel("",
                                                                      TimingTaskTool.getWsfLabel("setTimeTip"),
                                                                      UIToolKit.getIcon("uep-d-uep-view-result"));
            rootJpanel.add(panel,
                           new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0,
                                                  GridBagConstraints.CENTER,
                                                  GridBagConstraints.BOTH,
                                                  new Insets(0, 0, 0, 0), 0, 0));
            rootJpanel.add(taskInfoTab,
                           new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
                                                  GridBagConstraints.CENTER,
                                                  GridBagConstraints.BOTH,
                                                  new Insets(6, 12, 12, 12), 0,
                                                  0));
            rootJpanel.add(TimingTaskTool.getHelp(this),
                           new GridBagConstraints(0, 2, 1, 1, 0.4, 0,
                                                  GridBagConstraints.SOUTH,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(6, 16, 24, 6), 0,
                                                  0));
            rootJpanel.add(okCancelPanel,
                           new GridBagConstraints(1, 2, 1, 1, 1.0, 0,
                                                  GridBagConstraints.SOUTH,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 12, 12, 12), 0,
                                                  0));
            setSize(680, 580);
            UIToolKit.setMinimumSize(this, 700, 580);
        } else {
            rootJpanel.add(taskInfoTab,
                           new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0,
                                                  GridBagConstraints.CENTER,
                                                  GridBagConstraints.BOTH,
                                                  new Insets(12, 12, 12, 12), 0,
                                                  0));
            rootJpanel.add(TimingTaskTool.getHelp(this),
                           new GridBagConstraints(0, 1, 1, 1, 0.4, 0,
                                                  GridBagConstraints.SOUTH,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 12, 12, 0), 0,
                                                  0));
            rootJpanel.add(okCancelPanel,
                           new GridBagConstraints(1, 1, 1, 1, 1.0, 0,
                                                  GridBagConstraints.SOUTH,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 12, 12, 12), 0,
                                                  0));
            setSize(680, 500);
            UIToolKit.setMinimumSize(this, 700, 500);
        }

        // This relies on the OK/Cancel panel using a GridBagLayout. Starting at index 1 gives
        // every button after the first a 6 px left gap, while the first keeps its own insets.
        GridBagLayout gbl = (GridBagLayout) (okCancelPanel.getLayout());
        Component[] comp = okCancelPanel.getComponents();
        for (int i = 1; i < comp.length; i++) {
            GridBagConstraints gbc = gbl.getConstraints(comp[i]);
            gbc.insets = new Insets(0, 6, 0, 0);
            gbl.setConstraints(comp[i], gbc);
        }
        setResizable(true);
    }

    /**
     * The OK handler runs synchronously on the event thread with both buttons disabled. The
     * finally block re-enables them and refocuses OK whether the handler returns early, succeeds
     * or throws, so a double click cannot start a second modify.
     */
    protected UIToolKit.OKCancelPanel okCancelPanel = UIToolKit.createOKCancelPanel(
            new ActionListener() {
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

    private void setTaskTabPanel() {
        taskInfoTab.add(MmlTaskUtil.getGuiLabel("baseinfo"), taskBaseInfoJpanel);
        taskInfoTab.add(MmlTaskUtil.getGuiLabel("timers"), timePeriodJpanel);
    }

    private void setTaskAllinfo() {
        taskBaseInfoJpanel.setModify(true);
        taskBaseInfoJpanel.setTaskBaseInfo(oldtaskInfo);
        // A tag of 2 selects setModifyStatusTag; any other tag uses setModifyStatus.
        if (oldtaskInfo.getTag() == 2) {
            taskBaseInfoJpanel.setModifyStatusTag();
        } else {
            taskBaseInfoJpanel.setModifyStatus();
        }
        // The timing tab is seeded with the stored time string and start/end times, so an
        // unchanged OK resubmits the same schedule.
        timePeriodJpanel.setTimeperiodInfo(oldtaskInfo.getTaskTimeString(),
                                           oldtaskInfo.getStarttime(),

                                           oldtaskInfo.getEndtime());
    }


    /**
     * MPTool records "begin" at the start, but "end" is recorded and printed only on the path
     * where the modify request returns normally.
     */
    private void jBtnOK_actionPerformed() {
        MPTool mpTool = new MPTool("uca.mml.timer.task.modify", new String[] {});
        mpTool.addInfo("begin");
        MmlTaskInfo taskInfo = null;
        try {
            // Modify mode and the old task are set on the panel before getTaskBaseInfo reads the
            // edited values back.
            taskBaseInfoJpanel.setModify(true);
            taskBaseInfoJpanel.setOldTaskInfo(oldtaskInfo);
            taskInfo = taskBaseInfoJpanel.getTaskBaseInfo();
            // The original task id is carried over, so the server lookup and the modify request
            // both target the task being edited.
            taskInfo.setTaskId(oldtaskInfo.getTaskId());
            if (!checkData(taskInfo)) {
                return;
            }
            // Reading the timing panel can throw PeriodInfoException; its description is shown as
            // an information message and nothing is sent.
            taskInfo = this.getAllTaskInfo(taskInfo);
        } catch (PeriodInfoException e) {
            logger.info("Fail to crate task.", e);
            ZJShowMsgPane.showMessageDialog(this, e.getDesc(),
                                            JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        FManager fmanager = new FManager();
        try {
            // The full task map, keyed by task id, is fetched so the task's current server-side
            // state is checked just before modifying.
            HashMap map = fmanager.requestFindTask(null);
            MmlTaskInfo taskinfo = (MmlTaskInfo) map.get(taskInfo.getTaskId());
            // If the task is gone from the server's list, "modify_failure" is shown and the dialog
            // stays open.
            if (taskinfo == null) {
                ZJShowMsgPane.showMessageDialog(this,
                                                MmlTaskUtil.getGuiLabel(
                        "modify_failure"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // A server-side status of 1 blocks the modify with the "task_activeed" message.
            if (taskinfo.getTaskstatus() == 1) {
                ZJShowMsgPane.showMessageDialog(this,
                                                MmlTaskUtil.getGuiLabel(
                        "task_activeed"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // The batch file is uploaded before the modify request, so an FTP failure stops the
            // edit without sending it.
            if (taskInfo.isBatchFileTask()) {
                 taskBaseInfoJpanel.putFileToServerForFtp(taskInfo);
            }
            fmanager.requestModifyTask(this, taskInfo);
            mpTool.addInfo("end");
            mpTool.print(1000L);
        } catch (FIException e) {
            logger.info("Fail to crate task.", e);
            ZJShowMsgPane.showDetailMessage(this, e);
            return;
        }catch (FtpClientException e) {
            logger.info("Fail to crate task.", e);
            ZJShowMsgPane.showMessageDialog(this, e.getMessage(),JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Reached only after requestModifyTask returned without an FIException or
        // FtpClientException.
        this.dispose();
    }

    /**
     * Mutates and returns the same task object. The timing panel's expression array supplies the
     * policy in element 0 and the time string in element 1.
     */
    private MmlTaskInfo getAllTaskInfo(MmlTaskInfo taskInfo) throws
            PeriodInfoException {
        String[] timeexpress = timePeriodJpanel.getExpression();
        taskInfo.setTaskpolicy(timeexpress[0]);
        taskInfo.setTaskTimeString(timeexpress[1]);
        taskInfo.setStarttime(timePeriodJpanel.getStartTime());
        taskInfo.setEndtime(timePeriodJpanel.getEndTime());
        taskInfo.setTaskPolicyDis(timePeriodJpanel.getperiodDes());
        // The tag is not editable in this dialog and is always taken from the original task.
        taskInfo.setTag(oldtaskInfo.getTag());
        // The logged-in client user is stamped on the task as the one submitting the change.
        String userName = ServiceAccess.getFClientService().getUserName();
        taskInfo.setUserName(userName);
        return taskInfo;
    }

    /**
     * Checks run in order and stop at the first failure, returning false. Missing name and missing
     * MML details also move focus back to the MML text field.
     */
    private boolean checkData(MmlTaskInfo taskInfo) {
        if (taskInfo.getTaskName() == null ||
            taskInfo.getTaskName().length() == 0) {
            ZJShowMsgPane.showMessageDialog(this,
                                            MmlTaskUtil.getGuiLabel(
                    "inputtaskname"), JOptionPane.INFORMATION_MESSAGE);
            taskBaseInfoJpanel.setTaskMMLTextFocus();
            return false;
        }
        // Batch-file tasks must have a non-null MML value, which the "batch_error_oper_object"
        // message refers to as the operation object.
        if (taskInfo.isBatchFileTask() && taskInfo.getMml() == null) {
            ZJShowMsgPane.showMessageDialog(this,
                                            MmlTaskUtil.getGuiLabel(
                    "batch_error_oper_object"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        // Both a null and an empty batch file path are rejected; a path of spaces passes here and
        // is trimmed before reading.
        if (taskInfo.isBatchFileTask()
            && (taskInfo.getBatchFilePath() == null ||
                taskInfo.getBatchFilePath().equals(""))) {
            ZJShowMsgPane.showMessageDialog(this,
                                            MmlTaskUtil.getGuiLabel(
                    "batch_error_file_path"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        //CheckRight
        if (taskInfo.isBatchFileTask()) {
            // The script at the trimmed path is read and passed to the batch rights check; a false
            // result rejects the data with no message from this method. An IOException is only
            // logged, and validation continues.
            try {
                if (!WsfUtil.checkRightBatch(TimingTaskTool.readScript(taskInfo.getBatchFilePath().trim()))) {
                    return false;
                }
            } catch (IOException e) {
                logger.error("checkData error", e);
            }
        }



        // Only non-batch tasks need non-empty details, because batch tasks take their commands
        // from the file.
        if (!taskInfo.isBatchFileTask() &&
            (taskInfo.getDetails() == null ||
             taskInfo.getDetails().length() == 0)) {
            ZJShowMsgPane.showMessageDialog(this,
                                            MmlTaskUtil.getGuiLabel(
                    "inputtaskmml"), JOptionPane.INFORMATION_MESSAGE);
            taskBaseInfoJpanel.setTaskMMLTextFocus();
            return false;
        }
        return true;
    }

    private void jBtnCancel_actionPerformed() {
        this.dispose();
    }

    public static void main(String[] args) {

    }

    /**
     * OK success, Cancel and the window close button (DISPOSE_ON_CLOSE) all end up here, so the
     * info panel's container is released before the window itself.
     */
    public void dispose() {
        if (taskBaseInfoJpanel != null) {
            taskBaseInfoJpanel.disposeContainer();
        }
        super.dispose();
    }
}
