/*
 * Opens the download dialog for a system log's result file when the log carries its location, and
 * otherwise reports that the result file was not found.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.log;

import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.timetask.TaskItem;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.timetask.dialog.TaskShowResultListDialog;
import com.talletia.ums.uep.api.pfl.log.LogClientDetailExtension;
import com.talletia.ums.uep.api.pfl.log.LogMessage;
import com.talletia.ums.uep.api.pfl.log.SysLogMessage;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class WsfSysLogExtension implements LogClientDetailExtension {
	public void afterClickLogExtenResult(LogMessage logMessage, JDialog detailLogDialog) {
		// The cast requires a SysLogMessage; any other LogMessage type throws ClassCastException
		// here.
		SysLogMessage sysLog = (SysLogMessage)logMessage;
		String[] res = sysLog.getReserve();
		// At least two reserve values are needed: the first goes to the dialog and the second
		// becomes the task's file name; a null or shorter array falls through to the message.
		if(res != null && res.length >= 2){
		    TaskItem taskItem = new TaskItem(0);
		    taskItem.setFilename(res[1]);
			TaskShowResultListDialog d = new TaskShowResultListDialog(
					MmlTaskUtil.getParentJFrame(detailLogDialog),
					taskItem, res[0]);
			d.doDownLoadFile();
			return;
		}
		ZJShowMsgPane.showMessageDialog(detailLogDialog,
				TerminalUtils.getGuiLabel("CSV_RESULTFILE_NOTFOUND"),TerminalUtils.getGuiLabel("FILE_PATH_ERROR_INFO"),
				JOptionPane.INFORMATION_MESSAGE);
	}

}
