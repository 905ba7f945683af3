/*
 * Formats epoch-millisecond instants as display strings that may carry a zone-offset label and a
 * DST label, and parses such strings back into UTC milliseconds. A display mode (multizone, utc,
 * no_multizone, no_multizone_dst, multizone_no_dst) and an offset-label prefix are read once from
 * the server registry and cached in static fields, unless the setters fill them first. The
 * default-format methods use that cached mode. Each time-display method ends in
 * getDisplayTime(int,int,long,String), which shifts a UTC zone by raw offset plus DST and appends
 * labels built by calcGmt and calcDst. parseDisplayTime reverses that, the getGMTTime overloads
 * add zone-based DST resolution on top, and the plain getDateTime/getDateTimeString helpers work
 * separately in the JVM default zone.
 */
package com.talletia.ums.uep.api.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.sui.ServerAccess;

/**
 * All members are static, so the two cached strings below are shared by every caller in the JVM.
 */
public class DateTimeUtil {

    /**
     * Cached display mode, null until isSupportMultiZone or setSupportMultiZone runs. It then
     * holds a format constant, or a raw value that matched neither "true" nor "false".
     */
    private static String MULT_SUPPORT = null;
    
    /**
     * Cached prefix that calcGmt puts before offset labels. It is null until getTimeZoneKey or
     * setTimeZoneKey runs, and becomes "UTC" when loading fails or the setter rejects its value.
     */
    private static String TIMEZONE_KEY = null;
    
    /**
     * Registry keys read by isSupportMultiZone and getTimeZoneKey.
     */
    private static final String MULT_SUPPORT_FLAG_STRING = "usf.core.system.multizonesupport";
    private static final String TIME_KEY_FLAG_STRING = "usf.core.system.timeZoneKey";
    /**
     * Display modes are compared with equals in getDisplayTime, so matching is case-sensitive; an
     * unrecognised mode prints like no_multizone.
     */
    public static final String MULTIZONE_FORMAT = "multizone";
    public static final String UTC_FORMAT = "utc";
    public static final String NO_MULTIZONE_FORMAT = "no_multizone";
    public static final String NO_MULTIZONE_DST_FORMAT = "no_multizone_dst";
    public static final String MULTIZONE_NO_DST_FORMAT = "multizone_no_dst";
    
    /**
     * Precision codes for getDateTimeString and getDateTime. Each selects a pattern that ends
     * after that field, and any other value makes both methods return null.
     */
    public static final int YY = 1;
    public static final int YYMM = 2;
    public static final int YYMMDD = 3;
    public static final int YYMMDDHH = 4;
    public static final int YYMMDDHHMM = 5;
    public static final int YYMMDDHHMMSS = 6;
    
    public static String getDateTimeString(Date date){
        if(date == null) return null;
        
        // A new SimpleDateFormat is made on every call and uses the JVM default time zone, unlike
        // the display methods, which set an explicit zone.
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = formatTime.format(date);
        return dateStr;
    }
    
    public static String getDateTimeString(Date date, int type){
        String dateStr=null;
        SimpleDateFormat formatTime = null;
        
        // A null date gives null rather than an exception, as does an unknown type below.
        if(date == null) return null;
        
        if(type == YY){
            formatTime = new SimpleDateFormat("yyyy");
        }else if(type == YYMM){
            formatTime = new SimpleDateFormat("yyyy-MM");
        }else if(type == YYMMDD){
            formatTime = new SimpleDateFormat("yyyy-MM-dd");
        }else if(type == YYMMDDHH){
            formatTime = new SimpleDateFormat("yyyy-MM-dd HH");
        }else if(type == YYMMDDHHMM){
            formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }else if(type==YYMMDDHHMMSS){
            formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }else{
            return null;
        }
        
        dateStr = formatTime.format(date);
        return dateStr;
    }
    
    public static Date getDateTime(String dateStr, int type){
        Date date = null;            
        SimpleDateFormat formatTime = null;
        // A null string gives null; so do an unknown type and text that fails to parse.
        if(dateStr == null) return null;
        
        if(type == YY){
            formatTime = new SimpleDateFormat("yyyy");
        }else if(type == YYMM){
            formatTime = new SimpleDateFormat("yyyy-MM");
        }else if(type == YYMMDD){
            formatTime = new SimpleDateFormat("yyyy-MM-dd");
        }else if(type == YYMMDDHH){
            formatTime = new SimpleDateFormat("yyyy-MM-dd HH");
        }else if(type == YYMMDDHHMM){
            formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }else if(type==YYMMDDHHMMSS){
            formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }else{
            return null;
        }
        
        // Parsing is lenient and uses the JVM default zone. parse(String) may stop before the end
        // of the text, so a YYMMDD pattern also accepts a string that has a time after the date.
        try{
            date = formatTime.parse(dateStr);
        }catch(ParseException ex){
            date=null;
        }
        
        return date;
    }

