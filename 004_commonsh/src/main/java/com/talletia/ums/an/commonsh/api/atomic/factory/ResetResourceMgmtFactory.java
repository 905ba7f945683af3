/*
 * Creates ResetResourceMgmt implementations chosen by node MOC. Only "C300v1.3" is registered, so
 * a node with another MOC returns null, and a null node throws NullPointerException from the base
 * lookup.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.ResetResourceMgmt;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

@SuppressWarnings("serial")
public class ResetResourceMgmtFactory extends NeAtomicServiceFactory {

	public ResetResourceMgmtFactory() {
		neTypeAndAtomicImplMap.put("C300v1.3", "com.talletia.ums.an.uni.sys.atomicimpl.resetsource.ResetResourceMgmtImpl");
	}
	
	public ResetResourceMgmt create(SnmpNode neSnmpNode) {
		return (ResetResourceMgmt) super.create(neSnmpNode);
	}

}
