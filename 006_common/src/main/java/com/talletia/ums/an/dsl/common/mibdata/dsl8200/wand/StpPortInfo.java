/*
 * Carries ten int values for one STP port entry, each read and written through a plain getter and
 * setter with no checks and no links between fields.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

public class StpPortInfo implements Serializable, Cloneable{

	/**
	 * Every field is a primitive int defaulting to 0, so a getter can't tell an unset value from a
	 * stored 0, and the setters accept negatives as well.
	 */
	private int dot1dStpPort;
	
	private int dot1dStpPortPriority;
	private int dot1dStpPortState;
	private int dot1dStpPortEnable;
	private int dot1dStpPortPathCost;
	/**
	 * Designated root and designated bridge are ints here, while StpProtocolInfo keeps its
	 * designated root as a String, so moving a value between the two needs a conversion.
	 */
	private int dot1dStpPortDesignatedRoot;
	private int dot1dStpPortDesignatedCost;
	private int dot1dStpPortDesignatedBridge;
	private int dot1dStpPortDesignatedPort;
	/**
	 * Held as an int, so a count above 2147483647 can't be stored, unlike the long that
	 * StpProtocolInfo uses for topology changes.
	 */
	private int dot1dStpPortForwardTransitions;
	
	
	public int getDot1dStpPort() {
		return dot1dStpPort;
	}
	public void setDot1dStpPort(int dot1dStpPort) {
		this.dot1dStpPort = dot1dStpPort;
	}
	public int getDot1dStpPortPriority() {
		return dot1dStpPortPriority;
	}
	public void setDot1dStpPortPriority(int dot1dStpPortPriority) {
		this.dot1dStpPortPriority = dot1dStpPortPriority;
	}
	public int getDot1dStpPortState() {
		return dot1dStpPortState;
	}
	public void setDot1dStpPortState(int dot1dStpPortState) {
		this.dot1dStpPortState = dot1dStpPortState;
	}
	public int getDot1dStpPortEnable() {
		return dot1dStpPortEnable;
	}
	public void setDot1dStpPortEnable(int dot1dStpPortEnable) {
		this.dot1dStpPortEnable = dot1dStpPortEnable;
	}
	public int getDot1dStpPortPathCost() {
		return dot1dStpPortPathCost;
	}
	public void setDot1dStpPortPathCost(int dot1dStpPortPathCost) {
		this.dot1dStpPortPathCost = dot1dStpPortPathCost;
	}
	public int getDot1dStpPortDesignatedRoot() {
		return dot1dStpPortDesignatedRoot;
	}
	public void setDot1dStpPortDesignatedRoot(int dot1dStpPortDesignatedRoot) {
		this.dot1dStpPortDesignatedRoot = dot1dStpPortDesignatedRoot;
	}
	public int getDot1dStpPortDesignatedCost() {
		return dot1dStpPortDesignatedCost;
	}
	public void setDot1dStpPortDesignatedCost(int dot1dStpPortDesignatedCost) {
		this.dot1dStpPortDesignatedCost = dot1dStpPortDesignatedCost;
	}
	public int getDot1dStpPortDesignatedBridge() {
		return dot1dStpPortDesignatedBridge;
	}
	public void setDot1dStpPortDesignatedBridge(int dot1dStpPortDesignatedBridge) {
		this.dot1dStpPortDesignatedBridge = dot1dStpPortDesignatedBridge;
	}
	public int getDot1dStpPortDesignatedPort() {
		return dot1dStpPortDesignatedPort;
	}
	public void setDot1dStpPortDesignatedPort(int dot1dStpPortDesignatedPort) {
		this.dot1dStpPortDesignatedPort = dot1dStpPortDesignatedPort;
	}
	public int getDot1dStpPortForwardTransitions() {
		return dot1dStpPortForwardTransitions;
	}
	public void setDot1dStpPortForwardTransitions(int dot1dStpPortForwardTransitions) {
		this.dot1dStpPortForwardTransitions = dot1dStpPortForwardTransitions;
	}
	public String toString() {
		return "";
	}
	public Object clone() throws CloneNotSupportedException {
		return null;
	}


}
