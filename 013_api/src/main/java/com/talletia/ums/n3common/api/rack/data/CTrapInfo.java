/*
 * Holds one trap record with plain accessors: a support flag, column names with their matching
 * values, a level, a serial, rack, shelf, card and port numbers, and a changed flag. getProxy
 * builds a copy of the record, and the inherited getPojoProxy bundles that copy with a serialized
 * form.
 */
package com.talletia.ums.n3common.api.rack.data;

public class CTrapInfo extends ProxyAble implements ITrapInfo {

	/**
	 * Defaults to true, so a new record counts as supported until setSupport(false) is called.
	 */
	protected boolean isSupport = true;

	protected String[] colNames;

	protected String[] trapInfo;

	protected int level;

	protected String serial;

	protected int rackNo;

	protected int shelfNo;

	protected int cardNo;

	protected int portNo;

	protected boolean isInfoChanged = false;

	public boolean isSupport() {
		return isSupport;
	}

	public String[] getColNames() {
		return colNames;
	}

	public void tranToTrapInfo(String trapinfo[]) {

	}

	public String[] getTrapInfo() {
		return trapInfo;
	}

	public int getLevel() {
		return level;
	}

	public String getSerial() {
		return serial;
	}

	public int getRackNo() {
		return rackNo;
	}

	public int getShelfNo() {
		return shelfNo;
	}

	public int getCardNo() {
		return cardNo;
	}

	public int getPortNo() {
		return portNo;
	}

	public boolean isInfoChanged() {
		return isInfoChanged;
	}

	public void setSupport(boolean isSupport) {
		this.isSupport = isSupport;
	}

	public void setColNames(String[] colNames) {
		this.colNames = colNames;
	}

	public void setTrapInfo(String[] trapInfo) {
		this.trapInfo = trapInfo;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setRackNo(int rackNo) {
		this.rackNo = rackNo;
	}

	public void setShelfNo(int shelfNo) {
		this.shelfNo = shelfNo;
	}

	public void setCardNo(int cardNo) {
		this.cardNo = cardNo;
	}

	public void setPortNo(int portNo) {
		this.portNo = portNo;
	}

	public void setInfoChanged(boolean isInfoChanged) {
		this.isInfoChanged = isInfoChanged;
	}

	/**
	 * This method is final, so subclasses cannot override it. The copy is always a plain CTrapInfo
	 * with each field carried over, and the colNames and trapInfo arrays are passed by reference,
	 * not duplicated.
	 */
	public final Object getProxy() {
		CTrapInfo proxy = new CTrapInfo();
		proxy.setCardNo(this.cardNo);
		proxy.setColNames(this.colNames);
		proxy.setInfoChanged(this.isInfoChanged);
		proxy.setLevel(this.level);
		proxy.setPortNo(this.portNo);
		proxy.setRackNo(this.rackNo);
		proxy.setSerial(this.serial);
		proxy.setShelfNo(this.shelfNo);
		proxy.setSupport(this.isSupport);
		proxy.setTrapInfo(this.trapInfo);
		return proxy;
	}

}
