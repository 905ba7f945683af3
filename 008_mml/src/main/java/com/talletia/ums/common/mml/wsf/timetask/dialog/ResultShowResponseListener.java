/*
 * Receives asynchronous result-list responses for a TaskShowResultListDialog and applies them on
 * the Swing event thread. onResponse stores the first message section, then blocks until iniResult
 * has appended one row per TaskItem. After that it queues a task that splits the two table columns
 * evenly across the viewport width. onFinish and onException (for codes other than 3057) both stop
 * the dialog's progress display. They also enable or disable the show and export buttons depending
 * on whether the table has any rows.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

import com.talletia.ums.common.mml.common.timetask.TaskItem;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class ResultShowResponseListener implements ResponseListener {

  private DebugPrn dMsg = new DebugPrn(
      ResultShowResponseListener.class.getName());
  private TaskShowResultListDialog dialog = null;
  /**
   * Set by onResponse on the calling thread and read by iniResult on the event thread;
   * invokeAndWait orders the write before the read.
   */
  private FIObjectSection recSection = null;

  public ResultShowResponseListener(TaskShowResultListDialog dialog) {
    this.dialog = dialog;
  }

  public void onResponse(FIMessage rtnMsg) {
    recSection = (FIObjectSection) rtnMsg.getFISectionAt(0);
    try {
      // invokeAndWait keeps the response thread waiting until the rows are in the model.
      // Interruption and exceptions thrown inside iniResult are caught and ignored.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          iniResult();
        }
      });

      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          int width = dialog.getCmdPanel().getViewport().getWidth();
          // Integer division sends any odd pixel to the second column: a 601 px viewport gives 300
          // and 301.
          int perVal = width / 2;
          JTable resultTable = dialog.getResultTable();
          resultTable.getColumnModel().getColumn(0).setPreferredWidth(perVal);
          resultTable.getColumnModel().getColumn(1).setPreferredWidth(
              width - perVal);

        }
      });

    }
    catch (InterruptedException e1) { ; }
    catch (InvocationTargetException e) {
      ;
    }
  }

  /**
   * Rows hold the TaskItem itself and its create time. They are appended to the existing data
   * rather than replacing it, and a null array adds nothing but still fires a data-changed event.
   */
  public void iniResult() {
    Vector allRow = new Vector();
    TaskItem[] items = (TaskItem[]) recSection.getObject();
    for (int i = 0; items != null && i < items.length; i++) {
      Vector row = new Vector();
      row.add(items[i]);
      row.add(items[i].getCreateTime());
      allRow.add(row);
    }
    dialog.jtbModelTableInfoModel.getDataVector().addAll(allRow);
    dialog.jtbModelTableInfoModel.fireTableDataChanged();
  }

  public void onException(FIException ex) {
    // Error code 3057 is skipped entirely: no message is shown and the buttons and progress are
    // left for onFinish to update.
    if (ex.getErrorCode() != 3057) {
      ZJShowMsgPane.showDetailMessage(dialog, ex);
      this.initResultButton(true);
    }
  }

  public void onFinish() {
    this.initResultButton(false);
  }

  /**
   * When the table has rows, the first one is selected so the enabled show button has a target.
   */
  private void initResultButton(final boolean isExcpetion) {

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        dialog.finishProgress();
        if (dialog.resultTable.getRowCount() != 0) {
          dialog.resultTable.getSelectionModel().setSelectionInterval(0, 0);
          dialog.jbResultShow.setEnabled(true);
          dialog.exportResultButton.setEnabled(true);
        }
        else {
          dialog.jbResultShow.setEnabled(false);
          dialog.exportResultButton.setEnabled(false);
        }
      }
    });

  }

}
