/*
 * Names the kinds of rack equipment as five shared constants identified by a description string,
 * which alone decides equality, hash code and string form. It implements Serializable directly,
 * and iterator lists the constants. Both readResolve and getConst search that list: readResolve
 * matches exactly to restore a deserialized constant, and getConst matches without regard to case
 * to look a constant up from text.
 */
package com.talletia.ums.n3common.api.rack.cnst;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/**
 * 设备类型的数据类.
 * 
 */
public final class RackEntityCategory implements Serializable
{

    // ~ Static fields
    // /initializers
    // ---------------------------------------------

    /**
     * 未知状态.
     */
    public static final RackEntityCategory UNKNOWN = new RackEntityCategory(
            "unknown");

    /**
     * 机柜.
     */
    public static final RackEntityCategory RACK = new RackEntityCategory("rack");

    /**
     * 机框.
     */
    public static final RackEntityCategory SHELF = new RackEntityCategory(
            "shelf");

    /**
     * 单板.
     */
    public static final RackEntityCategory CARD = new RackEntityCategory("card");

    /**
     * 端口.
     */
    public static final RackEntityCategory PORT = new RackEntityCategory("port");

    /**
     * 设备类型的类型描述.
     */
    private String desc = "unknown";

    // ~ Constructors
    // -----------------------------------------------------------

    /**
     * 默认构造函数.
     */
    private RackEntityCategory()
    {
    }

    /**
     * 带参数的构造函数.
     * 
     * @param sParam
     *            初始化对象的设备类型描述信息
     */
    private RackEntityCategory(String sParam)
    {
        // Null is refused because hashCode and equals call methods on desc.
        if (sParam == null)
        {
            throw new IllegalArgumentException("Parameter desc is null.");
        }

        this.desc = sParam;
    }

    // ~ Methods
    // ----------------------------------------------------------------

    /**
     * 根据设备类型的类型描述信息生成hashcode. 以便更有效地存储在哈希表.
     * 
     * @return HashCode.
     */
    public int hashCode()
    {
        return desc.hashCode();
    }

    /**
     * 生成设备类型文本描述的字符串.
     * 
     * @return 当前设备类型的文本描述字符串.
     */
    public String toString()
    {
        return desc;
    }

    /**
     * 实现设备类型对象的比较函数.
     * 
     * @param pObj
     *            用于被比较的另外一个状态对象
     * @return 比较结果
     */
    public boolean equals(Object pObj)
    {
        if (pObj == null)
        {
            return false;
        }

        if (!(pObj instanceof RackEntityCategory))
        {
            return false;
        }

        final RackEntityCategory tmpCompairObj = (RackEntityCategory) pObj;

        return this.desc.equals(tmpCompairObj.getDesc());
    }

    /**
     * 取设备类型的类型描述信息.
     * 
     * @return 每个设备类型的类型描述信息
     */
    public String getDesc()
    {
        return desc;
    }

    /**
     * 将设备类型Iterator遍历.
     * 
     * @return Iterator对象
     */
    public static Iterator iterator()
    {
        // A fresh list is built on each call, ordered RACK, SHELF, CARD, PORT, UNKNOWN. Both
        // lookups below scan in this order.
        Vector tmpVector = new Vector();
        tmpVector.add(RACK);
        tmpVector.add(SHELF);
        tmpVector.add(CARD);
        tmpVector.add(PORT);
        tmpVector.add(UNKNOWN);

        return tmpVector.iterator();
    }

    /**
     * 对RackEntityCategory反序列化.
     * 
     * @return 反序列化后的RackEntityCategory
     */
    protected Object readResolve()
    {
        final String tmpDesc = this.getDesc();
        RackEntityCategory tmpRtnObj = null;
        RackEntityCategory tmpRackEntityCategoryObj = null;

        final Iterator itr = iterator();

        // This is an exact match: a deserialized copy with desc "shelf" resolves to SHELF on the
        // second pass, and the loop stops once it is found.
        while (itr.hasNext() && (tmpRtnObj == null))
        {
            tmpRackEntityCategoryObj = (RackEntityCategory) itr.next();

            if (tmpRackEntityCategoryObj.getDesc().equals(tmpDesc))
            {
                tmpRtnObj = tmpRackEntityCategoryObj;
            }
        }

        // Null is returned when the stored description is not in the list.
        return tmpRtnObj;
    }

    /**
     * 根据字符串(不区分大小写)取得对象信息.
     * 
     * @param desc
     *            字符串描述
     * @return 对应的设备类型对象, 找不到时为null
     */
    public static RackEntityCategory getConst(String desc)
    {
        RackEntityCategory tmpRtnObj = null;
        RackEntityCategory tmpRackEntityCategoryObj = null;
        final Iterator itr = iterator();
        // Unlike readResolve, this lookup ignores case, so "Card" and "CARD" both return CARD.
        while (itr.hasNext() && (tmpRtnObj == null))
        {
            tmpRackEntityCategoryObj = (RackEntityCategory) itr.next();
            // equalsIgnoreCase returns false for a null argument, so getConst(null) checks every
            // entry and returns null.
            if (tmpRackEntityCategoryObj.getDesc().equalsIgnoreCase(desc))
            {
                tmpRtnObj = tmpRackEntityCategoryObj;
            }
        }
        // Null also results for text such as "slot" that names no constant.
        return tmpRtnObj;
    }
}
