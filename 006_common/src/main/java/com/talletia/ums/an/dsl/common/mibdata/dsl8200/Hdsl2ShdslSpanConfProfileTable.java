/*
 * Holds one HDSL2/SHDSL span configuration profile as a serializable record whose public fields
 * callers set directly: the profile name, wire interface, minimum and maximum line rate, power
 * spectral density, a transmission mode bitmap, remote and power feeding settings, four target
 * margins with a selector for which are used, the reference clock and the line probe switch. Span
 * configuration rows refer to such a profile by name. No range or ordering checks are made here,
 * so a new record reports both line rates as 0 until a caller fills them. toString prints each
 * field on its own indented line.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class Hdsl2ShdslSpanConfProfileTable implements Serializable {

	/**
	 * Span profile name
	 */
	public String hdsl2ShdslSpanConfProfileName  =""; 

	/**
	 * wire interface type
	 */
	public int hdsl2ShdslSpanConfWireInterface =0;
	
	/**
	 * HDSL2/SHDSL MinLineRate
	 */
	public int hdsl2ShdslSpanConfMinLineRate =0;

	/**
	 * HDSL2/SHDSL MaxLineRate
	 */
	public int hdsl2ShdslSpanConfMaxLineRate =0;

	/**
	 * power spectral density
	 */
	public int hdsl2ShdslSpanConfPSD =0;
	
	/**
     *  Transmission mode bitmap
	 */
	public BitMap hdsl2ShdslSpanConfTransmissionMode =null;

	/**
	 * RemoteEnabled
	 */
	public int hdsl2ShdslSpanConfRemoteEnabled =0;
	
	/**
	 * PowerFeeding
	 */
	public int hdsl2ShdslSpanConfPowerFeeding =0;
	
	/**
	 *  CurrCondTargetMarginDown
	 */
	public int hdsl2ShdslSpanConfCurrCondTargetMarginDown =0;

	/**
	 *  WorstCaseTargetMarginDown
	 */
	public int hdsl2ShdslSpanConfWorstCaseTargetMarginDown =0;

	/**
	 *  CurrCondTargetMarginUp
	 */
	public int hdsl2ShdslSpanConfCurrCondTargetMarginUp =0;

	/**
	 *  WorstCaseTargetMarginUp
	 */
	public int hdsl2ShdslSpanConfWorstCaseTargetMarginUp =0;

	/**
	 *  UsedTargetMargins
	 */
	public int hdsl2ShdslSpanConfUsedTargetMargins =0;

	/**
	 *  ReferenceClock
	 */
	public int hdsl2ShdslSpanConfReferenceClock =0;
	
	/**
	 *  LineProbeEnable
	 */
	public int hdsl2ShdslSpanConfLineProbeEnable =0;
	
	


	public Hdsl2ShdslSpanConfProfileTable() {
	}

	public String toString() {

		String strResult = "";
		// The name line is assigned rather than appended, so it always comes first; the labels
		// after it are padded so that all the equals signs line up in one column.
		strResult = "  hdsl2ShdslSpanConfProfileName               = "+hdsl2ShdslSpanConfProfileName+"\n";
		strResult +="  "+"hdsl2ShdslSpanConfWireInterface            "+" = "+hdsl2ShdslSpanConfWireInterface            +"\n";
		strResult +="  "+"hdsl2ShdslSpanConfMinLineRate              "+" = "+hdsl2ShdslSpanConfMinLineRate              +"\n";
		strResult +="  "+"hdsl2ShdslSpanConfMaxLineRate              "+" = "+hdsl2ShdslSpanConfMaxLineRate              +"\n";
		strResult +="  "+"hdsl2ShdslSpanConfPSD                      "+" = "+hdsl2ShdslSpanConfPSD                      +"\n";
		// The bitmap is printed through its own toString; while it is still null the line reads =
		// null.
		strResult +="  "+"hdsl2ShdslSpanConfTransmissionMode         "+" = "+hdsl2ShdslSpanConfTransmissionMode         +"\n";
		strResult +="  "+"hdsl2ShdslSpanConfRemoteEnabled            "+" = "+hdsl2ShdslSpanConfRemoteEnabled            +"\n";
		strResult +="  "+"hdsl2ShdslSpanConfPowerFeeding             "+" = "+hdsl2ShdslSpanConfPowerFeeding             +"\n";
		strResult +="  "+"hdsl2ShdslSpanConfCurrCondTargetMarginDown "+" = "+hdsl2ShdslSpanConfCurrCondTargetMarginDown+"\n";
		strResult +="  "+"hdsl2ShdslSpanConfWorstCaseTargetMarginDown"+" = "+hdsl2ShdslSpanConfWorstCaseTargetMarginDown+"\n";
		strResult +="  "+"hdsl2ShdslSpanConfCurrCondTargetMarginUp   "+" = "+hdsl2ShdslSpanConfCurrCondTargetMarginUp   +"\n";
		strResult +="  "+"hdsl2ShdslSpanConfWorstCaseTargetMarginUp  "+" = "+hdsl2ShdslSpanConfWorstCaseTargetMarginUp  +"\n";
		strResult +="  "+"hdsl2ShdslSpanConfUsedTargetMargins        "+" = "+hdsl2ShdslSpanConfUsedTargetMargins        +"\n";
		strResult +="  "+"hdsl2ShdslSpanConfReferenceClock           "+" = "+hdsl2ShdslSpanConfReferenceClock           +"\n";
		strResult +="  "+"hdsl2ShdslSpanConfLineProbeEnable          "+" = "+hdsl2ShdslSpanConfLineProbeEnable          +"\n";
	
		
		// Returns fifteen lines, one per field, each ending in a newline.
		return strResult;
	}
	
	
}
