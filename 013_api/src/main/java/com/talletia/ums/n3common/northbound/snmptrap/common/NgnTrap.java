/*
 * Carries one trap's variable values for serialization. No accessor checks or converts a value, so
 * the sender gets back exactly what was stored. Numeric fields read 0 and text fields read null
 * until they are set.
 */
package com.talletia.ums.n3common.northbound.snmptrap.common;

import java.io.Serializable;

/**
 * An alarm as the NGN SNMP trap interface forwards it: the values of the zxEmsEvent* trap variables
 * (source IP, NE type, alarm code, probable cause text, severity, event type, happen time).
 */
public class NgnTrap implements Serializable {

	private String zxEmsEventSource;
	private String zxEmsEventNeType;
	/**
	 * The alarm's numeric code, kept apart from the probable cause, which is held as text.
	 */
	private int zxEmsEventAlarmCode;
	private String zxEmsEventProbableCause;
	/**
	 * Stored as given. There is no sign handling or range check here, unlike the severity lookup
	 * in TL1CommonOperation.
	 */
	private int zxEmsEventSeverity;
	private int zxEmsEventType;
	/**
	 * Kept as text, so its format is whatever the setter was given; nothing here parses it.
	 */
	private String zxEmsEventHappenTime;

	public String getZxEmsEventSource() {
		return zxEmsEventSource;
	}

	public void setZxEmsEventSource(String zxEmsEventSource) {
		this.zxEmsEventSource = zxEmsEventSource;
	}

	public String getZxEmsEventNeType() {
		return zxEmsEventNeType;
	}

	public void setZxEmsEventNeType(String zxEmsEventNeType) {
		this.zxEmsEventNeType = zxEmsEventNeType;
	}

	public int getZxEmsEventAlarmCode() {
		return zxEmsEventAlarmCode;
	}

	public void setZxEmsEventAlarmCode(int zxEmsEventAlarmCode) {
		this.zxEmsEventAlarmCode = zxEmsEventAlarmCode;
	}

	public String getZxEmsEventProbableCause() {
		return zxEmsEventProbableCause;
	}

	public void setZxEmsEventProbableCause(String zxEmsEventProbableCause) {
		this.zxEmsEventProbableCause = zxEmsEventProbableCause;
	}

	public int getZxEmsEventSeverity() {
		return zxEmsEventSeverity;
	}

	public void setZxEmsEventSeverity(int zxEmsEventSeverity) {
		this.zxEmsEventSeverity = zxEmsEventSeverity;
	}

	public int getZxEmsEventType() {
		return zxEmsEventType;
	}

	public void setZxEmsEventType(int zxEmsEventType) {
		this.zxEmsEventType = zxEmsEventType;
	}

	public String getZxEmsEventHappenTime() {
		return zxEmsEventHappenTime;
	}

	public void setZxEmsEventHappenTime(String zxEmsEventHappenTime) {
		this.zxEmsEventHappenTime = zxEmsEventHappenTime;
	}
}
