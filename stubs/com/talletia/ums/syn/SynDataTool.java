/*
 * Stand-in for the product's data-sync agent (a program on each slave host of a distributed
 * system, not in the tree), used by 010_console (mainconsole/syn/SynSystem). A system is
 * distributed when a console of the installation (works/<id>/conf/deploy-console.properties under
 * the console home) is placed on an address that is not this machine's. No sync agent runs here,
 * so synData hands no file to any slave: it reports every slave's agent as failed with the files
 * it was asked to send, and SynSystem then starts no slave console on stale data.
 */
package com.talletia.ums.syn;

import com.talletia.ums.console.common.ConsoleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SynDataTool {

	private final File worksDir;

	private final File umsWorksDir;

	private SynDataTool(String umsHome) {
		worksDir = new File(umsHome, "ums-server" + File.separator + "utils" + File.separator + "console"
				+ File.separator + "works");
		umsWorksDir = new File(umsHome, "ums-server" + File.separator + "works");
	}

	public static SynDataTool getInstance(String umsHome) {
		return new SynDataTool(umsHome);
	}

	public boolean isDistributed() {
		return !getSlaveAgents().isEmpty();
	}

	/**
	 * @param files the files to send, null for the whole works directory of the installation
	 */
	public void synData(File[] files) throws SynDataException {
		List<File> fileList = files == null ? Arrays.asList(umsWorksDir) : Arrays.asList(files);
		Map<SynAgent, List<File>> failedMap = new LinkedHashMap<SynAgent, List<File>>();
		for (SynAgent agent : getSlaveAgents()) {
			failedMap.put(agent, new ArrayList<File>(fileList));
		}
		if (!failedMap.isEmpty()) {
			throw new SynDataException("no sync agent answers for " + failedMap.keySet(), failedMap);
		}
	}

	private List<SynAgent> getSlaveAgents() {
		List<SynAgent> agents = new ArrayList<SynAgent>();
		String[] ids = worksDir.list();
		if (ids == null) {
			return agents;
		}
		for (String id : ids) {
			File file = new File(worksDir, id + File.separator + "conf" + File.separator + "deploy-console.properties");
			if (!file.isFile()) {
				continue;
			}
			Properties p = ConsoleUtils.loadPropertiesFromFile(file);
			String ip = p.getProperty("console.main.ip");
			String port = p.getProperty("console.serversocket.port");
			if (ip != null && ip.length() > 0 && port != null && !ConsoleUtils.isLocale(ip)) {
				agents.add(new SynAgent(id, ip, Integer.parseInt(port.trim())));
			}
		}
		return agents;
	}
}
