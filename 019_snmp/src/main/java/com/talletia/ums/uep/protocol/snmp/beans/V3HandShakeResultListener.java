/*
 * Callback that is handed one handshake outcome event at a time.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

public interface V3HandShakeResultListener {
    public void receiveHandShakeResult(V3HandShakeResultEvent event);
}
