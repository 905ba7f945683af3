/*
 * Keeps a static registry of LogInterface clients under numeric ids and forwards debug messages to
 * one or all of them through dbg.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

import java.util.Enumeration;
import java.util.Hashtable;

public class LogManager {
    
    static Hashtable debugClients = null;
    /**
     * Next id to hand out; it starts at 1, only grows and is never reset, so ids are not reused
     * even after the registry empties.
     */
    static int id = 1;

    public static int addLogClient(LogInterface client) {

        if (debugClients == null) {
            debugClients = new Hashtable();
        }

        // Stored under the id's decimal string, e.g. id 3 becomes key "3"; every lookup builds the
        // key the same way.
        String key = new Integer(id).toString();
        debugClients.put(key, client);
        return id++;
    }

    public static Object getLogClient(int id) {
        Object obj = null;

        if (debugClients != null) {
            String key = new Integer(id).toString();
            obj = debugClients.get(key);
        }

        return obj;
    }

    /**
     * Returns the live table, not a copy, or null when nothing is registered.
     */
    public static Hashtable getLogClients() {
        Hashtable result = null;
        if (debugClients != null) {
            result = debugClients;
        }

        return result;
    }

    public static void logMessage(String message) {

        LogInterface client = null;

        if (debugClients != null) {
            Enumeration en = debugClients.keys();
            while (en.hasMoreElements()) {
                client = (LogInterface) debugClients.get(en
                        .nextElement());
                if (client != null) {
                    client.dbg(message);
                }
            }
        }
    }

    public static void logMessage(String message, int id) {

        LogInterface client = null;

        if (debugClients != null) {
            String key = new Integer(id).toString();
            client = (LogInterface) debugClients.get(key);
            if (client != null) {
                client.dbg(message);
            }
        }
    }

    public static void removeLogClient(int id) {
        if (debugClients != null) {
            String key = new Integer(id).toString();
            debugClients.remove(key);
            // The table is dropped once empty, which is why every reader checks for null.
            if (debugClients.size() == 0) {
                debugClients = null;
            }
        }
    }

}
