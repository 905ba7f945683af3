package com.adventnet.agent.tl1;

import java.io.Serializable;
import java.util.Vector;

/**
 * Stand-in for the AdventNet TL1 agent toolkit, used by 013_api (the TL1 northbound agent, its
 * request handlers and formatters, and the webservice gateway).
 * What a handler answers: the response lines (TL1Line objects), optional line types, an optional
 * completion code (COMPLD when none is set), and, for autonomous messages, the command code used as
 * verb and the sessions to send to. The sessions stay behind when the response is serialized.
 */
public class TL1AgentResponseInfo implements Serializable {

	private Vector responseLinesVector;

	private String[] responseLineTypes;

	private String completionCode;

	private String commandCode;

	private transient Vector sessionList;

	public Vector getResponseLinesVector() {
		return responseLinesVector;
	}

	public void setResponseLinesVector(Vector responseLinesVector) {
		this.responseLinesVector = responseLinesVector;
	}

	public String[] getResponseLineTypes() {
		return responseLineTypes;
	}

	public String getCompletionCode() {
		return completionCode;
	}

	public void setCompletionCode(String completionCode) {
		this.completionCode = completionCode;
	}

	public String getCommandCode() {
		return commandCode;
	}

	public void setCommandCode(String commandCode) {
		this.commandCode = commandCode;
	}

	public Vector getSessionList() {
		return sessionList;
	}

	public void setSessionList(Vector sessionList) {
		this.sessionList = sessionList;
	}
}
