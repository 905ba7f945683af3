package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The known_hosts data of a JSch instance, from a file or a stream. Every session of that instance
 * checks the server's host key against it (subject to StrictHostKeyChecking); with a file, newly
 * accepted host keys are written back to it.
 */
public class KnownHosts implements HostKeyRepository {
	private String file = null;

	private byte[] data = null;

	KnownHosts(JSch jsch) {
	}

	void setKnownHosts(String knownHostsFile) throws JSchException {
		this.file = knownHostsFile;
		this.data = null;
	}

	void setKnownHosts(InputStream in) throws JSchException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			this.data = out.toByteArray();
			this.file = null;
		} catch (IOException e) {
			throw new JSchException("Failed to read known_hosts: " + e, e);
		}
	}

	/**
	 * Hands the known_hosts data to the SSH library instance that a session connects through.
	 */
	void applyTo(com.jcraft.jsch.JSch real) throws com.jcraft.jsch.JSchException {
		if (file != null) {
			real.setKnownHosts(file);
		} else if (data != null) {
			real.setKnownHosts(new ByteArrayInputStream(data));
		}
	}
}
