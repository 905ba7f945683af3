/*
 * Message object holding an oid and an array of port strings. The SnmpNode constructor copies only
 * the node's oid, and the no-argument constructor sets oid to a single space.
 */
package com.talletia.ums.n3common.api.maplink.msg.data;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class EmbInterfaceInfo implements EMessageObject {
	
	public EmbInterfaceInfo(SnmpNode sn)
	{
		oid=sn.getOid();
	}
	public EmbInterfaceInfo(String oid1)
	{
		oid=oid1;
	}
	public EmbInterfaceInfo()
	{
		oid=" ";
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String[] getPort() {
		return port;
	}
	public void setPort(String[] url) {
		// The caller's array is stored itself, so later changes to it show through getPort.
		this.port = url;
	}
	private String oid;
	private String[] port;
}
