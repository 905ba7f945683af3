package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

/**
 * Value of one parameter instance, readable as text, as a primitive or as raw bytes.
 */
public interface IParaValue extends Serializable {
    /**
     * Boolean text forms. False is F, FALSE or 0, and true is T, TRUE or 1.
     */
    public static final char FALSE_CHAR = 'F';
    public static final String FALSE_STR = "F";

    public static final String FALSE_STRING = "FALSE";
    public static final String FALSE_NUM = "0";

    public static final char TRUE_CHAR = 'T';
    public static final String TRUE_STR = "T";

    public static final String TRUE_STRING = "TRUE";
    public static final String TRUE_NUM = "1";

    public String toString();

    /**
     * getShowValue
     * 
     * @return String
     */
    public String getShowValue();

    /**
     * 获取最终处理后的结果值
     * 
     * @return String
     */
    public String getResultValue();

    /**
     * 获取用户输入的参数值
     * 
     * @return String
     */
    public String getShowUserValue();

    /**
     * getByte
     * 
     * @return byte
     */
    public byte getByte() throws CLISException;

    /**
     * getShort
     * 
     * @return short
     */
    public short getShort() throws CLISException;

    /**
     * getInt
     * 
     * @return int
     */
    public int getInt() throws CLISException;

    /**
     * getLong
     * 
     * @return long
     */
    public long getLong() throws CLISException;

    /**
     * getFloat
     * 
     * @return float
     */
    public float getFloat() throws CLISException;

    /**
     * getDouble
     * 
     * @return double
     */
    public double getDouble() throws CLISException;

    /**
     * getBoolean
     * 
     * @return boolean
     */
    public boolean getBoolean() throws CLISException;

    /**
     * get the first index byte of the info_maxlen bytes
     * 
     * @return char
     */
    public char getChar() throws CLISException;

    /**
     * get info_maxlen bytes
     * 
     * @return byte[]
     */
    public byte[] getBytes(boolean fillblank);

    /**
     * Byte length of the value.
     */
    public int getByteLen();

    /**
     * 该iParaValue 表达的参数是否可见
     * 
     * @return boolean
     */
    public boolean isVisible();

    /**
     * Visibility can be changed on each value.
     */
    public void setVisible(boolean isVisible);

    /**
     * 获取iparavalue的原始值
     * 
     * @return
     */
    public String getOriginValue();
}
