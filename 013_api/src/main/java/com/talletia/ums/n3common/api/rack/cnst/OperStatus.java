/*
 * Represents operational states as five shared instances identified by a description string, which
 * alone decides equality, hash code and string form. Only the private constructors create
 * instances. iterator lists all five, and readResolve searches that list to return the instance
 * whose description matches a deserialized copy.
 */
package com.talletia.ums.n3common.api.rack.cnst;

import java.util.Iterator;
import java.util.Vector;

/**
 * 操作状态的数据类.
 * <p>
 * 
 */
public final class OperStatus extends AbstractStatus
{

    // ------ Static fields/initializers ----
    //

    /**
     * 未知状态.
     */
    public static OperStatus UNKNOWN = new OperStatus("unknown");

    /**
     * 激活状态.
     */
    public static OperStatus UP = new OperStatus("up");

    /**
     * 停用状态.
     */
    public static OperStatus DOWN = new OperStatus("down");

    /**
     * 测试状态.
     */
    public static OperStatus TESTING = new OperStatus("testing");

    /**
     * 不匹配状态.
     */
    public static OperStatus TYPE_MISMATCH = new OperStatus("typeMismatch");

    /**
     * 操作状态的类型描述.
     */
    private String desc = "unknown";

    // --------- Constructors

    /**
     * 默认构造函数.
     */
    private OperStatus()
    {
    }

    /**
     * 带参数的构造函数.
     * 
     * @param sParam
     *            初始化对象的操作状态描述信息
     */
    private OperStatus(String sParam)
    {
        // Null is refused because hashCode and equals call methods on desc.
        if (sParam == null)
        {
            throw new IllegalArgumentException("Parameter desc is null.");
        }

        this.desc = sParam;
    }

    /**
     * 根据操作状态的类型描述信息生成hashcode. 以便更有效地存储在哈希表.
     * 
     * @return HashCode.
     */
    public int hashCode()
    {
        return desc.hashCode();
    }

    /**
     * 生成操作状态文本描述的字符串.
     * 
     * @return 当前操作状态的文本描述字符串.
     */
    public String toString()
    {
        return desc;
    }

    /**
     * 操作状态对象的比较函数.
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

        // OperStatus.UP and AdminStatus.UP share the description "up" but are never equal, because
        // this check rejects any object that is not an OperStatus.
        if (!(pObj instanceof OperStatus))
        {
            return false;
        }

        final OperStatus tmpCompairObj = (OperStatus) pObj;

        return this.desc.equals(tmpCompairObj.getDesc());
    }

    /**
     * 取操作状态的类型描述信息.
     * 
     * @return 每个操作状态的类型描述信息.
     */
    public String getDesc()
    {
        return desc;
    }

    /**
     * 将操作状态Iterator遍历.
     * 
     * @return Iterator Object
     */
    public static Iterator iterator()
    {
        // Builds a new Vector on each call, ending with UNKNOWN. TYPE_MISMATCH is included, so its
        // description "typeMismatch" resolves like the others.
        Vector tmpVector = new Vector();
        tmpVector.add(OperStatus.UP);
        tmpVector.add(OperStatus.DOWN);
        tmpVector.add(OperStatus.TESTING);
        tmpVector.add(OperStatus.TYPE_MISMATCH);
        tmpVector.add(OperStatus.UNKNOWN);

        return tmpVector.iterator();
    }

    /**
     * 对OperStatus反序列化.
     * 
     * @return 反序列化后的OperStatus
     */
    protected Object readResolve()
    {
        final String tmpDesc = this.getDesc();
        OperStatus tmpRtnObj = null;
        OperStatus tmpOperStatusObj = null;

        final Iterator itr = iterator();

        // The scan stops at the first match. desc "down" is found on the second pass and DOWN is
        // returned.
        while (itr.hasNext() && (tmpRtnObj == null))
        {
            tmpOperStatusObj = (OperStatus) itr.next();

            if (tmpOperStatusObj.getDesc().equals(tmpDesc))
            {
                tmpRtnObj = tmpOperStatusObj;
            }
        }

        // Null is returned if no listed instance carries the stored description.
        return tmpRtnObj;
    }
}
