package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

/**
 * A private key in OpenSSH form given as bytes rather than read from a file.
 */
public class OpensshIdentityFile extends IdentityFile {

	public OpensshIdentityFile(JSch jsch) {
	}

	/**
	 * Takes the first len bytes of data as the private key.
	 */
	protected void processIdentityData(byte[] data, int len) throws JSchException {
		if (data == null || len <= 0 || len > data.length) {
			throw new JSchException("Invalid identity data");
		}
		byte[] key = new byte[len];
		System.arraycopy(data, 0, key, 0, len);
		setKeyData("identity-data", key);
	}
}
