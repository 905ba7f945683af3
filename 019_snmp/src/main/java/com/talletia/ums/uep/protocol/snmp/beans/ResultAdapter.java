/*
 * Gives every ResultListener callback an empty body, so a subclass overrides only the results it
 * wants.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

/**
 * A Cool Implementation/Standard of the ResultListener
 * 
 * 
 */

public abstract class ResultAdapter implements ResultListener {

	public ResultAdapter() {
		super();
	}

	@Override	
	public void setResult(ResultEvent ev) {
	}

	@Override
	public void setNumericResult(long result) {
	}

	@Override
	public void setStringResult(String result) {
	}
}
