/*
 * Declares the write side of command parameter data, as the counterpart of ICmdDataReader. Each
 * supported type (int, short, long, boolean, String, char, byte, IComplexParaValue and IParaValue)
 * has a set method taking a whole array and an append method taking one value. Each of these
 * methods comes in a by-number form and a by-name form. Every method may throw CLISException.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

public interface ICmdDataWriter {

    /**
     * The set methods take the full array for a parameter, while the matching append methods take
     * a single element. A caller holding the complete list uses set, and a caller building the
     * list one item at a time uses append.
     */
    public void setInt(int no, int[] value) throws CLISException;

    public void setInt(String name, int[] value) throws CLISException;

    public void appendInt(int no, int value) throws CLISException;

    public void appendInt(String name, int value) throws CLISException;

    public void setShort(int no, short[] value) throws CLISException;

    public void setShort(String name, short[] value) throws CLISException;

    public void appendShort(int no, short value) throws CLISException;

    public void appendShort(String name, short value) throws CLISException;

    public void setLong(int no, long[] value) throws CLISException;

    public void setLong(String name, long[] value) throws CLISException;

    public void appendLong(int no, long value) throws CLISException;

    public void appendLong(String name, long value) throws CLISException;

    public void setBoolean(int no, boolean[] value) throws CLISException;

    public void setBoolean(String name, boolean[] value) throws CLISException;

    public void appendBoolean(int no, boolean value) throws CLISException;

    public void appendBoolean(String name, boolean value) throws CLISException;

    public void setString(int no, String[] value) throws CLISException;

    public void setString(String name, String[] value) throws CLISException;

    public void appendString(int no, String value) throws CLISException;

    public void appendString(String name, String value) throws CLISException;

    public void setChar(int no, char[] value) throws CLISException;

    public void setChar(String name, char[] value) throws CLISException;

    public void appendChar(int no, char value) throws CLISException;

    public void appendChar(String name, char value) throws CLISException;

    public void setByte(int no, byte[] value) throws CLISException;

    public void setByte(String name, byte[] value) throws CLISException;

    public void appendByte(int no, byte value) throws CLISException;

    public void appendByte(String name, byte value) throws CLISException;

    public void setIComplexParaValue(int no, IComplexParaValue[] p) throws CLISException;

    public void setIComplexParaValue(String name, IComplexParaValue[] p) throws CLISException;

    public void appendIComplexParaValue(int no, IComplexParaValue v) throws CLISException;

    public void appendIComplexParaValue(String name, IComplexParaValue v) throws CLISException;

    public void setIParaValue(int no, IParaValue[] p) throws CLISException;

    public void setIParaValue(String name, IParaValue[] p) throws CLISException;

    public void appendIParaValue(int no, IParaValue v) throws CLISException;

    public void appendIParaValue(String name, IParaValue v) throws CLISException;

    /**
     * Takes a whole array like setIParaValue but uses the append naming, so it is the only append
     * method here whose argument is more than one value.
     */
    public void appendIParaValueArray(int no, IParaValue[] v) throws CLISException;

    public void appendIParaValueArray(String name, IParaValue[] v) throws CLISException;

}
