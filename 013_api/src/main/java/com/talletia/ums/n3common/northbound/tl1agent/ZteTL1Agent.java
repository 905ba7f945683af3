package com.talletia.ums.n3common.northbound.tl1agent;

import com.adventnet.agent.tl1.TL1AgentProxy;
import com.adventnet.agent.tl1.TL1RequestHandler;
import com.talletia.ums.n3common.api.northbound.tl1agent.CmdHandlerInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.formatter.TL1ResponseHeadFormatter;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.formatter.ZteTL1MessageFormatter4CT;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1CommonUtil;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1ParamConfFileParser;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The TL1 northbound agent. It listens at the SERVERIP of n3common-naf-tl1-common-param.xml on
 * the TL1Port(s) of n3common-naf-tl1-param.xml (node TL1_PARAMETERS, default 9819), logs TL1
 * users in against ZteTL1UserTable through TL1AgentUtils.login, and hands each command to a new
 * instance of the handler registered for it in the *tl1-cmds*.xml files. Responses are
 * formatted by ZteTL1MessageFormatter4CT when an OSS name selects the new TL1 framework, else by
 * TL1ResponseHeadFormatter. Only the telnet ports are served; the SSH ports are not.
 */
public class ZteTL1Agent extends TL1AgentProxy {

	/** The address the agent listens at; the response header shows it when no host name is set. */
	public static String serverIp = null;

	private static ZteTL1Agent tl1Agent = null;

	/**
	 * Built once by getCmdHandlers and never cleared, not even by shutdown, so a restarted agent
	 * keeps the same command table.
	 */
	private static Hashtable cmdHandlers = null;

	public static ZteTL1Agent getTL1Agent() {
		return tl1Agent;
	}

	/**
	 * Returns the same instance as getTL1Agent.
	 */
	public static ZteTL1Agent getTl1Agent() {
		return tl1Agent;
	}

	/** Starts the agent once; later calls return the running one. */
	public static synchronized ZteTL1Agent start() throws IOException {
		// A second call returns the running agent and does not open the ports again.
		if (tl1Agent != null) {
			return tl1Agent;
		}
		ZteTL1Agent agent = new ZteTL1Agent();
		if (TL1CommonUtil.isNewTL1Framework()) {
			agent.setMessageFormatter(new ZteTL1MessageFormatter4CT(agent));
		} else {
			agent.setMessageFormatter(new TL1ResponseHeadFormatter(agent));
		}
		// Set before the agent starts, because the response header reads serverIp.
		serverIp = TL1ParamConfFileParser.getTL1ServerIp();
		// The port falls back to 9819 when TL1Port is not configured.
		agent.start(serverIp, TL1AgentUtils.initTL1ParamPort("TL1_PARAMETERS", "TL1Port", "9819"));
		// Assigned only after start returns, so a failed start leaves null and the next call tries
		// again.
		tl1Agent = agent;
		return agent;
	}

	public static synchronized void shutdown() {
		if (tl1Agent != null) {
			tl1Agent.stop();
			// Cleared so that a later start() builds a new agent.
			tl1Agent = null;
		}
	}

	/** The registered commands: the new framework's merged with the old, or the old alone. */
	static synchronized Hashtable getCmdHandlers() {
		// Built under the class lock, so concurrent first calls build the table once.
		if (cmdHandlers == null) {
			cmdHandlers = TL1CommonUtil.isNewTL1Framework() ? TL1CommonUtil.getNewFrameWorkCmd()
					: TL1AgentUtils.getCmdClasses();
		}
		return cmdHandlers;
	}

	/** A new handler for the command (names compared ignoring case), or null when none is registered. */
	static TL1RequestHandler createRequestHandler(String commandCode) throws Exception {
		Hashtable handlers = getCmdHandlers();
		Enumeration keys = handlers.keys();
		// Every key is scanned because Hashtable.get compares case-sensitively. If two names
		// differ only in case, whichever the enumeration yields first wins, and that order is not
		// defined.
		while (keys.hasMoreElements()) {
			String regName = (String) keys.nextElement();
			if (regName.equalsIgnoreCase(commandCode)) {
				// A new handler instance for each command, so no handler state carries from one
				// request to the next.
				return TL1AgentUtils.createCmdHandlerInstance(regName, (CmdHandlerInfo) handlers.get(regName));
			}
		}
		return null;
	}

	/**
	 * The agent's own sessions and TL1AuthHandler4Webservice share this lookup.
	 */
	protected TL1RequestHandler getRequestHandler(String commandCode) throws Exception {
		return createRequestHandler(commandCode);
	}

	/**
	 * Unlike the webservice path, sessions are checked with name and password.
	 */
	protected boolean authenticate(String userName, String password) {
		return TL1AgentUtils.login(userName, password);
	}
}