    /**
     * Same as getDateTime(dateStr, YYMMDDHHMMSS), null on a null or unparseable string.
     */
    public static Date getDateTime(String dateStr){
        Date date = null;
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(dateStr == null) return null;
        
        try{
            date = formatTime.parse(dateStr);
        }catch(ParseException ex){
            date=null;
        }
        
        return date;
    }
    
    /**
     * 读取系统配置
     * 
     * @return
     */
    public static String isSupportMultiZone() {
        // Lazy load: the registry is read only when the cache is null; later calls return the
        // cached value until setSupportMultiZone replaces it.
        if (MULT_SUPPORT == null) {
            RegistryService reg=ServerAccess.getRegistryService();
            
            try {
                // A value other than "true" or "false" (trimmed, any case) is kept exactly as
                // read, untrimmed, and later compared exactly with the format constants.
                MULT_SUPPORT = reg.getItem(MULT_SUPPORT_FLAG_STRING);
                if (MULT_SUPPORT.trim().equalsIgnoreCase("true")) {
                    MULT_SUPPORT = MULTIZONE_FORMAT;
                } else if (MULT_SUPPORT.trim().equalsIgnoreCase("false")){
                    MULT_SUPPORT = NO_MULTIZONE_DST_FORMAT;
                }
            } catch (Exception e) {
                // Any exception while fetching or trimming the item leaves the mode at
                // no_multizone_dst.
                System.out.println(MULT_SUPPORT_FLAG_STRING+" use default:"+NO_MULTIZONE_DST_FORMAT);
                MULT_SUPPORT = NO_MULTIZONE_DST_FORMAT;
            }
            // Fills the prefix cache in the same pass; calcGmt would otherwise load it lazily on
            // first use through getTimeZoneKey.
            getTimeZoneKey();// 调用time_zone_key
        }
        
        return MULT_SUPPORT;
    }
    
    /**
     * Returns the mode string itself (a format constant or a raw registry value), loading it on
     * first use.
     */
    public static String getSupportMultiZone(){
        return isSupportMultiZone();
    }
    
    /**
     * 到业务提取系统配置信息
     * 
     * @return
     */
    public static String getTimeZoneKey() {
        // Lazy load like isSupportMultiZone. The registry value is uppercased but not checked, so
        // any string read there becomes the prefix, unlike setTimeZoneKey, which accepts only UTC
        // or GMT.
        if (TIMEZONE_KEY == null) {

            try {
                RegistryService reg=ServerAccess.getRegistryService();
                TIMEZONE_KEY = reg.getItem(TIME_KEY_FLAG_STRING);//same with time_zone => GMT|UTC
                TIMEZONE_KEY = TIMEZONE_KEY.toUpperCase();
                System.out.println("system timezone_key:"+TIMEZONE_KEY);

            } catch (Exception e) {
                System.out.println(TIME_KEY_FLAG_STRING+" use default:GMT");
                // The stored fallback is "UTC", so labels then read like "UTC+08:00".
                TIMEZONE_KEY = "UTC";
            }
        }

        return TIMEZONE_KEY;
    }
    
    /**
     * Maps "true" or "false" (trimmed, any case) to multizone or no_multizone_dst and stores any
     * other flag unchanged. A null flag throws NullPointerException at trim(). A stored value
     * selects a format only if it matches that constant exactly, case included.
     */
    public static void setSupportMultiZone(String flag){
        if(flag.trim().equalsIgnoreCase("true")){
            MULT_SUPPORT = MULTIZONE_FORMAT;
        }else if(flag.trim().equalsIgnoreCase("false")){
            MULT_SUPPORT = NO_MULTIZONE_DST_FORMAT;
        }else{//UTC, no_multizone, no_multizone_dst, multizone, multizone_no_dst
            MULT_SUPPORT = flag;
        }
    }
    
    /**
     * Only UTC or GMT in any case is accepted and stored uppercased; null or any other value
     * stores "UTC".
     */
    public static void setTimeZoneKey(String flag){
        if(flag!=null&&(flag.equalsIgnoreCase("UTC")||flag.equalsIgnoreCase("GMT"))){
            TIMEZONE_KEY = flag.toUpperCase();//GMT or UTC
            System.out.println("system timezone_key:"+TIMEZONE_KEY);
        }else{
            System.err.println("can't support time_key:"+flag+",use default GMT");
            TIMEZONE_KEY = "UTC";
        }
    }
    
