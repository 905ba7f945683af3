/*
 * Single-method callback for PmuFunctionStateEvent; registered via
 * SystemEnvService.addPmuFunctionListener.
 */
package com.talletia.ums.api.usf.env;

public interface PmuFunctionListener {

	void stateChanged(PmuFunctionStateEvent event);
}
