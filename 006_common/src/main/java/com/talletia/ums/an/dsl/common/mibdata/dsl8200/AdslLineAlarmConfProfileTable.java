/*
 * Carries one ADSL line alarm profile as public fields: the Atuc and Atur fifteen-minute count
 * thresholds, the rate thresholds, a trap switch and a row status, plus groups for extra
 * thresholds and connection-rate settings. toString always prints the base fields, but prints the
 * extra threshold group only when isADSL2Supported is true. A caller must set that flag before
 * printing to see those values.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import java.io.Serializable;

/**
 * Title: AdslLineAlarmConfProfileTable Descriptions: 8200adslAlinmConfProfileTable 组合表
 */
public class AdslLineAlarmConfProfileTable implements Serializable {
	
    /**
     * The profile name has no initializer, so it stays null and prints as the text null until it
     * is set.
     */
    public String adslLineAlarmConfProfileName;

    /**
     * The Atuc group has a Lols threshold that the Atur group lacks, so the two groups do not
     * mirror each other field for field.
     */
    public int adslAtucThresh15MinLofs;

    public int adslAtucThresh15MinLoss;

    public int adslAtucThresh15MinLols;

    public int adslAtucThresh15MinLprs;

    public int adslAtucThresh15MinESs;

    /**
     * Rate thresholds are long while the count thresholds are int, so a rate above the int range
     * is still held exactly.
     */
    public long adslAtucThreshFastRateUp;

    public long adslAtucThreshInterleaveRateUp;

    public long adslAtucThreshFastRateDown;

    public long adslAtucThreshInterleaveRateDown;

    public int adslAtucInitFailureTrapEnable;

    public int adslAturThresh15MinLofs;

    public int adslAturThresh15MinLoss;

    public int adslAturThresh15MinLprs;

    public int adslAturThresh15MinESs;

    public long adslAturThreshFastRateUp;

    public long adslAturThreshInterleaveRateUp;

    public long adslAturThreshFastRateDown;

    public long adslAturThreshInterleaveRateDown;

    /**
     * Row status has no initializer, so a new profile carries 0 here until a caller sets it.
     */
    public int adslLineAlarmConfProfileRowStatus;
    
    /**
     * adsl2和adsl2+的附加门限属性，仅在 isADSL2Supported 为 true 时输出
    **/
    public boolean isADSL2Supported = false;
    /**
     * Each of these five fields starts at -1 when nothing fills it, and toString prints them only
     * when isADSL2Supported is true.
     */
    public int  adslAtucThreshold15MinFailedFastR 	= -1;
    public int  adslAtucThreshold15MinSesL 				 		= -1;
    public int  adslAtucThreshold15MinUasL 				 		= -1;
    public int  adslAturThreshold15MinSesL 				  		= -1;
    public int  adslAturThreshold15MinUasL 				  		= -1;

    /* adsl Line Alarm Profile支持差分配置 */
	public boolean isSupportedDiff = false;
	
    /* 连接速率容差与门限 */
    public int zxAdslAtucConnRateTolerance = -1;
    
    /**
     * These connection-rate fields start at -1 and isSupportedDiff starts at false. toString
     * prints none of them, so their values can only be read from the fields.
     */
    public int zxAdslAturConnRateTolerance = -1;
    
    public int zxAdslThreshAtucConnRate = -1;
    
    public int zxAdslThreshAturConnRate = -1;

    /**
     * Appends one name = value line per field. With isADSL2Supported false the text has 21 lines
     * and ends at the flag line. With it true, the five extra thresholds bring it to 26 lines.
     */
    public String toString() {
        String strResult = "";
        // This is a plain assignment rather than an append, which is harmless because strResult
        // still holds the empty string.
        strResult = "  adslLineAlarmConfProfileName      = " + this.adslLineAlarmConfProfileName + "\n";
        strResult += "  adslAtucThresh15MinLofs          " + " = " + this.adslAtucThresh15MinLofs + "\n";
        strResult += "  adslAtucThresh15MinLoss          " + " = " + this.adslAtucThresh15MinLoss + "\n";
        strResult += "  adslAtucThresh15MinLols          " + " = " + this.adslAtucThresh15MinLols + "\n";
        strResult += "  adslAtucThresh15MinLprs          " + " = " + this.adslAtucThresh15MinLprs + "\n";
        strResult += "  adslAtucThresh15MinESs           " + " = " + this.adslAtucThresh15MinESs + "\n";
        strResult += "  adslAtucThreshFastRateUp         " + " = " + this.adslAtucThreshFastRateUp + "\n";
        strResult += "  adslAtucThreshInterleaveRateUp   " + " = " + this.adslAtucThreshInterleaveRateUp + "\n";
        strResult += "  adslAtucThreshFastRateDown       " + " = " + this.adslAtucThreshFastRateDown + "\n";
        strResult += "  adslAtucThreshInterleaveRateDown " + " = " + this.adslAtucThreshInterleaveRateDown + "\n";
        strResult += "  adslAtucInitFailureTrapEnable    " + " = " + this.adslAtucInitFailureTrapEnable + "\n";
        strResult += "  adslAturThresh15MinLofs          " + " = " + this.adslAturThresh15MinLofs + "\n";
        strResult += "  adslAturThresh15MinLoss          " + " = " + this.adslAturThresh15MinLoss + "\n";
        strResult += "  adslAturThresh15MinLprs          " + " = " + this.adslAturThresh15MinLprs + "\n";
        strResult += "  adslAturThresh15MinESs           " + " = " + this.adslAturThresh15MinESs + "\n";
        strResult += "  adslAturThreshFastRateUp         " + " = " + this.adslAturThreshFastRateUp + "\n";
        strResult += "  adslAturThreshInterleaveRateUp   " + " = " + this.adslAturThreshInterleaveRateUp + "\n";
        strResult += "  adslAturThreshFastRateDown       " + " = " + this.adslAturThreshFastRateDown + "\n";
        strResult += "  adslAturThreshInterleaveRateDown " + " = " + this.adslAturThreshInterleaveRateDown + "\n";
        strResult += "  adslLineAlarmConfProfileRowStatus" + " = " + this.adslLineAlarmConfProfileRowStatus + "\n";
  
        strResult += "isADSL2Supported                        " + " = " + this.isADSL2Supported + "\n";
        // This early return keeps the -1 values of the extra thresholds out of the text for
        // profiles that lack that support.
        if(this.isADSL2Supported == false)
          return strResult;
        strResult += "adslAtucThreshold15MinFailedFastR    " + " = " + this.adslAtucThreshold15MinFailedFastR + "\n";
        strResult += "adslAtucThreshold15MinSesL             " + " = " + this.adslAtucThreshold15MinSesL + "\n";
        strResult += "adslAtucThreshold15MinUasL             " + " = " + this.adslAtucThreshold15MinUasL + "\n";
        strResult += "adslAturThreshold15MinSesL             " + " = " + this.adslAturThreshold15MinSesL + "\n";
        strResult += "adslAturThreshold15MinUasL             " + " = " + this.adslAturThreshold15MinUasL + "\n";
        return strResult;
    }
}
