package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * This class is a abstract class to allow user to customize timeouts for
 * reliable connection-oriented transports, such as TCP. For example, one can
 * customize the simple default policy to alter the internal timeout calculation
 * for customized environment. The user can write a subclass of TimeoutPolicy.
 */
public abstract class TimeoutPolicy {
    /**
     * Calculates the timeout for a packet of the given size.
     */
    public abstract int calculateTimeout(int packetSize, int initialWait);
}
