package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

/**
 * A private key for publickey authentication.
 */
public interface Identity {
	/**
	 * Sets the passphrase that decrypts the private key; null or empty for a plain key.
	 */
	void setPassphrase(String passphrase);

	/**
	 * @return the SSH name of the key algorithm, "ssh-rsa" or "ssh-dss"
	 */
	String getAlgName();
}
