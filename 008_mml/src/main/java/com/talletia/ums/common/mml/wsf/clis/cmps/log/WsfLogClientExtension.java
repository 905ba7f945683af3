/*
 * Handles a click on a log's extended result by looking for that log's archive on the FTP server
 * under two names. If the plain archive exists, a CmdLogDialog shows the results in the client.
 * Otherwise, if the script archive exists, it is handed to a TaskShowResultListDialog for
 * download. If neither exists, an information message says the result file was not found. A
 * CLISException or IOException is logged and reported in an error dialog.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.log;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.timetask.TaskItem;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.timetask.dialog.TaskShowResultListDialog;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.pfl.log.LogClientExtension;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class WsfLogClientExtension implements LogClientExtension {
    private static DebugPrn dMsg = new DebugPrn(
    		WsfLogClientExtension.class.getName());
	public void afterClickLogExtenResult(String logId, JDialog detailLogDialog) {
		try {
			String remoteURL = LogUtil.getRemoteCSVZipPath(logId);
			// Both names come from the same id: for id 42 they end in 42.zip and 42_mmlscript.zip,
			// and the plain one is checked first.
			String scriptRemoteURL = LogUtil.getRemoteCSVZipPath(logId+"_mmlscript");
			if(MMLToolUtilities.isRemoteFileExist(remoteURL)){
				//display by client side
				CmdLogDialog d = new CmdLogDialog(
						MmlTaskUtil.getParentJFrame(detailLogDialog), Long
								.parseLong(logId));
				d.setVisible(true);
				return;
			}
			else if(MMLToolUtilities.isRemoteFileExist(scriptRemoteURL)){
                // script results are downloaded as a file
			    TaskItem taskItem = new TaskItem(2);
                TaskShowResultListDialog d = new TaskShowResultListDialog(
                        MmlTaskUtil.getParentJFrame(detailLogDialog),
                        taskItem, logId+"_mmlscript.zip", scriptRemoteURL);
                d.doDownLoadFile();
                return;
            }else{
				ZJShowMsgPane.showMessageDialog(detailLogDialog,
					TerminalUtils
						.getGuiLabel("CSV_RESULTFILE_NOTFOUND"),
					TerminalUtils
						.getGuiLabel("FILE_PATH_ERROR_INFO"),
					JOptionPane.INFORMATION_MESSAGE);
				return;
			}			
		}catch(CLISException e){
			dMsg.error("Fail to init log extension.", e);
			ZJShowMsgPane.showMessageDialog(detailLogDialog,
					TerminalUtils
							.getGuiLabel("CSV_DATA_INIT_ERROR"), JOptionPane.ERROR_MESSAGE);
			return;
		} catch (IOException e) {
			dMsg.error("Fail to init log extension.", e);
			ZJShowMsgPane.showMessageDialog(detailLogDialog,
					TerminalUtils
							.getGuiLabel("CSV_DATA_INIT_ERROR"), JOptionPane.ERROR_MESSAGE);
			return;
        }
		
	}
}
