/*
 * Supplies CardMgmt implementations chosen by the node's MOC value. Only the key "C300v1.3" is
 * registered, so a node with any other MOC yields null from create.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.CardMgmt;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * 单板管理业务工厂类，用于创建单板管理业务具体实现类
 */
@SuppressWarnings("serial")
public class CardMgmtFactory extends NeAtomicServiceFactory {

	public CardMgmtFactory() {
		neTypeAndAtomicImplMap.put("C300v1.3", "com.talletia.ums.an.uni.sys.atomicimpl.cardmgmt.CardMgmtImpl");
	}
	
	public CardMgmt create(SnmpNode neSnmpNode) {
		return (CardMgmt) super.create(neSnmpNode);
	}

}
