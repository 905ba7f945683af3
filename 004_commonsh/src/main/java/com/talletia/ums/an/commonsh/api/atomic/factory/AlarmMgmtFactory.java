/*
 * Builds the AlarmMgmt implementation by class name on each create() call and returns it typed as
 * AlarmMgmt, or null when loading fails.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.AlarmMgmt;

@SuppressWarnings("serial")
public class AlarmMgmtFactory extends CommonAtomicServiceFactory {
	
	public AlarmMgmtFactory() {
		atomicImplClassName = "com.talletia.ums.an.uni.sys.atomicimpl.alarmmgmt.AlarmMgmtImpl";
	}
	
	public AlarmMgmt create() {
		return (AlarmMgmt) super.create();
	}
}
