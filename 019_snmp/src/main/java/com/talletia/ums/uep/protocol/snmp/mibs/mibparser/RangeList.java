/*
 * Holds a syntax constraint: either named enumeration values, or a list of inclusive intervals and
 * single values. The constructor fills fixed-size arrays from flat vectors. The isValid methods
 * check a number or a string's length against those arrays. writeElements serializes the flags and
 * one of the two lists.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class RangeList {
    boolean rangeFlag = false;

    boolean enumerationFlag = false;

    public long[] values = null;

    public int labelcount = 0;

    public String[] labels = null;

    public long[] max = null;

    public int rangecount = 0;

    public long[] min = null;

    public boolean[] rangetype = null;

    /**
     * Written first by writeElements; nothing in this class sets it.
     */
    public boolean preDefinedRange = false;

    /**
     * enums alternates String label and Long value. rangesAsRangeOrItem holds one Boolean per
     * entry: true takes a lower/upper pair from rangeValues, false takes a single value. Example:
     * flags true, false with values 1, 10, 20 give interval 1..10 and item 20. The arrays stay
     * null when their vector is empty.
     */
    public RangeList(Vector enums, Vector rangeValues,
                     Vector rangesAsRangeOrItem) {

        if (rangeValues.size() > 0) {
            initRange(rangesAsRangeOrItem.size());
            addRanges(rangeValues, rangesAsRangeOrItem);
        }

        if (enums.size() > 0) {
            int size = enums.size() / 2;
            initEnum(size);
            addEnums(enums);
        }
    }

    /**
     * Arrays are sized once in the constructor with exact counts, so adding beyond that count, or
     * with no arrays allocated, throws.
     */
    public void addEnum(String label, long value) {
        enumerationFlag = true;
        labels[labelcount] = label;
        values[labelcount] = value;
        labelcount++;
    }

    public void addEnums(Vector range) {
        Enumeration enu = range.elements();
        long value;
        String label;
        while (enu.hasMoreElements()) {
            label = (String) enu.nextElement();
            value = (Long) enu.nextElement();
            addEnum(label, value);
        }
    }

    /**
     * Takes the upper bound first, opposite to the lower-then-upper order in the vectors.
     */
    public void addRange(long upperBound, long lowerBound) {
        rangeFlag = true;
        max[rangecount] = upperBound;
        min[rangecount] = lowerBound;
        rangetype[rangecount] = true;
        rangecount++;

    }

    /**
     * A single value is stored in max with rangetype false; its min slot is left unset and never
     * read.
     */
    public void addRangeItem(long value) {
        rangeFlag = true;
        max[rangecount] = value;
        rangetype[rangecount] = false;
        rangecount++;
    }

    public void addRanges(Vector rangeValues, Vector rangesAsRangeOrItem) {
        long lowerBound;
        long upperBound;
        long value;
        boolean range;

        Enumeration enuRange = rangeValues.elements();
        Enumeration enuRangeType = rangesAsRangeOrItem.elements();
        // The flag vector drives the loop, so rangeValues must hold exactly the number of Longs
        // the flags call for, or nextElement throws NoSuchElementException.
        while (enuRangeType.hasMoreElements()) {
            range = (Boolean) enuRangeType.nextElement();
            if (range) {
                lowerBound = (Long) enuRange.nextElement();
                upperBound = (Long) enuRange.nextElement();
                addRange(upperBound, lowerBound);
            } else {
                value = (Long) enuRange.nextElement();
                addRangeItem(value);
            }
        }

    }

    /**
     * Returns the label of the first entry with this value, or null if none matches or there are
     * no enums.
     */
    public String getLabel(long value) {
        if (isEnumerated()) {
            for (int i = 0; i < labelcount; i++) {
                if (values[i] == value) {
                    return labels[i];
                }
            }
        }
        return null;
    }

    private void initEnum(int size) {
        values = new long[size];
        labels = new String[size];
    }

    private void initRange(int size) {
        max = new long[size];
        min = new long[size];
        rangetype = new boolean[size];
    }

    public boolean isEnumerated() {
        return enumerationFlag;
    }

    public boolean isRanged() {
        return rangeFlag;
    }

    /**
     * Accepts a value matching any enum value or range; with neither enums nor ranges every value
     * is accepted.
     */
    public boolean isValid(long value) {
        if (isEnumerated()) {
            for (int loop = 0; loop < labelcount; loop++) {
                if (values[loop] == value) {
                    return true;
                }
            }
        }

        // A value that matches no enum can still pass on a range. With 1..10 and item 20, the
        // values 10 and 20 pass and 15 fails.
        if ((isRanged())) {
            for (int loop = 0; loop < rangecount; loop++) {
                if (rangetype[loop]) {
                    if ((value <= max[loop]) && (value >= min[loop])) {
                        return true;
                    }
                } else if (value == max[loop]) {
                    return true;
                }
            }
        }
        return !isEnumerated() && !isRanged();
    }

    /**
     * Labels must match exactly. Without enums, the string's length is checked against the ranges:
     * "abc" has length 3 and fits 1..10. With no constraint at all it returns false.
     */
    public boolean isValid(String value) {
        if (isEnumerated()) {
            for (int loop = 0; loop < labelcount; loop++) {
                if (labels[loop].equals(value)) {
                    return true;
                }
            }
        } else if (isRanged()) {

            int length = value.length();
            for (int loop = 0; loop < rangecount; loop++) {
                if (rangetype[loop]) {
                    if ((length <= max[loop]) && (length >= min[loop])) {
                        return true;
                    }
                } else if (length == max[loop]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Layout: preDefinedRange, ranged flag, enumerated flag, then either an int count with
     * label/value pairs or an int count with type/max/min triples. When both flags are set, only
     * the enums follow.
     */
    public void writeElements(DataOutputStream out, DataOutputStream debugOut) throws IOException {
        out.writeBoolean(preDefinedRange);
        out.writeBoolean(this.isRanged());
        out.writeBoolean(this.isEnumerated());

        if (this.isEnumerated()) {
            out.writeInt(this.labelcount);
            for (int jloop = 0; jloop < labelcount; jloop++) {
                out.writeUTF(this.labels[jloop]);
                out.writeLong(this.values[jloop]);
            }
        } else if (this.isRanged()) {
            out.writeInt(this.rangecount);
            for (int jloop = 0; jloop < this.rangecount; jloop++) {
                out.writeBoolean(this.rangetype[jloop]);
                out.writeLong(this.max[jloop]);
                out.writeLong(this.min[jloop]);
            }
        }
    }
}
