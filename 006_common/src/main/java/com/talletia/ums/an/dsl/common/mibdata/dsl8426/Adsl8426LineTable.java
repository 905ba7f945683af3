/*
 * Links one interface index to its line coding, its type, and the names of its line and alarm
 * profiles.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426LineTable implements Serializable
{
	public int ifIndex;
	public int adslLineCoding;
	public int adslLineType;
	public String adslLineConfProfile;
	public String adslLineAlarmConfProfile;
}
