/*
 * Maps MOC "C300v1.3" to a layer2-package VlanMgmt implementation. The create method returns a new
 * instance per call, or null when the node's MOC has no entry.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.VlanMgmt;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

@SuppressWarnings("serial")
public class VlanMgmtFactory extends NeAtomicServiceFactory {

	public VlanMgmtFactory() {
		neTypeAndAtomicImplMap.put("C300v1.3", "com.talletia.ums.an.uni.layer2.atomicimpl.vlanmgmt.VlanMgmtImpl");
	}
	
	public VlanMgmt create(SnmpNode neSnmpNode) {
		return (VlanMgmt) super.create(neSnmpNode);
	}

}
