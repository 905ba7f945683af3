/*
 * Named outcome flags of parameter validation, built on the shared Enum base. New parameters start
 * as UNKNOWN. validate sets EXPIRED or MISMATCH, and subclasses set AGREED or REJECTED. Setting
 * DONOTVALIDATE also marks a parameter as force-cached.
 */
package com.talletia.ums.uep.lic.api.model.param;

public final class StateFlag extends com.talletia.ums.uep.lic.api.model.Enum {

	public StateFlag(String name){
		super(StateFlag.class,name);
	}
	
	public static final StateFlag UNKNOWN = new StateFlag("StateFlag.UNKNOWN");

	public static final StateFlag AGREED = new StateFlag("StateFlag.AGREED");

	public static final StateFlag REJECTED = new StateFlag("StateFlag.REJECTED");

	public static final StateFlag DEPRECATED = new StateFlag("StateFlag.DEPRECATED");

	public static final StateFlag EXPIRED = new StateFlag("StateFlag.EXPIRED");

	public static final StateFlag MISMATCH = new StateFlag("StateFlag.MISMATCH");

	public static final StateFlag UNDEFINED = new StateFlag("StateFlag.UNDEFINED");

	public static final StateFlag DONOTVALIDATE = new StateFlag("StateFlag.DONOTVALIDATE");
}
