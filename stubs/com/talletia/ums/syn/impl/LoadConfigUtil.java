/*
 * Stand-in for the product's data-sync agent (not in the tree), used by 010_console
 * (mainconsole/syn/SynSystem): the sync agents are those of the consoles of the system that are
 * placed on other machines, and the list is kept for a console in its
 * works/<id>/runtime/syn-agent.properties (console id = address:port).
 */
package com.talletia.ums.syn.impl;

import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.service.ConsoleService;
import com.talletia.ums.syn.SynAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LoadConfigUtil {

	public static List<SynAgent> loadSynAgent(ConsoleService consoleService) throws ConsoleException {
		List<SynAgent> agents = new ArrayList<SynAgent>();
		for (ConsoleInfo info : consoleService.getAllConsoleInstance()) {
			String ip = info.getIpaddress();
			if (ip != null && ip.length() > 0 && !ConsoleUtils.isLocale(ip)) {
				agents.add(new SynAgent(info.getConsoleId(), ip, info.getServerPort()));
			}
		}
		return agents;
	}

	public static void saveSynAgent2Console(String umsHome, String consoleId, List<SynAgent> agents) {
		Properties p = new Properties();
		for (SynAgent agent : agents) {
			p.setProperty(agent.getConsoleId(), agent.getIp() + ":" + agent.getPort());
		}
		ConsoleUtils.saveProperties2File(new File(umsHome, "ums-server" + File.separator + "utils" + File.separator
				+ "console" + File.separator + "works" + File.separator + consoleId + File.separator + "runtime"
				+ File.separator + "syn-agent.properties"), p);
	}
}
