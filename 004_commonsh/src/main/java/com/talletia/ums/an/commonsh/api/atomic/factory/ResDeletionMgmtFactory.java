/*
 * Returns a newly instantiated ResDeletionMgmt implementation per call. Every caller gets the same
 * class because no node is consulted.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.ResDeletionMgmt;

/**
 * 资源删除原子业务管理工厂类
 */
@SuppressWarnings("serial")
public class ResDeletionMgmtFactory extends CommonAtomicServiceFactory {

	public ResDeletionMgmtFactory() {
		atomicImplClassName = "com.talletia.ums.an.uni.sys.atomicimpl.resdeletion.ResDeletionMgmtImpl";
	}

	public ResDeletionMgmt create() {
		return (ResDeletionMgmt) super.create();
	}
}
