/*
 * Carries a link's oid and the NE IDs of its A and Z ends as plain strings; each field is null
 * until set, and the accessors read and write them directly without checks.
 */
package com.talletia.ums.api.common.resource.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class Link2NeIdsMsg implements EMessageObject {

    private static final long serialVersionUID = 6970864822547019684L;
    
    String oid = null;
	String aNeId = null;
	String zNeId = null;
	
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	
	public String getANeId() {
		return aNeId;
	}
	public void setANeId(String neId) {
		this.aNeId = neId;
	}
	public String getZNeId() {
		return zNeId;
	}
	public void setZNeId(String neId) {
		this.zNeId = neId;
	}
	
}
