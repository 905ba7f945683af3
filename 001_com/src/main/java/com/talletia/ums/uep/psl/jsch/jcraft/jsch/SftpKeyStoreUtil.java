/*
 * Loads a PKCS12 key store from a file and reads private keys and certificates from it by alias.
 * createInstance is the only way to get an instance, since the constructor is private, and it
 * returns the instance only after the store has loaded.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

public class SftpKeyStoreUtil {
	private KeyStore keystore = null;
	private final static String BouncyCastle = "BC";
	private final static String PKCS12 = "PKCS12";

	private SftpKeyStoreUtil() {

	}

	public final static SftpKeyStoreUtil createInstance(File keyStore,
			String password) throws KeyStoreException, NoSuchProviderException,
			NoSuchAlgorithmException, CertificateException, IOException {
		SftpKeyStoreUtil instance = new SftpKeyStoreUtil();
		instance.keystore = KeyStore.getInstance(PKCS12);
		// The stream is closed in finally, so it is released even when load fails, for example on
		// a wrong password or an unreadable file.
		FileInputStream fis = new FileInputStream(keyStore);
		try {
			instance.keystore.load(fis, password.toCharArray());
		} finally {
			fis.close();
		}
		return instance;
	}

	public final PrivateKey getPrivateKey(String alias, String password)
			throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException {
        // Returns null if the alias is missing or is not a key entry; if the entry holds a
        // non-private key, the cast throws ClassCastException.
        return (PrivateKey) keystore.getKey(alias, password.toCharArray());
	}

	public final Certificate getCertificate(String alias)
			throws KeyStoreException {
		// Returns null when the alias has no certificate.
		return keystore.getCertificate(alias);
	}
}
