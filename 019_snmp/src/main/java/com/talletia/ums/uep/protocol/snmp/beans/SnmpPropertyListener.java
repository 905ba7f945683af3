/*
 * Callback that receives SnmpPropertyChangeEvent objects and inspects their flags.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import java.util.EventListener;

public interface SnmpPropertyListener extends EventListener {
   public void snmpPropertyChanged(SnmpPropertyChangeEvent e);
}
