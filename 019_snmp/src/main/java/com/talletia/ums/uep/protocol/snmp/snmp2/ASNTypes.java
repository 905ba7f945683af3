/*
 * BER tag constants and static encoders for SNMP values. Every encoder writes backwards: it takes
 * the index just past where its element should end, prepends content, then length, then tag, and
 * returns the index of the element's first byte for the next encoder to use. Running out of room
 * shows up as an ArrayIndexOutOfBoundsException, which encodeVariable handles by doubling its
 * buffer and retrying.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

/*******************************************************************************
 * It is a Class which provides methods and fields defined for encoding / decoding.
 */

class ASNTypes {
    static final int MAX_SUBID = -1;
    static final int MAX_OID_LEN = 64;
    static final byte ASN_BOOLEAN = (byte) 0x01;
    static final byte ASN_INTEGER = (byte) 0x02;
    static final byte ASN_BIT_STR = (byte) 0x03;
    static final byte ASN_OCTET_STR = (byte) 0x04;
    static final byte ASN_NULL = (byte) 0x05;
    static final byte ASN_OBJECT_ID = (byte) 0x06;
    static final byte ASN_SEQUENCE = (byte) 0x10;
    static final byte ASN_SET = (byte) 0x11;
    static final byte ASN_IPADDRESS = (byte) 0x40;
    static final byte BER_COUNTER = (byte) 0x41;
    static final byte BER_COUNTER64 = (byte) 0x46;

    static final byte ASN_UNIVERSAL = (byte) 0x00;
    static final byte ASN_APPLICATION = (byte) 0x40;
    static final byte ASN_CONTEXT = (byte) 0x80;
    static final byte ASN_PRIVATE = (byte) 0xc0;

    static final int ASN_EXCEPTION = 0x80;

    static final byte ASN_PRIMITIVE = (byte) 0x00;
    static final byte ASN_CONSTRUCTOR = (byte) 0x20;

    static final byte ASN_LONG_LEN = (byte) 0x80;

    static final byte ASN_EXTENSION_ID = (byte) 0x1f;
    static final byte ASN_BIT8 = (byte) 0x80;

    static boolean IS_CONSTRUCTOR(byte Id) {
        return (Id & ASN_CONSTRUCTOR) != 0;
    }

    static boolean IS_EXTENSION_ID(byte Id) {
        return (Id & ASN_EXTENSION_ID) == ASN_EXTENSION_ID;
    }

    static int byteToInt(byte c) {
        return c & 0xff;
    }

    /**
     * Emits the fewest two's complement bytes, stopping once bits 7 and up of the remaining value
     * all match the sign. For example, 200 writes C8, but 200 & 0xffffff80 is 0x80, so 00 is
     * added: 02 02 00 C8. For -129 it writes 7F, then FF, and stops.
     */
    static int encodeInt(byte buf[], int idx, int data, int type)
        throws ArrayIndexOutOfBoundsException {
        int len = 0;
        int mask = (data < 0) ? 0xffffff80 : 0x0;
        do {
            buf[--idx] = (byte) (data & 0xff);
            len++;
            if ((data & 0xffffff80) == mask) {
                buf[--idx] = (byte) len;
                buf[--idx] = (byte) type;
                return idx;
            }
            data = data >> 8;
        } while (true);
    }

    /**
     * Short form below 128; otherwise big-endian bytes preceded by 0x80 plus their count, so 300
     * gives 82 01 2C.
     */
    private static int encodeLength(byte buf[], int idx, int len)
        throws ArrayIndexOutOfBoundsException {
        if (len < 0x80) {
            buf[--idx] = (byte) len;
        } else {
            int len_count = 0;
            do {
                buf[--idx] = (byte) (len & 0xff);
                len = len >>> 8;
                len_count++;
            } while (len != 0);

            buf[--idx] = (byte) (len_count | 0x80);
        }
        return idx;
    }

    static int encodeNull(byte buf[], int idx, int type)
        throws ArrayIndexOutOfBoundsException {
        buf[--idx] = 0;
        buf[--idx] = (byte) type;
        return idx;
    }

