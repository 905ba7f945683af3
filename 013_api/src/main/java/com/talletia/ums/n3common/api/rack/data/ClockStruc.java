package com.talletia.ums.n3common.api.rack.data;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Device clock with unsigned bytes held in signed Java bytes and the 16-bit year held in a char.
 */
public class ClockStruc implements Serializable {

	byte second, minute, hour, day, month, week, count10ms; // unsigned
															// byte
	char year; // unsigned short, use char

	/**
	 * Defaults to 2001-1-1 00:00:00, week 1.
	 */
	public ClockStruc() {
		second = 0; // uint8 ucSecond; /* 秒 0 ~59 */
		minute = 0; // uint8 ucMinute; /* 分 0 ~59 */
		hour = 0; // uint8 ucHour; /* 时 0 ~23 */
		day = 1; // uint8 ucDay; /* 日 */
		month = 1; // uint8 ucMonth; /* 月 1 ~12 */

		year = 2001; // uint16 usYear; /* 年 */
		week = 1; // uint8 ucWeek; /* 星期几 */
		count10ms = 0; // uint8 ucCount10ms; /* 秒的1/100 */
	}

	public ClockStruc(byte second, byte minute, byte hour, byte day,
			byte month, char year, byte week, byte count10ms) {
		this.second = second;
		this.minute = minute;
		this.hour = hour;
		this.day = day;
		this.month = month;
		this.year = year;
		this.week = week;
		this.count10ms = count10ms;
	}

	/**
	 * 将设备的时间和格式化显示的字符串 格式为: yyyy-mm-dd hh:mm:ss
	 */
	public String toString() {
		// Values above 127 show as negative through Byte.toString. Fields are unpadded, e.g.
		// "2001-1-1 0:0:0".
		String str = Short.toString((short) this.year) + "-"
				+ Byte.toString(this.month) + "-" + Byte.toString(this.day)
				+ " " + Byte.toString(this.hour) + ":"
				+ Byte.toString(this.minute) + ":"
				+ Byte.toString(this.second);
		return str;
	}

	/**
	 * 设置时钟值
	 * 
	 * @param dd
	 *            根据日期对象来设置时钟的各个分量
	 */
	public void setClockStruc(Date dd) {
		Calendar cc = Calendar.getInstance();
		cc.setTime(dd);
		this.second = (byte) cc.get(Calendar.SECOND);// 秒数
		this.minute = (byte) cc.get(Calendar.MINUTE);// 分钟数
		this.hour = (byte) cc.get(Calendar.HOUR_OF_DAY);// 小时数
		this.day = (byte) cc.get(Calendar.DAY_OF_MONTH);// 天数
		// Calendar months are 0-11; the +1 stores 1-12.
		this.month = (byte) (cc.get(Calendar.MONTH) + 1);// 月份数 0～11和前面api对应
		this.year = (char) cc.get(Calendar.YEAR);// 年
		// Week of the month, not day of the week.
		this.week = (byte) cc.get(Calendar.WEEK_OF_MONTH);// 周数
		this.count10ms = 0;
	}

	/**
	 * 设置时钟值
	 * 
	 * @param second
	 *            根据时钟的各个分量来设置时钟的数值
	 */
	public void setClockStruc(byte second, byte minute, byte hour, byte day,
			byte month, char year, byte week, byte count10ms) {
		this.second = second;
		this.minute = minute;
		this.hour = hour;
		this.day = day;
		this.month = month;
		this.year = year;
		this.week = week;
		this.count10ms = count10ms;
	}

	/**
	 * 得到时钟中的秒数
	 * 
	 * @return
	 */
	public byte getSecond() {
		return this.second;
	}

	/**
	 * 得到时钟的分钟数
	 * 
	 * @return
	 */
	public byte getMinute() {
		return this.minute;
	}

	/**
	 * 得到时钟的时数
	 * 
	 * @return
	 */
	public byte getHour() {
		return this.hour;
	}

	/**
	 * 得到时钟的天数
	 * 
	 * @return
	 */
	public byte getDay() {
		return this.day;
	}

	/**
	 * 得到时钟中的月份数
	 * 
	 * @return
	 */
	public byte getMonth() {
		return this.month;
	}

	/**
	 * 得到时钟中的年值
	 * 
	 * @return
	 */
	public char getYear() {
		return this.year;
	}

	/**
	 * 得到时钟一个月中的周数
	 * 
	 * @return
	 */
	public byte getWeek() {
		return this.week;
	}

	/**
	 * 秒的1/100
	 * 
	 * @return
	 */
	public byte getCount10ms() {
		return this.count10ms;
	}

	/**
	 * 得到相对时间的毫秒数
	 * 
	 * @return
	 */
	public long getTime() {
		// Parses toString with the unpadded yyyy-M-d H:m:s pattern; if the text does not match,
		// the current time is returned instead of failing.
		try {
			DateFormat df = new SimpleDateFormat("yyyy-M-d H:m:s");
			Date dd = df.parse(this.toString());
			return dd.getTime();
		} catch (Exception ex) {
			return new Date().getTime();
		}
	}
}
