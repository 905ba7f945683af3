/*
 * String keys for IF-MIB interface objects, where each constant's value equals its own name, so
 * ifSpeed is "ifSpeed". Interface fields are implicitly public static final.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

public interface MibVarsKey {
	public final static String ifInOctets = "ifInOctets";
    public final static String ifInErrors = "ifInErrors";
    public final static String ifOutOctets = "ifOutOctets";
    public final static String ifOutErrors = "ifOutErrors";
    public final static String ifType = "ifType";
    public final static String ifSpeed = "ifSpeed";
    public final static String ifAdminStatus = "ifAdminStatus";
    public final static String ifOperStatus = "ifOperStatus";
    public final static String ifLastChange = "ifLastChange";
}
