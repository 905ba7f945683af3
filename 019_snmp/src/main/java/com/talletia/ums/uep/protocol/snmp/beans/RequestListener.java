package com.talletia.ums.uep.protocol.snmp.beans;

import java.util.EventListener;

/**
 * A Listener to the SNMP Requests
 * 
 * 
 */

public interface RequestListener extends EventListener {
	/**
	 * Receives each request event; the returned int is chosen by the implementation.
	 */
	public int addRequest(RequestEvent ev);
}
