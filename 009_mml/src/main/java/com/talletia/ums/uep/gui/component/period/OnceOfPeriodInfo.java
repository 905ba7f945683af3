package com.talletia.ums.uep.gui.component.period;

import java.util.GregorianCalendar;

/**
 * Once, at a date and time.
 */
public class OnceOfPeriodInfo extends BasePeriodInfo {

	private GregorianCalendar executeDate = null;

	public void setExecuteDate(GregorianCalendar executeDate) {
		this.executeDate = executeDate;
	}

	String describe() {
		return "Once" + (executeDate == null ? "" : " at " + format(executeDate, "yyyy-MM-dd HH:mm:ss"));
	}
}
