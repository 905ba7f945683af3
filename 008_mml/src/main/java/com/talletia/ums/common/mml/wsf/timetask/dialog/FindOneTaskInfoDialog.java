/*
 * Modal dialog that shows an existing MmlTaskInfo in the same two tabs used for creation, filled
 * from the task and switched to their find status. Its only visible button is OK, which just
 * closes it. Closing also removes the task's runtime directory: dispose builds the path from the
 * runtime base and the task name, checks with isInsideFolder that it resolves strictly inside that
 * base, takes a cross-JVM file lock on it, deletes it, and releases the lock before disposing the
 * panels and window.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

import com.talletia.ums.common.mml.common.timetask.MmlTaskContext;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLock;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockException;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockService;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.util.DialogDescPanel;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Description:本类用来显示时间策略的信息
 */
public class FindOneTaskInfoDialog extends JDialog {
  private static DebugPrn logger = new DebugPrn(FindOneTaskInfoDialog.class.getName());
  private TimePeriodJpanel timePeriodJpanel = new TimePeriodJpanel();
  private TaskInfoJpanel taskBaseInfoJpanel = new TaskInfoJpanel();
  private JPanel rootJpanel = new JPanel();
  private JTabbedPane taskInfoTab = new JTabbedPane();
  /**
   * Set once in the constructor and read by setTaskAllinfo and dispose; dispose uses its task
   * name, so it must be non-null.
   */
  private MmlTaskInfo taskInfo = null;
  /** Creates a read-only dialog showing the given task. */
  public FindOneTaskInfoDialog(JFrame frame, MmlTaskInfo info) {
    // okCancelPanel is declared further down, but as a field initializer it is created before this
    // body runs, so setlayOut can use it.
    super(frame, MmlTaskUtil.getGuiLabel("mmltaskfindtip"), true);
    taskInfo = info;
    this.setlayOut();
    this.setTaskTabPanel();
    this.setTaskAllinfo();

  }

  private void setlayOut() {
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.getContentPane().add(rootJpanel);
    // Cancel is hidden, leaving OK as the only button; the OK listener still toggles the hidden
    // Cancel button's enabled state, which does not make it visible.
    okCancelPanel.getCancelButton().setVisible(false);
    rootJpanel.setLayout(new GridBagLayout());

    boolean isMultizone = DateTimeUtil.isMultiZoneFormat();
    // With the multi-zone format a description panel occupies row 0 and pushes the tabs and
    // buttons down a row.
    if ( isMultizone ) {
      DialogDescPanel panel = UIToolKit.createDialogDescPanel("", TimingTaskTool.getWsfLabel("viewTimeTip"),
          UIToolKit.getIcon("uep-d-uep-view-result"));

      rootJpanel.add(panel, new GridBagConstraints(0, 0, 2, 1, 1, 1, GridBagConstraints.CENTER,
          GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      rootJpanel.add(this.taskInfoTab, new GridBagConstraints(0, 1, 1, 1, 1, 1,
          GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 12, 12, 12), 0, 0));
      rootJpanel.add(this.okCancelPanel, new GridBagConstraints(0, 2, 1, 1, 1, 0,
          GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 12), 0, 0));
      this.setSize(680, 580);

      UIToolKit.setMinimumSize(this, 700, 580);
    } else {
      rootJpanel.add(this.taskInfoTab, new GridBagConstraints(0, 0, 1, 1, 1, 1,
          GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 12, 12), 0, 0));
      rootJpanel.add(this.okCancelPanel, new GridBagConstraints(0, 1, 1, 1, 1, 0,
          GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 12), 0, 0));
      this.setSize(680, 500);

