package com.talletia.ums.uep.pfl.embmml.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateWithTimeZone{
	private Date date = null;
	private String tzId = null;
	
	  /**
	   * Accepts "date" or "date|zoneId" and reports whether the date part parses. A null argument
	   * throws NullPointerException.
	   */
	  public static boolean isMmlString(String mml)
	  {
		  int index = mml.indexOf("|");
		  if(index != -1)
		  {
			  String dateStr = mml.substring(0,index);
			  // Everything after the first "|" is taken as the zone id. An unknown id makes
			  // TimeZone.getTimeZone fall back to GMT instead of failing.
			  String timezoneId = mml.substring(index+"|".length());
			  Date date = DateWithTimeZone.getDateTime(dateStr, timezoneId);
			  if(date == null)
			  {
				  return false;
			  }else
			  {
				  return true;
			  }
		  }else
		  {
			  String dateStr = mml;
			  Date date = DateWithTimeZone.getDateTime(dateStr, null);
			  if(date == null)
			  {
				  return false;
			  }else
			  {
				  return true;
			  }
		  }
	  }
	
	/**
	 * Get an instance from mml string
	 * @param mml Date string,format [yyyy-MM-dd HH:mm:ss]|[timezoneid]
	 * @return   DateWithTimeZone instance
	 */
	public static DateWithTimeZone getInstanceByMml(String mml)
	{
		int index = mml.indexOf("|");
		if(index != -1)
		{
			String dateStr = mml.substring(0,index);
			String timezoneId = mml.substring(index+"|".length());
			Date date = DateWithTimeZone.getDateTime(dateStr, timezoneId);
			if(date == null)
			{
				return null;
			}
			DateWithTimeZone dwtz = new DateWithTimeZone(date,timezoneId);
			return dwtz;
		}else
		{
			// With no "|", the text is parsed in the default zone, and that zone's id is stored so
			// toMmlString always emits the two-part form.
			String dateStr = mml;
			Date date = getDateTime(dateStr,null);
			if(date == null)
			{
				return null;
			}
			DateWithTimeZone dwtz = new DateWithTimeZone(date,TimeZone.getDefault().getID());
			return dwtz;
		}
	}
	
	/**
	 * 
	 * @return [yyyy-MM-dd HH:mm:ss]|[timezoneid]
	 */
	public String toMmlString()
	{
		// Formats the date in its own zone and appends that zone id, for example "2000-01-02
		// 03:04:05|UTC".
		String str = getDateTimeString(date,tzId)+"|"+tzId;
		return str;
	}
	/**
	 * Get a local time instance
	 * @param date       Date instance
	 * @param tzId    Timezone id
	 */
	public DateWithTimeZone(Date date,String tzId)
	{
		this.date = date;
		this.tzId = tzId;
	}
	
	/**
	 * Get a local time instance    And use the default time zone id
	 * @param date    Date instance
	 */
	public DateWithTimeZone(Date date)
	{
		this.date = date;
		this.tzId = TimeZone.getDefault().getID();
	}
	
	/**
	 * Get corresponding instance
	 * @return Date
	 */
	public Date getLocalDate() {
		return date;
	}

	/**
	 * Get a date instance
	 * @param dateStr           Date string
	 * @param timezoneId      timezoneId
	 * @return Date time instance
	 */
	public static Date getDateTime(String dateStr,String timezoneId)
	{
	    Date date = null;     
	    // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
	    // default lenient parsing accepts out-of-range fields and rolls them over, and parse
	    // ignores trailing text.
	    SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    if(timezoneId != null)
	    {
	    	formatTime.setTimeZone(TimeZone.getTimeZone(timezoneId));
	    }
	    
	    if(dateStr == null)
	    {
	    	return null;
	    }
	    
	    try {
	      date = formatTime.parse(dateStr );
	    }
	    catch (ParseException ex) {
	      date = null;
	    }
	    return date;
	}
	/**
	 * Get the date string
	 * @param date
	 */
	public static String getDateTimeString(Date date,String timezoneId)
	{
	    if(date == null)
	    	return null;
	    SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    
	    if(timezoneId != null)
	    {
	    	formatTime.setTimeZone(TimeZone.getTimeZone(timezoneId));
	    }
	    String dateStr = formatTime.format(date);
	    return dateStr;
	}
}
