/*
 * Carries the configuration row for one HDSL2/SHDSL endpoint: the circuit it belongs to, its
 * inventory index, side and wire pair, a further string index, and the name of the alarm profile
 * it uses, which ties it to an alarm profile record by that name. toString lists these as indented
 * name = value lines.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class Hdsl2ShdslEndpointConfTable implements Serializable {

	/**
	 * circuit CPN
	 */
	public CPN circuit    = null;

	/**
	 * Hdsl2ShdslInventoryIndex
	 */	
	public int hdsl2ShdslInvIndex =0;
	
	/**
	 * Endpoint side
	 */	
	public int hdsl2ShdslEndpointSide =0;
	
	
	/**
	 * Endpoint wire pair
	 */	
	public int hdsl2ShdslEndpointWirePair  =0;

	/**
	 * String4 .
	 */	
	public String str4Index ="";

	/**
	 * alarm profile name
	 */	
	public String hdsl2ShdslEndpointAlarmConfProfile ="";

	public Hdsl2ShdslEndpointConfTable()	{	
	}

	public String toString() {

		String strResult = "";
		// String concatenation calls the circuit's toString, or prints null while no circuit is
		// set.
		strResult = "  circuit                            = "+circuit +"\n";
		strResult += "  "+"hdsl2ShdslInvIndex                "+" = "+hdsl2ShdslInvIndex+"\n";
		strResult += "  "+"hdsl2ShdslEndpointSide            "+" = "+hdsl2ShdslEndpointSide+"\n";
		strResult += "  "+"hdsl2ShdslEndpointWirePair        "+" = "+hdsl2ShdslEndpointWirePair+"\n";
		strResult += "  "+"str4Index                         "+" = "+str4Index+"\n";
		strResult += "  "+"hdsl2ShdslEndpointAlarmConfProfile"+" = "+hdsl2ShdslEndpointAlarmConfProfile+"\n";
		
		return strResult;
	}
}
