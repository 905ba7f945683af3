/*
 * Picks the OnuMgmt implementation by the given node's MOC. The map holds only "C300v1.3", so a
 * node with any other MOC gets null back.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.OnuMgmt;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

@SuppressWarnings("serial")
public class OnuMgmtFactory extends NeAtomicServiceFactory {

	public OnuMgmtFactory() {
		neTypeAndAtomicImplMap.put ( "C300v1.3", "com.talletia.ums.an.uni.sys.atomicimpl.onumgmt.OnuMgmtImpl" );
	}
	
	public OnuMgmt create(SnmpNode neSnmpNode) {
		return (OnuMgmt) super.create(neSnmpNode);
	}

}
