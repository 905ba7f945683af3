package com.talletia.ums.uep.gui.component.period;

/**
 * Every few days.
 */
public class DayOfPeriodInfo extends BasePeriodInfo {

	private int dayInterval = 1;

	public void setDayInterval(int dayInterval) {
		this.dayInterval = dayInterval;
	}

	String describe() {
		return "Every " + dayInterval + " day(s)" + describeRange();
	}
}