    //精确到分钟DTC Utc+8 format
    public static boolean isMultiZoneFormat(){
    	// getSupportMultiZone() is evaluated first, so MULT_SUPPORT is loaded before the later
    	// operands read the field directly; reordering the operands could read a null field. The
    	// result is true for multizone, utc and multizone_no_dst.
    	return  getSupportMultiZone().equals(MULTIZONE_FORMAT) || MULT_SUPPORT.equals(UTC_FORMAT)|| MULT_SUPPORT.equals(MULTIZONE_NO_DST_FORMAT);
    }
    //过滤Utc，精确到分钟DTC Utc+8 format
    public static boolean isMultiZoneFormatExcludeUTC(){
    	// Same loading order as above. The result is true only for multizone and multizone_no_dst,
    	// the two modes whose output carries a zone-offset label.
    	return  getSupportMultiZone().equals(MULTIZONE_FORMAT)||  MULT_SUPPORT.equals(MULTIZONE_NO_DST_FORMAT);
    	}
    // DST format    
    public static boolean isDSTFormat(){
    	// The result is true for multizone, utc and no_multizone; of these, multizone and
    	// no_multizone print a DST label when the saving is nonzero.
    	return  getSupportMultiZone().equals(MULTIZONE_FORMAT)|| MULT_SUPPORT.equals(UTC_FORMAT)|| MULT_SUPPORT.equals(NO_MULTIZONE_FORMAT);
    }
    
    //默认采用管理员指定的格式，GMT--UTC：无夏令时的Utc 时间戳 10min：+-0:00
    public static String getDefaultDisplayTime(long gmtTime, String timezoneID){
        // Uses the cached mode, loading it first if needed, so the label depends on the server
        // configuration.
        return getDisplayTime(gmtTime, timezoneID, getSupportMultiZone());
    }
    
    /**
     * 采用指定格式，GMT--UTC：无夏令时的Utc 时间戳 10min：+-0:00
     * @param gmtTime
     * @param timezoneID
     * @param format {@link DateTimeUtil#MULTIZONE_FORMAT} or {@link DateTimeUtil#UTC_FORMAT}  or {@link DateTimeUtil#NO_MULTIZONE_FORMAT} or {@link DateTimeUtil#NO_MULTIZONE_DST_FORMAT}
     * @return
     */
    public static String getDisplayTime(long gmtTime, String timezoneID, String format){
        // TimeZone.getTimeZone returns GMT for an unknown ID, so a bad ID quietly gives offset 0.
        // DST is checked at the instant itself, and the zone's raw offset plus its saving (or 0)
        // are passed on. For example, Europe/Berlin in summer passes 3600000 and 3600000.
        TimeZone appointedTZ = TimeZone.getTimeZone(timezoneID);
        if(appointedTZ.inDaylightTime(new Date(gmtTime))){
            return getDisplayTime(appointedTZ.getRawOffset(), appointedTZ.getDSTSavings(), gmtTime, format);
        }
        return getDisplayTime(appointedTZ.getRawOffset(), 0, gmtTime, format);
    }
    
    /**
     * 根据指定的时区，返回日期字符串
     * 
     * @param gmtTime
     * @param timezoneID
     * @return
     */
    public static String getDisplayDate(long gmtTime, String timezoneID){
        // Same DST decision as getDisplayTime(long,String,String), but only yyyy-MM-dd is printed,
        // so DST matters only when it moves the instant across midnight.
        TimeZone appointedTZ = TimeZone.getTimeZone(timezoneID);
        if(appointedTZ.inDaylightTime(new Date(gmtTime))){
            return getDisplayDate(appointedTZ.getRawOffset(), appointedTZ.getDSTSavings(), gmtTime);            
        }
        return getDisplayDate(appointedTZ.getRawOffset(), 0, gmtTime);            
    }
    
    /**
     * 根据缺省时区，返回日期字符串
     * 
     * @param gmtTime
     * @return
     */
    public static String getLocalDisplayDate(long gmtTime){
        // Uses the ID of the JVM default zone.
        return getDisplayDate(gmtTime, TimeZone.getDefault().getID());
    }

