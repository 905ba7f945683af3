package com.talletia.ums.uep.protocol.ftpclient.api;

import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * A FtpFileObject is an abstract representation of a file.<br>
 * A file object can be constructed by a detailed file information string
 * for example:
 * -rw-r--r--   1 root     root            1 Dec 10 11:07 10
 */
public class FtpFileObject {

	/**
	 * Map of monthes.
	 */
	private static HashMap<String, Integer> map = new HashMap<String, Integer>();

	/**
	 * Detailed file information.
	 */
	private String detailFileInfo = null;

	/**
	 * File name.
	 */
	private String fileName = null;

	/**
	 * File size.
	 */
	private long fileSize = 0;

	/**
	 * The time when the file last modified.
	 */
	private long modificationTime = 0l;

	static {
		// Values are zero-based to match Calendar.MONTH; keys are lowercase because getMonth
		// lowercases its input before lookup.
		map.put("jan", Integer.valueOf(0));
		map.put("feb", Integer.valueOf(1));
		map.put("mar", Integer.valueOf(2));
		map.put("apr", Integer.valueOf(3));
		map.put("may", Integer.valueOf(4));
		map.put("jun", Integer.valueOf(5));
		map.put("jul", Integer.valueOf(6));
		map.put("aug", Integer.valueOf(7));
		map.put("sep", Integer.valueOf(8));
		map.put("oct", Integer.valueOf(9));
		map.put("nov", Integer.valueOf(10));
		map.put("dec", Integer.valueOf(11));
	}

	/**
	 * Constructor.
	 * @param detail the detailed file information string
	 * @throws FtpParameterException
	 */
	public FtpFileObject(String detail) throws FtpParameterException{
		// Parsing happens eagerly, so a malformed listing line fails at construction rather than
		// on first access.
		this.detailFileInfo = detail;
		init();
	}
	
	/**
	 * Check if the object is a file.
	 * @return true if the file is a ordinary file, else false
	 */
	public boolean isFile(){
		return this.detailFileInfo.startsWith("-");
	}
	
	/**
	 * Check if the file can be read.
	 * @return true if the file is readable.
	 */
	public boolean canRead(){
		// Only the owner's read bit, the second character, is checked; a line shorter than two
		// characters throws StringIndexOutOfBoundsException.
		if(this.detailFileInfo.charAt(1) == 'r' || this.detailFileInfo.charAt(1) == 'R'){
			return true;
		}
		return false;
	}
	
	/**
	 * Check if the file can be write.
	 * @return true if the file is writable.
	 */
	public boolean canWrite(){
		if(this.detailFileInfo.charAt(2) == 'w' || this.detailFileInfo.charAt(2) == 'W'){
			return true;
		}
		return false;
	}
	
	/**
	 * Get file name.
	 * @return the file name
	 */
	public String getFileName(){
		return this.fileName;
	}
	
	/**
	 * Get file size.
	 * @return the file size.
	 */
	public long getFileSize(){
		return this.fileSize;
	}
	
	/**
	 * Get the time when the file last modified.
	 * @return the time when the file last modified in milliseconds.
	 */
	public long getLastModification(){
		return this.modificationTime;
	}
	
	/**
	 * Get human readable information.
	 * @return the human readable information of the file.(not the detailed file information, just a simple description.)
	 */
	public String toString(){
		return "File object's detailed information: " + this.detailFileInfo;
	}
	
	/**
	 * Initialization.
	 * @throws FtpParameterException throw the exception if the information is incorrect.
	 */
	private void init() throws FtpParameterException{
		if(this.detailFileInfo == null || this.detailFileInfo.trim().length() == 0){
			//Illegal detail info string.
			throw new FtpParameterException("Detail info \"" + this.detailFileInfo + "\" is illegal!");
		}
		// The trimmed form is stored, so isFile and the permission checks index from the first
		// non-blank character.
		this.detailFileInfo = this.detailFileInfo.trim();
		this.fileName = getFileNameByDetail(this.detailFileInfo);
		this.fileSize = getFileSizeByDetail(this.detailFileInfo);
		this.modificationTime = getModificationTimeByDefault(this.detailFileInfo);
	}
	
