/*
 * Describes a string MIB syntax with a type code, a set of allowed values, size limits and an
 * optional RangeList. isValid checks strings against the allowed values and the size limits.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

public class SyntaxString implements BaseSyntax, MIBConstants {
    int type;
    /**
     * Both flags start false and no method in this class sets them, so isValid returns false
     * unless they are set from elsewhere in the package.
     */
    boolean enumerationFlag = false;
    boolean rangeFlag = false;
    String[] values;
    String name = null;
    int sizemax;
    int sizemin;
    RangeList rangeObject = null;

    public SyntaxString() {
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
        return type;
    }

    public boolean isEnumerated() {
        return enumerationFlag;
    }

    public boolean isRanged() {
        return rangeFlag;
    }

    /**
     * Only enumerated syntaxes can pass. A string passes when it equals one of the values or, when
     * the syntax is ranged, when its length lies within sizemin and sizemax inclusive. values must
     * be set first, or the loop throws NullPointerException.
     */
    public boolean isValid(String string) {
        if (isEnumerated()) {
            for (int i = 0; i < values.length; i++) {
                if (values[i].equals(string))
                    return true;
                else if (isRanged()) {
                    if ((string.length() <= sizemax) && (string.length() >= sizemin))

                        return true;
                }
            }
        }
        return false;
    }

    void setName(String name1) {
        name = name1;
    }

    public void setRange(RangeList rlist) {
        rangeObject = rlist;
    }

    public void setStrings(String strings[]) {
        values = strings;
    }

    public void setType(int type1) {
        type = type1;
    }

    /**
     * Exits the JVM with status 1, so this syntax must never be serialized through this method.
     */
    public void writeElements(DataOutputStream out, DataOutputStream txt) throws IOException {
        System.err.println("Shouldn't have come here");
        System.exit(1);
    }

    void writeSyntaxRelated(DataOutputStream out, DataOutputStream txt) throws IOException {
    }
}
