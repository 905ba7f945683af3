/*
 * Names a fixed set of alarm kinds as shared constants, each identified by a description string
 * that alone drives equality, hashing and toString. It implements Serializable directly rather
 * than extending AbstractStatus, but follows the same pattern. The constructors are private,
 * iterator lists the four constants, and readResolve replaces a deserialized copy with the
 * constant whose description matches.
 */
package com.talletia.ums.n3common.api.rack.cnst;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/**
 * 告警类型的数据类.
 * 
 */
public class AlarmType implements Serializable
{
    //~ Static fields/initializers ---------------------------------------------

    /**
     * 设备激活告警.
     */
    public static final AlarmType ENTITY_UP = new AlarmType("entity up");

    /**
     * 设备非激活告警.
     */
    public static final AlarmType ENTITY_DOWN = new AlarmType("entity down");

    /**
     * 系统控制切换告警.
     */
    public static final AlarmType SYSTEM_CONTROL_SWITCH = new AlarmType(
            "system control switch");
        
    /**
     * 其他告警类型, 也是默认的告警类型.
     */
    public static final AlarmType OTHER = new AlarmType(
            "other");    

    /**
     * 告警类型的类型描述.
     */
    private String desc = "other";

    //~ Constructors -----------------------------------------------------------

    /**
     * 默认构造函数.
     */
    private AlarmType()
    {
    }

    /**
     * 带参数的构造函数.
     * 
     * @param sParam 初始化对象的告警类型描述信息
     */
    private AlarmType(String sParam)
    {
        // Null is refused because hashCode and equals dereference desc. Descriptions may contain
        // spaces, as in "entity up".
        if (sParam == null)
        {
            throw new IllegalArgumentException("Parameter desc is null.");
        }

        this.desc = sParam;
    }

    //~ Methods ----------------------------------------------------------------

    /**
     * 根据告警类型的类型描述信息生成hashcode. 以便更有效地存储在哈希表.
     * 
     * @return HashCode.
     */
    public int hashCode()
    {
        return desc.hashCode();
    }

    /**
     * 生成告警类型文本描述的字符串.
     * 
     * @return 当前告警类型的文本描述字符串.
     */
    public String toString()
    {
        return desc;
    }

    /**
     * 实现告警类型对象的比较函数.
     * 
     * @param pObj 用于被比较的另外一个告警类型对象
     * @return true为相等；false为不等.
     */
    public boolean equals(Object pObj)
    {
        if (pObj == null)
        {
            return false;
        }

        if (!(pObj instanceof AlarmType))
        {
            return false;
        }

        final AlarmType tmpCompairObj = (AlarmType) pObj;

        // Two AlarmType objects are equal only when their descriptions match exactly, so one
        // holding "Entity Up" does not equal ENTITY_UP.
        return this.desc.equals(tmpCompairObj.getDesc());
    }

    /**
     * 取告警类型的类型描述信息.
     * 
     * @return 每个告警类型的类型描述信息
     */
    public String getDesc()
    {
        return desc;
    }

    /**
     * 将告警类型Iterator遍历.
     * 
     * @return Iterator对象
     */
    public static Iterator iterator()
    {
        // Builds a new list on each call with OTHER last. readResolve can return only constants
        // that appear in this list.
        Vector tmpVector = new Vector();
        tmpVector.add(ENTITY_UP);
        tmpVector.add(ENTITY_DOWN);
        tmpVector.add(SYSTEM_CONTROL_SWITCH);
        tmpVector.add(OTHER);

        return tmpVector.iterator();
    }

    /**
     * 对AlarmType反序列化.
     * 
     * @return 反序列化后的AlarmType
     */
    protected Object readResolve()
    {
        final String tmpDesc = this.getDesc();
        AlarmType tmpRtnObj = null;
        AlarmType tmpAlarmTypeObj = null;

        final Iterator itr = iterator();

        // The scan stops at the first constant whose description matches. For desc "system control
        // switch", the third entry is returned.
        while (itr.hasNext() && (tmpRtnObj == null))
        {
            tmpAlarmTypeObj = (AlarmType) itr.next();

            if (tmpAlarmTypeObj.getDesc().equals(tmpDesc))
            {
                tmpRtnObj = tmpAlarmTypeObj;
            }
        }

        // A description outside the list leaves tmpRtnObj null, and that null is returned.
        return tmpRtnObj;
    }
}
