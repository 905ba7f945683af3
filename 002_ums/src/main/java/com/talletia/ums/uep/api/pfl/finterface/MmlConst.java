package com.talletia.ums.uep.api.pfl.finterface;

/**
 * <p> Description: mml数据中使用的间隔符等常量定义. </p> <li>MmlConst: mml操作常量定义. </li>
 */
public class MmlConst {

    /** mml语句结束符. */
    static final char COMMAND_END_MARK = ';';
    /** mml语句内容分隔符. */
    static final char BLOCK_SEPERATOR = ':';
    /** mml语句参数之间分隔符. */
    static final char PARAMETER_SEPERATOR = ',';
    /** mml语句参数内容赋值. */
    static final char VALUE_NAME_SPERATOR = '=';
    /** mml语句中集合数据记录之间的分隔符. */
    static final String MML_ARRAY_SEPERATOR = "&";

    /** 标识在字符串转化成集合对象时为数据值的连接符. */
    static final String ARRAY_SEPERATOR = "|$|";

    /**
     * 构造方法.
     */
    private MmlConst() {

    }

    /** 默认错误码. */
    public static final int DEFAULT_ERRID = -1;

}
