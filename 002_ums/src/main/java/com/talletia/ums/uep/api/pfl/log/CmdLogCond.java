package com.talletia.ums.uep.api.pfl.log;

/**
 * Command log query condition.
 */
public class CmdLogCond extends LogCond {
	/**
	 * Adds no field of its own; it filters only by the reserve condition and reserve id of
	 * LogCond.
	 */
	private static final long serialVersionUID = -2787337542964155390L;
}
