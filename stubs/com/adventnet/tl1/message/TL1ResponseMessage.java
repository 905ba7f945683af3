package com.adventnet.tl1.message;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * The response to an input command.
 */
public class TL1ResponseMessage extends TL1Message {

	private TL1ResponseID responseId = new TL1ResponseID();

	public void setResponseId(TL1ResponseID responseId) {
		this.responseId = responseId;
	}

	String identification() {
		return responseId.toString();
	}
}
