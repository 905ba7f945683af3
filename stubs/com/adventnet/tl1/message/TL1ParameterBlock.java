package com.adventnet.tl1.message;

import java.io.Serializable;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * One ':'-separated parameter block of a TL1 line.
 */
public class TL1ParameterBlock implements Serializable {

	private final String text;

	public TL1ParameterBlock(String text) {
		this.text = text;
	}

	public String toExpandedString() {
		return text;
	}

	public String toString() {
		return text;
	}
}