    /**
     * if format is DateTimeUtil.UTC_FORMAT, after result,add "UTC"
     * @param timeZoneTime
     * @param dstTime
     * @param gmtTime
     * @param format
     * @return
     */
    public static String getDisplayTime(int timeZoneTime, int dstTime, long gmtTime, String format){
        
        // utc mode ignores both offsets and prints true UTC day-first with a "-UTC" suffix, which
        // is the form parseDisplayTime recognises by that suffix. A null format throws
        // NullPointerException here.
        if(format.equals(DateTimeUtil.UTC_FORMAT)){
        	TimeZone gmt0 = TimeZone.getTimeZone("UTC");		//GMT格式显示时间
            SimpleDateFormat sf = new SimpleDateFormat("dd.MM.yyyy-HH:mm:ss"); 
            sf.setTimeZone(gmt0);
            String tmpString = sf.format(gmtTime);
            return tmpString + "-UTC";
        }
        
        // A UTC zone has no DST rules, so giving it a raw offset of zone plus DST makes the
        // formatter print wall time shifted by exactly that sum. Example: an instant at 22:00:00
        // UTC with 3600000 and 3600000 prints as the next day's 00:00:00.
        TimeZone gmt0 = TimeZone.getTimeZone("UTC");		//GMT格式显示时间
        gmt0.setRawOffset(timeZoneTime + dstTime);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
        sf.setTimeZone(gmt0);
        String tmpString = sf.format(gmtTime);
        // Empty when dstTime is 0; otherwise a label such as "DST+01:00".
        String dstString = calcDst(dstTime);
        
        //no_multizone：无夏令时的Utc 时间戳 10min：+-0:00
        //multizone：有夏令时的Utc 时间戳 10min：+-0:00(Utc+-0:00 DST)
        //no_multizone_dst:无夏令时的Utc 时间戳
        //多时区的部分GMT信息的获取，调用getTimeZoneKey()
        if(format.equals(DateTimeUtil.MULTIZONE_FORMAT)){
            // The label shows only the raw offset, while the printed time includes DST. So with
            // 3600000/3600000 and prefix UTC the string ends "(UTC+01:00 DST+01:00)", and
            // parseDisplayTime subtracts both parts to undo it.
            String gmtString = calcGmt(timeZoneTime);
            
            if(dstTime != 0){
                return tmpString + "("+ gmtString + " "+ dstString +")";
            }else{
                return tmpString + "("+ gmtString + ")";
            }
        }else if(format.equals(DateTimeUtil.NO_MULTIZONE_FORMAT)){
            // no_multizone prints a bracket only while DST applies, and the bracket holds just the
            // DST label.
            if(dstTime != 0){
                return tmpString + "("+ dstString +")";
            }else{
                return tmpString;
            }
        }else if(format.equals(DateTimeUtil.NO_MULTIZONE_DST_FORMAT)){
            // no_multizone_dst prints the bare time. The DST shift is applied but not recorded, so
            // parsing the string cannot recover either offset.
            return tmpString;
        }else if(format.equals(MULTIZONE_NO_DST_FORMAT)){
            // multizone_no_dst prints the offset label only and never a DST part, even when
            // dstTime has shifted the time.
            String gmtString = calcGmt(timeZoneTime);
            return tmpString + "("+ gmtString + ")";
        }else{
            // Unknown modes, including raw registry values, print like no_multizone.
            System.out.println("don't support format:"+format+",use NO_MULTIZONE_FORMAT");
            if(dstTime != 0){
                return tmpString + "("+ dstString +")";
            }else{
                return tmpString;
            }
        }
    }
    
    /**
     * 根据指定的时区偏移和夏令时偏移，返回日期字符串
     * 
     * @param timeZoneTime
     * @param dstTime
     * @param gmtTime
     * @return
     */
    public static String getDisplayDate(int timeZoneTime, int dstTime, long gmtTime){
        // Same offset method as getDisplayTime, but date only and with no label, so the offsets
        // cannot be read back from the result.
        TimeZone gmt0 = TimeZone.getTimeZone("UTC");
        gmt0.setRawOffset(timeZoneTime+dstTime);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd"); 
        sf.setTimeZone(gmt0);
        String resultString = sf.format(gmtTime);
        return resultString;
    }
    
    /**
     * 根据缺省显示时区，返回时间显示字符串
     * 
     * @param timeZoneTime 此时区的时间戳，没有夏令时
     * @param dstTime 夏令时
     * @param gmtTime
     * @return
     */
    public static String getDefaultDisplayTime(int timeZoneTime, int dstTime, long gmtTime){
        
        // Loads the mode when it is unset, so the call below gets the configured value rather than
        // null.
        if(MULT_SUPPORT == null){
            isSupportMultiZone();
        }
        
        return getDisplayTime(timeZoneTime, dstTime, gmtTime, MULT_SUPPORT);        
    }
    
    /**
     * Alias for getDefaultDisplayTime, which uses the configured mode.
     */
    public static String getDisplayTime(int timeZoneTime, int dstTime, long gmtTime){
        return getDefaultDisplayTime(timeZoneTime, dstTime, gmtTime);
    }
    
    //if format is DateTimeUtil.UTC_FORMAT, after result,add "UTC"
    public static String getLocalDisplayTime(long gmtTime, String format){
        // Offsets come from the JVM default zone; the DST saving is added only when that zone is
        // in DST at gmtTime.
        TimeZone defaulTimeZone = TimeZone.getDefault();
        int dstTime=0;
        if(defaulTimeZone.inDaylightTime(new Date(gmtTime))){
            dstTime = defaulTimeZone.getDSTSavings();
        }
        return getDisplayTime(defaulTimeZone.getRawOffset(), dstTime, gmtTime, format);
    }
    
    //按缺省时区和缺省显示格式返回时间显示字符串
    public static String getLocalDisplayTime(long gmtTime){
        // Same offsets as the overload above, but formatted with the configured mode.
        TimeZone defaulTimeZone = TimeZone.getDefault();
        int dstTime=0;
        if(defaulTimeZone.inDaylightTime(new Date(gmtTime))){
            dstTime = defaulTimeZone.getDSTSavings();
        }
        return getDisplayTime(defaulTimeZone.getRawOffset(), dstTime, gmtTime);
    }
    
