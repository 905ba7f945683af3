package com.talletia.ums.uep.api.psl.jmswrapper;

/**
 * 重连机制
 */
public interface Reconnection {

    /**
     * 重连
     */
    public void reconnect();
}
