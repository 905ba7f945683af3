package com.talletia.ums.uep.api.pfl.log;

/**
 * Security log query condition.
 */
public class SecLogCond extends LogCond {
	/**
	 * Adds no field; it filters only by what LogCond carries.
	 */
	private static final long serialVersionUID = 3135853470957307781L;
}
