/*
 * Static checks and conversions on strings: character-class tests, numeric parse probes, a MAC
 * address format check, literal substring replacement, fixed-width padding and turning a bit
 * string into a list of set-bit positions. The methods keep no state and are independent, except
 * that changeQuotation runs replace twice. Most checks treat null as a failure, but
 * notIncludeBacklash and notIncludeChinese return true for null. replace and changeQuotation give
 * back a null input unchanged, while fillString and both convertBinaryToString methods return null
 * for it.
 */
package com.talletia.ums.an.dsl.common.util.common;

import java.util.StringTokenizer;

/**
 * 检测字符串. <br>
 */
public class CheckString {


     // Constructor
    public CheckString() {
    }

    // main
    public static void main(String args[]) {

    }

    /**
     * <b>函数名:     isPureString</b>功能描述: 检查字符串是否为纯字符串.
     * 
     * @param s 字符串.
     * @return 如果为纯字符串,返回true,否则返回false.
     */
    public static boolean isPureString(String s) {
        if (s == null) {
            return false;
        }
        // Trimming first means surrounding whitespace is ignored and an all-space string counts as
        // empty, so it returns false.
        s = s.trim();
        if (s.length() == 0) {
            return false;
        }

        char c;
        for (int i = 0; i < s.length(); i++) {
            // 如果不是数字，字母，空格，下划线和中划线
            c = s.charAt(i);
            // A character fails only if it is outside ASCII digits, lowercase and uppercase
            // letters and is also none of space, underscore or hyphen; for example "ab-1 _"
            // passes, while "a.b" fails at the dot.
            if (c < '0' || c > '9') {
                if (c < 'a' || c > 'z') {
                    if (c < 'A' || c > 'Z') {
                        if (c != ' ' && c != '_' && c != '-') {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * <b>函数名:     notIncludeBacklash</b>功能描述: 检查字符串是否包括 "/".
     * 
     * @param s 字符串.
     * @return 如果为不包括,返回true,否则返回false.
     */
    public static boolean notIncludeBacklash(String s) {
        if (s == null) {
            return true;
        }
        char c;
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            if (c == '/') {
                return false;
            }
        }
        return true;
    }

    /**
     * <b>函数名: notIncludeChinese<b>功能描述: 检查字符串是否包括汉字.
     * @param s 字符串.
     * @return 如果为不包括,返回true,否则返回false.
     */
    public static boolean notIncludeChinese(String s) {
        if (s == null) {
            return true;
        }
        char c;
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            // Any character above 127 counts, so accented letters and every other non-ASCII
            // character also make the result false, not only Chinese ones.
            if ((int) c > 127) {
                return false;
            }
        }
        return true;
    }

    /**
     * <b>函数名:     changeQuotation</b>功能描述: 把 ' 变为 '' ,把 " 变为 "" .
     * 
     * @param s 字符串.
     * @return 转换后的字符串.
     */
    public static String changeQuotation(String s) {
        // Single and double quotes are separate characters, so the order of the two passes does
        // not change the result; for example it's becomes it''s.
        s = replace(s, "'", "''");
        s = replace(s, "\"", "\"\"");
        return s;
    }

    /**
     * <b>函数名:     replace</b>功能描述: 改变特殊字符.
     * 
     * @param mainStr 字符串.
     * @param fromStr 字符串.
     * @param toStr 字符串.
     * @return 返回字符串.
     */
    public static String replace(String mainStr, String fromStr, String toStr) {
        if (mainStr == null || fromStr == null || toStr == null) {
            return mainStr;
        }
        // Each round searches only the text after the last inserted toStr, so replacement text is
        // never searched again. For example, replace("aa", "a", "aa") gives "aaaa": after the
        // first hit currPos is 2, the second hit is found at 2 and currPos becomes 4, and the
        // empty remainder ends the loop.
        String rightString = new String();
        int i = -1;
        int currPos = 0;
        while (true) {
            if (currPos > 0) {
                rightString = mainStr.substring(currPos, mainStr.length());
            } else {
                rightString = mainStr;
            }
            i = rightString.indexOf(fromStr);
            if (i == -1) {
                break;
            }
            if (currPos >= 0) {
                // Turns the index found in rightString into an index in the current mainStr.
                i += currPos;
            }
            String startStr = "";
            String endStr = "";
            startStr = mainStr.substring(0, i);
            endStr = mainStr.substring(i + fromStr.length(), mainStr.length());
            mainStr = startStr + toStr + endStr;
            if (i >= 0) {
                // Moves the search start past the inserted toStr, so the next search begins in the
                // original text that follows.
                currPos = i + toStr.length();
            }
        }
        return mainStr;
    }

    /**
     * <b>函数名:     isIntString</b>功能描述: 是否为int字符串.
     * 
     * @param s 字符串.
     * @return 如果是,返回true.
     */
    public static boolean isIntString(String s) {
        if (s == null) {
            return false;
        }
        boolean isIntString = true;
        try {
            // Integer.valueOf does not trim, so " 5" fails, and values outside the int range fail
            // too, such as "2147483648"; a leading sign like "+5" is accepted.
            Integer.valueOf(s);
        } catch (Exception e) {
            isIntString = false;
        }

        return isIntString;
    }

    /**
     * <b>函数名:     isHexString</b>功能描述: 是否为16进制字符串.
     * 
     * @param s 字符串.
     * @return 如果是,返回true.
     */
    public static boolean isHexString(String s) {

        if (s == null) {
            return false;
        }
        boolean isHexString = true;
        try {
            // Radix-16 parsing accepts an optional sign but no "0x" prefix, and anything above
            // 7fffffff overflows int, so "ffffffff" returns false.
            Integer.parseInt(s, 16);
        } catch (Exception e) {
            isHexString = false;
        }
        return isHexString;
    }

    /**
     * <b>函数名:     isFloatString</b>功能描述: 是否为float字符串.
     * 
     * @param s 字符串.
     * @return 如果是,返回true.
     */
    public static boolean isFloatString(String s) {
        if (s == null) {
            return false;
        }

        boolean blResult = true;
        try {
            // Float.valueOf trims whitespace and also accepts forms such as "NaN", "Infinity" and
            // type suffixes like "1f", so all of these return true.
            Float.valueOf(s);
        } catch (Exception e) {
            blResult = false;
        }
        return blResult;
    }

    /**
     * isMacIpAddress <br>
     * 功 能: 检测macip地址(01:ff:ff:ff:ff:ff格式,十六进制). <br>
     * 输 入: vMacAddress: macip地址. <br>
     * 返 回: true:合格. false:不合格. <br>
     */
    public static boolean isMacIpAddress(String vMacAddress) {
        // Declare local variables

        boolean flag;
        if (vMacAddress == null) {
            return false;
        }

        char c;
        // StringTokenizer produces no empty tokens, so leading or doubled colons do not add to the
        // token count.
        StringTokenizer strToken = new StringTokenizer(vMacAddress, ":");
        String temp = null;
        int i = 0;
        temp = vMacAddress;

        // 检验是否包含":"
        for (int j = 0; j < 6; j++) {
            // temp is not advanced inside this loop, so every pass repeats the same test: the
            // string must contain at least one colon.
            i = temp.indexOf(":");
            if (i < 0) {
                return false;
            }
        }

        // 检验是否有且仅有6节内容
        flag = true;
        if (strToken.countTokens() == 6) {
            for (int j = 0; j < 6; j++) {
                temp = strToken.nextToken();

                // 检验是否为2位
                if (temp.length() > 2) {
                    flag = false;
                    break;
                }

                // 检验是否有空格
                String temp1 = temp.trim();
                if (temp1.equals("")) {
                    flag = false;
                    break;
                }
                // A part such as " a" still has two characters but differs from its trimmed form,
                // so parts with spaces are rejected here.
                if (!temp.equals(temp1)) {
                    flag = false;
                    break;
                }

                // 检验是否合法
                temp = temp.toLowerCase();
                c = temp.charAt(0);
                try {
                    if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
                        flag = false;
                        break;
                    }
                } catch (Exception e) {
                    flag = false;
                    break;
                }
                flag = true;
                try {
                    c = temp.charAt(1);
                    if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f'))) {
                        flag = false;
                        break;
                    }
                    flag = true;
                } catch (Exception e) {
                    flag = false;
                    break;
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * @brief fillString 功 能: 按顺序填充String字符串. 输 入: vSouString: 源串. vFillString: 填充串.
     *        vLength: 填充长度. 返 回: 填充后的字符串. 注 意: 长度不够,在左边填充 长度超出,则后面截断.
     */
    public static String fillString(String vSouString, String vFillString, int vLength) {
        if (vSouString == null || vFillString == null) {
            return null;
        }
        // A source longer than vLength is cut to its first vLength characters. A shorter one has
        // the fill prepended until it is long enough, so fillString("7", "0", 3) gives "007" and
        // fillString("12345", "0", 3) gives "123".
        if (vSouString.length() >= vLength) {
            vSouString = vSouString.substring(0, vLength);
        } else {
            while (vSouString.length() < vLength) {
                vSouString = vFillString + vSouString;
            }
        }
        return vSouString.substring(0, vLength);
    }

    /**
     * <b>函数名:     convertBinaryToString</b>功能描述: 二进制字符串转换成对应的整数字符串.
     * 
     * @param vSouString 字符串.
     * @return 字符串.
     */
    public static String convertBinaryToString(String vSouString) {
        if (vSouString == null) {
            return null;
        }
        String returnString = "";
        String vTemp;
        int vLength = vSouString.length();
        // Scans from the rightmost character and numbers positions from the right starting at 0.
        // Each '1' appends its position and a semicolon, and any other character is skipped. For
        // example "1010" gives "1;3;", and an empty string gives "".
        for (int i = vLength - 1; i >= 0; i--) {
            vTemp = vSouString.substring(i, i + 1);
            if (vTemp.equals("1")) {
                returnString = returnString + String.valueOf(vLength - i - 1).toString() + ";";
            }
        }
        return returnString;
    }

    /**
     * Same as the single-argument form, except that offset is added to every position; "1010" with
     * offset 1 gives "2;4;".
     */
    public static String convertBinaryToString(String vSouString, int offset) {
        if (vSouString == null) {
            return null;
        }
        String returnString = "";
        String vTemp;
        int vLength = vSouString.length();
        for (int i = vLength - 1; i >= 0; i--) {
            vTemp = vSouString.substring(i, i + 1);
            if (vTemp.equals("1")) {
                returnString = returnString + String.valueOf(vLength - i - 1 + offset).toString() + ";";
            }
        }
        return returnString;
    }
}
