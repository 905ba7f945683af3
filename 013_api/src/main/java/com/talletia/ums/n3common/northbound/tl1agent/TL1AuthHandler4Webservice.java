package com.talletia.ums.n3common.northbound.tl1agent;

import com.adventnet.agent.tl1.TL1AgentException;
import com.adventnet.agent.tl1.TL1AgentRequestInfo;
import com.adventnet.agent.tl1.TL1AgentResponseInfo;
import com.adventnet.agent.tl1.TL1RequestHandler;
import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.TL1Const;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.mapping.TL1ErrorCodeMapping;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1CommonUtil;

import java.util.Vector;

/**
 * Runs a TL1 command that the webservice gateway forwards. The request carries the TL1 user it
 * is made for; a user the agent does not know is refused (DENY with the "not logged in" error),
 * a known user's command goes to the handler registered for it, as on a TL1 session.
 */
public class TL1AuthHandler4Webservice implements TL1RequestHandler {

	public TL1AgentResponseInfo doAction(TL1AgentRequestInfo reqInfo) throws TL1AgentException {
		// The user map is filled from the user view table only when no map is set yet.
		if (TL1AgentUtils.getTl1UserPassMap() == null) {
			TL1AgentUtils.setTl1UserPassMap(TL1AgentUtils.getUserViewTable());
		}
		String userName = reqInfo.getUserName();
		// Only the name is checked here, and no password. A null name or a name missing from the
		// map is refused.
		if (userName == null || !TL1AgentUtils.getTl1UserPassMap().containsKey(userName)) {
			Vector lines = new Vector();
			lines.add(TL1CommonUtil.formatTL1Line("EN="
					+ TL1ErrorCodeMapping.getOssErrorCodeFromEms(TL1Const.ERROR_CODE_USER_AUTHENTICATION_FAILED)
					+ "   ENDESC=" + TL1Const.STR_ERROR_CODE_USER_NOTLOGIN));
			TL1AgentResponseInfo denied = new TL1AgentResponseInfo();
			denied.setResponseLinesVector(lines);
			// DENY, with EN set to the OSS code mapped from the EMS authentication-failed code.
			denied.setCompletionCode("DENY");
			return denied;
		}
		TL1RequestHandler handler;
		try {
			// Lookup failures become TL1AgentException, so the caller sees one exception type.
			handler = ZteTL1Agent.createRequestHandler(reqInfo.getCommandCode());
		} catch (Exception e) {
			throw new TL1AgentException("cannot create the handler of " + reqInfo.getCommandCode() + ": " + e);
		}
		if (handler == null) {
			throw new TL1AgentException("no handler for " + reqInfo.getCommandCode());
		}
		// The looked-up handler gets the unchanged request and runs in this thread.
		return handler.doAction(reqInfo);
	}
}
