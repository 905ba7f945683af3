package com.talletia.ums.uep.util.cipher.impl;

import com.talletia.ums.uep.api.util.security.CipherAlgorithmException;
import com.talletia.ums.uep.api.util.security.CipherAlgorithmService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * CipherAlgorithmService with the default algorithm, DES. The key is made from a key text: the
 * one given, or for the "properties key" the system property uep.util.cipher.key (a built-in text
 * when unset), so the two ends of a link that share the text can read each other. Encrypted text
 * is Base64. The F-interface uses it for the passwords and tokens that a client sends at login
 * (FICommon.encrypt / decrypt).
 */
public class CipherAlgorithmServiceImpl implements CipherAlgorithmService
{
	private static final String DEFAULT_KEY_TEXT = "uep-pfl-finterface";

	public String encrypt(String text) throws CipherAlgorithmException
	{
		return encrypt(text, defaultKeyText());
	}

	public String decrypt(String text) throws CipherAlgorithmException
	{
		return decrypt(text, defaultKeyText());
	}

	public String encrypt(String text, String key) throws CipherAlgorithmException
	{
		return run(Cipher.ENCRYPT_MODE, text, key, null);
	}

	public String decrypt(String text, String key) throws CipherAlgorithmException
	{
		return run(Cipher.DECRYPT_MODE, text, key, null);
	}

	public String encrypt(String text, String key, byte[] vec) throws CipherAlgorithmException
	{
		return run(Cipher.ENCRYPT_MODE, text, key, vec);
	}

	public String decrypt(String text, String key, byte[] vec) throws CipherAlgorithmException
	{
		return run(Cipher.DECRYPT_MODE, text, key, vec);
	}

	private static String defaultKeyText()
	{
		return System.getProperty("uep.util.cipher.key", DEFAULT_KEY_TEXT);
	}

	private static String run(int mode, String text, String key, byte[] vec) throws CipherAlgorithmException
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
			byte[] desKey = new byte[8];
			System.arraycopy(digest, 0, desKey, 0, desKey.length);
			SecretKeySpec spec = new SecretKeySpec(desKey, DEFAULTALGORITHM);
			Cipher cipher;
			if (vec == null)
			{
				cipher = Cipher.getInstance(DEFAULTALGORITHM + "/ECB/PKCS5Padding");
				cipher.init(mode, spec);
			}
			else
			{
				cipher = Cipher.getInstance(DEFAULTALGORITHM + "/CBC/PKCS5Padding");
				cipher.init(mode, spec, new IvParameterSpec(vec));
			}
			if (mode == Cipher.ENCRYPT_MODE)
			{
				return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
			}
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			throw new CipherAlgorithmException("cipher failed", e);
		}
	}
}
