/*
 * Receives JMS object messages about timed MML tasks and applies them to a task table panel on the
 * Swing event thread. onMessage only queues an UpdateProcess, and updateTaskTable does the work in
 * order: it saves the selected task ids, then adds, modifies or removes rows by message type. It
 * then selects those ids again, refreshes the menu and toolbar state, and recounts tasks on a new
 * thread. The count update is guarded by a static lock shared by every listener instance.
 */
package com.talletia.ums.common.mml.wsf.timetask.table;

import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.TaskListInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.TableHelper;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class MmlTaskMessageListener implements MessageListener {
	private static DebugPrn log = new DebugPrn(MmlTaskMessageListener.class.getName());

	private TasktableJpanel tablejpanel = null;
	/**
	 * Static, so updateTaskNum calls started by any listener instance run one at a time.
	 */
	private static byte[] syncObj = new byte[0];// 同步锁

	public MmlTaskMessageListener(TasktableJpanel table) {
		tablejpanel = table;
	}

	/**
	 * onMessage
	 * 
	 * @param msg
	 *            Message
	 * 
	 */
	public void onMessage(Message msg) {
		// JMS calls this on its own thread, so the table update is deferred to the event dispatch
		// thread.
		SwingUtilities.invokeLater(new UpdateProcess(msg));
	}

	private class UpdateProcess implements Runnable {

		private Message msg = null;

		public UpdateProcess(Message msg) {
			this.msg = msg;

		}

		public void run() {
			updateTaskTable(msg);
		}
	};

	/**
	 * UpdateTaskTable
	 * 
	 * @param msg
	 *            Message
	 */
	public void updateTaskTable(Message msg) {
		ObjectMessage objMsg = ((ObjectMessage) msg);
		MmlTaskInfo taskinfo = null;
		JTable taskInfoTable = tablejpanel.getTaskInfoTable();
		try {
			Object obj = objMsg.getObject();
			// Selection is kept as task ids, not row indices, because adding or removing rows
			// shifts the indices.
			int[] rows = tablejpanel.getTaskInfoTable().getSelectedRows();
			List<String> selectTasks = new ArrayList<String>();
			for (int i = 0; (rows != null) && (i < rows.length); i++) {
				// View rows are mapped to model rows, so the id comes from column 0 of the model
				// even when the view is sorted.
				int modelRow = TableHelper.getModelRow(tablejpanel.getTaskInfoTable(), rows[i]);
				MmlTaskInfo selectedTask = (MmlTaskInfo) (tablejpanel.getTableModel().getValueAt(modelRow, 0));
				selectTasks.add(selectedTask.getTaskId());
			}

			if (obj instanceof MmlTaskInfo) {
				taskinfo = (MmlTaskInfo) obj;
				log.info("receive jms " + taskinfo.getType() + " id= " + taskinfo.getTaskId());
				// Only "mmltaskcreatetip" adds a row; any other type carried by a single task
				// modifies the existing row.
				if (taskinfo.getType().equalsIgnoreCase("mmltaskcreatetip")) {
					tablejpanel.addTaskTableData(taskinfo);

				} else {
					tablejpanel.modifyTaskTableData(taskinfo);
				}
			} else if (obj instanceof TaskListInfo) {
				TaskListInfo taskListInfo = (TaskListInfo) obj;
				log.info("receive jms " + taskListInfo.getType() + " id= " + taskListInfo.getId());
				// A list message of any other type changes no rows, but the selection is still
				// restored below.
				if (taskListInfo.getType().equalsIgnoreCase("mmltaskactivetip")
					|| taskListInfo.getType().equalsIgnoreCase("mmltasksuspendtip")) {
					tablejpanel.modifyTaskList(taskListInfo.getTaskArray());
				} else if (taskListInfo.getType().equalsIgnoreCase("mmltaskdeltip")) {
					tablejpanel.removeTaskList(taskListInfo.getTaskArray());
				}
			}
			// Each model row whose id was selected before is mapped to its current view row and
			// added back to the selection.
			for (int i = 0; i < taskInfoTable.getRowCount(); i++) {
				MmlTaskInfo tasinfo = (MmlTaskInfo) (tablejpanel.getTableModel().getValueAt(i, 0));
				if (selectTasks.contains(tasinfo.getTaskId())) {
					int tableRow = TableHelper.getTableRow(taskInfoTable, i);
					taskInfoTable.getSelectionModel().addSelectionInterval(tableRow, tableRow);
				}
			}
			tablejpanel.setTableMenuToolBarStatus();
			// 启动线程进行更新任务数
			new Thread() {
				public void run() {
					synchronized (syncObj) {
						tablejpanel.updateTaskNum();
					}
				}
			}.start();

		} catch (Exception ingore) {
			// Any failure inside the try, such as a JMSException from getObject or a failed cast,
			// is logged and skips the remaining steps.
			log.error(" ", ingore);
		}
	}

	public void stopped() {
	}

}