    /**
     * 根据用户显示的时间，精确到分钟，返回长整型时间值(UTC,DST)
     * @param displayTime
     * @return
     */
    public static long[] parseDisplayTime(String displayTime){
        // Returns {UTC millis, zone offset, DST offset}, with offsets in milliseconds and 0 when
        // absent. A null string or a date part that fails to parse throws
        // IllegalArgumentException.
        if(displayTime == null) throw new IllegalArgumentException("displayTime is null");
        displayTime = displayTime.trim();
        long[] result = {0, 0, 0};
        // Day-first form from utc mode: the four-character "-UTC" suffix is cut off, the rest is
        // parsed as UTC, and both offsets stay 0.
        if(displayTime.endsWith("-UTC")){
        	TimeZone gmt0 = TimeZone.getTimeZone("UTC");		//GMT格式显示时间
            SimpleDateFormat sf = new SimpleDateFormat("dd.MM.yyyy-HH:mm:ss"); 
            sf.setTimeZone(gmt0);
            try {
                result[0] = sf.parse(displayTime.substring(0, displayTime.length()-4).trim()).getTime();
            } catch (ParseException e) {
                throw new IllegalArgumentException("displayTime is Illegal:" + displayTime);
            }
        }else{
        	TimeZone gmt0 = TimeZone.getTimeZone("UTC");		//GMT格式显示时间
            // Every other form begins yyyy-MM-dd HH:mm:ss, read here as if it were UTC; the
            // offsets found in the bracket are then subtracted to get the real instant.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
            sf.setTimeZone(gmt0);
            int bracketIndex = displayTime.indexOf("(");//每一种格式显示，后有GMT|GMTxx:xx DST(有透传的情况)x:xx，无括号也是合法的
            if(bracketIndex > -1){
                try {
                    result[0] = sf.parse(displayTime.substring(0, bracketIndex).trim()).getTime();
                } catch (ParseException e) {
                    throw new IllegalArgumentException("displayTime is Illegal:" + displayTime);
                }
                
                // Both GMT and UTC prefixes are accepted, so the result does not depend on which
                // prefix produced the string; GMT is searched first, across the whole string.
                int timeZoneIndex = displayTime.indexOf("GMT");
                /**若GMT+8和不带flag的区别在于，若有GMT，则返回：yyyy-MM-dd HH:mm:ss（GMT+8:00），若带有GMT+8 DST（若无则GMT）则返回yyyy-MM-dd HH:mm:ss（GMT+8:00 DST），反推情况下，不改变原有的结果**/
                if(timeZoneIndex > -1){
                    // The label must be a sign, a two-digit hour, a colon and two-digit minutes,
                    // which is six characters after the prefix. A shorter label throws
                    // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
                    String timeZone = displayTime.substring(timeZoneIndex + 3, timeZoneIndex + 9);
                    String sign = timeZone.substring(0, 1);
                    String hour = timeZone.substring(1, 3);
                    String min = timeZone.substring(4, 6);
                    //1 hour:
                    result[1] = Integer.valueOf(hour).intValue() * 60 * 60 * 1000 + Integer.valueOf(min).intValue() * 60 * 1000;
                    if(sign.equals("-")){
                        result[1] = 0 - result[1];
                    }
                    // Example: "(UTC+01:00 DST+01:00)" gives result[1] = 3600000 here and
                    // result[2] = 3600000 below, taking 7200000 off the parsed wall time.
                    result[0] = result[0] - result[1];
                } else {
                	 // The same parsing, used for a UTC prefix when "GMT" appears nowhere in the
                	 // string.
                	 timeZoneIndex = displayTime.indexOf("UTC");
                	   if(timeZoneIndex > -1){
                           String timeZone = displayTime.substring(timeZoneIndex + 3, timeZoneIndex + 9);
                           String sign = timeZone.substring(0, 1);
                           String hour = timeZone.substring(1, 3);
                           String min = timeZone.substring(4, 6);
                           //1 hour:
                           result[1] = Integer.valueOf(hour).intValue() * 60 * 60 * 1000 + Integer.valueOf(min).intValue() * 60 * 1000;
                           if(sign.equals("-")){
                               result[1] = 0 - result[1];
                           }
                           result[0] = result[0] - result[1];
                	   }
                }

                
                // The DST part uses the same six-character layout after "DST". It is looked up on
                // its own, so a bracket holding only a DST label, as no_multizone prints, is
                // handled too.
                int dstIndex = displayTime.indexOf("DST");
                if(dstIndex > -1){
                    String dst = displayTime.substring(dstIndex + 3, dstIndex + 9);
                    String sign = dst.substring(0, 1);
                    String hour = dst.substring(1, 3);
                    String min = dst.substring(4, 6);
                    //2 hour:
                    result[2] = Integer.valueOf(hour).intValue() * 60 * 60 * 1000 + Integer.valueOf(min).intValue() * 60 * 1000;
                    if(sign.equals("-")){
                        result[2] = 0 - result[2];
                    }
                    result[0] = result[0] - result[2];
                }
                
            }else{
                try {
                    // Without a bracket, the bare wall time is read as UTC with no offsets, so
                    // callers who know the zone must subtract it themselves, as
                    // getGMTTime(String,int,int) does.
                    result[0] = sf.parse(displayTime).getTime();
                } catch (ParseException e) {
                    throw new IllegalArgumentException("displayTime is Illegal:" + displayTime);
                }
            }
        }
        return result;
    }
    
