/*
 * Reports a Node plus a change code: STOP2START (1) or START2STOP (2).
 */
package com.talletia.ums.api.usf.env;

import com.talletia.ums.api.usf.bsf.system.Node;

public interface NodeStateEvent {
	int STOP2START = 1;

	int START2STOP = 2;

	Node getNode();
	
	int getStateChange();
}
