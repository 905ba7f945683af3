package com.talletia.ums.usf.bsf.system.server;

import java.io.File;

/**
 * Maps a process id to its process name by the works directory: the id of a single-instance
 * process is its name, an instance has its own folder &lt;process name&gt;/&lt;process id&gt;.
 */
public class NodeIDTool {

	private final String homeDir;

	public NodeIDTool(String homeDir) {
		this.homeDir = homeDir;
	}

	/**
	 * @return the process name, or null when no deployed process has this id
	 */
	public String getProcessName(String processId) {
		File worksDir = new File(homeDir, "ums-server" + File.separator + "works");
		for (String name : ServerPropertiesTool.getInstance(homeDir).getAllProcessNames()) {
			// A process whose name equals the id wins; otherwise the first process, in name order,
			// that has a folder named after the id.
			if (name.equals(processId) || new File(worksDir, name + File.separator + processId).isDirectory()) {
				return name;
			}
		}
		return null;
	}
}
