/*
 * Parses an MML command string in one left-to-right pass, using a state machine over its
 * characters. The text before the first ':' becomes the command code. After that, name=value pairs
 * and positional values are added to a CmdDataInfo under a block index that each later unquoted
 * ':' advances. A value may be plain text, a one-dimensional array split by '&', a two-dimensional
 * array whose rows are split by '&' and cells by '-', or double-quoted text with backslash
 * escapes. One CharBuilder and two lists collect the value being read and are emptied after each
 * parameter is stored. The input must end with an unquoted ';', or a ParseException is thrown.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.pfl.embmml.parser.ParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("all")
public class JZParser {

    /**
     * States of parse: status holds the current state, and preValueStatus holds the value state to
     * resume when a closing quote is read.
     */
    static final int START = 0;
    static final int PARA_NAME = 1;
    static final int PV_START = 3;
    static final int PV_QUTO = 4;// 双引号的值
    static final int PV_ONEARRAY = 5;// 一维数组
    static final int PV_TWOARRAY = 6;// 二维数组
    static final int PV_NOQUTO = 7;// 非双引号的值
    static final int PV_QUTO_PARSER = 8;// 解析引号中的值

    /**
     * Returns as soon as the terminating ';' is read, so any text after it is ignored. begin marks
     * the start of the unread slice used for names, positional values and quoted text, while plain
     * value characters are copied one by one into pValue.
     */
    public static CmdDataInfo parse(String mml) throws ParseException {

        int status = START;
        int preValueStatus = PV_START;
        int i;
        int begin = 0;
        int blockIndex = 0;
        // Outside the ':' steps below, preBlockIndex always equals blockIndex. A ':' that ends a
        // value sets it one higher, so the value is stored under the old block before blockIndex
        // moves on.
        int preBlockIndex = 0;
        String paraName = null;
        CmdDataInfo info = new CmdDataInfo(null);
        info.setAppType("emb");

        CharBuilder pValue = new CharBuilder(600);
        // Elements of the current array row; twoArrayValues holds the finished rows of a
        // two-dimensional value.
        List<String> arrayValues = new ArrayList();
        List<String[]> twoArrayValues = new ArrayList();

        int length = mml.length();
        char ch;
        for (i = 0; i < length; i++) {
            ch = mml.charAt(i);

            switch (status) {
            case START:
                switch (ch) {
                // A command with no parameters, such as "ABC;", yields only the command code.
                case ';':
                    info.setCommandCode(mml.substring(begin, i));
                    return info;
                case ':':
                    status = PARA_NAME;
                    info.setCommandCode(mml.substring(begin, i));
                    begin = i + 1;
                    break;
                }
                break;
            case PARA_NAME:
                switch (ch) {
                case '=':
                    // begin is not moved because the value is collected into pValue from here on,
                    // not sliced.
                    paraName = mml.substring(begin, i);
                    status = PV_START;
                    break;
                case ':':
                    // A ':' after a name with no '=' ends a positional value of the block being
                    // left, hence blockIndex - 1. For "C:X:" the slice [2,3) is "X", added to
                    // block 0; for "C::" the slice is empty and nothing is added, though the block
                    // still advances.
                    blockIndex++;
                    preBlockIndex = blockIndex;
                    begin++;
                    if (begin != (i + 1)) {
                        info.addPara(blockIndex - 1, null, mml.substring(begin - 1, i));
                    }
                    begin = i + 1;
                    break;
                case ',':
                    // A positional (unnamed) value is added as written, and an empty slot adds a
                    // null parameter; both keep the block index. A quoted value is left to the
                    // full parser, which decodes it.
                    if (mml.lastIndexOf('"', i) >= begin) {
                        throw new ParseException("quoted positional value");
                    }
                    info.addPara(blockIndex, null, begin != i ? mml.substring(begin, i) : null);
                    begin = i + 1;
                    break;
                case ';':
                    // The last positional value is added even when empty, as "" rather than the
                    // null a ',' would add.
                    paraName = mml.substring(begin, i);
                    info.addPara(blockIndex, null, paraName);
                    return info;
                }
                break;
            case PV_START:
                switch (ch) {
                case ';':
                    // Text read before and inside quotes has already been merged into pValue, so
                    // A=ab"c"; stores "abc".
                    info.addPara(blockIndex, paraName, pValue.toString());
                    return info;
                case ':':
                    // Deliberate fall-through into ',': the value is stored under the current
                    // block, and then blockIndex takes the raised preBlockIndex.
                    preBlockIndex = blockIndex;
                    preBlockIndex++;
                case ',':
                    status = PARA_NAME;
                    begin = i + 1;
                    info.addPara(blockIndex, paraName, pValue.toString());
                    pValue.setLength(0);
                    blockIndex = preBlockIndex;
                    break;
                // The first '&' or '-' decides the value's shape, and the text read so far becomes
                // its first element.
                case '&':
                    arrayValues.add(pValue.toString());
                    pValue.setLength(0);
                    status = PV_ONEARRAY;
                    break;
                case '-':
                    arrayValues.add(pValue.toString());
                    pValue.setLength(0);
                    status = PV_TWOARRAY;
                    break;
                case '"':
                    preValueStatus = PV_START;
                    status = PV_QUTO_PARSER;
                    begin = i + 1;
                    break;
                default:
                    pValue.append(ch);
                }
                break;
            // Example: for A=1-2&3-4; the '-' after 1 enters this state with [1], '&' closes row
            // [1,2], '-' adds 3, and ';' adds 4 and row [3,4], giving {{1,2},{3,4}}.
            case PV_TWOARRAY:
                switch (ch) {
                case ';':
                    arrayValues.add(pValue.toString());
                    pValue.setLength(0);
                    twoArrayValues.add(toArrayAndReset(arrayValues));
                    info.addParaArrays(blockIndex, paraName, toArraysAndReset(twoArrayValues));
                    return info;
                case ':':
                    // Same fall-through as in PV_START.
                    preBlockIndex = blockIndex;
                    preBlockIndex++;
                case ',':
                    begin = i + 1;
                    status = PARA_NAME;
                    arrayValues.add(pValue.toString());
                    pValue.setLength(0);
                    twoArrayValues.add(toArrayAndReset(arrayValues));
                    info.addParaArrays(blockIndex, paraName, toArraysAndReset(twoArrayValues));
                    blockIndex = preBlockIndex;
                    break;
                case '&':
                    arrayValues.add(pValue.toString());
                    pValue.setLength(0);
                    twoArrayValues.add(toArrayAndReset(arrayValues));
                    break;
                case '-':
                    arrayValues.add(pValue.toString());
                    pValue.setLength(0);
                    break;
                case '"':
                    preValueStatus = PV_TWOARRAY;
                    status = PV_QUTO_PARSER;
                    begin = i + 1;
                    break;
                default:
                    pValue.append(ch);
                }
                break;
            // In a one-dimensional value only '&' separates elements and '-' is kept as text, so
            // A=1&2-3; gives {1, 2-3}.
            case PV_ONEARRAY:
                switch (ch) {
                case ';':
                    arrayValues.add(pValue.toString());
                    pValue.setLength(0);
                    info.addParaArray(blockIndex, paraName, toArrayAndReset(arrayValues));
                    return info;
                case ':':
                    preBlockIndex = blockIndex;
                    preBlockIndex++;
                case ',':
                    status = PARA_NAME;
                    begin = i + 1;
                    arrayValues.add(pValue.toString());
                    pValue.setLength(0);
                    info.addParaArray(blockIndex, paraName, toArrayAndReset(arrayValues));
                    blockIndex = preBlockIndex;
                    break;
                case '&':
                    arrayValues.add(pValue.toString());
                    pValue.setLength(0);
                    break;
                case '"':
                    preValueStatus = PV_ONEARRAY;
                    status = PV_QUTO_PARSER;
                    begin = i + 1;
                    break;
                default:
                    pValue.append(ch);
                }
                break;
            // Characters between quotes are not copied one by one: the pending slice from begin is
            // appended when a backslash or the closing quote is reached. Here ';', ':' and ',' are
            // plain text.
            case PV_QUTO_PARSER:
                switch (ch) {
                case '\\':
                    pValue.append(mml, begin, i);
                    // Steps past the backslash to the escape letter. appendTransferChar returns
                    // the index of the last character it consumed, so begin resumes right after
                    // the escape.
                    ch = mml.charAt(++i);
                    i = appendTransferChar(ch, pValue, mml, i);
                    begin = i + 1;
                    break;
                case '"':
                    pValue.append(mml, begin, i);
                    // Returns to the state the value was in before the quote, so quoted array
                    // elements still split on '&' and '-'.
                    status = preValueStatus;
                }
                break;
            }
        }
        // Reached when no unquoted ';' ends the input, including when the input is empty.
        throw new ParseException("mml is invalidate");
    }

    /**
     * Copies the list and then clears it, so the same list can collect the next row or parameter.
     */
    private static String[] toArrayAndReset(List<String> list) {
        String[] ret = list.toArray(new String[list.size()]);
        list.clear();
        return ret;
    }

    private static String[][] toArraysAndReset(List<String[]> list) {
        String[][] ret = list.toArray(new String[list.size()][]);
        list.clear();
        return ret;
    }

    private static int appendTransferChar(char ch, CharBuilder pValues, String mml, int i) throws ParseException {
        switch (ch) {
        case 't':
            pValues.append('\t');
            break;
        case 'n':
            pValues.append('\n');
            break;
        case 'r':
            pValues.append('\r');
            break;
        case '"':
            pValues.append('"');
            break;
        case 'u':
            int newChar = 0;
            newChar |= hexval(mml.charAt(++i)) << 12;
            newChar |= hexval(mml.charAt(++i)) << 8;
            newChar |= hexval(mml.charAt(++i)) << 4;
            newChar |= hexval(mml.charAt(++i));
            pValues.append((char) newChar);
            break;
        case '\\':
            pValues.append('\\');
            break;
        default:
            throw new ParseException("transfer char validate:" + ch);
        }
        return i;
    }

    /**
     * Returns the value 0-15 of one hex digit in either case; anything else throws
     * IllegalArgumentException.
     */
    private final static int hexval(char c) {
        switch (c) {
        case '0':
            return 0;
        case '1':
            return 1;
        case '2':
            return 2;
        case '3':
            return 3;
        case '4':
            return 4;
        case '5':
            return 5;
        case '6':
            return 6;
        case '7':
            return 7;
        case '8':
            return 8;
        case '9':
            return 9;
        case 'a':
        case 'A':
            return 10;
        case 'b':
        case 'B':
            return 11;
        case 'c':
        case 'C':
            return 12;
        case 'd':
        case 'D':
            return 13;
        case 'e':
        case 'E':
            return 14;
        case 'f':
        case 'F':
            return 15;
        default:
            throw new IllegalArgumentException("illegal charset:" + c);
        }
    }

    /**
     * 简单字符缓存，其他线程不会访问该缓存，反之则不可用
     */
    static class CharBuilder {
        /**
         * value is the backing array and count is the number of valid characters; characters past
         * count are stale.
         */
        char[] value;
        int count = 0;

        CharBuilder(int capacity) {
            this.value = new char[capacity];
        }

        /**
         * Copies only the first count characters.
         */
        public String toString() {
            return new String(this.value, 0, this.count);
        }

        public CharBuilder append(char ch) {
            int newCount = this.count + 1;
            if (newCount > this.value.length) {
                expandCapacity(newCount);
                System.out.println("expand char:" + this.count);
            }
            this.value[(this.count++)] = ch;
            return this;
        }

        /**
         * Appends the characters of mml from start inclusive to end exclusive, growing the array
         * first if needed.
         */
        public CharBuilder append(String mml, int start, int end) {
            int length = end - start;
            int newCount = this.count + length;
            if (newCount > this.value.length) {
                expandCapacity(newCount);
                System.out.println("expand mml:" + start + "," + end + "," + this.value.length);
            }
            mml.getChars(start, end, this.value, this.count);
            this.count += length;
            return this;
        }

        void expandCapacity(int minimumCapacity) {
            // Grows to (length + 1) * 2, so 600 becomes 1202, or to minimumCapacity if that is
            // larger. A negative product from int overflow is replaced by Integer.MAX_VALUE.
            int newCapacity = (this.value.length + 1) * 2;
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }
            else if (minimumCapacity > newCapacity) {
                newCapacity = minimumCapacity;
            }
            this.value = Arrays.copyOf(this.value, newCapacity);
        }

        /**
         * Only moves count. parse passes 0 to reuse the array for the next value without clearing
         * it.
         */
        void setLength(int length) {
            this.count = length;
        }

        int length() {
            return this.count;

        }
    }

}
