/*
 * Stand-in for the Cryptix 3 xjava.security.Cipher API, used by 019_snmp's
 * snmp2/usm/USMSecurityCryptix31 and USMSecurityCryptix32 (reached only when a provider
 * named cryptix.provider.Cryptix is installed). Only "DES/CBC" and "DES/CBC/PKCS#5" are
 * offered; the work is done by the JDK's javax.crypto DES cipher.
 */
package xjava.security;

import java.security.Key;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;

public abstract class Cipher {

	/**
	 * Names are matched exactly here, with no provider lookup, unlike Cryptix, which searches the
	 * installed providers; any other name throws NoSuchAlgorithmException.
	 */
	public static Cipher getInstance(String algorithm) throws NoSuchAlgorithmException {
		if (algorithm.equals("DES/CBC"))
			return new DesCbc("DES/CBC/NoPadding");
		if (algorithm.equals("DES/CBC/PKCS#5"))
			return new DesCbc("DES/CBC/PKCS5Padding");
		throw new NoSuchAlgorithmException(algorithm);
	}

	public abstract void initEncrypt(Key key) throws KeyException;

	public abstract void initDecrypt(Key key) throws KeyException;

	public abstract byte[] crypt(byte[] data, int offset, int length);

	static class DesCbc extends Cipher implements FeedbackCipher {
		String transformation;
		byte[] iv;
		javax.crypto.Cipher c;

		DesCbc(String transformation) {
			this.transformation = transformation;
		}

		public void setInitializationVector(byte[] iv) {
			this.iv = iv.clone();
		}

		void init(int mode, Key key) throws KeyException {
			try {
				c = javax.crypto.Cipher.getInstance(transformation);
				c.init(mode, new javax.crypto.spec.SecretKeySpec(key.getEncoded(), 0, 8, "DES"),
						new javax.crypto.spec.IvParameterSpec(iv));
			} catch (Exception e) {
				throw new KeyException(e.toString());
			}
		}

		public void initEncrypt(Key key) throws KeyException {
			init(javax.crypto.Cipher.ENCRYPT_MODE, key);
		}

		public void initDecrypt(Key key) throws KeyException {
			init(javax.crypto.Cipher.DECRYPT_MODE, key);
		}

		public byte[] crypt(byte[] data, int offset, int length) {
			try {
				return c.doFinal(data, offset, length);
			} catch (Exception e) {
				throw new IllegalStateException(e.toString());
			}
		}
	}
}
