/*
 * Mirrors the entity fields of an IEntityInfo as plain mutable fields with getters and setters. It
 * is filled either by copying from another IEntityInfo or field by field after the no-argument
 * constructor. Display properties are not held as a Properties object and travel only as an XML
 * string that is set separately.
 */
package com.talletia.ums.n3common.api.rack.data;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.util.Properties;

public class EntityInfoProxy implements IEntityInfo, EMessageObject {
	protected int state = 0;

	// 实体所在位置(槽位号，端口号）
	protected int place = 0;

	// 实体的物理名字
	protected String title = "";

	// 实体的连接或者槽位类型
	protected int type = 0;

	// 实体对应的设备类型
	protected int deviceType = 0;

	// 实体所属的构架实体
	protected int entityType = 0;

	// 机架号
	protected int rackNo = 0;

	// 子架号
	protected int shelfNo = 0;

	// 板卡号
	protected int cardNo = 0;

	// 端口号
	protected int portNo = 0;

	// 子端口的最大数量
	protected int maxChild = 0;

	// 位置单元，用来定位该实体占用空间的大小
	protected int unitNumber = 1;

	/**
	 * Stays null after either constructor until setPropertiesXml is called.
	 */
	private String propertiesXml;

	/**
	 * Copies the twelve scalar and title values through the interface getters. getProperties is
	 * not read, so display properties must be supplied through setPropertiesXml. A null argument
	 * throws NullPointerException at the first getter.
	 */
	public EntityInfoProxy(IEntityInfo entityInfo) {
		this.state = entityInfo.getState();
		this.place = entityInfo.getPlace();
		this.title = entityInfo.getTitle();
		this.type = entityInfo.getType();
		this.deviceType = entityInfo.getDeviceType();
		this.entityType = entityInfo.getEntityType();
		this.rackNo = entityInfo.getRackNo();
		this.shelfNo = entityInfo.getShelfNo();
		this.cardNo = entityInfo.getCardNo();
		this.portNo = entityInfo.getPortNo();
		this.maxChild = entityInfo.getMaxChild();
		this.unitNumber = entityInfo.getUnitNumber();
	}

	/**
	 * Keeps the field defaults: every number is 0 except unitNumber, which is 1, and the title is
	 * empty.
	 */
	public EntityInfoProxy() {
		super();
	}

	public int getState() {
		return this.state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getPlace() {
		return this.place;
	}

	public void setPlace(int place) {
		this.place = place;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDeviceType() {
		return this.deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getEntityType() {
		return this.entityType;
	}

	public void setEntityType(int entityType) {
		this.entityType = entityType;
	}

	public int getRackNo() {
		return this.rackNo;
	}

	public void setRackNo(int rackNo) {
		this.rackNo = rackNo;
	}

	public int getShelfNo() {
		return this.shelfNo;
	}

	public void setShelfNo(int shelfNo) {
		this.shelfNo = shelfNo;
	}

	public int getCardNo() {
		return this.cardNo;
	}

	public void setCardNo(int cardNo) {
		this.cardNo = cardNo;
	}

	public int getPortNo() {
		return this.portNo;
	}

	public void setPortNo(int portNo) {
		this.portNo = portNo;
	}

	public int getMaxChild() {
		return this.maxChild;
	}

	public void setMaxChild(int maxChild) {
		this.maxChild = maxChild;
	}

	public int getUnitNumber() {
		return this.unitNumber;
	}

	public void setUnitNumber(int unitNumber) {
		this.unitNumber = unitNumber;
	}

	/**
	 * Returns false for every argument, including this same object.
	 */
	public boolean equals(IEntityInfo info) {
		return false;
	}

	/**
	 * Always returns null, so callers that need display properties read getPropertiesXml.
	 */
	public Properties getProperties() {
		return null;
	}

	public String getPropertiesXml() {
		return this.propertiesXml;
	}

	public void setPropertiesXml(String propertiesXml) {
		this.propertiesXml = propertiesXml;
	}

}
