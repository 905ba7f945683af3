/*
 * Holds one named alarm profile: 15-minute threshold counts for the Atuc and Atur sides, plus a
 * trap-enable flag. Only the Atuc side has the Lols threshold and the trap flag.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426LineAlarmConfProfileTable implements Serializable
{

	public String adslLineAlarmConfProfileName;
	public int adslAtucThresh15MinLofs;
	public int adslAtucThresh15MinLoss;
	public int adslAtucThresh15MinLols;
	public int adslAtucThresh15MinLprs;
	public int adslAtucThresh15MinESs;
	public int adslAtucInitFailureTrapEnable;
	public int adslAturThresh15MinLofs;
	public int adslAturThresh15MinLoss;
	public int adslAturThresh15MinLprs;
	public int adslAturThresh15MinESs;
}
