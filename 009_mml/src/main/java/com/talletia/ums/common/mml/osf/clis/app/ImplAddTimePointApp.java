/*
 * Handles a command that creates a task firing at a time point on a day, week or month schedule.
 * deal reads named request parameters, pads the start and end dates to whole-day times and fills
 * an MmlTaskInfo. setTaskPolicy then picks the first schedule parameter present and writes both a
 * '$'-separated policy and a key=value time string. For the weekly case, getDays turns the chosen
 * weekday labels into enumeration values. The task is sent as FIMessage 4565 through the server
 * service; a send failure becomes a CLISException with the server's display text, and success
 * appends the label to the response.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisInfoService;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

/**
 * timepoint task
 */
public class ImplAddTimePointApp implements IApp {
	private static DebugPrn logger = new DebugPrn(ImplAddTimePointApp.class.getName());
	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException {
		
		MmlTaskInfo taskInfo = new MmlTaskInfo();
		
		String taskName = request.getIParaValueByName("POLICYNAME")[0].toString().trim();
		String status = request.getIParaValueByName("POLICYSTATUS")[0].toString();
		// STARTTIME holds only a date, so the start is fixed at the first second of that day; an
		// absent ENDTIME leaves endTime null.
		String startTime = request.getIParaValueByName("STARTTIME")[0].toString() + " 00:00:00";
		String endTime = null;
		if (request.getIParaValueByName("ENDTIME").length > 0)
			endTime = request.getIParaValueByName("ENDTIME")[0].toString() + " 23:59:59";		
		String mmlstr = request.getIParaValueByName("MMLSTR")[0].toString();
		String isPredefined = request.getIParaValueByName("ISPREDEFINED")[0].toString();
		String isScriptTool = request.getIParaValueByName("ISSCRIPTTOOL")[0].toString();
		// The two flags are checked in this order, so when both are exactly TRUE the tag ends as
		// 3.
		if(isPredefined.equals("TRUE")){
			taskInfo.setTag(2);
		}
		if(isScriptTool.equals("TRUE")){
			taskInfo.setTag(3);
		}
		
		String userName = request.getUserName();
		
		// The name is checked before setTaskPolicy runs, so an invalid name is rejected before any
		// schedule parameter is read.
		if(!hasValue(taskName)){
  			throw new CLISException(MMLUcaConst.MML_TASK_NAME_NULL);
		}
		
		taskInfo.setTaskName(taskName);
		taskInfo.setDetails(mmlstr);
		taskInfo.setStarttime(startTime);
		// An end time given as "null" or "NULL" means no end; " 23:59:59" has already been
		// appended to it.
		if(endTime !=null && !endTime.equals("null 23:59:59") && ! endTime.equals("NULL 23:59:59"))
			taskInfo.setEndtime(endTime);	
		taskInfo.setUserName(userName);
		// Only the exact value 1 gives status 1; every other value gives 2.
		if(status.toUpperCase().equals("1"))
			taskInfo.setTaskstatus(1);
		else
			taskInfo.setTaskstatus(2);
		// The policy is set after the other fields; a CLISException from it or from getDays stops
		// the command before the message is built.
		setTaskPolicy(taskInfo, request);
		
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
	 * 设置任务策略
	 * @param taskInfo
	 * @param request
	 */
	private void setTaskPolicy(MmlTaskInfo taskInfo, ICmdRequest request) throws CLISException
	{
		// Both strings stay null when none of the four schedule parameters is present, and are
		// then stored as null.
		String taskpolicy = null;
		String taskTimeString = null;
		
		// Schedules are tested in the fixed order DAYPOLICY, WEEKPOLICY, then DAYMPOLICY or
		// WEEKMPOLICY, so only the first one present is used and any others are ignored.
		if (request.getIComplexParaValueByName("DAYPOLICY").length > 0)
		{
			IComplexParaValue cmpVal = request.getIComplexParaValueByName("DAYPOLICY")[0];
			String timedes = cmpVal.getIParaValue("TIMEPOINT").toString();
			// The replacement is an escaped dollar sign because replaceAll treats a bare $ in the
			// replacement as a group reference; a TIMEPOINT of 10:30:00 becomes 10$30$00.
			String timepoint = timedes.replaceAll(":", "\\$");
			
			String dayInterval = cmpVal.getIParaValue("DAYINTERVAL").toString();			
			
			StringBuffer dayCronExpre = new StringBuffer();
			// The daily policy is type 2: interval 1 at 10:30:00 gives 2$1$10$30$00 and time
			// string policyType=2;dayPeriod=1;time=10:30:00.
			dayCronExpre.append(2).append('$');
			dayCronExpre.append(dayInterval).append('$');
			dayCronExpre.append(timepoint);
			taskpolicy = dayCronExpre.toString();
			
			StringBuffer expressTimes = new StringBuffer();
			expressTimes.append("policyType=").append(2).append(";");
			expressTimes.append("dayPeriod=").append(dayInterval).append(";");
			expressTimes.append("time=").append(timedes);
			taskTimeString = expressTimes.toString();
		}
		else if (request.getIComplexParaValueByName("WEEKPOLICY").length > 0)
		{
			IComplexParaValue cmpVal = request.getIComplexParaValueByName("WEEKPOLICY")[0];
			String timedes = cmpVal.getIParaValue("TIMEPOINT").toString();
			String timepoint = timedes.replaceAll(":", "\\$");
			String weekInterval = cmpVal.getIParaValue("WEEKINTERVAL").toString();
			
			String[] dayArrays = getDays(cmpVal, request);
			
			StringBuffer weekCronExpre = new StringBuffer();
			// The weekly policy is type 3. Weekday values are joined with no separator in the
			// policy but with commas in the time string. Interval 2, day values 1 and 3 and time
			// 10:30:00 give 3$2$13$10$30$00 and policyType=3;weekPeriod=2;time=10:30:00;week=1,3.
			weekCronExpre.append(3).append('$');
			weekCronExpre.append(weekInterval).append('$');
			for (int i = 0; i < dayArrays.length; i++) {
				weekCronExpre.append(dayArrays[i].toString());
			}
			weekCronExpre.append('$').append(timepoint);
			taskpolicy = weekCronExpre.toString();
			
			StringBuffer expressTimes = new StringBuffer();
			expressTimes.append("policyType=").append(3).append(";");
			expressTimes.append("weekPeriod=").append(weekInterval).append(";");
			expressTimes.append("time=").append(timedes).append(";");
			expressTimes.append("week=");
			for (int i = 0; i < dayArrays.length; i++) {
				expressTimes.append(dayArrays[i].toString());
				if (i != dayArrays.length - 1)
					expressTimes.append(",");
			}
			taskTimeString = expressTimes.toString();
		}
		else if (request.getIComplexParaValueByName("DAYMPOLICY").length > 0
				|| request.getIComplexParaValueByName("WEEKMPOLICY").length > 0)
		{
			StringBuffer monthCronExpre = new StringBuffer();
			// Monthly policies are type 4 followed by a month type: 0 for a fixed day of the
			// month, 1 for a week number and weekday.
			monthCronExpre.append(4).append('$');
			
			StringBuffer expressTimes = new StringBuffer();
			expressTimes.append("policyType=").append(4).append(";");
			// DAYMPOLICY takes precedence when both monthly parameters are given.
			if (request.getIComplexParaValueByName("DAYMPOLICY").length > 0)
			{
				IComplexParaValue dayPolicy = request.getIComplexParaValueByName("DAYMPOLICY")[0];
				String timedes = dayPolicy.getIParaValue("TIMEPOINT").toString();
				String timepoint = timedes.replaceAll(":", "\\$");
				int monthInterval = dayPolicy.getIParaValue("MONTHINTERVAL").getInt();
				int monthDay = dayPolicy.getIParaValue("DAYINMONTH").getInt();
				
				// Interval 1, day 15 and time 08:00:00 give 4$0$1$15$08$00$00 and
				// policyType=4;monthType=0;mothPeriod=1;time=08:00:00;day=15.
				monthCronExpre.append(0).append('$');
				monthCronExpre.append(monthInterval).append('$');
				monthCronExpre.append(monthDay).append('$');
				monthCronExpre.append(timepoint);
				
				expressTimes.append("monthType=").append(0).append(";");
				expressTimes.append("mothPeriod=").append(monthInterval).append(";");
				expressTimes.append("time=").append(timedes).append(";");
				expressTimes.append("day=").append(monthDay);
			}
			else
			{
				IComplexParaValue weekPolicy = request.getIComplexParaValueByName("WEEKMPOLICY")[0];
				String timedes = weekPolicy.getIParaValue("TIMEPOINT").toString();
				String timepoint = timedes.replaceAll(":", "\\$");
				int monthInterval = weekPolicy.getIParaValue("MONTHINTERVAL").getInt();
				int swichWeek = weekPolicy.getIParaValue("WEEK").getInt();
				int weekDay = weekPolicy.getIParaValue("DAY").getInt();
				
				// Interval 2, week 3, day 5 and time 08:00:00 give 4$1$2$3$5$08$00$00 and a time
				// string ending weeknum=3;week=5.
				monthCronExpre.append(1).append('$');
				monthCronExpre.append(monthInterval).append('$');
				monthCronExpre.append(swichWeek).append('$');
				monthCronExpre.append(weekDay).append('$');
				monthCronExpre.append(timepoint);
				
				expressTimes.append("monthType=").append(1).append(";");
				expressTimes.append("mothPeriod=").append(monthInterval).append(";");
				expressTimes.append("time=").append(timedes).append(";");
				expressTimes.append("weeknum=").append(swichWeek).append(";");
				expressTimes.append("week=").append(weekDay);
			}
			taskpolicy = monthCronExpre.toString();
			taskTimeString = expressTimes.toString();
		}
		
		taskInfo.setTaskpolicy(taskpolicy);
		taskInfo.setTaskTimeString(taskTimeString);
	}
	
	/**
	 * 获取星期几
	 * @param cmpVal
	 * @return
	 */
	private String[] getDays(IComplexParaValue cmpVal, ICmdRequest request) throws CLISException
	{		
		// The DAYINWEEK display value holds one label or several joined by &. Each label is looked
		// up in the LOCAL_MOI enumeration whose id is the parameter's ext type, parsed with
		// Integer.parseInt, so a non-numeric ext type throws NumberFormatException.
		String dayStr = cmpVal.getIParaValue("DAYINWEEK").getShowValue();
		String[] dayArrays = null;
		if (dayStr.contains("&"))
		{
			String[] labels = cmpVal.getIParaValue("DAYINWEEK").getShowValue().split("&");
			int id = Integer.parseInt(request.getCmdInfo().getCmdInputParaInfo("DAYINWEEK").getExtType());
			dayArrays = new String[labels.length];
			for (int i = 0; i < labels.length; i++) {
				// Values keep the order of the labels, so the policy lists weekdays in the order
				// they were entered.
				dayArrays[i] = ImplClisInfoService.getInstance().getEnumItem("LOCAL_MOI", id, labels[i]).getValue();
			}
		}
		else
		{
			String extType = request.getCmdInfo().getCmdInputParaInfo("DAYINWEEK").getExtType();
			int id = Integer.parseInt(extType);
			EnumItem item = ImplClisInfoService.getInstance().getEnumItem("LOCAL_MOI", id, dayStr);
			// A single label gives a one-element array, so the callers' loops and comma joining
			// work the same as for several days.
			dayArrays = new String[]{item.getValue()};
		}
		
		return dayArrays;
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
	
}
