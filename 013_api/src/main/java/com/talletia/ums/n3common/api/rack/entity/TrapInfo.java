/*
 * Holds one rack alarm record: the alarm type, the entity that raised it, a description, a time
 * kept as a string, the entity category, arrays of related racks, shelves, cards and ports, and an
 * attached AlarmData. Level, serial, column names, row data and the rack, shelf, card and port
 * numbers are not fields here; they come from the Sh_CTrapInfo superclass, which toString also
 * reads. Every field here is set and read through plain accessors that do no checks.
 */
package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.n3common.api.rack.cnst.AlarmType;
import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;

public final class TrapInfo extends Sh_CTrapInfo implements TrapInfo_I {
	/**
	 * Starts as OTHER, so a record nobody classified still reports a type; the setter accepts null
	 * and would replace it.
	 */
	private AlarmType alarmType = AlarmType.OTHER;
	private EntityInfo_I entityInfo = null;
	private String description = null;
	private String time = null; //字符串格式的时间

	/**
	 * Starts as UNKNOWN until a caller sets the category.
	 */
	private RackEntityCategory rackEntityCategory = RackEntityCategory.UNKNOWN;

	/**
	 * The four related-entity arrays start null. Their setters store the caller's array itself, so
	 * later edits to that array show through the getters.
	 */
	private EntityInfo_I[] relativeRacksInfo;
	private EntityInfo_I[] relativeShelfsInfo;
	private EntityInfo_I[] relativeCardsInfo;
	private EntityInfo_I[] relativePortsInfo;

	private AlarmData uepAlarmData;

	/**
	 * 告警类型
	 */
	public AlarmType getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(AlarmType alarmType) {
		this.alarmType = alarmType;
	}

	/**
	 * 产生告警的机架组件的信息
	 */
	public EntityInfo_I getEntityInfo() {
		return entityInfo;
	}

	public void setEntityInfo(EntityInfo_I entityInfo) {
		this.entityInfo = entityInfo;
	}

	/**
	 * 机架的告警描述
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 机架告警发生的时间
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setRelativeRacksInfo(EntityInfo_I[] relativeRacksInfo) {
		this.relativeRacksInfo = relativeRacksInfo;
	}

	public EntityInfo_I[] getRelativeRacksInfo() {
		return relativeRacksInfo;
	}

	public void setRelativeShelfsInfo(EntityInfo_I[] relativeShelfsInfo) {
		this.relativeShelfsInfo = relativeShelfsInfo;
	}

	public EntityInfo_I[] getRelativeShelfsInfo() {
		return relativeShelfsInfo;
	}

	public void setRelativeCardsInfo(EntityInfo_I[] relativeCardsInfo) {
		this.relativeCardsInfo = relativeCardsInfo;
	}

	public EntityInfo_I[] getRelativeCardsInfo() {
		return relativeCardsInfo;
	}

	public void setRelativePortsInfo(EntityInfo_I[] relativePortsInfo) {
		this.relativePortsInfo = relativePortsInfo;
	}

	public EntityInfo_I[] getRelativePortsInfo() {
		return relativePortsInfo;
	}

	public RackEntityCategory getRackEntityCategory() {
		return rackEntityCategory;
	}

	public void setRackEntityCategory(RackEntityCategory rackEntityCategory) {
		this.rackEntityCategory = rackEntityCategory;
	}

	/**
	 * Builds one bracketed, comma-separated line such as
	 * [AlarmType:...,Level:...,...,EntityInfo:...]. Null fields print as null, and the related
	 * arrays and the AlarmData are left out.
	 */
	public String toString() {
		StringBuffer tmp = new StringBuffer();
		tmp.append("[");
		tmp.append("AlarmType:" + getAlarmType() + ",");
		tmp.append("Level:" + getLevel() + ",");
		tmp.append("Description:" + getDescription() + ",");
		tmp.append("Time:" + getTime() + ",");
		tmp.append("RackEntityCategory:" + getRackEntityCategory() + ",");
		tmp.append("RackNo:" + getRackNo() + ",");
		tmp.append("ShelfNo:" + getShelfNo() + ",");
		tmp.append("CardNo:" + getCardNo() + ",");
		tmp.append("PortNo:" + getPortNo() + ",");
		tmp.append("EntityInfo:" + getEntityInfo());
		tmp.append("]");
		return tmp.toString();
	}

	/**
	 * These overrides only pass through to the superclass, so its support flag, changed flag and
	 * row parsing behave exactly as inherited.
	 */
	public boolean isSupport() {
		return super.isSupport();
	}

	public void tranToTrapInfo(String[] trapinfo) {
		super.tranToTrapInfo(trapinfo);
	}

	public boolean isInfoChanged() {
		return super.isInfoChanged();
	}

	public void setSupport(boolean isSupport) {
		super.setSupport(isSupport);
	}

	public void setInfoChanged(boolean isInfoChanged) {
		super.setInfoChanged(isInfoChanged);
	}

	/**
	 * The AlarmData is kept by reference and starts null.
	 */
	public AlarmData getUepAlarmData() {
		return uepAlarmData;
	}

	public void setUepAlarmData(AlarmData uepAlarmData) {
		this.uepAlarmData = uepAlarmData;
	}
}
