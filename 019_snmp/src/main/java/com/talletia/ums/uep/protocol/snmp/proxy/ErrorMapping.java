/*
 * Maps an integer error code to a smaller set of result codes through a table filled once when the
 * class loads. Several inputs share one result, and any code without an entry yields -1.
 */
package com.talletia.ums.uep.protocol.snmp.proxy;

import java.util.Hashtable;

class ErrorMapping {

    // keys and values are the decimal strings of the error codes
    final static Hashtable mapTable;

    static {
        // The table must exist before init runs, because init only adds entries to it.
        mapTable = new Hashtable();
        init();
    }

    /**
     * Converts the code to its decimal string, looks it up and parses the stored string back to an
     * int. For example, 14 becomes "14", maps to "5" and returns 5, while 2 has no entry and
     * returns -1.
     */
    static int getErrorMap(int errorSnmpType) {
        Integer intObj = new Integer(errorSnmpType);

        String key = intObj.toString();
        String ruleNumberString = (String) mapTable.get(key);

        if (ruleNumberString != null) {
            Integer intNumberObj = new Integer(ruleNumberString);
            return intNumberObj.intValue();
        } else {
            return -1;
        }
    }

    /**
     * Byte.toString yields plain decimal strings that match the keys getErrorMap builds. Codes 0,
     * 1 and 5 map to themselves; 13 to 15 map to 5; 6, 11 and 16 to 18 map to 2; 7 to 10 and 12
     * map to 3.
     */
    private static void init() {
        mapTable.put(new Byte((byte) 0).toString(), new Byte((byte) 0)
                .toString());
        mapTable.put(new Byte((byte) 1).toString(), new Byte((byte) 1)
                .toString());
        mapTable.put(new Byte((byte) 5).toString(), new Byte((byte) 5)
                .toString());
        mapTable.put(new Byte((byte) 13).toString(), new Byte((byte) 5)
                .toString());
        mapTable.put(new Byte((byte) 14).toString(), new Byte((byte) 5)
                .toString());
        mapTable.put(new Byte((byte) 15).toString(), new Byte((byte) 5)
                .toString());

        mapTable.put(new Byte((byte) 11).toString(), new Byte((byte) 2)
                .toString());
        mapTable.put(new Byte((byte) 17).toString(), new Byte((byte) 2)
                .toString());

        mapTable.put(new Byte((byte) 6).toString(), new Byte((byte) 2)
                .toString());
        mapTable.put(new Byte((byte) 8).toString(), new Byte((byte) 3)
                .toString());
        mapTable.put(new Byte((byte) 7).toString(), new Byte((byte) 3)
                .toString());
        mapTable.put(new Byte((byte) 9).toString(), new Byte((byte) 3)
                .toString());
        mapTable.put(new Byte((byte) 10).toString(), new Byte((byte) 3)
                .toString());
        mapTable.put(new Byte((byte) 12).toString(), new Byte((byte) 3)
                .toString());

        mapTable.put(new Byte((byte) 16).toString(), new Byte((byte) 2)
                .toString());
        mapTable.put(new Byte((byte) 18).toString(), new Byte((byte) 2)
                .toString());
    }
}
