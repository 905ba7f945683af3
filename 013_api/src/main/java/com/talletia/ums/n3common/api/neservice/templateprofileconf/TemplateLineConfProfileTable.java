/*
 * Holds one ADSL line configuration profile as public fields: a name, matching ATUC and ATUR
 * groups of rate mode, SNR margins, shift times and channel rates, a row status, and extended
 * settings with preset defaults. It is Serializable and is the argument to the TemplateAPI create
 * and modify calls. copy builds a new instance field by field, while toString prints only the
 * name, both groups and the row status.
 */
package com.talletia.ums.n3common.api.neservice.templateprofileconf;

import java.io.Serializable;

public class TemplateLineConfProfileTable implements Serializable
{
	/**
	 * Has no initializer, so a new instance holds a null name and toString prints "null" for it.
	 */
	public String adslLineConfProfileName;

	/**
	 * The ATUC group starts at zero after construction; each of its fields has an ATUR twin with
	 * the same suffix.
	 */
	public int adslAtucConfRateMode;

	public int adslAtucConfRateChanRatio;

	public int adslAtucConfTargetSnrMgn;

	public int adslAtucConfMaxSnrMgn;

	public int adslAtucConfMinSnrMgn;

	public int adslAtucConfDownshiftSnrMgn;

	public int adslAtucConfUpshiftSnrMgn;

	public int adslAtucConfMinUpshiftTime;

	public int adslAtucConfMinDownshiftTime;

	/**
	 * Rate fields are long, unlike the int margin, time and delay fields around them.
	 */
	public long adslAtucChanConfFastMinTxRate;

	public long adslAtucChanConfInterleaveMinTxRate;

	public long adslAtucChanConfFastMaxTxRate;

	public long adslAtucChanConfInterleaveMaxTxRate;

	public int adslAtucChanConfMaxInterleaveDelay;

	/**
	 * The ATUR group mirrors the ATUC group field for field and is copied and printed in the same
	 * order.
	 */
	public int adslAturConfRateMode;

	public int adslAturConfRateChanRatio;

	public int adslAturConfTargetSnrMgn;

	public int adslAturConfMaxSnrMgn;

	public int adslAturConfMinSnrMgn;

	public int adslAturConfDownshiftSnrMgn;

	public int adslAturConfUpshiftSnrMgn;

	public int adslAturConfMinUpshiftTime;

	public int adslAturConfMinDownshiftTime;

	public long adslAturChanConfFastMinTxRate;

	public long adslAturChanConfInterleaveMinTxRate;

	public long adslAturChanConfFastMaxTxRate;

	public long adslAturChanConfInterleaveMaxTxRate;

	public int adslAturChanConfMaxInterleaveDelay;

	public int adslLineConfProfileRowStatus;

	/**
	 * From here on every field has an explicit default, which the constructor keeps and copy
	 * overwrites with the source's value.
	 */
	public boolean isADSL2Supported = false;

	/**
	 * Bin strings default to empty rather than null, so a fresh instance can be compared or
	 * concatenated without a null check.
	 */
	public String adslAtucDMTConfFreqBins = "";

	public String adslAturDMTConfFreqBins = "";

	public int adslLineDMTConfEOC = 1;

	public int adslConfProfileLineType = 3;

	public int zxAdslLineDMTConfTrellis = 1;

	public int zxAdslAtucConfMaxBitsPerBin = 15;

	/**
	 * Default transmit range is bins 0 to 511 and receive range 0 to 63; no ordering between start
	 * and end is enforced in this class.
	 */
	public int zxAdslAtucConfTxStartBin = 0;

	public int zxAdslAtucConfTxEndBin = 511;

	public int zxAdslAtucConfRxStartBin = 0;

	public int zxAdslAtucConfRxEndBin = 63;

	public int zxAdslAtucConfUseCustomBins = 2;

	public int zxAdslAtucConfDnBitSwap = 1;

	public int zxAdslAtucConfUpBitSwap = 2;

	public int zxAdslAtucConfREADSL2Enable = 2;

	/**
	 * Defaults to 0xffff, that is 65535, with all sixteen low bits set.
	 */
	public int zxAdslAtucConfPsdMaskType = 0xffff;

	public String zxAdslAtucConfPMMode = "";

	public int zxAdslAtucConfPML0Time = 240;

	public int zxAdslAtucConfPML2Time = 120;

	public int zxAdslAtucConfPML2ATPR = 3;

	public int zxAdslAtucConfPML2Rate = 512000;

	/**
	 * Leaves the name null and every field without an initializer at zero; the extended fields
	 * keep their declared defaults.
	 */
	public TemplateLineConfProfileTable()
	{
	}