	/**
	 * Get file name by the detailed file information.
	 * @param detail the detailed file information string
	 * @return the file name
	 */
	private static String getFileNameByDetail(String detail) throws FtpParameterException{
		String s = null;
		try{
			s = detail.trim();
			int idx = 0;
			//Skip the first 8 fields.
			for(int i = 0; i < 8; i++){
				// Each pass drops one leading field; names containing spaces survive because only
				// the first eight fields are removed, e.g. "... Dec 10 11:07 my file" yields "my
				// file".
				idx = s.indexOf(" ");
				// When no space remains, indexOf returns -1 and substring throws, which is
				// reported as a parameter error.
				s = s.substring(idx).trim();
			}
			return s;
		}catch(StringIndexOutOfBoundsException e){
			throw new FtpParameterException("Detail info \"" + detail + "\" is illegal!", e);
		}
	}
	
	/**
	 * Get file size byt the detailed file information.
	 * @param detail the detailed file information string
	 * @return the file size
	 */
	private static long getFileSizeByDetail(String detail) throws FtpParameterException{
		StringTokenizer st = new StringTokenizer(detail.trim(), " ");
		int i = 0;
		String s = null;
		while(st.hasMoreTokens()){
			s = st.nextToken();
			// The fifth whitespace-separated token is the size, e.g. "1" in "-rw-r--r-- 1 root
			// root 1 Dec 10 11:07 10".
			if(++i == 5){
				break;
			}
		}
		if(s == null || i != 5){
			throw new FtpParameterException("Detail info \"" + detail + "\" is illegal!");
		}
		try{
			long l = Long.parseLong(s);
			return l;
		}catch(NumberFormatException e){
			throw new FtpParameterException("Detail info \"" + detail + "\" is illegal!", e);
		}
	}
	
	/**
	 * Get the time when the file last modified by default format.
	 * @param detail the detailed file information string
	 * @return the time when the file last modified
	 */
	private static long getModificationTimeByDefault(String detail) throws FtpParameterException{
		StringTokenizer st = new StringTokenizer(detail.trim(), " ");
		int i = 0;
		String s = null;
		String monthStr = null;
		String dateStr = null;
		String yearOrTimeStr = null;
		while(st.hasMoreTokens()){
			s = st.nextToken();
			// Tokens six to eight are month, day, and either year or HH:MM; later tokens are
			// ignored, so names with spaces do not shift them.
			if(++i == 6){
				monthStr = s;
			}else if(i == 7){
				dateStr = s;
			}else if(i == 8){
				yearOrTimeStr = s;
			}
		}
		if(monthStr == null || dateStr == null || yearOrTimeStr == null){
			throw new FtpParameterException("Detail info \"" + detail + "\" is illegal!");
		}
		int year = 0;
		int month = getMonth(monthStr);
		int date = getDate(dateStr);
		int hour = 0;
		int minute = 0;
		// A time without a year means the entry falls within roughly the last six months, so the
		// year must be inferred.
		if(isTime(yearOrTimeStr)){
			hour = getHour(yearOrTimeStr);
			minute = getMinute(yearOrTimeStr);
			year = calculateYear(month, date);
		}else{
			year = getYear(yearOrTimeStr);
		}
		Calendar c = Calendar.getInstance();
		// Seconds are fixed at zero; milliseconds keep whatever the current instant had, because
		// Calendar.set does not clear them.
		c.set(year, month, date, hour, minute, 0);
		return c.getTimeInMillis();
	}
	
