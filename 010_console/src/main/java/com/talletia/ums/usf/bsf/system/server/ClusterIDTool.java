package com.talletia.ums.usf.bsf.system.server;

/**
 * Gives the id of the system an installation belongs to, the global setting usf.usf.cluster.id.
 * The consoles and host agents of one system share it: it is their group id.
 */
public class ClusterIDTool {

	public static final String CLUSTER_ID_KEY = "usf.usf.cluster.id";

	private final String homeDir;

	public ClusterIDTool(String homeDir) {
		this.homeDir = homeDir;
	}

	public String getClusterID() {
		// Read from the files on every call; null when no global deploy file sets the key,
		// otherwise trimmed.
		return ServerPropertiesTool.getInstance(homeDir).getGlobalProperty(CLUSTER_ID_KEY);
	}
}
