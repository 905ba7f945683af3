/*
 * Carries one ADSL line card table row as public fields. Ints hold the index, type, and the admin,
 * operational and standby status. Strings hold the hardware version and the software and build
 * versions of the active and backup images. toString renders every field.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import java.io.Serializable;

/**
 * zxDslamCardEntry object.
 * Entry of ADSL line card table.
 * 
 *         zxDslamCardIndex               INTEGER,
 *         zxDslamCardType                INTEGER,
 *         zxDslamCardAdminStatus         INTEGER,
 *         zxDslamCardOperStatus          INTEGER,
 *         zxDslamHardwareVersion         OCTET STRING,
 *         zxDslamSoftwareVersion         OCTET STRING,
 *         zxDslamBuildtimeVersion        OCTET STRING
 *         zxDslamBackupSoftwareVersion   OCTET String
 *         zxDslamBackupBuildtimeVersion  OCTET String
 *         zxDslamCardstandbyStatus       INTEGER
 */
public class AdslCardInfo implements Serializable {
	public int zxDslamCardIndex = 0;
	public int zxDslamCardType = 0;
	public int zxDslamCardAdminStatus = 0;
	public int zxDslamCardOperStatus = 0;
	/**
	 * The version strings start as null and stay null until filled; toString then prints the word
	 * null instead of failing.
	 */
	public String zxDslamHardwareVersion = null;
	public String zxDslamSoftwareVersion = null;
	public String zxDslamBuildtimeVersion = null;
	
	public String zxDslamBackupSoftwareVersion = null;
	public String zxDslamBackupBuildtimeVersion = null;
	public int zxDslamCardstandbyStatus = 0;
	
    /**
     * Joins every field as name = value, separated by semicolons and ending with a trailing
     * semicolon. For example, an untouched row with index 3 starts with zxDslamCardIndex = 3;
     * zxDslamCardType = 0; and continues the same way.
     */
    public String toString() {
    	String retStr=("zxDslamCardIndex = " + String.valueOf(zxDslamCardIndex));
    	retStr+=("; zxDslamCardType = " + String.valueOf(zxDslamCardType));
    	retStr+=("; zxDslamCardAdminStatus = " + String.valueOf(zxDslamCardAdminStatus));
    	retStr+=("; zxDslamCardOperStatus = " + String.valueOf(zxDslamCardOperStatus));
    	retStr+=("; zxDslamHardwareVersion = " + zxDslamHardwareVersion);
    	retStr+=("; zxDslamSoftwareVersion = " + zxDslamSoftwareVersion);
    	retStr+=("; zxDslamBuildtimeVersion = " + zxDslamBuildtimeVersion);
    	retStr+=("; zxDslamBackupSoftwareVersion = " + zxDslamBackupSoftwareVersion);
    	retStr+=("; zxDslamBackupBuildtimeVersion = " + zxDslamBackupBuildtimeVersion);
    	retStr+=("; zxDslamCardstandbyStatus = " + String.valueOf(zxDslamCardstandbyStatus) + ";");
    	return retStr;
    }
}
