/*
 * Holds one process-wide Hashtable that LoginUtil uses to pool telnet sessions.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import java.util.Hashtable;

public class TelnetPool {
    private static Hashtable telnetPool = new Hashtable();

    public static Hashtable getTelnetPool() {
        return telnetPool;
    }
    
}
