/*
 * Describes the allowed values of a syntax. These are either enumerated label/value pairs or a
 * list of single values and inclusive intervals, and the isRanged flag selects which set of arrays
 * is in use. A list is built in fixed-size arrays through addEnum or addRange, by copying a
 * parser-side RangeList, or by reading a binary stream. It is then queried through isValid and the
 * label lookups, and toString writes it back in MIB notation.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

class RangeList
    implements Cloneable, Serializable
{

	private static final long serialVersionUID = 5010416769197601644L;
	/**
	 * False means enumerated, so a list made by the no-argument constructor counts as enumerated
	 * even though it has no arrays until expandSize allocates them.
	 */
	boolean isRanged;
    long values[];
    String labels[];
    /**
     * A single value is stored in both max and min with rangetype false; an interval sets
     * rangetype true.
     */
    long max[];
    long min[];
    boolean rangetype[];
    boolean preDefinedRange;
    boolean addSizeTag;
    /**
     * labelcount and rangecount count the filled slots; adding past the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    int labelcount;
    int rangecount;

    RangeList()
    {
        preDefinedRange = false;
        addSizeTag = true;
        labelcount = 0;
        rangecount = 0;
    }

    /**
     * size is the capacity of whichever array set enumerated selects; the other set stays null.
     */
    public RangeList(int size, boolean enumerated)
    {
        preDefinedRange = false;
        addSizeTag = true;
        labelcount = 0;
        rangecount = 0;
        isRanged = !enumerated;
        if(isRanged)
        {
            max = new long[size];
            min = new long[size];
            rangetype = new boolean[size];
        } else
        {
            values = new long[size];
            labels = new String[size];
        }
    }

    public void addEnum(String label, long value)
    {
        labels[labelcount] = label;
        values[labelcount] = value;
        labelcount++;
    }

    /**
     * Sets isRanged as well, but it needs max, min and rangetype to be allocated already.
     */
    public void addRange(long value)
    {
        isRanged = true;
        max[rangecount] = value;
        min[rangecount] = value;
        rangetype[rangecount] = false;
        rangecount++;
    }

    /**
     * The upper bound comes first. Unlike the single-value form, this overload leaves isRanged
     * unchanged.
     */
    public void addRange(long upper, long lower)
    {
        max[rangecount] = upper;
        min[rangecount] = lower;
        rangetype[rangecount] = true;
        rangecount++;
    }

    protected Object clone()
        throws CloneNotSupportedException
    {
        // The arrays are cloned so that adding to or expanding the copy does not write into this
        // list's arrays.
        RangeList copy = (RangeList)super.clone();
        if(values != null)
            copy.values = values.clone();
        if(labels != null)
            copy.labels = labels.clone();
        if(max != null)
            copy.max = max.clone();
        if(min != null)
            copy.min = min.clone();
        if(rangetype != null)
            copy.rangetype = rangetype.clone();
        return copy;
    }

    /**
     * Replaces the arrays with ones of the given size, copying the filled entries across; the
     * counters are not reset.
     */
    public void expandSize(int size, boolean ranged)
    {
        if(ranged)
        {
            long newMax[] = new long[size];
            long newMin[] = new long[size];
            boolean newRangeType[] = new boolean[size];
            if(max != null)
            {
                // Only filled slots are copied; a size below the count cuts the copy at size.
                int kept = Math.min(rangecount, size);
                System.arraycopy(max, 0, newMax, 0, kept);
                System.arraycopy(min, 0, newMin, 0, kept);
                System.arraycopy(rangetype, 0, newRangeType, 0, kept);
            }
            max = newMax;
            min = newMin;
            rangetype = newRangeType;
        } else
        {
            long newValues[] = new long[size];
            String newLabels[] = new String[size];
            if(values != null)
            {
                int kept = Math.min(labelcount, size);
                System.arraycopy(values, 0, newValues, 0, kept);
                System.arraycopy(labels, 0, newLabels, 0, kept);
            }
            values = newValues;
            labels = newLabels;
        }
    }

    /**
     * A linear search where the first matching label wins. A ranged list or a missing label gives
     * -1, the same result as a label whose value is -1.
     */
    public int getEnumInt(String label)
    {
        if(isEnumerated())
        {
            for(int i = 0; i < labelcount; i++)
                if(labels[i].equals(label))
                    return (int)values[i];

        }
        return -1;
    }

    public int[] getEnumint()
    {
        if(isEnumerated())
        {
            // Converts every slot of values, filled or not, and narrows each long to int.
            int result[] = new int[values.length];
            for(int i = 0; i < values.length; i++)
                result[i] = (int)values[i];

            return result;
        } else
        {
            return null;
        }
    }

    public String[] getEnumlabels()
    {
        if(isEnumerated())
            return labels.clone();
        else
            return null;
    }

    /**
     * The target argument is replaced by a new list sized exactly to the source's count. If the
     * source is neither enumerated nor ranged, the target passed in is returned as is.
     */
    public RangeList getInstance(com.talletia.ums.uep.protocol.snmp.mibs.mibparser.RangeList source, RangeList target)
    {
        boolean ranged = source.isRanged();
        boolean enumerated = source.isEnumerated();
        if(enumerated)
        {
            int count = source.labelcount;
            target = new RangeList(count, enumerated);
            target.preDefinedRange = source.preDefinedRange;
            for(int index = 0; index < count; index++)
            {
                String label = source.labels[index];
                long value = source.values[index];
                target.addEnum(label, value);
            }

        } else
        if(ranged)
        {
            int count = source.rangecount;
            target = new RangeList(count, enumerated);
            target.preDefinedRange = source.preDefinedRange;
            for(int index = 0; index < count; index++)
            {
                boolean isInterval = source.rangetype[index];
                long upper = source.max[index];
                long lower = source.min[index];
                if(isInterval)
                    target.addRange(upper, lower);
                else
                    target.addRange(upper);
            }

        }
        return target;
    }

    RangeList getInstance(DataInputStream datainputstream)
        throws IOException
    {
        return getInstance(datainputstream, null);
    }

    /**
     * Stream layout: the predefined, ranged and enumerated booleans, then a count, then count
     * label/long pairs for an enumeration or count triples of interval flag, upper and lower for a
     * range. Any target passed in is discarded.
     */
    public RangeList getInstance(DataInputStream datainputstream, RangeList target)
        throws IOException
    {
        boolean predefined = datainputstream.readBoolean();
        boolean ranged = datainputstream.readBoolean();
        boolean enumerated = datainputstream.readBoolean();
        int count = datainputstream.readInt();
        target = new RangeList(count, enumerated);
        target.preDefinedRange = predefined;
        if(enumerated)
        {
            for(int index = 0; index < count; index++)
            {
                String label = datainputstream.readUTF();
                long value = datainputstream.readLong();
                target.addEnum(label, value);
            }

        } else
        if(ranged)
        {
            for(int index = 0; index < count; index++)
            {
                boolean isInterval = datainputstream.readBoolean();
                long upper = datainputstream.readLong();
                long lower = datainputstream.readLong();
                if(isInterval)
                    target.addRange(upper, lower);
                else
                    target.addRange(upper);
            }

        }
        return target;
    }

    public String getLabel(long value)
    {
        if(isEnumerated())
        {
            for(int i = 0; i < labelcount; i++)
                if(values[i] == value)
                    return labels[i];

        }
        return null;
    }

    // Checks a bit string of '0'/'1' against the enumerated labels, allowing padding up to whole octets.
    boolean getRange(String bits)
    {
        if(isEnumerated())
        {
            int lastSetBit = 0;
            int length = bits.length();
            // padding is the number of bits that rounds labelcount up to whole octets; 10 labels
            // give 10 % 8 = 2 and padding 6, so strings up to 16 characters long pass, while 8
            // labels give padding 0.
            int padding = labelcount % 8;
            padding = 8 - (padding != 0 ? padding : 8);
            if(length > labelcount + padding)
                return false;
            for(int index = 0; index < length; index++)
            {
                char c = bits.charAt(index);
                if(c != '0' && c != '1')
                    return false;
                if(c == '1')
                    lastSetBit = index + 1;
            }

            // The last '1' must fall within the first labelcount positions. With 10 labels,
            // "0000000001000000" passes (last set bit 10) but "00000000001" fails (11). Empty or
            // all-zero strings pass.
            if(lastSetBit <= labelcount)
                return true;
        }
        return false;
    }

    public boolean isEnumerated()
    {
        return !isRanged;
    }

    public boolean isRanged()
    {
        return isRanged;
    }

    /**
     * An enumerated list checks the filled values. A ranged list accepts a value inside any
     * inclusive interval, so 1..10 accepts both 1 and 10, or a value equal to any single entry.
     */
    public boolean isValid(long value)
    {
        if(isEnumerated())
        {
            for(int i = 0; i < labelcount; i++)
                if(values[i] == value)
                    return true;

        } else
        if(isRanged())
        {
            for(int i = 0; i < rangecount; i++)
                if(rangetype[i])
                {
                    if(value <= max[i] && value >= min[i])
                        return true;
                } else
                if(value == max[i])
                    return true;

        }
        return false;
    }

    /**
     * A ranged list checks the string's length, so a range of 0..255 accepts any string of up to
     * 255 characters; an enumerated list treats the string as a label.
     */
    public boolean isValid(String value)
    {
        if(isEnumerated())
        {
            if(getEnumInt(value) != -1)
                return true;
        } else
        {
            return isValid(value.length());
        }
        return false;
    }

    /**
     * An enumeration up(1), down(2) prints " { up ( 1 ) , down ( 2 ) } ". Ranges print their
     * entries separated by "| ", wrapped in the SIZE keyword unless addSizeTag is false.
     */
    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        if(isRanged())
        {
            if(addSizeTag)
                stringbuffer.append(new StringBuffer().append(" ( ").append(SnmpUtils.getString("SIZE")).append(" ( ").toString());
            else
                stringbuffer.append(" ( ");
            for(int i = 0; i < rangecount; i++)
            {
                if(rangetype[i])
                    stringbuffer.append(new StringBuffer().append(String.valueOf(min[i])).append(" .. ").append(max[i]).append(" ").toString());
                else
                    stringbuffer.append(new StringBuffer().append(String.valueOf(max[i])).append(" ").toString());
                if(i + 1 < rangecount)
                    stringbuffer.append("| ");
            }

            if(addSizeTag)
                stringbuffer.append(" ) ) ");
            else
                stringbuffer.append(" ) ");
        } else
        if(isEnumerated())
        {
            stringbuffer.append(" { ");
            for(int j = 0; j < labelcount; j++)
            {
                stringbuffer.append(new StringBuffer().append(labels[j]).append(" ( ").append(values[j]).append(" ) ").toString());
                if(j + 1 < labelcount)
                    stringbuffer.append(", ");
            }

            stringbuffer.append("} ");
        }
        return stringbuffer.toString();
    }
}
