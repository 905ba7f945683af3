package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * Implemented by users of SnmpSession to receive debug output, authentication checks and response
 * or timeout notification.
 */
public interface SnmpClient
{
    /**
     * Client-defined method for printing debug messages.
     */
    void debugPrint(String s);
    /**
     * Client-defined method for session authentication. Generally, clients
     * return true to allow the current request to complete.
     */
    boolean authenticate(SnmpPDU pdu, String community);

    /**
     * Client-defined method invoked when a response is received or on timeout.  The pdu argument will be null if the request timed out.
     */
    boolean callback(SnmpSession session, SnmpPDU sentPdu,int requestId); 
}
