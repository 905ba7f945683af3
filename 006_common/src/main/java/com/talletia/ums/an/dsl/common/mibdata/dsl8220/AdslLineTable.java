/*
 * Holds the settings of one ADSL line as public fields, plus named integer codes for line coding
 * and line type, and renders four of the fields as text.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class AdslLineTable implements Serializable
{
    /**
     * Starts as an empty string rather than null. toString prints neither this field nor ifIndex,
     * adslLineSpecific or the two BitMap fields.
     */
    public String moName = new String();

    public int ifIndex;

    public int adslLineCoding;

    public int adslLineType;

    public String adslLineSpecific;

    public String adslLineConfProfile;

    public String adslLineAlarmConfProfile;

    public BitMap supportLineTxMode;

    public BitMap confLineTxMode;

    /**
     * These constants are only declared here, and no code in this class compares adslLineCoding or
     * adslLineType against them.
     */
    public static final int LINE_CODING_DMT = 2;

    public static final int LINE_CODING_CAP = 3;

    public static final int LINE_CODING_QAM = 4;

    /**
     * add for new MIB support port-version
     */
    public static final int LINE_CODING_LITE = 5;

    public static final int LINE_TYPE_NOCHANNEL = 1;

    public static final int LINE_TYPE_FASTONLY = 2;

    public static final int LINE_TYPE_INTERLEAVEDONLY = 3;

    public static final int LINE_TYPE_FASTORINTERLEAVED = 4;

    public static final int LINE_TYPE_FASTANDINTERLEAVED = 5;

    @Override
    public String toString()
    {
        String strResult = "";
        strResult = "  adslLineCoding" + " = " + adslLineCoding + "\n";

        strResult += "  " + "adslLineType             " + " = " + adslLineType
                + "\n";
        strResult += "  " + "adslLineConfProfile      " + " = "
                + adslLineConfProfile + "\n";
        strResult += "  " + "adslLineAlarmConfProfile " + " = "
                + adslLineAlarmConfProfile + "\n";

        return strResult;
    }
}
