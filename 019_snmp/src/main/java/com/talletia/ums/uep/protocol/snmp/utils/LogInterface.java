/*
 * Three-level logging contract: normal output, errors and debug messages.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

public interface LogInterface {
    
    public void out(String msg);

    public void err(String msg);
    
    public void dbg(String msg);

}