	/**
	 * Returns a new instance with each declared field assigned from this one; strings are shared,
	 * which is harmless since String is immutable. A field added to the class but not listed here
	 * keeps the constructor default in the copy, for example a new int declared as 7 comes back as
	 * 7 whatever the source holds.
	 */
	public TemplateLineConfProfileTable copy()
	{
		TemplateLineConfProfileTable x = new TemplateLineConfProfileTable();
		x.adslLineConfProfileName = adslLineConfProfileName;
		x.adslAtucConfRateMode = adslAtucConfRateMode;
		x.adslAtucConfRateChanRatio = adslAtucConfRateChanRatio;
		x.adslAtucConfTargetSnrMgn = adslAtucConfTargetSnrMgn;
		x.adslAtucConfMaxSnrMgn = adslAtucConfMaxSnrMgn;
		x.adslAtucConfMinSnrMgn = adslAtucConfMinSnrMgn;
		x.adslAtucConfDownshiftSnrMgn = adslAtucConfDownshiftSnrMgn;
		x.adslAtucConfUpshiftSnrMgn = adslAtucConfUpshiftSnrMgn;
		x.adslAtucConfMinUpshiftTime = adslAtucConfMinUpshiftTime;
		x.adslAtucConfMinDownshiftTime = adslAtucConfMinDownshiftTime;
		x.adslAtucChanConfFastMinTxRate = adslAtucChanConfFastMinTxRate;
		x.adslAtucChanConfInterleaveMinTxRate = adslAtucChanConfInterleaveMinTxRate;
		x.adslAtucChanConfFastMaxTxRate = adslAtucChanConfFastMaxTxRate;
		x.adslAtucChanConfInterleaveMaxTxRate = adslAtucChanConfInterleaveMaxTxRate;
		x.adslAtucChanConfMaxInterleaveDelay = adslAtucChanConfMaxInterleaveDelay;

		// ATUR assignments follow the same order as the ATUC block so the two can be checked side
		// by side.
		x.adslAturConfRateMode = adslAturConfRateMode;
		x.adslAturConfRateChanRatio = adslAturConfRateChanRatio;
		x.adslAturConfTargetSnrMgn = adslAturConfTargetSnrMgn;
		x.adslAturConfMaxSnrMgn = adslAturConfMaxSnrMgn;
		x.adslAturConfMinSnrMgn = adslAturConfMinSnrMgn;
		x.adslAturConfDownshiftSnrMgn = adslAturConfDownshiftSnrMgn;
		x.adslAturConfUpshiftSnrMgn = adslAturConfUpshiftSnrMgn;
		x.adslAturConfMinUpshiftTime = adslAturConfMinUpshiftTime;
		x.adslAturConfMinDownshiftTime = adslAturConfMinDownshiftTime;
		x.adslAturChanConfFastMinTxRate = adslAturChanConfFastMinTxRate;
		x.adslAturChanConfInterleaveMinTxRate = adslAturChanConfInterleaveMinTxRate;
		x.adslAturChanConfFastMaxTxRate = adslAturChanConfFastMaxTxRate;
		x.adslAturChanConfInterleaveMaxTxRate = adslAturChanConfInterleaveMaxTxRate;
		x.adslAturChanConfMaxInterleaveDelay = adslAturChanConfMaxInterleaveDelay;

		// Row status and the extended settings are copied too, although toString leaves the
		// extended ones out.
		x.adslLineConfProfileRowStatus = adslLineConfProfileRowStatus;
		x.isADSL2Supported = isADSL2Supported;
		x.adslAtucDMTConfFreqBins = adslAtucDMTConfFreqBins;
		x.adslAturDMTConfFreqBins = adslAturDMTConfFreqBins;
		x.adslLineDMTConfEOC = adslLineDMTConfEOC;
		x.adslConfProfileLineType = adslConfProfileLineType;
		x.zxAdslLineDMTConfTrellis = zxAdslLineDMTConfTrellis;
		x.zxAdslAtucConfMaxBitsPerBin = zxAdslAtucConfMaxBitsPerBin;
		x.zxAdslAtucConfTxStartBin = zxAdslAtucConfTxStartBin;
		x.zxAdslAtucConfTxEndBin = zxAdslAtucConfTxEndBin;
		x.zxAdslAtucConfRxStartBin = zxAdslAtucConfRxStartBin;
		x.zxAdslAtucConfRxEndBin = zxAdslAtucConfRxEndBin;
		x.zxAdslAtucConfUseCustomBins = zxAdslAtucConfUseCustomBins;
		x.zxAdslAtucConfDnBitSwap = zxAdslAtucConfDnBitSwap;
		x.zxAdslAtucConfUpBitSwap = zxAdslAtucConfUpBitSwap;
		x.zxAdslAtucConfREADSL2Enable = zxAdslAtucConfREADSL2Enable;
		x.zxAdslAtucConfPsdMaskType = zxAdslAtucConfPsdMaskType;
		x.zxAdslAtucConfPMMode = zxAdslAtucConfPMMode;
		x.zxAdslAtucConfPML0Time = zxAdslAtucConfPML0Time;
		x.zxAdslAtucConfPML2Time = zxAdslAtucConfPML2Time;
		x.zxAdslAtucConfPML2ATPR = zxAdslAtucConfPML2ATPR;
		x.zxAdslAtucConfPML2Rate = zxAdslAtucConfPML2Rate;

		return x;
	}