      UIToolKit.setMinimumSize(this, 700, 500);
    }


    GridBagLayout gbl = (GridBagLayout) okCancelPanel.getLayout();
    Component[] comp = okCancelPanel.getComponents();

    // Every button after the first gets a 6-pixel left gap, written back because getConstraints
    // returns a copy.
    for (int i = 1; i < comp.length; i++) {
      GridBagConstraints gbc = gbl.getConstraints(comp[i]);
      gbc.insets = new Insets(0, 6, 0, 0);
      gbl.setConstraints(comp[i], gbc);

    }
    this.setResizable(true);
  }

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

  private void setTaskTabPanel() {
    this.taskInfoTab.add(MmlTaskUtil.getGuiLabel("baseinfo"), this.taskBaseInfoJpanel);

    this.taskInfoTab.add(MmlTaskUtil.getGuiLabel("timers"), this.timePeriodJpanel);
  }

  /**
   * Loads the task into both panels, then puts each in its find status; the time panel receives
   * the time string and the start and end times, not the policy or its description.
   */
  private void setTaskAllinfo() {
    this.taskBaseInfoJpanel.setTaskBaseInfo(this.taskInfo);
    this.taskBaseInfoJpanel.setFindStatus();
    this.timePeriodJpanel.setTimeperiodInfo(this.taskInfo.getTaskTimeString(),
        this.taskInfo.getStarttime(), this.taskInfo.getEndtime());
    this.timePeriodJpanel.setFindTimePeriodStatus();
  }

  private void jBtnOK_actionPerformed() {
    this.dispose();
  }

  private void jBtnCancel_actionPerformed() {
    this.dispose();
  }

  /**
   * Launcher with a sample task and no owner frame; closing it runs dispose, which tries to delete
   * the runtime directory named after the sample task.
   */
  public static void main(String[] args) {
    MmlTaskInfo info = new MmlTaskInfo();
    info.setTaskName("sample测试");
    info.setTaskdesc("示例用户 示例用户");
    info.setDetails("show ne ; show box ; show rack ;");
    info.setStarttime("2008-3-8");
    info.setEndtime("2009-4-9");
    info.setTaskTimeString("policyType=3;weekPeriod=4;time=10:59:55;week=1,2,3");
    FindOneTaskInfoDialog tt = new FindOneTaskInfoDialog(null, info);
    tt.setSize(500, 440);

    tt.setVisible(true);
  }

  @Override
  public void dispose() {

    // The path is the base with the task name appended directly, and it is checked with
    // isInsideFolder before anything is locked or deleted, so a name that resolves outside the
    // base, for example one containing .. segments, is only logged.
    CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
    CrossJvmFileLock lock = null;
    String base = MMLUsfConst.RUNTIME_PATH + File.separator + MmlTaskContext.RUNTIME_PATH;
    String path = base + taskInfo.getTaskName();
    try {
      if (isInsideFolder(base, path)) {
        lock = service.Lock(new File(path));
        MMLToolUtilities.deleteDirectory(path);
      } else {
        logger.error("Task runtime path is outside the runtime folder : " + path);
      }
    } catch (CrossJvmFileLockException e) {
      logger.error("CrossJvmFileLockException for path : " + path,e);
      return;
    } finally {
      // lock is non-null only when Lock succeeded; a release failure is logged and the dialog is
      // still disposed.
      if(lock != null) {
        try {
          logger.info("Begin to release lock for path : " + path);
          lock.release();
          logger.info("Finish to release lock for path : " + path);
        } catch (IOException e) {
          lock = null;
          logger.error("Fail to release lock for path : " + path, e);
        }
      }

      if (this.taskBaseInfoJpanel != null) {
        this.taskBaseInfoJpanel.disposeContainer();
      }
      super.dispose();
    }
  }

  /**
   * Returns true only when path resolves canonically to an entry strictly below the folder. If
   * prefix ends with a separator the prefix itself is the folder; otherwise its parent is, so
   * prefix a/b/ gives folder a/b but a/b gives folder a. With folder a/b, path a/b/t1 passes, a/b
   * itself fails the length check, and a/b/../x canonicalizes to a/x and fails.
   */
  private static boolean isInsideFolder(String prefix, String path) {
    File folder = new File(prefix);
    if (!prefix.endsWith("/") && !prefix.endsWith(File.separator)) {
      folder = folder.getAbsoluteFile().getParentFile();
    }
    // getParentFile returns null when the absolute prefix has no parent.
    if (folder == null) {
      return false;
    }
    try {
      String folderPath = folder.getCanonicalPath();
      String targetPath = new File(path).getCanonicalPath();
      // Appending the separator keeps a sibling such as a/bc from matching folder a/b as a plain
      // string prefix.
      if (!folderPath.endsWith(File.separator)) {
        folderPath += File.separator;
      }
      return targetPath.startsWith(folderPath) && targetPath.length() > folderPath.length();
    } catch (IOException e) {
      logger.error("Fail to resolve path : " + path, e);
      return false;
    }
  }
}
