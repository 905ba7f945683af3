package com.talletia.ums.uep.protocol.snmp.snmp2;

/*******************************************************************************
 * It is an internal class used to store arguments with which  a callback needs to be invoked.
 */

class CallbackArgs {
	/**
	 * Holds everything needed to invoke a client's callback later for one response, keyed by its
	 * request id.
	 */
	SnmpClient  client;
	SnmpSession session;
	SnmpPDU     pdu;
	int         reqid;

	public CallbackArgs(SnmpClient client, SnmpSession session, 
					    SnmpPDU pdu, int reqid)
	{
		this.client = client;
		this.session= session;
		this.pdu = pdu;
		this.reqid = reqid;
	}
}
