package com.talletia.ums.uep.pfl.finterface.common;

import java.io.Serializable;

/** 
 * Server configuration holding the encryption settings.
 * 
 */
public class ServerConfig implements Serializable
{
	/**
	 * Plain public fields. Encryption stays off, with no key, until a caller sets them.
	 */
	public boolean bEnableEncrypt = false;
	public byte[] key = null;
}
