package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * The type Short para value.
 */
public class ShortParaValue extends AbstractBaseParaValue {

    private static final long serialVersionUID = 5396493066266216692L;

    String value = null;

    short svalue = 0;

    long lvalue = 0;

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
    public ShortParaValue(IParaDef paraDef, String v) throws CLISException {

        short min = 0;
        short max = 0;

        // The full short range applies when the definition gives no bound.
        min = Short.MIN_VALUE;
        max = Short.MAX_VALUE;

        String minValue = paraDef.getMinValue();
        String maxValue = paraDef.getMaxValue();

        // If min fails to parse, max is not parsed at all and stays Short.MAX_VALUE.
        try {
            if (minValue != null && !("".equals(minValue))) {
                min = Short.parseShort(minValue);
            }

            if (maxValue != null && !("".equals(maxValue))) {
                max = Short.parseShort(maxValue);
            }
        } catch (NumberFormatException nfe) {
            // nothing todo
        }

        // Null input, or input longer than 8 characters, is rejected before parsing and reported
        // with the range.
        if (v == null || v.length() > 8) {
            throw new CLISException(8460L,
                    new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR, "ShortParaValue",
                            new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )",
                                    "[" + min + "," + max + "]" }));
        }

        value = v;
        originValue = v;

        try {
            // The value is parsed as a long so that numbers outside short range get the range
            // error rather than a parse error.
            lvalue = Long.parseLong(v);
        } catch (NumberFormatException nfe) {
            throw new CLISException(8460L,
                    new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR, "ShortParaValue",
                            new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )", "Long" }));
        }

        if (lvalue >= min && lvalue <= max) {
            checkRegex(paraDef, v);
            // The value is normalized here, e.g. "+007" becomes "7".
            svalue = Short.parseShort(v);

            value = String.valueOf(svalue);
        } else {
            // When min equals max, the message reports the single fixed value.
            if (min == max) {
                throw new CLISException(8472L,
                        new ErrorCodeException(8147, "ERROR_DATAVALUECHECKKEY_FIXED",
                                new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )", v,
                                        String.valueOf(min) }));
            }

            throw new CLISException(8472L,
                    new ErrorCodeException(8145, "ERROR_DATAVALUECHECKKEY",
                            new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )", v,
                                    String.valueOf(min), String.valueOf(max) }));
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
    public ShortParaValue(IParaDef paraDef, byte[] buffer, boolean isintel, int curpos) throws CLISException {
        // This takes the short at curpos with the given byte order.
        svalue = ParaValueFactory.getShort(buffer, isintel, curpos);
        value = String.valueOf(svalue);
        this.originValue = value;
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
     * Gets bytes.
     * 
     * @param isIntel
     *            the is intel
     * @return the bytes
     */
    public byte[] getBytes(boolean isIntel) {
        return ParaValueFactory.getShort(svalue, isIntel);
    }

    /**
     * Gets byte.
     * 
     * @return the byte
     * @throws CLISException
     *             the clis exception
     */
    public byte getByte() throws CLISException {
        // This narrowing keeps only the low 8 bits, e.g. 300 becomes 44.
        return (byte) getShort();
    }

    /**
     * Gets short.
     * 
     * @return the short
     * @throws CLISException
     *             the clis exception
     */
    public short getShort() throws CLISException {
        return svalue;
    }

    /**
     * Gets int.
     * 
     * @return the int
     * @throws CLISException
     *             the clis exception
     */
    public int getInt() throws CLISException {
        return getShort();
    }

    /**
     * Gets long.
     * 
     * @return the long
     * @throws CLISException
     *             the clis exception
     */
    public long getLong() throws CLISException {
        return getShort();
    }

    /**
     * Gets float.
     * 
     * @return the float
     * @throws CLISException
     *             the clis exception
     */
    public float getFloat() throws CLISException {
        return getShort();
    }

    /**
     * Gets double.
     * 
     * @return the double
     * @throws CLISException
     *             the clis exception
     */
    public double getDouble() throws CLISException {
        return getShort();
    }

    /**
     * Gets boolean.
     * 
     * @return the boolean
     * @throws CLISException
     *             the clis exception
     */
    public boolean getBoolean() throws CLISException {
        throw new CLISException(8468L);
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
     * Gets byte len.
     * 
     * @return the byte len
     */
    public int getByteLen() {
        // This always reports 1, whatever getBytes returns.
        return 1;
    }

    /**
     * Convert the setting to the value shown to customers
     * 
     * @return the show value
     */
    public String getShowValue() {
        return toString();
    }

}
