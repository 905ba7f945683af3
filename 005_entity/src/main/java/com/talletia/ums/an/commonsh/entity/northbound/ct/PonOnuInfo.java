/*
 * Holds one ONU's OLT and PON location, name, type, address, authentication settings and software
 * version as public strings. Every field is null until the caller fills it.
 */
package com.talletia.ums.an.commonsh.entity.northbound.ct;

public class PonOnuInfo {
	public String oltId = null;
	public String ponId = null;
	public String ponNo = null;
	public String name = null;
	public String desc = null;
	public String onuType = null;
	public String ipAddress = null;
	public String authMode = null;
	public String macAddress = null;
	public String loid = null;
	public String password = null;
	public String softwareVer = null;
}
