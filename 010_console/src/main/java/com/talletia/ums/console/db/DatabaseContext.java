package com.talletia.ums.console.db;

/**
 * Where the console table lives: the database context of the platform plus the Oracle SID (or
 * service name) and the Oracle connect type ("sid" or "servicename").
 */
public class DatabaseContext extends com.talletia.ums.uuf.api.model.DatabaseContext {

	private static final long serialVersionUID = 7436229818930561447L;

	private String sid;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * The connect type has no field of its own; it lives in the platform's Oracle connection type
	 * field.
	 */
	public String getConnectType() {
		return getOraDBConType();
	}

	public void setConnectType(String connectType) {
		setOraDBConType(connectType);
	}
}
