/*
 * Serializable set of multicast settings for one profile: profile id, on/off switch, group count,
 * authorized IP and MAC counts, and profile name.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

/**
 * 组播参数. 包括 profile的id, 是否开/关组播, 组播组数目, 授权IP接口组数目, 授权MAC数目, profile名称
 * 
 */
public class MulticastParam implements Serializable {
	/**
	 * Stays -1 until a profile id is assigned.
	 */
	public int profileID = -1;

	public int multiSwitch;

	public int multiGrpNum;

	public int authIpBNum;

	public int authMacNum;
	public String profieName;

	/**
	 * Prints the five numeric fields as name = value lines.
	 */
	public String toString() {
		String strResult = "";
		strResult += "profileID  " + " = " + profileID + "\n";
		strResult += "multiSwitch" + " = " + multiSwitch + "\n";
		strResult += "multiGrpNum" + " = " + multiGrpNum + "\n";
		strResult += "authIpBNum" + " = " + authIpBNum + "\n";
		strResult += "authMacNum" + " = " + authMacNum + "\n";
		return strResult;
	}
}
