/*
 * Creates a fresh SetCommonAttrMgmt implementation on every create() call. The getter registers
 * this factory under the name "SetCommonAttributeMgmt".
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.SetCommonAttrMgmt;

/**
 * 通用属性设置原子业务管理的工厂类
 */
@SuppressWarnings("serial")
public class SetCommonAttrMgmtFactory extends CommonAtomicServiceFactory {

	public SetCommonAttrMgmtFactory() {
		atomicImplClassName = "com.talletia.ums.an.uni.sys.atomicimpl.setcommonattrmgmt.SetCommonAttrMgmtImpl";
	}

	public SetCommonAttrMgmt create() {
		return (SetCommonAttrMgmt) super.create();
	}

}
