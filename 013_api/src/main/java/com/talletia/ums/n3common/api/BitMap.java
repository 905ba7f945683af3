package com.talletia.ums.n3common.api;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;

import java.io.Serializable;

/**
 * <p>
 * BitMap
 * </p>
 * 
 * <p>
 * A bit map stored as a byte array. It can represent a number of on-off
 * switches, for example the states of slots or ports. A transformation method
 * between BitMap and string data type is provided. Bit locations start at 1;
 * bit location 1 is the highest bit of the first byte. <br>
 * For example, Slot 1 denotes the bit location number 1.
 * </p>
 */
public class BitMap implements Serializable,Cloneable
{
   
    /**
     * Byte array that stores bytes
     */
    private byte[] valBytes;

    /**
     * Constructs new object
     */
    public BitMap()
    {
    }

    /**
     * Constructs new object from bitmapIndex string representation
     */
    public BitMap(String bitMapOctetString)
    {
        // Octet-string type 0x04 is passed so the text is stored as its raw bytes. If creation
        // fails, the exception is swallowed and valBytes stays as it was, which is null for a new
        // object.
        SnmpVar snmpVar = null;
        try
        {
            snmpVar = SnmpVar.createVariable(bitMapOctetString, (byte) 0x04);
            valBytes = snmpVar.toBytes();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Constructs new object
     * 
     * @param valBytes bytes.
     */
    public BitMap(byte[] valBytes)
    {
        // The array is kept by reference, so later changes through this BitMap and by the caller
        // are seen by both.
        this.valBytes = valBytes;
    }

    /**
     * If the BitMap is all zero return true,otherwise return false
     * 
     * @return i If the BitMap is all zero return true,otherwise return false
     */
    public boolean isAllZero()
    {
        // Throws NullPointerException if no bytes were ever set. An empty array counts as all
        // zero.
        for (int i = 0; i < valBytes.length; i++)
        {
            if (valBytes[i] != 0)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Set the value of the nth bit to 1. By default, logic 1 indicates the state
     * of a slot, port, or interface.
     * 
     * @param bitLocation bitLocation for example 2
     * @return always true
     */
    public boolean setBitAt(int bitLocation)
    {
        return setBitAt(bitLocation, true);
    }

    /**
     * Sets the value of the nth-bit in a byte so it may be either a 1 or 0. For
     * example, it is practical to set the state of the interface or a bearer
     * port to 1 or 0. Here the byte array is regarded as a serial bit
     * ,bitLocation is the location in the serial.
     * 
     * @param bitLocation bitLocation for example 3
     * @param bitVal set the bit value. It can be either 1 or 0. for example 1 or 0
     * @return returns true if success
     */
    public boolean setBitAt(int bitLocation, boolean bitVal)
    {
        // get the index of the byte in byte array
        int byteLocation = bitLocation >> 3;
        // get the index of the bit in the byte
        int bitLocationInByte = bitLocation ^ (byteLocation << 3);
        // An exact multiple of 8 is the last bit of the previous byte. For example, location 8
        // gives byte 0 and bit 8 (mask 0x01), while location 10 gives byte 1 and bit 2 (mask
        // 0x40).
        if (bitLocationInByte == 0)
        {
            byteLocation--;
            bitLocationInByte = 8;
        }

        int bitRegister = 0;
        if (!bitVal)
        {
            // The inverted mask clears just this bit and leaves the other seven unchanged.
            bitRegister = 0x80 >> (bitLocationInByte - 1);
            bitRegister = ~bitRegister;
            valBytes[byteLocation] = (byte) (valBytes[byteLocation] & bitRegister);
        }
        else
        {
            bitRegister = 0x80 >> (bitLocationInByte - 1);
            valBytes[byteLocation] = (byte) (valBytes[byteLocation] | bitRegister);
        }

        return true;
    }

    /**
     * Return the value of the nth-bit in a byte, either 1 or 0. For example, it
     * can be the state of the interface or a bearer port. Note that the
     * leftmost bit of the octet is bit location 1.
     * 
     * @param bitLocation bitLocation index
     * @return the value of the nth-bit, either 1 or 0.
     */
    public int getBitAt(int bitLocation)
    {
        // Uses the same location-to-byte mapping as setBitAt, so the same 1..getBitMapLen() range
        // applies.
        int byteLocation = bitLocation >> 3;
        int bitLocationInByte = bitLocation ^ (byteLocation << 3);
        if (bitLocationInByte == 0)
        {
            byteLocation--;
            bitLocationInByte = 8;
        }

        byte bitRegister = (byte) 0;

        // For bit 1 the mask is 0x80, which casts to a negative byte. The test below only checks
        // for non-zero, so the sign does not matter.
        bitRegister = (byte) (0x80 >> (bitLocationInByte - 1));
        int bitVal = valBytes[byteLocation] & bitRegister;
        if (bitVal != 0)
        {
            bitVal = 1;
        }
        else
        {
            bitVal = 0;
        }

        return bitVal;
    }

    /**
     * Returns BitMap data
     * 
     * @return bitmapIndex data
     */
    public byte[] getBitMapBytes()
    {
        // Returns the internal array itself, not a copy.
        return valBytes;
    }

    /**
     * Return length of BitMap
     * 
     * @return bitmapIndex length it return 0 if byte array is null.
     */
    public int getBitMapLen()
    {
        if (null == valBytes)
        {
            return 0;
        }
        // Length is in bits, always a multiple of 8. For example, 3 bytes give 24.
        return (valBytes.length << 3);
    }

    /**
     * Set BitMap data from string representation
     * 
     * @param bitMapString bitmap String data.
     */
    public void setBitMapString(String bitMapString)
    {
        // If the string cannot be converted, valBytes ends up null.
        valBytes = (new BitMap(bitMapString)).getBitMapBytes();
    }

    /**
     * set the value of the bytes
     * 
     * @param valBytes The bytes array value to set
     */
    public void setBitMapString(byte[] valBytes)
    {
        this.valBytes = valBytes;
    }

    /**
     * Return Bitmap data in String form.
     * 
     * @return string formatted bitmapIndex data
     */
    public String getBitMapString()
    {
        // Inverse of the String constructor, so the two together round-trip the raw bytes.
        return (new SnmpString(valBytes)).toString();
    }

    /**
     * Set bit map string, '1' means nth bit is set, any other character means
     * nth bit is not set
     * 
     * @param bitString binary string
     */
    public void setBitString(String bitString)
    {
        bitStringToByteArray(bitString);
    }

    /**
     * Initializes bitmapIndex from hexadecimal string. It is interpreted as a
     * string of hexadecimal symbols grouped by 2 like: 01 0B 2D. Every odd
     * character is considered as first 4 bits from byte, every even character
     * as last 4 bits from byte.
     * 
     * @param bitMapHexString Hex String
     * @return true or false
     */
    public boolean setHexString(String bitMapHexString)
    {
        // A null argument throws here, before the try block.
        bitMapHexString = bitMapHexString.trim();
        try
        {
            // An empty string becomes a single zero byte rather than an empty array.
            if (bitMapHexString.length() == 0)
            {
                bitMapHexString = bitMapHexString + "00";
            }
            if (bitMapHexString.length() % 2 != 0)
            {
                // An odd length is padded on the right, so "ABC" becomes bytes 0xAB, 0xC0.
                bitMapHexString = bitMapHexString + "0";
            }

            // valBytes is replaced before parsing. If a later pair is not hex, false is returned
            // but valBytes keeps the new, partly filled array.
            valBytes = new byte[(bitMapHexString.length() / 2)];
            for (int k = 0, i = 0; k < bitMapHexString.length(); k = k + 2)
            {
                valBytes[i++] = (byte) Integer.parseInt(bitMapHexString.substring(k, k + 2), 16);
            }
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Returns number of 1's in BitMap
     * 
     * @return number of 1's in BitMap.
     */
    public int getNumOfOne()
    {
        int num = 0;

        for (int i = 0; i < valBytes.length; i++)
        {
            long bitRegister = 1;
            // All 8 bits of every byte are tested. A long mask is used so the sign of the byte
            // does not affect the count.
            for (int j = 0; j < 8; j++)
            {
                if ((valBytes[i] & bitRegister) != 0)
                {
                    num++;
                }
                bitRegister = bitRegister << 1;
            }
        }

        return num;
    }

    /**
     * Result has the length of the longer operand. Bytes beyond the shorter operand are zero,
     * because AND with a missing byte is treated as 0.
     */
    public BitMap and(BitMap operBitMap)
    {
        int rsltByteLen = 0;
        byte[] operByte = operBitMap.getBitMapBytes();

        // get max byte array length
        rsltByteLen = Math.max(valBytes.length, operByte.length);
        // Neither operand is changed, and a fresh array is returned.
        int operByteLen = Math.min(valBytes.length, operByte.length);

        // operation
        byte[] rsltByte = new byte[rsltByteLen];
        for (int i = 0; i < operByteLen; i++)
        {
            rsltByte[i] = (byte) (valBytes[i] & operByte[i]);
        }
        return (new BitMap(rsltByte));
    }

    public static void main(String[] argv)
    {
        BitMap bitMap = new BitMap();

        String bitStr = "";
        for (int i = 0; i < 32; i++)
        {
            bitStr = bitStr + "1";
        }

        bitMap.setBitString(bitStr);
        bitMap.resetBitAt(1);
        bitMap.resetBitAt(10);
        bitMap.resetBitAt(16);
        bitMap.resetBitAt(17);

        bitMap.resetBitAt(32);
        bitMap.setBitAt(10);
        bitMap.setBitAt(1);
        bitMap.setBitAt(17);
        bitMap.setBitAt(16);
        bitMap.setBitAt(32);

        bitMap.setBitMapString(bitMap.getBitMapString());

        byte[] byteTest = new byte[4];
        byteTest[0] = (byte) 0xFF;
        byteTest[1] = (byte) 0x80;
        byteTest[2] = (byte) 0x81;
        byteTest[3] = (byte) 0x99;
        bitMap.setBitMapString(byteTest);
        bitMap.setBitMapString(bitMap.getBitMapBytes());
        int ii = 0;
        ii++;
        ii = 20;
    }

    /**
     * Result has the same length. Every bit flips, including the padding bits added by
     * setBitString.
     */
    public BitMap not()
    {
        // The length of the returned byte array,it is identical to valBytes.
        byte[] rsltByte = new byte[valBytes.length];
        // operation
        for (int i = 0; i < valBytes.length; i++)
        {
            rsltByte[i] = (byte) (~valBytes[i]);
        }
        return (new BitMap(rsltByte));
    }

    public BitMap or(BitMap operBitMap)
    {
        int rsltByteLen = 0;
        byte[] operByte = operBitMap.getBitMapBytes();

        int operByteLen = Math.min(valBytes.length, operByte.length);
        
        // the result starts as a copy of the longer byte array
        byte[] rsltByte = (valBytes.length >= operByte.length ? valBytes : operByte).clone();
        // operation
        for (int i = 0; i < operByteLen; i++)
        {
            rsltByte[i] = (byte) (valBytes[i] | operByte[i]);
        }
        return (new BitMap(rsltByte));
    }

    /**
     * Set the Bit-th value in BitMap to 0 according to its logical
     * location.The Bit start at 1, that is, if bit=2, it means the second bit
     * of the BitMap is set to 0;Note:The first bit is the highest bit of the
     * first byte of the BitMap.
     * 
     * @param bitLocation
     *                The nth index of a bit.
     * 
     * 
     * @return always true.         
     */
    public boolean resetBitAt(int bitLocation)
    {
        return setBitAt(bitLocation, false);
    }

    /**
     * Return bitmap data in binary form The high bits presents in left-hand side
     * and the low bits in right. 1 means such a bit is true,0 false If
     * isAddBrace is true, split byte text by a ' '. The default implementation
     * is return the bitmap data in binary mode.
     * 
     * @param isAddBrace
     *                   boolean true / false 
     * @return bitmap binary data
     */
    public String toBinaryString(boolean isAddBrace)
    {
        StringBuffer binaryString = new StringBuffer();
        for (int i = 0; valBytes != null && i < valBytes.length; i++)
        {
            for (int j = 7; j >= 0; j--)
            {
                // The unsigned shift reads bits from high to low, so the output order matches bit
                // locations 1, 2, 3 and so on.
                if (((valBytes[i] >>> j) & (0x01)) != 0)
                {
                    binaryString.append('1');
                }
                else
                {
                    binaryString.append('0');
                }
            }
            if (isAddBrace)
            {
                binaryString.append(' ');
            }
        }
        return binaryString.toString();
    }

    /**
     * Return bitmap data in binary form The high bits presents in left-hand side
     * and the low bits in right. 1 means such a bit is true,0 false. The default
     * implementation is return the bitmap data in binary mode.
     * 
     * @return bitmap data in binary form
     */
    public String toBinaryString()
    {
        return toBinaryString(false);
    }

    /**
     * Return bitmapIndex data in binary form with ' ' charactor. The high bits
     * presents in left-hand side and the low bits in right. 1 means such a bit
     * is true,0 false. The default implementation is return the bitmap data in
     * binary mode.
     * 
     * @return bitmapIndex data in binary form
     */
    public String toBinaryStringWithSpace()
    {
        return toBinaryString(true);
    }

    /**
     * Return string in hex form If isAddBrace is true,split byte text by a ' '
     * 
     * @param isAddBrace The input boolean info.
     * 
     * @return the String to return
     */
    public String toHexString(boolean isAddBrace)
    {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; valBytes != null && i < valBytes.length; i++)
        {
            byte highVal = 0;
            // The mask 0x0f drops the sign bits that >> brings in for negative bytes. For example,
            // 0xAF gives "AF".
            highVal = (byte) ((valBytes[i] >> 4) & 0x0f);
            if (highVal < 10)
            {
                // Appending a byte adds its decimal digit, which for 0..9 is the same as the hex
                // digit.
                hexString.append(highVal);
            }
            else
            {
                hexString.append((char) ('A' + (highVal - 10)));
            }

            byte lowVal = 0;
            lowVal = (byte) (valBytes[i] & 0x0f);
            if (lowVal < 10)
            {
                hexString.append(lowVal);
            }
            else
            {
                hexString.append((char) ('A' + (lowVal - 10)));
            }

            if (isAddBrace)
            {
                hexString.append(' ');
            }
        }
        return hexString.toString();
    }

    public BitMap xor(BitMap operBitMap)
    {
        byte[] operByte = operBitMap.getBitMapBytes();

        // get min length of two byte array
        int operByteLen = Math.min(valBytes.length, operByte.length);

        // Select source
        byte[] rsltByte = (valBytes.length >= operByte.length ? valBytes : operByte).clone();

        // operation
        for (int i = 0; i < operByteLen; i++)
        {
            rsltByte[i] = (byte) (valBytes[i] ^ operByte[i]);
        }
        return (new BitMap(rsltByte));
    }

    /**
     * Converts bit string to byte[]
     * 
     * @param bitString
     *            bit string.
     */
    private void bitStringToByteArray(String bitString)
    {
        if (null == bitString)
        {
            // A null argument leaves an empty array, which gives length 0.
            bitString = "";
        }
        StringBuffer stringbuffer = new StringBuffer(bitString);

        int bitLen = bitString.length();

        // The string is padded on the right with '0' up to a whole byte. For example, "101"
        // becomes 10100000, which is 0xA0.
        if ((bitLen % 8) != 0)
        {
            int j = 8 - (bitLen % 8);
            for (int k = 0; k < j; k++)
            {
                stringbuffer.append("0");
            }

            bitString = stringbuffer.toString();
            bitLen = bitString.length();
        }

        this.valBytes = new byte[bitLen / 8];

        // Begin to convert.
        int byteLen = 0;
        long bitRegister = 0;
        int bitCounter = 0;

        for (int i = 0; i < bitLen; i++)
        {
            bitRegister = bitRegister << 1;
            // Only '1' sets a bit. Any other character counts as 0.
            if (bitString.charAt(i) == '1')
            {
                bitRegister = bitRegister | 1;
            }
            bitCounter++;

            if (bitCounter == 8)
            {
                valBytes[byteLen] = (byte) (bitRegister & 0xFF);
                bitCounter = 0;
                bitRegister = 0;
                byteLen++;
            }
        }
    }

    /**
     * Return bits with value 1 in Bitmap 
     * @return locations of the bits with value 1
     */
    public int[] getBitsOfOne()
    {
        // The array is sized from the count, so it is filled exactly. Locations are reported
        // 1-based and in ascending order.
        int[] bitsOfOne = new int[this.getNumOfOne()];
        int j = 0;
        for (int i = 0; i < this.getBitMapLen(); i++)
        {
            if (this.getBitAt(i + 1) == 1)
            {
                bitsOfOne[j++] = i + 1;
            }
        }
        return bitsOfOne;
    }

    /**
     * Return bits with value 0 in Bitmap 
     * @return locations of the bits with value 0
     */
    public int[] getBitsOfZero()
    {
        // Zero count is total bits minus ones. Padding bits are counted as zeros.
        int[] bitsOfZero = new int[this.getBitMapLen() - this.getNumOfOne()];
        int j = 0;
        for (int i = 0; i < this.getBitMapLen(); i++)
        {
            if (this.getBitAt(i + 1) == 0)
            {
                bitsOfZero[j++] = i + 1;
            }
        }
        return bitsOfZero;
    }
    
    @Override
    public Object clone()
    {
    	// This is a deep copy made through the binary string, so the clone never shares the byte
    	// array with this object.
    	BitMap bt =new BitMap();
    	bt.setBitString(this.toBinaryString());
		return bt;    	
    }
    
    @Override
    public boolean equals(Object other) {
        if ( other == null )
        {
            return false;
        }

        // Classes are compared by name, so a subclass instance is never equal to a plain BitMap.
        if ( !this.getClass().getName().equalsIgnoreCase( other.getClass().getName() ) )
        {
            return false;
        }
        
        // The comparison is done bit by bit over the whole length. Arrays of different lengths are
        // never equal, even if the extra bytes are zero.
        String thisBinaryString = this.toBinaryString();
        String objBinaryString = ( (BitMap)other ).toBinaryString();
        
        if ( thisBinaryString.equalsIgnoreCase( objBinaryString ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public int hashCode()
    {
        return toBinaryString().hashCode();
    }

    /**The default implementation is return the bitmap data in binary mode
     * 
     */
    @Override
    public String toString()
    {
    	return toBinaryString();
    }
}
