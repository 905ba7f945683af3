/*
 * Carries one device OID string as a message object; the only constructor overwrites the empty
 * default, even with null.
 */
package com.talletia.ums.n3common.api.maplink.msg.data.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 端口实例消息体
 */
public class PortEmbMsg implements EMessageObject
{

	private String neOID = "";
	
    public PortEmbMsg(String neoid)
    {
    	this.neOID = neoid;
    }
    
    public String getneOID() {
		return neOID;
	}

	public void setneOID(String neoid) {
		neOID = neoid;
	}
	
}
