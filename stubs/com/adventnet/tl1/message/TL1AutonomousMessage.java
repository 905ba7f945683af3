package com.adventnet.tl1.message;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * An autonomous (unsolicited) message: alarm code ("*C", "**", "*" or "A"), autonomous tag and
 * verb, e.g. "*C 12 REPT ALARM".
 */
public class TL1AutonomousMessage extends TL1Message {

	private String alarmCode = "A";

	private String autonomousTag = "0";

	private String verb = "REPT EVT";

	public void setAlarmCode(String alarmCode) {
		this.alarmCode = alarmCode;
	}

	public void setAutonomousTag(String autonomousTag) {
		this.autonomousTag = autonomousTag;
	}

	public void setVerb(String verb) {
		this.verb = verb;
	}

	String identification() {
		return alarmCode + " " + autonomousTag + " " + verb;
	}
}
