/*
 * Holds one ADSL line's settings, with named constants for the coding and line-type codes, and
 * prints a short summary of the coding, the type and the two profile names.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.n3common.api.BitMap;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

/**
 * Title: AdslLineTable Descriptions: 8200adslLineTable 组合表
 */
public class AdslLineTable implements Serializable {

    /**
     * Coding codes run 2 to 5 and line-type codes run 1 to 5. adslLineCoding and adslLineType are
     * plain ints, so nothing here rejects other values.
     */
    public static final int LINE_CODING_DMT = 2;

    public static final int LINE_CODING_CAP = 3;

    public static final int LINE_CODING_QAM = 4;

    public static final int LINE_CODING_LITE = 5;

    public static final int LINE_TYPE_NOCHANNEL = 1;

    public static final int LINE_TYPE_FASTONLY = 2;

    public static final int LINE_TYPE_INTERLEAVEDONLY = 3;

    public static final int LINE_TYPE_FASTORINTERLEAVED = 4;

    public static final int LINE_TYPE_FASTANDINTERLEAVED = 5;

    /**
     * moName starts as an empty string, while the other object fields start null.
     */
    public String moName = new String();

    public CPN circuit;

    public int ifIndex;

    public int adslLineCoding;

    public int adslLineType;

    public String adslLineSpecific;

    public String adslLineConfProfile;

    public String adslLineAlarmConfProfile;

    public BitMap supportLineTxMode;

    public BitMap confLineTxMode;

    /**
     * Prints four lines: the coding, the type and the two profile names. moName, circuit, ifIndex,
     * adslLineSpecific and both BitMap fields do not appear in the text.
     */
    public String toString() {
        String strResult = "";
        strResult = "  adslLineCoding = " + this.adslLineCoding + "\n";
        strResult += "  " + "adslLineType             " + " = " + this.adslLineType + "\n";
        strResult += "  " + "adslLineConfProfile      " + " = " + this.adslLineConfProfile + "\n";
        strResult += "  " + "adslLineAlarmConfProfile " + " = " + this.adslLineAlarmConfProfile + "\n";
        return strResult;
    }

}