    /**
     * 从显示时间换算成真正的GMT时间
     * @param displayTime
     * @return
     */
    public static long getGMTTime(String displayTime){
        // Returns only the instant; for a bare string this is the wall time read as UTC.
        long[] times = parseDisplayTime(displayTime);
        return times[0];
    }
    
    /**
     * 从指定时区时间换算成真正的GMT时间
     * @param displayTime
     * @param timeZoneTime
     * @param dstTime
     * @return
     */
    public static long getGMTTime(String displayTime, int timeZoneTime, int dstTime){
        long[] times = parseDisplayTime(displayTime);
        // Subtracts the caller's offsets from whatever parseDisplayTime produced. Example: a bare
        // string ending "00:00:00" with 3600000 and 3600000 gives the previous day's 22:00:00 UTC.
        return times[0] - timeZoneTime - dstTime;
    }
    
    /**
     * 夏令时返回的时间，不含夏令时值，为纯时区时间
     * @param displayTime
     * @param timeZoneTime
     * @param dstTime
     * @param timezoneID
     * @return
     */
    public static long getGMTTime(String displayTime, int timeZoneTime, int dstTime, String timezoneID){
        // When dstTime is nonzero, both offsets are ignored and the string is parsed in the named
        // zone, whose own rules decide DST; parse(String) may leave text after the seconds unread.
        if(dstTime == 0){
            return getGMTTime(displayTime, timeZoneTime, dstTime);
        }
        
        TimeZone appointedTZ = TimeZone.getTimeZone(timezoneID);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sf.setTimeZone(appointedTZ);
        try {
            return sf.parse(displayTime).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("displayTime is Illegal:" + displayTime, e);
        }
    }
    
    /**
     * 夏令时自动判断，根据缺省的时区返回GMT时间
     * @param displayTime
     * @param isUseAfterDST
     * @return
     */
    public static long getGMTTimeInDefaultTimeZone(String displayTime, boolean isUseAfterDST){
        // Delegates with the ID of the JVM default zone.
        return getGMTTime(displayTime, TimeZone.getDefault().getID(), isUseAfterDST);
    }
    
    /**
     * 夏令时自动判断，根据指定的时区返回GMT时间
     * 能自动解析包含夏令时的时间
     * @param displayTime
     * @param timezoneID
     * @param isUseAfterDST
     * @return
     */
    public static long getGMTTime(String displayTime, String timezoneID, boolean isUseAfterDST){
        // A bracket or a "-UTC" suffix means the string already carries its own offsets, so
        // parseDisplayTime's result is used directly. Only a bracket with no "UTC" or "GMT", i.e.
        // DST only, still needs the zone's raw offset removed.
        if(displayTime.indexOf("(")>-1 || displayTime.trim().endsWith("-UTC")){//含有显示格式的标志，利用过去的时间解析模式分析其时间
            long resultGMT = getGMTTime(displayTime);
            if(displayTime.indexOf("UTC") < 0
            		&& displayTime.indexOf("GMT") < 0){//不包含GMT的可按默认解析，含夏令时的同样按照时差解析,$有UTC,则为纯GMT时间戳
                // Example: "(DST+01:00)" with Europe/Berlin. parseDisplayTime removes the 3600000
                // DST part, and this step removes the 3600000 raw offset.
                TimeZone tz = TimeZone.getTimeZone(timezoneID);
                //首先算出UTC时间
                int timeZoneTime = tz.getRawOffset();
                resultGMT = resultGMT - timeZoneTime;
            }
            return resultGMT;
        }else{
            TimeZone tz = TimeZone.getTimeZone(timezoneID);
            //首先算出UTC时间
            long ustTIme = getGMTTime(displayTime);
            int timeZoneTime = tz.getRawOffset();
            long tmpResultTime = ustTIme - timeZoneTime;
            
            // A wall time in the skipped spring hour lands here too. For example, 02:30:00 in
            // Europe/Berlin gives a guess of 01:30 UTC, already in DST, so 00:30 UTC is returned.
            if(tz.inDaylightTime(new Date(tmpResultTime))){
                return tmpResultTime - tz.getDSTSavings();
            }else{
                //tmpResultTime如果不在夏令时，只可能在夏令时结束的那一小时，因为认为无法区分，按isUseAfterDST标志处理
                //这是一个假设，是坚持GMT时间上线性严格递增，不会重复出现
                //要解决在夏令时日期内无法来显示的问题，不能依靠GMT来推，而必须指定值，这个迫使我们要增加其它的转化函数
                if(tz.inDaylightTime(new Date(tmpResultTime-tz.getDSTSavings()))){
                    // The guess is outside DST but one saving earlier is inside, so the wall time
                    // falls in the hour that repeats when DST ends. Example in Europe/Berlin on
                    // that night: "02:30:00" gives 01:30 UTC (after the change) when isUseAfterDST
                    // is true, and 00:30 UTC (before it) otherwise.
                    if(isUseAfterDST){
                        return tmpResultTime;
                    }else{
                        return tmpResultTime-tz.getDSTSavings();
                    }
                }
                // Neither the guess nor one saving earlier is in DST, so this is plain standard
                // time.
                return tmpResultTime;
            }
        }
        
    }
    
