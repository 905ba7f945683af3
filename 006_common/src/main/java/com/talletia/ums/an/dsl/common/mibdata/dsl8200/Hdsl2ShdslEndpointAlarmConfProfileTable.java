/*
 * Holds one alarm threshold profile for an HDSL2/SHDSL endpoint as a serializable record whose
 * public fields callers fill directly: a profile name and seven integer thresholds. Every field
 * starts at zero or the empty string, so an unfilled record reads as all thresholds zero. toString
 * renders the record as indented name = value lines for logs or debug output.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import java.io.Serializable;

public class Hdsl2ShdslEndpointAlarmConfProfileTable implements Serializable {

	/**
	 * Alarm profile name
	 */
	public String hdsl2ShdslEndpointAlarmConfProfileName    ="";

	/**
	 * Loop Attenuation threshold
	 */
	public int hdsl2ShdslEndpointThreshLoopAttenuation =0;

	/**
	 * SNR margin threshold
	 */
	public int hdsl2ShdslEndpointThreshSNRMargin =0;
	
	
	/**
	 *  ES threshold
	 */
	public int hdsl2ShdslEndpointThreshES =0;
	
	/**
	 *  SES threshold
	 */
	public int hdsl2ShdslEndpointThreshSES =0;	
	
	/**
	 *  CRC anomalies threshold
	 */
	public int hdsl2ShdslEndpointThreshCRCanomalies =0;	
	
	/**
	 *  Loss of Sync word  threshold
	 */
	public int hdsl2ShdslEndpointThreshLOSWS =0;	
	
	/**
	 *  UAS threshold
	 */
	public int hdsl2ShdslEndpointThreshUAS =0;	

	public Hdsl2ShdslEndpointAlarmConfProfileTable() {
		
	}
	
	public String toString() {

		String strResult = "";
		// The name line replaces the empty start value and each later line appends, so a fresh
		// record prints eight lines: the name line ends in an empty value and the seven threshold
		// lines end in = 0.
		strResult = "  hdsl2ShdslEndpointAlarmConfProfileName  = "+hdsl2ShdslEndpointAlarmConfProfileName +"\n";
		strResult +="  "+"hdsl2ShdslEndpointThreshLoopAttenuation" + " = "+hdsl2ShdslEndpointThreshLoopAttenuation+"\n";
		strResult +="  "+"hdsl2ShdslEndpointThreshSNRMargin      " + " = "+hdsl2ShdslEndpointThreshSNRMargin+"\n";
		strResult +="  "+"hdsl2ShdslEndpointThreshES             " + " = "+hdsl2ShdslEndpointThreshES+"\n";
		strResult +="  "+"hdsl2ShdslEndpointThreshSES            " + " = "+hdsl2ShdslEndpointThreshSES+"\n";
		strResult +="  "+"hdsl2ShdslEndpointThreshCRCanomalies   " + " = "+hdsl2ShdslEndpointThreshCRCanomalies+"\n";
		strResult +="  "+"hdsl2ShdslEndpointThreshLOSWS          " + " = "+hdsl2ShdslEndpointThreshLOSWS+"\n";
		strResult +="  "+"hdsl2ShdslEndpointThreshUAS            " + " = "+hdsl2ShdslEndpointThreshUAS+"\n";
		
		return strResult;
	}
}
