/*
 * Stand-in for the product's data-sync agent (not in the tree), used by 010_console
 * (mainconsole/syn/SynSystem). With no sync agent to start a console on the slave host, it only
 * finds out whether the slave's console is up: it is when its server port hands out its
 * MainController stub.
 */
package com.talletia.ums.syn.impl;

import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.syn.SynAgent;

import java.io.IOException;

public class SynUtil {

	/**
	 * @return true when the slave console answers
	 * @throws IOException when it does not
	 */
	public static boolean startConsole(SynAgent agent) throws IOException {
		try {
			return ConsoleUtils.getMainController(agent.getIp(), agent.getPort(), 5000, 5000) != null;
		} catch (ClassNotFoundException e) {
			throw new IOException("the console of " + agent + " answers with an unknown class", e);
		}
	}
}
