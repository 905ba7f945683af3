package com.talletia.ums.usf.serverconfig;

import java.rmi.server.UnicastRemoteObject;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Starts the ServerConfigService of this process once it has started: exports it over RMI and binds
 * the stub in the JNDI context of this process (java.naming.* settings) under the name the console
 * looks up.
 */
public class ConfigServiceInit {
	private static Logger logger = Logger.getLogger(ConfigServiceInit.class);

	private static ServerConfigServiceImpl service = null;

	public static synchronized void startConfigService() throws Exception {
		// Once bound, later calls return at once. synchronized keeps two callers from exporting
		// twice.
		if (service != null) {
			return;
		}
		ServerConfigServiceImpl impl = new ServerConfigServiceImpl();
		// Port 0 lets RMI choose any free port.
		ServerConfigService stub = (ServerConfigService) UnicastRemoteObject.exportObject(impl, 0);
		try {
			new InitialContext().rebind(ServerConfigService.class.getName(), stub);
		} catch (NamingException e) {
			// Undoes the export and leaves service null, so a later call can retry.
			UnicastRemoteObject.unexportObject(impl, true);
			throw e;
		}
		service = impl;
		logger.info("bound " + ServerConfigService.class.getName() + " in JNDI");
	}
}
