package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The type Mac para value.
 */
public class MacParaValue extends AbstractParaValue {

    /**
     * Every dash-separated group must be exactly two hex digits. A value without dashes is checked
     * later, two characters at a time.
     */
    private static final long serialVersionUID = 7953695137491891221L;

    String value = null;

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
    public MacParaValue(IParaDef paraDef, String v) throws CLISException {

        this.originValue = v;
        // xx-xx-xx-xx-xx-xx
        String[] vs1 = v.split("-");
        // This check runs before any length check, so a malformed group is reported with the hex
        // pattern and not with the range.
        for (int i = 0; i < vs1.length; i++) {
            if (v.indexOf('-') >= 0 && !isValid(vs1[i])) {
                throw new CLISException(8472L,
                        new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR, "MacParaValue",
                                new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )",
                                        "[0-9A-Fa-f]{2}" }));
            }
        }

        // 检查长度
        // 字符串可能保本为xx-xx-xx-xx-xx-xx, xxxxxxxxxxxx, xxxxxxxx或者是以上对形式
        long min = 1;
        // The defaults of 1 to 20 groups apply when the definition's bounds are not numeric. If
        // only the max fails to parse, min keeps its parsed value.
        long max = 20;
        try {
            min = Long.parseLong(paraDef.getMinValue());
            max = Long.parseLong(paraDef.getMaxValue());
        } catch (NumberFormatException npe) {
            // nothing todo
        }
        // 判断是xx-xx-xx-xx-xx-xx形式
        // 字符串含有-的个数表示这个字符串的起始点个数
        int num = calculateChar(v, '-');
        // 包含-字符串
        if (num > 0) {
            // 字符串中有5个-的时候要通过vs.length来判断是否是xx-xx-
            // xx-xx-xx-
            num++;
            StringBuffer sb = new StringBuffer();
            // num counts groups, not characters. For example, "00-1A-2B-3C-4D-5E" has 5 dashes, so
            // num is 6.
            if (num < min || num > max) {
                throw new CLISException(8472L,
                        new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR, "MacParaValue",
                                new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )",
                                        "[" + min + "," + max + "]" }));
            }
            // 必须是xx-xx-形式的
            String[] vs = v.split("-");
            // split drops trailing empty strings, so "aa-bb-" yields 2 parts against num 3 and is
            // rejected here.
            if (num != vs.length) {
                throw new CLISException(8472L,
                        new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR, "MacParaValue",
                                new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )",
                                        "xx-xx-xx-xx-xx-xx" }));
            }
            for (int i = 0; i < vs.length; i++) {
                if (vs[i].length() > 2) {
                    throw new CLISException(8472L,
                            new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR, "MacParaValue",
                                    new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )",
                                            "xx-xx-xx-xx-xx-xx" }));
                }

                try {
                    Integer.parseInt(vs[i], 16);

                } catch (NumberFormatException nfe) {
                    throw new CLISException(8472L,
                            new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR, "MacParaValue",
                                    new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )",
                                            "xx-xx-xx-xx-xx-xx" }));
                }
                // A one-digit group gets a leading zero so that every group takes exactly two
                // characters.
                if (vs[i].length() == 1) {
                    sb.append('0');
                }
                sb.append(vs[i]);
            }

            // This pads with "00" groups up to max. For example, 6 groups with max 8 become 16 hex
            // characters.
            if (max > vs.length) {
                for (int i = 0; i < max - vs.length; i++) {
                    sb.append("00");
                }
            }
            // value holds only hex digits, with the dashes removed.
            this.value = sb.toString();
        }
        else {
            // xx 形式的
            num = v.length() / 2;
            if (v.length() - num * 2 > 0) {
                num++;
            }
            if (num < min || num > max) {
                throw new CLISException(8472L,
                        new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR, "MacParaValue",
                                new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )",
                                        "[" + min + "," + max + "]" }));
            }
            String s = null;
            for (int i = 0; i < num; i++) {
                s = null;
                if (i != num - 1) {
                    s = v.substring(i * 2, i * 2 + 2);
                } else {
                    s = v.substring(i * 2);
                }

                try {
                    Integer.parseInt(s, 16);

                } catch (NumberFormatException nfe) {
                    throw new CLISException(8472L,
                            new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR, "MacParaValue",
                                    new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )",
                                            "xx-xx-xx-xx-xx-xx" }));
                }
            }

            // pad with "00" up to the maximum length
            if (max > num) {
                for (int i = 0; i < max - num; i++) {
                    v += "00";
                }
            }

            // value keeps the input's own case and has no dashes.
            this.value = v;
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
    public MacParaValue(IParaDef paraDef, byte[] buffer, boolean isintel, int curpos) throws CLISException {
        throw new CLISException(8468L);
    }

    /**
     * Gets byte.
     * 
     * @return the byte
     * @throws CLISException
     *             the clis exception
     */
    public byte getByte() throws CLISException {
        throw new CLISException(8468L);
    }

    /**
     * Gets short.
     * 
     * @return the short
     * @throws CLISException
     *             the clis exception
     */
    public short getShort() throws CLISException {
        throw new CLISException(8468L);
    }

    /**
     * Gets int.
     * 
     * @return the int
     * @throws CLISException
     *             the clis exception
     */
    public int getInt() throws CLISException {
        throw new CLISException(8468L);
    }

    /**
     * Gets long.
     * 
     * @return the long
     * @throws CLISException
     *             the clis exception
     */
    public long getLong() throws CLISException {
        throw new CLISException(8468L);
    }

    /**
     * Gets float.
     * 
     * @return the float
     * @throws CLISException
     *             the clis exception
     */
    public float getFloat() throws CLISException {
        throw new CLISException(8468L);
    }

    /**
     * Gets double.
     * 
     * @return the double
     * @throws CLISException
     *             the clis exception
     */
    public double getDouble() throws CLISException {
        throw new CLISException(8468L);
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
     * Gets bytes.
     * 
     * @param isIntel
     *            the is intel
     * @return the bytes
     */
    public byte[] getBytes(boolean isIntel) {
        // These are the bytes of the hex text, not binary MAC octets.
        return this.value.getBytes();
    }

    /**
     * Gets byte len.
     * 
     * @return the byte len
     */
    public int getByteLen() {
        // This counts characters of the padded hex text.
        return this.value.length();
    }

    /**
     * To string string.
     * 
     * @return the string
     */

    public String toString() {
        return this.value;
    }

    /**
     * Counts the occurrences of a character.
     * 
     * @param s
     *            the s
     * @param ch
     *            the ch
     * @return the number of occurrences of ch in s
     */
    private int calculateChar(String s, char ch) {
        int num = 0;
        char[] chs = s.toCharArray();
        for (int i = 0; i < chs.length; i++) {
            if (chs[i] == ch) {
                num++;
            }
        }
        return num;
    }

    /**
     * Convert the setting MAC
     * 
     * @return the show value
     */
    public String getShowValue() {
        return getFullMac(value);
    }

    /**
     * Check MAC
     * 
     * @param v
     * @return whether v is exactly two hex digits
     */
    private boolean isValid(String v) throws CLISException {
        // The pattern is compiled on every call.
        String regexp = "[0-9A-Fa-f]{2}";
        Pattern p = Pattern.compile(regexp);
        Matcher m = p.matcher(v);
        return m.matches();
    }

    /**
     * Convert the setting MAC
     * 
     * @param mac
     * @return the full mac
     */
    private String getFullMac(String mac) {
        // This splits into two-character groups joined by "-", e.g. "001A2B" becomes "00-1A-2B".
        // An odd length would make substring throw on the last group.
        if (mac.length() > 2) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mac.length(); i = i + 2) {
                sb.append(mac.substring(i, i + 2));
                if (i + 2 != mac.length()) {
                    sb.append("-");
                }
            }
            return sb.toString();
        } else {
            return mac;
        }

    }

}