	/**
	 * Builds the text by repeated string concatenation, one line per field, each indented two
	 * spaces and ending in a newline.
	 */
	@Override
	public String toString()
	{
		String strResult = "";
		// The name line uses a single space before '=', unlike the padded lines that follow.
		strResult = "  adslLineConfProfileName = " + adslLineConfProfileName + "\n";
		// Labels are padded to 35 characters, the length of adslAtucChanConfInterleaveMinTxRate,
		// so every ' = ' lines up; a new label needs the same padding.
		strResult += "  " + "adslAtucConfRateMode               " + " = " + adslAtucConfRateMode + "\n";
		strResult += "  " + "adslAtucConfRateChanRatio          " + " = " + adslAtucConfRateChanRatio + "\n";
		strResult += "  " + "adslAtucConfTargetSnrMgn           " + " = " + adslAtucConfTargetSnrMgn + "\n";
		strResult += "  " + "adslAtucConfMaxSnrMgn              " + " = " + adslAtucConfMaxSnrMgn + "\n";
		strResult += "  " + "adslAtucConfMinSnrMgn              " + " = " + adslAtucConfMinSnrMgn + "\n";
		strResult += "  " + "adslAtucConfDownshiftSnrMgn        " + " = " + adslAtucConfDownshiftSnrMgn + "\n";
		strResult += "  " + "adslAtucConfUpshiftSnrMgn          " + " = " + adslAtucConfUpshiftSnrMgn + "\n";
		strResult += "  " + "adslAtucConfMinUpshiftTime         " + " = " + adslAtucConfMinUpshiftTime + "\n";
		strResult += "  " + "adslAtucConfMinDownshiftTime       " + " = " + adslAtucConfMinDownshiftTime + "\n";
		strResult += "  " + "adslAtucChanConfFastMinTxRate      " + " = " + adslAtucChanConfFastMinTxRate + "\n";
		strResult += "  " + "adslAtucChanConfInterleaveMinTxRate" + " = " + adslAtucChanConfInterleaveMinTxRate + "\n";
		strResult += "  " + "adslAtucChanConfFastMaxTxRate      " + " = " + adslAtucChanConfFastMaxTxRate + "\n";
		strResult += "  " + "adslAtucChanConfInterleaveMaxTxRate" + " = " + adslAtucChanConfInterleaveMaxTxRate + "\n";
		strResult += "  " + "adslAtucChanConfMaxInterleaveDelay " + " = " + adslAtucChanConfMaxInterleaveDelay + "\n";

		strResult += "  " + "adslAturConfRateMode               " + " = " + adslAturConfRateMode + "\n";
		strResult += "  " + "adslAturConfRateChanRatio          " + " = " + adslAturConfRateChanRatio + "\n";
		strResult += "  " + "adslAturConfTargetSnrMgn           " + " = " + adslAturConfTargetSnrMgn + "\n";
		strResult += "  " + "adslAturConfMaxSnrMgn              " + " = " + adslAturConfMaxSnrMgn + "\n";
		strResult += "  " + "adslAturConfMinSnrMgn              " + " = " + adslAturConfMinSnrMgn + "\n";
		strResult += "  " + "adslAturConfDownshiftSnrMgn        " + " = " + adslAturConfDownshiftSnrMgn + "\n";
		strResult += "  " + "adslAturConfUpshiftSnrMgn          " + " = " + adslAturConfUpshiftSnrMgn + "\n";
		strResult += "  " + "adslAturConfMinUpshiftTime         " + " = " + adslAturConfMinUpshiftTime + "\n";
		strResult += "  " + "adslAturConfMinDownshiftTime       " + " = " + adslAturConfMinDownshiftTime + "\n";
		strResult += "  " + "adslAturChanConfFastMinTxRate      " + " = " + adslAturChanConfFastMinTxRate + "\n";
		strResult += "  " + "adslAturChanConfInterleaveMinTxRate" + " = " + adslAturChanConfInterleaveMinTxRate + "\n";
		strResult += "  " + "adslAturChanConfFastMaxTxRate      " + " = " + adslAturChanConfFastMaxTxRate + "\n";
		strResult += "  " + "adslAturChanConfInterleaveMaxTxRate" + " = " + adslAturChanConfInterleaveMaxTxRate + "\n";
		strResult += "  " + "adslAturChanConfMaxInterleaveDelay " + " = " + adslAturChanConfMaxInterleaveDelay + "\n";

		// The dump ends here, so isADSL2Supported, the bin strings and every zx-prefixed setting
		// never appear in it.
		strResult += "  " + "adslLineConfProfileRowStatus       " + " = " + adslLineConfProfileRowStatus + "\n";

		// The result has 30 lines: the name, fourteen ATUC fields, fourteen ATUR fields and the
		// row status.
		return strResult;
	}

}
