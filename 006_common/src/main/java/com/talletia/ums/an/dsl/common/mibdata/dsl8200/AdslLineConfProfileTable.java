/*
 * Holds one ADSL line configuration profile as public fields: the Atuc and Atur rate,
 * noise-margin, shift-timing and channel settings, a row status, and an extended block of bin,
 * bit-swap, mask and power-management settings with nonzero defaults. copy() builds a separate
 * instance by assigning every field of a new object from this one. toString prints only the name,
 * the Atuc and Atur groups and the row status. A field added to the class must also be added to
 * copy(), or copies will quietly keep its declared default instead of the source's value.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import java.io.Serializable;

/**
 * Title: AdslLineConfProfileTable Descriptions: 8200adslLineConfProfileTable 组合表
 */
public class AdslLineConfProfileTable implements Serializable {
    /**
     * The profile name has no initializer, so it is null until set, and copy() passes the same
     * reference along.
     */
    public String adslLineConfProfileName;

    /**
     * The fourteen Atuc fields from here to adslAtucChanConfMaxInterleaveDelay are matched one for
     * one by the fourteen Atur fields below. copy() and toString both walk the two groups in this
     * same order.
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
     * Channel rates are long while margins and times are int, so a rate beyond the int range
     * passes through copy() and toString unchanged.
     */
    public long adslAtucChanConfFastMinTxRate;

    public long adslAtucChanConfInterleaveMinTxRate;

    public long adslAtucChanConfFastMaxTxRate;

    public long adslAtucChanConfInterleaveMaxTxRate;

    public int adslAtucChanConfMaxInterleaveDelay;

    /**
     * The Atur group starts here and pairs field for field with the Atuc group above, with the
     * same types in the same order.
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

    /**
     * Row status has no initializer, so a new profile carries 0 here until a caller sets it.
     */
    public int adslLineConfProfileRowStatus;

    /**
     * From this flag down, every field has an initializer and none is printed by toString. Only
     * copy() and direct field access reach them.
     */
    public boolean isADSL2Supported = false;

    /**
     * Both frequency-bin strings start empty rather than null, so string operations on a freshly
     * built profile never meet a null here.
     */
    public String adslAtucDMTConfFreqBins = "";

    public String adslAturDMTConfFreqBins = "";

    public int adslLineDMTConfEOC = 1;

    public int adslConfProfileLineType = 3;
    
    /**
     * These are the values a new instance carries before any caller sets them. copy() overwrites
     * all sixteen fields of this block with the source's values, so a copy keeps one of these
     * defaults only if the source still held it.
     */
    public int zxAdslLineDMTConfTrellis = 1;
    public int zxAdslAtucConfMaxBitsPerBin = 15;
    public int zxAdslAtucConfTxStartBin = 0;
    public int zxAdslAtucConfTxEndBin = 511;
    public int zxAdslAtucConfRxStartBin = 0;
    public int zxAdslAtucConfRxEndBin = 63;
    public int zxAdslAtucConfUseCustomBins = 2;
    public int zxAdslAtucConfDnBitSwap = 1;
    public int zxAdslAtucConfUpBitSwap = 2;
    public int zxAdslAtucConfREADSL2Enable = 2;
    public int zxAdslAtucConfPsdMaskType = 65535;
    /**
     * This is the only String in the extended block, and it starts empty, unlike the int fields
     * around it.
     */
    public String zxAdslAtucConfPMMode = "";
    public int zxAdslAtucConfPML0Time = 240;
    public int zxAdslAtucConfPML2Time = 120;
    public int zxAdslAtucConfPML2ATPR = 3;
    /**
     * 512000 fits well within int, so this rate is kept as int, unlike the long channel rates
     * above.
     */
    public int zxAdslAtucConfPML2Rate = 512000;
    
