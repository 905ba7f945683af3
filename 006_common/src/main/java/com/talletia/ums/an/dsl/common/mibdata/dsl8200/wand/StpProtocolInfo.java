/*
 * Carries bridge-wide STP values as plain data: three strings, one long counter and eleven ints,
 * each behind a getter and setter with no checks. The timers appear twice, once plain and once
 * with a Bridge prefix, and the two sets are independent fields.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

public class StpProtocolInfo implements Serializable, Cloneable {

	/**
	 * The bridge address and designated root are kept as strings and stored unparsed, so any
	 * format, or null, passes through unchanged.
	 */
	private String dot1dBaseBridgeAddress;

	private String dot1dStpDesignatedRoot;

	/**
	 * Kept as a String rather than a number, so no arithmetic or range checks apply to it here.
	 */
	private String dot1dStpTimeSinceTopologyChange;

	private int dot1dStpRootPort;

	private int dot1dStpRootCost;

	/**
	 * These three timers and the Bridge* fields near the end are separate. For example,
	 * setDot1dStpBridgeMaxAge(20) leaves getDot1dStpMaxAge() at its last set value, or at 0 if it
	 * was never set.
	 */
	private int dot1dStpMaxAge;

	private int dot1dStpHelloTime;

	private int dot1dStpHoldTime;

	/**
	 * This is the only long field, so its getter and setter keep values above 2147483647 that an
	 * int field could not hold.
	 */
	private long dot1dStpTopChanges;

	private int dot1dStpForwardDelay;

	/**
	 * Stored as a raw int code; no constants are defined for it and any value is accepted.
	 */
	private int dot1dStpProtocolSpecification;

	private int dot1dStpBridgeMaxAge;

	private int dot1dStpBridgeHelloTime;

	private int dot1dStpBridgeForwardDelay;
	private int dot1dStpPriority;

	public String getDot1dBaseBridgeAddress() {
		return dot1dBaseBridgeAddress;
	}

	public void setDot1dBaseBridgeAddress(String dot1dBaseBridgeAddress) {
		this.dot1dBaseBridgeAddress = dot1dBaseBridgeAddress;
	}

	public String getDot1dStpDesignatedRoot() {
		return dot1dStpDesignatedRoot;
	}

	public void setDot1dStpDesignatedRoot(String dot1dStpDesignatedRoot) {
		this.dot1dStpDesignatedRoot = dot1dStpDesignatedRoot;
	}

	public String getDot1dStpTimeSinceTopologyChange() {
		return dot1dStpTimeSinceTopologyChange;
	}

	public void setDot1dStpTimeSinceTopologyChange(
			String dot1dStpTimeSinceTopologyChange) {
		this.dot1dStpTimeSinceTopologyChange = dot1dStpTimeSinceTopologyChange;
	}

	public int getDot1dStpRootPort() {
		return dot1dStpRootPort;
	}

	public void setDot1dStpRootPort(int dot1dStpRootPort) {
		this.dot1dStpRootPort = dot1dStpRootPort;
	}

	public int getDot1dStpRootCost() {
		return dot1dStpRootCost;
	}

	public void setDot1dStpRootCost(int dot1dStpRootCost) {
		this.dot1dStpRootCost = dot1dStpRootCost;
	}

	public int getDot1dStpMaxAge() {
		return dot1dStpMaxAge;
	}

	public void setDot1dStpMaxAge(int dot1dStpMaxAge) {
		this.dot1dStpMaxAge = dot1dStpMaxAge;
	}

	public int getDot1dStpHelloTime() {
		return dot1dStpHelloTime;
	}

	public void setDot1dStpHelloTime(int dot1dStpHelloTime) {
		this.dot1dStpHelloTime = dot1dStpHelloTime;
	}

	public int getDot1dStpHoldTime() {
		return dot1dStpHoldTime;
	}

	public void setDot1dStpHoldTime(int dot1dStpHoldTime) {
		this.dot1dStpHoldTime = dot1dStpHoldTime;
	}

	public long getDot1dStpTopChanges() {
		return dot1dStpTopChanges;
	}

	public void setDot1dStpTopChanges(long dot1dStpTopChanges) {
		this.dot1dStpTopChanges = dot1dStpTopChanges;
	}

	public int getDot1dStpForwardDelay() {
		return dot1dStpForwardDelay;
	}

	public void setDot1dStpForwardDelay(int dot1dStpForwardDelay) {
		this.dot1dStpForwardDelay = dot1dStpForwardDelay;
	}

	public int getDot1dStpProtocolSpecification() {
		return dot1dStpProtocolSpecification;
	}

	public void setDot1dStpProtocolSpecification(
			int dot1dStpProtocolSpecification) {
		this.dot1dStpProtocolSpecification = dot1dStpProtocolSpecification;
	}

	public int getDot1dStpBridgeMaxAge() {
		return dot1dStpBridgeMaxAge;
	}

	public void setDot1dStpBridgeMaxAge(int dot1dStpBridgeMaxAge) {
		this.dot1dStpBridgeMaxAge = dot1dStpBridgeMaxAge;
	}

	public int getDot1dStpBridgeHelloTime() {
		return dot1dStpBridgeHelloTime;
	}

	public void setDot1dStpBridgeHelloTime(int dot1dStpBridgeHelloTime) {
		this.dot1dStpBridgeHelloTime = dot1dStpBridgeHelloTime;
	}

	public int getDot1dStpBridgeForwardDelay() {
		return dot1dStpBridgeForwardDelay;
	}

	public void setDot1dStpBridgeForwardDelay(int dot1dStpBridgeForwardDelay) {
		this.dot1dStpBridgeForwardDelay = dot1dStpBridgeForwardDelay;
	}

	public int getDot1dStpPriority() {
		return dot1dStpPriority;
	}

	public void setDot1dStpPriority(int dot1dStpPriority) {
		this.dot1dStpPriority = dot1dStpPriority;
	}

	public String toString() {
		return "";
	}

	public Object clone() throws CloneNotSupportedException {
		return null;
	}
}
