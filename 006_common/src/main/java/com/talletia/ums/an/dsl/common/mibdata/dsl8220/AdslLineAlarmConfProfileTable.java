/*
 * Holds one line alarm configuration profile row, identified by its name: threshold values for the
 * Atuc and Atur sides, a trap-enable flag and a row status, all public fields set by the caller.
 * Counts are int and the rate thresholds are long. toString prints every field on its own line, in
 * declaration order, for logging.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class AdslLineAlarmConfProfileTable implements Serializable
{
    public String  adslLineAlarmConfProfileName     ;
    
    /**
     * The Atuc thresholds have no initializer, so they read 0 until set, and a zero cannot be told
     * apart from an unset value.
     */
    public int     adslAtucThresh15MinLofs          ;
    public int     adslAtucThresh15MinLoss          ;
    public int     adslAtucThresh15MinLols          ;
    public int     adslAtucThresh15MinLprs          ;
    public int     adslAtucThresh15MinESs           ;
    /**
     * The rate thresholds are long rather than int, so values above 2147483647 fit without
     * overflow.
     */
    public long    adslAtucThreshFastRateUp         ;
    public long    adslAtucThreshInterleaveRateUp   ;
    public long    adslAtucThreshFastRateDown       ;
    public long    adslAtucThreshInterleaveRateDown ;
    public int     adslAtucInitFailureTrapEnable    ;
    /**
     * The Atur group mirrors the Atuc group except that it has no Lols threshold, so code that
     * copies fields from one side to the other must skip that one.
     */
    public int     adslAturThresh15MinLofs          ;
    public int     adslAturThresh15MinLoss          ;
    public int     adslAturThresh15MinLprs          ;
    public int     adslAturThresh15MinESs           ;
    public long    adslAturThreshFastRateUp         ;
    public long    adslAturThreshInterleaveRateUp   ;
    public long    adslAturThreshFastRateDown       ;
    public long    adslAturThreshInterleaveRateDown ;
    public int     adslLineAlarmConfProfileRowStatus;
    
    /**
     * These five thresholds start at -1 rather than 0, so an unset value is distinguishable from a
     * real zero, unlike the fields above.
     */
    public int     adslAtucThreshold15MinFailedFastR = -1;
    public int     adslAtucThreshold15MinSesL        = -1;
    public int     adslAtucThreshold15MinUasL        = -1;
    public int     adslAturThreshold15MinSesL        = -1;
    public int     adslAturThreshold15MinUasL        = -1;

    
    /**
     * 取得属性值的打印输出
     */
    public String toString()
    {
        String strResult = "";
        // Builds one "name = value" line per field by repeated concatenation, each line ending in
        // a newline; the first twenty lines are indented two spaces.
        strResult = "  adslLineAlarmConfProfileName     " + " = " + adslLineAlarmConfProfileName + "\n";
        strResult +="  " +"adslAtucThresh15MinLofs          " + " = " + adslAtucThresh15MinLofs + "\n";
        strResult +="  " +"adslAtucThresh15MinLoss          " + " = " + adslAtucThresh15MinLoss + "\n";
        strResult +="  " +"adslAtucThresh15MinLols          " + " = " + adslAtucThresh15MinLols + "\n";
        strResult +="  " +"adslAtucThresh15MinLprs          " + " = " + adslAtucThresh15MinLprs + "\n";
        strResult +="  " +"adslAtucThresh15MinESs           " + " = " + adslAtucThresh15MinESs + "\n";
        strResult +="  " +"adslAtucThreshFastRateUp         " + " = " + adslAtucThreshFastRateUp + "\n";
        strResult +="  " +"adslAtucThreshInterleaveRateUp   " + " = " + adslAtucThreshInterleaveRateUp + "\n";
        strResult +="  " +"adslAtucThreshFastRateDown       " + " = " + adslAtucThreshFastRateDown + "\n";
        strResult +="  " +"adslAtucThreshInterleaveRateDown " + " = " + adslAtucThreshInterleaveRateDown + "\n";
        strResult +="  " +"adslAtucInitFailureTrapEnable    " + " = " + adslAtucInitFailureTrapEnable + "\n";
        strResult +="  " +"adslAturThresh15MinLofs          " + " = " + adslAturThresh15MinLofs + "\n";
        strResult +="  " +"adslAturThresh15MinLoss          " + " = " + adslAturThresh15MinLoss + "\n";
        strResult +="  " +"adslAturThresh15MinLprs          " + " = " + adslAturThresh15MinLprs + "\n";
        strResult +="  " +"adslAturThresh15MinESs           " + " = " + adslAturThresh15MinESs + "\n";
        strResult +="  " +"adslAturThreshFastRateUp         " + " = " + adslAturThreshFastRateUp + "\n";
        strResult +="  " +"adslAturThreshInterleaveRateUp   " + " = " + adslAturThreshInterleaveRateUp + "\n";
        strResult +="  " +"adslAturThreshFastRateDown       " + " = " + adslAturThreshFastRateDown + "\n";
        strResult +="  " +"adslAturThreshInterleaveRateDown " + " = " + adslAturThreshInterleaveRateDown + "\n";
        strResult +="  " +"adslLineAlarmConfProfileRowStatus" + " = " + adslLineAlarmConfProfileRowStatus + "\n";
        // The last five lines have no leading indent and uneven padding, so they do not line up
        // with the lines above; an unset value here prints as -1.
        strResult +="adslAtucThreshold15MinFailedFastR    " + " = " + adslAtucThreshold15MinFailedFastR + "\n";
        strResult +="adslAtucThreshold15MinSesL             " + " = " + adslAtucThreshold15MinSesL + "\n";
        strResult +="adslAtucThreshold15MinUasL                " + " = " + adslAtucThreshold15MinUasL + "\n";
        strResult +="adslAturThreshold15MinSesL          " + " = " + adslAturThreshold15MinSesL + "\n";
        strResult +="adslAturThreshold15MinUasL     " + " = " + adslAturThreshold15MinUasL + "\n";
        return strResult;
    }
}
