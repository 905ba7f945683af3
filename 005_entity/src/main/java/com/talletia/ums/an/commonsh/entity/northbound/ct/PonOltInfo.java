/*
 * Holds an OLT's display name, IP address, NE type and software version, each null until set.
 */
package com.talletia.ums.an.commonsh.entity.northbound.ct;

public class PonOltInfo {
	public String displayName = null;
	public String ipAddress = null;
	public String neType = null;
	public String softwareVersion = null;
}