    /**
     * Returns a new profile with each of the 51 fields assigned from this one. Changing a
     * primitive field on either object afterwards leaves the other unchanged. String fields share
     * the same objects, which cannot cause cross-changes because Java strings are immutable.
     */
    public AdslLineConfProfileTable copy() {
        // Starting from the no-argument constructor puts every declared default in place first,
        // and the assignments below then replace each one.
        AdslLineConfProfileTable extProfileInfo = new AdslLineConfProfileTable();
        extProfileInfo.adslLineConfProfileName = this.adslLineConfProfileName;
        extProfileInfo.adslAtucConfRateMode = this.adslAtucConfRateMode;
        extProfileInfo.adslAtucConfRateChanRatio = this.adslAtucConfRateChanRatio;
        extProfileInfo.adslAtucConfTargetSnrMgn = this.adslAtucConfTargetSnrMgn;
        extProfileInfo.adslAtucConfMaxSnrMgn = this.adslAtucConfMaxSnrMgn;
        extProfileInfo.adslAtucConfMinSnrMgn = this.adslAtucConfMinSnrMgn;
        extProfileInfo.adslAtucConfDownshiftSnrMgn = this.adslAtucConfDownshiftSnrMgn;
        extProfileInfo.adslAtucConfUpshiftSnrMgn = this.adslAtucConfUpshiftSnrMgn;
        extProfileInfo.adslAtucConfMinUpshiftTime = this.adslAtucConfMinUpshiftTime;
        extProfileInfo.adslAtucConfMinDownshiftTime = this.adslAtucConfMinDownshiftTime;
        extProfileInfo.adslAtucChanConfFastMinTxRate = this.adslAtucChanConfFastMinTxRate;
        extProfileInfo.adslAtucChanConfInterleaveMinTxRate = this.adslAtucChanConfInterleaveMinTxRate;
        extProfileInfo.adslAtucChanConfFastMaxTxRate = this.adslAtucChanConfFastMaxTxRate;
        extProfileInfo.adslAtucChanConfInterleaveMaxTxRate = this.adslAtucChanConfInterleaveMaxTxRate;
        extProfileInfo.adslAtucChanConfMaxInterleaveDelay = this.adslAtucChanConfMaxInterleaveDelay;
        extProfileInfo.adslAturConfRateMode = this.adslAturConfRateMode;
        extProfileInfo.adslAturConfRateChanRatio = this.adslAturConfRateChanRatio;
        extProfileInfo.adslAturConfTargetSnrMgn = this.adslAturConfTargetSnrMgn;
        extProfileInfo.adslAturConfMaxSnrMgn = this.adslAturConfMaxSnrMgn;
        extProfileInfo.adslAturConfMinSnrMgn = this.adslAturConfMinSnrMgn;
        extProfileInfo.adslAturConfDownshiftSnrMgn = this.adslAturConfDownshiftSnrMgn;
        extProfileInfo.adslAturConfUpshiftSnrMgn = this.adslAturConfUpshiftSnrMgn;
        extProfileInfo.adslAturConfMinUpshiftTime = this.adslAturConfMinUpshiftTime;
        extProfileInfo.adslAturConfMinDownshiftTime = this.adslAturConfMinDownshiftTime;
        extProfileInfo.adslAturChanConfFastMinTxRate = this.adslAturChanConfFastMinTxRate;
        extProfileInfo.adslAturChanConfInterleaveMinTxRate = this.adslAturChanConfInterleaveMinTxRate;
        extProfileInfo.adslAturChanConfFastMaxTxRate = this.adslAturChanConfFastMaxTxRate;
        extProfileInfo.adslAturChanConfInterleaveMaxTxRate = this.adslAturChanConfInterleaveMaxTxRate;
        extProfileInfo.adslAturChanConfMaxInterleaveDelay = this.adslAturChanConfMaxInterleaveDelay;
        extProfileInfo.adslLineConfProfileRowStatus = this.adslLineConfProfileRowStatus;
        // The ADSL2 flag and every field after it are copied even though toString never prints
        // them.
        extProfileInfo.isADSL2Supported = this.isADSL2Supported;
        extProfileInfo.adslAtucDMTConfFreqBins = this.adslAtucDMTConfFreqBins;
        extProfileInfo.adslAturDMTConfFreqBins = this.adslAturDMTConfFreqBins;
        extProfileInfo.adslLineDMTConfEOC = this.adslLineDMTConfEOC;
        extProfileInfo.adslConfProfileLineType = this.adslConfProfileLineType;

        // The extended block is copied in declaration order, matching the field list, which makes
        // a skipped field easy to spot by comparing the two.
        extProfileInfo.zxAdslLineDMTConfTrellis = this.zxAdslLineDMTConfTrellis;
        extProfileInfo.zxAdslAtucConfMaxBitsPerBin = this.zxAdslAtucConfMaxBitsPerBin;
        extProfileInfo.zxAdslAtucConfTxStartBin = this.zxAdslAtucConfTxStartBin;
        extProfileInfo.zxAdslAtucConfTxEndBin = this.zxAdslAtucConfTxEndBin;
        extProfileInfo.zxAdslAtucConfRxStartBin = this.zxAdslAtucConfRxStartBin;
        extProfileInfo.zxAdslAtucConfRxEndBin = this.zxAdslAtucConfRxEndBin;
        extProfileInfo.zxAdslAtucConfUseCustomBins = this.zxAdslAtucConfUseCustomBins;
        extProfileInfo.zxAdslAtucConfDnBitSwap = this.zxAdslAtucConfDnBitSwap;
        extProfileInfo.zxAdslAtucConfUpBitSwap = this.zxAdslAtucConfUpBitSwap;
        extProfileInfo.zxAdslAtucConfREADSL2Enable = this.zxAdslAtucConfREADSL2Enable;
        extProfileInfo.zxAdslAtucConfPsdMaskType = this.zxAdslAtucConfPsdMaskType;
        extProfileInfo.zxAdslAtucConfPMMode = this.zxAdslAtucConfPMMode;
        extProfileInfo.zxAdslAtucConfPML0Time = this.zxAdslAtucConfPML0Time;
        extProfileInfo.zxAdslAtucConfPML2Time = this.zxAdslAtucConfPML2Time;
        extProfileInfo.zxAdslAtucConfPML2ATPR = this.zxAdslAtucConfPML2ATPR;
        extProfileInfo.zxAdslAtucConfPML2Rate = this.zxAdslAtucConfPML2Rate;
        return extProfileInfo;
    }

