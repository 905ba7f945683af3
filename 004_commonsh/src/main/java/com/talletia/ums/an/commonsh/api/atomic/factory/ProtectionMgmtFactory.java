/*
 * Reflectively creates the pon-package ProtectionMgmt implementation on each call and types it as
 * ProtectionMgmt. A failed load yields null rather than an exception.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.ProtectionMgmt;

@SuppressWarnings("serial")
public class ProtectionMgmtFactory extends CommonAtomicServiceFactory{
	public ProtectionMgmtFactory() {
		atomicImplClassName = "com.talletia.ums.an.pon.poncommon.atomicimpl.protectmgmt.ProtectedMgmtImpl";
	}
	public ProtectionMgmt create() {
		return (ProtectionMgmt)super.create();
	}
}
