/*
 * Single-method callback receiving NodeStateEvent values; registered via
 * SystemEnvService.addNodeListener.
 */
package com.talletia.ums.api.usf.env;

public interface NodeListener {

	void stateChanged(NodeStateEvent event);
}
