package com.talletia.ums.usf.bsf.system.server;

import java.io.File;

/**
 * Facts about the server processes of an installation.
 */
public class ServerProcessTool {

	private final String homeDir;

	public ServerProcessTool(String homeDir) {
		this.homeDir = homeDir;
	}

	/**
	 * @return the name of the deployed process of this name, compared without case, as deployed;
	 * null when none is deployed
	 */
	public String getTargetProcessName(String processName) {
		// The first case-insensitive match in name order, returned as its folder is spelled.
		for (String name : ServerPropertiesTool.getInstance(homeDir).getAllProcessNames()) {
			if (name.equalsIgnoreCase(processName)) {
				return name;
			}
		}
		return null;
	}

	/**
	 * @return the runtime directory shared by all processes, &lt;home&gt;/ums-server/works/global/runtime
	 */
	public String getGlobalRuntimeDir() {
		// The path is returned whether or not the folder exists.
		return new File(homeDir, "ums-server" + File.separator + "works" + File.separator + "global" + File.separator
				+ "runtime").getAbsolutePath();
	}
}
