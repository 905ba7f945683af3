/*
 * Result of LayedHelper.isLocalEMS: the next-hop EMB URL, null when the destination is local, plus
 * the locality flag.
 */
package com.talletia.ums.uep.pfl.emb.layer;

import com.talletia.ums.uep.api.pfl.emb.EMBUrl;

public class EMSInfo {
	EMBUrl destUrl;	
	boolean localEMS;
	public EMSInfo(EMBUrl destUrl,boolean islocalEMS) {
		super();		
		this.destUrl = destUrl;
		this.localEMS=islocalEMS;
	}
	public EMBUrl getDestUrl() {
		return destUrl;
	}
	public boolean isLocalEMS() {
		return localEMS;
	}	
}
