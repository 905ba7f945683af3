package com.adventnet.tl1.message;

import java.io.Serializable;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * The time of a message header: with 3 fields HH:MM:SS, with 2 HH:MM. Separator style 1 uses '-',
 * any other ':'.
 */
public class TL1Time implements Serializable {

	private final String text;

	public TL1Time(byte fields, byte separatorStyle, int hour, int minute, int second) {
		String sep = separatorStyle == 1 ? "-" : ":";
		if (fields == 2)
			text = String.format("%02d%s%02d", hour, sep, minute);
		else
			text = String.format("%02d%s%02d%s%02d", hour, sep, minute, sep, second);
	}

	public String toString() {
		return text;
	}
}
