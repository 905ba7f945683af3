package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * Looks up an SNMP node by managed object and IP address, on the client or on the server side.
 */
public interface IGetSnmpNodebyMoi {
	/**
	 * 根据网元对象实例返回客户端网元节点
	 * @param moc 实例
	 * @param ip
	 * @return SnmpNode
	 */
	public SnmpNode GetClientSnmpNodebyMoi(String moc,String ip);
	
	/**
	 * 根据网元对象实例返回服务器网元节点
	 * @param moc 实例
	 * @param ip
	 * @return SnmpNode
	 */
	public SnmpNode GetServerSnmpNodebyMoi(String moc,String ip);
}
