package com.adventnet.tl1.message;

import java.io.Serializable;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * The general block of an input command, kept as its text.
 */
public class TL1GeneralBlock implements Serializable {

	private final String text;

	public TL1GeneralBlock(String text) {
		this.text = text;
	}

	public String toString() {
		return text;
	}
}
