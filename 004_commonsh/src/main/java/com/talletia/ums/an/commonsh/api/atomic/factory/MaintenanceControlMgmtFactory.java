/*
 * Names a pon-package implementation for reflective creation and narrows the base create() result
 * to MaintenanceControlMgmt. It returns null when that class can't be loaded or instantiated.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.MaintenanceControlMgmt;

@SuppressWarnings("serial")
public class MaintenanceControlMgmtFactory extends CommonAtomicServiceFactory {
	public MaintenanceControlMgmtFactory(){
		atomicImplClassName = "com.talletia.ums.an.pon.poncommon.atomicimpl.maintenacecontrolmgmt.MaintenaceControlMgmtImpl";
	}
	public MaintenanceControlMgmt create(){
		return (MaintenanceControlMgmt)super.create();
	}
}
