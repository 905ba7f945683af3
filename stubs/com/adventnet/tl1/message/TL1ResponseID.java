package com.adventnet.tl1.message;

import java.io.Serializable;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * The response identification line: "M", the correlation tag and the completion code.
 */
public class TL1ResponseID implements Serializable {

	private String completionCode = "";

	private String correlationTag = "";

	public void setCompletionCode(String completionCode) {
		this.completionCode = completionCode;
	}

	public void setCorrelationTag(String correlationTag) {
		this.correlationTag = correlationTag;
	}

	public String toString() {
		return "M  " + correlationTag + " " + completionCode;
	}
}
