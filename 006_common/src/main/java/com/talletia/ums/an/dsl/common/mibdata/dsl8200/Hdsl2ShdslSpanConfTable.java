/*
 * Links one HDSL2/SHDSL span, identified by its circuit, to a span profile and an alarm profile by
 * name, and records its number of repeaters. toString prints the four fields as indented lines.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class Hdsl2ShdslSpanConfTable implements Serializable {
	
	/**
	 * circuit CPN
	 */
	public CPN circuit    = null;
	
	/**
	 * profile name
	 */
	public String hdsl2ShdslSpanConfProfile ="";

	/**
	 * alarm profile name
	 */	
	public String hdsl2ShdslSpanConfAlarmProfile  =""; 

	/**
	 * number of repeaters
	 */	
	public int hdsl2ShdslSpanConfNumRepeaters  =0;
	
	
	
	public Hdsl2ShdslSpanConfTable()	{
		
	}
	
	
	public String toString() {

		String strResult = "";
		
		// Every line, the first included, is appended to the empty start value; an unset circuit
		// prints as null.
		strResult += "  "+"circuit                        = "+circuit                         +"\n";
		strResult += "  "+"hdsl2ShdslSpanConfProfile     "+" = "+hdsl2ShdslSpanConfProfile    +"\n";
		strResult += "  "+"hdsl2ShdslSpanConfAlarmProfile"+" = "+hdsl2ShdslSpanConfAlarmProfile+"\n";
		strResult += "  "+"hdsl2ShdslSpanConfNumRepeaters"+" = "+hdsl2ShdslSpanConfNumRepeaters+"\n";
		
		return strResult;
	}
}
