/*
 * Turns a timer policy string plus start and end times into the text returned by
 * ZXPeriodsPanel.getPeriodsPaneDetailMsg. The policy is split on ";" into key=value items; only
 * the part after "=" is ever read, and the first item's value (1 to 5) picks which period info
 * object is built. Every branch parses startTime, and endTime when it is non-empty, through
 * MmlTaskUtil.parseDate into calendars. For types 2, 3 and 4, the time-of-day part is built by
 * getFrequencyInfo. Any other type value returns an empty string.
 */
package com.talletia.ums.common.mml.common.util;

import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.period.ConfigureInfo;
import com.talletia.ums.uep.gui.component.period.DayOfPeriodInfo;
import com.talletia.ums.uep.gui.component.period.FrequencyInfo;
import com.talletia.ums.uep.gui.component.period.HourOfPeriodInfo;
import com.talletia.ums.uep.gui.component.period.MonthOfPeriodInfo;
import com.talletia.ums.uep.gui.component.period.OnceOfPeriodInfo;
import com.talletia.ums.uep.gui.component.period.WeekOfPeriodInfo;
import com.talletia.ums.uep.gui.component.period.ZXPeriodsPanel;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeTaskPolicyUtil
{

	private static DebugPrn dMsg = new DebugPrn(TimeTaskPolicyUtil.class.getName());

	/**
	 * Assumes timer holds enough ";"-separated items for its type; a missing item or a segment
	 * without "=" throws ArrayIndexOutOfBoundsException.
	 */
	public static String getTimeperiodInfo(String timer,String startTime,String endTime)
	{
		dMsg.info("The timer policy is : "+timer+" startTime : "+startTime+" endTime: "+endTime);
		String result = "";
		
		ConfigureInfo configInfo = new ConfigureInfo();
		int[] planType = new int[] { 2, 3, 4, 5 };
        int[] frequencyInfo = new int[] { 0, 3 };
        configInfo.setPlanType(planType);
        configInfo.setFrequencyType(frequencyInfo);
        GregorianCalendar date = new GregorianCalendar();
        
        configInfo.setDefaultStartRange(date);
        
        // Keys before "=" are never checked, so items are matched by position alone, e.g.
        // "a=2;b=1;c=08:00:00" is read as type 2, interval 1, time 08:00:00.
        String[] timeInfos = timer.split(";");
        //时间任务类型
        String[] timeTypes = timeInfos[0].split("=");
        
        // A non-numeric type value throws NumberFormatException, and the value is parsed again for
        // each branch tested.
        if(Integer.parseInt(timeTypes[1]) == 1){
        	//小时任务
        	String[] periods = timeInfos[1].split("=");
        	String[] times = timeInfos[2].split("=");
        	GregorianCalendar dateCalendar = new GregorianCalendar();
        	StringBuffer dateString = new StringBuffer() ;
        	String[] year = startTime.split(" ");
        	// The text of startTime before its first space is joined with the time item, so the
        	// start time falls on the start day.
        	dateString.append(year[0]).append(" ").append(times[1]);
        	dateCalendar.setTime(MmlTaskUtil.parseDate(dateString.toString()));
        	GregorianCalendar startCalendar = new GregorianCalendar();
        	startCalendar.setTime(MmlTaskUtil.parseDate(startTime));
        	//构造参数
        	HourOfPeriodInfo hourInfo = new HourOfPeriodInfo();
        	hourInfo.setStartDate(startCalendar);
        	hourInfo.setStartTime(dateCalendar);
        	hourInfo.setHour(Integer.parseInt(periods[1]));
        	// A null or empty endTime leaves the end date unset; the same check repeats in every
        	// branch.
        	if(endTime != null && !endTime.equals("")){
        		GregorianCalendar endCalendar = new GregorianCalendar();
        		endCalendar.setTime(MmlTaskUtil.parseDate(endTime));
            	hourInfo.setEndDate(endCalendar);
        	}
        	result = ZXPeriodsPanel.getPeriodsPaneDetailMsg(hourInfo);
        }else if(Integer.parseInt(timeTypes[1]) == 2){
        	//天任务
        	String[] periods = timeInfos[1].split("=");
        	//设置具体时间
        	String[] times = timeInfos[2].split("=");
        	FrequencyInfo fInfo = getFrequencyInfo(startTime,times[1]);
        	GregorianCalendar startCalendar = new GregorianCalendar();
        	startCalendar.setTime(MmlTaskUtil.parseDate(startTime));
        	//构造参数
        	DayOfPeriodInfo dayInfo = new DayOfPeriodInfo();
        	dayInfo.setStartDate(startCalendar);
        	dayInfo.setDayInterval(Integer.parseInt(periods[1]));
        	dayInfo.setFrequencyInfo(fInfo);
        	if(endTime != null && !endTime.equals("")){
        		GregorianCalendar endCalendar = new GregorianCalendar();
        		endCalendar.setTime(MmlTaskUtil.parseDate(endTime));
        		dayInfo.setEndDate(endCalendar);
        	}
        	
        	result = ZXPeriodsPanel.getPeriodsPaneDetailMsg(dayInfo);
        }else if(Integer.parseInt(timeTypes[1]) == 3){
        	//周任务
        	String[] periods = timeInfos[1].split("=");
        	String[] times = timeInfos[2].split("=");
        	// The days item has the form "key=1,3,5": splitting on "," leaves the key only on the
        	// first element, so only that element is split on "=" again, giving {1,3,5}.
        	String[] weeks = timeInfos[3].split(",");
        	int size = weeks.length;
        	int[] weekint = new int[size];
        	for (int i = 0; i < size; i++) {
        		if(i==0){
        			weekint[i] = Integer.parseInt(weeks[i].split("=")[1]);
        		}else{
        			weekint[i] = Integer.parseInt(weeks[i]);
        		}
			}
        	FrequencyInfo fInfo = getFrequencyInfo(startTime,times[1]);
        	GregorianCalendar startCalendar = new GregorianCalendar();
        	startCalendar.setTime(MmlTaskUtil.parseDate(startTime));
        	//构造参数
        	WeekOfPeriodInfo weekInfo = new WeekOfPeriodInfo();
        	weekInfo.setWeeklyInterval(Integer.parseInt(periods[1]));
        	weekInfo.setStartDate(startCalendar);
        	weekInfo.setSelectedDayOfWeek(weekint);
        	weekInfo.setFrequencyInfo(fInfo);
        	if(endTime != null && !endTime.equals("")){
        		GregorianCalendar endCalendar = new GregorianCalendar();
        		endCalendar.setTime(MmlTaskUtil.parseDate(endTime));
        		weekInfo.setEndDate(endCalendar);
        	}
        	result = ZXPeriodsPanel.getPeriodsPaneDetailMsg(weekInfo);
        }else if(Integer.parseInt(timeTypes[1]) == 4){
        	//月任务
        	String[] monthType = timeInfos[1].split("=");
        	// A month type of 0 reads the interval, time and day-of-month from items 2 to 4. Any
        	// other value reads interval, time, week number and weekday from items 2 to 5.
        	if(Integer.parseInt(monthType[1]) == 0){
        		//1、固定天
        		String[] periods = timeInfos[2].split("=");
        		//设置具体时间
            	String[] times = timeInfos[3].split("=");
            	String[] days = timeInfos[4].split("=");
            	FrequencyInfo fInfo = getFrequencyInfo(startTime,times[1]);
            	GregorianCalendar startCalendar = new GregorianCalendar();
            	startCalendar.setTime(MmlTaskUtil.parseDate(startTime));
            	//构造参数
            	MonthOfPeriodInfo monthInfo = new MonthOfPeriodInfo();
            	monthInfo.setDayOfMonthInterval(Integer.parseInt(periods[1]));
            	monthInfo.setStartDate(startCalendar);
            	monthInfo.setDayOfMonth(Integer.parseInt(days[1]));
            	monthInfo.setFrequencyInfo(fInfo);
            	// The month type is stored in the info object as well, with the same value that
            	// chose this branch.
            	monthInfo.setSelectedMonthType(Integer.parseInt(monthType[1]));
            	if(endTime != null && !endTime.equals("")){
            		GregorianCalendar endCalendar = new GregorianCalendar();
            		endCalendar.setTime(MmlTaskUtil.parseDate(endTime));
            		monthInfo.setEndDate(endCalendar);
            	}
        		result = ZXPeriodsPanel.getPeriodsPaneDetailMsg(monthInfo);
        	}else{
        		//2、固定周
        		String[] periods = timeInfos[2].split("=");
        		String[] times = timeInfos[3].split("=");
        		String[] weeknums = timeInfos[4].split("=");
        		String[] weeks = timeInfos[5].split("=");
        		FrequencyInfo fInfo = getFrequencyInfo(startTime,times[1]);
            	GregorianCalendar startCalendar = new GregorianCalendar();
            	startCalendar.setTime(MmlTaskUtil.parseDate(startTime));
            	//构造参数
            	MonthOfPeriodInfo monthInfo = new MonthOfPeriodInfo();
            	monthInfo.setDayOfWeekInMonthInterval(Integer.parseInt(periods[1]));
            	monthInfo.setStartDate(startCalendar);
            	monthInfo.setDayOfWeek(Integer.parseInt(weeks[1]));
            	monthInfo.setWhichOneOfMonth(Integer.parseInt(weeknums[1]));
            	monthInfo.setSelectedMonthType(Integer.parseInt(monthType[1]));
            	monthInfo.setFrequencyInfo(fInfo);
            	if(endTime != null && !endTime.equals("")){
            		GregorianCalendar endCalendar = new GregorianCalendar();
            		endCalendar.setTime(MmlTaskUtil.parseDate(endTime));
            		monthInfo.setEndDate(endCalendar);
            	}
        		result = ZXPeriodsPanel.getPeriodsPaneDetailMsg(monthInfo);
        	}
        }else if(Integer.parseInt(timeTypes[1]) == 5){
        	// A one-time task takes a complete date-time from item 1 rather than combining a time
        	// with startTime's day.
        	String[] times = timeInfos[1].split("=");
        	OnceOfPeriodInfo onceInfo = new OnceOfPeriodInfo();
        	GregorianCalendar  dateCalendar = new GregorianCalendar();
        	dateCalendar.setTime(MmlTaskUtil.parseDate(times[1]));
        	onceInfo.setExecuteDate(dateCalendar);
        	GregorianCalendar startCalendar = new GregorianCalendar();
        	startCalendar.setTime(MmlTaskUtil.parseDate(startTime));
        	onceInfo.setStartDate(startCalendar);
        	if(endTime != null && !endTime.equals("")){
        		GregorianCalendar endCalendar = new GregorianCalendar();
        		endCalendar.setTime(MmlTaskUtil.parseDate(endTime));
        		onceInfo.setEndDate(endCalendar);
        	}
        	result = ZXPeriodsPanel.getPeriodsPaneDetailMsg(onceInfo);
        }
		return result;
     }
	
	/**
	 * Builds the daily time window from the day part of startTime and a time spec. A spec with "#"
	 * gives an hour range plus a particle size; any other spec is a single execution time parsed
	 * on that day.
	 */
	public static FrequencyInfo getFrequencyInfo(String startTime,String time){
		
		String[] years = startTime.split(" ");
    	String year = years[0];
		FrequencyInfo fInfo = new FrequencyInfo();
		GregorianCalendar dateCalendar = new GregorianCalendar();
		StringBuffer dateString = new StringBuffer() ;
		
		if(time.contains("#")){
			
			// For example, "8#17#30" gives a window from 8:0:0 to 17:59:59 on the start day, with
			// particle size 30. A spec with fewer than three "#" parts throws
			// ArrayIndexOutOfBoundsException.
			String[] hours = time.split("#");
			String start = hours[0]+":0:0";
			String end = hours[1]+":59:59";
			GregorianCalendar startG = new GregorianCalendar();
			dateString = new StringBuffer() ;
			dateString.append(year).append(" ").append(start);
			startG.setTime(MmlTaskUtil.parseDate(dateString.toString()));
			fInfo.setTimeFieldPeriodStart(startG);
			
			GregorianCalendar endG = new GregorianCalendar();
			dateString = new StringBuffer() ;
			dateString.append(year).append(" ").append(end);
			endG.setTime(MmlTaskUtil.parseDate(dateString.toString()));
			fInfo.setTimeFieldPeriodEnd(endG);
			fInfo.setParticleSize(Integer.parseInt(hours[2]));
			// Only this branch sets the selected frequency type.
			fInfo.setSelectedFrequencyType(3);
			
		}else{
			// The execution time uses startTime's day. The window below spans 00:00:00 to 23:59:59
			// of the current day, because each calendar starts at now and only its time fields are
			// reset.
			dateString.append(year).append(" ").append(time);
			dateCalendar.setTime(MmlTaskUtil.parseDate(dateString.toString()));
			fInfo.setExecuteTimeOfOnce(dateCalendar);
			GregorianCalendar startG = new GregorianCalendar();
			startG.set(Calendar.HOUR_OF_DAY, 0);
			startG.set(Calendar.MINUTE, 0);
			startG.set(Calendar.SECOND, 0);
			fInfo.setTimeFieldPeriodStart(startG);
			
			GregorianCalendar endG = new GregorianCalendar();
			endG.set(Calendar.HOUR_OF_DAY, 23);
			endG.set(Calendar.MINUTE, 59);
			endG.set(Calendar.SECOND, 59);
			fInfo.setTimeFieldPeriodEnd(endG);
			fInfo.setParticleSize(1);
		}
		
		return fInfo;
	}
}
