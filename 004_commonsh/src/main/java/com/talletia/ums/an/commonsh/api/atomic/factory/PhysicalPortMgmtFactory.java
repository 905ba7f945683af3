/*
 * Maps MOC "C300v1.3" to the PhysicalPortMgmt implementation. The create here widens the base's
 * protected create(SnmpNode) to public, so outside callers reach it through this subclass.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.PhysicalPortMgmt;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

@SuppressWarnings("serial")
public class PhysicalPortMgmtFactory extends NeAtomicServiceFactory {

	public PhysicalPortMgmtFactory() {
		neTypeAndAtomicImplMap.put("C300v1.3", "com.talletia.ums.an.uni.sys.atomicimpl.physicalportmgmt.PhysicalPortMgmtImpl");
	}
	
	public PhysicalPortMgmt create(SnmpNode neSnmpNode){
		return (PhysicalPortMgmt) super.create(neSnmpNode);
	}

}
