/*
 * Handles the command that creates a scheduled MML task. It reads the command text, two flags, the
 * task name, the status and one schedule variant from numbered request parameters, and encodes the
 * schedule as a '$'-separated policy string plus a readable key=value string. It fills an
 * MmlTaskInfo with these values and sends it to the server as an FIMessage section built by
 * MmlTaskUtil. The schedule parameters are tested in the order once-only, daily, weekly, monthly,
 * and only the first non-empty one is used. The helpers at the end compute day-end timestamps
 * within the current week or month from the system clock.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ImplAddTimingTaskApp implements IApp {
	private static DebugPrn logger = new DebugPrn(ImplAddTimingTaskApp.class
			.getName());
	/**
	 * One shared static formatter used by every call; SimpleDateFormat keeps mutable state, so
	 * every use synchronizes on it.
	 */
	private static SimpleDateFormat dataFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Builds the task and then appends a localized success label to the response. An unparsable
	 * schedule time or a server-side FIException ends in CLISException 19533, and an invalid task
	 * name ends in MML_TASK_NAME_NULL. If none of parameters 3, 4, 7 or 10 carries a value, the
	 * policy and time strings stay null and are stored as null.
	 */
	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException {

		String startTime = null;
		String endTime = null;
		String taskName = null;

		// 任务创建时间
		Date date = new Date();
		synchronized (dataFormat) { startTime = dataFormat.format(date); }

		MmlTaskInfo taskInfo = new MmlTaskInfo();
		String mmlstr = request.getIParaValueByNo(15)[0].toString();
		String isPreDefind = request.getIParaValueByNo(16)[0].toString();
		String isScriptTool = request.getIParaValueByNo(17)[0].toString();

		// The two flags are checked in sequence, so when both are TRUE the later assignment wins
		// and the tag is 3. The comparison is case-sensitive, so 'true' sets nothing.
		if (isPreDefind.equals("TRUE")) {
			taskInfo.setTag(2);
		}
		if (isScriptTool.equals("TRUE")) {
			taskInfo.setTag(3);
		}

		// The name is trimmed here, so surrounding spaces neither fail nor pass the validation
		// done later by hasValue.
		taskName = request.getIParaValueByNo(1)[0].toString().trim();
		String status = request.getIParaValueByNo(2)[0].toString();

		String taskpolicy = null;
		String taskTimeString = null;

		// Only the first schedule parameter that has at least one value is used, and the later
		// ones are ignored.
		if (request.getIParaValueByNo(3).length > 0) { // OnceOnly
			String time = request.getIParaValueByNo(3)[0].toString();
			Date parsed = null;
			try {
				synchronized (dataFormat) { parsed = dataFormat.parse(time); }
			} catch (ParseException e) {
				logger.error("ParseException when OnceOnly", e);
				throw new CLISException(19533L);
			}
			// Date's getters return a zero-based month and a year offset by 1900, hence the
			// adjustments. The policy fields are plain ints without zero padding.
			int month = parsed.getMonth() + 1;
			int day = parsed.getDate();
			taskpolicy = "5" + "$" + (parsed.getYear() + 1900) + "$" + month
					+ "$" + day + "$" + parsed.getHours() + "$"
					+ parsed.getMinutes() + "$" + parsed.getSeconds();

			taskTimeString = "policyType=5;time=" + time;

		} else if (request.getIParaValueByNo(4).length > 0) { // OnceDay
			String time = request.getIParaValueByNo(4)[0].toString();
			Date parsed = null;
			try {
				// A new formatter per call needs no locking. The parsed Date falls on the epoch
				// day, and only its hour, minute and second are read.
				parsed = new SimpleDateFormat(("HH:mm:ss")).parse(time);
			} catch (ParseException e) {
				logger.error("ParseException when OnceOnly", e);
				throw new CLISException(19533L);
			}
			// Example: time 08:05:30 yields policy 2$1$8$5$30 and time string
			// policyType=2;dayPeriod=1;time=8:5:30.
			taskpolicy = "2" + "$" + "1" + "$" + parsed.getHours() + "$"
					+ parsed.getMinutes() + "$" + parsed.getSeconds();

			taskTimeString = "policyType=2;dayPeriod=1;time="
					+ parsed.getHours() + ":" + parsed.getMinutes() + ":"
					+ parsed.getSeconds();

			Date tempDate = new Date();
			tempDate.setHours(23);
			tempDate.setMinutes(59);
			tempDate.setSeconds(59);

			synchronized (dataFormat) { endTime = dataFormat.format(tempDate); }
		} else if (request.getIParaValueByNo(7).length > 0) { // OnceWeek
			ComplexParaValue complexParaValue = (ComplexParaValue) request
					.getIParaValueByNo(7)[0];
			String dayOfWeek = (complexParaValue.getIParaValue(5)).toString()
					.toUpperCase();
			String time = null;
			time = (complexParaValue.getIParaValue(6)).toString();
			String numDayOfWeek = "";
			// Values 1 to 7 map to the same digit and to that weekday's date in the current week.
			// Any other value leaves numDayOfWeek empty, so the policy gets an empty day field and
			// no end time is set.
			if (dayOfWeek.equals("1")) {
				endTime = getDay(1) + " 23:59:59";
				numDayOfWeek = "1";
			} else if (dayOfWeek.equals("2")) {
				endTime = getDay(2) + " 23:59:59";
				numDayOfWeek = "2";
			} else if (dayOfWeek.equals("3")) {
				endTime = getDay(3) + " 23:59:59";
				numDayOfWeek = "3";
			} else if (dayOfWeek.equals("4")) {
				endTime = getDay(4) + " 23:59:59";
				numDayOfWeek = "4";
			} else if (dayOfWeek.equals("5")) {
				endTime = getDay(5) + " 23:59:59";
				numDayOfWeek = "5";
			} else if (dayOfWeek.equals("6")) {
				endTime = getDay(6) + " 23:59:59";
				numDayOfWeek = "6";
			} else if (dayOfWeek.equals("7")) {
				endTime = getDay(7) + " 23:59:59";
				numDayOfWeek = "7";
			}
			Date parsed = null;
			try {
				parsed = (new SimpleDateFormat("HH:mm:ss")).parse(time);
			} catch (ParseException e) {
				logger.error("ParseException when OnceWeek", e);
				throw new CLISException(19533L);
			}
			// Example: day 3 at 08:05:30 gives 3$1$3$8$5$30.
			taskpolicy = "3$1$" + numDayOfWeek + "$" + parsed.getHours() + "$"
					+ parsed.getMinutes() + "$" + parsed.getSeconds();

			taskTimeString = "policyType=3;weekPeriod=" + 1 + ";time="
					+ parsed.getHours() + ":" + parsed.getMinutes() + ":"
					+ parsed.getSeconds() + ";week=" + numDayOfWeek;

		} else if (request.getIParaValueByNo(10).length > 0) { // OnceMonth
			ComplexParaValue complexParaValue = (ComplexParaValue) request
					.getIParaValueByNo(10)[0];
			String dayOfMonth = (complexParaValue.getIParaValue(8)).toString();
			String time = (complexParaValue.getIParaValue(9)).toString();
			Date parsed = null;
			try {
				parsed = (new SimpleDateFormat("HH:mm:ss")).parse(time);
			} catch (ParseException e) {
				logger.error("ParseException when OnceMonth", e);
				throw new CLISException(19533L);
			}
			// Example: day 15 at 08:05:30 gives 4$0$1$15$8$5$30. The day string is copied exactly
			// as entered.
			taskpolicy = "4$0$1$" + dayOfMonth + "$" + parsed.getHours() + "$"
					+ parsed.getMinutes() + "$" + parsed.getSeconds();

			taskTimeString = "policyType=4;monthType=0;mothPeriod=1;time="
					+ parsed.getHours() + ":" + parsed.getMinutes() + ":"
					+ parsed.getSeconds() + ";day=" + dayOfMonth;

			// Day 32 selects the last day of the current month. Any other value is parsed as a
			// number by getDayOfMonth, which throws NumberFormatException on non-digits.
			if (dayOfMonth.equals("32")) {
				endTime = getDefaultDay();
			} else {
				endTime = getDayOfMonth(dayOfMonth);
			}
		}

		String userName = request.getUserName();

		// 检查任务名
		if (!hasValue(taskName))
			throw new CLISException(MMLUcaConst.MML_TASK_NAME_NULL);

		taskInfo.setTaskName(taskName);
		taskInfo.setDetails(mmlstr);
		taskInfo.setStarttime(startTime);
		taskInfo.setUserName(userName);
		taskInfo.setTaskpolicy(taskpolicy);
		taskInfo.setTaskTimeString(taskTimeString);

		// Status '1' maps to task status 1, and every other value, including an empty one, maps to
		// 2.
		if (status.toUpperCase().equals("1")) {
			taskInfo.setTaskstatus(1);
		} else {
			taskInfo.setTaskstatus(2);
		}

		// Logging is turned off for this message, and the task fields travel as one parameter
		// section built from taskInfo.
		FIMessage message = new FIMessage(4565);
		message.setLogFlag(false);

		FIParaSection paraSection = MmlTaskUtil.fromMmlTaskInfo(taskInfo);
		message.addFISection(paraSection);

		try {
			MMLLoadToolService.getFServerService().requestForNonGUI(message);
		} catch (FIException e) {
			// The CLISException carries the server's display text as its detail info.
			logger.info("createtask Timing error", e);

			CLISException clisExp = new CLISException(19533L);

			clisExp.setDetailInfo(e.getDisplayText());
			throw clisExp;
		}

		response.appendString(1, I18n.getInstance("uca-mml-common-i18n.xml")
				.getLabelValue("CREATE_TASK_SUCCESS"));
	}

	/**
	 * 检查taskName合法性
	 * 
	 * @param value
	 *            任务名
	 * @return boolean
	 */
	private boolean hasValue(String value) {
		// Rejects null, empty text and the word NULL in any letter case, then any name containing
		// a character from the fixed forbidden set. Example: 'task#1' fails because of '#', while
		// 'task 1' passes because space is not in the set.
		if (value == null || value.toUpperCase().equals("NULL")
				|| value.equals("")) {
			return false;
		}
	

	 for (int i = 0; i < value.length(); i++) {
	 if ("/\\<>?\"\'*;@#$￥^=|[]{}".indexOf(value.charAt(i)) != -1) {
	 return false;
	 }
	 }
	return true;
	}

	/**
	 * 得到本周中指定星期的日期
	 * 
	 * @param wr
	 *            星期
	 * @return String, 该日期的年月日
	 */
	private String getDay(int wr) {
		// Shifts today by mondayPlus + wr - 2 days, so wr 1 is the Sunday before this week's
		// Monday and wr 7 is the Saturday after it. Example: on a Wednesday mondayPlus is -2, so
		// getDay(1) moves back 3 days. The result uses the default locale's medium date style, not
		// the yyyy-MM-dd pattern.
		int mondayPlus = getMondayPlus();
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.add(GregorianCalendar.DATE, mondayPlus + wr - 2);
		Date monday = currentDate.getTime();
		DateFormat df = DateFormat.getDateInstance();
		String preMonday = df.format(monday);
		return preMonday;
	}

	/**
	 * 计算当日相对本周一的天数偏移
	 * 
	 * @return int
	 */
	private int getMondayPlus() {
		// Calendar numbers Sunday as 1, so after subtracting 1, Monday is 1 and Sunday is 0. The
		// result is 0 on Monday and 1 - dayOfWeek otherwise, e.g. -2 on Wednesday and +1 on
		// Sunday, so a Sunday counts toward the following Monday.
		Calendar cd = Calendar.getInstance();
		int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1;
		if (dayOfWeek == 1) {
			return 0;
		} else {
			return 1 - dayOfWeek;
		}
	}

	/**
	 * 得到本月最后一天的23:59:59
	 * 
	 * @return String
	 */
	public String getDefaultDay() {
		String preMonth = "";
		java.util.Calendar lastDate = java.util.Calendar.getInstance();
		// Moving to day 1 before adding a month matters because Calendar.add clamps the day. From
		// the 31st, the add would land on the next month's last day, and stepping back one day
		// would then miss. From day 1, stepping back always lands on this month's last day.
		lastDate.set(Calendar.DATE, 1);
		lastDate.add(Calendar.MONTH, 1);
		lastDate.add(Calendar.DATE, -1);
		Date date = lastDate.getTime();
		// The deprecated Date setters fix the time at 23:59:59 in the default time zone.
		date.setHours(23);
		date.setMinutes(59);
		date.setSeconds(59);
		synchronized (dataFormat) { preMonth = dataFormat.format(date); }
		return preMonth;
	}

	/**
	 * 得到本月某一天的23:59:59
	 * 
	 * @param dayOfMonth
	 *            日
	 * @return String
	 */
	public String getDayOfMonth(String dayOfMonth) {
		String preMonth = "";
		java.util.Calendar lastDate = java.util.Calendar.getInstance();
		// The day is set within the current month. Calendar is lenient by default, so a day past
		// the month's end rolls into the next month, e.g. 31 in a 30-day month becomes the 1st.
		lastDate.set(Calendar.DATE, Integer.parseInt(dayOfMonth));
		Date date = lastDate.getTime();
		date.setHours(23);
		date.setMinutes(59);
		date.setSeconds(59);
		synchronized (dataFormat) { preMonth = dataFormat.format(date); }
		return preMonth;
	}
}
