/*
 * Callback that receives a LicenseStateEvent carrying a license event code.
 */
package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public interface LicenseStateListener {
	void stateChanged(LicenseStateEvent event);
}
