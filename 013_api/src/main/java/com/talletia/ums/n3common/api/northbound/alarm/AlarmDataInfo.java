/*
 * Holds one alarm's fields as a plain serializable bean. Each field has a getter and setter that
 * store and return the value as given, with no checks, defaults or derived values. Because the
 * class uses default serialization, the field names and types form part of the serialized stream.
 */
package com.talletia.ums.n3common.api.northbound.alarm;

import java.io.Serializable;

/**
 * One alarm as EMBMmlDataProcessing reads it from an alarm notification in MML form. The field names
 * follow the setters its callers use, typos included (probableCausel, additionalTextIsChang).
 */
public class AlarmDataInfo implements Serializable {

	/**
	 * Starts at 0 until setId is called; nothing here tells an unset id apart from an id of 0.
	 */
	private long id;
	private String alarmKey;
	private String moc;
	private short systemType;
	/**
	 * Spelled to match its accessors getProbableCausel and setProbableCausel. Renaming the field
	 * alone would change the serialized form but leave callers as they are.
	 */
	private long probableCausel;
	/**
	 * Stored as a byte, so a caller converting a wider code must fit it into -128 to 127; the bean
	 * does no range check.
	 */
	private byte perceivedSeverity;
	private byte alarmType;
	/**
	 * The time fields are plain longs that default to 0. The bean fixes no unit or time zone;
	 * those come from the code that fills it.
	 */
	private long alarmRaisedTime;
	private String position1;
	private String subPosition1;
	private String position2;
	private String subPosition2;
	private String specificProblem;
	private long reasonCode;
	private long alarmChangedTime;
	private String additionalText;
	/**
	 * The array is stored and returned by reference. Changes a caller makes to it after
	 * setCustomAttrs or getCustomAttrs are seen by every holder of this object.
	 */
	private String[] customAttrs;
	/**
	 * ackState and clearType are bytes whose meaning comes from the code that fills them. Their
	 * default 0 looks the same as an explicit 0.
	 */
	private byte ackState;
	private long ackTime;
	private String ackUserId;
	private String ackSystemId;
	private String commentText;
	private long commentTime;
	private String commentUserId;
	private String commentSystemId;
	private byte clearType;
	private long alarmClearedTime;
	private String clearUserId;
	private String clearSystemId;
	/**
	 * Both flags default to false. The accessors isAdditionalTextIsChang and
	 * isPerceivedSecerityIsChange follow the field spellings, so bean-property tools see the
	 * properties under those names.
	 */
	private boolean additionalTextIsChang;
	private boolean perceivedSecerityIsChange;
	/**
	 * happenTime is kept separate from alarmRaisedTime and alarmChangedTime; nothing here ties
	 * their values together.
	 */
	private long happenTime;

	public long getId() {
		return id;
	}

	/**
	 * Like every setter in this class, it accepts any value, including null for the String and
	 * array fields.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public String getAlarmKey() {
		return alarmKey;
	}

	public void setAlarmKey(String alarmKey) {
		this.alarmKey = alarmKey;
	}

	public String getMoc() {
		return moc;
	}

	public void setMoc(String moc) {
		this.moc = moc;
	}

	public short getSystemType() {
		return systemType;
	}

	public void setSystemType(short systemType) {
		this.systemType = systemType;
	}

	public long getProbableCausel() {
		return probableCausel;
	}

	public void setProbableCausel(long probableCausel) {
		this.probableCausel = probableCausel;
	}

	public byte getPerceivedSeverity() {
		return perceivedSeverity;
	}

	public void setPerceivedSeverity(byte perceivedSeverity) {
		this.perceivedSeverity = perceivedSeverity;
	}

	public byte getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(byte alarmType) {
		this.alarmType = alarmType;
	}

	public long getAlarmRaisedTime() {
		return alarmRaisedTime;
	}

	public void setAlarmRaisedTime(long alarmRaisedTime) {
		this.alarmRaisedTime = alarmRaisedTime;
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

	public String getPosition2() {
		return position2;
	}

	public void setPosition2(String position2) {
		this.position2 = position2;
	}

	public String getSubPosition2() {
		return subPosition2;
	}

	public void setSubPosition2(String subPosition2) {
		this.subPosition2 = subPosition2;
	}

	public String getSpecificProblem() {
		return specificProblem;
	}

	public void setSpecificProblem(String specificProblem) {
		this.specificProblem = specificProblem;
	}

	public long getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(long reasonCode) {
		this.reasonCode = reasonCode;
	}

	public long getAlarmChangedTime() {
		return alarmChangedTime;
	}

	public void setAlarmChangedTime(long alarmChangedTime) {
		this.alarmChangedTime = alarmChangedTime;
	}

	public String getAdditionalText() {
		return additionalText;
	}

	public void setAdditionalText(String additionalText) {
		this.additionalText = additionalText;
	}

	public String[] getCustomAttrs() {
		return customAttrs;
	}

	public void setCustomAttrs(String[] customAttrs) {
		this.customAttrs = customAttrs;
	}

	public byte getAckState() {
		return ackState;
	}

	public void setAckState(byte ackState) {
		this.ackState = ackState;
	}

	public long getAckTime() {
		return ackTime;
	}

	public void setAckTime(long ackTime) {
		this.ackTime = ackTime;
	}

	public String getAckUserId() {
		return ackUserId;
	}

	public void setAckUserId(String ackUserId) {
		this.ackUserId = ackUserId;
	}

	public String getAckSystemId() {
		return ackSystemId;
	}

	public void setAckSystemId(String ackSystemId) {
		this.ackSystemId = ackSystemId;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public long getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(long commentTime) {
		this.commentTime = commentTime;
	}

	public String getCommentUserId() {
		return commentUserId;
	}

	public void setCommentUserId(String commentUserId) {
		this.commentUserId = commentUserId;
	}

	public String getCommentSystemId() {
		return commentSystemId;
	}

	public void setCommentSystemId(String commentSystemId) {
		this.commentSystemId = commentSystemId;
	}

	public byte getClearType() {
		return clearType;
	}

	public void setClearType(byte clearType) {
		this.clearType = clearType;
	}

	public long getAlarmClearedTime() {
		return alarmClearedTime;
	}

	public void setAlarmClearedTime(long alarmClearedTime) {
		this.alarmClearedTime = alarmClearedTime;
	}

	public String getClearUserId() {
		return clearUserId;
	}

	public void setClearUserId(String clearUserId) {
		this.clearUserId = clearUserId;
	}

	public String getClearSystemId() {
		return clearSystemId;
	}

	public void setClearSystemId(String clearSystemId) {
		this.clearSystemId = clearSystemId;
	}

	public boolean isAdditionalTextIsChang() {
		return additionalTextIsChang;
	}

	public void setAdditionalTextIsChang(boolean additionalTextIsChang) {
		this.additionalTextIsChang = additionalTextIsChang;
	}

	public boolean isPerceivedSecerityIsChange() {
		return perceivedSecerityIsChange;
	}

	public void setPerceivedSecerityIsChange(boolean perceivedSecerityIsChange) {
		this.perceivedSecerityIsChange = perceivedSecerityIsChange;
	}

	public long getHappenTime() {
		return happenTime;
	}

	public void setHappenTime(long happenTime) {
		this.happenTime = happenTime;
	}
}
