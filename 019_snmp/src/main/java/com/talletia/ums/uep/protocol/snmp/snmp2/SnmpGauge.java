/*
 * Holds an unsigned Gauge32 value: the constructor tags it 66, encode passes the low 32 bits to
 * the unsigned-integer encoder, and the tag string prints the full long.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

public class SnmpGauge extends SnmpUnsignedInt
{
    private static final long serialVersionUID = 6035315871603245257L;

    public SnmpGauge(long p)
    {
        super(p);

        // ASN.1 Gauge32 tag
        Type = 66;
    }

    int encode(byte[] pkt, int i) throws ArrayIndexOutOfBoundsException
    {
        return ASNTypes.encodeUInt(pkt, i, (int) value, 66);
    }

    public String toTagString()
    {
        return "Gauge: " + Long.toString(value);
    }
}
