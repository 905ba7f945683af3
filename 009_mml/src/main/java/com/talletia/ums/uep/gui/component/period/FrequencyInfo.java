package com.talletia.ums.uep.gui.component.period;

import java.util.GregorianCalendar;

/**
 * When in a day a period runs: once at a time, or (frequency type 3) every few hours between a
 * start and an end hour.
 */
public class FrequencyInfo {

	private GregorianCalendar executeTimeOfOnce = null;

	private GregorianCalendar timeFieldPeriodStart = null;

	private GregorianCalendar timeFieldPeriodEnd = null;

	private int particleSize = 1;

	private int selectedFrequencyType = 0;

	public void setExecuteTimeOfOnce(GregorianCalendar executeTimeOfOnce) {
		this.executeTimeOfOnce = executeTimeOfOnce;
	}

	public void setTimeFieldPeriodStart(GregorianCalendar timeFieldPeriodStart) {
		this.timeFieldPeriodStart = timeFieldPeriodStart;
	}

	public void setTimeFieldPeriodEnd(GregorianCalendar timeFieldPeriodEnd) {
		this.timeFieldPeriodEnd = timeFieldPeriodEnd;
	}

	public void setParticleSize(int particleSize) {
		this.particleSize = particleSize;
	}

	public void setSelectedFrequencyType(int selectedFrequencyType) {
		this.selectedFrequencyType = selectedFrequencyType;
	}

	String describe() {
		if (selectedFrequencyType == 3 && timeFieldPeriodStart != null && timeFieldPeriodEnd != null) {
			return "every " + particleSize + " hour(s) between "
					+ BasePeriodInfo.format(timeFieldPeriodStart, "HH:mm:ss") + " and "
					+ BasePeriodInfo.format(timeFieldPeriodEnd, "HH:mm:ss");
		}
		return executeTimeOfOnce == null ? "" : "at " + BasePeriodInfo.format(executeTimeOfOnce, "HH:mm:ss");
	}
}
