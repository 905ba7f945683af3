package com.adventnet.tl1.message;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * An output message in GR-831 layout: CR LF LF, the header, CR LF, the identification line, the
 * text block, CR LF and the terminator (';' for a final message, '>' when more follows).
 */
public abstract class TL1Message implements Serializable {

	TL1Header header;

	TL1TextBlock textBlock;

	char terminator = ';';

	public void setHeader(TL1Header header) {
		this.header = header;
	}

	public void setTextBlock(TL1TextBlock textBlock) {
		this.textBlock = textBlock;
	}

	public void setTerminator(char terminator) {
		this.terminator = terminator;
	}

	abstract String identification();

	public byte[] encode() {
		return toString().getBytes(StandardCharsets.UTF_8);
	}

	public String toString() {
		return "\r\n\n" + (header == null ? "" : header.toString()) + "\r\n" + identification()
				+ (textBlock == null ? "" : textBlock.toExpandedString()) + "\r\n" + terminator;
	}
}
