/*
 * Describes a numeric MIB syntax and checks candidate values against it. setType sets default
 * exclusive bounds for each known type code. Once a RangeList is set through setRange, it handles
 * every validity, enumeration and range check. The enumerated-label and range arrays have fixed
 * sizes, and addRangeItem fills the range slots.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

public class SyntaxNumber implements BaseSyntax, MIBConstants {
    RangeList rangeObject = null;
    int Type = -1;
    // Max number of enumerated values to be allowed.
    int enumLimit = 50;
    // Max number of ranges to be allowed.
    int rangeLimit = 20;
    // For enumerated objects
    long[] values = new long[enumLimit];
    String[] labels = new String[enumLimit];
    int labelcount = 0;
    // For Ranged Values
    long[] max = new long[rangeLimit];
    int rangecount = 0;
    long[] min = new long[rangeLimit];
    boolean[] rangetype = new boolean[rangeLimit];
    // true-enumerated value, false-max value
    long maxx;
    long minn;
    String name = null;

    public SyntaxNumber() {
    }

    /**
     * Stores an upper bound in the next free slot and marks it as a max value; only rangeLimit
     * (20) slots exist, so a 21st call throws ArrayIndexOutOfBoundsException.
     */
    public void addRangeItem(long number) {
        max[rangecount] = number;
        rangetype[rangecount] = false;
        rangecount++;
    }

    public String getName() {
        return name;
    }

    public RangeList getRange() {
        return rangeObject;
    }

    public BaseSyntax getSyntax() {
        return this;
    }

    public int getType() {
        return Type;
    }

    public boolean isEnumerated() {
        if (rangeObject != null)
            return rangeObject.isEnumerated();
        else
            return false;
    }

    public boolean isRanged() {
        if (rangeObject != null)
            return rangeObject.isRanged();
        else
            return false;
    }

    /**
     * Without a RangeList both bounds are exclusive, and before setType runs maxx and minn are
     * both 0, so no number passes.
     */
    public boolean isValid(long number) {
        if (rangeObject == null) {
            if (number < maxx && number > minn)
                return true;
            else
                return false;
        } else
            return rangeObject.isValid(number);
    }

    /**
     * String checks rely wholly on the RangeList; with none set, every string is rejected.
     */
    public boolean isValid(String numberString) {
        if (rangeObject != null)
            return rangeObject.isValid(numberString);
        else
            return false;
    }

    void setName(String name1) {
        name = name1;
    }

    public void setRange(RangeList rlist) {
        rangeObject = rlist;
    }

    public void setType(int type) {
        switch (type) {
            case 64:
            case 65:
                maxx = Integer.MAX_VALUE;
                minn = Integer.MIN_VALUE;
                break;
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
                // Unsigned 32-bit types: 0 to 4294967295 pass until a RangeList is set.
                maxx = 4294967296L;
                minn = -1;
                break;
            case 72:
                maxx = Long.MAX_VALUE;
                minn = Long.MIN_VALUE;
                break;
            default:
                // An unknown code leaves the bounds as they were, but the type is still recorded
                // below.
                System.err.println("An internal error occurred");
        }
        Type = type;
    }

    /**
     * Exits the JVM with status 1, so a SyntaxNumber must never be serialized through this method.
     */
    public void writeElements(DataOutputStream out, DataOutputStream txt) throws IOException {
        System.err.println("Shouldn't have come here : SyntaxNumber");
        System.exit(1);
    }
}
