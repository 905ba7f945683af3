package com.talletia.ums.uep.api.pfl.finterface;

/**
 * <p> Description: mml数据转换工具. </p> <li>MmlHelper: 把值数组融合为一个字符串. </li>
 */
public final class MmlHelper {

    /**
     * 构造方法.
     */
    private MmlHelper() {

    }

    /**
     * 把字符串数组融合成以MmlConst.ARRAY_SEPERATOR分割的字符串.
     * <p>
     * A null array gives "" and a null element is written as an empty value, so the result can
     * always be put into an XML element.
     *
     * @param values 值数组
     * @return 融合后的字符串
     */
    public static String convergeValues(String[] values) {
        if (values == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            // The separator goes before every element but the first, so n values give n-1
            // separators. {"a", null, "c"} gives a, separator, separator, c, and an empty array
            // gives "".
            if (i > 0) {
                buffer.append(MmlConst.ARRAY_SEPERATOR);
            }
            if (values[i] != null) {
                buffer.append(values[i]);
            }
        }
        return buffer.toString();
    }
}
