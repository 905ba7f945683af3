package com.talletia.ums.uep.protocol.snmp.beans;

import java.util.EventListener;

/**
 * Called with each TrapEvent built from a received trap.
 */
public interface TrapListener extends EventListener
{
    /**
     * Process the received trap event.
     *
     * @param event The trap event.
     */
    public void receivedTrap(TrapEvent event);
}
