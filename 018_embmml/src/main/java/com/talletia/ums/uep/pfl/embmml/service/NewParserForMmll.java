package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.uep.api.pfl.embmml.CliframeException;
import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.api.pfl.embmml.SyntaxChecker;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.embmml.common.Command;
import com.talletia.ums.uep.pfl.embmml.common.TwoArrayInfo;
import com.talletia.ums.uep.pfl.embmml.parser.MMLParser;
import com.talletia.ums.uep.pfl.embmml.parser.ParseException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NewParserForMmll {
    static final DebugPrn dMsg = new DebugPrn(NewParserForMmll.class.getName());
    /**
     * Row separator: a closing quote, '&', and an opening quote between two quoted cells; twoSplit
     * does the same for cells with '-'.
     */
    static final String oneSplit = "\"&\"";
    static final String twoSplit = "\"-\"";
    /**
     * A closing quote followed by ':'. Finding it after the array means another block follows,
     * which the layouts without a next parameter reject.
     */
    static final String APPEND_BLOCK = "\":";;

    /**
     * Type 0 keeps no parameters from before the array and either ends at the named next parameter
     * or ends the command. Type 2 expects the array last. Any other type expects parameters on
     * both sides. Example with another type and next name N: for X:T="a"-"b"&"c"-"d":N=1; preValue
     * is X, paraValue is a"-"b"&"c"-"d without its outer quotes, and nextValue is :N=1;.
     */
    public static CmdDataInfo praseTwoDimArrayOneBlock(String mml, Command command) throws Exception {
        TwoArrayInfo twoArrayInfo = command.getTwoArrayInfo();
        if (twoArrayInfo == null) {
            return null;
        }
        String paraValue = null;
        String preValue = null;
        String nextValue = null;
        int nextIndex = -1;
        // 定位二维数组参数
        String paraNameFlag = ":" + twoArrayInfo.getTwoArrayName() + "=";
        // Searching with the opening quote requires the array value to be quoted.
        int paraNameIndex = mml.indexOf(paraNameFlag + "\"");
        if (paraNameIndex == -1) {
            dMsg.info("paraNameIndex don't exit:" + safeSubString(mml, 100));
            return null;
        }
        // 定位二维数组参数末尾
        String nextNameFlag = ":" + twoArrayInfo.getNextParaName() + "=";
        if (twoArrayInfo.getType() == 0) {
            if (twoArrayInfo.getNextParaName() != null) {
                nextIndex = mml.indexOf(nextNameFlag, paraNameIndex);
                if (nextIndex == -1) {
                    dMsg.info("nextIndex don't exit:" + safeSubString(mml, 100));
                    return null;
                }
                nextValue = mml.substring(nextIndex);
            }
            else {
                int otherBlockIndex = mml.indexOf(APPEND_BLOCK, paraNameIndex);
                if (otherBlockIndex != -1) {
                    dMsg.info("f-nextIndex don't exit:" + safeSubString(mml, 100));
                    return null;
                }
            }
            // The start skips ":NAME=" and its opening quote. The end drops the closing quote,
            // either the one just before ":NEXT=" or the last two characters, which assumes the
            // command ends with '";'.
            paraValue = mml.substring(paraNameIndex + paraNameFlag.length() + 1, nextIndex == -1 ? mml.length() - 2
                    : nextIndex - 1);
        }
        else if(twoArrayInfo.getType() == 2 ){
        	int otherBlockIndex = mml.indexOf(APPEND_BLOCK, paraNameIndex);
            if (otherBlockIndex != -1) {
                dMsg.info("l-nextIndex don't exit:" + safeSubString(mml, 100));
                return null;
            }
            preValue = mml.substring(0, paraNameIndex);
            paraValue = mml.substring(paraNameIndex + paraNameFlag.length() + 1, mml.length() - 2);
        }
        else {
            nextIndex = mml.indexOf(nextNameFlag, paraNameIndex);
            if (nextIndex == -1) {
                dMsg.info("m-nextIndex don't exit:" + safeSubString(mml, 100));
                return null;
            }
            nextValue = mml.substring(nextIndex);
            preValue = mml.substring(0, paraNameIndex);
            paraValue = mml.substring(paraNameIndex + paraNameFlag.length() + 1, nextIndex - 1);
        }
        if (StringUtils.isBlank(paraValue)) {
            return null;
        }

        CmdDataInfo cdi = null;
        if (preValue != null) {
            // Adds a ';' to the text before the array so the syntax checker sees a complete
            // command.
            cdi = parseCommonMml(preValue + ";");
        }
        if (cdi == null) {
            cdi = new CmdDataInfo(null);
        }
        cdi.setAppType("emb");
        cdi.setCommandCode(command.getCmdCode());
        String[][] twoArray = parseTwoArray(paraValue, twoArrayInfo.getTwoArrayColumnCount());
        if (twoArray == null) {
            dMsg.info("can't parse twoArray:" + safeSubString(mml, 200));
            return null;
        }
        // The array goes into the block index given by getParaBlockCount of what has been parsed
        // so far.
        cdi.addParaArrays(cdi.getParaBlockCount(), twoArrayInfo.getTwoArrayName(), twoArray);
        if (nextValue != null) {
            // nextValue begins with ':', so prefixing the command code forms a full command. Its
            // parameters are then copied with block indexes shifted by the block count taken after
            // the array was added.
            CmdDataInfo tempCdi = parseCommonMml(cdi.getCommandCode() + nextValue);
            int currentBlockIndex = cdi.getParaBlockCount();
            for (int i = 0; i < tempCdi.getParaCount(); i++) {
                cdi.addPara(currentBlockIndex + tempCdi.getParaBlockIndex(i), tempCdi.getParaName(i),
                        tempCdi.getObjectParaValue(i), tempCdi.getParaType(i));
            }
        }
        return cdi;
    }

    /**
     * Returns null when any row has a number of cells other than twoColumnCount, which makes the
     * caller return null; null cell values become empty strings. For example, a"-"b"&"c"-"d with 2
     * columns splits into rows a"-"b and c"-"d and cells a, b, c, d.
     */
    private static String[][] parseTwoArray(String mmlContext, int twoColumnCount) throws ParseException {
        String[] parLine = split(mmlContext, oneSplit);
        if (parLine == null || parLine.length < 1) {
            return new String[0][0];
        }
        String[][] parValue = new String[parLine.length][twoColumnCount];
        for (int i = 0; i < parLine.length; i++) {
            String[] parCloum = split(parLine[i], twoSplit);
            if (twoColumnCount != parCloum.length) {
                return null;
            }
            for (int j = 0; j < parCloum.length; j++) {
                parValue[i][j] = MMLParser.javaStringToString(converUnicodeString(parCloum[j]));
                if (parValue[i][j] == null) {
                    parValue[i][j] = "";
                }
            }

        }
        return parValue;
    }

    /**
     * Delegates to the shared "emb" syntax checker; a CliframeException from it propagates to the
     * caller.
     */
    public static CmdDataInfo parseCommonMml(String mmlContext) throws CliframeException {
        SyntaxChecker sc = EMBSyntaxChecker.getInstance("emb");
        return sc.syntaxParser(mmlContext);
    }

    /**
     * Splits on the literal token, not a regex, and keeps empty pieces at both ends. With the
     * token "&" in quotes, a"&" gives ["a", ""], and an empty input gives [""].
     */
    public static String[] split(String input, String token) {
        int last = 0;
        int size = token.length();
        int index = input.indexOf(token);
        List<String> list = new ArrayList();
        while (index != -1) {
            list.add(input.substring(last, index));
            last = index + size;
            index = input.indexOf(token, last);
        }
        if (last < input.length()) {
            list.add(input.substring(last));
        }
        else if (last == input.length()) {
            list.add("");
        }
        return list.toArray(new String[0]);
    }

    private static String converUnicodeString(String str) {
        if (str == null) {
            return null;
        }
        int i = 0, j = 0;
        char ch;
        boolean isFirstBack = false;
        char[] newChar_ = new char[str.length()];
        while (i < str.length()) {
            if ((ch = str.charAt(i++)) == '\\') {
                if (!isFirstBack) {
                    isFirstBack = true;
                    ch = str.charAt(i++);
                    if (ch == 'u') {
                        newChar_[j++] = (char) (hexval(str.charAt(i++)) << 12 | hexval(str.charAt(i++)) << 8
                                | hexval(str.charAt(i++)) << 4 | hexval(str.charAt(i++)));
                        isFirstBack = false;
                    }
                    else {
                        newChar_[j++] = '\\';
                        newChar_[j++] = ch;
                    }
                }
                else {
                    newChar_[j++] = ch;
                    isFirstBack = false;
                }
            }
            else {
                newChar_[j++] = ch;
                isFirstBack = false;
            }
        }
        return new String(newChar_, 0, j);
    }

    /**
     * Shortens text for log messages to at most length characters; null returns null.
     */
    public static String safeSubString(String mml, int length) {
        if (mml == null) {
            return null;
        }
        return mml.substring(0, mml.length() > length ? length : mml.length());
    }

    /**
     * Uses the same hex-digit mapping as JZParser: 0-15 in either case, otherwise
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
}
