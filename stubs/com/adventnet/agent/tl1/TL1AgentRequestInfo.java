package com.adventnet.agent.tl1;

import com.adventnet.tl1.TL1Session;
import com.adventnet.tl1.message.TL1GeneralBlock;

import java.io.Serializable;
import java.util.Vector;

/**
 * Stand-in for the AdventNet TL1 agent toolkit, used by 013_api (the TL1 northbound agent, its
 * request handlers and formatters, and the webservice gateway).
 * One parsed input command: CODE:TID:AID:CTAG:GENERAL:PAYLOAD[:PAYLOAD...]; the AID and each payload
 * block split at ','. The session stays behind when the request is serialized.
 */
public class TL1AgentRequestInfo implements Serializable {

	private final String commandCode;

	private final String targetId;

	private final Vector accessId;

	private final String correlationTag;

	private final TL1GeneralBlock generalBlock;

	private final Vector[] messagePayload;

	private transient TL1Session session;

	private String sessionId;

	private String userName;

	public TL1AgentRequestInfo(String commandCode, String targetId, Vector accessId, String correlationTag,
			TL1GeneralBlock generalBlock, Vector[] messagePayload, TL1Session session) {
		this.commandCode = commandCode;
		this.targetId = targetId;
		this.accessId = accessId;
		this.correlationTag = correlationTag;
		this.generalBlock = generalBlock;
		this.messagePayload = messagePayload;
		this.session = session;
		if (session != null)
			sessionId = session.getSessionId();
	}

	public String getCommandCode() {
		return commandCode;
	}

	public String getTargetId() {
		return targetId;
	}

	public Vector getAccessId() {
		return accessId;
	}

	public String getCorrelationTag() {
		return correlationTag;
	}

	public Vector[] getMessagePayload() {
		return messagePayload;
	}

	public TL1Session getSession() {
		return session;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
