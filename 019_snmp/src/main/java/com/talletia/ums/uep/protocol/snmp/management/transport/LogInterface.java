package com.talletia.ums.uep.protocol.snmp.management.transport;

/**
 * Three levels: err for errors, out for normal output, dbg for debugging.
 */
public interface LogInterface {
   
    /**
     * Log error information.
     * @param message information for output.
     */
     public void err(String message);

    /**
     * Log comman information.
     * @param message information for output.
     */
    public void out(String message);

    /**
     * Log debug information.
     * @param message information for output.
     */
     public void dbg(String message);
}
