package com.talletia.ums.uep.api.psl.sshadapter;

/**
 * SSH port-forwarding adapter; servers are keyed for removal by hostname and port.
 */
public interface ISshForwardAdapter {
	/**
	 * Role name derived from the interface's class name, used as its lookup key.
	 */
	public static final String ROLE = ISshForwardAdapter.class.getName();

	/**
	 * @param hostname
	 * @param port
	 * @param forwardPorts
	 * @param username
	 * @param password
	 * @param passphrase
	 */
	public void addSSHServer(String hostname, int port, int[] forwardPorts, String username, String password,
			String passphrase);

	/**
	 * @param hostname
	 * @param port
	 * @param forwardPorts
	 * @param username
	 * @param password
	 */
	public void addSSHServer(String hostname, int port, int[] forwardPorts, String username, String password);

	/**
	 * @param hostname
	 * @param port
	 */
	public void removeSSHServer(String hostname, int port);
}
