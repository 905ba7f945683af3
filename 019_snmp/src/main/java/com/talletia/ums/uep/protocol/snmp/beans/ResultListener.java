/*
 * Callbacks that receive a result, either as a whole ResultEvent or as one numeric or string
 * value.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import java.util.EventListener;

/**
 * Listener to all the Responses.
 * 
 * 
 */

public interface ResultListener extends EventListener {
	public void setNumericResult(long result);

	public void setResult(ResultEvent responseEv);

	public void setStringResult(String result);
}
