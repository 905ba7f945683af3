/*
 * Pairs a PmuFunction with a change code: STOP2START is 1, START2STOP is 2.
 */
package com.talletia.ums.api.usf.env;

import com.talletia.ums.api.usf.bsf.system.PmuFunction;

public interface PmuFunctionStateEvent {
	int STOP2START = 1;

	int START2STOP = 2;

	PmuFunction getPmuFunction();
	
	int getStateChange();
}
