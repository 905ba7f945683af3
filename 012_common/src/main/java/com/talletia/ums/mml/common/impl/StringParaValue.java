package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * The type String para value.
 */
public class StringParaValue extends AbstractParaValue {

    private static final long serialVersionUID = -7748490141705856870L;

    String value = null;

    protected StringParaValue() {

    }

    /**
     * Constructor
     * 
     * @param paraDef
     *            the para def
     * @param v
     *            the v
     * @throws CLISException
     *             the clis exception
     */
    public StringParaValue(IParaDef paraDef, String v) throws CLISException {
        this.originValue = v;
        int min = 0;
        // The defaults of 0 to 10000 apply separately to each bound that does not parse.
        int max = 10000;
        try {
            min = Integer.parseInt(paraDef.getMinValue());
        } catch (NumberFormatException nfe) {
        }
        try {
            max = Integer.parseInt(paraDef.getMaxValue());
        } catch (NumberFormatException nfe) {
        }
        // The length is measured in bytes under the platform default charset, so a multibyte
        // character counts more than once.
        int size = v.getBytes().length;
        if (size < min || size > max) {
            String name = paraDef.getInfo() + "( " + paraDef.getName() + " )";
            if (min == max) {
                throw new CLISException(8472L,
                        new ErrorCodeException(8148, "ERROR_STRDATAVALUECHECKKEY_FIXED", new String[] { name,
                                v, String.valueOf(min) }));
            }
            throw new CLISException(8472L,
                    new ErrorCodeException(8146, "ERROR_STRDATAVALUECHECKKEY", new String[] { name, v,
                            String.valueOf(min), String.valueOf(max) }));
        }
        // ext type 88 keeps real control characters, other types get escaped sequences
        long extType = Long.parseLong(paraDef.getExtType());
        if (extType == 88L) {
            this.value = replayceCharForText88(v);
        } else {
            this.value = replayceChar(v);
        }

    }

    /**
     * Constructor
     * 
     * @param paraDef
     *            the para def
     * @param buffer
     *            the buffer
     * @param isintel
     *            the isintel
     * @param curpos
     *            the curpos
     * @throws CLISException
     *             the clis exception
     */
    public StringParaValue(IParaDef paraDef, byte[] buffer, boolean isintel, int curpos) throws CLISException {

        int max = 250;
        try {
            max = Integer.parseInt(paraDef.getMaxValue());
        } catch (NumberFormatException nfe) {
        }
        // This reads exactly max bytes from curpos with the default charset, 250 by default. Fewer
        // remaining bytes make the String constructor throw.
        value = new String(buffer, curpos, max);
        this.originValue = value;
    }

    /**
     * Gets bytes.
     * 
     * @param isIntel
     *            the is intel
     * @return the bytes
     */
    public byte[] getBytes(boolean isIntel) {
        return value.getBytes();
    }

    /**
     * Gets byte.
     * 
     * @return the byte
     * @throws CLISException
     *             the clis exception
     */
    public byte getByte() throws CLISException {
        // Non-numeric text throws NumberFormatException here, not CLISException. The same holds
        // for the parsers below.
        return Byte.parseByte(value);
    }

    /**
     * Gets short.
     * 
     * @return the short
     * @throws CLISException
     *             the clis exception
     */
    public short getShort() throws CLISException {
        return Short.parseShort(value);

    }

    /**
     * Gets int.
     * 
     * @return the int
     * @throws CLISException
     *             the clis exception
     */
    public int getInt() throws CLISException {
        return Integer.parseInt(value);

    }

    /**
     * Gets long.
     * 
     * @return the long
     * @throws CLISException
     *             the clis exception
     */
    public long getLong() throws CLISException {
        return Long.parseLong(value);
    }

    /**
     * Gets float.
     * 
     * @return the float
     * @throws CLISException
     *             the clis exception
     */
    public float getFloat() throws CLISException {
        return Float.parseFloat(value);
    }

    /**
     * Gets double.
     * 
     * @return the double
     * @throws CLISException
     *             the clis exception
     */
    public double getDouble() throws CLISException {
        return Double.parseDouble(value);
    }

    /**
     * Gets boolean.
     * 
     * @return the boolean
     * @throws CLISException
     *             the clis exception
     */
    public boolean getBoolean() throws CLISException {
        // The comparison ignores case. Any other text is rejected.
        if ("FALSE".equalsIgnoreCase(value)) {
            return false;
        } else if ("TRUE".equalsIgnoreCase(value)) {
            return true;
        } else {
            throw new CLISException(8468L);
        }
    }

    /**
     * Gets char.
     * 
     * @return the char
     * @throws CLISException
     *             the clis exception
     */
    public char getChar() throws CLISException {
        throw new CLISException(8468L);
    }

    /**
     * To string string.
     * 
     * @return the string
     */
    public String toString() {
        return value;
    }

    /**
     * Gets byte len.
     * 
     * @return the byte len
     */
    public int getByteLen() {
        return value.getBytes().length;
    }

    /**
     * Gets show value.
     * 
     * @return the show value
     */
    public String getShowValue() {
        return toString();
    }

    /**
     * Replay char string.
     * 
     * @param outValues
     *            the out values
     * @return the string
     */
    private String replayceChar(String outValues) {
        // replaceAll turns each marker into the two characters backslash and n, not into a line
        // break.
        outValues = outValues.replaceAll(String.valueOf((char) 197), "\\\\n");
        outValues = outValues.replaceAll(String.valueOf((char) 198), "\\\\t");
        outValues = outValues.replaceAll(String.valueOf((char) 199), "\\\\r");
        return outValues;

    }

    private String replayceCharForText88(String outValues) {
        // replace puts in the real control characters.
        outValues = outValues.replace((char) 197, '\n');
        outValues = outValues.replace((char) 198, '\t');
        outValues = outValues.replace((char) 199, '\r');
        return outValues;

    }
}
