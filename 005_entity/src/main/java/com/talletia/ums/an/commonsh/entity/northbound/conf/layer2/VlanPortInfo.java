/*
 * Pairs a port's GUI position with its bridge port record. toString prints each part only when it
 * is non-null, so an object with both parts null prints as an empty string.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

import com.talletia.ums.n3common.api.CPN;

/**
 * VLAN 端口信息.
 * 
 */
public class VlanPortInfo
{
	/**
	 * 桥端口GUI表示, {1, 0 ,0 ,1} 代表1/0/1网桥端口<br>
	 * 释义为{belongto-slot, belongto-pon, belongto-onu, index}
	 */
	public CPN guiCPN = null;

	/**
	 * 网桥端口对象.
	 */
	public BridgePortInfo bridgePortInfo = null;

	/**
	 * 包信息的打印方法.
	 * @return String
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		if(null != guiCPN){
			sb.append( "  guiCPN         = " ).append( guiCPN.toString() ).append( "\n" );
		}
		
		if(null != bridgePortInfo){
			sb.append( "  bridgePortInfo = " ).append( bridgePortInfo.toString() ).append( "\n" );
		}

		return sb.toString();
	}

}
