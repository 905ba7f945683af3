package com.adventnet.agent.tl1;

import com.adventnet.tl1.TL1Session;

import java.util.Vector;

/**
 * Stand-in for the AdventNet TL1 agent toolkit, used by 013_api (the TL1 northbound agent, its
 * request handlers and formatters, and the webservice gateway).
 * The agent's autonomous reports to chosen sessions: only to sessions connected on one of the given
 * ports, with an alarm code from the severity (Critical "*C", Major "**", Minor "*", else "A").
 */
public class TL1AgentProxy extends TL1Agent {

	/** To the given session, or else to the response's sessions (all when it names none). */
	public void sendAutonomousMessage(TL1Session session, int[] ports, TL1AgentResponseInfo info) {
		Vector list = new Vector();
		if (session != null)
			list.add(session);
		else
			list = info.getSessionList() != null ? info.getSessionList() : getAllSession();
		for (int i = 0; i < list.size(); i++) {
			TL1Session s = (TL1Session) list.get(i);
			if (onPort(s, ports))
				sendAutonomous(info, s, "A");
		}
	}

	public void sendAutonomousMessage(TL1AgentResponseInfo info, TL1Session session, int[] ports, String severity) {
		if (onPort(session, ports))
			sendAutonomous(info, session, alarmCode(severity));
	}

	public void processAutonomous(TL1AgentResponseInfo info, TL1Session session, String severity) {
		sendAutonomous(info, session, alarmCode(severity));
	}

	private static boolean onPort(TL1Session session, int[] ports) {
		if (ports == null)
			return true;
		for (int i = 0; i < ports.length; i++)
			if (ports[i] == session.getLocalPort())
				return true;
		return false;
	}

	private static String alarmCode(String severity) {
		if ("Critical".equalsIgnoreCase(severity))
			return "*C";
		if ("Major".equalsIgnoreCase(severity))
			return "**";
		if ("Minor".equalsIgnoreCase(severity))
			return "*";
		return "A";
	}
}
