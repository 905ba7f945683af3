package com.talletia.ums.uep.gui.component.period;

import java.util.GregorianCalendar;

/**
 * Every few hours from a time of day.
 */
public class HourOfPeriodInfo extends BasePeriodInfo {

	private GregorianCalendar startTime = null;

	private int hour = 1;

	public void setStartTime(GregorianCalendar startTime) {
		this.startTime = startTime;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	String describe() {
		return "Every " + hour + " hour(s)" + (startTime == null ? "" : ", at " + format(startTime, "HH:mm:ss"))
				+ describeRange();
	}
}
