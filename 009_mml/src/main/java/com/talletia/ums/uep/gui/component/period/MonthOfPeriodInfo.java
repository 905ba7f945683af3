package com.talletia.ums.uep.gui.component.period;

/**
 * Every few months, on a day of the month (month type 0) or on a weekday of a week of the month.
 */
public class MonthOfPeriodInfo extends BasePeriodInfo {

	private int selectedMonthType = 0;

	private int dayOfMonthInterval = 1;

	private int dayOfMonth = 1;

	private int dayOfWeekInMonthInterval = 1;

	private int dayOfWeek = 1;

	private int whichOneOfMonth = 1;

	public void setSelectedMonthType(int selectedMonthType) {
		this.selectedMonthType = selectedMonthType;
	}

	public void setDayOfMonthInterval(int dayOfMonthInterval) {
		this.dayOfMonthInterval = dayOfMonthInterval;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public void setDayOfWeekInMonthInterval(int dayOfWeekInMonthInterval) {
		this.dayOfWeekInMonthInterval = dayOfWeekInMonthInterval;
	}

	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public void setWhichOneOfMonth(int whichOneOfMonth) {
		this.whichOneOfMonth = whichOneOfMonth;
	}

	String describe() {
		if (selectedMonthType == 0) {
			return "Every " + dayOfMonthInterval + " month(s) on day " + dayOfMonth + describeRange();
		}
		return "Every " + dayOfWeekInMonthInterval + " month(s) on weekday " + dayOfWeek + " of week "
				+ whichOneOfMonth + describeRange();
	}
}
