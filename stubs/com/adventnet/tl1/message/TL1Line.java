package com.adventnet.tl1.message;

import java.io.Serializable;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * One line of a text block. Type 1 is a comment line, written between comment marks, type 2 an unquoted
 * line, written as it is, and type 3 a quoted line, written in double quotes.
 */
public class TL1Line implements Serializable {

	private byte lineType = 2;

	private String parameterBlocks = "";

	public TL1Line() {
	}

	public TL1Line(byte lineType, String content) {
		this.lineType = lineType;
		setParameterBlocks(content);
	}

	public void setTL1LineType(byte lineType) {
		this.lineType = lineType;
	}

	public void setParameterBlocks(String content) {
		parameterBlocks = content == null ? "" : content;
	}

	/** The index-th ':'-separated block of the line, or null when there is none. */
	public TL1ParameterBlock getParamBlock(int index) {
		String[] blocks = parameterBlocks.split(":", -1);
		return index >= 0 && index < blocks.length ? new TL1ParameterBlock(blocks[index]) : null;
	}

	public String toExpandedString() {
		if (lineType == 1)
			return "/* " + parameterBlocks + " */";
		if (lineType == 3)
			return "\"" + parameterBlocks + "\"";
		return parameterBlocks;
	}

	public String toString() {
		return toExpandedString();
	}
}
