/*
 * Holds a boolean parameter value that occupies one byte. Unlike the two- and four-byte variants,
 * its text parsing treats any non-zero integer as true, and the buffer constructor checks a single
 * byte at curpos. The value is reported as TRUE/FALSE text, 0 or 1 in each numeric type, T or F as
 * a char, and a one-byte array.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

public class Bool8ParaValue extends AbstractParaValue
{
    private static final long serialVersionUID = 2025746052255502422L;

    String value = null;

    boolean bvalue = false;

    public Bool8ParaValue(String v) throws CLISException
    {
        // Null or input longer than 8 characters throws CLISException 8460.
        if (v == null || v.length() > 8)
            throw new CLISException(8460L);
        value = v;
        originValue = v;
        if (value.equalsIgnoreCase("T") || value.equalsIgnoreCase("TRUE"))
        {
            bvalue = true;
        }
        if (bvalue)
        {
            if (value.equals("0"))
                bvalue = false;
        }
        else
        {
            // Text other than T or TRUE is tried as an integer: 5 or -1 give true and 0 gives
            // false. Text that is not a number, such as FALSE or yes, leaves the value false
            // because the NumberFormatException is ignored.
            try
            {
                if (Integer.parseInt(value) != 0)
                    bvalue = true;
            }
            catch (NumberFormatException e)
            {
                // 忽略
            }
        }
    }

    public Bool8ParaValue(IParaDef paraDef, String v) throws CLISException
    {
        // Uses the same parsing as the text-only constructor, and the error here names the
        // parameter's info and name.
        if (v == null || v.length() > 8)
            throw new CLISException(8460L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR,
                    "Bool8ParaValue", new String[] {paraDef.getInfo()+"( "+paraDef.getName()+" )", "TRUE or FALSE" }));
        value = v;
        originValue = v;
        if (value.equalsIgnoreCase("T") || value.equalsIgnoreCase("TRUE"))
        {
            bvalue = true;
        }
        if (bvalue)
        {
            if (value.equals("0"))
                bvalue = false;
        }
        else
        {
            try
            {
                if (Integer.parseInt(value) != 0)
                    bvalue = true;
            }
            catch (NumberFormatException e)
            {
                // 忽略
            }
        }
    }

    public Bool8ParaValue(IParaDef paraDef, byte[] buffer, boolean isintel, int curpos) throws CLISException
    {
        // Only the byte at curpos is read, and any non-zero byte, negative ones included, gives
        // true. The stored text then becomes lowercase true or false.
        if (buffer[curpos] == Integer.parseInt("0"))
            bvalue = false;
        else
            bvalue = true;
        value = String.valueOf(bvalue);
        originValue = value;
    }

    public String toString()
    {
        return String.valueOf(bvalue).toUpperCase();
    }

    public byte[] getBytes(boolean isIntel)
    {
        byte[] bits = new byte[1];
        if (bvalue)
        {
            bits[0] = 1;
        }
        return bits;
    }

    public byte getByte() throws CLISException
    {
        return (bvalue ? (byte) 1 : (byte) 0);
    }

    public short getShort() throws CLISException
    {
        return (short) getByte();
    }

    public int getInt() throws CLISException
    {
        return getByte();
    }

    public long getLong() throws CLISException
    {
        return getByte();
    }

    public float getFloat() throws CLISException
    {
        return getByte();
    }

    public double getDouble() throws CLISException
    {
        return getByte();
    }

    public boolean getBoolean() throws CLISException
    {
        return bvalue;
    }

    public char getChar() throws CLISException
    {
        return (bvalue ? 'T' : 'F');
    }

    public int getByteLen()
    {
        return 1;
    }

    public String getShowValue()
    {
        return toString();
    }
}
