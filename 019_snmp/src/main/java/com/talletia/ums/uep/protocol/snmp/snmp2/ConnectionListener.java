package com.talletia.ums.uep.protocol.snmp.snmp2;

/*******************************************************************************
 * Classes that need the connection status of a particular transport address should implement this interface.
 *
 *  The <code>SnmpSession</code> object invokes the appropriate method depending upon the status.
 * 
 */

public interface ConnectionListener {

	/**
	 * Invoked by <code>SnmpSession</code> when <i>session</i>'s connection is up.<br>
	 *
	 * @param session  the SnmpSession		 
	 *@param   prot   the ProtocolOption object gives information about protocol on which connection is coming up 
	 */
	public void processConnectionUp(SnmpSession session, ProtocolOptions prot);

	/**
	 * Invoked by <code>SnmpSession</code> when <i>session</i>'s connection is down.<br>
	 *
	 * @param session  the SnmpSession
	 *@param   prot   the ProtocolOption object gives information about protocol on which connection is going down  
	 */
	public void processConnectionDown(SnmpSession session, ProtocolOptions prot);
}