	/**
	 * Get mongth.
	 * @param s the string includ month chars.
	 * @return the value of month(Calendar.MONTH)
	 * @see Calendar
	 * @throws FtpParameterException
	 */
	private static int getMonth(String s) throws FtpParameterException{
		s = s.toLowerCase().trim();
		Integer value = map.get(s);
		if(value == null){
			try{
				// Unknown month names fall back to parsing all but the last character as a number,
				// e.g. "12" from "12月"; if that also fails the month is 0 (January), and a numeric
				// value is shifted down by one so it is zero-based.
				value = Integer.parseInt(s.substring(0, s.length() - 1)) - 1;
			}catch(NumberFormatException e){
				return 0;
			}
		}
		return value.intValue();
	}
	
	/**
	 * Get date from the string.
	 * @param s the string includes the date number
	 * @return the value of date(Calendar.Date)
	 * @see Calendar
	 * @throws FtpParameterException
	 */
	private static int getDate(String s) throws FtpParameterException{
		s = s.trim();
		try{
			return Integer.parseInt(s);
		}catch(NumberFormatException e){
		}
		try{
			// A trailing suffix character is dropped, e.g. "10日" gives 10; unparsable input yields
			// 0, which Calendar rolls to the last day of the previous month.
			return Integer.parseInt(s.substring(0, s.length() - 1));
		}catch(NumberFormatException e){
		}
		return 0;
	}
	
	/**
	 * Check if the string is a string includes time data.
	 * @param s the string to check
	 * @return true if the string includes time data
	 */
	private static boolean isTime(String s){
		// A colon after the first character marks HH:MM rather than a year.
		if(s.trim().indexOf(":") > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Get the hour data from the string.
	 * @param s the string includes time data
	 * @return the hour data from the string
	 */
	private static int getHour(String s) throws FtpParameterException{
		s = s.trim();
		String[] a = s.split(":");
		if(a != null && a.length == 2){
			// A non-numeric hour throws NumberFormatException, not FtpParameterException.
			return Integer.parseInt(a[0]);
		}else{
			//Invalid time string to get hour.
			throw new FtpParameterException("Cannot get hour from detail info. Timestring='" + s + "'.");
		}
	}
	
	/**
	 * Get the minute data from the string.
	 * @param s the string includes time data
	 * @return the minute data from the string
	 */
	private static int getMinute(String s) throws FtpParameterException{
		s = s.trim();
		String[] a = s.split(":");
		if(a != null && a.length == 2){
			return Integer.parseInt(a[1]);
		}else{
			//Invalid time string to get minute.
			throw new FtpParameterException("Cannot get minute from detail info. Timestring='" + s + "'.");
		}
	}
	
	/**
	 * Get year from the string.
	 * @param s the string includes year data
	 * @return the year from the string
	 */
	private static int getYear(String s) throws FtpParameterException{
		s = s.trim();
		try{
			return Integer.parseInt(s);
		}catch(NumberFormatException e){
		}
		try{
			// As with getDate, one trailing suffix character is tolerated, and failure yields year
			// 0.
			return Integer.parseInt(s.substring(0, s.length() - 1));
		}catch(NumberFormatException e){
		}
		return 0;
	}
	
	/**
	 * Culculate out the year data by this month and date.
	 * @param month the month of this year
	 * @param date the date of this year
	 * @return the year data
	 */
	private static int calculateYear(int month, int date){
		Calendar now = Calendar.getInstance();
		int currentYear = now.get(Calendar.YEAR);
		
		Calendar test = Calendar.getInstance();
		// The entry date is tried in the previous year; if that lies more than 183 days ago, the
		// current year is chosen instead, otherwise last year.
		test.set(currentYear - 1, month, date);
		// 183 days is 15,811,200,000 ms; the L suffix keeps the product from overflowing int.
		if((now.getTimeInMillis() - test.getTimeInMillis()) > (183 * 24 * 3600 * 1000L)){
			return currentYear;
		}
		return currentYear - 1;
	}
	
	/**
	 * Check if the string indicates a file.
	 * @param detail the detailed information string to check
	 * @return true if the detail string indicates a file.
	 */
	private static boolean isFile(String detail){
		if(detail.trim().startsWith("-")){
			return true;
		}
		return false;
	}
}
