/*
 * Handles a command that creates a task repeating every given number of days. It reads numbered
 * request parameters and widens the start and end to whole days. The day policy strings are built
 * from a complex parameter, and the resulting MmlTaskInfo is sent as FIMessage 4565 through the
 * server service. The start must parse as yyyy-MM-dd HH:mm:ss or the command fails, while an end
 * that does not parse is dropped rather than rejected. Server errors come back as CLISException
 * with the server's display text, and the success label is appended only after the send returns.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.impl.ComplexParaValue;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImplAddPeriodicTaskApp implements IApp {
	private static DebugPrn logger = new DebugPrn(ImplAddPeriodicTaskApp.class.getName());
	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException {
		
		MmlTaskInfo taskInfo = new MmlTaskInfo();
		
		String mmlstr = request.getIParaValueByNo(9)[0].toString();  
		String startTime = request.getIParaValueByNo(3)[0].toString();
		
		// One formatter is used both to parse and to format the two times, so the stored strings
		// keep exactly this layout.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		Date startdate=null;
		try {
			 // The start time must parse as "yyyy-MM-dd HH:mm:ss". If parsing fails, the error is
			 // logged and the task creation is rejected.
			 startdate = sf.parse(startTime);
		} catch (ParseException e1) {
			logger.error(e1);
			CLISException clisExp = new CLISException(19533);
			clisExp.setDetailInfo(e1.getMessage());
			throw clisExp;
		}
		// The start is moved to midnight of its own day, so an entered yyyy-MM-dd 14:20:00 is
		// stored as yyyy-MM-dd 00:00:00, whatever time of day was given.
		startdate.setHours(0);
		startdate.setMinutes(0);
		startdate.setSeconds(0);
		startTime = sf.format(startdate);
		
		String endTime = null;
		// An empty parameter 10 leaves no end time. A value that fails to parse, including the
		// text null, is logged and cleared to null, so from here on endTime is either null or a
		// formatted date.
		if (request.getIParaValueByNo(10).length > 0){
			endTime = request.getIParaValueByNo(10)[0].toString();
			Date endDate =null;
			try {
				endDate = sf.parse(endTime);
			} catch (ParseException e) {
				logger.error(e);
				endTime = null;
			}
			if (endDate != null) {
			// A parsed end is pushed to the last second of its day, so the whole end day lies
			// inside the task window.
			endDate.setHours(23);
			endDate.setMinutes(59);
			endDate.setSeconds(59);
			endTime = sf.format(endDate);
			}
		}
		String isPredefined = request.getIParaValueByNo(11)[0].toString();
		String isScriptTool = request.getIParaValueByNo(12)[0].toString();
		// The two flags are checked in this order, so when both are exactly TRUE the tag ends as
		// 3.
		if(isPredefined.equals("TRUE")){
			taskInfo.setTag(2);
		}
		if(isScriptTool.equals("TRUE")){
			taskInfo.setTag(3);
		}
		
		String taskName = request.getIParaValueByNo(1)[0].toString().trim();  
		String status = request.getIParaValueByNo(2)[0].toString(); 
		// Parameter 8 is cast to ComplexParaValue, so a value of another type throws
		// ClassCastException; its sub-values 4 to 7 give the day period and the hour, minute and
		// second.
		ComplexParaValue complexParaValue = (ComplexParaValue)request.getIParaValueByNo(8)[0];
		String day = complexParaValue.getIParaValue(4).toString();
		String hour = complexParaValue.getIParaValue(5).toString();
		String minute = complexParaValue.getIParaValue(6).toString();
		String second = complexParaValue.getIParaValue(7).toString();
		
		// Sub-values are joined as given: sub-values 1, 3, 0 and 0 give policy 2$1$3$0$0 and time
		// string policyType=2;dayPeriod=1;time=3:0:0.
		String taskpolicy = "2$"+day+"$"+hour+"$"+minute+"$"+second;  
		String taskTimeString =  "policyType=2;dayPeriod="+day+";time="+hour+":"+minute+":"+second;
		String userName = request.getUserName();
		
		// The name is checked before anything is sent; null, empty, NULL or a name with a listed
		// special character is rejected.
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
		// Only the exact value 1 gives status 1; every other value gives 2.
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
	 * null, empty or any case of NULL; other formats make Timestamp.valueOf throw
	 * IllegalArgumentException.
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
		// the listed set, such as slash, angle brackets, quotes, semicolon or equals sign.
		if (str == null || str.toUpperCase().equals("NULL") || str.equals("")) return false;
		
		int len = str.length();
		for (int i = 0; i < len; i++)
		{
			if ("/\\<>?\"'*;@#$￥^=|[]{}".indexOf(str.charAt(i)) != -1)
				return false;
		}			
		
		return true;		
	}
	
	/**
	 * Same null, empty and NULL test as hasValue, without the character check.
	 */
	private boolean hasValue1(String str)
	{
		if (str == null 
				|| str.toUpperCase().equals("NULL") 
				|| str.equals(""))
			return false;
		return true;		
	}
}
