/*
 * Shows a modal, resizable dialog with the execution log of one timed task. A SysLogCond is built
 * that combines a RESERVE1 match on the task id with a filter on the task name. LogQueryService is
 * asked for a log table panel already loaded with the matching records, and it is placed above a
 * button row. Only OK is visible, and both OK and Cancel just dispose the dialog.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.log.SysLogCond;
import com.talletia.ums.uep.api.pfl.log.queryservice.LogQueryService;
import com.talletia.ums.uep.api.pfl.log.queryservice.SysLogTablePanel;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TaskExecuteLogDialog extends JDialog {
    private static DebugPrn log = new DebugPrn(TaskExecuteLogDialog.class.getName());

    private JPanel rootJpanel = new JPanel();

    /**
     * The log is queried while the dialog is being built, so an FIException from the query
     * propagates out of the constructor.
     */
    public TaskExecuteLogDialog(JFrame frame, String taskId, String taskName) throws FIException {
        super(frame, MmlTaskUtil.getGuiLabel("taskexecutelog"), true);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(rootJpanel, BorderLayout.CENTER);
        rootJpanel.setLayout(new BorderLayout());
        JPanel logTableJpanel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        logTableJpanel.setLayout(gridBag);
        // The log panel fills the centre with a 12 px margin on all sides and grows with the
        // dialog.
        logTableJpanel.add(getLogPanel(taskId, taskName),
                           new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                  GridBagConstraints.WEST,
                                                  GridBagConstraints.BOTH,
                                                  new Insets(12, 12, 12, 12), 0, 0));
        rootJpanel.add(logTableJpanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());

        buttonPanel.add(okCancelPanel,
                        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                               GridBagConstraints.EAST,
                                               GridBagConstraints.BOTH,
                                               new Insets(0, 0, 0, 6), 0, 0));
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Cancel is hidden so only OK shows, but its listener stays wired to dispose.
        okCancelPanel.getCancelButton().setVisible(false);
        this.setSize(730, 530);
        this.setResizable(true);
        UIToolKit.setMinimumSize(this, 730, 530);
    }

    /**
     * Same pattern as the other task dialogs: both buttons are disabled while the handler runs and
     * re-enabled in finally.
     */
    protected UIToolKit.OKCancelPanel okCancelPanel = UIToolKit.
            createOKCancelPanel(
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

    private void jBtnOK_actionPerformed() {
        dispose();
    }

    private void jBtnCancel_actionPerformed() {
        dispose();
    }

    /**
     * Returns null when LogQueryService cannot be found; that case is logged rather than thrown.
     */
    private SysLogTablePanel getLogPanel(String taskId, String taskname) throws FIException {
        TableTaskLogCond condition = new TableTaskLogCond(taskId);
        SysLogCond sysLogCond = new SysLogCond();
        // The reserve condition limits records by task id, and the task-name array adds a filter
        // by name.
        sysLogCond.setReserve(condition);
        sysLogCond.setTaskName(new String[]{taskname});
        SysLogTablePanel sysLogTable = null;
        try {
            LogQueryService service = (LogQueryService) ServiceAccess.
                                      lookup(LogQueryService.ROLE);
            sysLogTable = (SysLogTablePanel) service.getLogPanelWithData(
                    sysLogCond);
            // The panel starts at 700x400, which fits inside the 730x530 dialog with its margins.
            sysLogTable.setSize(700, 400);
        } catch (ServiceNotFoundException e) {
            log.error("Not Found Log Client Service Exception.", e);
        }
        return sysLogTable;
    }
}
