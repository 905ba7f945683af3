/*
 * Serializable record of one authorized IP entry, holding its bridge port, entry index and
 * address, with toString printing each field.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

/**
 * 授权IP接口信息
 */
public class AuthIpInfo implements Serializable
{

    public AuthIpInfo()
	{
	}

	/**
	 * Stays -1 until a caller assigns a port.
	 */
	public int bridgePortNo = -1;

	public int authIpIndex;

	public String ipAddress;

	public String toString()
	{
		String strResult = "";
		strResult += "bridgePortNo  " + " = " + bridgePortNo + "\n";
		strResult += "authIpIndex" + " = " + authIpIndex + "\n";
		strResult += "ipAddress" + " = " + ipAddress + "\n";
		return strResult;
	}
}
