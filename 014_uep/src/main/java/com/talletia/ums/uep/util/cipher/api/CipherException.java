package com.talletia.ums.uep.util.cipher.api;

/**
 * Thrown when CipherService cannot encrypt a text.
 */
public class CipherException extends Exception
{
	public CipherException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
