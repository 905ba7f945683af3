package com.talletia.ums.uep.gui.component.period;

import java.util.GregorianCalendar;

/**
 * Which kinds of period and of frequency may be chosen, and the default start.
 */
public class ConfigureInfo {

	private int[] planType = new int[0];

	private int[] frequencyType = new int[0];

	private GregorianCalendar defaultStartRange = null;

	public void setPlanType(int[] planType) {
		this.planType = planType;
	}

	public void setFrequencyType(int[] frequencyType) {
		this.frequencyType = frequencyType;
	}

	public void setDefaultStartRange(GregorianCalendar defaultStartRange) {
		this.defaultStartRange = defaultStartRange;
	}
}
