/*
 * Declares two no-argument calls an implementer provides to start and stop invocation.
 */
package com.talletia.ums.api.uca.mtosi;

public interface MListenerInterface {

	void startInvoke();
	void stopInvoke();
}