    /**
     * Builds 30 name = value lines: the name, the fourteen Atuc fields, the fourteen Atur fields
     * and the row status. For a freshly built profile the name line reads null and every numeric
     * line reads 0.
     */
    public String toString() {
        String strResult = "";
        // Assignment replaces the empty start value, so the name line always comes first, and its
        // padding differs from the aligned lines below it.
        strResult = "  adslLineConfProfileName = " + this.adslLineConfProfileName + "\n";
        strResult += "  adslAtucConfRateMode               " + " = " + this.adslAtucConfRateMode + "\n";
        strResult += "  adslAtucConfRateChanRatio          " + " = " + this.adslAtucConfRateChanRatio + "\n";
        strResult += "  adslAtucConfTargetSnrMgn           " + " = " + this.adslAtucConfTargetSnrMgn + "\n";
        strResult += "  adslAtucConfMaxSnrMgn              " + " = " + this.adslAtucConfMaxSnrMgn + "\n";
        strResult += "  adslAtucConfMinSnrMgn              " + " = " + this.adslAtucConfMinSnrMgn + "\n";
        strResult += "  adslAtucConfDownshiftSnrMgn        " + " = " + this.adslAtucConfDownshiftSnrMgn + "\n";
        strResult += "  adslAtucConfUpshiftSnrMgn          " + " = " + this.adslAtucConfUpshiftSnrMgn + "\n";
        strResult += "  adslAtucConfMinUpshiftTime         " + " = " + this.adslAtucConfMinUpshiftTime + "\n";
        strResult += "  adslAtucConfMinDownshiftTime       " + " = " + this.adslAtucConfMinDownshiftTime + "\n";
        strResult += "  adslAtucChanConfFastMinTxRate      " + " = " + this.adslAtucChanConfFastMinTxRate + "\n";
        strResult += "  adslAtucChanConfInterleaveMinTxRate" + " = " + this.adslAtucChanConfInterleaveMinTxRate + "\n";
        strResult += "  adslAtucChanConfFastMaxTxRate      " + " = " + this.adslAtucChanConfFastMaxTxRate + "\n";
        strResult += "  adslAtucChanConfInterleaveMaxTxRate" + " = " + this.adslAtucChanConfInterleaveMaxTxRate + "\n";
        strResult += "  adslAtucChanConfMaxInterleaveDelay " + " = " + this.adslAtucChanConfMaxInterleaveDelay + "\n";
        strResult += "  adslAturConfRateMode               " + " = " + this.adslAturConfRateMode + "\n";
        strResult += "  adslAturConfRateChanRatio          " + " = " + this.adslAturConfRateChanRatio + "\n";
        strResult += "  adslAturConfTargetSnrMgn           " + " = " + this.adslAturConfTargetSnrMgn + "\n";
        strResult += "  adslAturConfMaxSnrMgn              " + " = " + this.adslAturConfMaxSnrMgn + "\n";
        strResult += "  adslAturConfMinSnrMgn              " + " = " + this.adslAturConfMinSnrMgn + "\n";
        strResult += "  adslAturConfDownshiftSnrMgn        " + " = " + this.adslAturConfDownshiftSnrMgn + "\n";
        strResult += "  adslAturConfUpshiftSnrMgn          " + " = " + this.adslAturConfUpshiftSnrMgn + "\n";
        strResult += "  adslAturConfMinUpshiftTime         " + " = " + this.adslAturConfMinUpshiftTime + "\n";
        strResult += "  adslAturConfMinDownshiftTime       " + " = " + this.adslAturConfMinDownshiftTime + "\n";
        strResult += "  adslAturChanConfFastMinTxRate      " + " = " + this.adslAturChanConfFastMinTxRate + "\n";
        strResult += "  adslAturChanConfInterleaveMinTxRate" + " = " + this.adslAturChanConfInterleaveMinTxRate + "\n";
        strResult += "  adslAturChanConfFastMaxTxRate      " + " = " + this.adslAturChanConfFastMaxTxRate + "\n";
        strResult += "  adslAturChanConfInterleaveMaxTxRate" + " = " + this.adslAturChanConfInterleaveMaxTxRate + "\n";
        strResult += "  adslAturChanConfMaxInterleaveDelay " + " = " + this.adslAturChanConfMaxInterleaveDelay + "\n";
        // The row status ends the text, and nothing after it is printed, whatever isADSL2Supported
        // holds.
        strResult += "  adslLineConfProfileRowStatus       " + " = " + this.adslLineConfProfileRowStatus + "\n";
        return strResult;
    }

}
