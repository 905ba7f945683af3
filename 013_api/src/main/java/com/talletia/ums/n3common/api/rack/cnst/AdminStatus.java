/*
 * Models a fixed set of administrative states as shared constants, where the text description
 * alone decides equality, hash code and string form. The constructors are private, so the four
 * constants created here are the only instances in normal use. iterator lists them, and
 * readResolve walks that list to swap a deserialized copy for the constant with the same
 * description.
 */
package com.talletia.ums.n3common.api.rack.cnst;

import java.util.Iterator;
import java.util.Vector;

/**
 * 管理状态的数据类.
 * 
 */
public final class AdminStatus extends AbstractStatus
{
    // ~ Static fields/initializers
    // ---------------------------------------------

    /**
     * 未知状态.
     */
    public static final AdminStatus UNKNOWN = new AdminStatus("unknown");

    /**
     * 激活状态.
     */
    public static final AdminStatus UP = new AdminStatus("up");

    /**
     * 停用状态.
     */
    public static final AdminStatus DOWN = new AdminStatus("down");

    /**
     * 测试状态.
     */
    public static final AdminStatus TESTING = new AdminStatus("testing");

    /**
     * 管理状态的类型描述.
     */
    private String desc = "unknown";

    // ~ Constructors
    // -----------------------------------------------------------

    /**
     * 默认构造函数.
     */
    private AdminStatus()
    {
    }

    /**
     * 带参数的构造函数.
     * 
     * @param sParam
     *            初始化对象的管理状态描述信息
     */
    private AdminStatus(String sParam)
    {
        // hashCode and equals call methods on desc, so a null description is refused here rather
        // than failing in those methods later.
        if (sParam == null)
        {
            throw new IllegalArgumentException("Parameter desc is null.");
        }

        this.desc = sParam;
    }

    // ~ Methods
    // ----------------------------------------------------------------

    /**
     * 根据管理状态的类型描述信息生成hashcode. 以便更有效地存储在哈希表.
     * 
     * @return HashCode
     */
    public int hashCode()
    {
        return desc.hashCode();
    }

    /**
     * 生成管理状态文本描述的字符串.
     * 
     * @return 当前管理状态的文本描述字符串.
     */
    public String toString()
    {
        return desc;
    }

    /**
     * 管理状态对象的比较函数.
     * 
     * @param pObj
     *            用于被比较的另外一个状态对象
     * @return true为相等；false为不等.
     */
    public boolean equals(Object pObj)
    {
        if (pObj == null)
        {
            return false;
        }

        if (!(pObj instanceof AdminStatus))
        {
            return false;
        }

        final AdminStatus tmpCompairObj = (AdminStatus) pObj;

        return this.desc.equals(tmpCompairObj.getDesc());
    }

    /**
     * 取管理状态的类型描述信息.
     * 
     * @return 每个管理状态的类型描述信息
     */
    public String getDesc()
    {
        return desc;
    }

    /**
     * 将管理状态Iterator遍历.
     * 
     * @return Iterator对象
     */
    public static Iterator iterator()
    {
        // A fresh Vector is built on each call in the order UP, DOWN, TESTING, UNKNOWN, so
        // removing through the returned iterator changes only this copy.
        Vector tmpVector = new Vector();
        tmpVector.add(UP);
        tmpVector.add(DOWN);
        tmpVector.add(TESTING);
        tmpVector.add(UNKNOWN);

        return tmpVector.iterator();
    }

    /**
     * 对AdminStatus反序列化.
     * 
     * @return 反序列化后的AdminStatus
     */
    protected Object readResolve()
    {
        final String tmpDesc = this.getDesc();
        AdminStatus tmpRtnObj = null;
        AdminStatus tmpAdminStatusObj = null;

        final Iterator itr = iterator();

        // The null check ends the scan at the first match. A stream holding desc "testing" checks
        // UP and DOWN, then returns TESTING itself, so deserialized values work with ==.
        while (itr.hasNext() && (tmpRtnObj == null))
        {
            tmpAdminStatusObj = (AdminStatus) itr.next();

            if (tmpAdminStatusObj.getDesc().equals(tmpDesc))
            {
                tmpRtnObj = tmpAdminStatusObj;
            }
        }

        // If no constant carries the stored description, the loop finds nothing and null is
        // returned.
        return tmpRtnObj;
    }
}
