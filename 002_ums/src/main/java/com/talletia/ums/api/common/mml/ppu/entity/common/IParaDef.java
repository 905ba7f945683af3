package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

/**
 * Definition of a single MML parameter, covering its input rule, type, size, bounds and display
 * class.
 */
public interface IParaDef extends Comparable, Serializable, Cloneable {

    /**
     * Optionality codes. Most are single bits, but ONEMOREINPUT (0x09) equals ONEORNONEINPUT plus
     * NOTMUSTINPUT, so a bit test for 0x08 also matches it.
     */
    public short MUSTINPUT = (short) 0x00; // 1、必须输入
    public short NOTMUSTINPUT = (short) 0x01; // ０、不必须输入
    public short ONEINPUT = (short) 0x02; // 输入一组中的某一个参数
    public short GROUPINPUT = (short) 0x04;
    public short ONEORNONEINPUT = (short) 0x08; // 某一组中的参数可以输入可以不输入。
    public short ONEMOREINPUT = (short) 0x09; // 某一组中的参数至少输入一个或多个和ONEORNONEINPUT作为联合条件使用

    /**
     * Base type codes run from 0x00 to 0x09.
     */
    public short BASETYPE = (short) (0x00); // 1、基本类型
    public short BASETYPE_BOOL = (short) (0x01); // 布尔型
    public short BASETYPE_ENUM = (short) (0x02); // 枚举
    public short BASETYPE_INT = (short) (0x03); // 整型
    public short BASETYPE_FLT = (short) (0x04); // 浮点数
    public short BASETYPE_STR = (short) (0x05); // 字符串
    public short BASETYPE_DT = (short) (0x06); // 日期时间
    public short BASETYPE_ADDR = (short) (0x07); // 地址数据
    public short BASETYPE_OID = (short) (0x08); // 对象型，OID
    public short BASETYPE_BITENUM = (short) (0x09); // 位向量类型

    /**
     * Extended type codes. The high nibble names the family, for example 0x1x bool, 0x2x enum,
     * 0x3x integer, 0x5x string, 0x6x time and 0x7x address, and the low nibble names the variant
     * or width.
     */
    public short EXTTYPE_BOOL8 = (short) (0x11); // 长度为1 的bool
    public short EXTTYPE_BOOL16 = (short) (0x12); // 长度为2 的bool
    public short EXTTYPE_BOOL32 = (short) (0x13); // 长度为4 的bool
    public short EXTTYPE_ENUM8 = (short) (0x21); // 长度为 1 的枚举
    public short EXTTYPE_ENUM16 = (short) (0x22); // 长度为 2 的枚举
    public short EXTTYPE_ENUM32 = (short) (0x23); // 长度为 4 的枚举
    public short EXTTYPE_BYTE = (short) (0x31); // 长度为 1 的字节
    public short EXTTYPE_WORD = (short) (0x32); // 长度为 2 的字节
    public short EXTTYPE_DWORD = (short) (0x33); // 长度为 4 的字节
    public short EXTTYPE_SHORT = (short) (0x34); // 长度为 2 的整型
    public short EXTTYPE_INT32 = (short) (0x35); // 长度为 4 的整型
    public short EXTTYPE_LONG = (short) (0x36); // 长度为 8 的长整型
    public short EXTTYPE_FLOAT = (short) (0x41); // 浮点数float类型
    public short EXTTYPE_DOUBLE = (short) (0x42); // 浮点数double类型
    public short EXTTYPE_STRING = (short) (0x51); // 可见字符串
    public short EXTTYPE_KEYBOARD = (short) (0x52); // 可见字符串带键盘
    public short EXTTYPE_BCD = (short) (0x53); // BCD字符串
    public short EXTTYPE_PWD = (short) (0x54); // 口令字符串
    public short EXTTYPE_REGEX = (short) (0x55); // 可见字符串带正则表达式过滤
    public short EXTTYPE_STRINGTRIM = (short) (0x56); // 可见字符串trim
    public short EXTTYPE_FORMATCHARACTER = (short) (0x58); // 特定字符串限制为ip 号规则类型
    public short EXTTYPE_ACLOCK = (short) (0x61); // 时分秒类型
    public short EXTTYPE_MINTIME = (short) (0x62); // 分秒类型
    public short EXTTYPE_SECTIME = (short) (0x63); // 秒时间 XXX秒
    public short EXTTYPE_SHORTDATE = (short) (0x64); // 短时间XXXX-XX-XX
    public short EXTTYPE_LONGDATE = (short) (0x65); // 长时间XXXX-XX-XX
                                                    // XX:XX:XX
    public short EXTTYPE_DURATION = (short) (0x66); // 持续时间XXXX-XX-XX
                                                    // XX:XX
    public short EXTTYPE_10MSTIME = (short) (0x67); // 短时间XXXX-XX-XX
                                                    // XX:XX:XX
    public short EXTTYPE_10MSLDATE = (short) (0x68); // 短时间XXXX-XX-XX
                                                     // XX:XX:XX
    public short EXTTYPE_IPV4 = (short) (0x71); // IPV4
    public short EXTTYPE_IPV6 = (short) (0x72); // IPV6
    public short EXTTYPE_MAC = (short) (0x73); // TYPE_MAC