    /**
     * Content goes into the len bytes just before idx; null data becomes zero length.
     */
    static int encodeOctets(byte buf[], int idx, byte data[], int offset, int len, int  type)
        throws ArrayIndexOutOfBoundsException {
        if (data != null) {
            System.arraycopy(data, offset, buf, idx - len, len);
        } else {
            len = 0;
        }
        idx = encodeLength(buf, idx - len, len);
        buf[--idx] = (byte) type;
        return idx;
    }

    static int encodeOid(byte buf[], int idx, int oid[], int oidLength, int type)
        throws ArrayIndexOutOfBoundsException {
        int len = 1;
        if (oidLength < 2) {
            buf[--idx] = 0;
        } else {
            int subid;

            for (int i = oidLength - 1; i > 1; i--) {
                subid = oid[i];
                buf[--idx] = (byte) (0xff & (subid & 0x7f));
                len++;
                while ((subid & 0xFFFFFF80) != 0x0) {
                    subid = (subid >>> 7);
                    buf[--idx] = (byte) (0xff & ((subid & 0x7f) | 0x80));
                    len++;
                }
            }
            buf[--idx] = (byte) (0xFF & ((oid[0] * 40) + oid[1]));
        }
        idx = encodeLength(buf, idx, len);
        buf[--idx] = (byte) type;

        return idx;
    }

    /**
     * Prepends only the header; len is the size of the content already written at idx.
     */
    static int encodeSequence(byte buf[], int idx, int len, int type)
        throws ArrayIndexOutOfBoundsException {

        idx = encodeLength(buf, idx, len);
        buf[--idx] = (byte) type;
        return idx;
    }

    /**
     * String.getBytes with these arguments keeps the low byte of each char; null yields an empty
     * element.
     */
    static int encodeString(byte buf[], int idx, String data, int offset, int len,
                            int type) throws ArrayIndexOutOfBoundsException {
        if (data != null) {
            data.getBytes(offset, offset + len, buf, idx - len);
        } else {
            len = 0;
        }
        idx = encodeLength(buf, idx - len, len);
        buf[--idx] = (byte) type;
        return idx;
    }

    /**
     * Unsigned encoding: a logical shift and a zero test, so a leading 00 appears whenever the top
     * written byte has its high bit set. For example, 0xFFFFFFFF gives 05 00 FF FF FF FF after the
     * tag.
     */
    static int encodeUInt(byte buf[], int idx, int data, int type)
        throws ArrayIndexOutOfBoundsException {
        int len = 0;
        do {
            buf[--idx] = (byte) (data & 0xff);
            len++;
            if ((data & 0xffffff80) == 0) {
                buf[--idx] = (byte) len;
                buf[--idx] = (byte) type;
                return idx;
            }
            data = data >>> 8;
        } while (true);
    }

    static int encodeUInt(byte buf[], int idx, long data2[], int type)
        throws ArrayIndexOutOfBoundsException {
        int len = 0;
        // data2[1] holds the high 32 bits, data2[0] the low 32 bits
        long data = data2[1];
        data = data << 32;
        data |= data2[0];

        do {
            buf[--idx] = (byte) (data & 0xffL);
            len++;

            data = data >>> 8;
        } while (data != 0);

        if ((0xff & buf[idx]) > 127) {
            buf[--idx] = 0;
            len++;
        }
        buf[--idx] = (byte) len;
        buf[--idx] = (byte) type;

        return idx;
    }

    /**
     * Starts with 10 bytes, doubles to 20, 40 and so on after each overflow, then returns only the
     * written tail.
     */
    static byte[] encodeVariable(SnmpVar var) {
        int size = 10;
        byte[] variable;
        byte b[] = new byte[size];
        while (true) {
            try {
                int idx = var.encode(b, b.length);
                variable = new byte[size - idx];
                System.arraycopy(b, idx, variable, 0, variable.length);
                return variable;
            } catch (ArrayIndexOutOfBoundsException ai) {
                size += size;
                b = new byte[size];
            }
        }
    }
}
