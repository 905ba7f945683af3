/*
 * Lazily created singleton that configures and starts an embedded Apache SSHD server for the MML
 * shell. The constructor reads the port from the uca.mml.ssh.port property, keeping 21122 when it
 * is unset or not an integer. start runs the setup on a new thread, where run installs the host
 * key, shell factory, channel factories and password and public-key authentication before starting
 * the server.
 */
package com.talletia.ums.common.mml.osf.clis.cln.ssh;

import com.talletia.ums.common.monitor.common.util.ToolBoxSdk;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.sshd.AttributeChannelSession;
import com.talletia.ums.uep.protocol.sshd.PublicAuthTools;

import java.io.IOException;

import org.apache.sshd.SshServer;
import org.apache.sshd.common.util.SecurityUtils;

public class SSHSessionManagerForLocal extends SSHSessionManager implements
		Runnable {
    
	private static DebugPrn LOG = new DebugPrn(SSHSessionManagerForLocal.class.getName());
	
	private static SSHSessionManagerForLocal manager;

	private SshServer sshd;
	
	private  int port = 21122;
	
	private SSHSessionManagerForLocal(){
		init();
	}
	
	private void init(){
		String sPort = ServiceAccess.getSystemSupportService().getUMSProperty("uca.mml.ssh.port");
		if ( sPort != null){
			try {
				port = Integer.parseInt(sPort);
			} catch (NumberFormatException e) {
				LOG.warn("ssh port invaild:" + sPort ,e);
			}
		}
	}
	
	public static SSHSessionManager getManager() {
		// The first call builds the instance and reads the port; later calls return that same
		// instance.
		if (manager == null) {
			manager = new SSHSessionManagerForLocal();
		}
		return manager;
	}

	public void start() {
		// Passes the static instance rather than this as the Runnable; the two are the same object
		// once getManager has created it.
		Thread startThread = new Thread(manager, "psl-sshd-startThread");
		startThread.start();
	}

	public void run() {
		// sshd takes BouncyCastle when it finds it, and the BouncyCastle on the class path is too old
		// for its random generator; the JCE has all it needs
		SecurityUtils.setRegisterBouncyCastle(false);
		sshd = SshServer.setUpDefaultServer();
		sshd.setPort(port);
		LOG.info("ssh  starting at port:" + port);
		sshd.setKeyPairProvider(PublicAuthTools.genHostKey());
		sshd.setShellFactory(new CliSSHShellFactory());
		// the shell reads the login's session from its environment
		sshd.setChannelFactories(AttributeChannelSession.factories());
		sshd.setPasswordAuthenticator(new Authenticator());
		sshd.setPublickeyAuthenticator(new Authenticator());
		String strOs = ToolBoxSdk.getOSName();
		// Windows下不允许端口复用
		if (strOs.startsWith("Windows")) {
			sshd.setReuseAddress(false);
		}
		try {
			sshd.start();
		} catch (IOException e) {
			LOG.error("start fail", e);
		}
	}
	
}
