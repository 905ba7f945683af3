/*
 * Holds one named line profile. For each of the Atuc and Atur sides it keeps the rate mode, rate
 * ratio, target, maximum and minimum SnrMgn, fast and interleave maximum rates, and the maximum
 * interleave delay. The two maximum rates per side are long; every other value is int.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426LineConfProfileTable implements Serializable
{

	public String adslLineConfProfileName;
	public int adslAtucConfRateMode;
	public int adslAtucConfRateChanRatio;
	public int adslAtucConfTargetSnrMgn;
	public int adslAtucConfMaxSnrMgn;
	public int adslAtucConfMinSnrMgn;
	public long adslAtucChanConfFastMaxTxRate;
	public long adslAtucChanConfInterleaveMaxTxRate;
	public int adslAtucChanConfMaxInterleaveDelay;
	public int adslAturConfRateMode;
	public int adslAturConfRateChanRatio;
	public int adslAturConfTargetSnrMgn;
	public int adslAturConfMaxSnrMgn;
	public int adslAturConfMinSnrMgn;
	public long adslAturChanConfFastMaxTxRate;
	public long adslAturChanConfInterleaveMaxTxRate;
	public int adslAturChanConfMaxInterleaveDelay;
}
