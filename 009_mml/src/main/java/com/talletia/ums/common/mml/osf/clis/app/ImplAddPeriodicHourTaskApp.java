/*
 * Handles a command that creates a task repeating every given number of hours. It reads numbered
 * request parameters and fills an MmlTaskInfo. MmlTaskUtil encodes that into a section of
 * FIMessage 4565, which is sent through the server service returned by MMLLoadToolService. The
 * hour period and the time of day become both a '$'-separated policy string and a readable
 * key=value time string. A send failure becomes a CLISException carrying the server's display
 * text; the success label is appended only when the send returns normally.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.sql.Timestamp;
import java.util.Date;

public class ImplAddPeriodicHourTaskApp implements IApp {
	private static DebugPrn logger = new DebugPrn(ImplAddPeriodicHourTaskApp.class.getName());
	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException {
		
		MmlTaskInfo taskInfo = new MmlTaskInfo();
		
		String mmlstr = request.getIParaValueByNo(5)[0].toString();  
		String startTime = request.getIParaValueByNo(3)[0].toString();
		String endTime = null;
		if (request.getIParaValueByNo(6).length > 0)
			endTime = request.getIParaValueByNo(6)[0].toString();
		String isPredefined = request.getIParaValueByNo(7)[0].toString();
		String isScriptTool = request.getIParaValueByNo(8)[0].toString();
		// The two flags are checked in this order, so when both are exactly TRUE the tag ends as
		// 3; any other spelling, such as lower case, leaves the tag unset here.
		if(isPredefined.equals("TRUE")){
			taskInfo.setTag(2);
		}
		if(isScriptTool.equals("TRUE")){
			taskInfo.setTag(3);
		}
		String taskName = request.getIParaValueByNo(1)[0].toString().trim();
		String status = request.getIParaValueByNo(2)[0].toString();
		// Parameter 3 is read twice: its string form is stored as the start time, while its long
		// value is taken as epoch milliseconds and split into hour, minute and second in the JVM's
		// default time zone.
		Date startData = new Date(request.getIParaValueByNo(3)[0].getLong());
		String intervalHour = request.getIParaValueByNo(4)[0].toString();
		String hour = String.valueOf(startData.getHours());
		String minute =  String.valueOf(startData.getMinutes());
		String second  =  String.valueOf(startData.getSeconds());
		// Numbers are not zero-padded: interval 6 and a start at 08:30:05 give policy 1$6$8$30$5
		// and time string policyType=1;hourPeriod=6;time=8:30:5.
		String taskpolicy = "1$"+intervalHour+"$"+hour+"$"+minute+"$"+second;
		String taskTimeString =  "policyType=1;hourPeriod="+intervalHour+";time="+hour+":"+minute+":"+second;
		String userName = request.getUserName();
		
		// The name check runs after the policy strings are built but before anything is sent, so a
		// bad name stops the command with no server call.
		if(!hasValue(taskName)){
  			throw new CLISException(MMLUcaConst.MML_TASK_NAME_NULL);
		}
	
		taskInfo.setTaskName(taskName);
		taskInfo.setDetails(mmlstr);
		taskInfo.setStarttime(startTime);
		if(endTime !=null && !endTime.equals("null") && ! endTime.equals("NULL"))
		taskInfo.setEndtime(endTime);	
		taskInfo.setUserName(userName);
		taskInfo.setTaskpolicy(taskpolicy);
		taskInfo.setTaskTimeString(taskTimeString);
		// Only the exact value 1 gives status 1; every other value, including 0, gives 2.
		if(status.toUpperCase().equals("1"))
			taskInfo.setTaskstatus(1);
		else
			taskInfo.setTaskstatus(2);
		
		FIMessage message = new FIMessage(4565); 
		message.setLogFlag(false);
		FIParaSection paraSection = MmlTaskUtil.fromMmlTaskInfo(taskInfo);
		message.addFISection(paraSection);
        try {
        	 MMLLoadToolService.getFServerService().requestForNonGUI(message);
		} catch (FIException e) {
			logger.info("createtask error",e);
			CLISException clisExp = new CLISException(19533);
			clisExp.setDetailInfo(e.getDisplayText());
			throw clisExp;
		}
		
		response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CREATE_TASK_SUCCESS"));
	}
	
	/**
	 * Turns a Timestamp-format string into epoch milliseconds as text, or an empty string for
	 * null, empty or any case of NULL; Timestamp.valueOf throws IllegalArgumentException for any
	 * other format.
	 */
	private String timeChangeToLong(String time){
		if(hasValue1(time)){
			Timestamp starttamp = Timestamp.valueOf(time);
	    	return String.valueOf(starttamp.getTime());
		}else return "";
	}
	
	/**
	 * 校验是否存在特殊字符
	 * @param str
	 * @return	true:正常值（不含特殊字符）
	 */
	private boolean hasValue(String str)
	{
		// Returns false for null, empty or any case of NULL, and then for any character found in
		// the listed set, such as slash, angle brackets, quotes, semicolon, equals sign or the
		// full-width currency sign.
		if (str == null || str.toUpperCase().equals("NULL") || str.equals("")) return false;
		
		int len = str.length();
		for (int i = 0; i < len; i++)
		{
			if ("/\\<>?\"'*;@#$￥^=|[]{}".indexOf(str.charAt(i)) != -1)
				return false;
		}			
		
		return true;		
	}
	
	private boolean hasValue1(String str)
	{
		// Same null, empty and NULL test as hasValue but without the character check.
		if (str == null 
				|| str.toUpperCase().equals("NULL") 
				|| str.equals(""))
			return false;
		return true;		
	}
}
