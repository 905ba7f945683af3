/*
 * Carries one port's management data in public fields that callers fill and read directly. These
 * cover the circuit, line type, coding and profile names, status and byte counters. For each
 * direction they also hold rate limits, measured rates, margins, attenuation, power and delay.
 * Further fields hold tx-mode bitmaps, thresholds and tolerances, and the modem's vendor, model
 * and firmware, with optional user info. Numeric fields start at -1, except the tolerance and
 * threshold fields, which start at 0. Because the class is Serializable, every non-null object it
 * references must also be serializable when an instance is written.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.n3common.api.BitMap;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class PortMngInfo implements Serializable {

    /**
     * Starts as a new CPN rather than null, so toString can print it without a check.
     */
    public CPN circuit = new CPN();
    public int lineType = -1;
    public int lineCodingType = -1;
    public String lineProfileName = "";
    public String alarmProfileName = "";
    
    public int operStatus = -1;
    public int adminStatus = -1;
    
    /**
     * The byte counters are long, unlike the int rate fields, and also start at -1 when unset.
     */
    public long inBytes = -1;
    public long outBytes = -1;
    public int upStreamRate = -1;
    public int downStreamRate = -1;
    public int downFastMinRate = -1;
    public int downFastMaxRate = -1;
    public int downInterleaveMinRate = -1;
    public int downInterleaveMaxRate = -1;
    public int upFastMinRate = -1;
    public int upFastMaxRate = -1;
    public int upInterleaveMinRate = -1;
    public int upInterleaveMaxRate = -1;
    public int downSnrMgn = -1;
    public int downAtn = -1;
    public int downOutputPwr = -1;
    public int downAttainableRate = -1;
    public int downChanInterleaveDelay = -1;
    public int upSnrMgn = -1;
    public int upAtn = -1;
    public int upOutputPwr = -1;
    public int upAttainableRate = -1;
    public int upChanInterleaveDelay = -1;

    public int downTxDataRate = -1;
    public int upRxDataRate = -1;
	/**
	 * [ADSL only] Line Tx Mode: 1 – ADSL2 2 – ADSL2+ 3 – ADSL/ADSL2 4 – ADSL/ADSL2+
	 */    
    public BitMap supportLineTxMode;
	/**
	 * [ADSL only] Configuration Line Tx Mode of AN<br>
	 * This line tx mode is about high limit of internal ADSL2/ADSL2+ psd.<br>
	 * 1 – ADSL2 2 – ADSL2+ 3 – ADSL/ADSL2 4 – ADSL/ADSL2+ 5 – 不支持
	 */
     public BitMap confLineTxMode;
	/**
	 * [ADSL only] Line Tx Mode at real status
	 */
    public BitMap realLineTxMode;
    
    public int cpeAdministrableStatus = -1;
    /**
     * These tolerance and threshold fields start at 0 instead of -1, so an unset value reads the
     * same as a real zero.
     */
    public int zxAdslAtucConnRateTolerance = 0;
    public int zxAdslAturConnRateTolerance = 0;

    public int zxAdslThreshAtucConnRate = 0;
    public int zxAdslThreshAturConnRate = 0;
    public int downTargetSnrMgn = -1;
    public int upTargetSnrMgn = -1;

    /**
     * Stored as a long that starts at -1; toString does not print it.
     */
    public long ifLastTime = -1;
    
    //[ADSL] onu user info
    public UserInfo userInfo = null;
    /**
     * The modem strings start empty rather than null, so toString prints nothing after the equals
     * sign when they were never set.
     */
    public String modemVendor = "";
    public String modemModel = "";
    public String modemFirmware = "";
    
    /**
     * Builds one "name = value" line per field, with labels padded to line up. It leaves out the
     * tx-mode bitmaps (which have no initializer and may be null), cpeAdministrableStatus, the
     * tolerances and thresholds, the target margins and ifLastTime.
     */
    public String toString() {

        String strResult = "";
        strResult += "circuit                " + " = " + circuit + "\n";
        strResult += "lineType               " + " = " + lineType + "\n";
        strResult += "lineCodingType         " + " = " + lineCodingType + "\n";
        strResult += "lineProfileName        " + " = " + lineProfileName + "\n";
        strResult += "alarmProfileName       " + " = " + alarmProfileName + "\n";
        strResult += "operStatus             " + " = " + operStatus + "\n";
        strResult += "adminStatus            " + " = " + adminStatus + "\n";
        strResult += "inBytes                " + " = " + inBytes + "\n";
        strResult += "outBytes               " + " = " + outBytes + "\n";
        strResult += "upStreamRate           " + " = " + upStreamRate + "\n";
        strResult += "downStreamRate         " + " = " + downStreamRate + "\n";
        strResult += "downFastMinRate        " + " = " + downFastMinRate + "\n";
        strResult += "downFastMaxRate        " + " = " + downFastMaxRate + "\n";
        strResult += "downInterleaveMinRate  " + " = "
                + downInterleaveMinRate + "\n";
        strResult += "downInterleaveMaxRate  " + " = "
                + downInterleaveMaxRate + "\n";
        strResult += "upFastMinRate          " + " = " + upFastMinRate + "\n";
        strResult += "upFastMaxRate          " + " = " + upFastMaxRate + "\n";
        strResult += "upInterleaveMinRate    " + " = "
                + upInterleaveMinRate + "\n";
        strResult += "upInterleaveMaxRate    " + " = "
                + upInterleaveMaxRate + "\n";
        strResult += "downSnrMgn             " + " = " + downSnrMgn + "\n";
        strResult += "downAtn                " + " = " + downAtn + "\n";
        strResult += "downOutputPwr          " + " = " + downOutputPwr + "\n";
        strResult += "downAttainableRate     " + " = "
                + downAttainableRate + "\n";
        strResult += "downChanInterleaveDelay" + " = "
                + downChanInterleaveDelay + "\n";
        strResult += "upSnrMgn               " + " = " + upSnrMgn + "\n";
        strResult += "upAtn                  " + " = " + upAtn + "\n";
        strResult += "upOutputPwr            " + " = " + upOutputPwr + "\n";
        strResult += "upAttainableRate       " + " = "
                + upAttainableRate + "\n";
        strResult += "upChanInterleaveDelay  " + " = "
                + upChanInterleaveDelay + "\n";
        strResult += "downTxDataRate         " + " = " + downTxDataRate + "\n";
        strResult += "upRxDataRate           " + " = " + upRxDataRate + "\n";
        strResult += "modemVendor            " + " = " + modemVendor + "\n";
        strResult += "modemModel             " + " = " + modemModel + "\n";
        strResult += "modemFirmware          " + " = " + modemFirmware + "\n";

        // User info is null by default and is printed under its own header, through UserInfo's own
        // toString, only when it is set.
        if (userInfo != null) {
            strResult += "userInfo              :" + "\n";
            strResult += userInfo.toString() + "\n";
        }

        return strResult;
    }

}
