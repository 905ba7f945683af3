package com.adventnet.tl1.message;

import java.io.Serializable;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * The header line of a message: source id, date and time.
 */
public class TL1Header implements Serializable {

	private String sourceId = "";

	private TL1Date date;

	private TL1Time time;

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setDate(TL1Date date) {
		this.date = date;
	}

	public void setTime(TL1Time time) {
		this.time = time;
	}

	public String toString() {
		return "   " + sourceId + " " + (date == null ? "" : date.toString()) + " " + (time == null ? "" : time.toString());
	}
}
