package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * Exposes the session ID produced while encoding.
 */
public interface ProtocolOptions {
		/**
		 * This method returns the snmpsessionid which was generated during encoding
		 */
		String getSessionId();
}