    /**
     * 依据指定时区，自动进行夏令时处理，在海外应用此接口，一定要依靠准确的时区支持
     * 如果不想依靠准确的时区支持，此dst值的时间戳为实际的值，仅可作为与dst无关运算依据
     * @param gmtTime
     * @param timezoneOffset
     * @param dstOffset
     * @param timezoneID
     * @return
     */
    public static String getDisplayTimeBasisTimeZone(long gmtTime, int timezoneOffset, int dstOffset, String timezoneID){
        // Uses no_multizone_dst, so the string carries no label.
        return getDisplayTimeBasisTimeZone(gmtTime, timezoneOffset, dstOffset, timezoneID, NO_MULTIZONE_DST_FORMAT);
    }
    
    /**
     * 依据指定时区，自动进行夏令时处理，在海外应用此接口，一定要依靠准确的时区支持
     * 如果不想依靠准确的时区支持，此dst值的时间戳为实际的值，仅可作为与dst无关运算依据
     * @param gmtTime
     * @param timezoneOffset
     * @param dstOffset
     * @param timezoneID
     * @param format  MULTIZONE_FORMAT|UTC_FORMAT
     * @return
     */
    public static String getDisplayTimeBasisTimeZone(long gmtTime, int timezoneOffset, int dstOffset, String timezoneID, String format){
        // The caller supplies both offsets; the zone only decides whether dstOffset applies at
        // gmtTime. A zero dstOffset skips the zone lookup, so timezoneID is then never read.
        if(dstOffset == 0){
            return getDisplayTime(timezoneOffset, dstOffset, gmtTime, format);
        }
        
        TimeZone appointedTZ = TimeZone.getTimeZone(timezoneID);
        if(appointedTZ.inDaylightTime(new Date(gmtTime))){
            return getDisplayTime(timezoneOffset, dstOffset, gmtTime, format);
        }
        return getDisplayTime(timezoneOffset, 0, gmtTime, format);
    }
    
    /**
     * 依据指定时区，自动进行夏令时处理，在海外应用此接口，一定要依靠准确的时区支持
     * 如果不想依靠准确的时区支持，此dst值的时间戳为实际的值，仅可作为与dst无关运算依据
     * @param gmtTime
     * @param timezoneOffset
     * @param dstOffset
     * @param timezoneID
     * @return
     */
    public static String getDisplayTimeBasisTimeZoneDefaultFormat(long gmtTime, int timezoneOffset, int dstOffset, String timezoneID){
        // Same DST decision as getDisplayTimeBasisTimeZone, but formatted in the configured mode
        // through getDisplayTime(int,int,long).
        if(dstOffset == 0){
            return getDisplayTime(timezoneOffset, dstOffset, gmtTime);
        }
        
        TimeZone appointedTZ = TimeZone.getTimeZone(timezoneID);
        if(appointedTZ.inDaylightTime(new Date(gmtTime))){
            return getDisplayTime(timezoneOffset, dstOffset, gmtTime);
        }
        return getDisplayTime(timezoneOffset, 0, gmtTime);
    }
    
    /**
     * Builds the DST label. Unlike calcGmt, it keeps exact minutes and takes no prefix from
     * getTimeZoneKey.
     */
    private static String calcDst(int dstTime){
        if(dstTime==0){
            return "";
        }else{
            // Sign, two-digit hour and minutes of the full offset: 1800000 gives "DST+00:30".
            int absDstTime = Math.abs(dstTime);
            int hour = absDstTime / (1000*60*60);
            int minute = (absDstTime - hour*1000*60*60) / (1000*60);
            return ((dstTime<0)?"DST-":"DST+") + ((hour<10)?"0":"") + hour + ((minute<10)?":0":":") + minute;
        }
    }
    
