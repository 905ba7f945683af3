/*
 * Adds no methods to NodeListener; instances still receive stateChanged callbacks.
 */
package com.talletia.ums.api.usf.env;

public interface NodeSerialListener extends NodeListener {
}
