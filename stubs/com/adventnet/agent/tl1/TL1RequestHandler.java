package com.adventnet.agent.tl1;

/**
 * Stand-in for the AdventNet TL1 agent toolkit, used by 013_api (the TL1 northbound agent, its
 * request handlers and formatters, and the webservice gateway).
 * Handles one input command and gives the response to send.
 */
public interface TL1RequestHandler {

	TL1AgentResponseInfo doAction(TL1AgentRequestInfo reqInfo) throws TL1AgentException;
}
