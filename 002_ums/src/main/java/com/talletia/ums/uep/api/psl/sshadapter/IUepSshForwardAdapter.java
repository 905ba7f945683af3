package com.talletia.ums.uep.api.psl.sshadapter;

import java.util.List;

/**
 * Extends the SSH forwarding adapter with client, session and server adaptation based on
 * SshContext.
 */
public interface IUepSshForwardAdapter extends ISshForwardAdapter {
	/**
	 * Hides the parent ROLE, so this interface has its own lookup key distinct from
	 * ISshForwardAdapter.ROLE.
	 */
	public static final String ROLE = IUepSshForwardAdapter.class.getName();

	public boolean adaptClient(String ip, int port);

	/**
	 * @param user
	 *            user
	 * @param token
	 *            token
	 * @param ip
	 *            ip
	 * @param port
	 *            port
	 * @return boolean
	 */
	public boolean adaptClientByToken(String user, String token, String ip, int port);

	/**
	 * @param user
	 *            user
	 * @param password
	 *            password
	 * @param ip
	 *            ip
	 * @param port
	 *            port
	 * @return boolean
	 */
	public boolean adaptClient(String user, String password, String ip, int port);

	/**
	 * @param sshContext
	 *            sshContext
	 * @return boolean
	 * @throws Exception
	 */
	public boolean adaptSshSession(final SshContext sshContext) throws Exception;


	/**
	 * @param sshContext
	 *            sshContext
	 * @return boolean
	 * @throws Exception
	 */
	public boolean adaptSshInfo(final SshContext sshContext) throws Exception;

	/**
	 * @return SshContext
	 */
	public SshContext getLocalSshContext();

	/**
	 * Returns the known SSH contexts that match the given filter string.
	 */
	public List<SshContext> listSshInfo(String filter);

	/**
	 * Takes the ports as one string, in the same comma-separated form SshContext.getNoSshPorts
	 * reads.
	 */
	public boolean setNoSshPorts(String ports);

	public boolean adaptEmsServer(SshContext sshContext) throws Exception;
}
