/*
 * A security log record adds no fields to those LogMessage shares.
 */
package com.talletia.ums.uep.api.pfl.log;

/**
 * Security log record.
 */
public class SecLogMessage extends LogMessage {
	private static final long serialVersionUID = 7205169848512262431L;
}
