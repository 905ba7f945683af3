package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * An unsigned integer tagged with type 66. Subclasses reuse the value and set their own Type.
 */
public class SnmpUnsignedInt extends SnmpVar
{

	private static final long serialVersionUID = -8885426050660678622L;

	long value = 0;

    byte[] byteValue;

    //-- Constructor

    public SnmpUnsignedInt(long v)
    {
        value = v;
        Type = 66;
    }

    int encode(byte buf[], int pos)
        throws ArrayIndexOutOfBoundsException
    {
        return ASNTypes.encodeUInt(buf, pos, (int) value, 66);
    }

    public boolean equals(Object object)
    {
        if(object == null || !(object instanceof SnmpUnsignedInt))
            return false;
        SnmpUnsignedInt other = (SnmpUnsignedInt) object;

        // Compares only the numeric value, not Type. A SnmpTimeticks and a SnmpUnsignedInt holding
        // the same number are therefore equal.
        return value == other.longValue();
    }

    public Object getVarObject()
    {
        return toValue();
    }

    //-- returns a long representation of the value
    //-- use for precise conversion and nonstring arithmetic

    public long longValue()
    {
        return value;
    }

    //-- returns a Bytestream representation of this integer.

    public byte[] toBytes()
    {
        // Built on the first call and cached afterwards. Callers get the cached array itself, so
        // changing it changes later results.
        if(byteValue == null)
        {
            byteValue = new byte[4];
            int v = (int) value;

            // Fills big-endian from the last byte, using the low 32 bits. For example, 0x01020304
            // gives {1,2,3,4}, and zero leaves all four bytes zero.
            for(int pos = byteValue.length; v != 0; v >>>= 8)
                byteValue[--pos] = (byte) (v & 0xFF);
        }
        return byteValue;
    }

    // returns a String representation of the value
    // use for string printout to user

    public String toString()
    {
        return Long.toString(value);
    }

    //-- returns the Snmp string tagged with a UNSIGNED:
    //-- you must check Type to determine which subclass it is
    //-- COUNTER, GAUGE etc...

    public String toTagString()
    {
        return "UNSIGNED: " + Long.toString(value);
    }

    public Object toValue()
    {
        return new Long(value);
    }
}
