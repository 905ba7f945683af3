package com.talletia.ums.uep.util.cipher.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts secrets (passwords, PINs, passcodes) before they are sent to the user management
 * peer. The peer is told the algorithm name and the alias of the secret key with each request, so
 * it can pick the same key to decrypt. The key is made from the key phrase of this installation:
 * the system property uep.util.cipher.key, or the built-in phrase of the alias when that is unset.
 * Encrypted text is Base64.
 */
public final class CipherService
{
	private static final String ALGORITHM = "AES";

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private static final String SECRET_KEY_ALIAS = "uep-default";

	private static final CipherService instance = new CipherService();

	private CipherService()
	{
	}

	public static CipherService getInstance()
	{
		return instance;
	}

	/**
	 * @return the name of the algorithm encrypt uses
	 */
	public String getAlgorithmName()
	{
		return ALGORITHM;
	}

	/**
	 * @return the alias of the secret key encrypt uses
	 */
	public String getSecretKeyAlias()
	{
		return SECRET_KEY_ALIAS;
	}

	/**
	 * @param text plain text
	 * @return the text encrypted with the current key, Base64
	 * @throws CipherException when the cipher cannot be made or fails
	 */
	public String encrypt(String text) throws CipherException
	{
		try
		{
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, getKey());
			byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(out);
		}
		catch (Exception e)
		{
			throw new CipherException("encrypt failed", e);
		}
	}

	/**
	 * @param text text that encrypt gave
	 * @return the plain text
	 * @throws CipherException when the text is not such a text or the cipher fails
	 */
	public String decrypt(String text) throws CipherException
	{
		try
		{
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, getKey());
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			throw new CipherException("decrypt failed", e);
		}
	}

	private static SecretKeySpec getKey() throws Exception
	{
		String phrase = System.getProperty("uep.util.cipher.key", SECRET_KEY_ALIAS);
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(phrase.getBytes(StandardCharsets.UTF_8));
		byte[] key = new byte[16];
		System.arraycopy(digest, 0, key, 0, key.length);
		return new SecretKeySpec(key, ALGORITHM);
	}
}
