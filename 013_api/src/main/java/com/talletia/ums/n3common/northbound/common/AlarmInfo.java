/*
 * Holds one alarm's fields for serialization. Nothing here checks or converts a value: each setter
 * stores its argument as given and each getter returns it. Primitive fields read 0 and the other
 * fields read null until they are set.
 */
package com.talletia.ums.n3common.northbound.common;

import java.io.Serializable;

/**
 * An alarm as the northbound interfaces forward it: where it happened (position1 is the NE key,
 * subPosition1 the place on the NE as "rack=..,shelf=..,slot=..,port=.."), what it is (system type,
 * probable cause, reason code, alarm type, specific problem) and its severity (negative once cleared).
 */
public class AlarmInfo implements Serializable {

	private short systemType;
	private long probableCause;
	private long reasonCode;
	private String codeName;
	/**
	 * A byte. TL1CommonOperation.getAlarmType turns it into its decimal text, e.g. 3 into "3", to
	 * look up its label.
	 */
	private byte alarmType;
	/**
	 * TL1CommonOperation.getALarmSeverity reads this value through Math.abs, so -2 and 2 both give
	 * the label of "2".
	 */
	private int severity;
	private String specificProblem;
	private String moc;
	private String position1;
	private String subPosition1;
	private String happenTime;
	private String[] customAttrs;

	public short getSystemType() {
		return systemType;
	}

	public void setSystemType(short systemType) {
		this.systemType = systemType;
	}

	public long getProbableCause() {
		return probableCause;
	}

	public void setProbableCause(long probableCause) {
		this.probableCause = probableCause;
	}

	public long getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(long reasonCode) {
		this.reasonCode = reasonCode;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public byte getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(byte alarmType) {
		this.alarmType = alarmType;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public String getSpecificProblem() {
		return specificProblem;
	}

	public void setSpecificProblem(String specificProblem) {
		this.specificProblem = specificProblem;
	}

	public String getMoc() {
		return moc;
	}

	public void setMoc(String moc) {
		this.moc = moc;
	}

	public String getPosition1() {
		return position1;
	}

	public void setPosition1(String position1) {
		this.position1 = position1;
	}

	public String getSubPosition1() {
		return subPosition1;
	}

	public void setSubPosition1(String subPosition1) {
		this.subPosition1 = subPosition1;
	}

	public String getHappenTime() {
		return happenTime;
	}

	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}

	public String[] getCustomAttrs() {
		return customAttrs;
	}

	/**
	 * The array reference itself is stored, and getCustomAttrs returns that same reference, so a
	 * change to its elements is seen by every holder of this object.
	 */
	public void setCustomAttrs(String[] customAttrs) {
		this.customAttrs = customAttrs;
	}
}
