/*
 * Modifies an existing timed MML task from a command request. deal looks the task up by name
 * through the server service and refuses the change for certain task kinds. It then rebuilds the
 * schedule from whichever time parameter is present and sends the updated task back. The query
 * message 4566 is always sent before the modify message 4567, because the modify step reuses the
 * fetched MmlTaskInfo and overwrites only the fields the request supplies. The helpers validate
 * text and compute end-of-day, weekday and month-end timestamps; the shared dataFormat is used by
 * deal, getDefaultDay and getDayOfMonth.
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
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ImplModifyTimingTaskApp implements IApp
{
	private static DebugPrn logger = new DebugPrn(ImplModifyTimingTaskApp.class.getName());

	/**
	 * SimpleDateFormat is not thread-safe, and this shared instance is used by parse and format
	 * across calls, so every use of it is synchronized on the instance.
	 */
	private static SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Parameters are read by number: 15 MML text, 1 task name, 16 script-tool flag, 2 status, then
	 * 3, 4, 7 and 10 for once, daily, weekly and monthly schedules. A failed server call or time
	 * parse becomes CLISException 19533.
	 */
	public void deal(ICmdRequest request, ICmdResponse response) throws CLISException
	{
		String mmlstr = null;
		// Parameter 15 is optional; mmlstr stays null when absent, and later only a non-empty
		// value other than the text "null" replaces the task details.
		if(request.getIParaValueByNo(15).length>0){
			//	获取Mml内容
			mmlstr = request.getIParaValueByNo(15)[0].toString();
		}

		// The name is trimmed before validation; hasValue rejects empty text, the text "null" in
		// any case, and names containing any of its listed characters.
		String taskName = request.getIParaValueByNo(1)[0].toString().trim();
		if(!hasValue(taskName))
		{
			throw new CLISException(MMLUcaConst.MML_TASK_NAME_NULL);
		}
		// Index 0 is read without a length check, so this parameter must be supplied; it is
		// compared to "FALSE" exactly, case-sensitive.
		String isScriptTool=request.getIParaValueByNo(16)[0].toString();//是否来源于脚本工具

		//按任务名查询任务
		FIMessage message = new FIMessage(4566);
		message.setLogFlag(false);
		//实例化一个参数段，并设置此参数段的属性值
		FIParaSection paraSection = new FIParaSection();
		paraSection.setSimpleParaValue("taskname", taskName);
		//将参数段添加到消息中
		message.addFISection(paraSection);

		FIMessage rtMessage = null;
		try {
			// A failure keeps the server's display text as detail info, so the user sees the
			// cause.
			rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
		} catch (FIException e) {
			logger.info("findtask error", e);
			CLISException clisExp = new CLISException(19533);
			clisExp.setDetailInfo(e.getDisplayText());
			throw clisExp;
		}

		//获取返回消息中的第一个对象段
		FIObjectSection fiObjcet = (FIObjectSection) rtMessage.getFISectionAt(0);
		//获取对象段中的任务信息
		MmlTaskInfo modifyTaskInfo = (MmlTaskInfo) fiObjcet.getObject();

		// Tag 3 tasks pass this check only when parameter 16 is anything other than "FALSE".
		if (modifyTaskInfo.getTag()==3 && isScriptTool.equals("FALSE")) {
			response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CAN_NOT_MODFIE_TASK"));
			return;
		}
		if (modifyTaskInfo.getTag()==2 && mmlstr!=null && !mmlstr.equals("")) {//批处理任务TAG=2，并且MML不为空，不能修改
			response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CAN_NOT_MODFIE_TASK"));
			return;
		}
		if (modifyTaskInfo.getDetails().equals("Batch_cmd")) {//MML是Batch_cmd，不能修改
			response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("CAN_NOT_DEL_BATCH_TASK"));
			return;
		}
		String status = null;
		if(request.getIParaValueByNo(2).length>0){
			//参数【状态】TaskStatus状态1表示 有效，其他表示无效
			status = request.getIParaValueByNo(2)[0].toString();
		}
		// The first present schedule parameter wins, in the order 3, 4, 7, 10. If none is given,
		// taskpolicy and taskTimeString stay null and the task keeps its stored schedule.
		String taskpolicy = null;
		String taskTimeString = null; 
		String endTime = null;
		//参数【任务时间】TaskTimeDuz1
		if(request.getIParaValueByNo(3).length>0){
			String time = request.getIParaValueByNo(3)[0].toString();
			Date date1 = null;	
			try {
				synchronized (dataFormat) { date1 = dataFormat.parse(time); }
			} catch (ParseException e) {
				logger.error("ParseException when OnceOnly",e);
				throw new CLISException(19533);
			}
			int month1 = date1.getMonth()+1;
			int day1 = date1.getDate();
			// Date getters count months from 0 and years from 1900, hence the corrections. Fields
			// are joined with $ and not zero-padded, so a time of 08:05:00 contributes $8$5$0.
			taskpolicy = "5"+"$"+(date1.getYear()+1900)+"$"+month1+"$"+day1+"$"+date1.getHours()+"$"+date1.getMinutes()+"$"+date1.getSeconds();
			taskTimeString = "policyType=5"+";"+"time="+time;
			modifyTaskInfo.setEndtime("");//一次任务 结束时间设置为空
		}else if(request.getIParaValueByNo(4).length>0){
			//参数【每天】TaskTimeDaily
			String time = request.getIParaValueByNo(4)[0].toString();

			Date date1 = null;	
			try {
				// A local formatter serves the time-only pattern, so no locking is needed; the
				// parsed date lies on the epoch day and only its hours, minutes and seconds are
				// used.
				SimpleDateFormat localDateFormat = new SimpleDateFormat("HH:mm:ss");
				date1 = localDateFormat.parse(time);
			} catch (ParseException e) {
				logger.error("ParseException when OnceOnly",e);
				throw new CLISException(19533);
			}
			// Example: 08:05:00 gives taskpolicy 2$1$8$5$0 and taskTimeString
			// policyType=2;dayPeriod=1;time=8:5:0, with 1 as the day period.
			taskpolicy = "2"+"$"+"1"+"$"+date1.getHours()+"$"+date1.getMinutes()+"$"+date1.getSeconds();
			taskTimeString = "policyType=2"+";"+"dayPeriod=1"+";"+"time="+date1.getHours()+":"+date1.getMinutes()+":"+date1.getSeconds();

			// endTime becomes today at 23:59:59 in the shared format.
			Date tempDate = new Date();
			tempDate.setHours(23);
			tempDate.setMinutes(59);
			tempDate.setSeconds(59);
			synchronized (dataFormat) { endTime = dataFormat.format(tempDate); }
		}else if(request.getIParaValueByNo(7).length>0){
			//参数【每周】ComplexPara TaskTimeWeekly
			ComplexParaValue complexParaValue = (ComplexParaValue)request.getIParaValueByNo(7)[0];

			// The weekday text is matched against 1 to 7 only; any other value leaves numDayOfWeek
			// empty, giving a blank week field in taskpolicy, and leaves endTime null.
			String dayOfWeek = complexParaValue.getIParaValue(5).toString().toUpperCase();

			//dayOfWeek:1(周日)-7(周六)
			String time = complexParaValue.getIParaValue(6).toString();
			String numDayOfWeek = "";

			// Each branch pairs getDay's date for that weekday with 23:59:59. That date uses the
			// locale's default date style, not the yyyy-MM-dd pattern of dataFormat.
			if(dayOfWeek.equals("1")){
				//参数【结束时间】
				endTime = getDay(1)+" 23:59:59";
				numDayOfWeek = "1";
			}else if(dayOfWeek.equals("2")){
				//参数【结束时间】
				endTime = getDay(2)+" 23:59:59";
				numDayOfWeek = "2";
			}else if(dayOfWeek.equals("3")){
				//参数【结束时间】
				endTime = getDay(3)+" 23:59:59";
				numDayOfWeek = "3";
			}else if(dayOfWeek.equals("4")){
				//参数【结束时间】
				endTime = getDay(4)+" 23:59:59";
				numDayOfWeek = "4";
			}else if(dayOfWeek.equals("5")){
				//参数【结束时间】
				endTime = getDay(5)+" 23:59:59";
				numDayOfWeek = "5";
			}else if(dayOfWeek.equals("6")){
				//参数【结束时间】
				endTime = getDay(6)+" 23:59:59";
				numDayOfWeek = "6";
			}else if(dayOfWeek.equals("7")){
				//参数【结束时间】
				endTime = getDay(7)+" 23:59:59";
				numDayOfWeek = "7";
			}

			Date date1 = null;	
			try {
				SimpleDateFormat localDateFormat = new SimpleDateFormat("HH:mm:ss");
				date1 = localDateFormat.parse(time);
			} catch (ParseException e) {
				logger.error("ParseException when OnceWeek",e);
				throw new CLISException(19533);
			}
			// Example: weekday 4 at 08:05:00 gives 3$1$4$8$5$0.
			taskpolicy = "3"+"$"+"1"+"$"+numDayOfWeek+"$"+date1.getHours()+"$"+date1.getMinutes()+"$"+date1.getSeconds();
			taskTimeString = "policyType=3"+";"+"weekPeriod=1"+";"+"time="+date1.getHours()+":"+date1.getMinutes()+":"+date1.getSeconds()+";"+"week="+numDayOfWeek;
		}else if(request.getIParaValueByNo(10).length>0){
			//参数【每月】ComplexPara TaskTimeMonthly
			ComplexParaValue complexParaValue = (ComplexParaValue)request.getIParaValueByNo(10)[0];

			// dayOfMonth goes into the policy as text, unchecked.
			String dayOfMonth = complexParaValue.getIParaValue(8).toString();
			String time = complexParaValue.getIParaValue(9).toString();

			Date date1 = null;	
			try {
				SimpleDateFormat localDateFormat = new SimpleDateFormat("HH:mm:ss");
				date1 = localDateFormat.parse(time);
			} catch (ParseException e) {
				logger.error("ParseException when OnceMonth",e);
				throw new CLISException(19533);
			}
			// Example: day 15 at 08:05:00 gives 4$0$1$15$8$5$0.
			taskpolicy = "4"+"$"+"0"+"$"+"1"+"$"+dayOfMonth+"$"+date1.getHours()+"$"+date1.getMinutes()+"$"+date1.getSeconds();
			taskTimeString = "policyType=4"+";"+"monthType=0"+";"+"mothPeriod=1"+";"+"time="+date1.getHours()+":"+date1.getMinutes()+":"+date1.getSeconds()+";"+"day="+dayOfMonth;

			// The value 32 selects the last day of the current month. Any other value must parse
			// as an integer in getDayOfMonth, or a NumberFormatException escapes deal.
			if(dayOfMonth.equals("32")){
				//参数【结束时间】
				endTime = this.getDefaultDay();
			}else{
				//参数【结束时间】
				endTime = this.getDayOfMonth(dayOfMonth);
			}
		}
		String userName = request.getUserName();

		modifyTaskInfo.setTaskName(taskName);
		// Only fields the request supplied overwrite the fetched task; hasValue1 treats null,
		// empty text and the text "null" alike as absent.
		if(hasValue1(mmlstr))
			modifyTaskInfo.setDetails(mmlstr);
		if(hasValue1(taskpolicy))
			modifyTaskInfo.setTaskpolicy(taskpolicy);
		if(hasValue1(taskTimeString))
			modifyTaskInfo.setTaskTimeString(taskTimeString);
		if(hasValue1(status)){
			// Status 1 marks the task valid; any other supplied value stores 2.
			if (status.toUpperCase().equals("1"))
				modifyTaskInfo.setTaskstatus(1);
			else
				modifyTaskInfo.setTaskstatus(2);
		}
		// A description stored as the literal text "null" becomes a real null before the task is
		// sent back.
		if (modifyTaskInfo.getTaskdesc()!=null && modifyTaskInfo.getTaskdesc().equals("null"))
			modifyTaskInfo.setTaskdesc(null);

		modifyTaskInfo.setUserName(userName);

		//修改任务
		message = new FIMessage(4567);
		// The modify message carries the whole task as built by MmlTaskUtil, so fields not set
		// above keep the values the query returned.
		message.setLogFlag(false);
		//由任务信息生成参数段
		FIParaSection taskSection = MmlTaskUtil.fromMmlTaskInfo(modifyTaskInfo);
		//将参数段添加到消息中
		message.addFISection(taskSection);

		try {
			rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
		} catch (FIException e) {
			logger.info("modifytask Timing error", e);
			CLISException clisExp = new CLISException(19533);
			clisExp.setDetailInfo(e.getDisplayText());
			throw clisExp;
		}
		//取得国际化信息
		response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("MODIFY_TASK_SUCCESS"));
	}

	// 判断是否有数据且不含非法字符，是返回true，否返回false
	private boolean hasValue(String value)
	{
		if ((value == null) || value.toUpperCase().equals("NULL") || value.equals(""))
			return false;

		for (int i = 0; i < value.length(); i++)
		{
			// Each character is checked against the listed set; one match rejects the whole value.
			if ("/\\<>?\"'*;@#$\uffe5^=|[]{}".indexOf(value.charAt(i)) != -1)
				return false;

		}
		return true;
	}

	// 判断是否有数据，是返回true，否返回false
	private boolean hasValue1(String value)
	{
		if ((value == null) || value.toUpperCase().equals("NULL") || value.equals(""))
			return false;
		return true;
	}

	private String getDay(int dayIndex) {
		// 获取当前时间
		int mondayPlus = this.getMondayPlus();
		GregorianCalendar currentDate = new GregorianCalendar();
		// mondayPlus moves today to this week's Monday, and dayIndex - 2 steps from there, so
		// index 2 is Monday, 1 the Sunday before it and 7 the following Saturday. Example: on a
		// Wednesday mondayPlus is -2, so getDay(1) adds -3 and lands on the previous Sunday.
		currentDate.add(GregorianCalendar.DATE, mondayPlus + dayIndex-2);
		Date monday = currentDate.getTime();

		DateFormat df = DateFormat.getDateInstance();
		String preMonday = df.format(monday);
		return preMonday;
	}


	private int getMondayPlus() {
		Calendar cd = Calendar.getInstance();
		// 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
		int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1; // 按礼拜一作为第一天所以这里减1
		// Monday gives 0. Sunday, mapped to 0 above, gives 1, so on a Sunday the Monday is the
		// next day. Tuesday to Saturday give -1 to -5.
		if (dayOfWeek == 1) {
			return 0;
		} else {
			return 1 - dayOfWeek;
		}
	}

	public String getDefaultDay() {
		String result = "";
		Calendar lastDate = Calendar.getInstance();
		lastDate.set(Calendar.DATE, 1);//设为当前月的1号
		lastDate.add(Calendar.MONTH, 1);//加一个月，变为下月的1号
		lastDate.add(Calendar.DATE, -1);//减一天，变为当月最后一天

		Date date = lastDate.getTime();
		// The time is forced to 23:59:59 regardless of the current clock time.
		date.setHours(23);
		date.setMinutes(59);
		date.setSeconds(59);

		synchronized (dataFormat) { result = dataFormat.format(date); }
		return result;
	}

	public String getDayOfMonth(String dayOfMonth) {
		String result = "";
		Calendar lastDate = Calendar.getInstance();
		// Calendar is lenient by default, so a day past the month's end rolls forward: 31 in a
		// 30-day month yields the first of the next month.
		lastDate.set(Calendar.DATE, Integer.parseInt(dayOfMonth));
		Date date = lastDate.getTime();
		date.setHours(23);
		date.setMinutes(59);
		date.setSeconds(59);

		synchronized (dataFormat) { result = dataFormat.format(date); }
		return result;
	}

}
