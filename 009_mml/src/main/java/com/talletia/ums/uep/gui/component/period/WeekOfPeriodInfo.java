package com.talletia.ums.uep.gui.component.period;

/**
 * On chosen days of every few weeks (1 is Sunday ... 7 is Saturday).
 */
public class WeekOfPeriodInfo extends BasePeriodInfo {

	private static final String[] DAYS = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

	private int weeklyInterval = 1;

	private int[] selectedDayOfWeek = new int[0];

	public void setWeeklyInterval(int weeklyInterval) {
		this.weeklyInterval = weeklyInterval;
	}

	public void setSelectedDayOfWeek(int[] selectedDayOfWeek) {
		this.selectedDayOfWeek = selectedDayOfWeek;
	}

	String describe() {
		StringBuffer sb = new StringBuffer("Every " + weeklyInterval + " week(s) on");
		for (int i = 0; i < selectedDayOfWeek.length; i++) {
			int d = selectedDayOfWeek[i];
			sb.append(i == 0 ? " " : ", ").append(d >= 1 && d <= 7 ? DAYS[d - 1] : String.valueOf(d));
		}
		return sb.toString() + describeRange();
	}
}
