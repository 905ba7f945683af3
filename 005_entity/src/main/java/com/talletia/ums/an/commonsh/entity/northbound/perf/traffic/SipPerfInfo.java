/*
 * Holds SIP registration and call counters, each starting at -1 so an unset count differs from
 * zero.
 */
package com.talletia.ums.an.commonsh.entity.northbound.perf.traffic;

public class SipPerfInfo {
	public long regCurrentUsers = -1;
	public long successContactRegs = -1;
	public long failedContactRegs = -1;
	public long successIncomingCalls = -1;
	public long failedIncomingCalls = -1;
	public long successOutgoingCalls = -1;
	public long failedOutgoingCalls = -1;
	
	/**
	 * The pre15m group mirrors the counters above except regCurrentUsers, which has no pre15m
	 * counterpart.
	 */
	public long pre15mSuccessContactRegs = -1;
	public long pre15mFailedContactRegs = -1;
	public long pre15mSuccessIncomingCalls = -1;
	public long pre15mFailedIncomingCalls = -1;
	public long pre15mSuccessOutgoingCalls = -1;
	public long pre15mFailedOutgoingCalls = -1;
}
