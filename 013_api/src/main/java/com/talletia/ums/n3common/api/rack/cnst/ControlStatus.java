/*
 * Represents control states as four shared constants keyed by a description string, which alone
 * decides equality, hash code and string form. The private constructors keep the set closed.
 * iterator lists the constants, and readResolve uses that list to map a deserialized copy back to
 * the constant with the same description.
 */
package com.talletia.ums.n3common.api.rack.cnst;

import java.util.Iterator;
import java.util.Vector;

/**
 * 控制状态的数据类.
 * 
 */
public final class ControlStatus extends AbstractStatus
{
    //~ Static fields/initializers ---------------------------------------------

    /**
     * 未知状态.
     */
    public static final ControlStatus UNKNOWN = new ControlStatus("unknown");

    /**
     * 单机.
     */
    public static final ControlStatus SINGLE = new ControlStatus("single");

    /**
     * 控制状态主控.
     */
    public static final ControlStatus MASTER = new ControlStatus("master");

    /**
     * 控制状态被控.
     */
    public static final ControlStatus SLAVE = new ControlStatus("slave");

    /**
     * 控制状态的类型描述.
     */
    private String desc = "unknown";

    //~ Constructors -----------------------------------------------------------

    /**
     * 默认构造函数.
     */
    private ControlStatus()
    {
    }

    /**
     * 带参数的构造函数.
     * 
     * @param sParam 初始化对象的控制状态描述信息
     */
    private ControlStatus(String sParam)
    {
        // Rejecting null keeps desc usable by hashCode and equals, which both call methods on it.
        if (sParam == null)
        {
            throw new IllegalArgumentException("Parameter desc is null.");
        }

        this.desc = sParam;
    }

    //~ Methods ----------------------------------------------------------------

    /**
     * 根据控制状态的类型描述信息生成hashcode. 以便更有效地存储在哈希表.
     * 
     * @return HashCode.
     */
    public int hashCode()
    {
        // The hash comes from desc, the same field equals compares, so equal states share a hash
        // code. For example, any ControlStatus holding "master" hashes like MASTER.
        return desc.hashCode();
    }

    /**
     * 生成控制状态文本描述的字符串.
     * 
     * @return 当前控制状态的文本描述字符串.
     */
    public String toString()
    {
        return desc;
    }

    /**
     * 实现控制状态对象的比较函数.
     * 
     * @param pObj 用于被比较的另外一个状态对象
     * @return true为相等；false为不等.
     */
    public boolean equals(Object pObj)
    {
        if (pObj == null)
        {
            return false;
        }

        if (!(pObj instanceof ControlStatus))
        {
            return false;
        }

        final ControlStatus tmpCompairObj = (ControlStatus) pObj;

        return this.desc.equals(tmpCompairObj.getDesc());
    }

    /**
     * 取控制状态的类型描述信息.
     * 
     * @return 每个控制状态的类型描述信息
     */
    public String getDesc()
    {
        return desc;
    }

    /**
     * 将控制状态Iterator遍历.
     * 
     * @return Iterator对象
     */
    public static Iterator iterator()
    {
        Vector tmpVector = new Vector();
        // The order here is MASTER, SLAVE, SINGLE, UNKNOWN, which differs from the declaration
        // order. readResolve checks in this order.
        tmpVector.add(MASTER);
        tmpVector.add(SLAVE);
        tmpVector.add(SINGLE);
        tmpVector.add(UNKNOWN);

        return tmpVector.iterator();
    }

    /**
     * 对ControlStatus反序列化.
     * 
     * @return 反序列化后的ControlStatus
     */
    protected Object readResolve()
    {
        final String tmpDesc = this.getDesc();
        ControlStatus tmpRtnObj = null;
        ControlStatus tmpControlStatusObj = null;

        final Iterator itr = iterator();

        // The loop ends once tmpRtnObj is set. desc "slave" matches on the second pass and returns
        // SLAVE itself.
        while (itr.hasNext() && (tmpRtnObj == null))
        {
            tmpControlStatusObj = (ControlStatus) itr.next();

            if (tmpControlStatusObj.getDesc().equals(tmpDesc))
            {
                tmpRtnObj = tmpControlStatusObj;
            }
        }

        // The result is null when no constant has the stored description.
        return tmpRtnObj;
    }
}
