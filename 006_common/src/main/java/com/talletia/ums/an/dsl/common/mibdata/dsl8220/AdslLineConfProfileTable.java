/*
 * Holds one ADSL line configuration profile as a flat, serializable record of public fields, with
 * a toString that renders part of it as an indented name = value listing. The fields fall into two
 * mirrored groups, one prefixed Atuc and one Atur, each holding a rate mode, SNR margins, shift
 * times and channel rate limits. A row status follows, then a trailing block of fields that start
 * with preset values. Nothing here validates or links the fields, so callers fill and read them
 * directly.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class AdslLineConfProfileTable implements Serializable
{
    /**
     * Only field whose toString label has no column padding; if never set it prints as null,
     * because string concatenation renders a null reference that way.
     */
    public String adslLineConfProfileName;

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
     * The channel transmit-rate limits here and in the Atur group are declared long, while every
     * other numeric setting in both groups is int.
     */
    public long adslAtucChanConfFastMinTxRate;

    public long adslAtucChanConfInterleaveMinTxRate;

    public long adslAtucChanConfFastMaxTxRate;

    public long adslAtucChanConfInterleaveMaxTxRate;

    public int adslAtucChanConfMaxInterleaveDelay;

    /**
     * Starts the Atur group, which mirrors the Atuc fields above one for one in the same order,
     * and toString lists the two groups in that same order.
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
     * For the vendor MIB
     */
    public boolean isADSL2Supported = false;

    /**
     * This and the other String fields declared after the row status default to an empty string
     * rather than null, so concatenating them never yields the text null.
     */
    public String adslAtucDMTConfFreqBins = "";

    public String adslAturDMTConfFreqBins = "";

    public int adslLineDMTConfEOC = 1; /* enabled */

    public int adslConfProfileLineType = 3;

    public int zxAdslLineDMTConfTrellis = 1; /* enabled */

    public int zxAdslAtucConfMaxBitsPerBin = 15; /* 8220 */

    /**
     * The bin-range fields start at 0 and 511 for transmit and at 0 and 63 for receive, and keep
     * these values until a caller overwrites them.
     */
    public int zxAdslAtucConfTxStartBin = 0;

    public int zxAdslAtucConfTxEndBin = 511;

    public int zxAdslAtucConfRxStartBin = 0;

    public int zxAdslAtucConfRxEndBin = 63;

    public int zxAdslAtucConfUseCustomBins = 2; /* no */

    public int zxAdslAtucConfDnBitSwap = 1;

    public int zxAdslAtucConfUpBitSwap = 2; /* disable */

    public int zxAdslAtucConfREADSL2Enable = 2; /* disable 8220,8210 */

    public int zxAdslAtucConfPsdMaskType = 65535;/* manually config */

    public String zxAdslAtucConfPMMode = "";

    public int zxAdslAtucConfPML0Time = 240;

    public int zxAdslAtucConfPML2Time = 120;

    public int zxAdslAtucConfPML2ATPR = 3; /* 8220, 8210 */

    public int zxAdslAtucConfPML2Rate = 512000; /* 8220, 8210 */

    /**
     * Builds the listing by repeated string concatenation, one line per field in declaration
     * order, each line prefixed with two spaces and ending in a newline. Labels after the first
     * are padded to the width of the longest channel-rate name so that the equals signs line up.
     * For example, a profile whose Atuc rate mode is 1 yields two spaces, adslAtucConfRateMode,
     * its padding, then " = 1" and a newline.
     */
    @Override
    public String toString()
    {
        String strResult = "";
        // Assignment here replaces the empty initial value, so the result always begins with the
        // profile name line.
        strResult = "  adslLineConfProfileName" + " = " + adslLineConfProfileName
                + "\n";

        strResult += "  " + "adslAtucConfRateMode               " + " = "
                + adslAtucConfRateMode + "\n";
        strResult += "  " + "adslAtucConfRateChanRatio          " + " = "
                + adslAtucConfRateChanRatio + "\n";
        strResult += "  " + "adslAtucConfTargetSnrMgn           " + " = "
                + adslAtucConfTargetSnrMgn + "\n";
        strResult += "  " + "adslAtucConfMaxSnrMgn              " + " = "
                + adslAtucConfMaxSnrMgn + "\n";
        strResult += "  " + "adslAtucConfMinSnrMgn              " + " = "
                + adslAtucConfMinSnrMgn + "\n";
        strResult += "  " + "adslAtucConfDownshiftSnrMgn        " + " = "
                + adslAtucConfDownshiftSnrMgn + "\n";
        strResult += "  " + "adslAtucConfUpshiftSnrMgn          " + " = "
                + adslAtucConfUpshiftSnrMgn + "\n";
        strResult += "  " + "adslAtucConfMinUpshiftTime         " + " = "
                + adslAtucConfMinUpshiftTime + "\n";
        strResult += "  " + "adslAtucConfMinDownshiftTime       " + " = "
                + adslAtucConfMinDownshiftTime + "\n";
        strResult += "  " + "adslAtucChanConfFastMinTxRate      " + " = "
                + adslAtucChanConfFastMinTxRate + "\n";
        strResult += "  " + "adslAtucChanConfInterleaveMinTxRate" + " = "
                + adslAtucChanConfInterleaveMinTxRate + "\n";
        strResult += "  " + "adslAtucChanConfFastMaxTxRate      " + " = "
                + adslAtucChanConfFastMaxTxRate + "\n";
        strResult += "  " + "adslAtucChanConfInterleaveMaxTxRate" + " = "
                + adslAtucChanConfInterleaveMaxTxRate + "\n";
        strResult += "  " + "adslAtucChanConfMaxInterleaveDelay " + " = "
                + adslAtucChanConfMaxInterleaveDelay + "\n";

        // The Atur lines reuse the label widths of the Atuc lines, so both blocks share one
        // equals-sign column.
        strResult += "  " + "adslAturConfRateMode               " + " = "
                + adslAturConfRateMode + "\n";
        strResult += "  " + "adslAturConfRateChanRatio          " + " = "
                + adslAturConfRateChanRatio + "\n";
        strResult += "  " + "adslAturConfTargetSnrMgn           " + " = "
                + adslAturConfTargetSnrMgn + "\n";
        strResult += "  " + "adslAturConfMaxSnrMgn              " + " = "
                + adslAturConfMaxSnrMgn + "\n";
        strResult += "  " + "adslAturConfMinSnrMgn              " + " = "
                + adslAturConfMinSnrMgn + "\n";
        strResult += "  " + "adslAturConfDownshiftSnrMgn        " + " = "
                + adslAturConfDownshiftSnrMgn + "\n";
        strResult += "  " + "adslAturConfUpshiftSnrMgn          " + " = "
                + adslAturConfUpshiftSnrMgn + "\n";
        strResult += "  " + "adslAturConfMinUpshiftTime         " + " = "
                + adslAturConfMinUpshiftTime + "\n";
        strResult += "  " + "adslAturConfMinDownshiftTime       " + " = "
                + adslAturConfMinDownshiftTime + "\n";
        strResult += "  " + "adslAturChanConfFastMinTxRate      " + " = "
                + adslAturChanConfFastMinTxRate + "\n";
        strResult += "  " + "adslAturChanConfInterleaveMinTxRate" + " = "
                + adslAturChanConfInterleaveMinTxRate + "\n";
        strResult += "  " + "adslAturChanConfFastMaxTxRate      " + " = "
                + adslAturChanConfFastMaxTxRate + "\n";
        strResult += "  " + "adslAturChanConfInterleaveMaxTxRate" + " = "
                + adslAturChanConfInterleaveMaxTxRate + "\n";
        strResult += "  " + "adslAturChanConfMaxInterleaveDelay " + " = "
                + adslAturChanConfMaxInterleaveDelay + "\n";
        // The row status closes the output. isADSL2Supported, the frequency-bin strings and every
        // zx-prefixed field are not printed, so a new field appears in the listing only if a line
        // is added here.
        strResult += "  " + "adslLineConfProfileRowStatus       " + " = "
                + adslLineConfProfileRowStatus + "\n";

        return strResult;
    }
}