    /**
     * Fixed byte value of 8, declared as a constant.
     */
    public byte bytelen = (byte) 8;

    /**
     * Display class codes: public is 0, internal is 1 and const is 2.
     */
    public short disptype_public = (short) 0x00;
    public short disptype_internal = (short) 0x01;
    public short disptype_const = (short) 0x02;

    /**
     * 设置版本
     * 
     * @param version
     *            String
     */
    public void setVersion(String version);

    /**
     * 获得版本
     * 
     * @return String
     */
    public String getVersion();

    /**
     * 获取所属MOI
     * 
     * @return
     */
    public String getAmoMoi();

    /**
     * 设置所属MOI
     * 
     * @param amoMoi
     */
    public void setAmoMoi(String amoMoi);

    /**
     * 获取参数ID
     * 
     * @return
     */
    public int getNo();

    /**
     * 获取参数名称
     * 
     * @return
     */
    public String getName();

    /**
     * 获取参数基本类型
     * 
     * @return
     */
    public short getType();

    /**
     * 获取参数扩展类型
     * 
     * @return
     */
    public String getExtType();

    /**
     * 是否为菜单
     * 
     * @return
     */
    public boolean isMenu();

    /**
     * 获取参数分组ID
     * 
     * @return
     */
    public short getGroupNo();

    /**
     * isdefault
     * 
     * @return boolean
     */
    public boolean isDefault();

    /**
     * sameValueAllowed 允许 一个单板有多个相同的值
     * 
     * @return boolean
     */
    public boolean sameValueAllowed();

    /**
     * getDefault
     * 
     * @return IParaValue[]
     */
    public IParaValue[] getDefaultValue() throws CLISException;

    /**
     * 获得参数的默认未经处理的值
     * 
     * @return
     * @throws CLISException
     */
    public String getOriDefaultValue() throws CLISException;

    /**
     * getValueSize
     * 
     * @return int
     */
    public int getValueSize();

    /**
     * 参数为空
     * 
     * @return boolean
     */
    public boolean isVoid();

    /**
     * getInfo
     * 
     * @return String
     */
    public String getInfo();

    /**
     * getInfoLabelKey
     * 
     * @return String
     */
    public String getInfoLabelKey();

    /**
     * 获取参数最小值
     * 
     * @return int
     */
    public int getMinInstance();

    /**
     * 获取参数的最大值
     * 
     * @return int
     */
    public int getMaxInstance();

    /**
     * @return String
     */
    public String getMaxValue();

    /**
     * @return String
     */
    public String getMinValue();

    /**
     * getOptional
     * 
     * @return short
     */
    public short getOptional();

    /* 参数对应的i18n文件名 */
    public String getI18nFileName();

    public void setI18nFileName(String fileName);

    /**
     * 获得单板页面显示标志
     * 
     * @return boolean
     */
    public boolean isShowtitle();

    public String getAppend01();

    /**
     * 备用字段
     * 
     * @return
     */
    public String getAppend02();

    /**
     * 备用字段
     * 
     * @return
     */
    public String getAppend03();

    /**
     * setRegex
     * 
     * @param regex
     *            String
     */
    public void setRegex(String regex);

    public String getRegex();

    public void setRegexInfoLabel(String regexInfoLabel);

    public String getRegexInfoLabel();

    public String getRegexInfo();

    /**
     * Redeclared as public so that callers can clone through the interface.
     */
    public Object clone() throws CloneNotSupportedException;

    public short getDisptype();

    public void setNetypeId(long netypeId);

    public long getNetypeId();

    public void setCurrNetypeId(long currNetypeId);

    public long getCurrNetypeId();
}
