/*
 * Serializable data holder with only public fields: a CPN circuit, a long ifLastTime, twenty-three
 * int values and three modem description strings. Callers read and write these fields directly.
 * toString renders the values as one "name = value" line each.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class VdslPortMngInfo implements Serializable {
	/**
	 * Each instance starts with its own new CPN, so circuit is non-null unless a caller replaces
	 * it.
	 */
	public  CPN circuit = new CPN();
	
	/**
	 * This field and every int field below start at -1, so toString prints -1 for any value never
	 * assigned.
	 */
	public long ifLastTime = -1;
	public int chStatusActDataRateXTUC = -1;
	public int chStatusActDataRateXTUR = -1;
	public int lineBandStatusSnrMarginDs1 = -1;
	public int lineBandStatusSnrMarginUs1 = -1;
	public int lineBandStatusLnAttenDs1 = -1;
	public int lineBandStatusLnAttenUs1 = -1;
	public int lineStatusAttainableRateDs = -1;
	public int lineStatusAttainableRateUs = -1;
	public int ch1ConfProfMaxDataRateDs = -1;
	public int ch1ConfProfMaxDataRateUs = -1;
	public int chStatusActDelayXTUC = -1;
	public int chStatusActDelayXTUR = -1;
	public int lineBandStatusSigAttenDs1 = -1;
	public int lineBandStatusSigAttenUs1 = -1;
	public int chStatusActInpXTUC = -1;
	public int chStatusActInpXTUR = -1;
	public int lineStatusActAtpDs = -1;
	public int lineStatusActAtpUs = -1;
	public int lConfProfTargetSnrmDs = -1;
	public int lConfProfTargetSnrmUs = -1;
	public int lineStatusElectricalLength = -1;
	public int zxVdslAtucConnRateTolerance = -1;
	public int zxVdslAturConnRateTolerance = -1;
	
	
	/**
	 * The modem strings start empty rather than null, so toString prints an empty value for them
	 * until a caller assigns one.
	 */
	public String	modemVendor = "";
    public String	modemModel = "";
    public String	modemFirmware= "";
    /**
     * Lists the twenty-three int fields and then the three modem strings in declaration order,
     * each line ending in a newline. circuit and ifLastTime are not included.
     */
    public String 	toString() {
		String strResult = "";
		// The spaces after each of the first twenty-one names pad it to 26 characters so their =
		// signs line up. For example, chStatusActDataRateXTUC has 23 characters plus three spaces.
		// The last five lines use a fixed three-space gap instead.
		strResult += "chStatusActDataRateXTUC" + "   " + " = " + chStatusActDataRateXTUC + "\n";
		strResult += "chStatusActDataRateXTUR" + "   " + " = " + chStatusActDataRateXTUR + "\n";
		strResult += "lineBandStatusSnrMarginDs1" + " = " + lineBandStatusSnrMarginDs1 + "\n";
		strResult += "lineBandStatusSnrMarginUs1" + " = " + lineBandStatusSnrMarginUs1 + "\n";
		strResult += "lineBandStatusLnAttenDs1" +  "  " + " = " + lineBandStatusLnAttenDs1 + "\n";
		strResult += "lineBandStatusLnAttenUs1" + "  " + " = " + lineBandStatusLnAttenUs1 + "\n";
		strResult += "lineStatusAttainableRateDs" + " = " + lineStatusAttainableRateDs + "\n";
		strResult += "lineStatusAttainableRateUs" + " = " + lineStatusAttainableRateUs + "\n";
		strResult += "ch1ConfProfMaxDataRateDs" + "  " + " = " + ch1ConfProfMaxDataRateDs + "\n";
		strResult += "ch1ConfProfMaxDataRateUs" + "  " + " = " + ch1ConfProfMaxDataRateUs + "\n";
		strResult += "chStatusActDelayXTUC" + "      " + " = " + chStatusActDelayXTUC + "\n";
		strResult += "chStatusActDelayXTUR" + "      " + " = " + chStatusActDelayXTUR + "\n";
		strResult += "lineBandStatusSigAttenDs1" + " " + " = " + lineBandStatusSigAttenDs1 + "\n";
		strResult += "lineBandStatusSigAttenUs1" + " " + " = " + lineBandStatusSigAttenUs1 + "\n";
		strResult += "chStatusActInpXTUC" + "        " + " = " + chStatusActInpXTUC + "\n";
		strResult += "chStatusActInpXTUR" + "        " + " = " + chStatusActInpXTUR + "\n";
		strResult += "lineStatusActAtpDs" + "        " + " = " + lineStatusActAtpDs + "\n";
		strResult += "lineStatusActAtpUs" + "        " + " = " + lineStatusActAtpUs + "\n";
		strResult += "lConfProfTargetSnrmDs" + "     " + " = " + lConfProfTargetSnrmDs + "\n";
		strResult += "lConfProfTargetSnrmUs" + "     " + " = " + lConfProfTargetSnrmUs + "\n";
		strResult += "lineStatusElectricalLength" + " = " + lineStatusElectricalLength + "\n";
		strResult += "zxVdslAtucConnRateTolerance" + "   " + " = " + zxVdslAtucConnRateTolerance + "\n";
		strResult += "zxVdslAturConnRateTolerance" + "   " + " = " + zxVdslAturConnRateTolerance + "\n";
		strResult += "modemVendor" + "   " + " = " + modemVendor + "\n";
		strResult += "modemModel" + "   " + " = " + modemModel + "\n";
		strResult += "modemFirmware" + "   " + " = " + modemFirmware + "\n";

		return strResult;
	} 
}
