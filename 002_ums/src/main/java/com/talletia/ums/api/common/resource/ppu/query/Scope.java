package com.talletia.ums.api.common.resource.ppu.query;

import java.io.Serializable;

/**
 * @description Scope define for Query interface.
 */
public class Scope implements Serializable {

    private static final long serialVersionUID = -7706644999978404012L;

    /**
     * 逐级查询
     */
    public static final byte IN_N_LEVEL = 0x01;
    /**
     *从当前层到N层
     */
    public static final byte TO_N_LEVEL = 0x02;
    /**
     * 查询所有子节点
     */
    public static final byte ALL_SUBTREE = 0x03;

    /**
     * 逐级查询字符串
     */
    public static final String S_IN_N_LEVEL = "InNLevel";
    /**
     * 从当前层到N层字符串
     */
    public static final String S_TO_N_LEVEL = "ToNLevel";
    /**
     * 查询所有子节点字符串
     */
    public static final String S_ALL_SUBTREE = "AllSubTree";

    /**
     * A scope with no type given means the whole subtree, with level 0.
     */
    private byte type = ALL_SUBTREE;
    private byte level = 0;

    /**
     * Default Constructor.<br>
     *
     **/
    public Scope() {
        type = ALL_SUBTREE;
    }

    /**
     * Constructor.<br>
     *
     * @param type
     *            Scope type
     **/
    public Scope(byte type) {
        this.type = type;
    }

    /**
     * Constructor.<br>
     *
     * @param type
     *            Scope type
     * @param level
     *            Scope level
     **/
    public Scope(byte type, byte level) {
        this.type = type;
        this.level = level;
    }

    /**
     * 得到层级
     *
     * @return Returns the level.
     */
    public byte getLevel() {
        return level;
    }

    /**
     * 设置层级
     *
     * @param level
     *            The level to set.
     */
    public void setLevel(byte level) {
        this.level = level;
    }

    /**
     * 得到类型
     *
     * @return Returns the type.
     */
    public byte getType() {
        return type;
    }

    /**
     * 设置类型
     *
     * @param type
     *            The type to set.
     */
    public void setType(byte type) {
        this.type = type;
    }

    /**
     * 得到类型字符串
     *
     * @return Returns the type of String.
     */
    public String getTypeStr() {
        // Any type other than the three constants, for example (byte) 0x04, gives a placeholder
        // text instead of an exception.
        switch (type) {
        case IN_N_LEVEL:
            return S_IN_N_LEVEL;
        case TO_N_LEVEL:
            return S_TO_N_LEVEL;
        case ALL_SUBTREE:
            return S_ALL_SUBTREE;

        default:
            return "Unspecified scope type";
        }
    }

    /**
     * 设置类型字符串
     *
     * @param typeStr
     *            The type of String to set.
     */
    public void setTypeStr(String typeStr) {
        // Each comparison is case-sensitive. An unknown or null string leaves the type unchanged
        // and does not reset it.
        if (S_IN_N_LEVEL.equals(typeStr)) {
            type = IN_N_LEVEL;
        }
        if (S_TO_N_LEVEL.equals(typeStr)) {
            type = TO_N_LEVEL;
        }
        if (S_ALL_SUBTREE.equals(typeStr)) {
            type = ALL_SUBTREE;
        }
    }

    public String toString() {
        String toString = "Type : " + getTypeStr() + "; ";
        // Level is printed only for the two level-based types, since ALL_SUBTREE ignores it.
        if (type == IN_N_LEVEL || type == TO_N_LEVEL) {
            toString += "Level : " + level;
        }

        return toString;
    }
}
