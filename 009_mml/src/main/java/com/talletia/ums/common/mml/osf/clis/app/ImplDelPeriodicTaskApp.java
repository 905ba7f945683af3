/*
 * Deletes a named timed task through two server requests: message 4566 fetches the task's
 * MmlTaskInfo by name, and message 4568 deletes it once the checks pass. The name must pass
 * hasValue first. Tasks with tag 2 or 3 are refused outside back commands, batch tasks are always
 * refused, and a task with status 1 raises an error. Refusals are reported as localized text in
 * response column 1, while server failures become CLISException 19533.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;

public class ImplDelPeriodicTaskApp implements IApp {
	
	private static DebugPrn logger = new DebugPrn(ImplDelPeriodicTaskApp.class.getName());
	
	public void deal(ICmdRequest request, ICmdResponse response) throws CLISException{
		
		// The name is trimmed, so an all-blank name becomes "" and is rejected by hasValue.
		String taskName = request.getIParaValueByNo(1)[0].toString().trim();
		String isBackCmd = request.getIParaValueByNo(2)[0].toString().trim();
		if(hasValue(taskName) == false){
			throw new CLISException(MMLUcaConst.MML_TASK_NAME_NULL);
		}
		
        FIMessage message = new FIMessage(4566);
        message.setLogFlag(false);
        FIParaSection paraSection = new FIParaSection();
        paraSection.setSimpleParaValue("taskname", taskName);
        message.addFISection(paraSection);
        FIMessage rtMessage = null;
        try
        {
            rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
        }
        catch (FIException e)
        {
			logger.info("findtask error", e);
        	CLISException clisExp = new CLISException(19533L);
        	clisExp.setDetailInfo(e.getDisplayText());
			throw clisExp;
        }
        // The reply's first section is expected to carry the found task as an object.
        FIObjectSection fiObjcet = (FIObjectSection) rtMessage.getFISectionAt(0);
        MmlTaskInfo tempTaskInfo = (MmlTaskInfo) fiObjcet.getObject();
        String isBack = (String)request.getAttribute("IN_BACK_CMD");
        // The tag refusal is lifted only when IN_BACK_CMD is "TRUE" and parameter 2 was non-null.
        if((tempTaskInfo.getTag() == 2 ||
        		tempTaskInfo.getTag() == 3) && 
        		!(isBack != null && isBack.equals("TRUE") && isBackCmd != null && isBack.equals("TRUE"))){
        	response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CAN_NOT_DEL_TASK"));
        }
        else if(tempTaskInfo.getDetails().equals("Batch_cmd")){
        	// Tasks whose details are "Batch_cmd" are refused whatever the back-command state.
        	response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CAN_NOT_DEL_BATCH_TASK"));
        }else{
       	//用户可以删除非当前正在执行的任务
    			if(tempTaskInfo.getTaskstatus() == 1)
    			{
    				// Status 1 ends the command with CLISException 19569, and nothing is sent for
    				// deletion.
    				CLISException e = new CLISException(19569L);
    				String detail = new ErrorCodeException(MMLUcaConst.ERROR_DEL_ACTION_TASK, "Active time task cannot be deleted").getDisplayText();
    				e.setDetailInfo(detail);
    				throw e;
    			}
    			
    			message = new FIMessage(4568);
    			message.setLogFlag(false);
    			FIObjectSection fiObj = new FIObjectSection();
    			// The delete request takes an array, here holding just the fetched task.
    			fiObj.setObject(new MmlTaskInfo[]{tempTaskInfo});
    			message.addFISection(fiObj);
    			
    			try{
    				rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
    			}catch(FIException e){
    				logger.info("delete task error", e);
    				CLISException clisExp = new CLISException(19533L);
    				clisExp.setDetailInfo(e.getDisplayText());
    				throw clisExp;				
    			}
    			response.appendString(1,I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("DEL_TASK_SUCCESS") );
        }
		
	}
	
	/**
	 * Returns false for null, empty, "NULL" in any case, or a name containing any listed special
	 * character, e.g. "job;1"; otherwise returns true.
	 */
	private boolean hasValue(String str) {
		boolean bFlag = true;

		if (null == str || str.toUpperCase().equals("NULL") || str.equals("")) {
			return false;
		} else {

			for (int i = 0; i < str.length(); i++) {
				// reject names containing special characters
				if ("/\\<>?\"'*;@#$\uffe5^=|[]{}".indexOf(str.charAt(i)) != -1) {
					return false;
				}
			}

			return bFlag;
		}
	}
	
}
