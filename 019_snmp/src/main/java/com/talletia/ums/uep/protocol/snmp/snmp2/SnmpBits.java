package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.util.StringTokenizer;

/**
 * BITS value built from a binary string or a hex string, where the first character is the most
 * significant bit.
 */
public class SnmpBits extends SnmpString {
    private static final long serialVersionUID = 4737736861296097375L;

    SnmpBits() {
        // Empty constructor.
    }

    /**
     * Constructs a Snmp Bits with the input string and radix.
     * 
     * @param value This value is determined by the radix.
     * @param radix The radix can be 2 or 16.
     * @throws SnmpException When trying to set an invalid or malformed binary
     *             value.
     */
    public SnmpBits(String value, int radix) throws SnmpException {
        Type = 4;

        if (value != null) {
            if (radix == 2) {
                // An empty string fails here, because it starts with neither digit.
                if (!(value.startsWith("0") || value.startsWith("1"))) {
                    throw new SnmpException(SnmpUtils.getString("Invalid Binary Value"));
                }

                int length = value.length();

                for (int i = 0; i < length; i++) {
                    if ((value.charAt(i) < '0') || (value.charAt(i) > '1')) {
                        throw new SnmpException(SnmpUtils.getString("Invalid Binary Value"));
                    }
                }

                stringToByteArray(value);
            } else if (radix == 16) {
                // Hex input given as quoted colon-separated octets, e.g. "'0A:FF'", is joined into
                // "0AFF". If any token is longer than two characters, the quotes are kept and the
                // whole string goes to hexToBin unchanged.
                if (value.startsWith("'") && value.endsWith("'") && (value.indexOf(":") != -1)) {
                    try {
                        String inner = value.substring(1, value.length() - 1);

                        StringTokenizer st = new StringTokenizer(inner, ":");
                        StringBuffer stBuf = new StringBuffer();
                        String octet;

                        while (st.hasMoreTokens()) {
                            octet = st.nextToken();
                            if (octet.length() > 2) {
                                throw new Exception();
                            }

                            stBuf.append(octet);
                        }

                        value = stBuf.toString();

                        if ((value.length() % 2) != 0) {
                            throw new SnmpException(SnmpUtils.getString("Trying to set an invalid value"));
                        }
                    } catch (Exception e) {
                        if (e.toString().startsWith(SnmpUtils.getString("Trying to set an invalid value"))) {
                            throw new SnmpException(e.getMessage());
                        }
                        // Otherwise ignore it since it is not ASN1 format..
                    }
                } else {
                    int length = value.length();

                    for (int i = 0; i < length; i++) {
                        if (!((value.charAt(i) >= 'A') && (value.charAt(i) <= 'F')
                                || (value.charAt(i) >= 'a') && (value.charAt(i) <= 'f')
                                || (value.charAt(i) >= '0') && (value.charAt(i) <= '9'))) {
                            throw new SnmpException(SnmpUtils.getString("Invalid Hex Argument"));
                        }
                    }
                }

                // Example: "A" becomes "1010", which is padded to "10100000" and stored as one
                // byte, 0xA0.
                value = hexToBin(value);
                if (value == null) {
                    throw new SnmpException(SnmpUtils.getString("Value is invalid"));
                }
                stringToByteArray(value);
            } else {
                throw new SnmpException(SnmpUtils.getString("Invalid Radix"));
            }
        }
    }

    /**
     * Constructs a Snmp Bits with the input byte array.
     * 
     * @param bytes Input byte array.
     */
    public SnmpBits(byte[] bytes) {
        super(bytes);
    }

    /**
     * Converts an input string from Hex to Binary.
     * 
     * @param value The input hex string.
     * @return String
     */
    private String hexToBin(String value) {
        // Zeros are added on the left so each hex digit gives four bits; "0F" gives "00001111".
        // Input longer than 16 hex digits, or invalid input, returns null.
        int len = value.length();
        Long longVal = null;

        try {
            longVal = Long.valueOf(value, 16);
        } catch (NumberFormatException nfe) {
            System.out.println(SnmpUtils.getString("Value is invalid") + " : " + nfe.getMessage());
            return null;
        }

        String bin = Long.toBinaryString(longVal.longValue());

        if (bin.length() < (len * 4)) {
            int diff = (len * 4) - bin.length();
            StringBuffer padding = new StringBuffer();

            for (int i = 0; i < diff; i++) {
                padding.append('0');
            }

            padding = padding.append(bin);
            bin = padding.toString();
        }

        return bin;
    }

    /**
     * Converts the input bit string to byte array.
     * 
     * @param bitString The input bit string.
     */
    private void stringToByteArray(String bitString) {
        // Pads with zeros on the right to a whole number of bytes, then packs the bits into the
        // bytes, most significant bit first.
        int length = bitString.length();
        StringBuffer str = new StringBuffer();

        str = str.append(bitString);

        // Now that the ASCII string has been encoded into Binary
        // we need to fill in the string if the strings length is
        // not an integral multiple of 8.

        if ((length % 8) != 0) {
            int diff = 8 - (length % 8);

            for (int j = 0; j < diff; j++) {
                str.append("0");
            }

            bitString = str.toString();
            length = bitString.length();
        }

        if ((length % 8) == 0) {
            byteValue = new byte[length / 8];
        } else {
            byteValue = new byte[((length / 8) + 1)];
        }

        // Converting the binary string into Byte array.

        // Each group of eight bits fills one byte in order; "0000000100000010" gives
        // 0x01, 0x02.
        for (int i = 0; i < length; i++) {
            if (bitString.charAt(i) == '1') {
                byteValue[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
    }
}
