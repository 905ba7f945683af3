/*
 * Creates a fresh InventoryDataMgmt implementation by reflection on each create() call. A load
 * failure gives null, and a loaded class of another type throws ClassCastException at the cast.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.InventoryDataMgmt;

/**
 * 清单数据原子业务工厂类
 */
@SuppressWarnings("serial")
public class InventoryDataMgmtFactory extends CommonAtomicServiceFactory {
	
	public InventoryDataMgmtFactory() {
		atomicImplClassName = "com.talletia.ums.an.uni.sys.atomicimpl.invdatamgmt.InventoryDataMgmtImpl";
	}
	
	public InventoryDataMgmt create() {
		return (InventoryDataMgmt) super.create();
	}

}
