package com.talletia.ums.uep.gui.component.period;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * What every kind of period has: its start date, its optional end date and the times of day it
 * runs at (FrequencyInfo).
 */
public abstract class BasePeriodInfo {

	protected GregorianCalendar startDate = null;

	protected GregorianCalendar endDate = null;

	protected FrequencyInfo frequencyInfo = null;

	public void setStartDate(GregorianCalendar startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(GregorianCalendar endDate) {
		this.endDate = endDate;
	}

	public void setFrequencyInfo(FrequencyInfo frequencyInfo) {
		this.frequencyInfo = frequencyInfo;
	}

	/**
	 * @return the period in words, e.g. "Every 2 day(s), at 08:00:00, from 2024-01-01 00:00:00"
	 */
	abstract String describe();

	/**
	 * The times of day and the start and end, as they end every description.
	 */
	String describeRange() {
		StringBuffer sb = new StringBuffer();
		if (frequencyInfo != null) {
			sb.append(", ").append(frequencyInfo.describe());
		}
		if (startDate != null) {
			sb.append(", from ").append(format(startDate, "yyyy-MM-dd HH:mm:ss"));
		}
		if (endDate != null) {
			sb.append(" to ").append(format(endDate, "yyyy-MM-dd HH:mm:ss"));
		}
		return sb.toString();
	}

	static String format(GregorianCalendar date, String pattern) {
		return new SimpleDateFormat(pattern).format(date.getTime());
	}
}
