/*
 * Creates a new NeMgmt implementation by class name on each create() call, without consulting any
 * node; it returns null on failure.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.NeMgmt;

@SuppressWarnings("serial")
public class NeMgmtFactory extends CommonAtomicServiceFactory {

	public NeMgmtFactory() {
		atomicImplClassName = "com.talletia.ums.an.uni.sys.atomicimpl.nemgmt.NeMgmtImpl";
	}

	public NeMgmt create() {
		return (NeMgmt) super.create();
	}

}
