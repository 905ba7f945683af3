package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.util.StringTokenizer;

/**
 * OBJECT IDENTIFIER variable encoded with the ASN.1 tag 6.
 * A string that does not start with '.' is taken relative to SnmpAPI.Standard_Prefix
 * (".1.3.6.1.2.1."), so "1.1.0" is sysDescr.0. Sub-identifiers from 2^31 to 2^32-1 are
 * kept as negative ints with the same 32 bits and printed unsigned.
 * A string that is not a valid OID leaves value null.
 */
public class SnmpOID extends SnmpVar
{
    private static final long serialVersionUID = 2871937458326742613L;

    int[] value;

    public SnmpOID(String oid)
    {
        Type = ASNTypes.ASN_OBJECT_ID;
        if (oid == null)
            return;
        oid = oid.trim();
        if (!oid.startsWith("."))
            oid = SnmpAPI.Standard_Prefix + oid;
        // Dots come back as tokens so empty arcs such as "1..2" can be seen. countTokens counts
        // the dots too, so arcs is oversized: ".1.3" gives 4 tokens but n = 2.
        StringTokenizer st = new StringTokenizer(oid, ".", true);
        int[] arcs = new int[st.countTokens()];
        int n = 0;
        boolean lastDot = false;
        while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            if (tok.equals(".")) {
                // two dots in a row or a trailing dot is not an OID
                if (lastDot)
                    return;
                lastDot = true;
                continue;
            }
            lastDot = false;
            long l;
            try {
                l = Long.parseLong(tok);
            } catch (NumberFormatException e) {
                return;
            }
            // 4294967295 is 2^32-1, the largest 32-bit value. The cast keeps the low 32 bits, so
            // 4294967295 is stored as -1.
            if (l < 0 || l > 4294967295L)
                return;
            arcs[n++] = (int) l;
        }
        // A trailing dot leaves lastDot set, and value stays null.
        if (lastDot || n == 0)
            return;
        value = new int[n];
        System.arraycopy(arcs, 0, value, 0, n);
    }

    public SnmpOID(int[] oid)
    {
        Type = ASNTypes.ASN_OBJECT_ID;
        if (oid != null) {
            value = new int[oid.length];
            System.arraycopy(oid, 0, value, 0, oid.length);
        }
    }

    /**
     * Unlike the int[] constructor, this keeps the caller's array without a copy, so later changes
     * to that array change this OID.
     */
    static SnmpOID newInstance(int[] oid)
    {
        SnmpOID o = new SnmpOID((String) null);
        o.value = oid;
        return o;
    }

    int encode(byte[] buf, int pos) throws ArrayIndexOutOfBoundsException
    {
        // value must not be null, so an OID built from an invalid string cannot be encoded.
        return ASNTypes.encodeOid(buf, pos, value, value.length, ASNTypes.ASN_OBJECT_ID);
    }

    /**
     * Gives the internal array, not a copy.
     */
    public int[] toIntArray()
    {
        return value;
    }

    /**
     * The sub-identifiers as unsigned values.
     */
    public long[] toLongArray()
    {
        if (value == null)
            return null;
        long[] l = new long[value.length];
        for (int i = 0; i < value.length; i++)
            l[i] = value[i] & 0xffffffffL;
        return l;
    }

    public Object getVarObject()
    {
        return toValue();
    }

    /**
     * The BER content octets of this OID.
     */
    public byte[] toBytes()
    {
        if (value == null)
            return null;
        // A 32-bit sub-identifier takes at most 5 base-128 octets (ceil(32/7) = 5). The 8 extra
        // octets leave room for the tag and the length.
        byte[] buf = new byte[value.length * 5 + 8];
        // The encoding is taken to end at buf.length and to start with the tag at the returned
        // index.
        int idx = encode(buf, buf.length);
        // skip the tag and the length octets
        idx++;
        int lenByte = buf[idx++] & 0xff;
        // In long-form length the low 7 bits count the length octets that follow, so 0x82 means
        // two more.
        if (lenByte > 0x7f)
            idx += lenByte & 0x7f;
        byte[] b = new byte[buf.length - idx];
        System.arraycopy(buf, idx, b, 0, b.length);
        return b;
    }

    public String toString()
    {
        if (value == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length; i++)
            sb.append('.').append(value[i] & 0xffffffffL);
        return sb.toString();
    }

    public String toTagString()
    {
        return "Object ID: " + toString();
    }

    public Object toValue()
    {
        return value;
    }

    /**
     * Two OIDs whose value is null are equal, and both hash to 0.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof SnmpOID))
            return false;
        return java.util.Arrays.equals(value, ((SnmpOID) obj).value);
    }

    public int hashCode()
    {
        return java.util.Arrays.hashCode(value);
    }
}
