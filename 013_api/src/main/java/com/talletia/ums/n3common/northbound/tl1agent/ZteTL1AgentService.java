package com.talletia.ums.n3common.northbound.tl1agent;

import com.talletia.ums.uep.api.BaseMBeanSupport;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * MBean that starts the TL1 northbound agent with the server and stops it with the server. As
 * LocatePathHandlerListener does, a failed start (no n3common-api par deployed, the port taken) is
 * logged and not rethrown, so the server runs on without the agent.
 */
public class ZteTL1AgentService extends BaseMBeanSupport implements ZteTL1AgentServiceMBean {

	private static DebugPrn logger = new DebugPrn(ZteTL1AgentService.class.getName());

	protected void startService() throws Exception {
		// The base service starts first, and stopService reverses this order.
		super.startService();
		try {
			ZteTL1Agent.start();
			logger.keyInfo("TL1 agent started at " + ZteTL1Agent.serverIp);
		} catch (Throwable t) {
			logger.error("TL1 agent not started", t);
		}
	}

	protected void stopService() throws Exception {
		// The agent stops before the base service goes down.
		ZteTL1Agent.shutdown();
		super.stopService();
	}
}
