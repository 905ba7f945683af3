package com.talletia.ums.mml.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimezoneFormat{
	/**
	 * 给时间量赋予时区含义
	 * @param displayTime 要显示的时间，格式为yyyy-MM-dd HH:mm:ss
	 * 
	 *  @param timezoneOffset 根据及效的raw offset
	 * 
	 *  @param dstOffset 考虑dst后的offset
	 *  
	 *  @param timezoneID 时区的字符串
	 *  
	 *  @return 返回基于当前时区代表的国际时间，单位ms
	 */
	public static long parseGMTTime(String displayTime,int timezoneOffset,int dstOffset,String timezoneID)
	{
	 SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	 TimeZone timezone;
	 // With no DST or no zone ID, a fixed GMT zone with rawOffset plus dstOffset is used;
	 // otherwise the zone ID's own rules apply and both offsets are ignored.
	 if (dstOffset==0||timezoneID==null||timezoneID.equals("")) 
	 {//use this timeoffset
		 TimeZone gmt0=TimeZone.getTimeZone("GMT");
		 gmt0.setRawOffset(timezoneOffset+dstOffset);
		 sf.setTimeZone(gmt0);
	 }
	 else //use this id
	 {
		 timezone=TimeZone.getTimeZone(timezoneID);
		 sf.setTimeZone(timezone);
	 }
	 try{
	  // Parse errors become IllegalArgumentException.
	  return sf.parse(displayTime).getTime();
	 }
	 catch(ParseException e)
	 {
	  //display Time is Illegal
	 	throw new IllegalArgumentException("displayTime is Illegal:"+displayTime);
	 }
	}
	
	
	/**
	 * 根据当前指定的时区把国际时间转换为对应时区的时间，用于显示
	 * 
	 * @param gmtTime 长整型形式的国际时间，单位ms
	 * 
	 * @param timezoneOffset 及效的raw offset
	 * 
	 * @param dstOffset 考虑dst后的offset
	 * 
	 * @param timezoneID 时区的字符串
	 * @return String 返回基于当前时区代表时间，格式为yyyy-MM-dd HH:mm:ss
	 */
	public static String getTimeDisplay(long gmtTime,int timezoneOffset,int dstOffset,String timezoneID)
	{
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//use this timeoffset
		if (dstOffset==0||timezoneID==null||timezoneID.equals("")) 
		{
			TimeZone gmt0=TimeZone.getTimeZone("GMT");
			 gmt0.setRawOffset(timezoneOffset+dstOffset);
			 sf.setTimeZone(gmt0);
		}
		else //use this id
		{
			TimeZone timezone;
			timezone=TimeZone.getTimeZone(timezoneID);
			sf.setTimeZone(timezone);
		}
		return sf.format(Long.valueOf(gmtTime));
	}
	
	/**
	 * 根据时区信息，判断该日期是否为夏令时，是则返回dstTime，否则返回0
	 * @param gmtTime 长整型形式的国际时间，单位ms
	 * @param dstTime 一般的实际DST时间
	 * @param timezoneID 时区的字符串
	 * @return 实际的DST时间
	 */
	public static int getTimeDst(long gmtTime,int dstTime,String timezoneID)
	{
		// Returns dstTime unchanged when it is 0 or no zone ID is given, without checking the
		// date.
		if (dstTime==0||timezoneID==null||timezoneID.equals(""))
		{
			//no change
			return dstTime;
		}
		TimeZone timezone=TimeZone.getTimeZone(timezoneID);
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sf.setTimeZone(timezone);
		Date d=new Date();
		try{
			// Round trip through the zone's wall clock; on parse failure d stays at the current
			// time.
			d=sf.parse(sf.format(Long.valueOf(gmtTime)));
		}
		catch(ParseException e)
		{
		}
		if (timezone.inDaylightTime(d))
		{
			return dstTime;
		}
		else
		{
			return 0;
		}
	}
}
