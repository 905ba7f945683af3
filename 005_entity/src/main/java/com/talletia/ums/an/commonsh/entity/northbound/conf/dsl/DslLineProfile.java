/*
 * Holds one complete DSL line profile as public fields: rates, SNR margins, interleave delays,
 * INP, rate modes, line and transmission settings, and a block of adsl and zxAdsl values. Every
 * numeric field starts at -1 and both strings start at null. Nothing here checks ranges or whether
 * min and max values agree, so callers set what they need and leave the rest. toString emits every
 * field on an aligned line, unconditionally and without BitMap formatting, so the dump always has
 * the same number of lines.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineProfile {

	/**
	 * 表达线路属于 9000 还是 w3000 9000 为否,w3000为是.
	 */
	public int lineCardCategory = -1;
	
	public String profileName = null;
	/**
	 * Rates are longs, while the target margins and delays below are ints. toString prints the
	 * four rates in declared order: max down, max up, min down, min up.
	 */
	public long downMaxRate = -1;
	public long upMaxRate = -1;
	public long downMinRate = -1;	
	public long upMinRate = -1;
	
	/**
	 * Per-end values come as xtuc/xtur pairs. The Ds/Us fields further down, such as inpDs and
	 * maxSnrMgnDs, are a separate set, and their margins are longs rather than ints, so copying
	 * between the two sets needs a widening or narrowing cast.
	 */
	public int xtucTargetSnrMgn = -1;
	public int xturTargetSnrMgn = -1;
	
	public int xtucMaxInterleaveDelay = -1;
	public int xturMaxInterleaveDelay = -1;
	
	public int lineType = -1;
	/**
	 * transMode and usedTargetMargins are stored and printed as plain strings, unlike the mask
	 * strings in DslLineBaseProfile and DslLineProfileMode, which toString routes through BitMap.
	 * A null here prints as the word null.
	 */
	public String transMode = null;
	public String usedTargetMargins = null;
	public int wireInterface = -1;
	
	public int xtucConfRateMode = -1;
	public int xturConfRateMode = -1;
	/**
	 * The max and min margins are declared xtur first, then xtuc, and toString keeps that order,
	 * which is the reverse of the target and delay pairs.
	 */
	public int xturMaxSnrMgn = -1;
	public int xtucMaxSnrMgn = -1;
	public int xturMinSnrMgn = -1;
	public int xtucMinSnrMgn = -1;
	public long xtucFastMaxRate = -1;
	public long xturFastMaxRate = -1;
	public long xtucFastMinRate = -1;
	public long xturFastMinRate = -1;
	
	/**
	 * inpDs and inpUs are ints starting at -1, and this class enforces no relation between them
	 * and the interleave delay fields.
	 */
	public int inpDs = -1;
	public int inpUs = -1;
	public int rateModeDs = -1;
	public int rateModeUs = -1;
	public long maxSnrMgnDs = -1;
	public long maxSnrMgnUs = -1;
	public long minSnrMgnDs = -1;
	public long minSnrMgnUs = -1;
	
	//9000独有
	
	public int adslAtucConfRateChanRatio = -1;
	/**
	 * toString prints this card-specific group, starting with adslAtucConfRateChanRatio just
	 * above, whatever lineCardCategory holds. On lines where the group is not filled, each value
	 * appears as -1.
	 */
	public int adslAturConfRateChanRatio = -1;
	public int adslAtucConfDownshiftSnrMgn = -1;
	public int adslAtucConfUpshiftSnrMgn = -1;
	public int adslAtucConfMinUpshiftTime = -1;
	public int adslAtucConfMinDownshiftTime = -1;
	public int adslAturConfDownshiftSnrMgn = -1;
	public int adslAturConfUpshiftSnrMgn = -1;
	public int adslAturConfMinUpshiftTime = -1;
	public int adslAturConfMinDownshiftTime = -1;
	public int zxAdslLineDMTConfTrellis = -1;
	public int zxAdslAtucConfMaxBitsPerBin = -1;
	/**
	 * Tx and rx bins come as separate start and end ints, and this class enforces no ordering
	 * between them.
	 */
	public int zxAdslAtucConfTxStartBin = -1;
	public int zxAdslAtucConfTxEndBin = -1;
	public int zxAdslAtucConfRxStartBin = -1;
	public int zxAdslAtucConfRxEndBin = -1;
	public int zxAdslAtucConfPsdMaskType = -1;
	public int zxAdslAtucConfPMMode = -1;
	public int zxAdslAtucConfPML0Time = -1;
	public int zxAdslAtucConfPML2Time = -1;
	public int zxAdslAtucConfPML2ATPR = -1;
	public int zxAdslAtucConfPML2Rate = -1;
	public int zxAdslAtucConfUseCustomBins = -1;
	public int zxAdslAtucConfDnBitSwap = -1;
	public int zxAdslAtucConfUpBitSwap = -1;
	public int zxAdslAtucConfREADSL2Enable = -1;
	
	
	@Override
	public String toString(){
		// StringBuffer.append writes ints and longs in decimal and a null String as null, so no
		// null checks are needed. Each line is a two-space indent, the padded name, the value and
		// a newline; for example, a fresh object starts with lineCardCategory = -1.
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory             = ").append(lineCardCategory).append("\n");
		sb.append("  profileName                  = ").append(profileName).append("\n");
		sb.append("  downMaxRate                  = ").append(downMaxRate).append("\n");
		sb.append("  upMaxRate                    = ").append(upMaxRate).append("\n");
		sb.append("  downMinRate                  = ").append(downMinRate).append("\n");
		sb.append("  upMinRate                    = ").append(upMinRate).append("\n");
		sb.append("  xtucTargetSnrMgn             = ").append(xtucTargetSnrMgn).append("\n");
		sb.append("  xturTargetSnrMgn             = ").append(xturTargetSnrMgn).append("\n");
		
		sb.append("  xtucMaxInterleaveDelay       = ").append(xtucMaxInterleaveDelay).append("\n");
		sb.append("  xturMaxInterleaveDelay       = ").append(xturMaxInterleaveDelay).append("\n");
		sb.append("  lineType                     = ").append(lineType).append("\n");
		sb.append("  transMode                    = ").append(transMode).append("\n");
		sb.append("  usedTargetMargins            = ").append(usedTargetMargins).append("\n");
		sb.append("  wireInterface                = ").append(wireInterface).append("\n");
		
		sb.append("  xtucConfRateMode             = ").append(xtucConfRateMode).append("\n");
		sb.append("  xturConfRateMode             = ").append(xturConfRateMode).append("\n");
		sb.append("  xturMaxSnrMgn                = ").append(xturMaxSnrMgn).append("\n");
		sb.append("  xtucMaxSnrMgn                = ").append(xtucMaxSnrMgn).append("\n");
		sb.append("  xturMinSnrMgn                = ").append(xturMinSnrMgn).append("\n");
		sb.append("  xtucMinSnrMgn                = ").append(xtucMinSnrMgn).append("\n");
		sb.append("  xtucFastMaxRate              = ").append(xtucFastMaxRate).append("\n");
		sb.append("  xturFastMaxRate              = ").append(xturFastMaxRate).append("\n");
		sb.append("  xtucFastMinRate              = ").append(xtucFastMinRate).append("\n");
		sb.append("  xturFastMinRate              = ").append(xturFastMinRate).append("\n");
		
		sb.append("  inpDs                        = ").append(inpDs).append("\n");
		sb.append("  inpUs                        = ").append(inpUs).append("\n");
		sb.append("  rateModeDs                   = ").append(rateModeDs).append("\n");
		sb.append("  rateModeUs                   = ").append(rateModeUs).append("\n");
		sb.append("  maxSnrMgnDs                  = ").append(maxSnrMgnDs).append("\n");
		sb.append("  maxSnrMgnUs                  = ").append(maxSnrMgnUs).append("\n");
		sb.append("  minSnrMgnDs                  = ").append(minSnrMgnDs).append("\n");
		sb.append("  minSnrMgnUs                  = ").append(minSnrMgnUs).append("\n");
		
		sb.append("  adslAtucConfRateChanRatio    = ").append(adslAtucConfRateChanRatio).append("\n");
		sb.append("  adslAturConfRateChanRatio    = ").append(adslAturConfRateChanRatio).append("\n");
		sb.append("  adslAtucConfDownshiftSnrMgn  = ").append(adslAtucConfDownshiftSnrMgn).append("\n");
		sb.append("  adslAtucConfUpshiftSnrMgn    = ").append(adslAtucConfUpshiftSnrMgn).append("\n");
		sb.append("  adslAtucConfMinUpshiftTime   = ").append(adslAtucConfMinUpshiftTime).append("\n");
		sb.append("  adslAtucConfMinDownshiftTime = ").append(adslAtucConfMinDownshiftTime).append("\n");
		sb.append("  adslAturConfDownshiftSnrMgn  = ").append(adslAturConfDownshiftSnrMgn).append("\n");
		sb.append("  adslAturConfUpshiftSnrMgn    = ").append(adslAturConfUpshiftSnrMgn).append("\n");
		sb.append("  adslAturConfMinUpshiftTime   = ").append(adslAturConfMinUpshiftTime).append("\n");
		sb.append("  adslAturConfMinDownshiftTime = ").append(adslAturConfMinDownshiftTime).append("\n");
		sb.append("  zxAdslLineDMTConfTrellis     = ").append(zxAdslLineDMTConfTrellis).append("\n");
		sb.append("  zxAdslAtucConfMaxBitsPerBin  = ").append(zxAdslAtucConfMaxBitsPerBin).append("\n");
		sb.append("  zxAdslAtucConfTxStartBin     = ").append(zxAdslAtucConfTxStartBin).append("\n");
		sb.append("  zxAdslAtucConfTxEndBin       = ").append(zxAdslAtucConfTxEndBin).append("\n");
		sb.append("  zxAdslAtucConfRxStartBin     = ").append(zxAdslAtucConfRxStartBin).append("\n");
		sb.append("  zxAdslAtucConfRxEndBin       = ").append(zxAdslAtucConfRxEndBin).append("\n");
		sb.append("  zxAdslAtucConfPsdMaskType    = ").append(zxAdslAtucConfPsdMaskType).append("\n");
		sb.append("  zxAdslAtucConfPMMode         = ").append(zxAdslAtucConfPMMode).append("\n");
		sb.append("  zxAdslAtucConfPML0Time       = ").append(zxAdslAtucConfPML0Time).append("\n");
		sb.append("  zxAdslAtucConfPML2Time       = ").append(zxAdslAtucConfPML2Time).append("\n");
		sb.append("  zxAdslAtucConfPML2ATPR       = ").append(zxAdslAtucConfPML2ATPR).append("\n");
		sb.append("  zxAdslAtucConfPML2Rate       = ").append(zxAdslAtucConfPML2Rate).append("\n");
		sb.append("  zxAdslAtucConfUseCustomBins  = ").append(zxAdslAtucConfUseCustomBins).append("\n");
		sb.append("  zxAdslAtucConfDnBitSwap      = ").append(zxAdslAtucConfDnBitSwap).append("\n");
		sb.append("  zxAdslAtucConfUpBitSwap      = ").append(zxAdslAtucConfUpBitSwap).append("\n");
		sb.append("  zxAdslAtucConfREADSL2Enable  = ").append(zxAdslAtucConfREADSL2Enable).append("\n");
		
		return sb.toString();
	}
}
