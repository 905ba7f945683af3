package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public interface SystemStateListener {
	/**
	 * Receives system state changes after registration through
	 * SystemSupportService.addSystemStateListener.
	 */
	void stateChanged(SystemStateEvent event);
}
