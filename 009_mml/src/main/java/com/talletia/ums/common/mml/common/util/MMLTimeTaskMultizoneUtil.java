/*
 * Helpers that rewrite task schedule strings from an execution time of the form "date time". The
 * date is split on '-' and the time on ':'.
 */
package com.talletia.ums.common.mml.common.util;

import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;

import java.util.Date;

public class MMLTimeTaskMultizoneUtil {

	/**
	 * 用执行时间替换策略串中的日期和时间
	 * @param executeTime
	 * @param oldPolicy
	 * @return
	 */
	public static String convertPolicy(String executeTime,String oldPolicy){
			String[] secs = executeTime.split(" ");
			String date = secs[0];
			String time = secs[1];
			
			String[] times = time.split(":");
			String[] dates = date.split("-");
			// The last three '$' fields are replaced by hour, minute and second. For example,
			// policy "4$0$1$1$16$10$34" with time "08:05:00" becomes "4$0$1$1$08$05$00".
			String[] arrs = oldPolicy.split("\\$");
			
			// For policy type 5, the three fields before the time also take year, month and day.
			if (arrs[0].equals("5")){//has date
				arrs[arrs.length-6] = dates[0];
				arrs[arrs.length-5] = dates[1];
				arrs[arrs.length-4] = dates[2];
				
			}
			arrs[arrs.length-3] = times[0];
			arrs[arrs.length-2] = times[1];
			arrs[arrs.length-1] = times[2];
			
			StringBuffer sb = new StringBuffer(); 
			for (int i = 0; i < arrs.length; i++) {
				if (i != 0)
					sb.append("$");
				sb.append(arrs[i]);
			}
			
			return sb.toString();
			
	}
	
	
	/**
	 * 获取时间字符串中的time时间
	 * @param starttime
	 * @param taskTimeString
	 * @return
	 */
	public static String getExecuteTime(String starttime,String taskTimeString){
		// Null or empty inputs give null.
		if (starttime == null || starttime.equals("") ||
				taskTimeString == null || taskTimeString.equals(""))
			return null;
		
		// The value after the first "time=" is taken up to the next ';'. If "time=" is absent,
		// indexOf gives -1, so the text is taken from index 4.
		String time = taskTimeString.substring(taskTimeString
				.indexOf("time=")
				+ "time=".length());
		if (time.indexOf(";") != -1)
			time = time.substring(0, time.indexOf(";"));

		// For week and month schedules, only the hour before the first '#' is kept. For example,
		// "8#1,3" becomes "8:0:0".
		if (time.contains("#")){//周月情况下
			String[] arrs = time.split("#");
			time = arrs[0]+":0:0";
		}
		
		// Type-5 policies return the time alone. Other types get the date part of starttime in
		// front.
		if (taskTimeString.indexOf("policyType=5") != -1)
			return time;

		String date = starttime.trim().split(" ")[0]; 
		
		return date +" "+ time;

	}
	
	
	public static String convertTimeToDate(String time){
		// The localized "tasknull" label is passed through unchanged. Any other value is cut at
		// its first space.
		if (time.equals(MmlTaskUtil.getGuiLabel("tasknull")))
			return time;
		return time.split(" ")[0];
	}

	
	public static void main(String[] args) {
		String str = MMLTimeTaskMultizoneUtil.convertPolicy(String.valueOf(new Date().getTime()), "4$0$1$1$16$10$34");
		System.out.println(str);
	}
	
}
