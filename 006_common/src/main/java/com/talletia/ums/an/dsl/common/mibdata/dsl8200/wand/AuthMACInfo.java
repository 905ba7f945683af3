/*
 * Serializable record of one authorized MAC entry, holding its bridge port, entry index and MAC
 * address, with toString printing each field.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

/**
 * 授权MAC接口信息
 */
public class AuthMACInfo implements Serializable
{

    public AuthMACInfo()
	{
	}

	public int bridgePortNo = -1;

	public int authMacIndex;

	public String authMacAddress;

	/**
	 * Emits one name = value line per field; a null address shows as null.
	 */
	public String toString()
	{
		String strResult = "";
		strResult += "bridgePortNo  " + " = " + bridgePortNo + "\n";
		strResult += "authMacIndex" + " = " + authMacIndex + "\n";
		strResult += "authMacAddress" + " = " + authMacAddress + "\n";
		return strResult;
	}
}
