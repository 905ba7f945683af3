/*
 * Callback that receives SnmpTableEvent objects describing table row changes.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import java.util.EventListener;

public interface SnmpTableListener extends EventListener {

    public void tableChanged(SnmpTableEvent e);
}
