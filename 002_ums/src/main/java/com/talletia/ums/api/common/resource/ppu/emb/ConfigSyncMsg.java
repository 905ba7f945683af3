/*
 * Event message reporting a configuration synchronisation result for one object, identified by OID
 * and MOC, as an int code.
 */
package com.talletia.ums.api.common.resource.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class ConfigSyncMsg implements EMessageObject {

	private static final long serialVersionUID = 5056552330495484650L;
	private String oid = null;
	private String moc = null;
	/**
	 * Starts at 0, the value of CONFIG_SYNC_SUCCESS, so a message whose result is never set reads
	 * as success.
	 */
	private int result = 0;
	public static final int CONFIG_SYNC_SUCCESS = 0;
	public static final int CONFIG_SYNC_FAIL = 1;

	public String getMoc() {
		return moc;
	}

	public void setMoc(String moc) {
		this.moc = moc;
	}

	/**
	 * 获取 oid
	 * 
	 * @return oid 参见 oid
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * @param oid
	 *            要设置的 oid
	 * 
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