    /**
     * Builds the offset label: the prefix from getTimeZoneKey (which may load it), a sign, a
     * two-digit hour and minutes rounded down to a quarter hour. Example: 19800000 gives hour 5
     * and quarter 2, so "UTC+05:30" with prefix UTC; -12600000 gives "UTC-03:30", and 0 gives
     * "UTC+00:00".
     */
    private static String calcGmt(int timeZoneTime){
        int absTimeZoneTime = Math.abs(timeZoneTime);
        int hour =absTimeZoneTime / (1000*60*60);//去掉小时后的时间余数
        String hourStr=(hour<10)?("0"+hour):(""+hour);
        
        // Minutes off a quarter hour are truncated; 20 minutes (1200000) gives quarter 1, so the
        // label shows 15.
        int quarter = (absTimeZoneTime - hour*1000*60*60) / (1000*60*15);//取出1/4小时的倍数
        
        int minute = quarter * 15;
        
        if(minute<10){
            if(minute==0){
                return (timeZoneTime<0)?(getTimeZoneKey()+"-" + hourStr + ":00"):(getTimeZoneKey()+"+" + hourStr + ":00");
            }else{
                return (timeZoneTime<0)?(getTimeZoneKey()+"-" + hourStr + ":0"+minute):(getTimeZoneKey()+"+" + hourStr + ":0"+minute);
            }
        }else{
            return (timeZoneTime<0)?(getTimeZoneKey()+"-" + hourStr + ":"+minute):(getTimeZoneKey()+"+" + hourStr + ":"+minute);
        }
    }
    
    /**
     * Manual demo. It sets multizone mode, prints display strings for many offset combinations
     * around one instant, times 10000 formatting calls and parses a few strings. Its output
     * depends on the JVM default zone and, for the label prefix, on the registry.
     */
    public static void main(String[] args) throws InterruptedException {
        
        //get display time by localgmttime
        DateTimeUtil.setSupportMultiZone(MULTIZONE_FORMAT);
        
        Calendar gmtlocal=new GregorianCalendar(TimeZone.getTimeZone("GMT+01:00"));
        gmtlocal.set(Calendar.YEAR, 2011);
        gmtlocal.set(Calendar.MONTH, Calendar.OCTOBER);
        gmtlocal.set(Calendar.DATE, 29);
        
        gmtlocal.set(Calendar.HOUR_OF_DAY, 23);
        
        gmtlocal.set(Calendar.MINUTE, 0);
        gmtlocal.set(Calendar.SECOND, 0);
        String string = DateTimeUtil.getDisplayTime(0, 0, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayDate(0, 0, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(3600000, 3600000, gmtlocal.getTimeInMillis());
        TimeZone defaulTimeZone = TimeZone.getDefault();
        System.out.println(defaulTimeZone);
        
        string = DateTimeUtil.getLocalDisplayTime(gmtlocal.getTimeInMillis());
        System.out.println(string);
        
        gmtlocal.add(Calendar.DATE, 6);
        string = DateTimeUtil.getLocalDisplayTime(gmtlocal.getTimeInMillis());
        System.out.println(string);
        
        string = DateTimeUtil.getLocalDisplayDate(gmtlocal.getTimeInMillis());
        System.out.println(string);
        
        //------------------------------------------------------------------
        
        string = DateTimeUtil.getDisplayTime(0,3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(-3600000, 0, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(0, -3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        
        string = DateTimeUtil.getDisplayTime(3600000, 3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(-3600000, -3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(-3600000, 3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(3600000, -3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);            
        
        string = DateTimeUtil.getDisplayTime(-36000000, 0, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(0, -3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(36000000, 3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(-36000000, -3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(-36000000, 3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(36000000, -3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        
        string = DateTimeUtil.getDisplayTime(36000000, 0, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(-36000000, 0, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(0, 3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        string = DateTimeUtil.getDisplayTime(0, -3600000, gmtlocal.getTimeInMillis());
        System.out.println(string);
        
        //引用的Date无意义，如果引用则表示认为gmtlocal是处于非夏令时的时间，或你要转化的时间在windows上处于一天内
        long start = System.currentTimeMillis();
        // Measures the cost of 10000 formatting calls, each of which builds a new
        // SimpleDateFormat.
        for(int i=0;i<10000;i++){
            string = DateTimeUtil.getDisplayTime(0, -3600000, gmtlocal.getTimeInMillis()+i);
        }
        
        long end = System.currentTimeMillis();
        System.out.println("total time:" + (end - start));
        
        string = DateTimeUtil.getLocalDisplayTime(start);
        System.out.println(string);
        
        string = DateTimeUtil.getDefaultDisplayTime(-21600000, 0, 1292859621L);
        System.out.println(string);
        
        String timeZoneId = TimeZone.getDefault().getID();
        long gmt = DateTimeUtil.getGMTTime("2010-5-1 00:00:00", 3600, 3600, timeZoneId);
        System.out.println(gmt);
        string = DateTimeUtil.getDisplayTimeBasisTimeZone(gmt, 3600, 0, timeZoneId);
        System.out.println(string);

        DateTimeUtil.getGMTTimeInDefaultTimeZone("2011-10-09 11:00:00(UTC+08:00)", true);
        System.out.println(string);
        
    }
}
