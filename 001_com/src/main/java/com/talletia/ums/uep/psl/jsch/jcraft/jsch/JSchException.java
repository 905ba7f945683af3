package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

/**
 * Failure of an SSH session, channel, identity or key operation.
 */
public class JSchException extends Exception {
	private static final long serialVersionUID = -1319309923966731989L;

	public JSchException(String message) {
		super(message);
	}

	public JSchException(String message, Throwable cause) {
		super(message, cause);
	}
}
