package com.adventnet.tl1.message;

import java.io.Serializable;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * The date of a message header: format 2 is YY-MM-DD, any other YYYY-MM-DD.
 */
public class TL1Date implements Serializable {

	private final String text;

	public TL1Date(byte format, int year, int month, int day) {
		if (format == 2)
			text = String.format("%02d-%02d-%02d", year % 100, month, day);
		else
			text = String.format("%04d-%02d-%02d", year, month, day);
	}

	public String toString() {
		return text;
	}
}
