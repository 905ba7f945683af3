package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

/**
 * BIT STRING value whose byte array can carry the unused-bit count in its first byte.
 */
public class SnmpBitstring extends SnmpVar {
    private static final long serialVersionUID = -187321298656246059L;

    static final byte[] s_emptyString = new byte[0];

    byte[] byteValue = SnmpBitstring.s_emptyString;

    String value = null;

    SnmpBitstring() {
        // Empty constructor.
    }

    /**
     * Constructs a Snmp Bit string with the input bit string.
     * 
     * @param val String value of the bit string.
     */
    public SnmpBitstring(String val) {
        Type = 3;

        if (val != null) {
            this.value = val;
            this.byteValue = this.value.getBytes();
        }
    }

    /**
     * Constructs a Snmp Bit string with the input byte array.
     * 
     * @param val Byte array of bit string.
     */
    public SnmpBitstring(byte[] val) {
        Type = 3;

        if (val != null) {
            this.byteValue = new byte[val.length];
            System.arraycopy(val, 0, this.byteValue, 0, val.length);
        }
    }

    /**
     * Constructs a Snmp Bit string with the input byte array and size.
     * 
     * @param value Byte array of bit string.
     * @param val The size of the string.
     * @throws SnmpException When the bit string is less than array limits.
     */
    public SnmpBitstring(byte[] value, int val) throws SnmpException {
        Type = 3;

        // val is the bit count; the stored array gets a leading byte holding the number of unused
        // trailing bits. Example: val 10 gives 2 data bytes and a first byte of 6.
        if ((value.length * 8) < val) {
            SnmpAPI.debugPrintMedium(SnmpUtils.getString("SnmpBitString: Size less than array limits."));
            throw new SnmpException(SnmpUtils.getString("Size less than array limits."));
        }

        int diff = ((val % 8) > 0) ? 1 : 0;
        int bitLen = ((val / 8) + diff);

        this.byteValue = new byte[bitLen + 1];
        this.byteValue[0] = (byte) ((8 - (val % 8)) & 7);
        System.arraycopy(value, 0, this.byteValue, 1, bitLen);
    }

    /**
     * This method is reserved for internal use.
     * 
     * @param buf Buffer containing encoding information.
     * @param index The index that corresponds to the current element.
     * @return The new index.
     * @throws ArrayIndexOutOfBoundsException (Unchecked) Thrown when the
     *             <code>index</code> is out of bounds for the specified byte[].
     */
    int encode(byte[] buf, int index) throws ArrayIndexOutOfBoundsException {
        // A malformed unused-bit count is only logged; the bytes are still encoded with tag 3.
        if ((this.byteValue.length < 1) || (this.byteValue[0] < 0) || (this.byteValue[0] > 7)) {
            SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid Bitsting: Cannot encode"));
        }

        return ASNTypes.encodeOctets(buf, index, this.byteValue, 0, this.byteValue.length, 3);
    }

    /**
     * Returns the Object for this object.
     * 
     * @return Object
     */
    public Object getVarObject() {
        return toValue();
    }

    /**
     * This is a factory method to construct a Snmp Bit string with the input
     * byte array.
     * 
     * @param value The input byte array.
     * @return SnmpVar
     */
    static SnmpVar newInstance(byte[] value) {
        SnmpBitstring s = new SnmpBitstring();
        s.Type = 3;
        // The array is stored without copying.
        s.byteValue = value;

        return s;
    }

    /**
     * This method is reserved for internal use.
     * 
     * @return byte[]
     */
    public byte[] toBytes() {
        byte[] bval = new byte[this.byteValue.length];
        System.arraycopy(this.byteValue, 0, bval, 0, this.byteValue.length);

        return bval;
    }

    /**
     * Decodes the bytes with the platform charset on first call and caches the result.
     */
    public String toString() {
        if (this.value == null) {
            this.value = new String(this.byteValue);
        }

        return this.value;
    }

    /**
     * This method is reserved for internal use.
     * 
     * @return String
     */
    public String toTagString() {
        return "BITSTRING: " + toString();
    }

    /**
     * This method is reserved for internal use.
     * 
     * @return Object
     */
    public Object toValue() {
        return toString();
    }
}
