package com.talletia.ums.uep.protocol.sshd;

import org.apache.sshd.common.KeyPairProvider;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

/**
 * Host keys of the SSH server.
 */
public final class PublicAuthTools {

	private PublicAuthTools() {
	}

	/**
	 * @return a provider of a host key (RSA, 2048 bits) made anew in memory; nothing is stored
	 */
	public static KeyPairProvider genHostKey() {
		// Each provider makes its own key, so a restart or a second server shows clients a
		// different host key.
		return new SimpleGeneratorHostKeyProvider(null, "RSA", 2048);
	}
}
