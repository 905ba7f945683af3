package com.talletia.ums.uep.protocol.snmp.utils;

/**
 * Default log client: normal and debug messages go to System.out, errors to System.err.
 */
public class LogMessage implements LogInterface {

    public void out(String msg) {
        System.out.println(msg);
    }

    public void err(String msg) {
        System.err.println(msg);
    }

    /**
     * Debug output is not filtered; like out, it always goes to System.out.
     */
    public void dbg(String msg) {
        System.out.println(msg);
    }
}
