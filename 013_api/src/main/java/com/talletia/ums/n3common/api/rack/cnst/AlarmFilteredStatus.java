/*
 * Models whether an alarm is filtered as three shared constants, each identified by a text
 * description that alone decides equality, hash code and string form. Only the private
 * constructors create instances. iterator lists the three constants, and readResolve searches that
 * list so that deserialization hands back the existing constant with the same description.
 */
package com.talletia.ums.n3common.api.rack.cnst;

import java.util.Iterator;
import java.util.Vector;

/**
 * 告警过滤状态的数据类.
 * 
 */
public final class AlarmFilteredStatus extends AbstractStatus
{
    //~ Static fields/initializers ---------------------------------------------

    /**
     * 未知状态.
     */
    public static final AlarmFilteredStatus UNKNOWN = new AlarmFilteredStatus(
            "unknown");

    /**
     * 被过滤.
     */
    public static final AlarmFilteredStatus FILTERED = new AlarmFilteredStatus(
            "filtered");

    /**
     * 未被过滤.
     */
    public static final AlarmFilteredStatus NOT_FILTERED = new AlarmFilteredStatus(
            "notFiltered");

    /**
     * 告警过滤状态的类型描述.
     */
    private String desc = "unknown";

    //~ Constructors -----------------------------------------------------------

    /**
     * 默认构造函数.
     */
    private AlarmFilteredStatus()
    {
    }

    /**
     * 带参数的构造函数.
     * 
     * @param sParam 初始化对象的告警过滤状态描述信息
     */
    private AlarmFilteredStatus(String sParam)
    {
        // desc must be non-null because hashCode and equals dereference it.
        if (sParam == null)
        {
            throw new IllegalArgumentException("Parameter desc is null.");
        }

        this.desc = sParam;
    }

    //~ Methods ----------------------------------------------------------------

    /**
     * 根据告警过滤状态的类型描述信息生成hashcode. 以便更有效地存储在哈希表.
     * 
     * @return HashCode
     */
    public int hashCode()
    {
        return desc.hashCode();
    }

    /**
     * 生成告警过滤状态文本描述的字符串.
     * 
     * @return 当前告警过滤状态的文本描述字符串.
     */
    public String toString()
    {
        return desc;
    }

    /**
     * 告警过滤状态对象的比较函数.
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

        if (!(pObj instanceof AlarmFilteredStatus))
        {
            return false;
        }

        final AlarmFilteredStatus tmpCompairObj = (AlarmFilteredStatus) pObj;

        // Comparison uses the description only, matching hashCode, and is case-sensitive:
        // NOT_FILTERED holds "notFiltered", so an object holding "notfiltered" does not equal it.
        return this.desc.equals(tmpCompairObj.getDesc());
    }

    /**
     * 取告警过滤状态的类型描述信息.
     * 
     * @return 每个告警过滤状态的类型描述信息
     */
    public String getDesc()
    {
        return desc;
    }

    /**
     * 将告警过滤状态Iterator遍历.
     * 
     * @return Iterator对象
     */
    public static Iterator iterator()
    {
        // Each call returns an iterator over a new Vector ordered FILTERED, NOT_FILTERED, UNKNOWN,
        // which is the order readResolve checks.
        Vector tmpVector = new Vector();
        tmpVector.add(FILTERED);
        tmpVector.add(NOT_FILTERED);
        tmpVector.add(UNKNOWN);

        return tmpVector.iterator();
    }

    /**
     * 对AlarmFilteredStatus反序列化.
     * 
     * @return 反序列化后的AlarmFilteredStatus
     */
    protected Object readResolve()
    {
        final String tmpDesc = this.getDesc();
        AlarmFilteredStatus tmpRtnObj = null;
        AlarmFilteredStatus tmpAlarmFiltedStatusObj = null;

        final Iterator itr = iterator();

        // A deserialized object with desc "filtered" matches on the first pass, the loop stops,
        // and FILTERED itself replaces the copy.
        while (itr.hasNext() && (tmpRtnObj == null))
        {
            tmpAlarmFiltedStatusObj = (AlarmFilteredStatus) itr.next();

            if (tmpAlarmFiltedStatusObj.getDesc().equals(tmpDesc))
            {
                tmpRtnObj = tmpAlarmFiltedStatusObj;
            }
        }

        // Null is returned when the stored description matches none of the three constants.
        return tmpRtnObj;
    }
}
