package com.talletia.ums.uep.api;

import com.talletia.ums.uep.api.psl.filetransfer.FileTransferContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Client-side holder of the file transfer contexts that the server binds in JNDI ("FtpContext",
 * "FtpUserContext", "FileTransferContext"). Each is looked up on first use from the server that
 * the JNDI settings name and kept until resetFtpContext(); a failed lookup gives null.
 */
public class ClientContext {

	private static final Logger logger = Logger.getLogger(ClientContext.class);

	private static final ClientContext instance = new ClientContext();

	private FtpContext ftpContext = null;

	private FtpUserContext ftpUserContext = null;

	private FileTransferContext fileTransferContext = null;

	private ClientContext() {
	}

	public static ClientContext getInstance() {
		return instance;
	}

	/**
	 * synchronized so concurrent first calls do one lookup and all get the same context.
	 */
	public synchronized FtpContext getFtpContext() {
		// A null result is not kept, so the next call looks it up again.
		if (ftpContext == null) {
			ftpContext = (FtpContext) lookup("FtpContext");
		}
		return ftpContext;
	}

	public synchronized FtpUserContext getFtpUserContext() {
		if (ftpUserContext == null) {
			ftpUserContext = (FtpUserContext) lookup("FtpUserContext");
		}
		return ftpUserContext;
	}

	public synchronized FileTransferContext getGlobalFileTransferContext() {
		if (fileTransferContext == null) {
			fileTransferContext = (FileTransferContext) lookup("FileTransferContext");
		}
		return fileTransferContext;
	}

	/**
	 * Drops the contexts, so the next calls look them up again (e.g. after logging in to another
	 * server).
	 */
	public synchronized void resetFtpContext() {
		ftpContext = null;
		ftpUserContext = null;
		fileTransferContext = null;
	}

	private static Object lookup(String name) {
		try {
			// A new InitialContext takes this process's JNDI settings each time; the caller's cast
			// throws ClassCastException if another type is bound under the name.
			return new InitialContext().lookup(name);
		}
		catch (NamingException e) {
			logger.info("Unable to look up '" + name + "' in JNDI: " + e);
			return null;
		}
	}
}
