package com.talletia.ums.uep.gui.component.period;

/**
 * The period of a timed task. Server code asks it only for the period in words.
 */
public class ZXPeriodsPanel {

	/**
	 * @return the period in words
	 */
	public static String getPeriodsPaneDetailMsg(BasePeriodInfo info) {
		return info == null ? "" : info.describe();
	}
}
