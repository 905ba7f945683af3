package com.talletia.ums.uep.protocol.snmp.snmp2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The rules of SnmpOID: strings relative to the standard prefix, absolute strings, unsigned
 * sub-identifiers, invalid strings and the BER form.
 */
public class SnmpOIDTest {

    /**
     * A string without a leading dot is relative, so ".1.3.6.1.2.1" goes in front: "11" becomes
     * ".1.3.6.1.2.1.11".
     */
    @Test
    public void relativeAndAbsoluteStrings() {
        assertEquals(".1.3.6.1.2.1.11", new SnmpOID("11").toString());
        assertEquals(".1.3.6.1.2.1.1.1.0", new SnmpOID("1.1.0").toString());
        assertEquals(".1.3.6.1.4.1.8072", new SnmpOID(".1.3.6.1.4.1.8072").toString());
        assertEquals(new SnmpOID(".1.3.6.1.2.1.1.1.0"), new SnmpOID("1.1.0"));
        // An OID built from a string and an equal one built from an int array must hash alike.
        assertEquals(new SnmpOID("1.1.0").hashCode(), new SnmpOID(new int[] { 1, 3, 6, 1, 2, 1, 1, 1, 0 }).hashCode());
    }

    @Test
    public void unsignedSubIdentifiers() {
        SnmpOID oid = new SnmpOID(".1.3.4294967295.2147483648");
        assertEquals(".1.3.4294967295.2147483648", oid.toString());
        assertArrayEquals(new long[] { 1, 3, 4294967295L, 2147483648L }, oid.toLongArray());
        // Sub-identifiers are unsigned 32-bit: 4294967295 is 0xFFFFFFFF, which reads as -1 in an
        // int.
        assertEquals(-1, oid.toIntArray()[2]);
    }

    @Test
    public void invalidStringsHaveNoValue() {
        assertNull(new SnmpOID("sysDescr.0").toValue());
        assertNull(new SnmpOID(".1.3..6").toValue());
        assertNull(new SnmpOID(".1.3.6.").toValue());
        // 4294967296 is 2^32, one past the largest sub-identifier.
        assertNull(new SnmpOID(".1.4294967296").toValue());
        assertNull(SnmpOID.newInstance(null).toValue());
    }

    @Test
    public void berRoundTrip() throws Exception {
        SnmpOID oid = new SnmpOID(".1.3.6.1.4.1.311.4294967295");
        byte[] buf = new byte[64];
        int start = oid.encode(buf, buf.length);
        // encode fills the buffer up to the given end and returns where the encoding starts; 0x06
        // is the BER OBJECT IDENTIFIER tag.
        assertEquals(0x06, buf[start]);
        // The parser gets the bytes after the tag, so decodeOID starts at the length byte.
        ASN1Parser parser = new ASN1Parser(java.util.Arrays.copyOfRange(buf, start + 1, buf.length));
        assertArrayEquals(oid.toIntArray(), parser.decodeOID());
        // 0x2b is 1*40+3; 311 = 2*128+55 gives 0x82 0x37; 4294967295 needs five 7-bit groups, 0x8f
        // 0xff 0xff 0xff 0x7f.
        assertArrayEquals(new byte[] { 0x2b, 6, 1, 4, 1, (byte) 0x82, 0x37, (byte) 0x8f, (byte) 0xff, (byte) 0xff,
                (byte) 0xff, 0x7f }, oid.toBytes());
    }

    @Test
    public void bitsKeepTheirLeadingBits() throws Exception {
        String zeros = "000000000000000000000000000000000000000000000000"; // six zero bytes
        // 64 bits starting with 1, and 72 bits: every byte keeps its bits
        assertArrayEquals(new byte[] { (byte) 0x80, 0, 0, 0, 0, 0, 0, 1 },
                new SnmpBits("10000000" + zeros + "00000001", 2).toBytes());
        assertArrayEquals(new byte[] { 1, 0, 0, 0, 0, 0, 0, 0, 2 },
                new SnmpBits("00000001" + zeros + "00000000" + "00000010", 2).toBytes());
    }
}
