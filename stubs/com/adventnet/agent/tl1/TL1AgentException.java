package com.adventnet.agent.tl1;

/**
 * Stand-in for the AdventNet TL1 agent toolkit, used by 013_api (the TL1 northbound agent, its
 * request handlers and formatters, and the webservice gateway).
 */
public class TL1AgentException extends Exception {

	public TL1AgentException(String message) {
		super(message);
	}
}
