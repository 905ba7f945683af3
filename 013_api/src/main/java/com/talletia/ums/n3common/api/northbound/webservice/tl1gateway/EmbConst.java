/*
 * Holds the message code that selects TL1 requests and tags their replies.
 */
package com.talletia.ums.n3common.api.northbound.webservice.tl1gateway;

public class EmbConst {

	public EmbConst(){
		
	}
	public final static int AN_GET_TL1_RESPONSE = 11420020;
}
